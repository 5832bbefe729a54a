/*
 * Connects ShopMallDeliveryActivity to its layout. The constructor stores six looked-up views in
 * the activity's fields and gives both the back button and the call-phone row a debounced click
 * listener that forwards to onViewClicked, which tells them apart by view id. unbind clears the
 * fields and both listeners, and throws if called twice since target is then null.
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

public class ShopMallDeliveryActivity_ViewBinding implements Unbinder {
  private ShopMallDeliveryActivity target;

  private View view2131296345;

  private View view2131296937;

  /**
   * Takes the window's decor view as the lookup root, so the content view must be in place first.
   */
  @UiThread
  public ShopMallDeliveryActivity_ViewBinding(ShopMallDeliveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopMallDeliveryActivity_ViewBinding(final ShopMallDeliveryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent from the layout or the view has another type;
    // the quoted text names the field in that error.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rcv_list = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcv_list'", RecyclerView.class);
    target.tv_deliverynumber = Utils.findRequiredViewAsType(source, R.id.tv_deliverynumber, "field 'tv_deliverynumber'", TextView.class);
    target.tv_deliverycom = Utils.findRequiredViewAsType(source, R.id.tv_deliverycom, "field 'tv_deliverycom'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call_phone, "method 'onViewClicked'");
    view2131296937 = view;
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
    ShopMallDeliveryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.tv_title = null;
    target.rcv_list = null;
    target.tv_deliverynumber = null;
    target.tv_deliverycom = null;
    target.tv_remark = null;

    // Both clickable views were kept in fields so their listeners can be removed here.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
  }
}
