/*
 * Wires a search-product screen to its layout: the constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches click listeners. Every listener forwards to the
 * same onViewClicked handler on the activity, passing the clicked view. References to the
 * clickable views are kept in this object so that unbind can later clear the activity's fields and
 * detach every listener. A binding is meant to be created once, after the layout is in place, and
 * unbound once.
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
 * Holds the bound activity plus one field for each view that was given a click listener, because
 * unbind needs those views again to detach their listeners.
 */
public class SearchProductActivity2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here means the bindings were
   * already released.
   */
  private SearchProductActivity2 target;

  /**
   * Kept only so unbind can remove the tv_right listener; the other view fields below do the same
   * for their own ids.
   */
  private View view2131298716;

  private View view2131296576;

  private View view2131297110;

  private View view2131296994;

  private View view2131297122;

  private View view2131296959;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set or
   * the required lookups below fail.
   */
  @UiThread
  public SearchProductActivity2_ViewBinding(SearchProductActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchProductActivity2_ViewBinding(final SearchProductActivity2 target, View source) {
    // Stored first because unbind reads this reference to find which activity's fields to clear.
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, and the quoted text names the field in that error, so the layout must keep every id
    // used here.
    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    target.rcv_search_history = Utils.findRequiredViewAsType(source, R.id.rcv_search_history, "field 'rcv_search_history'", RecyclerView.class);
    // The layout id is swipeLayout while the activity field is srlRefreshLayout; renaming either
    // side must keep this pairing.
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // Looked up once as a plain View and then cast, so the same instance serves as both the
    // activity field and the click source.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131298716 = view;
    // The debouncing listener suppresses rapid repeated clicks; since every listener calls the
    // same handler, onViewClicked must tell views apart by the View it receives.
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
    // Bound only for clicks: the activity gets no field for this view, so the reference below is
    // the only one this binding keeps.
    view = Utils.findRequiredView(source, R.id.ll_select_three_category, "method 'onViewClicked'");
    view2131297110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter_select, "method 'onViewClicked'");
    view2131296994 = view;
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
    SearchProductActivity2 target = this.target;
    // A second unbind call reaches this check and throws, because the first call nulled the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so any later call fails at the check above instead of
    // running again.
    this.target = null;

    // Dropping these ten references stops the activity from holding on to views after unbinding.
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

    // Each anonymous listener captures the activity, so removing it breaks the path from the view
    // back to the activity; nulling the field afterwards releases the view from this object too.
    view2131298716.setOnClickListener(null);
    view2131298716 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131297110.setOnClickListener(null);
    view2131297110 = null;
    view2131296994.setOnClickListener(null);
    view2131296994 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
  }
}
