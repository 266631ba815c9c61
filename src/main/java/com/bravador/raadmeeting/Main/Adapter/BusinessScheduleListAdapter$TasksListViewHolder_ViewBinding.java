/*
 * Looks up the single task TextView in a schedule row by its resource id and stores it in the
 * holder's field, then clears that field on unbind. The constructor must run first, and a second
 * unbind throws because target is already null.
 */
package com.bravador.raadmeeting.Main.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;

public class BusinessScheduleListAdapter$TasksListViewHolder_ViewBinding implements Unbinder {
  private BusinessScheduleListAdapter.TasksListViewHolder target;

  @UiThread
  public BusinessScheduleListAdapter$TasksListViewHolder_ViewBinding(
      BusinessScheduleListAdapter.TasksListViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no tv_businessTask or that view is not a TextView, so a layout
    // change shows up when the holder is created.
    target.tv_businessTask = Utils.findRequiredViewAsType(source, R.id.tv_businessTask, "field 'tv_businessTask'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessScheduleListAdapter.TasksListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_businessTask = null;
  }
}
