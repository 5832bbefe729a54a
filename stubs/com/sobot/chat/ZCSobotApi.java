// Stand-in for the Sobot customer-service SDK (com.sobot.chat.ZCSobotApi): keeps the app key it
// is initialised with; the Sobot service is not reachable from here.
package com.sobot.chat;

import android.content.Context;

public class ZCSobotApi {

    private static String appKey;
    private static String companyId;

    public static void initSobotSDK(Context context, String appkey, String partnerid) {
        appKey = appkey;
        companyId = partnerid;
    }
}
