/*
 * Shows shop mall goods search results: a search box filled from the launching intent, a tag row
 * of past searches kept as JSON in shared preferences, and a paged list filled by a goods-list
 * presenter. Each way of searching (search button, history tag, pull to refresh, sort tabs, brand
 * popup) sets or keeps pageId and then calls requestGoodsList. That method reads the current box
 * text, categoryId, brandId and priceSort when it runs. productItemList holds the rows the adapter
 * shows: requestGoodsList replaces or extends it, and GetCustomerInfo appends a customer-service
 * row once the response shows every row loaded. A separate request fills the cart badge when the
 * screen is built.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.ShopMallSearchAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.CustomerManagerEntityBean;
import com.torlerio.factory.data.bean.GetCustomerInfoRequestBean;
import com.torlerio.factory.data.bean.GetCustomerInfoResponseBean;
import com.torlerio.factory.data.bean.shop_mall.AttributeItem;
import com.torlerio.factory.data.bean.shop_mall.CarGoodsSpecNumRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetBrandRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetBrandResponseBean;
import com.torlerio.factory.data.bean.shop_mall.GoodsListRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GoodsListResponseBean;
import com.torlerio.factory.data.bean.shop_mall.SearchHistoryItem;
import com.torlerio.factory.presenter.GetCustomerInfoPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopCarNumPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopMallGetBrandPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopMallGetGoodsListPresenter;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.GsonUtil;
import com.torlerio.factory.utils.PopwindowUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.UnicornManager;
import com.torlerio.factory.view.popup.ProductBrandPopWindow;
import com.qiyukf.unicorn.api.Unicorn;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城搜索结果
 */
public class ShopMallSearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.recyclerView_search)
    RecyclerView recyclerView_search;

    @BindView(R.id.tfl_search_record)
    TagFlowLayout tfl_search_record;

    @BindView(R.id.tv_brand)
    TextView tv_brand;

    @BindView(R.id.tv_synthesize)
    TextView tv_synthesize;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.iv_price)
    ImageView iv_price;

    @BindView(R.id.ll_tab1)
    LinearLayout ll_tab1;
    @BindView(R.id.ll_tab2)
    LinearLayout ll_tab2;

    @BindView(R.id.iv_chat)
    ImageView iv_chat;

    @BindView(R.id.tv_alert_dot)
    TextView tv_alert_dot;

    @BindView(R.id.view_horizontal_line)
    View view_horizontal_line;

    @BindView(R.id.et_search_content)
    EditText et_search_content;

    /**
     * Built in initView over productItemList; row clicks go to onItemClick and child-view clicks
     * go to onItemChildClick.
     */
    ShopMallSearchAdapter mShopMallSearchAdapter;

    /**
     * onItemChildClick uses the adapter position as an index into this list. A page-1 response
     * clears and refills it, later pages append to it, and the customer-service row is added once
     * the response shows every row loaded.
     */
    private List<GoodsListResponseBean.GoodsDataBean.GoodsBean> productItemList = new ArrayList<>();

    String searchRecord = null;
    String searchStr = null;
    /**
     * Sent with every goods request and compared with the response's total count to decide whether
     * load more stays on.
     */
    private int pageSize = 20;
    /**
     * The 1-based page the next requestGoodsList asks for. Every fresh search sets it back to 1,
     * and it moves forward only on a successful response that leaves rows to load.
     */
    private int pageId = 1;

    /**
     * Set only from the launching intent and sent unchanged with every goods request; it stays
     * null when the intent has no extras.
     */
    private String categoryId = null;
    /**
     * Null means no brand filter. The brand popup sets it, and the synthesize tab or the popup's
     * rcy_popup_brand_more view clears it.
     */
    private String brandId = null;//品牌

    /**
     * Reused for each brand request: cleared and refilled on success, and its selected flags
     * decide which brand the popup shows as chosen.
     */
    private List<GetBrandResponseBean.BrandBean> mBrandList = new ArrayList<>();

    /**
     * Created on first use and then reused, so its listeners are set again each time it is shown.
     */
    private ProductBrandPopWindow filterSelectWindow;

    @BindView(R.id.swipeLayout)
    SmartRefreshLayout srlRefreshLayout;

    private Boolean priceSortFlag = false; //ture ->down   false ->up     价格是否升序
    /**
     * Null is also used: the synthesize tab sets it to null, so the request carries no price
     * order. Pressing search resets it to "2".
     */
    private String priceSort = "2";//价格排序  1: 降序  2：升序
    private List<AttributeItem> filterAttributeList;

    /**
     * Newest search first. It is replaced by the parsed preference JSON when one is stored, and
     * otherwise stays the empty list created here.
     */
    List<SearchHistoryItem> historyList = new ArrayList<>();
    private String attriIds;
    /**
     * Only read in initView to prefill the search box; requests always use the box's current text
     * instead.
     */
    private String searchContent = null;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_shop_mall_search;
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Reads the intent, restores the chat avatar and the search history, wires the list and the
     * refresh layout, then asks for the cart count. No goods request is made here, so the list
     * stays empty until the user searches, taps a history tag, pulls to refresh or changes a sort
     * or filter.
     */
    @Override
    protected void initView() {
        if (getIntent().getExtras() != null) {
            categoryId = getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_ONE);
            searchContent = getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_TWO);
            et_search_content.setText(searchContent);
        } else {
            et_search_content.setText(null);
        }
        // The box takes focus whether or not text came from the intent.
        et_search_content.setFocusable(true);

        et_search_content.setFocusableInTouchMode(true);
        et_search_content.requestFocus();

        // Avatar and id come from the factory info stored in preferences. When it has no customer
        // manager, both fields stay null and Glide is given a null source.
        CustomerManagerEntityBean customerManagerEntity = SharePrefUtils.getFactoryInfo().getCustomerManagerEntity();
        if (customerManagerEntity != null) {
            customerServicePic = customerManagerEntity.getHeadPic();
            customerServiceId = customerManagerEntity.getId();
        }


        Glide.with(this).load(customerServicePic).apply(GlideUtils.GlideOptionCircle(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall)).into(iv_chat);

        // History is stored as a JSON array of SearchHistoryItem. An empty or missing value leaves
        // historyList as the empty list created with the field.
        String historyJson = SharePrefUtils.getString(PreferenceConstants.KEY_SHOP_MALL_SEARCH_HISTORY);
        if (!TextUtils.isEmpty(historyJson)) {
            historyList = GsonUtil.getList(historyJson, SearchHistoryItem.class);
            if (historyList != null) {
                // Names are copied into an array once, so the tags reflect the history as it was
                // when the screen was built. Searches saved later appear only the next time the
                // screen is built.
                final String arrays[] = new String[historyList.size()];
                for (int i = 0; i < historyList.size(); i++) {
                    arrays[i] = historyList.get(i).getName();
                }

                tfl_search_record.setAdapter(new TagAdapter<String>
                        (arrays) {
                    @Override
                    public View getView(FlowLayout parent, int position, final String tagText) {
                        TextView tagView = (TextView) LayoutInflater.from(ShopMallSearchActivity.this).inflate(R.layout.item_search_record, null, false);
                        if (tagText != null) {
                            tagView.setText(tagText);
                        }

                        // Tapping a tag fills the box and starts a page-1 search with the current
                        // brand, category and sort. The tag is not saved again, because it is
                        // already in the history.
                        tagView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                et_search_content.setText(tagText);
                                pageId = 1;
                                requestGoodsList();

                            }
                        });
                        return tagView;
                    }
                });


                // The flow layout's own tag listener does the same fill-and-search, taking the
                // text from the array by the tapped tag's position.
                tfl_search_record.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {

                        et_search_content.setText(arrays[position]);

                        pageId = 1;
                        requestGoodsList();
                        return false;
                    }
                });

            }
        }


        // A one-column staggered grid serves as a vertical list; GAP_HANDLING_NONE stops the
        // manager from moving items to fill gaps.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mShopMallSearchAdapter = new ShopMallSearchAdapter(this, productItemList);
        mShopMallSearchAdapter.setOnItemClickListener(this);
        mShopMallSearchAdapter.setOnItemChildClickListener(this);
        recyclerView_search.setLayoutManager(manager);
        recyclerView_search.setAdapter(mShopMallSearchAdapter);
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                pageId = 1;
                // Pull to refresh reloads from page 1. The refresh header is closed right away,
                // because the request's progress is shown by the loading dialog that
                // requestGoodsList opens.
                requestGoodsList();
                srlRefreshLayout.finishRefresh();
            }
        });

        // Load more asks for pageId as the last successful response left it, which already points
        // at the next page. As with refresh, the footer is finished immediately.
        srlRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                requestGoodsList();
                srlRefreshLayout.finishLoadMore();
            }
        });

        // Empties whatever list the adapter holds and redraws it before the first search.
        mShopMallSearchAdapter.getData().clear();
        mShopMallSearchAdapter.notifyDataSetChanged();

        initLoadSir("未搜索到任何商品!", -1, srlRefreshLayout);

        // The cart count is requested only here. Coming back from the cart screen does not refresh
        // it, since onResume only calls super.
        requestShopCarNum();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Puts searchName at the front of historyList and writes the whole list back to preferences as
     * JSON, but only when no entry has exactly the same name. The comparison is case-sensitive, so
     * "Pump" and "pump" become two entries. A repeated search keeps its old position and nothing
     * is written.
     */
    private void saveSearchHistory(String searchName) {
        Boolean exists = false;

        for (int i = 0; i < historyList.size(); i++) {
            if (historyList.get(i).getName().equals(searchName)) {
                exists = true;
            }
        }

        if (!exists) {
            SearchHistoryItem item = new SearchHistoryItem();
            item.setName(searchName);
            historyList.add(0, item);
            SharePrefUtils.putString(PreferenceConstants.KEY_SHOP_MALL_SEARCH_HISTORY, GsonUtil.toJson(historyList));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Chat avatar and id read in initView; only the avatar is used, loaded into iv_chat.
     */
    String customerServicePic = null;
    String customerServiceId = null;

    /**
     * The goods container opens the product detail screen, passing the goods id as a string under
     * KEY_COMMON_ID. The customer service view on a row opens the chat directly, without the
     * availability check the chat button uses. Any other child id does nothing.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = null;
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.ll_search_container:
                GoodsListResponseBean.GoodsDataBean.GoodsBean _GoodsEntity = productItemList.get(position);
                int commonId = _GoodsEntity.getId();
                bundle = new Bundle();
                bundle.putString(IntentKeyConstant.KEY_COMMON_ID, "" + commonId);
                intent = new Intent(this, ProductDetailNewActivity.class);
                break;

            case R.id.tv_customer_service:
                UnicornManager.inToUnicorn(this);
                break;
        }
        if (intent != null) {
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    /**
     * Handles the toolbar and sort-tab clicks. Only the cart case builds an intent, and that
     * intent is started at the end.
     */
    @OnClick({R.id.back, R.id.tv_search, R.id.ll_synthesize, R.id.ll_brand, R.id.ll_price, R.id.rel_order, R.id.rel_chat})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rel_chat:
                if (Unicorn.isServiceAvailable()) {
                    UnicornManager.inToUnicorn(this);
                }
                break;

            case R.id.back:
                finish();
                break;
            case R.id.tv_search:
                // An empty box stops the search with a toast, so no request is sent and no history
                // entry is made.
                if (et_search_content.getText() == null || TextUtils.isEmpty(et_search_content.getText().toString())) {
                    ToastUtils.showLongToast("请输入您需要查找的内容");
                    return;
                }
                // A new search resets the price sort to ascending and shows the up arrow, but
                // keeps the chosen brand and category.
                priceSortFlag = false;
                priceSort = "2";
                iv_price.setBackgroundResource(R.mipmap.icon_price_up);

                pageId = 1;
                requestGoodsList();
                // History is saved after the request starts, using the same box text the request
                // read.
                saveSearchHistory(et_search_content.getText().toString());
                break;
            case R.id.ll_synthesize:
                // The synthesize tab clears the brand and the price sort and resets the tab
                // colours and arrow even when the box is empty. The request is sent only when
                // there is text.
                brandId = null;
                tv_synthesize.setTextColor(getResources().getColor(R.color.color0153E1));
                tv_brand.setText("品牌");
                tv_brand.setTextColor(getResources().getColor(R.color.color333333));
                tv_price.setTextColor(getResources().getColor(R.color.color333333));

                priceSortFlag = false;
                priceSort = null;
                iv_price.setBackgroundResource(R.mipmap.icon_price);
                if (et_search_content.getText() == null || TextUtils.isEmpty(et_search_content.getText().toString())) {
                    return;
                }

                pageId = 1;
                requestGoodsList();

                break;
            case R.id.ll_brand:
                // The brand list is fetched on every tap, so the popup opens with fresh data and
                // the current brand marked.
                requestBrandList();

                break;
            case R.id.ll_price:
                tv_synthesize.setTextColor(getResources().getColor(R.color.color333333));
                tv_price.setTextColor(getResources().getColor(R.color.color0153E1));
                // Each tap flips the order and starts again from page 1. From false, the first tap
                // sends "1" with the down arrow and the next tap sends "2" with the up arrow.
                // Unlike search, this sends a request even when the box is empty.
                if (priceSortFlag) {
                    //true => down => flag false ,id =2
                    priceSortFlag = false;
                    priceSort = "2";
                    iv_price.setBackgroundResource(R.mipmap.icon_price_up);
                } else {
                    //false=> up => flag true ,id = 1
                    priceSortFlag = true;
                    priceSort = "1";
                    iv_price.setBackgroundResource(R.mipmap.icon_price_down);
                }
                pageId = 1;
                requestGoodsList();
                break;

            case R.id.rel_order:
                // The cart opens only when judgeLoginStatus returns true; otherwise no intent is
                // created.
                if (judgeLoginStatus(this, true)) {
                    intent = new Intent(this, ShopCartActivity.class);
                }
                break;
            default:
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Asks for the number of goods in the cart, with the factory id as seller, and shows it on
     * tv_alert_dot. A count of 0 hides the dot; any other count, for example 3, shows "3". A
     * failure leaves the badge unchanged.
     */
    private void requestShopCarNum() {
        ShopCarNumPresenter presenter = new ShopCarNumPresenter(this);
        CarGoodsSpecNumRequestBean bean = new CarGoodsSpecNumRequestBean();
        bean.setSalerId(getFactoryId());
        presenter.setRequestBean(bean);

        presenter.setViewModel(new ShopCarNumPresenter.ViewModel() {

            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess(Integer responseBean) {
                if (responseBean == 0) {
                    tv_alert_dot.setVisibility(View.GONE);
                    tv_alert_dot.setText("" + responseBean);
                } else {
                    tv_alert_dot.setVisibility(View.VISIBLE);
                    tv_alert_dot.setText("" + responseBean);
                }
            }

            @Override
            public void onFailed(boolean requestResult, String message) {

            }
        });
        presenter.start();
    }


    /**
     * Builds the request from the state at the moment of the call: pageId and pageSize as strings,
     * categoryId, brandId, priceSort and the box text. Callers must set pageId first. It opens a
     * loading dialog that both callbacks close.
     */
    private void requestGoodsList() {
        DialogUtil.showLoading(this);
        ShopMallGetGoodsListPresenter presenter = new ShopMallGetGoodsListPresenter(this);
        GoodsListRequestBean bean = new GoodsListRequestBean();
        bean.setPageNo("" + pageId);
        bean.setPageSize("" + pageSize);
        bean.setCategoryId(categoryId);
        bean.setBrandId(brandId);
        bean.setPriceSort(priceSort);
        bean.setSearchValue(et_search_content.getText().toString());
        presenter.setRequestBean(bean);
        Log.e("requestGoodsList", "requestGoodsList-----" + new Gson().toJson(bean));
        presenter.setViewModel(new ShopMallGetGoodsListPresenter.ViewModel() {

            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess(GoodsListResponseBean responseBean) {
                Log.e("requestGoodsList", "responseBean-----" + new Gson().toJson(responseBean));
                // The first successful response swaps the initial tab bar for the results tab bar,
                // and it stays that way afterwards.
                ll_tab1.setVisibility(View.GONE);
                ll_tab2.setVisibility(View.VISIBLE);
                showSuccess();
                DialogUtil.dimissLoading();
                if (responseBean != null) {
                    // pageId 1 means a fresh search, so old rows are dropped before the new ones
                    // go in; any other page is appended to what is shown.
                    if (pageId == 1) {
                        productItemList.clear();
                        productItemList.addAll(responseBean.getData().getGoodsList());
                        mShopMallSearchAdapter.setNewData(productItemList);
                    } else {
                        productItemList.addAll(responseBean.getData().getGoodsList());
                        mShopMallSearchAdapter.notifyDataSetChanged();
                    }

                    mShopMallSearchAdapter.loadMoreComplete();
                    // When the list holds the whole total, the adapter's load-more footer is ended
                    // and the customer-service row is requested. For example, a total of 15
                    // returned on page 1 ends it at once.
                    if (productItemList.size() >= responseBean.getData().getTotalCount()) {
                        mShopMallSearchAdapter.loadMoreEnd(true);
                        GetCustomerInfo();
                    }

                    // Load more stays on only when the total count is at least one page and rows
                    // remain to be loaded. For
                    // example, with pageSize 20, a total of 15 disables it and leaves pageId at 1,
                    // while a total of 45 enables it and moves pageId to 2. pageId only moves
                    // forward on a successful response, so a failed load-more asks for the same
                    // page again.
                    if (responseBean.getData().getTotalCount() < pageSize
                            || productItemList.size() >= responseBean.getData().getTotalCount()) {
                        srlRefreshLayout.setEnableLoadMore(false);
                    } else {
                        srlRefreshLayout.setEnableLoadMore(true);
                        pageId += 1;
                    }
                }
            }

            // On failure, the list and pageId stay as they were, so a retry asks for the same
            // page, and the message is shown as a toast.
            @Override
            public void onFailed(boolean requestResult, String message) {
                showSuccess();
                ToastUtils.showLongToast(message);
                DialogUtil.dimissLoading();
            }
        });
        presenter.start();
    }


    /**
     * Fetches brands with a null category, then marks a brand selected only when its id equals the
     * current brandId, so with brandId null every brand shows unselected. An empty or missing
     * result shows no popup, and a failure is only logged.
     */
    private void requestBrandList() {
        ShopMallGetBrandPresenter presenter = new ShopMallGetBrandPresenter(this);
        GetBrandRequestBean bean = new GetBrandRequestBean();
        bean.setCategoryId(null);
        presenter.setRequestBean(bean);
        presenter.setViewModel(new ShopMallGetBrandPresenter.ViewModel() {

            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(GetBrandResponseBean responseBean) {
                Log.e("requestBrandList", "onSuccess:" + new Gson().toJson(responseBean));
                showSuccess();
                if (responseBean != null &&
                        responseBean.getData() != null &&
                        responseBean.getData().size() > 0) {
                    if (mBrandList != null) {
                        mBrandList.clear();
                    }
                    mBrandList.addAll(responseBean.getData());

                    for (int i = 0; i < mBrandList.size(); i++) {
                        if (brandId != null) {
                            if (TextUtils.equals(brandId, mBrandList.get((i)).getBrandId())) {
                                mBrandList.get(i).setSelected(true);
                            } else {
                                mBrandList.get(i).setSelected(false);
                            }
                        } else {
                            mBrandList.get(i).setSelected(false);
                        }

                    }
                    showFilterSelectWindow();
                }
            }

            @Override
            public void onFailed(boolean requestResult, String message) {
                showSuccess();
                Log.e("requestBrandList", "onFailed:" + message);
            }
        });
        presenter.start();
    }

    /**
     * Gives mBrandList to the popup and shows it below view_horizontal_line. The click listeners
     * are set again on each call and read mBrandList, so a clicked position indexes the same list
     * the popup was given.
     */
    private void showFilterSelectWindow() {
        if (filterSelectWindow == null) {
            filterSelectWindow = new ProductBrandPopWindow(this);
        }

        if (mBrandList != null) {
            filterSelectWindow.initBrandList(mBrandList);
        }

        filterSelectWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the view with id rcy_popup_brand_more reacts here: it clears the brand
                // filter, restores the tab labels and colours, and reloads from page 1.
                if (view.getId() == R.id.rcy_popup_brand_more) {
                    brandId = null;
                    tv_brand.setText("品牌");
                    tv_brand.setTextColor(getResources().getColor(R.color.color333333));
                    tv_synthesize.setTextColor(getResources().getColor(R.color.color0153E1));
                    pageId = 1;
                    requestGoodsList();
                    filterSelectWindow.dismiss();
                }

            }
        });

        PopwindowUtil.adapterApiV24ForShowAsDropDown(filterSelectWindow, view_horizontal_line, 0);
        filterSelectWindow.setMyOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                GetBrandResponseBean.BrandBean brandItem = mBrandList.get(position);
                // Reads the clicked brand's selected flag after the click. If it is selected, it
                // becomes the filter and its name shows on the tab; if not, the filter is cleared.
                // Both paths reload page 1 and close the popup.
                if (brandItem.isSelected()) {
                    brandId = brandItem.getBrandId();
                    tv_brand.setText(brandItem.getBrandName());
                    tv_brand.setTextColor(getResources().getColor(R.color.color0153E1));
                    tv_synthesize.setTextColor(getResources().getColor(R.color.color333333));
                } else {
                    brandId = null;
                    tv_brand.setText("品牌");
                    tv_brand.setTextColor(getResources().getColor(R.color.color333333));
                    tv_synthesize.setTextColor(getResources().getColor(R.color.color0153E1));
                }
                pageId = 1;
                requestGoodsList();
                filterSelectWindow.dismiss();
            }
        });
    }

    /**
     * Loads the current user's customer info and appends one row of type 2 to productItemList,
     * carrying the service avatar, id and service number. The row is added even when the response
     * has no customer manager, and then those fields are left unset. It runs each time a response
     * shows every row loaded, so the row follows the last goods item.
     */
    private void GetCustomerInfo() {
        GetCustomerInfoPresenter presenter = new GetCustomerInfoPresenter(this);
        GetCustomerInfoRequestBean bean = new GetCustomerInfoRequestBean();
        bean.setUserId(getUserId_2());
        presenter.setRequestBean(bean);
        presenter.setViewModel(new GetCustomerInfoPresenter.ViewModel() {

            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(GetCustomerInfoResponseBean responseBean) {
                Log.e("requestBrandList", "onSuccess:" + new Gson().toJson(responseBean));
                showSuccess();


                // appended customer service entry shown after the last goods item
                GoodsListResponseBean.GoodsDataBean.GoodsBean item = new GoodsListResponseBean.GoodsDataBean.GoodsBean();
                item.setType(2);
                if (responseBean != null && responseBean.getData() != null && responseBean.getData().getCustomerManagerEntity() != null) {
                    item.setCustomerServicePic(responseBean.getData().getCustomerManagerEntity().getHeadPic());
                    item.setCustomerServiceId(responseBean.getData().getCustomerManagerEntity().getZcCustomerId());
                    item.setCustomerServiceNum(responseBean.getData().getCustomerManagerEntity().getZcCustomerServiceEnterpriseNum());
                }
                productItemList.add(item);
                mShopMallSearchAdapter.notifyDataSetChanged();


            }

            @Override
            public void onFailed(boolean requestResult, String message) {
                showSuccess();
                Log.e("requestBrandList", "onFailed:" + message);
            }
        });
        presenter.start();


    }
}
