/*
 * Connects a member row holder to its picture, name and check-box views. Each is looked up by id
 * in the row view and must exist. unbind clears the three fields and the target, so the holder no
 * longer points at the row's views.
 */
package com.bravador.raadmeeting.Main.AddMeeting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;

/**
 * Binder for the member row holder; every view is required.
 */
public class TeamMembersListAdapter$MembersListViewHolder_ViewBinding implements Unbinder {
  private TeamMembersListAdapter.MembersListViewHolder target;

  @UiThread
  public TeamMembersListAdapter$MembersListViewHolder_ViewBinding(
      TeamMembersListAdapter.MembersListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the requested
    // type.
    target.iv_memberImage = Utils.findRequiredViewAsType(source, R.id.iv_memberImage, "field 'iv_memberImage'", ImageView.class);
    target.tv_memberName = Utils.findRequiredViewAsType(source, R.id.tv_memberName, "field 'tv_memberName'", TextView.class);
    target.cb_selectMember = Utils.findRequiredViewAsType(source, R.id.cb_selectMember, "field 'cb_selectMember'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamMembersListAdapter.MembersListViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_memberImage = null;
    target.tv_memberName = null;
    target.cb_selectMember = null;
  }
}
