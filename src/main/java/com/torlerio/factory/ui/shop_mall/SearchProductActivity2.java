/*
 * Runs a shop-mall product search screen that switches between a saved-keyword history panel and a
 * two-column grid of results. Keywords typed in the box or tapped in the history go to
 * requestSearchProductByCondition, whose success callback fills the grid and then hides the
 * history panel. Clearing the box rebuilds the panel from shared preferences. saveSearchHistory
 * stores each submitted keyword in a JSON list, newest first. The screen also refreshes a
 * cart-count badge on every resume, fetches customer-service contact info for a dialog, and opens
 * category and filter popups anchored under the category bar.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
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
import com.torlerio.factory.data.bean.shop_mall.CarGoodsSpecNumRequestBean;
import com.torlerio.factory.data.bean.shop_mall.CustomerServiceInfoRequest;
import com.torlerio.factory.data.bean.shop_mall.CustomerServiceInfoResponse;
import com.torlerio.factory.data.bean.shop_mall.RecommendProductItem;
import com.torlerio.factory.data.bean.shop_mall.SearchHistoryItem;
import com.torlerio.factory.data.bean.shop_mall.SearchProductByCateIdRequestBean;
import com.torlerio.factory.data.bean.shop_mall.SearchProductByCateIdResponseBean;
import com.torlerio.factory.data.bean.shop_mall.SearchProductByConditionRequestBean;
import com.torlerio.factory.presenter.shop_mall.CustomerServiceInfoPresenter;
import com.torlerio.factory.presenter.shop_mall.SearchProductByCateIdPresenter;
import com.torlerio.factory.presenter.shop_mall.SearchProductByConditionPresenter;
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.jingbin.library.decoration.GridSpaceItemDecoration;

/**
 * Acts as the item-child click listener for both the history list and the product grid, and tells
 * the two apart by the id of the clicked view.
 */
public class SearchProductActivity2 extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.et_search_content)
    EditText et_search_content;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.status_view)
    StatusBarHeightView status_view;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_alert_dot)
    TextView tv_alert_dot;
    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    @BindView(R.id.rcv_search_history)
    RecyclerView rcv_search_history;

    @BindView(R.id.rl_search_history)
    RelativeLayout rl_search_history;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.ll_select_category)
    LinearLayout ll_select_category;
    private SearchHistoryListAdapter searchHistoryListAdapter;

    /**
     * Set when the user taps the customer-service entry, so that the next successful info response
     * opens the dialog; showCustomerService clears it.
     */
    private boolean isShowImmediateService = false;
    private MyCustomerBean myCustomerBean;//我的客户
    private SearchProductListAdapter searchProductListAdapter;
    /**
     * The product last tapped in the grid; its goods id is passed to the detail screen.
     */
    private RecommendProductItem selectedProduct;
    /**
     * The latest customer-service info, which is handed to the dialog; it stays null until a
     * request succeeds.
     */
    private CustomerServiceInfoResponse customerServiceInfoResponse;

    /**
     * Read from the launching intent's extras and used only by the category search request.
     */
    private String categoryId;

    /**
     * Each popup is created on first open and then reused, together with its listener.
     */
    private SearchCategoryPopWindow morePopWindow;
    private SearchFilterSelectPopWindow filterSelectWindow;

    private boolean isShowHistory = true;//true-展示历史记录，false-展示列表
    /**
     * Pull-to-refresh reuses this value, so a refresh repeats the last submitted keyword; it is
     * null until a search is made.
     */
    private String currentSearchTitle;//当前搜索关键词

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_search_product2;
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

        // The extras can be absent, in which case categoryId stays null.
        if (getIntent().getExtras() != null) {
            categoryId = getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_ONE);
        }

        // customerList is set by a field initializer, so it already exists here and becomes the
        // grid adapter's backing list.
        searchProductListAdapter = new SearchProductListAdapter(this, customerList);
        StaggeredGridLayoutManager manager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcy_list.setLayoutManager(manager2);
        searchProductListAdapter.setOnItemChildClickListener(this);
        searchProductListAdapter.setOnItemClickListener(this);
        rcy_list.setAdapter(searchProductListAdapter);
        // Adds 7dp of spacing between grid cells, converted to pixels for the screen density.
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(ScreenUtil.dip2px(this, 7), true)
                .setNoShowSpace(0, 0);

        rcy_list.addItemDecoration(gridSpaceItemDecoration);
        // Load-more requests are acknowledged at once without a new fetch, because the keyword
        // search request carries no page parameter.
        searchProductListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                searchProductListAdapter.loadMoreComplete();
            }
        }, rcy_list);
        // Registers the refresh layout with LoadSir, so the load service can swap its content for
        // state pages.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        srlRefreshLayout.setRefreshing(false);
        srlRefreshLayout.setEnabled(true);
        // Pull-to-refresh repeats the current keyword with no attribute filter.
        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestSearchProductByCondition(currentSearchTitle,"");
            }
        });

        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied box brings the history panel back; typing text does not hide the
                // panel, which happens only after a search succeeds.
                if(TextUtils.isEmpty(s.toString())){
                    initSearchHistoryList(true);
                }
            }
        });
        et_search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchContent = et_search_content.getText().toString().trim();

                    searchContent = et_search_content.getText().toString();
                    if (TextUtils.isEmpty(searchContent)) {
                        ToastUtils.showShortToast("搜索内容不能为空！");
                        return true;
                    }
                    currentSearchTitle = searchContent;
                    // Hides the keyboard so the results are visible; the search-button path in
                    // onViewClicked does not do this.
                    SoftKeyboardUtil.hideSoftKeyboard(SearchProductActivity2.this);
                    // The keyword is stored before the request is sent, so it is kept even when
                    // the search fails.
                    saveSearchHistory(searchContent);
                    requestSearchProductByCondition(searchContent,"");
                    return true;
                }
                return false;
            }
        });

        et_search_content.requestFocus();

        // Sets the empty-state text that appears over the result grid.
        initLoadSir("未搜索到任何商品!", -1, rcy_list);
        // The screen starts in history mode, with pull-to-refresh disabled until a search
        // succeeds.
        initSearchHistoryList(true);
        // Prefetches contact info without opening the dialog, because isShowImmediateService is
        // still false at this point.
        requestCustomerServiceInfo();
    }

    /**
     * 历史记录
     */
    private void initSearchHistoryList(boolean isShowHistory) {
        // Showing history disables swipe refresh, so a pull cannot rerun a search under the panel;
        // hiding the panel enables refresh again.
        if (isShowHistory) {
            srlRefreshLayout.setEnabled(false);
            rl_search_history.setVisibility(View.VISIBLE);
            FlexboxLayoutManager layoutManager;
            // The flexbox manager and the adapter are made once; later calls only refill the data.
            if (searchHistoryListAdapter == null) {
                // Wraps keywords into rows like tags, and turns vertical scrolling off for this
                // list.
                layoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                searchHistoryListAdapter = new SearchHistoryListAdapter(SearchProductActivity2.this, new ArrayList<SearchHistoryItem>());
                rcv_search_history.setLayoutManager(layoutManager);
                searchHistoryListAdapter.setOnItemChildClickListener(this);
                rcv_search_history.setAdapter(searchHistoryListAdapter);
            }
            // The data is cleared and a type-1 header item is re-added at position 0, so stored
            // keywords start at position 1.
            searchHistoryListAdapter.getData().clear();
            SearchHistoryItem searchHistoryItem = new SearchHistoryItem();
            searchHistoryItem.setType(1);
            searchHistoryItem.setName("历史记录");
            searchHistoryListAdapter.getData().add(searchHistoryItem);
            String searchHistoryStr = SharePrefUtils.getString(PreferenceConstants.KEY_SHOP_MALL_SEARCH_HISTORY);
            if (!TextUtils.isEmpty(searchHistoryStr)) {
                // Replaces historyList with the freshly parsed list, so saveSearchHistory then
                // edits what was last loaded from preferences.
                historyList = GsonUtil.getList(searchHistoryStr,SearchHistoryItem.class);
                // A null parse result adds nothing beyond the header.
                if(historyList != null) {
                    searchHistoryListAdapter.getData().addAll(historyList);
                }
            }
            searchHistoryListAdapter.notifyDataSetChanged();
        } else {
            srlRefreshLayout.setEnabled(true);
            rl_search_history.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart badge each time the screen comes back into view, for example on
        // return from the cart or from product detail.
        requestShopCarNum();
    }

    @OnClick({R.id.tv_right, R.id.ll_contact_customer_service,
            R.id.ll_shop_cart, R.id.ll_select_three_category,R.id.ll_filter_select, 2131296576})
    public void onViewClicked(View view) {
        Intent intent = null;
        // Unlike the keyboard action, a search from the button leaves the keyboard open.
        if (view.getId() == R.id.tv_right) {//搜索
            String searchContent = et_search_content.getText().toString();
            if (TextUtils.isEmpty(searchContent)) {
                ToastUtils.showShortToast("搜索内容不能为空！");
                return;
            }
            currentSearchTitle = searchContent;
            saveSearchHistory(searchContent);
            requestSearchProductByCondition(searchContent, "");
        } else if (view.getId() == R.id.ll_contact_customer_service) {//客服
            // The request result opens the dialog, not this click: the flag makes the success
            // callback call showCustomerService.
            requestCustomerServiceInfo();
            isShowImmediateService = true;
        } else if (view.getId() == R.id.ll_shop_cart) {//购物车
            intent = new Intent(this, ShopCartActivity.class);
        }else if(view.getId() == R.id.ll_select_three_category){//选择三级分类
            showSelectCategoryWindow();
        }else if(view.getId() == R.id.ll_filter_select){//筛选
            showFilterSelectWindow();
        }
        // Only the cart branch sets an intent; the other branches act in place.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = null;
        Bundle bundle = null;

        switch (view.getId()) {
            case R.id.ll_category_one://一级列表的分类
                intent = new Intent(this, ShopMallCategoryActivity.class);
                break;
            case R.id.ll_search_history_container:
                // The position indexes the history adapter's data, which includes the header at
                // position 0.
                SearchHistoryItem searchHistoryItem = searchHistoryListAdapter.getData().get(position);
                String name = searchHistoryItem.getName();
                // Tapping a saved keyword fills the box and runs the search, without saving it
                // again or reordering the history.
                et_search_content.setText(name);
                currentSearchTitle = name;
                requestSearchProductByCondition(name,"");
                break;
            case R.id.ll_content_container:
                // The position here indexes the product adapter's data.
                selectedProduct = searchProductListAdapter.getData().get(position);
                bundle = new Bundle();
                // Stores the goods id as a string extra, so for example 1024 becomes "1024".
                bundle.putString(IntentKeyConstant.KEY_COMMON_ID, selectedProduct.getGoodsId() + "");
                intent = new Intent(this, ProductDetailActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            // Only the product-detail branch builds a bundle; the category screen opens with no
            // extras.
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * 显示客服信息
     */
    private void showCustomerService() {
        // The flag is cleared first, so a later background info refresh does not open the dialog
        // again.
        isShowImmediateService = false;
        CustomerServiceInfoDialog dialog = new CustomerServiceInfoDialog(this, CustomerServiceInfoDialog.TYPE_DIALOG_CONFRIIM, "客服电话", "在购买、支付等过程中遇到的任何问题 请联系客服为您解决");
        dialog.setOnDialogItemClickListener(new CustomerServiceInfoDialog.DialogItemClickListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        dialog.setCustomerServiceInfoResponse(customerServiceInfoResponse);
        dialog.show();
    }

    /**
     * 请求客服信息
     */
    private void requestCustomerServiceInfo() {
        // A new presenter is built on each call, so every tap starts a fresh request.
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
                // Copies the contact name and phone into the factory bean from SharePrefUtils; the
                // dialog opens only when the response, the factory info and the factory bean are
                // all non-null and the flag is set.
                if (customerServiceInfoResponse != null && SharePrefUtils.getFactoryInfo() != null) {
                    FactoryInfoBean.FactoryBean factoryBean = SharePrefUtils.getFactoryInfo().getFactory();
                    if (factoryBean != null) {
                        factoryBean.setCustomerServiceName(customerServiceInfoResponse.getManagerName());
                        factoryBean.setCustomerServicePhone(customerServiceInfoResponse.getPhone());
                        if (isShowImmediateService) {
                            showCustomerService();
                        }
                    }
                }
            }

            @Override
            public void onFailed(boolean isLocal, String tip) {

            }
        });
        customerServiceInfoPresenter.start();
    }

    /**
     * The backing list for the product adapter; the search callbacks clear it and refill it
     * through getData.
     */
    List<RecommendProductItem> customerList = new ArrayList<RecommendProductItem>();
    /**
     * An in-memory copy of the saved keywords; it is replaced by the parsed list whenever the
     * history panel is rebuilt.
     */
    List<SearchHistoryItem> historyList = new ArrayList<>();

    /**
     * 根据分类查询商品列表
     */
    private void requestSearchProductByCateId() {
        // Fetches goods for categoryId and replaces the grid contents with them; unlike the
        // keyword search, it leaves the refresh spinner and the history panel alone.
        SearchProductByCateIdPresenter recommendProductListPresenter = new SearchProductByCateIdPresenter(this);
        recommendProductListPresenter.setViewModel(new SearchProductByCateIdPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(SearchProductActivity2.this);
            }

            @Override
            public void onSuccess(SearchProductByCateIdResponseBean responseBean) {
                DialogUtil.dimissLoading();
                searchProductListAdapter.getData().clear();
                searchProductListAdapter.getData().addAll(responseBean.getGoodsList());
                // An empty goods list switches the grid to the empty state.
                if (searchProductListAdapter.getData().size() <= 0) {
                    showEmpty();
                }
                searchProductListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(boolean isLocal, String tip) {
                // On failure the grid keeps its previous results and the message appears as a
                // toast.
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(tip);
            }
        });
        SearchProductByCateIdRequestBean searchProductByCateIdRequestBean = new SearchProductByCateIdRequestBean();
        searchProductByCateIdRequestBean.setCategoryId(categoryId);
        recommendProductListPresenter.setRequestBean(searchProductByCateIdRequestBean);
        recommendProductListPresenter.start();
    }

    /**
     * 根据条件查询商品列表
     */
    private void requestSearchProductByCondition(String searchTitle,String attr_ids) {
        SearchProductByConditionPresenter recommendProductListPresenter = new SearchProductByConditionPresenter(this);
        recommendProductListPresenter.setViewModel(new SearchProductByConditionPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(SearchProductActivity2.this);
            }

            @Override
            public void onSuccess(List<RecommendProductItem> goodsList) {
                // Stops both the loading dialog and the pull-to-refresh spinner, because either
                // one may be showing.
                DialogUtil.dimissLoading();
                srlRefreshLayout.setRefreshing(false);
                // Results replace the grid rather than being appended; a null list leaves the grid
                // empty, which shows the empty state.
                searchProductListAdapter.getData().clear();
                if (goodsList != null) {
                    searchProductListAdapter.getData().addAll(goodsList);
                }
                if (searchProductListAdapter.getData().size() <= 0) {
                    showEmpty();
                } else {

                    showSuccess();

                    // The data was just cleared and refilled from goodsList, so the sizes match
                    // and loadMoreEnd runs; for example, 12 goods gives 12 >= 12, which marks that
                    // there are no further pages.
                    if (searchProductListAdapter.getData().size() >= goodsList.size()) {
                        searchProductListAdapter.loadMoreEnd();
                    } else {
                        searchProductListAdapter.loadMoreComplete();
                    }
                }
                searchProductListAdapter.notifyDataSetChanged();
                // The history panel is hidden only after a successful response, and this also
                // turns pull-to-refresh back on.
                initSearchHistoryList(false);
            }

            @Override
            public void onFailed(boolean isLocal, String tip) {
                // A failure leaves the grid and the history panel as they were.
                DialogUtil.dimissLoading();
                srlRefreshLayout.setRefreshing(false);
                ToastUtils.showShortToast(tip);
            }
        });
        SearchProductByConditionRequestBean searchProductByConditionRequestBean = new SearchProductByConditionRequestBean();
        searchProductByConditionRequestBean.setSearchTitle(searchTitle);
        // Every call in this class passes an empty attribute string, so searches use the keyword
        // alone.
        searchProductByConditionRequestBean.setAttrIds(attr_ids);
        recommendProductListPresenter.setRequestBean(searchProductByConditionRequestBean);
        recommendProductListPresenter.start();
    }

    /**
     * 请求购物车数量
     */
    private void requestShopCarNum() {
        ShopCarNumPresenter goodsSpecNumPresenter = new ShopCarNumPresenter(this);
        CarGoodsSpecNumRequestBean carGoodsSpecNumRequestBean = new CarGoodsSpecNumRequestBean();
        // The factory id is sent as the seller id for the cart count.
        carGoodsSpecNumRequestBean.setSalerId(getFactoryId());
        goodsSpecNumPresenter.setRequestBean(carGoodsSpecNumRequestBean);
        goodsSpecNumPresenter.setViewModel(new ShopCarNumPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(Integer countNum) {
                tv_alert_dot.setVisibility(View.VISIBLE);
                // The badge is visible only for counts above zero; INVISIBLE keeps its layout
                // space, and the count text is set either way.
                if (countNum > 0) {
                    tv_alert_dot.setVisibility(View.VISIBLE);
                } else {
                    tv_alert_dot.setVisibility(View.INVISIBLE);
                }
                tv_alert_dot.setText(countNum + "");
            }

            @Override
            public void onFailed(boolean isLocal, String tip) {

            }
        });
        goodsSpecNumPresenter.start();
    }

    /**
     * 选择分类
     */
    private void showSelectCategoryWindow() {

        if (morePopWindow == null) {
            morePopWindow = new SearchCategoryPopWindow(this);
            morePopWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any click in the popup closes it; cancel and confirm also only dismiss, so
                    // no selection is applied here.
                    morePopWindow.dismiss();
                    if (v.getId() == R.id.tv_cancel) {
                        morePopWindow.dismiss();
                    } else if (v.getId() == R.id.tv_confrim) {
                        morePopWindow.dismiss();
                    }
                }
            });
        }

        // Shows the popup as a drop-down under the category bar, passing the status bar height to
        // PopwindowUtil.
        PopwindowUtil.adapterApiV24ForShowAsDropDown(morePopWindow, ll_select_category, status_view.getHeight());
    }

    /**
     * 打开筛选
     */
    private void showFilterSelectWindow() {
        if (filterSelectWindow == null) {
            filterSelectWindow = new SearchFilterSelectPopWindow(this);
            filterSelectWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterSelectWindow.dismiss();
                    if (v.getId() == R.id.tv_cancel) {
                        filterSelectWindow.dismiss();
                    } else if (v.getId() == R.id.tv_confrim) {
                        filterSelectWindow.dismiss();
                    }
                }
            });
        }
        // The filter popup uses the same anchor and offset as the category popup.
        PopwindowUtil.adapterApiV24ForShowAsDropDown(filterSelectWindow, ll_select_category, status_view.getHeight());
    }

    /**
     * Moves a keyword to the front of the saved history and writes the whole list to preferences
     * as JSON; for example, ["shoes","bags"] plus "bags" becomes ["bags","shoes"]. The guard
     * checks the history adapter's data, not historyList.
     */
    private void saveSearchHistory(String newHistory) {
        if (searchHistoryListAdapter.getData() != null) {
            //先判断重复
           Iterator<SearchHistoryItem> iterator = historyList.iterator();
           while (iterator.hasNext()) {
               SearchHistoryItem item = iterator.next();
               // Only entries whose item type is 0 are checked for a matching name.
               if (item.getItemType() == 0) {
                   if (item.getName().equals(newHistory)) {
                       iterator.remove();
                   }
               }
           }
            SearchHistoryItem item1 = new SearchHistoryItem();
            item1.setName(newHistory);
            // The keyword is inserted at index 0 so the newest one is listed first after the
            // header.
            historyList.add(0,item1);
            String str = GsonUtil.toJson(historyList);
            // The panel shows the new keyword only after initSearchHistoryList runs again, for
            // example when the box is cleared.
            SharePrefUtils.putString(PreferenceConstants.KEY_SHOP_MALL_SEARCH_HISTORY, str);
        }


    }

}
