// Stand-in for RongCloud Push (io.rong.push.PushType): the push channel a notification came by.
package io.rong.push;

public enum PushType {
    RONG, HUAWEI, XIAOMI, GOOGLE_FCM, MEIZU, VIVO, OPPO
}
