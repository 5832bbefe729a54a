/*
 * Connects an OrderListManagementFragment to its layout. The constructor looks up the back,
 * tabLayout and vpOrder views by id, stores them on the fragment, and routes clicks on
 * ll_create_order to onClickViewed. unbind may be called at most once after construction, and it
 * nulls those fields and the stored click view.
 */
package com.torlerio.factory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class OrderListManagementFragment_ViewBinding implements Unbinder {
  private OrderListManagementFragment target;

  /**
   * Held so unbind can detach the click listener it installed.
   */
  private View view2131296965;

  @UiThread
  public OrderListManagementFragment_ViewBinding(final OrderListManagementFragment target,
      View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_create_order, "method 'onClickViewed'");
    view2131296965 = view;
    // Clicks pass through DebouncingOnClickListener, which drops repeat clicks that arrive before
    // the previous one has been handled.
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
    OrderListManagementFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tabLayout = null;
    target.vpOrder = null;

    view2131296965.setOnClickListener(null);
    view2131296965 = null;
  }
}
