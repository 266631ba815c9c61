/*
 * Connects the three text views of a notification row to the holder's fields, and later clears
 * them. The constructor finds each id in the row view and stores it in the holder.
 * Utils.findRequiredViewAsType throws when a view is missing or has the wrong type, and names the
 * field in its message. unbind can succeed only once.
 */
package com.bravador.raadmeeting.More.Notifications;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;
import com.github.curioustechizen.ago.RelativeTimeTextView;

/**
 * Binder for the notification row holder; every view is required.
 */
public class NotificationsListAdapter$NotificationsViewHolder_ViewBinding implements Unbinder {
  private NotificationsListAdapter.NotificationsViewHolder target;

  @UiThread
  public NotificationsListAdapter$NotificationsViewHolder_ViewBinding(
      NotificationsListAdapter.NotificationsViewHolder target, View source) {
    this.target = target;

    target.tv_notificationTitle = Utils.findRequiredViewAsType(source, R.id.tv_notificationTitle, "field 'tv_notificationTitle'", TextView.class);
    target.tv_notificationBody = Utils.findRequiredViewAsType(source, R.id.tv_notificationBody, "field 'tv_notificationBody'", TextView.class);
    target.tv_notificationTime = Utils.findRequiredViewAsType(source, R.id.tv_notificationTime, "field 'tv_notificationTime'", RelativeTimeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsListAdapter.NotificationsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind fails the null
    // check above.
    this.target = null;

    target.tv_notificationTitle = null;
    target.tv_notificationBody = null;
    target.tv_notificationTime = null;
  }
}
