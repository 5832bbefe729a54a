/*
 * Shows one maintainer's detail page. The maintainer id comes from the launch intent, and each
 * resume, pull-to-refresh or reload sends it, with the factory id, through
 * RepairManDetailPresenter. Its onSuccess fills a banner carousel, the name, service address and
 * phone, a WebView of detail pictures and a collect toggle. The last loaded response bean is
 * shared state: the call and collect buttons do nothing until it is set, and a collect request
 * updates its isCollect flag in place. The WebView page gets an injected script that sends picture
 * taps to openImage, which finds the tapped URL in the list parsed from the same HTML and opens a
 * viewer.
 */
package com.torlerio.factory.ui.shop_mall;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.event.UpdateOrderEvent;
import com.torlerio.factory.data.bean.shop_mall.CategoryItem;
import com.torlerio.factory.data.bean.shop_mall.ProductDetailInfoResponseBean;
import com.torlerio.factory.data.bean.shop_mall.RepairManDetailRequestBean;
import com.torlerio.factory.data.bean.shop_mall.RepairManDetailResponseBean;
import com.torlerio.factory.library.imagebrowser.ImageViewerDialog;
import com.torlerio.factory.presenter.shop_mall.RepairManDetailPresenter;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.DisplayImageUtils;
import com.torlerio.factory.utils.IntentUtil;
import com.torlerio.factory.utils.LogUtil;
import com.torlerio.factory.view.ImageCycleView;
import com.torlerio.factory.view.UploadFileWebChromeClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 维修人员详情
 */

public class RepairManDetailActivity extends BaseActivity implements RepairManDetailPresenter.ViewModel, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    @BindView(R.id.ad_view)
    ImageCycleView mAdView;
    @BindView(R.id.ll_contact_maintainer)
    LinearLayout ll_contact_maintainer;
    @BindView(R.id.ll_collect_goods)
    LinearLayout ll_collect_goods;
    @BindView(R.id.iv_collect_goods)
    ImageView iv_collect_goods;
    @BindView(R.id.tv_collect_status)
    TextView tv_collect_status;
    /**
     * Created anew on each setWebviewAttr call and installed as the WebView's chrome client.
     */
    private UploadFileWebChromeClient uploadFileWebChromeClient;

    private View emptyView;
    private int totalRecordCount;
    private ProductDetailInfoResponseBean.ProductDetailInfo baseInfo;
    private RepairManDetailPresenter getOrderDetailPresenter;
    private List<CategoryItem> goodsItems;
    /**
     * Read from the launch extras under KEY_COMMON_ID. It stays null when the intent carries no
     * extras and is then sent as is in the detail request.
     */
    private String maintainerId;
    private boolean isShowImmediateService = false;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_name_two)
    TextView tv_user_name_two;
    @BindView(R.id.tv_service_range)
    TextView tv_service_range;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Banner URLs split from mainPic. The carousel listener reads this list both to draw each
     * slide and to open the full-screen viewer, so it is refilled before setImageResources is
     * called.
     */
    private ArrayList<String> imageList = new ArrayList<>();

    /**
     * Image sources parsed from the detail HTML. openImage uses this list to find the viewer's
     * starting page.
     */
    private ArrayList<String> detailImageList = new ArrayList<>();
    /**
     * Last detail returned by the page request. It is null until the first success, and the
     * contact and collect click paths check for that before using it.
     */
    private RepairManDetailResponseBean repairManDetailResponseBean;

    @Override
    protected void initView() {
        if (getIntent().getExtras() != null) {
            maintainerId = getIntent().getExtras().getString(IntentKeyConstant.KEY_COMMON_ID);
        }
        emptyView = View.inflate(this, R.layout.layout_empty, null);
        goodsItems = new ArrayList();
        // Wraps the refresh layout in a LoadSir load service, kept in the inherited loadService
        // field.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                requestRepairManDetail();
                // The spinner is closed right away rather than when the response arrives;
                // onSuccess calls finishRefresh again.
                srlRefreshLayout.finishRefresh();
            }
        });

        //轮播图按屏幕宽度等比缩放
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAdView.getLayoutParams();
        // Height keeps a 375:282 ratio to width. A 1080 px wide screen gives 282 × 1080 / 375 =
        // 812.16, truncated to 812 px.
        float screenWidth = ScreenUtils.getScreenWidth();
        layoutParams.width = (int) screenWidth;
        layoutParams.height = (int) (282.0F * screenWidth / 375.0F);
        mAdView.setLayoutParams(layoutParams);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requesting here rather than in initView reloads the detail, including the collect
        // status, every time the screen comes back to the foreground.
        requestRepairManDetail();
    }

    /**
     * Builds a fresh request bean on each call so the current factory id and maintainerId are
     * sent. The presenter is created once and reused, and setViewModel points its callbacks back
     * at this activity.
     */
    public void requestRepairManDetail() {
        if (getOrderDetailPresenter == null)
            getOrderDetailPresenter = new RepairManDetailPresenter(this);

        RepairManDetailRequestBean bean = new RepairManDetailRequestBean();
        bean.setFactoryId(getFactoryId());
        bean.setMaintainerId(maintainerId);
        getOrderDetailPresenter.setRequestBean(bean);
        getOrderDetailPresenter.setViewModel(this);
        getOrderDetailPresenter.start();
    }

    @OnClick({R.id.back, R.id.ll_contact_maintainer, R.id.ll_collect_goods})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.ll_contact_maintainer) {
            // Both buttons need a logged-in user; when judgeLoginStatus returns false, the click
            // is dropped.
            if (!judgeLoginStatus(this, true)) {
                return;
            }

            // Dialing needs a loaded detail with a non-empty phone; otherwise the tap does
            // nothing.
            if (repairManDetailResponseBean != null && !TextUtils.isEmpty(repairManDetailResponseBean.getPhone()))
                IntentUtil.callPhone(this, repairManDetailResponseBean.getPhone());
        } else if (view.getId() == R.id.ll_collect_goods) {
            if (!judgeLoginStatus(this, true)) {
                return;
            }
            // 详情尚未加载时无法收藏
            if (repairManDetailResponseBean == null) {
                return;
            }
            // Any isCollect other than the text "0", null included, counts as collected, so the
            // tap sends type 2 (cancel); "0" sends type 1 (collect). This is the same rule
            // updateDetailInfo uses to pick the icon.
            if (!"0".equals(repairManDetailResponseBean.getIsCollect())) {
                //已收藏
                requestCollectOrUnGoods(2);
            } else {
                //未收藏
                requestCollectOrUnGoods(1);
            }
        }
    }

    @Override
    public void onStartLoad() {

    }

    @Override
    public void onSuccess(final RepairManDetailResponseBean repairManDetailResponseBean) {
        this.showSuccess();
        // Stored before redrawing so the click handlers act on the same data the screen shows.
        this.repairManDetailResponseBean = repairManDetailResponseBean;

        updateDetailInfo(repairManDetailResponseBean);
        srlRefreshLayout.finishRefresh();
    }

    private void updateDetailInfo(final RepairManDetailResponseBean repairManDetailResponseBean) {

        // A null bean leaves the previous content on screen.
        if (repairManDetailResponseBean != null) {
            String mainPic = repairManDetailResponseBean.getMainPic();
            if (!TextUtils.isEmpty(mainPic)) {
                // mainPic is a comma-separated list, so "a.jpg,b.jpg" gives two slides. A trailing
                // comma adds no empty slide because String.split drops trailing empty strings. An
                // empty mainPic keeps whatever banner was pushed last.
                String[] split = mainPic.split(",");
                imageList.clear();
                for (int i = 0; i < split.length; i++) {
                    imageList.add(split[i]);
                }
                mAdView.setImageResources(imageList, mAdCycleViewListener);
                mAdView.pushImageCycle();
            }

            tv_user_name.setText(repairManDetailResponseBean.getName());
            tv_user_name_two.setText(repairManDetailResponseBean.getName());
            tv_service_range.setText(repairManDetailResponseBean.getServiceAddress());
            tv_phone.setText(repairManDetailResponseBean.getPhone());

            // The detail picture value is wrapped in a single img tag, so it never starts with
            // "http" and always takes the HTML branch of setWebviewAttr. Escaping keeps a quote in
            // the value from closing the src attribute early.
            if (!TextUtils.isEmpty(repairManDetailResponseBean.getDetailPic())) {
                String imgstr = "<img src='" + escapeAttributeValue(repairManDetailResponseBean.getDetailPic()) + "' />";
                setWebviewAttr(imgstr);
            }

            // Only the exact text "0" shows the uncollected icon and label; anything else, null
            // included, shows the collected state.
            if ("0".equals(repairManDetailResponseBean.getIsCollect())) {
                iv_collect_goods.setImageResource(R.mipmap.icon_product_collection_u);
                tv_collect_status.setText("收藏");
            } else {
                iv_collect_goods.setImageResource(R.mipmap.icon_product_collection_s);
                tv_collect_status.setText("已收藏");
            }
        }
    }

    /**
     * Replaces the four characters that can end or break a quoted HTML attribute. For example,
     * it's becomes it&#39;s and a<b becomes a&lt;b; an ampersand is left as it is.
     */
    private static String escapeAttributeValue(String value) {
        return value.replace("'", "&#39;")
                .replace("\"", "&quot;")
                .replace("<", "&lt;")
                .replace(">", "&gt;");
    }

    @Override
    public void onFailed(boolean hasNetwork, String errMsg) {
        RxToast.error(errMsg);
        showError();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {

            default:
                break;
        }
    }

    /**
     * Reads imageList by position both for drawing and for the viewer, so positions must stay in
     * step with the list passed to setImageResources.
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
        @Override
        public void onImageClick(int position, View imageView) {
            new ImageViewerDialog(RepairManDetailActivity.this, imageList, position).show();
        }

        @Override
        public void displayImage(final int position, ImageView imageView) {
            String url = imageList.get(position);
            DisplayImageUtils.displayImage(imageView, imageList.get(position), R.mipmap.default_shop_mall, R.mipmap.default_shop_mall, true, true);
        }
    };


    /**
     * Type 1 collects and type 2 cancels. A separate presenter with its own anonymous view model
     * is used, so the result drives the loading dialog and the toggle here rather than the
     * page-level onSuccess and onFailed.
     */
    private void requestCollectOrUnGoods(final int type) {

        RepairManDetailPresenter presenter = new RepairManDetailPresenter(this);
        presenter.setViewModel(new RepairManDetailPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(RepairManDetailActivity.this);
            }

            @Override
            public void onSuccess(RepairManDetailResponseBean responseBean) {

            }

            @Override
            public void onCollectSuccess(Object responseBean) {
                // Closes the loading dialog opened in onStartLoad.
                DialogUtil.dimissLoading();

                // On success the local flag is flipped without reloading: type 1 stores "1" and
                // type 2 stores "0". The icon and label are then redrawn from that flag by the
                // same rule updateDetailInfo uses.
                if (type == 1) {
                    repairManDetailResponseBean.setIsCollect("1");
                    if ("0".equals(repairManDetailResponseBean.getIsCollect())) {
                        iv_collect_goods.setImageResource(R.mipmap.icon_product_collection_u);
                        tv_collect_status.setText("收藏");
                    } else {
                        iv_collect_goods.setImageResource(R.mipmap.icon_product_collection_s);
                        tv_collect_status.setText("已收藏");
                    }
                    ToastUtils.showShortToast("已将该商品添加至\"我的收藏\"!");
                } else {
                    repairManDetailResponseBean.setIsCollect("0");
                    if ("0".equals(repairManDetailResponseBean.getIsCollect())) {
                        iv_collect_goods.setImageResource(R.mipmap.icon_product_collection_u);
                        tv_collect_status.setText("收藏");
                    } else {
                        iv_collect_goods.setImageResource(R.mipmap.icon_product_collection_s);
                        tv_collect_status.setText("已收藏");
                    }
                    ToastUtils.showShortToast("取消收藏成功!");
                }
            }

            @Override
            public void onFailed(boolean hasNetwork, String errMsg) {
                DialogUtil.dimissLoading();
                // A failed toggle leaves isCollect and the icon unchanged, so the next tap retries
                // the same action.
                ToastUtils.showShortToast("操作失败,请重试!");
            }
        });
        RepairManDetailRequestBean bean = new RepairManDetailRequestBean();
        // String concatenation turns a null maintainerId into the text "null" here, whereas the
        // detail request sends the field itself.
        bean.setMaintainerId("" + maintainerId);
        bean.setFactoryId(getFactoryId());
        presenter.setRequestBean(bean);
        presenter.collectOrUn(bean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Posted on the default EventBus every time the screen is destroyed, whether or not
        // anything changed, so any UpdateOrderEvent subscriber can refresh.
        UpdateOrderEvent event = new UpdateOrderEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * The share callbacks only toast the outcome; onStart does nothing.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            RxToast.showToast("分享成功!");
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

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_repair_main_detail;
    }

    @Override
    protected void reload() {
        super.reload();
        // After BaseActivity's reload step, the detail is requested again with the same ids.
        requestRepairManDetail();
    }


    /**
     * 设置webview基本信息
     *
     * @param urlStr
     */
    @SuppressLint("JavascriptInterface")
    private void setWebviewAttr(String urlStr) {
        // densityDpi picks the default zoom. 240 (high) maps to FAR, 160 (medium) to MEDIUM, and
        // every other value, such as 320 or 480, to CLOSE.
        int density = getApplicationContext().getResources().getDisplayMetrics().densityDpi;

        WebSettings settings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (density == DisplayMetrics.DENSITY_HIGH) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == DisplayMetrics.DENSITY_MEDIUM) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }

        //设置WebView属性，能够执行Javascript脚本
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(false);
        // JavaScript must be on for the image click script injected in onPageFinished to run.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //setUseWideViewPort方法设置webview推荐使用的窗口
        //setLoadWithOverviewMode方法是设置webview加载的页面的模式
        settings.setLoadWithOverviewMode(true);
        //支持缩放，默认为true。

        settings.setBuiltInZoomControls(true);
        //载入插件
        settings.setPluginState(WebSettings.PluginState.ON);
        //设置可以访问文件
        settings.setAllowFileAccess(true);

        settings.setUseWideViewPort(true);
        //自适应屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setAppCacheEnabled(true);

        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // Where a setting is applied twice, the later call takes effect, so the plugin state ends
        // as ON_DEMAND.
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT > 11) {
            settings.setDisplayZoomControls(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        //加载网页
        mWebView.setWebViewClient(new WebViewClient() {

            // Every navigation, including link taps, is loaded in this same WebView rather than
            // passed to another app; returning true marks the request as handled.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                // JavaScript is switched on again at both page start and page finish so the
                // injected click script can run on each new page.
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageStarted(view, url, favicon);
                if (mProgressbar != null) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageFinished(view, url);
                if (mProgressbar != null) {
                    mProgressbar.setVisibility(View.GONE);
                }
                // The script is injected only once the page has finished loading, so every img
                // element already exists; images added later get no handler.
                addImageClickListener(view);//待网页加载完全后设置图片点击的监听方法
            }


            // Attaches an onclick to each img that passes its src to window.Android.openImage, the
            // bridge registered below under the name "Android".
            private void addImageClickListener(WebView webView) {
                webView.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName(\"img\"); " +
                        "for(var i=0;i<objs.length;i++) " +
                        "{"
                        + " objs[i].onclick=function()  " +
                        "{   "
                        + "window.Android.openImage(this.src);  " +
                        "} " +
                        "}" +
                        "})()");
            }

            // On API 21 and later the WebView calls this request-based overload, which loads the
            // URL the same way.
            @RequiresApi(api = 21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });

        //选择文件
        uploadFileWebChromeClient = new UploadFileWebChromeClient(this);
        mWebView.setWebChromeClient(uploadFileWebChromeClient);
        mWebView.setDrawingCacheEnabled(true);

        //javascript调用android本地方法
        mWebView.addJavascriptInterface(this, "Android");

        if (!TextUtils.isEmpty(urlStr)) {
            // From updateDetailInfo the string is always an img tag, so it takes the HTML branch.
            // A plain http URL would be loaded directly and leave detailImageList untouched.
            if (urlStr.startsWith("http")) {
                mWebView.loadUrl(urlStr);
            } else {
                loadUrlContent(urlStr);

                // Parses the same HTML that was loaded so detailImageList lines up with the
                // pictures openImage is asked about. When no image matches, the list keeps its
                // previous entries.
                String[] array = returnImageUrlsFromHtml(urlStr);
                if (array != null) {
                    detailImageList.clear();
                    for (String str : array) {
                        detailImageList.add(str);
                    }
                }
            }
            LogUtil.d("cpt", "cpt_web_url = " + urlStr);
        }
    }

    /**
     * 内部定义一个方法,用于js调用本地
     */
    @JavascriptInterface
    public void openImage(final String img) {
        // JavaScript bridge calls arrive off the main thread, so the viewer is built and shown on
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An exact string match against the parsed sources picks the viewer's start page.
                // When the tapped src equals none of them, the viewer opens at index 0.
                int index = 0;
                for (int i = 0; i < detailImageList.size(); i++) {
                    String str = detailImageList.get(i);
                    if (img.equals(str)) {
                        index = i;
                        break;
                    }
                }
                new ImageViewerDialog(RepairManDetailActivity.this, detailImageList, index).show();
            }
        });
    }

    /**
     * Appends a style block after the given HTML that forces a white background, 10px text and
     * full-width block images. The result is loaded with a null base URL, so relative src values
     * are not resolved against any site.
     */
    private void loadUrlContent(String content) {
        StringBuilder sb = new StringBuilder();
        sb.append(content);
        sb.append("<style>*{font-size: 10px;background: #ffffff;color: #333333;padding:0;margin:0;}\n" +
                "img[data-w-e]{display: inline-block; max-width: 100%; height: auto;width: auto;margin:0}" +
                "img{display:block; width: 100%; height: auto;margin:15px auto}\n" +
                "table{ width: 100%; table-layout:fixed;}" +
                "table tr td,table tr th{ border:1px solid #ccc;text-align: center;padding:6px 0;  color: #333333  }\n" +
                "</style>");

        mWebView.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
    }

    /**
     * 获取ImageUrl地址
     *
     * @param html
     * @return
     */
    public String[] returnImageUrlsFromHtml(String html) {
        List<String> imageSrcList = new ArrayList<String>();
        Pattern p = Pattern.compile("<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(html);
        String quote = null;
        String src = null;
        while (m.find()) {
            quote = m.group(1);
            // With a quote, group 2 is used as it is; without one, the value goes through split
            // and the first piece is kept.
            src = (quote == null || quote.trim().length() == 0) ? m.group(2).split("//s+")[0] : m.group(2);
            imageSrcList.add(src);
        }
        // Returns null rather than an empty array when nothing matched, and the caller checks for
        // null.
        if (imageSrcList.size() == 0) {
            Log.e("imageSrcList", "资讯中未匹配到图片链接");
            return null;
        }
        return imageSrcList.toArray(new String[imageSrcList.size()]);
    }

    @Override
    public void onCollectSuccess(Object responseBean) {

    }
}
