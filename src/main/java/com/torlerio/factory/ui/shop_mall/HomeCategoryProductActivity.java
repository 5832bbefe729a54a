/*
 * Shows the goods of one category as a two-column grid, lets the user filter them by attribute and
 * by supplier, and reorders the loaded list by a computed price. initView reads the category from
 * the launching intent, builds the list, then starts the first product search and a customer
 * service lookup; onResume refreshes the cart badge each time the screen returns. Every search
 * builds its request from the shared filter fields categoryId, attriIds and supplierIds, which the
 * two filter popups set before calling requestSearch. The first search response is kept in
 * responseBean and supplies both popups with their option lists, while each response replaces the
 * grid contents and gives every item a sortPrice for the price sort toggle.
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
import com.torlerio.factory.data.bean.shop_mall.HomeCategoryProductResponseBean;
import com.torlerio.factory.data.bean.shop_mall.RecommendProductItem;
import com.torlerio.factory.data.bean.shop_mall.SalerInfoList;
import com.torlerio.factory.data.bean.shop_mall.SearchProductByConditionRequestBean;
import com.torlerio.factory.presenter.shop_mall.CustomerServiceInfoPresenter;
import com.torlerio.factory.presenter.shop_mall.HomeCategoryProductPresenter;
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
 * Listens to taps on child views inside each grid cell; whole-item taps arrive at onItemClick,
 * which does nothing.
 */
public class HomeCategoryProductActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.OnItemClickListener {

    public static int PAGY_TYPE_SEARCH_BY_CATE_ID = 0;

    public static int PAGY_TYPE_SEARCH_BY_CONDITION = 1;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_right_icon)
    ImageView iv_right_icon;
    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    @BindView(R.id.iv_sort_product_price)
    ImageView iv_sort_product_price;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.status_view)
    StatusBarHeightView status_view;
    @BindView(R.id.ll_select_supplier)
    LinearLayout ll_select_supplier;
    @BindView(R.id.ll_filter_select)
    LinearLayout ll_filter_select;
    @BindView(R.id.tv_filter_txt)
    TextView tv_filter_txt;
    @BindView(R.id.view_horizontal_line)
    View view_horizontal_line;
    private SearchCategoryPopWindow morePopWindow;

    @BindView(R.id.tv_title)TextView tv_title;
    @BindView(R.id.ll_sort_product_price)LinearLayout ll_sort_product_price;

    @BindView(R.id.tv_supplier_name)
    TextView tv_supplier_name;
    @BindView(R.id.rl_search_result)
    RelativeLayout rl_search_result;

    @BindView(R.id.tv_alert_dot)
    TextView tv_alert_dot;

    /**
     * Set when the user taps the contact button so the next successful customer service response
     * opens the dialog; cleared when the dialog is shown, so the lookup made at start-up only
     * caches the data.
     */
    private boolean isShowImmediateService = false;

    /**
     * Latest customer service data, handed to the dialog; null until the first lookup succeeds.
     */
    private CustomerServiceInfoResponse customerServiceInfoResponse;

    @BindView(R.id.iv_select_filter)
    ImageView iv_select_filter;

    /**
     * Taps move it 0 → 2 → 1 → 2 and so on; state 1 sorts lowest price first, state 2 highest
     * price first.
     */
    private int sortPriceFlag = 0;//0-不排序,1-向下箭头，2-向上箭头


    @BindView(R.id.tv_empty_alert)
    TextView tv_empty_alert;

   /**
    * Product behind the last tapped cell child; set before the tapped view id is checked.
    */
   private  RecommendProductItem selectedProduct;

    /**
     * Category id from the intent, sent as classifyId on every search; null when the activity was
     * started without extras.
     */
    private String categoryId;

    /**
     * Attribute filter worked out by responseBean from the filter popup's selections; keeps its
     * value until the filter popup is confirmed again.
     */
    private String attriIds;

    /**
     * Only the first successful response is stored, so the popup option lists come from that
     * response even after later searches.
     */
    private HomeCategoryProductResponseBean responseBean;

    /**
     * Supplier chosen in the supplier popup; its selected flag is cleared when that popup's
     * confirm button is pressed.
     */
    private SalerInfoList selectedSaler;

    /**
     * Supplier filter sent as salerId; set to an empty string by the supplier popup's confirm
     * button.
     */
    private String supplierIds;

    private String searchTitle;

    private  String categoryName;

    /**
     * Created on first open and reused for every later open.
     */
    private SearchFilterSelectPopWindow filterSelectWindow;

    /**
     * Created on first open and reused, together with its click listeners.
     */
    private SearchFilterSupplerPopWindow filterSuppilerSelectWindow;

    private List<AttributeItem> filterAttributeList;

    private List<SalerInfoList> filterSupplierAttributeList;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_home_category_product;
    }

    private SearchProductListAdapter searchProductListAdapter;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

        tv_title.setText("全部分类");
        iv_right_icon.setImageResource(R.mipmap.icon_category_search);
        iv_right_icon.setVisibility(View.VISIBLE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without extras the default title stays and categoryId remains null, so the search runs
        // without a category.
        if(getIntent().getExtras()!=null){
            categoryId =  getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_ONE);
            categoryName = getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_TWO);
            // An empty name blanks the title instead of keeping the default text.
            if(TextUtils.isEmpty(categoryName)){
                tv_title.setText("");
            }else {
                tv_title.setText(categoryName);
            }
        }

        // The adapter is built over customerList; later code reaches the items through getData().
        searchProductListAdapter = new SearchProductListAdapter(this, customerList);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        rcy_list.setLayoutManager(layoutManager);

        searchProductListAdapter.setOnItemChildClickListener(this);
        searchProductListAdapter.setOnItemClickListener(this);
        rcy_list.setAdapter(searchProductListAdapter);
        // 7 dp between cells, converted to pixels for this screen.
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(ScreenUtil.dip2px(this, 7), true).setNoShowSpace(0, 0);
        rcy_list.addItemDecoration(decoration);
        // Load-more only marks the request complete; no further page is fetched here.
        searchProductListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                searchProductListAdapter.loadMoreComplete();
            }
        }, rcy_list);
        // LoadSir wraps the refresh layout so loading, empty and success states can be shown in
        // its place.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        // The spinner stays until the first search callback clears it.
        srlRefreshLayout.setRefreshing(true);
        srlRefreshLayout.setEnabled(true);

        // Pull-to-refresh reruns the search with whatever filters are currently set.
        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                HomeCategoryProductActivity.this.requestSearch();
            }
        });

        initLoadSir("未搜索到任何商品!", -1, srlRefreshLayout);

        // The customer service lookup at start only caches the data, since isShowImmediateService
        // is still false.
        requestSearchProductByCondition();
        requestCustomerServiceInfo();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart count is refreshed on every return to this screen, so items added on other
        // screens show on the badge.
        requestShopCarNum();
    }

    /**
     * Entry point used by the refresh listener and by the popup callbacks.
     */
    public void requestSearch() {
        requestSearchProductByCondition();
    }

    /**
     * Handles the bound header and bottom bar buttons; navigation cases only set intent, which is
     * started at the end, while other cases act in place.
     */
    @OnClick({R.id.iv_right_icon,R.id.ll_filter_select,R.id.ll_select_supplier,R.id.ll_shop_cart,
             R.id.ll_contact_customer_service,R.id.ll_sort_product_price})
    public void onViewClicked(View view) {
        Intent intent = null;
        if(view.getId()==R.id.iv_right_icon){
           intent = new Intent(this,SearchProductActivity.class);
        }  else if(view.getId() ==R.id.ll_filter_select){
            showFilterSelectWindow();

        }else if(view.getId() ==R.id.ll_sort_product_price){

            if(searchProductListAdapter!=null){
                // The first tap goes straight to state 2, highest price first, with the up arrow;
                // later taps swap between 2 and 1.
                if(sortPriceFlag == 0){
                    sortPriceFlag = 2;
                    if(searchProductListAdapter.getData()!=null){
                        iv_sort_product_price.setImageResource(R.mipmap.icon_select_supplier_up);
                        sortProductByPrice();
                    }
                }else if(sortPriceFlag == 1){
                    sortPriceFlag = 2;
                    if(searchProductListAdapter.getData()!=null){
                        iv_sort_product_price.setImageResource(R.mipmap.icon_select_supplier_up);
                        sortProductByPrice();
                    }
                }else if(sortPriceFlag == 2){
                    sortPriceFlag = 1;
                    if(searchProductListAdapter.getData()!=null){
                        iv_sort_product_price.setImageResource(R.mipmap.icon_select_supplier_down);
                        sortProductByPrice();
                    }
                }
                // Redraws the grid after the in-place sort.
                searchProductListAdapter.notifyDataSetChanged();
            }

        } else if(view.getId() ==R.id.ll_select_supplier){
           showFilterSupplyerSelectWindow();
        } else if(view.getId() ==R.id.ll_select_three_category){
            showSelectCategoryWindow();
        }else if(view.getId() ==R.id. ll_shop_cart){
             intent = new Intent(this, ShopCartActivity.class);
        }else if(view.getId() ==R.id. ll_contact_customer_service){
            // Refetches the data and sets the flag so the dialog opens from the success callback.
            requestCustomerServiceInfo();
            isShowImmediateService = true;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes the adapter's data, which the price sort may have reordered, so the
        // item matches the cell that is on screen.
        selectedProduct = searchProductListAdapter.getData().get(position);
        Intent intent = null;
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.ll_category_one:
                intent = new Intent(this, ShopMallCategoryActivity.class);
                break;

            case R.id.ll_content_container:
                bundle = new Bundle();
                // goodsId is turned into text by concatenation, because it is stored in the bundle
                // as a String.
                bundle.putString(IntentKeyConstant.KEY_COMMON_ID,selectedProduct.getGoodsId()+"");
                intent = new Intent(this, ProductDetailActivity.class);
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

    /**
     * Clears the flag first so later background lookups do not reopen the dialog.
     */
    private void showCustomerService() {
        isShowImmediateService = false;
        final CustomerServiceInfoDialog dialog = new CustomerServiceInfoDialog(this, CustomerServiceInfoDialog.TYPE_DIALOG_CONFRIIM, "客服电话", "在购买、支付等过程中遇到的任何问题 请联系客服为您解决");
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
     * Uses a new presenter on each call; the request carries only the factory id.
     */
    private void requestCustomerServiceInfo() {
        CustomerServiceInfoPresenter customerServiceInfoPresenter = new CustomerServiceInfoPresenter(this);
        CustomerServiceInfoRequest requestBean = new CustomerServiceInfoRequest();
        requestBean.setFactoryId(getFactoryId());
        customerServiceInfoPresenter.setRequestBean(requestBean);
        customerServiceInfoPresenter.setViewModel(new CustomerServiceInfoPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(CustomerServiceInfoResponse customerServiceInfoResponse) {

                // Stored before the null check, so a null response also replaces earlier data.
                HomeCategoryProductActivity.this.customerServiceInfoResponse = customerServiceInfoResponse;

                if (customerServiceInfoResponse != null) {
                    // Copies the manager name and phone into the cached factory info; the dialog
                    // is shown only when that info and its factory bean both exist.
                    if (SharePrefUtils.getFactoryInfo() != null) {
                        FactoryInfoBean.FactoryBean factoryInfo = SharePrefUtils.getFactoryInfo().getFactory();
                        if (factoryInfo != null) {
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
            public void onFailed(boolean isCurNull, String errMsg) {

            }
        });
        customerServiceInfoPresenter.start();
    }


    /**
     * Backing list of the grid adapter; each search clears and refills it.
     */
    List<RecommendProductItem> customerList = new ArrayList<>();
    private void requestSearchProductByCondition() {
        // Each search uses a fresh presenter whose callbacks update this activity.
        HomeCategoryProductPresenter productPresenter = new HomeCategoryProductPresenter(this);
        productPresenter.setViewModel(new HomeCategoryProductPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(HomeCategoryProductActivity.this);
            }

            @Override
            public void onSuccess(HomeCategoryProductResponseBean productResponse) {
                DialogUtil.dimissLoading();
                srlRefreshLayout.setRefreshing(false);

                if(responseBean==null){
                    responseBean = productResponse;
                }

                // Old results are dropped before the new goods are added.
                searchProductListAdapter.getData().clear();
                // sortPrice becomes the lowest positive value among member price, minimum activity
                // price and minimum price, or -1 when none apply. Example: member 12, activity
                // "10.5", minimum "11" gives 12, then 10.5, which 11 does not beat, so 10.5.
                double price;
                for (int i = 0; i < productResponse.getGoodsList().size(); i++) {
                    RecommendProductItem recommendProductItem = productResponse.getGoodsList().get(i);
                    // Reset for each item so a price from the previous item never carries over.
                    price = -1;
                    if(recommendProductItem.getMemPrice()>0){//判断会员价
                        price = recommendProductItem.getMemPrice();
                    }

                    if(!TextUtils.isEmpty(recommendProductItem.getActivityPriceMin())){
                         // Double.parseDouble throws NumberFormatException on text that is not a
                         // number, which would end this callback early.
                         double activePrice = Double.parseDouble(recommendProductItem.getActivityPriceMin());
                         // With no positive price yet, the activity price is taken as it is, even
                         // when it is zero.
                         if(price>0){
                             if(price>activePrice){
                                 price = activePrice;
                             }
                         }else {
                             price = activePrice;
                         }
                    }

                    if(!TextUtils.isEmpty(recommendProductItem.getPriceMin())){
                        double goodPrice = Double.parseDouble(recommendProductItem.getPriceMin());
                        // A zero taken above does not count as positive here, so the minimum price
                        // replaces it.
                        if(price>0){
                            if(price>goodPrice){
                                price = goodPrice;
                            }
                        }else {
                            price = goodPrice;
                        }
                    }
                    recommendProductItem.setSortPrice(price);
                }

                searchProductListAdapter.getData().addAll(productResponse.getGoodsList());
                // No goods switches to the empty state set up in initLoadSir.
                if (searchProductListAdapter.getData().size() <= 0) {
                    showEmpty();
                } else {
                    showSuccess();
                    // The list holds exactly this response's goods, so the sizes match and
                    // load-more is ended whenever results exist.
                    if (searchProductListAdapter.getData().size() >= productResponse.getGoodsList().size()) {//加载完成
                        searchProductListAdapter.loadMoreEnd();
                    } else {

                        searchProductListAdapter.loadMoreComplete();
                    }
                }
                searchProductListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(boolean isCurNull, String errMsg) {
                // Hides both spinners and shows the server message; the previous list stays on
                // screen.
                DialogUtil.dimissLoading();
                srlRefreshLayout.setRefreshing(false);
                ToastUtils.showShortToast(errMsg);
            }
        });
        // The request is built after the callbacks are set, from the current filter fields; any
        // field that is still null is passed as null.
        SearchProductByConditionRequestBean requestBean = new SearchProductByConditionRequestBean();
        requestBean.setSearchTitle(searchTitle);
        requestBean.setAttrIds(attriIds);
        requestBean.setClassifyId(categoryId);
        requestBean.setSalerId(supplierIds);
        requestBean.setFactoryId(getFactoryId());
        productPresenter.setRequestBean(requestBean);
        productPresenter.start();
    }

    /**
     * Sorts the adapter's data in place and leaves redrawing to the caller; state 0 keeps the
     * current order.
     */
    public void sortProductByPrice(){
        if(sortPriceFlag == 0){
            return;
        }else if(sortPriceFlag == 1){//升序
           // Null items and equal prices compare as 0, and Collections.sort is stable, so such
           // items keep their server order. Items without a price (-1) come first in this order.
           Collections.sort(searchProductListAdapter.getData(), new Comparator<RecommendProductItem>() {
                @Override
                public int compare(RecommendProductItem o1, RecommendProductItem o2) {
                    if(o1 !=null && o2!=null){
                        // Double.compare orders the values, so its sign gives the order. Example:
                        // 8.0 and 10.0 give a negative result, so 8.0 comes first.
                        if(o1.getSortPrice() !=o2.getSortPrice()){
                             return  Double.compare(o1.getSortPrice(), o2.getSortPrice())<0? -1 : 1;
                        }else {
                            return 0;
                        }
                    }else {
                        return 0;
                    }
                }
            });

        }else if(sortPriceFlag == 2){

            // Items without a price (-1) go last in this order.
            Collections.sort(searchProductListAdapter.getData(), new Comparator<RecommendProductItem>() {
                @Override
                public int compare(RecommendProductItem o1, RecommendProductItem o2) {
                    if(o1 !=null && o2!=null){
                        if(o1.getSortPrice() !=o2.getSortPrice()){
                            // Same comparison with the result reversed, so higher prices come
                            // first.
                            return  Double.compare(o1.getSortPrice(), o2.getSortPrice())<0? 1 : -1;
                        }else {
                            return 0;
                        }
                    }else {
                        return 0;
                    }
                }
            });
        }
    }

    /**
     * 功能描述：请求购物车数量
     */
    private void requestShopCarNum() {
        // The cart count request uses the factory id as its salerId.
        ShopCarNumPresenter shopCarNumPresenter = new ShopCarNumPresenter(this);
        CarGoodsSpecNumRequestBean carGoodsSpecNumRequestBean = new CarGoodsSpecNumRequestBean();
        carGoodsSpecNumRequestBean.setSalerId(getFactoryId());
        shopCarNumPresenter.setRequestBean(carGoodsSpecNumRequestBean);
        shopCarNumPresenter.setViewModel(new ShopCarNumPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(Integer shopCarNumResponseBean) {

               tv_alert_dot.setVisibility(View.VISIBLE);
                // A positive count shows the badge with the number; zero or less hides it with
                // INVISIBLE, which keeps its space in the layout.
                if(shopCarNumResponseBean>0){
                    tv_alert_dot.setVisibility(View.VISIBLE);
                }else {
                    tv_alert_dot.setVisibility(View.INVISIBLE);
                }

                tv_alert_dot.setText(""+shopCarNumResponseBean);
            }

            @Override
            public void onFailed(boolean isCurNull, String errMsg) {

            }
        });
        shopCarNumPresenter.start();
    }



    private void showSelectCategoryWindow() {
        // Created once; later calls reuse the window and its listener.
        if (morePopWindow == null) {
            morePopWindow = new SearchCategoryPopWindow(this);
            morePopWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    morePopWindow.dismiss();
                    if (view.getId() == R.id.tv_cancel) {
                        morePopWindow.dismiss();
                    } else if (view.getId() == R.id.tv_confrim) {//确定

                        morePopWindow.dismiss();

                    }
                }
            });
        }

        // Dropped down under the filter row, offset by the status bar height.
        PopwindowUtil.adapterApiV24ForShowAsDropDown(morePopWindow, ll_filter_select, status_view.getHeight());
    }


    private void showFilterSelectWindow() {
        // The filter label is highlighted while the popup is open; the dismiss listener below
        // restores it.
        tv_filter_txt.setTextColor(getResources().getColor(R.color.color3178F1));
        iv_select_filter.setImageResource(R.mipmap.icon_search_select_s);

        if (filterSelectWindow == null) {

            filterSelectWindow = new SearchFilterSelectPopWindow(this);
            filterSelectWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getId() == R.id.tv_cancel) {
                        filterSelectWindow.dismiss();
                    } else if (view.getId() == R.id.tv_confrim) {//确定
                        if(responseBean!=null){
                            // The attribute ids come from the selections in the popup's
                            // first-level list, worked out by responseBean; with no stored
                            // response the old attriIds are searched again.
                            attriIds = responseBean.getSelectAttriIds(filterSelectWindow.getCategoryOneAdapter().getData());
                        }
                        requestSearch();
                        filterSelectWindow.dismiss();

                    } else if (view.getId() == R.id.ll_reset_filter_condition) {
                        // Reset only clears the selections; no search runs until confirm.
                        filterSelectWindow.resetSelectStatus();
                    }


                }
            });

        }

        // The option list is reloaded from the stored response each time the popup opens.
        if(responseBean!=null){
            filterAttributeList = responseBean.getAllList();
            filterSelectWindow.initCategoryOneList(filterAttributeList);
        }


        PopwindowUtil.adapterApiV24ForShowAsDropDown(filterSelectWindow, view_horizontal_line, 0);
        // Restores the normal label colour and icon however the popup closes.
        filterSelectWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_filter_txt.setTextColor(getResources().getColor(R.color.color333333));
                iv_select_filter.setImageResource(R.mipmap.icon_search_select_u);
            }
        });
    }


    private void showFilterSupplyerSelectWindow() {
        if (filterSuppilerSelectWindow == null) {

            filterSuppilerSelectWindow = new SearchFilterSupplerPopWindow(this);
            filterSuppilerSelectWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getId() == R.id.tv_cancel) {
                        filterSuppilerSelectWindow.dismiss();
                    } else if (view.getId() == R.id.tv_confrim) {//确定
                        // Confirm clears the supplier filter: the label goes back to its default,
                        // the old choice is unselected and redrawn, and the search reruns with an
                        // empty supplier id.
                        tv_supplier_name.setTextColor(getResources().getColor(R.color.color333333));
                        tv_supplier_name.setText("选供应商");
                        if(selectedSaler!=null){
                            selectedSaler.setSelected(false);
                        }
                        if(filterSuppilerSelectWindow.getCategoryOneAdapter()!=null){
                            filterSuppilerSelectWindow.getCategoryOneAdapter().notifyDataSetChanged();
                        }
                        supplierIds ="";
                        requestSearch();
                        filterSuppilerSelectWindow.dismiss();

                    }
                }
            });

            // Tapping a supplier applies it at once and closes the popup.
            filterSuppilerSelectWindow.setMyOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if(responseBean!=null){
                        // responseBean works out both the id text and the chosen supplier from the
                        // list's selection state.
                        supplierIds = responseBean.getSelectSupplierIds(filterSuppilerSelectWindow.getCategoryOneAdapter().getData());
                        selectedSaler = responseBean.getSelectSupplier(filterSuppilerSelectWindow.getCategoryOneAdapter().getData());
                    }

                     if(selectedSaler!=null){
                         // The chosen supplier's own id replaces the derived id text; with no
                         // choice, the derived value, or the earlier one when responseBean is
                         // null, is searched.
                         supplierIds = selectedSaler.getId();
                         requestSearch();
                         tv_supplier_name.setText(selectedSaler.getSalerName());
                     }else {
                         requestSearch();
                     }

                    // The label is highlighted after every supplier tap, whether or not a supplier
                    // ended up chosen.
                    tv_supplier_name.setTextColor(getResources().getColor(R.color.color3178F1));
                    filterSuppilerSelectWindow.dismiss();

                }
            });

        }

        // Supplier options come from the stored first response.
        if(responseBean!=null){
            filterSupplierAttributeList = responseBean.getSalerInfo();
            filterSuppilerSelectWindow.initCategoryOneList( filterSupplierAttributeList);
        }

        // Dropped down under the divider line with no extra offset.
        PopwindowUtil.adapterApiV24ForShowAsDropDown(filterSuppilerSelectWindow, view_horizontal_line, 0);
        filterSuppilerSelectWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

}
