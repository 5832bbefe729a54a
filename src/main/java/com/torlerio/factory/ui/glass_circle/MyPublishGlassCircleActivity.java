/*
 * Shows the glass-circle posts published by the current factory, twenty per page, with
 * pull-to-refresh and load-more. requestCircleList runs on every onResume: it resets the page to
 * one, fills the request bean and makes the list presenter. The refresh and load-more listeners
 * reuse that same bean and presenter, so they depend on onResume having run first. The presenter
 * reports back through onSuccess and onFailed, which use pageNo to decide whether to replace or
 * append items and which load-more state to set. Item and button taps open the detail screen with
 * the item id, and the publish button opens the publish screen.
 */
package com.torlerio.factory.ui.glass_circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.glass_circle.GlassCircleListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.glass_circle.GetGlassCircleMainResponseBean;
import com.torlerio.factory.data.bean.glass_circle.GetGlassCircleRequestBean;
import com.torlerio.factory.presenter.glass_circle.GetGlassCircleMainPresenter;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布
 */

public class MyPublishGlassCircleActivity extends BaseActivity<GetGlassCircleMainPresenter.ViewModel> implements GetGlassCircleMainPresenter.ViewModel, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * 玻璃圈列表适配器
     **/
    private GlassCircleListAdapter glassCircleListAdapter;
    /**
     * 当前页码参数
     **/
    private int pageNo = 1;
    /**
     * 总记录数
     **/
    private int totalRecordCount;
    /**
     * Inflated once in initView without a parent, and handed to the adapter whenever the list ends
     * up with no items.
     */
    private View emptyView;

    /**
     * 选择的条目Bean
     **/
    private GetGlassCircleMainResponseBean.GlassCircleItem selectedItem;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Shared by requestCircleList, pull-to-refresh and load-more. It stays null until the first
     * onResume, and load-more changes only its page number.
     */
    private GetGlassCircleRequestBean getGlassCircleRequestBean;
    /**
     * Separate from the presenter made in initPresenter. This one carries the request bean and
     * serves the list requests, while reload restarts the other one.
     */
    private GetGlassCircleMainPresenter getGlassCircleMainPresenter;
    String source;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_my_publish_glass_circle;
    }

    @Override
    protected void initPresenter() {
        presenter = new GetGlassCircleMainPresenter(this);
        presenter.setViewModel(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is requested again from page one each time the screen returns to the
        // foreground, for example after the publish screen closes.
        requestCircleList();
    }

    @Override
    protected void initView() {
        tv_title.setText("我的发布");
        back.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view){
                finish();
            }
        });
        pageType=1;
        emptyView = View.inflate(this, R.layout.layout_empty, null);
        swipeLayout.setRefreshing(false);
        swipeLayout.setEnabled(true);
        //下拉刷新事件
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //初始化当前页码
                pageNo = 1;
                // Resetting pageNo to 1 makes onSuccess clear the old items and stop the refresh
                // spinner. This uses the bean and presenter created by requestCircleList, so it
                // needs onResume to have run.
                getGlassCircleRequestBean.setPageNumber(pageNo + "");
                getGlassCircleRequestBean.setPageSize("20");
                getGlassCircleMainPresenter.start();
            }
        });
        //布局管理器
        rcyList.setLayoutManager(new LinearLayoutManager(this));
        List<GetGlassCircleMainResponseBean.GlassCircleItem> data = new ArrayList<>();
        glassCircleListAdapter = new GlassCircleListAdapter(this, data);
        //加载更多事件
        glassCircleListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo already points at the next page, because onSuccess increments it after
                // each non-empty response. The page size stays as set earlier.
                getGlassCircleRequestBean.setPageNumber(pageNo + "");
                getGlassCircleMainPresenter.start();
            }
        }, rcyList);
        //列表点击事件
        glassCircleListAdapter.setOnItemClickListener(this);
        //条目子空间点击事件
        glassCircleListAdapter.setOnItemChildClickListener(this);
        //适配器
        rcyList.setAdapter(glassCircleListAdapter);
        // Tells the adapter whether a fling is in progress, and wakes Glide again once scrolling
        // calms down.
        rcyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // 根据不同状态，设置Glide不同状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Idle and dragging both count as not scrolling. Only the settling state after
                    // a fling sets the adapter's scrolling flag.
                    glassCircleListAdapter.setScrolling(false);
                    // 如果上下文被销毁掉了，那么也不要处理
                    if (!isDestroy(MyPublishGlassCircleActivity.this)) {
                        // 如果此时Glide已经暂停，那么重新让其加载
                        if (Glide.with(MyPublishGlassCircleActivity.this).isPaused()) {
                            // Glide.with rejects a destroyed activity, hence the isDestroy guard
                            // around it. Requests are resumed only if something paused them.
                            Glide.with(MyPublishGlassCircleActivity.this).resumeRequests();
                        }
                    }
                } else {
                    glassCircleListAdapter.setScrolling(true);
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.fl_publish_circle})
    public void onViewClicked(View view) {
        // Only the publish button is bound here. Any other id leaves the intent null, and nothing
        // starts.
        Intent it = null;
        switch (view.getId()) {
            case R.id.fl_publish_circle:
                it = new Intent(MyPublishGlassCircleActivity.this, PublishGlassCircleActivity.class);
                break;
        }
        if (null != it) {
            startActivity(it);
        }

    }

    @Override
    public void onStartLoad() {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter data directly. The detail screen receives only the item id,
        // under KEY_COMMON_ID.
        selectedItem = glassCircleListAdapter.getData().get(position);
        Bundle tempBundle = new Bundle();
        tempBundle.putString(IntentKeyConstant.KEY_COMMON_ID, selectedItem.getId());
        Intent it = new Intent(this, GlassCircleDetailActivity.class);
        it.putExtras(tempBundle);
        startActivity(it);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent it = null;
        Bundle tempBundle = null;
        // Only the buy button is handled, and it opens the same detail screen as a row tap. Other
        // child ids start nothing.
        switch (view.getId()) {
            case R.id.tv_immediate_buy:
                selectedItem = glassCircleListAdapter.getData().get(position);
                tempBundle = new Bundle();
                tempBundle.putString(IntentKeyConstant.KEY_COMMON_ID, selectedItem.getId());
                it = new Intent(this, GlassCircleDetailActivity.class);
                break;
        }
        if (null != it) {
            if (null != tempBundle) {
                it.putExtras(tempBundle);
            }
            startActivity(it);
        }
    }

    /**
     * 请求本工厂发布的玻璃圈列表数据
     */
    private void requestCircleList() {
        if (getGlassCircleRequestBean == null) {
            getGlassCircleRequestBean = new GetGlassCircleRequestBean();
        }
        // Always restarts at page one, so onSuccess replaces the current items instead of
        // appending.
        pageNo = 1;
        getGlassCircleRequestBean.setPageNumber(pageNo + "");
        getGlassCircleRequestBean.setPageSize("20");
        // Address, classify id and keyword are cleared, so the request is narrowed only by the
        // factory id from getFactoryId.
        getGlassCircleRequestBean.setAddress("");
        getGlassCircleRequestBean.setClassifyId("");
        getGlassCircleRequestBean.setFactoryId("");
        getGlassCircleRequestBean.setKeyword("");
        getGlassCircleRequestBean.setFactoryId(getFactoryId() );
        // The presenter is created once and reused. setViewModel and setRequestBean are repeated
        // on each call before start.
        if(getGlassCircleMainPresenter==null){
            getGlassCircleMainPresenter = new GetGlassCircleMainPresenter(this);
        }
        getGlassCircleMainPresenter.setViewModel(this);
        getGlassCircleMainPresenter.setRequestBean(getGlassCircleRequestBean);
        getGlassCircleMainPresenter.start();
    }

    @Override
    public void onSuccess(GetGlassCircleMainResponseBean result) {
        //销毁加载提示框
        showSuccess();
        if (result != null) {
            //设置总记录数
            totalRecordCount = result.getCount();
            //如果是下拉刷新，清空数据
            if (pageNo == 1) {
                // pageNo is still 1 here because it is incremented only further down, after this
                // response's items are added.
                glassCircleListAdapter.getData().clear();
                //下拉刷新取消刷新状态
                swipeLayout.setRefreshing(false);
                //已加载全部数据，结束加载更多
            } else if (glassCircleListAdapter.getData() != null && glassCircleListAdapter.getData().size() >= totalRecordCount) {
                // The count check runs before this response's items are appended. With 45 records
                // and pages of 20, the second response sees 20 items and the third sees 40, both
                // below 45, so loading continues. Only the fourth request, made once 45 are shown,
                // reaches loadMoreEnd.
                glassCircleListAdapter.loadMoreEnd();
                //可能还有更多数据
            } else {
                glassCircleListAdapter.loadMoreComplete();
            }
            //如果有数据，添加适配器数据
            if (result.getList() != null && result.getList().size() > 0) {
                //首页直接添加数据
                if (pageNo == 1) {
                    // setNewData replaces the adapter's list for page one. Later pages are added
                    // to whatever list the adapter then holds.
                    glassCircleListAdapter.setNewData(result.getList());
                    //分页就加入数据
                } else {
                    glassCircleListAdapter.getData().addAll(result.getList());
                }
                //页码累加
                pageNo++;
            }
            //没有数据，设置空页面提示
            if (glassCircleListAdapter.getData() == null || glassCircleListAdapter.getData().size() <= 0) {
                // Checked after merging, so the empty view appears only when neither earlier pages
                // nor this response supplied any items.
                glassCircleListAdapter.setEmptyView(emptyView);
            }
            //数据有更新
            glassCircleListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(boolean focus, String msg) {
        // focus decides whether the message is shown to the user. The refresh spinner is stopped
        // either way.
        if (focus) {
            RxToast.showToastLong(msg);
        }
        swipeLayout.setRefreshing(false);
        // pageNo above 1 means at least one page arrived since the last reset, so the failure came
        // from load-more and the footer is marked as failed.
        if (pageNo > 1) {
            glassCircleListAdapter.loadMoreFail();
        }
    }

    /**
     * 重新加载数据
     */
    @Override
    protected void reload() {
        super.reload();
        // Restarts the presenter from initPresenter, not the one that requestCircleList
        // configures.
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
