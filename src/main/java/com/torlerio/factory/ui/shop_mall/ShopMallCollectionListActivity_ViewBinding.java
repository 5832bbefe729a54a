/*
 * Connects ShopMallCollectionListActivity to its layout. The constructor looks up four views by
 * id, stores them in the activity's fields, and gives the repair-collection entry a debounced
 * click listener that forwards to onViewClicked. unbind reverses this by clearing those fields and
 * the listener, and a second unbind throws because target is already null.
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

public class ShopMallCollectionListActivity_ViewBinding implements Unbinder {
  private ShopMallCollectionListActivity target;

  private View view2131297730;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be
   * set.
   */
  @UiThread
  public ShopMallCollectionListActivity_ViewBinding(ShopMallCollectionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopMallCollectionListActivity_ViewBinding(final ShopMallCollectionListActivity target,
      View source) {
    this.target = target;

    View view;
    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The view is kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.rl_repair_collection, "method 'onViewClicked'");
    view2131297730 = view;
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
    ShopMallCollectionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_list = null;
    target.srlRefreshLayout = null;
    target.back = null;
    target.tv_title = null;

    view2131297730.setOnClickListener(null);
    view2131297730 = null;
  }
}
