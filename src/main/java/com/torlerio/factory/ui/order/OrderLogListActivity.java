/*
 * Shows a paged log of actions for one order, whose id and number arrive as extras in the
 * launching intent. initView sets up the list, the pull-to-refresh header and the load-more
 * footer, but sends no request itself; the automatic refresh in onResume makes the first load.
 * Refresh and load-more both call requestOrderLogList, which fills one reused request bean and
 * starts the presenter. The presenter answers through onSuccess or onFailed. pageNo is the shared
 * cursor between these steps: refresh sets it to 1, and each page that onSuccess appends moves it
 * forward so the next load-more asks for the following page.
 */
package com.torlerio.factory.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.MyFreezeMoneyActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.WithdrawActivity;
import com.torlerio.factory.adapter.OrderLogListAdapter;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.GetOrderLogListRequestBean;
import com.torlerio.factory.data.bean.OrderLogListResponseBean;
import com.torlerio.factory.data.bean.WithdrawListBean;
import com.torlerio.factory.presenter.GetOrderLogListPresenter;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class OrderLogListActivity extends BaseActivity implements GetOrderLogListPresenter.ViewModel {

    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;

    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;


    /**
     * The presenter and the request bean are created on the first request and reused for every
     * later page.
     */
    private GetOrderLogListPresenter getOrderLogListPresenter;
    private GetOrderLogListRequestBean orderLogListRequestBean;
    private OrderLogListAdapter orderLogListAdapter;
    private List<OrderLogListResponseBean.OrderLog> orderLogList;
    private int totalRecordCount;

    /**
     * The 1-based page number the next request will ask for. It is reset to 1 on refresh and
     * incremented in onSuccess after a non-null page arrives.
     */
    private int pageNo = 1;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.back)
    ImageView back;
    private String orderId;
    private String orderNumber;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_order_list_log;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        tv_title.setText("订单日志");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();
        // Both extras are read once here and sent with every later request; a missing order number
        // makes the header read "订单号null" through string concatenation.
        orderId = intent.getStringExtra(PreferenceConstants.KEY_ORDER_ID);
        orderNumber = intent.getStringExtra(PreferenceConstants.KEY_ORDER_NUMBER);
        tv_order_number.setText("订单号" + orderNumber);

        orderLogList = new ArrayList<>();
        orderLogListAdapter = new OrderLogListAdapter(this, R.layout.item_rcv_order_log_list, orderLogList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rcy_list.setLayoutManager(linearLayoutManager);

        RecyclerViewDecoration recyclerViewDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(1));
        rcy_list.addItemDecoration(recyclerViewDecoration);
        rcy_list.setAdapter(orderLogListAdapter);

        //1.初始化 加载管理
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        showLoading();
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header is told to close after 100 ms straight away, so it does not wait for
                // the response.
                srlRefreshLayout.finishRefresh(100);
                // While a load-more is pending, the refresh is ignored, so pageNo is not reset
                // under a next-page response that is still on its way.
                if (orderLogListAdapter.isLoading()) {
                    return;
                }
                pageNo = 1;
                requestOrderLogList();
            }
        });

        orderLogListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No reset here: the request uses the pageNo that the last onSuccess already
                // advanced.
                requestOrderLogList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so returning to this screen reloads the log
        // from page 1 through the refresh listener.
        srlRefreshLayout.autoRefresh();
    }

    public void requestOrderLogList() {
        if (getOrderLogListPresenter == null) {
            getOrderLogListPresenter = new GetOrderLogListPresenter(this);
        }

        if (orderLogListRequestBean == null) {
            orderLogListRequestBean = new GetOrderLogListRequestBean();
        }
        orderLogListRequestBean.setOrderId(orderId);
        // The sent type is the stored user role type plus 2, as a string; for example, role type 1
        // sends "3".
        orderLogListRequestBean.setOperType("" + (SharePrefUtils.getUserRoleType() + 2));//log的type时staff-2

        orderLogListRequestBean.setPageNumber("" + pageNo);
        // The page size of 10 must match the 10 in onSuccess, which marks the last page when fewer
        // rows arrive.
        orderLogListRequestBean.setPageSize("" + 10);

        getOrderLogListPresenter.setRequestBean(orderLogListRequestBean);
        // The view model is set before each start so that the response comes back to this
        // activity.
        getOrderLogListPresenter.setViewModel(this);
        getOrderLogListPresenter.start();
    }


    @Override
    public void onStartLoad() {

    }

    @OnClick({})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.header_left_btn://返回
                finish();
                break;
            case R.id.tv_immediate_withdraw:
                intent = new Intent(this, WithdrawActivity.class);
                if (myWallet != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("oldMoney", myWallet.getBalance());
                    if (record != null) {
                        bundle.putSerializable("obj", record);
                    }
                    intent.putExtras(bundle);
                }
                break;
            case R.id.ll_freeze_list:
                intent = new Intent(this, MyFreezeMoneyActivity.class);

                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    private WithdrawListBean.Wallet myWallet;
    private WithdrawListBean.Record record;


    private void updateWalletInfo(WithdrawListBean.Wallet wallet) {
    }


    @Override
    public void onSuccess(OrderLogListResponseBean orderLogListResponseBean) {
        showSuccess();

        // pageNo is not yet incremented for this response, so 1 here means a first-page answer,
        // and it replaces the old rows.
        if (pageNo == 1) {
            //说明是第一页，清空原来的旧数据
            orderLogListAdapter.loadMoreComplete();
            orderLogListAdapter.getData().clear();
            srlRefreshLayout.finishRefresh();
        } else {
            showSuccess();
            orderLogListAdapter.loadMoreComplete();
        }
        if (orderLogListResponseBean != null) {
            List<OrderLogListResponseBean.OrderLog> pageList = orderLogListResponseBean.getList();
            totalRecordCount = orderLogListResponseBean.getCount();
            if (pageList != null) {
                orderLogListAdapter.getData().addAll(pageList);
                orderLogListAdapter.notifyDataSetChanged();
                // A short page ends load-more. With 23 entries, the pages hold 10, 10 and 3 rows,
                // and the third one calls loadMoreEnd. An empty but non-null page also counts as
                // short.
                if (pageList.size() < 10) {
                    orderLogListAdapter.loadMoreEnd();
                }
                // The cursor advances only when a list came back; a null body or a null list
                // leaves the same page to be asked again.
                pageNo++;
            }
        }
    }

    @Override
    public void onFailed(boolean isNetError, String message) {
        RxToast.error(message);
        showSuccess();
        // A failed first page only shows the toast. A failed later page marks load-more as failed
        // and keeps pageNo, so a retry asks for the same page.
        if (pageNo > 1) {
            orderLogListAdapter.loadMoreFail();
        }
    }

    public void buildTestData() {
        for (int i = 0; i < 10; i++) {
        }

    }
}
