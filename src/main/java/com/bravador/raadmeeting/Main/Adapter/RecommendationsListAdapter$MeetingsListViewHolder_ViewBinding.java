/*
 * Fills the view fields of a recommendation row holder by looking up each id in the row's view,
 * and clears them again on unbind. ButterKnife.bind(this, itemView) in the holder's constructor
 * reaches this class by name, so the fields are set before that constructor attaches its click
 * listeners.
 */
package com.bravador.raadmeeting.Main.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;

public class RecommendationsListAdapter$MeetingsListViewHolder_ViewBinding implements Unbinder {
  private RecommendationsListAdapter.MeetingsListViewHolder target;

  @UiThread
  public RecommendationsListAdapter$MeetingsListViewHolder_ViewBinding(
      RecommendationsListAdapter.MeetingsListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a view of another type; the
    // quoted text names the field in that error.
    target.tv_RecommendationTitle = Utils.findRequiredViewAsType(source, R.id.tv_RecommendationTitle, "field 'tv_RecommendationTitle'", TextView.class);
    target.iv_recommendationIcon = Utils.findRequiredViewAsType(source, R.id.iv_recommendationIcon, "field 'iv_recommendationIcon'", ImageView.class);
    target.iv_deleteIcon = Utils.findRequiredViewAsType(source, R.id.iv_deleteIcon, "field 'iv_deleteIcon'", ImageView.class);
    target.v_recommendationStatus = Utils.findRequiredView(source, R.id.v_recommendationStatus, "field 'v_recommendationStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendationsListAdapter.MeetingsListViewHolder target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_RecommendationTitle = null;
    target.iv_recommendationIcon = null;
    target.iv_deleteIcon = null;
    target.v_recommendationStatus = null;
  }
}
