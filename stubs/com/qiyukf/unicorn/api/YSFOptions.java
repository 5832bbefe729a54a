// Stand-in for NetEase Qiyu customer service (com.qiyukf.unicorn.api.YSFOptions): the settings
// handed to Unicorn.init.
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public OnBotEventListener onBotEventListener;
    public OnMessageItemClickListener onMessageItemClickListener;
    public UICustomization uiCustomization;
}
