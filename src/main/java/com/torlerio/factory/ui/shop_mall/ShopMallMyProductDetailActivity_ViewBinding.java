/*
 * Connects ShopMallMyProductDetailActivity's five annotated fields and its click handler to views
 * found under a root view. The constructor looks up the refresh layout, title, image, name and
 * attribute list and assigns them to the activity. It also sends clicks on back,
 * tv_my_product_delete and tv_my_product_matching to onViewClicked through debouncing listeners.
 * unbind can run only once: it clears the fields, detaches the listeners and drops its references.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class ShopMallMyProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A later unbind sees that null and throws.
   */
  private ShopMallMyProductDetailActivity target;

  /**
   * view2131296345, view2131298594 and view2131298596 keep the three click-target views so that
   * unbind can remove their listeners.
   */
  private View view2131296345;

  private View view2131298594;

  private View view2131298596;

  @UiThread
  public ShopMallMyProductDetailActivity_ViewBinding(ShopMallMyProductDetailActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopMallMyProductDetailActivity_ViewBinding(final ShopMallMyProductDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing from the layout or the view is not of the
    // requested type, so a layout missing one of these views cannot be bound.
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_my_product = Utils.findRequiredViewAsType(source, R.id.iv_my_product, "field 'iv_my_product'", ImageView.class);
    target.tv_my_product_name = Utils.findRequiredViewAsType(source, R.id.tv_my_product_name, "field 'tv_my_product_name'", TextView.class);
    target.rcv_product_attr = Utils.findRequiredViewAsType(source, R.id.rcv_product_attr, "field 'rcv_product_attr'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296345 = view;
    // The debouncing listener collapses rapid repeated taps into a single onViewClicked call. For
    // example, a double tap on delete opens the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_product_delete, "method 'onViewClicked'");
    view2131298594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_product_matching, "method 'onViewClicked'");
    view2131298596 = view;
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
    ShopMallMyProductDetailActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's bound fields are set to null, so any code that reads them after unbinding
    // gets null.
    target.srlRefreshLayout = null;
    target.tv_title = null;
    target.iv_my_product = null;
    target.tv_my_product_name = null;
    target.rcv_product_attr = null;

    // Removing each listener before dropping the view reference stops the views from keeping a
    // reference to the activity.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131298594.setOnClickListener(null);
    view2131298594 = null;
    view2131298596.setOnClickListener(null);
    view2131298596 = null;
  }
}
