/*
 * Lists a factory's orders from the recycle station, 10 per page, and lets the user change an
 * order's send status with two taps or open its detail screen. initView builds the list and makes
 * the first request. A swipe refresh resets pageNo to 1, while load-more keeps it and disables the
 * swipe until a response arrives. An item's middle state is a pending-confirm flag: the first tap
 * on a mark sets it, a second tap sends the status change, and tapping the item body or scrolling
 * it out of view clears it. The last opened order is kept so that an UpdateOrderEvent delivered on
 * the main thread can write new values into it or drop it from the list.
 */
package com.torlerio.factory.ui.order;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.OrderListAdapter;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.DataBean;
import com.torlerio.factory.data.bean.ModifyFaCheStatusRequestBean;
import com.torlerio.factory.data.bean.OrderListResponseBean;
import com.torlerio.factory.data.bean.OrderRecycleStationListRequestBean;
import com.torlerio.factory.data.bean.event.UpdateOrderEvent;
import com.torlerio.factory.listener.OnItemEnterOrExitVisibleHelper;
import com.torlerio.factory.presenter.GetOrderListPresenter;
import com.torlerio.factory.presenter.ModifyCheStatusPresenter;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderRecycleStationActivity extends BaseActivity implements GetOrderListPresenter.ViewModel,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;


    private GetOrderListPresenter getOrderListPresenter;
    private OrderRecycleStationListRequestBean orderListRequestBean;
    private OrderListAdapter orderListAdapter;
    /**
     * A raw list; every read casts its elements to DataBean.
     */
    private List orderList;
    private int totalRecordCount;
    /**
     * Set when a detail screen is opened and read by onEvent to find the row to update.
     */
    private DataBean selectedDataBean;

    /**
     * The 1-based page the next request asks for. Refresh resets it, and a non-empty page in
     * onSuccess advances it.
     */
    private int pageNo = 1;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.back)
    ImageView back;


    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_order_recycle_station;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        tv_title.setText(getResources().getString(R.string.order_recycle_station));//回收站
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        orderList = new ArrayList<>();
        orderListAdapter = new OrderListAdapter(orderList, 0);
        orderListAdapter.setShowLine(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcy_list.setLayoutManager(linearLayoutManager);

        // The helper watches the list's scrolling and reports the positions that enter or leave
        // view to the listener below.
        OnItemEnterOrExitVisibleHelper helper = new OnItemEnterOrExitVisibleHelper();
        helper.setRecyclerScrollListener(rcy_list);
        helper.setOnScrollStatusListener(listener);

        RecyclerViewDecoration recyclerViewDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(1));
        rcy_list.addItemDecoration(recyclerViewDecoration);
        orderListAdapter.setOnItemChildClickListener(this);
        orderListAdapter.setOnItemClickListener(this);
        rcy_list.setAdapter(orderListAdapter);

        //1.初始化 加载管理
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        showLoading();
        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                requestStationList();
            }
        });

        orderListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The swipe is disabled while a next page is loading, so a refresh cannot reset
                // pageNo mid-request; onSuccess and onFailed enable it again.
                srlRefreshLayout.setEnabled(false);
                requestStationList();
            }
        });

        // The only automatic load. onResume does not reload, so the list changes only through a
        // swipe, load-more or events.
        requestStationList();
    }

    /**
     * 条目滑出可见区域时取消中间状态
     */
    private OnItemEnterOrExitVisibleHelper.OnScrollStatusListener listener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
        @Override
        public void onSelectEnterPosition(int selectEnterPosition) {
            Log.v("xhw", "cpt_进入Enter：" + selectEnterPosition);
        }

        @Override
        public void onSelectExitPosition(int selectExitPosition) {
            // Positions at or past the data size are skipped; for example, position 12 is ignored
            // when only 10 orders are loaded.
            if (orderListAdapter != null && orderListAdapter.getData() != null && selectExitPosition < orderListAdapter.getData().size()) {
                DataBean dataBean = (DataBean) orderListAdapter.getData().get(selectExitPosition);
                if (dataBean.isMiddleState()) {
                    dataBean.setMiddleState(false);
                    // A redraw happens only when a flag actually changed.
                    orderListAdapter.notifyDataSetChanged();
                }
            }
            Log.v("xhw", "cpt_退出Exit：" + selectExitPosition);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void requestStationList() {
        if (getOrderListPresenter == null) {
            getOrderListPresenter = new GetOrderListPresenter(this);
        }

        if (orderListRequestBean == null) {
            orderListRequestBean = new OrderRecycleStationListRequestBean();
        }
        orderListRequestBean.setFactoryId(getFactoryId());
        orderListRequestBean.setPageNumber("" + pageNo);
        orderListRequestBean.setPageSize("" + 10);

        getOrderListPresenter.setViewModel(this);
        // The bean is passed straight to getRecycleOrderStationList instead of being set and
        // started.
        getOrderListPresenter.getRecycleOrderStationList(orderListRequestBean);
    }



    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left_btn://返回
                finish();
                break;
        }
    }


    @Override
    public void onSuccess(OrderListResponseBean orderListResponseBean) {
        showSuccess();
        srlRefreshLayout.setEnabled(true);

        // pageNo is not yet incremented for this response, so 1 means a first-page answer that
        // replaces the old rows.
        if (pageNo == 1) {
            //说明是第一页，清空原来的旧数据
            orderListAdapter.loadMoreComplete();
            orderListAdapter.getData().clear();
            srlRefreshLayout.setRefreshing(false);
        } else {
            showSuccess();
            orderListAdapter.loadMoreComplete();
        }
        if (orderListResponseBean != null) {
            List<DataBean> pageList = orderListResponseBean.getList();
            totalRecordCount = orderListResponseBean.getCount();
            // An empty page ends load-more without advancing pageNo.
            if (pageList != null && pageList.size() > 0) {
                orderListAdapter.getData().addAll(pageList);
                orderListAdapter.notifyDataSetChanged();
                // With 25 orders, the pages hold 10, 10 and 5 rows; the third page ends load-more
                // and leaves pageNo at 4.
                if (pageList.size() < 10) {
                    orderListAdapter.loadMoreEnd();
                }
                pageNo++;
            } else {
                orderListAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onFailed(boolean isNetError, String message) {
        // The swipe is enabled again and the error state is shown; pageNo is unchanged, so the
        // next request repeats the same page.
        srlRefreshLayout.setEnabled(true);
        showError();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DataBean dataBean = (DataBean) orderListAdapter.getData().get(position);

        // Both mark views act the same way.
        if (view.getId() == R.id.ll_mark|| view.getId() == R.id.ll_middel_mark) {
            // Only orders with isSendDept 0 or 1 can be changed from this list; the others get a
            // toast instead.
            if ((dataBean.getIsSendDept() == 0 || dataBean.getIsSendDept() == 1)) {
                // The first tap only arms the item (middle state); the second tap on an armed item
                // sends the change.
                if (dataBean.isMiddleState()) {
                    requestSetSendStatus(dataBean);
                } else {
                    dataBean.setMiddleState(true);
                    orderListAdapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(this, "请在订单详情修改此订单状态", Toast.LENGTH_SHORT).show();
            }
        }


        Log.d("cpt", "cpt_onItem id = " + dataBean.getOrderType() + "," + dataBean.getOrderStatus());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DataBean dataBean = (DataBean) orderListAdapter.getData().get(position);

        if (!dataBean.isMiddleState()) {
            // An order type string of "3" opens TravelOrderDetailNewActivity; any other type opens
            // CommonOrderDetailActivity.
            if(dataBean.getOrderType().equals("3")){
                jumpTravelOrderDetail(position);
            }else {
                jumpOrderDetail(position);
            }

        } else {
            // A tap on the body of an armed item disarms it instead of opening it.
            dataBean.setMiddleState(false);
            orderListAdapter.notifyDataSetChanged();
        }

    }

    private void requestSetSendStatus(final DataBean dataBean) {
        // Each request gets its own presenter and callback, so the response updates the very item
        // it was sent for.
        ModifyCheStatusPresenter modifyCheStatusPresenter = new ModifyCheStatusPresenter(this);

        modifyCheStatusPresenter.setViewModel(new ModifyCheStatusPresenter.ViewModel() {

            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess() {
                dataBean.setMiddleState(false);
                //发车一个 停车一个
                if (dataBean.getIsSendDept() == 1) {
                    dataBean.setIsSendDept(dataBean.getIsSendDept() + 2);
                } else {
                    dataBean.setIsSendDept(dataBean.getIsSendDept() + 1);
                }
                orderListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(boolean isNetError, String message) {
                // The middle state stays set on failure, so tapping the mark again resends the
                // request.
                ToastUtils.showShortToast(dataBean.getOrderDateNo() + "订单操作失败,请重试!");
            }
        });

        ModifyFaCheStatusRequestBean requestBean = new ModifyFaCheStatusRequestBean();
        requestBean.setId(dataBean.getOrderId());
        // The request carries the status as it was before the change; the local value is advanced
        // only in onSuccess.
        requestBean.setIsSendDept("" + dataBean.getIsSendDept());
        modifyCheStatusPresenter.setRequestBean(requestBean);
        modifyCheStatusPresenter.start();
    }

    /**
     * 跳转订单详情界面
     *
     * @param position
     */
    private void jumpOrderDetail(int position) {
        Intent intent;
        DataBean orderData = (DataBean) orderListAdapter.getData().get(position);

        selectedDataBean = orderData;
        intent = new Intent(this, CommonOrderDetailActivity.class);
        // The two detail screens read the order id under different keys, "ORDER_ID" here and "id"
        // for travel orders; each key must match what its screen reads.
        intent.putExtra("ORDER_ID", orderData.getOrderId() + "");
        intent.putExtra(PreferenceConstants.KEY_ORDER_NUMBER, orderData.getOrderDateNo() + "");

        startActivity(intent);

    }

    /**
     * 跳转订单详情界面
     *
     * @param position
     */
    private void jumpTravelOrderDetail(int position) {
        Intent intent;
        DataBean orderData = (DataBean) orderListAdapter.getData().get(position);

        selectedDataBean = orderData;
        intent = new Intent(this, TravelOrderDetailNewActivity.class);
        intent.putExtra("id", orderData.getOrderId() + "");
        intent.putExtra(PreferenceConstants.KEY_ORDER_NUMBER, orderData.getOrderDateNo() + "");

        startActivity(intent);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateOrderEvent event) {
        // Events that arrive before any detail screen has been opened are only logged.
        if (selectedDataBean != null) {
            // Numeric event fields are turned into strings with "" + for the bean's string
            // setters.
            selectedDataBean.setOrderType("" + event.getOrderType());
            selectedDataBean.setOrderStatus("" + event.getOrderStatus());
            selectedDataBean.setPayType("" + event.getPayType());
            selectedDataBean.setBillStatus("" + event.getBillStatus());
            selectedDataBean.setTotalAmount(event.getTotalAmount());
            selectedDataBean.setPayAmount(event.getPayAmount());
            selectedDataBean.setPayStatus("" + event.getPayStatus());
            selectedDataBean.setIsSendDept(event.getIsSendDept());
            selectedDataBean.setRemark(event.getOrderRemark());
            selectedDataBean.setRefundMoney(event.getRefundMoney());
            if (orderListAdapter != null) {
                // A delStatus of 0 removes the opened order from this list; any other value only
                // redraws it with the new fields.
                if (event.getDelStatus() == 0) {
                    orderListAdapter.getData().remove(selectedDataBean);
                }
                orderListAdapter.notifyDataSetChanged();
            }
        }
        Log.d("cpt", "cpt_onEvent" + JSON.toJSONString(event));
    }

    public void buildTestData() {

        for (int i = 0; i < 10; i++) {
        }
    }

}
