/*
 * Lists the customers of the current factory, filtered by a type from the arguments, with
 * pull-to-refresh and load-more paging. initPresenter builds a MyCustomerBean and starts
 * GetMyCustomersPresenter. Refresh resets pageNo to 1 and load-more raises it, and both write the
 * page into the same bean before restarting the presenter. onSuccess keeps the latest page in
 * resultList, which the load-more listener reads to decide whether another page exists. Tapping a
 * customer stores its remark in Constants.sUserNickName and opens CustomerDetailActivity with the
 * customer's user id.
 */
package com.torlerio.factory.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.CustomerDetailActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.CustomerAdapter;
import com.torlerio.factory.constants.Constants;
import com.torlerio.factory.data.bean.CustomerResponse;
import com.torlerio.factory.data.bean.MyCustomerBean;
import com.torlerio.factory.presenter.GetMyCustomersPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyCustomerFragment extends BaseFragment<GetMyCustomersPresenter.ViewModel>
        implements GetMyCustomersPresenter.ViewModel, BaseQuickAdapter.OnItemClickListener {
    private CustomerAdapter customerAdapter;
    /**
     * Page last requested, starting at 1; a page-1 response replaces the list and also ends the
     * refresh spinner.
     */
    private int pageNo = 1;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private String TAG = getClass().getSimpleName();

    @BindView(R.id.rcy_customer)
    RecyclerView rcyCustomer;
    /**
     * Holds the entries of the latest response only; each onSuccess replaces it, and the load-more
     * check reads it.
     */
    List<CustomerResponse.ResultListBean> resultList;

    /**
     * Backing list handed to the adapter when it is first created; the first page is copied into
     * it.
     */
    List<CustomerResponse.ResultListBean> customerList = new ArrayList<>();

    private MyCustomerBean myCustomerBean;

    public static MyCustomerFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        MyCustomerFragment fragment = new MyCustomerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        int type = getArguments().getInt("TYPE");
        presenter = new GetMyCustomersPresenter(getActivity());
        myCustomerBean = new MyCustomerBean();
        myCustomerBean.setPageNumber(pageNo + "");
        // The saler id comes from getFactoryId(), and the type is sent as its decimal text.
        myCustomerBean.setSalerId(getFactoryId());
        myCustomerBean.setType(type+"");
        ((GetMyCustomersPresenter) presenter).setRequestBean(myCustomerBean);
        presenter.setViewModel(this);
        presenter.start();
    }

    @Override
    protected void init() {
        rcyCustomer.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeLayout.setRefreshing(false);
        swipeLayout.setEnabled(true);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging from page 1 and empties the shown rows before the new
                // first page arrives.
                pageNo = 1;
                if (customerAdapter != null) {
                    customerAdapter.getData().clear();
                }
                myCustomerBean.setPageNumber(pageNo + "");
                ((GetMyCustomersPresenter) presenter).setRequestBean(myCustomerBean);
                presenter.start();
            }
        });
    }

    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_my_customer;
    }

    @Override
    public void onStartLoad() {
        // Every load shows the loading state, including refreshes and later pages.
        showLoading();
    }

    @Override
    public void onSuccess(CustomerResponse data) {
        setLoaded(true);
        resultList = data.getResultList();
        if (pageNo == 1) {
            // Only a page-1 response ends the refresh spinner; an empty first page shows the empty
            // state.
            swipeLayout.setRefreshing(false);
            if (resultList.isEmpty()) {
                showEmpty();
            } else {
                showSuccess();
            }
        } else {
            showSuccess();
        }
        if (customerAdapter == null) {
            customerList.addAll(resultList);
            customerAdapter = new CustomerAdapter(R.layout.customer_item,
                    customerList);
            customerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // a page holding no more than 10 entries is taken as the last one
                    if (Integer.valueOf("10") >= resultList.size()) {
                        customerAdapter.loadMoreEnd();
                    } else {
                        // Example: a latest page of 11 entries lands here, so the next page is
                        // requested; a page of 10 or fewer would have ended paging.
                        customerAdapter.loadMoreComplete();
                        pageNo++;
                        myCustomerBean.setPageNumber(pageNo + "");
                        ((GetMyCustomersPresenter) presenter).setRequestBean(myCustomerBean);
                        presenter.start();
                    }
                }
            }, rcyCustomer);
            customerAdapter.setOnItemClickListener(this);
            rcyCustomer.setAdapter(customerAdapter);
        } else {
            if (pageNo == 1) {
                // A page-1 response on an existing adapter replaces all rows; later pages are
                // appended to the adapter's data.
                customerAdapter.getData().clear();
                customerAdapter.setNewData(resultList);
            } else {
                customerAdapter.getData().addAll(resultList);
            }
            customerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(boolean network, String erro) {
        showError();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the adapter at the clicked position and casts it to the customer
        // entry type.
        CustomerResponse.ResultListBean item = (CustomerResponse.ResultListBean) adapter.getItem(position);
        // The static field is set before the activity starts, so it holds the remark of the
        // customer tapped last.
        Constants.sUserNickName = item.getRemark();
        Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
        intent.putExtra("USER_ID", item.getUserId());
        startActivity(intent);
    }

    @Override
    protected void reLoad() {
        // Restarts the presenter with the shared request bean, which still carries the current
        // pageNo.
        presenter.start();
    }
}
