/*
 * Connects ShopMallMyProductActivity's annotated fields and its click handler to views found under
 * a root view. The constructor looks up rcy_list, swipeLayout and tv_title and assigns them to the
 * activity. It also routes clicks on back and ll_add_product to onViewClicked through debouncing
 * listeners. unbind undoes all of this once, clearing the fields and detaching the listeners.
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

public class ShopMallMyProductActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is what makes a second unbind throw.
   */
  private ShopMallMyProductActivity target;

  /**
   * These two click-target views are kept so that unbind can remove the listeners it set on them.
   */
  private View view2131296345;

  private View view2131296901;

  @UiThread
  public ShopMallMyProductActivity_ViewBinding(ShopMallMyProductActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopMallMyProductActivity_ViewBinding(final ShopMallMyProductActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing from the layout or the view has a different
    // type.
    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296345 = view;
    // The debouncing listener collapses rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_product, "method 'onViewClicked'");
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMallMyProductActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_list = null;
    target.srlRefreshLayout = null;
    target.tv_title = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // their click callbacks.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
  }
}
