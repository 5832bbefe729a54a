/*
 * Shows the current factory's machines in a one-column list and loads them from
 * ShopMallMyProductPresenter one page at a time. Pull-to-refresh and every onResume set pageId
 * back to 1 and fetch again. The adapter's load-more callback fetches whatever page pageId holds.
 * A reply for page 1 replaces machineEntityList, and a reply for a later page is appended to it.
 * pageId moves forward only after a successful reply, and each request captures its page number so
 * that late replies for an older page are dropped. Tapping an item's ll_my_product view opens
 * ShopMallMyProductDetailActivity with that machine serialized as JSON and the type flag "1", and
 * the add button opens ShopMallAddProductInfoActivity.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.ShopMallMyProductListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.shop_mall.GetMyMachineRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetMyMachineResponseBean;
import com.torlerio.factory.data.bean.shop_mall.MachineDateBean;
import com.torlerio.factory.presenter.shop_mall.ShopMallMyProductPresenter;
import com.torlerio.factory.utils.ScreenUtil;
import com.torlerio.factory.utils.SharePrefUtils;

import java.util.ArrayList;
import java.util.List;

import me.jingbin.library.decoration.GridSpaceItemDecoration;

/**
 * 我的机器列表
 */
public class ShopMallMyProductActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {


    /**
     * These three fields are set by ShopMallMyProductActivity_ViewBinding and set back to null by
     * its unbind, so they are null after unbinding.
     */
    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;


    ShopMallMyProductListAdapter mShopMallMyProductListAdapter;
    /**
     * This list is shared by reference with the adapter. A page-1 reply clears and refills it,
     * later pages append to it, and onItemChildClick reads it by adapter position.
     */
    List<MachineDateBean> machineEntityList=new ArrayList<>();


    /**
     * Sent as a string with every request. It is also the step used in the end-of-list example
     * below.
     */
    private int pageSize = 20;//一页显示数量
    /**
     * Holds the next page to request. It starts at 1, is reset to 1 by refresh and onResume, and
     * goes up by one after each accepted successful reply. For example, once pages 1 and 2 have
     * loaded it holds 3.
     */
    private int pageId = 1;//页码

    @Override
    protected void initView() {
        tv_title.setText("我的机器");

        // A staggered grid with one span gives a single vertical column.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mShopMallMyProductListAdapter = new ShopMallMyProductListAdapter(this, machineEntityList);
        mShopMallMyProductListAdapter.setOnItemClickListener(this);
        mShopMallMyProductListAdapter.setOnItemChildClickListener(this);
        rcy_list.setLayoutManager(staggeredGridLayoutManager);


        // The 10dp gap is converted to pixels for the current screen before it is handed to the
        // decoration.
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(ScreenUtil.dip2px(ShopMallMyProductActivity.this, 10.0F), true);
        gridSpaceItemDecoration.setNoShowSpace(0, 0);
        rcy_list.addItemDecoration(gridSpaceItemDecoration);
        rcy_list.setHasFixedSize(true);
        rcy_list.setNestedScrollingEnabled(true);
        rcy_list.setAdapter(mShopMallMyProductListAdapter);


        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageId = 1;//下拉刷新从第一页开始
                getMyProductList();
            }
        });

        // Load-more requests whatever page pageId points at. Passing rcy_list attaches the
        // adapter's load-more trigger to this RecyclerView.
        mShopMallMyProductListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMyProductList();
            }
        }, rcy_list);

    }

    /**
     * onResume runs on first launch and again after returning from the detail or add screens. Each
     * time, the list reloads from page 1, so it reflects any machine added or removed there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageId = 1;//从第一页重新加载
        getMyProductList();
    }
    @OnClick({R.id.back,R.id.ll_add_product})
    public void onViewClicked(View view) {

        // intent stays null for the back button, so only the add button starts a new screen.
        Intent intent = null;
        if (view.getId() == R.id.back) {

            finish();
        }  else if (view.getId() == R.id.ll_add_product) {
            intent = new Intent(ShopMallMyProductActivity.this, ShopMallAddProductInfoActivity.class);

        }

        if (intent != null) {
            startActivity(intent);
        }
    }




    @Override
    protected void initPresenter() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = null;
        Bundle bundle=null;
        // Only the ll_my_product child opens details. Clicks on any other child view do nothing.
        if (view.getId() == R.id.ll_my_product) {
            intent = new Intent(this, ShopMallMyProductDetailActivity.class);
            bundle = new Bundle();
            bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE,new Gson().toJson(machineEntityList.get(position)));
            // The flag "1" tells ShopMallMyProductDetailActivity it was opened from this list.
            // With that flag, the detail screen finishes after a deletion instead of returning a
            // result, and it opens the matching screen from its matching button.
            bundle.putString(IntentKeyConstant.KEY_OBJECT_TWO,"1");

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

    /**
     * Builds a new presenter and request on each call, sending pageId, pageSize and the factory
     * id. It then handles the reply through the ViewModel callbacks defined here.
     */
    private void getMyProductList(){
        // Holds the page this call asked for. A refresh that resets pageId while an older request
        // is still pending makes the old reply mismatch, so it is ignored.
        final int requestPage = pageId;
        ShopMallMyProductPresenter mShopMallMyProductPresenter =new ShopMallMyProductPresenter(this);
        GetMyMachineRequestBean mGetMyMachineRequestBean=new GetMyMachineRequestBean();
        // The page number and page size are sent as decimal strings.
        mGetMyMachineRequestBean.setPageNo(pageId+"");
        mGetMyMachineRequestBean.setPageSize(pageSize+"");
        mGetMyMachineRequestBean.setFactoryId(getFactoryId());
        mShopMallMyProductPresenter.setRequestBean(mGetMyMachineRequestBean);
        Log.e("getSpecialGoodsList", "requestBean:" + new Gson().toJson(mGetMyMachineRequestBean));
        mShopMallMyProductPresenter.setViewModel(new ShopMallMyProductPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(GetMyMachineResponseBean responseBean) {
                Log.e("getSpecialGoodsList", "onSuccess:" + new Gson().toJson(responseBean));
                // This runs before the staleness check, so it is called for every reply, including
                // ones that are then discarded.
                showSuccess();
                // A response for a page other than the one now expected is outdated and ignored.
                if (requestPage != pageId) {
                    return;
                }
                // A null reply leaves both machineEntityList and pageId unchanged.
                if(responseBean!=null) {
                    // Page 1 replaces the whole list and stops the pull-to-refresh spinner. Later
                    // pages close the load-more footer and append their items.
                    if (pageId == 1) {
                        machineEntityList.clear();
                        machineEntityList.addAll(responseBean.getData().getMachineEntityList());
                        srlRefreshLayout.setRefreshing(false);
                        mShopMallMyProductListAdapter.setNewData(machineEntityList);
                    } else {
                        mShopMallMyProductListAdapter.loadMoreComplete();//关闭加载动画
                        machineEntityList.addAll(responseBean.getData().getMachineEntityList());
                        mShopMallMyProductListAdapter.notifyDataSetChanged();
                    }


                    // Load-more ends once the loaded count reaches the server's total. With a
                    // total of 45 and pages of 20, the size goes 20, 40, 45, and loadMoreEnd fires
                    // after the third page.
                    if (machineEntityList.size()>= responseBean.getData().getTotalCount()) {
                        mShopMallMyProductListAdapter.loadMoreEnd();//加载结束后调用
                    }
                    pageId = pageId+1;//加载成功才加1
                }
            }

            @Override
            public void onFailed(boolean isNetWorkError, String errorMsg) {
                showSuccess();
                // A failure for a page that is no longer current is ignored, in the same way as a
                // stale success.
                if (requestPage != pageId) {
                    return;
                }
                // After a failure, load-more is ended and pageId is left as it was. A later
                // refresh or resume starts again from page 1.
                mShopMallMyProductListAdapter.loadMoreEnd();//加载结束后调用
                if(pageId==1) {
                    srlRefreshLayout.setRefreshing(false);
                }
                Log.e("getSpecialGoodsList", "onFailed:" + errorMsg);
            }
        });
        mShopMallMyProductPresenter.start();
    }

    /**
     * Returns an empty string when the saved factory info has no factory bean.
     */
    @Override
    public String getFactoryId() {
        FactoryInfoBean factoryInfo = SharePrefUtils.getFactoryInfo();
        FactoryInfoBean.FactoryBean factory = factoryInfo.getFactory();
        if (factory == null) {
            return "";
        }
        return factory.getFactoryId();
    }
    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_shop_mall_my_product;
    }
}
