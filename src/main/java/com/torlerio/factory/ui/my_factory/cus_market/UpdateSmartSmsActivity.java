/*
 * Offers a smart-SMS upgrade: it shows an example image and, after the user confirms, sends an
 * upgrade request. initView sizes the example image to the screen width at a fixed 351:245 aspect
 * ratio. The update button opens a confirm dialog, and confirming calls requestSmsInfo. That
 * method sends the factory id, user id and a fixed preorder type through
 * AppointmentSmsUpdatePresenter. On success it toasts and closes the screen; on failure it shows
 * the error message and stays.
 */
package com.torlerio.factory.ui.my_factory.cus_market;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.callback.LoadingCallback;
import com.torlerio.factory.data.bean.GetContactShowUrlBean;
import com.torlerio.factory.data.bean.GetContactUrlBean;
import com.torlerio.factory.data.bean.msg_market.AppointmentSmsUpdateRequestBean;
import com.torlerio.factory.presenter.GetContactPresenter;
import com.torlerio.factory.presenter.my_factory.customer.AppointmentSmsUpdatePresenter;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.view.dialog.AppointmentUpdateSmsSuccessDialog;
import com.vondear.rxtool.view.RxToast;

/*
*  智能短信升级
* */
public class UpdateSmartSmsActivity extends BaseActivity implements GetContactPresenter.ViewModel{

	@BindView(R.id.back)
	LinearLayout back;
	@BindView(R.id.iv_content_image)
	ImageView iv_content_image;
	@BindView(R.id.iv_sms_example)
	ImageView iv_sms_example;

	@Override
	public int generateContentLayoutId() {
		return R.layout.activity_update_smart_sms;
	}

	@Override
	protected void initView() {
		super.initView();
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// The screen width drives both dimensions of the example image.
		float sreenWidth = ScreenUtils.getScreenWidth();
		// The cast expects the image's parent to be a LinearLayout; any other parent type throws
		// ClassCastException.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_sms_example.getLayoutParams();
		// Example: a width of 1080 gives 1080*245/351 = 753.8, which is truncated to a height of
		// 753.
		layoutParams.width = (int)sreenWidth;
		//根据给出的宽高设置计算比例
		layoutParams.height = (int)(sreenWidth*245/351);
		iv_sms_example.setLayoutParams(layoutParams);
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void initPresenter() {
		// The upgrade request is sent only once the dialog is confirmed.

	}

	@OnClick({R.id.back,R.id.tv_update_sms})
	public void onViewCliked(View view){
		if (view.getId() == R.id.back) {
			finish();
		}else if (view.getId() == R.id.tv_update_sms) {
			// A new dialog is built on every tap, so no state carries over between attempts.
			final AppointmentUpdateSmsSuccessDialog dialog = new AppointmentUpdateSmsSuccessDialog(this,AppointmentUpdateSmsSuccessDialog.TYPE_DIALOG_CONFRIIM,"预约成功！","24小时内我们会主动联系您 您也可以直接下方致电沟通");
			dialog.setOnDialogItemClickListener(new AppointmentUpdateSmsSuccessDialog.DialogItemClickListener() {
				@Override
				public void onConfirm() {
					// The dialog is dismissed before the request starts, so only the loading
					// indicator shows while it runs.
					dialog.dismiss();
					requestSmsInfo();
				}
			});
			dialog.show();
		}

	}


	@Override
	public void onStartLoad() {
		// The loading state here comes through the contact-presenter callbacks, which are separate
		// from the upgrade flow below.
		loadService.showCallback(LoadingCallback.class);
	}

	@Override
	public void onShowUrlSuccess(GetContactShowUrlBean getContractShowUrlBean) {

	}

	@Override
	public void onSuccess(GetContactUrlBean getContractUrlBean) {

	}

	@Override
	public void onFailed(boolean isNetError,String message) {
		// The content state is restored before the toast, so the screen is not left stuck on the
		// loading view.
		loadService.showSuccess();
		RxToast.showToast(message);
	}

	private void requestSmsInfo(){
		// A new presenter and request are built on each confirm; nothing is kept between calls.
		AppointmentSmsUpdatePresenter updatePresenter = new AppointmentSmsUpdatePresenter(this);
		AppointmentSmsUpdateRequestBean smsUpdateRequestBean = new AppointmentSmsUpdateRequestBean();
		smsUpdateRequestBean.setSalerId(getFactoryId());
		// The preorder type is always "1" for this upgrade.
		smsUpdateRequestBean.setPreorderType("1");
		smsUpdateRequestBean.setUserId(getUserId_2());
		updatePresenter.setRequestBean(smsUpdateRequestBean);
		// An anonymous view model keeps the upgrade callbacks apart from the GetContactPresenter
		// callbacks this activity implements.
		updatePresenter.setViewModel(new AppointmentSmsUpdatePresenter.ViewModel() {
			@Override
			public void onStartLoad() {
				DialogUtil.showLoading(UpdateSmartSmsActivity.this);
			}

			@Override
			public void onSuccess(String data) {
				ToastUtils.showShortToast("升级成功!");
				// The screen is finished first, and the loading dialog is then dismissed.
				finish();
				DialogUtil.dimissLoading();
			}

			@Override
			public void onFailed(boolean isNetError, String msg) {
				// A failed upgrade hides the loading dialog and shows why; the screen stays.
				DialogUtil.dimissLoading();
				ToastUtils.showShortToast(msg);
			}
		});

		updatePresenter.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
