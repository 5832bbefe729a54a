/*
 * Shows a paged list of debit orders in a RecyclerView, filtered by the boolean given to
 * newInstance, and posts the matching total count on EventBus. initPresenter builds one request
 * bean and starts the presenter at once. onSuccess creates the adapter on the first response, or
 * on later responses replaces or appends the page. The adapter's load-more callback raises pageNo,
 * writes it into the same request bean and restarts the presenter. pageNo is the shared state that
 * decides whether a response replaces or appends and whether the loading screen is shown.
 */
package com.torlerio.factory.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.DebitCusOrderAdapter;
import com.torlerio.factory.data.bean.DebitOrderBean;
import com.torlerio.factory.data.bean.event.UpdateOrderCountEvent;
import com.torlerio.factory.presenter.GetDebitOrdersPresenter;
import com.torlerio.factory.presenter.OveriewCreditBean;
import com.torlerio.factory.utils.OrderUtil;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its own presenter view model and as the child-click listener for the adapter it
 * creates.
 */
public class OverviewDebitOrderFragment extends BaseFragment<GetDebitOrdersPresenter.ViewModel>
        implements GetDebitOrdersPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rcy_list)
    RecyclerView rcyList;

    private DebitCusOrderAdapter debitCusOrderAdapter;
    /**
     * A single request bean is reused for every page; after setup only its page number changes.
     */
    private OveriewCreditBean overviewCreditBean;
    /**
     * 1-based page counter; 1 means the next response replaces the list instead of appending to
     * it.
     */
    private int pageNo = 1;
    /**
     * Sent as the overdue flag; it also picks overCount or debitCount and the event code 1 or 0 in
     * onSuccess.
     */
    private boolean type;
    private View emptyView;

    /**
     * The most recently received page; load-more checks its size to see whether that page was
     * full.
     */
    List<DebitOrderBean.ListBean> tempList;

    /**
     * The flag is kept in the arguments under "TYPE", so fragment arguments carry it across
     * recreation.
     */
    public static OverviewDebitOrderFragment newInstance(boolean type) {
        Bundle args = new Bundle();
        args.putBoolean("TYPE", type);
        OverviewDebitOrderFragment fragment = new OverviewDebitOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        // Needs arguments set through newInstance; without them getArguments() returns null and
        // this line throws.
        type = getArguments().getBoolean("TYPE");
        presenter = new GetDebitOrdersPresenter(getActivity());
        presenter.setViewModel(this);
        overviewCreditBean = new OveriewCreditBean();
        overviewCreditBean.setFactoryId(getFactoryId());
        overviewCreditBean.setOverdue(type);
        overviewCreditBean.setPageNumber("" + pageNo);
        ((GetDebitOrdersPresenter) presenter).setRequestBean(overviewCreditBean);
        // Requests the first page immediately, without waiting for the view.
        presenter.start();
    }

    @Override
    protected int generateContentViewID() {
        return R.layout.over_credit_sublayout;
    }

    @Override
    protected void init() {

        rcyList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // 10dp of spacing between items, with spacing below the last item as well.
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dp2px(10.0F));
        decoration.setBottomSpace(true);
        rcyList.addItemDecoration(decoration);
        // Inflated without a parent; it is attached only when the first page comes back empty.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null);
    }

    /**
     * Backing list passed to the adapter when it is first created; only the first response is
     * copied into it here.
     */
    List<DebitOrderBean.ListBean> debitList = new ArrayList<>();

    @Override
    public void onStartLoad() {
        // The full-screen loading state is used for the first page only, so load-more does not
        // hide rows that are already shown.
        if (pageNo == 1) {
            showLoading();
        }
    }

    @Override
    public void onSuccess(DebitOrderBean bean) {

        showSuccess();
        setLoaded(true);

        tempList = bean.getList();
        // The total depends on type: true takes overCount, false takes debitCount. The event
        // carries 1 or 0 to match.
        int totalCount = type ? bean.getOverCount() : bean.getDebitCount();
        EventBus.getDefault().post(new UpdateOrderCountEvent(type ? 1 : 0, totalCount));

        // The first response builds the adapter and registers the load-more and click listeners;
        // later responses take the else branch.
        if (null == debitCusOrderAdapter) {
            debitList.addAll(tempList);
            debitCusOrderAdapter = new DebitCusOrderAdapter(R.layout.debit_order_item, debitList);
            debitCusOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {

                    // totalCount here is the value captured from the response that created the
                    // adapter. Loading continues only while fewer rows are shown than that total
                    // and the last page held at least 20 items. Example: total 45, 40 shown, last
                    // page of 20 → page 3 is requested; last page of 5 → loadMoreEnd.
                    if (debitCusOrderAdapter.getData().size() < totalCount) {
                        if (tempList.size() >= 20) {
                            // pageNo is raised before the request, so onSuccess sees a page above
                            // 1 and appends.
                            pageNo++;
                            overviewCreditBean.setPageNumber("" + pageNo);
                            ((GetDebitOrdersPresenter) presenter).setRequestBean(overviewCreditBean);
                            presenter.start();
                        } else {
                            //数据全部加载完毕
                            debitCusOrderAdapter.loadMoreEnd();
                        }
                    } else {
                        //数据全部加载完毕
                        debitCusOrderAdapter.loadMoreEnd();
                    }
                }
            }, rcyList);

            debitCusOrderAdapter.setOnItemChildClickListener(this);
            rcyList.setAdapter(debitCusOrderAdapter);
        } else {
            // Page 1 clears and replaces the data. A later page appends and calls loadMoreComplete
            // so the adapter can trigger load-more again.
            if (pageNo == 1) {
                debitCusOrderAdapter.getData().clear();
                debitCusOrderAdapter.setNewData(tempList);
            } else {
                debitCusOrderAdapter.getData().addAll(tempList);
                debitCusOrderAdapter.loadMoreComplete();
            }
            debitCusOrderAdapter.notifyDataSetChanged();

        }

        // The empty view is considered only for the first page; an empty later page leaves the
        // existing rows in place.
        if (pageNo == 1) {
            if (debitCusOrderAdapter.getData() == null || debitCusOrderAdapter.getData().size() <= 0) {
                debitCusOrderAdapter.setEmptyView(emptyView);//显示自定义空布局
            } else {
                showSuccess();
            }
        } else {
            showSuccess();
        }

    }

    @Override
    public void onFailed(boolean flag, String message) {
        // Every failure shows the error state, whichever page was being loaded.
        showError();
    }

    @Override
    protected void reLoad() {
        // Restarts with the request bean as it stands, so the last page number set is requested
        // again.
        presenter.start();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        int id = view.getId();
        // Only the check_order child view opens the order detail; position indexes the adapter's
        // current data.
        if (R.id.check_order == id) {
            DebitOrderBean.ListBean listBean = debitCusOrderAdapter.getData().get(position);
            OrderUtil.jumpOrderDetail(getActivity(), listBean.getOrderId());
        }
    }
}
