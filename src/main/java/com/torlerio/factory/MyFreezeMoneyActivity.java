/*
 * Shows a paged list of frozen-money records with a wallet summary above it, loading pages of ten
 * through GetFreezeListPresenter into a RecyclerView. Pull-to-refresh, which every onResume
 * triggers, resets pageNo to 1. The adapter's load-more requests whatever pageNo currently holds.
 * The presenter reports back through onSuccess and onFailed, which end whichever of the two was
 * running. pageNo is the shared state: onSuccess clears the list when it is 1 and advances it
 * after each non-empty page. Tapping a record of type 1 opens an order detail screen.
 */
package com.torlerio.factory;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.adapter.FreezeMoneyListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.GetFreezeListBean;
import com.torlerio.factory.data.bean.GetFreezeRequestBean;
import com.torlerio.factory.presenter.GetFreezeListPresenter;
import com.torlerio.factory.ui.order.OrderFuCaiDetailActivity;
import com.torlerio.factory.utils.OrderUtil;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class MyFreezeMoneyActivity extends BaseActivity implements GetFreezeListPresenter.ViewModel,BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    @BindView(R.id.tv_total_freeze)
    TextView tv_total_freeze;
    @BindView(R.id.tv_freeza_money)
    TextView tv_freeza_money;
    @BindView(R.id.tv_avaiable_balance)
    TextView tv_avaiable_balance;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private List<GetFreezeListBean.LockMoneyItem> freezeMoneyList;
    private FreezeMoneyListAdapter freezeListAdapter;
    @BindView(R.id.rcy_withdraw_list)
    RecyclerView rcvWithdrawList;
    /**
     * Next page to request, starting at 1; refresh sets it back to 1 and onSuccess advances it.
     */
    private int pageNo = 1;
    /**
     * Created on the first request and reused; each request overwrites every field it sends.
     */
    private GetFreezeRequestBean requestBean;
    private GetFreezeListPresenter getFreezeListPresenter;
    private GetFreezeListBean.Wallet myWallet;
    private View emptyView;
    @BindView(R.id.load_footer)
    ClassicsFooter load_footer;
    TextView tv_empty;
    /**
     * Record count reported by the server; it is stored, but the last page is detected by page
     * size, not by this count.
     */
    private int totalRecordCount;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        tv_title.setText("冻结金额记录");
        // Inflated without a parent; the adapter shows it whenever the list holds no items.
        emptyView = View.inflate(this,R.layout.layout_empty,null);
        tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("没有数据");
        freezeMoneyList = new ArrayList<>();
        // setNewData in onSuccess can replace the adapter's backing list, so items are read
        // through getData() rather than through freezeMoneyList.
        freezeListAdapter = new FreezeMoneyListAdapter(freezeMoneyList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rcvWithdrawList.setLayoutManager(linearLayoutManager);
        rcvWithdrawList.setNestedScrollingEnabled(false);
        RecyclerViewDecoration mRecyclerViewDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(15));
        mRecyclerViewDecoration.setBottomSpace(true);
        rcvWithdrawList.addItemDecoration(mRecyclerViewDecoration);
        freezeListAdapter.setEmptyView(emptyView);
        freezeListAdapter.setOnItemClickListener(this);
        rcvWithdrawList.setAdapter(freezeListAdapter);
        // LoadSir wraps the refresh layout, so showLoading covers it until either callback calls
        // showSuccess.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        showLoading();
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                requestFreezeList();
            }
        });

        // Load-more fires as the list nears its end and requests pageNo, which onSuccess has
        // already moved past the last page shown.
        freezeListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestFreezeList();
            }
        },rcvWithdrawList);
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_my_freeze_money;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh fires the refresh listener set in initView, so returning to this screen
        // reloads page 1 and the wallet summary.
        srlRefreshLayout.autoRefresh();
    }

    @Override
    public void onStartLoad() {}

    /**
     * Sends one page request. The page size of 10 is also the threshold onSuccess uses to spot the
     * last page.
     */
    public void requestFreezeList(){
        if(getFreezeListPresenter==null){
            getFreezeListPresenter = new GetFreezeListPresenter(this);
        }
        if(requestBean==null){
            requestBean = new GetFreezeRequestBean();
        }
        requestBean.setMemId(getUserId_2());
        requestBean.setSalerId(getFactoryId());
        requestBean.setPageNumber(pageNo+"");
        requestBean.setPageSize("10");
        getFreezeListPresenter.setRequestBean(requestBean);
        getFreezeListPresenter.setViewModel(this);
        getFreezeListPresenter.start();
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view){
        if(view.getId()==R.id.back){
            this.finish();
        }
    }

    @Override
    public void onSuccess(GetFreezeListBean response) {
        srlRefreshLayout.finishLoadMoreWithNoMoreData();
        showSuccess();
        // On the first page the old rows are dropped before the new ones are set, so a refresh
        // never mixes stale rows with fresh ones.
        if(pageNo==1){
            freezeListAdapter.getData().clear();
            freezeListAdapter.notifyDataSetChanged();
            srlRefreshLayout.finishRefresh();
        }else{
            freezeListAdapter.loadMoreComplete();
        }
        if(response!=null){
            myWallet = response.getWallet();
            if(myWallet!=null) {
                updateWalletInfo(myWallet);
            }
            List<GetFreezeListBean.LockMoneyItem> withdrawListBeans = response.getLockMoney();
            totalRecordCount = response.getCount();
            if(withdrawListBeans!=null&&withdrawListBeans.size()>0) {
                if(pageNo==1){
                    freezeListAdapter.setNewData(withdrawListBeans);
                }else {
                    freezeListAdapter.getData().addAll(withdrawListBeans);
                }
                // A page shorter than 10 items is the last one: 23 records arrive as 10, 10 and 3,
                // and the third response ends load-more.
                if(withdrawListBeans.size()<10){
                    freezeListAdapter.loadMoreEnd();
                }
                freezeListAdapter.notifyDataSetChanged();
                // Advances only after a non-empty page, so a failed response makes the next
                // load-more ask for the same page again. An empty response ends load-more.
                pageNo++;
            }else{
                freezeListAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onFailed(boolean isNetworkError, String mMessage) {
        RxToast.error(mMessage);
        // A failed first page only closes the refresh spinner. A failed later page marks load-more
        // as failed and leaves pageNo unchanged, so a retry asks for the same page.
        if(pageNo==1){
            srlRefreshLayout.finishRefresh();
        }else{
            freezeListAdapter.loadMoreFail();
        }
        showSuccess();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only items with type 1 react to a tap. Their orderType string must parse as an integer,
        // or parseInt throws.
        GetFreezeListBean.LockMoneyItem item = freezeListAdapter.getData().get(position);
        if (item != null) {
            int type = item.getType();
            if (type == 1) {
                // orderType 1 opens OrderFuCaiDetailActivity with the order id under
                // KEY_COMMON_ID; any other value hands the order id to OrderUtil.jumpOrderDetail.
                if(Integer.parseInt(item.getOrderType()) == 1){
                    Intent intent = new Intent(this, OrderFuCaiDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(IntentKeyConstant.KEY_COMMON_ID, item.getOrderId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else{
                    OrderUtil.jumpOrderDetail(this, item.getOrderId());
                }
            }
        }
    }


    /**
     * Fills the summary views and progress bar from the wallet's string amounts. Each amount must
     * parse as a double, or parseDouble throws.
     */
    private void updateWalletInfo(GetFreezeListBean.Wallet myWallet) {
        if(myWallet!=null){
            double balance = Double.parseDouble(myWallet.getBalance());
            double totalLockMoney = Double.parseDouble(myWallet.getTotalLockMoney());
            double totalBalance = Double.parseDouble(myWallet.getTotalBalance());
            int percentDouble = 0;
            // Example: balance 30, total lock 90 and total balance 120 give 30/120 = 0.25, so
            // progress is 25. The int cast truncates, so 0.257 also shows as 25.
            if(totalBalance>0){
                // progress shows the available balance as a share of the total balance
                if(balance==0){
                    percentDouble = 0 ;
                }else if(totalLockMoney==0){
                    percentDouble = 100;
                }else{
                    double percent = balance/totalBalance;
                    percentDouble = (int)(percent*100);
                }
                progressBar.setProgress(percentDouble);
            }else{
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(100);
            }
            // The first view shows the raw locked amount; the other two add the yuan suffix.
            tv_total_freeze.setText(myWallet.getTotalLockMoney());
            tv_freeza_money.setText(myWallet.getTotalLockMoney()+"元");
            tv_avaiable_balance.setText(myWallet.getBalance()+"元");
        }
    }
    public void buildTestData() {
        for(int i=0;i<10;i++){
        }
    }
}
