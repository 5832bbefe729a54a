/*
 * Screen for searching repair technicians by keyword, within an optional category passed in the
 * launching intent. initView builds the result list, the swipe refresh, the search box and the
 * history panel, then loads customer-service info. A search can start from the right-hand button,
 * the keyboard's search key or a tapped history chip. Each of these stores currentSearchTitle, and
 * the first two also save the keyword to a JSON history list in shared preferences before
 * requestSearchRepairMan runs. A successful search fills the list and hides the history panel;
 * clearing the search box brings the panel back and reloads history from preferences.
 */
package com.torlerio.factory.ui.shop_mall;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.RepairMainListAdapter;
import com.torlerio.factory.adapter.shop_mall.SearchHistoryListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.MyCustomerBean;
import com.torlerio.factory.data.bean.shop_mall.CustomerServiceInfoRequest;
import com.torlerio.factory.data.bean.shop_mall.CustomerServiceInfoResponse;
import com.torlerio.factory.data.bean.shop_mall.RepairMainListItemResponseBean;
import com.torlerio.factory.data.bean.shop_mall.RepairMainListRequestBean;
import com.torlerio.factory.data.bean.shop_mall.SearchHistoryItem;
import com.torlerio.factory.presenter.shop_mall.CustomerServiceInfoPresenter;
import com.torlerio.factory.presenter.shop_mall.RepairMainListPresenter;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.GsonUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.SoftKeyboardUtil;
import com.torlerio.factory.view.RecycleGridDivider;
import com.torlerio.factory.view.StatusBarHeightView;
import com.torlerio.factory.view.dialog.CustomerServiceInfoDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @remark 搜索维修师傅
 */
public class SearchRepairManActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.OnItemClickListener {


    /**
     * 控件
     */
    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;

    /**
     * Holds the history chips; its adapter is created lazily in initSearchHistoryList.
     */
    @BindView(R.id.rcv_search_history)
    RecyclerView rcv_search_history;

    /**
     * Pull-to-refresh repeats the last search, and it is enabled only while results, not history,
     * are shown.
     */
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;

    @BindView(R.id.back)
    ImageView back;


    @BindView(R.id.tv_right)
    TextView tv_right;

    /**
     * 数据
     */
    List<RepairMainListItemResponseBean> customerList = new ArrayList<>();

    /**
     * Created once in initView around customerList; each search replaces its contents through
     * getData().
     */
    private RepairMainListAdapter repairMainListAdapter;

    // 当前选中的维修师傅
    private RepairMainListItemResponseBean selectedProduct;

    // 当前选中的分类
    private String categoryId;

    /**
     * Set by the customer-service request and handed to the dialog in showCustomerService; null
     * until that request succeeds.
     */
    private CustomerServiceInfoResponse customerServiceInfoResponse;

    // 是否立即显示客服信息
    private boolean isShowImmediateService = false;


    @BindView(R.id.et_search_content)
    EditText et_search_content;

    @BindView(R.id.tv_alert_dot)
    TextView tv_alert_dot;

    @BindView(R.id.status_view)
    StatusBarHeightView status_view;


    private MyCustomerBean myCustomerBean;


    @BindView(R.id.rl_search_history)
    RelativeLayout rl_search_history;

    // 搜索之前显示历史记录   搜索之后才不显示历史记录
    private boolean isShowHistory = true;


    // 搜索历史列表
    private SearchHistoryListAdapter searchHistoryListAdapter;

    // 搜索历史
    List<SearchHistoryItem> historyList = new ArrayList<>();

    // 当前搜索关键字
    private String currentSearchTitle;


    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_search_repair_man;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Bound to four views, but only the search button is handled; taps on the others fall through
     * to the default branch. An empty box shows a toast and sends no request.
     */
    @OnClick({R.id.tv_right, R.id.et_search_content, R.id.ll_shop_cart, R.id.ll_contact_customer_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_right:

                String keyword = et_search_content.getText().toString();

                if(TextUtils.isEmpty(keyword)){
                    ToastUtils.showShortToast("搜索内容不能为空！");
                    return;
                }
                currentSearchTitle  = keyword;
                // History is saved before the request, so the keyword is kept even if the search
                // then fails.
                saveSearchHistory(keyword);

                requestSearchRepairMan(keyword);
                break;
            default:
                break;
        }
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


        // 占位数据
        for (int i = 0; i < 50; i++) {
            // Fifty empty beans fill the list before the first search; the first successful result
            // clears them away.
            customerList.add(new RepairMainListItemResponseBean());
        }

        // The category id from the intent narrows every search; without extras it stays null and
        // null is passed to setClassifyId.
        if(getIntent().getExtras() != null){
            categoryId = getIntent().getExtras().getString(IntentKeyConstant.KEY_COMMON_ID);
        }


        /**
         * ================维修师傅列表=========================
         */

        repairMainListAdapter = new RepairMainListAdapter(this, customerList);
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        rcy_list.setLayoutManager(manager);
        repairMainListAdapter.setOnItemChildClickListener(this);
        repairMainListAdapter.setOnItemClickListener(this);
        rcy_list.setAdapter(repairMainListAdapter);
        rcy_list.addItemDecoration(new RecycleGridDivider(this, 2));

        // 加载更多
        repairMainListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No next page is requested: the load-more footer is closed straight away.
                repairMainListAdapter.loadMoreComplete();
            }
        }, rcy_list);


        /**
         * 控件初始化
         */
        loadService = LoadSir.getDefault().register(srlRefreshLayout);

        // Refresh starts enabled here, but initSearchHistoryList(true) at the end of initView
        // disables it again until a search succeeds.
        srlRefreshLayout.setRefreshing(false);
        srlRefreshLayout.setEnabled(true);
        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // currentSearchTitle is set before every request, so this repeats the last
                // keyword, including one chosen from history.
                requestSearchRepairMan(currentSearchTitle);
            }
        });


        et_search_content.setHint("输入维修师傅名称搜索");

        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Only an emptied box reopens history; typing text does not hide it, that happens
                // only when a search succeeds.
                if (TextUtils.isEmpty(keyword)) {
                    initSearchHistoryList(true);
                }

            }
        });

        // 绑定键盘搜索事件
        et_search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other IME actions return false so the editor handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword1 = et_search_content.getText().toString().trim();
                    String keyword = et_search_content.getText().toString();

                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.showShortToast("搜索内容不能为空！");
                        // Returning true consumes the action even when the search is refused.
                        return true;
                    }
                    currentSearchTitle  = keyword;

                    // 隐藏键盘
                    SoftKeyboardUtil.hideSoftKeyboard(SearchRepairManActivity.this);
                    // 保存搜索历史
                    saveSearchHistory(keyword);

                    requestSearchRepairMan(keyword);

                    return true;
                }
                return false;
            }
        });

        et_search_content.requestFocus();

        initLoadSir("未搜索到任何数据!", -1, rcy_list);



        // Called last so the screen opens on the stored history with refresh disabled.
        initSearchHistoryList(true);

        // Runs once per screen creation; the response is cached, and a dialog opens only while
        // isShowImmediateService is true.
        requestCustomerServiceInfo();

    }



    /**
     * Switches between history mode and results mode. History mode disables refresh and shows the
     * panel. It also creates the chip adapter on first use and rebuilds its data as a type-1
     * header followed by the items stored in preferences. Results mode re-enables refresh and
     * hides the panel. Example: stored [a, b] gives data [header, a, b], so the chip at position 2
     * searches b.
     */
    private void initSearchHistoryList(boolean isShowHistory) {

        if(isShowHistory){
            srlRefreshLayout.setEnabled(false);
            rl_search_history.setVisibility(View.VISIBLE);


            if(searchHistoryListAdapter == null){

                // Chips flow left to right and wrap onto new rows; vertical scrolling is turned
                // off on the manager.
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };

                searchHistoryListAdapter = new SearchHistoryListAdapter(this,new ArrayList<>());
                rcv_search_history.setLayoutManager(layoutManager);
                searchHistoryListAdapter.setOnItemChildClickListener(this);
                rcv_search_history.setAdapter(searchHistoryListAdapter);

            }
            // Data is cleared on every call, so repeated calls never duplicate the header or the
            // entries.
            searchHistoryListAdapter.getData().clear();


            SearchHistoryItem historyItem = new SearchHistoryItem();
            historyItem.setType(1);
            historyItem.setName("历史记录");
            searchHistoryListAdapter.getData().add(historyItem);


            String historyListStr = SharePrefUtils.getString(PreferenceConstants.KEY_REPAIR_MAIN_SEARCH_HISTORY);
            if (!TextUtils.isEmpty(historyListStr)){
                // Replaces the field with the freshly parsed list, which saveSearchHistory later
                // edits and writes back.
                historyList =  GsonUtil.getList(historyListStr,SearchHistoryItem.class);
                if(historyList != null){
                    searchHistoryListAdapter.getData().addAll(historyList);
                }
            }

            searchHistoryListAdapter.notifyDataSetChanged();


        }else{

            srlRefreshLayout.setEnabled(true);
            rl_search_history.setVisibility(View.GONE);


        }


    }






    // 对话框
    private void showCustomerService() {
        // Resets the flag so a later info response does not open the dialog a second time.
        isShowImmediateService = false;
        final CustomerServiceInfoDialog dialog = new CustomerServiceInfoDialog(this,
                CustomerServiceInfoDialog.TYPE_DIALOG_CONFRIIM, "客服电话", "在购买、支付等过程中遇到的任何问题 请联系客服为您解决");
        dialog.setOnDialogItemClickListener(new CustomerServiceInfoDialog.DialogItemClickListener() {

            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        // Passes whatever response is cached, which may be null if the info request has not yet
        // succeeded.
        dialog.setCustomerServiceInfoResponse(customerServiceInfoResponse);
        dialog.show();
    }


    /**
     * Asks for service contact info for the current factory. On success the response is cached,
     * and its manager name and phone are copied into the factory bean from
     * SharePrefUtils.getFactoryInfo(). Failures are ignored.
     */
    private void requestCustomerServiceInfo() {

        CustomerServiceInfoPresenter customerServiceInfoPresenter = new CustomerServiceInfoPresenter(this);
        CustomerServiceInfoRequest serviceInfoRequest = new CustomerServiceInfoRequest();
        serviceInfoRequest.setFactoryId(getFactoryId());


        customerServiceInfoPresenter.setRequestBean(serviceInfoRequest);
        customerServiceInfoPresenter.setViewModel(new CustomerServiceInfoPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(CustomerServiceInfoResponse customerServiceInfoResponse) {
                SearchRepairManActivity.this.customerServiceInfoResponse = customerServiceInfoResponse;

                if (customerServiceInfoResponse != null) {
                    if (SharePrefUtils.getFactoryInfo() != null) {
                        FactoryInfoBean.FactoryBean factoryBean = SharePrefUtils.getFactoryInfo().getFactory();
                        if (factoryBean != null) {
                            factoryBean.setCustomerServiceName(customerServiceInfoResponse.getManagerName());
                            factoryBean.setCustomerServicePhone(customerServiceInfoResponse.getPhone());

                            if (isShowImmediateService) {
                                showCustomerService();
                            }

                        }
                    }
                }

            }

            @Override
            public void onFailed(boolean isNetWrong, String msg) {

            }
        });
        customerServiceInfoPresenter.start();

    }



    /**
     * Builds a new presenter per call, carrying the keyword and the intent's category. Start shows
     * a loading dialog. Success replaces the list data, picks the empty or success state, closes
     * load-more and leaves history mode. Failure closes the dialog and the spinner and toasts the
     * message.
     */
    private void requestSearchRepairMan(String keyword) {

        RepairMainListPresenter presenter = new RepairMainListPresenter(this);
        presenter.setViewModel(new RepairMainListPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(SearchRepairManActivity.this);
            }


            @Override
            public void onSuccess(List<RepairMainListItemResponseBean> list) {

                DialogUtil.dimissLoading();

                srlRefreshLayout.setRefreshing(false);
                // Clearing first means each search replaces the results, including the startup
                // placeholders.
                repairMainListAdapter.getData().clear();


                if (list != null) {

                    repairMainListAdapter.getData().addAll(list);

                }

                // A null or empty list ends up here and shows the empty state.
                if (repairMainListAdapter.getData().size() <= 0) {
                    showEmpty();
                } else {
                    showSuccess();

                    // The data was just cleared and refilled from list, so both sizes are equal
                    // and this branch ends load-more whenever results exist.
                    if (repairMainListAdapter.getData().size() >= list.size()) {
                        repairMainListAdapter.loadMoreEnd();

                    } else {
                        repairMainListAdapter.loadMoreComplete();
                    }
                }


                repairMainListAdapter.notifyDataSetChanged();

                // History is hidden and pull-to-refresh enabled only after results arrive; a
                // failed search leaves the panel as it was.
                initSearchHistoryList(false);
            }

            @Override
            public void onFailed(boolean isNetWrong, String msg) {
                DialogUtil.dimissLoading();
                srlRefreshLayout.setRefreshing(false);
                ToastUtils.showShortToast(msg);
            }
        });


        RepairMainListRequestBean mainListRequestBean = new RepairMainListRequestBean();

        mainListRequestBean.setKeyword(keyword);
        mainListRequestBean.setClassifyId(categoryId);

        presenter.setRequestBean(mainListRequestBean);

        presenter.start();

    }


    /**
     * Moves a keyword to the front of historyList and stores the whole list as JSON. Only entries
     * whose item type is 0 are compared, by exact name. Example: [a, b, c] with keyword b becomes
     * [a, c], then [b, a, c]. The chip adapter is not refreshed here; the new order appears the
     * next time the panel is rebuilt.
     */
    private void saveSearchHistory(String keywords) {


        // Relies on initSearchHistoryList having created the adapter, which initView does before
        // any search can start.
        if (searchHistoryListAdapter.getData() != null) {


            // 去掉重复的
            Iterator<SearchHistoryItem> iterators = historyList.iterator();
            while (iterators.hasNext()) {
                SearchHistoryItem searchHistoryItem = iterators.next();
                if (searchHistoryItem.getItemType() == 0) {
                    if(searchHistoryItem.getName().equals(keywords)){
                        iterators.remove();
                    }
                }
            }


            SearchHistoryItem item = new SearchHistoryItem();
            item.setName(keywords);
            historyList.add(0,item);

            SharePrefUtils.putString(PreferenceConstants.KEY_REPAIR_MAIN_SEARCH_HISTORY, GsonUtil.toJson(historyList));

        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void initPresenter() {


    }

    /**
     * Shared by the results adapter and the history adapter, so position indexes whichever list
     * owns the tapped child. Category and detail taps open another screen, and the detail one
     * carries the technician id as a string extra. A history tap refills the box and searches
     * without saving history again.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        Bundle bundle = null;
        Intent intent = null;

        switch (view.getId()) {

            case R.id.ll_category_one:
                // 分类
                intent = new Intent(this, ShopMallCategoryActivity.class);

                break;
            case R.id.ll_content_container:

                // Remembers the tapped technician; its id goes to the detail screen.
                selectedProduct = repairMainListAdapter.getData().get(position);

                bundle = new Bundle();
                bundle.putString(IntentKeyConstant.KEY_COMMON_ID, "" + selectedProduct.getId());
                intent = new Intent(this, RepairManDetailActivity.class);
                break;

            case R.id.ll_search_history_container:
                // Reads the tapped chip's name from the history adapter, not from the results
                // adapter.
                String historyContent = searchHistoryListAdapter.getData().get(position).getName();
                et_search_content.setText(historyContent);
                currentSearchTitle  = historyContent;

                requestSearchRepairMan(historyContent);
                break;
        }

        // Only the two navigation cases create an intent; the history case leaves it null and
        // starts nothing.
        if (intent != null) {
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }

    }
}
