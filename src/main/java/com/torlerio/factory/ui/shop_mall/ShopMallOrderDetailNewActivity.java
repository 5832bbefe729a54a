/*
 * Shows one shop-mall order's details. The order id and number come from the intent extras, and
 * ShopMallOrderDetailPresenter fetches the detail on every resume and on pull-to-refresh.
 * onSuccess stores the order's base info, lets updateUIByStatus pick the visible status text,
 * action buttons and delivery block, and hands the whole response to the adapter as its single
 * item. Each button action (remind shipment, confirm receipt, buy again, invoice) uses its own
 * presenter with an anonymous callback, and confirm receipt and invoice application fetch the
 * detail again afterwards. baseInfo and goodsItems are filled only by a successful detail response
 * and are read by the click handlers and the customer-service chat.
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
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.CommonRequestBean;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.event.UpdateOrderEvent;
import com.torlerio.factory.data.bean.shop_mall.ApplyReceiptRequestBean;
import com.torlerio.factory.data.bean.shop_mall.CategoryItem;
import com.torlerio.factory.data.bean.shop_mall.GetExpressRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetExpressResponseBean;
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
import com.torlerio.factory.presenter.shop_mall.ShopMallDeliveryPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopMallOrderDetailPresenter;
import com.torlerio.factory.ui.order.OrderLogListActivity;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.utils.UnicornManager;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.torlerio.factory.view.dialog.ApplyReceiptDialog;
import com.torlerio.factory.view.dialog.CancelOrderFailDialog;
import com.torlerio.factory.view.dialog.CancelOrderSuccessDialog;
import com.torlerio.factory.view.dialog.CheckReceiptDialog;
import com.torlerio.factory.view.dialog.CommonConfirmDialog;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxClipboardTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情
 */
public class ShopMallOrderDetailNewActivity extends BaseActivity implements ShopMallOrderDetailPresenter.ViewModel,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener{


    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    @BindView(R.id.rcv_list)
    RecyclerView rcv_list;

    @BindView(R.id.iv_divery_right_arrow)
    ImageView iv_divery_right_arrow;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_bottom_order_time)
    LinearLayout ll_bottom_order_time;

    @BindView(R.id.tv_confrim_receive)
    TextView tv_confrim_receive;
    @BindView(R.id.tv_buy_again)
    TextView tv_buy_again;
    @BindView(R.id.tv_alert_send_goods)
    TextView tv_alert_send_goods;
    @BindView(R.id.tv_no_devilery_info)
    TextView tv_no_devilery_info;
    @BindView(R.id.rl_devilery_info)
    RelativeLayout rl_devilery_info;
    @BindView(R.id.ll_public_transfer)
    LinearLayout ll_public_transfer;


    //联系收货人
    @BindView(R.id.tv_contact_person_name)
    TextView tv_contact_person_name;

    @BindView(R.id.tv_contact_person_phone)
    TextView tv_contact_person_phone;

    @BindView(R.id.tv_contact_person_address)
    TextView tv_contact_person_address;

    @BindView(R.id.ll_apply_sale_out)
    LinearLayout ll_apply_sale_out;

    //订单信息
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_take_goods_title)
    TextView tv_take_goods_title;
    @BindView(R.id.tv_take_goods_des)
    TextView tv_take_goods_des;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;

    /**
     * Taken from the KEY_COMMON_ID extra; it is sent with every order request and passed on to the
     * after-sale and order-log screens. It stays null if the intent had no extras.
     */
    private String orderId;
    /**
     * Read from the KEY_ORDER_NUMBER extra and only forwarded to OrderLogListActivity.
     */
    private String orderNumber;
    private View emptyView;//adapter 的可新增的视图
    private int totalRecordCount;

    /**
     * The adapter is constructed with this list, and onSuccess clears and refills the adapter's
     * data, so it holds at most the one latest detail response that askCustomer reads.
     */
    private List<ShopMallOrderDetailResponseBean> goodsItems;
    //采购的公司
    private List<CategoryItem> buyCompnayList;
    private ShopMallOrderDetailAdapter shopMallOrderDetailAdapter;
    /**
     * Null until the first successful detail response. Click handlers, the customer-service card
     * and the receipt dialog read it, so they have nothing to work with before then.
     */
    private ShopMallOrderDetailResponseBean.ShopMallOrderDetail baseInfo;

    private ShopMallOrderDetailPresenter getOrderDetailPresenter;

    private ApplyReceiptDialog applyReceiptDialog;
    private CheckReceiptDialog checkReceiptDialog;
    private ApplyReceiptRequestBean applyReceiptRequestBean;
    /**
     * Loaded once from initView and bound into the apply-receipt dialog each time that dialog is
     * shown; it stays null if that request fails.
     */
    private GetPrevioisReceiptInfoResponseBean previoisReceiptInfoResponseBean;

    @BindView(R.id.tv_public_bank_account)
    TextView tv_public_bank_account;
    @BindView(R.id.tv_public_account_name)
    TextView tv_public_account_name;
    @BindView(R.id.tv_public_open_account_bank_name)
    TextView tv_public_open_account_bank_name;

    @Override
    protected void initPresenter() {

    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_shop_mall_order_detail_new;
    }

    @Override
    protected void initView() {
        if(getIntent().getExtras() != null){
            orderId = getIntent().getExtras().getString(IntentKeyConstant.KEY_COMMON_ID);
            orderNumber = getIntent().getExtras().getString(PreferenceConstants.KEY_ORDER_NUMBER);
        }
        tv_title.setText("订单详情");

        // Inflated from layout_empty; nothing in this class attaches it to the adapter.
        emptyView = View.inflate(this, R.layout.layout_empty, null);

        goodsItems = new ArrayList<>();
        shopMallOrderDetailAdapter = new ShopMallOrderDetailAdapter(this,goodsItems);

        LinearLayoutManager orderServiceListLayoutManager = new LinearLayoutManager(this);
        orderServiceListLayoutManager.setSmoothScrollbarEnabled(true);
        orderServiceListLayoutManager.setAutoMeasureEnabled(true);
        rcv_list.setLayoutManager(orderServiceListLayoutManager);
        // The detail is shown in a list that has nested scrolling turned off, so the outer refresh
        // layout handles scrolling and pull-to-refresh.
        rcv_list.setHasFixedSize(true);
        rcv_list.setNestedScrollingEnabled(false);

        RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dip2px(0));
        decoration.setBottomSpace(true);
        rcv_list.addItemDecoration(decoration);

        shopMallOrderDetailAdapter.setOnItemClickListener(this);
        shopMallOrderDetailAdapter.setOnItemChildClickListener(this);
        rcv_list.setAdapter(shopMallOrderDetailAdapter);

        // Wraps the refresh layout in a LoadSir service held in the inherited loadService field.
        // showLoading now covers the content until onSuccess calls showSuccess or onFailed calls
        // showError.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        showLoading();

        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh is called right after the request starts, so the pull indicator
                // closes without waiting for the response; onSuccess calls it again when the data
                // arrives.
                requestOrderDetail();
                srlRefreshLayout.finishRefresh();
            }
        });

       requestGetPrivousReceiptInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestOrderDetail();
    }

    /**
     * Creates the detail presenter on first use and reuses it afterwards, but builds a fresh
     * request bean carrying orderId on every call. Results come back through this activity's
     * onSuccess and onFailed.
     */
    public void requestOrderDetail(){
        if(getOrderDetailPresenter == null){
            getOrderDetailPresenter = new ShopMallOrderDetailPresenter(this);
        }

        CommonRequestBean params = new CommonRequestBean();
        params.setOrderId(orderId);
        getOrderDetailPresenter.setRequestBean(params);
        getOrderDetailPresenter.setViewModel(this);
        getOrderDetailPresenter.start();
    }

    @OnClick({R.id.back
            ,R.id.ll_apply_sale_out
            ,R.id.tv_alert_send_goods
            ,R.id.rl_devilery_info
            ,R.id.tv_buy_again
            ,R.id.tv_confrim_receive
            ,R.id.ll_toCustomerService
            ,R.id.copy_public_transfer})
    public void onViewClicked(View view) {
        // Each branch either acts directly or fills toIntent, plus bundle when extras are needed;
        // one shared block at the end starts whatever intent was chosen.
        Intent toIntent = null;
        Bundle bundle = null;
        if(view.getId() == R.id.back){
            finish();
        }
        else if(view.getId() == R.id.ll_apply_sale_out){
            if(baseInfo !=null){

                // An empty cancel reason opens the after-sale application list with the order id.
                // Any non-empty reason opens the success screen with no extras. Nothing happens
                // before baseInfo has loaded.
                if(com.torlerio.factory.utils.TextUtils.isEmpty(baseInfo.getCancelReason())){
                    bundle = new Bundle();
                    bundle.putString(IntentKeyConstant.KEY_COMMON_ID,orderId);
                    toIntent = new Intent(ShopMallOrderDetailNewActivity.this, ApplySaleOutListActivity.class);
                }
                else{
                    toIntent = new Intent(ShopMallOrderDetailNewActivity.this, ApplySaleOutSuccessActivity.class);
                }
            }
        }
        else if(view.getId() == R.id.tv_alert_send_goods){
            requestAlertSendGoods();
        }
        else if(view.getId() == R.id.rl_devilery_info){
            // Passes the express number, company name, phone and remark from baseInfo to the
            // delivery screen under the four KEY_OBJECT keys.
            toIntent = new Intent(ShopMallOrderDetailNewActivity.this,ShopMallDeliveryActivity.class);
            bundle = new Bundle();
            bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE,baseInfo.getExpressNumber());
            bundle.putString(IntentKeyConstant.KEY_OBJECT_TWO,baseInfo.getExpressName());
            bundle.putString(IntentKeyConstant.KEY_OBJECT_THREE,baseInfo.getExpressPhone());
            bundle.putString(IntentKeyConstant.KEY_OBJECT_FOUR,baseInfo.getDetailRemark());
        }
        else if(view.getId() == R.id.tv_buy_again){
            requestBuyAgain();
        }
        else if(view.getId() == R.id.tv_confrim_receive){

            //确认收货
            CommonConfirmDialog dialog = new CommonConfirmDialog(this, CommonConfirmDialog.TYPE_DIALOG_CONFRIIM,
                    "确认收货吗？", "");
            dialog.setOnDialogItemClickListener(new CommonConfirmDialog.DialogItemClickListener() {
                @Override
                public void onConfirm() {
                    requestConfirmTakeGoods();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        else if(view.getId() == R.id.copy_public_transfer){
            FactoryInfoBean factoryInfo = SharePrefUtils.getFactoryInfo();
            if(factoryInfo != null){
                // Copies account number, account name and bank name joined by single spaces, with
                // a trailing space, in the same order they are shown in the transfer block.
                RxClipboardTool.copyText(this, factoryInfo.getPlatformPublicTransferAccountNo() + " " +
                        factoryInfo.getPlatformPublicTransferAccountName() + " " + factoryInfo.getPlatformPublicTransferAccountBankName() + " ");
                ToastUtils.showShortToast("复制账户信息成功!");
            }
        }
        else if(view.getId() == R.id.ll_toCustomerService){
            askCustomer();
        }

        if(toIntent != null){

            if(bundle != null){
                toIntent.putExtras(bundle);
            }
            startActivity(toIntent);
        }
    }

    /**
     * Sends an order card to the customer-service chat. It returns silently unless the service is
     * available, baseInfo is loaded, and the first response item has at least one goods entry,
     * since the card is built from that first goods entry.
     */
    private void askCustomer() {
        if(!Unicorn.isServiceAvailable() || baseInfo == null)
            return;
        if(goodsItems == null || goodsItems.size() == 0)
            return;
        if(goodsItems.get(0).getGoodsInfoList()== null || goodsItems.get(0).getGoodsInfoList().size() == 0)
            return;
        String orderStatus = "待发货";
        // Maps the numeric order status to the same wording updateUIByStatus uses. Status -2
        // depends on payType: 4 gives the awaiting-payment text and anything else the
        // payment-review text. Any other unlisted value is shown as unknown with the raw number,
        // for example 7 gives "未知状态（7）".
        switch (baseInfo.getOrderStatus()){
            case -2:
                if (baseInfo.getPayType() == 4)
                    orderStatus = "等待付款中";
                else
                    orderStatus = "收款审核中";
                break;
            case -1:
                orderStatus = "订单已取消";
                break;
            case 1:
                orderStatus = "待发货";
                break;
            case 2:
                orderStatus = "已发货";
                break;
            case 3:
                orderStatus = "交易成功";
                break;
            default:
                orderStatus = String.format("未知状态（%s）",baseInfo.getOrderStatus());
        }

        ProductDetail.Builder builder = new ProductDetail.Builder();
        // Card title is the first goods name plus the goods count: a first item "A" with 3 goods
        // gives "A等3件商品". The picture comes from that first item, and the note carries the order
        // total.
        builder.setUrl(String.format("bshc//order?id=%s",baseInfo.getOrderId()))
                .setTitle(String.format("%s等%s件商品",goodsItems.get(0).getGoodsInfoList().get(0).getGoodsName(),
                        goodsItems.get(0).getGoodsInfoList().size()))
                .setDesc(String.format("订单状态：%s",orderStatus))
                .setPicture(goodsItems.get(0).getGoodsInfoList().get(0).getMainPic())
                .setNote(String.format("订单总金额：%s",baseInfo.getTotalAmount()))
                .setAlwaysSend(true)
                .setShow(1)
                .create();

        UnicornManager.inToUnicorn(this,builder.build());
    }

    @Override
    public void onStartLoad() {

    }

    @Override
    public void onSuccess(ShopMallOrderDetailResponseBean bean) {
        showSuccess();
        srlRefreshLayout.finishRefresh();
        if(bean!= null){
            baseInfo = bean.getOrderDetailInfo();
            if(baseInfo!= null)
                updateUIByStatus(baseInfo);
            shopMallOrderDetailAdapter.getData().clear();
            shopMallOrderDetailAdapter.getData().add(bean);
            shopMallOrderDetailAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onFailed(boolean isSuccess, String msg) {
        RxToast.error(msg);
        showError();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int viewtype = adapter.getItemViewType(position);
        Intent toIntent = null;
        // Only adapter view type 5 reacts to a tap: it opens the order log with the order id and
        // number. Taps on other view types do nothing.
        if(viewtype == 5){
            //进入订单日志列表页面
            toIntent = new Intent(this, OrderLogListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(PreferenceConstants.KEY_ORDER_ID,orderId);
            bundle.putString(PreferenceConstants.KEY_ORDER_NUMBER,orderNumber);
            toIntent.putExtras(bundle);
        }

        if(toIntent != null){
            startActivity(toIntent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Hides every action button and the transfer block first, then lets the status switch turn on
     * the one that applies. Without that reset, a button from an earlier status would stay visible
     * after a reload.
     */
    private void updateUIByStatus(ShopMallOrderDetailResponseBean.ShopMallOrderDetail baseInfo) {
        if(baseInfo!=null){
            tv_take_goods_title.setTextColor(getResources().getColor(R.color.colorf44a4a));
            tv_take_goods_des.setTextColor(getResources().getColor(R.color.colorf44a4a));
            ll_public_transfer.setVisibility(View.GONE);
            tv_confrim_receive.setVisibility(View.GONE);
            tv_alert_send_goods.setVisibility(View.GONE);
            ll_apply_sale_out.setVisibility(View.GONE);
            tv_buy_again.setVisibility(View.GONE);
            tv_take_goods_des.setVisibility(View.VISIBLE);

            // Example: status 2 sets the shipped title and shows only the confirm-receipt button.
            // Status 3 shows buy-again, 1 shows remind-shipment, and -2 with payType 4 shows the
            // transfer account block. An unlisted status keeps the previous title text.
            switch (baseInfo.getOrderStatus()){
                case -2://收款审核中
                    int payMode = baseInfo.getPayType();
                    if(payMode == 4){//对公转账
                        tv_take_goods_title.setText("请对公转账至以下账户");
                        ll_public_transfer.setVisibility(View.VISIBLE);
                        FactoryInfoBean factoryInfo = SharePrefUtils.getFactoryInfo();
                        if(factoryInfo != null){
                            tv_public_bank_account.setText(factoryInfo.getPlatformPublicTransferAccountNo());
                            tv_public_account_name.setText(factoryInfo.getPlatformPublicTransferAccountName());
                            tv_public_open_account_bank_name.setText(factoryInfo.getPlatformPublicTransferAccountBankName());
                        }
                    }
                    else{
                        tv_take_goods_title.setText("收款审核中");
                    }
                    break;
                case -1://订单取消
                    tv_take_goods_title.setText("订单已取消");
                    break;
                case 1://待发货
                    tv_take_goods_title.setText("已下单，待发货");
                    tv_alert_send_goods.setVisibility(View.VISIBLE);
                    break;
                case 2://已发货
                    tv_take_goods_title.setText("您的货物已发货");
                    tv_confrim_receive.setVisibility(View.VISIBLE);
                    break;
                case 3://完成
                    tv_take_goods_title.setText("交易成功");
                    tv_buy_again.setVisibility(View.VISIBLE);
                    break;
            }

            // After-sale entry is shown for every status except cancelled (-1), including statuses
            // the switch does not handle.
            if(baseInfo.getOrderStatus() != -1){//不是取消订单的时候才会显示

                ll_apply_sale_out.setVisibility(View.VISIBLE);
            }
            else{
                ll_apply_sale_out.setVisibility(View.GONE);
            }


            // A delivery status of 0 or an empty express name shows the no-delivery text instead
            // of the delivery row. INVISIBLE keeps the row's space in the layout.
            if(baseInfo.getDeliveryStatus() == 0 || TextUtils.isEmpty(baseInfo.getExpressName())){//无物流状态
                rl_devilery_info.setVisibility(View.INVISIBLE);
                tv_no_devilery_info.setVisibility(View.VISIBLE);
            }
            else{
                rl_devilery_info.setVisibility(View.VISIBLE);
                tv_no_devilery_info.setVisibility(View.INVISIBLE);
            }

            //直接请求快递接口
            if(baseInfo.getExpressNumber() != null &&
                    !TextUtils.isEmpty(baseInfo.getExpressNumber())){
                // Requested whenever an express number exists, even if the delivery row is hidden.
                // The response only rewrites tv_no_devilery_info's text.
                requestDelivery(baseInfo.getExpressNumber(),baseInfo.getDeliveryPhone());
            }

            tv_contact_person_name.setText(baseInfo.getDeliveryName());
            tv_contact_person_phone.setText(baseInfo.getDeliveryPhone());
            tv_contact_person_address.setText(baseInfo.getDeliveryAddress());
            tv_order_num.setText(baseInfo.getOrderId());
            tv_create_time.setText(baseInfo.getCreateDate());
            tv_pay_time.setText(baseInfo.getPayDate());
        }

    }

    /**
     * Queries tracking by the express number alone; customerPhone is not put into the request. A
     * new presenter and callback are created on each call.
     */
    private void requestDelivery(String expressCode, String customerPhone){
        ShopMallDeliveryPresenter shopMallDeliveryPresenter = new ShopMallDeliveryPresenter(this);
        GetExpressRequestBean params = new GetExpressRequestBean();
        params.setLogisticCode(expressCode);
        shopMallDeliveryPresenter.setRequestBean(params);
        shopMallDeliveryPresenter.setViewModel(new ShopMallDeliveryPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(GetExpressResponseBean getExpressResponseBean) {
                if(getExpressResponseBean.getData() != null){
                    // Shows the last trace's accept-station text; with 3 traces that is index 2. A
                    // missing data object, a null trace list or an empty trace list all fall back
                    // to the no-delivery-info text.
                    if(getExpressResponseBean.getData()!= null && getExpressResponseBean.getData().getTraces()!= null
                            && getExpressResponseBean.getData().getTraces().size() > 0)
                        tv_no_devilery_info.setText(getExpressResponseBean.getData().getTraces()
                                .get(getExpressResponseBean.getData().getTraces().size() - 1).getAcceptStation());
                    else
                        tv_no_devilery_info.setText("暂无物流信息");
                }
                else
                    tv_no_devilery_info.setText("暂无物流信息");
            }

            @Override
            public void onFailed(boolean isSuccess, String msg) {
                tv_no_devilery_info.setText("暂无物流信息");
            }
        });

        shopMallDeliveryPresenter.start();
    }

    /**
     * Creates the dialog and its listener once, then rebinds the cached previous receipt info on
     * every show so later data is picked up.
     */
    private void showApplyReceiptDialog(){
        if(applyReceiptDialog == null){
            applyReceiptDialog = new ApplyReceiptDialog(this);
            applyReceiptDialog.setOnDialogItemClickListener(new ApplyReceiptDialog.DialogItemClickListener() {
                @Override
                public void onItemClick(int position) {

                }

                @Override
                public void onConfrim(ApplyReceiptRequestBean dialogData) {
                    // needReceipt "0" only closes the dialog. Any other value gets this order id
                    // and is submitted, and the dialog then stays open until requestApplyReceipt
                    // succeeds. A null result does nothing.
                    applyReceiptRequestBean = dialogData;
                    if(applyReceiptRequestBean!= null){
                        if(!"0".equals(dialogData.getNeedReceipt())){//需要开发票
                            dialogData.setOrderId(orderId);
                            requestApplyReceipt(dialogData);
                        }
                        else{//不需要发票
                            applyReceiptDialog.dismiss();
                        }
                    }

                }
            });
        }
        applyReceiptDialog.bindData(previoisReceiptInfoResponseBean);
        applyReceiptDialog.show();
    }

    /**
     * Like showApplyReceiptDialog, this builds the dialog once and rebinds the current baseInfo on
     * every show, so it reflects the latest loaded detail.
     */
    private void showReceiptInfoDialog(){
        if(checkReceiptDialog == null){
            checkReceiptDialog = new CheckReceiptDialog(this);
            checkReceiptDialog.setOnDialogItemClickListener(new CheckReceiptDialog.DialogItemClickListener() {
                @Override
                public void onItemClick(int position) {

                }

                @Override
                public void onConfrim(int status) {

                }
            });
        }
        checkReceiptDialog.bindData(baseInfo);
        checkReceiptDialog.show();
    }

    /**
     * Each call builds a new dialog showing the given amount, which closes itself on confirm.
     */
    private void showCancelOrderSuccessDailog(double money){
        CancelOrderSuccessDialog dialog = new CancelOrderSuccessDialog(this, money);
        dialog.setOnDialogItemClickListener(new CancelOrderSuccessDialog.DialogItemClickListener() {
            @Override
            public void onConfirm() {
            dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showCancelOrderFaileDialog(){
        CancelOrderFailDialog dialog = new CancelOrderFailDialog(this);
        dialog.setOnDialogItemClickListener(new CancelOrderFailDialog.DialogItemClickListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the factory id and order id to ask for shipment. A blocking loading dialog covers the
     * request and a toast reports the outcome; the page is not reloaded.
     */
    private void requestAlertSendGoods(){
        AlertSendGoodsPresenter alertSendGoodsPresenter = new AlertSendGoodsPresenter(this);
        alertSendGoodsPresenter.setViewModel(new AlertSendGoodsPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(ShopMallOrderDetailNewActivity.this);
            }

            @Override
            public void onSuccess(Object data) {
                DialogUtil.dimissLoading();

                ToastUtils.showShortToast("已提醒，我们会尽快为您发货!");
            }

            @Override
            public void onFailed(boolean isSuccess, String msg) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(msg);
            }
        });

        CommonRequestBean params = new CommonRequestBean();
        params.setSalerId(getFactoryId());
        // Prefixing with "" gives a String, so a null orderId is sent as "null".
        params.setOrderId(""+orderId);
        alertSendGoodsPresenter.setRequestBean(params);
        alertSendGoodsPresenter.start();
    }

    /**
     * Fetches the factory's previous receipt details under a loading dialog and caches them for
     * the apply-receipt dialog. On failure the cache is left as it was and only a toast is shown.
     */
    private void requestGetPrivousReceiptInfo(){
        GetPrevioisReceiptInfoPresenter getPrevioisReceiptInfoPresenter = new GetPrevioisReceiptInfoPresenter(this);
        getPrevioisReceiptInfoPresenter.setViewModel(new GetPrevioisReceiptInfoPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(ShopMallOrderDetailNewActivity.this);
            }

            @Override
            public void onSuccess(GetPrevioisReceiptInfoResponseBean data) {
                DialogUtil.dimissLoading();
                previoisReceiptInfoResponseBean = data ;
            }

            @Override
            public void onFailed(boolean isSuccess, String msg) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(msg);
            }
        });

        GetPrevioisReceiptInfoRequestBean params = new GetPrevioisReceiptInfoRequestBean();
        params.setFactoryId(getFactoryId());
        getPrevioisReceiptInfoPresenter.setRequestBean(params);
        getPrevioisReceiptInfoPresenter.start();
    }

    /**
     * Called only from the confirm dialog; on success the detail is fetched again so the status
     * and buttons show the new state.
     */
    private void requestConfirmTakeGoods(){
        ConfrimTakeGoodsPresenter confrimTakeGoodsPresenter = new ConfrimTakeGoodsPresenter(this);
        confrimTakeGoodsPresenter.setViewModel(new ConfrimTakeGoodsPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(ShopMallOrderDetailNewActivity.this);
            }

            @Override
            public void onSuccess(Object data) {
                DialogUtil.dimissLoading();
                requestOrderDetail();
            }

            @Override
            public void onFailed(boolean isSuccess, String msg) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(msg);
            }
        });

        CommonRequestBean params = new CommonRequestBean();
        params.setSalerId(getFactoryId());
        params.setOrderId(""+orderId);
        confrimTakeGoodsPresenter.setRequestBean(params);
        confrimTakeGoodsPresenter.start();
    }

    private void requestApplyReceipt(ApplyReceiptRequestBean params){
        ApplyReceiptPresenter applyReceiptPresenter = new ApplyReceiptPresenter(this);
        applyReceiptPresenter.setRequestBean(params);
        // Loading is shown here before start because this presenter's onStartLoad callback is
        // empty.
        DialogUtil.showLoading(this);
        applyReceiptPresenter.setViewModel(new ApplyReceiptPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess(Object data) {
                DialogUtil.dimissLoading();
                applyReceiptDialog.dismiss();
                requestOrderDetail();
            }

            @Override
            public void onFailed(boolean isSuccess, String msg) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(msg);
                // The detail is reloaded even after a failure whenever a dialog result has been
                // stored, so the screen matches the server's current state.
                if(applyReceiptRequestBean!= null){
                    requestOrderDetail();
                }
            }
        });
        applyReceiptPresenter.start();
    }

    @Override
    protected void onDestroy() {
        // Posts an UpdateOrderEvent on the default EventBus whenever this screen is destroyed, for
        // subscribers elsewhere to act on.
        super.onDestroy();
        UpdateOrderEvent updateOrderEvent = new UpdateOrderEvent();
        EventBus.getDefault().post(updateOrderEvent);
    }

    /**
     * Fetches the order's goods again, then splits them into discontinued (goodsStatus "2") and
     * still-available items before going to checkout. A null or empty result only closes the
     * loading dialog.
     */
    private void requestBuyAgain(){
        GetOrderGoodsInfoPresenter getOrderGoodsInfoPresenter = new GetOrderGoodsInfoPresenter(this);
        getOrderGoodsInfoPresenter.setViewModel(new GetOrderGoodsInfoPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(ShopMallOrderDetailNewActivity.this);
            }

            @Override
            public void onSuccess(ArrayList<HomeProductItem> data) {
                DialogUtil.dimissLoading();
                if(data != null && data.size() >0 ){
                    StringBuilder outOfStockNames = new StringBuilder();
                    ArrayList<HomeProductItem> tmpAddCarItem= new ArrayList<>();
                    for(int i = 0; i < data.size() ; i++){
                        if("2".equals(data.get(i).getGoodsStatus())){//取中止状态
                            // Each discontinued name is followed by a comma, so the mixed case
                            // below trims exactly one trailing comma: "A,B," becomes "A,B".
                            outOfStockNames.append( data.get(i).getGoodsName() + ",");
                        }
                        else{
                            tmpAddCarItem.add(data.get(i));
                        }
                    }

                    // All available goes straight to checkout with the full list. None available
                    // shows a single-button notice. A mix asks first and, if accepted, checks out
                    // only the available items.
                    if(tmpAddCarItem.size() == data.size()){

                        jumpConfrimOrder(data);
                    }
                    else if(tmpAddCarItem.size() == 0){
                        CommonConfirmDialog dialog =  new CommonConfirmDialog(ShopMallOrderDetailNewActivity.this,
                                CommonConfirmDialog.TYPE_DIALOG_SINGLE,
                                "商品已经下架!",
                                "");
                        dialog.setOnDialogItemClickListener(new CommonConfirmDialog.DialogItemClickListener() {
                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                    else{//有商品下架的
                        String removeLastData = outOfStockNames.substring(0, outOfStockNames.length() -1);
                        CommonConfirmDialog dialog =  new CommonConfirmDialog(ShopMallOrderDetailNewActivity.this,
                                CommonConfirmDialog.TYPE_DIALOG_CONFRIIM,
                                removeLastData + "商品已经下架，是否继续购买其他商品？",
                                "");
                        dialog.setOnDialogItemClickListener(new CommonConfirmDialog.DialogItemClickListener() {
                            @Override
                            public void onConfirm() {
                                //确认继续购买存在库存货物
                                jumpConfrimOrder(tmpAddCarItem);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            }

            @Override
            public void onFailed(boolean isSuccess, String msg) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(msg);
            }
        });

        GetOrderGoodsInfoRequestBean params = new GetOrderGoodsInfoRequestBean();
        params.setFactoryId(getFactoryId());
        if(!TextUtils.isEmpty(orderId)){
            params.setOrderId(""+orderId);
        }

        getOrderGoodsInfoPresenter.setRequestBean(params);
        getOrderGoodsInfoPresenter.start();
    }

    /**
     * Opens ConfrimOrderActivity in its immediate-order mode with the given goods list passed as a
     * Serializable extra under KEY_OBJECT_ONE.
     */
    public void jumpConfrimOrder(ArrayList<HomeProductItem> listData){
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE, listData);
        bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE,ConfrimOrderActivity.TYPE_FROM_IMMEDIATE_ORDER);
        Intent confrimOrderIntent = new Intent(ShopMallOrderDetailNewActivity.this, ConfrimOrderActivity.class);
        confrimOrderIntent.putExtras(bundle);
        startActivity(confrimOrderIntent);
    }
}
