/*
 * Shows a paged, searchable list of member goods in a single column, fetched through
 * ShopMallGetMemberGoodsPresenter, and opens a product detail screen when a row is tapped.
 * initView wires up the adapter and the refresh and load-more listeners. onResume, pull-to-refresh
 * and the search button reset pageId to 1 and call requestGoodsList, while load-more calls it with
 * the current pageId. The request callback owns productItemList, which the adapter shares: page 1
 * replaces its contents, later pages append, and pageId advances only after a full page arrives.
 * Once the list reaches the server's total count, a type-2 entry is appended as a footer, and taps
 * on it are ignored.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.ShopMallSvipAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.shop_mall.GetMemberGoodsRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetMemberGoodsResponseBean;
import com.torlerio.factory.presenter.shop_mall.ShopMallGetMemberGoodsPresenter;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.ScreenUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jingbin.library.decoration.GridSpaceItemDecoration;

/**
 * Listens to both row clicks and child-view clicks from the adapter, but only row clicks lead
 * anywhere.
 */
public class ShopMallSvipActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_search_content)
    EditText et_search_content;
    ShopMallSvipAdapter mShopMallSvipAdapter;
    /**
     * Backing list handed to the adapter at construction, so clearing or appending here changes
     * what the adapter shows once it is notified.
     */
    private List<GetMemberGoodsResponseBean.MemberGoodsDataBean.MemberGoodsListBean> productItemList = new ArrayList<>();
    /**
     * Number of goods requested per page; a response shorter than this is taken as the last page.
     */
    private int pageSize = 20;
    /**
     * 1-based page number sent with the next request; reset to 1 before any fresh load and
     * incremented after each full page.
     */
    private int pageId = 1;
    private boolean haveMore = true;

    @Override
    protected void initView() {
        tv_title.setText("超级会员专区");
        // A span count of one makes the staggered grid behave as a single vertical column.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mShopMallSvipAdapter = new ShopMallSvipAdapter(this, productItemList);
        mShopMallSvipAdapter.setOnItemClickListener(this);
        mShopMallSvipAdapter.setOnItemChildClickListener(this);

        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(mShopMallSvipAdapter);
        // Zero-pixel spacing, so the decoration adds no gaps between rows.
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(ScreenUtil.dip2px(this, 0), true).setNoShowSpace(0,0);
        recyclerView.addItemDecoration(gridSpaceItemDecoration);

        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarts from the first page so the success callback clears the list instead of
                // appending to it.
                pageId = 1;
                requestGoodsList();
                // Runs right after the request is started, not when its result arrives.
                swipeLayout.finishRefresh();
            }
        });

        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the current pageId, which onSuccess has already moved past the last full
                // page.
                requestGoodsList();
                swipeLayout.finishLoadMore();
            }
        });

        // Starts with an empty list; the data comes from the request made in onResume.
        mShopMallSvipAdapter.getData().clear();
        mShopMallSvipAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen comes back to the foreground, such as on
        // return from the detail screen.
        pageId = 1;
        requestGoodsList();
    }
    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_shop_mall_svip;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {


        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes productItemList directly because it is the same list the adapter
        // displays.
        GetMemberGoodsResponseBean.MemberGoodsDataBean.MemberGoodsListBean productItemBean = productItemList.get(position);
        // Type 2 marks the footer entry added once all goods are loaded; it has no detail to open.
        if (productItemBean.getType() == 2) {
            return;
        }
        //查看详情
        Bundle bundle = new Bundle();
        // The id is converted to a string and passed under KEY_COMMON_ID to
        // ProductDetailNewActivity.
        bundle.putString(IntentKeyConstant.KEY_COMMON_ID, productItemBean.getId()+"");
        //跳转
        Intent intent = new Intent(this, ProductDetailNewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    @OnClick({R.id.back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_search:
                // Searching with an empty box does nothing; a non-empty query restarts from page
                // 1, and requestGoodsList reads the box again to send it.
                if (et_search_content.getText() != null && !TextUtils.isEmpty(et_search_content.getText().toString()))
                {
                    pageId = 1;
                    requestGoodsList();
                }
                break;

        }
    }

    /**
     * 获取列表
     */
    private void requestGoodsList() {
        // A new presenter and request bean are built on each call, so no request object is reused
        // between pages.
        DialogUtil.showLoading(this);
        ShopMallGetMemberGoodsPresenter mShopMallGetMemberGoodsPresenter = new ShopMallGetMemberGoodsPresenter(this);
        GetMemberGoodsRequestBean getGoodsRequestBean = new GetMemberGoodsRequestBean();
        // Page number and size are sent as strings, for example pageNo "2" and pageSize "20".
        getGoodsRequestBean.setPageNo(pageId + "");
        getGoodsRequestBean.setPageSize(pageSize + "");
        // searchValue is set only for non-empty text, so an empty box requests the unfiltered
        // list.
        if (et_search_content.getText() != null && !TextUtils.isEmpty(et_search_content.getText().toString()))
        {
            getGoodsRequestBean.setSearchValue(et_search_content.getText().toString());
        }

        mShopMallGetMemberGoodsPresenter.setRequestBean(getGoodsRequestBean);
        mShopMallGetMemberGoodsPresenter.setViewModel(new ShopMallGetMemberGoodsPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(GetMemberGoodsResponseBean getGoodsResponseBean) {
                // The loading dialog shown at the start of the request is dismissed before the
                // response is examined.
                showSuccess();
                DialogUtil.dimissLoading();

                if (getGoodsResponseBean != null) {
                    //数据加载完成
                    if (pageId == 1) {
                        productItemList.clear();
                        productItemList.addAll(getGoodsResponseBean.getData().getGoodsList());
                        mShopMallSvipAdapter.setNewData(productItemList);
                        swipeLayout.setEnableLoadMore(true);
                    } else {
                        productItemList.addAll(getGoodsResponseBean.getData().getGoodsList());
                        mShopMallSvipAdapter.notifyDataSetChanged();
                    }
                    mShopMallSvipAdapter.loadMoreComplete();
                    // Example: with a totalCount of 45 and a pageSize of 20, the third page brings
                    // the list to 45, so load-more is turned off and a type-2 footer entry is
                    // appended, making the list 46 long.
                    if (productItemList.size() >= getGoodsResponseBean.getData().getTotalCount()) {
                        mShopMallSvipAdapter.loadMoreEnd(true);
                        swipeLayout.setEnableLoadMore(false);
                        //添加footview
                        GetMemberGoodsResponseBean.MemberGoodsDataBean.MemberGoodsListBean addBean = new GetMemberGoodsResponseBean.MemberGoodsDataBean.MemberGoodsListBean();
                        addBean.setType(2);
                        productItemList.add(addBean);
                        mShopMallSvipAdapter.notifyDataSetChanged();
                    }

                    // A short page, such as 5 goods when pageSize is 20, stops further load-more;
                    // a full page moves pageId on so the next load-more asks for the following
                    // page.
                    if (getGoodsResponseBean.getData().getGoodsList().size() < pageSize) {
                        //是否还有更多数据
                        swipeLayout.setEnableLoadMore(false);
                    } else {
                        pageId = pageId + 1;
                    }
                }
            }

            @Override
            public void onFailed(boolean showDialog, String errorMsg) {
                // A failure only dismisses the loading state and logs the message; the list and
                // pageId stay as they were.
                showSuccess();
                DialogUtil.dimissLoading();
                Log.e("requestGoodsList", "onFailed:" + errorMsg);
            }
        });
        mShopMallGetMemberGoodsPresenter.start();
    }
}
