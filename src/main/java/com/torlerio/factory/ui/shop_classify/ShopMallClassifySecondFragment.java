/*
 * Shows a paged list of goods for one category and lets the user narrow it by brand, by a
 * third-level category ("类型") and by price order, or reset everything with the synthesize tab.
 * Every filter change sets pageId back to 1 and calls requestGoodsList, which builds the request
 * from the shared filter fields (brandId, mThirdCategoryId, priceSort). Its callback replaces or
 * appends to productItemList, which the adapter displays directly. Brand and type choices come
 * from server lists shown in drop-down popups anchored under view_horizontal_line. When the last
 * page has arrived, a customer-service entry is fetched and appended to the end of the list.
 */
package com.torlerio.factory.ui.shop_classify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.ShopMallClassifyFirstTypeHeAdapter;
import com.torlerio.factory.adapter.shop_mall.ShopMallSearchAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.GetCustomerInfoRequestBean;
import com.torlerio.factory.data.bean.GetCustomerInfoResponseBean;
import com.torlerio.factory.data.bean.shop_mall.GetBrandRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetBrandResponseBean;
import com.torlerio.factory.data.bean.shop_mall.GetSpecialGoodsResponseBean;
import com.torlerio.factory.data.bean.shop_mall.GoodsListRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GoodsListResponseBean;
import com.torlerio.factory.data.bean.shop_mall.ShopClassifyRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopClassifyResponseBean;
import com.torlerio.factory.fragment.BaseFragment;
import com.torlerio.factory.presenter.GetCustomerInfoPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopClassifyFirstPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopMallGetBrandPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopMallGetGoodsListPresenter;
import com.torlerio.factory.ui.shop_mall.ProductDetailNewActivity;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.PopwindowUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.view.popup.ProductBrandPopWindow;
import com.torlerio.factory.view.popup.ProductThirdClassifyPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles taps inside list rows through onItemChildClick; row taps reach onItemClick, which does
 * nothing. The filter header is bound through ButterKnife and handled by onViewClicked.
 */
public class ShopMallClassifySecondFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_brand)
    TextView tv_brand;

    @BindView(R.id.iv_brand)
    ImageView iv_brand;

    @BindView(R.id.tv_classify)
    TextView tv_classify;

    @BindView(R.id.iv_classify)
    ImageView iv_classify;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.iv_price)
    ImageView iv_price;

    @BindView(R.id.tv_synthesize)
    TextView tv_synthesize;

    /**
     * Anchor view for both filter popups, which drop down below it with a zero offset.
     */
    @BindView(R.id.view_horizontal_line)
    View view_horizontal_line;

    /**
     * Header entry for the third-level type filter. requestGoodsThirdCategory shows it only when
     * the category has at least one child type and hides it otherwise.
     */
    @BindView(R.id.ll_classify)
    LinearLayout ll_classify;

    /**
     * Brand popup, created on first use and reused afterwards. Its listeners are re-attached each
     * time showFilterSelectWindow runs.
     */
    private ProductBrandPopWindow filterSelectWindow;
    /**
     * Type popup, created lazily and reused like the brand popup.
     */
    private ProductThirdClassifyPopWindow shopClassifyThirdWindow;
    /**
     * Last visibility reported by setUserVisibleHint. onResume reads it to decide whether an empty
     * list should auto-refresh.
     */
    private boolean isVisibleToUser;
    private ShopMallClassifyFirstTypeHeAdapter mShopMallClassifyFirstTypeHeAdapter;

    /**
     * Stores the arguments under the keys that loadData reads back: "TYPE", "categoryId" and
     * "categoryName".
     */
    public static ShopMallClassifySecondFragment newInstance(int type, String categoryId, String categoryName) {
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        args.putString("categoryId", categoryId);
        args.putString("categoryName", categoryName);
        ShopMallClassifySecondFragment fragment = new ShopMallClassifySecondFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private int type;

    @BindView(R.id.recyclerView_shop)
    RecyclerView recyclerView_shop;

    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeLayout;

    /**
     * Built in init over productItemList itself, so the list is changed in place and the adapter
     * is then notified.
     */
    ShopMallSearchAdapter mShopMallSearchAdapter;

    private String categoryId = null;
    private String categoryName = null;

    /**
     * Restores the category from the arguments and fetches its third-level types without opening
     * the popup. That fetch only decides whether the type filter is visible; the goods themselves
     * are loaded by a pull-to-refresh or an auto-refresh.
     */
    @Override
    public void loadData() {
        pageId = 1;
        type = getArguments().getInt("TYPE");
        categoryId = getArguments().getString("categoryId");
        categoryName = getArguments().getString("categoryName");
        pageId = 1;
        Log.e("loadData", "---------------1");
        requestGoodsThirdCategory(false);
    }

    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_shop_classify_second;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Triggers a refresh on return only if nothing has loaded yet and the fragment was last
     * reported visible. swipeLayout is null-checked because this can run before views are bound.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (productItemList.size() <= 0 && isVisibleToUser) {
            if (swipeLayout != null) {
                swipeLayout.autoRefresh();
            }
        }
    }

    /**
     * The check uses the new visibility argument, while the field is updated only afterwards. So
     * becoming visible with an empty list starts a refresh at once.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (productItemList.size() <= 0 && isVisibleToUser) {
            if (swipeLayout != null) {
                swipeLayout.autoRefresh();
            }
        }
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * Takes the customer-manager id from stored factory info when present. It then wires the list,
     * the adapter and the refresh/load-more callbacks.
     */
    @Override
    protected void init() {
        if (SharePrefUtils.getFactoryInfo().getCustomerManagerEntity() != null) {
            customerServiceId = SharePrefUtils.getFactoryInfo().getCustomerManagerEntity().getId();
        }

        // Vertical scrolling is switched off in the layout manager, so the RecyclerView does not
        // scroll by itself inside the refresh layout.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                //禁止recyclerview滚动
                return false;
            }
        };
        linearLayoutManager.setSmoothScrollbarEnabled(false);
        // The adapter gets the same productItemList instance that requestGoodsList and
        // GetCustomerInfo change.
        mShopMallSearchAdapter = new ShopMallSearchAdapter(getActivity(), productItemList);
        mShopMallSearchAdapter.setOnItemClickListener(this);
        mShopMallSearchAdapter.setOnItemChildClickListener(this);
        recyclerView_shop.setLayoutManager(linearLayoutManager);
        recyclerView_shop.setAdapter(mShopMallSearchAdapter);

        // A pull-to-refresh restarts from page 1. The response replaces the list because pageId is
        // 1 when it arrives.
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageId = 1;
                requestGoodsList();
                // Ends the refresh animation right after sending the request, without waiting for
                // the response.
                swipeLayout.finishRefresh();
            }
        });
        // Asks for the next page only while isEnd is false; either way the load-more indicator is
        // closed at once.
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!isEnd) {
                    requestGoodsList();
                }
                swipeLayout.finishLoadMore();
            }
        });
    }

    /**
     * Retry hook from the base fragment; it just repeats the lazy-load path.
     */
    @Override
    protected void reLoad() {
        onLazyLoad();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Only taps on ll_search_container open anything. Any other child id leaves intent null, so
     * nothing starts.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = null;
        Bundle data = null;
        switch (view.getId()) {
            case R.id.ll_search_container:
                GoodsListResponseBean.GoodsDataBean.GoodsBean goodsBean = mShopMallSearchAdapter.getItem(position);
                data = new Bundle();
                // Passes the goods id as a string under KEY_COMMON_ID, built by concatenating it
                // with "".
                data.putString(IntentKeyConstant.KEY_COMMON_ID, "" + goodsBean.getId());
                intent = new Intent(getActivity(), ProductDetailNewActivity.class);
                break;
        }
        if (intent != null) {
            if (data != null) {
                intent.putExtras(data);
            }
            startActivity(intent);
        }
    }

    /**
     * Next page to request. It is reset to 1 by any filter change and increased by one after each
     * accepted response.
     */
    private int pageId = 1;
    /**
     * Counter for goods requests; each request captures its own value so that only the newest
     * response is applied.
     */
    private int goodsRequestSeq = 0;
    private int pageSize = 20;
    /**
     * Brand filter sent with each goods request; null means no brand filter.
     */
    private String brandId = null;
    /**
     * Toggle that decides the next price order: when false, the next price tap sends "2" with the
     * up icon; when true, it sends "1" with the down icon.
     */
    private Boolean priceSortFlag = false;
    /**
     * Price order sent with each goods request; null means no price order, as after a synthesize
     * reset.
     */
    private String priceSort = null;
    private List<GetBrandResponseBean.BrandBean> mBrandList = new ArrayList<>();
    private List<ShopClassifyResponseBean.ShopClassify> shopIndexClassifyItems = new ArrayList<>();
    private List<ShopClassifyResponseBean.ShopClassify> shopClassifyItems = new ArrayList<>();


    /**
     * Builds a request from the current page and filters, then sends it through a new presenter.
     * The callback merges the page into productItemList.
     */
    private void requestGoodsList() {
        ShopMallGetGoodsListPresenter mShopMallGetGoodsListPresenter = new ShopMallGetGoodsListPresenter(getActivity());
        // Example: two quick price taps send requests 1 and 2. When request 1 answers,
        // goodsRequestSeq is already 2, so its data is dropped, though the loading dialog is still
        // dismissed.
        final int requestSeq = ++goodsRequestSeq;
        GoodsListRequestBean requestBean = new GoodsListRequestBean();
        requestBean.setPageNo(pageId + "");
        requestBean.setPageSize(pageSize + "");
        // A chosen third-level type takes priority over the fragment's own category. With no type
        // chosen, goods come from the whole categoryId.
        if (mThirdCategoryId != null && !TextUtils.isEmpty(mThirdCategoryId))
            requestBean.setCategoryId(mThirdCategoryId);
        else
            requestBean.setCategoryId(categoryId);
        requestBean.setBrandId(brandId);
        requestBean.setPriceSort(priceSort);
        mShopMallGetGoodsListPresenter.setRequestBean(requestBean);
        Log.e("requestGoodsList", "-----------" + new Gson().toJson(requestBean));
        mShopMallGetGoodsListPresenter.setViewModel(new ShopMallGetGoodsListPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess(GoodsListResponseBean bean) {
                Log.e("requestGoodsList", "onSuccess:" + new Gson().toJson(bean));
                showSuccess();
                DialogUtil.dimissLoading();
                // Only a non-null response for the latest request changes the list, the end flag
                // or pageId.
                if (bean != null && requestSeq == goodsRequestSeq) {
                    // Page 1 clears isEnd and replaces the list content. This is how a filter
                    // change discards the rows shown under the old filters.
                    if (pageId == 1) {
                        isEnd = false;
                        productItemList.clear();
                        productItemList.addAll(bean.getData().getGoodsList());
                        mShopMallSearchAdapter.setNewData(productItemList);
                    } else {
                        productItemList.addAll(bean.getData().getGoodsList());
                        mShopMallSearchAdapter.notifyDataSetChanged();

                    }
                    mShopMallSearchAdapter.loadMoreComplete();
                    // Example with pageSize 20 and totalCount 45: pages give 20, 40, then 45
                    // items. The third page meets the total, so loading ends, isEnd is set and the
                    // customer-service entry is fetched.
                    if (productItemList.size() >= bean.getData().getTotalCount()) {
                        mShopMallSearchAdapter.loadMoreEnd(true);
                        GetCustomerInfo();
                        isEnd = true;
                    }
                    // Advanced after the data is merged, so the next load-more asks for the
                    // following page.
                    pageId++;
                }
            }

            // A failed request shows the error text as a long toast and leaves the list, pageId
            // and isEnd unchanged.
            @Override
            public void onFailed(boolean isNetConnectError, String errorDesc) {
                showSuccess();
                ToastUtils.showLongToast(errorDesc);
                DialogUtil.dimissLoading();
                Log.e("requestGoodsList", "onFailed:" + errorDesc);
            }
        });
        mShopMallGetGoodsListPresenter.start();
    }

    public String getUserId() {
        return SharePrefUtils.getFactoryInfo().getUserId();
    }

    /**
     * Set once the loaded count reaches the server's total. It stops onLoadMore from requesting,
     * and page 1 of a later response clears it.
     */
    Boolean isEnd = false;
    List<GetSpecialGoodsResponseBean.SpecialGoodsDataBean.GoodsListBean> list = new ArrayList<>();
    /**
     * Backing list shared with the adapter. It holds the goods rows and, after the last page, one
     * type-2 customer-service row.
     */
    private List<GoodsListResponseBean.GoodsDataBean.GoodsBean> productItemList = new ArrayList<>();
    /**
     * Selected third-level category id, or null when no type is chosen.
     */
    private String mThirdCategoryId = null;
    private List<ShopClassifyResponseBean.ShopClassify> shopClassifyThirdItems = new ArrayList<>();

    /**
     * Header taps: brand and type fetch fresh lists and open popups, synthesize clears all
     * filters, and price flips the order.
     */
    @OnClick({R.id.ll_brand, R.id.ll_classify, R.id.ll_price, R.id.ll_synthesize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_brand:
                requestBrandList();
                break;
            // Resets the brand, type and price state together with their labels and icons,
            // highlights the synthesize tab and reloads from page 1.
            case R.id.ll_synthesize:
                tv_synthesize.setTextColor(getResources().getColor(R.color.color0153E1));

                brandId = null;
                tv_brand.setText("品牌");
                tv_brand.setTextColor(getResources().getColor(R.color.color333333));
                iv_brand.setBackgroundResource(R.mipmap.icon_arrow_down);

                mThirdCategoryId = null;
                tv_classify.setText("类型");
                tv_classify.setTextColor(getResources().getColor(R.color.color333333));
                iv_classify.setBackgroundResource(R.mipmap.icon_arrow_down);

                priceSortFlag = false;
                priceSort = null;
                iv_price.setBackgroundResource(R.mipmap.icon_price);

                pageId = 1;
                // Empties the adapter's data right away, so old rows disappear before the new page
                // arrives.
                mShopMallSearchAdapter.getData().clear();
                mShopMallSearchAdapter.notifyDataSetChanged();
                requestGoodsList();
                break;
            // Changing the price order drops the synthesize highlight but keeps any brand or type
            // filter. Brand and type stay in the request.
            case R.id.ll_price:
                tv_synthesize.setTextColor(getResources().getColor(R.color.color333333));
                // Example: first tap (flag false) sends "2" with the up icon; a second tap sends
                // "1" with the down icon; a third sends "2" again.
                if (priceSortFlag) {
                    priceSortFlag = false;
                    priceSort = "1";
                    iv_price.setBackgroundResource(R.mipmap.icon_price_down);
                } else {
                    priceSortFlag = true;
                    priceSort = "2";
                    iv_price.setBackgroundResource(R.mipmap.icon_price_up);
                }
                // The list is not cleared here. The page-1 response replaces it when it arrives.
                pageId = 1;
                requestGoodsList();
                break;
            // Fetches the type list again before every opening, with show set to true.
            case R.id.ll_classify:
                requestGoodsThirdCategory(true);

                break;
        }
    }

    String customerServicePic = null;
    String customerServiceId = null;

    /**
     * Asks for the current user's customer-manager details after the last page of goods has
     * loaded. It then appends a single extra row for it.
     */
    private void GetCustomerInfo() {
        GetCustomerInfoPresenter presenter = new GetCustomerInfoPresenter(getActivity());
        GetCustomerInfoRequestBean requestBean = new GetCustomerInfoRequestBean();
        requestBean.setUserId(getUserId());
        presenter.setRequestBean(requestBean);
        presenter.setViewModel(new GetCustomerInfoPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess(GetCustomerInfoResponseBean bean) {
                Log.e("requestBrandList", "onSuccess:" + new Gson().toJson(bean));
                showSuccess();

                GoodsListResponseBean.GoodsDataBean.GoodsBean mGoodsBean = new GoodsListResponseBean.GoodsDataBean.GoodsBean();
                // Type 2 marks this row as the customer-service entry, not a goods row, for the
                // adapter.
                mGoodsBean.setType(2);
                if (bean != null && bean.getData() != null && bean.getData().getCustomerManagerEntity() != null) {
                    mGoodsBean.setCustomerServicePic(bean.getData().getCustomerManagerEntity().getHeadPic());
                    mGoodsBean.setCustomerServiceId(bean.getData().getCustomerManagerEntity().getZcCustomerId());
                    mGoodsBean.setCustomerServiceNum(bean.getData().getCustomerManagerEntity().getZcCustomerServiceEnterpriseNum());
                }

                // The row is added even when the response has no manager data; in that case it
                // carries no picture or ids.
                productItemList.add(mGoodsBean);
                mShopMallSearchAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(boolean isNetConnectError, String errorDesc) {
                showSuccess();
                Log.e("requestBrandList", "onFailed:" + errorDesc);
            }
        });
        presenter.start();
    }

    /**
     * Loads the brands for the fragment's category on each brand tap. The popup opens only when at
     * least one brand comes back.
     */
    private void requestBrandList() {
        ShopMallGetBrandPresenter mShopMallGetBrandPresenter = new ShopMallGetBrandPresenter(getActivity());
        GetBrandRequestBean requestBean = new GetBrandRequestBean();
        requestBean.setCategoryId(categoryId);
        mShopMallGetBrandPresenter.setRequestBean(requestBean);
        mShopMallGetBrandPresenter.setViewModel(new ShopMallGetBrandPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess(GetBrandResponseBean bean) {
                Log.e("requestBrandList", "onSuccess:" + new Gson().toJson(bean));
                showSuccess();
                // An empty or missing brand list leaves the old mBrandList and opens no popup.
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    if (mBrandList != null) {
                        mBrandList.clear();
                    }
                    mBrandList.addAll(bean.getData());
                    // Marks only the brand whose id equals the current brandId as selected. With
                    // no filter, every brand is unselected.
                    for (int i = 0; i < mBrandList.size(); i++) {
                        if (brandId != null) {
                            if (TextUtils.equals(brandId, mBrandList.get(i).getBrandId())) {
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
            public void onFailed(boolean isNetConnectError, String errorDesc) {
                showSuccess();
                Log.e("requestBrandList", "onFailed:" + errorDesc);
            }
        });
        mShopMallGetBrandPresenter.start();
    }

    /**
     * Shows the brand popup below the header line. The reset and item listeners are re-attached on
     * each call and change the shared filter state.
     */
    private void showFilterSelectWindow() {
        if (filterSelectWindow == null) {
            filterSelectWindow = new ProductBrandPopWindow(getActivity());
        }
        // The reset button clears the brand filter, highlights synthesize and reloads page 1
        // before closing the popup.
        filterSelectWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.rcy_popup_brand_more:// 重置
                        brandId = null;
                        tv_brand.setText("品牌");
                        tv_brand.setTextColor(getResources().getColor(R.color.color333333));
                        iv_brand.setBackgroundResource(R.mipmap.icon_arrow_down);

                        tv_synthesize.setTextColor(getResources().getColor(R.color.color0153E1));

                        pageId = 1;
                        requestGoodsList();

                        filterSelectWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        if (mBrandList != null) {
            filterSelectWindow.initBrandList(mBrandList);
        }
        PopwindowUtil.adapterApiV24ForShowAsDropDown(filterSelectWindow, view_horizontal_line, 0);

        filterSelectWindow.setMyOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped brand's selected flag at click time. If set, that brand becomes
                // the filter and the synthesize tab loses its highlight. If not, the brand filter
                // is cleared and synthesize is highlighted.
                GetBrandResponseBean.BrandBean brandBean = mBrandList.get(position);
                if (brandBean.isSelected()) {
                    brandId = brandBean.getBrandId();
                    tv_brand.setText(brandBean.getBrandName());
                    tv_brand.setTextColor(getResources().getColor(R.color.color0153E1));
                    iv_brand.setBackgroundResource(R.mipmap.icon_arrow_down_blue);

                    tv_synthesize.setTextColor(getResources().getColor(R.color.color333333));
                } else {
                    brandId = null;
                    tv_brand.setText("品牌");
                    tv_brand.setTextColor(getResources().getColor(R.color.color333333));
                    iv_brand.setBackgroundResource(R.mipmap.icon_arrow_down);

                    tv_synthesize.setTextColor(getResources().getColor(R.color.color0153E1));
                }
                pageId = 1;
                requestGoodsList();
                filterSelectWindow.dismiss();
            }
        });
    }


    /**
     * Loads the child categories (level "3") of categoryId. show decides whether the type popup
     * opens after the list arrives.
     */
    private void requestGoodsThirdCategory(Boolean show) {
        ShopClassifyFirstPresenter mPresenter = new ShopClassifyFirstPresenter(getActivity());
        ShopClassifyRequestBean requestBean = new ShopClassifyRequestBean();
        requestBean.setLevel("3");
        requestBean.setParentId(categoryId);
        mPresenter.setRequestBean(requestBean);
        mPresenter.setViewModel(new ShopClassifyFirstPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess(ShopClassifyResponseBean bean) {
                Log.e("requestGoodsCategory", "onSuccess:" + new Gson().toJson(bean));
                showSuccess();
                // The response is used without a null check on bean itself; only its data is
                // checked for null and emptiness.
                if (bean.getData() != null && bean.getData().size() > 0) {
                    ll_classify.setVisibility(View.VISIBLE);
                    shopClassifyThirdItems.clear();
                    shopClassifyThirdItems.addAll(bean.getData());
                    // Called with false from loadData, so the first fetch only updates visibility
                    // and the cached list.
                    if (show)
                        shopClassifyThirdWindow();
                } else {
                    // No child types means the type filter is hidden, and the popup never opens.
                    ll_classify.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(boolean isNetConnectError, String errorDesc) {
                showSuccess();
                Log.e("requestGoodsCategory", "onFailed:" + errorDesc);
            }
        });
        mPresenter.start();
    }

    /**
     * Same pattern as the brand popup, applied to the type filter and mThirdCategoryId. Reset and
     * item listeners are re-attached on every call.
     */
    private void shopClassifyThirdWindow() {
        if (shopClassifyThirdWindow == null) {
            shopClassifyThirdWindow = new ProductThirdClassifyPopWindow(getActivity());
        }
        shopClassifyThirdWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.rcy_popup_brand_more:// 重置
                        mThirdCategoryId = null;
                        tv_classify.setText("类型");
                        tv_classify.setTextColor(getResources().getColor(R.color.color333333));
                        iv_classify.setBackgroundResource(R.mipmap.icon_arrow_down);

                        tv_synthesize.setTextColor(getResources().getColor(R.color.color0153E1));

                        pageId = 1;
                        requestGoodsList();

                        shopClassifyThirdWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        // Passes the cached type list to the popup through its initBrandList method.
        if (shopClassifyThirdItems != null) {
            shopClassifyThirdWindow.initBrandList(shopClassifyThirdItems);
        }
        PopwindowUtil.adapterApiV24ForShowAsDropDown(shopClassifyThirdWindow, view_horizontal_line, 0);

        shopClassifyThirdWindow.setMyOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // If the tapped type is flagged selected, its id becomes mThirdCategoryId and
                // replaces categoryId in later goods requests. Otherwise the type filter is
                // cleared.
                ShopClassifyResponseBean.ShopClassify classify = shopClassifyThirdItems.get(position);
                if (classify.isSelected()) {
                    mThirdCategoryId = classify.getId();
                    tv_classify.setText(classify.getCategoryName());
                    tv_classify.setTextColor(getResources().getColor(R.color.color0153E1));
                    iv_classify.setBackgroundResource(R.mipmap.icon_arrow_down_blue);

                    tv_synthesize.setTextColor(getResources().getColor(R.color.color333333));
                } else {
                    mThirdCategoryId = null;
                    tv_classify.setText("类型");
                    tv_classify.setTextColor(getResources().getColor(R.color.color333333));
                    iv_classify.setBackgroundResource(R.mipmap.icon_arrow_down);

                    tv_synthesize.setTextColor(getResources().getColor(R.color.color0153E1));
                }
                pageId = 1;
                requestGoodsList();
                shopClassifyThirdWindow.dismiss();
            }
        });
    }
}
