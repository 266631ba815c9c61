/*
 * Connects the register fragment's fields to views in its layout and wires four debounced click
 * targets: the show/hide label, the register button, the login link and the add-committees icon. A
 * view that is both a field and a click target is looked up once, cast to the field type, and kept
 * as a listener view for unbinding. Each listener calls the matching handler on the target
 * fragment. unbind runs only once, clearing every bound field and listener before delegating to
 * the parent binding.
 */
package com.bravador.raadmeeting.Authentication.Register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentFragment_ViewBinding;

public class RegisterFrgament_ViewBinding extends ParentFragment_ViewBinding {
  private RegisterFrgament target;

  private View tvShowView;

  private View btnRegisterView;

  private View tvLoginView;

  private View addCommitteesView;

  public RegisterFrgament_ViewBinding(final RegisterFrgament target, View source) {
    super(target, source);

    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etBoard = Utils.findRequiredViewAsType(source, R.id.etBoard, "field 'etBoard'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks that same view
    // against TextView.
    view = Utils.findRequiredView(source, R.id.tvShow, "field 'tvShow' and method 'showPassword'");
    target.tvShow = Utils.castView(view, R.id.tvShow, "field 'tvShow'", TextView.class);
    tvShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'handleRegisterClick'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleRegisterClick();
      }
    });
    // linearLogin is only a field; the login click is wired on tvLogin, which has no field and is
    // kept only as a listener view.
    target.linearLogin = Utils.findRequiredViewAsType(source, R.id.linearLogin, "field 'linearLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'goBackToHomeClick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBackToHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_addCommittees, "method 'handleAddCommitteesClick'");
    addCommitteesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleAddCommitteesClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFrgament target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etEmail = null;
    target.etBoard = null;
    target.etPhone = null;
    target.etPassword = null;
    target.tvShow = null;
    target.btnRegister = null;
    target.linearLogin = null;

    // Listeners are removed as well as fields, because they capture the target and would otherwise
    // call into a fragment whose bound fields are now null.
    tvShowView.setOnClickListener(null);
    tvShowView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    addCommitteesView.setOnClickListener(null);
    addCommitteesView = null;

    super.unbind();
  }
}
