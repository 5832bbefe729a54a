/*
 * Binds a ShopMallFragment2 to its inflated layout. The constructor looks up eight required views
 * by id, casts them and stores them in the fragment's fields. It then attaches debounced click
 * listeners to five more views, and all five forward to the fragment's single onViewClicked
 * method. unbind undoes this by nulling those fields and detaching the listeners. It may run once
 * per binding, and a second call throws.
 */
package com.torlerio.factory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;
import com.torlerio.factory.view.ImageCycleView;
import com.torlerio.factory.view.StatusBarHeightView;

public class ShopMallFragment2_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, so it also serves as the flag that shows the binding has already
     * been cleared.
     */
    private ShopMallFragment2 target;

    /**
     * These five click views are kept only so unbind can remove their listeners later; no field of
     * the fragment refers to them.
     */
    private View viewSearch;
    private View viewShopCart;
    private View viewShopMallCollection;
    private View viewBuyOrders;
    private View viewContactCustomerService;

    @UiThread
    public ShopMallFragment2_ViewBinding(final ShopMallFragment2 target, View source) {
        this.target = target;

        // A single scratch variable is reused for each clickable view and then copied into that
        // view's own field.
        View view;
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        target.rcy_category_list = Utils.findRequiredViewAsType(source, R.id.rcy_category_list, "field 'rcy_category_list'", RecyclerView.class);
        target.rcy_product_list = Utils.findRequiredViewAsType(source, R.id.rcy_product_list, "field 'rcy_product_list'", RecyclerView.class);
        target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
        target.obs_scrollview = Utils.findRequiredViewAsType(source, R.id.obs_scrollview, "field 'obs_scrollview'", NestedScrollView.class);
        target.status_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'status_view'", StatusBarHeightView.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", ImageCycleView.class);
        target.tv_alert_dot = Utils.findRequiredViewAsType(source, R.id.tv_alert_dot, "field 'tv_alert_dot'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
        viewSearch = view;
        // The debouncing listener drops repeat clicks that arrive before its reset runs on the
        // main thread, so a quick double tap reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on so that onViewClicked can tell the five views
                // apart by id, since they all share one handler.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shop_cart, "method 'onViewClicked'");
        viewShopCart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shop_mall_collection, "method 'onViewClicked'");
        viewShopMallCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_buy_orders, "method 'onViewClicked'");
        viewBuyOrders = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_contact_customer_service, "method 'onViewClicked'");
        viewContactCustomerService = view;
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
        // The target is copied to a local variable so the field can be cleared first while the
        // fragment's fields are still reachable.
        ShopMallFragment2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before anything else means a second unbind call fails the check
        // above instead of running against fields that are already null.
        this.target = null;

        target.llLoading = null;
        target.rcy_category_list = null;
        target.rcy_product_list = null;
        target.srlRefreshLayout = null;
        target.obs_scrollview = null;
        target.status_view = null;
        target.mAdView = null;
        target.tv_alert_dot = null;

        // Each anonymous listener captures the target, so it must be removed; if it stayed set,
        // the view tree would keep the fragment reachable.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewShopCart.setOnClickListener(null);
        viewShopCart = null;
        viewShopMallCollection.setOnClickListener(null);
        viewShopMallCollection = null;
        viewBuyOrders.setOnClickListener(null);
        viewBuyOrders = null;
        viewContactCustomerService.setOnClickListener(null);
        viewContactCustomerService = null;
    }
}
