/*
 * Message-marketing screen that shows the factory's remaining SMS package balance and message type
 * and leads to the send editor, the send records and two web pages. Every onResume calls
 * requestSmsInfo. Its success callback stores the balance and type in fields and updates the
 * labels. onViewCliked reads those fields when send is pressed, and either queries again, shows an
 * insufficient-balance dialog or opens EditSendMsgActivity with the type. The GetContactPresenter
 * callbacks toggle loadService, and the two contact-result callbacks are empty.
 */
package com.torlerio.factory.ui.my_factory.cus_market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ScreenUtils;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.callback.LoadingCallback;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.GetContactShowUrlBean;
import com.torlerio.factory.data.bean.GetContactUrlBean;
import com.torlerio.factory.data.bean.msg_market.FactoryRealTimePackageResponseBean;
import com.torlerio.factory.data.bean.msg_market.SendMsgRequestBean;
import com.torlerio.factory.data.bean.msg_market.SendMsgResponseBean;
import com.torlerio.factory.presenter.GetContactPresenter;
import com.torlerio.factory.presenter.my_factory.customer.CustomerMarketSendMsgPresenter;
import com.torlerio.factory.ui.web.CommonWebActivity;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.view.dialog.CommonConfirmDialog;
import com.vondear.rxtool.view.RxToast;

public class MsgMarketActivity extends BaseActivity implements GetContactPresenter.ViewModel {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.iv_content_image)
    ImageView iv_content_image;
    @BindView(R.id.tv_package_left_note)
    TextView tv_package_left_note;
    @BindView(R.id.tv_note_type)
    TextView tv_note_type;
    @BindView(R.id.ll_update_smart_msg)
    LinearLayout ll_update_smart_msg;

    /**
     * Stays -1 until the package query succeeds, so pressing send queries again until then.
     */
    private int packageLeftNote = -1;
    /**
     * Message type from the last successful query, or -1 before one. It is passed to
     * EditSendMsgActivity, and the values 1 and 2 choose the label and upgrade-entry visibility.
     */
    private int noteType = -1;

    @Override
    protected void initView() {
        super.initView();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cast requires the image's parent to be a FrameLayout. The image gets the full screen
        // width and a height at a 423:375 ratio, so a width of 1080 gives (int) 1218.24 = 1218.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_content_image.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        float screenWidth = layoutParams.width;
        layoutParams.height = (int) (423f * screenWidth / 375f);
        iv_content_image.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume refreshes the balance after returning, for example from the
        // recharge page.
        requestSmsInfo();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_msg_market;
    }

    /**
     * Each case builds an intent and an optional bundle, and one launch at the end starts it.
     * Back, and a send press that queries or shows the dialog, build no intent.
     */
    @OnClick({R.id.back, R.id.tv_send_msg, R.id.ll_go_recharge, R.id.tv_send_msg_record, R.id.ll_update_smart_msg})
    public void onViewCliked(View view) {
        Intent startIntent = null;
        Bundle operateBundle = null;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_send_msg:
                // The -1 before data arrives queries again. Any other zero or negative balance
                // shows a dialog instead of opening the editor.
                if (packageLeftNote == -1) {
                    requestSmsInfo();
                } else if (packageLeftNote <= 0) {
                    final CommonConfirmDialog buyDialog = new CommonConfirmDialog(this, CommonConfirmDialog.TYPE_DIALOG_SINGLE, "套餐余量不足请充值后使用", "");
                    buyDialog.setSingleConfrimText("我知道了");
                    buyDialog.show();
                } else {
                    operateBundle = new Bundle();
                    // The message type travels under KEY_OBJECT_ONE as an int.
                    operateBundle.putInt(IntentKeyConstant.KEY_OBJECT_ONE, noteType);
                    startIntent = new Intent(this, EditSendMsgActivity.class);
                }
                break;
            case R.id.tv_send_msg_record:
                startIntent = new Intent(this, SendMsgRecordActivity.class);
                break;
            case R.id.ll_go_recharge:
                startIntent = new Intent(this, CommonWebActivity.class);
                operateBundle = new Bundle();
                // The recharge page receives an empty string under KEY_OBJECT_ONE and the
                // market-charge page type.
                operateBundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, "");
                operateBundle.putString("url", "https://shop.example/smsbuy/pages/topup/topup");
                operateBundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, CommonWebActivity.TYPE_PAGE_FROM_MSG_MARKET_CHARGE);
                break;
            case R.id.ll_update_smart_msg:
                startIntent = new Intent(this, CommonWebActivity.class);
                operateBundle = new Bundle();
                operateBundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, "");
                operateBundle.putString("url", "https://shop.example/smsbuy/pages/smart/smart");
                // The smart-message upgrade page opens with page type 0 instead of the charge page
                // type.
                operateBundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, 0);
                break;
        }
        if (null != startIntent) {
            if (null != operateBundle) {
                startIntent.putExtras(operateBundle);
            }
            startActivity(startIntent);
        }
    }


    /**
     * GetContactPresenter callbacks: start shows the loading callback, and failure restores the
     * content and toasts the message.
     */
    @Override
    public void onStartLoad() {
        loadService.showCallback(LoadingCallback.class);
    }

    @Override
    public void onFailed(boolean isCatchedException, String msg) {
        loadService.showSuccess();
        RxToast.showToast(msg);
    }

    /**
     * Builds a new presenter and request on each call and queries through getSMSLeftCount. Only
     * the package-response callback and the failure callback act; the other two onSuccess
     * overloads are empty.
     */
    private void requestSmsInfo() {
        CustomerMarketSendMsgPresenter presenter = new CustomerMarketSendMsgPresenter(this);
        SendMsgRequestBean requestBean = new SendMsgRequestBean();
        requestBean.setSalerId(getFactoryId());
        presenter.setRequestBean(requestBean);
        presenter.setViewModel(new CustomerMarketSendMsgPresenter.ViewModel() {
            @Override
            public void onSuccess(SendMsgResponseBean data) {

            }
            @Override
            public void onSuccess(Integer data) {

            }

            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(MsgMarketActivity.this);
            }

            @Override
            public void onSuccess(FactoryRealTimePackageResponseBean data) {
                DialogUtil.dimissLoading();
                // The balance field is what the send button checks. A type of 1 shows the upgrade
                // entry. A type of 2 hides it with INVISIBLE, which keeps its space. Any other
                // type leaves the label and visibility as they were.
                packageLeftNote = data.getNoteNum();
                tv_package_left_note.setText("" + data.getNoteNum() + "条");
                noteType = data.getNoteType();
                if (data.getNoteType() == 1) {
                    tv_note_type.setText("普通短信");
                    ll_update_smart_msg.setVisibility(View.VISIBLE);
                } else if (data.getNoteType() == 2) {
                    tv_note_type.setText("智慧短信");
                    ll_update_smart_msg.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailed(boolean isCatchedException, String msg) {
                // A failed query closes the dialog and shows the message, so the balance keeps its
                // last value, which is -1 on first load.
                DialogUtil.dimissLoading();
                RxToast.showToast(msg);
            }
        });
        presenter.getSMSLeftCount(requestBean);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onSuccess(GetContactUrlBean contactUrlBean) {

    }

    @Override
    public void onShowUrlSuccess(GetContactShowUrlBean contactShowUrlBean) {

    }
}
