/*
 * Wires the views of a code-confirmation screen into ConfiromCodeFragment's fields. Clicks on the
 * back icon and the continue button both go to its handleClicks method, which receives the clicked
 * view, so one handler serves both. Each lookup goes through ButterKnife's Utils, which throws if
 * a required id is missing or has the wrong type. The rest of the binding is handed to
 * ParentFragment_ViewBinding through super. unbind may run only once and clears the fields and
 * listeners.
 */
package com.bravador.raadmeeting.Authentication.ConfirmCode;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentFragment_ViewBinding;

public class ConfiromCodeFragment_ViewBinding extends ParentFragment_ViewBinding {
  /**
   * Held only until unbind; a null here marks the binding as cleared.
   */
  private ConfiromCodeFragment target;

  private View ivBackView;

  /**
   * The continue button has no fragment field, only a listener, so this reference exists just for
   * unbind.
   */
  private View btnContinueView;

  public ConfiromCodeFragment_ViewBinding(final ConfiromCodeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_fnumber = Utils.findRequiredViewAsType(source, R.id.et_fnumber, "field 'et_fnumber'", EditText.class);
    target.et_snumber = Utils.findRequiredViewAsType(source, R.id.et_snumber, "field 'et_snumber'", EditText.class);
    target.et_thnumber = Utils.findRequiredViewAsType(source, R.id.et_thnumber, "field 'et_thnumber'", EditText.class);
    target.etFourthNumber = Utils.findRequiredViewAsType(source, R.id.etFourthNumber, "field 'etFourthNumber'", EditText.class);
    // One lookup serves both the iv_back field and its click listener, so the view is fetched once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'handleClicks'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores repeat clicks until the next frame, so a quick double tap
    // calls handleClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContinue, "method 'handleClicks'");
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfiromCodeFragment target = this.target;
    // A second unbind fails here instead of touching listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_fnumber = null;
    target.et_snumber = null;
    target.et_thnumber = null;
    target.etFourthNumber = null;
    target.iv_back = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;

    // The parent's bindings are released last, after this class has dropped its own views.
    super.unbind();
  }
}
