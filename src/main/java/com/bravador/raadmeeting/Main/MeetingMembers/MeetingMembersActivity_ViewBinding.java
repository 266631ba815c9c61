/*
 * Connects MeetingMembersActivity to its layout. The constructor finds the member RecyclerView and
 * the back icon and sends back clicks to handleClicks. unbind later releases both, so the activity
 * keeps no stale views or listeners.
 */
package com.bravador.raadmeeting.Main.MeetingMembers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentActivity_ViewBinding;

public class MeetingMembersActivity_ViewBinding extends ParentActivity_ViewBinding {
  private MeetingMembersActivity target;

  /**
   * view7f0900e3 holds the back icon so that unbind can remove its listener.
   */
  private View view7f0900e3;

  public MeetingMembersActivity_ViewBinding(MeetingMembersActivity target) {
    // Searches for views under the window's decor view, which is the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingMembersActivity_ViewBinding(final MeetingMembersActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails when binding if the layout has no such id or the view is not a RecyclerView.
    target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rvMembers, "field 'rvMembers'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'handleClicks'");
    view7f0900e3 = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetingMembersActivity target = this.target;
    // unbind may run only once; a second call throws instead of clearing fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMembers = null;

    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;

    super.unbind();
  }
}
