/*
 * Fills ParentActivity's optional view fields from a view tree and clears them again. Each
 * constructor looks up every id and leaves a field null when the layout lacks that view. unbind
 * sets every field back to null and can succeed only once.
 */
package com.bravador.raadmeeting.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;

public class ParentActivity_ViewBinding implements Unbinder {
  private ParentActivity target;

  @UiThread
  public ParentActivity_ViewBinding(ParentActivity target) {
    // Uses the window's decor view as the source, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentActivity_ViewBinding(ParentActivity target, View source) {
    this.target = target;

    // Typed lookups cast the found view to the field's class, while the plain View fields use
    // findViewById directly.
    target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.v_loading = source.findViewById(R.id.v_loading);
    target.progress_bar = Utils.findOptionalViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.vEmpty = source.findViewById(R.id.v_empty);
    target.v_noInternet = source.findViewById(R.id.v_noInternet);
    target.v_serverError = source.findViewById(R.id.v_serverError);
    target.btn_retry = Utils.findOptionalViewAsType(source, R.id.btn_retry, "field 'btn_retry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentActivity target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.v_loading = null;
    target.progress_bar = null;
    target.vEmpty = null;
    target.v_noInternet = null;
    target.v_serverError = null;
    target.btn_retry = null;
  }
}
