/*
 * Connects the search-product screen's layout to its activity: the constructor finds each required
 * view, assigns it to an activity field, and registers click listeners that all call onViewClicked
 * with the clicked view. Besides the search list, history and refresh views, it binds
 * price-sorting, filter and supplier views. The clickable views are remembered here so unbind can
 * clear the sixteen activity fields and remove all seven listeners. The layout must be set before
 * construction, and unbind may run only once.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
 * Tracks the target activity and every view that received a listener, so unbind can undo exactly
 * what the constructor set up.
 */
public class SearchProductActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind relies on it being null afterwards to reject
   * a second call.
   */
  private SearchProductActivity target;

  /**
   * Retained only for unbind, which removes this view's listener; each of the other view fields
   * below has the same role for a different id.
   */
  private View view2131298716;

  private View view2131296576;

  private View view2131297130;

  private View view2131296994;

  private View view2131297106;

  private View view2131297122;

  private View view2131296959;

  /**
   * Searches from the window's decor view, so this constructor is usable only after the activity's
   * content view has been set.
   */
  @UiThread
  public SearchProductActivity_ViewBinding(SearchProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchProductActivity_ViewBinding(final SearchProductActivity target, View source) {
    // Saved before any lookup; unbind later uses this reference to reset the activity's fields.
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view is of the wrong type, and the
    // quoted description names the field in the error message.
    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    target.rcv_search_history = Utils.findRequiredViewAsType(source, R.id.rcv_search_history, "field 'rcv_search_history'", RecyclerView.class);
    // The layout id swipeLayout feeds the field srlRefreshLayout, so neither name can change
    // alone.
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // One lookup produces both the activity field and the click source, since the cast returns the
    // same view instance.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131298716 = view;
    // Debouncing keeps a burst of taps from firing the handler repeatedly; all seven listeners
    // share onViewClicked, so the handler must branch on the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search_content, "field 'et_search_content' and method 'onViewClicked'");
    target.et_search_content = Utils.castView(view, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_select_category = Utils.findRequiredViewAsType(source, R.id.ll_select_category, "field 'll_select_category'", LinearLayout.class);
    target.status_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'status_view'", StatusBarHeightView.class);
    target.rl_search_history = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rl_search_history'", RelativeLayout.class);
    target.tv_alert_dot = Utils.findRequiredViewAsType(source, R.id.tv_alert_dot, "field 'tv_alert_dot'", TextView.class);
    // The price-sort container is both a field and a click source, letting the activity react to
    // taps and also change the container itself.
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
    target.iv_select_filter = Utils.findRequiredViewAsType(source, R.id.iv_select_filter, "field 'iv_select_filter'", ImageView.class);
    target.tv_filter_txt = Utils.findRequiredViewAsType(source, R.id.tv_filter_txt, "field 'tv_filter_txt'", TextView.class);
    // Fetched without a type check, so the field accepts any View and only the presence of the id
    // is enforced.
    target.view_horizontal_line = Utils.findRequiredView(source, R.id.view_horizontal_line, "field 'view_horizontal_line'");
    target.tv_supplier_name = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tv_supplier_name'", TextView.class);
    // Click-only binding: no activity field receives the filter container, so this object holds
    // the sole reference to it.
    view = Utils.findRequiredView(source, R.id.ll_filter_select, "method 'onViewClicked'");
    view2131296994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Supplier selection is wired for clicks only here, while tv_supplier_name above is bound
    // separately as a field.
    view = Utils.findRequiredView(source, R.id.ll_select_supplier, "method 'onViewClicked'");
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    SearchProductActivity target = this.target;
    // Throws on a repeated unbind, since the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared immediately so a later call fails at the check above rather than repeating the
    // cleanup.
    this.target = null;

    // Resets all sixteen view fields on the activity so it keeps no views once bindings are
    // released.
    target.rcy_list = null;
    target.rcv_search_history = null;
    target.srlRefreshLayout = null;
    target.back = null;
    target.tv_right = null;
    target.et_search_content = null;
    target.ll_select_category = null;
    target.status_view = null;
    target.rl_search_history = null;
    target.tv_alert_dot = null;
    target.ll_sort_product_price = null;
    target.iv_sort_product_price = null;
    target.iv_select_filter = null;
    target.tv_filter_txt = null;
    target.view_horizontal_line = null;
    target.tv_supplier_name = null;

    // Removing each listener drops the captured activity reference held by that view, and nulling
    // the field then lets this object release the view.
    view2131298716.setOnClickListener(null);
    view2131298716 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131297130.setOnClickListener(null);
    view2131297130 = null;
    view2131296994.setOnClickListener(null);
    view2131296994 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
  }
}
