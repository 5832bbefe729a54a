/*
 * Assigns the tab_layout and viewpager views of the given root to the fragment's fields, and
 * unbind clears them again.
 */
package com.torlerio.factory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import com.torlerio.factory.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;
/**
 * ButterKnife binding of OverviewCreditFragment: its @BindView fields and @OnClick handlers.
 */
public class OverviewCreditFragment_ViewBinding implements Unbinder {
  private OverviewCreditFragment target;


  @UiThread
  public OverviewCreditFragment_ViewBinding(final OverviewCreditFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type; the quoted field name goes into the
    // message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverviewCreditFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
