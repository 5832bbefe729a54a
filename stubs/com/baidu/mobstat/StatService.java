// Stand-in for Baidu mobile statistics (com.baidu.mobstat.StatService): no statistics are sent,
// since Baidu's service cannot be reached from here; the settings are kept and a tracked
// WebView keeps the app's own WebChromeClient.
package com.baidu.mobstat;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class StatService {

    private static boolean debugOn;
    private static boolean autoTraceOn;

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    /** Turns on automatic page and click tracking. */
    public static void autoTrace(Context context, boolean trackPages, boolean trackWebViews) {
        autoTraceOn = trackPages || trackWebViews;
    }

    /** Page loads of webView are tracked; chromeClient stays the one webView reports to. */
    public static void trackWebView(Context context, WebView webView, WebChromeClient chromeClient) {
        if (webView != null && chromeClient != null) {
            webView.setWebChromeClient(chromeClient);
        }
    }
}
