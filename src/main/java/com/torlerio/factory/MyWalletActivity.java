/*
 * Shows a wallet summary and a paged list of withdrawal records fetched ten at a time through
 * GetWithdrawListPresenter. Refresh, which every onResume triggers, resets pageNo to 1 and
 * reloads. Load-more requests the current pageNo, and onSuccess appends each non-empty page and
 * advances pageNo. The wallet and record from the latest response are kept so the withdraw button
 * can pass them to WithdrawActivity. That button opens the screen only for users whose stored role
 * type is 1.
 */
package com.torlerio.factory;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.adapter.WithdrawListAdapter;
import com.torlerio.factory.data.bean.WithdrawListBean;
import com.torlerio.factory.data.bean.WithdrawListRequestBean;
import com.torlerio.factory.presenter.GetWithdrawListPresenter;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class MyWalletActivity extends BaseActivity implements GetWithdrawListPresenter.ViewModel {
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    private List<WithdrawListBean.WithdrawItem> withdrawListBeanList;
    private WithdrawListAdapter withdrawListAdapter;
    @BindView(R.id.rcy_withdraw_list)
    RecyclerView rcvWithdrawList;
    /**
     * Next page to request: 1 after a refresh, then advanced by onSuccess.
     */
    private int pageNo = 1;
    private WithdrawListRequestBean withdrawListRequestBean;
    private GetWithdrawListPresenter getWithdrawListPresenter;
    private View headerView;
    @BindView(R.id.tv_total_balance)
    TextView tv_total_balance;
    @BindView(R.id.tv_freeze_money)
    TextView tv_freeze_money;

    /**
     * Latest wallet from a response. Until the first success it is null, and the withdraw screen
     * opens without extras.
     */
    private WithdrawListBean.Wallet myWallet;
    private View emptyView;
    /**
     * Record from the latest response, passed to WithdrawActivity as "obj" when present.
     */
    private WithdrawListBean.Record record;
    private int totalRecordCount;


    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        emptyView = View.inflate(this,R.layout.layout_empty,null);
        headerView = View.inflate(this,R.layout.item_rcv_withdraw_list_header,null);
        withdrawListBeanList = new ArrayList<>();
        withdrawListAdapter = new WithdrawListAdapter(this,R.layout.item_rcv_withdraw_list,withdrawListBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rcvWithdrawList.setLayoutManager(linearLayoutManager);
        rcvWithdrawList.setHasFixedSize(true);
        rcvWithdrawList.setNestedScrollingEnabled(false);
        RecyclerViewDecoration mRecyclerViewDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(10));
        mRecyclerViewDecoration.setBottomSpace(true);
        rcvWithdrawList.addItemDecoration(mRecyclerViewDecoration);
        withdrawListAdapter.setEmptyView(emptyView);
        rcvWithdrawList.setAdapter(withdrawListAdapter);
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        showLoading();
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner closes 100 ms after the refresh starts, whenever the request
                // returns; onSuccess closes it again on page 1.
                srlRefreshLayout.finishRefresh(100);
                pageNo = 1;
                requestWithdrawList();
            }
        });

        // Requests pageNo, which onSuccess has already moved past the last page shown.
        withdrawListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestWithdrawList();
            }
        });
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh fires the refresh listener, so coming back, for example from
        // WithdrawActivity, reloads page 1 and the balance.
        srlRefreshLayout.autoRefresh();
    }

    @Override
    public void onStartLoad() {
    }

    /**
     * Sends one page request for the current user. The page size of 10 matches the short-page
     * check in onSuccess.
     */
    public void requestWithdrawList(){
        if(getWithdrawListPresenter==null){
            getWithdrawListPresenter = new GetWithdrawListPresenter(this);
        }
        if(withdrawListRequestBean==null){
            withdrawListRequestBean = new WithdrawListRequestBean();
        }
        withdrawListRequestBean.setId(getUserId_2());
        withdrawListRequestBean.setPageNumber(pageNo+"");
        withdrawListRequestBean.setPageSize("10");
        getWithdrawListPresenter.setRequestBean(withdrawListRequestBean);
        getWithdrawListPresenter.setViewModel(this);
        getWithdrawListPresenter.start();
    }


    @OnClick({R.id.header_left_btn,R.id.tv_immediate_withdraw,R.id.ll_freeze_list})
    public void onViewClicked(View view) {
        Intent intent = null;
        if (view.getId() == R.id.header_left_btn) {
            //返回
            this.finish();
        } else if (view.getId() == R.id.tv_immediate_withdraw) {
            //立即提现
            int roleType = SharePrefUtils.getUserRoleType();
            // The role type comes from shared preferences. Any value other than 1 shows a toast
            // and opens nothing.
            if(roleType!= 1){
                RxToast.normal("您没有提现权限!");
                return;
            }
            intent = new Intent(this, WithdrawActivity.class);
            // Extras are added only once a wallet has loaded: "oldMoney" carries the balance
            // string, and "obj" carries the record when one exists.
            if(myWallet!=null){
                Bundle extraBundle = new Bundle();
                extraBundle.putString("oldMoney",myWallet.getBalance());
                if(record!=null){
                    extraBundle.putSerializable("obj",record);
                }
                intent.putExtras(extraBundle);
            }
        } else if (view.getId() == R.id.ll_freeze_list) {
            intent = new Intent(this, MyFreezeMoneyActivity.class);
        }
        // The back branch leaves intent null, so only the withdraw and freeze-list branches start
        // an activity.
        if (intent != null) {
            this.startActivity(intent);
        }
    }

    @Override
    public void onSuccess(WithdrawListBean response) {
        showSuccess();
        // Page 1 clears the old rows, so the append below rebuilds the list from scratch; later
        // pages keep them and append.
        if(pageNo==1){
            withdrawListAdapter.getData().clear();
            withdrawListAdapter.notifyDataSetChanged();
            srlRefreshLayout.finishRefresh();
        }else{
            showSuccess();
            withdrawListAdapter.loadMoreComplete();
        }
        if(response!=null){
            myWallet = response.getWallet();
            record = response.getRecord();
            if(myWallet!=null) {
                updateWalletInfo(myWallet);
            }
            List<WithdrawListBean.WithdrawItem> withdrawListBeans = response.getList();
            totalRecordCount = response.getCount();
            if(withdrawListBeans!=null&&withdrawListBeans.size()>0) {
                withdrawListAdapter.getData().addAll(withdrawListBeans);
                withdrawListAdapter.notifyDataSetChanged();
                // Fewer than 10 items marks the last page: 14 records arrive as 10 then 4, and the
                // second response ends load-more.
                if(withdrawListBeans.size()<10){
                    withdrawListAdapter.loadMoreEnd();
                }
                // Advances only after a non-empty page. An empty response ends load-more.
                pageNo++;
            }else{
                withdrawListAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onFailed(boolean isNetworkError, String mMessage) {
        RxToast.error(mMessage);
        showSuccess();
        // On page 1 nothing is reset here, because the 100 ms timer already closed the refresh
        // spinner. Later pages mark load-more failed and keep pageNo, so a retry asks for the same
        // page.
        if(pageNo>1){
            withdrawListAdapter.loadMoreFail();
        }
    }


    /**
     * Writes the total balance as sent and the locked amount with a yuan suffix; the available
     * balance is not shown on this screen.
     */
    private void updateWalletInfo(WithdrawListBean.Wallet myWallet) {
        if(myWallet!=null){
            tv_total_balance.setText(myWallet.getTotalBalance());
            tv_freeze_money.setText(myWallet.getTotalLockMoney()+"元");
        }
    }


    public void buildTestData() {
        for(int i=0;i<10;i++){
        }
    }
}
