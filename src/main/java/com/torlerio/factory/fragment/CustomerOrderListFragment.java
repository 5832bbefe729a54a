/*
 * Lists a member's orders filtered by status, with pull-to-refresh, paging and a two-tap action in
 * each row that marks departure. onLazyLoad builds the request from the TYPE and USER_ID arguments
 * and asks GetOrderListPresenter for the member's order list. onSuccess fills or extends
 * OrderListAdapter, whose load-more listener requests the following pages; pageNo, count and
 * totalCount are shared by the refresh listener, the load-more listener and onSuccess. A first tap
 * on a row's mark area puts the row into its middle state, and a second tap sends the change
 * through ModifyCheStatusPresenter. Tapping the row or scrolling it off screen cancels the middle
 * state.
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
import com.torlerio.factory.adapter.OrderListAdapter;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.DataBean;
import com.torlerio.factory.data.bean.ModifyFaCheStatusRequestBean;
import com.torlerio.factory.data.bean.MyCustomerOrderListRequestBean;
import com.torlerio.factory.data.bean.OrderListResponseBean;
import com.torlerio.factory.data.bean.event.UpdateOrderEvent;
import com.torlerio.factory.listener.OnItemEnterOrExitVisibleHelper;
import com.torlerio.factory.presenter.GetOrderListPresenter;
import com.torlerio.factory.presenter.ModifyCheStatusPresenter;
import com.torlerio.factory.ui.order.CommonOrderDetailActivity;
import com.torlerio.factory.ui.order.TravelOrderDetailNewActivity;
import com.torlerio.factory.utils.ImageUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerOrderListFragment extends BaseFragment<GetOrderListPresenter.ViewModel> implements GetOrderListPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private LinearLayoutManager linearLayoutManager;

    /**
     * The arguments Bundle keeps TYPE and USER_ID, which loadData and onLazyLoad read back under
     * the same keys.
     */
    public static CustomerOrderListFragment newInstance(int type, String userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        bundle.putString("USER_ID", userId);
        CustomerOrderListFragment fragment = new CustomerOrderListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    private int type;
    /**
     * Page to request next; while it is 1, the response replaces the list.
     */
    private int pageNo = 1;
    /**
     * Size of the most recent page only, unlike totalCount, which sums all pages since the last
     * refresh.
     */
    private int count;
    private String userId;
    private MyCustomerOrderListRequestBean orderListRequestBean;
    private OrderListAdapter orderAdapter;
    private String TAG = this.getClass().getSimpleName();
    /**
     * Row last tapped or marked; onEvent patches this same object inside the adapter's list.
     */
    private DataBean selectedDataBean;

    @Override
    protected void initPresenter() {
        initLoadSir(getResources().getString(R.string.fine_no_data_order), -1);
        presenter = new GetOrderListPresenter(getActivity());
        presenter.setViewModel(this);
    }


    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void loadData() {
        // Only the type is read here; the request itself is built in onLazyLoad.
        type = getArguments().getInt("TYPE");
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Resets all paging state and builds a new request bean. Because reLoad calls this method,
        // a retry always starts over from page 1.
        pageNo = 1;
        count = 0;
        totalCount = 0;
        type = getArguments().getInt("TYPE");
        userId = getArguments().getString("USER_ID");
        orderListRequestBean = new MyCustomerOrderListRequestBean();
        orderListRequestBean.setMemId(userId);
        // A negative type sends no status filter; for example, -1 sends "" and 2 sends "2".
        orderListRequestBean.setOrderStatus(type < 0 ? "" : "" + type);
        orderListRequestBean.setPageNumber("" + pageNo);
        if (presenter != null) {
            ((GetOrderListPresenter) presenter).getMemOrderList(orderListRequestBean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void init() {
        swipeLayout.setRefreshing(false);
        swipeLayout.setEnabled(true);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Scrolls to the top, then resets paging as onLazyLoad does, but keeps the
                // existing request bean with its member and status.
                rcyList.scrollToPosition(0);
                pageNo = 1;
                count = 0;
                totalCount = 0;
                orderListRequestBean.setPageNumber("" + pageNo);
                ((GetOrderListPresenter) presenter).getMemOrderList(orderListRequestBean);
            }
        });
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rcyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerViewDecoration recyclerViewDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(0f));//使每个item紧凑的空隙
        recyclerViewDecoration.setBottomSpace(true);
        rcyList.addItemDecoration(recyclerViewDecoration);

        // The helper reports rows leaving the screen, so the listener below can cancel a pending
        // middle state.
        OnItemEnterOrExitVisibleHelper helper = new OnItemEnterOrExitVisibleHelper();
        helper.setRecyclerScrollListener(rcyList);
        helper.setOnScrollStatusListener(listener);
    }

    @Override
    public void onStartLoad() {
        // The loading view covers the list only when nothing is shown yet: before the adapter
        // exists, or when page 1 is requested over an empty list. Refreshing a filled list keeps
        // its rows visible.
        if (orderAdapter == null || (pageNo == 1 && orderAdapter != null && orderAdapter.getData().size() <= 0)) {
            showLoading();
        }
    }

    private int totalCount;

    @Override
    public void onSuccess(OrderListResponseBean bean) {
        setLoaded(true);
        if (pageNo == 1) {
            swipeLayout.setRefreshing(false);
            if (bean.getList().isEmpty()) {
                showEmpty();
            } else {
                showSuccess();
            }
        } else {
            // Later pages close the load-more footer here, because the load-more listener only
            // sends the request.
            orderAdapter.loadMoreComplete();
            showSuccess();
        }
        // For example, pages of 20 and 20 leave count at 20 and totalCount at 40.
        count = bean.getList().size();
        totalCount += bean.getList().size();
        List carBeanList = bean.getList();
        if (orderAdapter == null) {
            orderAdapter = new OrderListAdapter(carBeanList, type);
            orderAdapter.setShowLine(true);
            orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Paging ends when the last page had fewer than 20 rows or the rows loaded
                    // reach the server's total. After one page of 20 with a total of 45, page 2 is
                    // requested; after pages of 20 and 5, the short page ends paging.
                    if (count < 20 || totalCount >= bean.getCount()) {
                        orderAdapter.loadMoreEnd();
                    } else {
                        ++pageNo;
                        orderListRequestBean.setPageNumber("" + pageNo);
                        ((GetOrderListPresenter) presenter).getMemOrderList(orderListRequestBean);
                    }
                }
            }, rcyList);
            orderAdapter.setOnItemChildClickListener(this);
            orderAdapter.setOnItemClickListener(this);
            rcyList.setAdapter(orderAdapter);
        } else {
            // Page 1 clears and replaces the rows and scrolls back to the top, while other pages
            // append to the adapter's list before the redraw.
            if (pageNo == 1) {
                orderAdapter.getData().clear();
                orderAdapter.setNewData(carBeanList);
                rcyList.scrollToPosition(0);
            } else {
                orderAdapter.getData().addAll(carBeanList);
            }
            orderAdapter.notifyDataSetChanged();
        }
        orderAdapter.expandAll();
    }

    @Override
    public void onFailed(boolean retry, String message) {
        showError();
    }

    @Override
    protected void reLoad() {
        onLazyLoad();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DataBean dataBean = (DataBean) orderAdapter.getData().get(position);
        selectedDataBean = dataBean;
        // A first tap only switches the row into its middle state, and a tap while in that state
        // sends the change. A row whose isSendDept is already non-zero is refused with a toast
        // unless the list type is 1.
        if (view.getId() == R.id.ll_mark || view.getId() == R.id.ll_middel_mark) { // 标发车
            if (dataBean.getIsSendDept() != 0 && type != 1) {
                Toast.makeText(getActivity(), "请在订单详情修改此订单状态", Toast.LENGTH_SHORT).show();
            } else if (dataBean.isMiddleState()) { // 标发车，修改状态
                requestSetSendStatus(dataBean);
            } else {
                dataBean.setMiddleState(true);
                orderAdapter.notifyDataSetChanged();
            }
        }
        Log.d("cpt", "cpt_onItem id = " + dataBean.getOrderType() + "," + dataBean.getOrderStatus());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on a row in its middle state only cancels that state. Otherwise order type "3"
        // opens the travel detail screen and every other type opens the common detail screen.
        DataBean dataBean = (DataBean) orderAdapter.getData().get(position);
        selectedDataBean = dataBean;
        if (dataBean.isMiddleState()) {
            dataBean.setMiddleState(false);
            orderAdapter.notifyDataSetChanged();
        } else {
            if (dataBean.getOrderType().equals("3")) {
                jumpTravelOrderDetail(position);
            } else {
                jumpOrderDetail(position);
            }
        }
    }

    /**
     * Uses its own presenter, separate from the list presenter, whose callbacks update the tapped
     * row. The request carries isSendDept as it was before the change, and the row's value moves
     * only after the server reports success.
     */
    private void requestSetSendStatus(DataBean dataBean) {
        final ModifyCheStatusPresenter presenter = new ModifyCheStatusPresenter(getActivity());
        presenter.setViewModel(new ModifyCheStatusPresenter.ViewModel() {
            @Override
            public void onSuccess() {
                dataBean.setMiddleState(false);
                // The state goes up one step, except that 1 jumps to 3; for example, 0 becomes 1,
                // 1 becomes 3 and 2 becomes 3.
                if (dataBean.getIsSendDept() == 1) {
                    dataBean.setIsSendDept(dataBean.getIsSendDept() + 2);
                } else {
                    dataBean.setIsSendDept(dataBean.getIsSendDept() + 1);
                }

                CustomerOrderListFragment.this.orderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(boolean retry, String message) {
                // On failure the row stays in its middle state, and the toast names the order
                // number.
                ToastUtils.showShortToast(dataBean.getOrderDateNo() + "订单操作失败,请重试!");
            }

            @Override
            public void onStartLoad() {

            }
        });

        ModifyFaCheStatusRequestBean bean = new ModifyFaCheStatusRequestBean();
        bean.setId(dataBean.getOrderId());
        bean.setIsSendDept(dataBean.getIsSendDept() + "");
        // The user id is attached only when stored factory info and its factory object are both
        // present; otherwise the request is sent without it.
        if (SharePrefUtils.getFactoryInfo() != null && SharePrefUtils.getFactoryInfo().getFactory() != null) {
            bean.setUserId(SharePrefUtils.getFactoryInfo().getUserId());
        }
        presenter.setRequestBean(bean);
        presenter.start();
    }

    private void jumpOrderDetail(int position) {
        DataBean dataBean = (DataBean) orderAdapter.getData().get(position);
        Intent intent = new Intent(getActivity(), CommonOrderDetailActivity.class);
        // The two detail screens take the order id under different extra keys, ORDER_ID here and
        // id for travel orders, both as strings.
        intent.putExtra("ORDER_ID", "" + dataBean.getOrderId());
        intent.putExtra(PreferenceConstants.KEY_ORDER_NUMBER, "" + dataBean.getOrderDateNo());
        startActivity(intent);
    }

    private void jumpTravelOrderDetail(int position) {
        DataBean dataBean = (DataBean) orderAdapter.getData().get(position);
        Intent intent = new Intent(getActivity(), TravelOrderDetailNewActivity.class);
        intent.putExtra("id", "" + dataBean.getOrderId());
        intent.putExtra(PreferenceConstants.KEY_ORDER_NUMBER, "" + dataBean.getOrderDateNo());
        startActivity(intent);
    }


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

            if (orderAdapter != null) {
                if (event.getDelStatus() == 1) {
                    orderAdapter.getData().remove(selectedDataBean);
                }
                orderAdapter.notifyDataSetChanged();
            }
        }
        Log.d("cpt", "cpt_onEvent" + JSON.toJSONString(event));

    }

    private OnItemEnterOrExitVisibleHelper.OnScrollStatusListener listener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
        @Override
        public void onSelectEnterPosition(int position) {
            Log.v("xhw", "cpt_进入Enter：" + position);
        }

        @Override
        public void onSelectExitPosition(int position) {
            // Positions at or beyond the data size are ignored. A row that scrolls off screen
            // loses its middle state, so a pending mark is cancelled.
            if (orderAdapter != null && orderAdapter.getData() != null
                    && position < orderAdapter.getData().size()) {
                DataBean dataBean = (DataBean) orderAdapter.getData().get(position);
                if (dataBean.isMiddleState()) {
                    dataBean.setMiddleState(false);
                    orderAdapter.notifyDataSetChanged();
                }
            }
            Log.v("xhw", "cpt_退出Exit：" + position);
        }
    };

    /**
     * A finished share clears the stored share file through ImageUtil, while an error or a cancel
     * only shows a toast.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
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

}
