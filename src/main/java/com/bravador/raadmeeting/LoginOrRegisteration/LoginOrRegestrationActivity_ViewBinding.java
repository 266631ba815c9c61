/*
 * Finds LoginOrRegestrationActivity's two buttons under a root view, stores them in its fields,
 * and routes both clicks to the shared handleClicks method. unbind clears the fields and detaches
 * the listeners.
 */
package com.bravador.raadmeeting.LoginOrRegisteration;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;

public class LoginOrRegestrationActivity_ViewBinding implements Unbinder {
  private LoginOrRegestrationActivity target;

  /**
   * Kept so unbind can detach the listeners from the exact views they were set on.
   */
  private View view7f090053;

  private View view7f090054;

  @UiThread
  public LoginOrRegestrationActivity_ViewBinding(LoginOrRegestrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginOrRegestrationActivity_ViewBinding(final LoginOrRegestrationActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding. castView then checks that the view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'handleClicks'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    view7f090053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so handleClicks can switch on its id.
        target.handleClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'handleClicks'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    view7f090054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginOrRegestrationActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.btnRegister = null;

    view7f090053.setOnClickListener(null);
    view7f090053 = null;
    view7f090054.setOnClickListener(null);
    view7f090054 = null;
  }
}
