/*
 * Binds SearchGlassCircleActivity's views and clicks. The constructor looks up each required view
 * by id in the given root, stores it into the activity's fields, and sends clicks from five views
 * to onViewClicked through debouncing listeners. unbind reverses this: it clears the fields,
 * detaches the listeners and can run only once. The one-argument form searches the window's decor
 * view, so the content view must already be set.
 */
package com.torlerio.factory.ui.glass_circle;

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

public class SearchGlassCircleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  private SearchGlassCircleActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners.
   */
  private View view7f090053;

  private View view7f090150;

  private View view7f090483;

  private View view7f090137;

  private View view7f0900c7;

  @UiThread
  public SearchGlassCircleActivity_ViewBinding(SearchGlassCircleActivity target) {
    // Uses the whole window as the root, so every required id must already be inflated; a missing
    // view makes the lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGlassCircleActivity_ViewBinding(final SearchGlassCircleActivity target,
      View source) {
    this.target = target;

    View view;
    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    target.rcv_search_history = Utils.findRequiredViewAsType(source, R.id.rcv_search_history, "field 'rcv_search_history'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // tv_right is both a field and a click source, so it is found once and then cast; castView
    // fails if the view has a different type.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view7f090483 = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search_content, "field 'et_search_content' and method 'onViewClicked'");
    target.et_search_content = Utils.castView(view, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    view7f090137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_select_category = Utils.findRequiredViewAsType(source, R.id.ll_select_category, "field 'll_select_category'", LinearLayout.class);
    target.status_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'status_view'", StatusBarHeightView.class);
    target.rl_search_history = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rl_search_history'", RelativeLayout.class);
    // The next three views are bound for clicks only; they are held here, not in the activity.
    view = Utils.findRequiredView(source, R.id.ll_select_three_category, "method 'onViewClicked'");
    view7f090150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter_select, "method 'onViewClicked'");
    view7f090053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_publish_circle, "method 'onViewClicked'");
    view7f0900c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first, so a repeated call throws. It then nulls the activity's fields and
   * removes each click listener, so the views no longer call back into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchGlassCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_list = null;
    target.rcv_search_history = null;
    target.srlRefreshLayout = null;
    target.back = null;
    target.tv_right = null;
    target.et_search_content = null;
    target.ll_select_category = null;
    target.status_view = null;
    target.rl_search_history = null;

    view7f090483.setOnClickListener(null);
    view7f090483 = null;
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
    view7f090150.setOnClickListener(null);
    view7f090150 = null;
    view7f090053.setOnClickListener(null);
    view7f090053 = null;
    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
  }
}
