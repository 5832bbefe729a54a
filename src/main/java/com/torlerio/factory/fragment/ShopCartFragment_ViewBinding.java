/*
 * Binds the cart fragment's views: the constructor finds each required view in source, assigns it
 * to the fragment's field, and routes clicks on back, tv_right, ll_go_count and ll_all_select to
 * onViewClicked through debouncing listeners. It keeps the clickable views so unbind can detach
 * their listeners and clear the fields. unbind may run only once.
 */
package com.torlerio.factory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopCartFragment_ViewBinding implements Unbinder {
  private ShopCartFragment target;

  /**
   * These references exist only so unbind can remove the click listeners.
   */
  private View backViewRef;
  private View tvRightViewRef;
  private View llGoCountViewRef;
  private View llAllSelectViewRef;

  @UiThread
  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id; the text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rcv_list = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcv_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_total_price_info = Utils.findRequiredViewAsType(source, R.id.ll_total_price_info, "field 'll_total_price_info'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_go_count, "field 'll_go_count' and method 'onViewClicked'");
    target.ll_go_count = Utils.castView(view, R.id.ll_go_count, "field 'll_go_count'", LinearLayout.class);
    llGoCountViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_order_total_money = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money, "field 'tv_order_total_money'", TextView.class);
    target.iv_select_all = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'iv_select_all'", ImageView.class);
    // ll_all_select has no field on the fragment, so only its listener and the reference kept here
    // are set up.
    view = Utils.findRequiredView(source, R.id.ll_all_select, "method 'onViewClicked'");
    llAllSelectViewRef = view;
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
    ShopCartFragment target = this.target;
    // A second call to unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tv_title = null;
    target.rcv_list = null;
    target.srlRefreshLayout = null;
    target.tv_right = null;
    target.ll_total_price_info = null;
    target.ll_go_count = null;
    target.tv_order_total_money = null;
    target.iv_select_all = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // click callbacks.
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    tvRightViewRef.setOnClickListener(null);
    tvRightViewRef = null;
    llGoCountViewRef.setOnClickListener(null);
    llGoCountViewRef = null;
    llAllSelectViewRef.setOnClickListener(null);
    llAllSelectViewRef = null;
  }
}
