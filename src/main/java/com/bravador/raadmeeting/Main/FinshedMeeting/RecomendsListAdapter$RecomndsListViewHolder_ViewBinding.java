/*
 * Fills a recommendation row holder's four views by id from the row view, and sets them back to
 * null on unbind. A second unbind throws because target is already cleared.
 */
package com.bravador.raadmeeting.Main.FinshedMeeting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;

public class RecomendsListAdapter$RecomndsListViewHolder_ViewBinding implements Unbinder {
  private RecomendsListAdapter.RecomndsListViewHolder target;

  @UiThread
  public RecomendsListAdapter$RecomndsListViewHolder_ViewBinding(RecomendsListAdapter.RecomndsListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has a different type.
    target.tv_recomnd = Utils.findRequiredViewAsType(source, R.id.tv_recomnd, "field 'tv_recomnd'", TextView.class);
    target.show = Utils.findRequiredViewAsType(source, R.id.show, "field 'show'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.iv_recommendation_status = Utils.findRequiredViewAsType(source, R.id.iv_recommendation_status, "field 'iv_recommendation_status'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecomendsListAdapter.RecomndsListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_recomnd = null;
    target.show = null;
    target.state = null;
    target.iv_recommendation_status = null;
  }
}
