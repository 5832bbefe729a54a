/*
 * Connects the fragment's rcyList and swipeLayout fields to the rcy_list and swipeLayout views in
 * the inflated layout, and clears both fields again on unbind. Both lookups throw if a view is
 * missing from the layout or has the wrong type, so the layout has to contain each id.
 */
package com.torlerio.factory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class SearchOrderListFragment_ViewBinding implements Unbinder {
  private SearchOrderListFragment target;

  @UiThread
  public SearchOrderListFragment_ViewBinding(SearchOrderListFragment target, View source) {
    this.target = target;

    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrderListFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyList = null;
    target.swipeLayout = null;
  }
}
