/*
 * Offers three ways to add customers from one screen. The contact-import row opens
 * ImportContactCustomerActivity. The wx-import row asks GetShareInfoPresenter for share data and,
 * on success, shows an InvitingCustomerDialog. The helper row opens CommonWebActivity with a page
 * type and one of two addresses, chosen by a stored flag. The swipe layout is registered with
 * LoadSir only to host load states, and pull-to-refresh is turned off. The presenter and the
 * dialog are each built on first use and reused after that.
 */
package com.torlerio.factory.ui.my_factory.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.InviteCustomerResponseBean;
import com.torlerio.factory.presenter.GetShareInfoPresenter;
import com.torlerio.factory.ui.web.CommonWebActivity;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.view.dialog.InvitingCustomerDialog;

public class AddImportCustomerActivity extends BaseActivity implements
 BaseQuickAdapter.OnItemChildClickListener,
                BaseQuickAdapter.OnItemClickListener {

    /**
     * Built on the first successful share-info response and kept for later responses; setFactoryId
     * is applied only when it is built.
     */
    private InvitingCustomerDialog invitingCustomerDialog;
    /**
     * Built on the first wx-import click, so its ViewModel callbacks are registered once.
     */
    private GetShareInfoPresenter getShareInfoPresenter;
    @BindView(R.id.rl_contact_import)
    RelativeLayout rl_contact_import;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.back)
    ImageView back;


    @Override
    protected void initView() {
        tv_title.setText("添加/导入客户");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The LoadService returned here goes into the base class's loadService field; the refresh
        // layout serves only as the target for load-state views.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        srlRefreshLayout.setEnabled(false);
        srlRefreshLayout.setRefreshing(false);


    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_add_import_customer;
    }

    /**
     * There is no screen-level presenter; the share-info presenter is created on demand in
     * requestShareInfo.
     */
    @Override
    protected void initPresenter() {
    }



    @Override
    protected void onResume() {
        super.onResume();



    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @OnClick({R.id.rl_contact_import,R.id.rl_wx_import,R.id.rl_helper_import})
    public void onViewClicked(View view) {
        // The wx branch leaves intent null because its result arrives asynchronously through
        // requestShareInfo, so nothing is started below for it.
        Intent intent = null;
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.header_left_btn:
                finish();
                break;
            case R.id.rl_contact_import:
                intent = new Intent(this, ImportContactCustomerActivity.class);
                break;
            case R.id.rl_wx_import:
                requestShareInfo();
                break;
            case R.id.rl_helper_import:
                intent = new Intent(this, CommonWebActivity.class);
                bundle = new Bundle();
                bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, "");
                bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, CommonWebActivity.TYPE_PAGE_FROM_GET_CUSTOMER_HELPER_BOARD);
                // A stored value of 0 selects the first address; any other value selects the
                // second.
                if (SharePrefUtils.getFactoryMainPage().getShowAssistMarketGuidePage() == 0) {
                    bundle.putString("url", "https://app.example/assistant/pages/index/index");
                } else {
                    bundle.putString("url", "https://app.example/assistant/pages/board/board");
                }
                break;
        }

        // Only branches that built an intent start an activity, and only the helper branch
        // supplies extras.
        if (intent != null) {
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    private void showInviteDialog(InviteCustomerResponseBean shareMemInfoBean) {
        // Appending "" turns the status into text, so a status of -1 becomes "-1" and matches the
        // check below.
        String factoryStstus=SharePrefUtils.getFactoryInfo().getFactory().getFactoryStatus()+"";
        if (TextUtils.equals(factoryStstus,"-1")){
            // While the status is -1, a toast is shown and no dialog appears.
            ToastUtils.showShortToast("审核期间不能邀请客户");
            return;
        }


        // The dialog is created once. Each call binds the newer response before showing it.
        if (invitingCustomerDialog == null) {
            invitingCustomerDialog = new InvitingCustomerDialog(this
                    , this);
            invitingCustomerDialog.bindData(shareMemInfoBean);
            invitingCustomerDialog.setFactoryId(getFactoryId());
            invitingCustomerDialog.show();
        } else {
            // If the dialog is already visible, the new response is not bound and the call does
            // nothing.
            if (!invitingCustomerDialog.isShowing()) {
                invitingCustomerDialog.bindData(shareMemInfoBean);
                invitingCustomerDialog.show();
            }
        }
    }

    private void requestShareInfo() {
        // The presenter and its callbacks are set up once; each call refreshes the id and starts a
        // new request.
        if (getShareInfoPresenter == null) {
            getShareInfoPresenter = new GetShareInfoPresenter(this);
            getShareInfoPresenter.setViewModel(new GetShareInfoPresenter.ViewModel() {
                @Override
                public void onStartLoad() {
                    DialogUtil.showLoading(AddImportCustomerActivity.this);
                }

                @Override
                public void onSuccess(InviteCustomerResponseBean bean) {
                    // The loading indicator is dismissed on both success and failure, so it never
                    // stays on screen; a failure shows no message.
                    DialogUtil.dimissLoading();
                    showInviteDialog(bean);
                }

                @Override
                public void onFailed(boolean isReLogin, String message) {
                    DialogUtil.dimissLoading();
                }
            });
        }
        getShareInfoPresenter.setId(getFactoryId());
        getShareInfoPresenter.start();
    }


}
