/*
 * Attaches OrderManagementFragment's tabLayout and vpOrder fields to views found in the given
 * source view, and forwards debounced clicks on ll_create_order to onClickViewed. unbind clears
 * those fields and the click listener, and may run only once.
 */
package com.torlerio.factory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class OrderManagementFragment_ViewBinding implements Unbinder {
  private OrderManagementFragment target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View view2131296965;

  @UiThread
  public OrderManagementFragment_ViewBinding(final OrderManagementFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_create_order, "method 'onClickViewed'");
    view2131296965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManagementFragment target = this.target;
    // Calling unbind again throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpOrder = null;

    view2131296965.setOnClickListener(null);
    view2131296965 = null;
  }
}
