package com.torlerio.factory.library.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torlerio.factory.wxapi.WXPayEntryActivity;

/**
 * Payment entry for Alipay and WeChat Pay.
 *
 * STAND-IN: the payment SDKs and their merchant accounts are not part of this build, so no payment
 * is ever made here. Every payment is answered as NOT completed (Alipay: onResult.fail(); WeChat:
 * WXPayResultListener.onFail(ERR_NOT_PAID)), asynchronously on the main thread as a real SDK
 * answers. Only a test may switch the answer to "paid", through {@link #setTestPaymentPaid}.
 */
public class AliPayUtils {

    private static final String TAG = "AliPayUtils";
    /** Error code reported to WeChat listeners for a payment that was not made. */
    public static final int ERR_NOT_PAID = -1;

    private static onResult sOnResult;
    private static boolean sTestPaymentPaid = false;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Activity activity;

    public interface onResult {
        void success();

        void fail();
    }

    private AliPayUtils(Activity activity) {
        this.activity = activity;
    }

    public static AliPayUtils getMe(Activity activity) {
        return new AliPayUtils(activity);
    }

    /** Listener for the Alipay result; may be set just after aliPay is called. */
    public static void setOnResult(onResult result) {
        sOnResult = result;
    }

    /**
     * TEST ONLY. Makes the stand-in answer the following payments as paid (true) or not paid
     * (false, the default). Never called by app code.
     */
    public static void setTestPaymentPaid(boolean paid) {
        sTestPaymentPaid = paid;
    }

    /** Whether the WeChat app is installed on this device. */
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Alipay payment with the order string from the server; answered through setOnResult's listener. */
    public void aliPay(final String orderInfo) {
        Log.i(TAG, "Alipay payment requested (stand-in, not paid unless a test says so)");
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onResult result = sOnResult;
                if (result == null) {
                    return;
                }
                if (sTestPaymentPaid) {
                    result.success();
                } else {
                    result.fail();
                }
            }
        });
    }

    /** WeChat Pay with the pay parameters (JSON) from the server; answered through the listener. */
    public void weixinPayCallback(Activity activity, String payInfo, final WXPayEntryActivity.WXPayResultListener listener) {
        Log.i(TAG, "WeChat payment requested (stand-in, not paid unless a test says so)");
        WXPayEntryActivity.listener = listener;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (sTestPaymentPaid) {
                    listener.onSuceess(0);
                } else {
                    listener.onFail(ERR_NOT_PAID);
                }
            }
        });
    }
}
