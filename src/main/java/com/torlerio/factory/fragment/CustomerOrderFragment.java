/*
 * Shows one customer's orders of a given type as a paged, pull-to-refresh list. newInstance stores
 * the type and user id as arguments, and loadData reads them into a request bean that the
 * presenter sends. The presenter reports back through onStartLoad, onSuccess and onFailed. pageNo
 * and count are shared by the refresh listener, the load-more listener and onSuccess: page 1
 * replaces the list and later pages append to it. Tapping a row records it in selectedDataBean and
 * opens its detail, and a later UpdateOrderEvent rewrites that same row in place.
 */
package com.torlerio.factory.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.CustomerOrderAdapter;
import com.torlerio.factory.data.bean.CornerMarkEvent;
import com.torlerio.factory.data.bean.CustomerOrderListRequestBean;
import com.torlerio.factory.data.bean.CustomerOrderResponseBean;
import com.torlerio.factory.data.bean.DataBean;
import com.torlerio.factory.data.bean.event.UpdateOrderEvent;
import com.torlerio.factory.presenter.GetCustomerOrderListPresenter;
import com.torlerio.factory.utils.OrderUtil;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerOrderFragment extends BaseFragment<GetCustomerOrderListPresenter.ViewModel> implements GetCustomerOrderListPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private LinearLayoutManager linearLayoutManager;

    /**
     * The arguments Bundle keeps TYPE and USER_ID when the fragment is re-created. loadData reads
     * them back under the same keys, so the keys in both places must match.
     */
    public static CustomerOrderFragment newInstance(int type,String userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        bundle.putString("USER_ID", userId);
        CustomerOrderFragment fragment = new CustomerOrderFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    private int type;
    /**
     * Page to request next; while it is 1, the next response replaces the list instead of
     * appending to it.
     */
    private int pageNo = 1;
    /**
     * Running total of rows received since the last refresh, compared with the server's count to
     * decide whether more pages exist.
     */
    private int count;
    private String userId;
    private CustomerOrderListRequestBean orderListRequestBean;
    private CustomerOrderAdapter orderAdapter;
    private String TAG = this.getClass().getSimpleName();
    /**
     * Row last tapped. onEvent changes this object, which is the same instance held in the
     * adapter's data list, so a redraw shows the change.
     */
    private DataBean selectedDataBean;

    @Override
    protected void initPresenter() {
        initLoadSir(getResources().getString(R.string.fine_no_data_order), -1);
        presenter = new GetCustomerOrderListPresenter(getActivity());
        presenter.setViewModel(this);
    }

    @Override
    public void loadData() {
        // Each call restarts at page 1 and builds a fresh request bean. The refresh and load-more
        // listeners later reuse this bean and change only its page number.
        type = getArguments().getInt("TYPE");
        pageNo = 1;
        userId = getArguments().getString("USER_ID");
        orderListRequestBean = new CustomerOrderListRequestBean();
        orderListRequestBean.setUserId(userId);
        // Type and page are sent as strings; for example, type 2 and page 1 become "2" and "1".
        orderListRequestBean.setType("" + type);
        orderListRequestBean.setPageNumber("" + pageNo);
        // presenter is created in initPresenter, and this guard skips the request if it does not
        // exist yet.
        if (presenter != null) {
            ((GetCustomerOrderListPresenter)presenter).setRequestBean(orderListRequestBean);
            presenter.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_common_recyclerview;
    }

    @Override
    protected void init() {
        swipeLayout.setRefreshing(false);
        swipeLayout.setEnabled(true);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts from page 1 and zeroes count, so the running total is rebuilt
                // from the fresh first page.
                pageNo = 1;
                count = 0;
                orderListRequestBean.setPageNumber("" + pageNo);
                ((GetCustomerOrderListPresenter)presenter).setRequestBean(orderListRequestBean);
                presenter.start();
            }
        });
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rcyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerViewDecoration recyclerViewDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(0f));//使每个item紧凑的空隙
        recyclerViewDecoration.setBottomSpace(true);
        rcyList.addItemDecoration(recyclerViewDecoration);
    }

    @Override
    public void onStartLoad() {
        // The full loading view appears only for page 1; later pages rely on the adapter's
        // load-more footer.
        if (pageNo == 1) {
            showLoading();
        }
    }

    @Override
    public void onSuccess(CustomerOrderResponseBean bean) {
        setLoaded(true);
        Log.e(TAG, "onEvent: CustomerOrderFragment准备发送数字" +  bean.getWaitPayNum());
        // The waiting-for-payment number is posted on every successful page, not only page 1, so
        // subscribers get the latest value the server returned.
        EventBus.getDefault().post(new CornerMarkEvent(String.valueOf(bean.getWaitPayNum())));
        // On page 1 the refresh spinner stops and an empty list switches to the empty view. Later
        // pages always count as success, even when they are empty.
        if (pageNo == 1) {
            swipeLayout.setRefreshing(false);
            if (bean.getList().isEmpty()) {
                showEmpty();
            } else {
                showSuccess();
            }
        } else {
            showSuccess();
        }
        // count grows by each page's size; for example, two pages of 10 give 20.
        count += bean.getList().size();
        List carBeanList = bean.getList();
        // The adapter and its listeners are created once, from the first successful response, and
        // later responses reuse them.
        if (orderAdapter == null) {
            orderAdapter = new CustomerOrderAdapter(carBeanList, type);
            orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Once the rows loaded reach the server's total, the footer shows that there
                    // is no more data. Otherwise the next page is requested with the same bean;
                    // for example, count 20 against a total of 25 requests page 2.
                    if (count >= bean.getCount()) {
                        orderAdapter.loadMoreEnd();
                    } else {
                        orderAdapter.loadMoreComplete();
                        ++pageNo;
                        orderListRequestBean.setPageNumber("" + pageNo);
                        ((GetCustomerOrderListPresenter)presenter).setRequestBean(orderListRequestBean);
                        presenter.start();
                    }
                }
            }, rcyList);
            orderAdapter.setOnItemChildClickListener(this);
            orderAdapter.setOnItemClickListener(this);
            rcyList.setAdapter(orderAdapter);
        } else {
            // Page 1 clears and replaces the rows, while other pages append to the adapter's own
            // list; notifyDataSetChanged then redraws everything.
            if (pageNo == 1) {
                orderAdapter.getData().clear();
                orderAdapter.setNewData(carBeanList);
            } else {
                orderAdapter.getData().addAll(carBeanList);
            }
            orderAdapter.notifyDataSetChanged();
        }
        // expandAll runs after every load, so newly added rows also appear expanded.
        orderAdapter.expandAll();
    }

    @Override
    public void onFailed(boolean retry, String message) {
        showError();
    }

    @Override
    protected void reLoad() {
        // Retries with the current request bean, so the page number last set is requested again.
        presenter.start();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both click paths remember the tapped row, so a later UpdateOrderEvent knows which row to
        // patch.
        selectedDataBean = (DataBean) orderAdapter.getData().get(position);
        if (view.getId() == R.id.check_order) {
            jumpOrderDetail(position);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedDataBean = (DataBean) orderAdapter.getData().get(position);
        jumpOrderDetail(position);
    }

    private void jumpOrderDetail(int position){
        // The same list element is read here as a response ListBean to get its order id.
        CustomerOrderResponseBean.ListBean dataBean = (CustomerOrderResponseBean.ListBean) orderAdapter.getData().get(position);
        OrderUtil.jumpOrderDetail(getActivity(), dataBean.getOrderId());
    }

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

            if(orderAdapter!=null){
                if(selectedDataBean.getDeliveryStatus() == 1){
                    orderAdapter.getData().remove(selectedDataBean);
                }
                orderAdapter.notifyDataSetChanged();
            }
        }
        Log.d("cpt", "cpt_onEvent"+ JSON.toJSONString(event));
    }
}
