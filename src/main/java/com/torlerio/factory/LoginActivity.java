/*
 * Lets a factory user log in with account and password, and lets a new user verify a phone number
 * by SMS before going on to registration. Login input is checked, wrapped in a request and handed
 * to LoginPresenter, which reports back through onStartLoad, getFactoryInfo or onFailed.
 * getFactoryInfo stores the account data in preferences and picks the next screen. The phone check
 * runs in CheckPhoneDialog, whose send-code button shows a 60-second countdown driven by messages
 * to the shared handler. On start the screen also fetches the customer service phone number and
 * shows it.
 */
package com.torlerio.factory;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.RegexUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.torlerio.factory.constants.Constants;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.LoginRequest;
import com.torlerio.factory.data.bean.SendSmsRequestBean;
import com.torlerio.factory.data.bean.event.CloseLoginEvent;
import com.torlerio.factory.data.bean.shop_mall.CustomerServiceInfoRequest;
import com.torlerio.factory.data.bean.shop_mall.CustomerServiceInfoResponse;
import com.torlerio.factory.presenter.LoginPresenter;
import com.torlerio.factory.presenter.SendSmsPresenter;
import com.torlerio.factory.presenter.shop_mall.CustomerServiceInfoPresenter;
import com.torlerio.factory.utils.AppManager;
import com.torlerio.factory.utils.ContactUtils;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.GsonUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.TimeUtil;
import com.torlerio.factory.utils.Utils;
import com.torlerio.factory.view.dialog.CheckPhoneDialog;
import com.torlerio.factory.view.dialog.LogOutDialog;
import com.vondear.rxtool.RxRegTool;
import com.vondear.rxtool.view.RxToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登陆页面
 */
public class LoginActivity extends BaseActivity<LoginPresenter.ViewModel> implements LoginPresenter.ViewModel {
	private String TAG = getClass().getSimpleName();
	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.et_account)
	EditText etAccount;
	@BindView(R.id.et_psd)
	EditText etPsd;
	@BindView(R.id.login_btn)
	TextView loginBtn;
	@BindView(R.id.service_moblie)
	TextView serviceMoblie;
	@BindView(R.id.rc_status_bar1)
	LinearLayout rc_status_bar1;
	private LogOutDialog logOutDialog;
	String source;// 非空时显示退出登录弹窗

	public static final int TYPE_FROM_NEED_LOGIN_PAGE = 1;
	public static final int MSG_COUNT_DOWN_TIME = 1001;

	CheckPhoneDialog checkPhoneDialog;
	/**
	 * Seconds left before the send-code button is restored; reset to 60 whenever the countdown
	 * ends.
	 */
	private int totalSeconds = 60;
	/**
	 * Runs on the main thread, so it may update dialog views directly. It handles the countdown
	 * ticks and the two messages 0 and 1, which together form a two-second exit window.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_COUNT_DOWN_TIME:
					// Each tick decrements the counter and reschedules itself one second later.
					// Traced from a send: 60 becomes 59 and shows "59S"; the tick at 59 seconds
					// shows "0S"; the next tick finds 0, restores the button and resets the
					// counter, so the button returns about 60 seconds after the send.
					if (totalSeconds > 0) {
						totalSeconds--;
						// The next tick is scheduled only while a dialog exists; with no dialog
						// the countdown stops where it is, and totalSeconds keeps its value.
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
							checkPhoneDialog.getTv_send_code().setEnabled(true);
						}
						totalSeconds = 60;
					}
					break;
				// A first 0 message arms isClose and schedules message 1 to disarm it after 2
				// seconds; a second 0 inside that window exits the whole app through AppManager.
				case 0:
					if (isClose) {
						AppManager.getAppManager().AppExit(LoginActivity.this);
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
	/**
	 * True only during the 2-second window after a first 0 message.
	 */
	private boolean isClose;

	@Override
	public int generateContentLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected void initPresenter() {
		presenter = new LoginPresenter(this);
		presenter.setViewModel(this);
	}

	@Override
	protected void initData() {

		requestCustomerServiceInfo();
	}

	@Override
	protected void initView() {
		tv_title.setText("");
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		serviceMoblie.setText(getString(R.string.service_num, Constants.SERVICE_MOBILE));
		// The "source" extra is optional. When it is absent or empty, the rc_status_bar1 strip is
		// hidden; otherwise the logout dialog is shown, reusing an existing instance and never
		// showing it twice.
		if (getIntent() != null) {
			source = getIntent().getStringExtra("source");
		}
		Log.d("cpt_source", "source = " + source);
		if (TextUtils.isEmpty(source)) {
			rc_status_bar1.setVisibility(View.GONE);
		} else {
			if (logOutDialog == null) {
				logOutDialog = new LogOutDialog(this);
			}
			if (!logOutDialog.isShowing())
				logOutDialog.show();
		}
		String account = SharePrefUtils.getString("SP_FACTORY_LOGIN_ACCOUNT");// 查看是否有本地账号和密码
		String password = SharePrefUtils.getString("SP_FACTORY_LOGIN_ACCOUNT_PWD");
		// The fields are prefilled only when both saved values are present, so a stored account
		// without a password leaves both fields empty.
		if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
			etAccount.setText(account);
			etPsd.setText(password);
		}

	}

	@OnClick({R.id.login_btn, R.id.tv_apply_account})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_apply_account:
				showCheckPhoneDialog();
				break;
			case R.id.login_btn:
				// An empty account or password stops here with an error toast, before any request
				// is built.
				String account = etAccount.getText().toString();
				if (TextUtils.isEmpty(account)) {
					RxToast.error(getString(R.string.error_please_input_account));
					return;
				}

				String pwd = etPsd.getText().toString();
				if (TextUtils.isEmpty(pwd)) {
					RxToast.error(getString(R.string.error_please_input_pwd));
					return;
				}

				LoginRequest loginRequest = new LoginRequest();
				loginRequest.setLoginType("3");
				loginRequest.setDeviceType("1");
				loginRequest.setAccount(account);
				// The password goes through Utils.encrypt before it is put in the request; the
				// other request fields are fixed values.
				loginRequest.setPwd(Utils.encrypt(pwd));
				loginRequest.setCustomerManagerId("fe0d3ace177942169fe79e770a648e6f");
				((LoginPresenter) presenter).setRequest(loginRequest);
				// start sends the request; the presenter answers through onStartLoad and then
				// getFactoryInfo or onFailed.
				presenter.start();
				break;
		}
	}


	@Override
	public void onStartLoad() {
		// The activated flag guards against repeated calls. The first call switches the button to
		// its loading text and, since isActivated is still false here, makes it unclickable until
		// initLoginBtn restores it.
		boolean isActivated = loginBtn.isActivated();
		if (!isActivated) {
			loginBtn.setActivated(true);
			loginBtn.setText(getString(R.string.logining));
			loginBtn.setClickable(isActivated);
		}
	}

	@Override
	public void getFactoryInfo(FactoryInfoBean bean) {
		// The button is restored first, so it works again if this screen stays open, as it does in
		// the branch with no factory.
		initLoginBtn();
		SharePrefUtils.saveFactoryInfo(GsonUtil.toJson(bean));

		//sp 添加用户是否登陆成功
		if (bean.getFactory() != null) {
			// The login status flag is set only when the response carries a factory.
			SharePrefUtils.putBoolean(PreferenceConstants.KEY_LOGIN_STATUS, true);
			if (!TextUtils.isEmpty(bean.getExpireDate())) {
				// The VIP status key holds the package type only when an expiry date exists and
				// TimeUtil.isVip accepts it. A rejected date, an exception while checking it, or a
				// missing date all store null.
				try {
					if (TimeUtil.isVip(bean.getExpireDate())) {
						SharePrefUtils.putString("com.torlerio.factory.prefrence.keyKEY_VIP_MEMBER_STATUS", bean.getPackageType());
					} else {
						SharePrefUtils.putString("com.torlerio.factory.prefrence.keyKEY_VIP_MEMBER_STATUS", null);
					}
				} catch (Exception e) {
					SharePrefUtils.putString("com.torlerio.factory.prefrence.keyKEY_VIP_MEMBER_STATUS", null);
				}
			} else {
				// 不是Vip
				SharePrefUtils.putString("com.torlerio.factory.prefrence.keyKEY_VIP_MEMBER_STATUS", null);
			}


			// The package-type key is written only when the value is non-empty; otherwise any
			// earlier value stays in place.
			if (!TextUtils.isEmpty(bean.getPackageType())) {
				SharePrefUtils.putString("com.torlerio.factory.prefrence.keyKEY_VIP_PACKAGE_TYPE", bean.getPackageType());
			}

			Intent intent;
			// A non-empty full name is saved and leads to MainActivity; otherwise the user goes to
			// UpdateShopSalerActivity. Both paths close this screen.
			if (bean.getFactory().getFactoryFullName() != null && !TextUtils.isEmpty(bean.getFactory().getFactoryFullName())) {
				SharePrefUtils.putString("factoryFullName", bean.getFactory().getFactoryFullName());
				intent = new Intent(LoginActivity.this, MainActivity.class);
			} else {
				intent = new Intent(LoginActivity.this, UpdateShopSalerActivity.class);
			}
			startActivity(intent);
			finish();
		} else {
			// Without a factory the VIP status is cleared and the certification screen opens,
			// while this screen stays underneath it.
			SharePrefUtils.putString("com.torlerio.factory.prefrence.keyKEY_VIP_MEMBER_STATUS", null);
			// 未入驻
			Intent intent = new Intent(this, EnterpriseEertificationActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onFailed(boolean showToast, String msg) {
		// Restores the button on every failure; the message is shown only when the presenter asks
		// for it.
		initLoginBtn();
		if (showToast) {
			RxToast.showToastLong(msg);
		}
	}

	/**********************************发送验证码****************************************/
	private void requestSendCode(final String phone) {
		// Each call builds a fresh presenter and request bean, so repeated sends share nothing.
		SendSmsPresenter sendSmsPresenter = new SendSmsPresenter(this);
		SendSmsRequestBean requestBean = new SendSmsRequestBean();
		sendSmsPresenter.setRequestBean(requestBean);
		requestBean.setPhone(phone);
		sendSmsPresenter.setViewModel(new SendSmsPresenter.ViewModel() {
			@Override
			public void onStartLoad() {
			}

			@Override
			public void onSuccess(Object object) {
				DialogUtil.dimissLoading();
				ToastUtils.showShortToast("验证码发送成功!");
				// Starts the countdown at once; the handler then reschedules itself every second.
				handler.sendEmptyMessage(MSG_COUNT_DOWN_TIME);
			}

			@Override
			public void onCheckSuccess(Object object) {
				DialogUtil.dimissLoading();
			}

			@Override
			public void onFailed(boolean showToast, String msg) {
				DialogUtil.dimissLoading();
				ToastUtils.showShortToast(msg);
			}
		});
		sendSmsPresenter.sendSmsCode(requestBean);
	}

	/**********************************验证验证码****************************************/
	private void requestCheckCode(final String phone, String code) {
		// Verifies the code. Only onCheckSuccess moves on: it passes the phone and pageType to
		// RegisterActivity and closes the dialog.
		SendSmsPresenter sendSmsPresenter = new SendSmsPresenter(this);
		SendSmsRequestBean requestBean = new SendSmsRequestBean();
		sendSmsPresenter.setRequestBean(requestBean);
		requestBean.setPhone(phone);
		requestBean.setSmsCode(code);
		sendSmsPresenter.setViewModel(new SendSmsPresenter.ViewModel() {
			@Override
			public void onStartLoad() {
				DialogUtil.showLoading(LoginActivity.this);
			}

			@Override
			public void onSuccess(Object object) {
				DialogUtil.dimissLoading();
			}

			@Override
			public void onCheckSuccess(Object object) {
				DialogUtil.dimissLoading();
				ToastUtils.showShortToast("验证成功!");
				Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, phone);
				bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, pageType);
				intent.putExtras(bundle);
				startActivity(intent);
				checkPhoneDialog.dismiss();
			}

			@Override
			public void onFailed(boolean showToast, String msg) {
				DialogUtil.dimissLoading();
				ToastUtils.showShortToast(msg);
			}
		});
		sendSmsPresenter.checkPhone(requestBean);
	}

	/**********************************验证弹窗****************************************/
	private void showCheckPhoneDialog() {
		// A new dialog replaces the field each time, so the countdown handler always updates the
		// most recently shown dialog.
		checkPhoneDialog = new CheckPhoneDialog(this, this);
		checkPhoneDialog.setOnDialogItemClickListener(new CheckPhoneDialog.DialogItemClickListener() {
			@Override
			public void onConfirm(View view) {
				String phone = checkPhoneDialog.getEt_account().getText().toString();
				String code = checkPhoneDialog.getEt_phone_code().getText().toString();
				// The phone is checked for both buttons, but the code is checked only for the
				// next-step button, since sending a code needs none.
				if (TextUtils.isEmpty(phone)) {
					ToastUtils.showShortToast("手机号不能为空!");
					return;
				}
				if (!RxRegTool.isMobileSimple(phone)) {
					ToastUtils.showShortToast("手机号格式不正确!");
					return;
				}
				switch (view.getId()) {
					case R.id.tv_send_code:
						requestSendCode(phone);
						break;
					case R.id.tv_next_step:
						if (TextUtils.isEmpty(code)) {
							ToastUtils.showShortToast("验证码不能为空!");
							return;
						}
						requestCheckCode(phone, code);
						break;
				}
			}
		});
		checkPhoneDialog.show();
	}

	/**********************************查找商城客服****************************************/
	private void requestCustomerServiceInfo() {
		CustomerServiceInfoPresenter customerServiceInfoPresenter = new CustomerServiceInfoPresenter(this);
		CustomerServiceInfoRequest requestBean = new CustomerServiceInfoRequest();
		// The factory id sent here is a fixed value, not one read from preferences.
		requestBean.setFactoryId("110");
		customerServiceInfoPresenter.setRequestBean(requestBean);
		customerServiceInfoPresenter.setViewModel(new CustomerServiceInfoPresenter.ViewModel() {
			@Override
			public void onStartLoad() {
			}

			@Override
			public void onSuccess(CustomerServiceInfoResponse response) {
				if (response != null) {
					if (!TextUtils.isEmpty(response.getPhone())) {
						// Overwrites the shared static Constants.SERVICE_MOBILE, so later readers
						// get the fetched number. Only the displayed copy is reformatted with '-'
						// separators, and only when it passes the simple mobile check.
						Constants.SERVICE_MOBILE = response.getPhone();

						String phone = Constants.SERVICE_MOBILE;
						if (RegexUtils.isMobileSimple(phone)) {
							phone = ContactUtils.separateString(phone, 3, 4, '-');
						}

						serviceMoblie.setText(getString(R.string.service_num, phone));
					}
				}
			}

			// Failures are ignored, which leaves the number set in initView on screen.
			@Override
			public void onFailed(boolean showToast, String msg) {
			}
		});
		customerServiceInfoPresenter.start();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(CloseLoginEvent event) {
		finish();
	}

	@Override
	protected void onDestroy() {
		// Drops pending countdown ticks and the exit-window reset so they cannot touch views after
		// the activity is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Undoes onStartLoad: clears the activated flag, re-enables clicks and restores the login
	 * label.
	 */
	private void initLoginBtn() {
		loginBtn.setActivated(false);
		loginBtn.setClickable(true);
		loginBtn.setText(R.string.login_text);
	}
}
