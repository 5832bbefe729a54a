/*
 * Connects PaySuccessActivity's annotated fields and click handler to its views, and releases them
 * again. The constructor looks up each required view by id, assigns it to the matching activity
 * field, and attaches debounced click listeners on three views that all forward to onViewClicked.
 * unbind reverses this by clearing the fields and detaching the listeners, and it may run only
 * once per binding.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which also marks the binding as already
   * released.
   */
  private PaySuccessActivity target;

  /**
   * The views that carry click listeners, kept so unbind can detach them; in constructor order
   * they are the back view, tv_back and tv_check_order.
   */
  private View view2131296345;

  private View view2131298339;

  private View view2131298384;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the window's decor view as the root for lookups, so the activity's content must already
    // be set; any bound id is then found anywhere in that hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException that names the quoted field when the
    // id is missing or the view has another type, so every id bound here must exist in the shown
    // layout.
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The back view is both a field and a click source, so it is looked up once, cast for the
    // field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296345 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which helps keep a double tap from
    // starting MainActivity or the order list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_duigong_info = Utils.findRequiredViewAsType(source, R.id.ll_duigong_info, "field 'll_duigong_info'", LinearLayout.class);
    target.ll_real_pay = Utils.findRequiredViewAsType(source, R.id.ll_real_pay, "field 'll_real_pay'", LinearLayout.class);
    target.ll_pay_money = Utils.findRequiredViewAsType(source, R.id.ll_pay_money, "field 'll_pay_money'", LinearLayout.class);
    target.tv_discount_money_label = Utils.findRequiredViewAsType(source, R.id.tv_discount_money_label, "field 'tv_discount_money_label'", TextView.class);
    target.tv_real_money_label = Utils.findRequiredViewAsType(source, R.id.tv_real_money_label, "field 'tv_real_money_label'", TextView.class);
    target.tv_real_money = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tv_real_money'", TextView.class);
    target.tv_discount_money = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tv_discount_money'", TextView.class);
    target.tv_bank_account = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tv_bank_account'", TextView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_bank_open_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank_open_bank, "field 'tv_bank_open_bank'", TextView.class);
    target.tv_pay_success_alert = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_alert, "field 'tv_pay_success_alert'", TextView.class);
    // tv_back and tv_check_order have no fields; they are looked up only to attach listeners.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131298339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_order, "method 'onViewClicked'");
    view2131298384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second call throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRefreshLayout = null;
    target.tv_title = null;
    target.back = null;
    target.ll_duigong_info = null;
    target.ll_real_pay = null;
    target.ll_pay_money = null;
    target.tv_discount_money_label = null;
    target.tv_real_money_label = null;
    target.tv_real_money = null;
    target.tv_discount_money = null;
    target.tv_bank_account = null;
    target.tv_bank_name = null;
    target.tv_bank_open_bank = null;
    target.tv_pay_success_alert = null;

    // Removing the listeners stops these views from holding references back to the activity.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131298339.setOnClickListener(null);
    view2131298339 = null;
    view2131298384.setOnClickListener(null);
    view2131298384 = null;
  }
}
