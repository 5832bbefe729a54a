/*
 * Binds the header and the two amount text views of WithdrawSuccessActivity, and sends clicks on
 * header_left_btn and tv_back to its onViewClicked. The constructor resolves each id under a
 * source view and keeps the two clickable views. unbind nulls the activity's fields, detaches both
 * listeners and throws if it runs a second time.
 */
package com.torlerio.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.view.HeaderView;

public class WithdrawSuccessActivity_ViewBinding implements Unbinder {
  private WithdrawSuccessActivity target;

  private View headerLeftBtnView;

  private View tvBackView;

  @UiThread
  public WithdrawSuccessActivity_ViewBinding(WithdrawSuccessActivity target) {
    // By default, ids are looked up in the activity window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawSuccessActivity_ViewBinding(final WithdrawSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'", TextView.class);
    target.tvWithdrawFee = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_fee, "field 'tvWithdrawFee'", TextView.class);
    // Only a listener is bound for header_left_btn, with no field; the view is stored so unbind
    // can reach it.
    view = Utils.findRequiredView(source, R.id.header_left_btn, "method 'onViewClicked'");
    headerLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_back is treated the same way and goes to the same onViewClicked, which tells the two
    // apart by id.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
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
    WithdrawSuccessActivity target = this.target;
    // target is nulled right after this check, so only the first unbind passes it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.tvWithdrawMoney = null;
    target.tvWithdrawFee = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    headerLeftBtnView.setOnClickListener(null);
    headerLeftBtnView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
