/*
 * ButterKnife binding for ShopMallNewGoodsFragment: the constructor finds the required
 * rcy_product_list RecyclerView in the given view and stores it in the fragment, and unbind clears
 * that field again.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class ShopMallNewGoodsFragment_ViewBinding implements Unbinder {
  private ShopMallNewGoodsFragment target;

  @UiThread
  public ShopMallNewGoodsFragment_ViewBinding(ShopMallNewGoodsFragment target, View source) {
    this.target = target;

    target.rcy_product_list = Utils.findRequiredViewAsType(source, R.id.rcy_product_list, "field 'rcy_product_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMallNewGoodsFragment target = this.target;
    // Nulling target on the first unbind makes any later call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_product_list = null;
  }
}
