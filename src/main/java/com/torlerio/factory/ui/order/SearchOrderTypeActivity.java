/*
 * Shows a paged, pull-to-refresh list of the current factory's orders, filtered by a query
 * condition passed in the launching intent, with the intent's title in the header. initPresenter
 * builds one OrderListRequestBean and fetches page 1. getManagerList sends the request off the
 * main thread and hands the result to setDate, which creates the adapter on the first response and
 * later replaces or appends rows depending on pageNo. The request, pageNo and templist are shared
 * by refresh, load-more and the error handler, and each path that fetches sets the request's page
 * number first. Tapping a row's mark area arms a middle state and a second tap sends a status
 * change; a row click, or scrolling the row off screen, disarms it.
 */
package com.torlerio.factory.ui.order;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.SearchOrderTypeAdapter;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.DataBean;
import com.torlerio.factory.data.bean.ModifyFaCheStatusRequestBean;
import com.torlerio.factory.data.bean.OrderListRequestBean;
import com.torlerio.factory.data.bean.OrderListResponseBean;
import com.torlerio.factory.data.bean.event.UpdateOrderEvent;
import com.torlerio.factory.data.remote.ApiService;
import com.torlerio.factory.listener.OnItemEnterOrExitVisibleHelper;
import com.torlerio.factory.presenter.ModifyCheStatusPresenter;
import com.torlerio.factory.utils.GsonUtil;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.view.HeaderView;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchOrderTypeActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * One-based index of the last requested page; load-more increments it and a failed load-more
     * steps it back.
     */
    private int pageNo=1;
    private String qureyCnd="";
    private String titleName="";
    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.headerView)
    HeaderView headerView;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    SearchOrderTypeAdapter searchOrderTypeAdapter;
    /**
     * Holds only the rows of the most recently received page, not the whole list; load-more reads
     * its size to decide whether another page may exist.
     */
    List<DataBean> templist=new ArrayList<>();
    /**
     * A single request is reused for every fetch; after initPresenter fills in the factory, an
     * empty status filter and the query, only its page number changes.
     */
    OrderListRequestBean request;
    private int totalCount;
    private int count;
    @Override
    protected void initPresenter() {
        qureyCnd=getIntent().getStringExtra("qureyCnd");
        titleName=getIntent().getStringExtra("titleName");
        headerView.setOnClickListener(R.id.header_left_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setText(R.id.header_title, titleName);
        // The first page is fetched without the refresh spinner; the spinner appears only when the
        // user pulls.
        swipeLayout.setRefreshing(false);
        swipeLayout.setEnabled(true);
        request=new OrderListRequestBean();
        request.setFactoryId(getFactoryId());
        request.setOrderStatus("");
        request.setQueryCnd(qureyCnd);
        request.setPageNumber(""+pageNo);
        getManagerList(request);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads from page 1 with the same query, so setDate replaces the
                // adapter's rows instead of appending.
                rcyList.scrollToPosition(0);
                pageNo = 1;
                request.setPageNumber(pageNo+"");
                getManagerList(request);
            }
        });
        rcyList.setLayoutManager(new LinearLayoutManager(this));
        //设置分割线
        RecyclerViewDecoration recyclerViewDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(0.0f));
        recyclerViewDecoration.setBottomSpace(true);
        rcyList.addItemDecoration(recyclerViewDecoration);
        // Reports rows entering and leaving the screen to listener, which clears a row's armed
        // middle state once it scrolls away.
        OnItemEnterOrExitVisibleHelper helper = new OnItemEnterOrExitVisibleHelper();
        helper.setRecyclerScrollListener(rcyList);
        helper.setOnScrollStatusListener(listener);
    }
    private OnItemEnterOrExitVisibleHelper.OnScrollStatusListener listener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
        @Override
        public void onSelectEnterPosition(int position) {
            Log.v("xhw", "cpt_进入Enter：" + position);
        }

        @Override
        public void onSelectExitPosition(int position) {
            // 列表退出屏幕时item状态恢复
            if(searchOrderTypeAdapter!=null&&searchOrderTypeAdapter.getData()!=null){
                // The reported position may lie past the end once the list has been replaced or
                // shortened, so it is checked before indexing.
                if(position<searchOrderTypeAdapter.getData().size()){
                    DataBean bean=(DataBean) searchOrderTypeAdapter.getData().get(position);
                    if(bean.isMiddleState()){
                        bean.setMiddleState(false);
                        searchOrderTypeAdapter.notifyDataSetChanged();
                    }
                }
            }
            Log.v("xhw", "cpt_退出Exit：" + position);
        }
    };
    private void getManagerList(OrderListRequestBean bean){
        // The bean is serialised with Gson and read back by fastjson as a flat string map, the
        // form the service's getManagerList takes.
        Map<String, String> stringstringMap = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        // The call runs on the io scheduler and both callbacks run on the main thread, so they may
        // touch views directly.
        ApiService.Creator.newService().getManagerList(stringstringMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<OrderListResponseBean>>() {
                    @Override
                    public void call(BaseResponse<OrderListResponseBean> bean) {
                        setDate(bean.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed later page rolls pageNo and the request back, so the next
                        // load-more asks for the same page again; e.g. failing on page 3 leaves
                        // pageNo at 2. A failed first page only stops the spinner and shows the
                        // toast.
                        swipeLayout.setRefreshing(false);
                        if (pageNo > 1) {
                            pageNo--;
                            request.setPageNumber(pageNo + "");
                            if (searchOrderTypeAdapter != null) {
                                searchOrderTypeAdapter.loadMoreFail();
                            }
                        }
                        ToastUtils.showShortToast("加载失败,请重试!");
                    }
                });
    }
    public  void  setDate(OrderListResponseBean bean){
        // Kept for the load-more check below.
        templist=bean.getList();
        if(pageNo==1){
            swipeLayout.setRefreshing(false);
            // An empty first page swaps the list for the no-data view; hiding the swipe layout
            // also takes away pull-to-refresh.
            if(bean.getList().isEmpty()){
                rl_nodata.setVisibility(View.VISIBLE);
                rcyList.setVisibility(View.GONE);
                swipeLayout.setVisibility(View.GONE);
            }else{
                showSuccess();
            }
        }else{
            showSuccess();
        }
        // 设置分组数据
        List data = bean.getList();
    // The adapter and its listeners are created once, on the first successful response; later
    // responses reuse it.
    if (searchOrderTypeAdapter == null) {

            searchOrderTypeAdapter = new SearchOrderTypeAdapter(data, -1);
            searchOrderTypeAdapter.setShowLine(true);

        searchOrderTypeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A page of 20 or more rows means more may follow: e.g. page 1 returning 20 rows
                // requests page 2, while a page of 7 rows ends loading. The check looks at the
                // last page received, not at the total.
                if(templist!=null&&templist.size()>=20){
                    pageNo++;
                    request.setPageNumber(pageNo+"");
                    getManagerList(request);
                }else{
                    searchOrderTypeAdapter.loadMoreEnd();
                }
            }
        }, rcyList);
        SearchOrderTypeActivity.this.searchOrderTypeAdapter.setOnItemChildClickListener(SearchOrderTypeActivity.this);
        SearchOrderTypeActivity.this.searchOrderTypeAdapter.setOnItemClickListener(SearchOrderTypeActivity.this);
        rcyList.setAdapter(SearchOrderTypeActivity.this.searchOrderTypeAdapter);
    } else {
        // Page 1 (initial load or refresh) replaces the rows and scrolls to the top; any other
        // page is appended and the load-more footer is released.
        if (pageNo == 1) {
            searchOrderTypeAdapter.getData().clear();
            searchOrderTypeAdapter.setNewData(data);
            rcyList.scrollToPosition(0);
        } else {
            searchOrderTypeAdapter.getData().addAll(data);
            searchOrderTypeAdapter.loadMoreComplete();
        }
        searchOrderTypeAdapter.notifyDataSetChanged();
    }
        searchOrderTypeAdapter.expandAll();
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_search_order_type;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
           DataBean bean=(DataBean)searchOrderTypeAdapter.getData().get(position);
            // Stored so onEvent can update this row after another screen posts its changes.
            selectedDataBean = bean;
            // This is a two-step change. The first tap on either mark area arms the row's middle
            // state, and the second tap sends the request. Rows whose flag is neither 0 nor 1
            // cannot be changed here.
            if(view.getId() == R.id.ll_mark|| view.getId()== R.id.ll_middel_mark){
                if(bean.getIsSendDept()==0||bean.getIsSendDept() == 1){
                    if(bean.isMiddleState()){
                        requestSetSendStatus(bean);
                    }else{
                        bean.setMiddleState(true);
                        searchOrderTypeAdapter.notifyDataSetChanged();
                    }
                }else{
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(SearchOrderTypeActivity.this,"请在订单详情修改此订单状态",0).show();
                }
            }
        Log.d("cpt", "cpt_onItem id = " + bean.getOrderType() + "," + bean.getOrderStatus());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DataBean bean = (DataBean) searchOrderTypeAdapter.getData().get(position);
        selectedDataBean = bean;
        // A click on an armed row only disarms it. Otherwise, orderType "3" opens the travel
        // detail screen, which takes the id under a different extra key than the common detail
        // screen.
        if (!bean.isMiddleState()) {
            if (!bean.getOrderType().equals("3")) {
                jumpOrderDetail(position);
            } else {
                jumpTravelOrderDetail(position);
            }
        } else {
            bean.setMiddleState(false);
            searchOrderTypeAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Sends the row's current send flag and advances the local value only in onSuccess: 1 becomes
     * 3 and 0 becomes 1, and the row is disarmed. On failure the row stays armed, so another tap
     * on the mark retries.
     */
    private void requestSetSendStatus(final DataBean dataBean){
        ModifyCheStatusPresenter presenter = new ModifyCheStatusPresenter(this);
        presenter.setViewModel(new ModifyCheStatusPresenter.ViewModel() {
            @Override
            public void onSuccess() {
                dataBean.setMiddleState(false);
                if (dataBean.getIsSendDept() == 1) {
                    dataBean.setIsSendDept(dataBean.getIsSendDept()+2);
                } else {
                    dataBean.setIsSendDept(dataBean.getIsSendDept()+1);
                }
                searchOrderTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(boolean isSupportFinger, String msg) {
                ToastUtils.showShortToast(dataBean.getOrderDateNo() + "订单操作失败,请重试!");
            }

            @Override
            public void onStartLoad() {

            }
        });

        // 构造请求参数
        ModifyFaCheStatusRequestBean requestBean = new ModifyFaCheStatusRequestBean();
        // The flag is read before onSuccess changes it, so the request carries the value from
        // before the change.
        requestBean.setId(dataBean.getOrderId());
        requestBean.setIsSendDept(dataBean.getIsSendDept()+"");
        presenter.setRequestBean(requestBean);
        presenter.start();
    }
    /**
     * 跳转订单详情
     *
     * @param position
     */
    private void jumpOrderDetail(int position) {
        DataBean bean = (DataBean) searchOrderTypeAdapter.getData().get(position);
        Intent intent = new Intent(this, CommonOrderDetailActivity.class);
        intent.putExtra("ORDER_ID", bean.getOrderId() + "");
        intent.putExtra(PreferenceConstants.KEY_ORDER_NUMBER, bean.getOrderDateNo() + "");
        startActivity(intent);
    }

    /**
     * 跳转出行订单详情
     *
     * @param position
     */
    private void jumpTravelOrderDetail(int position) {
        DataBean bean = (DataBean) searchOrderTypeAdapter.getData().get(position);
        Intent intent = new Intent(this, TravelOrderDetailNewActivity.class);
        intent.putExtra("id", bean.getOrderId() + "");
        intent.putExtra(PreferenceConstants.KEY_ORDER_NUMBER, bean.getOrderDateNo() + "");
        startActivity(intent);
    }
    /**
     * Holds the row last clicked or child-clicked. It is the same object held in the adapter's
     * data, so writing to it changes what the list shows after notifyDataSetChanged.
     */
    private DataBean selectedDataBean;

    /**
     * Delivered on the main thread. Copies the event's fields onto the selected row, keeping the
     * head image and user name when the event's values are empty, and drops the row when delStatus
     * is 1. If no row has been clicked yet, no row is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateOrderEvent event) {
        if(selectedDataBean!=null){
            selectedDataBean.setOrderType(event.getOrderType()+"");
            selectedDataBean.setOrderStatus(event.getOrderStatus()+"");
            selectedDataBean.setPayType(event.getPayType()+"");
            selectedDataBean.setBillStatus(event.getBillStatus()+"");
            selectedDataBean.setTotalAmount(event.getTotalAmount());
            selectedDataBean.setPayAmount(event.getPayAmount());
            selectedDataBean.setPayStatus(event.getPayStatus()+"");
            selectedDataBean.setIsSendDept(event.getIsSendDept());
            selectedDataBean.setRemark(event.getOrderRemark());
            selectedDataBean.setRefundMoney(event.getRefundMoney());
            if (!TextUtils.isEmpty(event.getHeadImg())) {
                selectedDataBean.setHeadImg(event.getHeadImg());
            }
            if (!TextUtils.isEmpty(event.getPayUserName())) {
                selectedDataBean.setUsername(event.getPayUserName());
            }
            if (searchOrderTypeAdapter != null) {
                if(event.getDelStatus()==1){
                    searchOrderTypeAdapter.getData().remove(selectedDataBean);
                }
                searchOrderTypeAdapter.notifyDataSetChanged();
            }
        }
        Log.d("cpt", "cpt_onEvent" + JSON.toJSONString(event));
    }
}
