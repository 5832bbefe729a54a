/*
 * Shows the permission settings screen as a list of two rows: the shipper count and the
 * order-taker count, both fetched through GetPermissionListPresenter. initView builds the adapter,
 * the list and the LoadSir wrapper once. onResume then calls requestPermissioinList each time the
 * screen comes back; that method fills a reused request bean with the factory and user ids and
 * starts the presenter. The presenter reports back through onSuccess or onFailed, and onSuccess
 * replaces the adapter data with the two rows. Tapping a row opens PermissionUserListActivity with
 * the row position as the page type, so row order decides which user list opens.
 */
package com.torlerio.factory.ui.permission;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.permission_set.PermissionSetListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.DataBean;
import com.torlerio.factory.data.bean.event.UpdateOrderEvent;
import com.torlerio.factory.data.bean.permission_set.GetPermissionRequestBean;
import com.torlerio.factory.data.bean.permission_set.GetPermissionResponseBean;
import com.torlerio.factory.data.bean.permission_set.PermissionSetListItem;
import com.torlerio.factory.listener.OnItemEnterOrExitVisibleHelper;
import com.torlerio.factory.presenter.permission_set.GetPermissionListPresenter;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PermissionSetActivity extends BaseActivity implements GetPermissionListPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Created on the first request and reused after that; its ids are rewritten before every
     * request.
     */
    private GetPermissionRequestBean getPermissionRequestBean;

    /**
     * Created on the first requestPermissioinList call and kept for the activity's life, so
     * repeated resumes reuse one presenter.
     */
    private GetPermissionListPresenter getPermissionListPresenter;


    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    private PermissionSetListAdapter listAdapter;
    /**
     * Handed to the adapter in initView; onSuccess then works through listAdapter.getData().
     */
    private List permissionList;


    private int pageNo = 1;
    private int totalRecordCount;

    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;

    @BindView(R.id.tv_title)
    TextView tv_title;


    @BindView(R.id.back)
    ImageView back;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_permission_set;
    }

    @Override
    protected void initPresenter() {
    }

    /**
     * 初始化View的代码写在这个方法中
     */
    @Override
    protected void initView() {

        tv_title.setText("权限设置");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PermissionSetActivity.this.finish();


            }
        });

        permissionList = new ArrayList<>();


        listAdapter = new PermissionSetListAdapter(permissionList, 0);
        listAdapter.setShowLine(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcy_list.setLayoutManager(linearLayoutManager);


        OnItemEnterOrExitVisibleHelper onItemEnterOrExitVisibleHelper = new OnItemEnterOrExitVisibleHelper();
        onItemEnterOrExitVisibleHelper.setRecyclerScrollListener(rcy_list);


        //设置分割线
        RecyclerViewDecoration itemDecoration = new RecyclerViewDecoration(
                RxImageTool.dip2px(10)
        );
        rcy_list.addItemDecoration(itemDecoration);
        listAdapter.setOnItemChildClickListener(PermissionSetActivity.this);

        listAdapter.setOnItemClickListener(PermissionSetActivity.this);

        rcy_list.setAdapter(listAdapter);


        // Registers the refresh layout with LoadSir and keeps the result in loadService; the
        // loading state shown next stays until onSuccess or onFailed switches it.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        showLoading();

        // Pull-to-refresh is turned off, so the counts reload only from onResume.
        srlRefreshLayout.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in initView refreshes the counts every time the user
        // returns, for example after changing users in a screen opened from this list.
        requestPermissioinList();

    }

    public void requestPermissioinList() {
        if (getPermissionListPresenter == null) {
            getPermissionListPresenter = new GetPermissionListPresenter(this);
        }
        if (getPermissionRequestBean == null) {
            getPermissionRequestBean = new GetPermissionRequestBean();
        }


        // The ids are read from the base class on every call instead of being cached in the bean
        // once.
        getPermissionRequestBean.setSalerId(getFactoryId());
        getPermissionRequestBean.setAdminId(getUserId_2());

        // View model and request bean are set before start, so the presenter sends this request
        // and reports to this activity.
        getPermissionListPresenter.setViewModel(this);
        getPermissionListPresenter.setRequestBean(getPermissionRequestBean);
        getPermissionListPresenter.start();


    }

    /**
     * 点击事件的处理写在这个中
     * 如点击某个按钮
     */
    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left_btn://退出
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartLoad() {

    }

    @Override
    public void onSuccess(GetPermissionResponseBean responseBean) {
        // The loading layer is cleared even when responseBean is null; in that case the list keeps
        // its previous rows.
        showSuccess();

        if (responseBean != null) {
            // Clearing first keeps exactly two rows after each reload, so a second resume replaces
            // the rows rather than appending two more.
            listAdapter.getData().clear();
            // Row 0 carries getCountShippings and row 1 getCountOrderTakers; onItemClick passes
            // these positions on as page types 0 and 1.
            PermissionSetListItem permissionSetListItem = new PermissionSetListItem();
            PermissionSetListItem permissionSetListItem2 = new PermissionSetListItem();
            permissionSetListItem.setPersonCount(responseBean.getCountShippings());
            permissionSetListItem2.setPersonCount(responseBean.getCountOrderTakers());
            listAdapter.getData().add(permissionSetListItem);
            listAdapter.getData().add(permissionSetListItem2);

            listAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onFailed(boolean requestFailure, String errorMsg) {
        // The list is replaced by LoadSir's error layer; requestFailure and errorMsg are not read.
        showError();

    }




    // Item中的子view的点击事件
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DataBean dataBean = (DataBean) listAdapter.getData().get(position);
        Log.d("cpt", "cpt_onItem" + " id = " + dataBean.getOrderType() + "," + dataBean.getOrderStatus());

    }

    /**
     * Item的点击事件
     *
     * @param adapter  {@link BaseQuickAdapter}
     * @param view     {@link View}
     * @param position 点击的位置
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The clicked position becomes KEY_PAGE_TYPE: position 0 opens the shipper list and
        // position 1 the order-taker list.
        Intent intent = new Intent(this,PermissionUserListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE,position);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * Receives UpdateOrderEvent on the main thread and only logs it as JSON; the list is not
     * changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateOrderEvent event) {
        Log.d("cpt", "cpt_onEvent" + JSON.toJSONString(event));

    }

    public void buildTestData() {
        for (int i = 0; i < 10; i++) {

        }

    }
}
