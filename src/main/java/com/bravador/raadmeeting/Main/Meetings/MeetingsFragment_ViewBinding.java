/*
 * Binds MeetingsFragment's rv_meetingsList on top of the parent fragment's bindings and clears it
 * again on unbind.
 */
package com.bravador.raadmeeting.Main.Meetings;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentFragment_ViewBinding;

public class MeetingsFragment_ViewBinding extends ParentFragment_ViewBinding {
  private MeetingsFragment target;

  @UiThread
  public MeetingsFragment_ViewBinding(MeetingsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if rv_meetingsList is absent from the layout or is not a RecyclerView.
    target.rv_meetingsList = Utils.findRequiredViewAsType(source, R.id.rv_meetingsList, "field 'rv_meetingsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeetingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_meetingsList = null;

    // This class's field is cleared before the parent's, after the once-only check on target.
    super.unbind();
  }
}
