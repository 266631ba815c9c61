/*
 * Connects a schedule row holder to its name text and delete icon. Both are found by id in the row
 * view and must exist. unbind nulls them and the target, and a second unbind throws.
 */
package com.bravador.raadmeeting.Main.AddMeeting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;

/**
 * Binder for the schedule name row holder; every view is required.
 */
public class TimeTableListAdapter$TimeTableViewHolder_ViewBinding implements Unbinder {
  private TimeTableListAdapter.TimeTableViewHolder target;

  @UiThread
  public TimeTableListAdapter$TimeTableViewHolder_ViewBinding(
      TimeTableListAdapter.TimeTableViewHolder target, View source) {
    this.target = target;

    // Both views are fetched with their declared types. A layout in which either id names another
    // kind of view fails here.
    target.tv_time_table = Utils.findRequiredViewAsType(source, R.id.tv_time_table, "field 'tv_time_table'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeTableListAdapter.TimeTableViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time_table = null;
    target.iv_delete = null;
  }
}
