/*
 * Connects MeetingSummaryActivity to its layout. The constructor finds two text fields, the
 * password field, two RecyclerViews and the vote-results container, and assigns them to the
 * activity's fields. It then hooks the previous, back, end, chat and vote-result views to
 * handleClicks, which tells them apart by view id. unbind reverses all of this, after which the
 * activity holds no views or listeners from this layout.
 */
package com.bravador.raadmeeting.Main.MeetingSummary;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentActivity_ViewBinding;

public class MeetingSummaryActivity_ViewBinding extends ParentActivity_ViewBinding {
  private MeetingSummaryActivity target;

  /**
   * Each viewXXXX field keeps a clicked view only so that unbind can remove its listener.
   */
  private View view7f090063;

  private View view7f0900f2;

  private View view7f09005c;

  private View view7f0900f6;

  private View view7f090206;

  public MeetingSummaryActivity_ViewBinding(MeetingSummaryActivity target) {
    // Searches under the window's decor view, so any view in the activity layout can be bound.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingSummaryActivity_ViewBinding(final MeetingSummaryActivity target, View source) {
    // The parent binding runs first and binds whatever ParentActivity declares.
    super(target, source);

    this.target = target;

    // Each field lookup fails immediately if the layout lacks the id or holds a view of another
    // type, so a layout change shows up when the screen opens.
    target.et_meeting_addres = Utils.findRequiredViewAsType(source, R.id.et_meeting_addres, "field 'et_meeting_addres'", EditText.class);
    target.et_meeting_time = Utils.findRequiredViewAsType(source, R.id.et_meeting_time, "field 'et_meeting_time'", EditText.class);
    target.rv_time_tables = Utils.findRequiredViewAsType(source, R.id.rv_time_tables, "field 'rv_time_tables'", RecyclerView.class);
    target.rv_recomnds = Utils.findRequiredViewAsType(source, R.id.rv_recomnds, "field 'rv_recomnds'", RecyclerView.class);
    target.et_passowrd = Utils.findRequiredViewAsType(source, R.id.et_passowrd, "field 'et_passowrd'", EditText.class);
    // li_vote_rsults must be bound before onCreate's handleBossOrUser call, which may hide it.
    target.li_vote_rsults = Utils.findRequiredViewAsType(source, R.id.li_vote_rsults, "field 'li_vote_rsults'", LinearLayout.class);
    View view;
    // Views bound only for clicks are looked up without a type, because only setOnClickListener is
    // needed.
    view = Utils.findRequiredView(source, R.id.btn_previous, "method 'handleClicks'");
    view7f090063 = view;
    // Previous and back both lead to handleClicks, where they share the case that finishes the
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'handleClicks'");
    view7f0900f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exisit, "method 'handleClicks'");
    view7f09005c = view;
    // Debouncing drops a quick second tap on the end button before the first is handled, so that
    // tap does not send a second request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat, "method 'handleClicks'");
    view7f0900f6 = view;
    // Chat and vote result use the same single entry point as the others; handleClicks tells them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vote_result, "method 'handleClicks'");
    view7f090206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetingSummaryActivity target = this.target;
    // A second unbind throws rather than clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are removed; both must happen before super.unbind
    // releases the parent's bindings.
    target.et_meeting_addres = null;
    target.et_meeting_time = null;
    target.rv_time_tables = null;
    target.rv_recomnds = null;
    target.et_passowrd = null;
    target.li_vote_rsults = null;

    // Removing listeners stops a click after unbind from calling handleClicks on a destroyed
    // activity.
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f0900f2.setOnClickListener(null);
    view7f0900f2 = null;
    view7f09005c.setOnClickListener(null);
    view7f09005c = null;
    view7f0900f6.setOnClickListener(null);
    view7f0900f6 = null;
    view7f090206.setOnClickListener(null);
    view7f090206 = null;

    super.unbind();
  }
}
