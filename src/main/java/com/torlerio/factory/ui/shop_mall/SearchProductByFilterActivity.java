/*
 * Shows the products of one category in a two-column grid and lets the user narrow them by
 * attribute filter or by supplier, and sort them by price. initView reads the category from the
 * intent, binds the adapter to customerList and starts the first category search. The first
 * category response is kept in responseBean, and the filter and supplier popups build their
 * options and selected ids from it. requestSearch then picks between the category search and the
 * condition search from the selected ids. Each result set gets a computed sort price per item,
 * after which sortProductByPrice reapplies the current sort direction.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.SearchProductListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.shop_mall.AttributeItem;
import com.torlerio.factory.data.bean.shop_mall.CarGoodsSpecNumRequestBean;
import com.torlerio.factory.data.bean.shop_mall.CustomerServiceInfoRequest;
import com.torlerio.factory.data.bean.shop_mall.CustomerServiceInfoResponse;
import com.torlerio.factory.data.bean.shop_mall.RecommendProductItem;
import com.torlerio.factory.data.bean.shop_mall.SalerInfoList;
import com.torlerio.factory.data.bean.shop_mall.SearchProductByCateIdRequestBean;
import com.torlerio.factory.data.bean.shop_mall.SearchProductByCateIdResponseBean;
import com.torlerio.factory.data.bean.shop_mall.SearchProductByConditionRequestBean;
import com.torlerio.factory.presenter.shop_mall.CustomerServiceInfoPresenter;
import com.torlerio.factory.presenter.shop_mall.SearchProductByCateIdPresenter;
import com.torlerio.factory.presenter.shop_mall.SearchProductByConditionPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopCarNumPresenter;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.PopwindowUtil;
import com.torlerio.factory.utils.ScreenUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.view.StatusBarHeightView;
import com.torlerio.factory.view.dialog.CustomerServiceInfoDialog;
import com.torlerio.factory.view.popup.SearchCategoryPopWindow;
import com.torlerio.factory.view.popup.SearchFilterSelectPopWindow;
import com.torlerio.factory.view.popup.SearchFilterSupplerPopWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.jingbin.library.decoration.GridSpaceItemDecoration;

/**
 * 通过筛选筛选商品
 */
public class SearchProductByFilterActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {


    /**
     * Built in initView on customerList; the search callbacks and the price sort change its data
     * list in place, then call notifyDataSetChanged.
     */
    private SearchProductListAdapter searchProductListAdapter;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_right_icon)
    ImageView iv_right_icon;
    @BindView(R.id.view_horizontal_line)
    View view_horizontal_line;

    @BindView(R.id.ll_select_supplier)
    LinearLayout ll_select_supplier;
    @BindView(R.id.iv_sort_product_price)
    ImageView iv_sort_product_price;
    @BindView(R.id.ll_sort_product_price)
    LinearLayout ll_sort_product_price;
    @BindView(R.id.tv_alert_dot)
    TextView tv_alert_dot;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;

    @BindView(R.id.status_view)
    StatusBarHeightView status_view;

    @BindView(R.id.tv_supplier_name)
    TextView tv_supplier_name;
    @BindView(R.id.tv_filter_txt)
    TextView tv_filter_txt;

    @BindView(R.id.tv_empty_alert)
    TextView tv_empty_alert;

    @BindView(R.id.tv_title)
    TextView tv_title;


    @BindView(R.id.iv_select_filter)
    ImageView iv_select_filter;


    @BindView(R.id.rl_search_result)
    RelativeLayout rl_search_result;


    @BindView(R.id.ll_filter_select)
    LinearLayout ll_filter_select;


    /**
     * The three popups are created on first open and reused, so their listeners are attached only
     * once.
     */
    private SearchCategoryPopWindow morePopWindow;
    private SearchFilterSelectPopWindow filterSelectWindow;
    private SearchFilterSupplerPopWindow filterSuppilerSelectWindow;
    /**
     * Only the first successful category-search response is stored here; it supplies the attribute
     * and supplier options and converts popup selections into ids.
     */
    private SearchProductByCateIdResponseBean responseBean;
    private List<SalerInfoList> filterSupplierAttributeList;
    private List<AttributeItem> filterAttributeList;
    public static int PAGY_TYPE_SEARCH_BY_CATE_ID = 0;
    public static int PAGY_TYPE_SEARCH_BY_CONDITION = 1;

    /**
     * Latest customer-service response, handed to the dialog in showCustomerService.
     */
    private CustomerServiceInfoResponse customerServiceInfoResponse;

    /**
     * Set on every child click from the tapped position before the view id is checked.
     */
    private RecommendProductItem selectedProduct;
    /**
     * Supplier chosen in the supplier popup; confirming that popup deselects it and clears
     * supplierIds.
     */
    private SalerInfoList selectedSaler;

    private String searchTitle;//商品划词搜索关键字
    private String attriIds;//商品属性ID
    /**
     * Empty or null means no supplier filter; requestSearch treats it the same as an unset
     * attriIds.
     */
    private String supplierIds;//商品供应商ID
    private String categoryName;
    /**
     * Taken from the intent extras and sent with both the category search and the condition
     * search.
     */
    private String categoryId;


    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_search_product_by_filter;
    }

    @Override
    protected void initView() {
        // Default title; when extras are present it is replaced by the category name, or cleared
        // if that name is empty.
        tv_title.setText("全部分类");
        iv_right_icon.setImageResource(R.mipmap.icon_category_search);
        iv_right_icon.setVisibility(View.VISIBLE);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (getIntent().getExtras() != null) {
            categoryId = getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_ONE);
            categoryName = getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_TWO);
            if (TextUtils.isEmpty(categoryName)) {
                tv_title.setText("");
            } else {
                tv_title.setText(categoryName);
            }
        }


        // The adapter is built on customerList, and later code edits its list through getData()
        // rather than passing a new list.
        searchProductListAdapter = new SearchProductListAdapter(this, customerList);
        // Two vertical columns; with GAP_HANDLING_NONE the layout manager does not reshuffle items
        // to fill gaps while scrolling.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //设置间隙不移动
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rcy_list.setLayoutManager(staggeredGridLayoutManager);
        searchProductListAdapter.setOnItemChildClickListener(this);
        searchProductListAdapter.setOnItemClickListener(this);
        rcy_list.setAdapter(searchProductListAdapter);
        // Item spacing is 7dp converted to pixels for the current screen density.
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(ScreenUtil.dip2px
                (SearchProductByFilterActivity.this, 7.0f), true).setNoShowSpace(0, 0);
        rcy_list.addItemDecoration(gridSpaceItemDecoration);
        // Each request replaces the whole list, so a load-more request just marks loading complete
        // without fetching anything.
        searchProductListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                searchProductListAdapter.loadMoreComplete();
            }
        }, rcy_list);


        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        // The spinner shows until the first search's onSuccess or onFailed calls
        // setRefreshing(false).
        srlRefreshLayout.setRefreshing(true);
        srlRefreshLayout.setEnabled(true);
        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reruns the search with the current filter state, not just the
                // plain category search.
                requestSearch();
            }
        });
        initLoadSir("未搜索到任何商品!", -1, srlRefreshLayout);
        // The product search and the customer-service fetch are started independently; neither
        // waits for the other.
        requestSearchProductByCateId();
        requestCustomerServiceInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queried on every resume so the cart badge updates after returning from the cart or a
        // product page.
        requestShopCarNum();
    }

    @Override
    protected void initPresenter() {
    }


    /**
     * Routes the search: if attriIds, searchTitle and supplierIds are all empty it runs the
     * category search, otherwise the condition search. For example, after a supplier is chosen,
     * supplierIds is non-empty, so the condition search runs and still sends categoryId along with
     * the ids.
     */
    public void requestSearch() {
        //如果筛选条件为空，则使用初始值搜索商品
        if (TextUtils.isEmpty(attriIds) && TextUtils.isEmpty(searchTitle) && TextUtils.isEmpty(supplierIds)) {
            requestSearchProductByCateId();
        } else {
            requestSearchProductByCondition();
        }

    }


    /**
     * One handler for every bound button; branches that build an Intent start it at the end, and
     * the others act directly.
     */
    @OnClick({R.id.iv_right_icon, R.id.ll_filter_select, R.id.ll_select_three_category, R.id.ll_select_supplier,
            R.id.ll_contact_customer_service, R.id.ll_sort_product_price})
    public void onViewClicked(View view) {
        Intent intent = null;
        if (view.getId() == R.id.iv_right_icon) {

            intent = new Intent(this, SearchProductActivity.class);
        } else if (view.getId() == R.id.ll_contact_customer_service) {//联系客服
            // Setting the flag makes the next successful customer-service response open the
            // dialog; otherwise the response is only stored.
            requestCustomerServiceInfo();
            isShowImmediateService = true;
        } else if (view.getId() == R.id.ll_shop_cart) {//进入购物车
            intent = new Intent(this, ShopCartActivity.class);
        } else if (view.getId() == R.id.ll_filter_select) {//筛选
            showFilterSelectWindow();
        } else if (view.getId() == R.id.ll_select_three_category) {//分类
            showSelectCategoryWindow();

        } else if (view.getId() == R.id.ll_select_supplier) {//选择供应商
            showFilterSupplyerSelectWindow();
        } else if (view.getId() == R.id.ll_sort_product_price) {//价格排序
            if (searchProductListAdapter != null) {
                // Cycles the price sort 0→1→2→1: the first tap sorts ascending, then taps
                // alternate between descending and ascending, and nothing here sets it back to the
                // default 0.
                switch (sortPriceFlag) {
                    case 0://默认
                        sortPriceFlag = 1;//升序
                        if (searchProductListAdapter.getData() != null) {
                            iv_sort_product_price.setImageResource(R.mipmap.icon_select_supplier_up);
                            sortProductByPrice();
                        }
                        break;
                    case 1://升序
                        sortPriceFlag = 2;//降序
                        if (searchProductListAdapter.getData() != null) {
                            iv_sort_product_price.setImageResource(R.mipmap.icon_select_supplier_down);
                            sortProductByPrice();
                        }
                        break;
                    case 2:
                        sortPriceFlag = 1;
                        if (searchProductListAdapter.getData() != null) {
                            iv_sort_product_price.setImageResource(R.mipmap.icon_select_supplier_up);
                            sortProductByPrice();
                        }
                        break;
                }
                // sortProductByPrice sorts the list in place without notifying, so the grid is
                // refreshed here.
                searchProductListAdapter.notifyDataSetChanged();
            }
        }


        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 是否展示客服电话
     */
    private boolean isShowImmediateService = false;


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = null;
        Bundle mBundle = null;
        // Reads the product at the tapped position from the adapter's current list, which the sort
        // may have reordered.
        selectedProduct = searchProductListAdapter.getData().get(position);
        if (view.getId() == R.id.ll_category_one) {

            intent = new Intent(this, ShopMallCategoryActivity.class);
        } else if (view.getId() == R.id.ll_content_container) {


            mBundle = new Bundle();
            // The goods id is passed as a string extra, converted by the empty-string
            // concatenation.
            mBundle.putString(IntentKeyConstant.KEY_COMMON_ID, "" + selectedProduct.getGoodsId());
            intent = new Intent(this, ProductDetailActivity.class);

        }


        if (intent != null) {
            if (mBundle != null) {
                intent.putExtras(mBundle);
            }
            startActivity(intent);
        }
    }


    /**
     * Clears the flag first so later background fetches of the same info do not pop the dialog
     * again; the dialog shows whatever response was last stored.
     */
    private void showCustomerService() {
        isShowImmediateService = false;
        CustomerServiceInfoDialog itemInfoDialog = new
                CustomerServiceInfoDialog(this, CustomerServiceInfoDialog.TYPE_DIALOG_CONFRIIM, "客服电话", "在购买、支付等过程中遇到的任何问题 请联系客服为您解决");
        itemInfoDialog.setOnDialogItemClickListener(new CustomerServiceInfoDialog.DialogItemClickListener() {
            @Override
            public void onConfirm() {
                itemInfoDialog.dismiss();
            }
        });
        itemInfoDialog.setCustomerServiceInfoResponse(customerServiceInfoResponse);
        itemInfoDialog.show();


    }


    //-----------------------------------------------客服信息接口-----------------------------------------------------
    private void requestCustomerServiceInfo() {

        // A new presenter is created per call, scoped to the current factory id.
        CustomerServiceInfoPresenter customerServiceInfoPresenter = new CustomerServiceInfoPresenter(this);
        CustomerServiceInfoRequest customerServiceInfoRequest = new CustomerServiceInfoRequest();
        customerServiceInfoRequest.setFactoryId(getFactoryId());
        customerServiceInfoPresenter.setRequestBean(customerServiceInfoRequest);
        customerServiceInfoPresenter.setViewModel(new CustomerServiceInfoPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }


            @Override
            public void onSuccess(CustomerServiceInfoResponse response) {
                customerServiceInfoResponse = response;
                // Writes the manager name and phone onto the FactoryBean returned by
                // SharePrefUtils; the pending dialog opens only when the response and the stored
                // factory info are both present.
                if (customerServiceInfoResponse != null && SharePrefUtils.getFactoryInfo() != null &&
                        SharePrefUtils.getFactoryInfo().getFactory() != null) {
                    FactoryInfoBean.FactoryBean newFactoryBean = SharePrefUtils.getFactoryInfo().getFactory();
                    newFactoryBean.setCustomerServiceName(customerServiceInfoResponse.getManagerName());
                    newFactoryBean.setCustomerServicePhone(customerServiceInfoResponse.getPhone());
                    if (isShowImmediateService) {
                        showCustomerService();
                    }
                }
            }

            @Override
            public void onFailed(boolean isNetError, String response) {

            }
        });

        customerServiceInfoPresenter.start();
    }


    //-----------------------------------------------商品搜索接口-----------------------------------------------------
    private void requestSearchProductByCateId() {

        // Category search: sends only categoryId, and its response also carries the filter and
        // supplier option lists.
        SearchProductByCateIdPresenter searchProductByCateIdPresenter = new
                SearchProductByCateIdPresenter(this);
        searchProductByCateIdPresenter.setViewModel(new SearchProductByCateIdPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(SearchProductByFilterActivity.this);

            }


            @Override
            public void onSuccess(SearchProductByCateIdResponseBean responseBean) {
                DialogUtil.dimissLoading();
                srlRefreshLayout.setRefreshing(false);
                // Only the first response is kept, so later refreshes keep the filter options from
                // the first load.
                if (SearchProductByFilterActivity.this.responseBean == null) {
                    SearchProductByFilterActivity.this.responseBean = responseBean;
                }
                // Clears the list first so each response fully replaces the shown products instead
                // of appending.
                searchProductListAdapter.getData().clear();
                searchProductListAdapter.notifyDataSetChanged();
                for (int i = 0; i < responseBean.getGoodsList().size(); i++) {
                    RecommendProductItem recommendProductItem = responseBean.getGoodsList().get(i);
                    // Sort price starts at -1 (no price) and takes the smallest of the member
                    // price (if above 0), the activity minimum (if an activity id and that price
                    // exist) and priceMin. Example: memPrice 12.5, activityPriceMin "9.9",
                    // priceMin "11" gives 9.9; with no member price, no activity and an empty
                    // priceMin it stays -1.
                    double sortPrice = -1;
                    if (recommendProductItem.getMemPrice() > 0) {
                        sortPrice = recommendProductItem.getMemPrice();
                    }

                    if (!TextUtils.isEmpty(recommendProductItem.getActivityId()) && !TextUtils.isEmpty(recommendProductItem.getActivityPriceMin())) {

                        // Double.parseDouble throws NumberFormatException on a non-numeric string,
                        // which would abort this whole callback.
                        double activityPriceMin = Double.parseDouble(recommendProductItem.getActivityPriceMin());
                        if (sortPrice > 0) {
                            if (sortPrice > activityPriceMin) {
                                sortPrice = activityPriceMin;
                            }
                        } else {
                            sortPrice = activityPriceMin;
                        }
                    }
                    if (!TextUtils.isEmpty(recommendProductItem.getPriceMin())) {

                        double priceMin = Double.parseDouble(recommendProductItem.getPriceMin());
                        if (sortPrice > 0) {
                            if (sortPrice > priceMin) {
                                sortPrice = priceMin;
                            }
                        } else {
                            sortPrice = priceMin;
                        }
                    }
                    recommendProductItem.setSortPrice(sortPrice);
                }
                searchProductListAdapter.getData().addAll(responseBean.getGoodsList());
                // An empty result switches the LoadSir view to its empty state, which shows the
                // "no products" text set in initView.
                if (searchProductListAdapter.getData().size() <= 0) {
                    showEmpty();
                } else {
                    showSuccess();
                    // The list was just cleared and refilled with goodsList, so its size equals
                    // goodsList's size and loadMoreEnd is called whenever the list is non-empty.
                    if (searchProductListAdapter.getData().size() >= responseBean.getGoodsList().size()) {
                        searchProductListAdapter.loadMoreEnd();
                    } else {
                        searchProductListAdapter.loadMoreComplete();
                    }
                }
                // Reapplies the user's chosen price direction so a reload keeps the current sort.
                sortProductByPrice();
                searchProductListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(boolean isNetError, String response) {
                // The previous list stays visible on failure; only the spinner and loading dialog
                // are cleared and the message is shown.
                DialogUtil.dimissLoading();
                srlRefreshLayout.setRefreshing(false);
                ToastUtils.showShortToast(response);
            }
        });
        // The view model is attached before start(), so the callbacks are in place when the
        // request runs.
        SearchProductByCateIdRequestBean searchProductByCateIdRequestBean = new SearchProductByCateIdRequestBean();
        searchProductByCateIdRequestBean.setCategoryId(categoryId);
        searchProductByCateIdPresenter.setRequestBean(searchProductByCateIdRequestBean);

        searchProductByCateIdPresenter.start();
    }


    //-----------------------------------------------商品搜索接口-----------------------------------------------------
    private void requestSearchProductByCondition() {

        // Condition search uses the same clear, compute sort price, refill and sort sequence as
        // the category search, but makes no load-more calls.
        SearchProductByConditionPresenter searchByConditionPresenter = new SearchProductByConditionPresenter(this);
        searchByConditionPresenter.setViewModel(new SearchProductByConditionPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(SearchProductByFilterActivity.this);

            }


            @Override
            public void onSuccess(List<RecommendProductItem> itemList) {
                DialogUtil.dimissLoading();
                srlRefreshLayout.setRefreshing(false);
                searchProductListAdapter.getData().clear();
                searchProductListAdapter.notifyDataSetChanged();
                // A null list is treated as no results and leads to the empty state below.
                if (itemList != null) {
                    for (int i = 0; i < itemList.size(); i++) {
                        RecommendProductItem recommendProductItem = itemList.get(i);

                        double sortPrice = -1;
                        if (recommendProductItem.getMemPrice() > 0) {
                            sortPrice = recommendProductItem.getMemPrice();
                        }

                        if (!TextUtils.isEmpty(recommendProductItem.getActivityId()) && !TextUtils.isEmpty(recommendProductItem.getActivityPriceMin())) {

                            double activityPriceMin = Double.parseDouble(recommendProductItem.getActivityPriceMin());
                            if (sortPrice > 0) {
                                if (sortPrice > activityPriceMin) {
                                    sortPrice = activityPriceMin;
                                }
                            } else {
                                sortPrice = activityPriceMin;
                            }
                        }
                        if (!TextUtils.isEmpty(recommendProductItem.getPriceMin())) {

                            double priceMin = Double.parseDouble(recommendProductItem.getPriceMin());
                            if (sortPrice > 0) {
                                if (sortPrice > priceMin) {
                                    sortPrice = priceMin;
                                }
                            } else {
                                sortPrice = priceMin;
                            }
                        }
                        recommendProductItem.setSortPrice(sortPrice);
                    }
                    searchProductListAdapter.getData().addAll(itemList);
                }
                if (searchProductListAdapter.getData().size() <= 0) {
                    showEmpty();
                } else {
                    showSuccess();
                }
                sortProductByPrice();
                searchProductListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(boolean isNetError, String response) {
                DialogUtil.dimissLoading();
                srlRefreshLayout.setRefreshing(false);
                ToastUtils.showShortToast(response);
            }
        });
        // Empty or null ids are sent unchanged; requestSearch only routes here when at least one
        // of them is set.
        SearchProductByConditionRequestBean searchProductByConditionRequestBean = new SearchProductByConditionRequestBean();
        searchProductByConditionRequestBean.setSearchTitle(searchTitle);
        searchProductByConditionRequestBean.setAttrIds(attriIds);
        searchProductByConditionRequestBean.setCategoryId(categoryId);
        searchProductByConditionRequestBean.setSalerId(supplierIds);
        searchByConditionPresenter.setRequestBean(searchProductByConditionRequestBean);

        searchByConditionPresenter.start();
    }

    /**
     * Price sort state: 0 keeps server order, 1 is ascending by sortPrice, 2 is descending.
     */
    private int sortPriceFlag = 0;

    /**
     * Sorts the adapter's list in place and does not notify; callers call notifyDataSetChanged
     * afterwards. Collections.sort is stable, so items with equal sort prices keep their server
     * order.
     */
    public void sortProductByPrice() {
        if (sortPriceFlag == 0) {
            return;
        } else if (sortPriceFlag == 1) {
            Collections.sort(searchProductListAdapter.getData(), new Comparator<RecommendProductItem>() {
                @Override
                public int compare(RecommendProductItem lhs, RecommendProductItem rhs) {
                    // A null item on either side compares as equal, so it stays where the stable
                    // sort leaves it.
                    if (lhs == null) {
                        return 0;
                    } else if (lhs != null) {
                        if (rhs == null) {
                            return 0;
                        } else if (rhs != null) {
                            // Equal prices return 0; otherwise the sign of Double.compare is
                            // normalized to ±1. Example: 9.9 against 12.5 gives -1, so 9.9 comes
                            // first, and items at -1 (no price) lead the ascending list.
                            if (lhs.getSortPrice() == rhs.getSortPrice()) {
                                return 0;
                            } else {
                                int value = Double.compare(lhs.getSortPrice(), rhs.getSortPrice());
                                return value < 0 ? -1 : 1;
                            }
                        }
                        return 0;
                    }
                    return 0;
                }
            });

        } else if (sortPriceFlag == 2) {
            Collections.sort(searchProductListAdapter.getData(), new Comparator<RecommendProductItem>() {
                @Override
                public int compare(RecommendProductItem lhs, RecommendProductItem rhs) {
                    if (lhs == null) {
                        return 0;
                    } else if (lhs != null) {
                        if (rhs == null) {
                            return 0;
                        } else if (rhs != null) {
                            if (lhs.getSortPrice() == rhs.getSortPrice()) {
                                return 0;
                            } else {
                                int value = Double.compare(lhs.getSortPrice(), rhs.getSortPrice());
                                // The result is inverted for descending order, so unpriced items
                                // at -1 end up last.
                                return value < 0 ? 1 : -1;
                            }

                        }
                        return 0;
                    }
                    return 0;
                }
            });

        }


    }

    /**
     * Backing list handed to the adapter; it is assigned during field initialization, before
     * initView runs.
     */
    List<RecommendProductItem> customerList = new ArrayList<>();


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    //-----------------------------------------------商品购物车数量接口-----------------------------------------------------
    private void requestShopCarNum() {

        // The cart count is requested with the factory id as the saler id.
        ShopCarNumPresenter shopCarNumDataPresenter = new ShopCarNumPresenter(this);
        CarGoodsSpecNumRequestBean carGoodsSpecNumRequestBean = new CarGoodsSpecNumRequestBean();
        carGoodsSpecNumRequestBean.setSalerId(getFactoryId());
        shopCarNumDataPresenter.setRequestBean(carGoodsSpecNumRequestBean);
        shopCarNumDataPresenter.setViewModel(new ShopCarNumPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }


            @Override
            public void onSuccess(Integer response) {
                tv_alert_dot.setVisibility(View.VISIBLE);
                // A count of 0 or less hides the badge with INVISIBLE, which keeps its layout
                // space; the text is set in either case.
                if (response > 0) {
                    tv_alert_dot.setVisibility(View.VISIBLE);
                } else {
                    tv_alert_dot.setVisibility(View.INVISIBLE);
                }
                tv_alert_dot.setText("" + response);
            }

            // On failure the badge keeps its previous state.
            @Override
            public void onFailed(boolean isNetError, String response) {

            }
        });

        shopCarNumDataPresenter.start();
    }

    //-----------------------------------------------三级分类PopupWindow-----------------------------------------------------
    private void showSelectCategoryWindow() {


        // The category popup is created once; each of its buttons only dismisses it and applies no
        // selection here.
        if (morePopWindow == null) {
            morePopWindow = new SearchCategoryPopWindow(SearchProductByFilterActivity.this);
            morePopWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePopWindow.dismiss();
                    if (v.getId() == R.id.tv_cancel) {
                        morePopWindow.dismiss();
                    } else if (v.getId() == R.id.tv_confrim) {

                        morePopWindow.dismiss();
                    }
                }
            });
        }

        // Anchored below the filter bar, passing the status bar view's height as the offset.
        PopwindowUtil.adapterApiV24ForShowAsDropDown(morePopWindow, ll_filter_select, status_view.getHeight());


    }

    //-----------------------------------------------筛选Popupwindow-----------------------------------------------------
    private void showFilterSelectWindow() {
        if (filterSelectWindow == null) {
            filterSelectWindow = new SearchFilterSelectPopWindow(SearchProductByFilterActivity.this);
            filterSelectWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.tv_cancel) {

                        filterSelectWindow.dismiss();

                    } else if (v.getId() == R.id.tv_confrim) {
                        // Confirm turns the popup's checked items into attriIds through
                        // responseBean; if responseBean is still null, attriIds keeps its old
                        // value. A new search then runs.
                        if (responseBean != null) {
                            attriIds = responseBean.getSelectAttriIds(filterSelectWindow.getCategoryOneAdapter().getData());
                        }
                        requestSearch();

                        filterSelectWindow.dismiss();
                    } else if (v.getId() == R.id.ll_reset_filter_condition) {
                        // Reset only clears the checks inside the popup; attriIds changes only
                        // when the user confirms.
                        filterSelectWindow.resetSelectStatus();

                    }
                }
            });
        }
        // The options are reloaded from the stored response on every open.
        if (responseBean != null) {
            filterAttributeList = responseBean.getAllList();
            filterSelectWindow.initCategoryOneList(filterAttributeList);
        }
        PopwindowUtil.adapterApiV24ForShowAsDropDown(filterSelectWindow, view_horizontal_line, 0);
        // Re-registered on each open; after closing, the filter label turns blue while attriIds is
        // non-empty and grey when it is empty.
        filterSelectWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (TextUtils.isEmpty(attriIds)) {
                    tv_filter_txt.setTextColor(getResources().getColor(R.color.color333333));
                    iv_select_filter.setImageResource(R.mipmap.icon_search_select_u);
                } else {
                    tv_filter_txt.setTextColor(getResources().getColor(R.color.color3178F1));
                    iv_select_filter.setImageResource(R.mipmap.icon_search_select_s);
                }
            }
        });
    }
    //-----------------------------------------------筛选供应商Popupwindow-----------------------------------------------------
    private void showFilterSupplyerSelectWindow() {
        // The supplier label is highlighted while the popup is open; the dismiss listener below
        // sets the final color.
        tv_supplier_name.setTextColor(getResources().getColor(R.color.color3178F1));
        if (filterSuppilerSelectWindow == null) {
            filterSuppilerSelectWindow = new SearchFilterSupplerPopWindow(SearchProductByFilterActivity.this);
            filterSuppilerSelectWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.tv_cancel) {
                        filterSuppilerSelectWindow.dismiss();
                    } else if (v.getId() == R.id.tv_confrim) {
                        // The confirm button clears the supplier filter: it resets the label,
                        // deselects the chosen supplier, empties supplierIds and searches again.
                        tv_supplier_name.setTextColor(getResources().getColor(R.color.color333333));
                        tv_supplier_name.setText("选择供应商");
                        if (selectedSaler != null) {
                            selectedSaler.setSelected(false);
                        }
                        if (filterSuppilerSelectWindow.getCategoryOneAdapter() != null) {
                            filterSuppilerSelectWindow.getCategoryOneAdapter().notifyDataSetChanged();
                        }

                        // With supplierIds empty and no attribute ids set, requestSearch falls
                        // back to the category search.
                        supplierIds = "";
                        requestSearch();
                        filterSuppilerSelectWindow.dismiss();
                    }
                }
            });
            filterSuppilerSelectWindow.setMyOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // supplierIds is first taken from the checked rows, then replaced by the
                    // selected supplier's id when one exists; with no selection it keeps the
                    // checked-rows value.
                    supplierIds = responseBean.getSelectSupplierIds(filterSuppilerSelectWindow.getCategoryOneAdapter().getData());
                    selectedSaler = responseBean.getSelectSupplier(filterSuppilerSelectWindow.getCategoryOneAdapter().getData());
                    if (selectedSaler != null) {
                        supplierIds = selectedSaler.getId();
                        requestSearch();
                        tv_supplier_name.setText(selectedSaler.getSalerName());
                        tv_supplier_name.setTextColor(getResources().getColor(R.color.color3178F1));
                    } else {
                        requestSearch();
                    }
                    filterSuppilerSelectWindow.dismiss();

                }
            });
        }
        // The supplier list is refreshed from the stored response on every open.
        if (responseBean != null) {
            filterSupplierAttributeList = responseBean.getSalerInfo();

            filterSuppilerSelectWindow.initCategoryOneList(filterSupplierAttributeList);
        }
        PopwindowUtil.adapterApiV24ForShowAsDropDown(filterSuppilerSelectWindow, view_horizontal_line, 0);
        filterSuppilerSelectWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // After closing, the supplier label is blue while a supplier id is set and grey
                // otherwise.
                if (TextUtils.isEmpty(supplierIds)) {
                    tv_supplier_name.setTextColor(getResources().getColor(R.color.color333333));
                } else {
                    tv_supplier_name.setTextColor(getResources().getColor(R.color.color3178F1));
                }
            }
        });
    }

}
