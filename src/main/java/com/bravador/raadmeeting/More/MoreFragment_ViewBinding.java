/*
 * Wires MoreFragment's layout to its field and click handler. The constructor looks up tvLanguage
 * and five clickable rows in the source view, and keeps each row so unbind can later detach its
 * listener. Every row gets a DebouncingOnClickListener that forwards to handleClicks, which then
 * switches on the view id. unbind may run only once after construction; it clears the fragment's
 * field, the listeners and the stored rows before the parent binding cleans up.
 */
package com.bravador.raadmeeting.More;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentFragment_ViewBinding;

public class MoreFragment_ViewBinding extends ParentFragment_ViewBinding {
    /**
     * Non-null from construction until unbind, which sets it to null to mark the bindings as
     * cleared.
     */
    private MoreFragment target;

    /**
     * Each of these fields keeps one clicked row so that unbind can remove its listener.
     */
    private View view7f090150;
    private View view7f09014e;
    private View view7f090152;
    private View view7f09014d;
    private View view7f09014f;

    public MoreFragment_ViewBinding(final MoreFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout has no tvLanguage or the view is not a TextView, so a missing or
        // wrong id fails at bind time.
        target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.relativeNotification, "method 'handleClicks'");
        view7f090150 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not run
        // handleClicks twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeContactUs, "method 'handleClicks'");
        view7f09014e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeTermsAndCondition, "method 'handleClicks'");
        view7f090152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeChangeLanguage, "method 'handleClicks'");
        view7f09014d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeLogout, "method 'handleClicks'");
        view7f09014f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClicks(v);
            }
        });
    }

    @Override
    public void unbind() {
        MoreFragment target = this.target;
        // A second unbind throws here instead of failing later on the null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLanguage = null;

        view7f090150.setOnClickListener(null);
        view7f090150 = null;
        view7f09014e.setOnClickListener(null);
        view7f09014e = null;
        view7f090152.setOnClickListener(null);
        view7f090152 = null;
        view7f09014d.setOnClickListener(null);
        view7f09014d = null;
        view7f09014f.setOnClickListener(null);
        view7f09014f = null;

        // The parent binding is released last, after this class's own references are gone.
        super.unbind();
    }
}
