/*
 * Connects TermsAndConditionActivity's annotated fields and click handler to views in its layout,
 * and removes those connections on unbind. The one-argument constructor searches the window's
 * decor view, and the parent binding handles inherited fields first.
 */
package com.bravador.raadmeeting.More.TermsAndCondition;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentActivity_ViewBinding;

public class TermsAndConditionActivity_ViewBinding extends ParentActivity_ViewBinding {
  private TermsAndConditionActivity target;

  private View ivBackView;

  public TermsAndConditionActivity_ViewBinding(TermsAndConditionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TermsAndConditionActivity_ViewBinding(final TermsAndConditionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTermsAndCondition = Utils.findRequiredViewAsType(source, R.id.tvTermsAndCondition, "field 'tvTermsAndCondition'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'handleClicks'");
    ivBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a
    // double tap on back calls handleClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TermsAndConditionActivity target = this.target;
    // unbind may run only once; a second call throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTermsAndCondition = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
