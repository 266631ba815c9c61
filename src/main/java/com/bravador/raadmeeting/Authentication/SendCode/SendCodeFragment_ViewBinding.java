/*
 * Wires SendCodeFragment's phone field, its input layout, the title and two click targets to the
 * views in source, after the parent binding has bound the inherited fields. The continue and back
 * views both send clicks to handleClicks through DebouncingOnClickListener, which suppresses rapid
 * repeated clicks. unbind clears the fields and listeners, then calls the parent unbind.
 */
package com.bravador.raadmeeting.Authentication.SendCode;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentFragment_ViewBinding;

public class SendCodeFragment_ViewBinding extends ParentFragment_ViewBinding {
  private SendCodeFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view7f090051;

  private View view7f0900f2;

  public SendCodeFragment_ViewBinding(final SendCodeFragment target, View source) {
    // The parent binding runs first and binds whatever ParentFragment declares.
    super(target, source);

    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.input_layout_phone = Utils.findRequiredViewAsType(source, R.id.input_layout_phone, "field 'input_layout_phone'", TextInputLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnContinue, "method 'handleClicks'");
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'handleClicks'");
    view7f0900f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendCodeFragment target = this.target;
    // A second unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.input_layout_phone = null;
    target.tv_title = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
    view7f0900f2.setOnClickListener(null);
    view7f0900f2 = null;

    super.unbind();
  }
}
