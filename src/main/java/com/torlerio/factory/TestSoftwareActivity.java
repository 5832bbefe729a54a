/*
 * An entry screen that waits for the result of permission request 1001 and then opens
 * LoginActivity after a one-second delay. A toast is shown first if any permission was refused.
 * The delay runs through a Handler message posted by jumpToMain. onDestroy removes pending
 * messages, so the launch does not fire once the activity is destroyed.
 */
package com.torlerio.factory;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.torlerio.factory.utils.PermissionUtils;
import com.vondear.rxtool.view.RxToast;

public class TestSoftwareActivity extends BaseActivity {


    /**
     * Cleared when the handler receives message 1.
     */
    private boolean isClose;

    private String TAG = getClass().getSimpleName();


    /**
     * Message 1 clears isClose and message 2 opens LoginActivity; other values are ignored. Built
     * with the no-argument constructor, the Handler uses the looper of the thread creating the
     * activity, which is the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    isClose = false;
                    break;
                case 2:
                    startActivity(new Intent(TestSoftwareActivity.this, LoginActivity.class));
                    break;
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullSreen(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1001 is handled here; results for other codes go no further than the
        // super call.
        if (requestCode == 1001) {
            // All three outcomes (granted, refused, and refused with don't-ask-again) end in
            // jumpToMain. The login screen therefore opens whether or not permissions are granted,
            // and refusals only add a toast first.
            PermissionUtils.onRequestMorePermissionsResult(this, PermissionUtils.PERMISSION_APP_ALL, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {

                    jumpToMain();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    RxToast.showToast(getResources().getString(R.string.permission_app_alert));

                    jumpToMain();
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    RxToast.showToast(getResources().getString(R.string.permission_app_alert));
                    jumpToMain();
                }
            });
        }
    }

    private void jumpToMain() {
        // Queues message 2 to run after 1000 ms; each call queues its own message.
        handler.sendEmptyMessageDelayed(2, 1000);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message and callback on this handler, including a
        // queued launch of LoginActivity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_test_software;
    }

    @Override
    protected void initData() {

    }
}
