package com.torlerio.factory.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlerio.factory.app.App;
import com.torlerio.factory.data.bean.FactoryDetailsInfoBean;
import com.torlerio.factory.data.bean.FactoryInfoBean;

/**
 * App-wide key/value store over one SharedPreferences file. The logged-in factory, the factory
 * main-page data and the chosen address are kept as JSON strings.
 */
public class SharePrefUtils {

    private static final String PREF_NAME = "factory_preferences";
    private static final String KEY_FACTORY_INFO = "SP_FACTORY_INFO";
    private static final String KEY_FACTORY_MAIN_PAGE = "SP_FACTORY_MAIN_PAGE";
    private static final String KEY_ADDRESS_BEAN = "SP_ADDRESS_BEAN";

    private SharePrefUtils() {
    }

    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /** Returns null when nothing is stored under the key. */
    public static String getString(String key) {
        Object value = sp().getAll().get(key);
        return value == null ? null : String.valueOf(value);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /** Returns false when nothing is stored under the key. */
    public static boolean getBoolean(String key) {
        Object value = sp().getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && Boolean.parseBoolean(String.valueOf(value));
    }

    /**
     * Returns the int stored under the key; a stored numeric string is parsed. Anything else, or
     * nothing stored, gives 0.
     */
    public static int getInt(String key) {
        Object value = sp().getAll().get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /** Stores the logged-in factory as JSON; "" clears it. */
    public static void saveFactoryInfo(String json) {
        putString(KEY_FACTORY_INFO, json);
    }

    /**
     * The stored factory. Never null: with nothing (or nothing readable) stored an empty bean is
     * returned, whose getFactory() is null.
     */
    public static FactoryInfoBean getFactoryInfo() {
        String json = getString(KEY_FACTORY_INFO);
        FactoryInfoBean bean = null;
        if (!TextUtils.isEmpty(json)) {
            bean = GsonUtil.getResponse(json, FactoryInfoBean.class);
        }
        return bean == null ? new FactoryInfoBean() : bean;
    }

    /** The role of the logged-in user, read from the stored factory (0 when none is stored). */
    public static int getUserRoleType() {
        return getFactoryInfo().getSalerRoleType();
    }

    public static void saveFactoryMainPageInfo(String json) {
        putString(KEY_FACTORY_MAIN_PAGE, json);
    }

    /** The stored factory main-page data; never null (an empty bean when nothing is stored). */
    public static FactoryDetailsInfoBean getFactoryMainPage() {
        String json = getString(KEY_FACTORY_MAIN_PAGE);
        FactoryDetailsInfoBean bean = null;
        if (!TextUtils.isEmpty(json)) {
            bean = GsonUtil.getResponse(json, FactoryDetailsInfoBean.class);
        }
        return bean == null ? new FactoryDetailsInfoBean() : bean;
    }

    public static void saveAddressBean(String json) {
        putString(KEY_ADDRESS_BEAN, json);
    }
}
