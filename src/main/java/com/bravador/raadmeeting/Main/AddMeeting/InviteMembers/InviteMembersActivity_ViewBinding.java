/*
 * Wires InviteMembersActivity to its layout. The constructor looks up rv_members and tvTitle by id
 * and sends taps on ivBack and bt_done to handleClicks, and it throws if any of these views is
 * missing. unbind reverses this: it nulls the activity's fields, removes both click listeners and
 * then lets the parent binding clear its own part.
 */
package com.bravador.raadmeeting.Main.AddMeeting.InviteMembers;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentActivity_ViewBinding;

public class InviteMembersActivity_ViewBinding extends ParentActivity_ViewBinding {
  private InviteMembersActivity target;

  private View ivBackView;

  private View btDoneView;

  public InviteMembersActivity_ViewBinding(InviteMembersActivity target) {
    // The one-argument form searches the window's decor view, so the whole activity layout is the
    // source.
    this(target, target.getWindow().getDecorView());
  }

  public InviteMembersActivity_ViewBinding(final InviteMembersActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_members = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'rv_members'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'handleClicks'");
    ivBackView = view;
    // DebouncingOnClickListener ignores a tap that comes while a previous tap is still being
    // handled, so a quick double tap on done does not run handleClicks twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_done, "method 'handleClicks'");
    btDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteMembersActivity target = this.target;
    // target is nulled on the first unbind, so a second unbind fails here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_members = null;
    target.tvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btDoneView.setOnClickListener(null);
    btDoneView = null;

    super.unbind();
  }
}
