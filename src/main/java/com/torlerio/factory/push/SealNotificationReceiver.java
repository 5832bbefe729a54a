/*
 * Receives push notification events from the RongCloud push library and does no work of its own.
 * Both notification callbacks return false. A click only writes log lines, and the third-party
 * push state callback passes straight to the library's default.
 */
package com.torlerio.factory.push;

import android.content.Context;
import android.util.Log;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * 通知消息监听者。
 */
public class SealNotificationReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        //接收到通知消息，不作任何处理
        return false;
    }

    //点击通知
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // When the click came from a source other than FROM_ADMIN, the push content is also logged
        // at error level under the "connect" tag.
        if(!pushNotificationMessage.getSourceType().equals(PushNotificationMessage.PushSourceType.FROM_ADMIN)) {
            pushNotificationMessage.getTargetId();
            Log.e("connect", "55   " +  pushNotificationMessage.getPushContent());
        }
        // Every clicked notification's content is logged at info level, whatever its source.
        Log.i("xxxx",  "55   " + pushNotificationMessage.getPushContent());
        //点击通知，不做任何处理
        return false;
    }

    @Override
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        super.onThirdPartyPushState(pushType, action, resultCode);
    }
}
