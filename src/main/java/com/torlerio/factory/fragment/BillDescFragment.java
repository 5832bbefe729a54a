/*
 * Lists one customer's bills of a single kind, paging through the presenter 20 rows at a time.
 * initPresenter reads the type and user id that newInstance put in the arguments and builds one
 * request bean, which every page request reuses; init wires the list, load-more and
 * pull-to-refresh. Each load sets pageNo on that bean and starts the presenter, which answers
 * through onStartLoad, onSuccess or onFailed. pageNo and lastPageSize hold the paging state: page
 * 1 replaces the list, later pages append, and a page shorter than 20 ends load-more.
 */
package com.torlerio.factory.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.blankj.utilcode.utils.ToastUtils;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.CustomerBillingAdapter;
import com.torlerio.factory.data.bean.CustomerBillingResponse;
import com.torlerio.factory.data.bean.UserBillRequestBean;
import com.torlerio.factory.presenter.GetUserBillListByIdPresenter;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of BillingRecordsActivity: the customer's bills of the tab's kind (R.array.bill_desc
 * index), 20 a page, with pull-to-refresh and load-more.
 */
public class BillDescFragment extends BaseFragment<GetUserBillListByIdPresenter.ViewModel> implements GetUserBillListByIdPresenter.ViewModel {
    /**
     * Only compared against the size of the last page received; the request sends the page number
     * but not this size.
     */
    private static final int PAGE_SIZE = 20;

    private RecyclerView rcyList;
    private SwipeRefreshLayout swipeLayout;
    private CustomerBillingAdapter adapter;
    /**
     * Handed to the adapter, so it is cleared and refilled in place and never replaced by a new
     * list.
     */
    private final List<CustomerBillingResponse.ResultListBean> billList = new ArrayList<>();
    private UserBillRequestBean requestBean;
    private int type;
    private String userId;
    private int pageNo = 1;
    /**
     * Row count of the newest page; it is 0 until the first success, so a load-more before any
     * data ends at once.
     */
    private int lastPageSize;

    /**
     * The keys "TYPE" and "USER_ID" must match the ones initPresenter reads back.
     */
    public static Fragment newInstance(int type, String userId) {
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        args.putString("USER_ID", userId);
        BillDescFragment fragment = new BillDescFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_common_recyclerview;
    }

    @Override
    protected void initPresenter() {
        type = getArguments().getInt("TYPE");
        userId = getArguments().getString("USER_ID");
        presenter = new GetUserBillListByIdPresenter(getActivity());
        presenter.setViewModel(this);
        requestBean = new UserBillRequestBean();
        requestBean.setSalerId(getFactoryId());
        requestBean.setUserId(userId);
        // The same type goes to the adapter in init and is sent here as a string.
        requestBean.setType(type + "");
    }

    @Override
    protected void init() {
        rcyList = (RecyclerView) getContentView().findViewById(R.id.rcy_list);
        swipeLayout = (SwipeRefreshLayout) getContentView().findViewById(R.id.swipeLayout);
        rcyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dip2px(1));
        rcyList.addItemDecoration(decoration);
        adapter = new CustomerBillingAdapter(R.layout.item_rcv_customer_billing, billList, type);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With 20 rows last time, page 2 is requested; with 7 rows, load-more is marked
                // finished and nothing is sent.
                if (lastPageSize < PAGE_SIZE) {
                    adapter.loadMoreEnd();
                } else {
                    pageNo++;
                    request();
                }
            }
        }, rcyList);
        rcyList.setAdapter(adapter);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, which makes onSuccess replace the list instead of
                // appending.
                pageNo = 1;
                request();
            }
        });
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        pageNo = 1;
        request();
    }

    private void request() {
        // Both are built in initPresenter; a call that comes earlier sends nothing.
        if (requestBean == null || presenter == null) {
            return;
        }
        requestBean.setPageNumber(pageNo + "");
        ((GetUserBillListByIdPresenter) presenter).setRequestBean(requestBean);
        presenter.start();
    }

    @Override
    public void onStartLoad() {
        // The full-page loading view shows only on a first load with nothing to display; refreshes
        // and load-more keep the current rows visible.
        if (pageNo == 1 && billList.isEmpty()) {
            showLoading();
        }
    }

    @Override
    public void onSuccess(CustomerBillingResponse response) {
        setLoaded(true);
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        // A null response or list counts as an empty page, so lastPageSize becomes 0 and load-more
        // ends.
        List<CustomerBillingResponse.ResultListBean> page = response == null || response.getResultList() == null
                ? new ArrayList<CustomerBillingResponse.ResultListBean>() : response.getResultList();
        lastPageSize = page.size();
        if (pageNo == 1) {
            billList.clear();
        }
        billList.addAll(page);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        if (billList.isEmpty()) {
            showEmpty();
        } else {
            showSuccess();
        }
    }

    /**
     * The failed page is given back by stepping pageNo down, so the next load-more asks for the
     * same page again; page 1 never goes below 1. The error view shows only when there are no
     * rows, otherwise the loaded rows stay and only the toast appears.
     */
    @Override
    public void onFailed(boolean isError, String msg) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        if (adapter != null) {
            adapter.loadMoreFail();
        }
        if (pageNo > 1) {
            pageNo--;
        }
        if (billList.isEmpty()) {
            showError();
        }
        ToastUtils.showShortToast(msg);
    }

    @Override
    protected void reLoad() {
        pageNo = 1;
        request();
    }
}
