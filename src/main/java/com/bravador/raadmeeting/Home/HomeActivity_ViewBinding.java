/*
 * Wires HomeActivity's two view fields and its add-meeting click to views found under a root view.
 * unbind undoes that wiring and may be called only once.
 */
package com.bravador.raadmeeting.Home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bravador.raadmeeting.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View view7f0900f1;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.bottomNav = Utils.findRequiredViewAsType(source, R.id.bottomNav, "field 'bottomNav'", BottomNavigationView.class);
      target.cd_bt_add = Utils.findRequiredViewAsType(source, R.id.cd_bt_add, "field 'cd_bt_add'", CardView.class);
      view = Utils.findRequiredView(source, R.id.iv_addMeeting, "method 'addMeeting'");
    view7f0900f1 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, then calls addMeeting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMeeting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNav = null;
     target.cd_bt_add = null;

    // Removing the listener drops its reference to the activity.
    view7f0900f1.setOnClickListener(null);
    view7f0900f1 = null;
  }
}
