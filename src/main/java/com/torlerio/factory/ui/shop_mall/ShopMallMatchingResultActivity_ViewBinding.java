/*
 * Binds the matching result activity's views: eleven typed fields plus three clickable views
 * (back, my product, add product), whose taps all go to target.onViewClicked through a debouncing
 * listener. The one-argument constructor binds against the window's decor view. unbind undoes each
 * step by clearing the fields, detaching the three click listeners and dropping the held view
 * references; calling it twice throws.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class ShopMallMatchingResultActivity_ViewBinding implements Unbinder {
    private ShopMallMatchingResultActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View relBackView;
    private View llMyProductView;
    private View llAddProductView;

    @UiThread
    public ShopMallMatchingResultActivity_ViewBinding(ShopMallMatchingResultActivity target) {
        // Uses the decor view as the root, so the lookups search the whole window's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopMallMatchingResultActivity_ViewBinding(final ShopMallMatchingResultActivity target, View source) {
        this.target = target;

        // Reused holder for each clickable view while its listener is attached.
        View view;
        target.tv_matching_num = Utils.findRequiredViewAsType(source, R.id.tv_matching_num, "field 'tv_matching_num'", TextView.class);
        target.rcv_matching_card = Utils.findRequiredViewAsType(source, R.id.rcv_matching_card, "field 'rcv_matching_card'", RecyclerView.class);
        target.rcv_matching_card_child = Utils.findRequiredViewAsType(source, R.id.rcv_matching_card_child, "field 'rcv_matching_card_child'", RecyclerView.class);
        target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.iv_add_product = Utils.findRequiredViewAsType(source, R.id.iv_add_product, "field 'iv_add_product'", ImageView.class);
        target.iv_my_product = Utils.findRequiredViewAsType(source, R.id.iv_my_product, "field 'iv_my_product'", ImageView.class);
        target.tv_add_product = Utils.findRequiredViewAsType(source, R.id.tv_add_product, "field 'tv_add_product'", TextView.class);
        target.tv_my_product = Utils.findRequiredViewAsType(source, R.id.tv_my_product, "field 'tv_my_product'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // findRequiredView throws if the id is absent; the description string names the bound
        // method for that error.
        view = Utils.findRequiredView(source, R.id.rel_back, "method 'onViewClicked'");
        relBackView = view;
        // DebouncingOnClickListener ignores a tap that follows too soon after another, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on so onViewClicked can tell the three views apart by
                // id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_product, "method 'onViewClicked'");
        llMyProductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_product, "method 'onViewClicked'");
        llAddProductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopMallMatchingResultActivity target = this.target;
        // A cleared target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_matching_num = null;
        target.rcv_matching_card = null;
        target.rcv_matching_card_child = null;
        target.vpOrder = null;
        target.appbar = null;
        target.back = null;
        target.iv_add_product = null;
        target.iv_my_product = null;
        target.tv_add_product = null;
        target.tv_my_product = null;
        target.toolbar = null;

        // Listeners are removed before the references are dropped, since each listener holds the
        // activity.
        relBackView.setOnClickListener(null);
        relBackView = null;
        llMyProductView.setOnClickListener(null);
        llMyProductView = null;
        llAddProductView.setOnClickListener(null);
        llAddProductView = null;
    }
}
