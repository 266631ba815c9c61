/*
 * Binds a RecomndsListViewHolder's tv_time_table and ivDelete fields to views found by id in the
 * row view, and clears both fields again on unbind.
 */
package com.bravador.raadmeeting.Main.MeetingSummary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;

public class RecomendsListAdapter$RecomndsListViewHolder_ViewBinding implements Unbinder {
  private RecomendsListAdapter.RecomndsListViewHolder target;

  @UiThread
  public RecomendsListAdapter$RecomndsListViewHolder_ViewBinding(
      RecomendsListAdapter.RecomndsListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the stated type, so
    // the row layout must hold both ids.
    target.tv_time_table = Utils.findRequiredViewAsType(source, R.id.tv_time_table, "field 'tv_time_table'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecomendsListAdapter.RecomndsListViewHolder target = this.target;
    // unbind may run only once, because target is cleared before the fields and a second call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time_table = null;
    target.ivDelete = null;
  }
}
