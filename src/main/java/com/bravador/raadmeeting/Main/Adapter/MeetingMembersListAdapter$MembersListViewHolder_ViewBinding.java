/*
 * Looks up the member-name TextView in a member row and stores it in the holder, then clears it on
 * unbind. A second unbind throws because target is already null.
 */
package com.bravador.raadmeeting.Main.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;

public class MeetingMembersListAdapter$MembersListViewHolder_ViewBinding implements Unbinder {
  private MeetingMembersListAdapter.MembersListViewHolder target;

  @UiThread
  public MeetingMembersListAdapter$MembersListViewHolder_ViewBinding(
      MeetingMembersListAdapter.MembersListViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no tv_memberName or that view is not a TextView.
    target.tv_memberName = Utils.findRequiredViewAsType(source, R.id.tv_memberName, "field 'tv_memberName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingMembersListAdapter.MembersListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_memberName = null;
  }
}
