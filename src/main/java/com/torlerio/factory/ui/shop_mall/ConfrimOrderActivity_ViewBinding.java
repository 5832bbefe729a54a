/*
 * Connects ConfrimOrderActivity to its layout. The binding constructor finds ten views and stores
 * them in the activity's fields. It also gives five views debounced click listeners that all call
 * target.onViewClicked, so the activity tells clicks apart by view id. The five clickable views
 * are kept in fields so that unbind can remove their listeners and drop every reference back to
 * the activity.
 */
package com.torlerio.factory.ui.shop_mall;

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

public class ConfrimOrderActivity_ViewBinding implements Unbinder {
  private ConfrimOrderActivity target;

  /**
   * Holds the submit-order view; like the four fields below, it exists only so unbind can detach
   * that view's listener.
   */
  private View view2131298779;

  private View view2131296345;

  private View view2131297102;

  private View view2131297108;

  private View view2131297735;

  @UiThread
  public ConfrimOrderActivity_ViewBinding(ConfrimOrderActivity target) {
    // The root is the window's decor view, so setContentView must have run before this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfrimOrderActivity_ViewBinding(final ConfrimOrderActivity target, View source) {
    this.target = target;

    // A reused local for each view that needs a click listener rather than only a field.
    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rcv_list = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcv_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    target.tv_divery_name = Utils.findRequiredViewAsType(source, R.id.tv_divery_name, "field 'tv_divery_name'", TextView.class);
    target.tv_divery_phone = Utils.findRequiredViewAsType(source, R.id.tv_divery_phone, "field 'tv_divery_phone'", TextView.class);
    target.tv_divery_address = Utils.findRequiredViewAsType(source, R.id.tv_divery_address, "field 'tv_divery_address'", TextView.class);
    target.iv_tax_select = Utils.findRequiredViewAsType(source, R.id.iv_tax_select, "field 'iv_tax_select'", ImageView.class);
    target.tv_order_total_money = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money, "field 'tv_order_total_money'", TextView.class);
    // The view is found as a plain View first because it is both stored in a field and given a
    // listener; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tv_submit_order' and method 'onViewClicked'");
    target.tv_submit_order = Utils.castView(view, R.id.tv_submit_order, "field 'tv_submit_order'", TextView.class);
    view2131298779 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target is captured as a final parameter, and the clicked view is passed on so that
        // onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tv_receipt_type_name = Utils.findRequiredViewAsType(source, R.id.tv_receipt_type_name, "field 'tv_receipt_type_name'", TextView.class);
    // back has no field, only a listener, so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_address, "method 'onViewClicked'");
    view2131297102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_tax, "method 'onViewClicked'");
    view2131297108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_select_address and rl_select_address are separate views with the same handler; the
    // activity's switch decides whether they act alike.
    view = Utils.findRequiredView(source, R.id.rl_select_address, "method 'onViewClicked'");
    view2131297735 = view;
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
    ConfrimOrderActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rcv_list = null;
    target.srlRefreshLayout = null;
    target.tv_divery_name = null;
    target.tv_divery_phone = null;
    target.tv_divery_address = null;
    target.iv_tax_select = null;
    target.tv_order_total_money = null;
    target.tv_submit_order = null;
    target.tv_receipt_type_name = null;

    // Each listener is set to null before its reference is dropped, so the views no longer hold
    // the anonymous listeners that capture the activity.
    view2131298779.setOnClickListener(null);
    view2131298779 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131297102.setOnClickListener(null);
    view2131297102 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
    view2131297735.setOnClickListener(null);
    view2131297735 = null;
  }
}
