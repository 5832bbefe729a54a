/*
 * Shows a factory's customer list with pull-to-refresh and local sorting by credit, order time or
 * order amount, plus shortcuts to search, add or import customers and manage tags. Every onResume
 * builds a fresh CustomerManagePresenter and a request that carries the current sort choice, and
 * the presenter reports back through onSuccess or onFailed. onSuccess keeps the response, gives
 * each item a numeric credit, then sorts and refills the adapter. A tap on a sort header later
 * re-sorts that stored response in place without a new request. The two condition indexes are
 * shared state that links the header icons, the local sort and the next request.
 */
package com.torlerio.factory.ui.my_factory;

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
import com.torlerio.factory.CustomerDetailActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.my_factory.CustomerManageListAdapter;
import com.torlerio.factory.data.bean.OrderListRequestBean;
import com.torlerio.factory.data.bean.my_factory.CustomerManageListItem;
import com.torlerio.factory.data.bean.my_factory.CustomerManageRequestBean;
import com.torlerio.factory.data.bean.my_factory.CustomerManageResponseBean;
import com.torlerio.factory.fragment.BaseFragment;
import com.torlerio.factory.presenter.my_factory.CustomerManagePresenter;
import com.torlerio.factory.ui.my_factory.customer.AddImportCustomerActivity;
import com.torlerio.factory.ui.my_factory.customer.CustomerTagsActivity;
import com.torlerio.factory.ui.my_factory.customer.SearchCustomerActivity;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.torlerio.factory.view.popup.CustomerManagerMorePopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.List;

public class CustomerManageFragment extends BaseFragment<CustomerManagePresenter.ViewModel> implements CustomerManagePresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rcy_travel_order_list)
    RecyclerView rcyList;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.tv_condition_credit)
    TextView tv_condition_credit;
    @BindView(R.id.tv_condition_order)
    TextView tv_condition_order;
    @BindView(R.id.tv_condition_money)
    TextView tv_condition_money;
    @BindView(R.id.iv_condition_credit)
    ImageView iv_condition_credit;
    @BindView(R.id.iv_condition_order)
    ImageView iv_condition_order;
    @BindView(R.id.iv_condition_money)
    ImageView iv_condition_money;
    private String TAG = this.getClass().getSimpleName();
    private List<CustomerManageListItem> dataList = new ArrayList<>();
    private int pageNo = 1;
    /**
     * Index into conditionOneArr: 0 is credit, 1 orderTime, 2 orderAmount. It starts at 0.
     */
    private int conditionOneIndex;//顺序index
    /**
     * Index into conditionTwoArr: 0 is desc and 1 is asc. It starts at 0 and resets to 0 whenever
     * a different field is chosen.
     */
    private int conditionTwoIndex;//顺序index

    /**
     * Arrow icon of the header currently sorted on; it stays null until the first header tap, so
     * changeRightIcon supplies a default.
     */
    private ImageView selectedImageView;

    private OrderListRequestBean orderListRequestBean;
    private LinearLayoutManager linearLayoutManager;
    private CustomerManageListAdapter orderAdapter;
    private View footerView;
    private TextView tv_footer;
    private CustomerManageRequestBean requestBean;
    /**
     * Last successful response, kept so header taps can re-sort without a network call.
     */
    private CustomerManageResponseBean responseBean;
    /**
     * Created on first use in showOrderMore and reused after that.
     */
    private CustomerManagerMorePopWindow morePopWindow;
    /**
     * Both arrays are indexed by the condition fields. Their strings go into the request and into
     * sortList, so their order must match the header tags and the switch in changeRightIcon.
     */
    private String[] conditionOneArr = {"credit", "orderTime", "orderAmount"};
    private String[] conditionTwoArr = {"desc", "asc"};

    /**
     * Stores position in the arguments under the key TYPE.
     */
    public static CustomerManageFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("TYPE", position);
        CustomerManageFragment fragment = new CustomerManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_customer_manage;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen returns, so changes made in the detail, search, add or tag
        // screens appear.
        requestCustomerUserData();
    }

    @Override
    protected void init() {

        tv_title.setText("客户管理");
        iv_more.setVisibility(View.VISIBLE);
        iv_more.setImageResource(R.mipmap.icon_customer_manage_more);

        // The footer shows the customer count; it is attached in onSuccess, not here.
        footerView = View.inflate(getActivity(), R.layout.item_rcv_customer_manage_header, null);
        tv_footer = footerView.findViewById(R.id.tv_footer);

        swipeLayout.setEnableRefresh(true);//启用刷新
        // Load-more stays off, so only refresh and resume fetch data, and onFailed does not use
        // its loadMore flag.
        swipeLayout.setEnableLoadMore(false);//禁用加载更多
        linearLayoutManager = new LinearLayoutManager(getActivity());
        //优化RecyclerView
        rcyList.setHasFixedSize(true);
        rcyList.setNestedScrollingEnabled(false);
        //添加分割线
        RecyclerViewDecoration itemDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(0));
        itemDecoration.setBottomSpace(true);
        rcyList.addItemDecoration(itemDecoration);
        //绑定
        orderAdapter = new CustomerManageListAdapter(getActivity(), dataList);
        orderAdapter.setOnItemClickListener(this);
        orderAdapter.setOnItemChildClickListener(this);
        rcyList.setLayoutManager(linearLayoutManager);
        rcyList.setAdapter(orderAdapter);
        //刷新
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reuses the presenter and request built by the latest
                // requestCustomerUserData, so it sends the sort that was current then; onSuccess
                // re-sorts with the current indexes anyway.
                presenter.start();
            }
        });
    }

    @Override
    public void onStartLoad() {

    }

    @Override
    public void onSuccess(CustomerManageResponseBean responseBean) {
        // The refresh spinner is stopped first so it ends even when the response or its list is
        // null.
        swipeLayout.finishRefresh();
        if (responseBean != null) {
            this.responseBean = responseBean;
            if (responseBean.getList() != null) {
                // Clearing before the refill makes a repeated success replace the rows instead of
                // appending them.
                orderAdapter.getData().clear();
                for (int i = 0; i < this.responseBean.getList().size(); i++) {
                    CustomerManageListItem listItem = this.responseBean.getList().get(i);
                    // Turns credit text into a number: the first literal gets -100, the second
                    // -50, and any other value must be numeric text because it goes through
                    // Double.parseDouble, e.g. "1200.5" gives 1200.5.
                    if ("未注册".equals(listItem.getCredit()))
                        listItem.setCompareCreditNum(-100);
                    else if ("未授信".equals(listItem.getCredit()))
                        listItem.setCompareCreditNum(-50);
                    else
                        listItem.setCompareCreditNum(Double.parseDouble(listItem.getCredit()));
                }
                // Sorts with the current field and direction; for example, indexes 1 and 0 give
                // sortList("orderTime", "desc").
                this.responseBean.sortList(conditionOneArr[conditionOneIndex], conditionTwoArr[conditionTwoIndex]);
                orderAdapter.getData().addAll(this.responseBean.getList());
                orderAdapter.notifyDataSetChanged();
                // Counts adapter rows after the refill, so 12 items show 共12位客户.
                tv_footer.setText("共" + orderAdapter.getData().size() + "位客户");
            }
        }
        // The footer is attached even when the response is null, though its text then stays at its
        // earlier value.
        orderAdapter.setFooterView(footerView);
    }

    @Override
    public void onFailed(boolean loadMore, String msg) {
        swipeLayout.finishRefresh();
        showError();
    }

    @Override
    protected void reLoad() {
        // reLoad goes through onLazyLoad, which here only calls the base implementation; the
        // customer request itself is issued from onResume.
        onLazyLoad();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter data directly, and the item's memId is passed as the
        // USER_ID extra.
        CustomerManageListItem manageListItem = orderAdapter.getData().get(position);
        Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
        intent.putExtra("USER_ID", manageListItem.getMemId());
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.back, R.id.iv_more, R.id.ll_search_customer, R.id.ll_condition_credit, R.id.ll_condition_order, R.id.ll_condition_money})
    public void onViewClicked(View view) {
        // Only the search branch sets an intent; it is started after the branch chain.
        Intent intent = null;
        if (view.getId() == R.id.back) {
            if (getActivity() != null)
                getActivity().finish();
        } else if (view.getId() == R.id.iv_more) {
            showOrderMore();
        } else if (view.getId() == R.id.ll_search_customer) {
            intent = new Intent(getActivity(), SearchCustomerActivity.class);
        } else if (view.getId() == R.id.ll_condition_credit || view.getId() == R.id.ll_condition_order || view.getId() == R.id.ll_condition_money) {
            // The header's tag must be integer text from 0 to 2, because it becomes an index into
            // conditionOneArr.
            int currentIndex = Integer.parseInt(view.getTag().toString());
            // Tapping the same header flips the direction; tapping another switches field and
            // resets to desc. Example: from credit desc, a credit tap gives credit asc, then an
            // order tap gives orderTime desc.
            if (currentIndex == conditionOneIndex) {//相同就更改升序或降序
                conditionTwoIndex = conditionTwoIndex == 0 ? 1 : 0;
            } else {
                conditionOneIndex = currentIndex;
                conditionTwoIndex = 0;
            }
            changeRightIcon();
            //进行排序
            if (responseBean != null && responseBean.getList() != null) {
                responseBean.sortList(conditionOneArr[conditionOneIndex], conditionTwoArr[conditionTwoIndex]);
                orderAdapter.getData().clear();
                orderAdapter.getData().addAll(responseBean.getList());
                orderAdapter.notifyDataSetChanged();
            }
        }
        if (intent != null)
            startActivity(intent);
    }

    private void changeRightIcon() {
        // On the first call there is no previous selection, so the credit header stands in as the
        // one to reset.
        if (selectedImageView == null)
            selectedImageView = iv_condition_credit;
        // The old header's arrow goes back to neutral before the new one is chosen, so only one
        // header shows a direction.
        selectedImageView.setImageResource(R.mipmap.icon_customer_manager_sort_arrow);
        switch (conditionOneIndex) {
            case 0:
                selectedImageView = iv_condition_credit;
                break;
            case 1:
                selectedImageView = iv_condition_order;
                break;
            case 2:
                selectedImageView = iv_condition_money;
                break;
        }
        // Direction 0 (desc) shows the _up icon and 1 (asc) the _down icon.
        if (conditionTwoIndex == 0)
            selectedImageView.setImageResource(R.mipmap.icon_customer_manager_sort_arrow_up);
        else
            selectedImageView.setImageResource(R.mipmap.icon_customer_manager_sort_arrow_down);
    }

    private void showOrderMore() {
        if (morePopWindow == null) {
            morePopWindow = new CustomerManagerMorePopWindow(getActivity());
            morePopWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is dismissed before either activity starts; any other view ID only
                    // closes it.
                    morePopWindow.dismiss();
                    if (view.getId() == R.id.ll_add_customer) {
                        startActivity(new Intent(getActivity(), AddImportCustomerActivity.class));
                    } else if (view.getId() == R.id.ll_set_flag) {
                        startActivity(new Intent(getActivity(), CustomerTagsActivity.class));
                    }
                }
            });
        }
        morePopWindow.showAtBottom(iv_more);
    }

    public void requestCustomerUserData() {
        initLoadSir("暂无客户数据", -1);
        // Each call replaces the previous presenter; setViewModel links the new one back to this
        // fragment for onSuccess and onFailed.
        presenter = new CustomerManagePresenter(getActivity());
        presenter.setViewModel(this);
        requestBean = new CustomerManageRequestBean();
        // The factory ID is sent as the saler ID, and the sort field and style come from the
        // current indexes, e.g. "credit" and "desc" on first load.
        requestBean.setSalerId(getFactoryId());
        requestBean.setSortField(conditionOneArr[conditionOneIndex]);
        requestBean.setSortStyle(conditionTwoArr[conditionTwoIndex]);
        ((CustomerManagePresenter) presenter).setRequestBean(requestBean);
        presenter.start();
    }


}
