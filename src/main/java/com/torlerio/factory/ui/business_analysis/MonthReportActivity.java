/*
 * Shows a factory's monthly reports as a paged list with pull-to-refresh, and opens a web detail
 * screen for a tapped report. initView wires up the list, the scroll helper, and the refresh and
 * load-more listeners, then fires the first request. requestMonthReportList sends pageNo with a
 * page size of 10 through the presenter, and onSuccess or onFailed then fill the adapter and set
 * the loading state. pageNo is the shared cursor: refresh resets it to 1, and onSuccess advances
 * it only when rows arrive. Rows also carry a two-tap middle state that posts a send-status change
 * on the second tap, and order-update events patch the selected row.
 */
package com.torlerio.factory.ui.business_analysis;

import android.content.Intent;
import android.os.Bundle;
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
import com.torlerio.factory.adapter.MonthReportListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.DataBean;
import com.torlerio.factory.data.bean.ModifyFaCheStatusRequestBean;
import com.torlerio.factory.data.bean.MonthReportRequestBean;
import com.torlerio.factory.data.bean.MonthReportResponseBean;
import com.torlerio.factory.data.bean.event.UpdateOrderEvent;
import com.torlerio.factory.listener.OnItemEnterOrExitVisibleHelper;
import com.torlerio.factory.presenter.GetMonthReportListPresenter;
import com.torlerio.factory.presenter.ModifyCheStatusPresenter;
import com.torlerio.factory.ui.order.CommonOrderDetailActivity;
import com.torlerio.factory.ui.order.TravelOrderDetailNewActivity;
import com.torlerio.factory.ui.web.MonthReportDetailWebActivity;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 简要描述：月度报告
 */
public class MonthReportActivity extends BaseActivity implements GetMonthReportListPresenter.ViewModel,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.back)
    ImageView back;


    //list适配器
    private MonthReportListAdapter listAdapter;
    //数据请求body
    private MonthReportRequestBean monthReportRequestBean;
    /**
     * Created on the first request and reused for every later page; its view model is set back to
     * this activity before each start.
     */
    private GetMonthReportListPresenter getMonthReportListPresenter;

    /**
     * Handed to the adapter at construction, but on page 1 onSuccess swaps in a fresh list through
     * setNewData, so rows are read through listAdapter.getData() rather than this field.
     */
    private List monthReportList;
    /**
     * Next page to request, starting at 1; onFailed leaves it unchanged, so a retried load more
     * asks for the same page again.
     */
    private int pageNo = 1;

    private DataBean selectedDataBean;
    private int totalRecordCount;


    /**
     * Receives enter and exit callbacks from the scroll helper attached in initView; only the exit
     * callback changes any data.
     */
    private OnItemEnterOrExitVisibleHelper.OnScrollStatusListener listener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
        @Override
        public void onSelectEnterPosition(int position) {
            Log.v("xhw", "cpt_进入Enter：" + position);
        }

        @Override
        public void onSelectExitPosition(int position) {
            // The position may be past the end of the current data, for example after a refresh
            // cleared the list, so it is bounds-checked before reading. Report rows are no orders
            // and have no middle state.
            if (listAdapter != null && listAdapter.getData() != null && position < listAdapter.getData().size()
                    && listAdapter.getData().get(position) instanceof DataBean) {
                DataBean dataBean = (DataBean) listAdapter.getData().get(position);
                if (dataBean.isMiddleState()) {
                    // 条目滑出屏幕时取消中间状态
                    dataBean.setMiddleState(false);
                    listAdapter.notifyDataSetChanged();
                }
            }
            Log.v("xhw", "cpt_退出Exit：" + position);
        }
    };


    @Override
    protected void initView() {
        tv_title.setText(getResources().getString(R.string.factory_month_report));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        monthReportList = new ArrayList<>();
        listAdapter = new MonthReportListAdapter(monthReportList, 0);
        listAdapter.setShowLine(true);
        // 设置列表布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcy_list.setLayoutManager(linearLayoutManager);
        // Attaching the helper to the list and then giving it the listener lets rows that scroll
        // off screen drop their middle state.
        OnItemEnterOrExitVisibleHelper onScrollListener = new OnItemEnterOrExitVisibleHelper();
        onScrollListener.setRecyclerScrollListener(rcy_list);
        onScrollListener.setOnScrollStatusListener(listener);

        RecyclerViewDecoration itemDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(10.0F));
        rcy_list.addItemDecoration(itemDecoration);
        listAdapter.setOnItemChildClickListener(this);
        listAdapter.setOnItemClickListener(this);
        rcy_list.setAdapter(listAdapter);

        // The refresh layout is registered with LoadSir before showLoading and the first request,
        // so the list area has a load service from the start.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        showLoading();

        //下拉刷新
        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes onSuccess clear the old rows before it adds the fresh
                // first page.
                pageNo = 1;
                requestMonthReportList();
            }
        });

        //加载更多
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load more reuses the current pageNo, which onSuccess has already moved past the
                // last page received.
                requestMonthReportList();
            }
        });

        //开始请求
        requestMonthReportList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends the factory id, the current pageNo and a fixed page size of 10, all as strings; for
     * example, after two full pages pageNo is 3, so page "3" is requested. The reply arrives
     * through onSuccess or onFailed.
     */
    public void requestMonthReportList() {
        if (getMonthReportListPresenter == null) {
            getMonthReportListPresenter = new GetMonthReportListPresenter(this);
        }

        if (monthReportRequestBean == null) {
            monthReportRequestBean = new MonthReportRequestBean();
        }

        monthReportRequestBean.setFactoryId(getFactoryId());
        // The same request bean is reused, so each call overwrites the previous page number.
        monthReportRequestBean.setPageNumber((pageNo) + "");
        monthReportRequestBean.setPageSize("10");

        getMonthReportListPresenter.setViewModel(this);
        getMonthReportListPresenter.setRequestBean(monthReportRequestBean);
        getMonthReportListPresenter.start();
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_month_report;
    }

    @Override
    protected void initPresenter() {

    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left_btn:
                finish();
                break;
        }
    }

    @Override
    public void onStartLoad() {

    }


    /**
     * 月报列表回调
     *
     * @param responseBean
     */
    @Override
    public void onSuccess(MonthReportResponseBean responseBean) {
        showSuccess();

        // On page 1 the adapter gets a fresh empty list and the refresh spinner stops; later pages
        // instead finish the load-more footer.
        if (pageNo == 1) {
            listAdapter.setNewData(new ArrayList<>());
            srlRefreshLayout.setRefreshing(false);
        } else {
            showSuccess();
            listAdapter.loadMoreComplete();
        }

        if (responseBean != null) {
            List<MonthReportResponseBean.MonthReportItem> aList = responseBean.getList();

            totalRecordCount = responseBean.getCount();

            if (aList != null && aList.size() > 0) {
                listAdapter.getData().addAll(aList);
                listAdapter.notifyDataSetChanged();

                // With 23 records, the replies bring 10, 10 and 3 rows; only the third is shorter
                // than the page size of 10, so load more ends there and pageNo moves from 3 to 4.
                if (aList.size() < 10) {
                    listAdapter.loadMoreEnd();
                }//end of if

                // The page only advances when rows arrived, so an empty reply ends loading more.
                pageNo++;
            } else {
                listAdapter.loadMoreEnd();
            }//end of if
        }//end of if

        // Checked after appending, so an empty or null reply on page 1 shows the empty state.
        if (listAdapter.getData() == null || listAdapter.getData().size() <= 0) {
            showEmpty();
        }
    }


    /**
     * 月报列表请求失败回调
     *
     * @param isEmpty    是否数据为空
     * @param errMessage 错误信息
     */
    @Override
    public void onFailed(boolean isEmpty, String errMessage) {
        // Stops the refresh spinner whether a refresh or a load more failed; the footer shows a
        // failure only past page 1.
        srlRefreshLayout.setRefreshing(false);
        if (pageNo > 1) {
            listAdapter.loadMoreFail();
        }
        // The error state replaces the list only when there are no rows; rows already shown stay
        // visible.
        if (listAdapter.getData() == null || listAdapter.getData().size() <= 0) {
            showError();
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final DataBean data = (DataBean) listAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.ll_mark:
            case R.id.ll_middel_mark:
                // Only send states 0 and 1 can be changed here: the first tap puts the row into
                // middle state, and a second tap while it is still in that state sends the change.
                // Any other value tells the user to change it in the order detail screen.
                if (data.getIsSendDept() == 0 || data.getIsSendDept() == 1) {
                    if (data.isMiddleState()) {
                        requestSetSendStatus(data);
                    } else {
                        data.setMiddleState(true);
                        listAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(this, "请在订单详情修改此订单状态", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }

        Log.d("cpt", "cpt_onItem id = " + data.getOrderType() + "," + data.getOrderStatus());
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MonthReportResponseBean.MonthReportItem item = (MonthReportResponseBean.MonthReportItem) listAdapter.getData().get(position);

        Intent intent = new Intent(this, MonthReportDetailWebActivity.class);

        Bundle bundle = new Bundle();
        // The detail screen gets the month name with "份" appended as its title text, a URL
        // carrying the factory id and the report id as query parameters, and the report id as a
        // string.
        bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, item.getMonthName() + "份");
        bundle.putString("url", "https://report-host.example/factory/report/?factory=" + getFactoryId() + "&report=" + item.getId());
        bundle.putString(IntentKeyConstant.KEY_COMMON_ID, item.getId() + "");
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Posts a send-status change for the row, using its order id and its current isSendDept as
     * read when the request is built; a new presenter is made for each call.
     */
    private void requestSetSendStatus(final DataBean item) {
        ModifyCheStatusPresenter modifyCheStatusPresenter = new ModifyCheStatusPresenter(this);
        modifyCheStatusPresenter.setViewModel(new ModifyCheStatusPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess() {
                item.setMiddleState(false);
                // On success the value moves from 1 to 3 or from 0 to 1, and middle state is
                // cleared so the row shows its new mark. On failure the row keeps its middle
                // state, so another tap sends the request again.
                if (item.getIsSendDept() == 1) {
                    item.setIsSendDept(item.getIsSendDept() + 2);
                } else {
                    item.setIsSendDept(item.getIsSendDept() + 1);
                }
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(boolean isEmpty, String errMessage) {
                ToastUtils.showShortToast(item.getOrderDateNo() + "订单操作失败,请重试!");
            }
        });

        ModifyFaCheStatusRequestBean reqBody = new ModifyFaCheStatusRequestBean();
        reqBody.setId(item.getOrderId());
        reqBody.setIsSendDept(item.getIsSendDept() + "");
        modifyCheStatusPresenter.setRequestBean(reqBody);
        modifyCheStatusPresenter.start();
    }


    /**
     * Opens the common order detail with the order id under "ORDER_ID" and the order number; the
     * travel variant below passes the id under "id" instead.
     */
    private void jumpOrderDetail(int postion) {
        DataBean data = (DataBean) listAdapter.getData().get(postion);
        Intent intent = new Intent(this, CommonOrderDetailActivity.class);
        intent.putExtra("ORDER_ID", data.getOrderId() + "");
        intent.putExtra(PreferenceConstants.KEY_ORDER_NUMBER, data.getOrderDateNo() + "");
        startActivity(intent);
    }

    private void jumpTravelOrderDetail(int postion) {
        DataBean data = (DataBean) listAdapter.getData().get(postion);
        Intent intent = new Intent(this, TravelOrderDetailNewActivity.class);
        intent.putExtra("id", data.getOrderId() + "");
        intent.putExtra(PreferenceConstants.KEY_ORDER_NUMBER, data.getOrderDateNo() + "");
        startActivity(intent);
    }


    /**
     * Runs on the main thread and copies the order fields from the event onto selectedDataBean; a
     * delStatus of 0 also removes that row from the list before the refresh. Nothing changes while
     * selectedDataBean is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateOrderEvent event) {
        if (selectedDataBean != null) {
            selectedDataBean.setOrderType(event.getOrderType() + "");
            selectedDataBean.setOrderStatus(event.getOrderStatus() + "");
            selectedDataBean.setPayType(event.getPayType() + "");
            selectedDataBean.setBillStatus(event.getBillStatus() + "");
            selectedDataBean.setTotalAmount(event.getTotalAmount());
            selectedDataBean.setPayAmount(event.getPayAmount());
            selectedDataBean.setPayStatus(event.getPayStatus() + "");
            selectedDataBean.setIsSendDept(event.getIsSendDept());
            selectedDataBean.setRemark(event.getOrderRemark());
            selectedDataBean.setRefundMoney(event.getRefundMoney());
            if (listAdapter != null) {
                if (event.getDelStatus() == 0) {
                    listAdapter.getData().remove(selectedDataBean);
                }
                listAdapter.notifyDataSetChanged();
            }
        }
        Log.d("cpt", "cpt_onEvent" + JSON.toJSONString(event));
    }


    public void buildTestData() {
        for (int i = 0; i < 10; i++) {
        }
    }

}
