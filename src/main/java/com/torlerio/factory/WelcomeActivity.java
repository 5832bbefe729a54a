/*
 * Launch screen that decides which screen to open. On the first run it wipes stored factory info
 * and the login and permission-agreement flags. It then shows a privacy dialog until the user
 * agrees, or goes straight to the permission check if they already have. Every permission outcome
 * ends in jumpToMain, which posts message 2 to handler. After one second, handler calls
 * judgeToPage to open the guide, UpdateShopSalerActivity, MainActivity or the login screen based
 * on stored preferences. Declining the privacy dialog exits the app.
 */
package com.torlerio.factory;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.library.location.BMapLocationHelper;
import com.torlerio.factory.utils.AppManager;
import com.torlerio.factory.utils.NetworkMgsUtils;
import com.torlerio.factory.utils.PermissionUtils;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.view.dialog.CommonConfirmDialog;
import com.torlerio.factory.view.dialog.PrivacyProtocalConfrimDialog;
import com.vondear.rxtool.view.RxToast;

/**
 * 欢迎页
 **/
public class WelcomeActivity extends BaseActivity {
    /**
     * Read from preferences in judgeToPage; only the value "1" counts as having seen the guide.
     */
    private String guide;
    /**
     * Request code that startRunnable passes to ActivityCompat.requestPermissions.
     */
    private int MY_READ_PHONE_STATE = 0;

    private BMapLocationHelper helper;
    private boolean isClose;

    private String TAG = getClass().getSimpleName();
    private boolean isFirstLoc = true;// 是否首次定位
    private int mCurrentDirection = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {

        // KEY_CLEAR_ACCOUNT is set true at the end of this block, so the wipe runs only until that
        // flag has been saved.
        if (!SharePrefUtils.getBoolean(PreferenceConstants.KEY_CLEAR_ACCOUNT)) {
            //首次启动时清理之前的用户信息
            SharePrefUtils.saveFactoryInfo("");
            SharePrefUtils.putBoolean(PreferenceConstants.KEY_LOGIN_STATUS, false);
            // Clearing the agreement here means the privacy dialog below is shown in the same run.
            SharePrefUtils.putBoolean(PreferenceConstants.KEY_USER_AGREE_GET_PERMISSION, false);
            SharePrefUtils.putBoolean(PreferenceConstants.KEY_CLEAR_ACCOUNT, true);
        }
        if (!SharePrefUtils.getBoolean(PreferenceConstants.KEY_USER_AGREE_GET_PERMISSION)) {
            PrivacyProtocalConfrimDialog permissionDialog = new PrivacyProtocalConfrimDialog(this, CommonConfirmDialog.TYPE_DIALOG_CONFRIIM, "", "");

            permissionDialog.setOnDialogItemClickListener(new PrivacyProtocalConfrimDialog.DialogItemClickListener() {
                @Override
                public void onConfirm() {
                    // Saving agreement before moving on lets later launches skip the dialog and go
                    // directly to requestAppPermission.
                    SharePrefUtils.putBoolean(PreferenceConstants.KEY_USER_AGREE_GET_PERMISSION, true);
                    permissionDialog.dismiss();
                    requestAppPermission();
                }

                @Override
                public void cancel() {
                    // Cancelling the privacy dialog closes the whole app through AppManager rather
                    // than just this screen.
                    AppManager.getAppManager().AppExit(WelcomeActivity.this);

                }
            });
            permissionDialog.show();
        } else {
            requestAppPermission();
        }
    }

    private void requestAppPermission() {

        // Checks the whole PERMISSION_APP_ALL set at once. Either denial callback asks again with
        // request code 1001, and that answer comes back in onRequestPermissionsResult.
        PermissionUtils.checkMorePermissions(this, PermissionUtils.PERMISSION_APP_ALL, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                long mPreStartTime = System.currentTimeMillis();
                // The phone-info prefetch runs asynchronously, and jumpToMain is called right
                // after without waiting. PRE_COST_TIME is end minus start in milliseconds; a call
                // at 1000 answered at 1350 records 350.
                OneKeyLoginManager.getInstance().getPhoneInfo((i, s) -> {
                    long mPreEndTime = System.currentTimeMillis();
                    NetworkMgsUtils.PRE_COST_TIME = mPreEndTime - mPreStartTime;
                    Log.e("VVV", "预取号： code==" + i + "   result==" + s + " NetworkMgsUtils.INIT_COST_TIME=" + NetworkMgsUtils.INIT_COST_TIME);
                });
                jumpToMain();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestMorePermissions(WelcomeActivity.this, PermissionUtils.PERMISSION_APP_ALL, 1001);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestMorePermissions(WelcomeActivity.this, PermissionUtils.PERMISSION_APP_ALL, 1001);

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 1001 is handled here. Granted or denied, each branch ends in jumpToMain, so
        // missing permissions produce a toast but never block startup.
        if (requestCode == 1001) {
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
        // Message 2 makes handler call judgeToPage after 1000 ms, which keeps this screen visible
        // for at least that long.
        handler.sendEmptyMessageDelayed(2, 1000);
    }

    /**
     * Created as a field, so it is bound to the looper of the thread building the activity, and
     * handleMessage (and so judgeToPage) runs on that thread. Message 1 only clears isClose.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    isClose = false;
                    break;
                case 2:
                    judgeToPage();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_welcome;
    }

    private void judgeToPage() {
        guide = SharePrefUtils.getString("guide");
        // Any stored value other than "1", including a missing one, sends the user to
        // GuideActivity first.
        if (TextUtils.isEmpty(guide) || !"1".equals(guide)) {

            Intent intent = new Intent(WelcomeActivity.this, GuideActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        //有登录信息，直接到main界面
        FactoryInfoBean factoryInfoBean = SharePrefUtils.getFactoryInfo();
        // A stored factory counts as logged in. The saved factoryFullName then decides between
        // finishing the profile in UpdateShopSalerActivity and going to MainActivity.
        if (factoryInfoBean != null && factoryInfoBean.getFactory() != null) {

            String factoryFullName = SharePrefUtils.getString("factoryFullName");
            if (factoryFullName == null || TextUtils.isEmpty(factoryFullName)) {
                Intent intent = new Intent(WelcomeActivity.this, UpdateShopSalerActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity(intent);

            }
            // Both branches finish this activity, so back navigation from the next screen never
            // returns here.
            finish();
            return;
        }

        // Reached only when no factory info is stored, meaning the user must log in.
        Intent intent = new Intent(WelcomeActivity.this, LoginForThisPhoneActivity.class);
        startActivity(intent);
        finish();


    }



    /**
     * Builds a dialog that can't be dismissed by back or outside touch. Its confirm button
     * requests the single given permission with MY_READ_PHONE_STATE as the request code.
     */
    private void startRunnable(String permission) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage("将会有一些权限需要被授予");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityCompat.requestPermissions(WelcomeActivity.this, new String[]{permission}, MY_READ_PHONE_STATE);
            }
        });
        dialog.setCancelable(false);
        AlertDialog dialog1 = dialog.create();
        dialog1.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog1.setCanceledOnTouchOutside(false);
        dialog.show();


    }

    private void requestPermission(String permission) {


    }


}
