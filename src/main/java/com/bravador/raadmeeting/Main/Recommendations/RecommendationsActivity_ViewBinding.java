/*
 * Connects RecommendationsActivity's annotated fields to views under a root and wires four click
 * targets: btn_next and btn_previous to handleNavigationButtonClicks, iv_addFile to
 * onAttachFileClick and btn_addRecommendation to onAddRecommendationClick. The parent binding
 * handles the fields ParentActivity declares, and unbind clears this class's fields and listeners
 * before delegating to it.
 */
package com.bravador.raadmeeting.Main.Recommendations;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentActivity_ViewBinding;

public class RecommendationsActivity_ViewBinding extends ParentActivity_ViewBinding {
    private RecommendationsActivity target;

    /**
     * These keep btn_next, iv_addFile, btn_addRecommendation and btn_previous, in that order, so
     * unbind can detach their click listeners.
     */
    private View view7f09005e;
    private View view7f0900f0;
    private View view7f090058;
    private View view7f090063;

    @UiThread
    public RecommendationsActivity_ViewBinding(RecommendationsActivity target) {
        // Binding an activity searches its whole window from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendationsActivity_ViewBinding(final RecommendationsActivity target, View source) {
        // The parent binds the inherited fields first, so they are set before this class binds its
        // own.
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the id is missing under the root or the view has another type; the
        // quoted text names the field in that message.
        target.rv_recommendationsList = Utils.findRequiredViewAsType(source, R.id.rv_recommendationsList, "field 'rv_recommendationsList'", RecyclerView.class);
        target.tv_recommendationFileName = Utils.findRequiredViewAsType(source, R.id.tv_recommendationFileName, "field 'tv_recommendationFileName'", TextView.class);
        target.edt_recommendationTitle = Utils.findRequiredViewAsType(source, R.id.edt_recommendationTitle, "field 'edt_recommendationTitle'", EditText.class);
        target.tv_noRecommendations = Utils.findRequiredViewAsType(source, R.id.tv_noRecommendations, "field 'tv_noRecommendations'", TextView.class);
        target.ll_addRecommendationSection = Utils.findRequiredViewAsType(source, R.id.ll_addRecommendationSection, "field 'll_addRecommendationSection'", LinearLayout.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_chat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'iv_chat'", ImageView.class);
        // btn_next is both a bound field and a click target, so it is looked up once and then cast
        // to Button.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'handleNavigationButtonClicks'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
        view7f09005e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on, since the handler decides by its id.
                target.handleNavigationButtonClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_addFile, "method 'onAttachFileClick'");
        view7f0900f0 = view;
        // Debouncing drops a click that arrives before the previous one has finished being
        // handled, so one tap opens the file picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAttachFileClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_addRecommendation, "method 'onAddRecommendationClick'");
        view7f090058 = view;
        // A fast double tap therefore sends one upload request, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddRecommendationClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_previous, "method 'handleNavigationButtonClicks'");
        view7f090063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleNavigationButtonClicks(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RecommendationsActivity target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_recommendationsList = null;
        target.tv_recommendationFileName = null;
        target.edt_recommendationTitle = null;
        target.tv_noRecommendations = null;
        target.ll_addRecommendationSection = null;
        target.iv_back = null;
        target.tv_title = null;
        target.iv_chat = null;
        target.btn_next = null;

        // Removing the listeners stops clicks from reaching the activity through the captured
        // target after unbind.
        view7f09005e.setOnClickListener(null);
        view7f09005e = null;
        view7f0900f0.setOnClickListener(null);
        view7f0900f0 = null;
        view7f090058.setOnClickListener(null);
        view7f090058 = null;
        view7f090063.setOnClickListener(null);
        view7f090063 = null;

        // The parent unbinds last, after this class has cleared its own fields and listeners.
        super.unbind();
    }
}
