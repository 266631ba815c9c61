/*
 * Connects the activity's frame container to its field and clears it on unbind. A second unbind
 * throws IllegalStateException because the first one drops the target.
 */
package com.bravador.raadmeeting.Authentication;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // With no view given, the whole window's decor view is searched for the container.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view there is not a FrameLayout.
    target.frameAuthentication = Utils.findRequiredViewAsType(source, R.id.frameAuthentication, "field 'frameAuthentication'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so a repeated unbind fails at the null check instead of silently
    // running twice.
    this.target = null;

    target.frameAuthentication = null;
  }
}
