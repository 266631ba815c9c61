/*
 * Binds VotingActivity's view fields and three click handlers to views found under a source view,
 * and undoes all of it on unbind. The constructor lets the parent binding run first, then looks up
 * each required view by id and assigns it straight into the activity's fields. The three clickable
 * views are kept in this class's own fields so that unbind can detach their listeners. unbind may
 * run only once: it drops the target, nulls every field and listener, then hands over to the
 * parent.
 */
package com.bravador.raadmeeting.Main.Voting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentActivity_ViewBinding;

public class VotingActivity_ViewBinding extends ParentActivity_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind; a null here is how a second unbind is detected.
     */
    private VotingActivity target;

    /**
     * Clickable views kept only so unbind can remove the listeners set on them; the activity has
     * no fields for these.
     */
    private View view7f090059;
    private View view7f09005e;
    private View view7f090063;

    public VotingActivity_ViewBinding(VotingActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public VotingActivity_ViewBinding(final VotingActivity target, View source) {
        // The parent binding runs first and binds whatever it owns on the same target.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source, with the quoted description
        // in the message, so a layout missing any of these views fails at bind time.
        target.v_actionbar = Utils.findRequiredView(source, R.id.v_actionbar, "field 'v_actionbar'");
        // The AsType variant also casts to the given class and fails if the found view is of
        // another type.
        target.ll_buttonSection = Utils.findRequiredViewAsType(source, R.id.ll_buttonSection, "field 'll_buttonSection'", LinearLayout.class);
        target.rl_addVotingItemSection = Utils.findRequiredViewAsType(source, R.id.rl_addVotingItemSection, "field 'rl_addVotingItemSection'", RelativeLayout.class);
        target.rv_votingItems = Utils.findRequiredViewAsType(source, R.id.rv_votingItems, "field 'rv_votingItems'", RecyclerView.class);
        target.tv_votingExplain = Utils.findRequiredViewAsType(source, R.id.tv_votingExplain, "field 'tv_votingExplain'", TextView.class);
        target.iv_AddExplanationPdf = Utils.findRequiredViewAsType(source, R.id.iv_AddExplanationPdf, "field 'iv_AddExplanationPdf'", ImageView.class);
        target.tv_selectedPdfName = Utils.findRequiredViewAsType(source, R.id.tv_selectedPdfName, "field 'tv_selectedPdfName'", TextView.class);
        target.ll_votingHeader = Utils.findRequiredViewAsType(source, R.id.ll_votingHeader, "field 'll_votingHeader'", LinearLayout.class);
        target.tv_noVotes = Utils.findRequiredViewAsType(source, R.id.tv_noVotes, "field 'tv_noVotes'", TextView.class);
        target.edt_votingText = Utils.findRequiredViewAsType(source, R.id.edt_votingText, "field 'edt_votingText'", EditText.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_chat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'iv_chat'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_addVotingItem, "method 'addVotingItemClick'");
        view7f090059 = view;
        // DebouncingOnClickListener guards against rapid repeated clicks before forwarding to
        // doClick, so a quick double tap should not add two items.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addVotingItemClick();
            }
        });
        // Next and previous share one handler, and the clicked view is passed on so the handler
        // can tell which button fired.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'handleNavigationButtonClicks'");
        view7f09005e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.handleNavigationButtonClicks(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_previous, "method 'handleNavigationButtonClicks'");
        view7f090063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.handleNavigationButtonClicks(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        VotingActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching views that were
        // already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.v_actionbar = null;
        target.ll_buttonSection = null;
        target.rl_addVotingItemSection = null;
        target.rv_votingItems = null;
        target.tv_votingExplain = null;
        target.iv_AddExplanationPdf = null;
        target.tv_selectedPdfName = null;
        target.ll_votingHeader = null;
        target.tv_noVotes = null;
        target.edt_votingText = null;
        target.iv_back = null;
        target.tv_title = null;
        target.iv_chat = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // capture the activity.
        view7f090059.setOnClickListener(null);
        view7f090059 = null;
        view7f09005e.setOnClickListener(null);
        view7f09005e = null;
        view7f090063.setOnClickListener(null);
        view7f090063 = null;

        // The parent unbinds last, after this class has cleared its own fields.
        super.unbind();
    }
}
