/*
 * Connects CustomerTagsActivity to its layout. The two-argument constructor finds five views by
 * id, stores them in the activity's fields and gives tv_right a debounced listener that calls
 * onViewClicked. The one-argument constructor searches the window's decor view. unbind nulls the
 * fields, removes the listener and throws if it is called a second time.
 */
package com.torlerio.factory.ui.my_factory.customer;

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

public class CustomerTagsActivity_ViewBinding implements Unbinder {
  private CustomerTagsActivity target;

  private View tvRightClickView;

  @UiThread
  public CustomerTagsActivity_ViewBinding(CustomerTagsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerTagsActivity_ViewBinding(final CustomerTagsActivity target, View source) {
    this.target = target;

    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    View view;
    // tv_right is both a field and a click target. The view is looked up once, cast for the field
    // and also kept in tvRightClickView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightClickView = view;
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
    CustomerTagsActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast with IllegalStateException instead
    // of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_list = null;
    target.srlRefreshLayout = null;
    target.tv_title = null;
    target.back = null;
    target.tv_right = null;

    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
  }
}
