/*
 * Binds the fragment's list and pull-to-refresh views from the inflated layout by id, failing at
 * once if either is missing or of the wrong type, and clears both fields again on unbind.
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

public class CustomerOrderListFragment_ViewBinding implements Unbinder {
  private CustomerOrderListFragment target;

  @UiThread
  public CustomerOrderListFragment_ViewBinding(CustomerOrderListFragment target, View source) {
    this.target = target;

    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerOrderListFragment target = this.target;
    // The target reference doubles as the bound flag, so a second unbind finds it null and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyList = null;
    target.swipeLayout = null;
  }
}
