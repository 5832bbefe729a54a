/*
 * Shows one category's goods in a two-column staggered grid and opens a product detail or the
 * category listing when a child view of an item is tapped. newInstance packs type, category id and
 * name into the arguments; loadData reads them back and calls requestGoodsList, which a sticky
 * ReflushEvent with a non-empty type also triggers. Each request builds a fresh presenter and
 * callback, and the callback rewrites productItemList, the list init handed to the adapter, ending
 * it with one footer item for the category. Both callbacks use the adapter that init creates, so a
 * response arriving before init would find no adapter.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.HomeMallProductListNewAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.event.ReflushEvent;
import com.torlerio.factory.data.bean.shop_mall.GetSpecialGoodsResponseBean;
import com.torlerio.factory.data.bean.shop_mall.GoodsListRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GoodsListResponseBean;
import com.torlerio.factory.fragment.BaseFragment;
import com.torlerio.factory.presenter.shop_mall.ShopMallGetGoodsListPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopMallOrderListPresenter;
import com.torlerio.factory.ui.shop_classify.ShopClassifyFirstActivity;
import com.torlerio.factory.utils.ScreenUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

import me.jingbin.library.decoration.GridSpaceItemDecoration;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopMallNewGoodsFragment extends BaseFragment<ShopMallOrderListPresenter.ViewModel>
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.rcy_product_list)
    RecyclerView rcy_product_list;
    private int pageNo = 1;

    /**
     * Backing list given to the adapter in init and re-set by both request callbacks; after a
     * successful load it holds the returned goods followed by the footer item.
     */
    private List<GoodsListResponseBean.GoodsDataBean.GoodsBean> productItemList = new ArrayList<>();

    private String mCategoryId;
    private String mCategoryName=null;
    String customerServiceId = null;
    private int type;
    private int pageSize = 20;
    /**
     * Page number sent in each request; this class only reads it, so it stays 1 and every
     * successful load replaces the list instead of appending to it.
     */
    private int pageId = 1;//当前页
    List<GetSpecialGoodsResponseBean.SpecialGoodsDataBean.GoodsListBean> list = new ArrayList<>();
    private HomeMallProductListNewAdapter mHomeMallProductListNewAdapter;

    /**
     * Stores the arguments under the exact keys loadData reads (TYPE, categoryId, categoryName); a
     * fragment created any other way has null arguments and loadData would throw.
     */
    public static ShopMallNewGoodsFragment newInstance(int type,String categoryId, String categoryName) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE",type);
        bundle.putString("categoryId", categoryId);
        bundle.putString("categoryName", categoryName);
        ShopMallNewGoodsFragment fragment = new ShopMallNewGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_shop_mall_new_goods;
    }

    /**
     * Runs on the main thread and, being sticky, also receives the last ReflushEvent posted before
     * this fragment subscribed; any event whose type is non-empty reloads the current category.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ReflushEvent eventUser) {
        if (eventUser.getType() != null && !TextUtils.isEmpty(eventUser.getType())) {
            Log.e("loadData", "---------------0");
            requestGoodsList();
        }
    }


    @Override
    public void loadData() {
        // The arguments are copied into fields before the request because requestGoodsList and its
        // callbacks read mCategoryId and mCategoryName from these fields, not from the arguments.
        pageNo = 1;
        type = getArguments().getInt("TYPE");
        mCategoryId = getArguments().getString("categoryId");
        mCategoryName = getArguments().getString("categoryName");
        Log.e("loadData", "---------------1");
        requestGoodsList();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        Log.e("loadData", "---------------2");

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("loadData", "---------------3");

    }
    @Override
    protected void init() {
        // The customer manager id is read only when the stored factory info has a manager entity;
        // otherwise customerServiceId stays null.
        if (SharePrefUtils.getFactoryInfo().getCustomerManagerEntity() != null) {
            customerServiceId = SharePrefUtils.getFactoryInfo().getCustomerManagerEntity().getId();
        }
        StaggeredGridLayoutManager layoutManager2 =new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager2.canScrollVertically();
        // The adapter works on productItemList itself, and this fragment receives both whole-item
        // and child-view clicks from it.
        mHomeMallProductListNewAdapter = new HomeMallProductListNewAdapter(getActivity(), productItemList);
        mHomeMallProductListNewAdapter.setOnItemClickListener(this);
        mHomeMallProductListNewAdapter.setOnItemChildClickListener(this);
        rcy_product_list.setLayoutManager(layoutManager2);
        rcy_product_list.setAdapter(mHomeMallProductListNewAdapter);
        // dip2px converts 6dp into pixels for the current screen, and the decoration spaces the
        // grid cells by that amount.
        GridSpaceItemDecoration gridSpaceItemDecoration1 = new GridSpaceItemDecoration(ScreenUtil.dip2px(getActivity(),6.0F), false)
                .setNoShowSpace(0, 0);
        rcy_product_list.addItemDecoration(gridSpaceItemDecoration1);
    }



    @Override
    protected void initPresenter() {

    }

    /**
     * Reload goes through onLazyLoad, which in this class only calls the base implementation and
     * logs.
     */
    @Override
    protected void reLoad() {
        onLazyLoad();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = null;
        Bundle bundle = null;
        // The tapped child's id picks the target: ll_jump_category_list opens
        // ShopClassifyFirstActivity with the item's category id and name, ll_content_container
        // opens ProductDetailNewActivity with the item's id as a string; any other id leaves
        // intent null, so nothing starts.
        switch (view.getId()) {
            case R.id.ll_jump_category_list:
                GoodsListResponseBean.GoodsDataBean.GoodsBean goodsBean = mHomeMallProductListNewAdapter.getItem(position);
                intent = new Intent(getActivity(), ShopClassifyFirstActivity.class);
                bundle = new Bundle();
                bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, goodsBean.getCategoryId());
                bundle.putString(IntentKeyConstant.KEY_OBJECT_TWO, goodsBean.getCategoryName());
                break;

            case R.id.ll_content_container:
                GoodsListResponseBean.GoodsDataBean.GoodsBean goodSBean = mHomeMallProductListNewAdapter.getItem(position);
                bundle = new Bundle();
                bundle.putString(IntentKeyConstant.KEY_COMMON_ID, goodSBean.getId() + "");
                intent = new Intent(getActivity(), ProductDetailNewActivity.class);
                break;
        }

        if (intent != null) {
            if (bundle != null)
                intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * 获取商品列表
     */
    private void requestGoodsList() {
        // A new presenter and callback are built on every call, and all of them write into the
        // same productItemList and adapter.
        ShopMallGetGoodsListPresenter factoryGoodsListPresenter = new ShopMallGetGoodsListPresenter(getActivity());
        GoodsListRequestBean requestBean = new GoodsListRequestBean();
        requestBean.setCategoryId(mCategoryId);
        // Paging values are sent as strings: with pageId 1 and pageSize 20 the request asks for
        // the first 20 goods of mCategoryId.
        requestBean.setPageNo(pageId + "");
        requestBean.setPageSize(pageSize + "");
        factoryGoodsListPresenter.setRequestBean(requestBean);
        factoryGoodsListPresenter.setViewModel(new ShopMallGetGoodsListPresenter.ViewModel() {
            @Override
            public void onSuccess(GoodsListResponseBean responseBean) {
                Log.e("requestGoodsList","onSuccess:" + new Gson().toJson(responseBean));
                showSuccess();
                if (responseBean != null) {
                    // Page 1 starts from an empty list; with pageId fixed at 1, this happens on
                    // every success.
                    if (pageId == 1) {
                        productItemList.clear();
                    }
                    productItemList.addAll(responseBean.getData().getGoodsList());
                    // footer item that links to the category list
                    GoodsListResponseBean.GoodsDataBean.GoodsBean goodsBean =new GoodsListResponseBean.GoodsDataBean.GoodsBean();
                    // The footer goes after the goods, so 20 returned goods give 21 items, the
                    // last one marked type 2 and carrying this fragment's category id and name,
                    // which onItemChildClick forwards when ll_jump_category_list is tapped.
                    goodsBean.setType(2);
                    goodsBean.setCategoryId(mCategoryId);
                    goodsBean.setCategoryName(mCategoryName);
                    productItemList.add(goodsBean);
                    // setNewData hands the refreshed list to the adapter and loadMoreComplete ends
                    // the adapter's load-more state.
                    mHomeMallProductListNewAdapter.setNewData(productItemList);
                    mHomeMallProductListNewAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailed(boolean isCache, String message) {
                // A failed load still ends the loading state and shows the footer item, so the
                // category listing stays reachable without any goods.
                showSuccess();
                // Clears the list the adapter currently holds before the footer is appended to
                // productItemList and that list is set as the adapter data.
                mHomeMallProductListNewAdapter.getData().clear();
                GoodsListResponseBean.GoodsDataBean.GoodsBean goodsBean =new GoodsListResponseBean.GoodsDataBean.GoodsBean();
                goodsBean.setType(2);
                goodsBean.setCategoryId(mCategoryId);
                goodsBean.setCategoryName(mCategoryName);
                productItemList.add(goodsBean);
                mHomeMallProductListNewAdapter.setNewData(productItemList);
                mHomeMallProductListNewAdapter.loadMoreComplete();
            }

            @Override
            public void onStartLoad() {
            }
        });

        // The view model is set before start() so the presenter already has its callback when
        // results come back.
        factoryGoodsListPresenter.start();
    }

    /**
     * 获取用户id
     */
    public String getUserId() {
        // Reads the user id from the factory info in shared preferences on every call; nothing is
        // cached.
        return SharePrefUtils.getFactoryInfo().getUserId();
    }

}
