/*
 * Connects FinshedMeetingActivity's annotated fields to views found by id, and routes clicks from
 * the change-status text, the three show buttons and the back icon to the activity's two click
 * handlers. Every clickable view is also kept in its own field so unbind can detach its listener.
 * unbind clears the activity's fields and listeners, then the parent's bindings, and refuses a
 * second call.
 */
package com.bravador.raadmeeting.Main.FinshedMeeting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentActivity_ViewBinding;

public class FinshedMeetingActivity_ViewBinding extends ParentActivity_ViewBinding {
  /**
   * Held until unbind; setting it to null is also what marks the binding as cleared.
   */
  private FinshedMeetingActivity target;

  private View tvChangeStatusView;

  private View tvShowJoinedView;

  private View tvShowRefusedView;

  private View tvShowVotesView;

  private View ivBackView;

  @UiThread
  public FinshedMeetingActivity_ViewBinding(FinshedMeetingActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinshedMeetingActivity_ViewBinding(final FinshedMeetingActivity target, View source) {
    // The parent binding runs first and fills the fields that ParentActivity declares.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.rv_time_tables = Utils.findRequiredViewAsType(source, R.id.rv_time_tables, "field 'rv_time_tables'", RecyclerView.class);
    target.rv_recomnds = Utils.findRequiredViewAsType(source, R.id.rv_recomnds, "field 'rv_recomnds'", RecyclerView.class);
    target.tv_discreet = Utils.findRequiredViewAsType(source, R.id.tv_discreet, "field 'tv_discreet'", TextView.class);
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    target.tv_disagree = Utils.findRequiredViewAsType(source, R.id.tv_disagree, "field 'tv_disagree'", TextView.class);
    target.et_meeting_addres = Utils.findRequiredViewAsType(source, R.id.et_meeting_addres, "field 'et_meeting_addres'", EditText.class);
    target.et_meeting_time = Utils.findRequiredViewAsType(source, R.id.et_meeting_time, "field 'et_meeting_time'", EditText.class);
    // The view is looked up once and serves both as the field and as the click source, which is
    // why the description names both.
    view = Utils.findRequiredView(source, R.id.tv_changeStatus, "field 'tv_changeStatus' and method 'openEditRecommendationsActivityClick'");
    target.tv_changeStatus = Utils.castView(view, R.id.tv_changeStatus, "field 'tv_changeStatus'", TextView.class);
    tvChangeStatusView = view;
    // The debouncing listener guards against rapid repeated clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEditRecommendationsActivityClick(p0);
      }
    });
    target.li_recomindation = Utils.findRequiredViewAsType(source, R.id.li_recomindation, "field 'li_recomindation'", LinearLayout.class);
    target.tvJoined = Utils.findRequiredViewAsType(source, R.id.tvJoined, "field 'tvJoined'", TextView.class);
    // The three show buttons all forward to handleClicks, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tvShowJoined, "field 'tvShowJoined' and method 'handleClicks'");
    target.tvShowJoined = Utils.castView(view, R.id.tvShowJoined, "field 'tvShowJoined'", TextView.class);
    tvShowJoinedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
    target.tvRefused = Utils.findRequiredViewAsType(source, R.id.tvRefused, "field 'tvRefused'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvShowRefused, "field 'tvShowRefused' and method 'handleClicks'");
    target.tvShowRefused = Utils.castView(view, R.id.tvShowRefused, "field 'tvShowRefused'", TextView.class);
    tvShowRefusedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShowVotes, "field 'tvShowVotes' and method 'handleClicks'");
    target.tvShowVotes = Utils.castView(view, R.id.tvShowVotes, "field 'tvShowVotes'", TextView.class);
    tvShowVotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
    // The back icon has no field in the activity, only a click method, so just the listener
    // reference is stored.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'handleClicks'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FinshedMeetingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_time_tables = null;
    target.rv_recomnds = null;
    target.tv_discreet = null;
    target.tv_agree = null;
    target.tv_disagree = null;
    target.et_meeting_addres = null;
    target.et_meeting_time = null;
    target.tv_changeStatus = null;
    target.li_recomindation = null;
    target.tvJoined = null;
    target.tvShowJoined = null;
    target.tvRefused = null;
    target.tvShowRefused = null;
    target.tvShowVotes = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    tvChangeStatusView.setOnClickListener(null);
    tvChangeStatusView = null;
    tvShowJoinedView.setOnClickListener(null);
    tvShowJoinedView = null;
    tvShowRefusedView.setOnClickListener(null);
    tvShowRefusedView = null;
    tvShowVotesView.setOnClickListener(null);
    tvShowVotesView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The parent's bindings are cleared last, mirroring the constructor where they were made
    // first.
    super.unbind();
  }
}
