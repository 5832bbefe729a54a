/*
 * Connects the activity's views and click handlers by resource id, and can disconnect them again.
 * The constructor finds the list, the refresh layout and the title by id and stores them in the
 * activity's fields. Clicks on back and on ll_add_product go to onViewClicked through
 * DebouncingOnClickListener, which ignores rapid repeat clicks. unbind clears those fields and the
 * listeners, and it may only run once.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class ShopMallAddProductActivity_ViewBinding implements Unbinder {
  private ShopMallAddProductActivity target;

  /**
   * Holds the back view so unbind can remove its click listener later.
   */
  private View view2131296345;

  private View view2131296901;

  @UiThread
  public ShopMallAddProductActivity_ViewBinding(ShopMallAddProductActivity target) {
    // Uses the window's decor view as the root for all the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopMallAddProductActivity_ViewBinding(final ShopMallAddProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // string names the field in that error.
    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_product, "method 'onViewClicked'");
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMallAddProductActivity target = this.target;
    // target is set to null just below, so a second call to unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_list = null;
    target.srlRefreshLayout = null;
    target.tv_title = null;

    // Removing the listeners keeps these views from calling back into the activity after
    // unbinding.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
  }
}
