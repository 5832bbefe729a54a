/*
 * Registers a new factory account, then logs straight in with the same credentials. initView reads
 * the source and a prefilled phone from the intent and starts a location request whose result
 * fills address, lat and lon. Pressing the register button validates three fields, builds a
 * RegisterRequestBean with that location and starts RegisterPresenter. On success, requestLogin
 * runs a separate LoginPresenter, stores the returned factory info and login status, opens the
 * home screen for the user's role and finishes. The register button is disabled while a request is
 * in flight and restored on failure.
 */
package com.torlerio.factory;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.utils.ToastUtils;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.LoginRequest;
import com.torlerio.factory.data.bean.RegisterRequestBean;
import com.torlerio.factory.data.bean.event.CloseLoginEvent;
import com.torlerio.factory.library.location.BMapLocationHelper;
import com.torlerio.factory.library.location.LocationClientOptionBuilder;
import com.torlerio.factory.presenter.LoginPresenter;
import com.torlerio.factory.presenter.RegisterPresenter;
import com.torlerio.factory.ui.permission.send_goods_user.SendGoodsUserMainActivity;
import com.torlerio.factory.utils.AppManager;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.GsonUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.Utils;
import com.vondear.rxtool.view.RxToast;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity<RegisterPresenter.ViewModel> implements RegisterPresenter.ViewModel, BMapLocationHelper.LocationCallBack {
    public static final int MSG_COUNT_DOWN_TIME = 0x3e9;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.et_factory_name)
    EditText et_factory_name;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.title_bottom_line)
    View title_bottom_line;

    /**
     * address, lat and lon are filled by onReceiveLocation; they stay null if no location arrives
     * before the user registers.
     */
    private String address, lat, lon,contactPhone;
    String source;
    private boolean isClose;

    private String TAG = getClass().getSimpleName();

    private BMapLocationHelper helper;
    private boolean isFirstLoc = true;// 是否首次定位

    private int mCurrentDirection = 0;
    private int totalSeconds = 60;

    /**
     * Handles a two-step close. The first message 0 sets isClose and schedules message 1 to clear
     * it after 2000 ms; a second message 0 inside that window exits the app through AppManager.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (isClose) {
                        AppManager.getAppManager().AppExit(RegisterActivity.this);
                    } else {
                        isClose = true;
                        handler.sendEmptyMessageDelayed(1, 2000);
                    }
                    break;

                case 1:
                    isClose = false;
                    break;
            }
        }
    };

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initPresenter() {
        presenter = new RegisterPresenter(this);
        presenter.setViewModel(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tv_title.setText("");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_bottom_line.setVisibility(View.GONE);
        if(getIntent()!=null){
            source = getIntent().getStringExtra("source");
            // contactPhone comes from the intent extras under KEY_OBJECT_ONE. When non-empty it
            // prefills the account field, and it is also sent with the registration request.
            contactPhone= getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_ONE);
            if(!TextUtils.isEmpty(contactPhone)){
                etAccount.setText(contactPhone);
            }
        }
        Log.d("cpt_source","source = "+source);

        // Location starts here so a fix can arrive while the user fills in the form.
        requestLocation();
    }

    /**
     * 注册按钮点击
     *
     * @param view 控件
     */
    @OnClick({R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                String account = etAccount.getText().toString();
                String factoryName = et_factory_name.getText().toString();
                // Checks run in the order factory name, account, password; the first empty field
                // shows its error and stops, so nothing is sent.
                if (TextUtils.isEmpty(factoryName)) {
                    RxToast.error("请输入工厂名称");
                    return;
                }
                if (TextUtils.isEmpty(account)) {
                    RxToast.error(getString(R.string.error_please_input_account));
                    return;
                }
                String password = etPsd.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    RxToast.error(getString(R.string.error_please_input_pwd));
                    return;
                }
                RegisterRequestBean request = new RegisterRequestBean();
                request.setAccount(account);
                request.setPassword(password);
                request.setFactoryName(factoryName);
                request.setAddress(address);
                request.setLat(lat);
                request.setLon(lon);
                request.setContactPhone(contactPhone);
                ((RegisterPresenter) presenter).setRequest(request);
                presenter.start();
                break;
        }
    }

    @Override
    public void onStartLoad() {
        // Guarded by the activated flag, so repeated calls do nothing. On the first call,
        // activated goes from false to true, the text becomes the registering label, and clickable
        // is set to the old flag, which is false.
        boolean isActivated = loginBtn.isActivated();
        if (!isActivated) {
            loginBtn.setActivated(true);
            loginBtn.setText(getString(R.string.registering));
            loginBtn.setClickable(isActivated);
        }
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtils.showShortToast("注册成功!");
        // Logs in with what is currently in the account and password fields, which are the values
        // just registered unless they were edited in the meantime.
        requestLogin(etAccount.getText().toString(),etPsd.getText().toString());
    }

    @Override
    public void onFailed(boolean showError, String message) {
        // Restores the button that onStartLoad disabled, so the user can retry.
        initLoginBtn();
        if (showError) {
            RxToast.showToastLong(message);
        }
    }

    /**
     * Logs in through its own LoginPresenter with an inline view model; the password is passed
     * through Utils.encrypt before it goes into the LoginRequest.
     */
    private void requestLogin(String account, String psd) {
        LoginPresenter loginPresenter = new LoginPresenter(this);
        loginPresenter.setViewModel(new LoginPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(RegisterActivity.this, "正在登录中...");
            }

            @Override
            public void getFactoryInfo(FactoryInfoBean factoryInfoBean) {
                DialogUtil.dimissLoading();
                // Factory info is saved whether or not it holds a factory. The saved account and
                // password, the CloseLoginEvent and the screen switch happen only when
                // getFactory() is non-null.
                SharePrefUtils.saveFactoryInfo(GsonUtil.toJson(factoryInfoBean));
                if (factoryInfoBean.getFactory() != null) {
                    SharePrefUtils.putString("SP_FACTORY_LOGIN_ACCOUNT", etAccount.getText().toString());
                    SharePrefUtils.putString("SP_FACTORY_LOGIN_ACCOUNT_PWD", etPsd.getText().toString());
                    EventBus.getDefault().post(new CloseLoginEvent());
                    // Nothing is opened when pageType is 1. Otherwise a saler role type of 3 goes
                    // to SendGoodsUserMainActivity and any other value goes to MainActivity.
                    if (pageType != 1) {
                        Intent intent = null;
                        // 如果登陆的是送货员
                        if (factoryInfoBean.getSalerRoleType() == 3) {
                            intent = new Intent(RegisterActivity.this, SendGoodsUserMainActivity.class);
                        } else {
                            intent = new Intent(RegisterActivity.this, MainActivity.class);
                        }
                        startActivity(intent);
                    }
                }
                // Login status is set to true and the screen is closed on both sides of the
                // factory check.
                SharePrefUtils.putBoolean(PreferenceConstants.KEY_LOGIN_STATUS, true);
                finish();
            }

            @Override
            public void onFailed(boolean showError, String message) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(message);
                // A failed login still closes this screen after the toast.
                finish();
            }
        });
        LoginRequest request = new LoginRequest();
        // The request is handed to the presenter before its fields are filled; start runs only
        // after both are set.
        loginPresenter.setRequest(request);
        request.setAccount(account);
        request.setPwd(Utils.encrypt(psd));

        loginPresenter.start();
    }

    /**
     * Undoes onStartLoad: clears activated, re-enables clicks and restores the register label.
     */
    private void initLoginBtn() {
        loginBtn.setActivated(false);
        loginBtn.setClickable(true);
        loginBtn.setText(R.string.register_text);
    }

    @Override
    public void onLocDiagnosisMessage(int i, int i1, String s) {

    }

    @Override
    public void onReceiveLocation(int errorCode, BDLocation location, String describe) {
        // An error code of -1 only logs the description and leaves the earlier address and
        // coordinates in place.
        if (errorCode == -1) {
            Log.i(TAG, "cpt_onReceiveLocation: " + describe);
            return;
        }
        // Coordinates are kept as strings by concatenating them with "".
        lon = location.getLongitude() + "";
        lat = location.getLatitude() + "";
        address = location.getAddrStr();
        // One fix is enough, so locating stops after the first successful result.
        if (helper != null) {
            this.helper.locStop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Locating also stops when the activity is no longer visible.
        if (helper != null) {
            this.helper.locStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 请求定位信息
     */
    private void requestLocation() {
        showUserLocationOnMap();
    }

    public void showUserLocationOnMap() {
        // 定位初始化
        if (helper == null) {
            helper = BMapLocationHelper.create(this, LocationClientOptionBuilder.builder()
                    .setCoorType()
                    .bulid(), this);
        }

        helper.locStart();
    }

}
