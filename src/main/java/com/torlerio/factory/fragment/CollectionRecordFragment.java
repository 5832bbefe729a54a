/*
 * Shows a paged, pull-to-refresh list of collection records for one pay type and opens a record's
 * detail screen when it is tapped. initPresenter builds a single request bean (page, mapped pay
 * type, saler id) and starts the presenter. The presenter reports back through onStartLoad,
 * onSuccess and onFailed. pageNo is the shared state that steers all three: pull-to-refresh resets
 * it to 1, the adapter's load-more listener raises it, and a failed later page lowers it again.
 * Each change is copied into the same bean before the presenter is started again.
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
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.CollectionRecordAdapter;
import com.torlerio.factory.data.bean.CollectionRecordResponse;
import com.torlerio.factory.data.bean.FactoryTurnoverBean;
import com.torlerio.factory.presenter.CollectionRecordPresenter;
import com.torlerio.factory.ui.order.OrderFuCaiDetailActivity;
import com.torlerio.factory.utils.OrderUtil;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class CollectionRecordFragment extends BaseFragment<CollectionRecordPresenter.ViewModel> implements CollectionRecordPresenter.ViewModel, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * The 1-based page being requested. Page 1 means a first load or a refresh, which replaces the
     * list; any higher page is appended.
     */
    private int pageNo = 1;

    private String TAG = getClass().getSimpleName();
    private CollectionRecordAdapter collectionRecordAdapter;
    /**
     * The list given to the adapter. It is refilled from scratch whenever page 1 arrives.
     */
    private List<CollectionRecordResponse.TurnoverBean> collectionList = new ArrayList<>();
    private FactoryTurnoverBean factoryTurnoverBean;
    /**
     * The rows from the latest response. The load-more listener checks its size to decide whether
     * another page exists.
     */
    private List<CollectionRecordResponse.TurnoverBean> tempList;
    /**
     * The pay type goes into the fragment arguments, which Android restores when it recreates the
     * fragment, so initPresenter can always read it back.
     */
    public static CollectionRecordFragment newInstance(int pay_type) {
        Bundle bundle = new Bundle();
        bundle.putInt("PAY_TYPE", pay_type);
        CollectionRecordFragment collectionRecordFragment = new CollectionRecordFragment();
        collectionRecordFragment.setArguments(bundle);
        return collectionRecordFragment;
    }
    private int payType;
    @Override
    protected void initPresenter() {
        // This reads the arguments set by newInstance. A fragment built any other way has no
        // arguments, and this line throws.
        payType = getArguments().getInt("PAY_TYPE");
        presenter = new CollectionRecordPresenter(getActivity());
        presenter.setViewModel(this);
        factoryTurnoverBean = new FactoryTurnoverBean();
        factoryTurnoverBean.setPageNumber(pageNo + "");
        // pay types 4 and 5 are swapped for the request
        if (payType == 4)
            payType = 5;
        else if (payType == 5)
            payType = 4;
        // After the swap, newInstance(4) sends "5", newInstance(5) sends "4", and any other value
        // is sent unchanged.
        factoryTurnoverBean.setPayType(payType + "");
        factoryTurnoverBean.setSalerId(getFactoryId());
        ((CollectionRecordPresenter) presenter).setRequestBean(factoryTurnoverBean);
        // The bean is in place before start(), so the first request asks for page 1.
        presenter.start();
    }

    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_common_recyclerview;
    }

    @Override
    protected void init() {
        // Refresh re-sends the same bean with page 1, so onSuccess takes its replace path rather
        // than appending.
        swipeLayout.setRefreshing(false);
        swipeLayout.setEnabled(true);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                factoryTurnoverBean.setPageNumber(pageNo + "");
                ((CollectionRecordPresenter)presenter).setRequestBean(factoryTurnoverBean);
                presenter.start();
            }
        });

        rcyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 10dp of spacing between rows; setBottomSpace also adds it below the last row.
        RecyclerViewDecoration spacesItemDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(10));
        spacesItemDecoration.setBottomSpace(true);
        rcyList.addItemDecoration(spacesItemDecoration);
    }

    @Override
    public void onStartLoad() {
        // The full-screen loading state is used only for page 1; later pages rely on the adapter's
        // load-more footer.
        if (pageNo == 1)
            showLoading();
    }

    @Override
    public void onSuccess(CollectionRecordResponse collectionRecordResponse) {
        setLoaded(true);
        tempList = collectionRecordResponse.getTurnover();
        // The empty or success state is chosen only on page 1. An empty later page leaves the
        // screen state unchanged.
        if (pageNo == 1) {
            swipeLayout.setRefreshing(false);
            if (tempList.isEmpty()) {
                showEmpty();
            } else {
                showSuccess();
            }
        }

        // The adapter is created on the first success and reused after that. Later responses go
        // through the else branch.
        if (collectionRecordAdapter == null) {
            collectionList.addAll(tempList);
            collectionRecordAdapter = new CollectionRecordAdapter(R.layout.collection_rerocd_item, collectionList);
            collectionRecordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // a page with fewer than 10 items (the request's page size) is the last one
                    if (tempList.size() < 10) {
                        collectionRecordAdapter.loadMoreEnd();
                    } else {
                        // Example: page 1 returns 10 rows, so pageNo becomes 2 and the bean is
                        // sent again with "2". If page 2 then returns 7 rows, the next load-more
                        // request ends the list.
                        pageNo ++;
                        factoryTurnoverBean.setPageNumber(pageNo + "");
                        ((CollectionRecordPresenter)presenter).setRequestBean(factoryTurnoverBean);
                        presenter.start();
                    }
                }
            }, rcyList);
            collectionRecordAdapter.setOnItemClickListener(this);
            rcyList.setAdapter(collectionRecordAdapter);
        } else {
            if (pageNo == 1) {
                // On refresh both the adapter's data and collectionList are cleared before the new
                // page is set. Without this, old rows could stay in front of the new first page.
                collectionRecordAdapter.getData().clear();
                collectionList.clear();
                collectionList.addAll(tempList);
                collectionRecordAdapter.setNewData(collectionList);
            } else {
                // A later page is appended straight to the adapter's data. loadMoreComplete lets
                // the footer request the next page.
                collectionRecordAdapter.getData().addAll(tempList);
                collectionRecordAdapter.loadMoreComplete();
            }
            collectionRecordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(boolean hasData, String failMessage) {
        // The toast appears only when hasData is true. A failed later page keeps the list and rolls
        // pageNo back, so the footer retry asks for the same page. Page 1 shows the error state.
        if (hasData) {
            RxToast.error(failMessage);
        }
        if (collectionRecordAdapter != null) {
            collectionRecordAdapter.loadMoreFail();
        }
        if (pageNo > 1) {
            pageNo--;
        } else {
            showError();
        }
    }

    @Override
    protected void reLoad() {
        presenter.start();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data, which is the list on screen.
        CollectionRecordResponse.TurnoverBean turnoverBean = collectionRecordAdapter.getData().get(position);
        Intent intent = null;
        // orderType is parsed as an int, so a non-numeric value throws here. Type 1 opens
        // OrderFuCaiDetailActivity with the whole record passed under "COMMON_OBJECT". Every other
        // type goes to OrderUtil by id and leaves intent null, so nothing is started a second time
        // below.
        if (Integer.parseInt(turnoverBean.getOrderType()) == 1) {
            intent = new Intent(getActivity(), OrderFuCaiDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("COMMON_OBJECT", turnoverBean);
            intent.putExtras(bundle);
        } else {
            OrderUtil.jumpOrderDetail(getActivity(), turnoverBean.getId());
        }
        if (intent != null) {
            startActivity(intent);
        }

    }


}
