package com.torlerio.factory.utils;

import android.content.Context;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.torlerio.factory.app.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's use of the Qiyu customer-service SDK: who the user is, the look of the service
 * screen, the unread count and opening a consultation.
 */
public class UnicornManager {

    private static final String SERVICE_TITLE = "在线客服";

    private UnicornManager() {
    }

    /** Tells the service who is asking: the factory id as user id, the name and the phone as details. */
    public static void setUnicornUserInfo(String name, String phone, String userId) {
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = userId;
        JSONArray data = new JSONArray();
        try {
            data.put(new JSONObject().put("key", "real_name").put("value", name == null ? "" : name));
            data.put(new JSONObject().put("key", "mobile_phone").put("value", phone == null ? "" : phone));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        userInfo.data = data.toString();
        Unicorn.setUserInfo(userInfo);
    }

    /** Shows the factory logo as the user's avatar on the service screen. */
    public static void setUiCustomization(String avatarUrl) {
        YSFOptions options = App.ysfOptions;
        if (options == null) {
            options = new YSFOptions();
            App.ysfOptions = options;
        }
        if (options.uiCustomization == null) {
            options.uiCustomization = new UICustomization();
        }
        options.uiCustomization.rightAvatar = avatarUrl;
        Unicorn.updateOptions(options);
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener) {
        Unicorn.addUnreadCountChangeListener(listener, true);
    }

    /** Opens a consultation with the service staff. */
    public static void inToUnicorn(Context context) {
        inToUnicorn(context, null);
    }

    /** Opens a consultation that starts with a goods / order card. */
    public static void inToUnicorn(Context context, ProductDetail productDetail) {
        ConsultSource source = new ConsultSource(context.getClass().getName(), SERVICE_TITLE, null);
        source.productDetail = productDetail;
        Unicorn.openServiceActivity(context, SERVICE_TITLE, source);
    }

    /** Forgets the user on the service side (on log-out). */
    public static void logout() {
        Unicorn.logout();
    }
}
