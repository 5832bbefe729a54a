/*
 * Shows a paged list of credit pay records for one member, requested through
 * GetCreditRecordPresenter.getMyCreditPay with a MyCreditPayRecordRequestBean that carries the
 * member id and page number. The first successful response builds the adapter and its load-more
 * listener. Each load-more raises pageNo and requests again, and onSuccess replaces rows on page 1
 * and appends them on later pages. A failed later page rolls pageNo back so the same page is
 * retried, while other failures show a toast. Tapping a row opens the order details for that
 * record.
 */
package com.torlerio.factory.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.MyCreditPayRecordAdapter;
import com.torlerio.factory.data.bean.MyCreditOweRecordBean;
import com.torlerio.factory.data.bean.MyCreditPayRecordBean;
import com.torlerio.factory.data.bean.MyCreditPayRecordRequestBean;
import com.torlerio.factory.presenter.GetCreditRecordPresenter;
import com.torlerio.factory.utils.OrderUtil;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;

import java.util.List;

public class MyCreditPayRecordFragment extends BaseFragment<GetCreditRecordPresenter.ViewModel>
        implements GetCreditRecordPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    private MyCreditPayRecordAdapter myCreditPayRecordAdapter;
    /**
     * One request bean serves every page; the load-more listener changes only its page number.
     */
    private MyCreditPayRecordRequestBean requestBean;
    private boolean type;
    /**
     * Page last requested, starting at 1; it is raised before each load-more request and lowered
     * again if that request fails.
     */
    private int pageNo = 1;
    private View emptyView;
    private String userId;

    public static MyCreditPayRecordFragment newInstance(boolean type, String userId) {
        Bundle args = new Bundle();
        args.putBoolean("TYPE", type);
        args.putString("USER_ID",userId);
        MyCreditPayRecordFragment fragment = new MyCreditPayRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        type = getArguments().getBoolean("TYPE");
        userId = getArguments().getString("USER_ID");
        presenter = new GetCreditRecordPresenter(getActivity());
        presenter.setViewModel(this);
        requestBean = new MyCreditPayRecordRequestBean();
        requestBean.setMemId(userId);
        // The first page is fetched by calling getMyCreditPay directly rather than
        // presenter.start().
        requestBean.setPageNumber(pageNo+"");
        ((GetCreditRecordPresenter) presenter).getMyCreditPay(requestBean);
    }

    @Override
    protected void init() {
        rcyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dp2px(10));
        decoration.setBottomSpace(true);
        rcyList.addItemDecoration(decoration);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null);
    }

    @Override
    protected int generateContentViewID() {
        return R.layout.over_credit_sublayout;
    }

    @Override
    public void onStartLoad() {
        // The loading state is shown for the first page only, so a later page keeps the list.
        if (pageNo == 1) {
            showLoading();
        }
    }

    @Override
    public void onSuccess(MyCreditOweRecordBean data) {

    }

    @Override
    public void onFailed(boolean network, String erro) {
        // The loading state is cleared first, before the code decides how to report the failure.
        showSuccess();
        // Example: a failed request for page 3 sets pageNo back to 2 and marks load-more as
        // failed, so the next load-more asks for page 3 again; a failed first page instead shows
        // the error text in a toast while the fragment is still attached.
        if (myCreditPayRecordAdapter != null && pageNo > 1) {
            pageNo = pageNo - 1;
            myCreditPayRecordAdapter.loadMoreFail();
        } else if (getActivity() != null) {
            Toast.makeText(getActivity(), erro, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(MyCreditPayRecordBean data) {
        showSuccess();
        setLoaded(true);
        final List<MyCreditPayRecordBean.ListBean> list = data.getRepayRecord();
        // The listener created below captures this count, so every later load-more compares
        // against the total from the first response.
        final int totalCount = data.getCount();
        if (null == myCreditPayRecordAdapter) {
            myCreditPayRecordAdapter = new MyCreditPayRecordAdapter(R.layout.item_rcv_my_credit_pay_record, list);
            myCreditPayRecordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Once the loaded rows reach the total, loadMoreEnd stops paging; e.g. with a
                    // total of 12 and 10 rows loaded, the next page is requested.
                    if (myCreditPayRecordAdapter.getData().size() >= totalCount) {
                        myCreditPayRecordAdapter.loadMoreEnd();
                    } else {
                        pageNo = pageNo + 1;
                        requestBean.setPageNumber(pageNo + "");
                        ((GetCreditRecordPresenter) presenter).getMyCreditPay(requestBean);
                    }
                }
            }, rcyList);
            myCreditPayRecordAdapter.setOnItemClickListener(this);
            rcyList.setAdapter(myCreditPayRecordAdapter);
        } else {
            if(pageNo == 1){
                myCreditPayRecordAdapter.getData().clear();
                myCreditPayRecordAdapter.setNewData(list);
            }else{
                myCreditPayRecordAdapter.getData().addAll(list);
                myCreditPayRecordAdapter.loadMoreComplete();
            }
        }
        // Any empty response sets the empty layout on the adapter, whichever page it came from.
        if (list.isEmpty()) {
            myCreditPayRecordAdapter.setEmptyView(emptyView);
        }
        myCreditPayRecordAdapter.notifyDataSetChanged();
    }

    @Override
    protected void reLoad() {
        // Retries by restarting the presenter.
        presenter.start();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyCreditPayRecordBean.ListBean data = myCreditPayRecordAdapter.getData().get(position);
        // Skips a null record rather than opening order details for it.
        if(data != null){
            OrderUtil.jumpOrderDetail(getActivity(),data.getOrderId());
        }
    }

    /**
     * The body is empty; only the item-click listener is registered on the adapter.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
