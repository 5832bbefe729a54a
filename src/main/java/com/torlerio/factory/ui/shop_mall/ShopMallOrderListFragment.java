/*
 * Shows one page at a time of shop-mall orders for a search type, fetched through
 * ShopMallOrderListPresenter, and lets the user act on each order. onLazyLoad builds the request
 * and asks for page 1. Swipe-refresh sends page 1 again, and the adapter's load-more listener asks
 * for the next page. onSuccess then either replaces the list or appends to it. Row taps open the
 * order detail. Row buttons record the tapped order in selectedDataBean and then start buy-again,
 * open the delivery view or confirm receipt; onEvent later acts on that same recorded order.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.ShopMallOrderListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.CommonRequestBean;
import com.torlerio.factory.data.bean.event.UpdateOrderEvent;
import com.torlerio.factory.data.bean.shop_mall.GetOrderGoodsInfoRequestBean;
import com.torlerio.factory.data.bean.shop_mall.HomeProductItem;
import com.torlerio.factory.data.bean.shop_mall.ShopMallOrderLIstItem;
import com.torlerio.factory.data.bean.shop_mall.ShopMallOrderListRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallOrderListResponseBean;
import com.torlerio.factory.fragment.BaseFragment;
import com.torlerio.factory.presenter.shop_mall.ConfrimTakeGoodsPresenter;
import com.torlerio.factory.presenter.shop_mall.GetOrderGoodsInfoPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopMallOrderListPresenter;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.ImageUtil;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.torlerio.factory.view.dialog.CommonConfirmDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopMallOrderListFragment extends BaseFragment<ShopMallOrderListPresenter.ViewModel> implements ShopMallOrderListPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * 1-based page number sent as pgNo. It is reset to 1 by onLazyLoad and refresh and raised only
     * by the load-more listener; onSuccess and onStartLoad test it to choose between replacing and
     * appending.
     */
    private int pageNo = 1;
    private int type;
    private String userId;
    private ShopMallOrderListAdapter orderAdapter;
    private List<ShopMallOrderLIstItem> goodsItems;
    /**
     * Size of the most recent page. The load-more listener compares it with the page size 10 to
     * decide whether more pages exist.
     */
    private int count;
    /**
     * Running total of orders received since the last reset to page 1.
     */
    private int totalCount;
    private LinearLayoutManager linearLayoutManager;
    private String groupName;
    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Set only by onItemChildClick, so row taps leave it unchanged. Receipt confirmation,
     * buy-again and onEvent all act on the order it holds.
     */
    private ShopMallOrderLIstItem selectedDataBean;
    /**
     * Built in onLazyLoad and reused by the refresh and load-more listeners, which change only its
     * page number. Those listeners therefore need onLazyLoad to have run first.
     */
    private ShopMallOrderListRequestBean orderListRequestBean;
    /**
     * Stores the search type and user id under the "TYPE" and "USER_ID" keys, which onLazyLoad
     * reads back.
     */
    public static ShopMallOrderListFragment newInstance(int type,String userId) {
        Bundle args = new Bundle();
        args.putInt("TYPE",type);
        args.putString("USER_ID",userId);
        ShopMallOrderListFragment fragment = new ShopMallOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        initLoadSir(getResources().getString(R.string.fine_no_data_order), -1);
        // 注册presenter观察者
        presenter = new ShopMallOrderListPresenter(getActivity());
        presenter.setViewModel(this);
    }

    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_shop_mall_order_list;
    }

    @Override
    public void loadData() {
        type= getArguments().getInt("TYPE");
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Resetting the counters makes the coming response count as page 1, so onSuccess replaces
        // the rows instead of appending to them.
        pageNo = 1;
        count = 0;
        totalCount = 0;
        type= getArguments().getInt("TYPE");
        userId = getArguments().getString("USER_ID");
        orderListRequestBean = new ShopMallOrderListRequestBean();
        orderListRequestBean.setSalerId(getFactoryId());
        orderListRequestBean.setSearchType(type + "");
        orderListRequestBean.setPgNo(pageNo + "");
        // This page size must match the literal 10 in listenForMorePages, which treats any shorter
        // page as the last one.
        orderListRequestBean.setPgSize("10");

        if (presenter != null) {
            ((ShopMallOrderListPresenter)presenter).setRequestBean(orderListRequestBean);
            presenter.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void init() {
        //初始化数据
        goodsItems = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rcyList.setLayoutManager(linearLayoutManager);
        rcyList.setHasFixedSize(true);
        rcyList.setNestedScrollingEnabled(false);
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dip2px(0));
        decoration.setBottomSpace(true);
        rcyList.addItemDecoration(decoration);

        orderAdapter = new ShopMallOrderListAdapter(getActivity(), goodsItems);
        orderAdapter.setOnItemClickListener(this);
        orderAdapter.setOnItemChildClickListener(this);
        listenForMorePages();
        rcyList.setAdapter(orderAdapter);

        swipeLayout.setRefreshing(false);
        swipeLayout.setEnabled(true);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts from the top with the same filter and only the page number reset.
                rcyList.scrollToPosition(0);
                pageNo = 1;
                count = 0;
                totalCount = 0;
                orderListRequestBean.setPgNo(pageNo + "");
                ((ShopMallOrderListPresenter)presenter).setRequestBean(orderListRequestBean);
                presenter.start();
            }
        });
    }

    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ImageUtil.clearShareFile();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            RxToast.showToast("分享失败!");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            RxToast.showToast("分享取消!");
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

    @Override
    public void onStartLoad() {
        // The full-page loading view appears only for page 1 while the list is empty. A refresh
        // over existing rows keeps them on screen behind the swipe spinner.
        if(pageNo == 1){
            if(orderAdapter != null){
                if(orderAdapter.getData().size()<=0){
                    showLoading();
                }
            }
        }
    }

    @Override
    public void onSuccess(ShopMallOrderListResponseBean dataBean) {
        setLoaded(true);
        // Page 1 stops the swipe spinner and chooses between the empty and success views. Later
        // pages close the load-more footer instead.
        if (pageNo == 1) {
            swipeLayout.setRefreshing(false);
            if (dataBean.getOrderList().isEmpty()) {
                showEmpty();
            } else {
                showSuccess();
            }
        } else {
            orderAdapter.loadMoreComplete();
            showSuccess();
        }
        // Kept for the next load-more decision: a full page of 10 allows another request, while a
        // page of 4 makes the next trigger end paging.
        count = dataBean.getOrderList().size();
        totalCount+=dataBean.getOrderList().size();


        List<ShopMallOrderLIstItem> goodsItems = dataBean.getOrderList();
        if (orderAdapter == null) {
            orderAdapter = new ShopMallOrderListAdapter(getActivity(), goodsItems);
            listenForMorePages();

            orderAdapter.setOnItemChildClickListener(this);
            orderAdapter.setOnItemClickListener(this);
            rcyList.setAdapter(orderAdapter);
        } else {
            // Page 1 replaces the adapter data and scrolls to the top. Later pages append to the
            // adapter's existing list before the redraw.
            if (pageNo == 1) {
                orderAdapter.getData().clear();
                orderAdapter.setNewData(goodsItems);
                rcyList.scrollToPosition(0);
            } else {
                orderAdapter.getData().addAll(goodsItems);
            }
            orderAdapter.notifyDataSetChanged();
        }
        orderAdapter.expandAll();
    }

    @Override
    public void onFailed(boolean isRetry, String msg) {
        // Every failure, on page 1 or a later page, shows the error view. reLoad then reruns
        // onLazyLoad, which starts again from page 1.
        showError();
    }

    @Override
    protected void reLoad() {
        onLazyLoad();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The order is recorded before the branch because the confirm and buy-again callbacks run
        // later and read it from the field.
        selectedDataBean = orderAdapter.getData().get(position);
        Intent intent = null;
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.tv_buy_again:
                requestBuyAgain();
                break;
            // Passes the express number, express name, express phone and remark under
            // KEY_OBJECT_ONE to KEY_OBJECT_FOUR. The activity is started after the switch.
            case R.id.tv_check_delivery:
                intent = new Intent(getActivity(), ShopMallDeliveryActivity.class);
                bundle = new Bundle();
                bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, selectedDataBean.getExpressNumber());
                bundle.putString(IntentKeyConstant.KEY_OBJECT_TWO, selectedDataBean.getExpressName());
                bundle.putString(IntentKeyConstant.KEY_OBJECT_THREE, selectedDataBean.getExpressPhone());
                bundle.putString(IntentKeyConstant.KEY_OBJECT_FOUR, selectedDataBean.getDetailRemark());
                break;
            case R.id.tv_confrim_receive:
                // Asks for confirmation first; the request is sent only from onConfirm.
                final CommonConfirmDialog confirmDialog = new CommonConfirmDialog(getActivity(), CommonConfirmDialog.TYPE_DIALOG_CONFRIIM, "确认收货吗？", "");
                confirmDialog.setOnDialogItemClickListener(new CommonConfirmDialog.DialogItemClickListener() {
                    @Override
                    public void onConfirm() {
                        requestConfirmTakeGoods();
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
                break;
        }
        // Only the delivery branch creates an intent. The other branches work through dialogs and
        // callbacks.
        if (null != intent) {
            if (null != bundle) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        jumpOrderDetail(position);
    }

    /**
     * 请求确认收货
     */
    private void requestConfirmTakeGoods() {
        // A fresh presenter is made for each request; the local variable shadows the fragment's
        // presenter field.
        ConfrimTakeGoodsPresenter presenter = new ConfrimTakeGoodsPresenter(getActivity());
        presenter.setViewModel(new ConfrimTakeGoodsPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(getActivity());
            }

            @Override
            public void onSuccess(Object dataBean) {
                DialogUtil.dimissLoading();
                // On success the order is marked with status 3 in place and the list is redrawn,
                // with no reload from the server.
                selectedDataBean.setOrderStatus(3);
                orderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(boolean isRetry, String msg) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(msg);
            }
        });
        CommonRequestBean requestBean = new CommonRequestBean();
        requestBean.setSalerId(getFactoryId());
        requestBean.setOrderId(selectedDataBean.getOrderId() + "");
        presenter.setRequestBean(requestBean);
        presenter.start();
    }

    /**
     * 请求再次购买
     */
    private void requestBuyAgain() {
        // Follows the same one-off presenter pattern as receipt confirmation, here fetching the
        // goods of the selected order.
        GetOrderGoodsInfoPresenter presenter = new GetOrderGoodsInfoPresenter(getActivity());
        presenter.setViewModel(new GetOrderGoodsInfoPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(getActivity());
            }

            @Override
            public void onSuccess(ArrayList<HomeProductItem> dataBean) {
                DialogUtil.dimissLoading();
                // A null or empty result only dismisses the loading dialog.
                if (null != dataBean && dataBean.size() > 0) {
                    StringBuilder storeGoodsName = new StringBuilder();
                    final ArrayList<HomeProductItem> resultList = new ArrayList<>();
                    for (int i = 0; i < dataBean.size(); i++) {
                        // Splits the goods into a list of names for items with status "2" and a
                        // list of items that can still be bought.
                        if("2".equals(dataBean.get(i).getGoodsStatus())){//1为正常2为下架
                            storeGoodsName.append(dataBean.get(i).getGoodsName()+",");
                        }else {
                            resultList.add(dataBean.get(i));
                        }
                    }
                    // Three outcomes follow. If every item can be bought, the full list goes
                    // straight to order confirmation. If none can, a single-button notice appears.
                    // If some can, the user is asked whether to continue with just those items.
                    if(resultList.size() == dataBean.size()){
                        jumpConfrimOrder(dataBean);
                    }else if(resultList.size() == 0){
                        final CommonConfirmDialog confirmDialog = new CommonConfirmDialog(getActivity(), CommonConfirmDialog.TYPE_DIALOG_SINGLE, "商品已经下架!", "");
                        confirmDialog.setOnDialogItemClickListener(new CommonConfirmDialog.DialogItemClickListener() {
                            @Override
                            public void onConfirm() {
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.show();
                    }else {
                        // Drops the trailing comma. This branch means at least one status-"2" name
                        // was appended, so the builder is never empty; for example, "A,B," becomes
                        // "A,B".
                        String goodsName = storeGoodsName.substring(0, storeGoodsName.toString().length() - 1);
                        final CommonConfirmDialog confirmDialog = new CommonConfirmDialog(getActivity(), CommonConfirmDialog.TYPE_DIALOG_CONFRIIM, goodsName+"商品已经下架，是否继续购买其他商品？", "");
                        confirmDialog.setOnDialogItemClickListener(new CommonConfirmDialog.DialogItemClickListener() {
                            @Override
                            public void onConfirm() {
                                jumpConfrimOrder(resultList);
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.show();
                    }
                }
            }

            @Override
            public void onFailed(boolean isRetry, String msg) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(msg);
            }
        });
        GetOrderGoodsInfoRequestBean requestBean = new GetOrderGoodsInfoRequestBean();
        requestBean.setFactoryId(getFactoryId());
        if(selectedDataBean!=null){
            requestBean.setOrderId(selectedDataBean.getOrderId() + "");
        }
        presenter.setRequestBean(requestBean);
        presenter.start();
    }

    /**
     * 跳转订单确认
     */
    public void jumpConfrimOrder(ArrayList<HomeProductItem> dataBean) {
        Bundle bundle = new Bundle();
        // The goods list is passed as a Serializable ArrayList, with the page type marking an
        // immediate order.
        bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE, dataBean);
        bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, ConfrimOrderActivity.TYPE_FROM_IMMEDIATE_ORDER);
        Intent intent = new Intent(getActivity(), ConfrimOrderActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 跳转订单详情
     */
    private void jumpOrderDetail(int position) {
        Intent intent = new Intent(getActivity(), ShopMallOrderDetailNewActivity.class);
        // The order id is sent as a string under KEY_COMMON_ID.
        intent.putExtra(IntentKeyConstant.KEY_COMMON_ID, orderAdapter.getItem(position).getOrderId() + "");
        startActivity(intent);
    }

    /**
     * 接收其他页面消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateOrderEvent event) {

        // Acts on the last order whose row button was tapped. A delStatus of 1 removes that order
        // from the adapter; any other status only redraws the list.
        if (selectedDataBean != null && orderAdapter != null) {
            if (event.getDelStatus() == 1) {
                orderAdapter.getData().remove(selectedDataBean);
            }
            orderAdapter.notifyDataSetChanged();
        }

        Log.d("cpt", "cpt_onEvent" + JSON.toJSONString(event));
    }


    //判断是否是最后一页
    private void listenForMorePages() {
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A page shorter than 10 means the last page was reached. For example, pages of
                // 10, 10 and 6 leave count at 6, so the next trigger ends paging. With exactly 20
                // orders, page 3 returns 0, and the trigger after that ends paging.
                if (count < 10) {
                    orderAdapter.loadMoreEnd();
                } else {
                    pageNo++;
                    orderListRequestBean.setPgNo(pageNo + "");
                    ((ShopMallOrderListPresenter)presenter).setRequestBean(orderListRequestBean);
                    presenter.start();
                }
            }
        }, rcyList);
    }
}
