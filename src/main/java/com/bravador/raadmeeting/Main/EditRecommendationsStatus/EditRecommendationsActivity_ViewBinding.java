/*
 * Binds EditRecommendationsActivity's views and its save and dismiss clicks to the inflated
 * layout, and clears them again on unbind. The constructor looks up each required view and stores
 * the two button views so that unbind can remove their listeners. unbind may run only once: a
 * second call throws.
 */
package com.bravador.raadmeeting.Main.EditRecommendationsStatus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentActivity_ViewBinding;

public class EditRecommendationsActivity_ViewBinding extends ParentActivity_ViewBinding {
  private EditRecommendationsActivity target;

  private View view7f090067;

  private View view7f09005b;

  public EditRecommendationsActivity_ViewBinding(EditRecommendationsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public EditRecommendationsActivity_ViewBinding(final EditRecommendationsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has a different type, so a
    // layout change fails here at bind time.
    target.rv_recommendationsList = Utils.findRequiredViewAsType(source, R.id.rv_recommendationsList, "field 'rv_recommendationsList'", RecyclerView.class);
    target.tv_noRecommendations = Utils.findRequiredViewAsType(source, R.id.tv_noRecommendations, "field 'tv_noRecommendations'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Both buttons call the same method, which switches on the clicked view's id. The debouncing
    // listener ignores repeat clicks that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'handleNavigationButtonClicks'");
    // Kept so that unbind can detach this listener.
    view7f090067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleNavigationButtonClicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'handleNavigationButtonClicks'");
    view7f09005b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleNavigationButtonClicks(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EditRecommendationsActivity target = this.target;
    // Nulling target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_recommendationsList = null;
    target.tv_noRecommendations = null;
    target.ivBack = null;
    target.tvTitle = null;

    view7f090067.setOnClickListener(null);
    view7f090067 = null;
    view7f09005b.setOnClickListener(null);
    view7f09005b = null;

    // The parent binding clears its own views last.
    super.unbind();
  }
}
