/*
 * Drives the shop-mall home screen. On creation it requests the main data (categories and banner
 * images), then pages through recommended products as the outer scroll view reaches its bottom,
 * and it fetches the cart count on every resume. Results arrive through presenter view-model
 * callbacks, which fill shared lists that the category grid, product grid and banner view read
 * from, so each list is cleared and refilled in place before its adapter is notified. A successful
 * main-data load resets paging to page one and starts the recommendation request, so
 * pull-to-refresh reloads both. Taps on categories, products, banners and header buttons each
 * build an Intent and open a detail, list or web screen.
 */
package com.torlerio.factory.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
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
import com.torlerio.factory.adapter.shop_mall.HomeMallProductListAdapter;
import com.torlerio.factory.constants.Constants;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.event.CertificateFailEvent;
import com.torlerio.factory.data.bean.event.ShopCartNumEvent;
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
import com.torlerio.factory.presenter.shop_mall.CustomerServiceInfoPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopCarNumPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopMallMainDataPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopMallRecommendListPresenter;
import com.torlerio.factory.ui.shop_mall.ProductDetailActivity;
import com.torlerio.factory.ui.shop_mall.SearchProductActivity;
import com.torlerio.factory.ui.shop_mall.SearchProductByFilterActivity;
import com.torlerio.factory.ui.shop_mall.ShopCartActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallCategoryActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallCategoryAllCombineActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallCollectionListActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallOrderListActivity;
import com.torlerio.factory.ui.web.CommonWebActivity;
import com.torlerio.factory.utils.DisplayImageUtils;
import com.torlerio.factory.utils.LogUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.view.ImageCycleView;
import com.torlerio.factory.view.RecycleGridDivider;
import com.torlerio.factory.view.StatusBarHeightView;
import com.torlerio.factory.view.dialog.CustomerServiceInfoDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//商城主页（改版）
public class ShopMallFragment2 extends BaseFragment implements ShopMallMainDataPresenter.ViewModel, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Set by onItemChildClick to the tapped category and product just before their ids are put
     * into the Intent.
     */
    private HomeCategoryItem selectedCategory;
    private RecommendProductItem selectedProduct;
    private HomeCarousePicItem selectCarouse;
    /**
     * Last customer-service response received; showCustomerService hands it to the dialog.
     */
    private CustomerServiceInfoResponse customerServiceInfoResponse;
    /**
     * Set when the contact button is tapped so that the asynchronous customer-service reply opens
     * the dialog; showCustomerService clears it, and a failed request leaves it set.
     */
    private boolean isShowImmediateService = false;
    /**
     * Raw categories from the main-data response; onItemChildClick indexes it with the grid
     * position, which lines up because classifyItemList is built from it in the same order.
     */
    private List<HomeCategoryItem> categoryItemList = new ArrayList<>();
    // The category grid's adapter takes ShopIndexClassifyItem: one per category, in the same order.
    private List<ShopIndexClassifyItem> classifyItemList = new ArrayList<>();
    /**
     * Backing list shared with the product adapter, so it is changed in place and then notified.
     */
    private List<RecommendProductItem> productItemList = new ArrayList<>();
    private List<HomeCarousePicItem> bannerList = new ArrayList<>();
    /**
     * Banner image URLs taken from bannerList in order, so one banner position indexes both lists
     * alike.
     */
    private ArrayList<String> imageList = new ArrayList<>();


    /**
     * pageSize is sent as the page length of every recommendation request.
     */
    private int pageSize = 20;
    /**
     * Next recommendation page to request; reset to 1 by a main-data success and advanced after
     * each page arrives.
     */
    private int pageId = 1;
    /**
     * Blocks a second scroll-triggered request while one is in flight.
     */
    private boolean isRecommendLoading = false;
    /**
     * Turns scroll-triggered paging off once all recommended items are held.
     */
    private boolean isRecommendEnd = false;


    @BindView(R.id.rcy_category_list)
    RecyclerView rcy_category_list;
    @BindView(R.id.rcy_product_list)
    RecyclerView rcy_product_list;
    @BindView(R.id.obs_scrollview)
    NestedScrollView obs_scrollview;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;//刷新
    @BindView(R.id.ad_view)
    ImageCycleView mAdView;
    @BindView(R.id.tv_alert_dot)
    TextView tv_alert_dot;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.status_view)
    StatusBarHeightView status_view;


    private HomeCategoryListAdapter categoryListAdapter;
    private HomeMallProductListAdapter shopMallProductListAdapter;


    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_shop_mall2;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initPresenter() {
        // Puts the base fragment into its loading state before any request; the main-data
        // callbacks call showSuccess to leave it.
        showLoading();
    }

    @Override
    protected void init() {
        // The badge stays hidden until a cart count above zero arrives.
        tv_alert_dot.setVisibility(View.INVISIBLE);

        // Pull-to-refresh reloads only the main data; the recommendation list is reloaded from
        // that request's success callback.
        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestShopMallData();
            }
        });

        // Four-column category grid; nested scrolling is off so the outer NestedScrollView does
        // the scrolling and the grid lays out inside it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        categoryListAdapter = new HomeCategoryListAdapter(getActivity(), classifyItemList);
        categoryListAdapter.setOnItemClickListener(this);
        categoryListAdapter.setOnItemChildClickListener(this);
        rcy_category_list.setLayoutManager(gridLayoutManager);
        rcy_category_list.setNestedScrollingEnabled(false);
        rcy_category_list.setAdapter(categoryListAdapter);

        // Two-column product grid with a divider; its adapter's scrolling flag is set by the touch
        // and scroll listeners below.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), 2);
        shopMallProductListAdapter = new HomeMallProductListAdapter(getActivity(), productItemList);
        shopMallProductListAdapter.setOnItemClickListener(this);
        shopMallProductListAdapter.setOnItemChildClickListener(this);
        rcy_product_list.setLayoutManager(gridLayoutManager2);
        rcy_product_list.setHasFixedSize(true);
        rcy_product_list.setNestedScrollingEnabled(false);
        rcy_product_list.setAdapter(shopMallProductListAdapter);
        rcy_product_list.addItemDecoration(new RecycleGridDivider(getActivity(), 2));
        // The load-more listener does nothing; pages are requested from the outer scroll listener
        // instead, while loadMoreComplete and loadMoreEnd are still called on the adapter.
        shopMallProductListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }

        }, rcy_product_list);

        obs_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll view is at its bottom when scrollY equals content height minus
                // viewport height; e.g. 3000 px of content in an 1800 px view reaches bottom at
                // scrollY 1200, and a request starts only if none is running and more items
                // remain.
                if (scrollY == ((v.getChildAt(0)).getMeasuredHeight() - v.getMeasuredHeight())
                        && !isRecommendLoading && !isRecommendEnd) {
                    requestRecommendList();
                }

                if (scrollY == oldScrollY) {
                    LogUtil.d("cpt", "scrollview 静止了");
                } else {
                    LogUtil.d("cpt", "scrollview 滚动中");
                }
            }
        });


        // Works out when movement of the outer scroll view has stopped after the finger lifts, by
        // polling its scroll offset.
        obs_scrollview.setOnTouchListener(new View.OnTouchListener() {
            // lastY holds the offset seen at the previous poll; touchEventId is the message what
            // value that tags the poll messages.
            private int lastY = 0;
            private int touchEventId = -9983761;
            // Each poll compares the current scrollY with lastY: equal means the view has stopped,
            // so the adapter's scrolling flag is cleared; otherwise it records the new offset,
            // sets the flag and schedules another poll 1 ms later, repeating until two polls
            // match.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scrollView = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        if (lastY == scrollView.getScrollY()) {
                            shopMallProductListAdapter.setScrolling(false);
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scrollView), 1);
                            lastY = scrollView.getScrollY();
                            shopMallProductListAdapter.setScrolling(true);
                        }
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                float y = event.getRawY();
                // Polling starts 5 ms after the finger lifts, when a fling may keep the view
                // moving; returning false leaves the touch to the scroll view's own handling.
                if (action == MotionEvent.ACTION_UP) {
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                }
                return false;
            }
        });

        rcy_product_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle and dragging count as not scrolling; only the settling state sets the
                // adapter's scrolling flag.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    shopMallProductListAdapter.setScrolling(false);
                } else {

                    shopMallProductListAdapter.setScrolling(true);
                }
            }

        });

        // The banner takes the full screen width at a 375:150 ratio; e.g. a 1080 px wide screen
        // gives 1080 * 150 / 375 = 432 px height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAdView.getLayoutParams();
        float screenWidth = ScreenUtils.getScreenWidth();
        layoutParams.width = ((int) screenWidth);
        layoutParams.height = ((int) (screenWidth * 150 / 375));
        mAdView.setLayoutParams(layoutParams);

        // First main-data load, started once listeners and adapters are in place.
        requestShopMallData();
    }


    @Override
    public void onResume() {
        // The cart count is requested again each time the fragment resumes, keeping the badge
        // current.
        super.onResume();
        //请求购物车数量
        requestShopCarNum();
    }

    /**
     * Public reload: shows the spinner and reloads the main data only when the refresh layout is
     * bound, which it is after init; the cart count is requested either way.
     */
    public void refreshData() {
        if (srlRefreshLayout != null) {
            srlRefreshLayout.setRefreshing(true);
            requestShopMallData();
        }
        //请求购物车数目
        requestShopCarNum();
    }

    @Override
    protected void reLoad() {
        // The base class's reload path reruns the same main-data request.
        requestShopMallData();
    }

    /**
     * A new presenter is built per call, scoped to the current factory id, with this fragment as
     * its view model, so results come back to onSuccess and onFailed below.
     */
    private void requestShopMallData() {
        ShopMallMainDataPresenter presenter = new ShopMallMainDataPresenter(getActivity());
        ShopMallMainDataRequestBean requestBean = new ShopMallMainDataRequestBean();
        requestBean.setFactoryId(getFactoryId());
        presenter.setRequestBean(requestBean);
        presenter.setViewModel(this);
        presenter.start();
    }


    @OnClick({R.id.rl_search, R.id.ll_shop_cart, R.id.ll_shop_mall_collection, R.id.ll_buy_orders, R.id.ll_contact_customer_service})
    public void onViewClicked(View view) {
        // Each header button opens its screen directly, except customer service, which first
        // fetches contact details and opens a dialog from the callback.
        Intent intent = null;
        if (view.getId() == R.id.rl_search) {
            // 搜索跳转
            intent = new Intent(getActivity(), SearchProductActivity.class);
        } else if (view.getId() == R.id.ll_shop_cart) {
            //进入购物车
            intent = new Intent(getActivity(), ShopCartActivity.class);
        } else if (view.getId() == R.id.ll_shop_mall_collection) {
            //进入收藏列表
            intent = new Intent(getActivity(), ShopMallCollectionListActivity.class);
        } else if (view.getId() == R.id.ll_buy_orders) {
            //进入采选订单
            intent = new Intent(getActivity(), ShopMallOrderListActivity.class);
        } else if (view.getId() == R.id.ll_contact_customer_service) {
            //进入客服
            isShowImmediateService = true;
            requestCustomerServiceInfo();
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Clears the pending flag first so a later fetch does not reopen the dialog; the confirm
     * button only dismisses it.
     */
    private void showCustomerService() {
        isShowImmediateService = false;
        CustomerServiceInfoDialog dialog = new CustomerServiceInfoDialog(getActivity(), CustomerServiceInfoDialog.TYPE_DIALOG_CONFRIIM, "客服电话", "在购买、支付等过程中遇到的任何问题 请联系客服为您解决");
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
    public void onStartLoad() {

    }

    /**
     * Handles taps on child views of both grids, told apart by view id: a category cell or a
     * product cell.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        Intent intent = null;
        Bundle bundle = null;

        //点击分类
        if (id == R.id.ll_category_one) {
            // A category with an empty specialJump opens the combined category page with its id
            // and name; otherwise specialJump is sent as the id to the product detail page.
            selectedCategory = categoryItemList.get(position);
            if (TextUtils.isEmpty(selectedCategory.getSpecialJump())) {
                bundle = new Bundle();
                bundle.putString(IntentKeyConstant.KEY_COMMON_ID, "" + selectedCategory.getCateId());
                bundle.putString(IntentKeyConstant.KEY_OBJECT_TWO, selectedCategory.getCategoryName());
                intent = new Intent(getActivity(), ShopMallCategoryAllCombineActivity.class);
            } else {
                bundle = new Bundle();
                bundle.putString(IntentKeyConstant.KEY_COMMON_ID, "" + selectedCategory.getSpecialJump());
                intent = new Intent(getActivity(), ProductDetailActivity.class);
            }
        } else if (id == R.id.ll_content_container) {
            // The product id comes from the adapter's item at that position, read from the same
            // productItemList.
            selectedProduct = shopMallProductListAdapter.getItem(position);
            bundle = new Bundle();
            bundle.putString(IntentKeyConstant.KEY_COMMON_ID, "" + selectedProduct.getGoodsId());
            intent = new Intent(getActivity(), ProductDetailActivity.class);
        }
        if (intent != null) {
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onSuccess(ShopMallMainDataResponseBean shopMallMainDataResponseBean) {
        // The spinner stops and the loading state ends even on a null body; a null body leaves all
        // lists and paging unchanged.
        srlRefreshLayout.setRefreshing(false);
        showSuccess();
        if (shopMallMainDataResponseBean != null) {
            // All four lists are cleared before refilling so a refresh replaces rather than
            // appends; the emptied product list is refilled by the recommendation request below.
            this.categoryItemList.clear();
            this.productItemList.clear();
            this.bannerList.clear();
            this.imageList.clear();

            this.categoryItemList.addAll(shopMallMainDataResponseBean.getGoodsCategories());
            this.classifyItemList.clear();
            // Rebuilds the grid items as one per category, copying its id and name.
            for (HomeCategoryItem category : categoryItemList) {
                ShopIndexClassifyItem classifyItem = new ShopIndexClassifyItem();
                classifyItem.setId(category.getCateId());
                classifyItem.setClassifyName(category.getCategoryName());
                classifyItemList.add(classifyItem);
            }
            // Banner URLs are collected in bannerList order; the banner view then gets them with
            // the click and display listener and starts cycling.
            bannerList.addAll(shopMallMainDataResponseBean.getIndexCarouselList());
            for (int i = 0; i < bannerList.size(); i++) {
                imageList.add(bannerList.get(i).getBgPic());
            }
            mAdView.setImageResources(imageList, mAdCycleViewListener);
            mAdView.pushImageCycle();

            categoryListAdapter.notifyDataSetChanged();
            shopMallProductListAdapter.notifyDataSetChanged();
            // Paging restarts at page one; the page-one reply replaces the product list and stops
            // the refresh spinner.
            pageId = 1;
            requestRecommendList();
        }
    }

    /**
     * Plain item clicks are ignored; taps arrive through onItemChildClick.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onFailed(boolean isFullScreenNetError, String errorMsg) {
        // On failure the spinner stops and the message is toasted; lists keep their previous
        // contents.
        srlRefreshLayout.setRefreshing(false);
        showSuccess();
        ToastUtils.showShortToast(errorMsg);
    }

    //添加轮播点击事件
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
        // jumpType picks the target: 0 opens nothing, 1 a web page at jumpUrl, 2 a category page,
        // 3 a filtered search, 4 a product detail; other values open nothing, and positions past
        // the end of bannerList are ignored.
        @Override
        public void onImageClick(int position, View imageView) {
            Intent intent = null;
            Bundle bundle = null;
            if (bannerList != null && bannerList.size() > position) {
                HomeCarousePicItem item = bannerList.get(position);
                int intJumpType = Integer.parseInt(item.getJumpType());
                switch (intJumpType) {
                    case 0:
                        break;
                    case 1:
                        //h5
                        if (!TextUtils.isEmpty(item.getJumpUrl())) {
                            intent = new Intent(getActivity(), CommonWebActivity.class);
                            bundle = new Bundle();
                            bundle.putString("url", item.getJumpUrl());
                            // An h5Type of "0" adds three more extras to the web page, including
                            // the share flag.
                            if (item.getH5Type().equals("0")) {
                                bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, "");
                                bundle.putBoolean(IntentKeyConstant.KEY_SHOW_SHARE, true);
                                bundle.putBoolean(IntentKeyConstant.KEY_OBJECT_TWO, true);
                            }
                        }

                        break;
                    case 2:
                        intent = new Intent(getActivity(), ShopMallCategoryActivity.class);
                        bundle = new Bundle();
                        if (!TextUtils.isEmpty(item.getJumpUrl())) {
                            // jumpUrl is split on commas; the first part goes as the id and the
                            // whole string as a second extra, e.g. "12,34" sends "12" and "12,34".
                            // An empty jumpUrl opens the page with no extras.
                            bundle.putString(IntentKeyConstant.KEY_COMMON_ID, item.getJumpUrl().split(",")[0]);
                            bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, item.getJumpUrl());
                        }

                        break;
                    case 3:
                        intent = new Intent(getActivity(), SearchProductByFilterActivity.class);
                        bundle = new Bundle();
                        // The jumpUrl string is passed unchanged as the search filter.
                        bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, item.getJumpUrl());
                        break;
                    case 4:
                        bundle = new Bundle();
                        // The jumpUrl itself serves as the goods id.
                        bundle.putString(IntentKeyConstant.KEY_COMMON_ID, "" + item.getJumpUrl());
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
        public void displayImage(int position, ImageView imageView) {
            String url = imageList.get(position);
            // Loads the URL at that position, with the default mall image as placeholder and error
            // image.
            DisplayImageUtils.displayImage(imageView, imageList.get(position), R.mipmap.default_shop_mall, R.mipmap.default_shop_mall, true, true);
        }
    };


    //请求购物车数量
    private void requestShopCarNum() {
        // Cart count request scoped to the current factory id, sent as the saler id.
        ShopCarNumPresenter shopCarNumPresenter = new ShopCarNumPresenter(getActivity());
        CarGoodsSpecNumRequestBean requestBean = new CarGoodsSpecNumRequestBean();
        requestBean.setSalerId(getFactoryId());
        shopCarNumPresenter.setRequestBean(requestBean);
        shopCarNumPresenter.setViewModel(new ShopCarNumPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(Integer shopCartNum) {
                // The badge shows only for counts above zero; its text is set either way, then the
                // count is posted as a ShopCartNumEvent so any EventBus subscriber receives the
                // same value.
                tv_alert_dot.setVisibility(View.VISIBLE);
                if (shopCartNum > 0) {
                    tv_alert_dot.setVisibility(View.VISIBLE);
                } else {
                    tv_alert_dot.setVisibility(View.INVISIBLE);
                }
                tv_alert_dot.setText("" + shopCartNum);


                EventBus.getDefault().post(new ShopCartNumEvent(shopCartNum));
            }

            // Failures are ignored, so the badge keeps its last state.
            @Override
            public void onFailed(boolean isFullScreenNetError, String errorMsg) {

            }
        });
        shopCarNumPresenter.start();
    }

    //加载推荐
    private void requestRecommendList() {
        // The loading flag is set before the request and cleared in both callbacks, so after a
        // failure scrolling to the bottom again retries.
        isRecommendLoading = true;
        ShopMallRecommendListPresenter shopMallRecommendListPresenter = new ShopMallRecommendListPresenter(getActivity());
        ShopMallRecommendProuctRequestBean requestBean = new ShopMallRecommendProuctRequestBean();
        requestBean.setPgNo("" + pageId);
        requestBean.setPgSize("" + pageSize);
        shopMallRecommendListPresenter.setRequestBean(requestBean);
        shopMallRecommendListPresenter.setViewModel(new ShopMallRecommendListPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess(ShopMallRecommendProuctResponseBean shopMallRecommendProuctResponseBean) {
                isRecommendLoading = false;
                //这里只需设置数据、刷新、页码等
                if (shopMallRecommendProuctResponseBean != null) {
                    // Page one empties the list and stops the spinner; later pages end the
                    // adapter's load-more state.
                    if (pageId == 1) {
                        shopMallProductListAdapter.setScrolling(false);
                        productItemList.clear();
                        srlRefreshLayout.setRefreshing(false);
                    } else {
                        shopMallProductListAdapter.loadMoreComplete();
                    }
                    productItemList.addAll(shopMallRecommendProuctResponseBean.getIndexRecommendGoodsList());
                    // pageId advances only after a successful reply, so a failed page is requested
                    // again with the same number.
                    pageId++;
                    if (pageId == 1) {
                        shopMallProductListAdapter.setNewData(productItemList);
                    } else {
                        shopMallProductListAdapter.notifyDataSetChanged();
                    }
                    // The list ends once the items held reach the server's total count; e.g. a
                    // total of 45 at 20 per page gives 20, 40, then 45 after page 3, leaving
                    // pageId at 4 and stopping scroll requests until a main-data reload runs page
                    // one again.
                    isRecommendEnd = productItemList.size() >= shopMallRecommendProuctResponseBean.getIndexRecommendGoodsListCount();
                    if (isRecommendEnd) {
                        shopMallProductListAdapter.loadMoreEnd();
                        //完全加载完成
                    }

                }
            }

            @Override
            public void onFailed(boolean isFullScreenNetError, String errorMsg) {
                isRecommendLoading = false;
            }
        });
        shopMallRecommendListPresenter.start();
    }

    //获取工厂联系方式
    private void requestCustomerServiceInfo() {
        // Fetches the contact details of the current factory.
        CustomerServiceInfoPresenter presenter = new CustomerServiceInfoPresenter(getActivity());
        CustomerServiceInfoRequest customerServiceInfoRequest = new CustomerServiceInfoRequest();
        customerServiceInfoRequest.setFactoryId(getFactoryId());
        presenter.setRequestBean(customerServiceInfoRequest);
        presenter.setViewModel(new CustomerServiceInfoPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(CustomerServiceInfoResponse customerServiceInfoResponse) {
                // The response is stored even when null.
                ShopMallFragment2.this.customerServiceInfoResponse = customerServiceInfoResponse;
                // Only with a response and stored factory info does it set
                // Constants.SERVICE_MOBILE and the customer-service name and phone on the factory
                // bean returned by getFactoryInfo, then open the dialog if one was requested;
                // otherwise no dialog opens and the flag stays set.
                if (customerServiceInfoResponse != null && SharePrefUtils.getFactoryInfo() != null) {
                    FactoryInfoBean.FactoryBean factoryBean = SharePrefUtils.getFactoryInfo().getFactory();
                    if (factoryBean != null) {
                        Constants.SERVICE_MOBILE = customerServiceInfoResponse.getPhone();
                        factoryBean.setCustomerServiceName(customerServiceInfoResponse.getManagerName());
                        factoryBean.setCustomerServicePhone(customerServiceInfoResponse.getPhone());

                        if (isShowImmediateService) {
                            showCustomerService();
                        }
                    }
                }
            }

            @Override
            public void onFailed(boolean isFullScreenNetError, String errorMsg) {

            }
        });
        presenter.start();
    }

    /**
     * 资质审核不通过
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCertifcateFailEvent(CertificateFailEvent event) {
        // Runs on the main thread when a CertificateFailEvent is posted, and starts the base
        // class's presenter again if one is set.
        if (presenter != null) {
            presenter.start();
        }
    }
}
