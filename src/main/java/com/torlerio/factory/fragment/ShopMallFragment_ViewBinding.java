/*
 * Stores eleven views of the fragment's root in its fields and attaches a debounced click listener
 * to five more, each forwarding to the fragment's onViewClicked with the clicked view. unbind
 * clears the fields, detaches the listeners and forgets the clickable views; calling it twice
 * throws.
 */
package com.torlerio.factory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torlerio.factory.R;
import com.torlerio.factory.view.ImageCycleView;
import com.torlerio.factory.view.StatusBarHeightView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
/**
 * ButterKnife binding of ShopMallFragment: its @BindView fields and @OnClick handlers.
 */
public class ShopMallFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as spent.
   */
  private ShopMallFragment target;

  /**
   * Held only so unbind can detach their listeners.
   */
  private View view_rl_search;
  private View view_ll_shop_cart;
  private View view_ll_shop_mall_collection;
  private View view_ll_buy_orders;
  private View view_ll_contact_customer_service;

  @UiThread
  public ShopMallFragment_ViewBinding(final ShopMallFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or has another type; the quoted name
    // appears in the message.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", ImageCycleView.class);
    target.rcy_category_list = Utils.findRequiredViewAsType(source, R.id.rcy_category_list, "field 'rcy_category_list'", RecyclerView.class);
    // The swipeLayout id feeds srlRefreshLayout.
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.rcy_product_list = Utils.findRequiredViewAsType(source, R.id.rcy_product_list, "field 'rcy_product_list'", RecyclerView.class);
    target.rcy_latest_product_list = Utils.findRequiredViewAsType(source, R.id.rcy_latest_product_list, "field 'rcy_latest_product_list'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // fl_go_shop_cart is bound as a field only; no click listener is attached to it here.
    target.fl_go_shop_cart = Utils.findRequiredViewAsType(source, R.id.fl_go_shop_cart, "field 'fl_go_shop_cart'", FrameLayout.class);
    target.tv_alert_dot = Utils.findRequiredViewAsType(source, R.id.tv_alert_dot, "field 'tv_alert_dot'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.status_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'status_view'", StatusBarHeightView.class);
    // Throws if rl_search is absent; the quoted text names onViewClicked in the message.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    view_rl_search = view;
    // ButterKnife's debouncing listener drops clicks until its re-enable runs on the main thread,
    // so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one method serves all five views.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_cart, "method 'onViewClicked'");
    view_ll_shop_cart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_mall_collection, "method 'onViewClicked'");
    view_ll_shop_mall_collection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy_orders, "method 'onViewClicked'");
    view_ll_buy_orders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_customer_service, "method 'onViewClicked'");
    view_ll_contact_customer_service = view;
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
    // Taken into a local before the field is cleared.
    ShopMallFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the fragment holds no views after unbind.
    target.mAdView = null;
    target.rcy_category_list = null;
    target.srlRefreshLayout = null;
    target.rcy_product_list = null;
    target.rcy_latest_product_list = null;
    target.tabLayout = null;
    target.appbar = null;
    target.fl_go_shop_cart = null;
    target.tv_alert_dot = null;
    target.llLoading = null;
    target.status_view = null;

    // Detaching the listener ends the view's hold on the fragment through the anonymous listener.
    view_rl_search.setOnClickListener(null);
    view_rl_search = null;

    view_ll_shop_cart.setOnClickListener(null);
    view_ll_shop_cart = null;

    view_ll_shop_mall_collection.setOnClickListener(null);
    view_ll_shop_mall_collection = null;

    view_ll_buy_orders.setOnClickListener(null);
    view_ll_buy_orders = null;

    view_ll_contact_customer_service.setOnClickListener(null);
    view_ll_contact_customer_service = null;
  }
}
