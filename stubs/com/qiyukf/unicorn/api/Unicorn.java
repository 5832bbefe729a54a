// Stand-in for NetEase Qiyu customer service (com.qiyukf.unicorn.api.Unicorn): the SDK's entry
// point. It keeps the options, user and listeners locally; the service staff cannot be reached
// from here, so no consultation screen opens and no unread count change is reported.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Unicorn {

    private static final String TAG = "Unicorn";

    private static boolean initialized;
    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;
    private static YSFUserInfo userInfo;
    private static final List<UnreadCountChangeListener> unreadListeners = new ArrayList<>();

    public static boolean init(Context context, String appKey, YSFOptions ysfOptions, UnicornImageLoader loader) {
        if (context == null || appKey == null || appKey.isEmpty()) {
            return false;
        }
        options = ysfOptions != null ? ysfOptions : new YSFOptions();
        imageLoader = loader;
        initialized = true;
        return true;
    }

    /** Whether init() has run in this process. */
    public static boolean isServiceAvailable() {
        return initialized;
    }

    public static void updateOptions(YSFOptions ysfOptions) {
        if (ysfOptions != null) {
            options = ysfOptions;
        }
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return initialized;
    }

    /** Forgets the user (null user info). */
    public static void logout() {
        userInfo = null;
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (listener == null) {
            return;
        }
        if (add) {
            if (!unreadListeners.contains(listener)) {
                unreadListeners.add(listener);
            }
        } else {
            unreadListeners.remove(listener);
        }
    }

    /** No service staff is reachable from here, so no consultation screen opens. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.i(TAG, "customer service not reachable, consultation \"" + title + "\" not opened"
                + (source == null ? "" : " (from " + source.sourceUri + ")"));
    }
}
