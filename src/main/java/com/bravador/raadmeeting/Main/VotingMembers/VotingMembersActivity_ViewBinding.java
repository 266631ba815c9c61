/*
 * Fills the activity's @BindView fields with views found under a root view and clears them again
 * on unbind; the parent binding handles the inherited views first.
 */
package com.bravador.raadmeeting.Main.VotingMembers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentActivity_ViewBinding;

public class VotingMembersActivity_ViewBinding extends ParentActivity_ViewBinding {
  private VotingMembersActivity target;

  @UiThread
  public VotingMembersActivity_ViewBinding(VotingMembersActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VotingMembersActivity_ViewBinding(VotingMembersActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the view is missing or of another type, and the message names the
    // field.
    target.rv_membersList = Utils.findRequiredViewAsType(source, R.id.rv_membersList, "field 'rv_membersList'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
  }

  @Override
  public void unbind() {
    VotingMembersActivity target = this.target;
    // A second unbind fails at once instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_membersList = null;
    target.ivBack = null;
    target.tv_Title = null;

    super.unbind();
  }
}
