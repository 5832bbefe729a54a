/*
 * Lists the current factory's customer tags in sorted order and lets the user open a tag for
 * editing or start adding a new one. initPresenter prepares a request keyed by salerId. onResume
 * restarts the load each time the screen returns, so changes made on the edit screen show up.
 * onSuccess replaces the adapter's rows with the sorted response. The add-tag row opens
 * SelectCustomerActivity in select mode.
 */
package com.torlerio.factory.ui.my_factory.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.my_factory.customer.CustomerTagSetListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.my_factory.customer.GetCustomerTagRequestBean;
import com.torlerio.factory.data.bean.my_factory.customer.GetCustomerTagResponseBean;
import com.torlerio.factory.presenter.my_factory.customer.GetCustomerTagPresenter;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomerTagSetActivity extends BaseActivity implements GetCustomerTagPresenter.ViewModel,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    private GetCustomerTagRequestBean requestBean;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.back)
    ImageView back;
    /**
     * The adapter's backing list; onSuccess changes it through getData.
     */
    private List<GetCustomerTagResponseBean.CustomerTag> customerTagList;
    private CustomerTagSetListAdapter customerTagSetListAdapter;
    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    private GetCustomerTagResponseBean.CustomerTag selectedDataBean;


    @Override
    protected void initView() {
        tv_title.setText("客户标签");
        // The right button is hidden and has no text, though onViewClicked still handles it.
        tv_right.setText("");
        tv_right.setVisibility(View.INVISIBLE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        customerTagList = new ArrayList<>();
        customerTagSetListAdapter = new CustomerTagSetListAdapter(customerTagList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcy_list.setLayoutManager(layoutManager);

        // Item spacing of 1dp, converted to pixels.
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dip2px(1));

        rcy_list.addItemDecoration(decoration);
        customerTagSetListAdapter.setOnItemChildClickListener(this);
        customerTagSetListAdapter.setOnItemClickListener(this);
        rcy_list.setAdapter(customerTagSetListAdapter);

        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        srlRefreshLayout.setRefreshing(false);
        srlRefreshLayout.setEnabled(false);

        // The loading state stays up until onSuccess or onFailed replaces it; the request itself
        // starts in onResume.
        showLoading();

    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_customer_tag_set;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the activity comes to the foreground, including on return from
        // SaveEditCustomerTagActivity.
        presenter.start();
    }

    @Override
    protected void initPresenter() {
        presenter = new GetCustomerTagPresenter(this);
        presenter.setViewModel(this);

        requestBean = new GetCustomerTagRequestBean();

        // salerId is the only field set on the request, taken from getFactoryId.
        requestBean.setSalerId(getFactoryId());

        ((GetCustomerTagPresenter) presenter).setRequestBean(requestBean);



    }



    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @OnClick({R.id.tv_right, R.id.ll_add_tag})
    public void onViewClicked(View view) {
        Intent intent = null;
        if (view.getId() == R.id.tv_right) {
            // The right button opens another instance of this same activity.
            intent = new Intent(this, CustomerTagSetActivity.class);

        } else if (view.getId() == R.id.ll_add_tag) {
            intent = new Intent(this, SelectCustomerActivity.class);
            intent.putExtra(IntentKeyConstant.KEY_PAGE_TYPE, SelectCustomerActivity.PAGE_TYPE_SELECT);
        }

        if (intent != null) {

            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped tag is sent as a Serializable under KEY_OBJECT_TWO, together with page type
        // 1.
        selectedDataBean = customerTagSetListAdapter.getData().get(position);

        Intent intent = new Intent(this, SaveEditCustomerTagActivity.class);
        Bundle mBundle = new Bundle();

        intent.putExtra(IntentKeyConstant.KEY_PAGE_TYPE, 1);
        mBundle.putSerializable(IntentKeyConstant.KEY_OBJECT_TWO, selectedDataBean);
        // putExtras merges the bundle into the intent's extras, so both the page type and the tag
        // arrive.
        intent.putExtras(mBundle);


        startActivity(intent);
    }

    @Override
    public void onSuccess(GetCustomerTagResponseBean getCustomerTagResponseBean) {
        showSuccess();
        // A null response or a null list leaves the current rows as they are; an empty list clears
        // them.
        if (getCustomerTagResponseBean != null) {
            if (getCustomerTagResponseBean.getList() != null) {
                customerTagSetListAdapter.getData().clear();
                List<GetCustomerTagResponseBean.CustomerTag> listsList = getCustomerTagResponseBean.getList();
                // Sorts the response's list in place using CustomerTag's natural order, so
                // CustomerTag must be Comparable.
                Collections.sort(listsList);

                customerTagSetListAdapter.getData().addAll(listsList);
                customerTagSetListAdapter.notifyDataSetChanged();

            }
        }

    }

    @Override
    public void onFailed(boolean isReLogin, String message) {
        // Shows the error state; the message and the isReLogin flag are ignored.
        showError();
    }

    @Override
    public void onStartLoad() {

    }

}
