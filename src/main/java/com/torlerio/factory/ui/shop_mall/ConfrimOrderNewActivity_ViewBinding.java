/*
 * Connects ConfrimOrderNewActivity to its layout in the same way as the older order screen, and
 * also binds a tv_fare text view. The constructor fills eleven fields. It sets up five clickable
 * views whose debounced listeners all forward to target.onViewClicked with the clicked view. It
 * keeps those five views so that unbind can detach their listeners. After unbind, both the
 * activity's fields and this binder's references are null.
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

public class ConfrimOrderNewActivity_ViewBinding implements Unbinder {
  private ConfrimOrderNewActivity target;

  /**
   * One of five fields kept only so unbind can reach the clickable views; this one holds the
   * submit-order button.
   */
  private View view2131298779;

  private View view2131296345;

  private View view2131297102;

  private View view2131297108;

  private View view2131297735;

  @UiThread
  public ConfrimOrderNewActivity_ViewBinding(ConfrimOrderNewActivity target) {
    // Looks up views under the window's decor view, which requires the activity's content view to
    // be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfrimOrderNewActivity_ViewBinding(final ConfrimOrderNewActivity target, View source) {
    this.target = target;

    View view;
    // Any missing id or wrong view type makes findRequiredViewAsType throw, and the quoted text
    // names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rcv_list = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcv_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    target.tv_divery_name = Utils.findRequiredViewAsType(source, R.id.tv_divery_name, "field 'tv_divery_name'", TextView.class);
    target.tv_divery_phone = Utils.findRequiredViewAsType(source, R.id.tv_divery_phone, "field 'tv_divery_phone'", TextView.class);
    target.tv_divery_address = Utils.findRequiredViewAsType(source, R.id.tv_divery_address, "field 'tv_divery_address'", TextView.class);
    target.iv_tax_select = Utils.findRequiredViewAsType(source, R.id.iv_tax_select, "field 'iv_tax_select'", ImageView.class);
    target.tv_order_total_money = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money, "field 'tv_order_total_money'", TextView.class);
    // Looked up untyped first so the same view can be stored as a TextView field and also get a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tv_submit_order' and method 'onViewClicked'");
    target.tv_submit_order = Utils.castView(view, R.id.tv_submit_order, "field 'tv_submit_order'", TextView.class);
    view2131298779 = view;
    // The debounce drops clicks that arrive before the listener re-enables itself on the main
    // thread, so one tap on submit gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_receipt_type_name = Utils.findRequiredViewAsType(source, R.id.tv_receipt_type_name, "field 'tv_receipt_type_name'", TextView.class);
    // tv_fare is the only field this binding sets that the older order binding does not.
    target.tv_fare = Utils.findRequiredViewAsType(source, R.id.tv_fare, "field 'tv_fare'", TextView.class);
    // back, ll_select_address, ll_select_tax and rl_select_address get listeners only, with no
    // field on the activity.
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
    view = Utils.findRequiredView(source, R.id.rl_select_address, "method 'onViewClicked'");
    view2131297735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes its own view, so the activity must branch on view.getId() to know
        // which control was tapped.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfrimOrderNewActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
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
    // Fields are cleared on the saved local target, since this.target was set to null above.
    target.tv_fare = null;

    // Listeners are detached before the references are dropped, so the views stop holding
    // callbacks that capture the activity.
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
