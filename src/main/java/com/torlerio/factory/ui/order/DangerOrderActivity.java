/*
 * Shows a paged, pull-to-refresh list of orders for one risk type passed in the starting intent,
 * and lets the user advance an order's send status with two taps. initView wires the list, the
 * refresh and load-more hooks, then asks for the first page and reports the count update.
 * requestDangerOrderList reuses one presenter and one request bean, and the presenter reports back
 * through onStartLoad, onSuccess and onFailed, which use pageNo to decide between replacing and
 * appending data. Row taps open a detail screen or cancel a pending confirm state, and
 * UpdateOrderEvent copies changes made on a detail screen back into the last tapped row.
 */
package com.torlerio.factory.ui.order;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.MainActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.OrderListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.BusinessRiskItemBean;
import com.torlerio.factory.data.bean.DataBean;
import com.torlerio.factory.data.bean.GetDangerOrderListRequestBean;
import com.torlerio.factory.data.bean.ModifyFaCheStatusRequestBean;
import com.torlerio.factory.data.bean.OrderListResponseBean;
import com.torlerio.factory.data.bean.SetDangerNumRequestBean;
import com.torlerio.factory.data.bean.event.SwitchHomeFragmentEvent;
import com.torlerio.factory.data.bean.event.UpdateOrderEvent;
import com.torlerio.factory.listener.OnItemEnterOrExitVisibleHelper;
import com.torlerio.factory.presenter.GetDangerOrderListPresenter;
import com.torlerio.factory.presenter.ModifyCheStatusPresenter;
import com.torlerio.factory.presenter.SetDangerNumPresenter;
import com.torlerio.factory.utils.AppManager;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own list presenter's ViewModel, so page results arrive in onStartLoad, onSuccess and
 * onFailed below.
 */
public class DangerOrderActivity extends BaseActivity implements GetDangerOrderListPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rcy_list)  RecyclerView rcy_list;  private OrderListAdapter orderListAdapter;
    @BindView(R.id.back)  ImageView back;
    @BindView(R.id.swipeLayout)  SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.ll_jump_order_manager)  LinearLayout ll_jump_order_manager;
    @BindView(R.id.tv_title)  TextView tv_title;  private List orderList;
    private GetDangerOrderListPresenter getDangerOrderListPresenter;
    /**
     * Page to request next: set to 1 on refresh and advanced only after a page arrives with a
     * non-null list.
     */
    private int pageNo = 1;
    private BusinessRiskItemBean riskItemBean;
    private DataBean selectedDataBean;
    /**
     * Adds the size of every page received; orderListRequestBean is created once and refilled on
     * each request.
     */
    private int totalRecordCount;  private GetDangerOrderListRequestBean orderListRequestBean;
    /**
     * A row scrolling out of view loses its pending confirm (middle) state, so a second mark tap
     * cannot confirm an order the user no longer sees.
     */
    private OnItemEnterOrExitVisibleHelper.OnScrollStatusListener listener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
        @Override
        public void onSelectEnterPosition(int position) {
            Log.v("xhw", "cpt_进入Enter：" + position);
        }

        @Override
        public void onSelectExitPosition(int position) {
            // The position is checked against the data size, since the helper can report positions
            // that have no data item.
            if (orderListAdapter != null && orderListAdapter.getData() != null && position < orderListAdapter.getData().size()) {
                DataBean bean = (DataBean) orderListAdapter.getData().get(position);
                if (bean.isMiddleState()) {
                    bean.setMiddleState(false);
                    orderListAdapter.notifyDataSetChanged();
                }
            }
            Log.v("xhw", "cpt_退出Exit：" + position);
        }
    };

    @Override protected void initView() {
        // Without extras or a risk item, the title keeps its layout text and requests go out
        // without a typeId.
        if (getIntent().getExtras() != null) {
            riskItemBean = (BusinessRiskItemBean) getIntent().getExtras().getSerializable(IntentKeyConstant.KEY_OBJECT_ONE);
            if (riskItemBean != null) {
                tv_title.setText(riskItemBean.getTypeName());
                if (riskItemBean.getTypeId() == 5) {
                    ll_jump_order_manager.setVisibility(View.VISIBLE);
                } else {
                    ll_jump_order_manager.setVisibility(View.VISIBLE);
                }
            }
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        orderList = new ArrayList<>();

        orderListAdapter = new OrderListAdapter(orderList, 0);

        orderListAdapter.setShowLine(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);

        rcy_list.setLayoutManager(manager);

        rcy_list.setNestedScrollingEnabled(false);

        OnItemEnterOrExitVisibleHelper helper = new OnItemEnterOrExitVisibleHelper();

        helper.setRecyclerScrollListener(rcy_list);

        helper.setOnScrollStatusListener(listener);

        RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dip2px(1.0f));

        rcy_list.addItemDecoration(decoration);

        orderListAdapter.setOnItemChildClickListener(this);

        orderListAdapter.setOnItemClickListener(this);

        rcy_list.setAdapter(orderListAdapter);

        // loadService wraps the refresh layout, so showLoading, showSuccess and showError switch
        // what is displayed in its place.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        srlRefreshLayout.setEnabled(true);
        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onSuccess clear the old rows before adding the new
                // ones.
                pageNo = 1;
                requestDangerOrderList();
            }
        });

        orderListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for the current pageNo, which onSuccess already advanced past the
                // last page received.
                requestDangerOrderList();
            }
        });

        requestDangerOrderList();

        // The count update runs once on open and ignores its own result.
        updateOrderNum();
    }

    @Override protected void initPresenter() {
    }

    @Override public int generateContentLayoutId() {
        return R.layout.activity_danger_order;
    }

    @Override protected void onResume() {
        super.onResume();
    }

    public void requestDangerOrderList() {
        // Created lazily on the first request and reused for every later page.
        if (getDangerOrderListPresenter == null) {
            getDangerOrderListPresenter = new GetDangerOrderListPresenter(this);
        }

        if (orderListRequestBean == null) {
            orderListRequestBean = new GetDangerOrderListRequestBean();
        }
        if (riskItemBean != null) {
            orderListRequestBean.setTypeId("" + riskItemBean.getTypeId());
        }

        orderListRequestBean.setSalerId(getFactoryId());
        orderListRequestBean.setPageNumber("" + pageNo);
        // The page size of 20 must match the 20 in onSuccess, which treats a shorter page as the
        // last one.
        orderListRequestBean.setPageSize("" + 20);
        getDangerOrderListPresenter.setViewModel(this);
        getDangerOrderListPresenter.setRequestBean(orderListRequestBean);
        getDangerOrderListPresenter.start();
    }

    private void updateOrderNum() {
        // A new presenter per call; all of its callbacks are empty, so success or failure does not
        // change the screen.
        SetDangerNumPresenter presenter = new SetDangerNumPresenter(this);
        SetDangerNumRequestBean requestBean = new SetDangerNumRequestBean();
        requestBean.setSalerId(getFactoryId());
        if (riskItemBean != null) {
            requestBean.setTypeId("" + riskItemBean.getTypeId());
        }
        presenter.setRequestBean(requestBean);

        presenter.setViewModel(new SetDangerNumPresenter.ViewModel() {
            @Override public void onStartLoad() {

            }


            @Override public void onSuccess() {
            }

            @Override public void onFailed(boolean showToast, String message) {

            }
        });

        presenter.start();
    }

    /**
     * ButterKnife binds this handler to ll_jump_order_manager only. That tap returns to
     * MainActivity through backPointActivity and posts SwitchHomeFragmentEvent(0) both before and
     * after the return.
     */
    @OnClick(R.id.ll_jump_order_manager) public void onViewClicked(View view) {
        if (view.getId() == R.id.header_left_btn) {
            finish();
        } else if (view.getId() == R.id.ll_jump_order_manager) {
            EventBus.getDefault().post(new SwitchHomeFragmentEvent(0));
            AppManager.getAppManager().backPointActivity(MainActivity.class);
            EventBus.getDefault().post(new SwitchHomeFragmentEvent(0));
        }
    }

    @Override public void onStartLoad() {
        showLoading();
    }

    @Override public void onSuccess(OrderListResponseBean responseBean) {
        showSuccess();
        // First page: stop any load-more and the refresh spinner, and drop the old rows so the new
        // page replaces them.
        if (pageNo == 1) {
            orderListAdapter.loadMoreComplete();
            orderListAdapter.getData().clear();
            srlRefreshLayout.setRefreshing(false);
        } else {
            showSuccess();
            orderListAdapter.loadMoreComplete();
        }
        if (responseBean != null) {
            List<DataBean> children = responseBean.getList();

            if (children != null) {
                // On a null response or list, pageNo stays the same, so the next load-more asks
                // for the same page again.
                totalRecordCount += children.size();

                orderListAdapter.getData().addAll(children);
                orderListAdapter.notifyDataSetChanged();
                // A short page ends paging; for example, 7 items on page 3 calls loadMoreEnd and
                // pageNo still becomes 4.
                if (children.size() < 20) {
                    orderListAdapter.loadMoreEnd();
                }
                pageNo++;
            }
        }
    }

    @Override public void onFailed(boolean showToast, String message) {
        showError();
        srlRefreshLayout.setRefreshing(false);
        // pageNo is not advanced on failure, so a retry asks for the same page; load-more is
        // marked failed only for pages after the first.
        if (pageNo > 1) {
            orderListAdapter.loadMoreFail();
        }
    }

    /**
     * Marks work in two taps: the first puts an order with isSendDept 0 or 1 into the middle
     * (confirm) state, and the second sends the change. Any other value only shows a toast,
     * because that status is changed on the detail screen.
     */
    @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        selectedDataBean = (DataBean) orderListAdapter.getData().get(position);
        if (view.getId() == R.id.ll_mark || view.getId() == R.id.ll_middel_mark) {
            if (selectedDataBean.getIsSendDept() == 0 || selectedDataBean.getIsSendDept() == 1) {
                if (selectedDataBean.isMiddleState()) {
                    requestSetSendStatus(selectedDataBean);
                } else {
                    selectedDataBean.setMiddleState(true);
                    orderListAdapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(DangerOrderActivity.this, "请在订单详情修改此订单状态", Toast.LENGTH_SHORT).show();
            }

        }
        Log.d("cpt", "cpt_onItem id = " + selectedDataBean.getOrderType() + "," + selectedDataBean.getOrderStatus());
    }

    /**
     * A plain row tap while the row is in the confirm state only cancels it. Otherwise order type
     * "3" opens the travel detail screen and every other type opens the common one.
     */
    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedDataBean = (DataBean) orderListAdapter.getData().get(position);
        if (!selectedDataBean.isMiddleState()) {
            if (selectedDataBean.getOrderType().equals("3")) {
                jumpTravelOrderDetail(position);
            } else {
                jumpOrderDetail(position);
            }
        } else {
            selectedDataBean.setMiddleState(false);
            orderListAdapter.notifyDataSetChanged();
        }
    }

    // modify send stock status
    private void requestSetSendStatus(final DataBean dataBean) {
        ModifyCheStatusPresenter presenter = new ModifyCheStatusPresenter(this);
        presenter.setViewModel(new ModifyCheStatusPresenter.ViewModel() {
            @Override public void onStartLoad() {

            }

            @Override public void onSuccess() {
                dataBean.setMiddleState(false);
                if (dataBean.getIsSendDept() == 1) {
                    dataBean.setIsSendDept(dataBean.getIsSendDept() + 2);
                } else {
                    dataBean.setIsSendDept(dataBean.getIsSendDept() + 1);
                }
                orderListAdapter.notifyDataSetChanged();
            }

            @Override public void onFailed(boolean showToast, String message) {
                ToastUtils.showShortToast(dataBean.getOrderDateNo() + "订单操作失败,请重试!");
            }
        });

        ModifyFaCheStatusRequestBean requestBean = new ModifyFaCheStatusRequestBean();
        // The request is built from the status before the change; the local value changes only in
        // onSuccess.
        requestBean.setId(dataBean.getOrderId());
        requestBean.setIsSendDept("" + dataBean.getIsSendDept());
        presenter.setRequestBean(requestBean);

        presenter.start();
    }

    private void jumpOrderDetail(int position) {
        DataBean bean = (DataBean) orderListAdapter.getData().get(position);
        Intent intent = new Intent(DangerOrderActivity.this, CommonOrderDetailActivity.class);
        // The two detail screens read the order id under different keys, "ORDER_ID" here and "id"
        // for the travel screen.
        intent.putExtra("ORDER_ID", "" + bean.getOrderId());
        intent.putExtra(PreferenceConstants.KEY_ORDER_NUMBER, "" + bean.getOrderDateNo());
        startActivity(intent);
    }

    private void jumpTravelOrderDetail(int position) {
        DataBean bean = (DataBean) orderListAdapter.getData().get(position);
        Intent intent = new Intent(DangerOrderActivity.this, TravelOrderDetailNewActivity.class);
        intent.putExtra("id", "" + bean.getOrderId());
        intent.putExtra(PreferenceConstants.KEY_ORDER_NUMBER, "" + bean.getOrderDateNo());
        startActivity(intent);
    }


    /**
     * Runs on the main thread and applies the change only to selectedDataBean, the last row tapped
     * or marked. A delStatus of 1 also removes that row from the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(UpdateOrderEvent event) {
        if (selectedDataBean != null) {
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
                if (event.getDelStatus() == 1) {//1 = 订单被删除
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
