/*
 * Shows one order status as a paged list with pull-to-refresh, loaded through
 * GetOrderListPresenter. onLazyLoad resets paging, builds the request and starts the presenter,
 * and the presenter reports back through onStartLoad, onSuccess and onFailed. The refresh
 * listener, the load-more listener and onSuccess all share pageNo, count and the request bean. The
 * first success creates the adapter, and later successes replace the rows on page 1 or append them
 * on later pages. Tapping a row's mark view twice sends a send-status change through
 * ModifyCheStatusPresenter, and an UpdateOrderEvent patches the order that was last tapped.
 */
package com.torlerio.factory.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.R;
import com.torlerio.factory.SearchOrderListActivity;
import com.torlerio.factory.adapter.OrderListAdapter;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.DataBean;
import com.torlerio.factory.data.bean.ModifyFaCheStatusRequestBean;
import com.torlerio.factory.data.bean.OrderListRequestBean;
import com.torlerio.factory.data.bean.OrderListResponseBean;
import com.torlerio.factory.data.bean.event.UpdateOrderEvent;
import com.torlerio.factory.listener.OnItemEnterOrExitVisibleHelper;
import com.torlerio.factory.presenter.GetOrderListPresenter;
import com.torlerio.factory.presenter.ModifyCheStatusPresenter;
import com.torlerio.factory.ui.order.CommonOrderDetailActivity;
import com.torlerio.factory.ui.order.TravelOrderDetailNewActivity;
import com.torlerio.factory.utils.ImageUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view of the list presenter and as the click listener for the adapter's rows and
 * child views.
 */
public class OrderListFragment extends BaseFragment<GetOrderListPresenter.ViewModel> implements GetOrderListPresenter.ViewModel,BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * One-based page number, sent as a string; when it is 1 onSuccess replaces the rows, and any
     * higher value makes it append them.
     */
    private int pageNo = 1;

    /**
     * Size of the most recent page; the load-more listener stops paging when this is below 20.
     */
    private int count;

    /**
     * Running total of rows received since the last reset to page 1.
     */
    private int totalCount;

    private OrderListRequestBean orderListRequestBean;

    /**
     * Order status read from the "TYPE" argument; a negative value sends an empty status, so no
     * status filter is requested.
     */
    private int type;

    private OrderListAdapter orderAdapter;
    private String groupName;

    private String TAG = getClass().getSimpleName();

    private LinearLayoutManager linearLayoutManager;

    /**
     * Row most recently clicked or child-clicked; onEvent writes incoming order updates into this
     * object.
     */
    private DataBean selectedDataBean;


    /**
     * Search bar row inflated in init; it is attached to the adapter only for users whose role
     * type is not 3.
     */
    private View headerView;

    /**
     * The type is stored as the "TYPE" argument so that onLazyLoad can read it back, for example
     * newInstance(3) requests status "3".
     */
    public static OrderListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        initLoadSir(getResources().getString(R.string.fine_no_data_order),-1);
        presenter = new GetOrderListPresenter(getActivity());
        presenter.setViewModel(this);
    }

    @Override
    public void loadData() {

    }

    /**
     * Builds a fresh request from page 1 on every call, which is why reLoad and the parent
     * fragment use it as a full reload.
     */
    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        pageNo = 1;
        count = 0;
        totalCount = 0;
        type = getArguments().getInt("TYPE");
        orderListRequestBean = new OrderListRequestBean();
        orderListRequestBean.setFactoryId(getFactoryId());
        // For example, type 2 sends "2" and type -1 sends "", so the status is left unfiltered.
        orderListRequestBean.setOrderStatus(type < 0 ? "" : type + "");
        orderListRequestBean.setPageNumber(pageNo + "");
        // The request is only sent once initPresenter has created the presenter.
        if(presenter != null){
            ((GetOrderListPresenter)presenter).setRequestBean(orderListRequestBean);
            presenter.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_order_list;
    }

    /**
     * After a share completes, the temporary share files are removed; an error or a cancel only
     * shows a toast.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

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
    };
    @Override
    protected void init() {

        // Inflated once with no parent, and then reused when onSuccess first builds the adapter.
        headerView = View.inflate(getActivity(), R.layout.item_order_list_search_header, null);
        headerView.findViewById(R.id.rl_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchOrderListActivity.class));
            }
        });

        swipeLayout.setRefreshing(false);
        swipeLayout.setEnabled(true);
        // Pull-to-refresh scrolls to the top and resets to page 1, so the next onSuccess replaces
        // the rows. It reuses the request bean that onLazyLoad built.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rcyList.scrollToPosition(0);
                pageNo = 1;
                count = 0;
                totalCount = 0;
                orderListRequestBean.setPageNumber(pageNo + "");
                ((GetOrderListPresenter)presenter).setRequestBean(orderListRequestBean);
                presenter.start();
            }
        });

        linearLayoutManager = new LinearLayoutManager(getActivity());
        rcyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dip2px(0));
        decoration.setBottomSpace(true);
        rcyList.addItemDecoration(decoration);
        // The helper watches the list's scrolling and calls the listener below as rows enter or
        // leave the screen.
        OnItemEnterOrExitVisibleHelper onItemEnterOrExitVisibleHelper = new OnItemEnterOrExitVisibleHelper();
        onItemEnterOrExitVisibleHelper.setRecyclerScrollListener(rcyList);
        onItemEnterOrExitVisibleHelper.setOnScrollStatusListener(listener);
    }

    /**
     * Only the exit callback changes state: a row that scrolls away has its half-confirmed mark
     * state cancelled.
     */
    private OnItemEnterOrExitVisibleHelper.OnScrollStatusListener listener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
        @Override
        public void onSelectEnterPosition(int position) {
            Log.v("xhw", "cpt_进入Enter：" + position);
        }

        @Override
        public void onSelectExitPosition(int position) {
            // An item scrolled out of view leaves its middle state
            if (orderAdapter != null && null!= orderAdapter.getData()){
                // The index drops by the header count because an attached header takes adapter
                // position 0. Header positions and positions past the data are ignored.
                int index = position - orderAdapter.getHeaderLayoutCount();
                if (index >= 0 && index < orderAdapter.getData().size()) {
                    DataBean carInfoBean = (DataBean) orderAdapter.getData().get(index);
                    if (carInfoBean.isMiddleState()) {
                        carInfoBean.setMiddleState(false);
                        orderAdapter.notifyDataSetChanged();
                    }
                }
            }
            Log.v("xhw", "cpt_退出Exit：" + position);
        }
    };


    @Override
    public void onStartLoad() {
        // The full-page loading view is shown only before an adapter exists, or on a page-1 load
        // while the list is empty; otherwise the swipe spinner or the load-more footer shows the
        // progress.
        if (orderAdapter == null || pageNo == 1 && orderAdapter != null && orderAdapter.getData().size() <= 0) showLoading();
    }

    @Override
    public void onSuccess(OrderListResponseBean responseBean) {
        setLoaded(true);
        // Page 1 stops the refresh spinner and chooses the empty or success state from the result;
        // later pages close the load-more footer instead.
        if (pageNo == 1) {
            swipeLayout.setRefreshing(false);
            if (responseBean.getList().isEmpty()) showEmpty();
            else showSuccess();
        } else {
            // The adapter is never null here, because a page above 1 is only requested by the
            // load-more listener that the adapter owns.
            orderAdapter.loadMoreComplete();
            showSuccess();
        }
        // For example, 20 rows lets the next load-more request page 2, while 7 rows makes the next
        // load-more end the list.
        count = responseBean.getList().size();
        totalCount += responseBean.getList().size();
        List dataBeanList = responseBean.getList();
        // The first success builds the adapter, its header and its listeners; later successes
        // reuse that adapter.
        if (orderAdapter == null) {
            orderAdapter = new OrderListAdapter(dataBeanList, type);
            // Role type 3 gets no search header and has dividers shown instead.
            if (SharePrefUtils.getUserRoleType() != 3){
                //非店员加头部

                orderAdapter.setHeaderView(headerView);
            }else {
                orderAdapter.setShowLine(true);
            }
            orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // A short last page ends paging; otherwise the page number is advanced and the
                    // same request bean is sent again.
                    if (count < 20)
                        orderAdapter.loadMoreEnd();
                    else {
                        pageNo++;
                        orderListRequestBean.setPageNumber(pageNo + "");
                        ((GetOrderListPresenter)presenter).setRequestBean(orderListRequestBean);
                        presenter.start();
                    }
                }
            }, rcyList);
            orderAdapter.setOnItemChildClickListener(this);
            orderAdapter.setOnItemClickListener(this);
            rcyList.setAdapter(orderAdapter);
        } else {

            // Page 1 replaces the contents and returns to the top, while other pages append to the
            // existing data and redraw it.
            if (pageNo == 1) {
                orderAdapter.getData().clear();
                orderAdapter.setNewData(dataBeanList);
                rcyList.scrollToPosition(0);
            } else
                orderAdapter.getData().addAll(dataBeanList);
            orderAdapter.notifyDataSetChanged();
        }
        // Expands every expandable row after each load.
        orderAdapter.expandAll();
    }

    @Override
    public void onFailed(boolean isNetWorkError, String msg) {
        // Both network and server failures show the same error state, and the message is ignored.
        showError();
    }

    @Override
    protected void reLoad() {
        // A retry starts over from page 1 with a rebuilt request.
        onLazyLoad();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is used directly as the index into the adapter's data.
        DataBean bean = (DataBean) orderAdapter.getData().get(position);
        selectedDataBean = bean;
        // The mark works in two steps: the first tap enters the middle state, and a second tap
        // while in that state sends the status change.
        if (view.getId() == R.id.ll_mark || view.getId() == R.id.ll_middel_mark) {
            // Only the send states 0 and 1 can be advanced from the list; any other value tells
            // the user to change it in the order detail screen.
            if (bean.getIsSendDept() == 0 || bean.getIsSendDept() == 1){
                if (bean.isMiddleState()){
                    requestSetSendStatus(bean);
                } else {
                    bean.setMiddleState(true);
                    orderAdapter.notifyDataSetChanged();
                }
            }else {
                Toast.makeText(getActivity(), "请在订单详情修改此订单状态", Toast.LENGTH_SHORT).show();
            }
        }
        Log.d("cpt", "cpt_onItem id = " + bean.getOrderType() + "," + bean.getOrderStatus());
    }

    /**
     * Sends the next send status for one order through its own presenter instance, which shadows
     * the field. A current value of 0 sends isSendDept 1 with deliveryStatus 0, and a value of 1
     * sends isSendDept 3 with deliveryStatus 1.
     */
    private void requestSetSendStatus(DataBean dataBean) {
        ModifyCheStatusPresenter presenter = new ModifyCheStatusPresenter(getActivity());
        int status = 0;
        int isSendDept = 0;

        if (dataBean.getIsSendDept() == 0){
            //0-->1
            isSendDept = 1;
            status = 0;
        }else if (dataBean.getIsSendDept() == 1){
            //1-->3
            isSendDept = 3;
            status = 1;
        }

        // On success the local bean is advanced in the same way (0 becomes 1, 1 becomes 3) and
        // leaves the middle state. On failure the middle state is kept, so the next tap resends
        // the request.
        presenter.setViewModel(new ModifyCheStatusPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess() {
                dataBean.setMiddleState(false);
                if (dataBean.getIsSendDept() == 1){
                    //1-->3
                    dataBean.setIsSendDept(dataBean.getIsSendDept() + 2);
                } else {
                    //0-->1
                    dataBean.setIsSendDept(dataBean.getIsSendDept() + 1);
                }
                orderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(boolean isNetWorkError, String msg) {
                ToastUtils.showShortToast(dataBean.getOrderDateNo() + "订单操作失败,请重试!");
            }
        });
        ModifyFaCheStatusRequestBean requestBean = new ModifyFaCheStatusRequestBean();
        requestBean.setId(dataBean.getOrderId());
        requestBean.setIsSendDept(isSendDept + "");
        requestBean.setDeliveryStatus(status + "");
        // The user id is added only when the stored factory info and its factory are both present.
        if (null!=SharePrefUtils.getFactoryInfo() && SharePrefUtils.getFactoryInfo().getFactory()!=null){
            requestBean.setUserId(SharePrefUtils.getFactoryInfo().getUserId());
        }
        presenter.setRequestBean(requestBean);
        presenter.start();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DataBean baseBean = (DataBean) orderAdapter.getData().get(position);
        selectedDataBean = baseBean;
        // A row in the middle state is not opened: a tap only cancels that state. Otherwise order
        // type "3" opens the travel detail screen and every other type opens the common one.
        if (!baseBean.isMiddleState())
            //进入订单详情界面
            if (baseBean.getOrderType().equals("3"))
                //出行订单
                jumpTravelOrderDetail(position);
            else
                jumpOrderDetail(position);
        else{
            baseBean.setMiddleState(false);
            orderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 跳转到订单详情界面
     */
    private void jumpOrderDetail(int position) {
        // The common detail screen receives the order id under "ORDER_ID", while the travel screen
        // receives it under "id".
        DataBean dataBean = (DataBean) orderAdapter.getData().get(position);
        Intent intent = new Intent(getActivity(), CommonOrderDetailActivity.class);
        intent.putExtra("ORDER_ID", dataBean.getOrderId() + "");
        intent.putExtra(PreferenceConstants.KEY_ORDER_NUMBER, dataBean.getOrderDateNo() + "");
        startActivity(intent);
    }

    /**
     * 跳转到出行订单详情界面
     */
    private void jumpTravelOrderDetail(int position) {
        DataBean dataBean = (DataBean) orderAdapter.getData().get(position);
        Intent intent = new Intent(getActivity(), TravelOrderDetailNewActivity.class);
        intent.putExtra("id", dataBean.getOrderId() + "");
        intent.putExtra(PreferenceConstants.KEY_ORDER_NUMBER, dataBean.getOrderDateNo() + "");
        startActivity(intent);
    }

    /**
     * Runs on the main thread and copies the event's fields into the row that was last tapped;
     * numeric fields are stored as strings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateOrderEvent event) {
        if (null != selectedDataBean) {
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
            // The head image and the payer name are only overwritten when the event carries a
            // non-empty value.
            if (!TextUtils.isEmpty(event.getHeadImg()))
                selectedDataBean.setHeadImg(event.getHeadImg());
            if (!TextUtils.isEmpty(event.getPayUserName()))
                selectedDataBean.setUsername(event.getPayUserName());

            if (orderAdapter != null) {
                // A delStatus of 1 removes the row from the list rather than just redrawing it.
                if (event.getDelStatus() == 1){
                    //删除
                    orderAdapter.getData().remove(selectedDataBean);
                }
                orderAdapter.notifyDataSetChanged();
            }
        }
        Log.d("cpt", "cpt_onEvent" + JSON.toJSONString(event));
    }
}
