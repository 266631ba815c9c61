/*
 * Binds the image, name and note fields of a voting member row holder by looking up each id in the
 * row's view, and unbind clears them; ButterKnife.bind in the holder's constructor reaches this
 * class by name.
 */
package com.bravador.raadmeeting.Main.Adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;

public class VotingMembersListAdapter$MeetingsListViewHolder_ViewBinding implements Unbinder {
  private VotingMembersListAdapter.MeetingsListViewHolder target;

  @UiThread
  public VotingMembersListAdapter$MeetingsListViewHolder_ViewBinding(
      VotingMembersListAdapter.MeetingsListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.iv_memberImage = Utils.findRequiredViewAsType(source, R.id.iv_memberImage, "field 'iv_memberImage'", ImageView.class);
    target.tv_memberName = Utils.findRequiredViewAsType(source, R.id.tv_memberName, "field 'tv_memberName'", TextView.class);
    target.edt_disagreeNote = Utils.findRequiredViewAsType(source, R.id.edt_disagreeNote, "field 'edt_disagreeNote'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VotingMembersListAdapter.MeetingsListViewHolder target = this.target;
    // A second unbind throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_memberImage = null;
    target.tv_memberName = null;
    target.edt_disagreeNote = null;
  }
}
