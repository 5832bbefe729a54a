/*
 * Binds ShopCartActivity's annotated fields to views found by id under a root view, and routes
 * clicks on back, tv_right, ll_go_count and ll_all_select to onViewClicked. Lookups use
 * ButterKnife's required-view helpers, so a missing id or a wrong view type fails at bind time
 * with the field or method named in the message. The one-argument constructor uses the window's
 * decor view as the root. unbind reverses all of it and may run only once.
 */
package com.torlerio.factory.ui.shop_mall;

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

public class ShopCartActivity_ViewBinding implements Unbinder {
  private ShopCartActivity target;

  /**
   * Kept so that unbind can detach the click listeners later.
   */
  private View tvRightView;
  private View llGoCountView;
  private View backView;
  private View llAllSelectView;

  @UiThread
  public ShopCartActivity_ViewBinding(ShopCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCartActivity_ViewBinding(final ShopCartActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rcv_list = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcv_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    // tv_right is both a field and a click target, so it is looked up once, cast, and kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until a re-enable posted
    // after the first click has run. A quick double tap on delete or checkout therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_total_price_info = Utils.findRequiredViewAsType(source, R.id.ll_total_price_info, "field 'll_total_price_info'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_go_count, "field 'll_go_count' and method 'onViewClicked'");
    target.ll_go_count = Utils.castView(view, R.id.ll_go_count, "field 'll_go_count'", LinearLayout.class);
    llGoCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_order_total_money = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money, "field 'tv_order_total_money'", TextView.class);
    target.iv_select_all = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'iv_select_all'", ImageView.class);
    // back and ll_all_select have no field, only the click method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_select, "method 'onViewClicked'");
    llAllSelectView = view;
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
    ShopCartActivity target = this.target;
    // A second call throws instead of nulling again, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rcv_list = null;
    target.srlRefreshLayout = null;
    target.tv_right = null;
    target.ll_total_price_info = null;
    target.ll_go_count = null;
    target.tv_order_total_money = null;
    target.iv_select_all = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llGoCountView.setOnClickListener(null);
    llGoCountView = null;
    backView.setOnClickListener(null);
    backView = null;
    llAllSelectView.setOnClickListener(null);
    llAllSelectView = null;
  }
}
