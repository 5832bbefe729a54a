/*
 * MainActivity is the home screen. On setup it registers with EventBus, checks the server for a
 * newer app version, and hooks the customer-service SDK's unread count and link clicks into the
 * app. It also connects to RongIM and turns incoming business messages into system notifications,
 * and month reports into a full-screen popup. Each resume reinstalls the RongIM user-info provider
 * and message listener and fetches the platform transfer account details. The back key exits only
 * on a second press within two seconds. A login-expired event logs out of RongIM, clears the
 * stored factory info and returns to the login screen.
 */
package com.torlerio.factory;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.mob.MobSDK;
import com.torlerio.factory.app.App;
import com.torlerio.factory.callback.CustomerUnreadUseCase;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.SetDangerNumRequestBean;
import com.torlerio.factory.data.bean.UpdateAppRequestBean;
import com.torlerio.factory.data.bean.UpdateAppResponseBean;
import com.torlerio.factory.data.bean.UserInfoBean;
import com.torlerio.factory.data.bean.event.LoginOutDateEvent;
import com.torlerio.factory.data.bean.shop_mall.GetTransferAccountInfoResponseBean;
import com.torlerio.factory.fragment.HomeFragment2;
import com.torlerio.factory.http.OkhttpManager;
import com.torlerio.factory.manager.UpdateAppManager;
import com.torlerio.factory.message.ReportMsg;
import com.torlerio.factory.presenter.AppUpdatePresenter;
import com.torlerio.factory.presenter.SetDangerNumPresenter;
import com.torlerio.factory.presenter.shop_mall.GetTransferAccountInfoPresenter;
import com.torlerio.factory.ui.business_analysis.MonthReportActivity;
import com.torlerio.factory.ui.shop_mall.ProductDetailNewActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallOrderDetailNewActivity;
import com.torlerio.factory.utils.AppManager;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.UnicornManager;
import com.torlerio.factory.utils.VersionUtil;
import com.torlerio.factory.view.dialog.UpdateAppDialog;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.view.RxToast;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.NotificationUtil;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The three int constants are the `msg.what` codes that the handler below switches on to build the
 * two-press back-key exit.
 */
public class MainActivity extends BaseActivity {

    //关闭应用
    public static final int CLOSE_APP = 0;
    //恢复关闭
    public static final int RESTORE_CLOSE = 1;
    //跳转主页
    public static final int JUMP_TO_MAIN = 2;

    /**
     * Kept as a field only so it can be started once `initPresenter` has given it a request and a
     * callback.
     */
    private AppUpdatePresenter appUpdatePresenter;

    /**
     * Set to true by the first back press and back to false by `RESTORE_CLOSE` two seconds later;
     * a back press that finds it true exits the app.
     */
    private boolean isClose;
    private HomeFragment2 homeFragment;

    private UpdateAppDialog updateAppDialog;

    /**
     * Handed to each notification and then incremented, so every notice gets its own id and does
     * not replace an earlier one still on screen.
     */
    private int notificationId = 0;

    /**
     * Created lazily on the first update response that reports a newer version with a usable
     * download URL. It is reused afterwards, so it keeps that first response.
     */
    private UpdateAppManager updateAppManager;
    /**
     * Held so `onResume` can install this same listener again after another screen has replaced
     * it.
     */
    private RongIMClient.OnReceiveMessageListener receiveMessageListener;

    @Override
    protected void initPresenter() {
        // Registration is what lets `onReloginEvent` receive `LoginOutDateEvent` posts on the main
        // thread.
        EventBus.getDefault().register(this);


        // The request is tagged with this factory's id and the installed version name, so the
        // server can decide whether a newer build exists.
        UpdateAppRequestBean requestBean = new UpdateAppRequestBean();
        //厂商id
        requestBean.setSalerId(getFactoryId());
        //设备类型
        requestBean.setDeviceType("2");
        //端类型
        requestBean.setType("1");
        //app版本
        requestBean.setVersion(RxDeviceTool.getAppVersionName(MainActivity.this));

        appUpdatePresenter = new AppUpdatePresenter(this);
        appUpdatePresenter.setRequestBean(requestBean);
        // Only `onSuccess` acts. A failed or still-loading check shows nothing and the app carries
        // on with the current version.
        appUpdatePresenter.setViewModel(new AppUpdatePresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(UpdateAppResponseBean updateAppResponseBean) {

                //弹框提醒去升级
                if (updateAppResponseBean != null) {
                    final String appVersionName = RxDeviceTool.getAppVersionName(MainActivity.this);
                    // Only a positive result from `compareVersion`, with the server version first
                    // and the installed one second, leads on to the update prompt.
                    if (VersionUtil.compareVersion(updateAppResponseBean.getVersion(), appVersionName) > 0) {
                        // The URL must be non-empty and contain "http". Any other value, such as a
                        // blank string or a relative path, shows no prompt even if the version is
                        // newer.
                        if (!TextUtils.isEmpty(updateAppResponseBean.getDownloadUrl()) && updateAppResponseBean.getDownloadUrl().contains("http")) {
                            if (updateAppManager == null) {
                                updateAppManager = new UpdateAppManager(MainActivity.this, updateAppResponseBean);
                            }
                            updateAppManager.checkUpdateInfo();
                        }
                    }
                }

            }

            @Override
            public void onFailed(boolean isNetError, String msg) {

            }
        });
        if (appUpdatePresenter != null)
            appUpdatePresenter.start();
    }

    /**
     * Sets up the unread counter, the customer-service user profile and the RongIM connection, and
     * then installs the first message listener.
     */
    @Override
    protected void initData() {
        super.initData();
        // Assigned before the listener below starts forwarding counts, because that listener calls
        // `unreadCountChanged` on this object.
        App.unreadMsgCountInput = new CustomerUnreadUseCase();

        // Assumes the stored factory info holds a factory entry. Its contact phone and factory id,
        // plus the saved full name, identify the user to the customer-service SDK.
        FactoryInfoBean.FactoryBean factoryBean = SharePrefUtils.getFactoryInfo().getFactory();
        UnicornManager.setUnicornUserInfo(SharePrefUtils.getString("factoryFullName"),
                factoryBean.getContactPhone(), factoryBean.getFactoryId());
        UnicornManager.setUiCustomization(factoryBean.getFactoryLogo());
        UnicornManager.addUnreadCountChangeListener(new UnreadCountChangeListener() {
            @Override
            public void onUnreadCountChange(int i) {
                // 获取到的会话未读数 (int i)
                App.unreadMsgCountInput.unreadCountChanged(i);
            }
        });

        //提交隐私政策
        MobSDK.submitPolicyGrantResult(true, null);
        // Connecting uses the token from the stored factory info; `rongImConnect` shows what each
        // callback does.
        rongImConnect();
        // Received business notices become notifications; a month report shows its popup. Set again
        // on each resume (onResume), as a chat screen replaces the one listener RongIM keeps.
        RongIM.setOnReceiveMessageListener(receiveMessageListener = new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(io.rong.imlib.model.Message message, int i) {
                // Every received message goes through `showNotice`, which shows nothing for object
                // names it does not know.
                showNotice(message.getObjectName());
                if (message.getContent() instanceof ReportMsg) {
                    showPopReport((ReportMsg) message.getContent());
                }
                return false;
            }
        });
    }

    @Override
    protected void initView() {

        // A new `HomeFragment2` replaces whatever sits in `R.id.main_home` under the tag "home"
        // each time the view is built.
        homeFragment = new HomeFragment2();
        getSupportFragmentManager().beginTransaction().replace(R.id.main_home, homeFragment, "home").commit();
        // Handles links tapped inside customer-service chat messages, opening the app's own
        // product or order screens instead of a browser.
        final OnMessageItemClickListener listener = new OnMessageItemClickListener() {
            @Override
            public void onURLClicked(Context context, String url) {
                if (!TextUtils.isEmpty(url) && url.contains("goods?") && url.split("id=").length > 1) {
                    Intent intent1 = new Intent(MainActivity.this, ProductDetailNewActivity.class);
                    intent1.putExtra(IntentKeyConstant.KEY_COMMON_ID, url.split("id=")[1]);
                    startActivity(intent1);
                } else if (!TextUtils.isEmpty(url) && url.contains("order?") && url.split("id=").length > 1) {
                    Intent intent1 = new Intent(context, ShopMallOrderDetailNewActivity.class);
                    intent1.putExtra(IntentKeyConstant.KEY_COMMON_ID, url.split("id=")[1]);
                    context.startActivity(intent1);
                }
            }

        };
        // Stored in the shared options object so the customer-service SDK can call it when a link
        // is tapped.
        App.ysfOptions.onMessageItemClickListener = listener;

    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_main;
    }




    /**
     * Maps known RongIM object names to notification titles. `title` is reset first, so an
     * unrecognised type leaves it empty and no notification is shown.
     */
    void showNotice(String type) {
        title = "";
        switch (type) {
            case "WH:OrderSuccessMsg":
                title = "客户订单支付通知";
                break;
            case "WH:ReimburseBillMsg":
                title = "客户还款通知";
                break;
            case "WH:OverdueBillMsg":
                title = "客户账单逾期通知";
                break;
            case "WH:PromoteGoodsBuyMsg":
                title = "推广产品购买通知";
                break;
            case "WH:CustomerBindingMsg":
                title = "客户绑定成功通知";
                break;
            case "WH:CustomerRealNameAutherMsg":
                title = "客户实名认证成功通知";
                break;

        }
        //手机顶部提示通知
        if (!TextUtils.isEmpty(title)) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            // Request code 0 and flags 0 are the same for every notice, so all of them share one
            // pending intent that reopens `MainActivity`.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
            // The post-increment passes the current id and then moves the counter on. The first
            // notice gets 0, the next gets 1, and so on.
            NotificationUtil.showNotification(getApplicationContext(), title, "", pendingIntent, notificationId++, 1);
        }
    }

    /**
     * Shows a full-screen popup with the report's background image, month and content.
     */
    public void showPopReport(ReportMsg reportMsg) {


        View view = LayoutInflater.from(this).inflate(R.layout.pop_report_msg, null, false);
        ImageView imgClose = view.findViewById(R.id.img_close);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvMonth = view.findViewById(R.id.tv_month);
        ImageView imgBg = view.findViewById(R.id.img);
        // Glide loads the background image asynchronously, so the popup can appear before the
        // image does.
        Glide.with(this).load(reportMsg.getBackImageUrl()).into(imgBg);
        tvContent.setText(reportMsg.getReportContent());
        tvMonth.setText(reportMsg.getMonth());
        Button btnDetail = view.findViewById(R.id.btn_detail);
        // The final `true` makes the popup focusable. The transparent background drawable lets
        // `setOutsideTouchable` dismiss it on taps outside its content.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the month report screen with no extras and leaves the popup showing; only
                // the close icon dismisses it in code.
                startActivity(new Intent(MainActivity.this, MonthReportActivity.class));
            }
        });

        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }



    /**
     * Writes the bytes to a "MyImg" folder under the external storage root, using `picName` as the
     * file name. When no storage is mounted it does nothing. An existing file with the same name
     * is overwritten, and I/O errors are only printed.
     */
    public void savaBitmap(String picName, byte[] bt) {
        //判断是否存在SD卡
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            //获取SD卡根目录路径
            String sdcardPath = null;
            try {
                sdcardPath = Environment.getExternalStorageDirectory().getCanonicalPath() + "/MyImg";
                File file = new File(sdcardPath);
                if (!file.exists()) {
                    //创建该目录
                    file.mkdirs();
                }
                // Declared outside the inner try so the finally block can close the stream even
                // when the write fails.
                FileOutputStream fileOutputStream = null;
                //存储路径为   根目录 + picName
                String s = sdcardPath + "/" + picName;
                try {
                    fileOutputStream = new FileOutputStream(s);
                    //将byte数组写入文件
                    fileOutputStream.write(bt);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    //关闭流
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 连接融云
     */
    void rongImConnect() {
        // `onSuccess` registers the current user with the RongIM kit, using `getUserId_2` and the
        // stored nickname and photo. The other callbacks only log tags "1", "2" and "4" with no
        // retry.
        RongIM.connect(SharePrefUtils.getFactoryInfo().getRongcloudToken(), new RongIMClient.ConnectCallbackEx() {
                    @Override
                    public void OnDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                        Log.e("connect", "1");
                    }

                    @Override
                    public void onTokenIncorrect() {
                        Log.e("connect", "2");
                    }

                    @Override
                    public void onSuccess(String userId) {
                        Log.e("connect", "3  " + userId);
                        RongIM.getInstance().setCurrentUserInfo(new UserInfo(getUserId_2(), SharePrefUtils.getFactoryInfo().getNickName(), Uri.parse(SharePrefUtils.getFactoryInfo().getPhoto())));
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.e("connect", "4  " + errorCode.getMessage());
                    }
                }
        );
    }


    /**
     * Installs a status listener whose switch has only a default branch, so every status change is
     * ignored.
     */
    void connectionStatusListener() {
        // 连接状态监听器（可选的）
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                switch (connectionStatus) {
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Resuming reinstalls the user-info provider and message listener and refreshes the transfer
     * account details each time the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setUserInfo();
        getTransferAccountInfo();
        RongIM.setOnReceiveMessageListener(receiveMessageListener);
    }

    /**
     * 设置用户信息的提供者，供 RongIM 调用获取用户名称和头像信息。
     * 非当前用户时请求其信息并刷新缓存。
     */
    public void setUserInfo() {
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                // The current user's profile is answered at once from stored factory info. For any
                // other id, a fetch starts and null is returned, and the fetched profile reaches
                // RongIM later through `refreshUserInfoCache`.
                if (TextUtils.equals(s, getUserId_2())) {
                    return new UserInfo(getUserId_2(), SharePrefUtils.getFactoryInfo().getNickName(), Uri.parse(SharePrefUtils.getFactoryInfo().getPhoto()));
                } else {
                    getMemInfo(s);
                    Log.e("useddrdId", "== " + s);
                }

                return null;
            }
        }, false);
    }

    // 根据用户ID获取用户信息，有备注时显示备注，否则显示昵称
    void getMemInfo(final String id) {
        // Sends the user id as the single "id" form field to the member-info endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OkhttpManager.postAsync("/factory/memInfo/getMemInfo", params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(Request request, Exception e, String msg) {

            }

            @Override
            public void requestSuccess(String result) {

                // The `TypeReference` keeps the generic type, so `getData` returns a
                // `UserInfoBean` rather than an untyped JSON object.
                BaseResponse<UserInfoBean> baseResponse = JSON.parseObject(result, new TypeReference<BaseResponse<UserInfoBean>>(UserInfoBean.class) {
                });

                // Only response code 200 updates the cache. A non-empty remark wins over the
                // nickname; with an empty remark, the nickname is shown.
                if (baseResponse.getCode() == 200) {
                    UserInfoBean userInfoBean = baseResponse.getData();
                    if (TextUtils.isEmpty(userInfoBean.getRemark())) {
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(id, userInfoBean.getNickName(), Uri.parse(userInfoBean.getPhoto())));
                        return;
                    }
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(id, userInfoBean.getRemark(), Uri.parse(userInfoBean.getPhoto())));



                }
            }
        });
    }


    /**
     * Keeps the `KEY_DANGER_UPDATE_NUMBER` preference true from the start of the request until it
     * succeeds, and true again on failure. A stored false therefore means the last request
     * finished successfully. An empty type id is sent.
     */
    private void updateOrderNum() {

        SetDangerNumPresenter presenter = new SetDangerNumPresenter(this);
        SetDangerNumRequestBean requestBean = new SetDangerNumRequestBean();
        requestBean.setSalerId(getFactoryId());
        requestBean.setTypeId("");
        presenter.setRequestBean(requestBean);
        presenter.setViewModel(new SetDangerNumPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                //标识数据需要更新
                SharePrefUtils.putBoolean(PreferenceConstants.KEY_DANGER_UPDATE_NUMBER, true);
            }

            @Override
            public void onSuccess() {
                SharePrefUtils.putBoolean(PreferenceConstants.KEY_DANGER_UPDATE_NUMBER, false);
            }

            @Override
            public void onFailed(boolean isNetError, String msg) {
                SharePrefUtils.putBoolean(PreferenceConstants.KEY_DANGER_UPDATE_NUMBER, true);
            }
        });
        presenter.start();

    }


    /**
     * Copies the three platform transfer account fields from the response onto the factory info
     * object from `SharePrefUtils`. A null response leaves it unchanged, and failures are ignored.
     */
    private void getTransferAccountInfo() {
        GetTransferAccountInfoPresenter presenter = new GetTransferAccountInfoPresenter(this);
        presenter.setViewModel(new GetTransferAccountInfoPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(GetTransferAccountInfoResponseBean responseBean) {
                if (null != responseBean) {
                    FactoryInfoBean factoryInfoBean = SharePrefUtils.getFactoryInfo();
                    factoryInfoBean.setPlatformPublicTransferAccountBankName(responseBean.getPlatformPublicTransferAccountBankName());
                    factoryInfoBean.setPlatformPublicTransferAccountName(responseBean.getPlatformPublicTransferAccountName());
                    factoryInfoBean.setPlatformPublicTransferAccountNo(responseBean.getPlatformPublicTransferAccountNo());
                }
            }

            @Override
            public void onFailed(boolean isNetError, String msg) {

            }
        });
        presenter.start();
    }


    /**
     * Request code 20 repeats the update prompt. It relies on `updateAppManager` having been
     * created by an earlier check that found a newer version.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //弹框提醒去升级
        if (requestCode == 20) {
            updateAppManager.checkUpdateInfo();
        }
    }

    /**
     * Destroying the activity disconnects from RongIM and removes the connection status listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RongIM.getInstance().disconnect();
        RongIM.setConnectionStatusListener(null);
        Log.d("cpt", "cpt_result=" + "onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here: it shows the hint toast and hands `CLOSE_APP` to
        // the handler, which decides whether to exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RxToast.normal("再点一次退出应用");
            handler.obtainMessage(CLOSE_APP).sendToTarget();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The first `CLOSE_APP` arms `isClose` and schedules `RESTORE_CLOSE` for 2000 ms later. For
     * example, presses at 0 s and 1.5 s exit the app. Presses at 0 s and 2.5 s do not, because the
     * flag was cleared at 2 s and the second press starts a new window.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CLOSE_APP://关闭应用
                    if (isClose) {
                        AppManager.getAppManager().AppExit(MainActivity.this);
                    } else {
                        isClose = true;
                        //延时两秒。
                        handler.sendEmptyMessageDelayed(RESTORE_CLOSE, 2000);
                    }
                    break;

                case RESTORE_CLOSE://恢复为关闭状态
                    isClose = false;
                    break;

            }
        }
    };
    /**
     * Holds the title `showNotice` last chose; it is emptied at the start of each call.
     */
    String title = "";

    /**
     * 登录失效，重新登录
     *
     * @param loginOutDateEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onReloginEvent(LoginOutDateEvent loginOutDateEvent) {
        // The login screen is started with source "kickOut" before the stored factory info is
        // cleared and the app's activities are closed.
        RongIM.getInstance().logout();

        Intent intent = new Intent(MainActivity.this, LoginForThisPhoneActivity.class);
        intent.putExtra("source", "kickOut");
        startActivity(intent);
        SharePrefUtils.saveFactoryInfo("");
        AppManager.getAppManager().AppExit(this);

    }
}
