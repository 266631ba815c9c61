/*
 * Binds the recover-password fragment's views and click handlers in the constructor and releases
 * them in unbind. Three views are looked up as required and cast to their field types. The submit
 * and back views get debounced click listeners that both route to handleClicks. Those views are
 * kept in fields so unbind can detach their listeners. unbind may run only once: it throws if
 * already cleared, nulls the target's fields, removes both listeners, then lets the parent binding
 * clear its own state.
 */
package com.bravador.raadmeeting.Authentication.RecoverPassword;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentFragment_ViewBinding;

public class RecoverPasswordFragment_ViewBinding extends ParentFragment_ViewBinding {
  private RecoverPasswordFragment target;

  private View btnEnterView;

  private View ivBackView;

  public RecoverPasswordFragment_ViewBinding(final RecoverPasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    target.et_newpassword = Utils.findRequiredViewAsType(source, R.id.et_newpassword, "field 'et_newpassword'", EditText.class);
    target.et_confrim_passwprd = Utils.findRequiredViewAsType(source, R.id.et_confrim_passwprd, "field 'et_confrim_passwprd'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnEnter, "method 'handleClicks'");
    btnEnterView = view;
    // Debouncing ignores repeat taps that arrive before the previous click is handled, so a double
    // tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'handleClicks'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecoverPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_newpassword = null;
    target.et_confrim_passwprd = null;
    target.tv_title = null;

    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
