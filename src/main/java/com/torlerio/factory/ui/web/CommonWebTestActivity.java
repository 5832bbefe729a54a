/*
 * Shows a web page in a WebView, with the URL, title and toolbar options taken from the launching
 * Intent, and lets the page's file inputs be filled from the camera or gallery. initView reads the
 * extras, sets whether the title bar and share icon are shown, then calls setWebviewAttr, which
 * configures the settings, attaches an UploadFileWebChromeClient and loads the URL. The chrome
 * client keeps the page's pending upload callbacks (uploadMsg, uploadMsgOver5), and
 * onActivityResult completes and clears them when the chooser returns. The share popup sends the
 * starting URL and the title text to a share target or the clipboard, and the back key walks the
 * WebView history before the screen closes.
 */
package com.torlerio.factory.ui.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.ImageUtil;
import com.torlerio.factory.utils.LogUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.ShareUtils;
import com.torlerio.factory.view.UploadFileWebChromeClient;
import com.torlerio.factory.view.popup.SharePopWindow;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtool.RxClipboardTool;
import com.vondear.rxtool.view.RxToast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 常用web界面
 */
public class CommonWebTestActivity extends BaseActivity {
    private static final int REQUEST_CAMERA_CODE = 1;

    public static final int INPUT_FILE_REQUEST_CODE = 1;
    public static final int INPUT_VIDEO_CODE = 2;

    private String shareTitle;
    public static final String[] backPageUrls = new String[]{"https://h5.example/upgrade/pages/right/right", "https://h5.example/blacklist/pages/index/index", "https://h5.example/smsbuy/pages/topup/topup", "https://h5.example/assistant/pages/index/index"};
    private ValueCallback<Uri> nFilePathCallback;

    private WebView webview;
    private ProgressBar progressbar;
    private SharePopWindow sharePopWindow;
    private UploadFileWebChromeClient uploadFileWebChromeClient;


    public static final int TYPE_PAGE_FROM_MSG_MARKET_CHARGE = 0;

    public static final int TYPE_PAGE_FROM_PREVIEW_MSG = 1;

    public static final int TYPE_PAGE_FROM_GET_CUSTOMER_HELPER_BOARD = 2;

    /**
     * 黑名单信息
     */
    public static final int TYPE_PAGE_FROM_BLACK_LIST = 4;
    /**
     * 套餐升级
     */
    public static final int TYPE_PAGE_FROM_FACTORY_UPATE_PACKAGE = 3;
    //支付成功
    public static final int PAY_STATUS_SUCCESS = 1;
    //支付失败
    public static final int PAY_STATUS_FAIL = 0;

    String id;
    //网页地址
    String webUrl;
    boolean isReloadData;
    String previousWebUrl;

    String title;
    String username;
    private ImageView iv_right_icon;
    //true表示显示标题栏  false表示不显示
    boolean isShowTitle;
    TextView tv_title;
    ImageView back;
    LinearLayout ll_top_title;
    boolean isShowShare;

    @Override
    public int generateContentLayoutId() {
        // enableSlowWholeDocumentDraw only works if it is called before any WebView is created. It
        // sits here because this runs before the layout holding the WebView is inflated. It lets
        // drawing cover the whole document rather than only the visible region.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        return R.layout.webactivity_common_web_test;
    }

    @Override
    protected void initView() {
        super.initView();
        webview = findViewById(R.id.webView);
        iv_right_icon = findViewById(R.id.iv_right_icon);
        tv_title = findViewById(R.id.tv_title);
        back = findViewById(R.id.back);
        progressbar = findViewById(R.id.progressbar);
        ll_top_title = findViewById(R.id.ll_top_title);
        // With no extras every field keeps its default: webUrl stays null so nothing loads,
        // isShowShare stays false so the share icon is hidden, and the title bar keeps the
        // visibility set in the layout.
        if (getIntent().getExtras() != null) {
            //获取id和url
            id = getIntent().getStringExtra(IntentKeyConstant.KEY_COMMON_ID);
            webUrl = getIntent().getStringExtra("url");
            //获取标题
            title = getIntent().getStringExtra(IntentKeyConstant.KEY_OBJECT_ONE);
            username = getIntent().getStringExtra("USER_NAME");
            isShowTitle = getIntent().getBooleanExtra(IntentKeyConstant.KEY_OBJECT_TWO, false);
            pageType = getIntent().getExtras().getInt(IntentKeyConstant.KEY_PAGE_TYPE);
            isShowShare = getIntent().getExtras().getBoolean(IntentKeyConstant.KEY_SHOW_SHARE);
            if (isShowTitle) {
                ll_top_title.setVisibility(View.VISIBLE);
                // A missing title is shown as an empty string, so the bar still appears but is
                // blank.
                title = title == null ? "" : title;
                tv_title.setText(title);
            } else {
                ll_top_title.setVisibility(View.GONE);
            }
        }

        // The toolbar back button closes the screen at once, unlike the hardware back key in
        // onKeyDown, which first steps back through WebView history.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (isShowShare) {
            iv_right_icon.setVisibility(View.VISIBLE);
        } else {
            iv_right_icon.setVisibility(View.GONE);
        }
        // The listener is attached even when the icon is GONE, so it only matters once isShowShare
        // has made the icon visible.
        iv_right_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePopupWindow();
            }
        });


        // Runs after the extras are read because setWebviewAttr loads webUrl at its end.
        initWebView();
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initPresenter() {

    }

    private void initWebView() {
        setWebviewAttr();
    }

    @SuppressLint("JavascriptInterface")
    private void setWebviewAttr() {
        int densityDpi = getApplicationContext().getResources().getDisplayMetrics().densityDpi;
        WebSettings setings = webview.getSettings();

        // 混合内容兼容模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images,
            // instead of blocking all of them.
            setings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 滚动模式
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // 滚动条是否显示
        webview.setScrollbarFadingEnabled(false);
        // 本地支持js
        setings.setJavaScriptEnabled(true);
        // 是否能访问JS
        setings.setJavaScriptEnabled(true);
        // 是否支持打开窗口方法
        setings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 是否支持本地访问文件
        setings.setAllowFileAccess(true);
        // 布局算法
        setings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 支持缩放
        setings.setSupportZoom(true);

        setings.setBuiltInZoomControls(true);
        // 自适应屏幕
        setings.setUseWideViewPort(true);
        setings.setSupportMultipleWindows(true);
        setings.setAppCacheEnabled(true);
        setings.setDomStorageEnabled(true);
        setings.setGeolocationEnabled(true);
        // The cache size limit is lifted, but LOAD_NO_CACHE below still sends every page load to
        // the network.
        setings.setAppCacheMaxSize(Long.MAX_VALUE);
        setings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        setings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The client is given this activity so it can start the file chooser. It keeps the pending
        // upload callbacks that onActivityResult later reads and clears, so it must be set up
        // before any page asks for a file.
        uploadFileWebChromeClient = new UploadFileWebChromeClient(CommonWebTestActivity.this);
        webview.setWebChromeClient(uploadFileWebChromeClient);

        // A null or empty URL leaves the WebView blank and writes no log.
        if (!TextUtils.isEmpty(webUrl)) {
            webview.loadUrl(webUrl);
            LogUtil.d("cpt", "cpt_web_url = " + webUrl);
        }

    }


    /**
     * On success, temporary share files are deleted through ImageUtil.clearShareFile. An error or
     * a cancel only shows a toast, and the start of a share does nothing.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ImageUtil.clearShareFile();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            RxToast.showToast("分享失败!");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            RxToast.showToast("分享取消!");
        }
    };


    /**
     * The popup is built once and then reused. The click listener reads webUrl and the title text
     * at click time, so it shares the URL the screen was opened with, not any page the user has
     * since moved to in the WebView.
     */
    private void showSharePopupWindow() {
        if (sharePopWindow == null) {
            sharePopWindow = new SharePopWindow(CommonWebTestActivity.this);
            sharePopWindow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String url = webUrl;
                    shareTitle = tv_title.getText().toString();
                    // This default is replaced in both share branches. For the copy-link entry it
                    // is never used.
                    SHARE_MEDIA shareMedia = SHARE_MEDIA.WEIXIN;
                    if (v.getId() == R.id.ll_share_weixin) {
                        shareMedia = SHARE_MEDIA.WEIXIN;
                        // The description passed is a single space, and the thumbnail is the
                        // factory logo from SharePrefUtils, so factory info must already be stored
                        // or this call chain fails.
                        ShareUtils.shareWXLinkByType(CommonWebTestActivity.this, url, shareTitle,
                                " ",
                                SharePrefUtils.getFactoryInfo().getFactory().getFactoryLogo(),
                                shareMedia, umShareListener);
                    } else if (v.getId() == R.id.ll_share_weixin_circle) {
                        shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                        ShareUtils.shareWXLinkByType(CommonWebTestActivity.this, url, shareTitle,
                                " ",
                                SharePrefUtils.getFactoryInfo().getFactory().getFactoryLogo(),
                                shareMedia, umShareListener);
                    } else if (v.getId() == R.id.ll_share_download) {
                        RxClipboardTool.copyText(CommonWebTestActivity.this, url);
                        ToastUtils.showShortToast("分享链接复制成功!");

                    }
                    // Any click handled by this listener dismisses the loading dialog and the
                    // popup, including a click on a view that matches none of the branches.
                    DialogUtil.dimissLoading();
                    sharePopWindow.dismiss();
                }
            });
        }
        // These tweaks are applied again on every show: the background is made transparent and the
        // save-picture entry is relabelled as copy link.
        sharePopWindow.getRl_share_more().setBackgroundColor(getResources().getColor(R.color.colorTrasparent));
        sharePopWindow.getTv_save_pic().setText("复制分享链接");
        sharePopWindow.showAtBottom(iv_right_icon);
    }


    /***************************************android 5.0以上版本拍照拍视频 选择图片 或者视频**********************************/
    private ValueCallback<Uri[]> mFilePathCallback;
    private String mCameraPhotoPath;
    private Uri photoURI;

    /**
     * 创建拍照用的临时图片文件
     */
    private File createImageFile() throws IOException {
        // createTempFile adds random characters between the prefix and ".jpg", so two photos taken
        // in the same second still get different files. If getExternalFilesDir returns null, Java
        // uses the default temporary directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * Only the chooser request code from UploadFileWebChromeClient is handled. The legacy
     * single-Uri callback is served first, then the array callback used on Android 5.0 and later.
     * Each callback is cleared after use so a later chooser result cannot reach a callback that
     * was already answered.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // 网页选择文件的回调
        if (requestCode == UploadFileWebChromeClient.FILE_CHOOSER_REQUEST_CODE) {
            if (null != uploadFileWebChromeClient.uploadMsg) {
                //本地图片路径
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();


                if (result == null) {
                    // After a successful camera capture, the path stored under "cameraImgPath" is
                    // used. On cancel the path is null, which leads to the empty answer below.
                    String path = resultCode == RESULT_OK ? SharePrefUtils.getString("cameraImgPath") : null;
                    if (path == null) {
                        LogUtil.d("", "result1:" + result);
                        // The WebView must always get an answer, even null. Otherwise the page's
                        // file input stays waiting and does not open the chooser again.
                        uploadFileWebChromeClient.uploadMsg.onReceiveValue(null);
                        uploadFileWebChromeClient.uploadMsg = null;
                        // Both returns in this branch skip the uploadMsgOver5 block. The gallery
                        // branch at 320 has no return, so if both callbacks are set, both receive
                        // the picked Uri.
                        return;
                    } else {
                        result = ImageUtil.createImagePathUri(this, path);
                        if (result != null) {
                            LogUtil.d("", "result2:" + result);
                            uploadFileWebChromeClient.uploadMsg.onReceiveValue(result);
                            uploadFileWebChromeClient.uploadMsg = null;
                        } else {
                            uploadFileWebChromeClient.uploadMsg.onReceiveValue(null);
                            uploadFileWebChromeClient.uploadMsg = null;
                        }
                        return;
                    }
                } else {
                    LogUtil.d("", "result3:" + result);
                    uploadFileWebChromeClient.uploadMsg.onReceiveValue(result);
                    uploadFileWebChromeClient.uploadMsg = null;
                }
            }
            //5.0以上
            if (null != uploadFileWebChromeClient.uploadMsgOver5) {
                Uri[] results = null;
                //本地图片路径
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                if (result == null) {
                    String path = resultCode == RESULT_OK ? SharePrefUtils.getString("cameraImgPath") : null;
                    if (path == null) {
                        LogUtil.d("", "result4:" + result);
                        uploadFileWebChromeClient.uploadMsgOver5.onReceiveValue(null);
                        uploadFileWebChromeClient.uploadMsgOver5 = null;
                    } else {
                        // The stored camera path is turned into a content Uri. If this returns
                        // null, the page gets null instead of a broken file.
                        result = ImageUtil.createImagePathUri(this, path);
                        if (result != null) {
                            LogUtil.d("", "result5:" + result);
                            results = new Uri[]{result};
                            uploadFileWebChromeClient.uploadMsgOver5.onReceiveValue(results);
                            uploadFileWebChromeClient.uploadMsgOver5 = null;
                        } else {
                            uploadFileWebChromeClient.uploadMsgOver5.onReceiveValue(null);
                            uploadFileWebChromeClient.uploadMsgOver5 = null;
                        }
                    }
                } else {
                    LogUtil.d("", "result6:" + result);
                    results = new Uri[]{result};
                    uploadFileWebChromeClient.uploadMsgOver5.onReceiveValue(results);
                    uploadFileWebChromeClient.uploadMsgOver5 = null;
                }
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history while there is any. Only when there is none does the
        // default handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy so it is no longer used by the page once
        // released.
        webview.destroy();
    }

    private void loadUrlContent(String content) {
        String htmlData = "";

        // Every backslash is removed, so escaped markup such as <a href=\"x\"> becomes <a
        // href="x">. content must not be null, because replace is called on it directly.
        htmlData = content.replace("\\", "");
        if (!TextUtils.isEmpty(htmlData)) {
            // With a null base URL, relative links in the HTML have no origin to resolve against.
            // Content that is empty after stripping loads nothing.
            webview.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        }

    }

}
