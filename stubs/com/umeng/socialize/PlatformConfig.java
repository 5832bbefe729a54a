// Stand-in for Umeng Share (com.umeng.socialize.PlatformConfig): the app's ids on the share
// platforms.
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinAppId;
    private static String weixinAppSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
