/*
 * Binds CustomerDetailsInfoActivity's profile image, text labels, consumption grid and function
 * list to its fields. It routes the back, add-remark and send-message clicks to their no-argument
 * handlers. These clickable views have no field on the target, so they are kept here only for
 * unbind. unbind nulls the fields, detaches the three listeners and throws if it runs twice.
 */
package com.torlerio.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.view.RoundImageView;

public class CustomerDetailsInfoActivity_ViewBinding implements Unbinder {
    private CustomerDetailsInfoActivity target;

    /**
     * Held only so unbind can detach their listeners: back, add-remark and send-message, in that
     * order.
     */
    private View view2131296345;
    private View view2131296904;
    private View view2131297789;

    @UiThread
    public CustomerDetailsInfoActivity_ViewBinding(CustomerDetailsInfoActivity target) {
        // Looks up ids across the whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerDetailsInfoActivity_ViewBinding(final CustomerDetailsInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, for example a
        // profile view that is not a RoundImageView.
        target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", RoundImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
        target.timeToMyCustomer = Utils.findRequiredViewAsType(source, R.id.time_to_my_customer, "field 'timeToMyCustomer'", TextView.class);
        target.gvConsumptionSituation = Utils.findRequiredViewAsType(source, R.id.gv_consumption_situation, "field 'gvConsumptionSituation'", GridView.class);
        target.rcyFuction = Utils.findRequiredViewAsType(source, R.id.rcy_fuction, "field 'rcyFuction'", RecyclerView.class);
        // The handlers take no argument, so the clicked view is not passed on; the debouncing
        // listener drops rapid repeat clicks.
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClicked'");
        view2131296345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_remark, "method 'onLlAddRemarkClicked'");
        view2131296904 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlAddRemarkClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.send_msg, "method 'onSendMsgClicked'");
        view2131297789 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendMsgClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerDetailsInfoActivity target = this.target;
        // Guards against a second unbind, since the fields are already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.profile = null;
        target.name = null;
        target.remark = null;
        target.timeToMyCustomer = null;
        target.gvConsumptionSituation = null;
        target.rcyFuction = null;

        // Removing the listeners frees the views from the anonymous listeners, which capture
        // target.
        view2131296345.setOnClickListener(null);
        view2131296345 = null;
        view2131296904.setOnClickListener(null);
        view2131296904 = null;
        view2131297789.setOnClickListener(null);
        view2131297789 = null;
    }
}
