/*
 * Looks up, by id, the seven views BillingRecordsActivity uses and writes them into its fields;
 * unbind clears them again.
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
import com.torlerio.factory.view.RoundImageView;

public class BillingRecordsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; null once unbind has run.
   */
  private BillingRecordsActivity target;

  @UiThread
  public BillingRecordsActivity_ViewBinding(BillingRecordsActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillingRecordsActivity_ViewBinding(BillingRecordsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or of another
    // type, so a layout change surfaces at bind time.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", RoundImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.receivedMoney = Utils.findRequiredViewAsType(source, R.id.received_money, "field 'receivedMoney'", TextView.class);
    target.accountPayable = Utils.findRequiredViewAsType(source, R.id.account_payable, "field 'accountPayable'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingRecordsActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.headerView = null;
    target.profile = null;
    target.name = null;
    target.receivedMoney = null;
    target.accountPayable = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
