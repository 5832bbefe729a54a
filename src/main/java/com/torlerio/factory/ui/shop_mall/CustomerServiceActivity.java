/*
 * Lists the current factory's machines in a single-column vertical list fed by
 * `ShopMallMyProductPresenter`. `initView` wires the adapter to `machineEntityList` and requests
 * page 1 with 20 items for the factory id kept in shared preferences. Each successful page is
 * merged into that list and the adapter is notified. Tapping an item's select button opens
 * `ShopMallMatchingResultActivity` with "2" and that machine as JSON.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
import android.os.Bundle;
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

public class CustomerServiceActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * The adapter is built on this same list instance, so every change here must be followed by a
     * notify call before it is drawn.
     */
    List<MachineDateBean> machineEntityList = new ArrayList<>();
    ShopMallAddProductListAdapter mShopMallAddProductListAdapter;
    private int pageSize = 20;
    /**
     * One-based page counter that advances after each non-null success; page 1 replaces the list
     * contents, and later pages append.
     */
    private int pageId = 1;

    @Override
    protected void initView() {
        tv_title.setText("我的机器");
        // One span in a vertical staggered grid gives a single column.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mShopMallAddProductListAdapter = new ShopMallAddProductListAdapter(this, machineEntityList);
        mShopMallAddProductListAdapter.setOnItemClickListener(this);
        mShopMallAddProductListAdapter.setOnItemChildClickListener(this);
        rcy_list.setLayoutManager(mLayoutManager);
        GridSpaceItemDecoration mGridSpaceItemDecoration = new GridSpaceItemDecoration(
                ScreenUtil.dip2px(this, 10.0F), true).setNoShowSpace(0, 0);
        rcy_list.addItemDecoration(mGridSpaceItemDecoration);
        rcy_list.setHasFixedSize(true);
        rcy_list.setNestedScrollingEnabled(true);
        rcy_list.setAdapter(mShopMallAddProductListAdapter);
        getMyProductList();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_shop_mall_add_product;
    }

    @Override
    protected void initPresenter() {

    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = null;
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.tv_add_product_select:
                bundle = new Bundle();
                bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, "2");
                // The whole machine entry is serialized with Gson, and the receiving screen gets
                // it as a JSON string under KEY_OBJECT_TWO.
                bundle.putString(IntentKeyConstant.KEY_OBJECT_TWO, new Gson().toJson(machineEntityList.get(position)));
                intent = new Intent(this, ShopMallMatchingResultActivity.class);
                break;
        }
        if (intent != null) {
            if (bundle != null) intent.putExtras(bundle);
            startActivity(intent);

        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /*获取我的机器*/
    private void getMyProductList() {
        ShopMallMyProductPresenter presenter = new ShopMallMyProductPresenter(this);
        GetMyMachineRequestBean requestBean = new GetMyMachineRequestBean();
        // The request carries page number and size as strings, for example "1" and "20".
        requestBean.setPageNo(pageId + "");
        requestBean.setPageSize(pageSize + "");
        requestBean.setFactoryId(getFactoryId());
        presenter.setRequestBean(requestBean);
        Log.e("getSpecialGoodsList", "requestBean:" + new Gson().toJson(requestBean));
        presenter.setViewModel(new ShopMallMyProductPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(GetMyMachineResponseBean data) {
                Log.e("getSpecialGoodsList", "onSuccess:" + new Gson().toJson(data));
                showSuccess();
                // A null response changes neither the list nor `pageId`; a non-null one must carry
                // non-null inner data, since `getData()` is dereferenced without a check.
                if (data != null) {
                    if (pageId == 1) {
                        machineEntityList.clear();
                    } else mShopMallAddProductListAdapter.loadMoreComplete();
                    machineEntityList.addAll(data.getData().getMachineEntityList());
                    if (pageId == 1) {
                        mShopMallAddProductListAdapter.notifyDataSetChanged();
                    } else {
                        mShopMallAddProductListAdapter.notifyItemInserted(data.getData().getMachineEntityList().size());
                    }
                    // Ends load-more once all items are held. With a total of 35: page 1 gives 20
                    // (20 < 35), and page 2 adds 15, giving 35 >= 35, so load-more ends.
                    if (machineEntityList.size() >= data.getData().getTotalCount()) {
                        mShopMallAddProductListAdapter.loadMoreEnd();

                    }
                    // Advancing here means the next call to `getMyProductList` asks for the
                    // following page.
                    pageId++;
                }

            }

            @Override
            public void onFailed(boolean success, String msg) {
                // Failure only clears the loading state; the list and `pageId` stay as they were.
                showSuccess();
                Log.e("requestGoodsList", "onFailed:" + msg);
            }
        });
        presenter.start();


    }

    @Override
    public String getFactoryId() {
        FactoryInfoBean.FactoryBean factory = SharePrefUtils.getFactoryInfo().getFactory();
        // With no factory entry stored, an empty id is returned and sent as the factory filter.
        if (factory == null) return "";
        return factory.getFactoryId();
    }
}
