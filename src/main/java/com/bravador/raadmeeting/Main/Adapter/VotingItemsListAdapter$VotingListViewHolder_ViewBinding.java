/*
 * Binds the seven view fields of a voting row holder, including the swipe layout and its delete
 * text, by looking up each id in the row's view; unbind clears them again. ButterKnife.bind(this,
 * itemView) in the holder's constructor reaches this class by name, so the fields exist before
 * that constructor attaches its listeners.
 */
package com.bravador.raadmeeting.Main.Adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.bravador.raadmeeting.R;

public class VotingItemsListAdapter$VotingListViewHolder_ViewBinding implements Unbinder {
  private VotingItemsListAdapter.VotingListViewHolder target;

  @UiThread
  public VotingItemsListAdapter$VotingListViewHolder_ViewBinding(
      VotingItemsListAdapter.VotingListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not of the given type; the
    // quoted text names the field in that error.
    target.tv_voteTitle = Utils.findRequiredViewAsType(source, R.id.tv_voteTitle, "field 'tv_voteTitle'", TextView.class);
    target.rb_accept = Utils.findRequiredViewAsType(source, R.id.rb_accept, "field 'rb_accept'", RadioButton.class);
    target.rb_refuse = Utils.findRequiredViewAsType(source, R.id.rb_refuse, "field 'rb_refuse'", RadioButton.class);
    target.rb_neither_agree_disagree = Utils.findRequiredViewAsType(source, R.id.rb_neither_agree_disagree, "field 'rb_neither_agree_disagree'", RadioButton.class);
    target.edt_disagreeNote = Utils.findRequiredViewAsType(source, R.id.edt_disagreeNote, "field 'edt_disagreeNote'", EditText.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRevealLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VotingItemsListAdapter.VotingListViewHolder target = this.target;
    // A second unbind throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_voteTitle = null;
    target.rb_accept = null;
    target.rb_refuse = null;
    target.rb_neither_agree_disagree = null;
    target.edt_disagreeNote = null;
    target.swipe = null;
    target.tvDelete = null;
  }
}
