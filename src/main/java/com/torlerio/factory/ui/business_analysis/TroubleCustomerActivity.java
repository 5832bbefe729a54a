/*
 * Shows a paged list of trouble customers for one risk type passed in the starting intent, loaded
 * through a presenter that reports back to this activity. initView reads the risk item, builds the
 * adapter and wires pull-to-refresh and load-more, then asks for the first page.
 * requestTroubleCustomerList sends the current pageNo with a page size of 20. onSuccess clears
 * rows on page 1, appends each page's rows, ends load-more once a page is short, and moves pageNo
 * on. Tapping a row opens customer detail, while a scroll listener and an event subscriber adjust
 * order rows held in the same adapter list.
 */
package com.torlerio.factory.ui.business_analysis;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.CustomerDetailActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.ToubleCustomerListAdapter;
import com.torlerio.factory.constants.Constants;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.BusinessRiskItemBean;
import com.torlerio.factory.data.bean.DataBean;
import com.torlerio.factory.data.bean.ModifyFaCheStatusRequestBean;
import com.torlerio.factory.data.bean.TroubleCustomerListResponse;
import com.torlerio.factory.data.bean.TroubleCustomerRequestBean;
import com.torlerio.factory.data.bean.event.UpdateOrderEvent;
import com.torlerio.factory.listener.OnItemEnterOrExitVisibleHelper;
import com.torlerio.factory.presenter.GetTroubleCustomerListPresenter;
import com.torlerio.factory.presenter.ModifyCheStatusPresenter;
import com.torlerio.factory.ui.order.CommonOrderDetailActivity;
import com.torlerio.factory.ui.order.TravelOrderDetailNewActivity;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the list presenter's view model and as the adapter's click listener, so both load
 * results and row taps arrive on this one instance.
 */
public class TroubleCustomerActivity extends BaseActivity implements GetTroubleCustomerListPresenter.ViewModel,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;

    @BindView(R.id.swipeLayout)  SwipeRefreshLayout srlRefreshLayout;  //下拉刷新控件

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.back)
    ImageView back;

    /**
     * Raw list, so one list can hold customer rows and order rows; the methods below check or cast
     * each element to the type they need.
     */
    private List troubleCustomerList;
    private ToubleCustomerListAdapter listAdapter;           // 列表数据适配器

    private GetTroubleCustomerListPresenter getTroubleCustomerListPresenter;
    private TroubleCustomerRequestBean troubleCustomerRequestBean;

    /**
     * Page 1 means a fresh load that replaces the current rows; onSuccess moves this on after each
     * page that returns a row list.
     */
    private int pageNo = 1;                     // 当前加载页码数
    private int totalRecordCount;                // 总共的记录数

    /**
     * Row that the order-update event writes into; when it is null the event only gets logged.
     */
    private DataBean selectedDataBean;

    private BusinessRiskItemBean riskItemBean;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_trouble_customer;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        if(getIntent().getExtras() != null) {
            // The risk item arrives as a Serializable extra; when it is missing the title keeps
            // its layout text and no item type is put on the request.
            riskItemBean = (BusinessRiskItemBean)getIntent().getExtras().getSerializable(IntentKeyConstant.KEY_OBJECT_ONE);
            if(riskItemBean != null)
                tv_title.setText(riskItemBean.getTypeName());
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        troubleCustomerList = new ArrayList();
        // The adapter gets the risk type id, or 0 when there is no risk item.
        listAdapter = new ToubleCustomerListAdapter(troubleCustomerList, riskItemBean == null ? 0 : riskItemBean.getTypeId());
        listAdapter.setShowLine(true);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        rcy_list.setLayoutManager(layoutmanager);
        // The helper watches scrolling on the list and reports rows entering or leaving the screen
        // to the listener field, which field initialisation has already set by the time initView
        // runs.
        OnItemEnterOrExitVisibleHelper onItemEnterOrExitVisibleHelper = new OnItemEnterOrExitVisibleHelper();
        onItemEnterOrExitVisibleHelper.setRecyclerScrollListener(rcy_list);
        onItemEnterOrExitVisibleHelper.setOnScrollStatusListener(listener);

        // Divider between rows, one dp converted to pixels.
        RecyclerViewDecoration recyclerViewDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(1));
        rcy_list.addItemDecoration(recyclerViewDecoration );

        listAdapter.setOnItemChildClickListener(this);
        listAdapter.setOnItemClickListener(this);
        rcy_list.setAdapter(listAdapter);

        // Wraps the refresh layout in LoadSir and keeps the handle in the inherited loadService
        // field, behind the success, empty and error views used below.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);

        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onSuccess clear the old rows before it adds the new
                // ones.
                pageNo = 1;
                requestTroubleCustomerList();
            }
        });

        // 加载更多加载
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Leaves pageNo as it is, since onSuccess has already moved it to the next page.
                requestTroubleCustomerList();
            }
        });

        // First load, with pageNo still 1.
        requestTroubleCustomerList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Creates the presenter and request bean on first use and reuses them later, rewriting the
     * paging fields on each call; for example, after two pages have loaded, pageNo is 3 and the
     * request asks for page "3".
     */
    public void requestTroubleCustomerList() {
        if (getTroubleCustomerListPresenter == null) {
            getTroubleCustomerListPresenter = new GetTroubleCustomerListPresenter(this);
        }

        if (troubleCustomerRequestBean == null) {
            troubleCustomerRequestBean = new TroubleCustomerRequestBean();
        }
        // The item type is written only when a risk item exists; otherwise the bean keeps whatever
        // value it already holds.
        if(riskItemBean != null)
            troubleCustomerRequestBean.setItemType(""+riskItemBean.getTypeId());
        troubleCustomerRequestBean.setSalerId(getFactoryId());
        troubleCustomerRequestBean.setPageNumber("" + pageNo);
        // Must stay equal to the 20 in onSuccess, which treats a shorter page as the last one.
        troubleCustomerRequestBean.setPageSize("20");

        getTroubleCustomerListPresenter.setViewModel(this);
        getTroubleCustomerListPresenter.setRequestBean(troubleCustomerRequestBean);
        getTroubleCustomerListPresenter.start();
    }


    @OnClick({ })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left_btn: {
                finish();
            }
            break;
        }
    }

    @Override
    public void onStartLoad() {

    }

    @Override
    public void onSuccess(TroubleCustomerListResponse troubleCustomerListResponse) {
        showSuccess();

        // A first page stops the pull-to-refresh spinner; a later page closes the adapter's
        // load-more state.
        if (pageNo == 1) {
            listAdapter.getData().clear();
            srlRefreshLayout.setRefreshing(false);
        } else {
            showSuccess();
            listAdapter.loadMoreComplete();
        }

        // With a null response nothing is added, and the empty check below still runs.
        if (troubleCustomerListResponse != null) {

            List<TroubleCustomerListResponse.DangerMem> stationList = troubleCustomerListResponse.getDangerMem();
            totalRecordCount = troubleCustomerListResponse.getCount();
            if (stationList != null) {
                listAdapter.getData().addAll(stationList);
                listAdapter.notifyDataSetChanged();
                // With 45 records the pages return 20, 20 and 5 rows, so the third page ends
                // load-more; with exactly 40, the third request returns no rows, and the empty
                // list, size 0, ends it too.
                if(stationList.size() < 20) {
                    listAdapter.loadMoreEnd();
                }

                // Moves to the next page only when a row list came back, so a response without one
                // leaves the next request on the same page.
                pageNo = ++pageNo;
            }
        }
        // Checked after the rows are added, so the empty view appears only when the whole list is
        // still empty.
        if (listAdapter.getData() == null || listAdapter.getData().size() <= 0) {
            showEmpty();
        }
    }

    @Override
    public void onFailed(boolean isNetError, String error) {
        showError();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DataBean dataBean = (DataBean)listAdapter.getData().get(position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Casts to a customer row, so this expects the list to hold customer rows at the tapped
        // position.
        TroubleCustomerListResponse.DangerMem dataBean = (TroubleCustomerListResponse.DangerMem)listAdapter.getData().get(position);
        // The row's remark goes into a static shared field before the detail screen starts,
        // overwriting any earlier value.
        Constants.sUserNickName = dataBean.getRemark();

        // 跳转到客户详情
        Intent intent = new Intent(this, CustomerDetailActivity.class);

        // The customer id goes under the "USER_ID" extra key.
        intent.putExtra("USER_ID", dataBean.getId());
        this.startActivity(intent);


    }


    private void requestSetSendStatus(final DataBean dataBean) {

        ModifyCheStatusPresenter modifyCheStatusPresenter = new ModifyCheStatusPresenter(this);
        modifyCheStatusPresenter.setViewModel(new ModifyCheStatusPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess() {
                dataBean.setMiddleState(false);
                if(dataBean.getIsSendDept() == 1) {
                    dataBean.setIsSendDept(dataBean.getIsSendDept() + 2);
                }
                else {
                    dataBean.setIsSendDept(dataBean.getIsSendDept() + 1);
                }
                listAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailed(boolean isNetError, String error) {
                ToastUtils.showShortToast(dataBean.getOrderDateNo() + "订单操作失败,请重试!");

            }
        });
        ModifyFaCheStatusRequestBean modifyRequestBean = new ModifyFaCheStatusRequestBean();
        modifyRequestBean.setId(dataBean.getOrderId());
        modifyRequestBean.setIsSendDept(""+dataBean.getIsSendDept());
        modifyCheStatusPresenter.setRequestBean(modifyRequestBean);
        modifyCheStatusPresenter.start();
    }


    private void jumpOrderDetail(int position) {
        DataBean dataBean = (DataBean)listAdapter.getData().get(position);
        // 跳转到订单详情
        Intent intent = new Intent(this, CommonOrderDetailActivity.class);

        intent.putExtra("ORDER_ID", dataBean.getOrderId() + "");
        intent.putExtra(PreferenceConstants.KEY_ORDER_NUMBER, dataBean.getOrderDateNo() + "");
        this.startActivity(intent);
    }

    private void jumpTravelOrderDetail(int position) {
        DataBean dataBean = (DataBean)listAdapter.getData().get(position);
        // 跳转到订单详情
        Intent intent = new Intent(this, TravelOrderDetailNewActivity.class);

        intent.putExtra("id", dataBean.getOrderId() + "");
        intent.putExtra(PreferenceConstants.KEY_ORDER_NUMBER,  dataBean.getOrderDateNo() + "");
        this.startActivity(intent);
    }


    /**
     * Rows entering the screen are only logged; only a row leaving the screen changes data.
     */
    private OnItemEnterOrExitVisibleHelper.OnScrollStatusListener listener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
        @Override
        public void onSelectEnterPosition(int position) {
            Log.v("xhw", "cpt_进入Enter：" + position);
        }

        @Override
        public void onSelectExitPosition(int position) {

            // The position is checked against the current size because a refresh may have shrunk
            // the list. A row that scrolls out loses its middle state, so it is drawn normally
            // when it comes back. Customer rows are no orders and have no middle state.
            if (listAdapter != null && listAdapter.getData() != null && position < listAdapter.getData().size()
                    && listAdapter.getData().get(position) instanceof DataBean){
                DataBean dataBean = (DataBean)listAdapter.getData().get(position);
                if (dataBean.isMiddleState()){
                    dataBean.setMiddleState(false);
                    listAdapter.notifyDataSetChanged();
                }
            }
            Log.v("xhw", "cpt_退出Exit：" + position);
        }
    };

    /**
     * Runs on the main thread, so the row fields and the adapter change on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateOrderEvent updateOrderEvt) {

        if(selectedDataBean != null) {
            // 更新订单状态
            selectedDataBean.setOrderType(updateOrderEvt.getOrderType() + "");
            selectedDataBean.setOrderStatus(updateOrderEvt.getOrderStatus() + "");
            selectedDataBean.setPayType(updateOrderEvt.getPayType() + "");
            selectedDataBean.setBillStatus(updateOrderEvt.getBillStatus() + "");
            selectedDataBean.setTotalAmount(updateOrderEvt.getTotalAmount());
            selectedDataBean.setPayAmount(updateOrderEvt.getPayAmount());
            selectedDataBean.setPayStatus(updateOrderEvt.getPayStatus() + "");
            selectedDataBean.setIsSendDept(updateOrderEvt.getIsSendDept());
            selectedDataBean.setRemark(updateOrderEvt.getOrderRemark());
            selectedDataBean.setRefundMoney(updateOrderEvt.getRefundMoney());

            // 更新完订单状态后，重新刷新列表
            if(listAdapter != null) {
                // A delStatus of 0 drops the held row from the list, matched with
                // List.remove(Object) equality; any other value keeps it and only redraws.
                if(updateOrderEvt.getDelStatus() == 0) {
                    listAdapter.getData().remove(selectedDataBean);
                }
                listAdapter.notifyDataSetChanged();
            }
        }

        // Logs the whole event as JSON through fastjson, whether or not a row was held.
        Log.d("cpt", "cpt_onEvent" + JSON.toJSONString(updateOrderEvt));

    }

    public void buildTestData() {
        for(int i = 0; i < 10; i++) {
        }
    }
}
