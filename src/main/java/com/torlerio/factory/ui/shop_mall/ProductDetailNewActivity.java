/*
 * Shows one mall goods item and lets the user add it to the cart or order it at once. The goods id
 * comes from the start intent and changes when another goods of the same series is tapped;
 * requestGoodsDetail sends it with the factory id to the detail presenter. onSuccess then fills
 * the banner, price lists, parameters, series tags, buyer and chat tickers and the picture web
 * page, and keeps the response for share, consult and ordering. Buying reads the price lists that
 * updatePrices filled, so it does nothing until a detail has loaded. With more than one price the
 * bottom popup picks one, then the count dialog either sends the cart request or opens the confirm
 * order page, as buyAction says. The unread chat badge follows a listener registered in initData
 * and removed in onDestroy.
 */
package com.torlerio.factory.ui.shop_mall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jack.bottompopupwindowview.BottomPopupWindowView;
import com.qiyukf.unicorn.api.ProductDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.BannerViewAdapter;
import com.torlerio.factory.adapter.JDViewAdapter;
import com.torlerio.factory.adapter.JDViewCustomerAdapter;
import com.torlerio.factory.adapter.shop_mall.ProductDetilMerberPriceAdapter;
import com.torlerio.factory.adapter.shop_mall.ProductDetilNonMerberPriceAdapter;
import com.torlerio.factory.adapter.shop_mall.ShopMallParameterAdapter;
import com.torlerio.factory.app.App;
import com.torlerio.factory.callback.ICustomerUnreadMsgCountOutput;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.CustomerManagerEntityBean;
import com.torlerio.factory.data.bean.CycleItem;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.shop_mall.GetGoodsDetailRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetGoodsDetailResponseBean;
import com.torlerio.factory.data.bean.shop_mall.ShopCarAddRequestBean;
import com.torlerio.factory.library.imagebrowser.ImageViewerDialog;
import com.torlerio.factory.presenter.shop_mall.ShopCarAddPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopMallProductDetailNewPresenter;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.TimeUtil;
import com.torlerio.factory.utils.UnicornManager;
import com.torlerio.factory.view.JDAdverCustomerView;
import com.torlerio.factory.view.JDAdverView;
import com.torlerio.factory.view.StatusBarHeightView;
import com.torlerio.factory.view.dialog.ModifyBuyCountForDetailDialog;
import com.torlerio.factory.view.dialog.SelectAddressDialog;
import com.vondear.rxtool.view.RxToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情 (current mall). Started with the goods id under COMMON_ID (mall lists, cart, favourites,
 * search and service-chat goods links). Loads getGoodsDetail and shows the picture/video banner,
 * member or non-member prices (by the factory's VIP state), specs, parameters, the other goods of
 * the series, recent buyers and the rich-text description. Buying picks a price in the bottom
 * popup and a count in the count dialog, then adds to the cart or goes to ConfrimOrderNewActivity
 * (immediate order). Share opens ShopMallShareActivity with the detail JSON.
 */
public class ProductDetailNewActivity extends BaseActivity<ShopMallProductDetailNewPresenter.ViewModel>
        implements ShopMallProductDetailNewPresenter.ViewModel {
    @BindView(R.id.status_view)
    StatusBarHeightView status_view;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_send_time)
    TextView tv_send_time;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.rl_wrapper_container)
    RelativeLayout rl_wrapper_container;
    @BindView(R.id.ll_top_ad_content)
    LinearLayout ll_top_ad_content;
    @BindView(R.id.rel_price_bg)
    RelativeLayout rel_price_bg;
    @BindView(R.id.ll_vip_top)
    LinearLayout ll_vip_top;
    @BindView(R.id.rcv_product_memberprice)
    RecyclerView rcv_product_memberprice;
    @BindView(R.id.rcv_product_nonmemberprice)
    RecyclerView rcv_product_nonmemberprice;
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    @BindView(R.id.tv_product_specs)
    TextView tv_product_specs;
    @BindView(R.id.tv_product_describe)
    TextView tv_product_describe;
    @BindView(R.id.rel_parameter)
    RelativeLayout rel_parameter;
    @BindView(R.id.rcv_parameter)
    RecyclerView rcv_parameter;
    @BindView(R.id.ll_other_goods)
    LinearLayout ll_other_goods;
    @BindView(R.id.tv_other_goods_num)
    TextView tv_other_goods_num;
    @BindView(R.id.tfl_other_goods)
    TagFlowLayout tfl_other_goods;
    @BindView(R.id.tv_send_address)
    TextView tv_send_address;
    @BindView(R.id.iv_chat)
    ImageView iv_chat;
    @BindView(R.id.iv_customer)
    ImageView iv_customer;
    @BindView(R.id.et_search_content)
    EditText et_search_content;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.jdadver)
    JDAdverView jdadver;
    @BindView(R.id.jdadver_customer)
    JDAdverCustomerView jdadver_customer;
    @BindView(R.id.vp_imagevideo_banner)
    ViewPager mViewPager;
    @BindView(R.id.bottom_popup)
    BottomPopupWindowView bottomPopupWindowView;
    @BindView(R.id.unread_msg_count_tv)
    TextView unreadMsgCountTv;

    /**
     * Values for buyAction; the count dialog's callback reads it to choose between the cart
     * request and the confirm order page.
     */
    private static final int ACTION_ADD_CART = 0;
    private static final int ACTION_BUY_NOW = 1;

    /**
     * Id of the goods shown. It is read from the intent in initView and replaced when a different
     * series tag is tapped, so every later request, share, consult card and order uses the current
     * one.
     */
    private String goodsId;
    /**
     * Last detail response, stored even when its data is null; startBuy, share and the consult
     * card check it before use. It is null until the first load ends.
     */
    private GetGoodsDetailResponseBean mGetGoodsDetailResponseBean;
    /**
     * Member status read once in initView; any non-empty value makes isVip true.
     */
    private String vipStatus;
    /**
     * These lists are owned by the activity and handed to their adapters once. updatePrices,
     * updateParameters and updateOtherGoods clear and refill them in place, so the same adapters
     * only need a notify.
     */
    private List<GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsMemberPriceListBean> mGoodsMemberPriceList = new ArrayList<>();
    private List<GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsNonMemberPriceListBean> mGoodsNonMemberPriceList = new ArrayList<>();
    private List<GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsAttrListBean> goodsAttrList = new ArrayList<>();
    private List<GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsEntityBean> otherGoodsList = new ArrayList<>();
    private ProductDetilMerberPriceAdapter mProductDetilMerberPriceAdapter;
    private ProductDetilNonMerberPriceAdapter mProductDetilNonMerberPriceAdapter;
    private ShopMallParameterAdapter mShopMallParameterAdapter;
    /**
     * bannerItems feeds the banner pager; bannerPics holds the same urls in the same order for the
     * full-screen viewer.
     */
    private List<CycleItem> bannerItems = new ArrayList<>();
    private ArrayList<String> bannerPics = new ArrayList<>();
    private BannerViewAdapter bannerViewAdapter;
    private ICustomerUnreadMsgCountOutput unreadMsgCountOutput;

    /**
     * Content of the bottom price popup, inflated once in initView; startBuy sets a new adapter on
     * its list each time it opens.
     */
    private View buyPopupView;
    /**
     * startBuy stores the action here because it is acted on later, in the count dialog callback.
     */
    private int buyAction = ACTION_ADD_CART;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_product_detail_new;
    }

    @Override
    protected void initPresenter() {
        presenter = new ShopMallProductDetailNewPresenter(this);
        presenter.setViewModel(this);
    }

    /**
     * Reads the goods id and member status, sets up the fixed views and adapters, and wires the
     * buy buttons and the popup; the detail request itself is made in initData, reload and on
     * refresh.
     */
    @Override
    protected void initView() {
        // Without extras goodsId stays null and the detail request is sent with a null id.
        if (getIntent().getExtras() != null) {
            goodsId = getIntent().getExtras().getString(IntentKeyConstant.KEY_COMMON_ID);
        }
        // Only read here, so a change of member status is seen only when the page is opened again.
        vipStatus = readVipStatus();

        // When a customer manager is set, its head picture is loaded as a circle into both chat
        // icons; otherwise they keep the layout's images.
        FactoryInfoBean factoryInfoBean = SharePrefUtils.getFactoryInfo();
        CustomerManagerEntityBean customerManager = factoryInfoBean != null ? factoryInfoBean.getCustomerManagerEntity() : null;
        if (customerManager != null) {
            Glide.with(this).load(customerManager.getHeadPic())
                    .apply(GlideUtils.GlideOptionCircle(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                    .into(iv_chat);
            Glide.with(this).load(customerManager.getHeadPic())
                    .apply(GlideUtils.GlideOptionCircle(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                    .into(iv_customer);
        }

        // Both price lists scroll horizontally inside the nested scroll view with their own nested
        // scrolling off, so vertical swipes move the whole page.
        mProductDetilMerberPriceAdapter = new ProductDetilMerberPriceAdapter(this, mGoodsMemberPriceList);
        rcv_product_memberprice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcv_product_memberprice.setNestedScrollingEnabled(false);
        rcv_product_memberprice.setAdapter(mProductDetilMerberPriceAdapter);
        mProductDetilNonMerberPriceAdapter = new ProductDetilNonMerberPriceAdapter(this, mGoodsNonMemberPriceList);
        rcv_product_nonmemberprice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcv_product_nonmemberprice.setNestedScrollingEnabled(false);
        rcv_product_nonmemberprice.setAdapter(mProductDetilNonMerberPriceAdapter);

        mShopMallParameterAdapter = new ShopMallParameterAdapter(this, goodsAttrList);
        rcv_parameter.setLayoutManager(new LinearLayoutManager(this));
        rcv_parameter.setNestedScrollingEnabled(false);
        rcv_parameter.setAdapter(mShopMallParameterAdapter);

        // Shows the saved delivery city, or a placeholder text when none is saved.
        showDeliveryCity();

        // Pull-to-refresh repeats the request for the current goodsId; onSuccess and onFailed both
        // end the refresh.
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestGoodsDetail();
            }
        });

        // The two buy buttons run the same flow; only the action remembered for the count dialog
        // differs.
        findViewById(R.id.tv_add_shop_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBuy(ACTION_ADD_CART);
            }
        });
        findViewById(R.id.tv_immediate_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBuy(ACTION_BUY_NOW);
            }
        });

        // Inflated with the popup as parent for its layout params but not attached; setContextView
        // places it.
        buyPopupView = LayoutInflater.from(this).inflate(R.layout.layout_product_detail_new_buy, bottomPopupWindowView, false);
        // The sheet itself takes its taps, so only the dimmed area around it closes the popup.
        buyPopupView.setClickable(true);
        bottomPopupWindowView.setContextView(buyPopupView);
        buyPopupView.findViewById(R.id.tv_buy_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissBuyPopup();
            }
        });
        // Taps reaching the popup container itself, outside the clickable sheet, close it like the
        // cancel button.
        bottomPopupWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissBuyPopup();
            }
        });

        // Sets the badge from the current count at once, before any change arrives through the
        // listener.
        updateUnreadMsgCount(App.unreadMsgCountInput.getUnreadCount());
    }

    /**
     * Registers the badge listener with the app-wide unread counter and starts the first detail
     * request.
     */
    @Override
    protected void initData() {
        // The listener is created once and the same instance is removed in onDestroy, so removal
        // matches the registered object.
        if (unreadMsgCountOutput == null) {
            unreadMsgCountOutput = unreadCount -> updateUnreadMsgCount(unreadCount);
        }
        App.unreadMsgCountInput.addOutput(unreadMsgCountOutput);
        requestGoodsDetail();
    }

    /**
     * Repeats the detail request for the current goodsId.
     */
    @Override
    protected void reload() {
        requestGoodsDetail();
    }

    /**
     * Same rule as the share page: with an expire date the stored member status counts only while
     * it has not expired.
     */
    private String readVipStatus() {
        FactoryInfoBean factoryInfoBean = SharePrefUtils.getFactoryInfo();
        // With an expire date, an expired membership or a date that TimeUtil throws on both give
        // null, which isVip reads as not a member; without an expire date the stored status is
        // used as it is.
        if (factoryInfoBean != null && !TextUtils.isEmpty(factoryInfoBean.getExpireDate())) {
            try {
                if (TimeUtil.isVip(factoryInfoBean.getExpireDate())) {
                    return SharePrefUtils.getString("com.torlerio.factory.prefrence.keyKEY_VIP_MEMBER_STATUS");
                }
                return null;
            } catch (Exception e) {
                return null;
            }
        }
        return SharePrefUtils.getString("com.torlerio.factory.prefrence.keyKEY_VIP_MEMBER_STATUS");
    }

    /**
     * Only emptiness counts; any non-empty stored status is treated as a member.
     */
    private boolean isVip() {
        return !com.torlerio.factory.utils.TextUtils.isEmpty(vipStatus);
    }

    /**
     * Shows the count capped at 99, e.g. 150 unread shows 99 and 0 hides the badge; the null check
     * skips the update when the badge view is missing.
     */
    private void updateUnreadMsgCount(int unreadCount) {
        if (unreadMsgCountTv != null) {
            if (unreadCount > 0) {
                unreadMsgCountTv.setVisibility(View.VISIBLE);
                unreadMsgCountTv.setText(String.valueOf((unreadCount <= 99 ? unreadCount : 99)));
            } else {
                unreadMsgCountTv.setVisibility(View.GONE);
            }
        }
    }

    private void showDeliveryCity() {
        String cityName = SharePrefUtils.getString("locationCityName");
        tv_send_address.setText(TextUtils.isEmpty(cityName) ? "请选择地址" : cityName);
    }

    /**
     * Builds a fresh request from the current goodsId with the factory as saler, hands it to the
     * presenter and starts it; the result comes back to onSuccess or onFailed.
     */
    private void requestGoodsDetail() {
        GetGoodsDetailRequestBean requestBean = new GetGoodsDetailRequestBean();
        requestBean.setGoodsId(goodsId);
        requestBean.setSalerId(getFactoryId());
        ((ShopMallProductDetailNewPresenter) presenter).setRequestBean(requestBean);
        presenter.start();
    }

    /**
     * Handles the header and bottom taps. Only the search and share cases set an intent, which is
     * started after the switch together with any bundle; the other cases act directly.
     */
    @OnClick({R.id.et_search_content, R.id.iv_back, R.id.tv_change_address, R.id.rel_chat, R.id.rel_to_search,
            R.id.ll_share, R.id.ask_customer_constraint})
    public void onViewClicked(View view) {
        Intent intent = null;
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_search_content:
            case R.id.rel_to_search:
                intent = new Intent(this, ShopMallSearchActivity.class);
                break;
            case R.id.tv_change_address:
                showSelectAddressDialog();
                break;
            case R.id.rel_chat:
                UnicornManager.inToUnicorn(this);
                break;
            // Opens the chat with a goods card of the loaded detail; before a detail has loaded
            // buildConsultCard gives null.
            case R.id.ask_customer_constraint:
                UnicornManager.inToUnicorn(this, buildConsultCard());
                break;
            case R.id.ll_share:
                // Share does nothing until a detail has loaded; the whole response goes to the
                // share page as JSON.
                if (mGetGoodsDetailResponseBean != null) {
                    bundle = new Bundle();
                    bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, new Gson().toJson(mGetGoodsDetailResponseBean));
                    intent = new Intent(this, ShopMallShareActivity.class);
                }
                break;
            default:
                break;
        }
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

    /**
     * Fills the page from the response. The response is stored even when its data is null, and
     * each part hides or stays as it was when its list or field is missing.
     */
    @Override
    public void onSuccess(GetGoodsDetailResponseBean responseBean) {
        // The loading state and pull refresh end before the data check, so an empty reply still
        // stops the refresh indicator.
        showSuccess();
        srlRefreshLayout.finishRefresh();
        mGetGoodsDetailResponseBean = responseBean;
        if (responseBean == null || responseBean.getData() == null) {
            return;
        }
        GetGoodsDetailResponseBean.GoodsDetailDataBean data = responseBean.getData();
        GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsEntityBean goods = data.getGoodsEntity();
        if (goods != null) {
            tv_product_name.setText(goods.getGoodsName());
            tv_product_specs.setText(goods.getSpecValue());
            if (!TextUtils.isEmpty(goods.getProfessionalAssessment())) {
                tv_product_describe.setVisibility(View.VISIBLE);
                // Windows line breaks become single newlines for the TextView.
                tv_product_describe.setText(goods.getProfessionalAssessment().replaceAll("\r\n", "\n"));
            } else {
                tv_product_describe.setVisibility(View.GONE);
            }
            // A day count gets a fixed suffix appended, e.g. "3" becomes "3" plus the suffix; an
            // empty value clears the text.
            tv_send_time.setText(TextUtils.isEmpty(goods.getPreSendDate()) ? "" : goods.getPreSendDate() + "天内发货");
            updateBanner(goods.getDetailPic());
        }
        // Prices take the goods unit; with no goods entity the unit is null but the price lists
        // are still filled.
        updatePrices(data, goods == null ? null : goods.getUnit());
        updateParameters(data.getGoodsAttrList());
        updateOtherGoods(data.getOtherGoodsList());
        updateLatestBuyers(data.getGoodsLatestBuyerList());
        updateChatWords(data.getChatWordsList());
        // When detailPic is empty the web view keeps the page from any earlier load.
        if (goods != null && !TextUtils.isEmpty(goods.getDetailPic())) {
            // The description page shows every detail picture in full width.
            StringBuilder html = new StringBuilder();
            // detailPic is a comma-separated url list; empty pieces are skipped, so "a,,b," yields
            // two img tags.
            for (String pic : goods.getDetailPic().split(",")) {
                if (!TextUtils.isEmpty(pic)) {
                    html.append("<img src=\"").append(pic).append("\"/>");
                }
            }
            setWebContent(html.toString());
        }
    }

    /**
     * Shows the error text as a toast; content from any earlier load stays on the page.
     */
    @Override
    public void onFailed(boolean skipErrorHandler, String error) {
        showSuccess();
        srlRefreshLayout.finishRefresh();
        RxToast.error(error);
    }

    /**
     * Rebuilds the banner from the comma-separated picture list as image items (media type 0),
     * creating a new adapter on every load.
     */
    private void updateBanner(String detailPic) {
        bannerItems.clear();
        bannerPics.clear();
        if (!TextUtils.isEmpty(detailPic)) {
            for (String pic : detailPic.split(",")) {
                if (!TextUtils.isEmpty(pic)) {
                    CycleItem item = new CycleItem();
                    item.setMediaType(0);
                    item.setMediaUrl(pic);
                    bannerItems.add(item);
                    bannerPics.add(pic);
                }
            }
        }
        bannerViewAdapter = new BannerViewAdapter(this, bannerItems, new BannerViewAdapter.ImageCycleViewListener() {
            @Override
            public void onImageClick(int position) {
                // Opens the full-screen viewer on the same url list with the position clamped to
                // the last picture; with no pictures nothing opens.
                if (bannerPics.size() > 0) {
                    new ImageViewerDialog(ProductDetailNewActivity.this, bannerPics, Math.min(position, bannerPics.size() - 1)).show();
                }
            }
        });
        mViewPager.setAdapter(bannerViewAdapter);
    }

    /**
     * Members see the member prices on the dark VIP panel, everyone else the non-member prices. A
     * single price uses the one-price item layout (type 1).
     */
    private void updatePrices(GetGoodsDetailResponseBean.GoodsDetailDataBean data, String unit) {
        mGoodsMemberPriceList.clear();
        mGoodsNonMemberPriceList.clear();
        // A member whose detail has no member price list takes the else branch, so the non-member
        // prices are shown instead.
        if (isVip() && data.getGoodsMemberPriceList() != null) {
            mGoodsMemberPriceList.addAll(data.getGoodsMemberPriceList());
            // Example: three tiers give type 0 to every item, one tier gives type 1; an empty list
            // sets nothing.
            int type = mGoodsMemberPriceList.size() > 1 ? 0 : 1;
            for (GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsMemberPriceListBean bean : mGoodsMemberPriceList) {
                bean.setMultiItemType(type);
                // The unit is written onto each bean, and startBuy reuses these same beans in the
                // popup, so it is there too.
                bean.setUnit(unit);
            }
            rel_price_bg.setBackgroundResource(R.drawable.bg_corner_5_solid_343434_top_half);
            ll_vip_top.setVisibility(View.VISIBLE);
            rcv_product_memberprice.setVisibility(View.VISIBLE);
            rcv_product_nonmemberprice.setVisibility(View.GONE);
        } else {
            if (data.getGoodsNonMemberPriceList() != null) {
                mGoodsNonMemberPriceList.addAll(data.getGoodsNonMemberPriceList());
            }
            int type = mGoodsNonMemberPriceList.size() > 1 ? 0 : 1;
            for (GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsNonMemberPriceListBean bean : mGoodsNonMemberPriceList) {
                bean.setMultiItemType(type);
                bean.setUnit(unit);
            }
            rel_price_bg.setBackgroundResource(R.drawable.bg_corner_5_solid_ffffff_stroke_05_top_half);
            ll_vip_top.setVisibility(View.GONE);
            rcv_product_memberprice.setVisibility(View.GONE);
            rcv_product_nonmemberprice.setVisibility(View.VISIBLE);
        }
        // Both adapters are notified because the branch not taken has just emptied its list.
        mProductDetilMerberPriceAdapter.notifyDataSetChanged();
        mProductDetilNonMerberPriceAdapter.notifyDataSetChanged();
    }

    /**
     * The parameter section shows only when at least one attribute came back.
     */
    private void updateParameters(List<GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsAttrListBean> attrs) {
        goodsAttrList.clear();
        if (attrs != null) {
            goodsAttrList.addAll(attrs);
        }
        mShopMallParameterAdapter.notifyDataSetChanged();
        rel_parameter.setVisibility(goodsAttrList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The other goods of the same series; a tapped one is loaded on this page.
     */
    private void updateOtherGoods(List<GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsEntityBean> others) {
        otherGoodsList.clear();
        if (others != null) {
            otherGoodsList.addAll(others);
        }
        // With no other goods the section is hidden and the earlier tag adapter is left in place.
        if (otherGoodsList.size() == 0) {
            ll_other_goods.setVisibility(View.GONE);
            return;
        }
        ll_other_goods.setVisibility(View.VISIBLE);
        tv_other_goods_num.setText("同系列商品(" + otherGoodsList.size() + ")");
        tfl_other_goods.setAdapter(new TagAdapter<GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsEntityBean>(otherGoodsList) {
            @Override
            public View getView(FlowLayout parent, int position, GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsEntityBean bean) {
                TextView textView = new TextView(ProductDetailNewActivity.this);
                textView.setPadding(20, 10, 20, 10);
                // The label is the spec value, or the goods name when the spec is empty; the tag
                // of the goods now shown is marked selected.
                textView.setText(TextUtils.isEmpty(bean.getSpecValue()) ? bean.getGoodsName() : bean.getSpecValue());
                textView.setSelected(TextUtils.equals(bean.getId(), goodsId));
                return textView;
            }
        });
        tfl_other_goods.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsEntityBean bean = otherGoodsList.get(position);
                // Tapping the current goods or one without an id does nothing. Otherwise the page
                // scrolls to the top and reloads with the new id, and the new response rebuilds
                // these tags with the new selection.
                if (!TextUtils.isEmpty(bean.getId()) && !TextUtils.equals(bean.getId(), goodsId)) {
                    goodsId = bean.getId();
                    nestedScrollView.scrollTo(0, 0);
                    requestGoodsDetail();
                }
                return true;
            }
        });
    }

    /**
     * The buyer ticker is stopped before any change, so an empty reply leaves it stopped and its
     * section hidden; it restarts only with a new non-empty list.
     */
    private void updateLatestBuyers(List<GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsLatestBuyerBean> buyers) {
        jdadver.stop();
        if (buyers == null || buyers.isEmpty()) {
            ll_top_ad_content.setVisibility(View.GONE);
            return;
        }
        ll_top_ad_content.setVisibility(View.VISIBLE);
        jdadver.setAdapter(new JDViewAdapter(buyers));
        jdadver.start();
    }

    /**
     * Same pattern as the buyer ticker; the current goodsId is handed to the chat words adapter
     * with the list.
     */
    private void updateChatWords(List<GetGoodsDetailResponseBean.GoodsDetailDataBean.ChatWordsBean> chatWords) {
        jdadver_customer.stop();
        if (chatWords == null || chatWords.isEmpty()) {
            jdadver_customer.setVisibility(View.GONE);
            return;
        }
        jdadver_customer.setVisibility(View.VISIBLE);
        jdadver_customer.setAdapter(new JDViewCustomerAdapter(chatWords, goodsId));
        jdadver_customer.start();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebContent(String webContent) {
        WebSettings settings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(false);
        mWebView.setWebViewClient(new WebViewClient());
        String html = "<html><body>"
                + "<style> img{ width:100%; height:auto;}</style>"
                + webContent
                + "</body></html>";
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Builds the chat goods card from the loaded goods: name as title, spec as description, first
     * detail picture as image, and a url formed from goodsId, e.g. id 42 gives a url ending in
     * id=42. Gives null when no goods entity has loaded.
     */
    private ProductDetail buildConsultCard() {
        if (mGetGoodsDetailResponseBean == null || mGetGoodsDetailResponseBean.getData() == null
                || mGetGoodsDetailResponseBean.getData().getGoodsEntity() == null) {
            return null;
        }
        GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsEntityBean goods = mGetGoodsDetailResponseBean.getData().getGoodsEntity();
        String pic = null;
        if (!TextUtils.isEmpty(goods.getDetailPic())) {
            // Only the first url of the list is used, e.g. "a.jpg,b.jpg" gives a.jpg.
            pic = goods.getDetailPic().split(",")[0];
        }
        ProductDetail.Builder builder = new ProductDetail.Builder();
        builder.setUrl(String.format("bshc//goods?id=%s", goodsId))
                .setTitle(goods.getGoodsName())
                .setDesc(goods.getSpecValue())
                .setPicture(pic)
                .setAlwaysSend(true)
                .setShow(1);
        return builder.build();
    }

    /**
     * Opens the region picker; only confirm changes anything, item taps inside the dialog are
     * ignored here.
     */
    private void showSelectAddressDialog() {
        final SelectAddressDialog selectAddressDialog = new SelectAddressDialog(this);
        selectAddressDialog.setOnDialogItemClickListener(new SelectAddressDialog.DialogItemClickListener() {
            @Override
            public void onConfrim() {
                // The dialog leaves its choice under these keys; they become the delivery location.
                SharePrefUtils.putString("locationProviceId", SharePrefUtils.getString("proviceId"));
                SharePrefUtils.putString("locationCityId", SharePrefUtils.getString("cityId"));
                SharePrefUtils.putString("locationCityName", SharePrefUtils.getString("cityName"));
                SharePrefUtils.putString("locationProviceName", SharePrefUtils.getString("proviceName"));
                showDeliveryCity();
                selectAddressDialog.dismiss();
            }

            @Override
            public void onItemClick() {

            }
        });
        selectAddressDialog.show();
    }

    /*********************************** 购买 ***********************************/

    /**
     * Add to cart / buy now: with several prices the bottom popup asks for one first; the count
     * dialog follows.
     */
    private void startBuy(int action) {
        // Does nothing before a detail has loaded.
        if (mGetGoodsDetailResponseBean == null || mGetGoodsDetailResponseBean.getData() == null) {
            return;
        }
        buyAction = action;
        // Three parallel lists in the same order as the shown price beans, so one position picked
        // in the popup indexes all three.
        final List<String> priceIds = new ArrayList<>();
        final List<String> prices = new ArrayList<>();
        final List<Integer> minCounts = new ArrayList<>();
        // Reads the lists that updatePrices filled: the member list for a member when it is
        // non-empty, else the non-member list.
        if (isVip() && mGoodsMemberPriceList.size() > 0) {
            for (GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsMemberPriceListBean bean : mGoodsMemberPriceList) {
                priceIds.add(bean.getId());
                prices.add(bean.getMemberPrice());
                minCounts.add(bean.getMinOrderNum());
            }
        } else {
            for (GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsNonMemberPriceListBean bean : mGoodsNonMemberPriceList) {
                priceIds.add(bean.getId());
                prices.add(bean.getMemberPrice());
                minCounts.add(bean.getMinOrderNum());
            }
        }
        if (prices.size() == 0) {
            RxToast.normal("该商品暂无报价");
            return;
        }
        // One price skips the popup and goes straight to the count dialog.
        if (prices.size() == 1) {
            showBuyCountDialog(priceIds.get(0), prices.get(0), minCounts.get(0));
            return;
        }
        // The popup list gets a new adapter on the same price beans each time; a tapped row closes
        // the popup and opens the count dialog for that row.
        RecyclerView priceListView = buyPopupView.findViewById(R.id.rcv_buy_price_list);
        priceListView.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter.OnItemClickListener pickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismissBuyPopup();
                showBuyCountDialog(priceIds.get(position), prices.get(position), minCounts.get(position));
            }
        };
        if (isVip() && mGoodsMemberPriceList.size() > 0) {
            ProductDetilMerberPriceAdapter adapter = new ProductDetilMerberPriceAdapter(this, mGoodsMemberPriceList);
            adapter.setOnItemClickListener(pickListener);
            priceListView.setAdapter(adapter);
            // member prices are light, on the dark panel as on the page
            priceListView.setBackgroundResource(R.drawable.bg_corner_5_solid_343434_top_half);
        } else {
            ProductDetilNonMerberPriceAdapter adapter = new ProductDetilNonMerberPriceAdapter(this, mGoodsNonMemberPriceList);
            adapter.setOnItemClickListener(pickListener);
            priceListView.setAdapter(adapter);
        }
        // The container is made visible before the sheet is shown; dismissBuyPopup does the
        // reverse.
        bottomPopupWindowView.setVisibility(View.VISIBLE);
        bottomPopupWindowView.showPopView();
    }

    /**
     * Closes the sheet and hides the container; onBackPressed reads the container's visibility to
     * tell whether the popup is open.
     */
    private void dismissBuyPopup() {
        bottomPopupWindowView.dismissPopView();
        bottomPopupWindowView.setVisibility(View.GONE);
    }

    /**
     * A tier minimum of zero or less becomes 1, e.g. tierMin 0 starts the dialog at 1 and tierMin
     * 10 at 10. The chosen count goes to the cart request or the confirm page, as buyAction says.
     */
    private void showBuyCountDialog(final String priceId, final String price, int tierMin) {
        int minCount = tierMin > 0 ? tierMin : 1;
        final ModifyBuyCountForDetailDialog countDialog = new ModifyBuyCountForDetailDialog(this, minCount);
        countDialog.bindData(minCount);
        countDialog.setSetBuyCountListener(new ModifyBuyCountForDetailDialog.SetBuyCountListener() {
            @Override
            public void onFinishSet(View view, int count) {
                countDialog.dismiss();
                if (buyAction == ACTION_ADD_CART) {
                    requestShopCarAdd(priceId, count);
                } else {
                    goConfirmOrder(priceId, price, count);
                }
            }
        });
        countDialog.show();
    }

    /**
     * A price text that does not parse is logged and sent as 0. The page type marks an immediate
     * order; goods id, count, price id, price and the whole detail JSON go with it.
     */
    private void goConfirmOrder(String priceId, String price, int count) {
        double priceValue = 0;
        try {
            priceValue = Double.parseDouble(price);
        } catch (Exception e) {
            Log.e("goConfirmOrder", "price=" + price);
        }
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, ConfrimOrderNewActivity.TYPE_FROM_IMMEDIATE_ORDER);
        bundle.putString("goodsId", goodsId);
        bundle.putInt("orderNumber", count);
        bundle.putString("priceId", priceId);
        bundle.putDouble("price", priceValue);
        bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, new Gson().toJson(mGetGoodsDetailResponseBean));
        Intent intent = new Intent(this, ConfrimOrderNewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Sends one add-to-cart request through its own presenter, with the count as text (5 becomes
     * "5"), showing the loading dialog while it runs and a toast for success or the failure
     * message.
     */
    private void requestShopCarAdd(String priceId, int count) {
        ShopCarAddPresenter shopCarAddPresenter = new ShopCarAddPresenter(this);
        ShopCarAddRequestBean requestBean = new ShopCarAddRequestBean();
        requestBean.setSalerId(getFactoryId());
        requestBean.setMemId(getUserId_2());
        requestBean.setGoodsId(goodsId);
        requestBean.setGoodsSpecId(priceId);
        requestBean.setGoodsNum(count + "");
        shopCarAddPresenter.setRequestBean(requestBean);
        shopCarAddPresenter.setViewModel(new ShopCarAddPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(ProductDetailNewActivity.this);
            }

            @Override
            public void onSuccess(Object data) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast("添加购物车成功!");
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
     * Back first closes an open buy popup; only a further back leaves the page.
     */
    @Override
    public void onBackPressed() {
        if (bottomPopupWindowView != null && bottomPopupWindowView.getVisibility() == View.VISIBLE) {
            dismissBuyPopup();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Stops both tickers and the banner playback and removes the badge listener from the app-wide
     * counter, so it no longer updates this page once it is gone.
     */
    @Override
    protected void onDestroy() {
        if (jdadver != null) {
            jdadver.stop();
        }
        if (jdadver_customer != null) {
            jdadver_customer.stop();
        }
        if (bannerViewAdapter != null) {
            bannerViewAdapter.stopPlay();
        }
        App.unreadMsgCountInput.removeOutput(unreadMsgCountOutput);
        super.onDestroy();
    }
}
