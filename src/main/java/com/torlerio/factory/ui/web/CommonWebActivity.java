/*
 * Hosts a WebView for the app's H5 pages, set up from intent extras (start URL, title, page type,
 * share flag), and exposes this activity to page scripts as window.Android. initView reads the
 * extras and calls setWebviewAttr. That method applies the WebView settings and installs a
 * WebViewClient that keeps links on accepted hosts in the app and hands others to external apps.
 * It then attaches the upload chrome client and loads the start URL. Bridge methods called by the
 * page supply session data, start Alipay or WeChat payment and report back through invokeH5Method,
 * or navigate to other screens depending on pageType. onActivityResult completes the file chooser
 * callbacks held by the chrome client, and the back key walks web history before leaving.
 */
package com.torlerio.factory.ui.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.utils.ToastUtils;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.FactoryDetailsInfoBean;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.library.alipay.AliPayUtils;
import com.torlerio.factory.ui.BrowserFileActivity;
import com.torlerio.factory.ui.my_factory.cus_market.MsgMarketActivity;
import com.torlerio.factory.ui.my_factory.cus_market.PreviewMsgActivity;
import com.torlerio.factory.ui.order.CreateDocumentActivity;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.GsonUtil;
import com.torlerio.factory.utils.ImageUtil;
import com.torlerio.factory.utils.IntentUtil;
import com.torlerio.factory.utils.LogUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.ShareUtils;
import com.torlerio.factory.view.UploadFileWebChromeClient;
import com.torlerio.factory.view.popup.SharePopWindow;
import com.torlerio.factory.wxapi.WXPayEntryActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtool.RxClipboardTool;
import com.vondear.rxtool.view.RxToast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用类的h5页面
 */
public class CommonWebActivity extends BaseActivity {

    private final static int REQUEST_CAMERA_CODE = 1;

    public static final int INPUT_FILE_REQUEST_CODE = 1;
    public static final int INPUT_VIDEO_CODE = 2;

    /**
     * Values of the KEY_PAGE_TYPE extra, compared against pageType in backToSMSHome and
     * jumpNextPage to choose where to go when the page ends its flow.
     */
    public static final int TYPE_PAGE_FROM_MSG_MARKET_CHARGE = 0;
    public static final int TYPE_PAGE_FROM_PREVIEW_MSG = 1;

    public static final int TYPE_PAGE_FROM_GET_CUSTOMER_HELPER_BOARD = 2;

    public static final int TYPE_PAGE_FROM_FACTORY_UPATE_PACKAGE = 3;

    public static final int TYPE_PAGE_FROM_BLACK_LIST = 4;

    /**
     * Only the first entry is read in this file: isTrustedUrl compares link hosts with its host.
     */
    public static final String[] backPageUrls = {"https://h5.factory.example/upgrade/pages/right/right", "https://h5.factory.example/blacklist/pages/index/index", "https://h5.factory.example/smsbuy/pages/topup/topup",
            "https://h5.factory.example/assistant/pages/index/index" };

    String username;
    /**
     * Start URL from the "url" extra. setWebviewAttr loads it once, isTrustedUrl also accepts its
     * host, and the share popup shares or copies it.
     */
    String webUrl;

    /**
     * 来自客户信息页面
     */
    String id;
    /**
     * 是否显示标题栏
     */
    boolean isShowTitle;
    private WebView webview;

    private ImageView iv_right_icon;

    String title;

    private String mCameraPhotoPath;

    private ValueCallback<Uri[]> mFilePathCallback;

    private ValueCallback<Uri> nFilePathCallback;

    private Uri photoURI;

    private String shareTitle;

    /**
     * Kept in a field because onActivityResult answers its pending uploadMsg and uploadMsgOver5
     * file callbacks.
     */
    private UploadFileWebChromeClient uploadFileWebChromeClient;

    TextView tv_title;
    ImageView back;

    private ProgressBar progressbar;
    /**
     * Set only by the older shouldOverrideUrlLoading overload, to the last URL it loaded in place.
     */
    String previousWebUrl;
    //页面加载完成后是否清空历史记录
    boolean isReloadData;
    LinearLayout ll_top_title;
    private SharePopWindow sharePopWindow;
    /**
     * From KEY_SHOW_SHARE; decides whether the right icon that opens the share popup is shown.
     */
    boolean isShowShare;

    /**
     * Passed to ShareUtils for WeChat shares. A finished share clears the temporary share file
     * through ImageUtil; errors and cancels only show a toast.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ImageUtil.clearShareFile();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            RxToast.showToast("分享失败!");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            RxToast.showToast("分享取消!");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };


    @Override
    public int generateContentLayoutId() {
        // The platform requires this call before any WebView is created in the process; it makes
        // the WebView draw the whole document rather than just the visible part when captured.
        if (Build.VERSION.SDK_INT >= 21) {
            WebView.enableSlowWholeDocumentDraw();
        }
        return R.layout.webactivity_common_web;
    }

    @Override
    protected void initPresenter() {
    }


    @Override
    protected void initView() {
        super.initView();
        webview = (WebView) findViewById(R.id.webView);
        iv_right_icon = findViewById(R.id.iv_right_icon);
        tv_title = findViewById(R.id.tv_title);
        back = findViewById(R.id.back);
        progressbar = findViewById(R.id.progressbar);

        ll_top_title = findViewById(R.id.ll_top_title);

        // Extras are read only when the intent carries a bundle. Without one, webUrl stays null so
        // nothing loads, and isShowShare stays false so the share icon is hidden.
        if (getIntent().getExtras() != null) {
            id = getIntent().getStringExtra(IntentKeyConstant.KEY_COMMON_ID);
            webUrl = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra(IntentKeyConstant.KEY_OBJECT_ONE);
            username = getIntent().getStringExtra("USER_NAME");
            isShowTitle = getIntent().getBooleanExtra(IntentKeyConstant.KEY_OBJECT_TWO, false);
            // A missing key reads as 0, which is TYPE_PAGE_FROM_MSG_MARKET_CHARGE.
            pageType = getIntent().getExtras().getInt(IntentKeyConstant.KEY_PAGE_TYPE);
            isShowShare = getIntent().getExtras().getBoolean(IntentKeyConstant.KEY_SHOW_SHARE);

            if (isShowTitle) {
                ll_top_title.setVisibility(View.VISIBLE);
                // A missing title is shown as blank text instead of null.
                title = title == null ? "" : title;
                tv_title.setText(title);
            } else {
                ll_top_title.setVisibility(View.GONE);
            }
        }

        // The top bar's back button closes the activity outright, skipping web history, unlike the
        // hardware back key in onKeyDown.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        if (isShowShare) {
            iv_right_icon.setVisibility(View.VISIBLE);
        } else {
            iv_right_icon.setVisibility(View.GONE);
        }
        iv_right_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSharePopupWindow();
            }
        });

        // Runs after the extras are read, because setWebviewAttr loads webUrl at its end.
        initWebView();
    }

    @Override
    protected void initData() {
        super.initData();
    }


    /**
     * 初始化webview设置
     */
    private void initWebView() {
        setWebviewAttr();
    }


    /**
     * 设置Webview属性
     * 如果要合作小工具合作就必须要加添加addJavascriptInterface()方法
     */
    @SuppressLint("JavascriptInterface")
    private void setWebviewAttr() {
        int screenDensity = getApplicationContext().getResources().getDisplayMetrics().densityDpi;

        WebSettings webSettings = webview.getSettings();
        // On Lollipop and later, compatibility mode lets an HTTPS page load some HTTP
        // subresources, such as images, that are otherwise blocked there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setScrollbarFadingEnabled(false);


        // Needed for the page to run scripts at all, including calls to the window.Android bridge
        // methods.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);


        //很多网页需要自己的插件才能正常工作，在Andriod中WebView对这些插件都是不默认使用的
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //设置WebView是否支持访问本地文件
        webSettings.setAllowFileAccess(true);
        //设置显示宽屏
        //如果为false，页面会以手机屏幕的窄屏来显示，导致页面按钮显示的很小
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //不支持缩放
        webSettings.setSupportZoom(false);
        //应用缓存机制
        webSettings.setAppCacheEnabled(true);
        //设置DOM数据缓存
        webSettings.setDomStorageEnabled(true);
        //其他权限，如定位
        webSettings.setGeolocationEnabled(true);
        //设置WebView最大的缓存容量
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        //设置网页加载的插件状态
        webSettings.setPluginState((WebSettings.PluginState.ON_DEMAND));
        //不使用缓存，总是从网络加载
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Built-in zoom was turned on above; this hides the on-screen zoom buttons that come with
        // it.
        if (Build.VERSION.SDK_INT > 11) {
            webSettings.setDisplayZoomControls(false);
        }

        // Lets every WebView in the app be inspected with Chrome DevTools on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }


        // Both overloads route navigation the same way. A link whose host passes isTrustedUrl is
        // loaded in this WebView. Any other link, including schemes with no host such as tel:,
        // goes to openExternally. Returning true tells WebView the app has handled the navigation.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!isTrustedUrl(url)) {
                    openExternally(url);
                    return true;
                }
                previousWebUrl = url;
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar is shown when a page starts and hidden again in onPageFinished.
                progressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressbar.setVisibility(View.GONE);
                // goToUrl(url, true) sets this flag. Clearing history once the new page has
                // finished drops the earlier entries, so canGoBack becomes false and back then
                // closes the activity. Resetting the flag stops later loads from clearing history
                // again.
                if (isReloadData) {
                    webview.clearHistory();
                    isReloadData = false;
                }
            }

            /**
             * Android 5.0以上的时候 要在shouldOverrideUrlLoading(WebView view, WebResourceRequest request) 方法里进行加载url
             */
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (!isTrustedUrl(request.getUrl().toString())) {
                    openExternally(request.getUrl().toString());
                    return true;
                }
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });



        uploadFileWebChromeClient = new UploadFileWebChromeClient(this, tv_title);
        webview.setWebChromeClient(uploadFileWebChromeClient);


        webview.setDrawingCacheEnabled(true);
        //js交互： 说明：addJavascriptInterface
        //解决：android&ios使用同一套代码，类似第一个参数使用this关键字在vue页面调用window.Android.backFromH5()的时候就可以
        webview.addJavascriptInterface(this, "Android");

        // 统计网页跳转
        StatService.trackWebView(this, webview,uploadFileWebChromeClient);
        // With a missing or empty url extra nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(webUrl)) {
            webview.loadUrl(webUrl);
            LogUtil.d("cpt","cpt_web_url = "+webUrl);
        }

    }



    /**
     * 分享弹窗
     */
    private void showSharePopupWindow() {
        // The popup and its listener are built once and reused. The listener reads webUrl and the
        // title text at click time, so the shared or copied link is always the start URL, not the
        // page currently shown.
        if (sharePopWindow == null) {
            sharePopWindow = new SharePopWindow(this);

            sharePopWindow.setOnClickListener(v -> {
                String wb_ShareUrl = webUrl;
                String wb_title = tv_title.getText().toString();
                String content = " ";
                SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;

                // The launcher icon is decoded as the thumbnail for WeChat link shares.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                if (v.getId() == R.id.ll_share_weixin) {
                    share_media = SHARE_MEDIA.WEIXIN;
                    ShareUtils.shareWXLinkByType(this, R.mipmap.ic_launcher, wb_ShareUrl, wb_title, content, bitmap, share_media,
                            umShareListener);
                } else if (v.getId() == R.id.ll_share_weixin_circle) {
                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                    ShareUtils.shareWXLinkByType(this, R.mipmap.ic_launcher, wb_ShareUrl, wb_title, content, bitmap, share_media,
                            umShareListener);
                } else if (v.getId() == R.id.ll_share_download) {
                    //复制分享连接功能
                    RxClipboardTool.copyText(this, wb_ShareUrl);
                    ToastUtils.showShortToast("分享链接复制成功!");
                }
                // The popup is dismissed after handling the click, whichever view it came from.
                DialogUtil.dimissLoading();
                sharePopWindow.dismiss();
            });
        }

        // Restyled on every show: a transparent background, and the third item relabelled to copy
        // the link, which matches the ll_share_download branch.
        sharePopWindow.getRl_share_more().setBackgroundColor(getResources().getColor(R.color.colorTrasparent));
        sharePopWindow.getTv_save_pic().setText("复制分享链接");
        sharePopWindow.showAtBottom(iv_right_icon);
    }



    /**
     * Returns {"id":"<id>"}. For example, an id of 42 gives {"id":"42"}. The "" + id concatenation
     * turns a null id into the string "null". On a JSONException the page gets "{}".
     */
    @JavascriptInterface
    public String getOrderId() {
        JSONObject res = null;
        try {
            res = new JSONObject();
            res.put("id",   "" + id);
            return res.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "{}";
    }


    /**
     * vue 页面调用这个方法回退页面
     */
    @JavascriptInterface
    public void backFromH5() {

        // Bridge methods run on a WebView background thread, while WebView and activity calls
        // belong on the UI thread, so the work is posted there. The page goes back in its own
        // history first, and the activity finishes only when there is no history left.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
            }
        });

    }

    @JavascriptInterface
    public String getBaseInfo() {
        JSONObject res = null;
        try {
            res = new JSONObject();
            // The fields are filled only when factory login info is stored; otherwise the page
            // receives {}. Each value is prefixed with "", so a null value arrives as "null". Keys
            // are sent exactly as written, including eceiptTitle and eceiptTax.
            FactoryInfoBean factoryInfo = SharePrefUtils.getFactoryInfo();
            if (factoryInfo != null) {
                res.put("token",   "" + factoryInfo.getToken().getAccess_token());
                res.put("factoryId",   "" + factoryInfo.getFactory().getFactoryId());
                res.put("userId",   "" + factoryInfo.getUserId());
                res.put("eceiptTitle"   ,   "" + factoryInfo.getFactory().getFactoryFullName());
                res.put("eceiptTax"   ,   "" + factoryInfo.getFactory().getTaxCode());
            }
            return res.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "{}";
    }





    /**
     * 原生支付
     *
     * @param data
     */
    @JavascriptInterface
    public void nativePay(String data) {
        Log.e("nativePay", "----  " + data);
        try {
            // Expects JSON such as {"type":"2","info":"..."}. Type "2" starts Alipay with info,
            // "3" starts WeChat Pay, and any other type does nothing. Malformed JSON is caught and
            // logged, and the page then gets no status call.
            JSONObject orderParam = new JSONObject(data);
            String type = orderParam.optString("type");//支付方式
            String info = orderParam.optString("info");//支付信息
            if (TextUtils.equals(type, "2")) {//支付宝
                AliPayUtils.getMe(this).aliPay(info);
                // The result reaches the page as getPayStatus(1) on success or getPayStatus(0) on
                // failure.
                AliPayUtils.setOnResult(new AliPayUtils.onResult() {
                    @Override
                    public void success() {
                        invokeH5Method("getPayStatus", PAY_STATUS_SUCCESS + "");
                    }

                    @Override
                    public void fail() {
                        invokeH5Method("getPayStatus", PAY_STATUS_FAIL + "");
                    }
                });
            } else if (TextUtils.equals(type, "3")) {//微信
                // When WeChat is not installed only a toast is shown, and no status is sent to the
                // page.
                if (!AliPayUtils.isWeixinAvilible(this)) {
                    ToastUtils.showShortToast("未安装微信，请安装后支付!");
                    return;
                }
                AliPayUtils.getMe(this).weixinPayCallback(this, info, new WXPayEntryActivity.WXPayResultListener() {
                    @Override
                    public void onSuceess(int errorCode) {
                        invokeH5Method("getPayStatus", PAY_STATUS_SUCCESS + "");
                    }

                    @Override
                    public void onFail(int errorCode) {
                        invokeH5Method("getPayStatus", PAY_STATUS_FAIL + "");
                    }

                    // A cancel only shows a toast; the page receives no getPayStatus call.
                    @Override
                    public void onCancel(int errorCode) {
                        ToastUtils.showLongToast("用户取消");
                    }
                });
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Argument of the page's getPayStatus function: 1 after a successful payment, 0 after a failed
     * one.
     */
    public static final int PAY_STATUS_FAIL = 0;
    public static final int PAY_STATUS_SUCCESS = 1;

    /**
     * 调用js的方法
     * 参数以字符串形式直接拼接到调用语句中
     *
     * @param methodName
     * @param paramStr
     */
    public void invokeH5Method(String methodName, String paramStr) {
        // Posted to the UI thread because payment callbacks and bridge calls may arrive off it.
        // paramStr goes into the script unquoted, so it must already be a JavaScript literal. For
        // example, ("getPayStatus", "1") runs getPayStatus(1), while a string argument needs its
        // own quotes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Build.VERSION_CODES.KITKAT 就是4.4
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    String script = methodName + "(" + paramStr + ")";

                    webview.evaluateJavascript(script, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            Log.i("qcl0228", "js返回的数据" + s);
                        }
                    });
                } else {
                    String script = "javascript:" + methodName + "(" + paramStr + ")";

                    webview.loadUrl(script);

                }
            }
        });
    }

    @JavascriptInterface
    public void backToSMSHome() {
        // 0 is TYPE_PAGE_FROM_MSG_MARKET_CHARGE. If a MsgMarketActivity is already in the task,
        // FLAG_ACTIVITY_CLEAR_TOP brings it forward and clears the activities above it. Other page
        // types just finish without a toast.
        if (pageType == 0) {
            ToastUtils.showLongToast("支付成功");
            Intent intent = new Intent(this, MsgMarketActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (pageType == TYPE_PAGE_FROM_PREVIEW_MSG) {
            ToastUtils.showLongToast("支付成功");
            Intent intent = new Intent(this, PreviewMsgActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    /**
     * 工厂版本更新界面回调
     */
    @JavascriptInterface
    public void backPackageHome() {
        // Loads the upgrade page in this WebView with isReload true. Its history is cleared once
        // it finishes, so back then leaves the activity.
        goToUrl("https://h5.factory.example/upgrade/pages/right/right",true);
    }

    /**
     * 跳转客户助手那个页面
     */
    @JavascriptInterface
    public void backToCutomerHelperHome() {
        // Replaces this screen with a new instance on the assistant page, using page type 0 and an
        // empty title. KEY_OBJECT_TWO and KEY_SHOW_SHARE are not set, so the new screen hides both
        // the title bar and the share icon.
        Intent intent = new Intent(this, CommonWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, "");
        bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, TYPE_PAGE_FROM_MSG_MARKET_CHARGE);
        bundle.putString("url", "https://h5.factory.example/assistant/pages/index/index");
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }


    /**
     * 执行导出Excel的操作
     * @param fileUrl
     */
    @JavascriptInterface
    public void exportExcel(String fileUrl) {
        // Empty or null URLs are ignored. Otherwise BrowserFileActivity receives the title under
        // KEY_OBJECT_ONE and the file URL under KEY_OBJECT_TWO.
        if (!TextUtils.isEmpty(fileUrl)) {
            Intent intent = new Intent(this, BrowserFileActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, "导出Excel");
            //文件url
            bundle.putString(IntentKeyConstant.KEY_OBJECT_TWO, fileUrl);

            intent.putExtras(bundle);
            startActivity(intent);
        }

    }


    /**
     * 拨打电话
     * @param phone
     */
    @JavascriptInterface
    public void callPhone(String phone) {
        // Only a non-empty number is passed on to IntentUtil.callPhone.
        if (!TextUtils.isEmpty(phone))  IntentUtil.callPhone(this, phone);
    }


    /**
     * 来自于微营销小助手界面那儿跳转
     */
    public void jumpNextPage() {
        // In this case the stored main-page info gets its guide flag set to 0 and is saved back as
        // JSON before returning to MsgMarketActivity. This branch expects main-page info to be
        // stored already.
        if (pageType == TYPE_PAGE_FROM_MSG_MARKET_CHARGE) {
            FactoryDetailsInfoBean factoryMainPage = SharePrefUtils.getFactoryMainPage();
            factoryMainPage.setShowAssistMarketGuidePage(0);
            SharePrefUtils.saveFactoryMainPageInfo(GsonUtil.toJson(factoryMainPage));

            Intent intent = new Intent(this, MsgMarketActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (pageType == TYPE_PAGE_FROM_GET_CUSTOMER_HELPER_BOARD) {
            Intent intent = new Intent(this, CommonWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, "");
            bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, TYPE_PAGE_FROM_MSG_MARKET_CHARGE);
            bundle.putString("url", "https://h5.factory.example/assistant/pages/index/index");
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (pageType == TYPE_PAGE_FROM_FACTORY_UPATE_PACKAGE) {
            goToUrl("https://h5.factory.example/upgrade/pages/right/right", true);
        }
    }

    /**
     * 创建单据
     */
    @JavascriptInterface
    public void createDocument(String data) {
        try {
            // Expects {"id":"..."}. For example, {"id":"88"} starts CreateDocumentActivity with
            // ORDER_ID "88". getString throws when id is missing; that case, like malformed JSON,
            // is caught, and nothing opens.
            if (TextUtils.isEmpty(data)) return;
            JSONObject json = new JSONObject(data);
            String orderId = json.getString("id");
            Intent intent = new Intent(this, CreateDocumentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_ID", orderId);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @JavascriptInterface
    public void goToUrl(String url, boolean isReload) {
        // Posted to the UI thread because the page calls this from the bridge thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Applies the same host rule as the WebViewClient, so a page cannot use this call
                // to load other hosts inside the app.
                if (!isTrustedUrl(url)) {
                    openExternally(url);
                    return;
                }
                // The flag is only set here; onPageFinished clears history and resets it.
                if (isReload)   isReloadData = true;
                webview.loadUrl(url);
            }
        });

    }


    /**
     * Accepts a URL only when it parses to a host that equals, ignoring case, either the host of
     * backPageUrls[0] or the host of the start webUrl. A tel: link has no host and fails. With a
     * null webUrl, only the first host is accepted.
     */
    private boolean isTrustedUrl(String url) {
        if (url == null) return false;
        String host = Uri.parse(url).getHost();
        if (host == null) return false;
        String initialHost = webUrl == null ? null : Uri.parse(webUrl).getHost();
        return host.equalsIgnoreCase(Uri.parse(backPageUrls[0]).getHost()) || host.equalsIgnoreCase(initialHost);
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it. If no app does, startActivity
     * throws, the error is only logged, and the link does nothing.
     */
    private void openExternally(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在应用的图片目录下创建临时图片文件
     *
     * @return
     * @throws IOException
     */
    private File createImageFile() throws IOException {
        // Names take the form JPEG_yyyyMMdd_HHmmss_, then random digits added by createTempFile,
        // then .jpg; the random part keeps two files made in the same second apart. When external
        // storage is unavailable the directory is null, and createTempFile falls back to the
        // default temp directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 文件选择器的请求码
        if (requestCode == UploadFileWebChromeClient.FILE_CHOOSER_REQUEST_CODE) {
            if (null != uploadFileWebChromeClient.uploadMsg) {
                // A cancelled result, or one without data, gives null. Only on RESULT_OK does the
                // code then fall back to the picture path stored under cameraImgPath.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                if (result == null) {
                    String path = resultCode == RESULT_OK ? SharePrefUtils.getString("cameraImgPath") : null;
                    if (path == null) {
                        LogUtil.d("", "result1:" + result);
                        uploadFileWebChromeClient.uploadMsg.onReceiveValue(null);
                        uploadFileWebChromeClient.uploadMsg = null;
                        // This return, like the one below, also skips the uploadMsgOver5 check for
                        // this result.
                        return;
                    }
                    Uri imgUri = ImageUtil.createImagePathUri(this, path);
                    if (imgUri != null) {
                        LogUtil.d("", "result2:" + imgUri);
                        uploadFileWebChromeClient.uploadMsg.onReceiveValue(imgUri);
                        uploadFileWebChromeClient.uploadMsg = null;
                    } else {
                        uploadFileWebChromeClient.uploadMsg.onReceiveValue(null);
                        uploadFileWebChromeClient.uploadMsg = null;
                    }
                    return;
                } else {
                    LogUtil.d("", "result3:" + result);
                    // A picked Uri does not return, so uploadMsgOver5 is checked next and, if
                    // still pending, gets the same Uri.
                    uploadFileWebChromeClient.uploadMsg.onReceiveValue(result);
                    uploadFileWebChromeClient.uploadMsg = null;
                }
            }
            if (null != uploadFileWebChromeClient.uploadMsgOver5) {
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                if (result == null) {
                    String path = resultCode == RESULT_OK ? SharePrefUtils.getString("cameraImgPath") : null;
                    if (path == null) {
                        LogUtil.d("", "result4:" + result);
                        uploadFileWebChromeClient.uploadMsgOver5.onReceiveValue(null);
                        uploadFileWebChromeClient.uploadMsgOver5 = null;
                        return;
                    }
                    Uri imgUri = ImageUtil.createImagePathUri(this, path);
                    if (imgUri != null) {
                        LogUtil.d("", "result5:" + imgUri);
                        // Wrapped in a one-element array, as the Uri[] callback expects.
                        Uri[] imgUris = {imgUri};
                        uploadFileWebChromeClient.uploadMsgOver5.onReceiveValue(imgUris);
                        uploadFileWebChromeClient.uploadMsgOver5 = null;
                    } else {
                        uploadFileWebChromeClient.uploadMsgOver5.onReceiveValue(null);
                        uploadFileWebChromeClient.uploadMsgOver5 = null;
                    }
                    return;
                } else {
                    LogUtil.d("", "result6:" + result);
                    Uri[] results = {result};
                    uploadFileWebChromeClient.uploadMsgOver5.onReceiveValue(results);
                    uploadFileWebChromeClient.uploadMsgOver5 = null;
                }
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through the page's own history and only then falls through
        // to the default, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources; it must not be used after this.
        webview.destroy();
    }

    /**
     * web显示数据html的方法
     *
     * @param html
     */
    private void loadUrlContent(String html) {
        // Backslashes are stripped before the empty check, so a string made only of backslashes
        // becomes empty and loads nothing. The HTML is loaded with no base URL, so it is treated
        // as about:blank and relative links have nothing to resolve against.
        html = html.replace("\\", "");
        if (TextUtils.isEmpty(html))
            return;
        webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
