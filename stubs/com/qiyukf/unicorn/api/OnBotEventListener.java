// Stand-in for NetEase Qiyu customer service (com.qiyukf.unicorn.api.OnBotEventListener): events
// from the service bot's messages.
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface OnBotEventListener {
    /** A link in a bot message was tapped; true when the app handled it. */
    boolean onUrlClick(Context context, String url);
}
