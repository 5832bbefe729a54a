/*
 * Connects a CustomerManageFragment to its inflated layout. The constructor finds each required
 * view under source, casts and stores the ones the fragment keeps as fields, and routes six
 * clickable views to the fragment's single onViewClicked. unbind reverses this by nulling the
 * fragment's view fields and removing every listener the constructor set, so the fragment holds no
 * views once its layout is gone. unbind may run only once, and only after the constructor.
 */
package com.torlerio.factory.ui.my_factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerManageFragment_ViewBinding implements Unbinder {
  private CustomerManageFragment target;

  /**
   * Each of these six fields keeps one click target so unbind can remove its listener.
   */
  private View view2131296797;

  private View view2131296345;

  private View view2131297098;

  private View view2131296954;

  private View view2131296956;

  private View view2131296955;

  @UiThread
  public CustomerManageFragment_ViewBinding(final CustomerManageFragment target, View source) {
    View view;
    this.target = target;

    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_travel_order_list, "field 'rcyList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // iv_more is both a field and a click target, so it is found once without a type, then
    // castView checks that it is an ImageView before storing it.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onViewClicked'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    view2131296797 = view;
    // The debounced listener turns a rapid double tap into one onViewClicked call; the fragment
    // tells the six sources apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_condition_credit = Utils.findRequiredViewAsType(source, R.id.tv_condition_credit, "field 'tv_condition_credit'", TextView.class);
    target.tv_condition_order = Utils.findRequiredViewAsType(source, R.id.tv_condition_order, "field 'tv_condition_order'", TextView.class);
    target.tv_condition_money = Utils.findRequiredViewAsType(source, R.id.tv_condition_money, "field 'tv_condition_money'", TextView.class);
    target.iv_condition_credit = Utils.findRequiredViewAsType(source, R.id.iv_condition_credit, "field 'iv_condition_credit'", ImageView.class);
    target.iv_condition_order = Utils.findRequiredViewAsType(source, R.id.iv_condition_order, "field 'iv_condition_order'", ImageView.class);
    target.iv_condition_money = Utils.findRequiredViewAsType(source, R.id.iv_condition_money, "field 'iv_condition_money'", ImageView.class);
    // The back button, the search bar and the three sort headers are click-only, so no fragment
    // field holds them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_customer, "method 'onViewClicked'");
    view2131297098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three sort headers share onViewClicked, which reads each header's tag to choose the sort
    // field.
    view = Utils.findRequiredView(source, R.id.ll_condition_credit, "method 'onViewClicked'");
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_condition_order, "method 'onViewClicked'");
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_condition_money, "method 'onViewClicked'");
    view2131296955 = view;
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
    CustomerManageFragment target = this.target;
    // A second call throws here, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyList = null;
    target.swipeLayout = null;
    target.tv_title = null;
    target.iv_more = null;
    target.tv_condition_credit = null;
    target.tv_condition_order = null;
    target.tv_condition_money = null;
    target.iv_condition_credit = null;
    target.iv_condition_order = null;
    target.iv_condition_money = null;

    // Detaching each listener releases the anonymous class that captures the fragment, so the
    // views stop keeping it reachable.
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131297098.setOnClickListener(null);
    view2131297098 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
  }
}
