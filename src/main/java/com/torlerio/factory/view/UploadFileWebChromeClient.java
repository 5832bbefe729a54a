package com.torlerio.factory.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * WebChromeClient that lets a page's file input pick a file: the pick is started on the activity
 * with request code 21539, and the activity's onActivityResult hands the result to uploadMsg
 * (old single-file callback) or uploadMsgOver5 (Android 5+ callback) and clears it. When a title
 * view is given, it shows the page title.
 */
public class UploadFileWebChromeClient extends WebChromeClient {
    public static final int FILE_CHOOSER_REQUEST_CODE = 21539;

    public ValueCallback<Uri> uploadMsg;
    public ValueCallback<Uri[]> uploadMsgOver5;

    private final Activity activity;
    private final TextView titleView;

    public UploadFileWebChromeClient(Activity activity) {
        this(activity, null);
    }

    public UploadFileWebChromeClient(Activity activity, TextView titleView) {
        this.activity = activity;
        this.titleView = titleView;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (titleView != null && title != null && !title.startsWith("http")) {
            titleView.setText(title);
        }
    }

    // Android 4.1 - 4.4 (not an override: hidden API called by the WebView)
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (this.uploadMsg != null) {
            this.uploadMsg.onReceiveValue(null);
        }
        this.uploadMsg = uploadMsg;
        startPick(acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (uploadMsgOver5 != null) {
            uploadMsgOver5.onReceiveValue(null);
        }
        uploadMsgOver5 = filePathCallback;
        String type = null;
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null
                && fileChooserParams.getAcceptTypes().length > 0) {
            type = fileChooserParams.getAcceptTypes()[0];
        }
        if (!startPick(type)) {
            uploadMsgOver5 = null;
            return false;
        }
        return true;
    }

    private boolean startPick(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType == null || acceptType.trim().isEmpty() ? "*/*" : acceptType);
        try {
            activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), FILE_CHOOSER_REQUEST_CODE);
            return true;
        } catch (ActivityNotFoundException e) {
            if (uploadMsg != null) {
                uploadMsg.onReceiveValue(null);
                uploadMsg = null;
            }
            return false;
        }
    }
}
