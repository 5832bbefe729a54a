/*
 * Runs a product search screen: while the keyword box is empty it shows saved keywords as wrapping
 * chips, and a search by button, keyboard or chip sends keyword, attribute ids and supplier id to
 * the server and fills a two-column grid. Each result gets a lowest price on arrival, and the list
 * is then sorted on the device in the direction held in sortPriceFlag. The attribute and supplier
 * pop-ups read options from the kept responseBean and write attriIds and supplierIds, which
 * requestSearch uses to pick a request. The cart badge refreshes on every resume.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.SearchHistoryListAdapter;
import com.torlerio.factory.adapter.shop_mall.SearchProductListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.MyCustomerBean;
import com.torlerio.factory.data.bean.shop_mall.AttributeItem;
import com.torlerio.factory.data.bean.shop_mall.CarGoodsSpecNumRequestBean;
import com.torlerio.factory.data.bean.shop_mall.CustomerServiceInfoRequest;
import com.torlerio.factory.data.bean.shop_mall.CustomerServiceInfoResponse;
import com.torlerio.factory.data.bean.shop_mall.RecommendProductItem;
import com.torlerio.factory.data.bean.shop_mall.SalerInfoList;
import com.torlerio.factory.data.bean.shop_mall.SearchHistoryItem;
import com.torlerio.factory.data.bean.shop_mall.SearchProductByCateIdRequestBean;
import com.torlerio.factory.data.bean.shop_mall.SearchProductByCateIdResponseBean;
import com.torlerio.factory.data.bean.shop_mall.SearchProductByConditionRequestBean;
import com.torlerio.factory.presenter.shop_mall.CustomerServiceInfoPresenter;
import com.torlerio.factory.presenter.shop_mall.SearchProductByCateIdPresenter;
import com.torlerio.factory.presenter.shop_mall.SearchProductPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopCarNumPresenter;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.GsonUtil;
import com.torlerio.factory.utils.PopwindowUtil;
import com.torlerio.factory.utils.ScreenUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.SoftKeyboardUtil;
import com.torlerio.factory.view.StatusBarHeightView;
import com.torlerio.factory.view.dialog.CustomerServiceInfoDialog;
import com.torlerio.factory.view.popup.SearchCategoryPopWindow;
import com.torlerio.factory.view.popup.SearchFilterSelectPopWindow;
import com.torlerio.factory.view.popup.SearchFilterSupplerPopWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import me.jingbin.library.decoration.GridSpaceItemDecoration;

/**
 * Acts as the item and item-child click listener for both the product adapter and the history
 * adapter; onItemChildClick tells them apart only by the clicked view id, so the ids used in the
 * two item layouts must stay distinct.
 */
public class SearchProductActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.status_view)
    StatusBarHeightView status_view;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.et_search_content)
    EditText et_search_content;
    @BindView(R.id.rcv_search_history)
    RecyclerView rcv_search_history;
    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    @BindView(R.id.rl_search_history)
    RelativeLayout rl_search_history;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;

    @BindView(R.id.tv_filter_txt)
    TextView tv_filter_txt;
    @BindView(R.id.tv_supplier_name)
    TextView tv_supplier_name;

    @BindView(R.id.tv_alert_dot)
    TextView tv_alert_dot;

    @BindView(R.id.ll_select_category)
    LinearLayout ll_select_category;
    @BindView(R.id.ll_sort_product_price)
    LinearLayout ll_sort_product_price;

    @BindView(R.id.iv_select_filter)
    ImageView iv_select_filter;
    @BindView(R.id.iv_sort_product_price)
    ImageView iv_sort_product_price;
    @BindView(R.id.view_horizontal_line)
    View view_horizontal_line;

    /**
     * Created lazily by initSearchHistoryList; saveSearchHistory reads its data, so it must exist
     * before any keyword is saved, which initView ensures by showing the history before any search
     * can run.
     */
    private SearchHistoryListAdapter searchHistoryListAdapter;
    /**
     * Read from the launching intent's extras; stays null when none were passed, and is sent only
     * by the category-id search.
     */
    private String categoryId;
    private SearchProductListAdapter searchProductListAdapter;
    private SearchCategoryPopWindow morePopWindow;
    private SearchFilterSelectPopWindow filterSelectWindow;
    private SearchFilterSupplerPopWindow filterSuppilerSelectWindow;
    /**
     * Raised after a contact tap so the next successful service-info reply opens the dialog;
     * showCustomerService lowers it again, so the fetch made at start only caches the reply.
     */
    private boolean isShowImmediateService = false;
    private MyCustomerBean myCustomerBean;

    /**
     * Keyword of the results on screen; refresh and filter changes resend it, so it keeps its
     * value while the text box is edited until a new search starts.
     */
    private String currentSearchTitle;

    private boolean isShowHistory = true;

    /**
     * Tapping the price header moves 0 to 1, 1 to 2 and 2 back to 1; only the search button sets
     * it to 0 again.
     */
    private int sortPriceFlag = 0;// 0 默认排序 1升序 2降序

    /**
     * Attribute ids picked in the filter pop-up, as built by responseBean.getSelectAttriIds; empty
     * or null means no attribute filter, which also lets a new reply replace responseBean.
     */
    private String attriIds;

    /**
     * Id of the picked supplier; the search button and the supplier pop-up's confirm button set it
     * back to empty.
     */
    private String supplierIds;
    /**
     * 搜索筛选属性
     */
    private List<AttributeItem> filterAttributeList;

    /**
     * 选择的供应商保存
     */
    private SalerInfoList selectedSaler;
    /**
     * 搜索商品中的供应商
     */
    private List<SalerInfoList> filterSupplierAttributeList;

    /**
     * Reply kept for building the two filter pop-ups; null until the first keyword search
     * succeeds, and until then the pop-ups open without being given options.
     */
    private SearchProductByCateIdResponseBean responseBean;
    private RecommendProductItem selectedProduct;

    /**
     * Cached service-info reply passed to the contact dialog; null until a fetch succeeds.
     */
    private CustomerServiceInfoResponse customerServiceInfoResponse;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_search_product;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        tv_right.setText("搜索");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Extras are optional; without them categoryId stays null.
        if (getIntent().getExtras() != null) {
            categoryId = getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_ONE);
        }

        // Two-column staggered grid; the spacing decoration uses 7dp converted to pixels for the
        // current screen.
        searchProductListAdapter = new SearchProductListAdapter(this, customerList);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcy_list.setLayoutManager(manager);
        searchProductListAdapter.setOnItemChildClickListener(this);
        searchProductListAdapter.setOnItemClickListener(this);
        rcy_list.setAdapter(searchProductListAdapter);
        GridSpaceItemDecoration spaceItemDecoration = new GridSpaceItemDecoration(ScreenUtil.dip2px(this, 7), true);
        spaceItemDecoration.setNoShowSpace(0, 0);
        rcy_list.addItemDecoration(spaceItemDecoration);
        // There is no paging: a load-more request is marked complete at once, and each search
        // replaces the whole list.
        searchProductListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                searchProductListAdapter.loadMoreComplete();
            }
        }, rcy_list);
        // The refresh layout is registered for empty and success state views; pulling it repeats
        // the keyword search with the current keyword and filters.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        srlRefreshLayout.setRefreshing(false);
        srlRefreshLayout.setEnabled(true);
        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestSearchProductByCondition();
            }
        });

        // Clearing the text box brings the history chips back and hides the filter bar; typing
        // alone never runs a search.
        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    initSearchHistoryList(true);
                }
            }
        });

        // Keyboard search: empty input is consumed with a toast; otherwise the keyword is saved
        // and searched with the current attribute, supplier and sort settings, which the search
        // button instead resets.
        et_search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = et_search_content.getText().toString().trim();
                    keyword = keyword.trim();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.showShortToast("搜索内容不能为空！");
                        return true;
                    }
                    currentSearchTitle = keyword;
                    SoftKeyboardUtil.hideSoftKeyboard(SearchProductActivity.this);

                    saveSearchHistory(keyword);
                    requestSearchProductByCondition();
                    return true;
                }
                return false;
            }
        });

        // Starts with focus in the search box, the history panel shown and the service info
        // requested so the contact dialog can use the cached reply.
        et_search_content.requestFocus();
        initLoadSir("未搜索到任何商品!", -1, rcy_list);


        initSearchHistoryList(true);
        requestCustomerServiceInfo();
    }

    /**
     * Passing true shows the history panel, hides the filter bar and disables pull-to-refresh;
     * false reverses all three and is called once search results arrive.
     */
    private void initSearchHistoryList(boolean isShowHistorySearch) {
        if (isShowHistorySearch) {
            ll_select_category.setVisibility(View.GONE);
            srlRefreshLayout.setEnabled(false);
            rl_search_history.setVisibility(View.VISIBLE);
            if (searchHistoryListAdapter == null) {
                // Chips wrap into rows; vertical scrolling is turned off for this layout manager
                // so the history list does not scroll by itself.
                FlexboxLayoutManager manager =
                        new FlexboxLayoutManager(this, FlexDirection.ROW, 1) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                searchHistoryListAdapter = new SearchHistoryListAdapter(this, new ArrayList<>());
                rcv_search_history.setLayoutManager(manager);
                searchHistoryListAdapter.setOnItemChildClickListener(this);
                rcv_search_history.setAdapter(searchHistoryListAdapter);
            }
            // The data is rebuilt on every call: a header item of type 1 first, then the saved
            // keywords, most recent first because saveSearchHistory inserts at the front.
            searchHistoryListAdapter.getData().clear();
            SearchHistoryItem historyItem = new SearchHistoryItem();
            historyItem.setType(1);
            historyItem.setName("历史记录");
            searchHistoryListAdapter.getData().add(historyItem);
            String searchHistory = SharePrefUtils.getString(PreferenceConstants.KEY_SHOP_MALL_SEARCH_HISTORY);
            if (!TextUtils.isEmpty(searchHistory)) {
                // historyList now holds the parsed saved list, which saveSearchHistory later edits
                // and writes back; with no saved preference the earlier list is kept.
                historyList = GsonUtil.getList(searchHistory, SearchHistoryItem.class);
                if (historyList != null) {
                    searchHistoryListAdapter.getData().addAll(historyList);
                }
            }
            searchHistoryListAdapter.notifyDataSetChanged();
        } else {
            ll_select_category.setVisibility(View.VISIBLE);
            srlRefreshLayout.setEnabled(true);
            rl_search_history.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, so the badge reflects changes made in the cart or
        // product detail screens.
        requestShopCarNum();
    }


    @OnClick({R.id.tv_right, R.id.ll_filter_select, R.id.ll_sort_product_price, R.id.ll_select_supplier, 2131296576, R.id.ll_shop_cart, R.id.ll_contact_customer_service})
    public void onViewClicked(View view) {
        // Only the cart branch starts an activity, through the intent checked at the end; the
        // other branches act in place.
        Intent intent = null;
        if (view.getId() == R.id.tv_right) {
            String keyword = et_search_content.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils.showShortToast("搜索内容不能为空！");
                return;
            }

            // A button search starts fresh: filters, their labels and the sort are reset, and with
            // both id strings empty the reply will also replace responseBean, so the pop-ups then
            // offer this keyword's options.
            attriIds = "";
            supplierIds = "";

            tv_filter_txt.setTextColor(getResources().getColor(R.color.color333333));
            tv_supplier_name.setTextColor(getResources().getColor(R.color.color333333));
            tv_supplier_name.setText("选供应商");
            iv_sort_product_price.setImageResource(R.mipmap.icon_search_filter_price_sort_un);
            iv_select_filter.setImageResource(R.mipmap.icon_search_select_u);
            sortPriceFlag = 0;

            currentSearchTitle = keyword;
            saveSearchHistory(keyword);
            requestSearchProductByCondition();
        } else if (view.getId() == R.id.ll_filter_select) {
            showFilterSelectWindow();
        } else if (view.getId() == R.id.ll_sort_product_price) {

            // Sorting reuses the loaded list with no new request; from 0 the first tap sorts low
            // to high, the next high to low, and later taps alternate between the two.
            if (searchProductListAdapter != null) {
                switch (sortPriceFlag) {
                    case 0:
                        sortPriceFlag = 1;
                        if (searchProductListAdapter.getData() != null) {
                            iv_sort_product_price.setImageResource(R.mipmap.icon_select_supplier_up);
                            sortProductByPrice();
                        }
                        break;
                    case 1:
                        sortPriceFlag = 2;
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
                searchProductListAdapter.notifyDataSetChanged();
            }

        } else if (view.getId() == R.id.ll_select_supplier) {
            showFilterSupplyerSelectWindow();

        } else if (view.getId() == R.id.ll_shop_cart) {
            intent = new Intent(this, ShopCartActivity.class);
        } else if (view.getId() == R.id.ll_contact_customer_service) {
            // The flag is raised right after the request starts; the success callback checks it
            // and opens the dialog with the fresh reply.
            requestCustomerServiceInfo();
            isShowImmediateService = true;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 显示客服联系
     */
    private void showCustomerService() {
        // Lowering the flag here means a later fetch opens the dialog only after another contact
        // tap.
        isShowImmediateService = false;

        final CustomerServiceInfoDialog dialog = new CustomerServiceInfoDialog(this, CustomerServiceInfoDialog.TYPE_DIALOG_CONFRIIM, "客服电话",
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


    /*******************************************8商品的点击事件*****************************************888*/

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter that owns the clicked view, since both adapters report to
        // this method.
        Intent intent = null;
        Bundle bundle = null;

        if (view.getId() == R.id.ll_category_one) {
            intent = new Intent(this, ShopMallCategoryActivity.class);
        } else if (view.getId() == R.id.ll_content_container) {
            // The tapped product is kept in selectedProduct, and its goods id is passed to the
            // detail screen as a string under KEY_COMMON_ID.
            selectedProduct = searchProductListAdapter.getData().get(position);
            bundle = new Bundle();
            bundle.putString(IntentKeyConstant.KEY_COMMON_ID, "" + selectedProduct.getGoodsId());
            intent = new Intent(this, ProductDetailActivity.class);
        } else if (view.getId() == R.id.ll_search_history_container) {
            String keyword = searchHistoryListAdapter.getData().get(position).getName();
            // setText fires the TextWatcher, which does nothing for non-empty text; this path
            // neither saves the keyword again nor resets filters or sort.
            et_search_content.setText(keyword);
            et_search_content.setSelection(keyword.length());
            currentSearchTitle = keyword;
            requestSearchProductByCondition();
        }

        if (intent != null) {
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    //请求获取客服信息
    private void requestCustomerServiceInfo() {
        // A new presenter is built on every call; the request carries only the factory id.
        final CustomerServiceInfoPresenter presenter = new CustomerServiceInfoPresenter(this);
        CustomerServiceInfoRequest bean = new CustomerServiceInfoRequest();
        bean.setFactoryId(getFactoryId());
        presenter.setRequestBean(bean);
        presenter.setViewModel(new CustomerServiceInfoPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess(CustomerServiceInfoResponse bean) {
                customerServiceInfoResponse = bean;

                //保存客服信息
                if (bean != null && SharePrefUtils.getFactoryInfo() != null) {
                    FactoryInfoBean.FactoryBean factoryInfo = SharePrefUtils.getFactoryInfo().getFactory();
                    if (factoryInfo != null) {
                        factoryInfo.setCustomerServiceName(bean.getManagerName());
                        factoryInfo.setCustomerServicePhone(bean.getPhone());
                        if (isShowImmediateService) {
                            showCustomerService();
                        }
                    }
                }
            }

            // Failures are ignored, so after a failed fetch the flag stays raised until a later
            // success opens the dialog.
            @Override
            public void onFailed(boolean relogin, String msg) {

            }
        });
        presenter.start();
    }

    /**
     * Used by requestSearch only when keyword, attribute ids and supplier id are all empty; it
     * lists the category's goods without computing sort prices, stopping the refresh spinner or
     * leaving the history panel.
     */
    private void requestSearchProductByCateId() {
        final SearchProductByCateIdPresenter presenter = new SearchProductByCateIdPresenter(this);
        presenter.setViewModel(new SearchProductByCateIdPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(SearchProductActivity.this);
            }

            @Override
            public void onSuccess(SearchProductByCateIdResponseBean bean) {
                DialogUtil.dimissLoading();
                searchProductListAdapter.getData().clear();
                searchProductListAdapter.notifyDataSetChanged();
                searchProductListAdapter.getData().addAll(bean.getGoodsList());
                // Only the empty case changes the state view here; a non-empty result does not
                // call showSuccess.
                if (searchProductListAdapter.getData().size() <= 0) {
                    showEmpty();
                }
                searchProductListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(boolean relogin, String msg) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(msg);
            }
        });
        SearchProductByCateIdRequestBean bean = new SearchProductByCateIdRequestBean();
        bean.setCategoryId(categoryId);
        presenter.setRequestBean(bean);

        presenter.start();
    }

    private void requestSearchProductByCondition() {
        // Main search: on success it fills the grid, prices and sorts the items, and swaps the
        // history panel for the results.
        final SearchProductPresenter presenter = new SearchProductPresenter(this);
        presenter.setViewModel(new SearchProductPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(SearchProductActivity.this);
            }

            @Override
            public void onSuccess(SearchProductByCateIdResponseBean bean) {
                DialogUtil.dimissLoading();
                // Stops the pull-to-refresh spinner whether or not the search came from a refresh.
                srlRefreshLayout.setRefreshing(false);
                // The attribute and supplier filter windows are filled from responseBean. A search
                // with no filter on replaces it, so the windows follow the current keyword; while a
                // filter is on it is kept, so the picked options stay marked.
                if (responseBean == null || (TextUtils.isEmpty(attriIds) && TextUtils.isEmpty(supplierIds))) {
                    responseBean = bean;
                }
                searchProductListAdapter.getData().clear();
                searchProductListAdapter.notifyDataSetChanged();

                // Works out one comparable price per item: the lowest positive value among member
                // price, activity minimum and regular minimum, starting from -1 to mean no price
                // yet.
                for (int i = 0; i < bean.getGoodsList().size(); i++) {
                    RecommendProductItem productItem = bean.getGoodsList().get(i);
                    double minPrice = -1;
                    if (productItem.getMemPrice() > 0) {
                        minPrice = productItem.getMemPrice();
                    }

                    //活动价格
                    if (!TextUtils.isEmpty(productItem.getActivityId()) && !TextUtils.isEmpty(productItem.getActivityPriceMin())) {
                        double activityPrice = Double.parseDouble(productItem.getActivityPriceMin());
                        // !(minPrice > 0) treats -1 as unset. Example: member price 0 leaves -1,
                        // activity "8.5" sets 8.5, and a regular "10" then leaves 8.5.
                        if (!(minPrice > 0) || minPrice > activityPrice) {
                            minPrice = activityPrice;
                        }
                    }


                    //普通价格
                    if (!TextUtils.isEmpty(productItem.getPriceMin())) {
                        double oldPrice = Double.parseDouble(productItem.getPriceMin());
                        // Same rule for the regular price: member price 12 with regular "10" gives
                        // 10; with no positive price before it, a regular "0" sets 0.
                        if (!(minPrice > 0) || minPrice > oldPrice) {
                            minPrice = oldPrice;
                        }
                    }

                    productItem.setSortPrice(minPrice);
                }

                searchProductListAdapter.getData().addAll(bean.getGoodsList());
                if (searchProductListAdapter.getData().size() <= 0) {
                    showEmpty();
                } else {
                    showSuccess();
                    // The list was cleared just before, so its size equals the returned count and
                    // this check ends load-more whenever results exist.
                    if (searchProductListAdapter.getData().size() >= bean.getGoodsList().size()) {
                        searchProductListAdapter.loadMoreEnd();
                    } else {
                        searchProductListAdapter.loadMoreComplete();
                    }
                }

                // Reapplies the chosen order to the new results; with flag 0 the server order is
                // kept.
                sortProductByPrice();
                searchProductListAdapter.notifyDataSetChanged();
                initSearchHistoryList(false);
            }

            @Override
            public void onFailed(boolean relogin, String msg) {
                DialogUtil.dimissLoading();
                srlRefreshLayout.setRefreshing(false);
                ToastUtils.showShortToast(msg);
            }
        });
        // currentSearchTitle can still be null here when a filter is set before any keyword
        // search, since requestSearch sends that case to this method.
        SearchProductByConditionRequestBean bean = new SearchProductByConditionRequestBean();
        bean.setSearchTitle(currentSearchTitle);
        bean.setAttrIds(attriIds);
        bean.setFactoryId(getFactoryId());
        bean.setSalerId(supplierIds);
        presenter.setRequestBean(bean);

        presenter.start();
    }

    /**
     * 获取购物车中商品的数量
     */
    private void requestShopCarNum() {
        final ShopCarNumPresenter presenter = new ShopCarNumPresenter(this);
        CarGoodsSpecNumRequestBean bean = new CarGoodsSpecNumRequestBean();
        // The factory id is sent as the seller id.
        bean.setSalerId(getFactoryId());
        presenter.setRequestBean(bean);
        presenter.setViewModel(new ShopCarNumPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(Integer bean) {
                // The badge is shown only for a count above zero and is otherwise invisible but
                // keeps its space; the text is set either way.
                tv_alert_dot.setVisibility(View.VISIBLE);
                if (bean > 0) {
                    tv_alert_dot.setVisibility(View.VISIBLE);
                } else {
                    tv_alert_dot.setVisibility(View.INVISIBLE);
                }
                tv_alert_dot.setText(bean + "");
            }

            // On failure the badge keeps whatever it showed before.
            @Override
            public void onFailed(boolean relogin, String msg) {

            }
        });
        presenter.start();
    }


    public void requestSearch() {
        // Routes filter changes: with no attribute, keyword or supplier it falls back to listing
        // by categoryId, otherwise it runs the keyword search. Example: clearing the supplier with
        // nothing else set lists the launching category.
        if (TextUtils.isEmpty(attriIds) && TextUtils.isEmpty(currentSearchTitle) && TextUtils.isEmpty(supplierIds)) {
            requestSearchProductByCateId();
        } else {
            requestSearchProductByCondition();

        }

    }

    private void showSelectCategoryWindow() {
        // Created once and reused; it drops below the category bar, offset by the status bar
        // view's height, and each of its buttons dismisses it.
        if (morePopWindow == null) {
            morePopWindow = new SearchCategoryPopWindow(this);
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
        PopwindowUtil.adapterApiV24ForShowAsDropDown(morePopWindow, ll_select_category, status_view.getHeight());
    }

    /**
     * 筛选属性
     */
    private void showFilterSelectWindow() {
        // Created once; its click listener reads the window's current adapter data at confirm
        // time.
        if (filterSelectWindow == null) {
            filterSelectWindow = new SearchFilterSelectPopWindow(this);
            filterSelectWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.tv_cancel) {
                        filterSelectWindow.dismiss();
                    } else if (v.getId() == R.id.tv_confrim) {
                        // The picked ids are read from the window's data through responseBean and
                        // the search is routed by requestSearch; the reset button only clears
                        // marks in the window and leaves attriIds as it was until confirm.
                        attriIds = responseBean.getSelectAttriIds(filterSelectWindow.getCategoryOneAdapter().getData());

                        requestSearch();

                        filterSelectWindow.dismiss();

                    } else if (v.getId() == R.id.ll_reset_filter_condition) {
                        filterSelectWindow.resetSelectStatus();

                    }
                }
            });
        }
        // Options are reloaded from responseBean on every open, so they follow the latest kept
        // reply.
        if (responseBean != null) {
            filterAttributeList = responseBean.getAllList();
            filterSelectWindow.initCategoryOneList(filterAttributeList);
        }
        PopwindowUtil.adapterApiV24ForShowAsDropDown(filterSelectWindow, view_horizontal_line, 0);

        // Set again on every open, replacing the previous listener; after any dismissal, confirmed
        // or not, it styles the filter label from attriIds.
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

    /**
     * 显示供应商选择
     */
    private void showFilterSupplyerSelectWindow() {
        // The label turns blue on open; the dismiss listener turns it back to grey when no
        // supplier ends up selected.
        tv_supplier_name.setTextColor(getResources().getColor(R.color.color3178F1));
        if (filterSuppilerSelectWindow == null) {
            filterSuppilerSelectWindow = new SearchFilterSupplerPopWindow(this);
            filterSuppilerSelectWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.tv_cancel) {
                        filterSuppilerSelectWindow.dismiss();
                    } else if (v.getId() == R.id.tv_confrim) {
                        // This button clears the supplier filter: the label, the saved selection
                        // mark and supplierIds are reset, and the search reruns through
                        // requestSearch.
                        tv_supplier_name.setTextColor(getResources().getColor(R.color.color333333));
                        tv_supplier_name.setText("选供应商");
                        if (selectedSaler != null) {
                            selectedSaler.setSelected(false);
                        }
                        filterSuppilerSelectWindow.getCategoryOneAdapter().notifyDataSetChanged();
                        supplierIds = "";
                        requestSearch();
                        filterSuppilerSelectWindow.dismiss();

                    }
                }
            });

            filterSuppilerSelectWindow.setMyOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // supplierIds is first taken from the list's selection, then replaced by the
                    // single selected supplier's id when one is found; in both branches the search
                    // reruns before the window closes.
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
        // Supplier options are reloaded from responseBean on every open, like the attribute
        // window.
        if (responseBean != null) {
            filterSupplierAttributeList = responseBean.getSalerInfo();
            filterSuppilerSelectWindow.initCategoryOneList(filterSupplierAttributeList);
        }
        PopwindowUtil.adapterApiV24ForShowAsDropDown(filterSuppilerSelectWindow, view_horizontal_line, 0);

        filterSuppilerSelectWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (TextUtils.isEmpty(supplierIds)) {
                    tv_supplier_name.setTextColor(getResources().getColor(R.color.color333333));
                } else {
                    tv_supplier_name.setTextColor(getResources().getColor(R.color.color3178F1));

                }
            }
        });
    }

    List<RecommendProductItem> customerList = new ArrayList<>();

    List<SearchHistoryItem> historyList = new ArrayList<>();

    /**
     * Moves a keyword to the front: entries of item type 0 with the same name are removed before
     * the new one goes in at index 0. Example: history [b, a] plus "a" gives [a, b]. The list is
     * then written as JSON; the chips on screen update only when initSearchHistoryList runs again.
     */
    private void saveSearchHistory(String keyword) {
        if (searchHistoryListAdapter.getData() != null) {
            Iterator<SearchHistoryItem> it = historyList.iterator();
            while (it.hasNext()){
                SearchHistoryItem searchHistoryItem = it.next();
                if(searchHistoryItem.getItemType() == 0 && searchHistoryItem.getName().equals(keyword)){
                    it.remove();
                }
            }

            SearchHistoryItem historyItem = new SearchHistoryItem();
            historyItem.setName(keyword);
            historyList.add(0, historyItem);
            SharePrefUtils.putString(PreferenceConstants.KEY_SHOP_MALL_SEARCH_HISTORY, GsonUtil.toJson(historyList));
        }
    }

    public void sortProductByPrice() {
        // Sorts the adapter's list in place by sortPrice and leaves notifying the adapter to the
        // caller; items with no positive price carry -1 or 0, so they come first when ascending
        // and last when descending.
        if (sortPriceFlag == 0) {
            return;
        } else if (sortPriceFlag == 1) {
            Collections.sort(searchProductListAdapter.getData(), new Comparator<RecommendProductItem>() {
                @Override
                public int compare(RecommendProductItem lhs, RecommendProductItem rhs) {
                    if (lhs != null && rhs != null) {
                        if (lhs.getSortPrice() == rhs.getSortPrice()) {
                            return 0;
                        }
                        // Double.compare orders prices numerically: 2.0 comes before
                        // 3.0. Equal prices return 0 first. Collections.sort is stable, so items
                        // with equal prices keep the order the server sent.
                        return Double.compare(lhs.getSortPrice(), rhs.getSortPrice()) < 0 ? -1 : 1;
                    }
                    return 0;
                }
            });
        } else if (sortPriceFlag == 2) {
            Collections.sort(searchProductListAdapter.getData(), new Comparator<RecommendProductItem>() {
                @Override
                public int compare(RecommendProductItem lhs, RecommendProductItem rhs) {
                    if (lhs != null && rhs != null) {
                        if (lhs.getSortPrice() == rhs.getSortPrice()) {
                            return 0;
                        }
                        // This is the same comparison with the result flipped, so the highest
                        // price comes first. Items that are null compare as equal and stay where
                        // they are.
                        return Double.compare(lhs.getSortPrice(), rhs.getSortPrice()) < 0 ? 1 : -1;
                    }
                    return 0;
                }
            });
        }
    }
}
