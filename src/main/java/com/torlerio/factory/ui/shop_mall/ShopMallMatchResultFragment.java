/*
 * Shows a paged list of goods matching a machine and a second attribute and value pair, all read
 * from the fragment arguments, inside a pull-to-refresh RecyclerView. loadData resets to page 1
 * and calls getSpecialGoodsList, which builds a new SpecialGoodsPresenter for each request.
 * Pull-to-refresh and the adapter's load-more callback reuse that method and share the pageNo
 * field, which decides whether a reply replaces or extends the adapter's data. When the loaded
 * count reaches the server's total, load-more is ended and a customer service row fetched by
 * GetCustomerInfo is appended. While this page is visible, the total is posted on EventBus as a
 * MatchingResultEvent, and child clicks open chat or a product detail screen.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.ShopMallMatchingResultGoodsAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.GetCustomerInfoRequestBean;
import com.torlerio.factory.data.bean.GetCustomerInfoResponseBean;
import com.torlerio.factory.data.bean.event.MatchingResultEvent;
import com.torlerio.factory.data.bean.shop_mall.GetSpecialGoodsRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetSpecialGoodsResponseBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallOrderListResponseBean;
import com.torlerio.factory.fragment.BaseFragment;
import com.torlerio.factory.presenter.GetCustomerInfoPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopMallOrderListPresenter;
import com.torlerio.factory.presenter.shop_mall.SpecialGoodsPresenter;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.UnicornManager;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.qiyukf.unicorn.api.Unicorn;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its own ShopMallOrderListPresenter view model and as the adapter's item and child
 * click listener; the goods themselves arrive through the inline SpecialGoodsPresenter view model
 * in getSpecialGoodsList.
 */
public class ShopMallMatchResultFragment extends BaseFragment<ShopMallOrderListPresenter.ViewModel>
        implements ShopMallOrderListPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rcy_product_list)
    RecyclerView rcy_product_list;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private LinearLayoutManager linearLayoutManager;
    private ShopMallMatchingResultGoodsAdapter mShopMallMatchingResultGoodsAdapter;
    /**
     * One-based page to request next; when a reply arrives, a value of 1 means it replaces the
     * list and any higher value means it is appended.
     */
    private int pageNo=1;
    private int type;
    private String machineId;
    private String secondAttrId;
    private String secondAttrValueId;

    /**
     * List handed to the adapter when init builds it.
     */
    List<GetSpecialGoodsResponseBean.SpecialGoodsDataBean.GoodsListBean> goodsList=new ArrayList<>();
    /**
     * Stays null when the stored factory info has no customer manager entity.
     */
    String customerServiceId=null;


    /**
     * Packs the four filters into the argument bundle under the same keys that loadData reads
     * back.
     */
    public static ShopMallMatchResultFragment newInstance(int type,String machineId,String secondAttrId,String secondAttrValueId) {

        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        args.putString("machineId", machineId);
        args.putString("secondAttrId", secondAttrId);
        args.putString("secondAttrValueId", secondAttrValueId);
        ShopMallMatchResultFragment fragment = new ShopMallMatchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {
        // Resetting to page 1 makes the coming reply replace whatever rows the adapter already
        // holds.
        pageNo = 1;
        type = getArguments().getInt("TYPE");
        machineId = getArguments().getString("machineId");
        secondAttrId = getArguments().getString("secondAttrId");
        secondAttrValueId = getArguments().getString("secondAttrValueId");
        getSpecialGoodsList();

    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void init() {
        // Guarded because the stored factory info may carry no customer manager entity.
        if(SharePrefUtils.getFactoryInfo().getCustomerManagerEntity()!=null) {
            customerServiceId=SharePrefUtils.getFactoryInfo().getCustomerManagerEntity().getId();
        }
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rcy_product_list.setLayoutManager(linearLayoutManager);
        rcy_product_list.setHasFixedSize(true);
        rcy_product_list.setNestedScrollingEnabled(false);
        // Item spacing of 10dp, converted to pixels for the device's density.
        RecyclerViewDecoration decorationLeft = new RecyclerViewDecoration(RxImageTool.dip2px(10));
        decorationLeft.setBottomSpace(true);
        rcy_product_list.addItemDecoration(decorationLeft);
        mShopMallMatchingResultGoodsAdapter=new ShopMallMatchingResultGoodsAdapter(getActivity(),goodsList);
        mShopMallMatchingResultGoodsAdapter.setOnItemClickListener(this);
        mShopMallMatchingResultGoodsAdapter.setOnItemChildClickListener(this);
        rcy_product_list.setAdapter(mShopMallMatchingResultGoodsAdapter);
        // Load-more advances the page before fetching, so successive requests ask for pages 2, 3
        // and so on, and onSuccess appends each reply.
        mShopMallMatchingResultGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                getSpecialGoodsList();
            }
        }, rcy_product_list);
        swipeLayout.setRefreshing(false);
        swipeLayout.setEnabled(true);
        // Pull-to-refresh jumps to the top and refetches page 1, which onSuccess treats as a full
        // replacement.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rcy_product_list.scrollToPosition(0);
                pageNo = 1;
                getSpecialGoodsList();
            }
        });
    }

    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_shop_mall_matchinglist;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public void onStartLoad() {
        // Only a first-page load over an empty adapter shows the full loading state; later pages
        // and refreshes over existing rows keep the list on screen.
        if (pageNo == 1) if (mShopMallMatchingResultGoodsAdapter != null && mShopMallMatchingResultGoodsAdapter.getData().size() <= 0) {
            showLoading();
        }
    }

    /**
     * Any failure reported through this view model switches the page to its error state.
     */
    @Override
    public void onFailed(boolean code, String errorMsg) {
        showError();
    }

    @Override
    protected void reLoad() {
        // Retrying from the error state goes through onLazyLoad.
        onLazyLoad();
    }


    @Override
    public void onSuccess(ShopMallOrderListResponseBean mShopMallOrderListResponseBean) {

    }

    /**
     * Last value passed to setUserVisibleHint; onSuccess posts the total only while this is true.
     */
    boolean isVisibleToUser=false;
    List<GetSpecialGoodsResponseBean.SpecialGoodsDataBean.GoodsListBean>list=new ArrayList<>();
    /**
     * Latest goods reply; setUserVisibleHint reads its total when the page becomes visible, after
     * checking its data for null.
     */
    GetSpecialGoodsResponseBean mGetSpecialGoodsResponseBean=new GetSpecialGoodsResponseBean();

    /**
     * Sends one page request built from the current pageNo, a fixed page size of 10 and the three
     * filters; the reply is handled by the inline view model below.
     */
    private void getSpecialGoodsList() {
        final SpecialGoodsPresenter mSpecialGoodsPresenter = new SpecialGoodsPresenter(getContext());
        GetSpecialGoodsRequestBean getSpecialGoodsRequestBean = new GetSpecialGoodsRequestBean();
        getSpecialGoodsRequestBean.setPageNo("" + pageNo);
        getSpecialGoodsRequestBean.setPageSize("" + 10);
        getSpecialGoodsRequestBean.setMachineId(machineId);
        getSpecialGoodsRequestBean.setSecondAttrId(secondAttrId);
        getSpecialGoodsRequestBean.setSecondAttrValueId(secondAttrValueId);
        mSpecialGoodsPresenter.setRequestBean(getSpecialGoodsRequestBean);
        Log.e("getSpecialGoodsList", "requestBean:" + new Gson().toJson(getSpecialGoodsRequestBean));

        mSpecialGoodsPresenter.setViewModel(new SpecialGoodsPresenter.ViewModel() {

            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(GetSpecialGoodsResponseBean mGetSpecialGoodsResponseBean) {
                // Stores the reply for setUserVisibleHint, stops the swipe spinner and, for pages
                // after the first, closes the load-more footer.
                showSuccess();
                ShopMallMatchResultFragment.this.mGetSpecialGoodsResponseBean=mGetSpecialGoodsResponseBean;
                swipeLayout.setRefreshing(false);
                mShopMallMatchingResultGoodsAdapter.closeLoadAnimation();
                if (pageNo != 1) {
                    mShopMallMatchingResultGoodsAdapter.loadMoreComplete();
                }


                // Page 1 replaces the adapter's data and scrolls to the top, while later pages are
                // appended after the existing rows.
                list = mGetSpecialGoodsResponseBean.getData().getGoodsList();
                if (mShopMallMatchingResultGoodsAdapter == null) {
                    mShopMallMatchingResultGoodsAdapter = new ShopMallMatchingResultGoodsAdapter(getActivity(), list);
                    mShopMallMatchingResultGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            pageNo++;
                            getSpecialGoodsList();
                        }
                    }, rcy_product_list);
                    mShopMallMatchingResultGoodsAdapter.setOnItemChildClickListener(ShopMallMatchResultFragment.this::onItemChildClick);
                    mShopMallMatchingResultGoodsAdapter.setOnItemClickListener(ShopMallMatchResultFragment.this::onItemClick);
                    rcy_product_list.setAdapter(mShopMallMatchingResultGoodsAdapter);
                } else {
                    if (pageNo == 1) {
                        // A refresh clears the old rows before the new list is set, so page 1
                        // never mixes with earlier results.
                        mShopMallMatchingResultGoodsAdapter.getData().clear();
                        mShopMallMatchingResultGoodsAdapter.setNewData(list);
                        rcy_product_list.scrollToPosition(0);
                    } else {
                        // Appending keeps earlier pages on screen; with pages of 10, the adapter
                        // holds 10, 20, then 30 rows.
                        mShopMallMatchingResultGoodsAdapter.getData().addAll(list);
                    }

                    mShopMallMatchingResultGoodsAdapter.notifyDataSetChanged();
                }
                mShopMallMatchingResultGoodsAdapter.expandAll();

                // Once the loaded item count reaches the reported total, load-more stops and the
                // customer service row is requested.
                if (mShopMallMatchingResultGoodsAdapter.getData().size() >= mGetSpecialGoodsResponseBean.getData().getTotalCount()) {
                    // With a total of 25 and pages of 10, this branch runs after the third reply,
                    // when the adapter holds 10, 20, then 25 rows.
                    mShopMallMatchingResultGoodsAdapter.loadMoreEnd(true);
                    GetCustomerInfo();
                }
                // Only the visible page reports its total to listeners; a missing reply or missing
                // data is reported as "0".
                if(isVisibleToUser){
                    if(ShopMallMatchResultFragment.this.mGetSpecialGoodsResponseBean!=null&&
                            ShopMallMatchResultFragment.this.mGetSpecialGoodsResponseBean.getData()!=null) {
                        EventBus.getDefault().post(new MatchingResultEvent("" + ShopMallMatchResultFragment.this.mGetSpecialGoodsResponseBean.getData().getTotalCount()));
                    }else{
                        EventBus.getDefault().post(new MatchingResultEvent("0"));
                    }
                }
            }

            @Override
            public void onFailed(boolean code, String errorMsg) {
                // A failed request still clears the loading and refresh indicators and ends
                // load-more on the adapter.
                showSuccess();
                swipeLayout.setRefreshing(false);
                mShopMallMatchingResultGoodsAdapter.loadMoreEnd(true);
                Log.e("requestGoodsList", "onFailed:" + errorMsg);
            }
        });
        // start sends the request; the callbacks above run when the reply or the failure arrives.
        mSpecialGoodsPresenter.start();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both stay null for ids that do not open a screen, so only ll_container launches an
        // activity.
        Intent intent = null;
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.tv_customer_service:
                // Chat opens only when the Unicorn service reports itself available; otherwise the
                // tap does nothing.
                if (Unicorn.isServiceAvailable()) {
                    UnicornManager.inToUnicorn(getActivity());
                }

                break;
            case R.id.ll_container:
                // position indexes the adapter's data, which can end with the appended customer
                // service row.
                GetSpecialGoodsResponseBean.SpecialGoodsDataBean.GoodsListBean bean = mShopMallMatchingResultGoodsAdapter.getData().get(position);
                bundle = new Bundle();
                bundle.putString(IntentKeyConstant.KEY_COMMON_ID, "" + bean.getId());
                intent = new Intent(getActivity(), ProductDetailNewActivity.class);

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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stores the hint for onSuccess and, on becoming visible, posts the total already loaded
        // so listeners show this page's count.
        this.isVisibleToUser=isVisibleToUser;
        if (isVisibleToUser) {
           if(mGetSpecialGoodsResponseBean!=null&&mGetSpecialGoodsResponseBean.getData()!=null) {
               EventBus.getDefault().post(new MatchingResultEvent("" + mGetSpecialGoodsResponseBean.getData().getTotalCount()));
           }
        }

    }

    // Appends a customer service entry (type 2) after the last page of goods
    private void GetCustomerInfo(){
        GetCustomerInfoPresenter mGetCustomerInfoPresenter=new GetCustomerInfoPresenter(getActivity());
        GetCustomerInfoRequestBean requestBean=new GetCustomerInfoRequestBean();
        // The user id comes from the stored factory info.
        requestBean.setUserId(getUserId());
        mGetCustomerInfoPresenter.setRequestBean(requestBean);
        mGetCustomerInfoPresenter.setViewModel(new GetCustomerInfoPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(GetCustomerInfoResponseBean bean) {
                Log.e("requestBrandList","onSuccess:"+new Gson().toJson(bean));
                showSuccess();
                // The row is appended even when the reply lacks a customer manager; in that case
                // only its type is set.
                GetSpecialGoodsResponseBean.SpecialGoodsDataBean.GoodsListBean serviceItem=new  GetSpecialGoodsResponseBean.SpecialGoodsDataBean.GoodsListBean();

                ShopMallMatchingResultGoodsAdapter dataList = mShopMallMatchingResultGoodsAdapter;


                    serviceItem.setType(2);
                    // The picture, id and enterprise number are copied only when the whole chain
                    // down to the customer manager entity is present.
                    if (bean != null && bean.getData() != null && bean.getData().getCustomerManagerEntity() != null) {
                        serviceItem.setCustomerServicePic(bean.getData().getCustomerManagerEntity().getHeadPic());
                        serviceItem.setCustomerServiceId(bean.getData().getCustomerManagerEntity().getZcCustomerId());
                        serviceItem.setCustomerServiceNum(bean.getData().getCustomerManagerEntity().getZcCustomerServiceEnterpriseNum());
                    }
                // The row is added to the adapter's data and redrawn, with no new goods request.
                mShopMallMatchingResultGoodsAdapter.getData().add(serviceItem);
                mShopMallMatchingResultGoodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(boolean code, String errorMsg) {
                // On failure no row is appended; only the loading state is cleared.
                showSuccess();
                Log.e("requestBrandList","onFailed:"+errorMsg);
            }
        });
        mGetCustomerInfoPresenter.start();
    }
    /**
     * Reads the user id from the stored factory info on each call.
     */
    public String getUserId(){
        return SharePrefUtils.getFactoryInfo().getUserId();
    }
}
