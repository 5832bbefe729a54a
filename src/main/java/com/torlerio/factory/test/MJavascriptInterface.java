/*
 * Bridge object for WebView JavaScript; a page passes one image URL and a viewer dialog opens on
 * it.
 */
package com.torlerio.factory.test;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.torlerio.factory.library.imagebrowser.ImageViewerDialog;

import java.util.ArrayList;
import java.util.List;

public class MJavascriptInterface {
    private Activity mContext;
    private String[] imageUrls;
    public MJavascriptInterface(Activity context) {
        mContext = context;
    }
    /**
     * The annotation makes the method callable from page JavaScript on API 17 and above.
     */
    @JavascriptInterface
    public void openImage(String img) {
        List<String> list = new ArrayList<>();
        list.add(img);
        // The list holds only the one URL, so index 0 opens that image.
        ImageViewerDialog dialog = new ImageViewerDialog(mContext, list, 0);
        dialog.show();
    }
}
