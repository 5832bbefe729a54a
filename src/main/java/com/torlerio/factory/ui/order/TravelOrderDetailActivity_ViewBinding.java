/*
 * Looks up the order-detail views in a TravelOrderDetailActivity's layout, stores them in the
 * activity's fields, and routes clicks on seven views to the activity's one onViewClicked method
 * through the Butter Knife Unbinder contract. The constructor does every lookup and listener setup
 * at once. Each clicked view is also kept in a private field, so that unbind can later detach its
 * listener after nulling the activity's fields. Build it on the UI thread once the content view is
 * set, and call unbind at most once.
 */
package com.torlerio.factory.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TravelOrderDetailActivity_ViewBinding implements Unbinder {
  private TravelOrderDetailActivity target;

  /**
   * Each private View field holds one view that got a click listener in the constructor. They
   * exist only so unbind can reach those views again, including back, tv_edit_order and
   * tv_create_trasnfer_order, which have no field on the activity.
   */
  private View view2131297119;

  private View view2131296990;

  private View view2131296989;

  private View view2131298369;

  private View view2131296345;

  private View view2131298490;

  private View view2131298412;

  @UiThread
  public TravelOrderDetailActivity_ViewBinding(TravelOrderDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set or every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelOrderDetailActivity_ViewBinding(final TravelOrderDetailActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, which needs the raw View to attach and
    // remember its listener and, where the activity has a field, the cast result too.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type. The quoted text only names the field in that message. A throw leaves earlier
    // fields assigned and later ones unset.
    target.rcy_travel_order_list = Utils.findRequiredViewAsType(source, R.id.rcy_travel_order_list, "field 'rcy_travel_order_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_share_order, "field 'll_share_order' and method 'onViewClicked'");
    target.ll_share_order = Utils.castView(view, R.id.ll_share_order, "field 'll_share_order'", LinearLayout.class);
    view2131297119 = view;
    // DebouncingOnClickListener lets the first click through and drops clicks that arrive before
    // it re-enables on the next main-thread pass, so a fast double tap calls onViewClicked once.
    // target is declared final so this anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this handler, so onViewClicked has to tell the views apart
        // from the View it is passed.
        target.onViewClicked(p0);
      }
    });
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.iv_order_status = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'iv_order_status'", ImageView.class);
    target.tv_order_remark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tv_order_remark'", TextView.class);
    target.tv_dividery_name = Utils.findRequiredViewAsType(source, R.id.tv_dividery_name, "field 'tv_dividery_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_dividery_address = Utils.findRequiredViewAsType(source, R.id.tv_dividery_address, "field 'tv_dividery_address'", TextView.class);
    target.tv_fache_desc = Utils.findRequiredViewAsType(source, R.id.tv_fache_desc, "field 'tv_fache_desc'", TextView.class);
    target.iv_fache_status = Utils.findRequiredViewAsType(source, R.id.iv_fache_status, "field 'iv_fache_status'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_fache_status, "field 'll_fache_status' and method 'onViewClicked'");
    target.ll_fache_status = Utils.castView(view, R.id.ll_fache_status, "field 'll_fache_status'", LinearLayout.class);
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fach_status_alert, "field 'll_fach_status_alert' and method 'onViewClicked'");
    target.ll_fach_status_alert = Utils.castView(view, R.id.ll_fach_status_alert, "field 'll_fach_status_alert'", LinearLayout.class);
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_pay_user = Utils.findRequiredViewAsType(source, R.id.ll_pay_user, "field 'll_pay_user'", LinearLayout.class);
    target.iv_pay_avatar = Utils.findRequiredViewAsType(source, R.id.iv_pay_avatar, "field 'iv_pay_avatar'", ImageView.class);
    target.tv_pay_nickname = Utils.findRequiredViewAsType(source, R.id.tv_pay_nickname, "field 'tv_pay_nickname'", TextView.class);
    target.tv_pay_phone = Utils.findRequiredViewAsType(source, R.id.tv_pay_phone, "field 'tv_pay_phone'", TextView.class);
    target.rl_bottom_layout = Utils.findRequiredViewAsType(source, R.id.rl_bottom_layout, "field 'rl_bottom_layout'", RelativeLayout.class);
    target.ll_cancel_order = Utils.findRequiredViewAsType(source, R.id.ll_cancel_order, "field 'll_cancel_order'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tv_cancel_order' and method 'onViewClicked'");
    target.tv_cancel_order = Utils.castView(view, R.id.tv_cancel_order, "field 'tv_cancel_order'", TextView.class);
    view2131298369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back, tv_edit_order and tv_create_trasnfer_order are bound for clicks only. Their messages
    // name no field, and nothing on the activity is assigned.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_order, "method 'onViewClicked'");
    view2131298490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_trasnfer_order, "method 'onViewClicked'");
    view2131298412 = view;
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
    // Reading target into a local and nulling this.target first makes a second unbind fail fast
    // with the exception below.
    TravelOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected after the activity is torn down. Any use of
    // these fields after unbind throws NullPointerException.
    target.rcy_travel_order_list = null;
    target.srlRefreshLayout = null;
    target.ll_share_order = null;
    target.tv_pay_money = null;
    target.tv_order_status = null;
    target.iv_order_status = null;
    target.tv_order_remark = null;
    target.tv_dividery_name = null;
    target.tv_phone = null;
    target.tv_dividery_address = null;
    target.tv_fache_desc = null;
    target.iv_fache_status = null;
    target.ll_fache_status = null;
    target.ll_fach_status_alert = null;
    target.ll_pay_user = null;
    target.iv_pay_avatar = null;
    target.tv_pay_nickname = null;
    target.tv_pay_phone = null;
    target.rl_bottom_layout = null;
    target.ll_cancel_order = null;
    target.tv_cancel_order = null;

    // Each listener captures the activity, so it is cleared before the stored view is dropped.
    // None of these fields can be null here, because a constructor that returns has set all seven.
    view2131297119.setOnClickListener(null);
    view2131297119 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131298369.setOnClickListener(null);
    view2131298369 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131298490.setOnClickListener(null);
    view2131298490 = null;
    view2131298412.setOnClickListener(null);
    view2131298412 = null;
  }
}
