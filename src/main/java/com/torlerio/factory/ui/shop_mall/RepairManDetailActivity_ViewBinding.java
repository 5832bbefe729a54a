/*
 * Wires the detail screen's views into fields of a RepairManDetailActivity and hooks three of them
 * to its onViewClicked handler. The constructor looks up each required view by id under a root
 * view and casts it to the field's type. For the collect, contact and back views it also keeps the
 * view and sets a debounced click listener. unbind reverses this: it nulls every field on the
 * activity, detaches the three listeners and drops its own references, so it may run only once per
 * binding.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;
import com.torlerio.factory.view.ImageCycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RepairManDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private RepairManDetailActivity target;

  /**
   * Contact view, kept so unbind can clear its listener.
   */
  private View view7f090113;

  /**
   * Collect view, kept for the same reason.
   */
  private View view7f09040a;

  /**
   * Back view; the activity has no field for it, so this is the only reference to it the binding
   * holds.
   */
  private View view7f09011a;

  @UiThread
  public RepairManDetailActivity_ViewBinding(RepairManDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairManDetailActivity_ViewBinding(final RepairManDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", ImageCycleView.class);
    // The view is looked up untyped first because the same instance is both cast into the field
    // and given a listener below.
    view = Utils.findRequiredView(source, R.id.ll_collect_goods, "field 'll_collect_goods' and method 'onViewClicked'");
    target.ll_collect_goods = Utils.castView(view, R.id.ll_collect_goods, "field 'll_collect_goods'", LinearLayout.class);
    view7f09040a = view;
    // The debouncing listener drops a tap that follows another too quickly, so a fast double tap
    // calls onViewClicked once; the activity tells the three views apart by the id of the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_collect_goods = Utils.findRequiredViewAsType(source, R.id.iv_collect_goods, "field 'iv_collect_goods'", ImageView.class);
    target.tv_collect_status = Utils.findRequiredViewAsType(source, R.id.tv_collect_status, "field 'tv_collect_status'", TextView.class);
    target.tv_service_range = Utils.findRequiredViewAsType(source, R.id.tv_service_range, "field 'tv_service_range'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_name_two = Utils.findRequiredViewAsType(source, R.id.tv_user_name_two, "field 'tv_user_name_two'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_contact_maintainer, "field 'll_contact_maintainer' and method 'onViewClicked'");
    target.ll_contact_maintainer = Utils.castView(view, R.id.ll_contact_maintainer, "field 'll_contact_maintainer'", LinearLayout.class);
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    // Back gets a listener but no field, so it is the one clickable view left out of the field
    // clearing in unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f09011a = view;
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
    RepairManDetailActivity target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.srlRefreshLayout = null;
    target.nestedScrollView = null;
    target.mAdView = null;
    target.ll_collect_goods = null;
    target.iv_collect_goods = null;
    target.tv_collect_status = null;
    target.tv_service_range = null;
    target.tv_user_name = null;
    target.tv_user_name_two = null;
    target.tv_phone = null;
    target.ll_contact_maintainer = null;
    target.mWebView = null;
    target.mProgressbar = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listener objects.
    view7f09040a.setOnClickListener(null);
    view7f09040a = null;
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
  }
}
