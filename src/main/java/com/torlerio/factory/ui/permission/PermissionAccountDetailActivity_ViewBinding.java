/*
 * Connects PermissionAccountDetailActivity's annotated fields and click handlers to the views in
 * its layout. Each view is looked up by id under the source view and must exist with the expected
 * type, otherwise the lookup throws. Four views get debounced click listeners: back and the share
 * link both go to onBackClicked, which tells them apart by the clicked view's id, while
 * submit_modify and ll_right_operation call their own handlers. Those four views are held in
 * fields so unbind can detach the listeners; unbind nulls every bound field and throws if called
 * again.
 */
package com.torlerio.factory.ui.permission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class PermissionAccountDetailActivity_ViewBinding implements Unbinder {
    private PermissionAccountDetailActivity target;

    /**
     * Each of these four fields holds one clickable view, kept only so unbind can clear its
     * listener.
     */
    private View view2131296345;
    private View view2131298750;
    private View view2131298235;
    private View view2131297090;

    @UiThread
    public PermissionAccountDetailActivity_ViewBinding(PermissionAccountDetailActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PermissionAccountDetailActivity_ViewBinding(final PermissionAccountDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on, because onBackClicked needs its id to choose between
                // finishing and copying the link.
                target.onBackClicked(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_share_download, "field 'tv_share_download' and method 'onBackClicked'");
        target.tv_share_download = Utils.castView(view, R.id.tv_share_download, "field 'tv_share_download'", TextView.class);
        view2131298750 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Same handler as back; here p0 is the share view, so the copy branch runs.
                target.onBackClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_modify, "field 'submit_modify' and method 'onSubmitModifyClicked'");
        target.submit_modify = Utils.castView(view, R.id.submit_modify, "field 'submit_modify'", TextView.class);
        view2131298235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitModifyClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_right_operation, "field 'll_right_operation' and method 'onRightOperationClicked'");
        target.ll_right_operation = Utils.castView(view, R.id.ll_right_operation, "field 'll_right_operation'", LinearLayout.class);
        view2131297090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightOperationClicked();
            }
        });
        // Has no click handler, so unlike the clickable views it needs no field of its own here.
        target.iv_icon_user = Utils.findRequiredViewAsType(source, R.id.iv_icon_user, "field 'iv_icon_user'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PermissionAccountDetailActivity target = this.target;
        // Nulling target before clearing anything makes a second unbind throw rather than act on
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.tv_title = null;
        target.tv_user_name = null;
        target.et_account = null;
        target.et_password = null;
        target.iv_qrcode = null;
        target.tv_share_download = null;
        target.submit_modify = null;
        target.ll_right_operation = null;
        target.iv_icon_user = null;

        // Removing the listeners stops later clicks from calling into the activity after its
        // fields are nulled.
        view2131296345.setOnClickListener(null);
        view2131296345 = null;
        view2131298750.setOnClickListener(null);
        view2131298750 = null;
        view2131298235.setOnClickListener(null);
        view2131298235 = null;
        view2131297090.setOnClickListener(null);
        view2131297090 = null;
    }
}
