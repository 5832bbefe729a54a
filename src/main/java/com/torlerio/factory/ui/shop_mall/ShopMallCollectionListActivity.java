/*
 * Shows the signed-in factory's favourite goods as a two-column, pull-to-refresh list that loads
 * ten items per page. initView wires the views and fires the first request. requestCollectionList
 * sends the current pageNo through a lazily created presenter, and onSuccess or onFailed then
 * update the adapter, the paging state and the empty or error page. Tapping a row opens the
 * product detail unless its status is "2". The cancel button asks for confirmation, then
 * requestCollectOrUnGoods removes the item remembered in selectedItem.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.ShopMallCollectionListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.CommonRequestBean;
import com.torlerio.factory.data.bean.shop_mall.RecommendProductItem;
import com.torlerio.factory.data.bean.shop_mall.ShopMallCollectOrUnGoodsRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallCollectionListResponseBean;
import com.torlerio.factory.presenter.shop_mall.ShopMallCollectOrUnGoodsPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopMallCollectionListPresenter;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.ScreenUtil;
import com.torlerio.factory.view.dialog.CommonConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import me.jingbin.library.decoration.GridSpaceItemDecoration;

/**
 * Acts as the view model for the list presenter and as the adapter's click listener; only child
 * clicks do anything, and plain item clicks are ignored.
 */
public class ShopMallCollectionListActivity extends BaseActivity implements ShopMallCollectionListPresenter.ViewModel,
        BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private ShopMallCollectionListAdapter shopMallCollectionListAdapter;

    private int totalRecordCount;//总条数
    /**
     * Next page to request, counted from 1. Pull-to-refresh resets it to 1, and it advances only
     * after a non-empty page arrives, so a failed request retries the same page.
     */
    private int pageNo = 1;

    /**
     * Created on the first request and reused; page number, page size and seller id are rewritten
     * before every send.
     */
    private CommonRequestBean commonRequestBean;
    /**
     * Initial list handed to the adapter; rows are later read and changed through the adapter's
     * getData().
     */
    List<RecommendProductItem> list = new ArrayList<>();
    /**
     * Row whose child view was last tapped. The unfavourite request and its success handler both
     * read it, so it must be set before the confirm dialog is shown.
     */
    private RecommendProductItem selectedItem;

    /**
     * Only the repair-collection entry is bound; it opens RepairManListActivity with
     * TYPE_PAGE_REPAIR_MY_COLLECTION as the page type.
     */
    @OnClick({R.id.rl_repair_collection})
    public void onViewClicked(View view) {

        Intent intent = null;
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.rl_repair_collection:
                bundle = new Bundle();
                bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, RepairManListActivity.TYPE_PAGE_REPAIR_MY_COLLECTION);
                intent = new Intent(ShopMallCollectionListActivity.this, RepairManListActivity.class);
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
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        tv_title.setText("我的收藏");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shopMallCollectionListAdapter = new ShopMallCollectionListAdapter(this, list);
        // Two columns, spaced 7 dp apart after conversion to pixels for the current screen
        // density.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rcy_list.setLayoutManager(layoutManager);
        GridSpaceItemDecoration gridSpaceItemDecoration =
                new GridSpaceItemDecoration(ScreenUtil.dip2px(this, 7f), true)
                        .setNoShowSpace(0, 0);
        rcy_list.addItemDecoration(gridSpaceItemDecoration);

        shopMallCollectionListAdapter.setOnItemChildClickListener(this);
        shopMallCollectionListAdapter.setOnItemClickListener(this);

        rcy_list.setAdapter(shopMallCollectionListAdapter);
        // LoadSir wraps the refresh layout so status pages can be swapped in over the list area.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);

        srlRefreshLayout.setRefreshing(false);
        srlRefreshLayout.setEnabled(true);
        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting before the request matters: requestCollectionList copies pageNo into
                // the request, and onSuccess uses pageNo == 1 to clear the old rows.
                pageNo = 1;
                requestCollectionList();
            }
        });

        //加载更多
        shopMallCollectionListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the current pageNo, which has already advanced past the last page that
                // loaded.
                requestCollectionList();
            }
        });

        initLoadSir("暂无商品", -1, srlRefreshLayout);

        requestCollectionList();
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_shop_mall_collection_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored in a field rather than a local because the confirm dialog's callback and the
        // later success handler need the same item.
        selectedItem = shopMallCollectionListAdapter.getData().get(position);
        Intent intent = null;
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.ll_content_container:
                // A goods status of "2" only shows the off-shelf toast; the break leaves intent
                // null, so nothing is started.
                if ("2".equals(selectedItem.getGoodsStatus())) {
                    ToastUtils.showShortToast("商品已下架!");
                    break;
                } else {
                    bundle = new Bundle();
                    // The goods id is turned into a string with "" + so it can travel as a string
                    // extra.
                    bundle.putString(IntentKeyConstant.KEY_COMMON_ID, "" + selectedItem.getGoodsId());
                    intent = new Intent(ShopMallCollectionListActivity.this, ProductDetailNewActivity.class);
                    break;
                }
            case R.id.tv_cancel_collect:
                final CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(this,
                        CommonConfirmDialog.TYPE_DIALOG_CONFRIIM, "确定取消收藏？", "");
                commonConfirmDialog.setOnDialogItemClickListener(new CommonConfirmDialog.DialogItemClickListener() {
                    @Override
                    public void onConfirm() {
                        // Sends type 2 for the remembered item; the row is removed only when that
                        // request succeeds.
                        requestCollectOrUnGoods(2);
                        commonConfirmDialog.dismiss();
                    }
                });
                commonConfirmDialog.show();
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onStartLoad() {

    }

    @Override
    public void onSuccess(ShopMallCollectionListResponseBean response) {
        if (response != null) {
            showSuccess();
            // Page 1 (first load or refresh) replaces the rows and stops the refresh spinner;
            // later pages close the load-more footer instead.
            if (pageNo == 1) {
                shopMallCollectionListAdapter.getData().clear();
                srlRefreshLayout.setRefreshing(false);
            } else {
                shopMallCollectionListAdapter.loadMoreComplete();
            }

            if (response != null) {
                List<RecommendProductItem> goodsList = response.getMyGoodsFavorites();
                totalRecordCount = response.getMyGoodsFavoritesCount();
                if (goodsList != null && goodsList.size() > 0) {
                    shopMallCollectionListAdapter.getData().addAll(goodsList);
                    shopMallCollectionListAdapter.notifyDataSetChanged();
                    // A page shorter than the size of 10 set in requestCollectionList is the last.
                    // With 23 favourites, pages 1 and 2 bring 10 each and page 3 brings 3, so
                    // load-more ends and pageNo stops at 4.
                    if (goodsList.size() < 10) {
                        //数据全部加载完毕
                        shopMallCollectionListAdapter.loadMoreEnd();
                    }
                    pageNo++;
                } else {
                    // An empty page, as after exactly 10 or 20 favourites, ends load-more too.
                    shopMallCollectionListAdapter.loadMoreEnd();
                }
            }

            // Checked after merging, so an empty later page keeps the rows already shown, while an
            // empty first page shows the empty state.
            if (shopMallCollectionListAdapter.getData().isEmpty()) {
                showEmpty();
                return;
            }
        }
    }

    @Override
    public void onFailed(boolean isRefresh, String msg) {
        // A failed first page or refresh shows the error state; a failed later page keeps the
        // rows and marks load-more failed. pageNo is left unchanged.
        srlRefreshLayout.setRefreshing(false);
        if (pageNo > 1) {
            shopMallCollectionListAdapter.loadMoreFail();
        } else {
            showError();
        }
    }

    /**
     * 请求我的收藏列表
     *
     */
    private void requestCollectionList() {
        // The presenter is built once and reused; the view model and request bean are set again
        // before each start.
        if (presenter == null) {
            presenter = new ShopMallCollectionListPresenter(ShopMallCollectionListActivity.this);
        }

        if (commonRequestBean == null) {
            commonRequestBean = new CommonRequestBean();
        }
        commonRequestBean.setPgNo("" + pageNo);
        // Page size must stay in step with the size check in onSuccess that ends load-more.
        commonRequestBean.setPgSize("" + 10);
        commonRequestBean.setSalerId(getFactoryId());
        ((ShopMallCollectionListPresenter) presenter).setRequestBean(commonRequestBean);
        presenter.setViewModel(ShopMallCollectionListActivity.this);
        presenter.start();
    }

    /**
     * 点击收藏或者取消收藏按钮
     *
     * @param type 操作类型
     */
    private void requestCollectOrUnGoods(final int type) {
        // A fresh presenter per call with its own view model, so its results go to the inline
        // callbacks below rather than to this activity's onSuccess and onFailed.
        ShopMallCollectOrUnGoodsPresenter presenter = new ShopMallCollectOrUnGoodsPresenter(this);
        presenter.setViewModel(new ShopMallCollectOrUnGoodsPresenter.ViewModel() {

            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(ShopMallCollectionListActivity.this);
            }

            @Override
            public void onSuccess(Object response) {
                DialogUtil.dimissLoading();
                // Removes by the object kept in selectedItem, not by position, then redraws the
                // whole grid; on failure the row stays and a retry toast appears.
                shopMallCollectionListAdapter.getData().remove(selectedItem);
                shopMallCollectionListAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailed(boolean isRefresh, String msg) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast("操作失败,请重试!");
            }
        });

        ShopMallCollectOrUnGoodsRequestBean goodsRequestBean = new ShopMallCollectOrUnGoodsRequestBean();
        goodsRequestBean.setSalerId(getFactoryId());
        goodsRequestBean.setGoodsId(""+selectedItem.getGoodsId());
        goodsRequestBean.setType(""+type);
        presenter.setRequestBean(goodsRequestBean);
        presenter.start();
    }
}
