/*
 * Binds the fragment's list and refresh views from the inflated layout and clears them on unbind;
 * a missing or wrongly typed view makes binding fail at once.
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

public class CustomerOrderFragment_ViewBinding implements Unbinder {
  private CustomerOrderFragment target;

  @UiThread
  public CustomerOrderFragment_ViewBinding(CustomerOrderFragment target, View source) {
    this.target = target;

    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerOrderFragment target = this.target;
    // A second unbind throws because the first call nulls the target. The fields are cleared so
    // the fragment no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyList = null;
    target.swipeLayout = null;
  }
}
