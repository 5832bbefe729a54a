// Stand-in for NetEase Qiyu customer service (com.qiyukf.unicorn.api.OnMessageItemClickListener):
// a link in a service message was tapped.
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface OnMessageItemClickListener {
    void onURLClicked(Context context, String url);
}
