/*
 * Binds MyWalletActivity's list, refresh layout and two amount views by id. It routes clicks on
 * the back button, the withdraw button and the freeze-list row to onViewClicked, which tells them
 * apart by view id. unbind nulls the fields and detaches the three listeners, and it can succeed
 * only once per binding. The one-argument constructor looks views up from the window's decor view,
 * so the content view must already be set.
 */
package com.torlerio.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWalletActivity_ViewBinding implements Unbinder {
    private MyWalletActivity target;
    /**
     * Each of these three fields keeps one clickable view so unbind can remove its listener.
     */
    private View view7f090192;
    private View view7f0908e9;
    private View view7f0902e5;

    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view has another
        // type.
        target.rcvWithdrawList = Utils.findRequiredViewAsType(source, R.id.rcy_withdraw_list, "field 'rcvWithdrawList'", RecyclerView.class);
        target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
        target.tv_total_balance = Utils.findRequiredViewAsType(source, R.id.tv_total_balance, "field 'tv_total_balance'", TextView.class);
        target.tv_freeze_money = Utils.findRequiredViewAsType(source, R.id.tv_freeze_money, "field 'tv_freeze_money'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_left_btn, "method 'onViewClicked'");
        this.view7f090192=view;
        // Debouncing drops a click that follows another too closely, so a double tap on withdraw
        // opens WithdrawActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_immediate_withdraw, "method 'onViewClicked'");
        this.view7f0908e9=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_freeze_list, "method 'onViewClicked'");
        this.view7f0902e5=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWalletActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rcvWithdrawList = null;
        target.srlRefreshLayout = null;
        target.tv_total_balance = null;
        target.tv_freeze_money = null;
        // Detaching the listeners drops their references to the activity held through target.
        this.view7f090192.setOnClickListener(null);
        this.view7f090192 =null;
        this.view7f0908e9.setOnClickListener(null);
        this.view7f0908e9 =null;
        this.view7f0902e5.setOnClickListener(null);
        this.view7f0902e5 =null;
    }

}
