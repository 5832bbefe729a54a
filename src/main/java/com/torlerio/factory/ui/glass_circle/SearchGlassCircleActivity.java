/*
 * Runs the glass-circle search screen. A keyword comes from the keyboard's search action, the
 * right-hand button or a tapped history chip, and requestCircleList loads the matching posts 20 at
 * a time into glassCircleListAdapter through pull-to-refresh and load-more. pageNo and
 * currentSearchTitle are shared by every path: a new search sets pageNo to 1 before requesting,
 * and each successful non-empty page moves it forward. requestSeq tags each request so that late
 * replies are ignored. While the search box is empty, a history panel built from a JSON list in
 * shared preferences covers the results and disables refresh; a successful load hides it again.
 */
package com.torlerio.factory.ui.glass_circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.glass_circle.GlassCircleListAdapter;
import com.torlerio.factory.adapter.shop_mall.SearchHistoryListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.MyCustomerBean;
import com.torlerio.factory.data.bean.glass_circle.GetGlassCircleMainResponseBean;
import com.torlerio.factory.data.bean.glass_circle.GetGlassCircleRequestBean;
import com.torlerio.factory.data.bean.shop_mall.CustomerServiceInfoResponse;
import com.torlerio.factory.data.bean.shop_mall.SearchHistoryItem;
import com.torlerio.factory.presenter.glass_circle.GetGlassCircleMainPresenter;
import com.torlerio.factory.utils.GsonUtil;
import com.torlerio.factory.utils.PopwindowUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.SoftKeyboardUtil;
import com.torlerio.factory.view.RecycleGridDivider;
import com.torlerio.factory.view.StatusBarHeightView;
import com.torlerio.factory.view.popup.SearchCategoryPopWindow;
import com.torlerio.factory.view.popup.SearchFilterSelectPopWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchGlassCircleActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {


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


    /**
     * Total reported by the server; compared with the number of loaded items to decide whether
     * load-more has reached the end.
     */
    private int totalRecordCount;
    /**
     * Keyword reused by pull-to-refresh and load-more, so later pages match the first; an empty
     * string when the screen opens on a category.
     */
    private String currentSearchTitle;
    private SearchCategoryPopWindow morePopWindow;
    private SearchFilterSelectPopWindow filterSelectWindow;
    /**
     * Sent as the classify id on every request; stays null when the intent has no extras, and
     * becomes "" when the extras lack the key.
     */
    private String categoryId;
    private boolean isShowImmediateService = false;
    private boolean isShowHistory = true;
    private SearchHistoryListAdapter searchHistoryListAdapter;

    private CustomerServiceInfoResponse customerServiceInfoResponse;
    private MyCustomerBean myCustomerBean;

    /**
     * Last item tapped; only its id is passed on to the detail screen.
     */
    private GetGlassCircleMainResponseBean.GlassCircleItem selectedProduct;
    /**
     * Handed to the adapter at construction; page 1 replaces the adapter's data via setNewData, so
     * the code below always reads glassCircleListAdapter.getData() rather than this field.
     */
    List<GetGlassCircleMainResponseBean.GlassCircleItem> customerList = new ArrayList<>();
    /**
     * Saved keywords, newest first; replaced from preferences each time the history panel is
     * rebuilt, and prepended to by saveSearchHistory.
     */
    List<SearchHistoryItem> historyList = new ArrayList<>();
    private GlassCircleListAdapter glassCircleListAdapter;
    /**
     * 1-based number of the next page to request; reset to 1 by every new search or refresh.
     */
    private int pageNo = 1;
    /**
     * Incremented once per request; a callback whose captured value no longer matches belongs to
     * an older request.
     */
    private int requestSeq;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_search_glass_circle;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        tv_right.setText("搜索");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_search_content.setHint("输入关键字搜索");
        if (getIntent().getExtras() != null) {
            categoryId = getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_ONE);
            if (TextUtils.isEmpty(categoryId)) {
                categoryId = "";
            }
        }

        // 设置list
        glassCircleListAdapter = new GlassCircleListAdapter(this, customerList);
        // A span of 1 gives a single-column list.
        int span = 1;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, span);
        rcy_list.setLayoutManager(gridLayoutManager);
        glassCircleListAdapter.setOnItemChildClickListener(this);
        glassCircleListAdapter.setOnItemClickListener(this);
        rcy_list.setAdapter(glassCircleListAdapter);
        rcy_list.addItemDecoration(new RecycleGridDivider(this, 2));
        // Load-more keeps the current pageNo and keyword, so it fetches the next page of the same
        // search.
        glassCircleListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestCircleList(currentSearchTitle);
            }
        }, rcy_list);
        //注册 loadsir
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        // 注册srl
        srlRefreshLayout.setRefreshing(false);
        srlRefreshLayout.setEnabled(true);
        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, which makes the success handler clear the old
                // results before adding new ones.
                pageNo = 1;
                requestCircleList(currentSearchTitle);
            }
        });
        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box brings the history panel back; typing text does not hide it,
                // only a successful load does.
                if (TextUtils.isEmpty(s.toString())) {
                    initSearchHistoryList(true);
                }
            }
        });
        et_search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; returning false for other actions leaves
                // them to the default handling. An empty keyword shows a toast and stops;
                // otherwise the keyword is saved to history before the request starts at page 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String title = et_search_content.getText().toString().trim();
                    title = title.trim();
                    if (TextUtils.isEmpty(title)) {
                        ToastUtils.showShortToast("搜索内容不能为空！");
                        return true;
                    }
                    currentSearchTitle = title;
                    SoftKeyboardUtil.hideSoftKeyboard(SearchGlassCircleActivity.this);
                    pageNo = 1;
                    saveSearchHistory(title);
                    requestCircleList(title);
                    return true;
                }
                return false;
            }

        });
        rcy_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Idle and touch-scroll mark the adapter as not scrolling, resume Glide if it was
                // paused and redraw the rows; a fling marks it as scrolling.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    glassCircleListAdapter.setScrolling(false);
                    // Glide.with refuses a destroyed activity, so a scroll event that arrives
                    // after teardown returns here.
                    if (isDestroy(SearchGlassCircleActivity.this)) {
                        return;
                    }
                    if (Glide.with(SearchGlassCircleActivity.this).isPaused()) {
                        Glide.with(SearchGlassCircleActivity.this).resumeRequests();
                    }
                    glassCircleListAdapter.notifyDataSetChanged();
                } else {
                    glassCircleListAdapter.setScrolling(true);
                }
            }
        });
        initLoadSir("未搜索到任何数据!", -1, rcy_list);
        // When opened with a category, the screen searches it at once with an empty keyword;
        // otherwise it shows history and focuses the input with the cursor at the end.
        if (!TextUtils.isEmpty(categoryId)) {
            currentSearchTitle = "";
            requestCircleList(currentSearchTitle);
        } else {
            initSearchHistoryList(true);
            et_search_content.setSelection(et_search_content.getText().toString().length());
            et_search_content.requestFocus();
        }
    }

    /**
     * Shows or hides the history panel. Showing it disables pull-to-refresh so the panel cannot
     * trigger a reload, then rebuilds the chip data: a type-1 header first, then the stored list.
     * For example, a stored list of "b","a" gives the data header, "b", "a".
     */
    private void initSearchHistoryList(boolean isShow) {
        if (isShow) {
            srlRefreshLayout.setEnabled(false);
            rl_search_history.setVisibility(View.VISIBLE);
            // The flexbox chip list is built once and reused; it wraps rows and never scrolls
            // vertically.
            if (searchHistoryListAdapter == null) {
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
                    @Override
                    public boolean canScrollVertically() {
                        //禁止recycleview竖向滑动
                        return false;
                    }
                };
                searchHistoryListAdapter = new SearchHistoryListAdapter(this, new ArrayList<SearchHistoryItem>());
                rcv_search_history.setLayoutManager(layoutManager);
                searchHistoryListAdapter.setOnItemChildClickListener(this);
                rcv_search_history.setAdapter(searchHistoryListAdapter);
            }
            searchHistoryListAdapter.getData().clear();


            SearchHistoryItem history1 = new SearchHistoryItem();
            history1.setType(1);
            history1.setName("历史记录");
            searchHistoryListAdapter.getData().add(history1);
            String historyString = SharePrefUtils.getString(PreferenceConstants.KEY_GLASS_CIRCLE_SEARCH_HISTORY);
            if (!TextUtils.isEmpty(historyString)) {
                // If parsing returns null, historyList becomes null and saveSearchHistory stops
                // recording until a later rebuild parses a list.
                historyList = GsonUtil.getList(historyString, SearchHistoryItem.class);
                if (historyList != null) {
                    searchHistoryListAdapter.getData().addAll(historyList);
                }
            }
            searchHistoryListAdapter.notifyDataSetChanged();
        } else {
            srlRefreshLayout.setEnabled(true);
            rl_search_history.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The search button follows the keyboard path but leaves the keyboard open. A click on the
     * search box matches no branch, so intent stays null and nothing happens. Only the publish
     * branch builds an intent.
     */
    @OnClick({R.id.tv_right, R.id.et_search_content, R.id.ll_select_three_category, R.id.ll_filter_select, R.id.fl_publish_circle,})
    public void onViewClicked(View view) {
        Intent intent = null;
        if (view.getId() == R.id.tv_right) {
            String title = et_search_content.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                ToastUtils.showShortToast("搜索内容不能为空！");
                return;
            }
            currentSearchTitle = title;
            pageNo = 1;
            saveSearchHistory(title);
            requestCircleList(title);
        } else if (view.getId() == R.id.ll_select_three_category) {
            showSelectCategoryWindow();
        } else if (view.getId() == R.id.ll_filter_select) {
            showFilterSelectWindow();
        } else if (view.getId() == R.id.fl_publish_circle) {// 发布圈子信息
            intent = new Intent(this, PublishGlassCircleActivity.class);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


    /**
     * Opens the detail screen for the tapped post, passing its id.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedProduct = glassCircleListAdapter.getData().get(position);
        Bundle b = new Bundle();
        b.putString(IntentKeyConstant.KEY_COMMON_ID, selectedProduct.getId());
        Intent intent = new Intent(this, GlassCircleDetailActivity.class);
        intent.putExtras(b);
        startActivity(intent);
    }


    /**
     * Shared by both adapters and told apart by view id. A history chip fills the box, moves the
     * cursor to the end and searches page 1 without saving again, so the history order does not
     * change. Its position indexes the adapter data, where the header takes slot 0.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = null;
        Bundle b = null;
        int id = view.getId();
        if (id == R.id.ll_search_history_container) {
            String name = searchHistoryListAdapter.getData().get(position).getName();
            et_search_content.setText(name);
            et_search_content.setSelection(name.length());
            currentSearchTitle = name;
            pageNo = 1;
            requestCircleList(currentSearchTitle);
        } else if (id == R.id.tv_immediate_buy) {
            selectedProduct = glassCircleListAdapter.getData().get(position);
            b = new Bundle();
            b.putString(IntentKeyConstant.KEY_COMMON_ID, selectedProduct.getId());
            intent = new Intent(this, GlassCircleDetailActivity.class);
        }
        if (intent != null) {
            if (b != null) {
                intent.putExtras(b);
            }
            startActivity(intent);
        }
    }


    /**
     * Fetches page pageNo, 20 items at a time, through a new presenter on every call; only the
     * latest request's callbacks change any state.
     */
    private void requestCircleList(String title) {
        // Example: a search for "a" takes seq 3 and a search for "b" then takes seq 4; when "a"'s
        // reply arrives, 3 differs from requestSeq 4 and it is dropped.
        final int seq = ++requestSeq;
        // Only the first page shows the refresh spinner; later pages rely on the adapter's
        // load-more footer.
        if (pageNo == 1) {
            srlRefreshLayout.setProgressViewOffset(false, 0, 100);
            srlRefreshLayout.setRefreshing(true);
        }
        GetGlassCircleRequestBean bean = new GetGlassCircleRequestBean();
        // The request sends page number and size as strings; address and factory id are always
        // empty.
        bean.setPageNumber(pageNo + "");
        bean.setPageSize("20");
        bean.setAddress("");
        bean.setClassifyId(categoryId);
        bean.setFactoryId("");
        bean.setKeyword(title);

        GetGlassCircleMainPresenter presenter = new GetGlassCircleMainPresenter(this);
        presenter.setViewModel(new GetGlassCircleMainPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onFailed(boolean isNetError, String msg) {
                if (seq != requestSeq) {
                    return;
                }
                // A failed first page stops the spinner; a failed later page marks the load-more
                // footer as failed, so pageNo stays on the failed page for the retry.
                if (pageNo == 1) {
                    srlRefreshLayout.setRefreshing(false);
                } else {
                    glassCircleListAdapter.loadMoreFail();
                }
                ToastUtils.showShortToast(TextUtils.isEmpty(msg) ? "加载失败" : msg);
            }

            @Override
            public void onSuccess(GetGlassCircleMainResponseBean data) {
                if (seq != requestSeq) {
                    return;
                }
                // The success state is set before the data is examined; showEmpty below switches
                // to the empty view when nothing was loaded.
                showSuccess();
                if (data != null) {
                    totalRecordCount = data.getCount();
                    // On page 1, old results are cleared before the new ones arrive, so a search
                    // that returns nothing leaves the list empty.
                    if (pageNo == 1) {
                        glassCircleListAdapter.getData().clear();
                        srlRefreshLayout.setRefreshing(false);
                    }
                    // pageNo advances only when the page contained items, so an empty page leaves
                    // it unchanged.
                    if (data.getList() != null && data.getList().size() > 0) {
                        if (pageNo == 1) {
                            glassCircleListAdapter.setNewData(data.getList());
                        } else {
                            glassCircleListAdapter.getData().addAll(data.getList());
                        }
                        pageNo++;
                    }

                    // Example: with a count of 45, two pages give 40 items, which is less than 45,
                    // so loading continues; a third page brings the total to 45 and load-more
                    // ends. A count of 0 with no items ends loading and shows the empty view.
                    if (glassCircleListAdapter.getData() != null && glassCircleListAdapter.getData().size() >= totalRecordCount) {
                        glassCircleListAdapter.loadMoreEnd();
                    } else {
                        glassCircleListAdapter.loadMoreComplete();
                    }
                    if (glassCircleListAdapter.getData() == null || glassCircleListAdapter.getData().size() <= 0) {
                        showEmpty();
                    }
                    glassCircleListAdapter.notifyDataSetChanged();
                    // Any successful load with data hides the history panel and re-enables
                    // refresh.
                    initSearchHistoryList(false);
                }
            }
        });
        presenter.setRequestBean(bean);
        presenter.start();
    }


    /**
     * The category popup is created on the first call and reused. Every click inside it dismisses
     * it, and it opens under ll_select_category, offset by the status bar height.
     */
    private void showSelectCategoryWindow() {
        if (morePopWindow == null) {
            morePopWindow = new SearchCategoryPopWindow(this);
            morePopWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePopWindow.dismiss();
                    if (v.getId() == R.id.tv_cancel) {
                        morePopWindow.dismiss();
                    } else if (v.getId() == R.id.tv_confrim) {
                        morePopWindow.dismiss();
                    }
                }
            });
        }
        PopwindowUtil.adapterApiV24ForShowAsDropDown(morePopWindow, ll_select_category, status_view.getHeight());
    }


    /**
     * Built and shown the same way as the category popup, anchored to the same ll_select_category
     * view.
     */
    private void showFilterSelectWindow() {
        if (filterSelectWindow == null) {
            filterSelectWindow = new SearchFilterSelectPopWindow(this);
            filterSelectWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterSelectWindow.dismiss();
                    if (v.getId() == R.id.tv_cancel) {
                        filterSelectWindow.dismiss();
                    } else if (v.getId() == R.id.tv_confrim) {
                        filterSelectWindow.dismiss();
                    }
                }
            });
        }
        PopwindowUtil.adapterApiV24ForShowAsDropDown(filterSelectWindow, ll_select_category, status_view.getHeight());
    }


    /**
     * Removes type-0 entries with the same name, puts the new keyword first and writes the whole
     * list back as JSON. Example: "b","a" plus "a" becomes "a","b".
     */
    private void saveSearchHistory(String title) {
        // 历史列表未初始化时不保存
        if (searchHistoryListAdapter != null && searchHistoryListAdapter.getData() != null && historyList != null) {
            // 删除相同的记录
            for (Iterator<SearchHistoryItem> infoBeanIterator = historyList.iterator(); infoBeanIterator.hasNext(); ) {
                SearchHistoryItem infoBean = infoBeanIterator.next();
                if (infoBean.getItemType() == 0 && infoBean.getName().equals(title)) {
                    infoBeanIterator.remove();
                }
            }
            SearchHistoryItem item = new SearchHistoryItem();
            item.setName(title);
            historyList.add(0, item);
            SharePrefUtils.putString(PreferenceConstants.KEY_GLASS_CIRCLE_SEARCH_HISTORY, GsonUtil.toJson(historyList));
        }
    }


}
