/*
 * Shows order search results in a pull-to-refresh, paged list, filtered by the status type,
 * keyword and date range taken from the fragment arguments. onLazyLoad resets the paging counters
 * and builds the request. onSuccess creates the adapter on the first response, or replaces or
 * appends pages afterwards; refresh and load-more reuse the same request bean with a new page
 * number. A first tap on an item's mark area puts it into a middle state, and a second tap sends a
 * send-status change to the server; tapping the item or scrolling it off screen clears that state.
 * An UpdateOrderEvent patches the last tapped item and removes it when delStatus is 1.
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
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索用户订单界面
 */
public class SearchOrderListFragment extends BaseFragment<GetOrderListPresenter.ViewModel> implements GetOrderListPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private OrderListAdapter orderAdapter;
    /**
     * 1-based current page; 1 means the next response replaces the list.
     */
    private int pageNo = 1;
    /**
     * 0 means no status filter; any other value is sent as type - 1. The value is also passed to
     * the adapter, and type 1 allows marking whatever isSendDept is.
     */
    private int type;
    private LinearLayoutManager linearLayoutManager;
    private OrderListRequestBean orderListRequestBean;

    private String TAG = getClass().getSimpleName();
    /**
     * count holds the size of the latest page; totalCount holds how many rows have been loaded
     * since the last reset.
     */
    private int count;
    private int totalCount;
    /**
     * The item last tapped, as a row or a mark; onEvent patches this object.
     */
    private DataBean selectedDataBean;
    /**
     * The latest response; load-more compares totalCount with its getCount().
     */
    private OrderListResponseBean latestBean;

    private String keyWord;
    private String groupName;
    private String filterTime;

    /**
     * Stored under "TYPE", "key" and "time"; onLazyLoad reads them back from the arguments.
     */
    public static SearchOrderListFragment newInstance(int type, String key,String time) {

        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        args.putString("key",key);
        args.putString("time",time);

        SearchOrderListFragment fragment = new SearchOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        // Sets the no-results message shown by showEmpty.
        initLoadSir("没有搜索到任何内容", -1);
        // Only creates the presenter; the request is sent from onLazyLoad.
        presenter = new GetOrderListPresenter(getActivity());
        (presenter).setViewModel(this);
    }

    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void loadData() {
        type = getArguments().getInt("TYPE");
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();

        // Resets the counters so the coming response counts as a fresh first page.
        pageNo = 1;
        count = 0;
        totalCount = 0;
        type = getArguments().getInt("TYPE");
        keyWord = getArguments().getString("key");
        filterTime = getArguments().getString("time");

        orderListRequestBean = new OrderListRequestBean();
        orderListRequestBean.setFactoryId(getFactoryId());
        // Example: type 0 sends an empty status; type 3 sends "2".
        orderListRequestBean.setOrderStatus(type == 0 ? "" : (type - 1) + "");
        orderListRequestBean.setPageNumber(pageNo + "");
        orderListRequestBean.setKeyword(keyWord);
        orderListRequestBean.setDateRange(filterTime);

        // Skips the request while no presenter exists yet.
        if (presenter != null) {
            ((GetOrderListPresenter) (presenter)).getManagerList(orderListRequestBean);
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

                // Scrolls to the top before page 1 replaces the list.
                rcyList.scrollToPosition(0);

                pageNo = 1;
                count = 0;
                totalCount = 0;

                // The same request bean is reused, so the keyword, date range and status stay as
                // they were; only the page resets.
                orderListRequestBean.setPageNumber(pageNo + "");
                ((GetOrderListPresenter) (presenter)).getManagerList(orderListRequestBean);
            }
        });


        linearLayoutManager = new LinearLayoutManager(getActivity());
        rcyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Zero spacing between items, with the bottom-space option enabled.
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dip2px(0.0F));
        decoration.setBottomSpace(true);
        rcyList.addItemDecoration(decoration);


        //条目进入退出监听
        OnItemEnterOrExitVisibleHelper itemEnterOrExitVisibleHelper = new OnItemEnterOrExitVisibleHelper();
        //创建RecyclerView滚动监听器（监听RecyclerView滚动的顶部和底部）
        itemEnterOrExitVisibleHelper.setRecyclerScrollListener(rcyList);
        //是RecyclerView的子View处于顶部或底部的监听
        itemEnterOrExitVisibleHelper.setOnScrollStatusListener(listener);

        // Views are bound by this point, so the first page can be requested directly.
        onLazyLoad();
    }

    /**
     * Parses both strings as yyyy-MM-dd. Returns 1 when time2 is earlier than time1, 2 when they
     * are equal, 3 when it is later, and 0 when parsing fails.
     */
    public int timeCompare(String time1, String time2) {
        int a = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//创建具有字符串格式化和解析的SimpleDateFormat
            Date date1 = sdf.parse(time1);//将字符串转为Date类型
            Date date2 = sdf.parse(time2);
            if (date2.getTime() < date1.getTime()) {
                a = 1;
            } else if (date2.getTime() == date1.getTime()) {
                a = 2;
            } else if (date2.getTime() > date1.getTime()) {
                a = 3;
            }
        } catch (Exception e) {
        }
        return a;
    }

    @Override
    public void onStartLoad() {
        if (pageNo == 1) {
            showLoading();
        }
    }

    @Override
    public void onSuccess(OrderListResponseBean bean) {

        setLoaded(true);


        // Page 1 stops the refresh spinner and chooses between the empty and list states. Later
        // pages finish the load-more footer.
        if (pageNo == 1) {
            swipeLayout.setRefreshing(false);
            if (bean.getList().isEmpty()) {
                showEmpty();
            } else {
                showSuccess();
            }
        } else {
            orderAdapter.loadMoreComplete();
            showSuccess();
        }

        // Example: pages of 20 and then 7 leave count at 7 and totalCount at 27.
        count = bean.getList().size();
        totalCount += bean.getList().size();
        latestBean = bean;

        List list = bean.getList();

        // The first response creates the adapter with the current type and wires load-more and
        // both click listeners.
        if (null == orderAdapter) {
            orderAdapter = new OrderListAdapter(list, type);
            orderAdapter.setShowLine(true);
            orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {

                    // Another page is requested only when the last page was full (20 or more) and
                    // fewer rows are loaded than the server count. Example: server count 50, 40
                    // loaded, last page 20 → page 3.
                    if (count >= 20) {
                        if (totalCount < latestBean.getCount()) {

                            pageNo++;
                            orderListRequestBean.setPageNumber(pageNo + "");
                            ((GetOrderListPresenter) (presenter)).getManagerList(orderListRequestBean);
                        } else {
                            //数据全部加载完毕
                            orderAdapter.loadMoreEnd();
                        }
                    } else {
                        //数据全部加载完毕
                        orderAdapter.loadMoreEnd();
                    }
                }
            }, rcyList);


            orderAdapter.setOnItemChildClickListener(this);
            orderAdapter.setOnItemClickListener(this);
            rcyList.setAdapter(orderAdapter);
        } else {
            // Page 1 replaces the data and scrolls to the top; later pages append.
            if (pageNo == 1) {
                orderAdapter.getData().clear();
                orderAdapter.setNewData(list);
                rcyList.scrollToPosition(0);
            } else {
                orderAdapter.getData().addAll(list);
            }
            orderAdapter.notifyDataSetChanged();

        }

        // Runs after every response, so newly added pages are expanded too.
        orderAdapter.expandAll();
    }

    @Override
    public void onFailed(boolean flag, String message) {
        showError();
    }

    @Override
    protected void reLoad() {
        // Reload starts over from page 1 with freshly built request values.
        onLazyLoad();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter data; the item is stored so a later UpdateOrderEvent can
        // patch it.
        DataBean item = (DataBean) orderAdapter.getData().get(position);
        selectedDataBean = item;
        if (view.getId() == R.id.ll_mark || view.getId() == R.id.ll_middel_mark) {
            // Marking here is allowed only when isSendDept is 0 or type is 1; otherwise a toast
            // directs the user to the order detail.
            if (item.getIsSendDept() == 0 || type == 1) {
                // Two-step action: the first tap shows the middle state, the second tap sends the
                // status change.
                if (item.isMiddleState()) {
                    //修改服务器端的对应的标记状态
                    requestSetSendStatus(item);
                } else {
                    //设置条目显示标记打印
                    item.setMiddleState(true);
                    orderAdapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(getActivity(), "请在订单详情修改此订单状态", Toast.LENGTH_SHORT).show();
            }
        }
        Log.d("cpt", "cpt_onItem id = " + item.getOrderType() + "," + item.getOrderStatus());

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DataBean item = (DataBean) orderAdapter.getData().get(position);
        selectedDataBean = item;
        // A tap on an item in the middle state only cancels that state. Otherwise orderType "3"
        // opens the travel detail and any other type opens the common detail.
        if (!item.isMiddleState()) {
            if (item.getOrderType().equals("3")) {
                jumpTravelOrderDetail(position);
            } else {
                jumpOrderDetail(position);
            }
        } else {
            item.setMiddleState(false);
            orderAdapter.notifyDataSetChanged();
        }

    }

    /**
     * A finished share clears the share files; an error or a cancel shows a toast.
     */
    public UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ImageUtil.clearShareFile();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            RxToast.showToast("分享失败!");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            RxToast.showToast("分享取消!");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Clears an item's middle state once it scrolls out of view; the bounds check guards against
     * positions beyond the current data.
     */
    private OnItemEnterOrExitVisibleHelper.OnScrollStatusListener listener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
        @Override
        public void onSelectEnterPosition(int position) {
            Log.v("xhw", "cpt_进入Enter：" + position);
        }

        @Override
        public void onSelectExitPosition(int position) {
            if (orderAdapter != null && orderAdapter.getData() != null && position < orderAdapter.getData().size()) {
                DataBean item = (DataBean) orderAdapter.getData().get(position);
                if (item.isMiddleState()) {
                    item.setMiddleState(false);
                    orderAdapter.notifyDataSetChanged();
                }
            }
            Log.v("xhw", "cpt_退出Exit：" + position);
        }
    };

    /**
     * Sends the current isSendDept, then steps it up locally on success: 0 → 1 and 1 → 3. A
     * failure leaves the item unchanged and shows a toast with the order number.
     */
    private void requestSetSendStatus(DataBean dataBean) {
        ModifyCheStatusPresenter modifyCheStatusPresenter = new ModifyCheStatusPresenter(getActivity());

        modifyCheStatusPresenter.setViewModel(new ModifyCheStatusPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess() {

                dataBean.setMiddleState(false);

                //状态叠加, 即 0--> 1--> 3
                if (dataBean.getIsSendDept() == 1) { //已经是送车状态
                    dataBean.setIsSendDept(dataBean.getIsSendDept() + 2);
                } else { //未送车状态
                    dataBean.setIsSendDept(dataBean.getIsSendDept() + 1);

                }

                orderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(boolean flag, String message) {
                ToastUtils.showShortToast(dataBean.getOrderDateNo() + "订单操作失败,请重试!");
            }
        });

        ModifyFaCheStatusRequestBean modifyFaCheStatusRequestBean = new ModifyFaCheStatusRequestBean();
        modifyFaCheStatusRequestBean.setId(dataBean.getOrderId());
        modifyFaCheStatusRequestBean.setIsSendDept(dataBean.getIsSendDept() + "");
        // The user id is set only when both the factory info and its factory are present.
        if (SharePrefUtils.getFactoryInfo() != null) {
            if (SharePrefUtils.getFactoryInfo().getFactory() != null) {
                modifyFaCheStatusRequestBean.setUserId(SharePrefUtils.getFactoryInfo().getUserId());
            }

        }
        modifyCheStatusPresenter.setRequestBean(modifyFaCheStatusRequestBean);
        modifyCheStatusPresenter.start();
    }

    private void jumpOrderDetail(int position) {
        DataBean dataBean = (DataBean) orderAdapter.getData().get(position);
        Intent intent = new Intent(getActivity(), CommonOrderDetailActivity.class);
        // The common detail screen reads the id under "ORDER_ID"; the travel detail below uses
        // "id".
        intent.putExtra("ORDER_ID", dataBean.getOrderId() + "");
        intent.putExtra(PreferenceConstants.KEY_ORDER_NUMBER, dataBean.getOrderDateNo() + "");
        startActivity(intent);
    }


    private void jumpTravelOrderDetail(int position) {
        DataBean dataBean = (DataBean) orderAdapter.getData().get(position);
        Intent intent = new Intent(getActivity(), TravelOrderDetailNewActivity.class);
        intent.putExtra("id", dataBean.getOrderId() + "");
        intent.putExtra(PreferenceConstants.KEY_ORDER_NUMBER, dataBean.getOrderDateNo() + "");
        startActivity(intent);
    }

    /**
     * Copies the event's fields onto selectedDataBean and refreshes the list. A delStatus of 1
     * also removes that item from the adapter data. Nothing changes if no item has been tapped
     * yet.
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
            selectedDataBean.setPayStatus(event.getPayStatus()+"");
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

}
