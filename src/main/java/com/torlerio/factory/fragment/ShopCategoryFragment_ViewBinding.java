/*
 * Looks up the two RecyclerViews and the search LinearLayout in the fragment's inflated view and
 * assigns them to its fields, then clears those fields again on unbind. Each lookup is required,
 * so a layout lacking one of these ids fails while binding rather than leaving a null field.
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

public class ShopCategoryFragment_ViewBinding implements Unbinder {
  private ShopCategoryFragment target;

  @UiThread
  public ShopCategoryFragment_ViewBinding(ShopCategoryFragment target, View source) {
    this.target = target;

    target.rcy_left_category = Utils.findRequiredViewAsType(source, R.id.rcy_left_category, "field 'rcy_left_category'", RecyclerView.class);
    target.rcy_right_category = Utils.findRequiredViewAsType(source, R.id.rcy_right_category, "field 'rcy_right_category'", RecyclerView.class);
    target.ll_search_layout = Utils.findRequiredViewAsType(source, R.id.ll_search_layout, "field 'll_search_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCategoryFragment target = this.target;
    // target doubles as the bound flag, so a second unbind call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_left_category = null;
    target.rcy_right_category = null;
    target.ll_search_layout = null;
  }
}
