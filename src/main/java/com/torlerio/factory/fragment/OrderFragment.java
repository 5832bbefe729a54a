/*
 * Shows one factory's order list for a single status filter, pinning the date of the top visible
 * row in a header while the list scrolls. loadData builds an OrderListRequestBean from the "TYPE"
 * argument and starts the presenter. The presenter reports back through onStartLoad, onSuccess and
 * onFailed, and onSuccess fills or refreshes the OrderAdapter. Pull-to-refresh and reLoad reuse
 * the same request bean, so loadData must run before either. Row clicks open the travel detail
 * screen when the order type is "3" and the web order detail screen otherwise.
 */
package com.torlerio.factory.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.OrderAdapter;
import com.torlerio.factory.data.bean.CornerMarkEvent;
import com.torlerio.factory.data.bean.DataBean;
import com.torlerio.factory.data.bean.OrderListRequestBean;
import com.torlerio.factory.data.bean.OrderResponseBean;
import com.torlerio.factory.presenter.GetOrderListPresenterV1;
import com.torlerio.factory.ui.order.TravelOrderDetailActivity;
import com.torlerio.factory.ui.web.OrderDetailWebActivity;
import com.torlerio.factory.utils.ImageUtil;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderFragment extends BaseFragment<GetOrderListPresenterV1.ViewModel> implements GetOrderListPresenterV1.ViewModel
        , BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.ll_top_date)
    LinearLayout ll_top_date;//头部的悬停日期View
    @BindView(R.id.time)
    TextView tvTime;//悬停日期文本
    /**
     * Page number sent to the server. Page 1 means a fresh load, which shows the full loading
     * state, stops the refresh spinner and replaces the adapter contents.
     */
    private int pageNo = 1;
    private OrderListRequestBean orderListRequestBean;
    private OrderAdapter orderAdapter;
    private int count;
    /**
     * Status filter read from the arguments. It is also passed to OrderAdapter when the adapter is
     * created.
     */
    private int type;
    private String TAG=getClass().getSimpleName();
    private String groupName;

    /**
     * Stores the status filter under "TYPE". loadData reads it back every time it runs, so each
     * tab keeps its own filter.
     */
    public static OrderFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        initLoadSir(getResources().getString(R.string.fine_no_data_order), -1);
        presenter = new GetOrderListPresenterV1(getActivity());
        presenter.setViewModel(this);
    }

    @Override
    public void loadData() {
        pageNo = 1;
        type = getArguments().getInt("TYPE");
        orderListRequestBean = new OrderListRequestBean();
        orderListRequestBean.setFactoryId(getFactoryId());
        // A negative type sends an empty status string, while any other value is sent as its
        // decimal text, for example 2 becomes "2".
        orderListRequestBean.setOrderStatus((type < 0 ? "" : (type + "")));
        orderListRequestBean.setPageNumber(pageNo + "");
        // If the presenter is null the request is built but never sent.
        if (presenter != null) {
            ((GetOrderListPresenterV1) presenter).setRequestBean(orderListRequestBean);
            presenter.start();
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
                // A refresh goes back to the first page and resets the running count. It reuses
                // the bean that loadData built, so onRefresh before loadData would dereference
                // null.
                pageNo=1;
                count=0;
                orderListRequestBean.setPageNumber(pageNo+"");
                ((GetOrderListPresenterV1) presenter).setRequestBean(orderListRequestBean);
                presenter.start();
            }
        });
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rcyList.setLayoutManager(linearLayoutManager);
        RecyclerViewDecoration dividerItemDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(0));
        dividerItemDecoration.setBottomSpace(true);
        rcyList.addItemDecoration(dividerItemDecoration);

        rcyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                View itemView = null;
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // The pinned header stays hidden while the first row is visible, since that row
                // already shows its own date.
                if (firstVisibleItemPosition == 0) {//一进来隐藏
                    ll_top_date.setVisibility(View.GONE);
                } else {
                    ll_top_date.setVisibility(View.VISIBLE);
                }
                // Probes 5px below the list top to find the row under the header. The row's
                // content description holds the date text shown in tvTime, and rows without one
                // leave the text unchanged.
                itemView = recyclerView.findChildViewUnder(ll_top_date.getMeasuredWidth() / 2, 5);
                //如果可见第一个item已经到达了头部，那么获取此item的日期给tvTime
                if (itemView != null && itemView.getContentDescription() != null) {
                    tvTime.setText(String.valueOf(itemView.getContentDescription()));
                }

                //设置隐藏悬停在头部的的表头容器
                itemView = recyclerView.findChildViewUnder(ll_top_date.getMeasuredWidth() / 2, ll_top_date.getMeasuredHeight() + 1);
                if (itemView != null && itemView.getTag() != null) {
                    int position = (int) itemView.getTag();
                    int dealtY = itemView.getTop() - ll_top_date.getMeasuredHeight();
                    // A tag-2 row that is still below the top pushes the header up by the overlap.
                    // For example, with a 40px header and the row top at 25, dealtY is -15 and the
                    // header shifts up 15px. Once the row top reaches 0 or less, the header snaps
                    // back to 0.
                    if (position == 2) {
                        if (itemView.getTop() > 0) {
                            ll_top_date.setTranslationY(dealtY);
                        } else {
                            ll_top_date.setTranslationY(0);
                        }
                    } else if (position == 3) {//同理，如果是其它类型的View，我们就把标题容器固定在头部
                        ll_top_date.setTranslationY(0);
                    }
                }
            }
        });
    }

    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_order;
    }

    @Override
    public void onStartLoad() {
        // Only the first page replaces the screen with the loading view, so any later page keeps
        // the current list visible.
        if (pageNo == 1) {
            showLoading();
        }
    }

    @Override
    public void onSuccess(OrderResponseBean responseBean) {
        this.setLoaded(true);
        Log.e(TAG, "onEvent: OrderFragment准备发送数字"+responseBean.getUnpaidCount() );
        // Posts the unpaid count on every successful response, on any page, so other screens can
        // update their badge.
        EventBus.getDefault().post(new CornerMarkEvent(String.valueOf(responseBean.getUnpaidCount())));  // 发送角标
        if (pageNo == 1) {
            swipeLayout.setRefreshing(false);
            // The empty state is chosen from getList(), but the rows come from getOrders().
            if (responseBean.getList().isEmpty()) {
                showEmpty();
            } else {
                showSuccess();
            }
        } else {
            showSuccess();
        }
        count += responseBean.getSubListSize();
        List list = responseBean.getOrders();
        // The adapter is created once on the first response. After that, its data is updated in
        // place so the click and load-more listeners stay attached.
        if (orderAdapter == null) {
            orderAdapter = new OrderAdapter(list, type);
            orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    //不分页，直接结束加载更多
                    orderAdapter.loadMoreEnd();
                }
            }, rcyList);
            orderAdapter.setOnItemChildClickListener(this);
            orderAdapter.setOnItemClickListener(this);
            rcyList.setAdapter(orderAdapter);
        } else {
            if (pageNo == 1) {
                // A first-page reload keeps the same list object, replaces its contents and jumps
                // back to the top.
                orderAdapter.getData().clear();
                orderAdapter.getData().addAll(list);
                rcyList.scrollToPosition(0);
            } else {
                orderAdapter.setNewData(list);
            }
            orderAdapter.notifyDataSetChanged();
        }
        // Expands every group after each update so that nested rows are never hidden.
        orderAdapter.expandAll();//所有数据都是展开的
    }

    @Override
    public void onFailed(boolean isNetError, String msg) {
        // Both network and server failures show the same error view, and the message is ignored.
        showError();
    }

    @Override
    protected void reLoad() {
        // Retries with whatever request bean was last set, including its current page number.
        presenter.start();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Casts the row to DataBean without checking its type. Only the check_order button
        // navigates, while other child views only reach the log line.
        DataBean currentOrdersBean = (DataBean) orderAdapter.getData().get(position);

        if (view.getId() == R.id.check_order) {
            if (currentOrdersBean.getOrderType().equals("3")) {//跳转旅游订单详情
                jumpTravelOrderDetail(position);
            } else {//跳转订单详情
                jumpOrderDetail(position);
            }
        }
        Log.d("cpt", "cpt_onItem id = " + currentOrdersBean.getOrderType() + "," + currentOrdersBean.getOrderStatus());

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows that are not DataBean are ignored, so a tap on them does nothing.
        if (!(orderAdapter.getData().get(position) instanceof DataBean)) return;
        DataBean currentOrdersBean = (DataBean) orderAdapter.getData().get(position);
        if (currentOrdersBean.getOrderType().equals("3")) {//跳转旅游订单详情
            jumpTravelOrderDetail(position);
        } else {//跳转订单详情
            jumpOrderDetail(position);
        }

    }


    /*去订单详情*/
    private void jumpOrderDetail(int position) {

        DataBean orderBean = (DataBean) orderAdapter.getData().get(position);

        Intent intent = new Intent(getActivity(), OrderDetailWebActivity.class);
        // Extras are passed as strings by concatenating with "", so a null value arrives as the
        // text "null".
        intent.putExtra("orderId", "" + orderBean.getOrderId());
        intent.putExtra("USER_NAME", "" + orderBean.getUsername());
        intent.putExtra("url", "https://orders.example/factory/order-detail");

        startActivity(intent);

    }

    /*去旅游订单详情*/
    private void jumpTravelOrderDetail(int position) {
        DataBean orderBean = (DataBean) orderAdapter.getData().get(position);
        Intent intent = new Intent(getActivity(), TravelOrderDetailActivity.class);
        intent.putExtra("id", "" + orderBean.getOrderId());
        startActivity(intent);
    }
    /**
     * Share callbacks: a finished share deletes the temporary share files, and an error or a
     * cancel only shows a toast.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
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
}
