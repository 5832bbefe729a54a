/*
 * Shows the factory's risk and pitfall lists in one RecyclerView, a column of type names, and an
 * "observed for" timer that ticks every second. Each onResume or swipe-to-refresh runs
 * GetDangerAnalysisListPresenter with the factory id. onSuccess rebuilds one flat list by wrapping
 * the risk and pitfall lists with title, empty-state and footer rows and tagging each row's type.
 * The first response's effective date starts a Handler loop that redraws the elapsed time until
 * the activity finishes or is destroyed. Tapping a row of item type 1, 3 or 4 opens an order or
 * customer list; tapping its ignore control asks for confirmation, sends the risk id, then
 * reloads.
 */
package com.torlerio.factory.ui.business_analysis;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.torlerio.factory.adapter.DangerAnalysisAdapter;
import com.torlerio.factory.adapter.DangerAnalysisTypeNameAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.BusinessRiskItemBean;
import com.torlerio.factory.data.bean.BusinessRiskTypeNameBean;
import com.torlerio.factory.data.bean.DangerAnalysisDataRequestBean;
import com.torlerio.factory.data.bean.DangerAnalysisDataResponse;
import com.torlerio.factory.data.bean.DataBean;
import com.torlerio.factory.data.bean.ModifyDangerTypeRequest;
import com.torlerio.factory.data.bean.ModifyFaCheStatusRequestBean;
import com.torlerio.factory.data.bean.SetDangerNumRequestBean;
import com.torlerio.factory.listener.OnItemEnterOrExitVisibleHelper;
import com.torlerio.factory.presenter.GetDangerAnalysisListPresenter;
import com.torlerio.factory.presenter.ModifyCheStatusPresenter;
import com.torlerio.factory.presenter.ModifyDangerTypePresenter;
import com.torlerio.factory.presenter.SetDangerNumPresenter;
import com.torlerio.factory.ui.order.CommonOrderDetailActivity;
import com.torlerio.factory.ui.order.DangerOrderActivity;
import com.torlerio.factory.ui.order.TravelOrderDetailNewActivity;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.utils.TimeUtil;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.torlerio.factory.view.dialog.CommonConfirmDialog;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 风险处理
 */
public class DangerAnlysisActivity extends BaseActivity implements GetDangerAnalysisListPresenter.ViewModel,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    @BindView(R.id.rcy_type_name_list)
    RecyclerView rcy_type_name_list;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.back)
    ImageView back;
    private GetDangerAnalysisListPresenter getDangerAnalysisListPresenter;
    /**
     * Latest non-null response, stored by onSuccess before its lists are reshaped.
     */
    DangerAnalysisDataResponse dangerAnalysisDataResponse;
    private DangerAnalysisAdapter listAdapter;
    private DangerAnalysisTypeNameAdapter typeNameAdapter;
    private DangerAnalysisDataRequestBean dangerAnalysisDataRequestBean;
    private int pageNo = 1;
    /**
     * Empty list handed to listAdapter in initView; onSuccess later clears and refills the
     * adapter's data list rather than this field.
     */
    private List dangerAnalysisList;
    /**
     * Row last opened through onItemClick; its previous order count is recorded when the screen is
     * left.
     */
    BusinessRiskItemBean selectRiskItem;
    /**
     * After onSuccess this holds a title row, then either the risk rows plus a footer or a single
     * empty-state row.
     */
    List<BusinessRiskItemBean> riskList;
    List<BusinessRiskItemBean> troubleList;
    /**
     * Raw list reused across refreshes, so the type-name adapter keeps the same backing list.
     */
    private List typeNameList;


    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_danger_analysis;
    }

    @Override
    protected void initPresenter() {

    }


    @BindView(R.id.tv_observe_dynamic_time)
    TextView tv_observe_dynamic_time;
    /**
     * The only message code the handler reacts to; each delivery schedules the next one a second
     * later.
     */
    private static final int TYPE_HANDLER_UPDATE_TIME = 1000;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TYPE_HANDLER_UPDATE_TIME:
                    // Once the activity is finishing the loop stops rescheduling itself, so no
                    // further redraws are queued.
                    if (!isFinishing()) {
                        updateTime(effectiveDate);
                        mHandler.sendEmptyMessageDelayed(TYPE_HANDLER_UPDATE_TIME, 1000);
                    }
                    break;
            }
        }
    };
    /**
     * Set only from the first response that arrives while it is still empty, so later refreshes
     * never restart or reset the timer.
     */
    private String effectiveDate;
    /**
     * Last formatted difference written by updateTime.
     */
    private String diferenceStr;

    @Override
    protected void initView() {
        tv_title.setText(getResources().getString(R.string.danger_analysis));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The list starts empty; rows only appear after the first successful response.
        dangerAnalysisList = new ArrayList();
        buildTestData();
        listAdapter = new DangerAnalysisAdapter(dangerAnalysisList, 0);
        listAdapter.setShowLine(true);
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(this);
        rcy_list.setLayoutManager(verticalLayoutManager);
        //分割
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dip2px(1f));
        rcy_list.addItemDecoration(decoration);
        rcy_list.setNestedScrollingEnabled(false);
        listAdapter.setOnItemChildClickListener(this);
        listAdapter.setOnItemClickListener(this);
        rcy_list.setAdapter(listAdapter);

        // LoadSir wraps the refresh layout so showLoading, showSuccess and showError swap its
        // content; the loading view stays until onSuccess or onFailed.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        showLoading();

        srlRefreshLayout.setEnabled(true);
        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down resets the page counter and refetches through the same path that
                // onResume uses.
                pageNo = 1;
                requestDangerAnalysisList();
            }
        });

        // Marks the count-update preference as pending; updateOrderNum sets it false on start or
        // success and back to true on failure.
        SharePrefUtils.putBoolean(PreferenceConstants.KEY_DANGER_UPDATE_NUMBER, true);
    }

    /**
     * Rebuilds the type-name rows from a string array, skipping index 0. Example: an array of four
     * strings yields three rows, each tagged type 8.
     */
    private void initTypeNameAdapter() {
        //此处把风险状态显示出来
        String[] stringArray = getResources().getStringArray(R.array.danger_analysis_type_name);
        if (typeNameList == null) {
            typeNameList = new ArrayList();
        }
        typeNameList.clear();
        for (int i = 1; i < stringArray.length; i++) {
            BusinessRiskTypeNameBean typeNameBean = new BusinessRiskTypeNameBean();
            typeNameBean.setName(stringArray[i]);
            typeNameBean.setType(8);
            typeNameList.add(typeNameBean);
        }
        // The adapter and layout manager are set up only on the first call; later calls refill the
        // same list and just notify.
        if (typeNameAdapter == null) {
            typeNameAdapter = new DangerAnalysisTypeNameAdapter(typeNameList, 0);
            typeNameAdapter.setShowLine(false);
            LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(DangerAnlysisActivity.this);
            rcy_type_name_list.setLayoutManager(verticalLayoutManager);
            rcy_type_name_list.setNestedScrollingEnabled(false);
            rcy_type_name_list.setAdapter(typeNameAdapter);
        }
        typeNameAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so counts changed on the order or customer
        // screens are reloaded.
        requestDangerAnalysisList();
    }

    /**
     * The presenter and request bean are created lazily and reused. Only the saler id is refreshed
     * per call, from getFactoryId.
     */
    public void requestDangerAnalysisList() {
        if (getDangerAnalysisListPresenter == null) {
            getDangerAnalysisListPresenter = new GetDangerAnalysisListPresenter(this);
        }
        if (dangerAnalysisDataRequestBean == null) {
            dangerAnalysisDataRequestBean = new DangerAnalysisDataRequestBean();
        }
        dangerAnalysisDataRequestBean.setSalerId(getFactoryId());
        getDangerAnalysisListPresenter.setViewModel(this);
        getDangerAnalysisListPresenter.setRequestBean(dangerAnalysisDataRequestBean);
        getDangerAnalysisListPresenter.start();
    }

    @Override
    public void onStartLoad() {

    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left_btn:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Reshapes the response into one flat list: risk title, risk rows or empty state, risk footer,
     * then the same for pitfalls. A null response leaves the refresh spinner stopped and the list
     * unchanged.
     */
    @Override
    public void onSuccess(DangerAnalysisDataResponse dangerAnalysisDataResponse) {
        showSuccess();
        // Stops the pull-to-refresh spinner whether or not the response carries data.
        srlRefreshLayout.setRefreshing(false);
        List allList = new ArrayList();
        if (dangerAnalysisDataResponse != null) {
            this.dangerAnalysisDataResponse = dangerAnalysisDataResponse;
            if (TextUtils.isEmpty(effectiveDate)) {
                effectiveDate = this.dangerAnalysisDataResponse.getEffectiveDate();
                mHandler.sendEmptyMessage(TYPE_HANDLER_UPDATE_TIME);
            }
            riskList = dangerAnalysisDataResponse.getRisk();
            troubleList = dangerAnalysisDataResponse.getPitfall();
            // Missing lists become empty ones so the title and empty-state rows can still be
            // added.
            if (riskList == null) {
                riskList = new ArrayList<>();
            }
            if (troubleList == null) {
                troubleList = new ArrayList<>();
            }
            BusinessRiskItemBean riTitleBean = new BusinessRiskItemBean();
            riTitleBean.setType(0);
            // The count is taken before the title row is inserted, so it reflects only the
            // server's items.
            riTitleBean.setWarningOrderNum(riskList.size() + "");
            BusinessRiskItemBean trTitleBean = new BusinessRiskItemBean();
            trTitleBean.setType(2);
            trTitleBean.setWarningOrderNum(troubleList.size() + "");
            riskList.add(0, riTitleBean);
            troubleList.add(0, trTitleBean);
            // Example: three risks become a title with count "3", then three rows retagged type 1,
            // then a type 9 footer, five rows in all. No risks become a title with count "0" and a
            // type 5 empty row.
            if (riskList.size() <= 1) {
                //添加空态页
                BusinessRiskItemBean riEmptyBean = new BusinessRiskItemBean();
                riEmptyBean.setType(5);
                riskList.add(riskList.size(), riEmptyBean);
            } else {
                //不为空时设置点击状态
                for (int i = 1; i < riskList.size(); i++) {
                    riskList.get(i).setType(1);
                }
                BusinessRiskItemBean footBean = new BusinessRiskItemBean();
                footBean.setType(9);
                riskList.add(footBean);
            }

            // Pitfalls follow the same shape, with a type 6 empty row when there are none.
            if (troubleList.size() <= 1) {
                //添加空态页
                BusinessRiskItemBean riEmptyBean = new BusinessRiskItemBean();
                riEmptyBean.setType(6);
                troubleList.add(troubleList.size(), riEmptyBean);
            } else {
                //不为空时设置点击状态
                for (int i = 1; i < troubleList.size(); i++) {
                    // Pitfall rows with typeId 2 get type 4 and all others type 3, so the adapter
                    // can show them differently.
                    if (troubleList.get(i).getTypeId() == 2) {
                        troubleList.get(i).setType(4);
                    } else {
                        troubleList.get(i).setType(3);
                    }
                }
                BusinessRiskItemBean footBean = new BusinessRiskItemBean();
                footBean.setType(9);
                troubleList.add(footBean);
            }

            // Risk rows always come before pitfall rows in the flat list.
            allList.addAll(riskList);
            allList.addAll(troubleList);
            // The adapter's own data list is cleared and refilled in place, so the adapter keeps
            // the list it was built with.
            listAdapter.getData().clear();
            listAdapter.getData().addAll(allList);
            // Type names are rebuilt on each success, after the main list has been filled.
            initTypeNameAdapter();
            listAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onFailed(boolean isNetworkError, String message) {
        // Switches the LoadSir container to its error view; the spinner state is not touched here.
        showError();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes the adapter's flat list, so the row may be a title, an empty-state row,
        // a data row or a footer.
        BusinessRiskItemBean data = (BusinessRiskItemBean) listAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.ll_modify_danger:
                //显示确认弹框
                CommonConfirmDialog confirmDialog = new CommonConfirmDialog(this,
                        CommonConfirmDialog.TYPE_DIALOG_CONFRIIM,
                        "确定忽略此风险？",
                        "忽略后在有新的风险前暂时不会提醒您");
                // The server call is sent only after the user confirms; dismissing the dialog
                // another way sends nothing.
                confirmDialog.setOnDialogItemClickListener(new CommonConfirmDialog.DialogItemClickListener() {
                    @Override
                    public void onConfirm() {
                        confirmDialog.dismiss();
                        ModifyDangerTypePresenter modifyDangerTypePresenter = new ModifyDangerTypePresenter(DangerAnlysisActivity.this);
                        ModifyDangerTypeRequest request = new ModifyDangerTypeRequest();
                        request.setRiskId(data.getRiskId());
                        modifyDangerTypePresenter.setRequestBean(request);
                        modifyDangerTypePresenter.setViewModel(new ModifyDangerTypePresenter.ViewModel() {
                            @Override
                            public void onStartLoad() {

                            }

                            @Override
                            public void onSuccess() {
                                // On success the whole list is refetched rather than the row being
                                // removed locally.
                                requestDangerAnalysisList();
                            }

                            @Override
                            public void onFailed(boolean isNetworkError, String message) {
                                ToastUtils.showShortToast(message);
                            }
                        });
                        modifyDangerTypePresenter.start();
                    }
                });
                confirmDialog.show();
                break;

            default:

                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only items with item type 1, 3 or 4 open a screen; any other type leaves the intent
        // null, so nothing starts.
        BusinessRiskItemBean data = (BusinessRiskItemBean) listAdapter.getData().get(position);
        this.selectRiskItem = data;
        Intent intent = null;
        Bundle bundle = null;
        switch (data.getItemType()) {
            case 1:
            case 3:
            case 4:
                // A typeId above 3 opens the order list; 3 or below opens the customer list.
                // Either way the row itself travels as a serializable extra.
                if (data.getTypeId() > 3) {
                    //去订单列表
                    intent = new Intent(this, DangerOrderActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE, data);
                } else {
                    //去客户列表
                    intent = new Intent(this, TroubleCustomerActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE, data);
                }

                //记录进去了哪一个
                selectRiskItem.setPreRiskOrderNum(selectRiskItem.getWarningOrderNum());
                break;

            default:

                break;
        }

        // Extras are attached only when a bundle was built for the chosen destination.
        if (intent != null) {
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    /**
     * Sends the order id and the current isSendDept value, then advances the value locally on
     * success. Example: 1 becomes 3, 0 becomes 1, 2 becomes 3. On failure the value stays and a
     * toast names the order.
     */
    private void requestSetSendStatus(DataBean dataBean) {
        ModifyCheStatusPresenter modifyCheStatusPresenter = new ModifyCheStatusPresenter(DangerAnlysisActivity.this);
        modifyCheStatusPresenter.setViewModel(new ModifyCheStatusPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess() {
                // The row leaves its middle state before the list redraws.
                dataBean.setMiddleState(false);
                if (dataBean.getIsSendDept() == 1) {
                    dataBean.setIsSendDept(dataBean.getIsSendDept() + 2);
                } else {
                    dataBean.setIsSendDept(dataBean.getIsSendDept() + 1);
                }
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(boolean isNetworkError, String message) {
                ToastUtils.showShortToast(dataBean.getOrderDateNo() + "订单操作失败,请重试!");
            }
        });
        ModifyFaCheStatusRequestBean requestBean = new ModifyFaCheStatusRequestBean();
        requestBean.setId(dataBean.getOrderId());
        // The value sent is the one from before the local increment on success.
        requestBean.setIsSendDept("" + dataBean.getIsSendDept());
        modifyCheStatusPresenter.setRequestBean(requestBean);
        modifyCheStatusPresenter.start();
    }

    /**
     * Asks the server to update the danger count for this factory, recording in the preference
     * whether the update is still pending.
     */
    private void updateOrderNum() {
        SetDangerNumPresenter setDangerNumPresenter = new SetDangerNumPresenter(DangerAnlysisActivity.this);
        SetDangerNumRequestBean requestBean = new SetDangerNumRequestBean();
        requestBean.setSalerId(getFactoryId());
        requestBean.setTypeId("");
        setDangerNumPresenter.setRequestBean(requestBean);
        setDangerNumPresenter.setViewModel(new SetDangerNumPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                // Cleared as soon as the request starts, then set back to true only if it fails.
                SharePrefUtils.putBoolean(PreferenceConstants.KEY_DANGER_UPDATE_NUMBER, false);
            }

            @Override
            public void onSuccess() {
                SharePrefUtils.putBoolean(PreferenceConstants.KEY_DANGER_UPDATE_NUMBER, false);
            }

            @Override
            public void onFailed(boolean isNetworkError, String message) {
                SharePrefUtils.putBoolean(PreferenceConstants.KEY_DANGER_UPDATE_NUMBER, true);
            }
        });
        setDangerNumPresenter.start();
    }

    /**
     * observe_time 观测时间
     * 计算某个时间到当前时间的时间差
     */
    private void updateTime(String tempTime) {
        String currentTime = TimeUtil.getTimeString("yyyy-MM-dd HH:mm:ss");
        if (TextUtils.isEmpty(tempTime)) {
            diferenceStr = TimeUtil.getTimeDifference(currentTime, currentTime, "yyyy-MM-dd HH:mm:ss");
        } else {
            diferenceStr = TimeUtil.getTimeDifference(tempTime, currentTime, "yyyy-MM-dd HH:mm:ss");
        }
        // Prefixed with the "observed" label before being shown.
        tv_observe_dynamic_time.setText("已观测" + diferenceStr);
    }

    /**
     * Opens the general order detail screen. The row at position must be a DataBean; the id goes
     * under "ORDER_ID".
     */
    private void jumpOrderDetail(int position) {
        DataBean data = (DataBean) listAdapter.getData().get(position);
        Intent intent = new Intent(this, CommonOrderDetailActivity.class);
        intent.putExtra("ORDER_ID", "" + data.getOrderId());
        intent.putExtra(PreferenceConstants.KEY_ORDER_NUMBER, "" + data.getOrderDateNo());
        startActivity(intent);
    }

    /**
     * Opens the travel order detail screen. Like jumpOrderDetail, but the id goes under the key
     * "id".
     */
    private void jumpTravelOrderDetail(int position) {
        DataBean data = (DataBean) listAdapter.getData().get(position);
        Intent intent = new Intent(this, TravelOrderDetailNewActivity.class);
        intent.putExtra("id", "" + data.getOrderId());
        intent.putExtra(PreferenceConstants.KEY_ORDER_NUMBER, "" + data.getOrderDateNo());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Drops every pending tick before teardown, so the self-rescheduling loop cannot touch
        // views after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void buildTestData() {
        int minNumber = 10;
        for (int i = 0; i < minNumber; i++) {
        }
    }

    /**
     * Scroll callbacks: entering rows are only logged; a row that leaves view loses its middle
     * state.
     */
    private OnItemEnterOrExitVisibleHelper.OnScrollStatusListener listener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
        @Override
        public void onSelectEnterPosition(int enterPosition) {
            Log.v("xhw", "cpt_进入Enter：" + enterPosition);
        }

        @Override
        public void onSelectExitPosition(int exitPosition) {
            // The bounds check keeps an exit position past the end of the current data from being
            // read; the row is cast to DataBean.
            if (listAdapter != null && listAdapter.getData() != null && exitPosition < listAdapter.getData().size()) {
                DataBean dataBean = (DataBean) listAdapter.getData().get(exitPosition);
                if (dataBean.isMiddleState()) {
                    dataBean.setMiddleState(false);
                    listAdapter.notifyDataSetChanged();
                }
            }
            Log.v("xhw", "cpt_退出Exit：" + exitPosition);
        }
    };

}
