/*
 * Shows how a marketing text message will look and sends it to the chosen customers once the
 * package balance covers its cost. Message content, customer list and note type come from intent
 * extras, and the note type picks one of two layouts. initPresenter turns the content and the list
 * into one SendMsgRequestBean that every presenter call shares. Each onResume asks the presenter
 * for the cost of this send and the remaining package count, which come back through the onSuccess
 * overloads. A successful send opens the send record screen and closes this one.
 */
package com.torlerio.factory.ui.my_factory.cus_market;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.CustomerResponse;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.msg_market.FactoryRealTimePackageResponseBean;
import com.torlerio.factory.data.bean.msg_market.SendMsgRequestBean;
import com.torlerio.factory.data.bean.msg_market.SendMsgResponseBean;
import com.torlerio.factory.presenter.my_factory.customer.CustomerMarketSendMsgPresenter;
import com.torlerio.factory.ui.web.CommonWebActivity;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.view.dialog.CommonConfirmDialog;

import java.util.ArrayList;

/**
 * 功能：预览新建短信息效果
 */
public class PreviewMsgActivity extends BaseActivity implements CustomerMarketSendMsgPresenter.ViewModel {


    /**
     * Compared with the note type extra: only 1 picks the common layout and hides the factory logo
     * and name; 2, or any other value, uses the full layout.
     */
    public static final int PAGE_TYPE_MSG_SMART = 2;
    public static final int PAGE_TYPE_MSG_COMMON = 1;
    private int noteType;
    /**
     * -1 means not yet loaded; the send check in onViewCliked needs both counts to be 0 or more.
     */
    private int pageckageLeftCount = -1;
    private int sendConsumeCount = -1;

    @Override
    public int generateContentLayoutId() {

        // getInt gives 0 when the key is missing, and 0 falls to the full layout below.
        if (getIntent().getExtras() != null) {
            noteType = getIntent().getExtras().getInt(IntentKeyConstant.KEY_OBJECT_THREE);
        }

        if (noteType == PAGE_TYPE_MSG_COMMON) {
            return R.layout.activity_preview_msg_common;
        } else {
            return R.layout.activity_preview_msg;
        }
    }

    @Override
    public void onStartLoad() {

    }

    @Override
    public void onSuccess(Integer sendConsumNum) {
        DialogUtil.dimissLoading();
        // Cost of this send as reported by the presenter, shown with a minus sign: 3 becomes
        // "-3条".
        sendConsumeCount = sendConsumNum;
        tv_current_consume_count.setText("-" + sendConsumNum + "条");
    }

    @Override
    public void onSuccess(SendMsgResponseBean resultBean) {
        // Finishing after opening the record screen keeps Back from returning to a preview that
        // was already sent.
        DialogUtil.dimissLoading();
        ToastUtils.showShortToast("发送成功!");
        Intent intent3 = new Intent(this, SendMsgRecordActivity.class);
        startActivity(intent3);
        finish();
    }

    @Override
    public void onSuccess(FactoryRealTimePackageResponseBean factoryRealTimePackageBean) {
        DialogUtil.dimissLoading();
        // A null reply leaves the remaining count at -1, so sending stays blocked.
        if (factoryRealTimePackageBean != null) {
            pageckageLeftCount = factoryRealTimePackageBean.getNoteNum();
            tv_current_left_count.setText(factoryRealTimePackageBean.getNoteNum() + "条");
        }
    }

    @Override
    public void onFailed(boolean isNetError, String errorMessage) {
        // The loading dialog is closed and the error is shown. Counts that never loaded stay -1, so
        // the send button shows the top-up dialog.
        DialogUtil.dimissLoading();
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtils.showShortToast(errorMessage);
        }
    }


    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_content_image)
    ImageView iv_content_image;
    @BindView(R.id.tv_today_time)
    TextView tv_today_time;
    @BindView(R.id.tv_msg_content)
    TextView tv_msg_content;
    @BindView(R.id.tv_current_consume_count)
    TextView tv_current_consume_count;
    @BindView(R.id.tv_current_left_count)
    TextView tv_current_left_count;
    @BindView(R.id.iv_factory_logo)
    ImageView iv_factory_logo;
    @BindView(R.id.tv_factory_name)
    TextView tv_factory_name;
    @BindView(R.id.tv_factory_sign)
    TextView tv_factory_sign;


    private String content;
    /**
     * Replaced by the intent extra in initPresenter, which may be null; the id loop checks for
     * that.
     */
    ArrayList<CustomerResponse.ResultListBean> selectedUserList = new ArrayList<>();
    @Override
    protected void initView() {
        super.initView();
        tv_title.setText("预览效果");
        tv_right.setVisibility(View.INVISIBLE);
        tv_msg_content.setText(content);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // When the stored factory details or their factory part are missing, logo, name and
        // signature keep whatever the layout shows.
        FactoryInfoBean factoryInfoBean = SharePrefUtils.getFactoryInfo();
        if (factoryInfoBean != null && factoryInfoBean.getFactory() != null) {

            // The common layout shows only the signature, so logo and name are filled just for
            // other note types; an empty logo address skips the Glide load.
            if (noteType != PAGE_TYPE_MSG_COMMON) {
                if (!TextUtils.isEmpty(factoryInfoBean.getFactory().getFactoryLogo())) {
                    Glide.with(this)
                            .load(factoryInfoBean.getFactory().getFactoryLogo())
                            .into(iv_factory_logo);
                }
                tv_factory_name.setText(factoryInfoBean.getFactory().getFactoryName());
            }
            // The signature line shows the factory name in both layouts.
            tv_factory_sign.setText(factoryInfoBean.getFactory().getFactoryName());

        }
    }

    @Override
    protected void initData() {
        super.initData();

   }

    @Override
    protected void initPresenter() {
        if (getIntent().getExtras() != null) {
            content = getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_ONE);
            // Unchecked cast: the extra must hold an ArrayList of CustomerResponse.ResultListBean,
            // or a ClassCastException follows when an element is read.
            selectedUserList = (ArrayList<CustomerResponse.ResultListBean>) getIntent().getExtras().getSerializable(IntentKeyConstant.KEY_OBJECT_TWO);
        }

        presenter = new CustomerMarketSendMsgPresenter(this);
        // Routes the presenter's callbacks to this activity's onSuccess and onFailed methods.
        presenter.setViewModel(this);

        requestBean.setSalerId(getFactoryId());
        requestBean.setFactoryId(getFactoryId());

        // Joins the user ids with commas and no trailing comma: ids 5, 8 and 9 give "5,8,9"; a
        // null or empty list gives an empty string.
        StringBuilder userIdBuilder = new StringBuilder();
        if (selectedUserList != null) {
            for (int i = 0; i < selectedUserList.size(); i++) {
                if (i == selectedUserList.size() - 1) {
                    userIdBuilder.append(selectedUserList.get(i).getUserId());
                } else {
                    userIdBuilder.append(selectedUserList.get(i).getUserId() + ",");
                }
            }
        }

        // Drop the space that follows a closing bracket in the content
        content = content.replace("] ", "]");
        requestBean.setUserIds(userIdBuilder.toString());
        requestBean.setContent(content);
        //此营销短信type写死为2
        requestBean.setSendType("2");

        ((CustomerMarketSendMsgPresenter) presenter).setRequestBean(requestBean);
    }
    /**
     * Created with the activity instance, so it already exists when initPresenter fills it, even
     * though it is declared below that method.
     */
    SendMsgRequestBean requestBean = new SendMsgRequestBean();

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume refreshes both counts, for example after coming back from the
        // top-up page.
        DialogUtil.showLoading(this);
        ((CustomerMarketSendMsgPresenter) presenter).getNeedNoteNums(requestBean);
        ((CustomerMarketSendMsgPresenter) presenter).getSMSLeftCount(requestBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @OnClick({R.id.back
            , R.id.tv_send_msg
            , R.id.ll_go_recharge})
    public void onViewCliked(View view) {
        Intent intent = null;
        Bundle bundle = null;
        // Cases that set an intent reach the start block below; back and send leave it null.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_send_msg:
                // Sends only when both counts are loaded and the balance covers the cost. With 10
                // left and a cost of 3, the difference is 7, so it sends. With 2 left and a cost
                // of 3, the difference is -1 and the notice shows instead; any count still at -1
                // also shows the notice.
                if (sendConsumeCount >= 0 && pageckageLeftCount >= 0 && pageckageLeftCount - sendConsumeCount >= 0) {
                    DialogUtil.showLoading(this);
                    ((CustomerMarketSendMsgPresenter) presenter).factorySendNotes(requestBean);
                } else {
                    // Single-button notice that the package balance is not enough and must be
                    // topped up first.
                    CommonConfirmDialog numNotEnoughDialog = new CommonConfirmDialog(this, CommonConfirmDialog.TYPE_DIALOG_SINGLE, "套餐余量不足请充值后使用", "");
                    numNotEnoughDialog.setSingleConfrimText("我知道了");
                    numNotEnoughDialog.show();
                }

                break;
            case R.id.tv_send_msg_record:
                intent = new Intent(this, SendMsgRecordActivity.class);
                break;
            case R.id.ll_go_recharge:
                // Opens the top-up page in CommonWebActivity, marked with
                // TYPE_PAGE_FROM_PREVIEW_MSG as its page type.
                intent = new Intent(this, CommonWebActivity.class);
                bundle = new Bundle();
                bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, "");
                bundle.putString("url", "https://sms.example/smsbuy/pages/topup/topup");
                bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, CommonWebActivity.TYPE_PAGE_FROM_PREVIEW_MSG);
                break;
        }
        if (intent != null) {
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }


}
