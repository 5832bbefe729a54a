// Stand-in for AndroidVideoCache (com.danikula.videocache): no local caching proxy runs here, so
// a video is played straight from its own url.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    private final Context context;

    public HttpProxyCacheServer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The url to hand to a player: the original url, since no proxy is running. */
    public String getProxyUrl(String url) {
        return url;
    }
}
