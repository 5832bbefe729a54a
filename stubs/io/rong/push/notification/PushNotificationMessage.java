// Stand-in for RongCloud Push (io.rong.push.notification.PushNotificationMessage): one pushed
// notification: its text, its sender and where it came from.
package io.rong.push.notification;

public class PushNotificationMessage {

    public enum PushSourceType {
        LOCAL_MESSAGE, FROM_OFFLINE_MESSAGE, FROM_ADMIN, UNKNOWN
    }

    private final String targetId;
    private final String pushContent;
    private final PushSourceType sourceType;

    public PushNotificationMessage(String targetId, String pushContent, PushSourceType sourceType) {
        this.targetId = targetId;
        this.pushContent = pushContent;
        this.sourceType = sourceType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getPushContent() {
        return pushContent;
    }

    public PushSourceType getSourceType() {
        return sourceType;
    }
}
