/*
 * Binds the views of a product detail screen to the fields of a ProductDetailNewActivity and
 * routes clicks on seven of those views to its onViewClicked handler. The constructor looks up
 * each view by resource id under a root view, casts it to the field's type and assigns it to the
 * activity. It also attaches debouncing click listeners and keeps each clicked view in a field of
 * this class. unbind reverses this once: it nulls the activity's view fields and detaches every
 * listener, and a second call throws.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jack.bottompopupwindowview.BottomPopupWindowView;
import com.torlerio.factory.R;
import com.torlerio.factory.view.JDAdverCustomerView;
import com.torlerio.factory.view.JDAdverView;
import com.torlerio.factory.view.StatusBarHeightView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ProductDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind; a null value here is how unbind
   * detects that bindings were already cleared.
   */
  private ProductDetailNewActivity target;

  /**
   * Views that got a click listener are kept here so unbind can remove the listener later, since
   * several of them have no matching field on the activity.
   */
  private View etSearchContentView;

  private View ivBackView;

  private View tvChangeAddressView;

  private View relChatView;

  private View relToSearchView;

  private View llShareView;

  private View askCustomerConstraintView;

  @UiThread
  public ProductDetailNewActivity_ViewBinding(ProductDetailNewActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched;
    // the layout must already be inflated or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailNewActivity_ViewBinding(final ProductDetailNewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description string that names the field, which Butter Knife puts in its
    // error message when the id is absent or the view has the wrong type.
    target.status_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'status_view'", StatusBarHeightView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tv_send_time = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tv_send_time'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.rl_wrapper_container = Utils.findRequiredViewAsType(source, R.id.rl_wrapper_container, "field 'rl_wrapper_container'", RelativeLayout.class);
    target.ll_top_ad_content = Utils.findRequiredViewAsType(source, R.id.ll_top_ad_content, "field 'll_top_ad_content'", LinearLayout.class);
    target.rel_price_bg = Utils.findRequiredViewAsType(source, R.id.rel_price_bg, "field 'rel_price_bg'", RelativeLayout.class);
    target.ll_vip_top = Utils.findRequiredViewAsType(source, R.id.ll_vip_top, "field 'll_vip_top'", LinearLayout.class);
    target.rcv_product_memberprice = Utils.findRequiredViewAsType(source, R.id.rcv_product_memberprice, "field 'rcv_product_memberprice'", RecyclerView.class);
    target.rcv_product_nonmemberprice = Utils.findRequiredViewAsType(source, R.id.rcv_product_nonmemberprice, "field 'rcv_product_nonmemberprice'", RecyclerView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_product_specs = Utils.findRequiredViewAsType(source, R.id.tv_product_specs, "field 'tv_product_specs'", TextView.class);
    target.tv_product_describe = Utils.findRequiredViewAsType(source, R.id.tv_product_describe, "field 'tv_product_describe'", TextView.class);
    target.rel_parameter = Utils.findRequiredViewAsType(source, R.id.rel_parameter, "field 'rel_parameter'", RelativeLayout.class);
    target.rcv_parameter = Utils.findRequiredViewAsType(source, R.id.rcv_parameter, "field 'rcv_parameter'", RecyclerView.class);
    target.ll_other_goods = Utils.findRequiredViewAsType(source, R.id.ll_other_goods, "field 'll_other_goods'", LinearLayout.class);
    target.tv_other_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_other_goods_num, "field 'tv_other_goods_num'", TextView.class);
    target.tfl_other_goods = Utils.findRequiredViewAsType(source, R.id.tfl_other_goods, "field 'tfl_other_goods'", TagFlowLayout.class);
    target.tv_send_address = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'tv_send_address'", TextView.class);
    target.iv_chat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'iv_chat'", ImageView.class);
    target.iv_customer = Utils.findRequiredViewAsType(source, R.id.iv_customer, "field 'iv_customer'", ImageView.class);
    // et_search_content is both a field and a click target, so it is found once as a plain View
    // and then cast; that one instance gets both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.et_search_content, "field 'et_search_content' and method 'onViewClicked'");
    target.et_search_content = Utils.castView(view, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    etSearchContentView = view;
    // Butter Knife's debouncing listener drops a click that comes in while an earlier click is
    // still pending, so fast repeated taps do not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All seven listeners call the same handler, which must tell the source apart by the
        // clicked view, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.jdadver = Utils.findRequiredViewAsType(source, R.id.jdadver, "field 'jdadver'", JDAdverView.class);
    target.jdadver_customer = Utils.findRequiredViewAsType(source, R.id.jdadver_customer, "field 'jdadver_customer'", JDAdverCustomerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_imagevideo_banner, "field 'mViewPager'", ViewPager.class);
    target.bottomPopupWindowView = Utils.findRequiredViewAsType(source, R.id.bottom_popup, "field 'bottomPopupWindowView'", BottomPopupWindowView.class);
    target.unreadMsgCountTv = Utils.findRequiredViewAsType(source, R.id.unread_msg_count_tv, "field 'unreadMsgCountTv'", TextView.class);
    // From here on, each view is bound only for its click, with no activity field, so the field in
    // this class is the only reference kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_address, "method 'onViewClicked'");
    tvChangeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_chat, "method 'onViewClicked'");
    relChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_to_search, "method 'onViewClicked'");
    relToSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_customer_constraint, "method 'onViewClicked'");
    askCustomerConstraintView = view;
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
    // Copies the target to a local and nulls the field before any clearing, so a repeated call
    // sees null and throws instead of running twice.
    ProductDetailNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; any activity code that reads these fields
    // after unbind gets null.
    target.status_view = null;
    target.srlRefreshLayout = null;
    target.mWebView = null;
    target.nestedScrollView = null;
    target.tv_send_time = null;
    target.iv_more = null;
    target.rl_wrapper_container = null;
    target.ll_top_ad_content = null;
    target.rel_price_bg = null;
    target.ll_vip_top = null;
    target.rcv_product_memberprice = null;
    target.rcv_product_nonmemberprice = null;
    target.tv_product_name = null;
    target.tv_product_specs = null;
    target.tv_product_describe = null;
    target.rel_parameter = null;
    target.rcv_parameter = null;
    target.ll_other_goods = null;
    target.tv_other_goods_num = null;
    target.tfl_other_goods = null;
    target.tv_send_address = null;
    target.iv_chat = null;
    target.iv_customer = null;
    target.et_search_content = null;
    target.tv_search = null;
    target.jdadver = null;
    target.jdadver_customer = null;
    target.mViewPager = null;
    target.bottomPopupWindowView = null;
    target.unreadMsgCountTv = null;

    // Removing the listeners is required even though this.target is already null: each anonymous
    // listener captured the final constructor parameter target and would keep calling
    // onViewClicked on it.
    etSearchContentView.setOnClickListener(null);
    // Nulling each stored view after detaching its listener lets this object drop its view
    // references too; the order matters because the listener call needs the reference.
    etSearchContentView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvChangeAddressView.setOnClickListener(null);
    tvChangeAddressView = null;
    relChatView.setOnClickListener(null);
    relChatView = null;
    relToSearchView.setOnClickListener(null);
    relToSearchView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    askCustomerConstraintView.setOnClickListener(null);
    askCustomerConstraintView = null;
  }
}
