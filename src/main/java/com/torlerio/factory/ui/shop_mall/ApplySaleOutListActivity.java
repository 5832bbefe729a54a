/*
 * Lets the user pick an after-sale service type for an order and submit it. initView reads the
 * order id from the launching intent and builds the rows from R.array.sale_out_array: the first
 * entry becomes a type-1 header row, and each later entry becomes a named option, with option 1
 * preselected. Tapping a selectable row moves the selection mark and sets serviceType to that
 * row's position. The submit button sends the saler id, order id and serviceType through
 * ApplySaleOutPresenter and opens the success screen when the server accepts. initPresenter also
 * sets up a GetMyCustomersPresenter whose callbacks are this activity.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.ApplySaleOutListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.CustomerResponse;
import com.torlerio.factory.data.bean.MyCustomerBean;
import com.torlerio.factory.data.bean.shop_mall.ApplySaleOutRequestBean;
import com.torlerio.factory.data.bean.shop_mall.CategoryItem;
import com.torlerio.factory.presenter.GetMyCustomersPresenter;
import com.torlerio.factory.presenter.shop_mall.ApplySaleOutPresenter;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.List;

public class ApplySaleOutListActivity extends BaseActivity implements GetMyCustomersPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    private ApplySaleOutListAdapter applySaleOutListAdapter;
    private MyCustomerBean myCustomerBean;
    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    List<CategoryItem> customerList = new ArrayList<>();

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * The row currently marked selected; serviceType holds that row's position.
     */
    private CategoryItem selectedItem;
    private String orderId;
    private int serviceType;

    @Override
    protected void initView() {
        tv_title.setText("申请售后");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (null != getIntent().getExtras()) {
            // orderId comes from the extras under KEY_COMMON_ID and stays null when the intent
            // carries no extras.
            orderId = getIntent().getExtras().getString(IntentKeyConstant.KEY_COMMON_ID);
        }

        // For example, an array of three entries gives row 0 as an unnamed header of type 1, row 1
        // named after entry 1, selected, with serviceType 1, and row 2 named after entry 2.
        String[] arr = getResources().getStringArray(R.array.sale_out_array);
        for (int i = 0; i < arr.length; i++) {
            CategoryItem t = new CategoryItem();
            if (i == 0) {
                t.setType(1);
                customerList.add(t);
            } else {
                t.setName(arr[i]);
                if (i == 1) {
                    selectedItem = t;
                    t.setSelected(true);
                    serviceType = 1;
                }
                customerList.add(t);
            }
        }
        applySaleOutListAdapter = new ApplySaleOutListAdapter(this, customerList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcy_list.setLayoutManager(linearLayoutManager);
        rcy_list.addItemDecoration(new RecyclerViewDecoration(RxImageTool.dip2px(1)));
        applySaleOutListAdapter.setOnItemChildClickListener(this);
        applySaleOutListAdapter.setOnItemClickListener(this);
        rcy_list.setAdapter(applySaleOutListAdapter);
        // The swipe layout is registered with LoadSir and kept refresh-disabled, because the rows
        // are fixed and never reloaded.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        srlRefreshLayout.setRefreshing(false);
        srlRefreshLayout.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initPresenter() {
        presenter = new GetMyCustomersPresenter(this);
        myCustomerBean = new MyCustomerBean();
        // Asks for page 1 with a page size of 100000000, for customers of type 0 of the current
        // factory.
        myCustomerBean.setPageNumber("" + 1);
        myCustomerBean.setPageSize("" + 100000000);
        myCustomerBean.setSalerId(getFactoryId());
        myCustomerBean.setType(0 + "");
        ((GetMyCustomersPresenter) presenter).setRequestBean(myCustomerBean);
        presenter.setViewModel(this);
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_apply_sale_out_list;
    }


    @Override
    public void onStartLoad() {

    }

    @Override
    public void onSuccess(CustomerResponse customerResponse) {

    }

    @Override
    public void onFailed(boolean isNoNetwork, String error) {
        showError();
    }

    @OnClick(R.id.tv_submit_bth)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_submit_bth) {
            // Submits whatever serviceType the last valid row tap left, or 1 from initView.
            requestSaleOutService(serviceType);
        } else if (view.getId() == R.id.rl_contact_import) {

        } else if (view.getId() == R.id.rl_wx_import) {

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This is a fallback for when nothing is selected yet; initView already selects row 1
        // whenever the array has at least two entries.
        if (selectedItem == null) {
            selectedItem = applySaleOutListAdapter.getData().get(position);
        }
        // Only rows of type 0 can take the selection, so tapping the type-1 header row changes
        // nothing.
        if (applySaleOutListAdapter.getData().get(position).getType() == 0) {
            selectedItem.setSelected(false);
            selectedItem = applySaleOutListAdapter.getData().get(position);
            selectedItem.setSelected(true);
            applySaleOutListAdapter.notifyDataSetChanged();
            // The header sits at position 0, so a row's position equals its index in
            // sale_out_array; for example, tapping the third row sends serviceType 2.
            serviceType = position;
        }
    }

    /**
     * Each submit builds a fresh presenter whose request holds the saler id, the order id and the
     * type, all as strings.
     */
    private void requestSaleOutService(int type) {
        ApplySaleOutPresenter presenter = new ApplySaleOutPresenter(this);
        presenter.setViewModel(new ApplySaleOutPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(ApplySaleOutListActivity.this);
            }

            @Override
            public void onSuccess(Object response) {
                DialogUtil.dimissLoading();
                Intent intent = new Intent(ApplySaleOutListActivity.this, ApplySaleOutSuccessActivity.class);
                startActivity(intent);
                // Finishing after the success screen opens means Back from there does not return
                // to this form.
                finish();
            }

            @Override
            public void onFailed(boolean isNoNetwork, String error) {
                DialogUtil.dimissLoading();
                // On failure the form stays open with its selection, so the user can submit again.
                ToastUtils.showShortToast("申请失败,请重试!");
            }
        });
        ApplySaleOutRequestBean bean = new ApplySaleOutRequestBean();
        bean.setSalerId(getFactoryId());
        bean.setOrderId(orderId + "");
        bean.setServiceType(type + "");
        presenter.setRequestBean(bean);
        presenter.start();
    }
}
