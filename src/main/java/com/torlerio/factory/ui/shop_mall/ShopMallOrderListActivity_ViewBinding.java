/*
 * Binds the order-list activity's header, tab strip and pager by looking each one up by id under
 * the given root and casting it to its field type. A missing or mistyped view makes construction
 * throw. unbind clears the three fields and throws if it is called again.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlerio.factory.R;
import com.torlerio.factory.view.HeaderView;

public class ShopMallOrderListActivity_ViewBinding implements Unbinder {
  private ShopMallOrderListActivity target;

  @UiThread
  public ShopMallOrderListActivity_ViewBinding(ShopMallOrderListActivity target) {
    // Searches from the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopMallOrderListActivity_ViewBinding(ShopMallOrderListActivity target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMallOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a repeated unbind finds null and throws instead of
    // clearing twice.
    this.target = null;

    target.headerView = null;
    target.tabLayout = null;
    target.vpOrder = null;
  }
}
