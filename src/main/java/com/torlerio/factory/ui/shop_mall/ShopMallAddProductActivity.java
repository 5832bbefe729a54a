/*
 * Shows a paged list of the current factory's machines and lets the user open a machine or go to
 * the add-product screen. onResume and pull-to-refresh set pageId to 1 and call getMyProductList,
 * while the adapter's load-more callback calls it with whatever page comes next. Each call sends
 * page number, page size and factory id through a fresh ShopMallMyProductPresenter. Its callback
 * replaces the shared machineEntityList on page 1 or appends to it otherwise, then advances
 * pageId. requestSerial is shared by all calls so that only the latest response touches the list.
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
import com.torlerio.factory.adapter.shop_mall.ShopMallAddProductListAdapter;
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

public class ShopMallAddProductActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    //列表刷新
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;

    ShopMallAddProductListAdapter mShopMallAddProductListAdapter;
    /**
     * Passed to the adapter in initView and again to setNewData, so clearing or appending here
     * changes what the adapter displays.
     */
    List<MachineDateBean> machineEntityList = new ArrayList<>();
    private int pageSize = 20;
    /**
     * Next page to request: reset to 1 by refresh and onResume and advanced only after a non-null
     * response, so after page 1 loads it becomes 2 and load-more asks for page 2.
     */
    private int pageId = 1;
    /** Counts list requests; only the newest one may update the list. */
    private int requestSerial = 0;
    @Override
    protected void initView() {
        tv_title.setText("机器列表");
        // A span count of 1 with vertical orientation lays the items out as a single column.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        this.mShopMallAddProductListAdapter=new ShopMallAddProductListAdapter(this,machineEntityList);
        this.mShopMallAddProductListAdapter.setOnItemClickListener(this);

        rcy_list.setLayoutManager(manager);
        // The 10 dp gap is converted to pixels for the current screen density before the
        // decoration gets it.
        GridSpaceItemDecoration decoration=new GridSpaceItemDecoration(ScreenUtil.dip2px(this,10),true).setNoShowSpace(0, 0);
        rcy_list.addItemDecoration(decoration);
        rcy_list.setHasFixedSize(true);
        rcy_list.setNestedScrollingEnabled(true);
        rcy_list.setAdapter(mShopMallAddProductListAdapter);

        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the response replace the list instead of being
                // appended to it.
                pageId = 1;
                getMyProductList();
            }
        });

        //开启自动加载更多
        mShopMallAddProductListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMyProductList();
            }
        }, rcy_list);

    }

    @Override
    public String getFactoryId() {
        FactoryInfoBean.FactoryBean factoryInfo = SharePrefUtils.getFactoryInfo().getFactory();
        // With no stored factory the id is an empty string, and that empty string is still sent in
        // the request.
        if (factoryInfo == null){
            return "";
        }
        return factoryInfo.getFactoryId();
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_shop_mall_add_product;
    }

    @OnClick({R.id.back, R.id.ll_add_product})
    public void onViewClicked(View view) {
        // Stays null for the back button, so only the add-product branch starts a new screen.
        Intent intent=null;
        if (view.getId() == R.id.back) {
            finish();
        }else if (view.getId() == R.id.ll_add_product) {
            intent = new Intent(this, ShopMallAddProductInfoActivity.class);
        }
        if (intent!=null){
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle mBundle = new Bundle();
        mBundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, "1");
        // The clicked position is used directly as an index into machineEntityList, the list the
        // adapter shows.
        mBundle.putString(IntentKeyConstant.KEY_OBJECT_THREE, machineEntityList.get(position).getId());//机器id
        Intent intent = new Intent(this, ShopMallMatchingResultActivity.class);
        intent.putExtras(mBundle);
        startActivity(intent);
    }
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
    private void getMyProductList() {
        ShopMallMyProductPresenter presenter = new ShopMallMyProductPresenter(this);
        // Each call takes the next serial number, and both callbacks drop a response whose serial
        // is no longer the latest: if a load-more holds serial 2 and a refresh then takes 3, the
        // late reply for 2 is ignored.
        final int serial = ++requestSerial;
        GetMyMachineRequestBean requestBean = new GetMyMachineRequestBean();
        // Page number and size are sent as strings.
        requestBean.setPageNo(pageId+"");
        requestBean.setPageSize(pageSize+"");
        requestBean.setFactoryId(getFactoryId());

        presenter.setRequestBean(requestBean);
        Log.e("getSpecialGoodsList", "requestBean:" + new Gson().toJson(requestBean));

        presenter.setViewModel(new ShopMallMyProductPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }
            @Override
            public void onSuccess(GetMyMachineResponseBean info) {
                if (serial != requestSerial) {
                    return;
                }

                showSuccess();
                if (info != null) {
                    // Page 1 replaces the whole list and stops the refresh spinner; later pages
                    // are appended after load-more is marked complete.
                    if (pageId == 1) {
                        machineEntityList.clear();
                        machineEntityList.addAll(info.getData().getMachineEntityList());
                        if (srlRefreshLayout != null) {
                            srlRefreshLayout.setRefreshing(false);
                        }
                        mShopMallAddProductListAdapter.setNewData(machineEntityList);
                    }else {
                        mShopMallAddProductListAdapter.loadMoreComplete();
                        machineEntityList.addAll(info.getData().getMachineEntityList());
                        mShopMallAddProductListAdapter.notifyDataSetChanged();
                    }

                    // Load-more stops once the list holds at least the server's total. With a
                    // total of 45 and 20 per page, the third page brings the list to 45 and ends
                    // paging.
                    if (machineEntityList.size() >= info.getData().getTotalCount()) {
                        mShopMallAddProductListAdapter.loadMoreEnd();
                    }
                    // pageId is not advanced when info is null, so the next load asks for the same
                    // page again.
                    pageId++;
                }
            }

            @Override
            public void onFailed(boolean dataNull, String errorMessage) {
                if (serial != requestSerial) {
                    return;
                }
                showSuccess();
                // Any failure marks load-more as ended, so paging only resumes after a refresh or
                // onResume starts again from page 1.
                mShopMallAddProductListAdapter.loadMoreEnd();
                if (pageId == 1) {
                    srlRefreshLayout.setRefreshing(false);
                }
                Log.e("requestGoodsList", "onFailed:" + errorMessage);
            }
        });
        presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen, such as coming back from adding a product, reloads from page
        // 1.
        pageId = 1;
        getMyProductList();
    }

}
