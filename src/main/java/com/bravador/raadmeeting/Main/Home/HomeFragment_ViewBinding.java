/*
 * Connects HomeFragment's view fields to the inflated layout after the parent binding has run.
 * Each field is looked up by id in the source view and checked for its type, and a missing view
 * makes the bind fail. unbind clears these fields before the parent clears its own.
 */
package com.bravador.raadmeeting.Main.Home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentFragment_ViewBinding;
import com.shrikanthravi.collapsiblecalendarview.widget.CollapsibleCalendar;

public class HomeFragment_ViewBinding extends ParentFragment_ViewBinding {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rv_homeMeetingsList = Utils.findRequiredViewAsType(source, R.id.rv_homeMeetingsList, "field 'rv_homeMeetingsList'", RecyclerView.class);
    target.collapsibleCalendar = Utils.findRequiredViewAsType(source, R.id.collapsibleCalendar, "field 'collapsibleCalendar'", CollapsibleCalendar.class);
    target.v_emptyMeeting = Utils.findRequiredView(source, R.id.v_emptyMeeting, "field 'v_emptyMeeting'");
    target.tv_noDataMessage = Utils.findRequiredViewAsType(source, R.id.tv_noDataMessage, "field 'tv_noDataMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_homeMeetingsList = null;
    target.collapsibleCalendar = null;
    target.v_emptyMeeting = null;
    target.tv_noDataMessage = null;

    super.unbind();
  }
}
