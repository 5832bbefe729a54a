// Stand-in for NetEase Qiyu customer service (com.qiyukf.unicorn.api.Unicorn): the SDK's entry
// point. It keeps the options, user and listeners locally. openServiceActivity opens the SDK's
// consultation screen (a plain one here: the title and the goods / order card sent with it); the
// service staff cannot be reached from here, so nothing is answered and no unread count change is
// reported.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

import java.util.ArrayList;
import java.util.List;

public class Unicorn {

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

    /** Opens the consultation screen with the title and the source's goods / order card. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ServiceMessageActivity.class);
        intent.putExtra(ServiceMessageActivity.EXTRA_TITLE, title);
        if (source != null) {
            intent.putExtra(ServiceMessageActivity.EXTRA_SOURCE, source.sourceUri);
            ProductDetail card = source.productDetail;
            if (card != null) {
                intent.putExtra(ServiceMessageActivity.EXTRA_CARD_TITLE, card.getTitle());
                intent.putExtra(ServiceMessageActivity.EXTRA_CARD_DESC, card.getDesc());
                intent.putExtra(ServiceMessageActivity.EXTRA_CARD_NOTE, card.getNote());
                intent.putExtra(ServiceMessageActivity.EXTRA_CARD_URL, card.getUrl());
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
