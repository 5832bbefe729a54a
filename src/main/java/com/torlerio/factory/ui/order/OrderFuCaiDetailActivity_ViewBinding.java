/*
 * Binds the seven views of OrderFuCaiDetailActivity to its fields using Butter Knife's helpers and
 * clears them again in unbind. This screen has no click bindings, so unbind only nulls fields. The
 * constructor must run before the activity touches these fields, and unbind may run only once per
 * binding.
 */
package com.torlerio.factory.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlerio.factory.R;
import com.torlerio.factory.view.HeaderView;
import com.torlerio.factory.view.RoundImageView;

public class OrderFuCaiDetailActivity_ViewBinding implements Unbinder {
  private OrderFuCaiDetailActivity target;

  @UiThread
  public OrderFuCaiDetailActivity_ViewBinding(OrderFuCaiDetailActivity target) {
    // Looks up every id under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFuCaiDetailActivity_ViewBinding(OrderFuCaiDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // message string names the field involved.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", RoundImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
    target.tv_award_money = Utils.findRequiredViewAsType(source, R.id.tv_award_money, "field 'tv_award_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFuCaiDetailActivity target = this.target;
    // The first call nulls target, so any later call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.rcyList = null;
    target.swipeLayout = null;
    target.profile = null;
    target.tv_name = null;
    target.tv_order_money = null;
    target.tv_award_money = null;
  }
}
