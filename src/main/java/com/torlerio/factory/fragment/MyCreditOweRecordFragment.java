/*
 * Shows a paged list of credit owe records for one member in a RecyclerView, using the record type
 * and member id from the fragment arguments. initPresenter builds a MyCreditRecordRequestBean and
 * starts GetCreditRecordPresenter, which reports back through onStartLoad, onSuccess and onFailed.
 * The first successful response creates the adapter and its load-more listener. Each later
 * load-more raises pageNo, writes it into the same request bean and restarts the presenter, and
 * onSuccess replaces or appends rows depending on pageNo. Tapping a row's check_order view opens
 * that record's order details.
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
import com.torlerio.factory.adapter.MyCreditOweRecordAdapter;
import com.torlerio.factory.data.bean.MyCreditOweRecordBean;
import com.torlerio.factory.data.bean.MyCreditPayRecordBean;
import com.torlerio.factory.data.bean.MyCreditRecordRequestBean;
import com.torlerio.factory.presenter.GetCreditRecordPresenter;
import com.torlerio.factory.utils.OrderUtil;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;

import java.util.List;

public class MyCreditOweRecordFragment extends BaseFragment<GetCreditRecordPresenter.ViewModel> implements GetCreditRecordPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    private MyCreditOweRecordAdapter myCreditRecordAdapter;
    private View emptyView;
    private int type;
    /**
     * Page last requested, starting at 1; load-more raises it, and onSuccess uses it to choose
     * between replacing and appending rows.
     */
    private int pageNo = 1;
    private String userId;
    /**
     * One request bean serves every page; after initPresenter only its page number changes.
     */
    private MyCreditRecordRequestBean myCreditRecordBean;

    public static MyCreditOweRecordFragment newInstance(int type, String userId) {
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        args.putString("USER_ID",userId);
        MyCreditOweRecordFragment fragment = new MyCreditOweRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        // getArguments() must hold the values put by newInstance; a fragment created without
        // arguments fails here.
        type = getArguments().getInt("TYPE");
        userId = getArguments().getString("USER_ID");
        presenter = new GetCreditRecordPresenter(getActivity());
        presenter.setViewModel(this);
        myCreditRecordBean = new MyCreditRecordRequestBean();
        myCreditRecordBean.setFactoryId(getFactoryId());
        // Type 0 is sent as an empty type string and any other value as its decimal text, e.g.
        // type 2 is sent as "2".
        if(type==0){
            myCreditRecordBean.setType("");
        }else{
            myCreditRecordBean.setType(type+"");
        }
        myCreditRecordBean.setPageNumber(pageNo+"");
        myCreditRecordBean.setMemId(userId);
        ((GetCreditRecordPresenter) presenter).setRequestBean(myCreditRecordBean);
        presenter.start();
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
        return R.layout.fragment_my_credit_sublayout;
    }

    @Override
    public void onStartLoad() {
        // The loading view appears only before the adapter exists, so loading a later page keeps
        // the list on screen.
        if (myCreditRecordAdapter == null)
            showLoading();
    }

    @Override
    public void onSuccess(MyCreditOweRecordBean data) {
        showSuccess();
        setLoaded(true);
        List<MyCreditOweRecordBean.ListBean> list = data.getList();
        // The load-more listener created below captures this count, so every later page is
        // compared against the total from the first response.
        final int totalCount = data.getCount();
        if (null == myCreditRecordAdapter) {
            myCreditRecordAdapter = new MyCreditOweRecordAdapter(R.layout.item_rcv_my_credit_owe_record, list);
            myCreditRecordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Example: with totalCount 25 and 20 rows loaded, the next page is requested;
                    // at 25 rows loadMoreEnd stops further requests.
                    if (myCreditRecordAdapter.getData().size() >= totalCount) {
                        myCreditRecordAdapter.loadMoreEnd();
                    } else {
                        pageNo = pageNo + 1;
                        myCreditRecordBean.setPageNumber(pageNo+"");
                        ((GetCreditRecordPresenter) presenter).setRequestBean(myCreditRecordBean);
                        presenter.start();
                    }
                }
            }, rcyList);
            myCreditRecordAdapter.setOnItemChildClickListener(this);
            rcyList.setAdapter(myCreditRecordAdapter);
        } else {
            if (pageNo == 1) {
                // A page-1 response on an existing adapter clears the old rows and replaces them
                // with the new list.
                myCreditRecordAdapter.getData().clear();
                myCreditRecordAdapter.setNewData(list);
            }else{
                myCreditRecordAdapter.getData().addAll(list);
                myCreditRecordAdapter.loadMoreComplete();
            }
        }
        if(pageNo == 1) {
            // An empty first page shows the inflated empty layout through the adapter.
            if (list.isEmpty()) {
                myCreditRecordAdapter.setEmptyView(emptyView);
            }else{
                showSuccess();
            }
        }else{
            showSuccess();
        }
        myCreditRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(boolean network, String erro) {
        showError();
    }


    /**
     * The body is empty, so a pay-record response leaves this screen unchanged.
     */
    @Override
    public void onSuccess(MyCreditPayRecordBean data) {

    }

    @Override
    protected void reLoad() {
        // Restarts the presenter with the request bean as last set, including the current pageNo.
        presenter.start();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(R.id.check_order==view.getId()){
            // Reads the row from the adapter's data at the clicked position and passes its order
            // id to OrderUtil.jumpOrderDetail.
            MyCreditOweRecordBean.ListBean listBean  = myCreditRecordAdapter.getData().get(position);
            OrderUtil.jumpOrderDetail(getActivity(),listBean.getOrderId());
        }
    }
}
