/*
 * Connects the four TextView fields of a VotingListViewHolder to the views in its row, and later
 * clears them. The constructor runs when the holder calls ButterKnife.bind with its item view.
 * Each lookup throws if the row layout lacks that id, so a renamed view id fails as soon as the
 * holder is created.
 */
package com.bravador.raadmeeting.Main.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;

public class VotingResultItemsListAdapter$VotingListViewHolder_ViewBinding implements Unbinder {
  private VotingResultItemsListAdapter.VotingListViewHolder target;

  @UiThread
  public VotingResultItemsListAdapter$VotingListViewHolder_ViewBinding(
      VotingResultItemsListAdapter.VotingListViewHolder target, View source) {
    this.target = target;

    target.tv_voteTitle = Utils.findRequiredViewAsType(source, R.id.tv_voteTitle, "field 'tv_voteTitle'", TextView.class);
    target.tv_conservativeCount = Utils.findRequiredViewAsType(source, R.id.tv_conservativeCount, "field 'tv_conservativeCount'", TextView.class);
    target.tv_agreeCount = Utils.findRequiredViewAsType(source, R.id.tv_agreeCount, "field 'tv_agreeCount'", TextView.class);
    target.tv_disagreeCount = Utils.findRequiredViewAsType(source, R.id.tv_disagreeCount, "field 'tv_disagreeCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VotingResultItemsListAdapter.VotingListViewHolder target = this.target;
    // Only one unbind is allowed, because the first call clears target and a second call finds it
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the holder with no view references after unbinding.
    target.tv_voteTitle = null;
    target.tv_conservativeCount = null;
    target.tv_agreeCount = null;
    target.tv_disagreeCount = null;
  }
}
