/*
 * Drives a shop mall home screen for the current factory. It requests the page's main data, then
 * fills a banner carousel, a five-column category grid, a short latest-products strip, and a
 * two-column staggered product list grouped by classify, with one tab per classify. In the product
 * list, each classify becomes a header entry, then its goods, then a footer entry, and tab clicks
 * and list scrolling stay in step by counting those entries. Presenters are created per request
 * and report back through ViewModel callbacks, either on this fragment or on anonymous objects.
 * The cart badge is refreshed on every resume, and customer service info is fetched on demand and
 * shown in a dialog.
 */
package com.torlerio.factory.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.HomeCategoryListAdapter;
import com.torlerio.factory.adapter.shop_mall.HomeLatestProductListAdapter;
import com.torlerio.factory.adapter.shop_mall.HomeMallProductListAdapter;
import com.torlerio.factory.constants.Constants;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.event.CertificateFailEvent;
import com.torlerio.factory.data.bean.event.ShopCartNumEvent;
import com.torlerio.factory.data.bean.event.SwitchHomeFragmentEvent;
import com.torlerio.factory.data.bean.shop_mall.CarGoodsSpecNumRequestBean;
import com.torlerio.factory.data.bean.shop_mall.CustomerServiceInfoRequest;
import com.torlerio.factory.data.bean.shop_mall.CustomerServiceInfoResponse;
import com.torlerio.factory.data.bean.shop_mall.HomeCarousePicItem;
import com.torlerio.factory.data.bean.shop_mall.HomeCategoryItem;
import com.torlerio.factory.data.bean.shop_mall.RecommendProductItem;
import com.torlerio.factory.data.bean.shop_mall.ShopIndexClassifyItem;
import com.torlerio.factory.data.bean.shop_mall.ShopMallMainDataRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallMainDataResponseBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallRecommendProuctRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallRecommendProuctResponseBean;
import com.torlerio.factory.listener.AppBarStateChangeListener;
import com.torlerio.factory.presenter.shop_mall.CustomerServiceInfoPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopCarNumPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopMallMainDataPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopMallRecommendListPresenter;
import com.torlerio.factory.ui.shop_mall.HomeCategoryProductActivity;
import com.torlerio.factory.ui.shop_mall.ProductDetailActivity;
import com.torlerio.factory.ui.shop_mall.SearchProductActivity;
import com.torlerio.factory.ui.shop_mall.SearchProductByFilterActivity;
import com.torlerio.factory.ui.shop_mall.ShopCartActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallCategoryActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallCollectionListActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallOrderListActivity;
import com.torlerio.factory.ui.web.CommonWebActivity;
import com.torlerio.factory.utils.DisplayImageUtils;
import com.torlerio.factory.utils.LogUtil;
import com.torlerio.factory.utils.ScreenUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.view.ImageCycleView;
import com.torlerio.factory.view.StatusBarHeightView;
import com.torlerio.factory.view.dialog.CustomerServiceInfoDialog;

import java.util.ArrayList;
import java.util.List;

import me.jingbin.library.decoration.GridSpaceItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the main-data presenter's view model, as the click listener of all three adapters, and
 * as the tab selection listener. Child clicks from different lists are therefore told apart only
 * by the clicked view's id.
 */
public class ShopMallFragment extends BaseFragment implements ShopMallMainDataPresenter.ViewModel, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, TabLayout.OnTabSelectedListener {


    @BindView(R.id.ad_view)
    ImageCycleView mAdView;
    @BindView(R.id.rcy_category_list)
    RecyclerView rcy_category_list;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.rcy_product_list)
    RecyclerView rcy_product_list;
    @BindView(R.id.rcy_latest_product_list)
    RecyclerView rcy_latest_product_list;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.fl_go_shop_cart)
    FrameLayout fl_go_shop_cart;
    @BindView(R.id.tv_alert_dot)
    TextView tv_alert_dot;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.status_view)
    StatusBarHeightView status_view;


    //AppBarLayout 状态分类
    private AppBarStateChangeListener.State mCurrentState = AppBarStateChangeListener.State.IDLE;

    private HomeCategoryListAdapter categoryListAdapter;
    private HomeMallProductListAdapter shopMallProductListAdapter;
    private HomeCarousePicItem selectCarouse;
    private RecommendProductItem selectedProduct;
    private HomeCategoryItem selectedCategory;
    private HomeLatestProductListAdapter latestProductListAdatper;
    private CustomerServiceInfoResponse customerServiceInfoResponse;
    /**
     * Classify groups from the last successful load, null until then. They supply the tab titles
     * in initTabBar and the position sums used by tab clicks.
     */
    private List<ShopIndexClassifyItem> indexClassifyList;
    /**
     * Set only by a tap on contact customer service, so a fetch result opens the dialog only when
     * the user asked for it. It is cleared when the dialog shows or when the fetch fails.
     */
    private boolean isShowImmediateService = false;
    private List<HomeCategoryItem> categoryItemList = new ArrayList<>();
    /**
     * Backing list of the category grid: the server classifies, then one appended all-categories
     * entry, then blank padding entries so the count is a multiple of five.
     */
    private List<ShopIndexClassifyItem> shopIndexClassifyItems = new ArrayList<>();
    /**
     * Product list entries, ordered header, goods, footer for each classify in turn. Tab click
     * offsets and the scroll listener both depend on this order.
     */
    private List<RecommendProductItem> productItemList = new ArrayList<>();
    private List<HomeCarousePicItem> bannerList = new ArrayList<>();
    /**
     * Banner image URLs, kept index-aligned with bannerList so displayImage and onImageClick refer
     * to the same banner.
     */
    private ArrayList<String> imageList = new ArrayList<>();

    private int pageSize = 20;
    /**
     * Recommend paging is one-based. It is reset to 1 after each main-data load and grows by one
     * after each successful page.
     */
    private int pageId = 1;


    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_shop_mall;
    }

    @Override
    protected void initPresenter() {
        // The loading state starts before any request. Both onSuccess and onFailed end it with
        // showSuccess.
        showLoading();
    }


    @Override
    protected void loadData() {

    }

    /**
     * Tab titles from the latest classify list. They keep their previous value when
     * indexClassifyList is null.
     */
    String[] tabBartitles = null;


    @Override
    protected void init() {

        // The badge stays hidden until a cart count request reports a positive number. The cart
        // shortcut is hidden outright.
        tv_alert_dot.setVisibility(View.INVISIBLE);
        fl_go_shop_cart.setVisibility(View.GONE);
        // Pull to refresh reloads only the main data. The cart badge is updated separately on
        // resume.
        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestShopMallData();
            }
        });

        // Five columns, matching onSuccess, which pads the category count up to a multiple of
        // five.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);

        categoryListAdapter = new HomeCategoryListAdapter(getActivity(), shopIndexClassifyItems);
        categoryListAdapter.setOnItemClickListener(this);
        categoryListAdapter.setOnItemChildClickListener(this);
        rcy_category_list.setLayoutManager(gridLayoutManager);
        rcy_category_list.setNestedScrollingEnabled(false);
        rcy_category_list.setAdapter(categoryListAdapter);


        // Half a dip of spacing between category cells, converted to pixels for this screen.
        GridSpaceItemDecoration categoryDecoration = new GridSpaceItemDecoration(ScreenUtil.dip2px(getActivity(), 0.5f), false)
                .setNoShowSpace(0, 0);
        rcy_category_list.addItemDecoration(categoryDecoration);

        //最近推荐列表
        initLatestProductList();
        // Runs before any data has arrived, so tabBartitles is still null and the tab bar is
        // hidden until onSuccess calls this again.
        initTabBar();

        // Two columns. GAP_HANDLING_NONE stops the manager from moving items to fill gaps.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        shopMallProductListAdapter = new HomeMallProductListAdapter(getActivity(), productItemList);
        shopMallProductListAdapter.setOnItemClickListener(this);
        shopMallProductListAdapter.setOnItemChildClickListener(this);
        rcy_product_list.setLayoutManager(manager);
        rcy_product_list.setAdapter(shopMallProductListAdapter);

        // Seven dips of spacing between product cells.
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(ScreenUtil.dip2px(getActivity(), 7.0f), true)
                .setNoShowSpace(0, 0);
        rcy_product_list.addItemDecoration(decoration);

        //tab滑动悬停设置监听器
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull to refresh is enabled only while the app bar offset is zero or above. Any
                // upward offset disables it.
                if (verticalOffset >= 0) {
                    srlRefreshLayout.setEnabled(true);
                } else {
                    srlRefreshLayout.setEnabled(false);
                }

                // Offset 0 means expanded, an absolute offset of at least the total scroll range
                // means collapsed, and anything between means idle. For a 300 px range, offsets 0,
                // -300 and -120 give EXPANDED, COLLAPSED and IDLE. The tab background is set only
                // on a state change, and only the collapsed state uses white.
                if (verticalOffset == 0) {
                    if (mCurrentState != AppBarStateChangeListener.State.EXPANDED) {
                        tabLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.colorf5f5f5));
                    }
                    mCurrentState = AppBarStateChangeListener.State.EXPANDED;
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (mCurrentState != AppBarStateChangeListener.State.COLLAPSED) {
                        tabLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.colorffffff));
                    }
                    mCurrentState = AppBarStateChangeListener.State.COLLAPSED;
                } else {
                    if (mCurrentState != AppBarStateChangeListener.State.IDLE) {
                        tabLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.colorf5f5f5));
                    }
                    mCurrentState = AppBarStateChangeListener.State.IDLE;
                }
            }
        });


        //RecyclerView自带的滚动监听器
        rcy_product_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Second step of smoothMoveToPosition. When a jump targets a position past the
                // last visible item, the first scroll only brings the target into view, so once
                // scrolling stops the move runs again to line up its top.
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false;
                    smoothMoveToPosition(rcy_product_list, mToPosition);
                }

                // Keeps the selected tab in step with scrolling. Starting from the first span's
                // first visible position, it walks back to the nearest entry of item type 1 and
                // selects the tab index stored on that header.
                int itemPositions[] = manager.findFirstVisibleItemPositions(null);
                if (itemPositions != null) {
                    for (int i = 0; i < itemPositions.length; i++) {
                        LogUtil.d("cpt", "cpt_visible_position = " + itemPositions[i]);
                    }
                    for (int i = itemPositions[0]; i >= 0; i--) {
                        if (shopMallProductListAdapter.getData() != null) {
                            if (shopMallProductListAdapter.getData().get(i).getItemType() == 1) {
                                int tabIndex = shopMallProductListAdapter.getData().get(i).getTabIndex();
                                tabLayout.getTabAt(tabIndex).select();
                                break;
                            }
                        }
                    }
                }
            }
        });

        // Banner height follows a 375:150 ratio of the screen width. On a 1080 px wide screen that
        // gives 1080 * 150 / 375 = 432 px.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mAdView.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth();
        int itemWith = screenWidth;
        lp.width = itemWith;
        lp.height = (int) (itemWith * 150 / 375f);
        mAdView.setLayoutParams(lp);


        // First main-data request. Its onSuccess fills every list and builds the tabs.
        requestShopMallData();

    }

    /**
     * Sets up the latest-products strip as a four-column grid whose first entry spans the whole
     * row. The header added in onSuccess therefore sits alone above up to four goods in one row.
     */
    private void initLatestProductList() {

        // The adapter starts on an empty list. onSuccess refills it through getData().
        List<RecommendProductItem> recommendProductItems = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 4;
                } else {
                    return 1;
                }
            }
        });
        latestProductListAdatper = new HomeLatestProductListAdapter(getActivity(), recommendProductItems);
        latestProductListAdatper.setOnItemClickListener(this);
        latestProductListAdatper.setOnItemChildClickListener(this);
        rcy_latest_product_list.setLayoutManager(layoutManager);
        rcy_latest_product_list.setHasFixedSize(true);
        rcy_latest_product_list.setNestedScrollingEnabled(true);

        rcy_latest_product_list.setAdapter(latestProductListAdatper);
    }

    /**
     * Rebuilds the tabs from indexClassifyList. Each tab gets a custom view from getTabView and
     * its own index as tag, the first tab is selected, and the bar is hidden when there are no
     * titles.
     */
    private void initTabBar() {
        if (indexClassifyList != null) {
            tabBartitles = new String[indexClassifyList.size()];
            for (int i = 0; i < indexClassifyList.size(); i++) {
                tabBartitles[i] = indexClassifyList.get(i).getClassifyName();
            }
        }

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
            // The first tab is selected before the listener is added, so its selected look comes
            // from getTabView's index 0 branch rather than from onTabSelected.
            TabLayout.Tab firstTab = tabLayout.getTabAt(0);
            if (firstTab != null) {
                firstTab.select();
            }
            tabLayout.addOnTabSelectedListener(this);
        } else {
            tabLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 设置购物车信息
     */
    private void requestShopCarNum() {
        // Creates a new presenter per call. The request carries the factory id as the seller id.
        ShopCarNumPresenter shopCarNumPresenter = new ShopCarNumPresenter(getActivity());

        CarGoodsSpecNumRequestBean requestBean = new CarGoodsSpecNumRequestBean();
        requestBean.setSalerId(getFactoryId());
        shopCarNumPresenter.setRequestBean(requestBean);
        shopCarNumPresenter.setViewModel(new ShopCarNumPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(Integer data) {

                tv_alert_dot.setVisibility(View.VISIBLE);
                // The badge shows only for a positive count. The count is also posted as a
                // ShopCartNumEvent for other subscribers.
                if (data > 0) {
                    tv_alert_dot.setVisibility(View.VISIBLE);
                } else {
                    tv_alert_dot.setVisibility(View.INVISIBLE);
                }
                tv_alert_dot.setText("" + data);

                EventBus.getDefault().post(new ShopCartNumEvent(data));
            }

            @Override
            public void onFailed(boolean isNetError, String msg) {

            }
        });

        shopCarNumPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-requests the cart count on every resume, so the badge follows changes made while the
        // fragment was not in front.
        requestShopCarNum();
    }


    /**
     * 用于数据更新之后刷新列表
     */
    public void refreshData() {
        // Views are bound only once the view exists. With no refresh layout, the main-data request
        // is skipped but the cart count is still requested.
        if (srlRefreshLayout != null) {
            srlRefreshLayout.setRefreshing(true);
            requestShopMallData();
        }
        requestShopCarNum();
    }


    @Override
    protected void reLoad() {
        // Retry path; it repeats the main-data request.
        requestShopMallData();
    }


    /**
     * 获取Tab 视图
     *
     * @param title 标题
     * @return 视图
     */
    private View getTabView(int index, String title) {

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item, null);
        v.setTag(index);
        TextView tv = (TextView) v.findViewById(R.id.title);
        View view_bottom_line = v.findViewById(R.id.view_bottom_line);
        if (index == 0) {
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            view_bottom_line.setVisibility(View.VISIBLE);
            tv.setTextColor(getActivity().getResources().getColor(R.color.color333333));
        } else {
            tv.setTextColor(getActivity().getResources().getColor(R.color.color999999));
        }
        tv.setText(title);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jump target follows the list layout: each earlier classify takes its goods
                // plus one header and one footer. With 3 goods in classify 0 and 5 in classify 1,
                // tab 2 gives (3 + 2) + (5 + 2) = 12, the position of classify 2's header. When
                // the tag is out of range, the position stays 0.
                int tag = (int) v.getTag();
                int position = 0;
                if (indexClassifyList != null && indexClassifyList.size() > tag) {
                    for (int i = 0; i < tag; i++) {
                        // 每个分类在列表中占：标题项 + 商品项 + 底部项
                        int goodsCount = indexClassifyList.get(i).getGoodsInfo() != null
                                ? indexClassifyList.get(i).getGoodsInfo().size() : 0;
                        position += goodsCount + 1 + 1;
                    }
                }
                // Scrolls first, then selects the tab so its style updates through onTabSelected.
                smoothMoveToPosition(rcy_product_list, position);
                tabLayout.getTabAt(tag).select();
            }
        });
        return v;
    }

    /**
     * 更新Tab样式
     *
     * @param tab      Tab
     * @param selected 是否选中
     */
    private void updateText(TabLayout.Tab tab, boolean selected) {
        // Custom views are attached in initTabBar; a tab without one is left unchanged.
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        TextView tv = (TextView) tab.getCustomView().findViewById(R.id.title);
        View view_bottom_line = tab.getCustomView().findViewById(R.id.view_bottom_line);
        if (selected) {
            tv.setTextColor(getActivity().getResources().getColor(R.color.color333333));
        } else {
            tv.setTextColor(getActivity().getResources().getColor(R.color.color999999));
        }
        // Text is bold in both states, so only the color and the underline mark selection.
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv.setText(tab.getText());
        view_bottom_line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }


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

    @OnClick({R.id.rl_search, R.id.ll_shop_cart, R.id.ll_shop_mall_collection,
            R.id.ll_buy_orders, R.id.ll_contact_customer_service})
    public void onViewClicked(View view) {
        // An activity starts only when a branch sets an intent. Customer service instead fetches
        // info and shows a dialog when it arrives.
        Intent intent = null;

        if (view.getId() == R.id.rl_search) {
            //搜索商品
            intent = new Intent(getActivity(), SearchProductActivity.class);

        } else if (view.getId() == R.id.ll_shop_cart) {
            //购物车查询
            if (!judgeLoginStatus(getActivity(), true)) {
                return;
            }
            intent = new Intent(getActivity(), ShopCartActivity.class);
        } else if (view.getId() == R.id.ll_shop_mall_collection) {
            //商城收藏
            if (!judgeLoginStatus(getActivity(), true)) {
                return;
            }
            intent = new Intent(getActivity(), ShopMallCollectionListActivity.class);


        } else if (view.getId() == R.id.ll_buy_orders) {

            // The cart, collection and orders entries share this login gate. When judgeLoginStatus
            // returns false, the click does nothing more.
            if (!judgeLoginStatus(getActivity(), true)) {
                return;
            }
            intent = new Intent(getActivity(), ShopMallOrderListActivity.class);

        } else if (view.getId() == R.id.ll_contact_customer_service) {

            // Marks this fetch as user-requested so that its success opens the dialog.
            isShowImmediateService = true;
            requestCustomerServiceInfo();

        }
        if (intent != null)

        {
            startActivity(intent);
        }


    }

    /**
     * Clears the request flag, then shows a confirm dialog filled from the latest customer service
     * response. Its confirm button only dismisses it.
     */
    private void showCustomerService() {
        isShowImmediateService = false;
        final CustomerServiceInfoDialog dialog = new CustomerServiceInfoDialog(getActivity(), CustomerServiceInfoDialog.TYPE_DIALOG_CONFRIIM, "客服电话",
                "在购买、支付等过程中遇到的任何问题 请联系客服为您解决");
        dialog.setOnDialogItemClickListener(new CustomerServiceInfoDialog.DialogItemClickListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        dialog.setCustomerServiceInfoResponse(customerServiceInfoResponse);
        dialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = null;
        Bundle bundle = null;

        // Every adapter reports child clicks here, so the case is chosen by the clicked view id,
        // not by the adapter.
        switch (view.getId()) {
            case R.id.ll_category_one:
                ShopIndexClassifyItem categoryItem = categoryListAdapter.getItem(position);
                // A real category carries an id and a name and opens its product list. The
                // appended all-categories entry posts SwitchHomeFragmentEvent(1) instead. Blank
                // padding entries match neither branch, so tapping them does nothing.
                if (!TextUtils.isEmpty(categoryItem.getId()) && !TextUtils.isEmpty(categoryItem.getClassifyName())) {
                    intent = new Intent(getActivity(), HomeCategoryProductActivity.class);
                    bundle = new Bundle();
                    bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, categoryItem.getId());
                    bundle.putString(IntentKeyConstant.KEY_OBJECT_TWO, categoryItem.getClassifyName());
                } else if (categoryItem.isLastItem()) {
                    EventBus.getDefault().post(new SwitchHomeFragmentEvent(1));
                }
                break;
            case R.id.ll_latest_content_container:
                selectedProduct = latestProductListAdatper.getItem(position);
                intent = new Intent(getActivity(), ProductDetailActivity.class);
                bundle = new Bundle();
                // The goods id is passed as a string under the common id key.
                bundle.putString(IntentKeyConstant.KEY_COMMON_ID, "" + selectedProduct.getGoodsId());
                break;
            case R.id.ll_content_container:
                selectedProduct = shopMallProductListAdapter.getItem(position);
                intent = new Intent(getActivity(), ProductDetailActivity.class);
                bundle = new Bundle();
                bundle.putString(IntentKeyConstant.KEY_COMMON_ID, "" + selectedProduct.getGoodsId());
                break;
            // In classify footers built in onSuccess, the goods id and name fields hold the
            // classify id and name. These open that classify's product list.
            case R.id.ll_jump_category_list:
                selectedProduct = shopMallProductListAdapter.getItem(position);
                intent = new Intent(getActivity(), HomeCategoryProductActivity.class);
                bundle = new Bundle();
                bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, selectedProduct.getGoodsId());
                bundle.putString(IntentKeyConstant.KEY_OBJECT_TWO, selectedProduct.getGoodsName());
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

    @Override
    public void onSuccess(ShopMallMainDataResponseBean data) {
        // Both the pull refresh and the loading state end here, before the data is checked.
        srlRefreshLayout.setRefreshing(false);
        showSuccess();

        if (data != null) {
            // The lists are cleared and refilled rather than replaced, since the category and
            // product adapters were constructed with these list objects.
            categoryItemList.clear();
            productItemList.clear();
            bannerList.clear();
            imageList.clear();

            shopIndexClassifyItems.clear();
            shopIndexClassifyItems.addAll(data.getUpIndexClassifyList());
            ShopIndexClassifyItem shopIndexClassifyItem = new ShopIndexClassifyItem();
            shopIndexClassifyItem.setClassifyName("全部分类");
            shopIndexClassifyItem.setLastItem(true);
            shopIndexClassifyItems.add(shopIndexClassifyItem);


            // Pads the grid to whole rows of five. Seven server classifies plus the appended entry
            // give 8; 8 % 5 = 3, so 5 - 3 = 2 blank items are added, for 10 in total. A count of
            // 10 adds none.
            int mode = shopIndexClassifyItems.size() % 5;
            int columnCount = 0;
            if (mode != 0) {
                columnCount = 5 - (mode);
            }
            for (int i = 0; i < columnCount; i++) {
                ShopIndexClassifyItem shopIndexClassifyItem1 = new ShopIndexClassifyItem();
                shopIndexClassifyItems.add(shopIndexClassifyItem1);
            }


            categoryItemList.addAll(data.getGoodsCategories());
            bannerList.addAll(data.getIndexCarouselList());

            // imageList follows bannerList's order, so an index means the same banner in both.
            for (int i = 0; i < bannerList.size(); i++) {
                imageList.add(bannerList.get(i).getBgPic());
            }
            mAdView.setImageResources(imageList, mAdCycleViewListener);
            mAdView.pushImageCycle();

            categoryListAdapter.notifyDataSetChanged();
            shopMallProductListAdapter.notifyDataSetChanged();

            // Recommend paging restarts with each main-data load.
            pageId = 1;
            latestProductListAdatper.getData().clear();
            // When recommended goods exist, the strip gets a type 1 header followed by at most the
            // first four goods, which fills one row of the four-column grid. Otherwise the strip
            // stays empty.
            if (data.getRecommendGoodsList() != null) {
                RecommendProductItem headerItem = new RecommendProductItem();
                headerItem.setType(1);
                latestProductListAdatper.getData().add(headerItem);
                if (data.getRecommendGoodsList() != null) {
                    if (data.getRecommendGoodsList().size() > 4) {
                        latestProductListAdatper.getData().addAll(data.getRecommendGoodsList().subList(0, 4));
                    } else {
                        latestProductListAdatper.getData().addAll(data.getRecommendGoodsList());
                    }
                }
            }

            // Tabs are rebuilt before the product list. Tab j matches the j-th header added below
            // through setTabIndex(j).
            indexClassifyList = data.getIndexClassifyList();
            initTabBar();


            shopMallProductListAdapter.getData().clear();
            if (data.getIndexClassifyList() != null && data.getIndexClassifyList().size() > 0) {
                for (int j = 0; j < data.getIndexClassifyList().size(); j++) {

                    // Each classify adds a type 1 header carrying its name, id, title picture and
                    // tab index, then its goods, then a type 2 footer with its name and id.
                    // getTabView's offsets and the scroll listener rely on exactly this order.
                    RecommendProductItem headerItem = new RecommendProductItem();
                    headerItem.setType(1);
                    headerItem.setGoodsName(data.getIndexClassifyList().get(j).getClassifyName());
                    headerItem.setGoodsId(data.getIndexClassifyList().get(j).getClassifyId());
                    headerItem.setMainPic(data.getIndexClassifyList().get(j).getTitlePic());
                    headerItem.setTabIndex(j);
                    productItemList.add(headerItem);
                    if (data.getIndexClassifyList().get(j).getGoodsInfo() != null) {
                        productItemList.addAll(data.getIndexClassifyList().get(j).getGoodsInfo());
                    }

                    RecommendProductItem footerItem = new RecommendProductItem();
                    footerItem.setType(2);
                    footerItem.setGoodsName(data.getIndexClassifyList().get(j).getClassifyName());
                    footerItem.setGoodsId(data.getIndexClassifyList().get(j).getClassifyId());
                    productItemList.add(footerItem);
                }
            }
            shopMallProductListAdapter.notifyDataSetChanged();
            latestProductListAdatper.notifyDataSetChanged();
        }
    }

    /**
     * Carousel callbacks. Clicks are routed by the banner's jump type, and images are loaded from
     * imageList with the default mall image.
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(int position, View imageView) {
            Intent intent = null;
            Bundle bundle = null;
            if (bannerList != null && bannerList.size() > position) {
                HomeCarousePicItem carouse = bannerList.get(position);
                // The jump type must be a numeric string, since parseInt throws
                // NumberFormatException otherwise. Types other than 1 to 4 leave the intent null,
                // so nothing opens.
                int jumpType = Integer.parseInt(carouse.getJumpType());
                switch (jumpType) {
                    case 1:
                        // Type 1 opens a web page only when a URL is present. An H5 type of "0"
                        // also adds the share flags.
                        if (!TextUtils.isEmpty(carouse.getJumpUrl())) {
                            intent = new Intent(getActivity(), CommonWebActivity.class);
                            bundle = new Bundle();
                            bundle.putString("url", carouse.getJumpUrl());
                            if (carouse.getH5Type().equals("0")) {
                                bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, "");
                                bundle.putBoolean(IntentKeyConstant.KEY_SHOW_SHARE, true);
                                bundle.putBoolean(IntentKeyConstant.KEY_OBJECT_TWO, true);
                            }

                        }
                        break;
                    case 2:
                        intent = new Intent(getActivity(), ShopMallCategoryActivity.class);
                        bundle = new Bundle();
                        if (!TextUtils.isEmpty(carouse.getJumpUrl())) {
                            // Type 2 treats the jump URL as a comma-separated value. The first
                            // part becomes the common id and the whole string is passed too; for
                            // "12,34" that is "12" and "12,34".
                            bundle.putString(IntentKeyConstant.KEY_COMMON_ID, carouse.getJumpUrl().split(",")[0]);
                            bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, carouse.getJumpUrl());
                        }

                        break;
                    case 3:
                        intent = new Intent(getActivity(), SearchProductByFilterActivity.class);
                        bundle = new Bundle();
                        // Type 3 passes the jump URL unchanged as the filter value.
                        bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, carouse.getJumpUrl());

                        break;
                    case 4:
                        bundle = new Bundle();
                        // Type 4 uses the jump URL as the goods id for the detail screen.
                        bundle.putString(IntentKeyConstant.KEY_COMMON_ID, "" + carouse.getJumpUrl());
                        intent = new Intent(getActivity(), ProductDetailActivity.class);

                        break;
                }

            }
            if (intent != null) {
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                startActivity(intent);
            }

        }

        @Override
        public void displayImage(int index, ImageView imageView) {
            String imgUrl = imageList.get(index);
            DisplayImageUtils.displayImage(imageView, imageList.get(index), R.mipmap.default_shop_mall, R.mipmap.default_shop_mall, true, true);
        }
    };

    @Override
    public void onFailed(boolean isNetError, String msg) {
        // On failure the refresh and loading states also end and the message shows as a short
        // toast. The lists keep their previous contents.
        srlRefreshLayout.setRefreshing(false);
        showSuccess();
        ToastUtils.showShortToast(msg);
    }

    /**
     * The strategy depends on where the target sits relative to the attached children. Before the
     * first, it does a plain smooth scroll. Within range, it scrolls by the target child's top so
     * the child lines up at the top. Past the last, it does a smooth scroll plus a stored target
     * for the idle listener to finish.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // With children at positions 5 to 10, target 8 gives child index 8 - 5 = 3. The range
            // check keeps getChildAt within the attached children.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // 记录需要跳转的位置
            mToPosition = position;
            // 标记需要滑动
            mShouldScroll = true;
        }
    }

    /**
     * A pending jump from smoothMoveToPosition, consumed once by the scroll listener when
     * scrolling goes idle.
     */
    private boolean mShouldScroll;
    private int mToPosition;

    private void requestShopMallData() {
        // A new presenter per request with this fragment as its view model, so results arrive in
        // onSuccess or onFailed above.
        ShopMallMainDataPresenter presenter = new ShopMallMainDataPresenter(getActivity());
        ShopMallMainDataRequestBean requestBean = new ShopMallMainDataRequestBean();
        requestBean.setFactoryId(getFactoryId());
        presenter.setRequestBean(requestBean);
        presenter.setViewModel(this);
        presenter.start();
    }

    /**
     * 商城精选分页
     */
    private void requestRecommendList() {
        ShopMallRecommendListPresenter recommendListPresenter = new ShopMallRecommendListPresenter(getActivity());
        ShopMallRecommendProuctRequestBean optRecommendProuctRequestBean = new ShopMallRecommendProuctRequestBean();
        // The page number and size are sent as strings.
        optRecommendProuctRequestBean.setPgNo("" + pageId);
        optRecommendProuctRequestBean.setPgSize("" + pageSize);
        recommendListPresenter.setRequestBean(optRecommendProuctRequestBean);
        recommendListPresenter.setViewModel(new ShopMallRecommendListPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(ShopMallRecommendProuctResponseBean data) {
                if (data != null) {
                    // Page 1 replaces the list content and ends the refresh. Later pages end the
                    // load-more state and append.
                    if (pageId == 1) {

                        shopMallProductListAdapter.setScrolling(false);
                        productItemList.clear();

                        srlRefreshLayout.setRefreshing(false);
                    } else {
                        shopMallProductListAdapter.loadMoreComplete();
                    }
                    productItemList.addAll(data.getIndexRecommendGoodsList());
                    if (pageId == 1) {
                        shopMallProductListAdapter.setNewData(productItemList);

                    } else {
                        shopMallProductListAdapter.notifyItemInserted(data.getIndexRecommendGoodsList().size());
                    }
                    // Load more ends once the local list holds at least the total count reported
                    // by the server. With 20 per page and a total of 45, that happens after the
                    // third page.
                    if (productItemList.size() >= data.getIndexRecommendGoodsListCount()) {
                        shopMallProductListAdapter.loadMoreEnd();
                    }

                    // Advances only after a non-null response, so the next call asks for the same
                    // page again.
                    pageId++;
                }
            }

            @Override
            public void onFailed(boolean isNetError, String msg) {
            }
        });
        recommendListPresenter.start();
    }

    /**
     * 请求客服电话信息
     */
    private void requestCustomerServiceInfo() {
        CustomerServiceInfoPresenter presenter = new CustomerServiceInfoPresenter(getActivity());
        CustomerServiceInfoRequest customerServiceInfoRequest = new CustomerServiceInfoRequest();
        customerServiceInfoRequest.setFactoryId(getFactoryId());
        presenter.setRequestBean(customerServiceInfoRequest);
        presenter.setViewModel(new CustomerServiceInfoPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(CustomerServiceInfoResponse data) {
                // The response is kept for the dialog. Its phone and manager name are also written
                // to the global service number and to the cached factory info, but only when that
                // cached info and its factory exist.
                customerServiceInfoResponse = data;
                if (customerServiceInfoResponse != null) {
                    if (SharePrefUtils.getFactoryInfo() != null) {
                        FactoryInfoBean.FactoryBean factory = SharePrefUtils.getFactoryInfo().getFactory();
                        if (factory != null) {
                            Constants.SERVICE_MOBILE = data.getPhone();
                            factory.setCustomerServiceName(data.getManagerName());
                            factory.setCustomerServicePhone(data.getPhone());
                            // The dialog opens only for a user-requested fetch, and only after the
                            // cached factory was found.
                            if (isShowImmediateService) {
                                showCustomerService();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(boolean isNetError, String msg) {
                // Background failures stay silent. A user-requested failure clears the flag and
                // shows the message.
                if (isShowImmediateService) {
                    isShowImmediateService = false;
                    ToastUtils.showShortToast(msg);
                }
            }
        });
        presenter.start();
    }


    /**
     * Delivered on the main thread. It restarts presenter when it is not null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCertifcateFailEvent(CertificateFailEvent certificateFailEvent) {
        if (presenter != null) {
            presenter.start();
        }
    }
}
