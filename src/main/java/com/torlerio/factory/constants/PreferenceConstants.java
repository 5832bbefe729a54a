/*
 * Defines the keys under which the app stores preferences, each built by appending a suffix to
 * BASE_PREFERENCE_KEY. The keys are compile-time strings, so changing the prefix or any suffix
 * leaves values already saved under the old string unreachable through the new key.
 */
package com.torlerio.factory.constants;

public class PreferenceConstants {
    /**
     * Shared prefix for the keys below; two keys built from it collide only if their suffixes
     * match, so each new key needs a suffix not yet used here.
     */
    public static final String BASE_PREFERENCE_KEY = "com.torlerio.factory.prefrence.key";
    /**
     * The value is "com.torlerio.factory.prefrence.keyKEY_SHARE_PIC_URL".
     */
    public static final String KEY_SHARE_PIC_URL = BASE_PREFERENCE_KEY + "KEY_SHARE_PIC_URL";

    // 用户是否允许获取需要动态申请的权限
    public static final String KEY_USER_AGREE_GET_PERMISSION= BASE_PREFERENCE_KEY + "KEY_USER_AGREE_GET_PERMISSION";

    public static final String KEY_CLEAR_ACCOUNT= KEY_SHARE_PIC_URL + "KEY_SHARE_PIC_URL";

    // 用户是否点击了风险预警的消息
    public static final String KEY_IS_CLICK_FACHE= BASE_PREFERENCE_KEY + "KEY_IS_CLICK_FACHE";

    // 风险弹窗的信息号码
    public static final String KEY_DANGER_UPDATE_NUMBER= BASE_PREFERENCE_KEY + "KEY_DANGER_UPDATE_NUMBER";

    // 缓存的订单号
    public static final String KEY_ORDER_NUMBER = BASE_PREFERENCE_KEY + "KEY_ORDER_NUMBER";

    // 缓存的订单id
    public static final String KEY_ORDER_ID = BASE_PREFERENCE_KEY + "KEY_ORDER_ID";

    // 修片 搜索缓存历史
    public static final String KEY_REPAIR_MAIN_SEARCH_HISTORY= BASE_PREFERENCE_KEY + "KEY_REPAIR_MAIN_SEARCH_HISTORY";


    // 眼镜圈子 定位的城市
    public static final String KEY_GLASS_CIRCLE_LOCATION_CITY_NAME= BASE_PREFERENCE_KEY + "KEY_GLASS_CIRCLE_LOCATION_CITY_NAME";


    // 眼镜圈子当前选择的城市
    public static final String KEY_GLASS_CIRCLE_CURRENT_CITY= BASE_PREFERENCE_KEY + "KEY_GLASS_CIRCLE_CURRENT_CITY";


    // 眼镜圈子缓存搜索记录
    public static final String KEY_GLASS_CIRCLE_SEARCH_HISTORY= BASE_PREFERENCE_KEY + "KEY_GLASS_CIRCLE_SEARCH_HISTORY";

    // 商城搜索记录
    public static final String KEY_SHOP_MALL_SEARCH_HISTORY= BASE_PREFERENCE_KEY + "KEY_SHOP_MALL_SEARCH_HISTORY";

    /**
     * Resolves to the prefix followed by "KEY_LOGIN_STATUS"; both reading and writing the login
     * state must go through this constant so the same string is used.
     */
    public static final String KEY_LOGIN_STATUS= BASE_PREFERENCE_KEY + "KEY_LOGIN_STATUS";

    //VIP会员状态
    public static final String KEY_VIP_MEMBER_STATUS= BASE_PREFERENCE_KEY + "KEY_VIP_MEMBER_STATUS";
    //VIP套餐类型
    public static final String KEY_VIP_PACKAGE_TYPE= BASE_PREFERENCE_KEY + "KEY_VIP_PACKAGE_TYPE";



}
