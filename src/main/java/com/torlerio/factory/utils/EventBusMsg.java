/*
 * Event payload classes: RongMessage carries a MessageContent, and clickView pairs a clicked view
 * with its message. UpdatePhoto and closeDrawer carry no data, so their type alone is the signal.
 */
package com.torlerio.factory.utils;

import android.view.View;

import io.rong.imlib.model.MessageContent;

public class EventBusMsg {
    public static class RongMessage {
        public MessageContent messageContent;

        public RongMessage(MessageContent messageContent) {
            this.messageContent = messageContent;
        }
    }

    public static class UpdatePhoto {

    }

    public static class closeDrawer {
    }

    public static class clickView {
        public View view;
        public MessageContent message;

        public clickView(View view, MessageContent message) {
            this.view = view;
            this.message = message;
        }
    }
}
