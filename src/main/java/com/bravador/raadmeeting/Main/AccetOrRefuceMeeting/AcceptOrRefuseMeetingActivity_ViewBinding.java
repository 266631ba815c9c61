/*
 * Connects the activity's annotated fields and click methods to the views of its layout, and
 * releases them again. The constructor looks up each required view by id, assigns it to the
 * matching activity field and attaches debounced click listeners that call acceptMeetingClick and
 * refuseMeetingClick. The parent binding handles the views declared in ParentActivity, and unbind
 * reverses all of this and may run only once.
 */
package com.bravador.raadmeeting.Main.AccetOrRefuceMeeting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentActivity_ViewBinding;

public class AcceptOrRefuseMeetingActivity_ViewBinding extends ParentActivity_ViewBinding {
  private AcceptOrRefuseMeetingActivity target;

  private View view7f090057;

  private View view7f090064;

  public AcceptOrRefuseMeetingActivity_ViewBinding(AcceptOrRefuseMeetingActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AcceptOrRefuseMeetingActivity_ViewBinding(final AcceptOrRefuseMeetingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type.
    target.rv_businessSchedule = Utils.findRequiredViewAsType(source, R.id.rv_businessSchedule, "field 'rv_businessSchedule'", RecyclerView.class);
    target.rv_meetingMembers = Utils.findRequiredViewAsType(source, R.id.rv_meetingMembers, "field 'rv_meetingMembers'", RecyclerView.class);
    target.tv_meetingTitle = Utils.findRequiredViewAsType(source, R.id.tv_meetingTitle, "field 'tv_meetingTitle'", TextView.class);
    target.tv_meetingDate = Utils.findRequiredViewAsType(source, R.id.tv_meetingDate, "field 'tv_meetingDate'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_acceptMeeting, "method 'acceptMeetingClick'");
    view7f090057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.acceptMeetingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuseMeeting, "method 'refuseMeetingClick'");
    view7f090064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refuseMeetingClick();
      }
    });
  }

  @Override
  public void unbind() {
    AcceptOrRefuseMeetingActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_businessSchedule = null;
    target.rv_meetingMembers = null;
    target.tv_meetingTitle = null;
    target.tv_meetingDate = null;
    target.ivBack = null;

    // Removing the listeners stops the views from holding references back to the activity.
    view7f090057.setOnClickListener(null);
    view7f090057 = null;
    view7f090064.setOnClickListener(null);
    view7f090064 = null;

    super.unbind();
  }
}
