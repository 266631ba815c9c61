/*
 * Wires AddMeetingActivity's fields and clicks to its layout and undoes that wiring later. The
 * one-argument constructor uses the window's decor view as the root, so every id is looked up in
 * the whole activity. The parent binding runs first, then six fields are filled and five views get
 * click handlers that all forward to handleClicks. The clickable views are kept in fields so
 * unbind can remove their listeners.
 */
package com.bravador.raadmeeting.Main.AddMeeting;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentActivity_ViewBinding;

public class AddMeetingActivity_ViewBinding extends ParentActivity_ViewBinding {
  private AddMeetingActivity target;

  private View view7f0900ac;

  private View view7f090040;

  private View view7f0900e3;

  private View view7f09003f;

  private View view7f090050;

  @UiThread
  public AddMeetingActivity_ViewBinding(AddMeetingActivity target) {
    // The decor view is the root of the window, so any view set with setContentView can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMeetingActivity_ViewBinding(final AddMeetingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rv_members = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'rv_members'", RecyclerView.class);
    target.rv_time_tables = Utils.findRequiredViewAsType(source, R.id.rv_time_tables, "field 'rv_time_tables'", RecyclerView.class);
    target.et_meeting_addres = Utils.findRequiredViewAsType(source, R.id.et_meeting_addres, "field 'et_meeting_addres'", EditText.class);
    // et_meeting_time is both a bound field and a click target, so it is found once, cast to
    // TextView and then given a listener.
    view = Utils.findRequiredView(source, R.id.et_meeting_time, "field 'et_meeting_time' and method 'handleClicks'");
    target.et_meeting_time = Utils.castView(view, R.id.et_meeting_time, "field 'et_meeting_time'", TextView.class);
    view7f0900ac = view;
    // DebouncingOnClickListener drops taps that come too fast after one another, so a double tap
    // on the make-meeting button doesn't send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
    target.et_addtime = Utils.findRequiredViewAsType(source, R.id.et_addtime, "field 'et_addtime'", EditText.class);
    target.sp_commite = Utils.findRequiredViewAsType(source, R.id.sp_commite, "field 'sp_commite'", Spinner.class);
    // These views are bound only for their clicks, so they are kept just in the view fields.
    view = Utils.findRequiredView(source, R.id.add_time, "method 'handleClicks'");
    view7f090040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'handleClicks'");
    view7f0900e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_member, "method 'handleClicks'");
    view7f09003f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_make_meeting, "method 'handleClicks'");
    view7f090050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddMeetingActivity target = this.target;
    // Only one unbind is allowed, because a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_members = null;
    target.rv_time_tables = null;
    target.et_meeting_addres = null;
    target.et_meeting_time = null;
    target.et_addtime = null;
    target.sp_commite = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // handlers that point back to the activity.
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
    view7f090040.setOnClickListener(null);
    view7f090040 = null;
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
    view7f09003f.setOnClickListener(null);
    view7f09003f = null;
    view7f090050.setOnClickListener(null);
    view7f090050 = null;

    // The parent's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
