// Stand-in for RongCloud Push (io.rong.push.RongPushClient): keeps the push configuration; no
// vendor push channel is reachable from here, so nothing registers with one.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {

    private static PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }
}
