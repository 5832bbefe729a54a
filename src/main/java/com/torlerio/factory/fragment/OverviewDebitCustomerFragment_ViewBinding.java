/*
 * Finds the rcy_list RecyclerView in the source view and stores it on
 * OverviewDebitCustomerFragment. unbind clears that field once and throws if called again.
 */
package com.torlerio.factory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class OverviewDebitCustomerFragment_ViewBinding implements Unbinder {
  private OverviewDebitCustomerFragment target;

  @UiThread
  public OverviewDebitCustomerFragment_ViewBinding(OverviewDebitCustomerFragment target,
      View source) {
    this.target = target;

    // Throws an exception naming rcyList if the id is missing or the view is not a RecyclerView.
    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverviewDebitCustomerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyList = null;
  }
}
