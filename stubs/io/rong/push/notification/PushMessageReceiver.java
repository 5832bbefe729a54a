// Stand-in for RongCloud Push (io.rong.push.notification.PushMessageReceiver): the receiver an app
// extends to handle pushed notifications. No push channel delivers anything here, so its
// broadcasts carry nothing to hand on.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("PushMessageReceiver", "no push channel here, ignored: " + intent);
    }

    /** true: the app posted the notification itself; false: leave it to the default display. */
    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    /** true: the app handled the click itself; false: default handling. */
    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    /** Reports the result of a vendor channel action (e.g. token registration). */
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
    }
}
