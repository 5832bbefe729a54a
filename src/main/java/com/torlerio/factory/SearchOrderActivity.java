/*
 * Provides an order search screen with two modes, a keyword entry and a start/end date pair,
 * chosen from a drop-down under the header. On start it fetches the factory's search categories
 * into a list whose items open a separate filtered screen, and running a search swaps that panel
 * for a results panel. Every search goes through searchOrder, which builds a request from the
 * shared fields selectPos, orderStatus, years, pageNo and the entered keyword or dates. setDate
 * renders each reply as status tabs, optional year tabs and a paged order list. Rows can be put
 * into an intermediate state and then confirmed to advance their send status, and an
 * UpdateOrderEvent patches whichever row was last tapped.
 */
package com.torlerio.factory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.adapter.ChooseSearchTypeAdapter;
import com.torlerio.factory.adapter.SearchOrderAdapter;
import com.torlerio.factory.adapter.SearchOrderStatusAdapter;
import com.torlerio.factory.adapter.SearchOrderTimeAdapter;
import com.torlerio.factory.adapter.SearchOrderTypeAdapter;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.DataBean;
import com.torlerio.factory.data.bean.ModifyFaCheStatusRequestBean;
import com.torlerio.factory.data.bean.OrderListRequestBean;
import com.torlerio.factory.data.bean.OrderListResponseBean;
import com.torlerio.factory.data.bean.SearchOrderItemBean;
import com.torlerio.factory.data.bean.event.UpdateOrderEvent;
import com.torlerio.factory.data.remote.ApiService;
import com.torlerio.factory.listener.OnItemEnterOrExitVisibleHelper;
import com.torlerio.factory.presenter.ModifyCheStatusPresenter;
import com.torlerio.factory.ui.order.CommonOrderDetailActivity;
import com.torlerio.factory.ui.order.SearchOrderTypeActivity;
import com.torlerio.factory.ui.order.TravelOrderDetailNewActivity;
import com.torlerio.factory.utils.GsonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as its own listener for the header, close, date and search buttons and for row and
 * row-child clicks of the results adapter.
 */
public class SearchOrderActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_select1)
    TextView tv_select1;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.ed_keyword)
    EditText ed_keyword;
    @BindView(R.id.header_left_btn)
    ImageView header_left_btn;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.rl_type_data)
    RelativeLayout rl_type_data;
    @BindView(R.id.ll_search_data)
    LinearLayout ll_search_data;
    @BindView(R.id.tv_select2)
    TextView tv_select2;
    @BindView(R.id.img_close1)
    ImageView img_close1;
    @BindView(R.id.img_close2)
    ImageView img_close2;
    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.rl_keyword_search)
    RelativeLayout rl_keyword_search;
    @BindView(R.id.ll_time_search)
    LinearLayout ll_time_search;
    @BindView(R.id.recyclerView_statsus)
    RecyclerView recyclerView_statsus;
    @BindView(R.id.recyclerView_time)
    RecyclerView recyclerView_time;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    /**
     * Adapter for the category list shown before any search; it is created in the searchItems
     * callback, so it is null until that request succeeds.
     */
    SearchOrderAdapter searchOrderGridViewAdapter;
    /**
     * Mode labels, where index 0 is the keyword mode and index 1 the date mode;
     * showPopChooseSearchType finds the current index by matching header_title's text against
     * these entries.
     */
    List<String> searchType = new ArrayList<>();
    SearchOrderStatusAdapter searchOrderStatusAdapter;
    SearchOrderTimeAdapter searchOrderTimeAdapter;
    /**
     * Current search mode as an index into searchType; searchOrder sends a keyword when it is 0
     * and a date range otherwise.
     */
    int selectPos = 0;
    /**
     * Selected status tab, where 0 means all statuses and any other tab n is sent as status n-1.
     */
    int orderStatus = 0;
    /**
     * Index of the highlighted year tab, passed to each new SearchOrderTimeAdapter so the
     * highlight survives the adapter being rebuilt.
     */
    int timePos = 0;
    /**
     * Replaced by a fresh bean on every searchOrder call, so no filter carries over from an
     * earlier request unless it is set again.
     */
    OrderListRequestBean request = new OrderListRequestBean();
    /**
     * One-based page of results; any new filter resets it to 1, load-more raises it, and a failed
     * page lowers it again.
     */
    private int pageNo = 1;
    /**
     * Dates are held as year-month-day without zero padding, filled by the picker; an empty value
     * means not chosen.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Year filter sent with each request; empty unless a year tab was tapped after the last reset.
     */
    private String years = "";
    /**
     * Labels of the five status tabs, rebuilt from the counts in each response.
     */
    List<String> searchStatusList = new ArrayList<>();

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initView() {
        // Keeps the keyboard closed on entry and resizes the window when it opens, so the results
        // list stays above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        header_title.setOnClickListener(this);
        tv_select1.setOnClickListener(this);
        tv_select2.setOnClickListener(this);
        img_close.setOnClickListener(this);
        img_close1.setOnClickListener(this);
        img_close2.setOnClickListener(this);
        header_left_btn.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The order of these two labels fixes the mode indices used by selectPos and
        // searchKeywordTime.
        searchType.add("搜单号/客户");
        searchType.add("按日期");
        searchItems();
        ed_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the keyword, by typing or through img_close, returns the screen to the
                // category panel; a non-empty keyword only reveals the clear button and does not
                // search.
                if (TextUtils.isEmpty(ed_keyword.getText().toString())) {
                    img_close.setVisibility(View.GONE);
                    rl_type_data.setVisibility(View.VISIBLE);
                    ll_search_data.setVisibility(View.GONE);
                } else {
                    img_close.setVisibility(View.VISIBLE);
                }
            }
        });
        rcyList.setLayoutManager(new LinearLayoutManager(this));
        LinearLayoutManager m = new LinearLayoutManager(this);
        m.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Status and year tabs scroll horizontally.
        recyclerView_statsus.setLayoutManager(m);

        LinearLayoutManager m2 = new LinearLayoutManager(this);
        m2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_time.setLayoutManager(m2);

        // Watches the results list so rows scrolling out of view can drop their intermediate state
        // through listener.
        OnItemEnterOrExitVisibleHelper helper = new OnItemEnterOrExitVisibleHelper();
        helper.setRecyclerScrollListener(rcyList);
        helper.setOnScrollStatusListener(listener);
    }

    /**
     * Loads the category list for the factory once, from initView; on failure only a toast is
     * shown and the list stays empty.
     */
    private void searchItems() {
        ApiService.Creator.newService().searchItems(getFactoryId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<SearchOrderItemBean>>() {
                    @Override
                    public void call(BaseResponse<SearchOrderItemBean> response) {
                        searchOrderGridViewAdapter = new SearchOrderAdapter(response.getData().getList(), SearchOrderActivity.this);
                        recyclerView.setAdapter(searchOrderGridViewAdapter);
                        // Tapping a category opens SearchOrderTypeActivity with qureyCnd set to
                        // the parent value and the item value joined by a comma, e.g. parent A and
                        // item B give "A,B", and with the item name as the title.
                        searchOrderGridViewAdapter.setOnClickSelect(new SearchOrderAdapter.onClickSelect() {
                            @Override
                            public void onSelect(SearchOrderItemBean.SearchOrderListItem.Item item) {
                                Intent intent = new Intent(SearchOrderActivity.this, SearchOrderTypeActivity.class);
                                intent.putExtra("qureyCnd", item.getParentValue() + "," + item.getItemValue());//传两个值，父value和本身value
                                intent.putExtra("titleName", item.getItemName());
                                startActivity(intent);
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showShortToast("加载失败,请重试!");
                    }
                });
    }

    /**
     * Serialises the request with Gson and parses it back with fastjson into a Map, so the service
     * receives the bean's fields as key/value pairs; results reach setDate on the main thread.
     */
    private void getManagerList(OrderListRequestBean requestBean) {
        Map map = JSON.parseObject(GsonUtil.toJson(requestBean), Map.class);
        ApiService.Creator.newService().getManagerList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<OrderListResponseBean>>() {
                    @Override
                    public void call(BaseResponse<OrderListResponseBean> response) {
                        setDate(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed load-more page is rolled back, so the next load-more asks for
                        // the same page again; page 1 stays at 1.
                        if (pageNo > 1) {
                            pageNo = pageNo - 1;
                        }
                        ToastUtils.showShortToast("加载失败,请重试!");
                    }
                });
    }

    /**
     * Renders one page of results: it rebuilds the status tabs and year tabs from the response,
     * then either fills a new adapter, replaces its data for page 1, or appends rows for later
     * pages.
     */
    public void setDate(final OrderListResponseBean response) {
        // Kept in the field so load-more can judge from the size of the last page whether another
        // page may exist.
        templist = response.getList();
        searchStatusList.clear();
        searchStatusList.add("全部(" + response.getCount() + ")");
        searchStatusList.add("未发车间(" + response.getCount0() + ")");
        searchStatusList.add("生产中(" + response.getCount1() + ")");
        searchStatusList.add("已取消(" + response.getCount2() + ")");
        searchStatusList.add("已完成(" + response.getCount3() + ")");
        // Recreated on each response so the counts are current; the orderStatus passed in keeps
        // the chosen tab highlighted.
        searchOrderStatusAdapter = new SearchOrderStatusAdapter(searchStatusList, SearchOrderActivity.this, orderStatus);
        recyclerView_statsus.setAdapter(searchOrderStatusAdapter);
        searchOrderStatusAdapter.setOnClick(new SearchOrderStatusAdapter.onClickSelect() {
            @Override
            public void onClick(int position) {
                // Switching tab restarts at page 1 with the current keyword or dates.
                pageNo = 1;
                orderStatus = position;
                searchOrder();
            }
        });
        // Year tabs appear only when the response offers more than one year; with one or none the
        // row is hidden and years keeps its value.
        if (response.getYears().size() > 1) {
            // This local list shadows the templist field, so load-more still reads the page list
            // stored above.
            List<String> templist = new ArrayList<>();
            templist.addAll(response.getYears());
            searchOrderTimeAdapter = new SearchOrderTimeAdapter(templist, SearchOrderActivity.this, timePos);
            recyclerView_time.setAdapter(searchOrderTimeAdapter);
            recyclerView_time.setVisibility(View.VISIBLE);
            searchOrderTimeAdapter.setOnClick(new SearchOrderTimeAdapter.onClickSelect() {
                @Override
                public void onClick(String value, int position) {
                    pageNo = 1;
                    years = value;
                    timePos = position;
                    searchOrder();
                }
            });
        } else {
            recyclerView_time.setVisibility(View.GONE);
        }

        // The empty view is decided on page 1 only; an empty later page leaves the rows already
        // shown.
        if (pageNo == 1) {
            if (response.getList().isEmpty()) {
                rl_nodata.setVisibility(View.VISIBLE);
                rcyList.setVisibility(View.GONE);
            } else {
                showSuccess();
                rl_nodata.setVisibility(View.GONE);
                rcyList.setVisibility(View.VISIBLE);
            }
        } else {
            showSuccess();
        }
        List datas = response.getList();
        // The adapter and its listeners are made once, on the first response, and later responses
        // reuse them.
        if (searchOrderTypeAdapter == null) {
            searchOrderTypeAdapter = new SearchOrderTypeAdapter(datas, -1);
            searchOrderTypeAdapter.setShowLine(true);
            searchOrderTypeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // A full page of 20 rows suggests more may follow, so the next page is
                    // requested, while fewer rows ends paging; e.g. 20 rows on page 2 asks for
                    // page 3, and 7 rows stops.
                    if (templist != null && templist.size() >= 20) {
                        searchOrderTypeAdapter.loadMoreComplete();
                        pageNo = pageNo + 1;
                        searchOrder();
                    } else {
                        searchOrderTypeAdapter.loadMoreEnd();
                    }
                }
            }, rcyList);

            searchOrderTypeAdapter.setOnItemChildClickListener(this);
            searchOrderTypeAdapter.setOnItemClickListener(this);

            rcyList.setAdapter(searchOrderTypeAdapter);

        } else {
            if (pageNo == 1) {
                // A new search replaces the rows and scrolls to the top; later pages are appended
                // to the existing data.
                searchOrderTypeAdapter.getData().clear();
                searchOrderTypeAdapter.setNewData(datas);
                rcyList.scrollToPosition(0);
            } else {
                searchOrderTypeAdapter.getData().addAll(datas);
            }
            searchOrderTypeAdapter.notifyDataSetChanged();
        }
        // Expands every group in the adapter after each update, so new rows also show expanded.
        searchOrderTypeAdapter.expandAll();
    }


    /**
     * Shows the mode chooser as a drop-down under the top bar, highlighting the mode whose label
     * matches the header title.
     */
    public void showPopChooseSearchType() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_choose_searchtype, null, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        View view2 = view.findViewById(R.id.view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        for (int i = 0; i < searchType.size(); i++) {
            if (header_title.getText().toString().equals(searchType.get(i))) {
                selectPos = i;
            }
        }
        ChooseSearchTypeAdapter chooseSearchTypeAdapter = new ChooseSearchTypeAdapter(searchType, SearchOrderActivity.this, selectPos);
        recyclerView.setAdapter(chooseSearchTypeAdapter);
        // Created focusable, so taps go to the popup; view2, a separate area of its layout,
        // dismisses it when tapped.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setOutsideTouchable(false);
        pop.setTouchable(true);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        pop.showAsDropDown(rl_top, 0, 0);
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        chooseSearchTypeAdapter.setOnClickSelect(new ChooseSearchTypeAdapter.onClickSelect() {
            @Override
            public void onSelect(int position) {
                // Picking a mode, even the current one, clears status, year, page and the entered
                // keyword and dates, then shows the matching input panel.
                orderStatus = 0;
                timePos = 0;
                pageNo = 1;
                years = "";
                selectPos = position;
                header_title.setText(searchType.get(position));
                pop.dismiss();
                searchKeywordTime(position);
            }
        });
    }

    /**
     * Row last tapped or child-tapped; onEvent applies detail-screen updates to it.
     */
    private DataBean selectedDataBean;

    /**
     * Shows the keyword input for pos 0 and the date inputs for any other pos, then clears both
     * inputs and returns to the category panel without searching.
     */
    public void searchKeywordTime(int pos) {
        if (pos == 0) {
            rl_keyword_search.setVisibility(View.VISIBLE);
            ll_time_search.setVisibility(View.GONE);
        } else {
            rl_keyword_search.setVisibility(View.GONE);
            ll_time_search.setVisibility(View.VISIBLE);
        }
        // Clearing the text also triggers the TextWatcher, which hides img_close and shows the
        // category panel.
        ed_keyword.setText("");
        startTime = "";
        endTime = "";
        tv_select1.setText("选择时间");
        tv_select2.setText("选择时间");
        img_close.setVisibility(View.GONE);
        img_close1.setVisibility(View.GONE);
        img_close2.setVisibility(View.GONE);
        rl_type_data.setVisibility(View.VISIBLE);
        ll_search_data.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_left_btn:
                finish();
                break;
            // Starts a keyword or date search from page 1 with status and year filters cleared,
            // hiding the keyboard first.
            case R.id.btn_search:
                orderStatus = 0;
                timePos = 0;
                pageNo = 1;
                years = "";
                rl_type_data.setVisibility(View.GONE);
                ll_search_data.setVisibility(View.VISIBLE);
                closeKeybord();
                searchOrder();
                break;
            // Only clears the text and filters; the TextWatcher then switches back to the category
            // panel.
            case R.id.img_close:
                orderStatus = 0;
                timePos = 0;
                years = "";
                ed_keyword.setText("");
                break;
            // Clearing one date returns to the category panel without searching; a search runs
            // again only when both dates are set in showTimePick.
            case R.id.img_close1:
                orderStatus = 0;
                timePos = 0;
                years = "";
                startTime = "";
                tv_select1.setText("选择时间");
                img_close1.setVisibility(View.GONE);
                rl_type_data.setVisibility(View.VISIBLE);
                ll_search_data.setVisibility(View.GONE);
                break;
            case R.id.img_close2:
                years = "";
                orderStatus = 0;
                timePos = 0;
                endTime = "";
                tv_select2.setText("选择时间");
                img_close2.setVisibility(View.GONE);
                rl_type_data.setVisibility(View.VISIBLE);
                ll_search_data.setVisibility(View.GONE);
                break;
            case R.id.tv_select1:
                showTimePick(0);
                break;
            case R.id.tv_select2:
                showTimePick(1);
                break;
            case R.id.header_title:
                showPopChooseSearchType();
                break;
        }
    }

    /**
     * Builds a new request from the shared fields and sends it; every tab, paging and search
     * action funnels through here.
     */
    public void searchOrder() {
        request = new OrderListRequestBean();
        request.setFactoryId(getFactoryId());
        // Status tab n maps to status n-1, e.g. tab 3 sends "2"; tab 0 sends an empty status.
        if (orderStatus == 0) {
            request.setOrderStatus("");
        } else {
            request.setOrderStatus((orderStatus - 1) + "");
        }
        request.setPageNumber(pageNo + "");
        if (selectPos == 0) {
            request.setKeyword(ed_keyword.getText().toString());
            request.setDateRange("");
        } else {
            // Puts the earlier date first: start 2020-5-10 and end 2020-5-1 compare as 1 and give
            // "2020-5-1,2020-5-10". When a date is missing or unparsable the result is 0 and
            // setDateRange is not called.
            if (timeCompare(startTime, endTime) == 1) {
                request.setDateRange(endTime + "," + startTime);
            } else if (timeCompare(startTime, endTime) == 2) {
                request.setDateRange(startTime + "," + endTime);
            } else if (timeCompare(startTime, endTime) == 3) {
                request.setDateRange(startTime + "," + endTime);
            }
            request.setKeyword("");
        }
        request.setYear(years);
        getManagerList(request);
    }

    // 1: end before start, 2: same day, 3: end after start, 0: unparsable
    public int timeCompare(String startTime, String endTime) {
        // Parsing accepts the unpadded dates built by showTimePick, since SimpleDateFormat reads
        // "5" for MM as well as "05".
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        int result = 0;
        // An empty string makes parse throw, which lands in the catch and yields 0.
        try {
            Date date1 = s.parse(startTime);
            Date date2 = s.parse(endTime);
            if (date2.getTime() < date1.getTime()) {
                result = 1;
            } else if (date2.getTime() == date1.getTime()) {
                result = 2;
            } else if (date2.getTime() > date1.getTime()) {
                result = 3;
            }

            return result;
        } catch (Exception e) {
            return result;
        }

    }

    /**
     * Opens a date picker for the start date when startorend is 0 and for the end date otherwise;
     * once both dates are set, a date search runs from page 1 with filters cleared.
     */
    public void showTimePick(final int startorend) {
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                if (startorend == 0) {
                    img_close1.setVisibility(View.VISIBLE);
                    tv_select1.setText(year + "年" + month + "月" + day + "日");
                    // Stored without zero padding, e.g. 2021, 3, 7 gives "2021-3-7", the form
                    // timeCompare parses.
                    startTime = year + "-" + month + "-" + day;
                } else {
                    img_close2.setVisibility(View.VISIBLE);
                    tv_select2.setText(year + "年" + month + "月" + day + "日");
                    endTime = year + "-" + month + "-" + day;
                }
                // Runs after either pick, so changing one date of a complete pair searches again
                // at once.
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    years = "";
                    orderStatus = 0;
                    pageNo = 1;
                    timePos = 0;
                    searchOrder();
                    rl_type_data.setVisibility(View.GONE);
                    ll_search_data.setVisibility(View.VISIBLE);
                }
            }
        }).textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(18) // button text size
                .viewTextSize(40) // pick view text size
                .colorCancel(Color.parseColor("#333333")) //color of cancel button
                .colorConfirm(Color.parseColor("#333333"))//color of confirm button
                .showDayMonthYear(true) // show day、month、year picker
                .minYear(2019) //min year in loop
                .maxYear(2100) // max year in loop
                .build();
        pickerPopWin.showPopWin(this);
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_search_order;
    }


    /**
     * Handles taps on a row's mark areas: the first tap puts the row into its intermediate state
     * and a second tap confirms by sending the status change.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DataBean itemData = (DataBean) searchOrderTypeAdapter.getData().get(position);
        selectedDataBean = itemData;
        if (view.getId() == R.id.ll_mark || view.getId() == R.id.ll_middel_mark) {
            // Only send states 0 and 1 can be changed here; any other value gets a toast pointing
            // to the order detail screen.
            if (itemData.getIsSendDept() == 0 || itemData.getIsSendDept() == 1) {
                if (itemData.isMiddleState()) {
                    requestSetSendStatus(itemData);
                } else {
                    itemData.setMiddleState(true);
                    searchOrderTypeAdapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(this, "请在订单详情修改此订单状态", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A tap returns a row in its intermediate state to normal; otherwise it opens the detail
     * screen, the travel one for order type "3".
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DataBean itemData = (DataBean) searchOrderTypeAdapter.getData().get(position);
        selectedDataBean = itemData;
        if (itemData.isMiddleState()) {
            itemData.setMiddleState(false);
            searchOrderTypeAdapter.notifyDataSetChanged();
        } else {
            if (itemData.getOrderType().equals("3")) {
                jumpTravelOrderDetail(position);
            } else {
                jumpOrderDetail(position);
            }
        }
    }

    /**
     * Sends the row's current send state to the server through ModifyCheStatusPresenter; on
     * success the row leaves its intermediate state and advances locally, 0 to 1 and 1 to 3,
     * without reloading the list.
     */
    private void requestSetSendStatus(DataBean params) {
        ModifyCheStatusPresenter presenter = new ModifyCheStatusPresenter(this);
        presenter.setViewModel(new ModifyCheStatusPresenter.ViewModel() {
            @Override
            public void onSuccess() {
                params.setMiddleState(false);
                if (params.getIsSendDept() == 1) {
                    params.setIsSendDept(params.getIsSendDept() + 2);
                } else {
                    params.setIsSendDept(params.getIsSendDept() + 1);
                }
                searchOrderTypeAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailed(boolean cancel, String msg) {
                ToastUtils.showShortToast(params.getOrderDateNo() + "订单操作失败,请重试!");
            }

            @Override
            public void onStartLoad() {

            }
        });

        ModifyFaCheStatusRequestBean requestBean = new ModifyFaCheStatusRequestBean();
        requestBean.setId(params.getOrderId());
        // The request carries the state before the change, since params is only updated in
        // onSuccess.
        requestBean.setIsSendDept(params.getIsSendDept() + "");
        presenter.setRequestBean(requestBean);
        presenter.start();
    }

    /**
     * Common orders take the id under ORDER_ID, while the travel screen below expects it under id;
     * both also get the order number.
     */
    private void jumpOrderDetail(int position) {
        DataBean item = (DataBean) searchOrderTypeAdapter.getData().get(position);
        Intent intent = new Intent(SearchOrderActivity.this, CommonOrderDetailActivity.class);
        intent.putExtra("ORDER_ID", "" + item.getOrderId());
        intent.putExtra(PreferenceConstants.KEY_ORDER_NUMBER, "" + item.getOrderDateNo());
        startActivity(intent);
    }

    private void jumpTravelOrderDetail(int position) {
        DataBean item = (DataBean) searchOrderTypeAdapter.getData().get(position);
        Intent intent = new Intent(SearchOrderActivity.this, TravelOrderDetailNewActivity.class);
        intent.putExtra("id", "" + item.getOrderId());
        intent.putExtra(PreferenceConstants.KEY_ORDER_NUMBER, "" + item.getOrderDateNo());
        startActivity(intent);
    }

    SearchOrderTypeAdapter searchOrderTypeAdapter;

    /**
     * Scroll callbacks from the helper set up in initView; rows entering view are only logged.
     */
    private OnItemEnterOrExitVisibleHelper.OnScrollStatusListener listener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
        @Override
        public void onSelectEnterPosition(int position) {
            Log.v("xhw", "cpt_进入Enter：" + position);
        }

        @Override
        public void onSelectExitPosition(int position) {
            // an item scrolled out of view leaves its middle state
            if (searchOrderTypeAdapter != null && searchOrderTypeAdapter.getData() != null) {
                // Positions beyond the current data, such as after the list shrinks, are ignored.
                if (position < searchOrderTypeAdapter.getData().size()) {
                    DataBean item = (DataBean) searchOrderTypeAdapter.getData().get(position);
                    if (item.isMiddleState()) {
                        item.setMiddleState(false);
                        searchOrderTypeAdapter.notifyDataSetChanged();
                    }
                }
            }
            Log.v("xhw", "cpt_退出Exit：" + position);
        }
    };

    /**
     * Hides the soft keyboard using the window's decor view token rather than a particular input
     * view.
     */
    void closeKeybord() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Rows of the most recent response, read by load-more; setDate overwrites it each time.
     */
    List<DataBean> templist = new ArrayList<>();

    /**
     * Receives order changes on the main thread and copies them onto selectedDataBean, which is
     * the same instance held in the adapter's data, so notifyDataSetChanged shows them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateOrderEvent event) {
        if (selectedDataBean != null) {
            selectedDataBean.setOrderType(event.getOrderType() + "");
            selectedDataBean.setOrderStatus(event.getOrderStatus() + "");
            selectedDataBean.setPayType(event.getPayType() + "");
            selectedDataBean.setBillStatus(event.getBillStatus() + "");
            selectedDataBean.setTotalAmount(event.getTotalAmount());
            selectedDataBean.setPayAmount(event.getPayAmount());
            selectedDataBean.setPayStatus(event.getPayStatus() + "");
            selectedDataBean.setIsSendDept(event.getIsSendDept());
            selectedDataBean.setRemark(event.getOrderRemark());
            selectedDataBean.setRefundMoney(event.getRefundMoney());
            // Head image and payer name are only overwritten when the event carries a non-empty
            // value.
            if (!com.torlerio.factory.utils.TextUtils.isEmpty(event.getHeadImg())) {
                selectedDataBean.setHeadImg(event.getHeadImg());
            }
            if (!com.torlerio.factory.utils.TextUtils.isEmpty(event.getPayUserName())) {
                selectedDataBean.setUsername(event.getPayUserName());
            }

            if (searchOrderTypeAdapter != null) {
                // A delete status of 1 removes the row from the list; with no adapter yet, only
                // the bean is changed.
                if (event.getDelStatus() == 1) {
                    searchOrderTypeAdapter.getData().remove(selectedDataBean);
                }
                searchOrderTypeAdapter.notifyDataSetChanged();
            }
        }
        Log.d("cpt", "cpt_onEvent" + JSON.toJSONString(event));
    }

}
