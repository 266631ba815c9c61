/*
 * Connects ChatActivity's fields to views found under a root view and routes clicks on four views
 * to the activity's HandleClicks method, on top of the bindings made by
 * ParentActivity_ViewBinding. The constructor looks each view up, stores the ones the activity
 * keeps as fields, and holds on to each clickable view so unbind can later detach its listener.
 * unbind must follow the constructor and may run only once: it clears the activity's fields, the
 * listeners and the held views, then lets the parent clear its own bindings.
 */
package com.bravador.raadmeeting.Main.Chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentActivity_ViewBinding;

public class ChatActivity_ViewBinding extends ParentActivity_ViewBinding {
  private ChatActivity target;

  /**
   * Holds the iv_share view so unbind can remove its click listener; the other three view fields
   * do the same for iv_send, ivBack and iv_meeting.
   */
  private View view7f090103;

  private View view7f090102;

  private View view7f0900e3;

  private View view7f0900f9;

  public ChatActivity_ViewBinding(ChatActivity target) {
    // With no root given, the search runs over the whole window through its decor view, so every
    // id below must be present in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field or method in that error.
    target.v_startChat = Utils.findRequiredView(source, R.id.v_startChat, "field 'v_startChat'");
    target.rv_chatList = Utils.findRequiredViewAsType(source, R.id.rv_chatList, "field 'rv_chatList'", RecyclerView.class);
    target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'HandleClicks'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    view7f090103 = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap does not run HandleClicks twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.HandleClicks(p0);
      }
    });
    target.li_speaker = Utils.findRequiredViewAsType(source, R.id.li_speaker, "field 'li_speaker'", LinearLayout.class);
    target.iv_record = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'iv_record'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'iv_send' and method 'HandleClicks'");
    target.iv_send = Utils.castView(view, R.id.iv_send, "field 'iv_send'", ImageView.class);
    view7f090102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.HandleClicks(p0);
      }
    });
    target.tv_typing = Utils.findRequiredViewAsType(source, R.id.tv_typing, "field 'tv_typing'", TextView.class);
    // ivBack and iv_meeting are only wired to HandleClicks; the activity keeps no field for either
    // of them.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'HandleClicks'");
    view7f0900e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.HandleClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_meeting, "method 'HandleClicks'");
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.HandleClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_startChat = null;
    target.rv_chatList = null;
    target.et_message = null;
    target.iv_share = null;
    target.li_speaker = null;
    target.iv_record = null;
    target.iv_send = null;
    target.tv_typing = null;

    view7f090103.setOnClickListener(null);
    view7f090103 = null;
    view7f090102.setOnClickListener(null);
    view7f090102 = null;
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;

    // The parent's bindings are cleared last, after this class has released everything it set up.
    super.unbind();
  }
}
