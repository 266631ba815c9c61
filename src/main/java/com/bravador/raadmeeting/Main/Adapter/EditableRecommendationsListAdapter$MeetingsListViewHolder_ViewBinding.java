/*
 * Fills the five view fields of a recommendation row holder from the row's view tree and clears
 * them again on unbind. The constructor resolves each id under the given source view. unbind nulls
 * the fields and throws IllegalStateException on a second call, since the first call has already
 * cleared target.
 */
package com.bravador.raadmeeting.Main.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;

public class EditableRecommendationsListAdapter$MeetingsListViewHolder_ViewBinding implements Unbinder {
  private EditableRecommendationsListAdapter.MeetingsListViewHolder target;

  @UiThread
  public EditableRecommendationsListAdapter$MeetingsListViewHolder_ViewBinding(
      EditableRecommendationsListAdapter.MeetingsListViewHolder target, View source) {
    this.target = target;

    target.tv_RecommendationTitle = Utils.findRequiredViewAsType(source, R.id.tv_RecommendationTitle, "field 'tv_RecommendationTitle'", TextView.class);
    target.iv_recommendationIcon = Utils.findRequiredViewAsType(source, R.id.iv_recommendationIcon, "field 'iv_recommendationIcon'", ImageView.class);
    // The status marker is looked up as a plain View, so unlike the other four lookups no class
    // check is made here.
    target.v_recommendationStatus = Utils.findRequiredView(source, R.id.v_recommendationStatus, "field 'v_recommendationStatus'");
    // Both radio buttons are required, so a layout missing either id makes the lookup throw before
    // the holder can be used.
    target.rb_done = Utils.findRequiredViewAsType(source, R.id.rb_done, "field 'rb_done'", RadioButton.class);
    target.rb_notDone = Utils.findRequiredViewAsType(source, R.id.rb_notDone, "field 'rb_notDone'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditableRecommendationsListAdapter.MeetingsListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_RecommendationTitle = null;
    target.iv_recommendationIcon = null;
    target.v_recommendationStatus = null;
    target.rb_done = null;
    target.rb_notDone = null;
  }
}
