/*
 * Looks up the activity's four bound views by id under a root view and stores them in its fields;
 * the one-argument constructor uses the window's decor view as that root. A missing view, or one
 * of the wrong type, makes the lookup throw. unbind nulls the fields and the stored target, so a
 * second call throws IllegalStateException.
 */
package com.torlerio.factory.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlerio.factory.R;
import com.torlerio.factory.view.HeaderView;

public class SearchOrderTypeActivity_ViewBinding implements Unbinder {
  private SearchOrderTypeActivity target;

  @UiThread
  public SearchOrderTypeActivity_ViewBinding(SearchOrderTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOrderTypeActivity_ViewBinding(SearchOrderTypeActivity target, View source) {
    this.target = target;

    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", HeaderView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrderTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding holds the activity only until the
    // first unbind.
    this.target = null;

    target.rcyList = null;
    target.swipeLayout = null;
    target.headerView = null;
    target.rl_nodata = null;
  }
}
