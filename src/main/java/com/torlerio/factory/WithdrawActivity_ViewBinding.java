/*
 * Binds the views of a WithdrawActivity's layout to its fields and sends clicks on three of them
 * to its onViewClicked. The constructor looks up each id under a source view, which is the
 * window's decor view by default. ButterKnife's Utils throws if a required id is missing or has
 * the wrong type. The clickable views are kept in fields so that unbind can detach their
 * listeners. unbind may run only once, because it clears target first and throws when it finds
 * target already null.
 */
package com.torlerio.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.view.HeaderView;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which marks the binding as cleared.
   */
  private WithdrawActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View tvAllFuncView;

  private View tvConfrimView;

  private View headerLeftBtnView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // With no explicit root, ids are searched in the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // This view is both stored in a field and made clickable, so it is first fetched as a plain
    // View and then cast.
    view = Utils.findRequiredView(source, R.id.tv_all_func, "field 'tvAllFunc' and method 'onViewClicked'");
    target.tvAllFunc = Utils.castView(view, R.id.tv_all_func, "field 'tvAllFunc'", TextView.class);
    tvAllFuncView = view;
    // DebouncingOnClickListener filters repeated clicks that arrive in quick succession before it
    // forwards one to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_account_name = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'et_account_name'", EditText.class);
    target.et_bank_num = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'et_bank_num'", EditText.class);
    target.et_bank_name = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'et_bank_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confrim, "field 'tv_confrim' and method 'onViewClicked'");
    target.tv_confrim = Utils.castView(view, R.id.tv_confrim, "field 'tv_confrim'", TextView.class);
    tvConfrimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_with_all_money = Utils.findRequiredViewAsType(source, R.id.tv_with_all_money, "field 'tv_with_all_money'", TextView.class);
    // header_left_btn has no field on the activity; only its listener is bound, and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.header_left_btn, "method 'onViewClicked'");
    headerLeftBtnView = view;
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
    WithdrawActivity target = this.target;
    // Because target is cleared just below, a second unbind fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.etMoney = null;
    target.tvAllFunc = null;
    target.et_account_name = null;
    target.et_bank_num = null;
    target.et_bank_name = null;
    target.tv_confrim = null;
    target.tv_with_all_money = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners capture.
    tvAllFuncView.setOnClickListener(null);
    tvAllFuncView = null;
    tvConfrimView.setOnClickListener(null);
    tvConfrimView = null;
    headerLeftBtnView.setOnClickListener(null);
    headerLeftBtnView = null;
  }
}
