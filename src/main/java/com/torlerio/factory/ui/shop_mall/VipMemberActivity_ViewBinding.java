/*
 * Binds VipMemberActivity's annotated view fields from a root view and routes taps on the open and
 * renew buttons to onViewClicked through debouncing listeners. The one-argument constructor uses
 * the window's decor view as the root. unbind clears the fields and the listeners and may run only
 * once.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class VipMemberActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which then throws if it is called again.
   */
  private VipMemberActivity target;

  /**
   * The button views are kept so unbind can detach their click listeners.
   */
  private View tvOpenVipView;

  private View tvRebuyVipView;

  @UiThread
  public VipMemberActivity_ViewBinding(VipMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipMemberActivity_ViewBinding(final VipMemberActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has another type, and names the
    // field in the message.
    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.ll_open_vip = Utils.findRequiredViewAsType(source, R.id.ll_open_vip, "field 'll_open_vip'", LinearLayout.class);
    target.ll_rebuy_vip = Utils.findRequiredViewAsType(source, R.id.ll_rebuy_vip, "field 'll_rebuy_vip'", LinearLayout.class);
    target.rcv_vip_package_list = Utils.findRequiredViewAsType(source, R.id.rcv_vip_package_list, "field 'rcv_vip_package_list'", RecyclerView.class);
    target.rcv_vip_rebuy_package_list = Utils.findRequiredViewAsType(source, R.id.rcv_vip_rebuy_package_list, "field 'rcv_vip_rebuy_package_list'", RecyclerView.class);
    target.tv_vip_memeber_date = Utils.findRequiredViewAsType(source, R.id.tv_vip_memeber_date, "field 'tv_vip_memeber_date'", TextView.class);
    // The button is looked up once, type-checked into its field and kept for unbind; the message
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "field 'tv_open_vip' and method 'onViewClicked'");
    target.tv_open_vip = Utils.castView(view, R.id.tv_open_vip, "field 'tv_open_vip'", TextView.class);
    tvOpenVipView = view;
    // The debouncing listener drops a click that follows too closely on another, on top of the 500
    // ms check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rebuy_vip, "field 'tv_rebuy_vip' and method 'onViewClicked'");
    target.tv_rebuy_vip = Utils.castView(view, R.id.tv_rebuy_vip, "field 'tv_rebuy_vip'", TextView.class);
    tvRebuyVipView = view;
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
    VipMemberActivity target = this.target;
    // A second call fails here because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_list = null;
    target.srlRefreshLayout = null;
    target.back = null;
    target.ll_open_vip = null;
    target.ll_rebuy_vip = null;
    target.rcv_vip_package_list = null;
    target.rcv_vip_rebuy_package_list = null;
    target.tv_vip_memeber_date = null;
    target.tv_open_vip = null;
    target.tv_rebuy_vip = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer call
    // into the activity.
    tvOpenVipView.setOnClickListener(null);
    tvOpenVipView = null;
    tvRebuyVipView.setOnClickListener(null);
    tvRebuyVipView = null;
  }
}
