// Stand-in for Chuanglan Shanyan one-key login (com.chuanglan.shanyan_sdk.OneKeyLoginManager).
// The carrier's number service cannot be reached from here: every step reports a failure code
// (never 1000) through its listener on the main thread, so the app falls back to its SMS login.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {

    /** The failure code every step reports here. */
    public static final int CODE_UNAVAILABLE = 1023;
    private static final String UNAVAILABLE = "{\"innerCode\":" + CODE_UNAVAILABLE
            + ",\"innerDesc\":\"carrier number service not reachable\"}";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private InitListener initListener;
    private GetPhoneInfoListener phoneInfoListener;
    private OpenLoginAuthListener openLoginAuthListener;
    private OneKeyLoginListener oneKeyLoginListener;
    private ShanYanUIConfig portraitConfig;
    private ShanYanUIConfig landscapeConfig;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        initListener = listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                InitListener l = initListener;
                if (l != null) {
                    l.getInitStatus(CODE_UNAVAILABLE, UNAVAILABLE);
                }
            }
        });
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        phoneInfoListener = listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                GetPhoneInfoListener l = phoneInfoListener;
                if (l != null) {
                    l.getPhoneInfoStatus(CODE_UNAVAILABLE, UNAVAILABLE);
                }
            }
        });
    }

    /** portrait / landscape: looks of the auth page; landscape may be null. */
    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
        portraitConfig = portrait;
        landscapeConfig = landscape;
    }

    /**
     * Without a fetched number the auth page cannot open: openListener hears the failure and
     * loginListener is never called.
     */
    public void openLoginAuth(boolean autoFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        openLoginAuthListener = openListener;
        oneKeyLoginListener = loginListener;
        main.post(new Runnable() {
            @Override
            public void run() {
                OpenLoginAuthListener l = openLoginAuthListener;
                if (l != null) {
                    l.getOpenLoginAuthStatus(CODE_UNAVAILABLE, UNAVAILABLE);
                }
            }
        });
    }

    /** Closes the auth page; none is open here. */
    public void finishAuthActivity() {
    }

    /** Drops every listener, so pending results are no longer delivered. */
    public void removeAllListener() {
        initListener = null;
        phoneInfoListener = null;
        openLoginAuthListener = null;
        oneKeyLoginListener = null;
    }
}
