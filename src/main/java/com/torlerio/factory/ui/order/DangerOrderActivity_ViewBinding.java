/*
 * Binds the list, refresh layout, title and back views of a DangerOrderActivity to its fields and
 * sends clicks on the order-manager row to its onViewClicked. The constructor finds each required
 * view under the source and casts it. unbind nulls those fields and detaches the listener, and it
 * can run only once.
 */
package com.torlerio.factory.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class DangerOrderActivity_ViewBinding implements Unbinder {
  private DangerOrderActivity target;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View llJumpOrderManagerView;

  @UiThread
  public DangerOrderActivity_ViewBinding(DangerOrderActivity target) {
    // Searches from the window's decor view, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DangerOrderActivity_ViewBinding(final DangerOrderActivity target, View source) {
    this.target = target;

    View view;
    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // This is the only view given a click listener, so onViewClicked sees only this id from this
    // binding.
    view = Utils.findRequiredView(source, R.id.ll_jump_order_manager, "field 'll_jump_order_manager' and method 'onViewClicked'");
    target.ll_jump_order_manager = Utils.castView(view, R.id.ll_jump_order_manager, "field 'll_jump_order_manager'", LinearLayout.class);
    llJumpOrderManagerView = view;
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
    DangerOrderActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_list = null;
    target.srlRefreshLayout = null;
    target.tv_title = null;
    target.back = null;
    target.ll_jump_order_manager = null;

    // Detaching the listener releases the anonymous class that holds the activity.
    llJumpOrderManagerView.setOnClickListener(null);
    llJumpOrderManagerView = null;
  }
}
