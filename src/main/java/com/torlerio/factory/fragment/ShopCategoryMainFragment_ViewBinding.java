/*
 * Binds the title, back, search-icon, tab and pager views of the main category fragment and routes
 * search-icon clicks to onViewClicked through a DebouncingOnClickListener, which ignores clicks
 * arriving in quick succession. The icon is kept in view7f090222 so unbind can detach its listener
 * as well as null the fragment's fields; unbind may run only once.
 */
package com.torlerio.factory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class ShopCategoryMainFragment_ViewBinding implements Unbinder {
  private ShopCategoryMainFragment target;

  private View view7f090222;

  @UiThread
  public ShopCategoryMainFragment_ViewBinding(final ShopCategoryMainFragment target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // One required lookup serves both the field and the click binding, so its error message names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon' and method 'onViewClicked'");
    target.iv_right_icon = Utils.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
    view7f090222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCategoryMainFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.back = null;
    target.iv_right_icon = null;
    target.tabLayout = null;
    target.viewpager = null;

    // Detaching the listener drops its reference to the fragment, which the anonymous class holds
    // through target.
    view7f090222.setOnClickListener(null);
    view7f090222 = null;
  }
}
