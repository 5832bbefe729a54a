/*
 * Shows one shop product in a WebView and drives cart, purchase, favourite and share actions for
 * it. Each time the screen resumes it fetches the product detail using the factory id and the
 * goods id from the intent, and onSuccess stores the response in shared fields that every later
 * action reads. The rich content is loaded either as a URL or as an HTML fragment, and a
 * JavaScript bridge named imagelistener routes image taps back to the activity. Add-to-cart and
 * buy-now open the same spec dialog, and the field addProductType decides what its confirm button
 * does. Closing the screen posts an UpdateOrderEvent.
 */
package com.torlerio.factory.test;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.event.UpdateOrderEvent;
import com.torlerio.factory.data.bean.shop_mall.CategoryItem;
import com.torlerio.factory.data.bean.shop_mall.HomeProductItem;
import com.torlerio.factory.data.bean.shop_mall.ProductDetailInfoRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ProductDetailInfoResponseBean;
import com.torlerio.factory.data.bean.shop_mall.ShopCarAddRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallCollectOrUnGoodsRequestBean;
import com.torlerio.factory.library.imagebrowser.ImageViewerDialog;
import com.torlerio.factory.presenter.shop_mall.ShopCarAddPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopMallCollectOrUnGoodsPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopMallProductDetailPresenter;
import com.torlerio.factory.ui.shop_mall.CompanyBuyListActivity;
import com.torlerio.factory.ui.shop_mall.ConfrimOrderActivity;
import com.torlerio.factory.ui.shop_mall.ShopCartActivity;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.DisplayImageUtils;
import com.torlerio.factory.utils.LogUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.ShareUtils;
import com.torlerio.factory.view.ImageCycleView;
import com.torlerio.factory.view.UploadFileWebChromeClient;
import com.torlerio.factory.view.dialog.SelectProductSpecDialog;
import com.torlerio.factory.view.popup.SharePopWindow;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtool.RxClipboardTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives product-detail results as the presenter's ViewModel and handles child clicks in list
 * adapters.
 */
public class ProductDetailTestActivity extends BaseActivity implements ShopMallProductDetailPresenter.ViewModel,BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.OnItemChildClickListener{
    private String orderNumber;
    /**
     * Goods id taken from the intent extras and reused by the detail, cart and favourite requests
     * and by the share link. It stays null when the activity starts without extras.
     */
    private String goodsId;
    @BindView(R.id.webView)
    WebView mWebView;

    private View emptyView;
    /**
     * Created on the first request and reused by every later onResume.
     */
    private ShopMallProductDetailPresenter getOrderDetailPresenter;
    /**
     * Latest successful detail response, null until the first onSuccess. The click handlers check
     * it before opening the spec dialog, and a favourite toggle changes its hasCollect value in
     * place.
     */
    private ProductDetailInfoResponseBean productDetailInfo;
    private int totalRecordCount;
    private List<CategoryItem> goodsItems;
    private UploadFileWebChromeClient uploadFileWebChromeClient;
    private ProductDetailInfoResponseBean.ProductDetailInfo baseInfo;
    /**
     * Starts empty in initBuyCompanyList and is handed as a Serializable extra to
     * CompanyBuyListActivity.
     */
    private ArrayList<ProductDetailInfoResponseBean.BuyCompanyInfo> buyCompnayList;

    /**
     * Banner image URLs. displayImage indexes this list by position, so it must hold at least
     * position + 1 entries.
     */
    private ArrayList<String> imageList=new ArrayList<>();
    /**
     * Banner callbacks: a click does nothing, and displayImage loads the URL at that position.
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(int position, View imageView) {

        }

        @Override
        public void displayImage(int position, ImageView imageView) {
            String url = imageList.get(position);
            // The same default_shop_mall mipmap is passed for both drawable arguments.
            DisplayImageUtils.displayImage(imageView,imageList.get(position),R.mipmap.default_shop_mall,R.mipmap.default_shop_mall,false,false);
        }
    };
    /**
     * 0 makes the spec dialog's confirm add to the cart, and 1 makes it open the confirm-order
     * screen. It is set just before the dialog is shown and starts at 0.
     */
    private int addProductType;//加入购物车还是立即购买


    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_product_detail_test;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // Extras can be missing. Then goodsId and orderNumber stay null and the detail request
        // goes out with a null goods id.
        if(getIntent().getExtras()!=null) {
            goodsId = getIntent().getExtras().getString(IntentKeyConstant.KEY_COMMON_ID);
            orderNumber = getIntent().getExtras().getString(PreferenceConstants.KEY_ORDER_NUMBER);
        }

        emptyView=View.inflate(this, R.layout.layout_empty,null);
        goodsItems=new ArrayList<>();
        specInfos=new ArrayList<>();

        initBuyCompanyList();

    }


    /**
     * Creates the empty company list and a vertical layout manager with smooth scrollbars and
     * auto-measure. The manager lives only in this method.
     */
    private void initBuyCompanyList() {
        buyCompnayList=new ArrayList<>();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
         // Refetches on every resume, so returning from the cart or order screens refreshes the
         // data, including the favourite flag.
         requestProductDetail();
    }

    @Override
    public void onStartLoad() {

    }

    /**
     * Builds a request from getFactoryId() and goodsId, re-attaches this activity as the view
     * model and starts the presenter. Results come back through onSuccess or onFailed.
     */
    public void requestProductDetail() {
        if(getOrderDetailPresenter==null){
            getOrderDetailPresenter=new ShopMallProductDetailPresenter(this);
        }
        ProductDetailInfoRequestBean requestBean=new ProductDetailInfoRequestBean();
        requestBean.setSalerId(getFactoryId());
        requestBean.setGoodsId(goodsId);
        getOrderDetailPresenter.setRequestBean(requestBean);
        getOrderDetailPresenter.setViewModel(this);
        getOrderDetailPresenter.start();
    }

    /**
     * Dispatches on the view id. Action branches do their work directly, and navigation branches
     * only fill intent and bundle for the shared tail. For example, ll_go_shop_cart sets an intent
     * with no bundle, so the tail simply starts ShopCartActivity.
     */
    @OnClick({})
    public void onViewClicked(View view) {
        Intent intent=null;
        Bundle bundle=null;
        if(view.getId()==R.id.back){
            finish();
        }else if(view.getId()==R.id.tv_add_shop_cart){
            // Cart and buy-now need a loaded response; before the first onSuccess the tap is
            // ignored.
            if(productDetailInfo!=null){
                addProductType=0;
                showSelectProductDialog();
            }

        }else if(view.getId()==R.id.tv_immediate_buy) {
            //----跳转确认订单
            if(productDetailInfo!=null){
                addProductType=1;
                showSelectProductDialog();
            }

        }else if(view.getId()==R.id.ll_collect_goods){
            if(productDetailInfo!=null){
                // hasCollect 0 sends type 1 to add a favourite. Any other value counts as already
                // collected and sends type 2 to remove it.
                if(productDetailInfo.getHasCollect()==0){
                    requestCollectOrUnGoods(1);
                }else{
                    requestCollectOrUnGoods(2);
                }
            }

        }else if(view.getId()==R.id.iv_more){
            showSharePopupWindow();
        }else if(view.getId()==R.id.ll_buy_company_header){
            bundle=new Bundle();
            bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE,buyCompnayList);
            intent=new Intent(this,CompanyBuyListActivity.class);
        }else if(view.getId()==R.id.ll_go_shop_cart){
            intent=new Intent(this,ShopCartActivity.class);
        }

        if(intent!=null) {
            if(bundle!=null){
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onSuccess(ProductDetailInfoResponseBean data) {
        // Runs before the null check, so the loading state is cleared even when data is null.
        showSuccess();

        if(data!=null) {
            this.productDetailInfo = data;

            // When the goods part is null, productDetailInfo is still replaced but nothing is
            // rendered.
            baseInfo = data.getGoodsDetailInfo();
            if (baseInfo != null) {
                //----更新订单属性
                updateDetailInfo(baseInfo);

            }
        }
    }

    /**
     * Loads the rich content into the WebView only when it is non-empty. Both onSuccess and every
     * favourite toggle call this, so a toggle reconfigures and reloads the WebView.
     */
    private void updateDetailInfo(ProductDetailInfoResponseBean.ProductDetailInfo baseInfo) {
        if(baseInfo!=null){
            //----加载h5富文本
            if(!TextUtils.isEmpty(baseInfo.getRichContent())){
                setWebviewAttr(baseInfo.getRichContent());
            }

            String detailPic=baseInfo.getDetailPic();

       }

    }

    @Override
    public void onFailed(boolean isNetWorkError, String msg) {
        // Shows the message as an error toast, then leaves the loading state the same way a
        // success does.
        RxToast.error(msg);
        showSuccess();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Same behaviour as the buy-company header branch of onViewClicked: opens the company list
     * with buyCompnayList attached.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent=null;
        Bundle bundle=null;
        if(view.getId()==R.id.ll_buy_company_header){
            bundle=new Bundle();
            bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE,buyCompnayList);
            intent=new Intent(this,CompanyBuyListActivity.class);
        }

        if(intent!=null) {
            if(bundle!=null){
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }


    }

    /**
     * Replaced with a new instance on each showSelectProductDialog call. The cart-success callback
     * dismisses whatever this field holds at that moment.
     */
    SelectProductSpecDialog selectProductSpecDialog;
    ArrayList<ProductDetailInfoResponseBean.SpecInfo> specInfos;


    /**
     * Creates a new spec dialog, registers the confirm handler, binds the current
     * productDetailInfo and shows it. It relies on productDetailInfo being non-null.
     */
    private void showSelectProductDialog(){
        selectProductSpecDialog=new SelectProductSpecDialog(this);
        selectProductSpecDialog.setOnDialogItemClickListener(new SelectProductSpecDialog.DialogItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onConfrim(int position) {
                Intent intent=null;
                Bundle bundle=null;
                // Defaults used when the product has no price entries: an empty spec id and a
                // price of 0.
                String goodsSpecId="";
                double selectPrice=0;
                if(productDetailInfo.getGoodsPriceList().size()>0){
                    // The dialog's selected price index picks the spec id and price from the price
                    // list, so the index must be within the list's bounds.
                    goodsSpecId=productDetailInfo.getGoodsPriceList().get(selectProductSpecDialog.getSelectPriceIndex()).getGoodsSpecId();
                    selectPrice=productDetailInfo.getGoodsPriceList().get(selectProductSpecDialog.getSelectPriceIndex()).getPrice();
                }
                if(addProductType==0){
                    // Cart path: the dialog stays open here and is dismissed only when the cart
                    // request succeeds, so a failure lets the user retry.
                    requestShopCarAdd(goodsId,goodsSpecId,selectProductSpecDialog.getBuyCount());
                }else if(addProductType==1){
                    //----跳转确认订单页
                    ArrayList<HomeProductItem> orderList=new ArrayList<>();
                    HomeProductItem item=new HomeProductItem();
                    item.setGoodsId(productDetailInfo.getGoodsDetailInfo().getGoodsId());
                    item.setGoodsName(productDetailInfo.getGoodsDetailInfo().getGoodsName());
                    item.setGoodsNum(selectProductSpecDialog.getBuyCount());
                    item.setAttrVal(selectProductSpecDialog.getSelectNames());
                    item.setGoodsSpecId(goodsSpecId);

                    item.setPrice(selectPrice);
                    item.setMinOrderNum(productDetailInfo.getGoodsDetailInfo().getMinOrderNum());


                    String mainPic=productDetailInfo.getGoodsDetailInfo().getDetailPic();
                    if(!TextUtils.isEmpty(mainPic)) {
                        // detailPic is a comma-separated list whose first entry is used as the
                        // main picture; "a.jpg,b.jpg" gives "a.jpg".
                        item.setMainPic(mainPic.split(",")[0]);
                    }
                    item.setSupplierSalerName(productDetailInfo.getGoodsDetailInfo().getSupplierSalerName());
                    orderList.add(item);

                    bundle=new Bundle();
                    bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE,orderList);
                    // Tells ConfrimOrderActivity that the single-item list comes from an immediate
                    // purchase rather than the cart.
                    bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE,ConfrimOrderActivity.TYPE_FROM_IMMEDIATE_ORDER);
                    intent=new Intent(ProductDetailTestActivity.this,ConfrimOrderActivity.class);
                    selectProductSpecDialog.dismiss();
                }

                // Only the buy-now branch sets intent, so the cart branch starts no activity here.
                if(intent!=null) {
                    if(bundle!=null){
                        intent.putExtras(bundle);
                    }
                    startActivity(intent);
                }

            }
        });
        selectProductSpecDialog.bindData(productDetailInfo);
        selectProductSpecDialog.show();
    }

    /**
     * Uses a new presenter for each call. The quantity goes out as text, so 3 becomes "3", and the
     * member id comes from getUserId_2().
     */
    private void requestShopCarAdd(String goodsId,String goodsSpecId,long buyNum) {
        ShopCarAddPresenter shopCarAddPresenter=new ShopCarAddPresenter(this);
        ShopCarAddRequestBean requestBean=new ShopCarAddRequestBean();
        requestBean.setSalerId(getFactoryId());
        requestBean.setMemId(getUserId_2());
        requestBean.setGoodsId(goodsId);
        requestBean.setGoodsSpecId(goodsSpecId);
        requestBean.setGoodsNum(buyNum+"");
        shopCarAddPresenter.setRequestBean(requestBean);
        shopCarAddPresenter.setViewModel(new ShopCarAddPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                // The loading dialog shown here is dismissed in both onSuccess and onFailed.
                DialogUtil.showLoading(ProductDetailTestActivity.this);
            }

            @Override
            public void onSuccess(Object data) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast("添加购物车成功!");
                selectProductSpecDialog.dismiss();

            }

            @Override
            public void onFailed(boolean isNetWorkError, String msg) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(msg);
            }
        });
        shopCarAddPresenter.start();
    }

    /**
     * Type 1 adds a favourite and type 2 removes it; the type is sent as a string. The view model
     * is attached before start() so the callbacks are in place when the request runs.
     */
    private void requestCollectOrUnGoods(final int type){
        ShopMallCollectOrUnGoodsPresenter collectOrUnGoodsPresenter=new ShopMallCollectOrUnGoodsPresenter(this);
        collectOrUnGoodsPresenter.setViewModel(new ShopMallCollectOrUnGoodsPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(ProductDetailTestActivity.this);
            }

            @Override
            public void onSuccess(Object data) {
                DialogUtil.dimissLoading();
                // Sets the local hasCollect to match the request that succeeded, without
                // refetching; the next onResume overwrites it with server data.
                if(type==1){
                    productDetailInfo.setHasCollect(1);
                    updateDetailInfo(productDetailInfo.getGoodsDetailInfo());
                    ToastUtils.showShortToast("收藏成功!");
                }else{
                    productDetailInfo.setHasCollect(0);
                    updateDetailInfo(productDetailInfo.getGoodsDetailInfo());
                    ToastUtils.showShortToast("取消收藏成功!");
                }
            }

            @Override
            public void onFailed(boolean isNetWorkError, String msg) {
                DialogUtil.dimissLoading();
                // Failure shows a fixed message instead of msg and leaves hasCollect unchanged.
                ToastUtils.showShortToast("操作失败,请重试!");
            }
        });
        ShopMallCollectOrUnGoodsRequestBean collectOrUnGoodsRequestBean=new ShopMallCollectOrUnGoodsRequestBean();
        collectOrUnGoodsRequestBean.setSalerId(getFactoryId());
        // String concatenation turns a null goodsId into the text "null".
        collectOrUnGoodsRequestBean.setGoodsId(goodsId+"");
        collectOrUnGoodsRequestBean.setType(type+"");
        collectOrUnGoodsPresenter.setRequestBean(collectOrUnGoodsRequestBean);
        collectOrUnGoodsPresenter.start();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Posts on the default EventBus as the screen is destroyed, so subscribers to
        // UpdateOrderEvent can refresh.
        UpdateOrderEvent event=new UpdateOrderEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * Configures the settings, both clients and the image bridge, then loads the content. It runs
     * on every updateDetailInfo call, so each call registers these again.
     */
    @SuppressLint("JavascriptInterface")
    private void setWebviewAttr(String webContent) {
        int densityDpi = getApplicationContext().getResources().getDisplayMetrics().densityDpi;
        WebSettings settings = mWebView.getSettings();

        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed-content mode exists only from API 21. Compatibility mode lets an HTTPS page
            // load some HTTP resources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //去掉webview右侧边框的方法
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(false);

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);

        // The later call setting ON_DEMAND is the value that remains.
        settings.setPluginState(WebSettings.PluginState.ON);

        settings.setAllowFileAccess(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);

        settings.setAppCacheEnabled(true);

        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE makes each load fetch from the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https links are loaded in this WebView; other schemes are dropped.
                // Returning true keeps the WebView from handling the link itself.
                if (isWebUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // JavaScript is switched on again at both the start and the end of every page
                // load.
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.getSettings().setJavaScriptEnabled(true);

                // The click script is injected after the page finishes, so the img elements exist.
                // Images added to the page later get no handler.
                super.onPageFinished(view, url);
                // html加载完成之后，添加监听图片的点击js函数
                addImageClickListener(view);
            }

            /**
             * 为页面中的所有img节点绑定点击事件
             *
             * @param webView
             */
            private void addImageClickListener(WebView webView) {
                // Gives every img an onclick that calls window.imagelistener.openImage with the
                // image's src. That name must match the one registered with addJavascriptInterface
                // below.
                webView.loadUrl("javascript:(function(){"
                        + "var objs = document.getElementsByTagName(\"img\"); "
                        + "for(var i=0;i<objs.length;i++) "
                        + "{objs[i].onclick=function(){window.imagelistener.openImage(this.src);} }"
                        + "})()");
            }

            @RequiresApi(api = 21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (isWebUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });

        uploadFileWebChromeClient = new UploadFileWebChromeClient(this);
        mWebView.setWebChromeClient(uploadFileWebChromeClient);
        // Registered under "imagelistener", the object name the injected click script calls.
        mWebView.addJavascriptInterface(new MJavascriptInterface(this)
                , "imagelistener");
        if (webContent != null && !TextUtils.isEmpty(webContent)) {

            // Content starting with "http", which includes https, is loaded as a URL; anything
            // else is treated as an HTML fragment.
            if (webContent.startsWith("http")) {
                mWebView.loadUrl(webContent);
            } else {
                loadUrlContent(webContent);
            }

            LogUtil.d("cpt","cpt_web_url = "+webContent);
        }
    }

    // 注入js函数监听,这里是将JavaScript的参数传递给本地应用
    @JavascriptInterface
    public void openImage(String img) {
        List<String> imageUrls = new ArrayList<>();
        imageUrls.add(img);
        // 开始显示...
        ImageViewerDialog dialog = new ImageViewerDialog(ProductDetailTestActivity.this,
                imageUrls, 0);
        dialog.show();
    }

    private boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private void loadUrlContent(String webContent) {
        // Wraps the fragment in a full page with a style that stretches images to the full width
        // with proportional height.
        String html = "<html><body>"
                + "<style> img{ width:100%; height:auto;}</style>"
                + webContent
                + "</body></html>";

        // A null base URL and UTF-8 encoding are used for the wrapped HTML.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8",null);
    }

    /**
     * Shows a toast for share success, failure and cancel; start does nothing.
     */
    public UMShareListener umShareListener =new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            RxToast.showToast("分享成功!");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            RxToast.showToast("分享失败!");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            RxToast.showToast("分享取消!");
        }
    };
    private SharePopWindow sharePopWindow;
    /**
     * Builds the share popup and its click listener only once. That listener reads goodsId and
     * productDetailInfo when an option is tapped, not when it is created, so it uses the latest
     * response.
     */
    private void showSharePopupWindow() {
        if (sharePopWindow == null) // 防止重复创建
        {
            sharePopWindow = new SharePopWindow(this);
            sharePopWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share link carries the factory id and goods id as query parameters.
                    final String url="https://share.example/wxshare/goodsdetail/?factory="+getFactoryId()+"&goods="+goodsId;
                    // The product name becomes the share description, which requires a loaded
                    // productDetailInfo.
                    final String desc=productDetailInfo.getGoodsDetailInfo().getGoodsName();
                    final String title=" ";
                        if (v.getId() == R.id.ll_share_weixin) {
                        ShareUtils.shareWXLinkByType(ProductDetailTestActivity.this,url,desc,title,SharePrefUtils.getFactoryInfo().getFactory().getFactoryLogo(),SHARE_MEDIA.WEIXIN,umShareListener);
                    } else if (v.getId() == R.id.ll_share_weixin_circle) {
                        ShareUtils.shareWXLinkByType(ProductDetailTestActivity.this,url,desc,title, SharePrefUtils.getFactoryInfo().getFactory().getFactoryLogo(),SHARE_MEDIA.WEIXIN_CIRCLE,umShareListener);
                    } else if (v.getId() == R.id.ll_share_download) {
                        // The copy option puts the share link on the clipboard.
                        RxClipboardTool.copyText(ProductDetailTestActivity.this,url);
                        ToastUtils.showShortToast("商品链接复制成功!");
                    }
                    // After any option the loading dialog and the popup are both dismissed.
                    DialogUtil.dimissLoading();
                    sharePopWindow.dismiss();
                }
            });

        }
        // Reapplied on every call: a transparent background and the copy-link label on the
        // save-picture entry.
        sharePopWindow.getRl_share_more().setBackgroundColor(getResources().getColor(R.color.colorTrasparent));
        sharePopWindow.getTv_save_pic().setText("复制商品链接");

    }

}
