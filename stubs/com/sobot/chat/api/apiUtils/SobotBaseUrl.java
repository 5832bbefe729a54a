// Stand-in for the Sobot customer-service SDK (com.sobot.chat.api.apiUtils.SobotBaseUrl): the
// service host setting.
package com.sobot.chat.api.apiUtils;

public class SobotBaseUrl {

    private static String apiHost;

    public static void setApi_Host(String host) {
        apiHost = host;
    }
}
