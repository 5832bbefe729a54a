package com.torlerio.factory.constants;

/**
 * Values shared across screens at run time.
 */
public class Constants {

    /** Customer-service phone number shown on the login screens; replaced by the server's value once loaded. */
    public static String SERVICE_MOBILE = "";

    /** Display name (remark) of the customer whose conversation or detail was opened last. */
    public static String sUserNickName = "";

    /** Labels of a customer's register origin, indexed by the origin number the server sends. */
    public static String[] RESOURCE_REGISTER = {
            "未知来源", "APP注册", "小程序注册", "公众号注册", "工厂添加", "通讯录导入", "邀请注册"};

    private Constants() {
    }
}
