// Stand-in for NetEase Qiyu customer service (com.qiyukf.unicorn.api.StatusBarNotificationConfig):
// how service messages show in the status bar.
package com.qiyukf.unicorn.api;

public class StatusBarNotificationConfig {
    /** Drawable id of the notification's small icon. */
    public int notificationSmallIconId;
}
