/*
 * Shows a single shop-mall order and the actions allowed for its current state. The order id and
 * number come from the launching intent. The detail is requested on every resume and on
 * pull-to-refresh, and each reply redraws the status banner, action buttons, bank-transfer panel,
 * delivery, contact and receipt sections. The same reply also becomes the only item in the list
 * adapter. Buttons start separate requests (remind shipment, confirm receipt, apply for a receipt,
 * buy again) through presenters created per call; several of these reload the detail on success.
 * Receipt info from the factory's previous request is fetched once at start and kept for the
 * apply-receipt dialog, and an update-order event is posted when the screen is destroyed.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.ShopMallOrderDetailAdapter;
import com.torlerio.factory.constants.H5URLConstants;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.CommonRequestBean;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.event.UpdateOrderEvent;
import com.torlerio.factory.data.bean.shop_mall.ApplyReceiptRequestBean;
import com.torlerio.factory.data.bean.shop_mall.CategoryItem;
import com.torlerio.factory.data.bean.shop_mall.GetOrderGoodsInfoRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetPrevioisReceiptInfoRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetPrevioisReceiptInfoResponseBean;
import com.torlerio.factory.data.bean.shop_mall.HomeProductItem;
import com.torlerio.factory.data.bean.shop_mall.ShopMallOrderDetailResponseBean;
import com.torlerio.factory.presenter.shop_mall.AlertSendGoodsPresenter;
import com.torlerio.factory.presenter.shop_mall.ApplyReceiptPresenter;
import com.torlerio.factory.presenter.shop_mall.ConfrimTakeGoodsPresenter;
import com.torlerio.factory.presenter.shop_mall.GetOrderGoodsInfoPresenter;
import com.torlerio.factory.presenter.shop_mall.GetPrevioisReceiptInfoPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopMallOrderDetailPresenter;
import com.torlerio.factory.ui.order.OrderLogListActivity;
import com.torlerio.factory.ui.web.CommonWebActivity;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.NumberUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.utils.TimeUtil;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.torlerio.factory.view.dialog.ApplyReceiptDialog;
import com.torlerio.factory.view.dialog.CancelOrderFailDialog;
import com.torlerio.factory.view.dialog.CancelOrderSuccessDialog;
import com.torlerio.factory.view.dialog.CheckReceiptDialog;
import com.torlerio.factory.view.dialog.CommonConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view model of the order-detail presenter and as the click listener for rows of the
 * adapter; child clicks are accepted but ignored.
 */
public class ShopMallOrderDetailActivity extends BaseActivity implements ShopMallOrderDetailPresenter
        .ViewModel, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rcv_list)
    RecyclerView rcv_list;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Inflated from the empty layout in initView.
     */
    private View emptyView;
    /**
     * Created on the first detail request and reused for every reload, so later calls only swap
     * its request bean.
     */
    private ShopMallOrderDetailPresenter getOrderDetailPresenter;
    private ShopMallOrderDetailAdapter shopMallOrderDetailAdapter;
    /**
     * List handed to the adapter when it is built; onSuccess refills the adapter's data with one
     * response per load.
     */
    private List<ShopMallOrderDetailResponseBean> goodsItems;
    private int totalRecordCount;
    private String orderId;
    private String orderNumber;
    private List<CategoryItem> buyCompnayList;
    private ApplyReceiptDialog applyReceiptDialog;
    /**
     * Last bean confirmed in the apply-receipt dialog; the apply request's failure path reloads
     * the detail only when this is set.
     */
    private ApplyReceiptRequestBean applyReceiptRequestBean;
    /**
     * Set only when the previous-receipt request succeeds; stays null before that or after a
     * failure, and the apply dialog is then bound with null.
     */
    private GetPrevioisReceiptInfoResponseBean previoisReceiptInfoResponseBean;
    private CheckReceiptDialog checkReceiptDialog;
    /**
     * Order detail from the latest successful load, null until the first one; the delivery,
     * after-sale and receipt-detail clicks do nothing while it is null.
     */
    private ShopMallOrderDetailResponseBean.ShopMallOrderDetail baseInfo;

    @BindView(R.id.ll_public_transfer)
    LinearLayout ll_public_transfer;
    @BindView(R.id.tv_check_delivery)
    TextView tv_check_delivery;
    @BindView(R.id.tv_confrim_receive)
    TextView tv_confrim_receive;
    @BindView(R.id.tv_alert_send_goods)
    TextView tv_alert_send_goods;
    @BindView(R.id.tv_public_transfer_success)
    TextView tv_transfer_money_success;
    @BindView(R.id.ll_apply_sale_out)
    LinearLayout ll_apply_sale_out;
    @BindView(R.id.tv_buy_again)
    TextView tv_buy_again;
    @BindView(R.id.ll_public_transfer_success)
    LinearLayout ll_public_transfer_success;
    @BindView(R.id.ll_bottom_order_time)
    LinearLayout ll_bottom_order_time;
    @BindView(R.id.iv_divery_right_arrow)
    ImageView iv_divery_right_arrow;
    @BindView(R.id.rl_devilery_info)
    RelativeLayout rl_devilery_info;
    @BindView(R.id.tv_receipt_type_name)
    TextView tv_receipt_type_name;
    @BindView(R.id.ll_apply_receipt)
    LinearLayout ll_apply_receipt;
    @BindView(R.id.tv_select_receipt_label)
    TextView tv_select_receipt_label;
    @BindView(R.id.iv_tax_select)
    ImageView iv_tax_select;
    @BindView(R.id.tv_take_goods_title)
    TextView tv_take_goods_title;
    @BindView(R.id.tv_take_goods_des)
    TextView   tv_take_goods_des;
    @BindView(R.id.tv_devery_company_name)
    TextView tv_devery_company_name;
    @BindView(R.id.tv_devery_number)
    TextView tv_devery_number;
    @BindView(R.id.tv_contact_person_name)
    TextView tv_contact_person_name;
    @BindView(R.id.tv_contact_person_phone)
    TextView tv_contact_person_phone;
    @BindView(R.id.tv_contact_person_address)
    TextView tv_contact_person_address;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_public_account_name)
    TextView tv_public_account_name;
    @BindView(R.id.tv_public_bank_account)
    TextView tv_public_bank_account;
    @BindView(R.id.tv_public_open_account_bank_name)
    TextView tv_public_open_account_bank_name;
    @BindView(R.id.tv_real_money)
    TextView tv_real_money;
    @BindView(R.id.tv_public_transfer_trade_num)
    TextView tv_public_transfer_trade_num;
    @BindView(R.id.ll_select_tax)
    LinearLayout ll_select_tax;
    @BindView(R.id.tv_no_devilery_info)
    TextView tv_no_devilery_info;
    @BindView(R.id.tv_check_devery_info)
    TextView tv_check_devery_info;


    /**
     * Runs before onResume, so the adapter, refresh listener and loading state exist by the time
     * the first detail request returns.
     */
    @Override
    protected void initView() {
        // Without extras both orderId and orderNumber stay null, and every request is then built
        // with no order id.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString(IntentKeyConstant.KEY_COMMON_ID);
            orderNumber = getIntent().getExtras().getString(PreferenceConstants.KEY_ORDER_NUMBER);
        }
        tv_title.setText("订单详情");

        emptyView = View.inflate(this, R.layout.layout_empty, null);
        goodsItems = new ArrayList<>();
        shopMallOrderDetailAdapter = new ShopMallOrderDetailAdapter(this, goodsItems);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rcv_list.setLayoutManager(manager);
        rcv_list.setHasFixedSize(true);
        rcv_list.setNestedScrollingEnabled(false);
        // Spacing of 0 dp converts to 0 px, so the decoration only contributes its bottom-space
        // flag.
        RecyclerViewDecoration recyclerViewDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(
                0));
        recyclerViewDecoration.setBottomSpace(true);
        rcv_list.addItemDecoration(recyclerViewDecoration);
        shopMallOrderDetailAdapter.setOnItemClickListener(this);
        shopMallOrderDetailAdapter.setOnItemChildClickListener(this);
        rcv_list.setAdapter(shopMallOrderDetailAdapter);
        // LoadSir wraps the refresh layout; showLoading here is replaced by showSuccess or
        // showError in the detail callbacks.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        showLoading();
        // A pull starts a new detail request and ends the refresh animation at once, without
        // waiting for the reply; onSuccess ends it again when data arrives.
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                requestOrderDetail();
                srlRefreshLayout.finishRefresh();
            }
        });
        // Requested once per screen instance; its result is only read when the apply-receipt
        // dialog opens.
        requestGetPrivousReceiptInfo();
    }

    /**
     * Reloading here covers both the first display and every return from the after-sale, delivery
     * web, order log or confirm-order screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestOrderDetail();
    }

    /***
     * 请求订单详情
     */
    public void requestOrderDetail() {
        // The request bean is rebuilt on each call, so it always carries the current orderId.
        if (getOrderDetailPresenter == null) {
            getOrderDetailPresenter = new ShopMallOrderDetailPresenter(this);
        }
        CommonRequestBean requestBean = new CommonRequestBean();
        requestBean.setOrderId(orderId);
        getOrderDetailPresenter.setRequestBean(requestBean);
        getOrderDetailPresenter.setViewModel(this);
        getOrderDetailPresenter.start();
    }


    /**
     * Each branch either acts at once or fills intent and bundle; the shared tail attaches the
     * bundle, if any, and starts the activity.
     */
    @OnClick({R.id.back, R.id.ll_apply_sale_out, R.id.tv_alert_send_goods, R.id.tv_check_delivery,
            R.id.rl_devilery_info, R.id.tv_buy_again, R.id.tv_confrim_receive, R.id
            .ll_apply_receipt, R.id.ll_select_tax, R.id.tv_print_sale_report})
    public void onViewClicked(View view) {
        Intent intent = null;
        Bundle bundle = null;
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.ll_apply_sale_out) {
            if (baseInfo != null) {
                // No cancel reason leads to the after-sale request list with the order id; a
                // reason leads to the after-sale detail screen, which gets no extras here.
                if (TextUtils.isEmpty(baseInfo.getCancelReason())) {
                    //去申请售后
                    intent = new Intent(this, ApplySaleOutListActivity.class);
                    bundle = new Bundle();
                    bundle.putString(IntentKeyConstant.KEY_COMMON_ID, orderId);
                } else {
                    //去售后详情
                    intent = new Intent(this, ApplySaleOutSuccessActivity.class);
                }
            }
        } else if (view.getId() == R.id.tv_alert_send_goods) {
            requestAlertSendGoods();
        } else if (view.getId() == R.id.tv_check_delivery || view.getId() == R.id.rl_devilery_info) {
            if (baseInfo != null) {
                intent = new Intent(this, CommonWebActivity.class);
                bundle = new Bundle();
                // The tracking page address is the delivery-query base joined with the express
                // number, and KEY_OBJECT_TWO is passed to the web screen as true.
                bundle.putString("url", H5URLConstants.URL_H5_DELIVERY_QUERY + baseInfo.getExpressNumber());
                bundle.putBoolean(IntentKeyConstant.KEY_OBJECT_TWO, true);
            }
        } else if (view.getId() == R.id.tv_buy_again) {
            requestBuyAgain();
        } else if (view.getId() == R.id.tv_confrim_receive) {
            // Receipt is confirmed only after the dialog's confirm; the request is sent first and
            // the dialog closed afterwards.
            CommonConfirmDialog confirmDialog = new CommonConfirmDialog(this, CommonConfirmDialog
                    .TYPE_DIALOG_CONFRIIM, "确认收货吗？", "");
            confirmDialog.setOnDialogItemClickListener(new CommonConfirmDialog
                    .DialogItemClickListener() {
                @Override
                public void onConfirm() {
                    requestConfirmTakeGoods();
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        } else if (view.getId() == R.id.ll_apply_receipt) {
            //申请开发票
            showApplyReceiptDialog();
        } else if (view.getId() == R.id.ll_select_tax) {
            if (baseInfo != null) {
                // Any value other than "0", null included, opens the receipt-detail dialog.
                if (!"0".equals(baseInfo.getNeedReceipt())) {
                    showReceiptInfoDialog();
                }
            }
        } else if (view.getId() == R.id.tv_print_sale_report) {
            //打印售后单
            intent = new Intent(this, CreateSaleOutReportActivity.class);
            bundle = new Bundle();
            bundle.putString("ORDER_ID", orderId);
            intent.putExtras(bundle);
        }
        if (intent != null) {
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }


    /***
     * 订单详情请求成功回调
     *
     * @param responseBean
     */
    @Override
    public void onSuccess(ShopMallOrderDetailResponseBean responseBean) {
        // Clears the LoadSir loading or error state and stops any running pull-to-refresh.
        showSuccess();
        srlRefreshLayout.finishRefresh();
        // A null reply leaves the previous screen content and baseInfo unchanged.
        if (responseBean != null) {
            baseInfo = responseBean.getOrderDetailInfo();
            if (baseInfo != null) {
                // The status views are redrawn only when the reply has a detail object, but the
                // adapter row is replaced either way.
                updateUIByStatus(baseInfo);
            }
            // Clearing first keeps the adapter at exactly one item, the full response, however
            // many times the detail reloads.
            shopMallOrderDetailAdapter.getData().clear();
            shopMallOrderDetailAdapter.getData().add(responseBean);
            shopMallOrderDetailAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onFailed(boolean isNetError, String message) {
        // baseInfo keeps the last successful detail, so click handlers still act on it after a
        // failed reload.
        RxToast.error(message);
        showError();
    }

    /**
     * The first loading state comes from showLoading in initView, so nothing is needed here.
     */
    @Override
    public void onStartLoad() {

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = null;
        // Only the row whose view type is 5 reacts; it opens the order log with both the order id
        // and the order number.
        if (adapter.getItemViewType(position) == 5) {
            //进入订单日志
            intent = new Intent(ShopMallOrderDetailActivity.this, OrderLogListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(PreferenceConstants.KEY_ORDER_ID, orderId);
            bundle.putString(PreferenceConstants.KEY_ORDER_NUMBER, orderNumber);
            intent.putExtras(bundle);
        }

        if (intent != null) {
            startActivity(intent);
        }

    }


    /**
     * Hides every action view and resets the banner colours first so nothing from the previous
     * status survives a reload. It then shows views by order status, overlays the bank-transfer
     * state when the pay type is 4, and fills the after-sale, delivery, contact and receipt
     * sections.
     */
    private void updateUIByStatus(ShopMallOrderDetailResponseBean.ShopMallOrderDetail baseInfo) {
        if (baseInfo != null) {
            tv_take_goods_title.setTextColor(getResources().getColor(R.color.colorf44a4a));
            tv_take_goods_des.setTextColor(getResources().getColor(R.color.colorf44a4a));
            //-2 待支付 -1 已取消 1 已下单 2 已发货 3 已签收
            ll_public_transfer.setVisibility(View.GONE);
            tv_check_delivery.setVisibility(View.GONE);
            tv_confrim_receive.setVisibility(View.GONE);
            tv_alert_send_goods.setVisibility(View.GONE);
            ll_apply_sale_out.setVisibility(View.GONE);
            tv_buy_again.setVisibility(View.GONE);
            ll_public_transfer_success.setVisibility(View.GONE);
            ll_public_transfer.setVisibility(View.GONE);
            tv_take_goods_des.setVisibility(View.VISIBLE);
            // The pay type is read once and drives both the status rewrite below and the transfer
            // panel later on.
            int payStatus = baseInfo.getPayType();
            // With pay type 4, status -2 is rewritten to 1 on the bean itself. The order then
            // shows as placed rather than awaiting payment, and every later check in this method
            // sees 1.
            if (payStatus == 4) {
                if (baseInfo.getOrderStatus() == -2) {
                    baseInfo.setOrderStatus(1);
                }
            }
            // A status outside -2, -1, 1, 2 and 3 sets no banner title, so the title keeps its
            // earlier text.
            switch (baseInfo.getOrderStatus()) {
                case -2:
                    //待支付
                    tv_take_goods_title.setText("待支付");
                    break;
                case -1:
                    //已取消
                    tv_take_goods_title.setText("已被取消");
                    tv_take_goods_des.setText(baseInfo.getCancelReason());
                    tv_take_goods_title.setTextColor(getResources().getColor(R.color.color333333));
                    break;
                case 1:
                    //系统已下单
                    String timeDesc = "";
                    // A date in yyyy-MM-dd HH:mm:ss is cut to month and day in the MM月dd日 form and
                    // wrapped into the expected-shipping sentence. Without a date the description
                    // is set to an empty string.
                    if (!TextUtils.isEmpty(baseInfo.getPreSendDate())) {
                        String time = baseInfo.getPreSendDate();
                        if (!TextUtils.isEmpty(time)) {
                            time = TimeUtil.getFormatDateStr(time, "yyyy-MM-dd HH:mm:ss",
                                    "MM月dd日");
                        }
                        timeDesc = "预计" + time + "发货";
                    }
                    tv_take_goods_title.setText("已下单");
                    tv_take_goods_des.setText(timeDesc);
                    // The delivery area is hidden here, but the delivery check after the switch
                    // decides the final visibility of these two views.
                    rl_devilery_info.setVisibility(View.INVISIBLE);
                    tv_no_devilery_info.setVisibility(View.VISIBLE);
                    tv_alert_send_goods.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    //系统已发货
                    tv_take_goods_title.setText("已发货");
                    // The confirm date is compared with the current time, both in yyyy-MM-dd
                    // HH:mm:ss, and the text TimeUtil returns is put into the auto-confirm
                    // sentence.
                    String consignTime = baseInfo.getConfirmDate();
                    if (!TextUtils.isEmpty(consignTime)) {
                        consignTime = TimeUtil.getTimeDifference(TimeUtil.getTimeString
                                ("yyyy-MM-dd HH:mm:ss"), consignTime, "yyyy-MM-dd HH:mm:ss");
                    }
                    tv_take_goods_des.setText("在" + consignTime + "后系统会自动\"确认收货\"");
                    tv_check_delivery.setVisibility(View.VISIBLE);
                    tv_confrim_receive.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    //已签收
                    tv_take_goods_title.setTextColor(getResources().getColor(R.color.color333333));
                    tv_take_goods_des.setTextColor(getResources().getColor(R.color.color777777));
                    tv_take_goods_title.setText("已确认收货");
                    // The confirm date is shortened to minutes. Delivery status 3 marks an
                    // automatic confirmation and 2 a manual one; any other value leaves the
                    // description text unchanged.
                    String timeTemp = baseInfo.getConfirmDate();
                    if (!TextUtils.isEmpty(timeTemp)) {
                        timeTemp = TimeUtil.getFormatDateStr(timeTemp, "yyyy-MM-dd HH:mm:ss",
                                "yyyy-MM-dd HH:mm");
                    }
                    if (baseInfo.getDeliveryStatus() == 3) {
                        tv_take_goods_des.setText(timeTemp + " 由系统自动确认收货");
                    } else if (baseInfo.getDeliveryStatus() == 2) {
                        tv_take_goods_des.setText(timeTemp + " 由用户手动确认收货");
                    }
                    tv_check_delivery.setVisibility(View.VISIBLE);
                    tv_buy_again.setVisibility(View.VISIBLE);
                    break;
            }
            // The transfer section is filled only for pay type 4 on orders that are not cancelled.
            // The amount appears both in the pending panel and in the success panel.
            if (payStatus == 4) {
                //线下对公转账
                if (baseInfo.getOrderStatus() != -1) {
                    ll_public_transfer.setVisibility(View.VISIBLE);
                    tv_real_money.setText("¥" + NumberUtil.getFormatNum(baseInfo.getPayAmount() +
                            "", 2, 5));
                    // Platform account number, name and bank come from the stored factory info;
                    // when none is stored these fields keep their previous text.
                    FactoryInfoBean factoryInfoBean = SharePrefUtils.getFactoryInfo();
                    if (factoryInfoBean != null) {
                        tv_public_bank_account.setText(factoryInfoBean
                                .getPlatformPublicTransferAccountNo());
                        tv_public_account_name.setText(factoryInfoBean
                                .getPlatformPublicTransferAccountName());
                        tv_public_open_account_bank_name.setText(factoryInfoBean
                                .getPlatformPublicTransferAccountBankName());
                    }
                    tv_transfer_money_success.setText("¥" + NumberUtil.getFormatNum(baseInfo
                            .getPayAmount() + "", 2, 5));
                    //对公转账的交易流水号
                    tv_public_transfer_trade_num.setText(baseInfo.getPublicTransferBankSerialNumber());

                    int publicTransferStatus = baseInfo.getPublicTransferStatus();
                    // Both transfer panels are hidden again so that only the switch decides.
                    // Status -1 (no record uploaded) and 0 (under review) show the pending panel,
                    // and 1 shows the success panel. Any other value shows neither.
                    ll_public_transfer.setVisibility(View.GONE);
                    ll_public_transfer_success.setVisibility(View.GONE);
                    switch (publicTransferStatus) {
                        case -1:
                            //未上传流水
                            ll_public_transfer.setVisibility(View.VISIBLE);
                            break;
                        case 0:
                            //已上传流水，等待平台审核
                            ll_public_transfer.setVisibility(View.VISIBLE);
                            // During review the banner title is replaced and the description is
                            // hidden, overriding the text set by the order-status switch.
                            tv_take_goods_title.setText("对公转账审核中");
                            tv_take_goods_des.setVisibility(View.GONE);
                            break;
                        case 1:
                            //审核成功
                            ll_public_transfer_success.setVisibility(View.VISIBLE);
                            tv_take_goods_title.setText("已转账");
                            break;
                    }
                }
            }
            // The after-sale entry appears for every status except cancelled.
            if (baseInfo.getOrderStatus() != -1) {
                ll_apply_sale_out.setVisibility(View.VISIBLE);
            } else {
                ll_apply_sale_out.setVisibility(View.GONE);
            }
            // Delivery details show only when the delivery status is non-zero and an express name
            // exists. Otherwise the no-delivery text shows, overriding what the status switch set.
            if (baseInfo.getDeliveryStatus() == 0 || TextUtils.isEmpty(baseInfo.getExpressName())) {
                rl_devilery_info.setVisibility(View.INVISIBLE);
                tv_no_devilery_info.setVisibility(View.VISIBLE);
            } else {
                rl_devilery_info.setVisibility(View.VISIBLE);
                tv_no_devilery_info.setVisibility(View.INVISIBLE);
            }
            tv_devery_company_name.setText(baseInfo.getExpressName());
            tv_devery_number.setText(baseInfo.getExpressNumber());
            tv_contact_person_name.setText(baseInfo.getDeliveryName());
            tv_contact_person_phone.setText(baseInfo.getDeliveryPhone());
            tv_contact_person_address.setText(baseInfo.getDeliveryAddress());
            tv_order_num.setText(baseInfo.getOrderId());
            tv_create_time.setText(baseInfo.getCreateDate());
            tv_pay_time.setText(baseInfo.getPayDate());

            //是否需要开发票 0. 不需要 1:普通发票 2.专用发票
            if ("0".equals(baseInfo.getNeedReceipt())) {
                tv_receipt_type_name.setText("暂未开发票");
                ll_apply_receipt.setVisibility(View.VISIBLE);
                tv_select_receipt_label.setVisibility(View.GONE);
                iv_tax_select.setVisibility(View.GONE);
            } else if ("1".equals(baseInfo.getNeedReceipt())) {
                tv_receipt_type_name.setText("增值税普通发票");
                ll_apply_receipt.setVisibility(View.GONE);
                tv_select_receipt_label.setVisibility(View.VISIBLE);
                iv_tax_select.setVisibility(View.VISIBLE);
                tv_select_receipt_label.setText("详情");
            } else if ("2".equals(baseInfo.getNeedReceipt())) {
                tv_receipt_type_name.setText("增值税专用发票");
                ll_apply_receipt.setVisibility(View.GONE);
                tv_select_receipt_label.setVisibility(View.VISIBLE);
                iv_tax_select.setVisibility(View.VISIBLE);
                tv_select_receipt_label.setText("详情");
            }
        }
    }


    /***
     * 申请开发票
     */
    private void showApplyReceiptDialog() {
        // The dialog and its listener are built once and reused for later opens; only the bound
        // data is refreshed each time.
        if (applyReceiptDialog == null) {
            applyReceiptDialog = new ApplyReceiptDialog(this);
            applyReceiptDialog.setOnDialogItemClickListener(new ApplyReceiptDialog
                    .DialogItemClickListener() {
                @Override
                public void onItemClick(int position) {

                }

                @Override
                public void onConfrim(ApplyReceiptRequestBean bean) {
                    // Choosing no receipt just closes the dialog. Otherwise the order id is added
                    // and the request sent, and the dialog stays open until that request succeeds.
                    applyReceiptRequestBean = bean;
                    //判断是否需要发票
                    if (applyReceiptRequestBean != null) {
                        if ("0".equals(bean.getNeedReceipt())) {
                            //不需要，只要关闭对话框
                            applyReceiptDialog.dismiss();
                        } else {
                            //申请发票
                            bean.setOrderId(orderId);
                            requestApplyReceipt(bean);
                        }
                    }
                }
            });
        }
        // Binds the previous receipt info on every open so a result that arrived after the last
        // open is used; this may still be null.
        applyReceiptDialog.bindData(previoisReceiptInfoResponseBean);
        applyReceiptDialog.show();
    }

    /***
     * 查看开票详情
     */
    private void showReceiptInfoDialog() {
        // Built once with no-op callbacks; it is rebound to the current baseInfo on each open, so
        // it always shows the latest loaded order.
        if (checkReceiptDialog == null) {
            checkReceiptDialog = new CheckReceiptDialog(this);
            checkReceiptDialog.setOnDialogItemClickListener(new CheckReceiptDialog
                    .DialogItemClickListener() {
                @Override
                public void onItemClick(int position) {

                }

                @Override
                public void onConfrim(int position) {

                }
            });
        }
        checkReceiptDialog.bindData(baseInfo);
        checkReceiptDialog.show();
    }

    /***
     * 展示取消订单成功
     */
    private void showCancelOrderSuccessDailog(double money) {
        CancelOrderSuccessDialog cancelOrderDialog = new CancelOrderSuccessDialog(this,
                money);
        cancelOrderDialog.setOnDialogItemClickListener(new CancelOrderSuccessDialog
                .DialogItemClickListener() {
            @Override
            public void onConfirm() {
                cancelOrderDialog.dismiss();
            }
        });
        cancelOrderDialog.show();
    }

    /**
     * Confirm only closes the dialog.
     */
    private void showCancelOrderFaileDialog() {
        CancelOrderFailDialog cancelOrderDialog = new CancelOrderFailDialog(this);
        cancelOrderDialog.setOnDialogItemClickListener(new CancelOrderFailDialog
                .DialogItemClickListener() {
            @Override
            public void onConfirm() {
                cancelOrderDialog.dismiss();
            }
        });
        cancelOrderDialog.show();
    }


    /***
     * 提醒发货
     */
    private void requestAlertSendGoods() {
        // A new presenter is made per tap. Success only shows a toast and does not reload the
        // order.
        AlertSendGoodsPresenter alertSendGoodsPresenter = new AlertSendGoodsPresenter(this);
        alertSendGoodsPresenter.setViewModel(new AlertSendGoodsPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(ShopMallOrderDetailActivity.this);
            }

            @Override
            public void onSuccess(Object o) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast("已提醒，我们会尽快为您发货!");
            }

            @Override
            public void onFailed(boolean isNetError, String message) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(message);
            }
        });
        CommonRequestBean commonRequestBean = new CommonRequestBean();
        // The factory id is sent as the seller id. Because orderId + "" is string concatenation, a
        // null id is sent as the text "null".
        commonRequestBean.setSalerId(getFactoryId());
        commonRequestBean.setOrderId(orderId + "");
        alertSendGoodsPresenter.setRequestBean(commonRequestBean);
        alertSendGoodsPresenter.start();
    }


    /***
     * 请求上次纳税人商户
     */
    private void requestGetPrivousReceiptInfo() {
        // Loading is shown through DialogUtil on start and dismissed in both callbacks, separately
        // from the LoadSir state of the detail.
        GetPrevioisReceiptInfoPresenter presenter = new GetPrevioisReceiptInfoPresenter(this);
        presenter.setViewModel(new GetPrevioisReceiptInfoPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(ShopMallOrderDetailActivity.this);
            }

            @Override
            public void onSuccess(GetPrevioisReceiptInfoResponseBean responseBean) {
                DialogUtil.dimissLoading();
                // Kept only for binding into the apply-receipt dialog.
                previoisReceiptInfoResponseBean = responseBean;
            }

            @Override
            public void onFailed(boolean isNetError, String message) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(message);
            }
        });
        GetPrevioisReceiptInfoRequestBean requestBean = new
                GetPrevioisReceiptInfoRequestBean();
        requestBean.setFactoryId(getFactoryId());
        presenter.setRequestBean(requestBean);
        presenter.start();
    }


    /***
     * 工厂确认收货
     */
    private void requestConfirmTakeGoods() {
        // Uses the same factory-as-seller and order-id request shape as the shipment reminder.
        ConfrimTakeGoodsPresenter presenter = new ConfrimTakeGoodsPresenter(this);
        presenter.setViewModel(new ConfrimTakeGoodsPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(ShopMallOrderDetailActivity.this);
            }

            @Override
            public void onSuccess(Object o) {
                DialogUtil.dimissLoading();
                // Reloading the detail after success lets the banner move to the confirmed-receipt
                // state.
                requestOrderDetail();
            }

            @Override
            public void onFailed(boolean isNetError, String message) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(message);
            }
        });
        CommonRequestBean commonRequestBean = new CommonRequestBean();
        commonRequestBean.setSalerId(getFactoryId());
        commonRequestBean.setOrderId(orderId + "");
        presenter.setRequestBean(commonRequestBean);
        presenter.start();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }


    /***
     * 申请开票
     */
    private void requestApplyReceipt(ApplyReceiptRequestBean requestBean) {
        // The loading dialog is shown here directly because this view model's onStartLoad does
        // nothing.
        ApplyReceiptPresenter presenter = new ApplyReceiptPresenter(this);
        presenter.setRequestBean(requestBean);
        DialogUtil.showLoading(this);
        presenter.setViewModel(new ApplyReceiptPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(Object result) {
                DialogUtil.dimissLoading();
                // On success both the loading and apply dialogs close, and the reload shows the
                // new receipt type.
                applyReceiptDialog.dismiss();
                requestOrderDetail();
            }

            @Override
            public void onFailed(boolean isNetError, String message) {
                // On failure the apply dialog stays open for another try, and the detail is
                // reloaded when a confirmed bean was stored.
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(message);
                if (applyReceiptRequestBean != null) {
                    requestOrderDetail();
                }
            }
        });
        presenter.start();
    }


    @Override
    protected void onDestroy() {
        // Posts a new update-order event on the default EventBus each time this screen is
        // destroyed, for any subscriber.
        super.onDestroy();
        UpdateOrderEvent updateOrderEvent = new UpdateOrderEvent();
        EventBus.getDefault().post(updateOrderEvent);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_shop_mall_order_detail;
    }


    /***
     * 再次购买
     */
    private void requestBuyAgain() {
        // Fetches the goods of this order and splits them by goodsStatus, where "2" means taken
        // off sale. The split decides whether to go straight to confirm-order, show a notice, or
        // ask first.
        GetOrderGoodsInfoPresenter presenter = new GetOrderGoodsInfoPresenter(this);
        presenter.setViewModel(new GetOrderGoodsInfoPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(ShopMallOrderDetailActivity.this);
            }

            @Override
            public void onSuccess(ArrayList<HomeProductItem> list) {
                DialogUtil.dimissLoading();
                // A null or empty list does nothing after the loading dialog closes.
                if (list != null && list.size() > 0) {
                    StringBuilder temp = new StringBuilder();
                    ArrayList<HomeProductItem> filterList = new ArrayList<>();
                    // Example: goods A with status "2" and goods B and C otherwise give temp "A,"
                    // and filterList [B, C], so the partial branch runs.
                    for (int i = 0; i < list.size(); i++) {
                        if ("2".equals(list.get(i).getGoodsStatus())) {
                            //已下架
                            temp.append(list.get(i).getGoodsName() + ",");
                        } else {
                            filterList.add(list.get(i));
                        }
                    }
                    // Nothing removed goes straight to confirm-order with the full list;
                    // everything removed shows a single-button notice and goes nowhere.
                    if (filterList.size() == list.size()) {
                        //全部没有下架
                        jumpConfrimOrder(list);
                    } else if (filterList.size() == 0) {
                        //商品全部下架
                        CommonConfirmDialog confirmDialog = new CommonConfirmDialog(ShopMallOrderDetailActivity.this,
                                CommonConfirmDialog.TYPE_DIALOG_SINGLE, "商品已经下架!", "");
                        confirmDialog.setOnDialogItemClickListener(new CommonConfirmDialog
                                .DialogItemClickListener() {
                            @Override
                            public void onConfirm() {
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.show();
                    } else {
                        //部分商品下架
                        String goodsNames = temp.toString().substring(0, temp.toString().length() - 1);
                        CommonConfirmDialog confirmDialog = new CommonConfirmDialog(ShopMallOrderDetailActivity.this,
                                CommonConfirmDialog.TYPE_DIALOG_CONFRIIM, goodsNames + "商品已经下架，是否继续购买其他商品？", "");
                        confirmDialog.setOnDialogItemClickListener(new CommonConfirmDialog
                                .DialogItemClickListener() {
                            @Override
                            public void onConfirm() {
                                // Only the goods still on sale are passed on, and only after the
                                // user confirms.
                                jumpConfrimOrder(filterList);
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.show();
                    }
                }
            }

            @Override
            public void onFailed(boolean isNetError, String message) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(message);
            }
        });
        GetOrderGoodsInfoRequestBean commRequestBean = new GetOrderGoodsInfoRequestBean();
        commRequestBean.setFactoryId(getFactoryId());
        // The order id is left out of the request when it is null or empty.
        if (!TextUtils.isEmpty(orderId)) {
            commRequestBean.setOrderId(orderId + "");
        }
        presenter.setRequestBean(commRequestBean);
        presenter.start();
    }


    /**
     * The goods list is passed as a Serializable under KEY_OBJECT_ONE, and the page type tells the
     * confirm-order screen this is an immediate order.
     */
    public void jumpConfrimOrder(ArrayList<HomeProductItem> itemArrayList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE, itemArrayList);
        bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, ConfrimOrderActivity.TYPE_FROM_IMMEDIATE_ORDER);
        Intent intent = new Intent(ShopMallOrderDetailActivity.this, ConfrimOrderActivity
                .class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
