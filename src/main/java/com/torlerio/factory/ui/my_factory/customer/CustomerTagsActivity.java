/*
 * Shows the customer tag list. initPresenter builds a request that carries the factory id as
 * salerId and starts CustomerTagMainPresenter, which reports back through onSuccess or onFailed.
 * Swipe-to-refresh restarts the same presenter with the same request, and onSuccess then rebuilds
 * the adapter's data. Rows of item type 0 work as group headers that expand or collapse their
 * child rows in place. Every other row opens CustomerDetailActivity for its member id, and
 * tv_right opens CustomerTagSetActivity.
 */
package com.torlerio.factory.ui.my_factory.customer;

import android.content.Intent;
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
import com.torlerio.factory.CustomerDetailActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.my_factory.customer.CustomerTagsListAdapter;
import com.torlerio.factory.data.bean.my_factory.customer.CustomerTagMainRequestBean;
import com.torlerio.factory.data.bean.my_factory.customer.CustomerTagMainResponseBean;
import com.torlerio.factory.data.bean.my_factory.customer.CustomerTagMainUserItem;
import com.torlerio.factory.presenter.my_factory.customer.CustomerTagMainPresenter;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomerTagsActivity extends BaseActivity implements CustomerTagMainPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_right)
    TextView tv_right;

    /**
     * This is passed to the adapter at construction. All later changes go through
     * customerTagsListAdapter.getData().
     */
    private List<CustomerTagMainUserItem> customerTagList;
    private CustomerTagsListAdapter customerTagsListAdapter;
    private CustomerTagMainPresenter tagMainPresenter;

    private CustomerTagMainRequestBean requestBean;

    @Override
    protected void initView() {
        tv_title.setText("客户标签");
        tv_right.setText("标签设置");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        customerTagList = new ArrayList<>();
        customerTagsListAdapter = new CustomerTagsListAdapter(this, customerTagList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcy_list.setLayoutManager(linearLayoutManager);
        RecyclerViewDecoration recyclerViewDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(1));
        rcy_list.addItemDecoration(recyclerViewDecoration);
        customerTagsListAdapter.setOnItemChildClickListener(this);
        customerTagsListAdapter.setOnItemClickListener(this);
        rcy_list.setAdapter(customerTagsListAdapter);

        // The refresh layout is registered with LoadSir, so showLoading, showSuccess and showError
        // swap what that area shows while a request runs or after it ends.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        srlRefreshLayout.setRefreshing(false);
        srlRefreshLayout.setEnabled(true);
        showLoading();
        // The listener uses tagMainPresenter, which initPresenter assigns. It reuses the request
        // built there, so a refresh asks for the same saler id again.
        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                tagMainPresenter.start();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The presenter is created once here and keeps requestBean. Every later start, including the
     * one from swipe-to-refresh, sends this same bean.
     */
    @Override
    protected void initPresenter() {  //客户标签列表申请
        tagMainPresenter = new CustomerTagMainPresenter(this);
        tagMainPresenter.setViewModel(this);
        requestBean = new CustomerTagMainRequestBean();
        requestBean.setSalerId(getFactoryId());
        tagMainPresenter.setRequestBean(requestBean);
        tagMainPresenter.start();
    }


    /**
     * Only tv_right is bound to this handler, and only the tv_right branch creates an intent. For
     * any other id intent stays null and nothing starts.
     */
    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        Intent intent = null;
        if (view.getId() == R.id.tv_right) {
            intent = new Intent(this, CustomerTagSetActivity.class);
        } else if (view.getId() == R.id.rl_contact_import) {

        } else if (view.getId() == R.id.rl_wx_import) {

        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onStartLoad() {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * The position indexes the adapter's flat list, so expanded child rows count too. For example,
     * if header A at 0 is open with two children, header B is at 3.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CustomerTagMainUserItem item = customerTagsListAdapter.getData().get(position);
        if (item.getItemType() == 0) { //展开标签列表的标志
            if (item.isOpen()) {
                // Collapsing removes the header's children by equality from the whole list, not
                // only from the rows right after the header.
                customerTagsListAdapter.getData().removeAll(item.getChildList());
                item.setOpen(false);
            } else {
                // Expanding inserts the children just after the header. With header at position 2
                // and children c1 and c2, they land at 3 and 4 and later rows shift down by two.
                customerTagsListAdapter.getData().addAll(position + 1, item.getChildList());
                item.setOpen(true);
            }
            customerTagsListAdapter.notifyDataSetChanged();
        } else {  //进入客户详情
            Intent intent = new Intent(this, CustomerDetailActivity.class);
            intent.putExtra("USER_ID", item.getMemId());
            startActivity(intent);
        }
    }

    @Override
    public void onSuccess(CustomerTagMainResponseBean responseBean) {
        showSuccess();
        srlRefreshLayout.setRefreshing(false);
        // A null response leaves the list as it was. An empty or null allList clears it and shows
        // an empty list.
        if (responseBean != null) {
            customerTagsListAdapter.getData().clear();
            List<CustomerTagMainUserItem> data = responseBean.getAllList();
            //最后一项不参与排序,放到list最后
            if (data != null && data.size() > 0) {
                // The last item is held aside while the rest are sorted by their natural order,
                // then added back at the end. For example, [C, A, B, D] becomes [A, B, C] plus D,
                // giving [A, B, C, D]. The sort modifies the list returned by getAllList.
                CustomerTagMainUserItem defaultData = data.get(data.size() - 1);
                data.remove(data.size() - 1);
                Collections.sort(data);
                data.add(defaultData);
                customerTagsListAdapter.getData().addAll(data);
            }
            customerTagsListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The refresh spinner is stopped on both success and failure, so a failed pull does not leave
     * it spinning.
     */
    @Override
    public void onFailed(boolean isFactoryError, String errorString) {
        showError();
        srlRefreshLayout.setRefreshing(false);
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_customer_tags;
    }

}
