/*
 * Shows a membership screen with a paged goods list under a header, plus a two-column package grid
 * that is either the open or the renew variant, chosen by the package status in the server
 * response. Requests go through VipMemeberMainPresenter, which calls back onSuccess,
 * onCreateOrderSuccess, onPayParamSuccess or onFailed. Buying runs in a fixed order: the selected
 * package becomes an order, a dialog picks the pay method, pay parameters are fetched, then
 * nativePay hands them to Alipay or WeChat. After a reported payment success the detail is
 * requested again, and mHandler re-polls every 500 ms while maxRequestCount allows, to pick up the
 * new status.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.VipMemberGoodsListAdapter;
import com.torlerio.factory.adapter.shop_mall.VipMemberPackageListAdapter;
import com.torlerio.factory.adapter.shop_mall.VipMemberRebuyPackageListAdapter;
import com.torlerio.factory.data.bean.shop_mall.AddressBean;
import com.torlerio.factory.data.bean.shop_mall.RecommendProductItem;
import com.torlerio.factory.data.bean.shop_mall.VipMemberCreateOrderRequestBean;
import com.torlerio.factory.data.bean.shop_mall.VipMemberCreateOrderResponseBean;
import com.torlerio.factory.data.bean.shop_mall.VipMemberMainRequestBean;
import com.torlerio.factory.data.bean.shop_mall.VipMemberMainResponseBean;
import com.torlerio.factory.data.bean.shop_mall.VipMemberPayRequestBean;
import com.torlerio.factory.data.bean.shop_mall.VipMemberPayResponseBean;
import com.torlerio.factory.library.alipay.AliPayUtils;
import com.torlerio.factory.presenter.shop_mall.VipMemeberMainPresenter;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.UIUtils;
import com.torlerio.factory.view.dialog.SelectPayTypeDialog;
import com.torlerio.factory.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view callback and as the item-child click listener for the goods
 * adapter and both package adapters; item clicks on goods do nothing.
 */
public class VipMemberActivity extends BaseActivity implements VipMemeberMainPresenter.ViewModel,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    public static final int TYPE_PAGE_FROM_CONFIRM_ORDER = 1;

    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.ll_open_vip)
    LinearLayout ll_open_vip;
    @BindView(R.id.ll_rebuy_vip)
    LinearLayout ll_rebuy_vip;
    @BindView(R.id.rcv_vip_package_list)
    RecyclerView rcv_vip_package_list;

    @BindView(R.id.rcv_vip_rebuy_package_list)
    RecyclerView rcv_vip_rebuy_package_list;

    @BindView(R.id.tv_vip_memeber_date)
    TextView tv_vip_memeber_date;
    @BindView(R.id.tv_open_vip)
    TextView tv_open_vip;
    @BindView(R.id.tv_rebuy_vip)
    TextView tv_rebuy_vip;

    private int totalRecordCount;
    /**
     * Next page to request; 1 means a fresh load that replaces the goods list, and onSuccess
     * increments it after each non-empty page.
     */
    private int pageNo = 1;

    private VipMemberGoodsListAdapter orderLoListAdapter;
    /**
     * Request bean kept across calls; requestVipDetail creates it once and rewrites the factory
     * id, page size and page number before each request.
     */
    private VipMemberMainRequestBean myCustomerBean;
    /**
     * Backing list handed to the goods adapter; pages are merged into the adapter's data in
     * onSuccess.
     */
    List<RecommendProductItem> customerList = new ArrayList<>();

    /**
     * 头部view
     **/
    private View headerView;

    @Override
    protected void initPresenter() {

    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_vip_member;
    }

    @Override
    protected void initView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The header is inflated without a parent and attached to the goods adapter, so it scrolls
        // with the list.
        headerView= View.inflate(this, R.layout.item_rcv_vip_member_goods_list_header,null);
        orderLoListAdapter = new VipMemberGoodsListAdapter(this, customerList);
        orderLoListAdapter.setHeaderView(headerView);
        // A one-column grid lays the goods out as a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        rcy_list.setLayoutManager(manager);
        orderLoListAdapter.setOnItemChildClickListener(this);
        orderLoListAdapter.setOnItemClickListener(this);
        rcy_list.setAdapter(orderLoListAdapter);

        // Registers the refresh layout with LoadSir and keeps the service in the inherited
        // loadService field.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        srlRefreshLayout.setRefreshing(false);
        srlRefreshLayout.setEnabled(true);
        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh re-arms the polling just as a payment success does (flag set,
                // counter back to 3) and restarts from page 1.
                paySuccessFlag = true;
                maxRequestCount = 3;
                pageNo = 1;
                requestVipDetail();
            }
        });

        orderLoListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more reuses requestVipDetail with the current pageNo, which onSuccess
                // advanced after the last page arrived.
                requestVipDetail();
            }
        });

        initLoadSir("暂无商品", -1, srlRefreshLayout);
        requestVipDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Drops pending poll messages so the handler does not call into a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.tv_open_vip, R.id.tv_rebuy_vip})
    public void onViewClicked(View view) {
        // Ignores a repeat tap on the same view within 500 ms.
        if (UIUtils.isFastDoubleClick(view.getId(), 500)) {
            return;
        }
        // Both buttons start the same order flow; which one is visible depends on the package
        // status handled in onSuccess.
        switch (view.getId()) {
            case R.id.tv_open_vip:
                if (selectedPageckage != null) {//仅当选中套餐时才可以购买
                    requestCreateOrder();
                }
                break;
            case R.id.tv_rebuy_vip:
                if (selectedPageckage != null) {//仅当选中套餐时才可以购买
                    requestCreateOrder();
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both package grids share one selection: the previous package is unflagged, the tapped
        // one is flagged, and only the grid that was tapped is redrawn.
        switch (view.getId()) {
            case R.id.ll_select_rebuy_package:
                //选择套餐
                if (selectedPageckage != null) {
                    selectedPageckage.setSelected(false);
                }
                // The position indexes the renew adapter's data, the grid whose item layout holds
                // this id.
                selectedPageckage = (VipMemberMainResponseBean.PackageInfo) vipMemberRebuyPackageListAdapter.getData().get(position);
                selectedPageckage.setSelected(true);
                vipMemberRebuyPackageListAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_vip_member_pageckage:
                //选择套餐
                if (selectedPageckage != null) {
                    selectedPageckage.setSelected(false);
                }
                selectedPageckage = (VipMemberMainResponseBean.PackageInfo) vipMemberPackageListAdapter.getData().get(position);
                selectedPageckage.setSelected(true);
                vipMemberPackageListAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_content_container:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Package the buy buttons act on; set to the first package when a grid is first built and
     * replaced on each tap.
     */
    private VipMemberMainResponseBean.PackageInfo selectedPageckage;//选中的套餐

    @Override
    public void onSuccess(VipMemberMainResponseBean vipMemberMainResponseBean) {
        //显示处理
        if (vipMemberMainResponseBean != null) {
            //商品信息
            if (vipMemberMainResponseBean.getGoodsList() != null && vipMemberMainResponseBean.getGoodsList().size() > 0) {
                // Page 1 replaces the list and ends the pull-to-refresh spinner; later pages
                // append and end the load-more footer.
                if (pageNo == 1) {
                    orderLoListAdapter.getData().clear();
                    srlRefreshLayout.setRefreshing(false);
                } else {
                    orderLoListAdapter.loadMoreComplete();
                }

                if (pageNo == 1) {
                    orderLoListAdapter.setNewData(vipMemberMainResponseBean.getGoodsList());
                } else {
                    orderLoListAdapter.getData().addAll(vipMemberMainResponseBean.getGoodsList());
                }
                // Advances only when goods arrived, so an empty page is requested again with the
                // same number on the next load-more.
                pageNo++;
            } else if (pageNo == 1) {
                srlRefreshLayout.setRefreshing(false);
            } else {
                orderLoListAdapter.loadMoreComplete();
            }

            // Stops load-more once the held goods reach goodsCount; for example, with goodsCount
            // 25 and a page size of 10, the list holds 25 after pages 1 to 3 and loadMoreEnd
            // fires.
            if (orderLoListAdapter.getData().size() >= vipMemberMainResponseBean.getGoodsCount()) {
                orderLoListAdapter.loadMoreEnd();
            }

            orderLoListAdapter.notifyDataSetChanged();

            //套餐信息
            if (vipMemberMainResponseBean.getPackageInfo() != null && vipMemberMainResponseBean.getPackageInfo().size() > 0) {
                // A package status of 0 or 2 selects the open-membership grid; any other value
                // selects the renew grid.
                if (vipMemberMainResponseBean.getPackageStatus() == 0 || vipMemberMainResponseBean.getPackageStatus() == 2) {
                    // Each grid is built only once, on the first response that carries packages;
                    // later refreshes and polls leave the grid and the current selection as they
                    // are.
                    if (vipMemberPackageListAdapter == null) {
                        selectedPageckage = vipMemberMainResponseBean.getPackageInfo().get(0);
                        selectedPageckage.setSelected(true);
                        vipMemberPackageListAdapter = new VipMemberPackageListAdapter(this, vipMemberMainResponseBean.getPackageInfo());
                        vipMemberPackageListAdapter.setOnItemChildClickListener(this);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                        rcv_vip_package_list.setLayoutManager(gridLayoutManager);
                        rcv_vip_package_list.setAdapter(vipMemberPackageListAdapter);
                        vipMemberPackageListAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (vipMemberRebuyPackageListAdapter == null) {
                        selectedPageckage = vipMemberMainResponseBean.getPackageInfo().get(0);
                        selectedPageckage.setSelected(true);
                        vipMemberRebuyPackageListAdapter = new VipMemberRebuyPackageListAdapter(this, vipMemberMainResponseBean.getPackageInfo());
                        vipMemberRebuyPackageListAdapter.setOnItemChildClickListener(this);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                        rcv_vip_rebuy_package_list.setLayoutManager(gridLayoutManager);
                        rcv_vip_rebuy_package_list.setAdapter(vipMemberRebuyPackageListAdapter);
                        vipMemberRebuyPackageListAdapter.notifyDataSetChanged();
                    }
                }

                // Stores the first package's type only when it is not empty.
                if (!TextUtils.isEmpty(vipMemberMainResponseBean.getPackageInfo().get(0).getPackageType())) {
                    SharePrefUtils.putString("com.torlerio.factory.prefrence.keyKEY_VIP_PACKAGE_TYPE", vipMemberMainResponseBean.getPackageInfo().get(0).getPackageType());
                }
            }


            // Status 0 or 2 shows the open section; otherwise the renew section is shown together
            // with the expiry date.
            if (vipMemberMainResponseBean.getPackageStatus() == 0 || vipMemberMainResponseBean.getPackageStatus() ==2) {
                ll_rebuy_vip.setVisibility(View.GONE);
                ll_open_vip.setVisibility(View.VISIBLE);
            } else {
                ll_rebuy_vip.setVisibility(View.VISIBLE);
                ll_open_vip.setVisibility(View.GONE);
                tv_vip_memeber_date.setText("会员有效期至：" + vipMemberMainResponseBean.getExpireDate());
            }

            vipMemberMainResponseBean.getPackageStatus();

            // Status 0 or 2 stores null under the member-status key; any other status stores the
            // number as text.
            SharePrefUtils.putString("com.torlerio.factory.prefrence.keyKEY_VIP_MEMBER_STATUS", vipMemberMainResponseBean.getPackageStatus() == 0 || vipMemberMainResponseBean.getPackageStatus() == 2 ? null : "" + vipMemberMainResponseBean.getPackageStatus());

            // While paySuccessFlag is set and the stored status is not 1, another poll is
            // scheduled 500 ms later through mHandler; otherwise the loading dialog raised by the
            // payment callbacks is closed.
            if (paySuccessFlag && SharePrefUtils.getInt("com.torlerio.factory.prefrence.keyKEY_VIP_MEMBER_STATUS") != 1) {
                //只要支付过就去刷新接口判断会员是否开通成功，每500毫秒刷新一次，最多刷新三次
                mHandler.sendEmptyMessageDelayed(0, 500);
            } else {
                DialogUtil.dimissLoading();
            }

        }
    }

    //选择支付方式的dialog
    private SelectPayTypeDialog selectPayTypeDialog;

    /**
     * Order from the last onCreateOrderSuccess; it supplies the pay number and the price to
     * requestPayParam.
     */
    private VipMemberCreateOrderResponseBean createOrderResponseBean;

    //创建订单
    @Override
    public void onCreateOrderSuccess(VipMemberCreateOrderResponseBean vipMemberCreateOrderResponseBean) {
        createOrderResponseBean = vipMemberCreateOrderResponseBean;
        DialogUtil.dimissLoading();
        showSelectPayTypeDialog();
    }

    //获取支付所需参数
    @Override
    public void onPayParamSuccess(VipMemberPayResponseBean vipMemberPayResponseBean) {
        // thirdPartyType is the dialog position saved before the pay request, so it names the
        // method the user picked.
        nativePay(thirdPartyType, vipMemberPayResponseBean.getPayInfo());
    }

    @Override
    public void onFailed(boolean netWorkError, String message) {
        // Any request failure closes the loading dialog and switches the screen to its error
        // state.
        DialogUtil.dimissLoading();
        showError();
    }

    @Override
    public void onStartLoad() {
    }

    //请求详情
    private void requestVipDetail() {
        // The presenter is created on the first detail request; requestCreateOrder and
        // requestPayParam cast this same instance, so a detail request must already have run.
        if (null == presenter) {
            presenter = new VipMemeberMainPresenter(this);
        }
        //设置提交参数
        if (null == myCustomerBean) {
            myCustomerBean = new VipMemberMainRequestBean();
        }

        myCustomerBean.setFactoryId(getFactoryId());

        // Page size is fixed at 10, and both values are sent as strings.
        myCustomerBean.setPgSize("" + 10);
        myCustomerBean.setPgNo("" + pageNo);
        ((VipMemeberMainPresenter) presenter).setRequestBean(myCustomerBean);

        presenter.setViewModel(this);
        presenter.start();
    }

    //创建套餐订单
    private void requestCreateOrder() {
        // Without a selection the request goes out with no package id; onViewClicked only calls
        // here when a package is selected.
        VipMemberCreateOrderRequestBean vipMemberCreateOrderRequestBean = new VipMemberCreateOrderRequestBean();
        vipMemberCreateOrderRequestBean.setFactoryId(getFactoryId());

        if (selectedPageckage != null) {
            vipMemberCreateOrderRequestBean.setPackageId("" + selectedPageckage.getId());
        }

        // The loading dialog stays up until onCreateOrderSuccess or onFailed closes it.
        DialogUtil.showLoading(this);
        ((VipMemeberMainPresenter) presenter).createPackageOrder(vipMemberCreateOrderRequestBean);
    }

    /**
     * Dialog position of the chosen pay method; in nativePay, 0 goes to Alipay and 1 to WeChat.
     */
    private int thirdPartyType;

    //获得支付所需参数
    private void requestPayParam(int payTypeS) {
        VipMemberPayRequestBean vipMemberPayRequestBean = new VipMemberPayRequestBean();
        // Fields are filled only when an order exists; the dialog listener also checks for it
        // before calling here.
        if (createOrderResponseBean != null) {
            vipMemberPayRequestBean.setOrderPayNo(createOrderResponseBean.getOrderPayNo());
            vipMemberPayRequestBean.setPayType("" + payTypeS);
            vipMemberPayRequestBean.setPrice("" + createOrderResponseBean.getPackagePrice());
        }
        DialogUtil.showLoading(this);
        ((VipMemeberMainPresenter) presenter).packageOrderPay(vipMemberPayRequestBean);
    }

    //显示支付方式选项弹窗
    private void showSelectPayTypeDialog() {
        // The dialog and its listener are built once; later orders reuse it and show it again only
        // when it is hidden.
        if (selectPayTypeDialog == null) {
            selectPayTypeDialog = new SelectPayTypeDialog(this, this);
            selectPayTypeDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //选择PayType支付
                    if (createOrderResponseBean != null) {/*进行点击选择不同支付方式后获得支付参数*/
                        selectPayTypeDialog.dismiss();
                        // The list position is sent as the payType value and kept for nativePay.
                        thirdPartyType = position;
                        /*请求获取支付所需参数*/
                        requestPayParam(thirdPartyType);
                    }
                }
            });
            selectPayTypeDialog.show();
        } else if ((selectPayTypeDialog.isShowing()) == false) {
            selectPayTypeDialog.show();
        }
    }

    /**
     * Returns the given address to the caller as a serializable extra with RESULT_OK, then closes
     * the screen.
     */
    void backForResult(AddressBean addressBean) {
        JSON.toJSONString(addressBean);
        Intent intent = new Intent();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("com.torlerio.factory.intent.keyKEY_OBJECT_ONE", addressBean);
        intent.putExtras(bundle2);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Set by a payment success or a pull-to-refresh; while it is true, onSuccess keeps polling
     * until the stored status reads 1 or the counter runs out.
     */
    private boolean paySuccessFlag = false;

    /**
     * 调起原生支付
     *
     * @param payInfo
     */

    public void nativePay(final int type, final String payInfo) {
        // Closes the pay-parameter loading dialog before handing off to the payment app.
        DialogUtil.dimissLoading();
        Log.e("nativePay", "----  " + payInfo);
        try {
            if (type == 0) {
                AliPayUtils.getMe(VipMemberActivity.this).aliPay(payInfo);
                AliPayUtils.setOnResult(new AliPayUtils.onResult() {
                    @Override
                    public void success() {
                        // On success a loading dialog goes up and the poll state is reset, so
                        // onSuccess keeps checking again until the membership shows.
                        ToastUtils.showLongToast("支付成功");
                        DialogUtil.showLoading(VipMemberActivity.this, false);
                        paySuccessFlag = true;
                        maxRequestCount = 3;
                        pageNo = 1;
                        //刷新套餐状态
                        requestVipDetail();
                    }

                    @Override
                    public void fail() {
                        ToastUtils.showLongToast("支付失败");
                    }
                });

            } else if (type == 1) {

                // Without WeChat installed, the method returns before any payment call.
                if (!AliPayUtils.isWeixinAvilible(VipMemberActivity.this)) {
                    ToastUtils.showShortToast("未安装微信，请安装后支付!");
                    return;
                }
                //调用微信支付
                AliPayUtils.getMe(VipMemberActivity.this).weixinPayCallback(VipMemberActivity.this, payInfo, new WXPayEntryActivity.WXPayResultListener() {


                    @Override
                    public void onSuceess(int code) {
                        ToastUtils.showShortToast("支付成功");
                        DialogUtil.showLoading(VipMemberActivity.this, false);
                        pageNo = 1;
                        paySuccessFlag = true;
                        maxRequestCount = 3;
                        //刷新套餐状态
                        requestVipDetail();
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
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts down the polls, reset to 3 by each payment or pull-to-refresh: values 3, 2 and 1 each
     * trigger a request, and at 0 the loading dialog is dismissed.
     */
    private int maxRequestCount = 3;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Each tick requests page 1, so the response replaces the goods list instead
                    // of appending to it.
                    if (maxRequestCount > 0) {
                        pageNo = 1;
                        requestVipDetail();
                    } else {
                        DialogUtil.dimissLoading();
                    }
                    // The decrement runs on every tick, including the one that dismisses, so the
                    // counter ends at -1 until a payment or refresh resets it.
                    maxRequestCount--;
                    break;
            }
        }
    };

    /**
     * Each adapter stays null until a response with that grid's status arrives.
     */
    private VipMemberPackageListAdapter vipMemberPackageListAdapter;//套餐列表--开通会员
    private VipMemberRebuyPackageListAdapter vipMemberRebuyPackageListAdapter;//套餐列表--续费会员
}
