/*
 * Shows one filtered list of customers from the customer analysis screen. newInstance stores a
 * type and a date range in the arguments. initPresenter reads them, builds the request, and starts
 * the first load. init wires the RecyclerView to dataList, the same list onSuccess fills.
 * onRefreshData rebuilds the request from the arguments, so the arguments must be updated before
 * it is called. expandAlertView hides the alert header when the app bar collapses, and tapping a
 * row opens that customer's detail screen.
 */
package com.torlerio.factory.ui.my_factory.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.CustomerDetailActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.my_factory.customer.CustomerAnalysisCustomerListAdapter;
import com.torlerio.factory.data.bean.my_factory.customer.CustomerAnalysisCustomerListResponseBean;
import com.torlerio.factory.data.bean.my_factory.customer.CustomerAnalysisMainRequestBean;
import com.torlerio.factory.fragment.BaseFragment;
import com.torlerio.factory.listener.AppBarStateChangeListener;
import com.torlerio.factory.presenter.my_factory.customer.CustomerAnalysisCustomerListPresenter;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.TimeUtil;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.List;

public class CustomerAnalysisCustomerListFragment extends BaseFragment<CustomerAnalysisCustomerListPresenter.ViewModel>
        implements CustomerAnalysisCustomerListPresenter.ViewModel,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    private int pageNo = 1;
    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    @BindView(R.id.tv_list_alert)
    TextView tv_list_alert;
    @BindView(R.id.ll_list_alert)
    LinearLayout ll_list_alert;
    private CustomerAnalysisCustomerListAdapter customerAnalysisCustomerListAdapter;
    /**
     * The row last tapped, whose memId is passed to the detail screen.
     */
    private CustomerAnalysisCustomerListResponseBean.Customer selectedItem;
    private CustomerAnalysisMainRequestBean customerAnalysisMainRequestBean;
    /**
     * The adapter shares this instance, and onSuccess changes it in place; assigning a new list
     * would disconnect it from the adapter.
     */
    private List<CustomerAnalysisCustomerListResponseBean.Customer> dataList = new ArrayList<>();

    /**
     * Chooses both the filter sent in the request and the alert text shown above the list.
     */
    private int type;
    private String startDate;
    private String endDate;

    private View emptyView;

    /**
     * The keys written here are read back in initPresenter and onRefreshData. setAlertTextView
     * expects the dates in yyyy-MM-dd form.
     */
    public static CustomerAnalysisCustomerListFragment newInstance(int type, String startDate, String endDate) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);

        CustomerAnalysisCustomerListFragment fragment = new CustomerAnalysisCustomerListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int generateContentViewID() {


        return R.layout.fragment_customer_analysis_customer_list;
    }


    @Override
    protected void initPresenter() {
        // getArguments is dereferenced directly, so the fragment has to be created through
        // newInstance.
        type = getArguments().getInt("TYPE");
        startDate = getArguments().getString("startDate");
        endDate = getArguments().getString("endDate");

        presenter = new CustomerAnalysisCustomerListPresenter(getActivity());
        presenter.setViewModel(this);
        customerAnalysisMainRequestBean = new CustomerAnalysisMainRequestBean();
        customerAnalysisMainRequestBean.setFactoryId(getFactoryId());
        // Both factoryId and salerId are set to the same getFactoryId value.
        customerAnalysisMainRequestBean.setSalerId(getFactoryId());
        customerAnalysisMainRequestBean.setStartDate(startDate);
        customerAnalysisMainRequestBean.setEndDate(endDate);
        // The type is sent as text; for example, 3 becomes "3".
        customerAnalysisMainRequestBean.setType(type + "");
        ((CustomerAnalysisCustomerListPresenter) presenter).setRequestBean(customerAnalysisMainRequestBean);
        presenter.start();

            Log.d("cpt_initPresenter","cpt_initPresenter");

    }

    @Override
    protected void init() {


        rcy_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dp2px(10));
        decoration.setBottomSpace(true);

        customerAnalysisCustomerListAdapter = new CustomerAnalysisCustomerListAdapter(getActivity(), dataList);
        customerAnalysisCustomerListAdapter.setOnItemClickListener(this);
        customerAnalysisCustomerListAdapter.setOnItemChildClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rcy_list.setLayoutManager(layoutManager);
        rcy_list.addItemDecoration((decoration));
        rcy_list.setAdapter(customerAnalysisCustomerListAdapter);
        // Inflated with no parent and attached to the adapter only when a response has no rows.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null);

        setAlertTextView();


    }

    /**
     * Converts both dates from yyyy-MM-dd to a year-month-day pattern and builds the header for
     * the current type. Type 1 joins both dates with "-", type 3 uses only the end date, and type
     * 4 inserts the stored factory name. Type 0, or any type not listed, leaves the header empty.
     */
    public void setAlertTextView() {
        String beginFormat = TimeUtil.getSimpliedFormatStringToString(this.startDate, "yyyy-MM-dd", "yyyy年MM月dd日");
        String endFormat = TimeUtil.getSimpliedFormatStringToString(this.endDate, "yyyy-MM-dd", "yyyy年MM月dd日");

        String alertStr = "";

        switch (type) {
            case 0:
                break;
            case 1:
                alertStr = beginFormat + "-" + endFormat + "新增的客户";
                break;
            case 2:
                alertStr = "当前订单未付款、信用未还款的客户";
                break;
            case 3:
                alertStr = "截至" + endFormat + "，超过15天未下单的客户";
                break;
            case 4:
                alertStr = "当前未注册使用" + SharePrefUtils.getFactoryInfo().getFactory().getFactoryName() + "App的客户";
                break;
        }

        tv_list_alert.setText(alertStr);
    }

    @Override
    public void onSuccess(CustomerAnalysisCustomerListResponseBean customerListResponseBean) {
        // The content state is shown before the rows are checked, so an empty result still
        // replaces the loading view.
        showSuccess();
        // The rows are replaced by the response's rows. A null or empty list empties them and
        // shows the empty view.
        if (customerListResponseBean.getList() != null && customerListResponseBean.getList().size() > 0) {
            dataList.clear();
            dataList.addAll(customerListResponseBean.getList());
            customerAnalysisCustomerListAdapter.notifyDataSetChanged();
        } else {
            dataList.clear();
            customerAnalysisCustomerListAdapter.notifyDataSetChanged();
            // The empty view is attached only when a response has no rows.
            customerAnalysisCustomerListAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onFailed(boolean isReLogin, String message) {

        // The message and the isReLogin flag are ignored; only the error state is shown.
        showError();
    }

    @Override
    protected void reLoad() {
        // Retries with the request bean that was set last.
        presenter.start();


            Log.d("cpt_reLoad","cpt_reLoad");

    }

    @Override
    public void onStartLoad() {

    }

    public void onRefreshData() {
        if (presenter == null) return; // page not created yet: its initPresenter loads with the new arguments
        // The arguments are read again, so the caller must write the new type and dates into them
        // first. A new request bean replaces the old one, and the header text is rebuilt after the
        // load starts.
        type = getArguments().getInt("TYPE");
        startDate = getArguments().getString("startDate");
        endDate = getArguments().getString("endDate");
        customerAnalysisMainRequestBean = new CustomerAnalysisMainRequestBean();
        customerAnalysisMainRequestBean.setFactoryId(getFactoryId());
        customerAnalysisMainRequestBean.setSalerId(getFactoryId());
        customerAnalysisMainRequestBean.setStartDate(startDate);
        customerAnalysisMainRequestBean.setEndDate(endDate);
        customerAnalysisMainRequestBean.setType(type + "");
        ((CustomerAnalysisCustomerListPresenter) presenter).setRequestBean(customerAnalysisMainRequestBean);
        presenter.start();
        setAlertTextView();

    }

    public void expandAlertView(AppBarStateChangeListener.State state) {
        // Only COLLAPSED hides the header; every other state shows it.
        if (state == AppBarStateChangeListener.State.COLLAPSED) {
            ll_list_alert.setVisibility(View.GONE);
        } else {
            ll_list_alert.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data, which is dataList; the row's memId is sent
        // under "USER_ID".
        selectedItem = customerAnalysisCustomerListAdapter.getData().get(position);
        Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
        intent.putExtra("USER_ID", selectedItem.getMemId());
        startActivity(intent);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
        }
    }

}
