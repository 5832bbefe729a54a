/*
 * Drives the shop mall home screen: a banner carousel, a four-column category grid, a hot-goods
 * list, and a tab bar paired with a ViewPager of per-category goods pages. Each block is filled by
 * a presenter that calls back into an anonymous ViewModel. init wires the views and fires the
 * carousel, category and hot-goods requests; the category response then rebuilds the grid, the
 * tabs and the pager pages together, and pull-to-refresh or the go-top button repeat these loads.
 * An AppBarLayout offset listener swaps between the expanded and collapsed header layouts and
 * starts or stops a frame animation. The user's city comes from cached preferences, a location
 * fix, or an address dialog; each path writes the same location* preference keys.
 */
package com.torlerio.factory.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.MatchingPagerAdapter;
import com.torlerio.factory.adapter.shop_mall.HomeCategoryListNewAdapter;
import com.torlerio.factory.adapter.shop_mall.HotGoodsListNewAdapter;
import com.torlerio.factory.constants.Constants;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.event.ReflushEvent;
import com.torlerio.factory.data.bean.event.ShopCartNumEvent;
import com.torlerio.factory.data.bean.shop_mall.CarGoodsSpecNumRequestBean;
import com.torlerio.factory.data.bean.shop_mall.CarouselResponseBean;
import com.torlerio.factory.data.bean.shop_mall.CustomerServiceInfoRequest;
import com.torlerio.factory.data.bean.shop_mall.CustomerServiceInfoResponse;
import com.torlerio.factory.data.bean.shop_mall.GetAreaByNameRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetAreaByNameResponseBean;
import com.torlerio.factory.data.bean.shop_mall.GetHotSalerGoodsRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetHotSalerGoodsResponseBean;
import com.torlerio.factory.data.bean.shop_mall.GetMyMachineRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetMyMachineResponseBean;
import com.torlerio.factory.data.bean.shop_mall.HomeCarousePicItem;
import com.torlerio.factory.data.bean.shop_mall.ShopClassifyRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopClassifyResponseBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallRecommendProuctRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallRecommendProuctResponseBean;
import com.torlerio.factory.library.location.BMapLocationHelper;
import com.torlerio.factory.library.location.LocationClientOptionBuilder;
import com.torlerio.factory.listener.AppBarStateChangeListener;
import com.torlerio.factory.presenter.shop_mall.CustomerServiceInfoPresenter;
import com.torlerio.factory.presenter.shop_mall.GetAreaByNamePresenter;
import com.torlerio.factory.presenter.shop_mall.ShopCarNumPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopClassifyFirstPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopMallCarouselPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopMallHotSalerGoodsPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopMallMyProductPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopMallRecommendListPresenter;
import com.torlerio.factory.ui.shop_classify.ShopClassifyFirstActivity;
import com.torlerio.factory.ui.shop_mall.ProductDetailNewActivity;
import com.torlerio.factory.ui.shop_mall.SearchProductByFilterActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallAddProductActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallAddProductInfoActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallMatchingResultActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallNewGoodsFragment;
import com.torlerio.factory.ui.shop_mall.ShopMallOrderListActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallSearchActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallSvipActivity;
import com.torlerio.factory.ui.web.CommonWebActivity;
import com.torlerio.factory.utils.AnimationDrawable;
import com.torlerio.factory.utils.DisplayImageUtils;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.view.ImageCycleView;
import com.torlerio.factory.view.StatusBarHeightView;
import com.torlerio.factory.view.dialog.CustomerServiceInfoDialog;
import com.torlerio.factory.view.dialog.SelectAddressDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城模块
 */
public class ShopMallNewFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, TabLayout.OnTabSelectedListener,
        BMapLocationHelper.LocationCallBack {

    /**
     * Its offset listener, added in init, switches the header layout, enables or disables
     * pull-to-refresh and starts or stops the background animation.
     */
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.rcy_category_list)
    RecyclerView rcy_category_list;
    @BindView(R.id.ad_view)
    ImageCycleView mAdView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.rel_search_top)
    RelativeLayout rel_search_top;
    @BindView(R.id.rel_svip)
    RelativeLayout rel_svip;
    @BindView(R.id.et_search_content_top)
    EditText et_search_content_top;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_address)
    ImageView iv_address;
    @BindView(R.id.tv_myorder)
    TextView tv_myorder;
    @BindView(R.id.et_search_content)
    EditText et_search_content;
    @BindView(R.id.ll_go_top)
    LinearLayout ll_go_top;
    @BindView(R.id.rel_search)
    RelativeLayout rel_search;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.vp_order)
    ViewPager vpOrder;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.rcy_latest_product_list)
    RecyclerView rcy_latest_product_list;
    @BindView(R.id.iv_shop_mall_bg)
    ImageView iv_shop_mall_bg;
    @BindView(R.id.status_view)
    StatusBarHeightView status_view;
    /**
     * True from startRightAnim until the next stopAnim. The offset listener uses it to start or
     * stop the animation only on a change, not on every scroll callback.
     */
    private boolean animIsStart;
    /**
     * Created lazily by the first startRightAnim, bound to iv_shop_mall_bg with the frames in
     * animResourceList, and reused after that.
     */
    private AnimationDrawable animationDrawable;
    private HomeCategoryListNewAdapter mHomeCategoryListNewAdapter;
    private HotGoodsListNewAdapter mHotGoodsListNewAdapter;
    /**
     * Pages for vpOrder, one per entry of the padded category list. The same list object is
     * cleared and refilled on each category load, and it is the one handed to MatchingPagerAdapter
     * when that adapter is first created.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MatchingPagerAdapter mMatchingPagerAdapter;
    /**
     * Starts as IDLE and is compared with the state the current offset falls in before tabLayout
     * is recolored.
     */
    private AppBarStateChangeListener.State mCurrentState = AppBarStateChangeListener.State.IDLE;
    /**
     * When true, a successful customer service info response opens the dialog straight away.
     * showCustomerService sets it back to false.
     */
    private boolean isShowImmediateService = false;
    /**
     * The unpadded category list from the latest response, used only for tab titles. It stays null
     * until the first category load, which keeps the tabs hidden.
     */
    private List<ShopClassifyResponseBean.ShopClassify> indexClassifyList;

    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_shop_mall_new;
    }

    /**
     * Backing list handed to the hot-goods adapter. After a load it holds a type-1 marker bean
     * followed by the returned goods.
     */
    private List<GetHotSalerGoodsResponseBean.HotSalerGoodsDataBean.GoodsListBean> productList = new ArrayList<>();

    /**
     * Carousel items and their background image URLs, kept index-aligned so that imageList.get(i)
     * is the picture of bannerList.get(i).
     */
    private List<HomeCarousePicItem> bannerList = new ArrayList<>();
    private ArrayList<String> imageList = new ArrayList<>();

    /**
     * Paging sent as strings by the recommend and machine requests. Tapping a tab resets pageId to
     * 1.
     */
    private int pageSize = 20;
    private int pageId = 1;

    @Override
    protected void reLoad() {
    }

    /**
     * Category grid data, padded with blank items to a multiple of four. The grid adapter is built
     * on this same list, so each load refills it in place rather than replacing it.
     */
    private List<ShopClassifyResponseBean.ShopClassify> shopIndexClassifyItems = new ArrayList<>();

    /**
     * City and province cached under the location* preference keys. An empty city id or city name
     * makes init ask for a location fix.
     */
    private String locationProviceId = null;
    private String locationCityId = null;
    private String locationCityName = null;
    private String locationProviceName = null;
    /**
     * Read once in init; any non-empty value shows the rel_svip entry and an empty one hides it.
     */
    private String vipStatus = null;
    /**
     * Resource ids of the background animation frames, filled by initAnimResource before the
     * drawable is first created.
     */
    private List<Integer> animResourceList = new ArrayList<>();

    @Override
    protected void initPresenter() {
        // Puts the fragment into its loading state before init sends its requests; each request
        // callback later calls showSuccess.
        showLoading();
    }

    /**
     * A new dialog is made on every showSelectAddressDialog; it is kept in a field so the confirm
     * callback can dismiss it.
     */
    SelectAddressDialog mSelectAddressDialog;
    /**
     * Built from indexClassifyList in initTabBar. It stays null until categories arrive, and a
     * null array hides the tab layout.
     */
    String[] tabBartitles = null;

    /**
     * Last response from requestCustomerServiceInfo, passed to the dialog in showCustomerService;
     * null until that request succeeds.
     */
    private CustomerServiceInfoResponse customerServiceInfoResponse;

    private void showJD() {
    }

    @Override
    protected void init() {
        // Loads the frame list first, so a later startRightAnim that creates the drawable has
        // frames to bind.
        initAnimResource();
        // Not focusable, so a tap goes to onViewClicked and opens the search screen instead of
        // raising the keyboard in this field.
        et_search_content.setFocusable(false);
        vipStatus = SharePrefUtils.getString("com.torlerio.factory.prefrence.keyKEY_VIP_MEMBER_STATUS");
        if (!TextUtils.isEmpty(vipStatus)) {
            rel_svip.setVisibility(View.VISIBLE);
        } else {
            rel_svip.setVisibility(View.GONE);
        }
        locationProviceId = SharePrefUtils.getString("locationProviceId");
        locationCityId = SharePrefUtils.getString("locationCityId");
        locationCityName = SharePrefUtils.getString("locationCityName");
        locationProviceName = SharePrefUtils.getString("locationProviceName");
        // Locates the user when no city id is cached, or when an id is cached but its name is
        // empty; otherwise it shows the cached name without locating.
        if (android.text.TextUtils.isEmpty(locationCityId)) {
            showUserLocationOnMap();
        } else {
            if (!android.text.TextUtils.isEmpty(locationCityName)) {
                tv_address.setText(locationCityName);
            } else {
                showUserLocationOnMap();
            }
        }
        // Pull-to-refresh reloads only the banners and categories; refreshData also reloads hot
        // goods and the cart count.
        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestShopMallCarousel();
                requestGoodsCategory();
            }
        });
        // Four-column grid with vertical scrolling turned off, so the category block moves with
        // the app bar instead of scrolling inside itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mHomeCategoryListNewAdapter = new HomeCategoryListNewAdapter(getActivity(), shopIndexClassifyItems);
        mHomeCategoryListNewAdapter.setOnItemClickListener(this);
        mHomeCategoryListNewAdapter.setOnItemChildClickListener(this);
        rcy_category_list.setLayoutManager(gridLayoutManager);
        rcy_category_list.setNestedScrollingEnabled(false);
        rcy_category_list.setAdapter(mHomeCategoryListNewAdapter);
        // Both run before any data arrives. indexClassifyList is still null here, so initTabBar
        // hides the tabs until requestGoodsCategory calls it again.
        initLatestProductList();
        initTabBar();
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                Log.i("TAG", "onOffsetChanged: " + offset);
                // AppBarLayout reports offset 0 when fully expanded, down to minus the total
                // scroll range when collapsed, so offset >= 0 means fully expanded. Only then is
                // pull-to-refresh allowed and the large search bar with white address text shown.
                // Any scroll away from the top swaps in the compact top bar, the go-top button and
                // black address text.
                if (offset >= 0) {
                    srlRefreshLayout.setEnabled(true);
                    ll_go_top.setVisibility(View.GONE);
                    rel_search.setVisibility(View.VISIBLE);
                    rel_search_top.setVisibility(View.GONE);
                    tv_myorder.setVisibility(View.VISIBLE);
                    iv_address.setBackgroundResource(R.mipmap.icon_down);
                    tv_address.setTextColor(getActivity().getResources().getColor(R.color.withe));

                } else {
                    srlRefreshLayout.setEnabled(false);
                    ll_go_top.setVisibility(View.VISIBLE);
                    rel_search.setVisibility(View.GONE);
                    rel_search_top.setVisibility(View.VISIBLE);
                    tv_myorder.setVisibility(View.GONE);
                    iv_address.setBackgroundResource(R.mipmap.icon_down_black);
                    tv_address.setTextColor(getActivity().getResources().getColor(R.color.black));
                }
                // Classifies the offset as expanded (0), collapsed (its absolute value reaching
                // the total scroll range) or in between, and recolors tabLayout when mCurrentState
                // differs from that case. With a range of 600, offsets 0, -600 and -300 fall into
                // those three cases.
                if (offset == 0) {
                    if (mCurrentState != AppBarStateChangeListener.State.EXPANDED) {
                        tabLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.colorf5f5f5));
                    }
                } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                    if (mCurrentState != AppBarStateChangeListener.State.COLLAPSED) {
                        tabLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.colorf5f5f5));
                    }
                } else {
                    if (mCurrentState != AppBarStateChangeListener.State.IDLE) {
                        tabLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.colorf5f5f5));
                    }
                }

                // The background animation runs only near the top. At offset -500 it is stopped;
                // back at -200 it starts again. The animIsStart checks prevent a restart on every
                // callback.
                if (Math.abs(offset) >= 450) {
                    if (animIsStart) {
                        stopAnim();
                    }
                } else {
                    if (!animIsStart) {
                        startRightAnim();
                    }
                }
            }
        });

        // Initial loads. Each request builds its own presenter and updates its views in the
        // callback.
        requestShopMallCarousel();
        requestGoodsCategory();
        requestHotSalerGoods();
    }

    /**
     * Sets the flag first, then creates the drawable on iv_shop_mall_bg if it does not exist yet,
     * and starts it. Called from onResume and from the offset listener.
     */
    private void startRightAnim() {
        animIsStart = true;
        if (null == animationDrawable) {
            animationDrawable = new AnimationDrawable();
            animationDrawable.setAnimation(iv_shop_mall_bg, animResourceList);
        }
        animationDrawable.start(true, 30, null);
    }

    /**
     * Created by the first showUserLocationOnMap and reused. It is stopped after a successful fix
     * and again in onStop.
     */
    private BMapLocationHelper helper;

    @Override
    public void onStop() {
        // Stops location updates and the animation while the fragment is hidden. onResume restarts
        // the animation but does not restart location.
        super.onStop();
        if (null != helper) {
            helper.locStop();
        }
        stopAnim();
    }

    private void stopAnim() {
        // Clears the flag even when no drawable was ever created, so the next startRightAnim is
        // not skipped.
        animIsStart = false;
        if (null != animationDrawable) {
            animationDrawable.stop();
        }
    }

    public void showUserLocationOnMap() {
        // Builds the location helper only once, with this fragment as its callback, then starts a
        // fix. The result arrives in onReceiveLocation.
        if (helper == null) {
            LocationClientOption option =
                    LocationClientOptionBuilder.builder().
                            setCoorType().
                            bulid();
            helper = BMapLocationHelper.create(getActivity(),option,this);
        }
        helper.locStart();
    }
    @Override
    public void onReceiveLocation(int i, BDLocation bdLocation, String s) {
        // A code of -1 counts as failure and only logs the message s. Any other code sends the
        // city name to the area lookup and stops the helper, so one fix is enough.
        if (i == -1) {
            Log.e("baidu", "cpt_onReceiveLocation: "+s);
        } else {
            Log.e("onReceiveLocation", "onReceiveLocation-----" + bdLocation.getAddress().city);
            Log.e("onReceiveLocation", "onReceiveLocation-----" + bdLocation.getAddress().province);
            Log.e("onReceiveLocation", "onReceiveLocation-----" + bdLocation.getAddress().country);
            getAreaByNamePresenterForCity(bdLocation.getAddress().city);
            if (null != helper) {
                helper.locStop();
            }
        }
    }

    private void initLatestProductList() {
        // Single-column list that does not scroll by itself, so the hot goods move with the
        // enclosing scroll.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mHotGoodsListNewAdapter = new HotGoodsListNewAdapter(getActivity(), productList);
        // This fragment handles item and child clicks for both adapters; onItemChildClick tells
        // the sources apart by the id of the clicked view.
        mHotGoodsListNewAdapter.setOnItemClickListener(this);
        mHotGoodsListNewAdapter.setOnItemChildClickListener(this);
        rcy_latest_product_list.setLayoutManager(mLayoutManager);
        rcy_latest_product_list.setHasFixedSize(true);
        rcy_latest_product_list.setNestedScrollingEnabled(true);
        rcy_latest_product_list.setAdapter(mHotGoodsListNewAdapter);
    }

    private void initTabBar() {
        // Rebuilds the tabs from indexClassifyList. It first adds plain tabs tagged with their
        // index, then replaces each with a custom view from getTabView. The first tab is selected
        // before this fragment is added as listener, so getTabView styles position 0 as selected
        // itself. A null title array hides the whole tab layout.
        if (indexClassifyList != null) {
            tabBartitles = new String[indexClassifyList.size()];
            for (int i = 0; i < indexClassifyList.size(); i++) {
                tabBartitles[i] = indexClassifyList.get(i).getCategoryName();
            }
        }
        // Clears the old tabs so that repeated category loads do not add duplicates.
        tabLayout.removeAllTabs();
        if (tabBartitles != null) {
            tabLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < tabBartitles.length; i++) {
                tabLayout.addTab(tabLayout.newTab().setText(tabBartitles[i]).setTag(i));

            }

            for (int i = 0; i < tabBartitles.length; i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(getTabView(i, tabBartitles[i]));
                    tab.setTag(i);
                }
            }

            TabLayout.Tab firstTab = tabLayout.getTabAt(0);
            if (firstTab != null) {
                firstTab.select();
            }
            tabLayout.addOnTabSelectedListener(this);
        } else {
            tabLayout.setVisibility(View.GONE);
        }

    }


    private void initAnimResource() {
        animResourceList = new ArrayList<>();
        // Copies each resource id from the typed array into a new list, using -1 for an entry that
        // is not a resource. The array is recycled afterwards, as TypedArray requires.
        TypedArray ar = getResources().obtainTypedArray(R.array.c);
        for (int i = 0; i < ar.length(); i++) {
            animResourceList.add(ar.getResourceId(i, -1));
        }
        ar.recycle();
    }

    @Override
    public void onResume() {
        // Each time the fragment becomes visible, it refreshes the cart count and restarts the
        // animation.
        super.onResume();
        requestShopCarNum();
        startRightAnim();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAnim();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Whole-item clicks do nothing; navigation goes through the child clicks handled in
     * onItemChildClick.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    private View getTabView(final int position, String title) {
        // Inflates tab_item and tags it with its position. The click handler reads that tag back,
        // resets pageId to 1, moves the pager and selects the tab. Position 0 gets the highlight
        // color and a visible underline; the other positions get the plain color.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item, null);
        view.setTag(position);
        TextView title_tv = (TextView) view.findViewById(R.id.title);
        View view_bottom_line = view.findViewById(R.id.view_bottom_line);

        if (position == 0) {
            view_bottom_line.setVisibility(View.VISIBLE);
            title_tv.setTextColor(getActivity().getResources().getColor(R.color.color357af1));
        } else {
            title_tv.setTextColor(getActivity().getResources().getColor(R.color.color333333));
        }
        title_tv.setText(title);
        view.setOnClickListener(v -> {
            int tag = (int) v.getTag();
            pageId = 1;
            vpOrder.setCurrentItem(tag);
            tabLayout.getTabAt(tag).select();
        });
        return view;
    }

    private void updateText(TabLayout.Tab tab, boolean isSelected) {
        // Tabs without a custom view are skipped. A selected tab gets the highlight color and a
        // visible underline. An unselected tab's underline is set to INVISIBLE, which keeps its
        // space, so the text does not shift.
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        TextView title_ = (TextView) tab.getCustomView().findViewById(R.id.title);
        View view_bottom_line = tab.getCustomView().findViewById(R.id.view_bottom_line);
        if (isSelected) {
            title_.setTextColor(getActivity().getResources().getColor(R.color.color357af1));
        } else {
            title_.setTextColor(getActivity().getResources().getColor(R.color.color333333));
        }
        title_.setText(tab.getText());
        view_bottom_line.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * Selecting and deselecting restyle the tab's custom view through updateText; reselecting a
     * tab does nothing.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        updateText(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateText(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * Set by smoothMoveToPosition when the target lies below the visible items; it records which
     * position should end up at the top.
     */
    private boolean mShouldScroll;
    private int mToPosition;

    // Smoothly scroll the list to the given position
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // Positions of the first and last visible children
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // The layout positions of the first and last attached children give the visible range, for
        // example first 5 and last 10.
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // With that range, target 8 gives movePosition 3, and scrolling by that child's top brings
        // item 8 to the top. A target above 5 or below 10 uses smoothScrollToPosition, which only
        // scrolls the item into view.
        if (position < firstItem) {
            // Target is above the visible range
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // Target is visible: scroll it to the top
            int movePosition = position - firstItem;
            // Keeps getChildAt within the attached children.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // Target is below the visible range
            mRecyclerView.smoothScrollToPosition(position);
            // Remember the target so it can be moved to the top afterwards
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * One handler for the header clicks. The four search views open the search screen with an
     * empty bundle, and the order link passes page type 1. Actions that do not navigate (machine
     * lookup, address dialog, go-top) leave intent null, so nothing is started at the end.
     */
    @OnClick({R.id.et_search_content, R.id.rel_to_search_top, R.id.rel_to_search, R.id.rel_choose, R.id.ll_go_top, R.id.ll_address,
            R.id.tv_myorder, R.id.rel_svip, R.id.et_search_content_top})

    public void onViewClicked(View view) {
        Intent intent = null;
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.rel_to_search_top://搜索
                bundle = new Bundle();
                intent = new Intent(getActivity(), ShopMallSearchActivity.class);
                break;
            case R.id.rel_to_search://搜索
                bundle = new Bundle();
                intent = new Intent(getActivity(), ShopMallSearchActivity.class);
                break;
            case R.id.et_search_content://搜索输入框
                bundle = new Bundle();
                intent = new Intent(getActivity(), ShopMallSearchActivity.class);
                break;
            case R.id.et_search_content_top://搜索输入框
                bundle = new Bundle();
                intent = new Intent(getActivity(), ShopMallSearchActivity.class);
                break;
            case R.id.rel_choose://筛机
                getMyProductList();
                break;
            case R.id.ll_address://地址
                showSelectAddressDialog();
                break;
            case R.id.ll_go_top:
                // Expands the app bar with animation and then reloads every block, including the
                // cart count.
                appbar.setExpanded(true, true);
                refreshData();
                break;
            case R.id.tv_myorder:
                bundle = new Bundle();
                bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, 1);
                intent = new Intent(getActivity(), ShopMallOrderListActivity.class);
                break;
            case R.id.rel_svip:
                intent = new Intent(getActivity(), ShopMallSvipActivity.class);
                break;
            default:
                break;
        }
        if (null != intent) {
            if (null != bundle) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    private void showCustomerService() {
        // Clears the flag first, so a later info response does not open a second dialog. The
        // dialog shows whatever response is cached, which is null if no info request has succeeded
        // yet.
        isShowImmediateService = false;
        CustomerServiceInfoDialog dialog = new CustomerServiceInfoDialog(getActivity(), CustomerServiceInfoDialog.TYPE_DIALOG_CONFRIIM, "客服电话", "在购买、支付等过程中遇到的任何问题 " +
                "请联系客服为您解决");
        dialog.setOnDialogItemClickListener(new CustomerServiceInfoDialog.DialogItemClickListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        dialog.setCustomerServiceInfoResponse(this.customerServiceInfoResponse);

        dialog.show();
    }

    /**
     * Both adapters report child clicks here, and the view id picks the source. A category cell
     * opens its classification screen with its id and name. A hot-goods cell opens product detail
     * with its id turned into a string. Any other id leaves intent null and does nothing.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = null;
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.ll_category_one:
                ShopClassifyResponseBean.ShopClassify shopClassify = mHomeCategoryListNewAdapter.getItem(position);
                intent = new Intent(getActivity(), ShopClassifyFirstActivity.class);
                bundle = new Bundle();
                bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, shopClassify.getId());
                bundle.putString(IntentKeyConstant.KEY_OBJECT_TWO, shopClassify.getCategoryName());
                break;
            case R.id.ll_hot_goods_content_container:

                GetHotSalerGoodsResponseBean.HotSalerGoodsDataBean.GoodsListBean goodsListBean = mHotGoodsListNewAdapter.getItem(position);
                bundle = new Bundle();
                bundle.putString(IntentKeyConstant.KEY_COMMON_ID, "" + goodsListBean.getId());
                intent = new Intent(getActivity(), ProductDetailNewActivity.class);
                break;
        }
        if (null != intent) {
            if (null != bundle) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    /**
     * 轮播图
     */
    private void requestShopMallCarousel() {
        // Creates a new presenter on every call; both success and failure stop the refresh
        // spinner.
        ShopMallCarouselPresenter shopMallCarouselPresenter = new ShopMallCarouselPresenter(getActivity());
        shopMallCarouselPresenter.setViewModel(new ShopMallCarouselPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess(CarouselResponseBean responseBean) {
                srlRefreshLayout.setRefreshing(false);
                Log.e("responseBean", "onSuccess:" + new Gson().toJson(responseBean));
                srlRefreshLayout.setRefreshing(false);
                showSuccess();
                // Both lists are cleared and rebuilt together, so index i in imageList stays the
                // picture of index i in bannerList, which onImageClick and displayImage rely on.
                bannerList.clear();
                imageList.clear();
                bannerList.addAll(responseBean.getData());
                for (int i = 0; i < bannerList.size(); i++) {
                    imageList.add(bannerList.get(i).getBgPic());
                }
                // Passes the URLs and the listener to the cycle view, then starts cycling.
                mAdView.setImageResources(imageList, mAdCycleViewListener);
                mAdView.pushImageCycle();
            }

            @Override
            public void onFailed(boolean isNetworkError, String failMessage) {
                srlRefreshLayout.setRefreshing(false);
                showSuccess();
            }
        });
        shopMallCarouselPresenter.start();
    }

    /**
     * Shared by the cycle view for clicks and for image loading. It reads bannerList and
     * imageList, so both must be rebuilt before setImageResources is called.
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(int position, View view) {
            Intent intent = null;
            Bundle bundle = null;
            Log.e("onImageClick", "------" + position);
            if (bannerList != null) {
                // A position past the end of bannerList is ignored.
                if (bannerList.size() > position) {
                    HomeCarousePicItem item = bannerList.get(position);
                    // jumpType must be numeric text, since Integer.parseInt throws otherwise. 1
                    // opens a web page when jumpUrl is not empty; 3 opens filtered search with
                    // jumpUrl as the filter; 4 opens product detail with jumpUrl as the goods id.
                    // 2 and any other value open nothing.
                    int jumpType = Integer.parseInt(item.getJumpType());
                    switch (jumpType) {
                        case 1:
                            if (TextUtils.isEmpty(item.getJumpUrl())) {
                                return;
                            }
                            if (android.text.TextUtils.equals(item.getJumpType(), "1")) {
                                intent = new Intent(getActivity(), CommonWebActivity.class);
                                bundle = new Bundle();
                                bundle.putString("url", item.getJumpUrl());
                                // An h5Type of "0" adds the share flag and the two object extras
                                // to the web screen's bundle.
                                if (item.getH5Type().equals("0")) {
                                    bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, "");
                                    bundle.putBoolean(IntentKeyConstant.KEY_SHOW_SHARE, true);
                                    bundle.putBoolean(IntentKeyConstant.KEY_OBJECT_TWO, true);
                                }
                            }
                            break;
                        case 2:
                            break;
                        case 3:
                            intent = new Intent(getActivity(), SearchProductByFilterActivity.class);
                            bundle = new Bundle();
                            bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, item.getJumpUrl());
                            break;
                        case 4:
                            bundle = new Bundle();
                            bundle.putString(IntentKeyConstant.KEY_COMMON_ID, "" + item.getJumpUrl());
                            intent = new Intent(getActivity(), ProductDetailNewActivity.class);
                            break;
                    }
                }
            }

            if (null != intent) {
                if (null != bundle) {
                    intent.putExtras(bundle);
                }
                startActivity(intent);
            }
        }

        @Override
        public void displayImage(int position, ImageView imageView) {
            // Loads the URL at this position, with default_shop_mall used both as the loading
            // image and as the error image.
            String imgUrl = imageList.get(position);
            DisplayImageUtils.displayImage(getContext(), imageView, imageList.get(position), R.mipmap.default_shop_mall, R.mipmap.default_shop_mall, true, true);
        }
    };

    /**
     * 商品
     */
    private void requestGoodsCategory() {
        // Requests level "1" categories; a new presenter is made on every call.
        ShopClassifyFirstPresenter shopClassifyFirstPresenter = new ShopClassifyFirstPresenter(getActivity());
        ShopClassifyRequestBean requestBean = new ShopClassifyRequestBean();
        requestBean.setLevel("1");
        shopClassifyFirstPresenter.setRequestBean(requestBean);
        shopClassifyFirstPresenter.setViewModel(new ShopClassifyFirstPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess(ShopClassifyResponseBean responseBean) {
                Log.e("requestGoodsCategory", "onSuccess:" + new Gson().toJson(responseBean));
                srlRefreshLayout.setRefreshing(false);
                showSuccess();
                // Refills the grid list in place, then pads it with empty items up to a multiple
                // of four so the last row is full. For 10 categories, 10 % 4 = 2, so rest becomes
                // 2 and two blanks make 12 items. For 8 categories, rest is 0 and nothing is
                // added.
                shopIndexClassifyItems.clear();
                shopIndexClassifyItems.addAll(responseBean.getData());
                int rest = shopIndexClassifyItems.size() % 4;
                if (rest != 0) {
                    rest = 4 - rest;
                }
                for (int i = 0; i < rest; i++) {
                    ShopClassifyResponseBean.ShopClassify shopClassify = new ShopClassifyResponseBean.ShopClassify();
                    shopIndexClassifyItems.add(shopClassify);
                }
                mHomeCategoryListNewAdapter.notifyDataSetChanged();
                // Tab titles come from the raw response list, so the blank padding items get no
                // tab.
                indexClassifyList = responseBean.getData();
                initTabBar();
                if (shopIndexClassifyItems != null) {
                    if (shopIndexClassifyItems.size() > 0) {
                        if (fragments != null) {
                            if (fragments.size() > 0) {
                                fragments.clear();
                            }
                        }
                        // One goods page per entry of the padded list, built from its index, id
                        // and name. The list is cleared first, so reloads do not append extra
                        // pages.
                        for (int i = 0; i < shopIndexClassifyItems.size(); i++) {
                            ShopMallNewGoodsFragment shopMallNewGoodsFragment = ShopMallNewGoodsFragment.newInstance(i, shopIndexClassifyItems.get(i).getId(), shopIndexClassifyItems.get(i).getCategoryName());
                            fragments.add(shopMallNewGoodsFragment);
                        }
                        // The first load creates the pager adapter on the activity's fragment
                        // manager and keeps every page alive by setting the offscreen limit to the
                        // page count. Later loads notify the existing adapter, jump back to page 0
                        // and post a sticky ReflushEvent("1"), which subscribers registered later
                        // still receive.
                        if (mMatchingPagerAdapter != null) {
                            mMatchingPagerAdapter.notifyDataSetChanged();
                            vpOrder.setCurrentItem(0);
                            EventBus.getDefault().postSticky(new ReflushEvent("1"));
                        } else {
                            mMatchingPagerAdapter = new MatchingPagerAdapter(getActivity().getSupportFragmentManager(), fragments, getContext());
                            vpOrder.setAdapter(mMatchingPagerAdapter);
                            vpOrder.setOffscreenPageLimit(fragments.size());
                        }
                        // setOnPageChangeListener replaces any previous listener, so reloads do
                        // not stack them. Swiping to a page selects the matching tab, the mirror
                        // of the tab click that moves the pager.
                        vpOrder.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int arg0, float arg1, int arg2) {
                            }

                            @Override
                            public void onPageSelected(int arg0) {
                                TabLayout.Tab tab = tabLayout.getTabAt(arg0);
                                if (tab != null) {
                                    tab.select();
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int arg0) {

                            }
                        });

                    }
                }
            }

            @Override
            public void onFailed(boolean isNetworkError, String failMessage) {
                showSuccess();
                srlRefreshLayout.setRefreshing(false);
                Log.e("requestGoodsCategory", "onFailed:" + failMessage);
            }
        });
        shopClassifyFirstPresenter.start();
    }

    private void requestHotSalerGoods() {
        // Asks for page 1 with 4 items of type "1"; a new presenter is made on every call.
        ShopMallHotSalerGoodsPresenter shopMallHotSalerGoodsNewPresenter = new ShopMallHotSalerGoodsPresenter(getActivity());
        GetHotSalerGoodsRequestBean requestBean = new GetHotSalerGoodsRequestBean();
        requestBean.setPageNo("1");
        requestBean.setPageSize("4");
        requestBean.setType("1");
        shopMallHotSalerGoodsNewPresenter.setRequestBean(requestBean);
        shopMallHotSalerGoodsNewPresenter.setViewModel(new ShopMallHotSalerGoodsPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess(GetHotSalerGoodsResponseBean responseBean) {
                Log.e("requestGoodsCategory", "onSuccess:" + new Gson().toJson(responseBean));
                showSuccess();
                // The adapter's data is cleared, then a blank bean with type 1 is added to
                // productList ahead of the returned goods, so it comes first. A null response or
                // null data adds nothing after the clear.
                mHotGoodsListNewAdapter.getData().clear();
                if (responseBean != null) {
                    if (responseBean.getData() != null) {
                        GetHotSalerGoodsResponseBean.HotSalerGoodsDataBean.GoodsListBean bean = new GetHotSalerGoodsResponseBean.HotSalerGoodsDataBean.GoodsListBean();
                        bean.setType(1);
                        productList.add(bean);
                        if (responseBean.getData().getGoodsList() != null) {
                            productList.addAll(responseBean.getData().getGoodsList());
                        }

                    }

                }
                mHotGoodsListNewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(boolean isNetworkError, String failMessage) {
                showSuccess();
                Log.e("requestGoodsCategory", "onFailed:" + failMessage);
            }
        });
        shopMallHotSalerGoodsNewPresenter.start();
    }

    private void getAreaByNamePresenterForCity(String cityName) {
        // Sends the city name from the location fix through GetAreaByNamePresenter. On success it
        // stores the returned province and city ids and names under the location* keys that init
        // reads back, then shows the city name.
        GetAreaByNamePresenter getAreaByNamePresenter = new GetAreaByNamePresenter(getActivity());
        GetAreaByNameRequestBean getAreaByNameRequestBean = new GetAreaByNameRequestBean();
        getAreaByNameRequestBean.setAreaname(cityName);
        getAreaByNamePresenter.setRequestBean(getAreaByNameRequestBean);
        getAreaByNamePresenter.setViewModel(new GetAreaByNamePresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess(GetAreaByNameResponseBean responseBean) {

                locationProviceId = responseBean.getData().getAreaparentid();
                locationCityId = responseBean.getData().getAreaid();
                locationCityName = responseBean.getData().getAreaname();
                locationProviceName = responseBean.getData().getAreaparentname();
                SharePrefUtils.putString("locationProviceId", locationProviceId);
                SharePrefUtils.putString("locationCityId", locationCityId);
                SharePrefUtils.putString("locationCityName", locationCityName);
                SharePrefUtils.putString("locationProviceName", locationProviceName);
                if (!android.text.TextUtils.isEmpty(locationCityName)) {
                    tv_address.setText(locationCityName);
                } else {
                    tv_address.setText(locationCityName);
                }
                showSuccess();
            }

            @Override
            public void onFailed(boolean isNetworkError, String failMessage) {
                Log.e("responseBean", "onFailed:" + failMessage);
                showSuccess();
            }
        });
        getAreaByNamePresenter.start();
    }

    public void refreshData() {
        // A full reload that other code can call. The spinner and the three content requests run
        // only once the view is bound (srlRefreshLayout not null); the cart count is requested
        // either way.
        if (null != srlRefreshLayout) {
            srlRefreshLayout.setRefreshing(true);
            requestShopMallCarousel();
            requestGoodsCategory();
            requestHotSalerGoods();
        }
        requestShopCarNum();
    }

    private void showSelectAddressDialog() {
        // A new dialog is shown each time. On confirm, the values under proviceId, cityId,
        // cityName and proviceName are copied to the location* keys that init reads, so the next
        // init shows the chosen city. An empty city name leaves the label unchanged.
        mSelectAddressDialog = new SelectAddressDialog(getActivity());
        mSelectAddressDialog.setOnDialogItemClickListener(new SelectAddressDialog.DialogItemClickListener() {
            @Override
            public void onConfrim() {
                locationProviceId = SharePrefUtils.getString("proviceId");
                locationCityId = SharePrefUtils.getString("cityId");
                locationCityName = SharePrefUtils.getString("cityName");
                locationProviceName = SharePrefUtils.getString("proviceName");
                SharePrefUtils.putString("locationProviceId", locationProviceId);
                SharePrefUtils.putString("locationCityId", locationCityId);
                SharePrefUtils.putString("locationCityName", locationCityName);
                SharePrefUtils.putString("locationProviceName", locationProviceName);
                if (!android.text.TextUtils.isEmpty(locationCityName)) {
                    tv_address.setText(locationCityName);
                }
                mSelectAddressDialog.dismiss();
            }

            @Override
            public void onItemClick() {

            }
        });
        mSelectAddressDialog.show();
    }


    /**
     * Diagnostic messages from the location service are ignored.
     */
    @Override
    public void onLocDiagnosisMessage(int locType, int diagnosisType, String diagnosisMessage) {

    }

    private void requestShopCarNum() {
        // Sends the factory id as the saler id. The count is posted as a sticky ShopCartNumEvent,
        // so subscribers registered later still get the latest value; a failure changes nothing.
        ShopCarNumPresenter shopCarNumPresenter = new ShopCarNumPresenter(getActivity());
        CarGoodsSpecNumRequestBean carGoodsSpecNumRequestBean = new CarGoodsSpecNumRequestBean();
        carGoodsSpecNumRequestBean.setSalerId(getFactoryId());
        shopCarNumPresenter.setRequestBean(carGoodsSpecNumRequestBean);
        shopCarNumPresenter.setViewModel(new ShopCarNumPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess(Integer count) {
                EventBus.getDefault().postSticky(new ShopCartNumEvent(count));
            }

            @Override
            public void onFailed(boolean isNetworkError, String failMessage) {
            }
        });
        shopCarNumPresenter.start();
    }


    private void requestRecommendList() {
        // Sends the current pageId and pageSize as strings, for example page 1 of 20. Its
        // callbacks leave the views unchanged.
        ShopMallRecommendListPresenter recommendListPresenter = new ShopMallRecommendListPresenter(getActivity());
        ShopMallRecommendProuctRequestBean shopMallRecommendProuctRequestBean = new ShopMallRecommendProuctRequestBean();
        shopMallRecommendProuctRequestBean.setPgNo("" + pageId);
        shopMallRecommendProuctRequestBean.setPgSize("" + pageSize);
        recommendListPresenter.setRequestBean(shopMallRecommendProuctRequestBean);
        recommendListPresenter.setViewModel(new ShopMallRecommendListPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess(ShopMallRecommendProuctResponseBean responseBean) {
            }

            @Override
            public void onFailed(boolean isNetworkError, String failMessage) {
            }
        });
        recommendListPresenter.start();
    }

    private void requestCustomerServiceInfo() {

        // Caches the response for showCustomerService. When stored factory info holds a factory
        // bean, it copies the phone into Constants.SERVICE_MOBILE and the manager name and phone
        // into that bean, then opens the dialog if isShowImmediateService is set. Without that
        // factory info, only the cached response changes.
        CustomerServiceInfoPresenter customerServiceInfoPresenter = new CustomerServiceInfoPresenter(getActivity());
        CustomerServiceInfoRequest customerServiceInfoRequest = new CustomerServiceInfoRequest();
        customerServiceInfoRequest.setFactoryId(getFactoryId());
        customerServiceInfoPresenter.setRequestBean(customerServiceInfoRequest);
        customerServiceInfoPresenter.setViewModel(new CustomerServiceInfoPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess(CustomerServiceInfoResponse customerServiceInfoResponse) {

                ShopMallNewFragment.this.customerServiceInfoResponse = customerServiceInfoResponse;
                if (null != customerServiceInfoResponse) {
                    if (null != SharePrefUtils.getFactoryInfo()) {
                        FactoryInfoBean.FactoryBean factory = SharePrefUtils.getFactoryInfo().getFactory();
                        if (null != factory) {
                            Constants.SERVICE_MOBILE = customerServiceInfoResponse.getPhone();
                            factory.setCustomerServiceName(customerServiceInfoResponse.getManagerName());
                            factory.setCustomerServicePhone(customerServiceInfoResponse.getPhone());
                            if (isShowImmediateService) {
                                showCustomerService();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(boolean isNetworkError, String failMessage) {
            }
        });
        customerServiceInfoPresenter.start();
    }

    private void getMyProductList() {
        // Fetches the factory's machines with the current paging and routes by total count. 0
        // opens the add-info screen. 1 opens the matching result with "2" and the single machine
        // as JSON, or the add-info screen if the list does not hold exactly one entry. More than 1
        // opens the add-product screen; a negative count opens nothing.
        ShopMallMyProductPresenter shopMallMyProductPresenter = new ShopMallMyProductPresenter(getActivity());
        GetMyMachineRequestBean requestBean = new GetMyMachineRequestBean();
        requestBean.setPageNo("" + pageId);
        requestBean.setPageSize("" + pageSize);
        requestBean.setFactoryId(getFactoryId());
        shopMallMyProductPresenter.setRequestBean(requestBean);
        Log.e("getSpecialGoodsList", "requestBean:" + new Gson().toJson(requestBean));
        shopMallMyProductPresenter.setViewModel(new ShopMallMyProductPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess(GetMyMachineResponseBean responseBean) {
                Log.e("getSpecialGoodsList", "onSuccess:" + new Gson().toJson(responseBean));
                showSuccess();
                if (null != responseBean) {
                    if (responseBean.getData().getTotalCount() == 0) {
                        Intent intent = new Intent(getActivity(), ShopMallAddProductInfoActivity.class);
                        startActivity(intent);
                    } else if (responseBean.getData().getTotalCount() == 1) {
                        if (responseBean.getData().getMachineEntityList() != null && responseBean.getData().getMachineEntityList().size() == 1) {
                            Intent intent = new Intent(getActivity(), ShopMallMatchingResultActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, "2");
                            bundle.putString(IntentKeyConstant.KEY_OBJECT_TWO, new Gson().toJson(responseBean.getData().getMachineEntityList().get(0)));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ShopMallAddProductInfoActivity.class);
                            startActivity(intent);
                        }
                    } else if (responseBean.getData().getTotalCount() > 1) {
                        Intent intent = new Intent(getActivity(), ShopMallAddProductActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailed(boolean isNetworkError, String failMessage) {
                showSuccess();
                Log.e("requestGoodsList", "onFailed:" + failMessage);
            }
        });
        shopMallMyProductPresenter.start();
    }

    /**
     * Reads the stored factory info and returns an empty string when it holds no factory bean, so
     * request beans get "" instead of null.
     */
    @Override
    public String getFactoryId() {
        FactoryInfoBean.FactoryBean factory = SharePrefUtils.getFactoryInfo().getFactory();
        if (null == factory) {
            return "";
        }
        return factory.getFactoryId();
    }

}
