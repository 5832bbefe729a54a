/*
 * Connects CustomerTagSetActivity to its layout. The two-argument constructor finds five views by
 * id and stores them in the activity's fields. It also attaches debounced click listeners to
 * tv_right and ll_add_tag, and both listeners forward to onViewClicked. The one-argument
 * constructor searches the window's decor view. unbind undoes all of this and can run only once,
 * because a second call finds target null and throws.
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

public class CustomerTagSetActivity_ViewBinding implements Unbinder {
  private CustomerTagSetActivity target;

  private View tvRightClickView;
  private View llAddTagClickView;

  @UiThread
  public CustomerTagSetActivity_ViewBinding(CustomerTagSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerTagSetActivity_ViewBinding(final CustomerTagSetActivity target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the id is missing or the view has a
    // different type. The layout must therefore contain all of these views.
    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity has no field for ll_add_tag; it is looked up only to attach the listener.
    // llAddTagClickView keeps it so that unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.ll_add_tag, "method 'onViewClicked'");
    llAddTagClickView = view;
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
    CustomerTagSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_list = null;
    target.srlRefreshLayout = null;
    target.tv_title = null;
    target.back = null;
    target.tv_right = null;

    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
    llAddTagClickView.setOnClickListener(null);
    llAddTagClickView = null;
  }
}
