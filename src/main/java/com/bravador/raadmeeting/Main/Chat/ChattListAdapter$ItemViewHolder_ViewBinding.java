/*
 * Looks up the fifteen views a chat row holder uses inside one inflated item view, stores them in
 * the holder's fields, and clears those fields again on unbind. ChattListAdapter builds this same
 * holder for both its own-message layout and its other-user layout, so every id here has to exist
 * in both layouts. A required lookup throws as soon as one view is missing or has another type. No
 * listeners are set here, so unbind only nulls the fields.
 */
package com.bravador.raadmeeting.Main.Chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.bravador.raadmeeting.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChattListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ChattListAdapter.ItemViewHolder target;

  public ChattListAdapter$ItemViewHolder_ViewBinding(ChattListAdapter.ItemViewHolder target,
      View source) {
    // The target is kept only so unbind can reach the holder's fields and can tell a second call
    // from the first.
    this.target = target;

    // The quoted text names the field in the error that is thrown when the view is absent from the
    // item view.
    target.TvMsg = Utils.findRequiredViewAsType(source, R.id.TvMsg, "field 'TvMsg'", TextView.class);
    target.chatMsgContainer = Utils.findRequiredViewAsType(source, R.id.chatMsgContainer, "field 'chatMsgContainer'", LinearLayout.class);
    // tv_realtime must be a RelativeTimeTextView, because the adapter gives it a reference time
    // rather than plain text once a message has been sent.
    target.tv_realtime = Utils.findRequiredViewAsType(source, R.id.tv_realtime, "field 'tv_realtime'", RelativeTimeTextView.class);
    target.li_msg = Utils.findRequiredViewAsType(source, R.id.li_msg, "field 'li_msg'", LinearLayout.class);
    target.li_image = Utils.findRequiredViewAsType(source, R.id.li_image, "field 'li_image'", LinearLayout.class);
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    target.li_speaker = Utils.findRequiredViewAsType(source, R.id.li_speaker, "field 'li_speaker'", LinearLayout.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.iv_speaker = Utils.findRequiredViewAsType(source, R.id.iv_speaker, "field 'iv_speaker'", ImageView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.iv_map = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'iv_map'", ImageView.class);
    target.li_map = Utils.findRequiredViewAsType(source, R.id.li_map, "field 'li_map'", LinearLayout.class);
    target.iv_user = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'iv_user'", CircleImageView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
  }

  @Override
  public void unbind() {
    ChattListAdapter.ItemViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears the target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TvMsg = null;
    target.chatMsgContainer = null;
    target.tv_realtime = null;
    target.li_msg = null;
    target.li_image = null;
    target.iv_msg = null;
    target.li_speaker = null;
    target.seekbar = null;
    target.progress_bar = null;
    target.iv_speaker = null;
    target.tv_duration = null;
    target.iv_map = null;
    target.li_map = null;
    target.iv_user = null;
    target.tv_user = null;
  }
}
