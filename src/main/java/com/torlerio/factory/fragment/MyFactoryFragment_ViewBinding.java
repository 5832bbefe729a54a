/*
 * Connects a MyFactoryFragment to its inflated layout. The constructor looks up each required view
 * by id, stores it in the fragment's fields and installs click listeners that forward to the
 * fragment's handlers, and unbind later reverses all of it. Every lookup goes through the
 * ButterKnife Utils helpers, which throw an exception naming the quoted field or method when a
 * view id is absent or has the wrong type. The constructor runs once on the UI thread against an
 * existing view tree, and unbind may follow only once; a second unbind throws because target is
 * cleared first.
 */
package com.torlerio.factory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class MyFactoryFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind; null afterward marks the binding as released.
   */
  private MyFactoryFragment target;

  /**
   * Views that carry a listener are kept in these fields, apart from the fragment's own fields, so
   * unbind can detach each listener, even for views the fragment never stores.
   */
  private View factoryIconView;

  private View openOrCloseView;

  private View rlBusinessAnalysisView;

  private View tvRightUpdateView;

  private View tvGoShopMallView;

  private View rlMyRightView;

  private View llInviteView;

  @UiThread
  public MyFactoryFragment_ViewBinding(final MyFactoryFragment target, View source) {
    this.target = target;

    View view;
    target.gvFuction = Utils.findRequiredViewAsType(source, R.id.gv_fuction, "field 'gvFuction'", GridView.class);
    target.rcyFuction = Utils.findRequiredViewAsType(source, R.id.rcy_fuction, "field 'rcyFuction'", RecyclerView.class);
    // Looked up as a plain View first because this view needs both a typed field and a click
    // listener. castView then checks the type, and the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.factory_icon, "field 'factoryIcon' and method 'onViewClicked'");
    target.factoryIcon = Utils.castView(view, R.id.factory_icon, "field 'factoryIcon'", ImageView.class);
    factoryIconView = view;
    // The debouncing listener passes the clicked view through, so the fragment's onViewClicked can
    // tell this view apart from the others that share the handler by checking the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.factoryName = Utils.findRequiredViewAsType(source, R.id.factory_name, "field 'factoryName'", TextView.class);
    target.certificationMark = Utils.findRequiredViewAsType(source, R.id.certification_mark, "field 'certificationMark'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.open_or_close, "field 'openOrClose' and method 'onOpenViewClicked'");
    target.openOrClose = Utils.castView(view, R.id.open_or_close, "field 'openOrClose'", TextView.class);
    openOrCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onOpenViewClicked takes no argument, so the clicked view is dropped here.
        target.onOpenViewClicked();
      }
    });
    target.totalCollectMoney = Utils.findRequiredViewAsType(source, R.id.total_collect_money, "field 'totalCollectMoney'", TextView.class);
    target.tv_have_collect_money = Utils.findRequiredViewAsType(source, R.id.tv_have_collect_money, "field 'tv_have_collect_money'", TextView.class);
    target.tv_promote_benifet = Utils.findRequiredViewAsType(source, R.id.tv_promote_benifet, "field 'tv_promote_benifet'", TextView.class);
    target.realNameAuthStatus = Utils.findRequiredViewAsType(source, R.id.real_name_auth_status, "field 'realNameAuthStatus'", TextView.class);
    target.tv_my_right_type_name = Utils.findRequiredViewAsType(source, R.id.tv_my_right_type_name, "field 'tv_my_right_type_name'", TextView.class);
    target.tv_right_status_label = Utils.findRequiredViewAsType(source, R.id.tv_right_status_label, "field 'tv_right_status_label'", TextView.class);
    target.tv_buy_shop_mall_title = Utils.findRequiredViewAsType(source, R.id.tv_buy_shop_mall_title, "field 'tv_buy_shop_mall_title'", TextView.class);
    target.tv_buy_shop_mall_des = Utils.findRequiredViewAsType(source, R.id.tv_buy_shop_mall_des, "field 'tv_buy_shop_mall_des'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    // Same pattern as the icon: a typed field plus a listener that routes to the shared
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_business_analysis, "field 'rl_business_analysis' and method 'onViewClicked'");
    target.rl_business_analysis = Utils.castView(view, R.id.rl_business_analysis, "field 'rl_business_analysis'", RelativeLayout.class);
    rlBusinessAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_danger_title = Utils.findRequiredViewAsType(source, R.id.tv_danger_title, "field 'tv_danger_title'", TextView.class);
    target.tv_danger_des = Utils.findRequiredViewAsType(source, R.id.tv_danger_des, "field 'tv_danger_des'", TextView.class);
    target.tv_go_danger = Utils.findRequiredViewAsType(source, R.id.tv_go_danger, "field 'tv_go_danger'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // From here on the views have only a click handler and no fragment field, so this binding's
    // own field holds the only reference to each of them.
    view = Utils.findRequiredView(source, R.id.tv_right_update, "method 'onViewClicked'");
    tvRightUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_shop_mall, "method 'onViewClicked'");
    tvGoShopMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_right, "method 'onViewClicked'");
    rlMyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'onInviteViewClicked'");
    llInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Like the open/close toggle, the invite handler takes no view argument.
        target.onInviteViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before any clearing makes a second call fail
    // at once with the exception below, instead of touching views that are already released.
    MyFactoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor filled, so the fragment no longer holds on to the view
    // tree once its views are gone.
    target.gvFuction = null;
    target.rcyFuction = null;
    target.factoryIcon = null;
    target.factoryName = null;
    target.certificationMark = null;
    target.openOrClose = null;
    target.totalCollectMoney = null;
    target.tv_have_collect_money = null;
    target.tv_promote_benifet = null;
    target.realNameAuthStatus = null;
    target.tv_my_right_type_name = null;
    target.tv_right_status_label = null;
    target.tv_buy_shop_mall_title = null;
    target.tv_buy_shop_mall_des = null;
    target.llLoading = null;
    target.rl_business_analysis = null;
    target.tv_danger_title = null;
    target.tv_danger_des = null;
    target.tv_go_danger = null;
    target.swipeLayout = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding cannot call back into a fragment that was unbound.
    factoryIconView.setOnClickListener(null);
    factoryIconView = null;
    openOrCloseView.setOnClickListener(null);
    openOrCloseView = null;
    rlBusinessAnalysisView.setOnClickListener(null);
    rlBusinessAnalysisView = null;
    tvRightUpdateView.setOnClickListener(null);
    tvRightUpdateView = null;
    tvGoShopMallView.setOnClickListener(null);
    tvGoShopMallView = null;
    rlMyRightView.setOnClickListener(null);
    rlMyRightView = null;
    llInviteView.setOnClickListener(null);
    llInviteView = null;
  }
}
