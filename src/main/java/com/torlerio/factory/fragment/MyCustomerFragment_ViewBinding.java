/*
 * Binds rcyCustomer and swipeLayout to their views in the inflated layout by id and nulls both on
 * unbind; findRequiredViewAsType throws if either view is missing or of another type.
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

public class MyCustomerFragment_ViewBinding implements Unbinder {
  private MyCustomerFragment target;

  @UiThread
  public MyCustomerFragment_ViewBinding(MyCustomerFragment target, View source) {
    this.target = target;


    target.rcyCustomer = Utils.findRequiredViewAsType(source, R.id.rcy_customer, "field 'rcyCustomer'", RecyclerView.class);

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    MyCustomerFragment target = this.target;
    // Target is cleared first, so a second unbind throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.rcyCustomer = null;

    target.swipeLayout = null;

  }
}
