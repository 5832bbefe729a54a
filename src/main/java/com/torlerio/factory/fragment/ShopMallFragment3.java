/*
 * Shows a shop-mall home screen: a banner carousel, a four-column category grid and a two-column
 * recommended-product grid that loads page by page, plus a cart-count badge and a customer-service
 * dialog. requestShopMallData fetches categories and banners; its onSuccess refills the shared
 * lists, resets pageId to 1 and calls requestRecommendList. Each successful product page then
 * advances pageId, and the adapter's load-more callback asks for the next page. Banner, category
 * and product clicks each pick a target activity and pass ids through a Bundle. The cart count is
 * fetched on resume and on refreshData and is also posted on the EventBus.
 */
package com.torlerio.factory.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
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
import com.torlerio.factory.ui.shop_mall.RepairManListActivity;
import com.torlerio.factory.ui.shop_mall.SearchProductActivity;
import com.torlerio.factory.ui.shop_mall.SearchProductByFilterActivity;
import com.torlerio.factory.ui.shop_mall.ShopCartActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallCategoryActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallCategoryAllCombineActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallCollectionListActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallOrderListActivity;
import com.torlerio.factory.ui.web.CommonWebActivity;
import com.torlerio.factory.utils.DisplayImageUtils;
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
 * Acts as the view callback for the main-data presenter and as item and child-click listener for
 * both grid adapters; the product and category taps are handled in onItemChildClick, while
 * onItemClick is left empty.
 */
public class ShopMallFragment3 extends BaseFragment implements ShopMallMainDataPresenter.ViewModel, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.tv_alert_dot)
    TextView tv_alert_dot;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.ad_view)
    ImageCycleView mAdView;
    @BindView(R.id.rcy_category_list)
    RecyclerView rcy_category_list;
    @BindView(R.id.rcy_product_list)
    RecyclerView rcy_product_list;
    @BindView(R.id.status_view)
    StatusBarHeightView status_view;
    /**
     * Set only by the customer-service button, so that the customer-service response opens the
     * dialog; showCustomerService clears it again.
     */
    private boolean isShowImmediateService = false;
    private HomeCategoryListAdapter categoryListAdapter;
    private HomeMallProductListAdapter shopMallProductListAdapter;
    private HomeCategoryItem selectedCategory;
    private RecommendProductItem selectedProduct;
    private HomeCarousePicItem selectCarouse;
    /**
     * Raw categories from the main-data response; tap positions on the category grid index into
     * this list.
     */
    private List<HomeCategoryItem> categoryItemList = new ArrayList<>();
    // The category grid's adapter takes ShopIndexClassifyItem: one per category, in the same order.
    private List<ShopIndexClassifyItem> classifyItemList = new ArrayList<>();
    private List<RecommendProductItem> productItemList = new ArrayList<>();
    private List<HomeCarousePicItem> bannerList = new ArrayList<>();
    /**
     * Banner image URLs, filled index-for-index from bannerList, so a carousel position means the
     * same item in both lists.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Page size sent with every recommended-product request.
     */
    private int pageSize = 20;
    /**
     * One-based number of the next product page to request; reset to 1 after each main-data load
     * and advanced only after a successful page.
     */
    private int pageId = 1;
    /**
     * Last customer-service response, kept so showCustomerService can hand it to the dialog.
     */
    private CustomerServiceInfoResponse customerServiceInfoResponse;
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
        @Override
        public void onImageClick(int position, View imageView) {

            Bundle bundle = null;
            Intent intent = null;
            // Guards against a position past the end of bannerList, for example when the list was
            // cleared by a reload while the carousel still showed old images.
            if (bannerList == null || bannerList.size() <= position) {
                return;
            }
            HomeCarousePicItem item = bannerList.get(position);
            // The jump type must parse as an int; values other than 1 to 4 leave intent null, so
            // the tap opens nothing.
            int type = Integer.parseInt(item.getJumpType());
            switch (type) {
                case 1:

                    // Type 1 opens a web page, and only when a URL is present; with an empty URL
                    // intent stays null and nothing starts.
                    if (!TextUtils.isEmpty(item.getJumpUrl())) {
                        intent = new Intent(getActivity(), CommonWebActivity.class);
                        bundle = new Bundle();
                        bundle.putString("url", item.getJumpUrl());
                        // An H5 type of "0" adds the share flags on top of the URL.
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
                        // For type 2 the jump URL holds comma-separated category ids; the first
                        // becomes the common id and the whole string is passed too, so "12,34"
                        // yields id "12" and object "12,34".
                        bundle.putString(IntentKeyConstant.KEY_COMMON_ID, item.getJumpUrl().split(",")[0]);
                        bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, item.getJumpUrl());
                    }

                    break;
                case 3:
                    intent = new Intent(getActivity(), SearchProductByFilterActivity.class);
                    bundle = new Bundle();
                    // For type 3 the jump URL is passed unchanged as the filter for the search
                    // screen.
                    bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, item.getJumpUrl());
                    break;
                case 4:
                    bundle = new Bundle();
                    // For type 4 the jump URL is used as the product id for the detail screen.
                    bundle.putString(IntentKeyConstant.KEY_COMMON_ID, "" + item.getJumpUrl());
                    intent = new Intent(getActivity(), ProductDetailActivity.class);
                    break;

            }

            // Extras are attached only when a case built a Bundle, and nothing starts for an
            // unhandled type.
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
            // Loads the URL at this carousel position, with the default shop-mall image while it
            // loads and if it fails.
            DisplayImageUtils.displayImage(imageView, imageList.get(position), R.mipmap.default_shop_mall, R.mipmap.default_shop_mall, true, true);

        }
    };

    /**
     * Public entry that shows the refresh spinner and reloads the main data only when the views
     * are bound; the cart count is requested in either case.
     */
    public void refreshData() {
        if (srlRefreshLayout != null) {
            srlRefreshLayout.setRefreshing(true);
            requestShopMallData();
        }
        requestShopCarNum();
    }


    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_shop_mall3;
    }

    @Override
    protected void initPresenter() {

        // Shows the loading view before the first request; onSuccess and onFailed both switch it
        // off through showSuccess.
        showLoading();

    }


    @Override
    protected void init() {


        // The badge starts hidden until the first cart-count response says there is at least one
        // item.
        tv_alert_dot.setVisibility(View.INVISIBLE);

        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads categories and banners, which in turn restarts the
                // product list from page 1.
                requestShopMallData();
            }
        });


        // Category grid with four columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);


        // The adapter is given classifyItemList itself, so onSuccess only has to refill that list
        // and notify.
        categoryListAdapter = new HomeCategoryListAdapter(getActivity(), classifyItemList);
        categoryListAdapter.setOnItemClickListener(this);
        categoryListAdapter.setOnItemChildClickListener(this);

        rcy_category_list.setLayoutManager(gridLayoutManager);
        // Turns off nested scrolling so the category grid moves with its parent instead of
        // scrolling on its own.
        rcy_category_list.setNestedScrollingEnabled(false);
        rcy_category_list.setAdapter(categoryListAdapter);


        // Products are laid out in two vertical staggered columns.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);

        shopMallProductListAdapter = new HomeMallProductListAdapter(getActivity(), productItemList);
        shopMallProductListAdapter.setOnItemClickListener(this);
        shopMallProductListAdapter.setOnItemChildClickListener(this);
        rcy_product_list.setLayoutManager(staggeredGridLayoutManager);


        rcy_product_list.setAdapter(shopMallProductListAdapter);
        // Converts 7dp to pixels for the gap between product cells.
        int space = ScreenUtil.dip2px(getActivity(), 7);


        GridSpaceItemDecoration mGridSpaceItemDecoration = new GridSpaceItemDecoration(space, true)
                .setNoShowSpace(0, 0);
        rcy_product_list.addItemDecoration(mGridSpaceItemDecoration);

        // Fires when the user nears the end of the product list and requests the page held in
        // pageId.
        shopMallProductListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                requestRecommendList();

            }
        }, rcy_product_list);
        rcy_product_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Idle or dragging clears the scrolling flag and resumes Glide if its requests
                // were paused; settling after a fling sets the flag.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    shopMallProductListAdapter.setScrolling(false);
                    if (Glide.with(getActivity()).isPaused()) {
                        Glide.with(getActivity()).resumeRequests();
                    }

                } else {
                    shopMallProductListAdapter.setScrolling(true);

                }
            }
        });

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded; pull-to-refresh is enabled
                // only then, so a downward swipe that is still expanding the bar does not start a
                // refresh.
                if (verticalOffset >= 0) {
                    srlRefreshLayout.setEnabled(true);

                } else {
                    srlRefreshLayout.setEnabled(false);
                }
            }
        });

        rcy_product_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops or a drag begins, every product cell is rebound, so cells
                // bound while the flag was set are bound again with it cleared.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {

                    shopMallProductListAdapter.setScrolling(false);


                    shopMallProductListAdapter.notifyDataSetChanged();

                } else {

                    shopMallProductListAdapter.setScrolling(true);


                }
            }
        });

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mAdView.getLayoutParams(); //取控件当前的布局参数

        float screenWidth = ScreenUtils.getScreenWidth();


        linearParams.width = (int) screenWidth;

        // Keeps the banner at a 375:150 width-to-height ratio; on a 1080px-wide screen the height
        // is 150 * 1080 / 375 = 432px.
        linearParams.height = (int) (150 * screenWidth / 375);

        mAdView.setLayoutParams(linearParams);

        // The first main-data load starts here, once all adapters and listeners exist for the
        // callbacks to use.
        requestShopMallData();
    }

    @Override
    protected void loadData() {
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart badge every time the fragment resumes, so items added on other
        // screens show on return.
        requestShopCarNum();


    }

    @Override
    protected void reLoad() {
        // Retry entry: reloads the main data, and with it the first product page.
        requestShopMallData();

    }


    private void requestShopMallData() {
        // A new presenter is built for every request, with this fragment as its view so onSuccess
        // or onFailed receives the result.
        ShopMallMainDataPresenter presenter = new ShopMallMainDataPresenter(getActivity());
        ShopMallMainDataRequestBean requestBean = new ShopMallMainDataRequestBean();
        // Data is requested for the current factory id.
        requestBean.setFactoryId(getFactoryId());
        presenter.setRequestBean(requestBean);
        presenter.setViewModel(this);
        presenter.start();
    }

    @OnClick({R.id.rl_search, R.id.ll_shop_cart, R.id.ll_shop_mall_collection, R.id.ll_buy_orders, R.id.ll_contact_customer_service})
    public void onViewClicked(View view) {

        Intent intent = null;
        if (view.getId() == R.id.rl_search) {
            intent = new Intent(getActivity(), SearchProductActivity.class);
        } else if (view.getId() == R.id.ll_shop_cart) {
            intent = new Intent(getActivity(), ShopCartActivity.class);
        } else if (view.getId() == R.id.ll_shop_mall_collection) {
            intent = new Intent(getActivity(), ShopMallCollectionListActivity.class);
        } else if (view.getId() == R.id.ll_buy_orders) {

            intent = new Intent(getActivity(), ShopMallOrderListActivity.class);


        } else if (view.getId() == R.id.ll_contact_customer_service) {

            // The customer-service button opens no activity; it requests contact details and sets
            // the flag so the response shows the dialog.
            isShowImmediateService = true;
            requestCustomerServiceInfo();

        }
        // Only the navigation buttons set an intent; the customer-service branch leaves it null.
        if (intent != null) {
            startActivity(intent);
        }
    }


    private void showCustomerService() {
        // Clears the flag first, so a later background response does not open the dialog a second
        // time.
        isShowImmediateService = false;
        CustomerServiceInfoDialog dialog = new CustomerServiceInfoDialog(getActivity(), CustomerServiceInfoDialog.TYPE_DIALOG_CONFRIIM, "客服电话", "在购买、支付等过程中遇到的任何问题 请联系客服为您解决");
        dialog.setOnDialogItemClickListener(new CustomerServiceInfoDialog.DialogItemClickListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        // The dialog takes its contact details from the cached response set just before this call.
        dialog.setCustomerServiceInfoResponse(customerServiceInfoResponse);
        dialog.show();

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        Intent intent = null;
        Bundle bundle = null;
        switch (view.getId()) {

            case R.id.ll_content_container:
                // A product tap reads the adapter's item at the tapped position and passes its
                // goods id, as a string, to the detail screen.
                selectedProduct = shopMallProductListAdapter.getItem(position);
                bundle = new Bundle();
                bundle.putString(IntentKeyConstant.KEY_COMMON_ID, "" + selectedProduct.getGoodsId());
                intent = new Intent(getActivity(), ProductDetailActivity.class);


                break;
            case R.id.ll_category_one:
                // Category taps index categoryItemList by the grid position, which works because
                // classifyItemList is built from it in the same order.
                selectedCategory = categoryItemList.get(position);
                // Without a special jump the tap opens the combined category screen with the
                // category id and name; otherwise the special-jump value is passed as the id to
                // the repair-man list.
                if (TextUtils.isEmpty(selectedCategory.getSpecialJump())) {

                    bundle = new Bundle();
                    bundle.putString(IntentKeyConstant.KEY_COMMON_ID, "" + selectedCategory.getCateId());
                    bundle.putString(IntentKeyConstant.KEY_OBJECT_TWO, selectedCategory.getCategoryName());
                    intent = new Intent(getActivity(), ShopMallCategoryAllCombineActivity.class);

                } else {
                    bundle = new Bundle();
                    bundle.putString(IntentKeyConstant.KEY_COMMON_ID, "" + selectedCategory.getSpecialJump());
                    intent = new Intent(getActivity(), RepairManListActivity.class);
                }

                break;
        }


        // Child views other than these two leave intent null, and nothing starts.
        if (intent != null) {
            if (bundle != null) {
                intent.putExtras(bundle);

            }
            startActivity(intent);
        }

    }


    @Override
    public void onSuccess(ShopMallMainDataResponseBean shopMallMainDataResponseBean) {
        // Stops the refresh spinner and hides the loading view whether or not the body is null.
        srlRefreshLayout.setRefreshing(false);

        showSuccess();
        if (shopMallMainDataResponseBean != null) {
            // All four lists are cleared before refilling, so a refresh replaces data rather than
            // appending; a null response leaves the old data on screen.
            categoryItemList.clear();
            productItemList.clear();
            bannerList.clear();
            imageList.clear();
            categoryItemList.addAll(shopMallMainDataResponseBean.getGoodsCategories());
            classifyItemList.clear();
            // Builds one classify item per category in the same order, copying only the id and
            // name the grid shows.
            for (HomeCategoryItem category : categoryItemList) {
                ShopIndexClassifyItem classifyItem = new ShopIndexClassifyItem();
                classifyItem.setId(category.getCateId());
                classifyItem.setClassifyName(category.getCategoryName());
                classifyItemList.add(classifyItem);
            }
            bannerList.addAll(shopMallMainDataResponseBean.getIndexCarouselList());
            // Collects each banner's background picture URL at the same index as its banner.
            for (int i = 0; i < bannerList.size(); i++) {

                imageList.add(bannerList.get(i).getBgPic());
            }
            // Gives the carousel the new URLs and the click listener, then starts cycling.
            mAdView.setImageResources(imageList, mAdCycleViewListener);
            mAdView.pushImageCycle();

            categoryListAdapter.notifyDataSetChanged();
            // The product grid is now empty until the first recommended page arrives in
            // requestRecommendList.
            shopMallProductListAdapter.notifyDataSetChanged();
            // Restarts paging so the next request fetches page 1 and replaces the product list.
            pageId = 1;
            requestRecommendList();
        }

    }

    @Override
    public void onFailed(boolean isNetworkError, String message) {
        // On failure the spinner and loading view are cleared, the message is toasted and the
        // lists keep their old contents.
        srlRefreshLayout.setRefreshing(false);
        showSuccess();
        ToastUtils.showShortToast(message);


    }

    @Override
    public void onStartLoad() {

    }

    /**
     * 获取购物车数量
     */

    private void requestShopCarNum() {
        ShopCarNumPresenter shopCarNumPresenter = new ShopCarNumPresenter(getActivity());
        CarGoodsSpecNumRequestBean carGoodsSpecNumRequestBean = new CarGoodsSpecNumRequestBean();
        carGoodsSpecNumRequestBean.setSalerId(getFactoryId());
        shopCarNumPresenter.setRequestBean(carGoodsSpecNumRequestBean);
        shopCarNumPresenter.setViewModel(new ShopCarNumPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(Integer integer) {

                // The badge is shown only for a positive count; zero or less hides it.
                tv_alert_dot.setVisibility(View.VISIBLE);
                if (integer > 0) {
                    tv_alert_dot.setVisibility(View.VISIBLE);

                } else {
                    tv_alert_dot.setVisibility(View.INVISIBLE);
                }


                // The count text is updated even when the badge is hidden.
                tv_alert_dot.setText("" + integer);


                // Posts the count so any EventBus subscriber showing a cart count can update.
                EventBus.getDefault().post(new ShopCartNumEvent(integer));

            }

            @Override
            public void onFailed(boolean isNetworkError, String message) {

            }
        });
        shopCarNumPresenter.start();


    }

    /**
     * 获取推荐商品列表
     */

    private void requestRecommendList() {
        ShopMallRecommendListPresenter shopMallRecommendListPresenter = new ShopMallRecommendListPresenter(getActivity());
        ShopMallRecommendProuctRequestBean shopMallRecommendProuctRequestBean = new ShopMallRecommendProuctRequestBean();
        // Page number and page size go out as strings, for example "1" and "20" for the first
        // request.
        shopMallRecommendProuctRequestBean.setPgNo(pageId + "");
        shopMallRecommendProuctRequestBean.setPgSize("" + pageSize);
        shopMallRecommendListPresenter.setRequestBean(shopMallRecommendProuctRequestBean);
        shopMallRecommendListPresenter.setViewModel(new ShopMallRecommendListPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(ShopMallRecommendProuctResponseBean shopMallRecommendProuctResponseBean) {

                if (shopMallRecommendProuctResponseBean != null) {
                    // Page 1 clears the old products and stops the spinner; a later page ends the
                    // adapter's load-more state instead.
                    if (pageId == 1) {
                        shopMallProductListAdapter.setScrolling(false);
                        productItemList.clear();
                        srlRefreshLayout.setRefreshing(false);
                    } else {
                        shopMallProductListAdapter.loadMoreComplete();

                    }
                    productItemList.addAll(shopMallRecommendProuctResponseBean.getIndexRecommendGoodsList());
                    if (pageId == 1) {
                        // Page 1 hands the refilled list to the adapter with setNewData; later
                        // pages were appended to the same list and only need a notify.
                        shopMallProductListAdapter.setNewData(productItemList);
                    } else {
                        shopMallProductListAdapter.notifyDataSetChanged();

                    }
                    // Stops load-more once the loaded count reaches the server's total; with a
                    // total of 45 and pages of 20, pages hold 20, 40 and then 45, and the third
                    // page ends it.
                    if (productItemList.size() >= shopMallRecommendProuctResponseBean.getIndexRecommendGoodsListCount()) {
                        shopMallProductListAdapter.loadMoreEnd();
                    }

                    // Advances only after a non-null response, so a failed or empty call leaves
                    // pageId set to retry the same page.
                    pageId = pageId + 1;

                }

            }

            @Override
            public void onFailed(boolean isNetworkError, String message) {
                // Only later pages mark load-more as failed so the adapter can offer a retry; a
                // page-1 failure changes nothing on screen.
                if (pageId > 1) {
                    shopMallProductListAdapter.loadMoreFail();
                }
            }
        });
        shopMallRecommendListPresenter.start();

    }


    private void requestCustomerServiceInfo() {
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
                // The response is cached before any checks, so a null response also clears the
                // cached one.
                ShopMallFragment3.this.customerServiceInfoResponse = customerServiceInfoResponse;

                if (customerServiceInfoResponse != null) {
                    // The dialog is shown only when the response, the cached factory info and its
                    // factory entry are all present.
                    if (SharePrefUtils.getFactoryInfo() != null) {
                        FactoryInfoBean.FactoryBean factoryInfo = SharePrefUtils.getFactoryInfo().getFactory();
                        if (factoryInfo != null) {
                            // Copies the phone and manager name into the shared constant and the
                            // cached factory bean, where other code may read them.
                            Constants.SERVICE_MOBILE = customerServiceInfoResponse.getPhone();
                            factoryInfo.setCustomerServiceName(customerServiceInfoResponse.getManagerName());
                            factoryInfo.setCustomerServicePhone(customerServiceInfoResponse.getPhone());
                            if (isShowImmediateService) {
                                showCustomerService();
                            }
                        }
                    }


                }


            }

            @Override
            public void onFailed(boolean isNetworkError, String message) {

            }
        });
        customerServiceInfoPresenter.start();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCertifcateFailEvent(CertificateFailEvent certificateFailEvent) {
        // Restarts the presenter field, if it is set, when a certificate-failure event arrives on
        // the main thread.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
