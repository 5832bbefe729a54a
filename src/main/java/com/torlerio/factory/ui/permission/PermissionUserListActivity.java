/*
 * Lists the users who hold one permission role, shippers or order takers, chosen by the
 * KEY_PAGE_TYPE extra sent from PermissionSetActivity. initView reads that extra to set the title,
 * the add-user label and the empty-state text, and it builds the adapter and the LoadSir wrapper.
 * onResume then requests the matching list through GetPermissionUserListPresenter each time the
 * screen comes back. onSuccess replaces the rows with the returned users or shows the empty state.
 * Tapping a row opens PermissionAccountDetailActivity with that user, and the add-user area opens
 * AddUserPermissionActivity; both get the same page type.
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
import com.torlerio.factory.adapter.permission_set.PermissionUserListAdapter;
import com.torlerio.factory.app.App;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.DataBean;
import com.torlerio.factory.data.bean.event.UpdateOrderEvent;
import com.torlerio.factory.data.bean.permission_set.GetPermissionUserListRequestBean;
import com.torlerio.factory.data.bean.permission_set.GetPermissionUserListResponseBean;
import com.torlerio.factory.presenter.permission_set.GetPermissionUserListPresenter;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PermissionUserListActivity extends BaseActivity implements GetPermissionUserListPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Created on the first request and reused after that; its ids are rewritten on every call.
     */
    private GetPermissionUserListRequestBean getPermissionUserListRequestBean;

    private GetPermissionUserListPresenter getPermissionUserListPresenter;


    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    private PermissionUserListAdapter listAdapter;
    private List permissionUserList;


    /**
     * Read only by onEvent, which updates this entry and may remove it from the list when it is
     * non-null.
     */
    private DataBean selectedDataBean;//选中的数据

    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_add_user)
    TextView tv_add_user;


    @BindView(R.id.back)
    ImageView back;

    /**
     * Role label picked from pageType in initView; when the intent has no extras it stays null,
     * and joining it with + then yields the text null in the labels.
     */
    private String typeName;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_permission_user_list;
    }

    @Override
    protected void initPresenter() {
    }

    /**
     * 初始化View的代码写在这个方法中
     */
    @Override
    protected void initView() {

        // Cleared first; the role name is filled in below only when extras are present.
        tv_title.setText("");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PermissionUserListActivity.this.finish();
            }
        });


        // Bundle.getInt returns 0 for a missing key, so extras without KEY_PAGE_TYPE open the
        // shipper list.
        if (getIntent().getExtras() != null) {
            pageType = getIntent().getExtras().getInt(IntentKeyConstant.KEY_PAGE_TYPE);
            // 0 selects shippers and any other value selects order takers. requestPermissionUserList
            // sends a request only for 0 or 1.
            if (pageType == 0) {
                typeName = "发货员";
            } else {
                typeName = "接单员";
            }
            tv_title.setText(typeName);
        }
        // Runs even when there are no extras; for example, page type 1 gives typeName 接单员 and the
        // label 添加接单员.
        tv_add_user.setText("添加"+typeName);

        permissionUserList = new ArrayList<>();

        listAdapter = new PermissionUserListAdapter(permissionUserList, 0);
        listAdapter.setShowLine(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcy_list.setLayoutManager(linearLayoutManager);



        // Pull-to-refresh is off, so the list reloads only from onResume.
        srlRefreshLayout.setEnabled(false);


        //设置分割线
        RecyclerViewDecoration itemDecoration = new RecyclerViewDecoration(
                RxImageTool.dip2px(10)
        );
        rcy_list.addItemDecoration(itemDecoration);
        listAdapter.setOnItemChildClickListener(PermissionUserListActivity.this);

        listAdapter.setOnItemClickListener(PermissionUserListActivity.this);

        rcy_list.setAdapter(listAdapter);


        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        // Sets the empty-state text from the role; for example, page type 0 shows 未添加发货员 when
        // showEmpty runs.
        initLoadSir("未添加" + typeName, -1, srlRefreshLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here shows users added in AddUserPermissionActivity once the user comes back.
        requestPermissionUserList();

    }

    public void requestPermissionUserList() {
        if (getPermissionUserListPresenter == null) {
            getPermissionUserListPresenter = new GetPermissionUserListPresenter(this);
        }
        if (getPermissionUserListRequestBean == null) {
            getPermissionUserListRequestBean = new GetPermissionUserListRequestBean();
        }


        getPermissionUserListRequestBean.setSalerId(getFactoryId());
        getPermissionUserListRequestBean.setAdminId(getUserId_2());

        getPermissionUserListPresenter.setViewModel(this);
        getPermissionUserListPresenter.setRequestBean(getPermissionUserListRequestBean);
        // The request bean goes to the presenter twice, through setRequestBean and as the argument
        // of the list call chosen here.
        if (pageType == 0) {
            getPermissionUserListPresenter.getPermissionShippingList(getPermissionUserListRequestBean);

        } else if (pageType == 1) {
            getPermissionUserListPresenter.getPermissionOrderTrackerList(getPermissionUserListRequestBean);

        }

    }

    /**
     * 点击事件的处理写在这个中
     * 如点击某个按钮
     */
    @OnClick({R.id.ll_add_user})
    public void onViewClicked(View view) {
        // intent stays null for any unmatched id, so only the add-user view starts an activity.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_add_user://添加人员

                Bundle bundle= new Bundle();
                // Passes pageType on so the add screen works on the same role as this list.
                bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE,pageType);
                intent = new Intent(this, AddUserPermissionActivity.class);
                intent.putExtras(bundle);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);

        }
    }

    @Override
    public void onStartLoad() {

    }

    @Override
    public void onSuccess(GetPermissionUserListResponseBean responseBean) {
        // The loading layer is cleared before the response is checked, so a null response falls
        // through to the empty check below.
        showSuccess();

        if (responseBean != null) {
            // Clearing first makes a reload replace the rows; if users is null or empty, nothing
            // is added back.
            listAdapter.getData().clear();

            List<GetPermissionUserListResponseBean.User> users =  responseBean.getJsonList();

            // Sets the shared download address on App, with the current factory id appended.
            App.appDownloadUrl = "https://app.example/download/factory?id="+getFactoryId();
            if (users != null && users.size()>0){
                listAdapter.getData().addAll(users);
                listAdapter.notifyDataSetChanged();
                // Marks load-more as finished, because this screen requests no further pages.
                listAdapter.loadMoreEnd();
            }

        }

        // For example, an empty jsonList leaves zero rows here and switches to the empty layer
        // that carries the 未添加 text set in initView.
        if (listAdapter.getData() == null || listAdapter.getData().size() <= 0) {
            showEmpty();

        }
    }

    @Override
    public void onFailed(boolean requestFailure, String errorMsg) {
        showError();

    }




    // Item中的子view的点击事件
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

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

        Bundle bundle = new Bundle();

        // The cast holds because onSuccess fills the adapter only with items from getJsonList.
        GetPermissionUserListResponseBean.User user = (GetPermissionUserListResponseBean.User) listAdapter.getData().get(position);
        Intent intent =new Intent(this, PermissionAccountDetailActivity.class);
        bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, pageType);
        // The whole User is passed as a Serializable extra, so the detail screen gets it without a
        // second request.
        bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE, user);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * Copies the order fields from the event onto selectedDataBean on the main thread; numeric
     * values become strings through + "".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateOrderEvent event) {

        if (selectedDataBean != null) {

            selectedDataBean.setOrderType(event.getOrderType() + "");
            selectedDataBean.setOrderStatus(event.getOrderStatus() + "");
            selectedDataBean.setPayType(event.getPayType() + "");
            selectedDataBean.setBillStatus(event.getBillStatus() + "");
            selectedDataBean.setTotalAmount(event.getTotalAmount());
            selectedDataBean.setPayAmount(event.getPayAmount());
            selectedDataBean.setPayStatus(event.getPayStatus() + "");
            selectedDataBean.setIsSendDept(event.getIsSendDept());
            selectedDataBean.setRemark(event.getOrderRemark());
            selectedDataBean.setRefundMoney(event.getRefundMoney());


            if (listAdapter != null) {
                // A delStatus of 0 removes the selected entry from the adapter rows before the
                // refresh.
                if (event.getDelStatus() == 0) {
                    listAdapter.getData().remove(selectedDataBean);
                }

                listAdapter.notifyDataSetChanged();

            }

        }
        // Logs every event, whether or not an entry was selected.
        Log.d("cpt", "cpt_onEvent" + JSON.toJSONString(event));

    }

    public void buildTestData() {
        for (int i = 0; i < 10; i++) {

        }

    }
}
