/*
 * Binds four views of CompanyBuyListActivity by id into its fields, searching either the window's
 * decor view or a given root view. unbind clears those fields and the stored target.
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
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class CompanyBuyListActivity_ViewBinding implements Unbinder {
  private CompanyBuyListActivity target;

  @UiThread
  public CompanyBuyListActivity_ViewBinding(CompanyBuyListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyBuyListActivity_ViewBinding(CompanyBuyListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted text names the field in that error.
    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyBuyListActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_list = null;
    target.srlRefreshLayout = null;
    target.back = null;
    target.tv_title = null;
  }
}
