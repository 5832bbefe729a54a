/*
 * Receives WeChat payment results: the intent goes to IWXAPI.handleIntent, which calls onResp, and
 * onResp forwards the error code once to the static listener and then closes the screen.
 */
package com.torlerio.factory.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.torlerio.factory.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";

	public interface WXPayResultListener {
		void onSuceess(int errCode);

		void onCancel(int errCode);

		void onFail(int errCode);
	}

	/**
	 * The caller registers it before a payment; onResp clears it after one result, so each payment
	 * needs a new registration.
	 */
	public static WXPayResultListener listener = null;

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_result);

		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		setIntent(intent);
		api.handleIntent(intent, this);
	}

	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {

	}

	// 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

		// With no listener registered, the result is only logged and the screen closes.
		if (null == listener) {
			finish();
			return;
		}

		// 0 reaches onSuceess, -2 reaches onCancel, and -1, -3, -4 and -5 reach onFail, each
		// passing the code itself. Any other code gets no callback but still clears the listener
		// below.
		switch (resp.errCode) {
		case 0:
			listener.onSuceess(resp.errCode);

			break;

		case -5:// 支付失败：不支持错误
			listener.onFail(resp.errCode);
			break;

		case -4:
			listener.onFail(resp.errCode);
			break;

		case -3:// 支付失败：发送失败
			listener.onFail(resp.errCode);
			break;

		case -2:// 用户取消
			listener.onCancel(resp.errCode);
			break;
		case -1:
			listener.onFail(resp.errCode);
			break;

		default:
			break;
		}
		listener = null;
		finish();
	}
}
