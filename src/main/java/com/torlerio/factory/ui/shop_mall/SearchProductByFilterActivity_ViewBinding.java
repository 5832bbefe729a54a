/*
 * Binds the filtered product-search screen: the constructor finds its list, refresh, title,
 * filter, supplier, price-sort and empty-state views, assigns them to activity fields, and
 * attaches click listeners. All listeners route to the activity's onViewClicked with the clicked
 * view. Views that received listeners are kept in this object so unbind can clear the seventeen
 * activity fields and detach all six listeners. Construction requires the layout to be present
 * already, and unbind must not be called twice.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.torlerio.factory.view.StatusBarHeightView;

/**
 * Keeps the target activity and each view that has a listener, which is the state unbind needs to
 * reverse the bindings.
 */
public class SearchProductByFilterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null state is what makes a second unbind call throw.
   */
  private SearchProductByFilterActivity target;

  /**
   * Held only so unbind can detach the right-icon listener; the remaining view fields serve the
   * same purpose for their own views.
   */
  private View view2131296827;

  private View view2131296994;

  private View view2131297106;

  private View view2131297130;

  private View view2131297122;

  private View view2131296959;

  /**
   * Searches from the decor view, so the activity must have set its content before creating the
   * binding, or the first required lookup throws.
   */
  @UiThread
  public SearchProductByFilterActivity_ViewBinding(SearchProductByFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchProductByFilterActivity_ViewBinding(final SearchProductByFilterActivity target,
      View source) {
    // Recorded first because unbind uses it to find the activity whose fields it clears.
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or the view cannot be cast, and the quoted
    // description appears in that message, so the layout must keep every id used here.
    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    // The layout id swipeLayout is bound to the field srlRefreshLayout, so both names must be kept
    // in step.
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The icon is looked up once and cast, so the activity field and the click source are the same
    // view.
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon' and method 'onViewClicked'");
    target.iv_right_icon = Utils.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
    view2131296827 = view;
    // Debouncing drops rapid repeat taps; because all six listeners call onViewClicked, that
    // handler has to branch on the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_select_filter = Utils.findRequiredViewAsType(source, R.id.iv_select_filter, "field 'iv_select_filter'", ImageView.class);
    target.tv_filter_txt = Utils.findRequiredViewAsType(source, R.id.tv_filter_txt, "field 'tv_filter_txt'", TextView.class);
    target.rl_search_result = Utils.findRequiredViewAsType(source, R.id.rl_search_result, "field 'rl_search_result'", RelativeLayout.class);
    target.tv_empty_alert = Utils.findRequiredViewAsType(source, R.id.tv_empty_alert, "field 'tv_empty_alert'", TextView.class);
    // Unlike the search screens, this one also exposes the filter container as a field, so the
    // activity can change it as well as receive its clicks.
    view = Utils.findRequiredView(source, R.id.ll_filter_select, "field 'll_filter_select' and method 'onViewClicked'");
    target.ll_filter_select = Utils.castView(view, R.id.ll_filter_select, "field 'll_filter_select'", LinearLayout.class);
    view2131296994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The supplier container is likewise both a field and a click source, handled through the same
    // shared handler.
    view = Utils.findRequiredView(source, R.id.ll_select_supplier, "field 'll_select_supplier' and method 'onViewClicked'");
    target.ll_select_supplier = Utils.castView(view, R.id.ll_select_supplier, "field 'll_select_supplier'", LinearLayout.class);
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_supplier_name = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tv_supplier_name'", TextView.class);
    target.status_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'status_view'", StatusBarHeightView.class);
    target.tv_alert_dot = Utils.findRequiredViewAsType(source, R.id.tv_alert_dot, "field 'tv_alert_dot'", TextView.class);
    // Bound without a type check, so any View with this id is accepted.
    target.view_horizontal_line = Utils.findRequiredView(source, R.id.view_horizontal_line, "field 'view_horizontal_line'");
    view = Utils.findRequiredView(source, R.id.ll_sort_product_price, "field 'll_sort_product_price' and method 'onViewClicked'");
    target.ll_sort_product_price = Utils.castView(view, R.id.ll_sort_product_price, "field 'll_sort_product_price'", LinearLayout.class);
    view2131297130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_sort_product_price = Utils.findRequiredViewAsType(source, R.id.iv_sort_product_price, "field 'iv_sort_product_price'", ImageView.class);
    // Click-only binding: the cart container gets no activity field, so this object holds the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.ll_shop_cart, "method 'onViewClicked'");
    view2131297122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_customer_service, "method 'onViewClicked'");
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProductByFilterActivity target = this.target;
    // A repeated unbind throws here, since the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the cleanup so any later call fails fast instead of running the cleanup again.
    this.target = null;

    // Clears all seventeen view fields so the activity no longer holds views after unbinding.
    target.rcy_list = null;
    target.srlRefreshLayout = null;
    target.back = null;
    target.tv_title = null;
    target.iv_right_icon = null;
    target.iv_select_filter = null;
    target.tv_filter_txt = null;
    target.rl_search_result = null;
    target.tv_empty_alert = null;
    target.ll_filter_select = null;
    target.ll_select_supplier = null;
    target.tv_supplier_name = null;
    target.status_view = null;
    target.tv_alert_dot = null;
    target.view_horizontal_line = null;
    target.ll_sort_product_price = null;
    target.iv_sort_product_price = null;

    // Each listener captures the activity, so it is removed before the field is nulled; otherwise
    // the view would keep the activity reachable.
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
    view2131296994.setOnClickListener(null);
    view2131296994 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131297130.setOnClickListener(null);
    view2131297130 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
  }
}
