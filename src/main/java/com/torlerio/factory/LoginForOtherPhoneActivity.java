/*
 * Phone-number and SMS-code login screen. Tapping the send button starts a separate
 * SendSmsPresenter request; on success it drives a one-second Handler countdown that keeps the
 * send button locked through codeFlag. Tapping next checks both fields, builds a LoginRequest and
 * starts the activity's LoginPresenter, which reports back through onStartLoad, getFactoryInfo or
 * onFailed. A successful login stores the returned factory data in preferences, ends the countdown
 * and opens the next screen, chosen by which factory fields are filled. The Handler, codeFlag,
 * totalSeconds and isClose are shared by the click handlers, the presenter callbacks and the
 * countdown.
 */
package com.torlerio.factory;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.torlerio.factory.constants.Constants;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.LoginRequest;
import com.torlerio.factory.data.bean.SendSmsRequestBean;
import com.torlerio.factory.data.bean.event.CloseLoginEvent;
import com.torlerio.factory.presenter.LoginPresenter;
import com.torlerio.factory.presenter.SendSmsPresenter;
import com.torlerio.factory.utils.AppManager;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.GsonUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.vondear.rxtool.view.RxToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 使用其他手机登入
 */
public class LoginForOtherPhoneActivity extends BaseActivity<LoginPresenter.ViewModel>
        implements LoginPresenter.ViewModel {


    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_verification_code)
    EditText et_verification_code;
    @BindView(R.id.tv_send_verification_code)
    TextView tv_send_verification_code;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.service_moblie)
    TextView serviceMoblie;
    // 是否关闭页面判断标识
    private boolean isClose ;
    // 1.从需要登入页面过来的
    public static final int TYPE_FROM_NEED_LOGIN_PAGE = 1;
    String source;


    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_login_for_otherphone;
    }

    @Override
    protected void initPresenter() {
        presenter = new LoginPresenter(this);
        presenter.setViewModel(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        serviceMoblie.setText(getString(R.string.service_num, Constants.SERVICE_MOBILE));
    }

    @Override
    public void onStartLoad() {
        boolean activated = tv_next.isActivated();
        if (!activated) {
            tv_next.setActivated(true);
            tv_next.setText(getString(R.string.logining));
            // Passes the value read before setActivated(true), which on this branch is false, so
            // the button stops taking taps until initLoginBtn restores it.
            tv_next.setClickable(activated);
        }
    }

    @Override
    public void getFactoryInfo(FactoryInfoBean bean) {
        DialogUtil.dimissLoading();
        // Message 1 clears isClose at once.
        handler.sendEmptyMessageDelayed(1,0);
        // Zeroing the counter makes the next countdown tick take the reset branch: it re-enables
        // codeFlag, restores the button label and sets the counter back to 60.
        totalSeconds = 0;
        initLoginBtn();
        // The whole bean is saved as JSON before branching, so it is stored even when no factory
        // is attached.
        SharePrefUtils.saveFactoryInfo(GsonUtil.toJson(bean));
        // With no factory, the VIP status is cleared and the certification screen opens while this
        // screen stays open behind it, since finish() is not called.
        if (bean.getFactory() != null) {
            SharePrefUtils.putBoolean(PreferenceConstants.KEY_LOGIN_STATUS, true);
            // 会员有停止时间
            if (!TextUtils.isEmpty(bean.getExpireDate())){
                try {
                    SharePrefUtils.putString("com.torlerio.factory.prefrence.keyKEY_VIP_MEMBER_STATUS",bean.getPackageType());
                }catch (Exception e){
                    SharePrefUtils.putString("com.torlerio.factory.prefrence.keyKEY_VIP_MEMBER_STATUS",null);
                }
            }else {
                SharePrefUtils.putString("com.torlerio.factory.prefrence.keyKEY_VIP_MEMBER_STATUS",null);
            }
            // Written only when non-empty, so an earlier stored package type is kept otherwise.
            if (!TextUtils.isEmpty(bean.getPackageType())){
                SharePrefUtils.putString("com.torlerio.factory.prefrence.keyKEY_VIP_PACKAGE_TYPE",bean.getPackageType());
            }
            Intent intent = null;
            // A null or empty full name opens the shop-details screen; otherwise the name is
            // cached under "factoryFullName" and the main screen opens. Either way this screen
            // then finishes.
            if (bean.getFactory().getFactoryFullName()==null||TextUtils.isEmpty(bean.getFactory().getFactoryFullName())){//调转完善信息页面
                intent = new Intent(this,UpdateShopSalerActivity.class);
            }else {
                SharePrefUtils.putString("factoryFullName",bean.getFactory().getFactoryFullName());
                intent = new Intent(this, MainActivity.class);
            }
            startActivity(intent);
            finish();
        } else {
            SharePrefUtils.putString("com.torlerio.factory.prefrence.keyKEY_VIP_MEMBER_STATUS",null);
            Intent intent = new Intent(this,EnterpriseEertificationActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 初始化登入按钮
     */
    private void initLoginBtn() {
        // Undoes onStartLoad: deactivates the button, makes it clickable again and restores the
        // login label.
        tv_next.setActivated(false);
        tv_next.setClickable(true);
        tv_next.setText(R.string.login_text);
    }

    @Override
    public void onFailed(boolean showToast, String msg) {
        // Dismisses the dialog shown in onViewClicked and unlocks the login button so the user can
        // retry.
        DialogUtil.dimissLoading();
        // 初始化登入按钮
        initLoginBtn();
        if (showToast)
            RxToast.showToastLong(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending countdown ticks so none runs after the activity is destroyed; other
        // message codes are not removed.
        if (handler!=null){
            handler.removeMessages(MSG_COUNT_DOWN_TIME);
        }
    }

    /**
     * 监听关闭登录页面通知
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseLoginEvent event) {
        finish();
    }

    @OnClick({R.id.ll_account, R.id.tv_next, R.id.tv_send_verification_code, R.id.rel_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_account:
                // Opens the account login screen on top; this screen is not finished.
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.tv_send_verification_code:
                // codeFlag is false while a send request or countdown is running, so taps then are
                // ignored with no message.
                if (codeFlag) {// 验证码按钮可点击状态
                    if (null != et_account.getText() && !TextUtils.isEmpty(et_account.getText().toString())) {
                        requestSendCode(et_account.getText().toString());
                    } else {
                        ToastUtils.showShortToast("请输入手机号");
                    }
                }

                break;
            case R.id.tv_next:
                // An empty phone or code shows an error toast and returns before the loading
                // dialog, so no request is sent.
                String phone = et_account.getText().toString();
                if (TextUtils.isEmpty(phone)){
                    RxToast.error(getString(R.string.error_please_input_phone));
                    return;
                }
                String sms_code = et_verification_code.getText().toString();
                if (TextUtils.isEmpty(sms_code)){
                    RxToast.error(getString(R.string.error_please_input_smsCode));
                    return;

                }
                // Dismissed again by getFactoryInfo or onFailed.
                DialogUtil.showLoading(this);
                LoginRequest request = new LoginRequest();
                // This path sends login type "2" with the phone and SMS code; the one-key login
                // screen sends "1" with a token.
                request.setLoginType("2");
                request.setDeviceType("1");
                request.setPhone(phone);
                request.setSmsCode(sms_code);
                request.setCustomerManagerId("fe0d3ace177942169fe79e770a648e6f");
                ((LoginPresenter) presenter).setRequest(request);
                presenter.start();

                break;
            case R.id.rel_close:
                finish();
                break;

        }
    }

    /*发送验证码*/
    private boolean codeFlag = true;// 是否点击验证码true为可以点击 false为不可以点击
    /**
     * Decremented once per tick and set back to 60 when the countdown finishes.
     */
    private int totalSeconds = 60;//验证码可以点击的时间间隔
    public static final int MSG_COUNT_DOWN_TIME = 1001;
    /**
     * 更新UI
     * 0.退出确认
     * 1.重置退出标识
     * 1001.倒数读秒
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The first message sets isClose and schedules message 1 in 2000 ms to clear it; a
                // second message 0 within those two seconds exits the app through AppManager.
                case 0:// 退出登入
                    if (isClose) {// 退出应用程序
                        AppManager.getAppManager().AppExit(LoginForOtherPhoneActivity.this);
                    }else {
                        // 2s只可以退出一次
                        isClose= true;
                        handler.sendEmptyMessageDelayed(TYPE_FROM_NEED_LOGIN_PAGE,2000);
                    }
                    break;
                case TYPE_FROM_NEED_LOGIN_PAGE:// 1
                    isClose= false;
                    break;
                case MSG_COUNT_DOWN_TIME:
                    // Example: from 60 the first tick shows "59S" and reschedules in 1000 ms; the
                    // tick that reaches 0 shows "0S", and the tick one second later takes the else
                    // branch, about 60 seconds after the first.
                    if (totalSeconds > 0) {
                        codeFlag = false;
                        totalSeconds--;
                        // The binding's unbind sets this field to null, so each tick checks it
                        // before writing.
                        if (tv_send_verification_code != null)
                            tv_send_verification_code.setText(totalSeconds + "S");
                        handler.sendEmptyMessageDelayed(MSG_COUNT_DOWN_TIME, 1000);
                    } else {
                        codeFlag = true;
                        if (tv_send_verification_code != null)
                            tv_send_verification_code.setText("发送验证码");
                        totalSeconds = 60;
                    }
                    break;
            }
        }
    };

    /**
     * 获取验证码
     *
     * @param phone
     */
    private void requestSendCode(String phone) {
        // Locked before the request so another tap cannot send a second code while this one is
        // pending.
        codeFlag = false;
        // This local presenter is separate from the activity's LoginPresenter field and serves
        // only this one request.
        SendSmsPresenter presenter = new SendSmsPresenter(this);
        SendSmsRequestBean bean = new SendSmsRequestBean();
        presenter.setRequestBean(bean);
        bean.setPhone(phone);
        presenter.setViewModel(new SendSmsPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(Object user) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast("验证码发送成功!");
                // Starts the countdown at once; codeFlag stays false until it finishes.
                handler.sendEmptyMessage(MSG_COUNT_DOWN_TIME);
            }

            @Override
            public void onFailed(boolean showToast, String msg) {
                // A failed send unlocks the button right away, with no countdown.
                codeFlag = true;
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(msg);
            }

            @Override
            public void onCheckSuccess(Object data) {
                DialogUtil.dimissLoading();
            }
        });
        presenter.sendSmsCode(bean);
    }


}
