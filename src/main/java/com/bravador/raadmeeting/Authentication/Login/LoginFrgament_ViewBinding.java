/*
 * Binds LoginFrgament's views by id and attaches click listeners that call its showPassword,
 * handleForgetPassword, handleLoginClick and openRegisterFragmentClick methods, matching the
 * fragment's annotations. Views that are both a field and a click target are looked up once with
 * findRequiredView and then cast to their type. Every lookup throws if its id is missing, so the
 * login layout must contain all these ids. unbind clears the fields and listeners once and then
 * defers to ParentFragment_ViewBinding.
 */
package com.bravador.raadmeeting.Authentication.Login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentFragment_ViewBinding;

public class LoginFrgament_ViewBinding extends ParentFragment_ViewBinding {
  /**
   * Nulled by unbind; a null value means the binding has already been cleared.
   */
  private LoginFrgament target;

  /**
   * This and the three view fields below exist so unbind can remove the click listeners set here.
   */
  private View tvShowView;

  private View tvForgetPasswordView;

  private View btnLoginView;

  private View tvCreateAccountView;

  public LoginFrgament_ViewBinding(final LoginFrgament target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvShow, "field 'tvShow' and method 'showPassword'");
    target.tvShow = Utils.castView(view, R.id.tvShow, "field 'tvShow'", TextView.class);
    tvShowView = view;
    // The debouncing listener ignores repeat clicks until the next frame, so a double tap toggles
    // the password only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPassword, "field 'tvForgetPassword' and method 'handleForgetPassword'");
    target.tvForgetPassword = Utils.castView(view, R.id.tvForgetPassword, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleForgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'handleLoginClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleLoginClick();
      }
    });
    target.linearRegister = Utils.findRequiredViewAsType(source, R.id.linearRegister, "field 'linearRegister'", LinearLayout.class);
    // This view has no fragment field, so only tvCreateAccountView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.tvCreateAccount, "method 'openRegisterFragmentClick'");
    tvCreateAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRegisterFragmentClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFrgament target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etPhone = null;
    target.etPassword = null;
    target.tvShow = null;
    target.tvForgetPassword = null;
    target.btnLogin = null;
    target.linearRegister = null;

    tvShowView.setOnClickListener(null);
    tvShowView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvCreateAccountView.setOnClickListener(null);
    tvCreateAccountView = null;

    super.unbind();
  }
}
