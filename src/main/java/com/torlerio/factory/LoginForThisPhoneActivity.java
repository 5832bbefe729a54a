/*
 * One-key login screen built on OneKeyLoginManager. On every resume it hides the fallback views
 * and opens the SDK's authorization page. If the page fails to open, or the login callback reports
 * a failure code, the fallback views reappear and login_btn leads to LoginForOtherPhoneActivity.
 * On success, a token parsed from the SDK result is sent through LoginPresenter. getFactoryInfo
 * then closes the SDK page, stores the factory data and opens the next screen; onDestroy also
 * releases the SDK page and listeners.
 */
package com.torlerio.factory;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.torlerio.factory.constants.Constants;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.LoginRequest;
import com.torlerio.factory.data.bean.event.CloseLoginEvent;
import com.torlerio.factory.presenter.LoginPresenter;
import com.torlerio.factory.utils.ConfigUtils;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.GsonUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.vondear.rxtool.view.RxToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 闪验登入
 */
public class LoginForThisPhoneActivity extends BaseActivity<LoginPresenter.ViewModel>
        implements LoginPresenter.ViewModel {


    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.login_btn)
    TextView login_btn;
    @BindView(R.id.service_moblie)
    TextView serviceMoblie;
    /**
     * Set to false whenever the fallback views are shown and to true when one-key login succeeds.
     */
    Boolean getPhoneFlag = true;// 是否开启一键登陆
    String phone = null;
    /**
     * Parsed from phoneResult's "token" field and sent as the login token.
     */
    String phoneToken = null;
    /**
     * Holds the raw result string from the SDK's login callback.
     */
    String phoneResult = null;
    // 1.从需要登入页面过来的
    public static final int TYPE_FROM_NEED_LOGIN_PAGE = 1;
    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_login_for_thisphone;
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
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reopens the authorization page.
        serviceMoblie.setText(getString(R.string.service_num, Constants.SERVICE_MOBILE));
        login_btn.setVisibility(View.GONE);
        ll_top.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
        openLoginAuth();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any SDK page still open and releases the callbacks registered in openLoginAuth
        // along with the activity.
        OneKeyLoginManager.getInstance().finishAuthActivity();
        OneKeyLoginManager.getInstance().removeAllListener();
    }

    /**
     * 获取工厂详情 成功
     */
    @Override
    public void getFactoryInfo(FactoryInfoBean bean) {
        DialogUtil.dimissLoading();
        // Done before routing, because a successful login ends the SDK flow.
        OneKeyLoginManager.getInstance().finishAuthActivity();
        OneKeyLoginManager.getInstance().removeAllListener();
        SharePrefUtils.saveFactoryInfo(GsonUtil.toJson(bean));
        // Same routing as the SMS-code screen: no factory opens certification without finishing;
        // otherwise the full name selects the shop-details screen or the main screen and this
        // screen finishes.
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
            if (!TextUtils.isEmpty(bean.getPackageType())){
                SharePrefUtils.putString("com.torlerio.factory.prefrence.keyKEY_VIP_PACKAGE_TYPE",bean.getPackageType());
            }
            Intent intent = null;
            if (bean.getFactory().getFactoryFullName()==null||TextUtils.isEmpty(bean.getFactory().getFactoryFullName())){//调转完善信息页面
                intent = new Intent(this,UpdateShopSalerActivity.class);
            }else {
                SharePrefUtils.getFactoryInfo().getFactory();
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


    @Override
    public void onStartLoad() {


    }

    @Override
    public void onFailed(boolean showToast, String msg) {
        // Only dismisses the dialog; the views stay as the one-key callback left them.
        DialogUtil.dimissLoading();
        if (showToast)
            RxToast.showToastLong(msg);
    }

    /**
     * 监听关闭登录页面通知
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseLoginEvent event) {
        finish();
    }

    /**
     * login_btn is visible only after a one-key failure, so this is the path to SMS-code login.
     */
    @OnClick(R.id.login_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                startActivity(new Intent(this,LoginForOtherPhoneActivity.class));
                break;
        }
    }

    private void requestSendCode(String phone) {

    }


    private void requestCheckCode(String phone, String smsCode) {

    }

    public void openLoginAuth(){
        // The theme config is set first so that the page opened on the next line uses it.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getEConfig(getApplicationContext()),null);
        // The first callback reports whether the page opened, the second the user's login result;
        // inside both lambdas, this is the activity.
        OneKeyLoginManager.getInstance().openLoginAuth(true, (code,result) -> {
            // 该界面为授权页回调,如果需要自定义判断容错机制，可根据code不同自行定义
            Log.e("OpenLogin","code="+code+"---result="+result);
            // Any code other than 1000 counts as a failure to open, so the fallback views are
            // shown; the catch block shows the same views.
            if (code != 1000) {
                try {
                    getPhoneFlag = false;
                    login_btn.setVisibility(View.VISIBLE);
                    ll_top.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.VISIBLE);
                }catch (Exception e) {
                    e.printStackTrace();
                    login_btn.setVisibility(View.VISIBLE);
                    ll_top.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.VISIBLE);
                    getPhoneFlag = false;
                }
            }
        }, (code,phoneResult) -> {
            //该界面为一键登录回调
            Log.e("OpenLogin","result code---"+code);
            try {
                if (code == 1000) {// 闪验成功
                    // Dismissed again by getFactoryInfo or onFailed.
                    DialogUtil.showLoading(this);
                    login_btn.setVisibility(View.GONE);
                    ll_top.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.VISIBLE);
                    getPhoneFlag = true;
                    // The lambda parameter hides this field, so this is needed here.
                    this.phoneResult = phoneResult;
                    try {
                        // If the result is not valid JSON, the exception is swallowed and
                        // phoneToken keeps its previous value (null on a first attempt), yet the
                        // request is still sent.
                        JSONObject jsonObject = new JSONObject(phoneResult);
                        phoneToken = jsonObject.optString("token");
                    } catch (Exception e) {
                    }
                    LoginRequest request = new LoginRequest();
                    // This path sends login type "1" with the token; the SMS-code screen sends
                    // "2".
                    request.setLoginType("1");
                    request.setDeviceType("1");
                    request.setToken(phoneToken);
	                request.setCustomerManagerId("fe0d3ace177942169fe79e770a648e6f");
                    ((LoginPresenter) presenter).setRequest(request);
                    presenter.start();


                } else {// 闪验失败
                    // A failure code shows the fallback views so the user can switch to SMS-code
                    // login.
                    login_btn.setVisibility(View.VISIBLE);
                    ll_top.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.VISIBLE);
                    getPhoneFlag = false;
                }
            }catch (Exception e) {
                // Any exception on the success path also falls back to showing the fallback views.
                e.printStackTrace();
                login_btn.setVisibility(View.VISIBLE);
                ll_top.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                getPhoneFlag = false;
            }
        });
    }
}
