/*
 * Binds PayMethodActivity's views with ButterKnife. It looks up four required views under the
 * source view and stores them in the activity's fields. It also routes clicks on the back and pay
 * views to onViewClicked. unbind clears all of this and may run only once.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PayMethodActivity_ViewBinding implements Unbinder {
    private PayMethodActivity target;

    private View view7f0800c6;
    private View view7f0802a3;

    @UiThread
    public PayMethodActivity_ViewBinding(PayMethodActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayMethodActivity_ViewBinding(final PayMethodActivity target, View source) {
        this.target = target;

        // A missing id or wrong view type fails here, and the message names the quoted field.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rcv_list = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcv_list'", RecyclerView.class);
        target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
        target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
        view7f0800c6 = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        // DebouncingOnClickListener drops a click that follows too closely on another, so a quick
        // double tap on pay gives one onViewClicked call.
        view7f0800c6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view7f0802a3 = Utils.findRequiredView(source, R.id.ll_immediate_pay, "method 'onViewClicked'");
        view7f0802a3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayMethodActivity target = this.target;
        // target is cleared right after this check, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.rcv_list = null;
        target.srlRefreshLayout = null;
        target.tv_pay_money = null;

        // Removing the listeners ends the views' references to the activity.
        view7f0800c6.setOnClickListener(null);
        view7f0800c6 = null;
        view7f0802a3.setOnClickListener(null);
        view7f0802a3 = null;
    }
}
