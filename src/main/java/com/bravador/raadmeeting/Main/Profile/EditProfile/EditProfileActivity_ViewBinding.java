/*
 * Wires EditProfileActivity to its layout. The constructor looks up each required view by id
 * inside the source view, assigns it to the activity's fields, and sends clicks on the
 * change-image, back and save views to handleClicks. The clickable views are kept so that unbind
 * can detach their listeners. unbind clears the activity's fields and then lets
 * ParentActivity_ViewBinding clean up its own bindings.
 */
package com.bravador.raadmeeting.Main.Profile.EditProfile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentActivity_ViewBinding;

public class EditProfileActivity_ViewBinding extends ParentActivity_ViewBinding {
  private EditProfileActivity target;

  private View ivChangeView;

  private View ivBackView;

  private View btnSaveView;

  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // The window's decor view is used as the root, so any view in the activity's content can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_oldpassowrd = Utils.findRequiredViewAsType(source, R.id.et_oldpassowrd, "field 'et_oldpassowrd'", EditText.class);
    target.et_passowrd = Utils.findRequiredViewAsType(source, R.id.et_passowrd, "field 'et_passowrd'", EditText.class);
    target.iv_user = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'iv_user'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Each clickable view gets a DebouncingOnClickListener, which ignores rapid repeated clicks
    // before calling handleClicks.
    view = Utils.findRequiredView(source, R.id.iv_change, "method 'handleClicks'");
    ivChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'handleClicks'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'handleClicks'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClicks(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of working on
    // stale references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_email = null;
    target.et_phone = null;
    target.et_oldpassowrd = null;
    target.et_passowrd = null;
    target.iv_user = null;
    target.tv_title = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // listener classes.
    ivChangeView.setOnClickListener(null);
    ivChangeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    // The parent unbinds last, after this class has released everything it bound.
    super.unbind();
  }
}
