/*
 * Connects OverviewOfCreditActivity's annotated fields to views in its layout and its back button
 * to onViewClicked, then undoes all of it in unbind. The constructor must run after the activity's
 * content is set, because every lookup is required and fails if an id is absent. unbind may run
 * only once.
 */
package com.torlerio.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.view.MyGridView;
import com.torlerio.factory.view.StatusBarHeightView;

public class OverviewOfCreditActivity_ViewBinding implements Unbinder {
  private OverviewOfCreditActivity target;

  /**
   * Kept so unbind can detach the click listener set on the back view.
   */
  private View view2131296345;

  @UiThread
  public OverviewOfCreditActivity_ViewBinding(OverviewOfCreditActivity target) {
    // With no root given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverviewOfCreditActivity_ViewBinding(final OverviewOfCreditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup needs the id to exist and the view to be of the given type; the quoted text
    // names the field in the exception thrown when it is not.
    target.billAmount = Utils.findRequiredViewAsType(source, R.id.bill_amount, "field 'billAmount'", TextView.class);
    target.debtCollectionInterval = Utils.findRequiredViewAsType(source, R.id.debt_collection_interval, "field 'debtCollectionInterval'", TextView.class);
    target.backDate = Utils.findRequiredViewAsType(source, R.id.back_date, "field 'backDate'", TextView.class);
    target.backMoney = Utils.findRequiredViewAsType(source, R.id.back_money, "field 'backMoney'", TextView.class);
    target.gvExplain = Utils.findRequiredViewAsType(source, R.id.gv_explain, "field 'gvExplain'", MyGridView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", StatusBarHeightView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tv_credit_debit_money = Utils.findRequiredViewAsType(source, R.id.tv_credit_debit_money, "field 'tv_credit_debit_money'", TextView.class);
    target.tv_goods_debit_money = Utils.findRequiredViewAsType(source, R.id.tv_goods_debit_money, "field 'tv_goods_debit_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296345 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OverviewOfCreditActivity target = this.target;
    // A second unbind is an error rather than a no-op; target is cleared right after this check so
    // a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
    target.billAmount = null;
    target.debtCollectionInterval = null;
    target.backDate = null;
    target.backMoney = null;
    target.gvExplain = null;
    target.tabLayout = null;
    target.appbar = null;
    target.viewpager = null;
    target.statusView = null;
    target.rlTop = null;
    target.tv_credit_debit_money = null;
    target.tv_goods_debit_money = null;

    // Removing the listener also drops the anonymous listener's captured reference to the
    // activity.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
