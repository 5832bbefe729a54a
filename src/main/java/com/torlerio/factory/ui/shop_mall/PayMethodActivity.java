/*
 * Lets the user pick how to pay a shop-mall order, then starts that payment. The order detail, pay
 * amount and favour amount come from the launching intent. initView builds four CommonBean rows
 * from the parallel titles and images arrays, and the wallet row starts selected. Each onResume
 * reloads the wallet balance and moves the selection to the Alipay row when that balance cannot
 * cover payMoney. The pay button and a successful share both send a pay request whose pay type is
 * selectedIndex plus one. Its response goes to startPay, which runs the chosen channel and, on
 * success, opens PaySuccessActivity.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.PayMethodAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.CommonBean;
import com.torlerio.factory.data.bean.OrderDetailResponse;
import com.torlerio.factory.data.bean.WithdrawListBean;
import com.torlerio.factory.data.bean.WithdrawListRequestBean;
import com.torlerio.factory.data.bean.event.UpdateOrderEvent;
import com.torlerio.factory.data.bean.shop_mall.OrderPayRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallOrderDetailResponseBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallOrderPayResponseBean;
import com.torlerio.factory.library.alipay.AliPayUtils;
import com.torlerio.factory.presenter.GetOrderDetailByIdPresenter;
import com.torlerio.factory.presenter.GetWithdrawListPresenter;
import com.torlerio.factory.presenter.shop_mall.OrderPayPresenter;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.NumberUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.ShareUtils;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.torlerio.factory.view.dialog.ShareAdPicDialog;
import com.torlerio.factory.wxapi.WXEntryActivity;
import com.torlerio.factory.wxapi.WXPayEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 支付方式
 */
public class PayMethodActivity extends BaseActivity implements GetOrderDetailByIdPresenter.ViewModel,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rcv_list)
    RecyclerView rcv_list;
    private PayMethodAdapter payMethodAdapter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private String orderId;
    private OrderDetailResponse.BaseInfo baseInfo;
    private List<CommonBean> goodsItems;
    /**
     * Row currently marked selected; onItemClick and the balance check keep it in step with
     * selectedIndex, so only one row shows as selected.
     */
    private CommonBean selectedItem;
    private View emptyView;
    private int totalRecordCount;
    private GetOrderDetailByIdPresenter getOrderDetailPresenter;
    private String orderNumber;
    ShopMallOrderDetailResponseBean.ShopMallOrderDetail orderDetail;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    /**
     * Pay-method labels: index i pairs with images[i], is the row position and selectedIndex, and
     * plus one is the pay type sent to the server.
     */
    private String[] titles = new String[]{"钱包余额支付","支付宝支付", "微信支付", "对公转账/线下付款"};
    private int[] images = new int[]{R.mipmap.icon_pay_method_left_money_normal,R.mipmap.icon_pay_method_zhifubao, R.mipmap.icon_pay_method_weixin, R.mipmap.icon_pay_method_duigong};
    /**
     * Position of the chosen row, 0 to 3; starts at 0 to match the wallet row selected in
     * initView.
     */
    private int selectedIndex;
    /**
     * Parsed from the withdraw-list response and 0 until it arrives, so with any payMoney above
     * zero the wallet row can't be tapped before then.
     */
    private double walletLeftMoney;
    /**
     * Order pay amount from the intent; compared with the balance to decide whether wallet payment
     * is allowed.
     */
    private double payMoney;
    /**
     * Pay number returned by the pay request, handed to PaySuccessActivity.
     */
    private String payNo;
    /**
     * Discount taken off the total only when the pay type is 1 (wallet).
     */
    private double payFavourAmount;
    /**
     * Set once a share succeeds; jumpNextPage then reports the member pay amount instead of the
     * order pay amount.
     */
    private boolean isShare;

    @Override
    protected void initView() {
        // Extras are read only when the intent carries a bundle; the object under KEY_OBJECT_ONE
        // has its amounts read at once, so the bundle is expected to hold it.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("id");
            orderNumber = getIntent().getExtras().getString(PreferenceConstants.KEY_ORDER_NUMBER);
            orderDetail = (ShopMallOrderDetailResponseBean.ShopMallOrderDetail) getIntent().getExtras().getSerializable(IntentKeyConstant.KEY_OBJECT_ONE);
            payMoney = orderDetail.getOrderPayAmount();
            payFavourAmount = orderDetail.getPayFavourAmount();
        }
        tv_title.setText("确认支付");
        emptyView = View.inflate(this, R.layout.layout_empty, null);
        goodsItems = new ArrayList<>();
        // One row per title: row 0 (wallet) gets type 0 and starts selected, every other row gets
        // type 1.
        for (int i = 0; i < titles.length; i++) {
            CommonBean item = new CommonBean();
            if (i == 0) {
                item.setType(0);
                item.setSelected(true);
                selectedItem = item;
            }else {
                item.setType(1);
            }
            item.setName(titles[i]);
            item.setResourse(images[i]);
            goodsItems.add(item);
        }
        // The adapter receives payMoney here and later the wallet balance through
        // setWalletLeftMoney.
        payMethodAdapter = new PayMethodAdapter(PayMethodActivity.this,goodsItems);
        payMethodAdapter.setPayMoney(payMoney);
        LinearLayoutManager layoutManager = new LinearLayoutManager(PayMethodActivity.this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rcv_list.setLayoutManager(layoutManager);
        rcv_list.setHasFixedSize(true);
        rcv_list.setNestedScrollingEnabled(false);
        RecyclerViewDecoration yDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(0));
        yDecoration.setBottomSpace(true);
        rcv_list.addItemDecoration(yDecoration);
        payMethodAdapter.setOnItemClickListener(this);
        payMethodAdapter.setOnItemChildClickListener(this);
        rcv_list.setAdapter(payMethodAdapter);
        // LoadSir wraps the refresh layout so showSuccess can replace the loading state; refresh
        // and load-more are both disabled, so pulling does not fire the listener below.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        srlRefreshLayout.setEnableLoadMore(false);
        srlRefreshLayout.setEnableRefresh(false);
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestOrderDetail();
                srlRefreshLayout.finishRefresh();
            }
        });
        // Amount text uses the order pay amount formatted through NumberUtil.subZeroAndDot.
        if (orderDetail != null){
            tv_pay_money.setText("¥" + NumberUtil.subZeroAndDot(orderDetail.getOrderPayAmount()+""));
        }
    }

    @Override
    protected void onResume() {
        // The balance is fetched again on every resume, so returning from a payment app or share
        // screen re-checks whether the wallet still covers the order.
        super.onResume();
        requestWithdrawList();
    }

    /**
     * The presenter is created once and reused; each call sets orderId and this activity as its
     * view model.
     */
    public void requestOrderDetail() {
        if(getOrderDetailPresenter == null) {
            getOrderDetailPresenter = new GetOrderDetailByIdPresenter(this);
        }
        getOrderDetailPresenter.setId(orderId);
        getOrderDetailPresenter.setViewModel(this);
    }

    @OnClick({R.id.back, R.id.ll_immediate_pay})
    public void onViewClicked(View view) {
        // Pay button sends selectedIndex + 1 as the pay type: wallet 1, Alipay 2, WeChat 3,
        // transfer/offline 4.
        if (view.getId() == R.id.back) {
            finish();
        }else if (view.getId() == R.id.ll_immediate_pay) {
            requestOrderPayParam(selectedIndex + 1);
        }
    }

    @Override
    public void onStartLoad() {
    }

    @Override
    public void onSuccess(OrderDetailResponse result) {
        // Keeps baseInfo for the event posted in onDestroy and takes the order number from it.
        showSuccess();
        srlRefreshLayout.finishRefresh();
        if (result != null) {
            baseInfo = result.getBaseInfo();
            orderNumber = baseInfo.getOrderDateNo();
            List<OrderDetailResponse.GoodsItem> orderGoodsList = result.getTravelList();
            if (orderGoodsList != null) {
                int size = orderGoodsList.size();
            }
        }
    }

    @Override
    public void onCancelOrderSuccess(Object result) {
        // Marks the cached order as cancelled (status -1) so the event posted in onDestroy carries
        // that status.
        ToastUtils.showShortToast("取消订单成功!");
        if(baseInfo != null) {
            baseInfo.setOrderStatus(-1);
        }
    }

    @Override
    public void onFailed(boolean logout, String msg) {
        RxToast.error(msg);
        showSuccess();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The wallet row ignores taps while payMoney exceeds the balance; payMoney 120 with
        // balance 80 leaves the selection unchanged.
        if(position==0 && payMoney > walletLeftMoney){//钱包支付，余额不足时，不可点击
            return;
        }
        if (selectedItem == null){
            selectedItem = payMethodAdapter.getData().get(position);
        }
        // Clears the old row, records the tapped position, marks the new row, then redraws every
        // row.
        selectedItem.setSelected(false);
        this.selectedIndex = position;
        selectedItem = payMethodAdapter.getData().get(position);
        selectedItem.setSelected(true);
        payMethodAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * After a successful share, sets isShare, sends the pay request again and switches the adapter
     * and amount text to the member pay amount.
     */
    public UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            isShare = true;
            requestOrderPayParam(selectedIndex+1);
            payMethodAdapter.setPayMoney(orderDetail.getMemPayAmount());
            tv_pay_money.setText("¥" + NumberUtil.subZeroAndDot(orderDetail.getMemPayAmount()+""));
            RxToast.showToast("分享成功!");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            RxToast.showToast("分享失败!");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            RxToast.showToast("分享取消!");
        }
    };
    /**
     * 分享广告图转发
     */
    private void showShareAdPicDailog() {
        // Confirm pays right away. Share sends the ad image to WeChat and installs a WeChat result
        // listener that does what umShareListener.onResult does.
        final ShareAdPicDialog shareDailog = new ShareAdPicDialog(PayMethodActivity.this);
        shareDailog.setOnDialogItemClickListener(new ShareAdPicDialog.DialogItemClickListener() {
            @Override
            public void onConfrim(View view) {
                switch (view.getId()) {
                    case R.id.tv_confrim:
                        requestOrderPayParam(selectedIndex+1);
                        break;

                    case R.id.tv_immediate_share://立即转发
                        // The image URL comes from preferences; the local icon_share_ad_img
                        // resource is passed along with it.
                        String shareAdPicUrl = SharePrefUtils.getString(PreferenceConstants.KEY_SHARE_PIC_URL);
                        ShareUtils.shareWXImageByType(PayMethodActivity.this, R.mipmap.icon_share_ad_img, shareAdPicUrl, SHARE_MEDIA.WEIXIN, umShareListener);
                        // Static listener on WXEntryActivity, replaced on each share tap; only its
                        // success branch acts.
                        WXEntryActivity.listener = new WXEntryActivity.WXShareResultListener() {
                            @Override
                            public void onSuceess(int code) {
                                isShare = true;
                                requestOrderPayParam(selectedIndex+1);
                                payMethodAdapter.setPayMoney(orderDetail.getMemPayAmount());
                                tv_pay_money.setText("¥" + NumberUtil.subZeroAndDot(orderDetail.getMemPayAmount()+""));
                            }
                            @Override
                            public void onCancel(int code) {
                            }
                            @Override
                            public void onFail(int code) {
                            }
                        };
                        break;
                }

                // Reached for any clicked view, matched or not, so every button closes the dialog.
                shareDailog.dismiss();
            }
        });
        shareDailog.bindData(orderDetail);
        shareDailog.show();
    }

    @Override
    protected void initPresenter() {
    }

    /**
     * Builds and starts one pay request for the current order. Seller and user ids come from
     * BaseActivity, the pay number from orderDetail, and payType is sent as text. On success the
     * returned pay number is kept and the pay info goes to startPay with the current
     * selectedIndex.
     */
    private void requestOrderPayParam(int payType) {
        OrderPayPresenter orderConfrimPresenter = new OrderPayPresenter(this);
        OrderPayRequestBean bean = new OrderPayRequestBean();
        bean.setSalerId(getFactoryId());
        bean.setUserId(getUserId_2());
        bean.setOrderPayNo(orderDetail.getPayNo());
        bean.setPayType(payType+"");
        // Wallet (type 1) subtracts payFavourAmount, so an order of 100 with a favour of 5 sends
        // 95; the other types send the full order pay amount.
        if (payType == 1){
            bean.setTotalAmount(BigDecimal.valueOf(orderDetail.getOrderPayAmount()-payFavourAmount));
        }else {
            bean.setTotalAmount(BigDecimal.valueOf(orderDetail.getOrderPayAmount()));
        }
        orderConfrimPresenter.setRequestBean(bean);
        orderConfrimPresenter.setViewModel(new OrderPayPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(PayMethodActivity.this);
            }

            @Override
            public void onSuccess(ShopMallOrderPayResponseBean response) {
                // The loading dialog opened in onStartLoad is closed on both success and failure.
                DialogUtil.dimissLoading();
                if (response != null){
                    payNo = response.getOrderPayNo();
                    startPay(selectedIndex,response.getPayInfo());
                }
            }

            @Override
            public void onFailed(boolean logout, String msg) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(msg);
            }
        });
        orderConfrimPresenter.start();
    }
    /**
     * Asks for page 1 of the withdraw list, 10 rows, and uses only the wallet balance from the
     * response.
     */
    public void requestWithdrawList() {
        GetWithdrawListPresenter getWithdrawListPresenter = new GetWithdrawListPresenter(this);
        WithdrawListRequestBean bean = new WithdrawListRequestBean();
        bean.setId(getUserId_2());
        bean.setPageNumber("1");
        bean.setPageSize("10");
        getWithdrawListPresenter.setRequestBean(bean);
        getWithdrawListPresenter.setViewModel(new GetWithdrawListPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }
            @Override
            public void onSuccess(WithdrawListBean result) {
                // The balance arrives as text and is parsed to a double.
                walletLeftMoney = Double.parseDouble(result.getWallet().getBalance());
                if (payMethodAdapter != null){
                    payMethodAdapter.setWalletLeftMoney(walletLeftMoney);
                    // If the wallet is selected but can't cover the order, selection moves to row
                    // 1 (Alipay): payMoney 120, balance 80 and selectedIndex 0 give selectedIndex
                    // 1.
                    if (payMoney > walletLeftMoney && selectedIndex == 0){
                        selectedItem.setSelected(false);
                        selectedItem = payMethodAdapter.getData().get(1);
                        selectedItem.setSelected(true);
                        selectedIndex = 1;
                    }
                    payMethodAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailed(boolean logout, String msg) {

            }
        });
        getWithdrawListPresenter.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the Umeng share API so that it can deliver its share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * selectPosition matches selectedIndex. Position 0 (wallet) and position 3 (transfer/offline)
     * go straight to the success page. Position 1 starts Alipay and position 2 starts WeChat Pay,
     * both with payInfo. For those two, only a success callback moves on; failure or cancel just
     * shows a toast.
     */
    private void startPay(int selectPosition,String payInfo) {
        switch (selectPosition) {
            case 0://钱包余额支付
                ToastUtils.showShortToast("余额支付成功!");
                jumpNextPage();
                break;
            case 1://支付宝支付
                AliPayUtils.getMe(this).aliPay(payInfo);
                AliPayUtils.setOnResult(new AliPayUtils.onResult() {
                    @Override
                    public void success() {
                        ToastUtils.showLongToast("支付成功");
                        jumpNextPage();
                    }

                    @Override
                    public void fail() {
                        ToastUtils.showLongToast("支付失败");
                    }
                });
                break;
            case 2://微信支付
                AliPayUtils.getMe(this).weixinPayCallback(this,payInfo,new WXPayEntryActivity.WXPayResultListener() {
                    @Override
                    public void onSuceess(int code) {
                        ToastUtils.showShortToast("支付成功");
                        jumpNextPage();
                    }

                    @Override
                    public void onFail(int code) {
                        ToastUtils.showLongToast("支付失败");
                    }

                    @Override
                    public void onCancel(int code) {
                        ToastUtils.showLongToast("用户取消");
                    }
                });
                break;
            case 3://对公转账/线下付款
                jumpNextPage();
                break;
        }
    }
    /**
     * Opens PaySuccessActivity with page type selectedIndex, the amount (member amount after a
     * share, otherwise the order amount) and payNo, then closes this screen.
     */
    private void jumpNextPage(){
        Intent intent = new Intent(PayMethodActivity.this,PaySuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE,selectedIndex);
        if(isShare){
            bundle.putDouble("totalMoney",orderDetail.getMemPayAmount());
        }else {
            bundle.putDouble("totalMoney",orderDetail.getOrderPayAmount());
        }
        bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE,payNo);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An UpdateOrderEvent is always posted; it carries order fields only if an order detail
        // was loaded, otherwise it is posted empty.
        UpdateOrderEvent orderEvent = new UpdateOrderEvent();
        if(baseInfo != null) {
            orderEvent.setOrderType(baseInfo.getOrderType());
            orderEvent.setOrderStatus(baseInfo.getOrderStatus());
            orderEvent.setPayType(baseInfo.getPayType());
            orderEvent.setBillStatus(baseInfo.getBillStatus());
            orderEvent.setTotalAmount(baseInfo.getTotalAmount());
            orderEvent.setPayAmount(baseInfo.getPayAmount());
            orderEvent.setPayStatus(baseInfo.getPayStatus());
            orderEvent.setDelStatus(baseInfo.getDelStatus());
            orderEvent.setIsSendDept(baseInfo.getIsSendDept());
            orderEvent.setOrderRemark(baseInfo.getOrderRemark());
            orderEvent.setRefundMoney(baseInfo.getRefundMoney());
            orderEvent.setHeadImg(baseInfo.getHeadImg());
            orderEvent.setPayUserName(baseInfo.getNickname());
        }
        EventBus.getDefault().post(orderEvent);
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_pay_method;
    }
}
