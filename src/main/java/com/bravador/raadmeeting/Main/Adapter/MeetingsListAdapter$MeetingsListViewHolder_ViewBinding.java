/*
 * Resolves the five views of a meeting row (status strip, number, image, title and time) into the
 * holder's fields and nulls them on unbind. A second unbind throws.
 */
package com.bravador.raadmeeting.Main.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;

public class MeetingsListAdapter$MeetingsListViewHolder_ViewBinding implements Unbinder {
  private MeetingsListAdapter.MeetingsListViewHolder target;

  @UiThread
  public MeetingsListAdapter$MeetingsListViewHolder_ViewBinding(
      MeetingsListAdapter.MeetingsListViewHolder target, View source) {
    this.target = target;

    // The field is a plain View, so this lookup checks only that the id exists and makes no class
    // check.
    target.view_meetingStatusColor = Utils.findRequiredView(source, R.id.view_meetingStatusColor, "field 'view_meetingStatusColor'");
    // Each typed lookup throws if the id is missing from the layout or the view has a different
    // class.
    target.tv_meetingNumber = Utils.findRequiredViewAsType(source, R.id.tv_meetingNumber, "field 'tv_meetingNumber'", TextView.class);
    target.iv_meetingImage = Utils.findRequiredViewAsType(source, R.id.iv_meetingImage, "field 'iv_meetingImage'", ImageView.class);
    target.tv_meetingTitle = Utils.findRequiredViewAsType(source, R.id.tv_meetingTitle, "field 'tv_meetingTitle'", TextView.class);
    target.tv_meetingTime = Utils.findRequiredViewAsType(source, R.id.tv_meetingTime, "field 'tv_meetingTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingsListAdapter.MeetingsListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails on the null check.
    this.target = null;

    target.view_meetingStatusColor = null;
    target.tv_meetingNumber = null;
    target.iv_meetingImage = null;
    target.tv_meetingTitle = null;
    target.tv_meetingTime = null;
  }
}
