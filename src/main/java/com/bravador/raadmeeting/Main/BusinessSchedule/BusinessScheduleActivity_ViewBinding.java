/*
 * Wires BusinessScheduleActivity's views by id into its fields and routes both navigation buttons
 * to handleNavigationButtonClicks. unbind reverses this: it nulls the fields, removes the button
 * listeners and then lets the parent binding clear its own. A second unbind throws, since the
 * target is cleared on the first.
 */
package com.bravador.raadmeeting.Main.BusinessSchedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentActivity_ViewBinding;

public class BusinessScheduleActivity_ViewBinding extends ParentActivity_ViewBinding {
  private BusinessScheduleActivity target;

  private View btnNextView;

  private View btnPreviousView;

  public BusinessScheduleActivity_ViewBinding(BusinessScheduleActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessScheduleActivity_ViewBinding(final BusinessScheduleActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or of another type, so a
    // layout change surfaces at bind time.
    target.rv_businessSchedule = Utils.findRequiredViewAsType(source, R.id.rv_businessSchedule, "field 'rv_businessSchedule'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_chat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'iv_chat'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'handleNavigationButtonClicks'");
    btnNextView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on Next does not open
    // voting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleNavigationButtonClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "method 'handleNavigationButtonClicks'");
    btnPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleNavigationButtonClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_businessSchedule = null;
    target.iv_back = null;
    target.tv_title = null;
    target.iv_chat = null;

    // The button views are kept only so their listeners can be removed here.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;

    super.unbind();
  }
}
