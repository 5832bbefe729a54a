/*
 * Binds the product detail screen's views to fields of ProductDetailActivity and routes taps on
 * twelve views to the activity's single onViewClicked handler, using ButterKnife's Unbinder
 * contract. The two-argument constructor does all the work. It looks up each required view under a
 * root view, stores it in the activity, and for clickable views keeps a private reference so the
 * listener can be removed later. The binding must be built on the UI thread after the activity's
 * layout is inflated, because every lookup is required. unbind() reverses everything and may run
 * only once.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;
import com.torlerio.factory.library.jiaoziplayer.CustomJzvd.JzvdStdVolume;
import com.torlerio.factory.view.AutoPollRecyclerView;
import com.torlerio.factory.view.ImageVideoCycleView;
import com.torlerio.factory.view.StatusBarHeightView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the activity plus one reference per clickable view. unbind() needs those references
 * because five of the clickable views have no field on the activity to reach them through.
 */
public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). Null afterwards, which is how a second unbind() is
   * detected.
   */
  private ProductDetailActivity target;

  /**
   * Each of these twelve fields is the exact view that received a click listener. It stays set
   * only so unbind() can detach that listener.
   */
  private View llStartPlayView;
  private View llVideoCloseView;
  private View llCollectGoodsView;
  private View ivMoreView;
  private View llBuyCompanyHeaderView;
  private View llJoinVipMemberView;
  private View llGoShopCartView;
  private View ivBackView;
  private View tvAddShopCartView;
  private View tvImmediateBuyView;
  private View llCustomerServicePhoneView;
  private View llShowSelectSpecView;

  /**
   * Convenience form that searches the whole window. It only works after setContentView, since
   * before that the decor view lacks these ids and the first required lookup throws.
   */
  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs lookups in a fixed sequence and fails fast on the first id that is absent or of the wrong
   * class. Fields assigned before that point stay set on the activity.
   */
  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    // The quoted description only feeds the exception message. A layout without R.id.status_view
    // throws IllegalStateException mentioning "field 'status_view'", naming the broken binding
    // rather than just an id.
    target.status_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'status_view'", StatusBarHeightView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rcy_spec_list = Utils.findRequiredViewAsType(source, R.id.rcy_spec_list, "field 'rcy_spec_list'", RecyclerView.class);
    target.rcy_company_list = Utils.findRequiredViewAsType(source, R.id.rcy_company_list, "field 'rcy_company_list'", AutoPollRecyclerView.class);
    // SmartRefreshLayout comes from a third-party library. If the layout declares a different
    // class under this id, the type check throws rather than assigning a mismatched view.
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source,
        R.id.srl_refresh_layout, "field 'srlRefreshLayout'",
        SmartRefreshLayout.class);
    // The web view, progress bar and scroll container are bound here only. Any loading or
    // scrolling behaviour lives in the activity.
    target.mWebView = Utils.findRequiredViewAsType(source,
        R.id.webView, "field 'mWebView'", WebView.class);
    target.progressbar = Utils.findRequiredViewAsType(source,
        R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source,
        R.id.nestedScrollView, "field 'nestedScrollView'",
        NestedScrollView.class);
    target.mAdView = Utils.findRequiredViewAsType(source,
        R.id.ad_view, "field 'mAdView'", ImageVideoCycleView.class);
    // A single scratch variable is reused for each clickable view. It is reassigned before every
    // use, so its previous value never leaks into the next binding.
    View view;
    // For views that are both a field and a click target, the lookup and the type check are split.
    // This lets one lookup serve both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_start_play, "field 'll_start_play' and method 'onViewClicked'");
    // castView checks the already-found view against LinearLayout. A wrong layout type throws
    // here, after the lookup succeeded but before any listener is attached.
    target.ll_start_play = Utils.castView(view, R.id.ll_start_play, "field 'll_start_play'", LinearLayout.class);
    llStartPlayView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. A second tap on
    // any of these views is dropped until the main thread re-enables it. This prevents, for
    // example, add-to-cart and buy both firing from one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view itself, so onViewClicked must tell sources
        // apart by the view's id. All twelve handlers are identical apart from the view they are
        // attached to.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video_close, "field 'll_video_close' and method 'onViewClicked'");
    target.ll_video_close = Utils.castView(view, R.id.ll_video_close, "field 'll_video_close'", LinearLayout.class);
    llVideoCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price, unit, name and supplier views below are display-only. They get no listener and
    // are tracked only through the activity's fields.
    target.ll_activity_product = Utils.findRequiredViewAsType(source, R.id.ll_activity_product, "field 'll_activity_product'", LinearLayout.class);
    target.tv_activity_price = Utils.findRequiredViewAsType(source, R.id.tv_activity_price, "field 'tv_activity_price'", TextView.class);
    target.tv_activity_unit = Utils.findRequiredViewAsType(source, R.id.tv_activity_unit, "field 'tv_activity_unit'", TextView.class);
    target.tv_act_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_act_origin_price, "field 'tv_act_origin_price'", TextView.class);
    target.tv_act_origin_unit = Utils.findRequiredViewAsType(source, R.id.tv_act_origin_unit, "field 'tv_act_origin_unit'", TextView.class);
    target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
    target.tv_origin_unit = Utils.findRequiredViewAsType(source, R.id.tv_origin_unit, "field 'tv_origin_unit'", TextView.class);
    target.ll_origin_price = Utils.findRequiredViewAsType(source, R.id.ll_origin_price, "field 'll_origin_price'", LinearLayout.class);
    target.tv_start_buy_count = Utils.findRequiredViewAsType(source, R.id.tv_start_buy_count, "field 'tv_start_buy_count'", TextView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.tv_supply_name = Utils.findRequiredViewAsType(source, R.id.tv_supply_name, "field 'tv_supply_name'", TextView.class);
    target.tv_send_time = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tv_send_time'", TextView.class);
    // Collect, more, buyer-company header, join-member and cart views follow the same pattern.
    // They are stored on the activity and also wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_collect_goods, "field 'll_collect_goods' and method 'onViewClicked'");
    target.ll_collect_goods = Utils.castView(view, R.id.ll_collect_goods, "field 'll_collect_goods'", LinearLayout.class);
    llCollectGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_collect_goods = Utils.findRequiredViewAsType(source, R.id.iv_collect_goods, "field 'iv_collect_goods'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onViewClicked'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_company_count = Utils.findRequiredViewAsType(source, R.id.tv_company_count, "field 'tv_company_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_buy_company_header, "field 'll_buy_company_header' and method 'onViewClicked'");
    target.ll_buy_company_header = Utils.castView(view, R.id.ll_buy_company_header, "field 'll_buy_company_header'", LinearLayout.class);
    llBuyCompanyHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_buy_company_header_container = Utils.findRequiredViewAsType(source, R.id.ll_buy_company_header_container, "field 'll_buy_company_header_container'", LinearLayout.class);
    target.iv_activity_image_bg = Utils.findRequiredViewAsType(source, R.id.iv_activity_image_bg, "field 'iv_activity_image_bg'", ImageView.class);
    target.ll_start_make_ammount = Utils.findRequiredViewAsType(source, R.id.ll_start_make_ammount, "field 'll_start_make_ammount'", LinearLayout.class);
    target.tv_collect_status = Utils.findRequiredViewAsType(source, R.id.tv_collect_status, "field 'tv_collect_status'", TextView.class);
    target.iv_product_detail_load_bg = Utils.findRequiredViewAsType(source, R.id.iv_product_detail_load_bg, "field 'iv_product_detail_load_bg'", ImageView.class);
    target.rl_market_price = Utils.findRequiredViewAsType(source, R.id.rl_market_price, "field 'rl_market_price'", RelativeLayout.class);
    target.tv_market_price = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tv_market_price'", TextView.class);
    target.tv_market_unit = Utils.findRequiredViewAsType(source, R.id.tv_market_unit, "field 'tv_market_unit'", TextView.class);
    target.tv_vip_price = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tv_vip_price'", TextView.class);
    target.ll_vip_price = Utils.findRequiredViewAsType(source, R.id.ll_vip_price, "field 'll_vip_price'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_join_vip_member, "field 'll_join_vip_member' and method 'onViewClicked'");
    target.ll_join_vip_member = Utils.castView(view, R.id.ll_join_vip_member, "field 'll_join_vip_member'", LinearLayout.class);
    llJoinVipMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_factory_name = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tv_factory_name'", TextView.class);
    // The video player is a custom volume-aware player class from the app's own library package.
    // Its id is videoplayer while the field is jzvdStd, so id and field names differ here.
    target.jzvdStd = Utils.findRequiredViewAsType(source,
        R.id.videoplayer, "field 'jzvdStd'", JzvdStdVolume.class);
    target.tv_ad_page_count = Utils.findRequiredViewAsType(source,
        R.id.tv_ad_page_count, "field 'tv_ad_page_count'", TextView.class);
    target.tv_vip_status_alert = Utils.findRequiredViewAsType(source, R.id.tv_vip_status_alert, "field 'tv_vip_status_alert'", TextView.class);
    target.tv_alert_dot = Utils.findRequiredViewAsType(source, R.id.tv_alert_dot, "field 'tv_alert_dot'", TextView.class);
    target.rl_shop_cart_container = Utils.findRequiredViewAsType(source, R.id.rl_shop_cart_container, "field 'rl_shop_cart_container'", RelativeLayout.class);
    target.iv_product_detail_image = Utils.findRequiredViewAsType(source, R.id.iv_product_detail_image, "field 'iv_product_detail_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_go_shop_cart, "field 'll_go_shop_cart' and method 'onViewClicked'");
    target.ll_go_shop_cart = Utils.castView(view, R.id.ll_go_shop_cart, "field 'll_go_shop_cart'", LinearLayout.class);
    llGoShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_wrapper_container = Utils.findRequiredViewAsType(source, R.id.rl_wrapper_container, "field 'rl_wrapper_container'", RelativeLayout.class);
    // The rl_bottom_layout field is typed LinearLayout even though its siblings with the same
    // prefix are RelativeLayout. The check accepts only what the layout really declares under that
    // id.
    target.rl_bottom_layout = Utils.findRequiredViewAsType(source, R.id.rl_bottom_layout, "field 'rl_bottom_layout'", LinearLayout.class);
    target.ll_top_title = Utils.findRequiredViewAsType(source, R.id.ll_top_title, "field 'll_top_title'", LinearLayout.class);
    // From here on, the views are click targets with no activity field. The message mentions only
    // the method, and these private references are the only handle unbind() has on them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_shop_cart, "method 'onViewClicked'");
    tvAddShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Immediate buy shares the same handler and debounce flag as add-to-cart above. A
    // near-simultaneous tap on both runs only the first.
    view = Utils.findRequiredView(source, R.id.tv_immediate_buy, "method 'onViewClicked'");
    tvImmediateBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_service_phone, "method 'onViewClicked'");
    llCustomerServicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last required lookup. Once the constructor returns without throwing, every field
    // and all twelve listeners are in place.
    view = Utils.findRequiredView(source, R.id.ll_show_select_spec, "method 'onViewClicked'");
    llShowSelectSpecView = view;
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
    // The target is read into a local before the instance field is cleared, so the rest of the
    // method can still reach the activity.
    ProductDetailActivity target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field reset, so a call that re-enters midway sees the
    // bindings as already cleared.
    this.target = null;

    // Nulling every view field stops the activity from holding the view tree after unbinding. Code
    // that reads these fields afterwards gets null, not a stale view.
    target.status_view = null;
    target.tv_title = null;
    target.rcy_spec_list = null;
    target.rcy_company_list = null;
    target.srlRefreshLayout = null;
    target.mWebView = null;
    target.progressbar = null;
    target.nestedScrollView = null;
    target.mAdView = null;
    target.ll_start_play = null;
    target.ll_video_close = null;
    target.ll_activity_product = null;
    target.tv_activity_price = null;
    target.tv_activity_unit = null;
    target.tv_act_origin_price = null;
    target.tv_act_origin_unit = null;
    target.tv_origin_price = null;
    target.tv_origin_unit = null;
    target.ll_origin_price = null;
    target.tv_start_buy_count = null;
    target.tv_product_name = null;
    target.tv_device_name = null;
    target.tv_supply_name = null;
    target.tv_send_time = null;
    target.ll_collect_goods = null;
    target.iv_collect_goods = null;
    target.iv_more = null;
    target.tv_company_count = null;
    target.ll_buy_company_header = null;
    target.ll_buy_company_header_container = null;
    target.iv_activity_image_bg = null;
    target.ll_start_make_ammount = null;
    target.tv_collect_status = null;
    target.iv_product_detail_load_bg = null;
    target.rl_market_price = null;
    target.tv_market_price = null;
    target.tv_market_unit = null;
    target.tv_vip_price = null;
    target.ll_vip_price = null;
    target.ll_join_vip_member = null;
    target.tv_factory_name = null;
    target.jzvdStd = null;
    target.tv_ad_page_count = null;
    target.tv_vip_status_alert = null;
    target.tv_alert_dot = null;
    target.rl_shop_cart_container = null;
    target.iv_product_detail_image = null;
    target.ll_go_shop_cart = null;
    target.rl_wrapper_container = null;
    target.rl_bottom_layout = null;
    target.ll_top_title = null;

    // Every anonymous listener captured the final target. Removing the listeners cuts each view's
    // path back to the activity, even for views kept alive elsewhere.
    llStartPlayView.setOnClickListener(null);
    llStartPlayView = null;
    llVideoCloseView.setOnClickListener(null);
    llVideoCloseView = null;
    llCollectGoodsView.setOnClickListener(null);
    llCollectGoodsView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    llBuyCompanyHeaderView.setOnClickListener(null);
    llBuyCompanyHeaderView = null;
    llJoinVipMemberView.setOnClickListener(null);
    llJoinVipMemberView = null;
    llGoShopCartView.setOnClickListener(null);
    llGoShopCartView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddShopCartView.setOnClickListener(null);
    tvAddShopCartView = null;
    tvImmediateBuyView.setOnClickListener(null);
    tvImmediateBuyView = null;
    llCustomerServicePhoneView.setOnClickListener(null);
    llCustomerServicePhoneView = null;
    // The twelve listener removals mirror the twelve bindings one to one. A clickable view added
    // to the constructor needs a matching pair of lines here.
    llShowSelectSpecView.setOnClickListener(null);
    llShowSelectSpecView = null;
  }
}
