/*
 * Connects MyCreditManagementActivity to its layout. The constructor looks up sixteen views under
 * the source root and assigns them to the activity's fields, then attaches click listeners to six
 * views: one forwards to onViewClicked and five forward to onClickView. Each clicked view is kept
 * in its own field so unbind can detach its listener. unbind clears the activity's fields and
 * listeners and may run only once per instance.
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

import com.torlerio.factory.view.RoundImageView;
import com.torlerio.factory.view.StatusBarHeightView;

public class MyCreditManagementActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null makes a second unbind fail.
   */
  private MyCreditManagementActivity target;

  /**
   * Holds the back view so its listener can be removed in unbind; the five fields below do the
   * same for the views routed to onClickView.
   */
  private View view2131296345;

  private View view2131298661;

  private View view2131296979;

  private View view2131296918;

  private View view2131297084;

  private View view2131298741;

  @UiThread
  public MyCreditManagementActivity_ViewBinding(MyCreditManagementActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCreditManagementActivity_ViewBinding(final MyCreditManagementActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view has another type, so a layout change that drops one of these ids fails at bind time
    // rather than later.
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", RoundImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", StatusBarHeightView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvUserCreditLimit = Utils.findRequiredViewAsType(source, R.id.tv_user_credit_limit, "field 'tvUserCreditLimit'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_not_pay_count = Utils.findRequiredViewAsType(source, R.id.tv_not_pay_count, "field 'tv_not_pay_count'", TextView.class);
    target.tv_get_money_day = Utils.findRequiredViewAsType(source, R.id.tv_get_money_day, "field 'tv_get_money_day'", TextView.class);
    target.tv_get_money = Utils.findRequiredViewAsType(source, R.id.tv_get_money, "field 'tv_get_money'", TextView.class);
    target.tv_current_month_money = Utils.findRequiredViewAsType(source, R.id.tv_current_month_money, "field 'tv_current_month_money'", TextView.class);
    target.tv_next_month_money = Utils.findRequiredViewAsType(source, R.id.tv_next_month_money, "field 'tv_next_month_money'", TextView.class);
    target.tv_no_return_money = Utils.findRequiredViewAsType(source, R.id.tv_no_return_money, "field 'tv_no_return_money'", TextView.class);
    target.tv_goods_total_money = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_money, "field 'tv_goods_total_money'", TextView.class);
    // The back view calls onViewClicked, which finishes the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296345 = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after a handled one, so a
    // fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_info, "method 'onClickView'");
    view2131298661 = view;
    // This and the next four listeners all call the same onClickView with the clicked view, which
    // chooses a branch by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_limit, "method 'onClickView'");
    view2131296979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_borrow_contact, "method 'onClickView'");
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receive_type, "method 'onClickView'");
    view2131297084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "method 'onClickView'");
    view2131298741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCreditManagementActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view fields leaves none of its bound views referenced through it
    // after unbinding.
    target.profile = null;
    target.tv_user_name = null;
    target.tabLayout = null;
    target.appbar = null;
    target.viewpager = null;
    target.statusView = null;
    target.rlTop = null;
    target.tvUserCreditLimit = null;
    target.tv_total_money = null;
    target.tv_not_pay_count = null;
    target.tv_get_money_day = null;
    target.tv_get_money = null;
    target.tv_current_month_money = null;
    target.tv_next_month_money = null;
    target.tv_no_return_money = null;
    target.tv_goods_total_money = null;

    // Each listener captures the activity, so removing it stops the view from calling back into an
    // activity that has been unbound.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131298661.setOnClickListener(null);
    view2131298661 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
    view2131297084.setOnClickListener(null);
    view2131297084 = null;
    view2131298741.setOnClickListener(null);
    view2131298741 = null;
  }
}
