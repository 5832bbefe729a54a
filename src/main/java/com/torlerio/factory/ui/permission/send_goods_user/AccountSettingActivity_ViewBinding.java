/*
 * Connects AccountSettingActivity's annotated view fields and click handlers to views under a root
 * view, and undoes that wiring in unbind. Each lookup is "required", so ButterKnife throws if an
 * id is missing from the layout. Both click listeners are debouncing wrappers that call back into
 * the activity. The two clickable views are kept so unbind can detach their listeners after the
 * activity's fields are cleared.
 */
package com.torlerio.factory.ui.permission.send_goods_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class AccountSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already released.
     */
    private AccountSettingActivity target;

    /**
     * Hold the back and log-out views so unbind can still reach them after the target's own fields
     * are nulled.
     */
    private View view2131296345;
    private View view2131298564;

    @UiThread
    public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
        this.target = target;

        View view;
        // The description string is what appears in the exception when the id is not found.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296345 = view;
        // DebouncingOnClickListener collapses rapid repeat taps, so onBackClicked runs once per
        // burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rcyMoreSetting = Utils.findRequiredViewAsType(source, R.id.rcy_more_setting, "field 'rcyMoreSetting'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_log_out, "field 'tv_log_out' and method 'onViewClicked'");
        target.tv_log_out = Utils.castView(view, R.id.tv_log_out, "field 'tv_log_out'", TextView.class);
        view2131298564 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through, which is what lets onViewClicked switch on its
                // id.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountSettingActivity target = this.target;
        // A second unbind fails fast rather than silently clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.tv_title = null;
        target.rcyMoreSetting = null;
        target.tv_log_out = null;

        view2131296345.setOnClickListener(null);
        view2131296345 = null;
        view2131298564.setOnClickListener(null);
        view2131298564 = null;
    }
}
