/*
 * Shows shipment tracking for one delivery. initView reads the logistic code, company name, phone
 * and remark from intent extras, shows them, and requests the trace list through
 * ShopMallDeliveryPresenter using the code and phone. onSuccess replaces the list with the
 * returned traces, and pull-to-refresh repeats the same request. The phone row dials the phone
 * number when there is one.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.ShopMallDeliveryAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.shop_mall.GetExpressRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetExpressResponseBean;
import com.torlerio.factory.presenter.shop_mall.ShopMallDeliveryPresenter;
import com.torlerio.factory.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopMallDeliveryActivity extends BaseActivity implements ShopMallDeliveryPresenter.ViewModel,
        BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rcv_list)
    RecyclerView rcv_list;
    @BindView(R.id.tv_deliverynumber)
    TextView tv_deliverynumber;
    @BindView(R.id.tv_deliverycom)
    TextView tv_deliverycom;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    /**
     * Sent with every trace request; stays null when the activity is started without extras.
     */
    String logisticCode = null;
    String deliverycom;
    /**
     * Used both as a request field and as the number dialled from ll_call_phone.
     */
    private String expressPhone;
    ShopMallDeliveryAdapter mShopMallDeliveryAdapter;

    List<GetExpressResponseBean.ExpressDataBean.TracesBean> mTracesList = new ArrayList<>();
    private String detailRemark;

    @OnClick({R.id.back,R.id.ll_call_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_call_phone:
                // Without a phone number, only a long toast saying no contact is available
                // appears.
                if(!TextUtils.isEmpty(expressPhone)){
                    callPhone(expressPhone);
                }else {
                    ToastUtils.showLongToast("暂无联系方式");
                }
                break;
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        tv_title.setText("物流信息");

        // Without extras, the header views keep their layout text and the request goes out with a
        // null code and phone.
        if (getIntent().getExtras() != null) {
            logisticCode = getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_ONE);
            deliverycom =  getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_TWO);
            expressPhone =  getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_THREE);
            detailRemark =  getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_FOUR);
            tv_deliverynumber.setText(logisticCode);
            tv_deliverycom.setText(deliverycom);
            // An empty or null remark shows a placeholder in the grey colour resource instead of
            // the remark colour.
            if(!TextUtils.isEmpty(detailRemark)){
                tv_remark.setText(detailRemark);
                tv_remark.setTextColor(getResources().getColor(R.color.color0153E1));
            }else {
                tv_remark.setText("无");
                tv_remark.setTextColor(getResources().getColor(R.color.color868686));
            }

        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcv_list.setLayoutManager(manager);
        rcv_list.setHasFixedSize(true);
        rcv_list.setNestedScrollingEnabled(false);

        mShopMallDeliveryAdapter = new ShopMallDeliveryAdapter(this, mTracesList);
        rcv_list.setAdapter(mShopMallDeliveryAdapter);

        swipeLayout.setRefreshing(false);
        swipeLayout.setEnabled(true);
        // Pull-to-refresh re-sends the same code and phone; the intent extras are not read again.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestDelivery();
            }
        });

        requestDelivery();
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_shop_mall_delivery;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        view.getId();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * 获取物流信息
     *
     */
    private void requestDelivery() {
        // Built once and reused by pull-to-refresh; a new request bean is made for each call.
        if (presenter == null) {
            presenter = new ShopMallDeliveryPresenter(ShopMallDeliveryActivity.this);
        }

        GetExpressRequestBean getExpressRequestBean = new GetExpressRequestBean();
        getExpressRequestBean.setLogisticCode(logisticCode);
        getExpressRequestBean.setDeliveryPhone(expressPhone);
        ((ShopMallDeliveryPresenter) presenter).setRequestBean(getExpressRequestBean);
        presenter.setViewModel(ShopMallDeliveryActivity.this);
        presenter.start();
    }

    @Override
    public void onStartLoad() {
        // The loading dialog opened here is closed by both onSuccess and onFailed.
        DialogUtil.showLoading(this);
    }

    @Override
    public void onSuccess(GetExpressResponseBean response) {
        DialogUtil.dimissLoading();
        swipeLayout.setRefreshing(false);
        // When data is null the old traces stay on screen; otherwise they are cleared first, so a
        // refresh does not append duplicates.
        if(response.getData() != null){
            mTracesList.clear();
            mTracesList.addAll(response.getData().getTraces());
            mShopMallDeliveryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(boolean isRefresh, String msg) {
        // A failure only closes the loading dialog and refresh indicator, and the current list is kept.
        DialogUtil.dimissLoading();
        swipeLayout.setRefreshing(false);
    }

    /**
     * Starts a direct CALL intent for the number. Any exception from starting it is caught and
     * dropped, so the tap then does nothing.
     */
    public void callPhone(String mobile) {
        try {
            Intent intent = new Intent("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + mobile));
            startActivity(intent);
        } catch (Exception e) {
        }
    }
}
