/*
 * Connects ProfileFragment's annotated fields to the views found under the given root, and routes
 * clicks on et_edit to the fragment's edit method; unbind later undoes both and may be called only
 * once.
 */
package com.bravador.raadmeeting.Main.Profile.GetProfile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravador.raadmeeting.R;

public class ProfileFragment_ViewBinding implements Unbinder {
    private ProfileFragment target;

    /**
     * Keeps the et_edit view so unbind can detach its click listener.
     */
    private View view7f0900a7;

    @UiThread
    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under the root or the view has another
        // type; the quoted text names the field in that error.
        target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_meeting = Utils.findRequiredViewAsType(source, R.id.et_meeting, "field 'et_meeting'", EditText.class);
        target.tv_constant_commit = Utils.findRequiredViewAsType(source, R.id.tv_constant_commit, "field 'tv_constant_commit'", TextView.class);
        target.iv_user = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'iv_user'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.et_edit, "method 'edit'");
        view7f0900a7 = view;
        // The debouncing listener drops a click that arrives before the previous one has finished
        // being handled, so a double tap starts EditProfileActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileFragment target = this.target;
        // A null target marks the bindings as already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_email = null;
        target.et_phone = null;
        target.et_meeting = null;
        target.tv_constant_commit = null;
        target.iv_user = null;

        view7f0900a7.setOnClickListener(null);
        view7f0900a7 = null;
    }
}
