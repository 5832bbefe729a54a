/*
 * Binds MyFreezeMoneyActivity's view fields by id and wires the back button to onViewClicked;
 * unbind clears all of it again. The one-argument constructor looks views up from the window's
 * decor view, so the content view must already be set. A required view that is missing or of the
 * wrong type makes its lookup throw.
 */
package com.torlerio.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MyFreezeMoneyActivity_ViewBinding implements Unbinder {
    private MyFreezeMoneyActivity target;
    /**
     * Holds the back view so unbind can detach its click listener.
     */
    private View view7f090059;

    @UiThread
    public MyFreezeMoneyActivity_ViewBinding(MyFreezeMoneyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFreezeMoneyActivity_ViewBinding(final MyFreezeMoneyActivity target, View source) {
        this.target = target;

        View view;
        target.rcvWithdrawList = Utils.findRequiredViewAsType(source, R.id.rcy_withdraw_list, "field 'rcvWithdrawList'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source,R.id.tv_title,"field 'tv_title'",TextView.class);
        target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
        target.tv_total_freeze = Utils.findRequiredViewAsType(source, R.id.tv_total_freeze, "field 'tv_total_freeze'", TextView.class);
        target.tv_freeza_money = Utils.findRequiredViewAsType(source, R.id.tv_freeza_money, "field 'tv_freeza_money'", TextView.class);
        target.tv_avaiable_balance = Utils.findRequiredViewAsType(source, R.id.tv_avaiable_balance, "field 'tv_avaiable_balance'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source,R.id.progressBar,"field 'progressBar'",ProgressBar.class);
        target.load_footer = Utils.findRequiredViewAsType(source,R.id.load_footer,"field 'load_footer'", ClassicsFooter.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        this.view7f090059=view;
        // DebouncingOnClickListener drops a click that arrives right after an earlier one, so a
        // quick double tap on back calls onViewClicked once.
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
        MyFreezeMoneyActivity target = this.target;
        // Only the first call finds a target, because it clears the field; a second call throws.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rcvWithdrawList = null;
        target.tv_title = null;
        target.srlRefreshLayout = null;
        target.tv_total_freeze = null;
        target.tv_freeza_money = null;
        target.tv_avaiable_balance = null;
        target.progressBar = null;
        target.load_footer = null;
        // Removing the listener drops the anonymous listener's reference to the activity through
        // target.
        this.view7f090059.setOnClickListener(null);
        this.view7f090059 =null;
    }

}
