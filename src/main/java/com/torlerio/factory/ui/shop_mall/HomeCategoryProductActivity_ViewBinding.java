/*
 * Binds views from a home category product screen's layout to fields of a
 * HomeCategoryProductActivity and routes clicks on six views to the activity's single
 * onViewClicked handler. The constructor looks up each view by resource id, casts it, stores it on
 * the activity and attaches debounced click listeners. It keeps its own references to the
 * clickable views so that unbind can later detach their listeners. unbind then clears every
 * activity field and listener, and it may run only once per binding.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;
import com.torlerio.factory.view.StatusBarHeightView;

public class HomeCategoryProductActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null state to detect a second call.
   */
  private HomeCategoryProductActivity target;

  /**
   * The six views holding listeners are kept here, including two with no activity field, so unbind
   * can detach each listener.
   */
  private View ivRightIconView;

  private View llFilterSelectView;

  private View llSelectSupplierView;

  private View llSortProductPriceView;

  private View llShopCartView;

  private View llContactCustomerServiceView;

  @UiThread
  public HomeCategoryProductActivity_ViewBinding(HomeCategoryProductActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window; the
    // content view must already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCategoryProductActivity_ViewBinding(final HomeCategoryProductActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists or it has the wrong type; the quoted text names the
    // field in that error.
    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // For clickable fields the view is found once, then cast for the field and reused for the
    // listener; the message names both the field and the method so one failure covers both.
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon' and method 'onViewClicked'");
    target.iv_right_icon = Utils.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
    ivRightIconView = view;
    // Butter Knife's debouncing listener ignores further clicks, across all its listeners, until
    // the current click has been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method, so onViewClicked must tell the source apart by
        // the passed view, for example by its id.
        target.onViewClicked(v);
      }
    });
    target.iv_select_filter = Utils.findRequiredViewAsType(source, R.id.iv_select_filter, "field 'iv_select_filter'", ImageView.class);
    target.tv_filter_txt = Utils.findRequiredViewAsType(source, R.id.tv_filter_txt, "field 'tv_filter_txt'", TextView.class);
    target.rl_search_result = Utils.findRequiredViewAsType(source, R.id.rl_search_result, "field 'rl_search_result'", RelativeLayout.class);
    target.tv_empty_alert = Utils.findRequiredViewAsType(source, R.id.tv_empty_alert, "field 'tv_empty_alert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter_select, "field 'll_filter_select' and method 'onViewClicked'");
    target.ll_filter_select = Utils.castView(view, R.id.ll_filter_select, "field 'll_filter_select'", LinearLayout.class);
    llFilterSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_supplier, "field 'll_select_supplier' and method 'onViewClicked'");
    target.ll_select_supplier = Utils.castView(view, R.id.ll_select_supplier, "field 'll_select_supplier'", LinearLayout.class);
    llSelectSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_supplier_name = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tv_supplier_name'", TextView.class);
    target.status_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'status_view'", StatusBarHeightView.class);
    target.tv_alert_dot = Utils.findRequiredViewAsType(source, R.id.tv_alert_dot, "field 'tv_alert_dot'", TextView.class);
    // Stored as a plain View, so no type check or cast applies here.
    target.view_horizontal_line = Utils.findRequiredView(source, R.id.view_horizontal_line, "field 'view_horizontal_line'");
    view = Utils.findRequiredView(source, R.id.ll_sort_product_price, "field 'll_sort_product_price' and method 'onViewClicked'");
    target.ll_sort_product_price = Utils.castView(view, R.id.ll_sort_product_price, "field 'll_sort_product_price'", LinearLayout.class);
    llSortProductPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_sort_product_price = Utils.findRequiredViewAsType(source, R.id.iv_sort_product_price, "field 'iv_sort_product_price'", ImageView.class);
    // Bound only for its click, with no activity field; llShopCartView is the only reference kept
    // to it.
    view = Utils.findRequiredView(source, R.id.ll_shop_cart, "method 'onViewClicked'");
    llShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_customer_service, "method 'onViewClicked'");
    llContactCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before the work below, so a repeated unbind reaches the null check and
    // throws instead of clearing again.
    HomeCategoryProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these leaves the activity with no references to the bound views after unbind.
    target.rcy_list = null;
    target.srlRefreshLayout = null;
    target.back = null;
    target.tv_title = null;
    target.iv_right_icon = null;
    target.iv_select_filter = null;
    target.tv_filter_txt = null;
    target.rl_search_result = null;
    target.tv_empty_alert = null;
    target.ll_filter_select = null;
    target.ll_select_supplier = null;
    target.tv_supplier_name = null;
    target.status_view = null;
    target.tv_alert_dot = null;
    target.view_horizontal_line = null;
    target.ll_sort_product_price = null;
    target.iv_sort_product_price = null;

    // Removing each listener drops the views' references to the listeners, which capture the
    // activity.
    ivRightIconView.setOnClickListener(null);
    ivRightIconView = null;
    llFilterSelectView.setOnClickListener(null);
    llFilterSelectView = null;
    llSelectSupplierView.setOnClickListener(null);
    llSelectSupplierView = null;
    llSortProductPriceView.setOnClickListener(null);
    llSortProductPriceView = null;
    llShopCartView.setOnClickListener(null);
    llShopCartView = null;
    llContactCustomerServiceView.setOnClickListener(null);
    llContactCustomerServiceView = null;
  }
}
