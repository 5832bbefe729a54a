/*
 * Lists debit customers in pages for one filter, all or overdue, chosen by the boolean TYPE
 * argument. initPresenter builds the request bean and starts GetDebitCustomersPresenter, which
 * reports back through onStartLoad, onSuccess and onFailed. The first success creates the adapter
 * and its load-more listener, which increments pageNo and restarts the presenter; later pages are
 * appended. Every success posts the matching total as an UpdateCustomerCountEvent for the parent's
 * tab title, and tapping a row opens CustomerDetailActivity for that member.
 */
package com.torlerio.factory.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.CustomerDetailActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.DebitCustomerAdapter;
import com.torlerio.factory.data.bean.OverviewCustomerBean;
import com.torlerio.factory.data.bean.event.UpdateCustomerCountEvent;
import com.torlerio.factory.presenter.GetDebitCustomersPresenter;
import com.torlerio.factory.presenter.OveriewCreditBean;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OverviewDebitCustomerFragment extends BaseFragment<GetDebitCustomersPresenter.ViewModel>
        implements GetDebitCustomersPresenter.ViewModel, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rcy_list)
    RecyclerView rcyList;

    /**
     * True for the overdue list; it is sent as the request's overdue flag and picks which count
     * gets reported.
     */
    private boolean type;
    private OveriewCreditBean overviewCreditBean;
    private DebitCustomerAdapter debitCustomerAdapter;
    /**
     * 1-based page number of the last request started, which reLoad resends.
     */
    private int pageNo = 1;
    private View emptyView;

    public static OverviewDebitCustomerFragment newInstance(boolean type) {
        Bundle args = new Bundle();
        args.putBoolean("TYPE", type);
        OverviewDebitCustomerFragment fragment = new OverviewDebitCustomerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        type = getArguments().getBoolean("TYPE");
        presenter = new GetDebitCustomersPresenter(getActivity());
        presenter.setViewModel(this);
        overviewCreditBean = new OveriewCreditBean();
        overviewCreditBean.setFactoryId(getFactoryId());
        overviewCreditBean.setOverdue(type);
        // Page numbers travel as strings, for example "1" for the first request.
        overviewCreditBean.setPageNumber(pageNo+"");
        ((GetDebitCustomersPresenter)presenter).setRequestBean(overviewCreditBean);
        presenter.start();
    }

    @Override
    protected void init() {
        rcyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerViewDecoration itemDecoration = new RecyclerViewDecoration(RxImageTool.dp2px(10.0F));
        itemDecoration.setBottomSpace(true);
        rcyList.addItemDecoration(itemDecoration);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null);
    }

    @Override
    public void onStartLoad() {
        // Only the first load shows the loading view; once the adapter exists, paging keeps the
        // list visible.
        if (debitCustomerAdapter==null){
            showLoading();
        }
    }

    @Override
    public void onSuccess(OverviewCustomerBean overviewCustomerBean) {
        showSuccess();
        setLoaded(true);
        List<OverviewCustomerBean.ListBean> list = overviewCustomerBean.getList();
        int count = 0;
        if (type){
            count = overviewCustomerBean.getOverCount();
        }else{
            count = overviewCustomerBean.getDebitCount();
        }
        // Tab index 1 for overdue and 0 for all, matching the page order OverviewCreditFragment
        // creates.
        EventBus.getDefault().post(new UpdateCustomerCountEvent(type?1:0,count));
        if (debitCustomerAdapter == null) {
            debitCustomerAdapter = new DebitCustomerAdapter(R.layout.debit_customer_item,list);
            // the total from the first response bounds further paging
            final int totalCount = count;
            debitCustomerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Stops paging once the loaded rows reach the first total. For example, with a
                    // total of 25 and pages of 10, 20 loaded rows request page 3, and the
                    // resulting 25 rows end paging.
                    if (debitCustomerAdapter.getData().size()>=totalCount){
                        debitCustomerAdapter.loadMoreEnd();
                    }else{
                        // Marks the current load-more as finished before the next page is
                        // requested.
                        debitCustomerAdapter.loadMoreComplete();
                        pageNo++;
                        overviewCreditBean.setPageNumber(pageNo+"");
                        ((GetDebitCustomersPresenter)presenter).setRequestBean(overviewCreditBean);
                        presenter.start();
                    }

                }
            }, rcyList);
            debitCustomerAdapter.setOnItemClickListener(this);
            rcyList.setAdapter(debitCustomerAdapter);
        }else {
            // A response for page 1 replaces the rows; any later page is appended.
            if (pageNo == 1){
                debitCustomerAdapter.getData().clear();
                debitCustomerAdapter.setNewData(list);
            }else {
                debitCustomerAdapter.getData().addAll(list);
            }
            debitCustomerAdapter.notifyDataSetChanged();
        }
        if (pageNo == 1){
            if (list.isEmpty()){
                // An empty first page shows the empty view inside the adapter.
                debitCustomerAdapter.setEmptyView(emptyView);
            }else {
                showSuccess();
            }
        }else {
            showSuccess();
        }
    }

    @Override
    public void onFailed(boolean tip, String errorMsg) {
        // The tip flag and message are not used; any failure shows the error view.
        showError();
    }

    @Override
    protected void reLoad() {
        // Resends the bean as last set, so a failed page is requested again with the same page
        // number.
        presenter.start();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data list, and that row supplies the member id passed as
        // USER_ID.
        OverviewCustomerBean.ListBean listBean = debitCustomerAdapter.getData().get(position);
        Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
        intent.putExtra("USER_ID",listBean.getMemId());
        startActivity(intent);
    }

    @Override
    protected int generateContentViewID() {
        return R.layout.over_credit_sublayout;
    }
}
