/*
 * Connects SearchRepairManActivity's annotated view fields and its onViewClicked handler for
 * ButterKnife. The constructor looks up each view under the given root and assigns it to the
 * activity. For four views it also attaches a debouncing listener that forwards to onViewClicked,
 * and keeps those views in fields so unbind can detach them. unbind may run only once: it clears
 * the activity's fields and listeners, and a second call throws.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;
import com.torlerio.factory.view.StatusBarHeightView;

public class SearchRepairManActivity_ViewBinding implements Unbinder {
  private SearchRepairManActivity target;

  /**
   * Each of these four fields keeps a clickable view so unbind can remove its listener later.
   */
  private View view7f0805ba;

  private View view7f0805fa;

  private View view7f0801d4;

  private View view7f0802a2;

  @UiThread
  public SearchRepairManActivity_ViewBinding(SearchRepairManActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchRepairManActivity_ViewBinding(final SearchRepairManActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent or the view has another type, naming the
    // field in the message.
    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    target.rcv_search_history = Utils.findRequiredViewAsType(source, R.id.rcv_search_history, "field 'rcv_search_history'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // tv_right is both a field and a click source, so it is found once, cast, then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view7f0805ba = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession before
    // forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search_content, "field 'et_search_content' and method 'onViewClicked'");
    target.et_search_content = Utils.castView(view, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    view7f0802a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.status_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'status_view'", StatusBarHeightView.class);
    target.rl_search_history = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rl_search_history'", RelativeLayout.class);
    target.tv_alert_dot = Utils.findRequiredViewAsType(source, R.id.tv_alert_dot, "field 'tv_alert_dot'", TextView.class);
    // The shop-cart and customer-service views are looked up only for clicks and are not stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.ll_shop_cart, "method 'onViewClicked'");
    view7f0805fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_customer_service, "method 'onViewClicked'");
    view7f0801d4 = view;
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
    SearchRepairManActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_list = null;
    target.rcv_search_history = null;
    target.srlRefreshLayout = null;
    target.back = null;
    target.tv_right = null;
    target.et_search_content = null;
    target.status_view = null;
    target.rl_search_history = null;
    target.tv_alert_dot = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    view7f0805ba.setOnClickListener(null);
    view7f0805ba = null;
    view7f0802a2.setOnClickListener(null);
    view7f0802a2 = null;
    view7f0805fa.setOnClickListener(null);
    view7f0805fa = null;
    view7f0801d4.setOnClickListener(null);
    view7f0801d4 = null;
  }
}
