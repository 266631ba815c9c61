/*
 * Binds a senate row's checkbox and name TextView to the holder's fields by resource id.
 * findRequiredViewAsType fails when a view is missing or has the wrong type. ButterKnife.bind in
 * the holder locates this class by its name.
 */
package com.bravador.raadmeeting.Authentication.Register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;

public class SenatesListAdapter$MeetingsListViewHolder_ViewBinding implements Unbinder {
  private SenatesListAdapter.MeetingsListViewHolder target;

  public SenatesListAdapter$MeetingsListViewHolder_ViewBinding(
      SenatesListAdapter.MeetingsListViewHolder target, View source) {
    this.target = target;

    target.checkbox_isSelectedSenate = Utils.findRequiredViewAsType(source, R.id.checkbox_isSelectedSenate, "field 'checkbox_isSelectedSenate'", CheckBox.class);
    target.tv_senateName = Utils.findRequiredViewAsType(source, R.id.tv_senateName, "field 'tv_senateName'", TextView.class);
  }

  @Override
  public void unbind() {
    SenatesListAdapter.MeetingsListViewHolder target = this.target;
    // target is nulled on the first unbind, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder stop referencing the row views.
    target.checkbox_isSelectedSenate = null;
    target.tv_senateName = null;
  }
}
