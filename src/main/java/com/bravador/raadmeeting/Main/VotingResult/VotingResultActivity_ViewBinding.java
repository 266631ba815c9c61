/*
 * Assigns the activity's four @BindView views, including the chat icon, from a root view and
 * clears them on unbind; the parent binding handles its own views first.
 */
package com.bravador.raadmeeting.Main.VotingResult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentActivity_ViewBinding;

public class VotingResultActivity_ViewBinding extends ParentActivity_ViewBinding {
  private VotingResultActivity target;

  @UiThread
  public VotingResultActivity_ViewBinding(VotingResultActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VotingResultActivity_ViewBinding(VotingResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view, or one of the wrong type, throws with the field name in the message.
    target.rv_votingItems = Utils.findRequiredViewAsType(source, R.id.rv_votingItems, "field 'rv_votingItems'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_chat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'iv_chat'", ImageView.class);
  }

  @Override
  public void unbind() {
    VotingResultActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_votingItems = null;
    target.iv_back = null;
    target.tv_title = null;
    target.iv_chat = null;

    super.unbind();
  }
}
