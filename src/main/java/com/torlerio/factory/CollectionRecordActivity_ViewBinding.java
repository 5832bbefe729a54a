/*
 * Looks up, by id, the five views CollectionRecordActivity uses, stores them in its fields, and
 * nulls them on unbind.
 */
package com.torlerio.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlerio.factory.view.HeaderView;

public class CollectionRecordActivity_ViewBinding implements Unbinder {
  private CollectionRecordActivity target;

  @UiThread
  public CollectionRecordActivity_ViewBinding(CollectionRecordActivity target) {
    // With no explicit root, the lookup runs under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionRecordActivity_ViewBinding(CollectionRecordActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the field's name when the id is absent or the view has
    // another type.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.totalCollectMoney = Utils.findRequiredViewAsType(source, R.id.total_collect_money, "field 'totalCollectMoney'", TextView.class);
    target.promotionRevenue = Utils.findRequiredViewAsType(source, R.id.promotion_revenue, "field 'promotionRevenue'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionRecordActivity target = this.target;
    // Unbind works once; a repeat call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's hold on its views.
    target.headerView = null;
    target.totalCollectMoney = null;
    target.promotionRevenue = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
