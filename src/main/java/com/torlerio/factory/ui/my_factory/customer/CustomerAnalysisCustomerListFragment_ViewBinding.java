/*
 * Connects the fragment's three annotated views, found under the fragment's own root view, and
 * clears them again in unbind, which may run only once.
 */
package com.torlerio.factory.ui.my_factory.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class CustomerAnalysisCustomerListFragment_ViewBinding implements Unbinder {
  private CustomerAnalysisCustomerListFragment target;

  /**
   * There is no single-argument form; the fragment passes in its inflated root view.
   */
  @UiThread
  public CustomerAnalysisCustomerListFragment_ViewBinding(
      CustomerAnalysisCustomerListFragment target, View source) {
    this.target = target;

    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    target.tv_list_alert = Utils.findRequiredViewAsType(source, R.id.tv_list_alert, "field 'tv_list_alert'", TextView.class);
    target.ll_list_alert = Utils.findRequiredViewAsType(source, R.id.ll_list_alert, "field 'll_list_alert'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAnalysisCustomerListFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_list = null;
    target.tv_list_alert = null;
    target.ll_list_alert = null;
  }
}
