/*
 * Fills a member row's ImageView and two TextViews into the MeetingMembersAdapter.ViewHolder
 * fields when the row is created, and nulls them again on unbind.
 */
package com.bravador.raadmeeting.Main.MeetingMembers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;

public class MeetingMembersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeetingMembersAdapter.ViewHolder target;

  public MeetingMembersAdapter$ViewHolder_ViewBinding(MeetingMembersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails right away if the row layout has no such id or the view has a different
    // type.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tvRefuseReason, "field 'tvRefuseReason'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetingMembersAdapter.ViewHolder target = this.target;
    // A second unbind throws, so the holder's fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvUsername = null;
    target.tvRefuseReason = null;
  }
}
