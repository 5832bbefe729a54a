/*
 * Finds the two category lists and the search layout of ShopCategoryFragment2 in source and
 * assigns them to its fields; unbind clears those fields and throws if called a second time.
 */
package com.torlerio.factory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class ShopCategoryFragment2_ViewBinding implements Unbinder {
  private ShopCategoryFragment2 target;

  @UiThread
  public ShopCategoryFragment2_ViewBinding(ShopCategoryFragment2 target, View source) {
    this.target = target;

    target.rcy_left_category = Utils.findRequiredViewAsType(source, R.id.rcy_left_category, "field 'rcy_left_category'", RecyclerView.class);
    target.rcy_right_category = Utils.findRequiredViewAsType(source, R.id.rcy_right_category, "field 'rcy_right_category'", RecyclerView.class);
    target.ll_search_layout = Utils.findRequiredViewAsType(source, R.id.ll_search_layout, "field 'll_search_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCategoryFragment2 target = this.target;
    // The first unbind clears target, so any later call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_left_category = null;
    target.rcy_right_category = null;
    target.ll_search_layout = null;
  }
}
