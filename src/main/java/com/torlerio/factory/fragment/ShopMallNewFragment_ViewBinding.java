/*
 * Stores fourteen views of the fragment's root in its fields, then attaches debounced click
 * listeners to nine views, all forwarding to the fragment's onViewClicked. Five of these clickable
 * views also fill fields, so each is found once, cast, stored and listened to. unbind clears all
 * nineteen fields, detaches the nine listeners and forgets the views; it may run only once.
 */
package com.torlerio.factory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torlerio.factory.R;
import com.torlerio.factory.view.ImageCycleView;
import com.torlerio.factory.view.StatusBarHeightView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
/**
 * ButterKnife binding of ShopMallNewFragment: its @BindView fields and @OnClick handlers.
 */
public class ShopMallNewFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are gone.
   */
  private ShopMallNewFragment target;

  /**
   * Held only so unbind can detach their listeners.
   */
  private View view_et_search_content;
  private View view_rel_to_search_top;
  private View view_rel_to_search;
  private View view_rel_choose;
  private View view_ll_go_top;
  private View view_ll_address;
  private View view_tv_myorder;
  private View view_rel_svip;
  private View view_et_search_content_top;

  @UiThread
  public ShopMallNewFragment_ViewBinding(final ShopMallNewFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn.
    View view;
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.rcy_category_list = Utils.findRequiredViewAsType(source, R.id.rcy_category_list, "field 'rcy_category_list'", RecyclerView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", ImageCycleView.class);
    // The swipeLayout id feeds srlRefreshLayout.
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.rel_search_top = Utils.findRequiredViewAsType(source, R.id.rel_search_top, "field 'rel_search_top'", RelativeLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_address = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'iv_address'", ImageView.class);
    target.rel_search = Utils.findRequiredViewAsType(source, R.id.rel_search, "field 'rel_search'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.rcy_latest_product_list = Utils.findRequiredViewAsType(source, R.id.rcy_latest_product_list, "field 'rcy_latest_product_list'", RecyclerView.class);
    target.iv_shop_mall_bg = Utils.findRequiredViewAsType(source, R.id.iv_shop_mall_bg, "field 'iv_shop_mall_bg'", ImageView.class);
    target.status_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'status_view'", StatusBarHeightView.class);
    // The description names both the field and the handler, so the error for a missing view
    // mentions both.
    view = Utils.findRequiredView(source, R.id.et_search_content, "field 'et_search_content' and method 'onViewClicked'");
    // castView throws if et_search_content is not an EditText.
    target.et_search_content = Utils.castView(view, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    view_et_search_content = view;
    // ButterKnife's debouncing listener ignores clicks until its re-enable runs on the main
    // thread, so a double tap reaches onViewClicked once; here the listener sits on an EditText.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one method serves all nine views.
        target.onViewClicked(p0);
      }
    });
    // rel_to_search_top only gets a listener; it has no field.
    view = Utils.findRequiredView(source, R.id.rel_to_search_top, "method 'onViewClicked'");
    view_rel_to_search_top = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_to_search, "method 'onViewClicked'");
    view_rel_to_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_choose, "method 'onViewClicked'");
    view_rel_choose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_go_top is both a field and a click target, found once and cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_go_top, "field 'll_go_top' and method 'onViewClicked'");
    target.ll_go_top = Utils.castView(view, R.id.ll_go_top, "field 'll_go_top'", LinearLayout.class);
    view_ll_go_top = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_address is click-only; the address text and icon are separate fields.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    view_ll_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_myorder must be a TextView or castView throws.
    view = Utils.findRequiredView(source, R.id.tv_myorder, "field 'tv_myorder' and method 'onViewClicked'");
    target.tv_myorder = Utils.castView(view, R.id.tv_myorder, "field 'tv_myorder'", TextView.class);
    view_tv_myorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rel_svip becomes a RelativeLayout field and a click target.
    view = Utils.findRequiredView(source, R.id.rel_svip, "field 'rel_svip' and method 'onViewClicked'");
    target.rel_svip = Utils.castView(view, R.id.rel_svip, "field 'rel_svip'", RelativeLayout.class);
    view_rel_svip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The top search box is bound like et_search_content: a field plus a listener.
    view = Utils.findRequiredView(source, R.id.et_search_content_top, "field 'et_search_content_top' and method 'onViewClicked'");
    target.et_search_content_top = Utils.castView(view, R.id.et_search_content_top, "field 'et_search_content_top'", EditText.class);
    view_et_search_content_top = view;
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
    // Taken into a local so the field can be cleared first.
    ShopMallNewFragment target = this.target;
    // A second unbind throws here before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen fields are nulled, in a different order from binding but covering the same
    // fields.
    target.appbar = null;
    target.rcy_category_list = null;
    target.mAdView = null;
    target.srlRefreshLayout = null;
    target.rel_search_top = null;
    target.rel_svip = null;
    target.et_search_content_top = null;
    target.tv_address = null;
    target.iv_address = null;
    target.tv_myorder = null;
    target.et_search_content = null;
    target.ll_go_top = null;
    target.rel_search = null;
    target.tabLayout = null;
    target.vpOrder = null;
    target.llLoading = null;
    target.rcy_latest_product_list = null;
    target.iv_shop_mall_bg = null;
    target.status_view = null;

    // Each listener is detached and its reference dropped, so the views no longer reach the
    // fragment through the anonymous listeners.
    view_et_search_content.setOnClickListener(null);
    view_et_search_content = null;

    view_rel_to_search_top.setOnClickListener(null);
    view_rel_to_search_top = null;

    view_rel_to_search.setOnClickListener(null);
    view_rel_to_search = null;

    view_rel_choose.setOnClickListener(null);
    view_rel_choose = null;

    view_ll_go_top.setOnClickListener(null);
    view_ll_go_top = null;

    view_ll_address.setOnClickListener(null);
    view_ll_address = null;

    view_tv_myorder.setOnClickListener(null);
    view_tv_myorder = null;

    view_rel_svip.setOnClickListener(null);
    view_rel_svip = null;

    view_et_search_content_top.setOnClickListener(null);
    view_et_search_content_top = null;
  }
}
