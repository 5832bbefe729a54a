/*
 * Binds the newer order-detail screen's views into a TravelOrderDetailNewActivity and sends clicks
 * on six views to its one onViewClicked method through the Butter Knife Unbinder contract. It
 * follows the same flow as the older detail binding. Unlike that binding, it also binds the title,
 * the more icon, a refund amount, a delivery-status row and invite-pay views, and it gives
 * tv_create_trasnfer_order a field. The private view fields exist so unbind can remove the
 * listeners after nulling the activity's fields. Build it on the UI thread after the layout is
 * set, and unbind at most once.
 */
package com.torlerio.factory.ui.order;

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

public class TravelOrderDetailNewActivity_ViewBinding implements Unbinder {
  private TravelOrderDetailNewActivity target;

  /**
   * Each private View field holds one clicked view so unbind can reach it again. back is the only
   * one kept here without a matching field on the activity.
   */
  private View view2131297119;

  private View view2131298369;

  private View view2131296797;

  private View view2131297037;

  private View view2131298412;

  private View view2131296345;

  @UiThread
  public TravelOrderDetailNewActivity_ViewBinding(TravelOrderDetailNewActivity target) {
    // Uses the decor view as root, which requires the content view to be set already, otherwise
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelOrderDetailNewActivity_ViewBinding(final TravelOrderDetailNewActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, which needs both the raw View for its listener and its
    // stored field, and the cast result for the activity.
    View view;
    // A missing id or wrong type throws IllegalStateException at that lookup. Fields assigned
    // before it stay set and the rest stay null.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rcy_travel_order_list = Utils.findRequiredViewAsType(source, R.id.rcy_travel_order_list, "field 'rcy_travel_order_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_share_order, "field 'll_share_order' and method 'onViewClicked'");
    target.ll_share_order = Utils.castView(view, R.id.ll_share_order, "field 'll_share_order'", LinearLayout.class);
    view2131297119 = view;
    // The debouncing listener passes the first click and drops clicks that come before it
    // re-enables on the next main-thread pass. The final target is captured here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share onViewClicked, so it must tell them apart from the View
        // passed in.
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
    target.ll_pay_user = Utils.findRequiredViewAsType(source, R.id.ll_pay_user, "field 'll_pay_user'", LinearLayout.class);
    target.iv_pay_avatar = Utils.findRequiredViewAsType(source, R.id.iv_pay_avatar, "field 'iv_pay_avatar'", ImageView.class);
    target.tv_pay_nickname = Utils.findRequiredViewAsType(source, R.id.tv_pay_nickname, "field 'tv_pay_nickname'", TextView.class);
    target.tv_pay_phone = Utils.findRequiredViewAsType(source, R.id.tv_pay_phone, "field 'tv_pay_phone'", TextView.class);
    // Here rl_bottom_layout is cast to LinearLayout, while the older detail binding casts the same
    // id to RelativeLayout. The type must match this activity's own layout, or the lookup throws.
    target.rl_bottom_layout = Utils.findRequiredViewAsType(source, R.id.rl_bottom_layout, "field 'rl_bottom_layout'", LinearLayout.class);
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
    // iv_more is both a field and a click target, so one lookup feeds the listener, the stored
    // view and castView.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onViewClicked'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    view2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_reback_money = Utils.findRequiredViewAsType(source, R.id.tv_reback_money, "field 'tv_reback_money'", TextView.class);
    // The delivery-status row gets a field and a listener. The bare TextView lookup just before it
    // for tv_reback_money has no click handling.
    view = Utils.findRequiredView(source, R.id.ll_modify_devilery_status, "field 'll_modify_devilery_status' and method 'onViewClicked'");
    target.ll_modify_devilery_status = Utils.castView(view, R.id.ll_modify_devilery_status, "field 'll_modify_devilery_status'", LinearLayout.class);
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // In this screen tv_create_trasnfer_order gets a field as well as a listener, unlike the older
    // detail binding. ll_create_trasnfer_order, right after it, is a plain field with no listener.
    view = Utils.findRequiredView(source, R.id.tv_create_trasnfer_order, "field 'tv_create_trasnfer_order' and method 'onViewClicked'");
    target.tv_create_trasnfer_order = Utils.castView(view, R.id.tv_create_trasnfer_order, "field 'tv_create_trasnfer_order'", TextView.class);
    view2131298412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_create_trasnfer_order = Utils.findRequiredViewAsType(source, R.id.ll_create_trasnfer_order, "field 'll_create_trasnfer_order'", LinearLayout.class);
    target.iv_invite_pay_wx = Utils.findRequiredViewAsType(source, R.id.iv_invite_pay_wx, "field 'iv_invite_pay_wx'", ImageView.class);
    target.tv_invite_pay_label = Utils.findRequiredViewAsType(source, R.id.tv_invite_pay_label, "field 'tv_invite_pay_label'", TextView.class);
    // back is bound for clicks only, since the message names no field and nothing on the activity
    // is assigned.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296345 = view;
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
    // Clearing this.target before anything else makes a repeated unbind throw at once, rather than
    // clearing fields of an already-released activity.
    TravelOrderDetailNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-six fields set in the constructor are nulled, so the activity no longer holds the
    // views. Touching any of them after unbind throws NullPointerException.
    target.tv_title = null;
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
    target.ll_pay_user = null;
    target.iv_pay_avatar = null;
    target.tv_pay_nickname = null;
    target.tv_pay_phone = null;
    target.rl_bottom_layout = null;
    target.ll_cancel_order = null;
    target.tv_cancel_order = null;
    target.iv_more = null;
    target.tv_reback_money = null;
    target.ll_modify_devilery_status = null;
    target.tv_create_trasnfer_order = null;
    target.ll_create_trasnfer_order = null;
    target.iv_invite_pay_wx = null;
    target.tv_invite_pay_label = null;

    // Listeners capture the activity, so each is removed before its view reference is dropped. All
    // six view fields are non-null here, because the constructor either set them all or threw
    // before an instance existed.
    view2131297119.setOnClickListener(null);
    view2131297119 = null;
    view2131298369.setOnClickListener(null);
    view2131298369 = null;
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131298412.setOnClickListener(null);
    view2131298412 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
