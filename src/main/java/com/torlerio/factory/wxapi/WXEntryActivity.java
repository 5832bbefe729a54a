/*
 * Receives WeChat SDK callbacks for this app: onCreate and onNewIntent pass the launching intent
 * to IWXAPI.handleIntent, which calls onReq for requests coming from WeChat and onResp for results
 * of requests this app sent. onResp reports each result to the static listener, shows a toast and
 * closes the screen, so each instance serves a single callback.
 */
package com.torlerio.factory.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.torlerio.factory.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	public interface WXShareResultListener {
		void onSuceess(int errCode);

		void onCancel(int errCode);

		void onFail(int errCode);
	}

	/**
	 * Static so the code that starts a share can register before WeChat launches this activity;
	 * nothing here clears it, so it keeps receiving later responses until it is replaced.
	 */
	public static WXShareResultListener listener = null;

	private IWXAPI api;

	private Button gotoBtn, regBtn, launchBtn, checkBtn, payBtn, favButton;

	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_wx_entry);

		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replacing the stored intent keeps getIntent in line with the intent being handled when
		// the activity is reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
			goToGetMsg();
			break;
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			goToShowMsg((ShowMessageFromWX.Req) req);
			break;
		default:
			break;
		}
	}

	// 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
	@Override
	public void onResp(BaseResp resp) {
		// Login responses also toast the returned auth code; the cast holds only for that response
		// type.
		if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			Toast.makeText(this, "code = " + ((SendAuth.Resp) resp).code,
					Toast.LENGTH_SHORT).show();
		}

		int result = 0;

		// Only ERR_OK on a send-message response calls onSuceess, with 0. Cancel and deny pass
		// their own code to onCancel. Any other code reaches onFail with its own code.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
				if (null != listener) {
					listener.onSuceess(0);
				}
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			if (null != listener) {
				listener.onCancel(BaseResp.ErrCode.ERR_USER_CANCEL);
			}
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			if (null != listener) {
				listener.onCancel(BaseResp.ErrCode.ERR_AUTH_DENIED);
			}
			break;
		default:
			result = R.string.errcode_unknown;
			if (null != listener) {
				listener.onFail(resp.errCode);
			}
			break;
		}

		// The activity closes after every response and shows a long toast with the status message
		// chosen above.
		finish();
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();

	}

	private void goToGetMsg() {
		finish();
	}

	private void goToShowMsg(ShowMessageFromWX.Req showReq) {
		WXMediaMessage wxMsg = showReq.message;
		// Assumes the media object is a WXAppExtendObject; any other type throws
		// ClassCastException here.
		WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

		StringBuffer msg = new StringBuffer();
		msg.append("description: ").append(wxMsg.description).append("\n");
		msg.append("extInfo: ").append(obj.extInfo).append("\n");
		msg.append("filePath: ").append(obj.filePath);

		finish();
	}
}
