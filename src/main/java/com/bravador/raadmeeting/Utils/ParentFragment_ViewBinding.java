/*
 * Binds ParentFragment's state views from an inflated root and clears them again. Every lookup is
 * optional, so a view missing from the layout leaves its field null, which is why ParentFragment
 * null-checks most of them.
 */
package com.bravador.raadmeeting.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;

public class ParentFragment_ViewBinding implements Unbinder {
  private ParentFragment target;

  public ParentFragment_ViewBinding(ParentFragment target, View source) {
    this.target = target;

    target.v_noInternet = source.findViewById(R.id.v_noInternet);
    target.v_loading = source.findViewById(R.id.v_loading);
    target.progress_bar = Utils.findOptionalViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.vEmpty = source.findViewById(R.id.v_empty);
    target.v_serverError = source.findViewById(R.id.v_serverError);
    target.btn_retry = Utils.findOptionalViewAsType(source, R.id.btn_retry, "field 'btn_retry'", Button.class);
  }

  @Override
  public void unbind() {
    ParentFragment target = this.target;
    // unbind may run only once per binding; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_noInternet = null;
    target.v_loading = null;
    target.progress_bar = null;
    target.vEmpty = null;
    target.v_serverError = null;
    target.btn_retry = null;
  }
}
