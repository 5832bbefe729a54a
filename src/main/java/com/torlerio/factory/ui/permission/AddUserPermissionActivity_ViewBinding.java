/*
 * Connects AddUserPermissionActivity's annotated fields and click handlers to the views in its
 * layout. The constructors look up each view by id, throw if one is missing or of the wrong type,
 * store it on the activity, and attach debounced click listeners that call onBackClicked and
 * onSubmitRequest. The two clickable views are also kept here so unbind can detach their
 * listeners; unbind clears every reference and may run only once.
 */
package com.torlerio.factory.ui.permission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class AddUserPermissionActivity_ViewBinding implements Unbinder {
    private AddUserPermissionActivity target;

    /**
     * Kept only so unbind can remove the click listener from the back view; the next field holds
     * the submit view for the same reason.
     */
    private View view2131296345;
    private View view2131298235;

    @UiThread
    public AddUserPermissionActivity_ViewBinding(AddUserPermissionActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddUserPermissionActivity_ViewBinding(final AddUserPermissionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296345 = view;
        // The debouncing listener ignores a second click delivered before the first has been
        // processed, which adds to the disabled-button guard against double submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.et_user = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'et_user'", EditText.class);
        target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.tv_user_label = Utils.findRequiredViewAsType(source, R.id.tv_user_label, "field 'tv_user_label'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit_modify, "field 'submit_modify' and method 'onSubmitRequest'");
        target.submit_modify = Utils.castView(view, R.id.submit_modify, "field 'submit_modify'", TextView.class);
        view2131298235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitRequest();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddUserPermissionActivity target = this.target;
        // Nulling target first makes a second unbind throw instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.tv_title = null;
        target.et_user = null;
        target.et_account = null;
        target.et_password = null;
        target.tv_user_label = null;
        target.submit_modify = null;

        view2131296345.setOnClickListener(null);
        view2131296345 = null;
        view2131298235.setOnClickListener(null);
        view2131298235 = null;
    }
}
