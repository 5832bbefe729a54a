/*
 * ButterKnife binding that fills ShopMallOrderDetailActivity's view fields from its layout and
 * routes clicks on ten views to the activity's single onViewClicked(View) handler, which receives
 * the clicked view to tell them apart. The constructor resolves every view once and throws if a
 * required id is missing or has the wrong type. Views with click listeners are also kept in this
 * object's fields so that unbind, which may run only once, can detach the listeners before
 * releasing everything.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopMallOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is also the marker that the
   * bindings were already cleared.
   */
  private ShopMallOrderDetailActivity target;

  /**
   * Views that carry click listeners, held only so unbind can remove those listeners; back and
   * tv_print_sale_report have no activity field, so these are the only references to them here.
   */
  private View rlDeliveryInfoView;
  private View alertSendGoodsView;
  private View checkDeliveryView;
  private View confirmReceiveView;
  private View buyAgainView;
  private View applySaleOutView;
  private View selectTaxView;
  private View applyReceiptView;
  private View backView;
  private View printSaleReportView;

  @UiThread
  public ShopMallOrderDetailActivity_ViewBinding(ShopMallOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must already be in the
    // activity's content view; binding before setContentView makes the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopMallOrderDetailActivity_ViewBinding(final ShopMallOrderDetailActivity target, View source) {
    // target is final because every anonymous click listener below captures it.
    this.target = target;

    // Reused for each clickable view: found first as a plain View, then cast and stored in the
    // activity, then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so a layout change fails at bind time rather than at first
    // use.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rcv_list = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcv_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    target.tv_take_goods_title = Utils.findRequiredViewAsType(source, R.id.tv_take_goods_title, "field 'tv_take_goods_title'", TextView.class);
    target.tv_take_goods_des = Utils.findRequiredViewAsType(source, R.id.tv_take_goods_des, "field 'tv_take_goods_des'", TextView.class);
    // The description names both the field and the method, so a missing rl_devilery_info reports
    // every binding that needed it.
    view = Utils.findRequiredView(source, R.id.rl_devilery_info, "field 'rl_devilery_info' and method 'onViewClicked'");
    target.rl_devilery_info = Utils.castView(view, R.id.rl_devilery_info, "field 'rl_devilery_info'", RelativeLayout.class);
    rlDeliveryInfoView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag among all its listeners, so
    // after one click any further click on any of these views is ignored until the next main-loop
    // pass re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only delivery, contact, transfer and order-time views; they get fields but no
    // listeners.
    target.tv_devery_company_name = Utils.findRequiredViewAsType(source, R.id.tv_devery_company_name, "field 'tv_devery_company_name'", TextView.class);
    target.tv_devery_number = Utils.findRequiredViewAsType(source, R.id.tv_devery_number, "field 'tv_devery_number'", TextView.class);
    target.tv_check_devery_info = Utils.findRequiredViewAsType(source, R.id.tv_check_devery_info, "field 'tv_check_devery_info'", TextView.class);
    target.iv_divery_right_arrow = Utils.findRequiredViewAsType(source, R.id.iv_divery_right_arrow, "field 'iv_divery_right_arrow'", ImageView.class);
    target.tv_no_devilery_info = Utils.findRequiredViewAsType(source, R.id.tv_no_devilery_info, "field 'tv_no_devilery_info'", TextView.class);
    target.tv_contact_person_name = Utils.findRequiredViewAsType(source, R.id.tv_contact_person_name, "field 'tv_contact_person_name'", TextView.class);
    target.tv_contact_person_phone = Utils.findRequiredViewAsType(source, R.id.tv_contact_person_phone, "field 'tv_contact_person_phone'", TextView.class);
    target.tv_contact_person_address = Utils.findRequiredViewAsType(source, R.id.tv_contact_person_address, "field 'tv_contact_person_address'", TextView.class);
    target.ll_public_transfer = Utils.findRequiredViewAsType(source, R.id.ll_public_transfer, "field 'll_public_transfer'", LinearLayout.class);
    target.tv_real_money = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tv_real_money'", TextView.class);
    target.tv_public_bank_account = Utils.findRequiredViewAsType(source, R.id.tv_public_bank_account, "field 'tv_public_bank_account'", TextView.class);
    target.tv_public_account_name = Utils.findRequiredViewAsType(source, R.id.tv_public_account_name, "field 'tv_public_account_name'", TextView.class);
    target.tv_public_open_account_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_public_open_account_bank_name, "field 'tv_public_open_account_bank_name'", TextView.class);
    target.ll_bottom_order_time = Utils.findRequiredViewAsType(source, R.id.ll_bottom_order_time, "field 'll_bottom_order_time'", LinearLayout.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    // Each action view below follows the same find, cast, store and listen steps as
    // rl_devilery_info, and all of them call the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_alert_send_goods, "field 'tv_alert_send_goods' and method 'onViewClicked'");
    target.tv_alert_send_goods = Utils.castView(view, R.id.tv_alert_send_goods, "field 'tv_alert_send_goods'", TextView.class);
    alertSendGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_delivery, "field 'tv_check_delivery' and method 'onViewClicked'");
    target.tv_check_delivery = Utils.castView(view, R.id.tv_check_delivery, "field 'tv_check_delivery'", TextView.class);
    checkDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confrim_receive, "field 'tv_confrim_receive' and method 'onViewClicked'");
    target.tv_confrim_receive = Utils.castView(view, R.id.tv_confrim_receive, "field 'tv_confrim_receive'", TextView.class);
    confirmReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_again, "field 'tv_buy_again' and method 'onViewClicked'");
    target.tv_buy_again = Utils.castView(view, R.id.tv_buy_again, "field 'tv_buy_again'", TextView.class);
    buyAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply_sale_out, "field 'll_apply_sale_out' and method 'onViewClicked'");
    target.ll_apply_sale_out = Utils.castView(view, R.id.ll_apply_sale_out, "field 'll_apply_sale_out'", LinearLayout.class);
    applySaleOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views for a completed public transfer, bound without listeners.
    target.ll_public_transfer_success = Utils.findRequiredViewAsType(source, R.id.ll_public_transfer_success, "field 'll_public_transfer_success'", LinearLayout.class);
    // The field tv_transfer_money_success is filled from the id tv_public_transfer_success; the
    // names differ, so search by the id when changing the layout.
    target.tv_transfer_money_success = Utils.findRequiredViewAsType(source, R.id.tv_public_transfer_success, "field 'tv_transfer_money_success'", TextView.class);
    target.tv_public_transfer_trade_num = Utils.findRequiredViewAsType(source, R.id.tv_public_transfer_trade_num, "field 'tv_public_transfer_trade_num'", TextView.class);
    // Tax selection and receipt request are clickable containers; their labels and the selection
    // icon are bound just after as plain fields.
    view = Utils.findRequiredView(source, R.id.ll_select_tax, "field 'll_select_tax' and method 'onViewClicked'");
    target.ll_select_tax = Utils.castView(view, R.id.ll_select_tax, "field 'll_select_tax'", LinearLayout.class);
    selectTaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply_receipt, "field 'll_apply_receipt' and method 'onViewClicked'");
    target.ll_apply_receipt = Utils.castView(view, R.id.ll_apply_receipt, "field 'll_apply_receipt'", LinearLayout.class);
    applyReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_receipt_type_name = Utils.findRequiredViewAsType(source, R.id.tv_receipt_type_name, "field 'tv_receipt_type_name'", TextView.class);
    target.tv_select_receipt_label = Utils.findRequiredViewAsType(source, R.id.tv_select_receipt_label, "field 'tv_select_receipt_label'", TextView.class);
    target.iv_tax_select = Utils.findRequiredViewAsType(source, R.id.iv_tax_select, "field 'iv_tax_select'", ImageView.class);
    // back is bound only for its click: the activity gets no field for it, and the description
    // lists just the method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same as back: tv_print_sale_report is looked up only to attach the click handler, and the
    // held view is this binding's only reference to it.
    view = Utils.findRequiredView(source, R.id.tv_print_sale_report, "method 'onViewClicked'");
    printSaleReportView = view;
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
    // Copies target to a local and nulls the field before clearing the views, so any later call
    // fails the check below.
    ShopMallOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields assigned in the constructor are cleared here; back and the print report view
    // never had activity fields.
    target.tv_title = null;
    target.rcv_list = null;
    target.srlRefreshLayout = null;
    target.tv_take_goods_title = null;
    target.tv_take_goods_des = null;
    target.rl_devilery_info = null;
    target.tv_devery_company_name = null;
    target.tv_devery_number = null;
    target.tv_check_devery_info = null;
    target.iv_divery_right_arrow = null;
    target.tv_no_devilery_info = null;
    target.tv_contact_person_name = null;
    target.tv_contact_person_phone = null;
    target.tv_contact_person_address = null;
    target.ll_public_transfer = null;
    target.tv_real_money = null;
    target.tv_public_bank_account = null;
    target.tv_public_account_name = null;
    target.tv_public_open_account_bank_name = null;
    target.ll_bottom_order_time = null;
    target.tv_order_num = null;
    target.tv_create_time = null;
    target.tv_pay_time = null;
    target.tv_alert_send_goods = null;
    target.tv_check_delivery = null;
    target.tv_confrim_receive = null;
    target.tv_buy_again = null;
    target.ll_apply_sale_out = null;
    target.ll_public_transfer_success = null;
    target.tv_transfer_money_success = null;
    target.tv_public_transfer_trade_num = null;
    target.ll_select_tax = null;
    target.ll_apply_receipt = null;
    target.tv_receipt_type_name = null;
    target.tv_select_receipt_label = null;
    target.iv_tax_select = null;

    // Listeners are removed before the held views are dropped, because each anonymous listener
    // captures target and would otherwise keep the activity reachable through the views.
    rlDeliveryInfoView.setOnClickListener(null);
    rlDeliveryInfoView = null;
    alertSendGoodsView.setOnClickListener(null);
    alertSendGoodsView = null;
    checkDeliveryView.setOnClickListener(null);
    checkDeliveryView = null;
    confirmReceiveView.setOnClickListener(null);
    confirmReceiveView = null;
    buyAgainView.setOnClickListener(null);
    buyAgainView = null;
    applySaleOutView.setOnClickListener(null);
    applySaleOutView = null;
    selectTaxView.setOnClickListener(null);
    selectTaxView = null;
    applyReceiptView.setOnClickListener(null);
    applyReceiptView = null;
    backView.setOnClickListener(null);
    backView = null;
    printSaleReportView.setOnClickListener(null);
    printSaleReportView = null;
  }
}
