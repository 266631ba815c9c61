package com.bravador.raadmeeting.More.Notifications;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentActivity_ViewBinding;

/**
 * Connects NotificationsActivity to its layout: binds the title and list fields by id and sends
 * back clicks to handleClicks, and unbind reverses both.
 */
public class NotificationsActivity_ViewBinding extends ParentActivity_ViewBinding {
  private NotificationsActivity target;

  private View ivBackView;

  public NotificationsActivity_ViewBinding(NotificationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationsActivity_ViewBinding(final NotificationsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rv_notifications = Utils.findRequiredViewAsType(source, R.id.rv_notifications, "field 'rv_notifications'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'handleClicks'");
    ivBackView = view;
    // The debouncing listener drops a repeat click that comes before the first is handled, so back
    // runs finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationsActivity target = this.target;
    // A second unbind throws, because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rv_notifications = null;

    // Clearing the listener frees its reference to the activity before the parent bindings are
    // released by super.unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
