/*
 * Shows one mall goods item and lets the factory add it to the cart, buy it, collect it, share it
 * or ask customer service about it. initView reads the goods id and wires up the spec list, the
 * buyer scroller and pull-to-refresh. initData, pull-to-refresh and reload all call
 * requestProductDetail. Its answer arrives in onSuccess, which keeps it in productDetailInfo and
 * redraws the banner, prices, specs, buyers and description. The cart, buy, collect and share
 * clicks do nothing until productDetailInfo is set. The cart badge is re-requested on each
 * onResume and after each successful add, each time through a new ShopCarNumPresenter.
 */
package com.torlerio.factory.ui.shop_mall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.qiyukf.unicorn.api.ProductDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.AutoPollAdapter;
import com.torlerio.factory.adapter.shop_mall.ProductSpecListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.event.UpdateOrderEvent;
import com.torlerio.factory.data.bean.shop_mall.CarGoodsSpecNumRequestBean;
import com.torlerio.factory.data.bean.shop_mall.HomeProductItem;
import com.torlerio.factory.data.bean.shop_mall.ProductDetailInfoRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ProductDetailInfoResponseBean;
import com.torlerio.factory.data.bean.shop_mall.ShopCarAddRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallCollectOrUnGoodsRequestBean;
import com.torlerio.factory.library.jiaoziplayer.CustomJzvd.JzvdStdVolume;
import com.torlerio.factory.presenter.shop_mall.ShopCarAddPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopCarNumPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopMallCollectOrUnGoodsPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopMallProductDetailPresenter;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.DisplayImageUtils;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.ShareUtils;
import com.torlerio.factory.utils.UnicornManager;
import com.torlerio.factory.view.AutoPollRecyclerView;
import com.torlerio.factory.view.ImageVideoCycleView;
import com.torlerio.factory.view.StatusBarHeightView;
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
 * 商品详情 (older mall pages). Started with the goods id under COMMON_ID. Loads the goods through
 * goodsProductDetailInfo and shows pictures/video, prices, specs, recent buying companies and the
 * rich-text description. The spec dialog leads to add-to-cart (addShopCar) or to the order
 * confirmation (ConfrimOrderActivity, page type 1); the goods can be collected, shared and asked
 * about with customer service.
 */
public class ProductDetailActivity extends BaseActivity<ShopMallProductDetailPresenter.ViewModel>
        implements ShopMallProductDetailPresenter.ViewModel {
    @BindView(R.id.status_view)
    StatusBarHeightView status_view;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rcy_spec_list)
    RecyclerView rcy_spec_list;
    @BindView(R.id.rcy_company_list)
    AutoPollRecyclerView rcy_company_list;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ad_view)
    ImageVideoCycleView mAdView;
    @BindView(R.id.ll_start_play)
    LinearLayout ll_start_play;
    @BindView(R.id.ll_video_close)
    LinearLayout ll_video_close;
    @BindView(R.id.ll_activity_product)
    LinearLayout ll_activity_product;
    @BindView(R.id.tv_activity_price)
    TextView tv_activity_price;
    @BindView(R.id.tv_activity_unit)
    TextView tv_activity_unit;
    @BindView(R.id.tv_act_origin_price)
    TextView tv_act_origin_price;
    @BindView(R.id.tv_act_origin_unit)
    TextView tv_act_origin_unit;
    @BindView(R.id.tv_origin_price)
    TextView tv_origin_price;
    @BindView(R.id.tv_origin_unit)
    TextView tv_origin_unit;
    @BindView(R.id.ll_origin_price)
    LinearLayout ll_origin_price;
    @BindView(R.id.tv_start_buy_count)
    TextView tv_start_buy_count;
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.tv_supply_name)
    TextView tv_supply_name;
    @BindView(R.id.tv_send_time)
    TextView tv_send_time;
    @BindView(R.id.ll_collect_goods)
    LinearLayout ll_collect_goods;
    @BindView(R.id.iv_collect_goods)
    ImageView iv_collect_goods;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.tv_company_count)
    TextView tv_company_count;
    @BindView(R.id.ll_buy_company_header)
    LinearLayout ll_buy_company_header;
    @BindView(R.id.ll_buy_company_header_container)
    LinearLayout ll_buy_company_header_container;
    @BindView(R.id.iv_activity_image_bg)
    ImageView iv_activity_image_bg;
    @BindView(R.id.ll_start_make_ammount)
    LinearLayout ll_start_make_ammount;
    @BindView(R.id.tv_collect_status)
    TextView tv_collect_status;
    @BindView(R.id.iv_product_detail_load_bg)
    ImageView iv_product_detail_load_bg;
    @BindView(R.id.rl_market_price)
    RelativeLayout rl_market_price;
    @BindView(R.id.tv_market_price)
    TextView tv_market_price;
    @BindView(R.id.tv_market_unit)
    TextView tv_market_unit;
    @BindView(R.id.tv_vip_price)
    TextView tv_vip_price;
    @BindView(R.id.ll_vip_price)
    LinearLayout ll_vip_price;
    @BindView(R.id.ll_join_vip_member)
    LinearLayout ll_join_vip_member;
    @BindView(R.id.tv_factory_name)
    TextView tv_factory_name;
    @BindView(R.id.videoplayer)
    JzvdStdVolume jzvdStd;
    @BindView(R.id.tv_ad_page_count)
    TextView tv_ad_page_count;
    @BindView(R.id.tv_vip_status_alert)
    TextView tv_vip_status_alert;
    @BindView(R.id.tv_alert_dot)
    TextView tv_alert_dot;
    @BindView(R.id.rl_shop_cart_container)
    RelativeLayout rl_shop_cart_container;
    @BindView(R.id.iv_product_detail_image)
    ImageView iv_product_detail_image;
    @BindView(R.id.ll_go_shop_cart)
    LinearLayout ll_go_shop_cart;
    @BindView(R.id.rl_wrapper_container)
    RelativeLayout rl_wrapper_container;
    @BindView(R.id.rl_bottom_layout)
    LinearLayout rl_bottom_layout;
    @BindView(R.id.ll_top_title)
    LinearLayout ll_top_title;

    /**
     * Read from the start extras under KEY_COMMON_ID. It stays null when the activity is started
     * without extras and is then sent as null in the detail, cart, collect, share and consult
     * requests.
     */
    private String goodsId;
    /**
     * Holds the last successful detail response and is null until the first one arrives. The
     * collect handler changes its hasCollect in place after a successful toggle.
     */
    private ProductDetailInfoResponseBean productDetailInfo;
    /**
     * Holds the buyer records, which are passed whole to CompanyBuyListActivity. buyCompanyTexts
     * holds one display line per record in the same order, and onSuccess refills both lists
     * together.
     */
    private ArrayList<ProductDetailInfoResponseBean.BuyCompanyInfo> buyCompnayList = new ArrayList<>();
    private List<String> buyCompanyTexts = new ArrayList<>();
    private AutoPollAdapter autoPollAdapter;
    /**
     * Backing list shared with productSpecListAdapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<ProductDetailInfoResponseBean.SpecInfo> specInfos = new ArrayList<>();
    private ProductSpecListAdapter productSpecListAdapter;
    /**
     * Banner items, with the video first when there is one. The banner listener reads this list by
     * position, so it must match what was last passed to mAdView.
     */
    private ArrayList<ImageVideoCycleView.CycleItem> cycleItems = new ArrayList<>();
    /**
     * A new dialog is created on every open. Its callbacks read this field back for the chosen
     * price index, buy count and spec names.
     */
    private SelectProductSpecDialog selectProductSpecDialog;
    private SharePopWindow sharePopWindow;
    /**
     * Set just before the spec dialog opens. onConfrim reads it: 0 adds to the cart, and any other
     * value goes to order confirmation.
     */
    private int addProductType;//0 加入购物车, 1 立即购买

    private ImageVideoCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageVideoCycleView.ImageCycleViewListener() {
        @Override
        public void displayImage(int position, ImageView imageView) {
            // The range check skips positions outside the current item list instead of throwing.
            if (position >= 0 && position < cycleItems.size()) {
                ImageVideoCycleView.CycleItem item = cycleItems.get(position);
                // Video items (mediaType 1) show their cover picture, and picture items show their
                // own url.
                String url = item.getMediaType() == 1 ? item.getVideoPicUrl() : item.getMediaUrl();
                DisplayImageUtils.displayImage(imageView, url, R.mipmap.default_shop_mall, R.mipmap.default_shop_mall, false, false);
            }
        }

        @Override
        public void onImageClick(int position, View imageView) {
            if (cycleItems.size() > 0) {
                // Computes the page counter from the reported position modulo the item count. For
                // example, position 4 with 3 items gives 4 % 3 + 1 = 2, so the text is "2/3".
                tv_ad_page_count.setText((position % cycleItems.size() + 1) + "/" + cycleItems.size());
            }
        }
    };

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initPresenter() {
        presenter = new ShopMallProductDetailPresenter(this);
        presenter.setViewModel(this);
    }

    @Override
    protected void initView() {
        // With no extras, goodsId stays null and the detail request is still sent.
        if (getIntent().getExtras() != null) {
            goodsId = getIntent().getExtras().getString(IntentKeyConstant.KEY_COMMON_ID);
        }
        tv_title.setText("商品详情");

        productSpecListAdapter = new ProductSpecListAdapter(this, specInfos);
        rcy_spec_list.setLayoutManager(new LinearLayoutManager(this));
        rcy_spec_list.setNestedScrollingEnabled(false);
        rcy_spec_list.setAdapter(productSpecListAdapter);

        // The endless company list is attached once it has texts (an empty one cannot be bound).
        autoPollAdapter = new AutoPollAdapter(buyCompanyTexts);
        rcy_company_list.setLayoutManager(new LinearLayoutManager(this));

        // Pull-to-refresh reloads only the detail; onSuccess and onFailed both end the refresh
        // animation.
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestProductDetail();
            }
        });
    }

    @Override
    protected void initData() {
        requestProductDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-requests the cart count each time the page comes back to the front, so the badge
        // reflects changes made on other pages such as the cart.
        requestShopCarNum();
    }

    @Override
    protected void reload() {
        requestProductDetail();
    }

    /**
     * Builds a fresh request from the factory id and goodsId, hands it to the page presenter and
     * starts it. The answer comes back through onSuccess or onFailed.
     */
    private void requestProductDetail() {
        ProductDetailInfoRequestBean requestBean = new ProductDetailInfoRequestBean();
        requestBean.setSalerId(getFactoryId());
        requestBean.setGoodsId(goodsId);
        ((ShopMallProductDetailPresenter) presenter).setRequestBean(requestBean);
        presenter.start();
    }

    @OnClick({R.id.ll_start_play, R.id.ll_video_close, R.id.ll_collect_goods, R.id.iv_more, R.id.ll_buy_company_header,
            R.id.ll_join_vip_member, R.id.ll_go_shop_cart, R.id.iv_back, R.id.tv_add_shop_cart, R.id.tv_immediate_buy,
            R.id.ll_customer_service_phone, R.id.ll_show_select_spec})
    public void onViewClicked(View view) {
        Intent intent = null;
        Bundle bundle = null;
        // Navigation cases only fill intent and, for the buyer list, bundle; the activity is
        // started once, after the switch.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_start_play:
                // Play and close swap visibility, so only one of ll_start_play and ll_video_close
                // shows at a time.
                mAdView.startPlay();
                ll_start_play.setVisibility(View.GONE);
                ll_video_close.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_video_close:
                mAdView.stopPlay();
                ll_video_close.setVisibility(View.GONE);
                ll_start_play.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_add_shop_cart:
            // The cart button and the spec row both open the dialog in cart mode, while the buy
            // button opens it in buy mode.
            case R.id.ll_show_select_spec:
                if (productDetailInfo != null) {
                    addProductType = 0;
                    showSelectProductDialog();
                }
                break;
            case R.id.tv_immediate_buy:
                if (productDetailInfo != null) {
                    addProductType = 1;
                    showSelectProductDialog();
                }
                break;
            case R.id.ll_collect_goods:
                if (productDetailInfo != null) {
                    // A hasCollect of 0 sends type 1 (collect), and any other value sends type 2
                    // (cancel). For example, hasCollect 1 sends type 2, and on success hasCollect
                    // becomes 0.
                    requestCollectOrUnGoods(productDetailInfo.getHasCollect() == 0 ? 1 : 2);
                }
                break;
            case R.id.iv_more:
                if (productDetailInfo != null) {
                    showSharePopupWindow();
                }
                break;
            case R.id.ll_buy_company_header:
                bundle = new Bundle();
                // Passes the full buyer records, not only the texts shown in the scroller.
                bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE, buyCompnayList);
                intent = new Intent(this, CompanyBuyListActivity.class);
                break;
            case R.id.ll_join_vip_member:
                intent = new Intent(this, ShopMallSvipActivity.class);
                break;
            case R.id.ll_go_shop_cart:
                intent = new Intent(this, ShopCartActivity.class);
                break;
            case R.id.ll_customer_service_phone:
                // Opens the customer service chat with a goods card built from the loaded detail.
                UnicornManager.inToUnicorn(this, buildConsultCard());
                break;
            default:
                break;
        }
        // Only the navigation cases reach here with a non-null intent.
        if (intent != null) {
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onStartLoad() {

    }

    @Override
    public void onSuccess(ProductDetailInfoResponseBean data) {
        // Ends the loading view and the refresh spinner before the null check, so a null answer
        // still stops them.
        showSuccess();
        srlRefreshLayout.finishRefresh();
        if (data == null) {
            return;
        }
        // Must be assigned before updateDetailInfo runs, because that method reads the
        // member-price flag from productDetailInfo rather than from its argument.
        productDetailInfo = data;
        updateDetailInfo(data.getGoodsDetailInfo());
        updateCollectStatus();

        specInfos.clear();
        // A null spec list leaves the list empty, and the adapter is still notified so old specs
        // disappear.
        if (data.getSpecInfos() != null) {
            specInfos.addAll(data.getSpecInfos());
        }
        productSpecListAdapter.notifyDataSetChanged();

        buyCompnayList.clear();
        buyCompanyTexts.clear();
        if (data.getBoughtCompanies() != null) {
            buyCompnayList.addAll(data.getBoughtCompanies());
            for (ProductDetailInfoResponseBean.BuyCompanyInfo info : data.getBoughtCompanies()) {
                // Each line is the buyer name, the pay date (blank when null) and the fixed
                // suffix.
                buyCompanyTexts.add(info.getFactoryName() + " " + (info.getPayDate() == null ? "" : info.getPayDate()) + " 购买了此商品");
            }
        }
        // The adapter is attached only when there is at least one line and is detached when the
        // list is empty.
        if (buyCompanyTexts.size() > 0) {
            if (rcy_company_list.getAdapter() == null) {
                rcy_company_list.setAdapter(autoPollAdapter);
            }
            autoPollAdapter.notifyDataSetChanged();
        } else {
            rcy_company_list.setAdapter(null);
        }
        // The header count comes from the server total, which can differ from the number of
        // records in the list.
        tv_company_count.setText(data.getTotalBoughtCompaniesNum() + "家企业购买");
        ll_buy_company_header_container.setVisibility(buyCompnayList.size() > 0 ? View.VISIBLE : View.GONE);
        // Scrolling starts only when there are lines to show. Otherwise it stops, which also halts
        // a scroller left running by an earlier load.
        if (buyCompanyTexts.size() > 0) {
            rcy_company_list.start();
        } else {
            rcy_company_list.stop();
        }
    }

    @Override
    public void onFailed(boolean isNetWorkError, String msg) {
        // Also leaves the loading state, and the content already shown stays on screen.
        showSuccess();
        srlRefreshLayout.finishRefresh();
        RxToast.error(msg);
    }

    private void updateDetailInfo(ProductDetailInfoResponseBean.ProductDetailInfo baseInfo) {
        if (baseInfo == null) {
            return;
        }
        // The unit suffix becomes "/" plus the unit, e.g. "kg" gives "/kg", or empty when no unit
        // is set. It is appended after each price.
        String unit = TextUtils.isEmpty(baseInfo.getUnit()) ? "" : "/" + baseInfo.getUnit();

        // Pictures (and the video first, if any) for the banner.
        cycleItems.clear();
        // The video becomes the first banner item only when a video url is present.
        if (!TextUtils.isEmpty(baseInfo.getVideoDetail())) {
            ImageVideoCycleView.CycleItem video = new ImageVideoCycleView.CycleItem();
            video.setMediaType(1);
            video.setMediaUrl(baseInfo.getVideoDetail());
            video.setVideoPicUrl(baseInfo.getVideoPic());
            cycleItems.add(video);
        }
        if (!TextUtils.isEmpty(baseInfo.getDetailPic())) {
            // detailPic is comma separated, and empty pieces, e.g. the middle one in
            // "a.jpg,,b.jpg", are skipped.
            for (String pic : baseInfo.getDetailPic().split(",")) {
                if (!TextUtils.isEmpty(pic)) {
                    ImageVideoCycleView.CycleItem item = new ImageVideoCycleView.CycleItem();
                    item.setMediaType(0);
                    item.setMediaUrl(pic);
                    cycleItems.add(item);
                }
            }
        }
        mAdView.setImageResources(cycleItems, mAdCycleViewListener);
        // The counter starts at "1/n" and is blank when there are no banner items.
        tv_ad_page_count.setText(cycleItems.size() > 0 ? "1/" + cycleItems.size() : "");
        // The play button shows only with a video, and the close button is hidden after each
        // reload.
        ll_start_play.setVisibility(TextUtils.isEmpty(baseInfo.getVideoDetail()) ? View.GONE : View.VISIBLE);
        ll_video_close.setVisibility(View.GONE);

        // Activity price (with the normal price struck) or the normal price range.
        if (!TextUtils.isEmpty(baseInfo.getActivityId())) {
            ll_activity_product.setVisibility(View.VISIBLE);
            ll_origin_price.setVisibility(View.GONE);
            tv_activity_price.setText("¥" + priceRange(baseInfo.getActivityPriceMin(), baseInfo.getActivityPriceMax()));
            tv_activity_unit.setText(unit);
            tv_act_origin_price.setText("¥" + priceRange(baseInfo.getPriceMin(), baseInfo.getPriceMax()));
            tv_act_origin_unit.setText(unit);
            if (!TextUtils.isEmpty(baseInfo.getBgImg())) {
                Glide.with(this).load(baseInfo.getBgImg())
                        .apply(GlideUtils.GlideOptionNormal(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                        .into(iv_activity_image_bg);
            }
        } else {
            ll_activity_product.setVisibility(View.GONE);
            ll_origin_price.setVisibility(View.VISIBLE);
            tv_origin_price.setText("¥" + priceRange(baseInfo.getPriceMin(), baseInfo.getPriceMax()));
            tv_origin_unit.setText(unit);
        }
        // The market price shows when either bound is set, and priceRange copes with a missing
        // one.
        if (!TextUtils.isEmpty(baseInfo.getMinMarketPrice()) || !TextUtils.isEmpty(baseInfo.getMaxMarketPrice())) {
            rl_market_price.setVisibility(View.VISIBLE);
            tv_market_price.setText("市场价 ¥" + priceRange(baseInfo.getMinMarketPrice(), baseInfo.getMaxMarketPrice()));
            tv_market_unit.setText(unit);
        } else {
            rl_market_price.setVisibility(View.GONE);
        }

        // Member price, with a prompt to join when the factory is not a member.
        Boolean haveVipPrice = productDetailInfo.isHaveVipPrice();
        // isHaveVipPrice is a Boolean, and null counts as no member price.
        if (haveVipPrice != null && haveVipPrice) {
            ll_vip_price.setVisibility(View.VISIBLE);
            tv_vip_price.setText("会员价 ¥" + baseInfo.getMemPrice() + unit);
            // Any non-empty stored member status counts as a member, which hides the join prompt.
            boolean isVip = !TextUtils.isEmpty(SharePrefUtils.getString("com.torlerio.factory.prefrence.keyKEY_VIP_MEMBER_STATUS"));
            tv_vip_status_alert.setText(isVip ? "您已是会员，享会员价" : "开通会员享会员价");
            ll_join_vip_member.setVisibility(isVip ? View.GONE : View.VISIBLE);
        } else {
            ll_vip_price.setVisibility(View.GONE);
        }

        // The minimum order shows only when it is above zero. For example, 5 with unit "箱" gives
        // "5箱起订"; a null unit gives "5起订".
        if (baseInfo.getMinOrderNum() > 0) {
            ll_start_make_ammount.setVisibility(View.VISIBLE);
            tv_start_buy_count.setText(baseInfo.getMinOrderNum() + (baseInfo.getUnit() == null ? "" : baseInfo.getUnit()) + "起订");
        } else {
            ll_start_make_ammount.setVisibility(View.GONE);
        }
        tv_product_name.setText(baseInfo.getGoodsName());
        // The title prefix is added only when a title is set, and the whole line is blank when the
        // value is empty.
        tv_device_name.setText(TextUtils.isEmpty(baseInfo.getApplyEquipOrOther()) ? "" :
                (TextUtils.isEmpty(baseInfo.getApplyEquipOrOtherTitle()) ? "" : baseInfo.getApplyEquipOrOtherTitle() + "：") + baseInfo.getApplyEquipOrOther());
        tv_supply_name.setText(TextUtils.isEmpty(baseInfo.getSupplierSalerName()) ? "" : "供应商：" + baseInfo.getSupplierSalerName());
        tv_factory_name.setText(TextUtils.isEmpty(baseInfo.getProducedFactory()) ? "" : "生产厂家：" + baseInfo.getProducedFactory());
        tv_send_time.setText(TextUtils.isEmpty(baseInfo.getPreSendDate()) ? "" : baseInfo.getPreSendDate() + "天内发货");

        if (!TextUtils.isEmpty(baseInfo.getDetailBgImg())) {
            iv_product_detail_image.setVisibility(View.VISIBLE);
            Glide.with(this).load(baseInfo.getDetailBgImg())
                    .apply(GlideUtils.GlideOptionNormal(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                    .into(iv_product_detail_image);
        } else {
            iv_product_detail_image.setVisibility(View.GONE);
        }

        // The description is loaded only when rich content is present. Otherwise the web view
        // keeps whatever it showed before.
        if (!TextUtils.isEmpty(baseInfo.getRichContent())) {
            setWebviewAttr(baseInfo.getRichContent());
        }
    }

    /**
     * Formats a price range. Examples: ("10","10") gives "10"; ("10", null) gives "10";
     * (null,"20") gives "20"; ("10","20") gives "10-20"; (null, null) gives "".
     */
    private String priceRange(String min, String max) {
        if (TextUtils.isEmpty(max) || TextUtils.equals(min, max)) {
            return min == null ? "" : min;
        }
        if (TextUtils.isEmpty(min)) {
            return max;
        }
        return min + "-" + max;
    }

    private void updateCollectStatus() {
        // The goods count as collected only when hasCollect is exactly 1; no detail, or any other
        // value, shows the uncollected state.
        boolean collected = productDetailInfo != null && productDetailInfo.getHasCollect() == 1;
        tv_collect_status.setText(collected ? "已收藏" : "收藏");
        iv_collect_goods.setSelected(collected);
    }

    /**
     * Builds the customer service goods card: the goods id in the url, the name as title, the
     * price range as description and the first detailPic entry as picture. Returns null before the
     * detail has loaded.
     */
    private ProductDetail buildConsultCard() {
        if (productDetailInfo == null || productDetailInfo.getGoodsDetailInfo() == null) {
            return null;
        }
        ProductDetailInfoResponseBean.ProductDetailInfo info = productDetailInfo.getGoodsDetailInfo();
        String pic = null;
        if (!TextUtils.isEmpty(info.getDetailPic())) {
            pic = info.getDetailPic().split(",")[0];
        }
        ProductDetail.Builder builder = new ProductDetail.Builder();
        builder.setUrl(String.format("bshc//goods?id=%s", goodsId))
                .setTitle(info.getGoodsName())
                .setDesc(priceRange(info.getPriceMin(), info.getPriceMax()))
                .setPicture(pic)
                .setAlwaysSend(true)
                .setShow(1);
        return builder.build();
    }

    private void showSelectProductDialog() {
        // A new dialog is built and given productDetailInfo on every open, so it always starts
        // from the latest detail.
        selectProductSpecDialog = new SelectProductSpecDialog(this);
        selectProductSpecDialog.setOnDialogItemClickListener(new SelectProductSpecDialog.DialogItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onConfrim(int position) {
                String goodsSpecId = "";
                double selectPrice = 0;
                // With no price list, the spec id stays "" and the price stays 0.
                if (productDetailInfo.getGoodsPriceList() != null && productDetailInfo.getGoodsPriceList().size() > 0) {
                    // The dialog's selected price index is used directly as an index into
                    // goodsPriceList.
                    ProductDetailInfoResponseBean.SpecPriceInfo priceInfo = productDetailInfo.getGoodsPriceList().get(selectProductSpecDialog.getSelectPriceIndex());
                    goodsSpecId = priceInfo.getGoodsSpecId();
                    selectPrice = priceInfo.getPrice();
                }
                if (addProductType == 0) {
                    // The dialog is dismissed only when the add succeeds, so a failed add leaves
                    // it open for a retry.
                    requestShopCarAdd(goodsId, goodsSpecId, selectProductSpecDialog.getBuyCount());
                } else {
                    //----跳转确认订单页
                    ProductDetailInfoResponseBean.ProductDetailInfo info = productDetailInfo.getGoodsDetailInfo();
                    // The order holds a single item with the chosen spec, count and price. The
                    // page type tells ConfrimOrderActivity that the order comes from immediate
                    // buy.
                    ArrayList<HomeProductItem> orderList = new ArrayList<>();
                    HomeProductItem item = new HomeProductItem();
                    item.setGoodsId(info.getGoodsId());
                    item.setGoodsName(info.getGoodsName());
                    item.setGoodsNum(selectProductSpecDialog.getBuyCount());
                    item.setAttrVal(selectProductSpecDialog.getSelectNames());
                    item.setGoodsSpecId(goodsSpecId);
                    item.setPrice(selectPrice);
                    item.setMinOrderNum(info.getMinOrderNum());
                    String mainPic = info.getDetailPic();
                    if (!TextUtils.isEmpty(mainPic)) {
                        item.setMainPic(mainPic.split(",")[0]);
                    }
                    item.setSupplierSalerName(info.getSupplierSalerName());
                    orderList.add(item);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE, orderList);
                    bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, ConfrimOrderActivity.TYPE_FROM_IMMEDIATE_ORDER);
                    Intent intent = new Intent(ProductDetailActivity.this, ConfrimOrderActivity.class);
                    intent.putExtras(bundle);
                    // The dialog is dismissed before the confirmation page starts.
                    selectProductSpecDialog.dismiss();
                    startActivity(intent);
                }
            }
        });
        selectProductSpecDialog.bindData(productDetailInfo);
        selectProductSpecDialog.show();
    }

    /**
     * Uses a new presenter per call. buyNum is sent as a decimal string, and a successful add
     * closes the dialog and refreshes the cart badge.
     */
    private void requestShopCarAdd(String goodsId, String goodsSpecId, long buyNum) {
        ShopCarAddPresenter shopCarAddPresenter = new ShopCarAddPresenter(this);
        ShopCarAddRequestBean requestBean = new ShopCarAddRequestBean();
        requestBean.setSalerId(getFactoryId());
        requestBean.setMemId(getUserId_2());
        requestBean.setGoodsId(goodsId);
        requestBean.setGoodsSpecId(goodsSpecId);
        requestBean.setGoodsNum(buyNum + "");
        shopCarAddPresenter.setRequestBean(requestBean);
        shopCarAddPresenter.setViewModel(new ShopCarAddPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(ProductDetailActivity.this);
            }

            @Override
            public void onSuccess(Object data) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast("添加购物车成功!");
                selectProductSpecDialog.dismiss();
                requestShopCarNum();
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
     * type 1 collects and type 2 cancels. On success the local hasCollect is flipped and the icon
     * redrawn without reloading the detail; on failure the state is left unchanged.
     */
    private void requestCollectOrUnGoods(final int type) {
        ShopMallCollectOrUnGoodsPresenter collectOrUnGoodsPresenter = new ShopMallCollectOrUnGoodsPresenter(this);
        collectOrUnGoodsPresenter.setViewModel(new ShopMallCollectOrUnGoodsPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(ProductDetailActivity.this);
            }

            @Override
            public void onSuccess(Object data) {
                DialogUtil.dimissLoading();
                if (type == 1) {
                    productDetailInfo.setHasCollect(1);
                    ToastUtils.showShortToast("收藏成功!");
                } else {
                    productDetailInfo.setHasCollect(0);
                    ToastUtils.showShortToast("取消收藏成功!");
                }
                updateCollectStatus();
            }

            @Override
            public void onFailed(boolean isNetWorkError, String msg) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast("操作失败,请重试!");
            }
        });
        ShopMallCollectOrUnGoodsRequestBean collectOrUnGoodsRequestBean = new ShopMallCollectOrUnGoodsRequestBean();
        collectOrUnGoodsRequestBean.setSalerId(getFactoryId());
        collectOrUnGoodsRequestBean.setGoodsId(goodsId + "");
        collectOrUnGoodsRequestBean.setType(type + "");
        collectOrUnGoodsPresenter.setRequestBean(collectOrUnGoodsRequestBean);
        collectOrUnGoodsPresenter.start();
    }

    //请求购物车数量
    private void requestShopCarNum() {
        // Asks for the cart item count of the current factory and shows it on the badge; failures
        // are ignored and the badge keeps its last value.
        ShopCarNumPresenter shopCarNumPresenter = new ShopCarNumPresenter(this);
        CarGoodsSpecNumRequestBean carGoodsSpecNumRequestBean = new CarGoodsSpecNumRequestBean();
        carGoodsSpecNumRequestBean.setSalerId(getFactoryId());
        shopCarNumPresenter.setRequestBean(carGoodsSpecNumRequestBean);
        shopCarNumPresenter.setViewModel(new ShopCarNumPresenter.ViewModel() {
            @Override
            public void onSuccess(Integer integer) {
                // A null count is treated as 0, which hides the badge.
                int count = integer == null ? 0 : integer;
                tv_alert_dot.setText(count + "");
                tv_alert_dot.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onStartLoad() {

            }

            @Override
            public void onFailed(boolean isNetworkError, String msg) {

            }
        });
        shopCarNumPresenter.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the auto-scrolling list before the activity is torn down; the null check covers a
        // view that was never bound.
        if (rcy_company_list != null) {
            rcy_company_list.stop();
        }
        super.onDestroy();
        // Posts UpdateOrderEvent when the page closes, so its subscribers can refresh order data.
        EventBus.getDefault().post(new UpdateOrderEvent());
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebviewAttr(String webContent) {
        WebSettings settings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= 21) {
            // Allows mixed http/https content on API 21 and above, where the setting exists.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(false);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns true for every url, so the WebView does not handle a link on its own.
                // http/https links are loaded in this same view, and links with any other scheme
                // are ignored.
                if (isWebUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressbar.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressbar.setProgress(newProgress);
                // The progress bar hides once progress reaches 100, alongside the hide in
                // onPageFinished.
                progressbar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // Content that starts with "http" is loaded as a page url. Anything else is treated as an
        // HTML fragment and wrapped with a style that scales images to the page width.
        if (webContent.startsWith("http")) {
            mWebView.loadUrl(webContent);
        } else {
            String html = "<html><body>"
                    + "<style> img{ width:100%; height:auto;}</style>"
                    + webContent
                    + "</body></html>";
            // The null base url means relative links in the fragment have no base to resolve
            // against.
            mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    /**
     * Accepts only the http and https schemes, in any letter case. For example, "HTTPS" passes,
     * while a "tel:" link or a null url fails.
     */
    private boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Toasts the outcome of a share; the start callback does nothing.
     */
    public UMShareListener umShareListener = new UMShareListener() {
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

    private void showSharePopupWindow() {
        // The popup and its listener are created once and reused. The listener reads goodsId and
        // productDetailInfo when clicked, so it uses the detail loaded most recently.
        if (sharePopWindow == null) {
            sharePopWindow = new SharePopWindow(this);
            sharePopWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shared link carries the factory id and goodsId; the description is the
                    // goods name, or empty when the detail has none.
                    final String url = "https://share.example/wxshare/goodsdetail/?factory=" + getFactoryId() + "&goods=" + goodsId;
                    final String desc = productDetailInfo.getGoodsDetailInfo() == null ? "" : productDetailInfo.getGoodsDetailInfo().getGoodsName();
                    final String title = " ";
                    // The logo comes from the stored factory info and is null when that info is
                    // missing.
                    String logo = SharePrefUtils.getFactoryInfo() != null && SharePrefUtils.getFactoryInfo().getFactory() != null
                            ? SharePrefUtils.getFactoryInfo().getFactory().getFactoryLogo() : null;
                    if (v.getId() == R.id.ll_share_weixin) {
                        ShareUtils.shareWXLinkByType(ProductDetailActivity.this, url, desc, title, logo, SHARE_MEDIA.WEIXIN, umShareListener);
                    } else if (v.getId() == R.id.ll_share_weixin_circle) {
                        ShareUtils.shareWXLinkByType(ProductDetailActivity.this, url, desc, title, logo, SHARE_MEDIA.WEIXIN_CIRCLE, umShareListener);
                    } else if (v.getId() == R.id.ll_share_download) {
                        // The third button copies the link instead of sharing it. The popup is
                        // dismissed after any button.
                        RxClipboardTool.copyText(ProductDetailActivity.this, url);
                        ToastUtils.showShortToast("商品链接复制成功!");
                    }
                    sharePopWindow.dismiss();
                }
            });
        }
        // The background and the third button's text are set again on each show.
        sharePopWindow.getRl_share_more().setBackgroundColor(getResources().getColor(R.color.colorTrasparent));
        sharePopWindow.getTv_save_pic().setText("复制商品链接");
        sharePopWindow.showAtBottom(iv_more);
    }
}
