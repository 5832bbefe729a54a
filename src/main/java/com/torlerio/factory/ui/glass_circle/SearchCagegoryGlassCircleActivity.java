/*
 * Shows a paged, pull-to-refresh list of glass circle items filtered by the category id passed in
 * the starting intent, and sends taps to the detail, publish and search screens. initView wires
 * the list adapter, the refresh layout and the scroll listener, then calls requestCircleList for
 * page one. requestCircleList builds a request from pageNo and categoryId, and its callbacks
 * replace or append adapter data, advance pageNo and switch the load-more footer. Refresh,
 * load-more and the callbacks all share pageNo, and a callback drops any response whose page no
 * longer matches it.
 */
package com.torlerio.factory.ui.glass_circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.glass_circle.GlassCircleListAdapter;
import com.torlerio.factory.adapter.shop_mall.SearchHistoryListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.MyCustomerBean;
import com.torlerio.factory.data.bean.glass_circle.GetGlassCircleMainResponseBean;
import com.torlerio.factory.data.bean.glass_circle.GetGlassCircleRequestBean;
import com.torlerio.factory.data.bean.shop_mall.CustomerServiceInfoResponse;
import com.torlerio.factory.data.bean.shop_mall.SearchHistoryItem;
import com.torlerio.factory.presenter.glass_circle.GetGlassCircleMainPresenter;
import com.torlerio.factory.view.RecycleGridDivider;
import com.torlerio.factory.view.StatusBarHeightView;

import java.util.ArrayList;
import java.util.List;

public class SearchCagegoryGlassCircleActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    @BindView(R.id.rcv_search_history)
    RecyclerView rcv_search_history;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.et_search_content)
    EditText et_search_content;
    @BindView(R.id.ll_select_category)
    LinearLayout ll_select_category;
    @BindView(R.id.status_view)
    StatusBarHeightView status_view;
    @BindView(R.id.rl_search_history)
    RelativeLayout rl_search_history;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    private boolean isShowImmediateService = false;
    private boolean isShowHistory = true;
    private String currentSearchTitle;
    /**
     * Total count from the last successful response; it is compared with the adapter's item count
     * to decide whether more pages exist.
     */
    private int totalRecordCount;
    /**
     * The item last tapped, set by both click handlers before the detail intent is built.
     */
    private GetGlassCircleMainResponseBean.GlassCircleItem selectedProduct;
    private GlassCircleListAdapter glassCircleListAdapter;    //功能列表适配器
    private SearchHistoryListAdapter searchHistoryListAdapter;
    List<GetGlassCircleMainResponseBean.GlassCircleItem> customerList = new ArrayList<>();
    List<SearchHistoryItem> historyList = new ArrayList<>();
    /**
     * Next page to request; pull-to-refresh resets it to 1, and it advances only after a page that
     * returned items.
     */
    private int pageNo = 1;
    private CustomerServiceInfoResponse customerServiceInfoResponse;
    private MyCustomerBean myCustomerBean;

    /**
     * Classify id sent with every request; it stays null when the intent carries no extras, and
     * becomes an empty string when the extra is missing or empty.
     */
    private String categoryId;

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        tv_right.setText("搜索");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        et_search_content.setHint("输入关键字搜索");
        et_search_content.setClickable(true);
        // With touch focus off, a tap does not open the keyboard but reaches onViewClicked, which
        // opens the separate search screen.
        et_search_content.setFocusableInTouchMode(false);

        if (getIntent().getExtras() != null) {
            categoryId = getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_ONE);
            if (TextUtils.isEmpty(categoryId)) {
                categoryId = "";
            }
        }

        //加载服务列表
        glassCircleListAdapter = new GlassCircleListAdapter(this, customerList);
        // A one-column grid, so items stack as a single list.
        GridLayoutManager mManagera = new GridLayoutManager(this, 1);
        rcy_list.setLayoutManager(mManagera);
        glassCircleListAdapter.setOnItemChildClickListener(this);
        glassCircleListAdapter.setOnItemClickListener(this);
        rcy_list.setAdapter(glassCircleListAdapter);
        rcy_list.addItemDecoration(new RecycleGridDivider(this, 2));
        glassCircleListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestCircleList(currentSearchTitle);
            }
        }, rcy_list);

        // Wraps the refresh layout in a LoadSir load service, stored in loadService.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        srlRefreshLayout.setRefreshing(false);
        srlRefreshLayout.setEnabled(true);
        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from the first page. Setting pageNo before the request also
                // makes any response still in flight for a later page fail the page check and be
                // ignored.
                pageNo = 1;
                requestCircleList("");
            }
        });
        // The adapter keeps one load-more listener, so this registration takes the place of the
        // one above and further pages are requested with an empty keyword.
        glassCircleListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestCircleList("");
            }
        }, rcy_list);

        rcy_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Idle or finger-dragging counts as not scrolling; only fling settling marks the
                // adapter as scrolling. Paused Glide requests resume once scrolling slows, and the
                // destroy check avoids calling Glide.with on a finished activity.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    glassCircleListAdapter.setScrolling(false);
                    if (!isDestroy(SearchCagegoryGlassCircleActivity.this)) {
                        if (Glide.with(SearchCagegoryGlassCircleActivity.this).isPaused()) {
                            Glide.with(SearchCagegoryGlassCircleActivity.this).resumeRequests();
                        }
                    }
                } else {
                    glassCircleListAdapter.setScrolling(true);
                }
            }
        });
        initLoadSir("未搜索到任何数据!", -1, rcy_list);   //初始化加载状态布局

        // The search text button is hidden; its click is bound, but onViewClicked has no branch
        // for it.
        tv_right.setVisibility(View.GONE);

        //开始加载数据
        requestCircleList("");
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_search_glass_circle;
    }


    /**
     * Only the publish button and the search box or its container start a screen; taps on the
     * other listed views leave intent null and do nothing.
     */
    @OnClick({R.id.tv_right,R.id.rl_search,R.id.ll_select_three_category, R.id.ll_filter_select, R.id.fl_publish_circle, R.id.et_search_content})
    public void onViewClicked(View view) {
        Intent intent = null;
        if (view.getId() == R.id.fl_publish_circle) {  //发布
            intent = new Intent(this, PublishGlassCircleActivity.class);
        } else if (view.getId() == R.id.et_search_content || view.getId() == R.id.rl_search) {
            intent = new Intent(this, SearchGlassCircleActivity.class);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's current data, which setNewData may have replaced with a
        // response list.
        selectedProduct = glassCircleListAdapter.getData().get(position);
        Intent intent = null;
        Bundle bundle = null;
        // Only the buy button child opens the detail screen, passing the item id; other child
        // views fall through with intent null.
        switch (view.getId()) {
            case R.id.tv_immediate_buy:
                //立即购买
                bundle = new Bundle();
                bundle.putString(IntentKeyConstant.KEY_COMMON_ID, selectedProduct.getId());
                intent = new Intent(this, GlassCircleDetailActivity.class);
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
        // A tap anywhere on an item row opens its detail screen with the item id under
        // KEY_COMMON_ID.
        selectedProduct = glassCircleListAdapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString(IntentKeyConstant.KEY_COMMON_ID, selectedProduct.getId());
        Intent intent = new Intent(this, GlassCircleDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    private void requestCircleList(String keyword) {
        // The refresh spinner is shown only for a first-page load, not for load-more.
        if (pageNo == 1) {
            srlRefreshLayout.setRefreshing(true);
        }
        // Captures the page this request is for, so the callbacks can tell whether pageNo has
        // moved on since it was sent.
        final int requestPage = pageNo;
        GetGlassCircleRequestBean requestBean = new GetGlassCircleRequestBean();
        // Page number and size go as strings, with 20 items per page.
        requestBean.setPageNumber(pageNo + "");
        requestBean.setPageSize("20");
        requestBean.setAddress("");
        requestBean.setClassifyId(categoryId);
        requestBean.setFactoryId("");
        requestBean.setKeyword(keyword);
        // A new presenter is made for each request, each with its own callback.
        GetGlassCircleMainPresenter getGlassCircleMainPresenter = new GetGlassCircleMainPresenter(SearchCagegoryGlassCircleActivity.this);
        getGlassCircleMainPresenter.setViewModel(new GetGlassCircleMainPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(GetGlassCircleMainResponseBean responseBean) {
                // Stale response check: if page 3 was requested and a refresh then reset pageNo to
                // 1, requestPage 3 differs from pageNo 1 and the old result is dropped.
                if (requestPage != pageNo) {
                    return;
                }
                showSuccess();
                if (responseBean != null) {
                    totalRecordCount = responseBean.getCount();
                    // On the first page the old items are cleared before new ones are set, so a
                    // refresh with no results leaves the list empty.
                    if (pageNo == 1) {
                        glassCircleListAdapter.getData().clear();
                        srlRefreshLayout.setRefreshing(false);
                    }
                    if (responseBean.getList() != null && responseBean.getList().size() > 0) {
                        if (pageNo == 1) {
                            glassCircleListAdapter.setNewData(responseBean.getList());
                        } else {
                            glassCircleListAdapter.getData().addAll(responseBean.getList());
                        }
                        // pageNo advances only when items arrived, so after an empty page the same
                        // page is asked for again on the next load-more.
                        pageNo++;
                    }
                    // Runs after any successful response that leaves the adapter with no items.
                    if (glassCircleListAdapter.getData() == null || glassCircleListAdapter.getData().size() <= 0) {
                        showEmpty();
                    }
                }
                // Example: with count 45 and 20 per page, the data grows to 20, 40, then 45 after
                // page 3, and 45 >= 45 ends load-more. When responseBean is null, the previous
                // total is reused.
                if (glassCircleListAdapter.getData() != null && glassCircleListAdapter.getData().size() >= totalRecordCount) {
                    glassCircleListAdapter.loadMoreEnd();   //没有更多数据，显示没有更多数据
                } else {
                    glassCircleListAdapter.loadMoreComplete();  //有更多数据，重新显示加载更多按钮
                }
                glassCircleListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(boolean isNetError, String msg) {
                // Failures for an outdated page are also ignored, so they do not stop the current
                // spinner or mark the current footer as failed.
                if (requestPage != pageNo) {
                    return;
                }
                srlRefreshLayout.setRefreshing(false);
                glassCircleListAdapter.loadMoreFail();
            }
        });
        getGlassCircleMainPresenter.setRequestBean(requestBean);
        getGlassCircleMainPresenter.start();
    }
}
