/*
 * Connects the search category activity to its layout. The constructor looks up each view by id,
 * stores it in the activity's fields, and hooks six clickable views to the activity's
 * onViewClicked through debouncing listeners. The binding keeps its own references to those
 * clickable views, so unbind can detach their listeners and clear every field. After that, the
 * binding cannot be used again.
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

public class SearchCagegoryGlassCircleActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and a second unbind detects this.
   */
  private SearchCagegoryGlassCircleActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the last three ids have no matching field
   * on the activity.
   */
  private View tvRightView;
  private View etSearchContentView;
  private View rlSearchView;
  private View llSelectThreeCategoryView;
  private View llFilterSelectView;
  private View flPublishCircleView;

  @UiThread
  public SearchCagegoryGlassCircleActivity_ViewBinding(SearchCagegoryGlassCircleActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCagegoryGlassCircleActivity_ViewBinding(final SearchCagegoryGlassCircleActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has the wrong type, instead of leaving the field null.
    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    target.rcv_search_history = Utils.findRequiredViewAsType(source, R.id.rcv_search_history, "field 'rcv_search_history'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    View view;
    // Views that are both fields and click targets are found once, then cast and stored, so the
    // same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search_content, "field 'et_search_content' and method 'onViewClicked'");
    target.et_search_content = Utils.castView(view, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    etSearchContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_select_category = Utils.findRequiredViewAsType(source, R.id.ll_select_category, "field 'll_select_category'", LinearLayout.class);
    target.status_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'status_view'", StatusBarHeightView.class);
    target.rl_search_history = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rl_search_history'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'onViewClicked'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id and the next two are only click targets; each view is kept in this binding for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_select_three_category, "method 'onViewClicked'");
    llSelectThreeCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter_select, "method 'onViewClicked'");
    llFilterSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_publish_circle, "method 'onViewClicked'");
    flPublishCircleView = view;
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
    SearchCagegoryGlassCircleActivity target = this.target;
    // Clearing target first makes any later call throw here.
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
    target.rl_search = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    etSearchContentView.setOnClickListener(null);
    etSearchContentView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    llSelectThreeCategoryView.setOnClickListener(null);
    llSelectThreeCategoryView = null;
    llFilterSelectView.setOnClickListener(null);
    llFilterSelectView = null;
    flPublishCircleView.setOnClickListener(null);
    flPublishCircleView = null;
  }
}
