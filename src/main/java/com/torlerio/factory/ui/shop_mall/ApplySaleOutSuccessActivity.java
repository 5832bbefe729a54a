/*
 * Shows the confirmation screen after an after-sale request, with a customer service phone number
 * the user can tap to call. initView registers the layout with LoadSir, turns off pull-to-refresh
 * and starts one CustomerServiceInfoPresenter request for the current factory. On success the
 * response's manager name and phone are set on the factory object from
 * SharePrefUtils.getFactoryInfo(), and the phone, with mobile numbers reformatted, is shown in
 * tv_customer_service_phone. Both back controls close the activity.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.RegexUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.shop_mall.CustomerServiceInfoRequest;
import com.torlerio.factory.data.bean.shop_mall.CustomerServiceInfoResponse;
import com.torlerio.factory.presenter.shop_mall.CustomerServiceInfoPresenter;
import com.torlerio.factory.utils.ContactUtils;
import com.torlerio.factory.utils.IntentUtil;
import com.torlerio.factory.utils.SharePrefUtils;

public class ApplySaleOutSuccessActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_customer_service_phone)
    TextView tv_customer_service_phone;

    private boolean isShowImmediateService = false;
    private CustomerServiceInfoResponse customerServiceInfoResponse;

    @Override
    protected void initView() {
        // The title is left blank on this screen.
        tv_title.setText("");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        srlRefreshLayout.setEnabled(false);
        // The request starts once, when the view is created, and is not repeated on resume.
        requestCustomerServiceInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_apply_sale_out_success;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @OnClick({R.id.back, R.id.tv_back_bth, R.id.tv_customer_service_phone})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.tv_back_bth) {
            finish();
        } else if (view.getId() == R.id.tv_customer_service_phone) {
            IntentUtil.callPhone(this, tv_customer_service_phone.getText().toString());
        }
    }


    private void requestCustomerServiceInfo() {
        //客服电话请求
        CustomerServiceInfoPresenter customerServiceInfoPresenter = new CustomerServiceInfoPresenter(this);
        CustomerServiceInfoRequest customerServiceInfoRequest = new CustomerServiceInfoRequest();
        customerServiceInfoRequest.setFactoryId(getFactoryId());
        customerServiceInfoPresenter.setRequestBean(customerServiceInfoRequest);
        customerServiceInfoPresenter.setViewModel(new CustomerServiceInfoPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(CustomerServiceInfoResponse customerServiceInfoResponse) {
                // The response is kept even when it is null.
                ApplySaleOutSuccessActivity.this.customerServiceInfoResponse = customerServiceInfoResponse;
                if (null != customerServiceInfoResponse) {
                    // The number is shown only when cached factory info and its factory object
                    // both exist; otherwise the view keeps its current text.
                    if(null!= SharePrefUtils.getFactoryInfo()) {
                        FactoryInfoBean.FactoryBean factoryInfo = SharePrefUtils.getFactoryInfo().getFactory();
                        if (null != factoryInfo) {
                            factoryInfo.setCustomerServiceName(customerServiceInfoResponse.getManagerName());
                            factoryInfo.setCustomerServicePhone(customerServiceInfoResponse.getPhone());
                            String num = customerServiceInfoResponse.getPhone();
                            // Only numbers that RegexUtils.isMobileSimple accepts are reformatted;
                            // any other phone string is shown as received.
                            if (RegexUtils.isMobileSimple(num)) {//如果是电话号码
                                num = ContactUtils.separateString(num, 3, 4, '-');
                            }
                            tv_customer_service_phone.setText(num);
                        }
                    }
                }
            }

            @Override
            public void onFailed(boolean isNoNetwork, String error) {

            }
        });

        customerServiceInfoPresenter.start();
    }
}
