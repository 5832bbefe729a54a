/*
 * Shows the activity_set_password layout and carries a phone check by SMS code that leads to
 * RegisterActivity. A CheckPhoneDialog gathers the phone and the code, and its single listener
 * validates them before calling requestSendCode or requestCheckCode. Each of those creates its own
 * SendSmsPresenter with a callback. A successful send starts a 60-second countdown on the shared
 * handler that updates the dialog's send button each second, and the same handler runs a two-step
 * exit gesture. onDestroy removes pending handler messages, and a CloseLoginEvent finishes the
 * screen.
 */
package com.torlerio.factory;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.utils.ToastUtils;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.SendSmsRequestBean;
import com.torlerio.factory.data.bean.event.CloseLoginEvent;
import com.torlerio.factory.presenter.LoginPresenter;
import com.torlerio.factory.presenter.SendSmsPresenter;
import com.torlerio.factory.utils.AppManager;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.view.dialog.CheckPhoneDialog;
import com.torlerio.factory.view.dialog.LogOutDialog;
import com.vondear.rxtool.RxRegTool;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetPasswordActivity extends BaseActivity<LoginPresenter.ViewModel> {


    private String TAG = getClass().getSimpleName();
    CheckPhoneDialog checkPhoneDialog;
    public static final int TYPE_FROM_NEED_LOGIN_PAGE = 1; //需要登录的页面
    /**
     * The Message.what for countdown ticks; it must not collide with 0 and 1, which this handler
     * uses for exiting.
     */
    public static final int MSG_COUNT_DOWN_TIME = 1001;

    /**
     * Countdown seconds remaining; the handler lowers it once per tick and resets it to 60 after
     * it reaches zero.
     */
    private int totalSeconds = 60;

    String source;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Delivered by EventBus on the main thread, so a posted CloseLoginEvent finishes this activity
     * from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseLoginEvent event) {

        finish();

    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_set_password;
    }

    /**
     * Sends an SMS code request with a new presenter and bean each time. Success toasts and starts
     * the countdown; failure toasts the returned message. Each callback dismisses the loading
     * dialog.
     */
    private void requestSendCode(String phone) {
        SendSmsPresenter presenter = new SendSmsPresenter(this);
        SendSmsRequestBean bean = new SendSmsRequestBean();
        presenter.setRequestBean(bean);
        bean.setPhone(phone);
        presenter.setViewModel(new SendSmsPresenter.ViewModel() {


            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(Object data) {

                DialogUtil.dimissLoading();
                ToastUtils.showShortToast("验证码发送成功!");
                // No delay on the first tick, so the button shows 59S immediately; further ticks
                // are queued by the handler.
                handler.sendEmptyMessage(MSG_COUNT_DOWN_TIME);

            }


            @Override
            public void onCheckSuccess(Object data) {
                DialogUtil.dimissLoading();

            }

            @Override
            public void onFailed(boolean isNetError, String msg) {
                DialogUtil.dimissLoading();
                // The message is shown whether or not the failure was a network error.
                ToastUtils.showShortToast(msg);

            }
        });
        presenter.sendSmsCode(bean);
    }


    /**
     * Sends the phone and code for checking, showing a loading dialog from onStartLoad and
     * dismissing it in every callback. Only onCheckSuccess continues to RegisterActivity.
     */
    private void requestCheckCode(String phone, String smsCode) {
        SendSmsPresenter presenter = new SendSmsPresenter(this);
        SendSmsRequestBean bean = new SendSmsRequestBean();
        presenter.setRequestBean(bean);
        bean.setPhone(phone);
        bean.setSmsCode(smsCode);
        presenter.setViewModel(new SendSmsPresenter.ViewModel() {


            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(SetPasswordActivity.this);

            }

            @Override
            public void onSuccess(Object data) {

                DialogUtil.dimissLoading();
            }


            @Override
            public void onCheckSuccess(Object data) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast("验证成功!");
                Intent mainIntent = new Intent(SetPasswordActivity.this, RegisterActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, phone);
                // RegisterActivity reads the verified phone from KEY_OBJECT_ONE and the flow type
                // from KEY_PAGE_TYPE.
                mBundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, pageType);
                mainIntent.putExtras(mBundle);
                startActivity(mainIntent);
                // Requires checkPhoneDialog to be set, which happens in showCheckPhoneDialog
                // before any check can be sent.
                checkPhoneDialog.dismiss();
            }

            @Override
            public void onFailed(boolean isNetError, String msg) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(msg);

            }
        });
        presenter.checkPhone(bean);
    }


    /**
     * Creates and stores a new dialog on each call; the countdown and the check callback use this
     * stored reference. The shared listener rejects an empty or malformed phone for both buttons
     * before looking at which view was clicked. "Next step" also rejects an empty code, and "send
     * code" needs only the phone. For example, tapping next step with a valid phone and an empty
     * code shows the empty-code toast and sends nothing.
     */
    private void showCheckPhoneDialog() {
        checkPhoneDialog = new CheckPhoneDialog(this, this);
        checkPhoneDialog.setOnDialogItemClickListener(new CheckPhoneDialog.DialogItemClickListener() {
            @Override
            public void onConfirm(View v) {
                String phone = checkPhoneDialog.getEt_account().getText().toString();
                String smsCode = checkPhoneDialog.getEt_phone_code().getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast("手机号不能为空!");
                    return;
                }
                if (!RxRegTool.isMobileSimple(phone)) {
                    ToastUtils.showShortToast("手机号格式不正确!");
                    return;
                }

                switch (v.getId()) {
                    case R.id.tv_next_step:// 下一步

                        if (TextUtils.isEmpty(smsCode)) {
                            ToastUtils.showShortToast("验证码不能为空!");
                            return;
                        }

                        requestCheckCode(phone, smsCode);

                        break;
                    case R.id.tv_send_code://获取验证码

                        requestSendCode(phone);
                        break;
                }

            }
        });
        checkPhoneDialog.show();
    }



    /**
     * Armed by the first message 0 and disarmed by message 1 after two seconds; a second 0 while
     * armed exits the app.
     */
    private boolean isClose;

    private LogOutDialog logOutDialog;

    /**
     * One handler serves both the countdown and the exit gesture, dispatching on msg.what.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    isClose = false;

                    break;

                case MSG_COUNT_DOWN_TIME://倒计时
                    // Trace: 60 becomes 59 and shows 59S, and so on until 1 becomes 0 and shows
                    // 0S. The following tick sees 0, restores the button and sets the counter back
                    // to 60.
                    if (totalSeconds > 0) {

                        totalSeconds--;

                        // When no dialog exists the next tick is not queued, so the countdown
                        // halts early.
                        if (checkPhoneDialog != null) {
                            checkPhoneDialog.getTv_send_code().setText(totalSeconds + "S");
                            checkPhoneDialog.getTv_send_code().setTextColor(getResources().getColor(R.color.color999999));
                            checkPhoneDialog.getTv_send_code().setBackgroundResource(R.drawable.bg_corner_16_stroke_05_f5f5f5);
                            handler.sendEmptyMessageDelayed(MSG_COUNT_DOWN_TIME, 1000);
                        }

                    } else {

                        if (checkPhoneDialog != null) {
                            checkPhoneDialog.getTv_send_code().setText("发送验证码");
                            checkPhoneDialog.getTv_send_code().setTextColor(getResources().getColor(R.color.color3178F1));
                            checkPhoneDialog.getTv_send_code().setBackgroundResource(R.drawable.bg_corner_16_stroke_05_3178f1);
                            // Makes the send button clickable again for a new request.
                            checkPhoneDialog.getTv_send_code().setEnabled(true);
                        }

                        totalSeconds = 60;

                    }


                    break;

                // Exit gesture: the first 0 sets isClose and queues message 1 in 2000 ms to clear
                // it. A second 0 before then calls AppExit.
                case 0:
                    if (isClose) {

                        AppManager.getAppManager().AppExit(SetPasswordActivity.this);

                    } else {
                        isClose = true;

                        handler.sendEmptyMessageDelayed(1, 2000);
                    }


                    break;

            }
        }
    };

    @Override
    protected void onDestroy() {
        // Clears all queued ticks and exit-reset messages so none run against this activity after
        // it is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
