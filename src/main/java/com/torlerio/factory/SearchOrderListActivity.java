/*
 * Search screen for factory orders with two modes, keyword (order number or customer) and date
 * range, picked from a popup under the header title. A search packs the current mode, page, status
 * and year into an OrderListRequestBean and sends it to the manager-list service. The reply's
 * counts label five tabs, each backed by a SearchOrderListFragment that gets the same keyword and
 * date range. Order rows use a two-tap flow to flip their send-to-department state. An
 * UpdateOrderEvent from a detail screen then patches the row last tapped.
 */
package com.torlerio.factory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.torlerio.factory.adapter.OrderPagerAdapter;
import com.torlerio.factory.adapter.SearchOrderAdapter;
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
import com.torlerio.factory.fragment.SearchOrderListFragment;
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
 * Serves as the click listener for the header, date and clear controls and the search button,
 * handles item and child-item clicks on order rows, and restyles tabs as the selection changes.
 */
public class SearchOrderListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, TabLayout.OnTabSelectedListener {


    @BindView(R.id.header_left_btn)
    ImageView header_left_btn;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab labels rebuilt on every reply in setDate, each a preTitles entry followed by its count
     * in parentheses; index i matches fragment i.
     */
    private String[] titles = new String[5];
    /**
     * Base tab labels, one per status tab, in the same order as the counts getCount, getCount0 to
     * getCount3 read in setDate.
     */
    private String[] preTitles = new String[]{"全部", "未发车间", "生产中", "已取消", "已完成"};
    /**
     * Holds the five tab fragments once the first reply arrives; an empty list is what tells
     * setDate to build the pager instead of refreshing it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.ed_keyword)
    EditText ed_keyword;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    /**
     * Search mode labels shown in the popup, filled in initView; index 0 is keyword search and
     * index 1 is date search.
     */
    List<String> searchType = new ArrayList<>();
    /**
     * Current search mode, an index into searchType; searchOrder sends the keyword when it is 0
     * and the date range otherwise.
     */
    int selectPos = 0;
    /**
     * Status filter for the request: 0 sends an empty status, any other value n sends n minus 1,
     * so 2 would send "1".
     */
    int orderStatus = 0;
    /**
     * Index of the chosen year chip, handed to each new SearchOrderTimeAdapter so it is built with
     * the current choice; reset to 0 on every new search.
     */
    int timePos = 0;
    @BindView(R.id.btn_search)
    Button btn_search;
    /**
     * Last request sent; setDate reads its keyword and date range to pass to the tab fragments, so
     * searchOrder must replace it before the call goes out.
     */
    OrderListRequestBean request = new OrderListRequestBean();
    @BindView(R.id.tv_select1)
    TextView tv_select1;
    @BindView(R.id.rl_keyword_search)
    RelativeLayout rl_keyword_search;
    @BindView(R.id.ll_time_search)
    LinearLayout ll_time_search;
    @BindView(R.id.img_close1)
    ImageView img_close1;
    @BindView(R.id.tv_select2)
    TextView tv_select2;
    @BindView(R.id.img_close)
    ImageView img_close;
    /**
     * Page number sent as text; every new search resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Picked dates in year-month-day form with no zero padding, empty until chosen; searchOrder
     * compares them to order the date range.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Year filter from the year chips; cleared by every search except one started by tapping a
     * year.
     */
    private String years = "";
    @BindView(R.id.img_close2)
    ImageView img_close2;

    @BindView(R.id.rl_type_data)
    RelativeLayout rl_type_data;

    @BindView(R.id.ll_search_data)
    LinearLayout ll_search_data;
    /**
     * Rebuilt in setDate only when the reply lists more than one year.
     */
    SearchOrderTimeAdapter searchOrderTimeAdapter;
    @BindView(R.id.recyclerView_time)
    RecyclerView recyclerView_time;





    /**
     * Wires the clicks, sets up the lists and the text watcher, and starts loading the search
     * shortcut items; the order list itself is not fetched until a search runs.
     */
    @Override
    public void initView() {
        // Keeps the keyboard closed when the screen opens and resizes the layout when it shows, so
        // the search bar stays visible.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        header_title.setOnClickListener(this);
        tv_select1.setOnClickListener(this);
        tv_select2.setOnClickListener(this);
        img_close.setOnClickListener(this);
        img_close1.setOnClickListener(this);
        img_close2.setOnClickListener(this);
        header_left_btn.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchType.add("搜单号/客户");
        searchType.add("按日期");
        // Must run after recyclerView has its layout manager, since the reply sets the adapter on
        // it.
        searchItems();
        ed_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the keyword, whether typed away or via setText(""), hides the clear
                // icon and swaps the results back to the shortcut panel.
                if (TextUtils.isEmpty(ed_keyword.getText().toString())){
                    img_close.setVisibility(View.GONE);
                    rl_type_data.setVisibility(View.VISIBLE);
                    ll_search_data.setVisibility(View.GONE);
                }else {
                    img_close.setVisibility(View.VISIBLE);
                }

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Year chips scroll horizontally in a single row.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_time.setLayoutManager(layoutManager1);

        // 滚动状态监听
        OnItemEnterOrExitVisibleHelper onItemEnterOrExitVisibleHelper = new OnItemEnterOrExitVisibleHelper();
        // Rows that scroll out of view get their pending mark state cleared through the listener
        // field below.
        onItemEnterOrExitVisibleHelper.setOnScrollStatusListener(listener);

    }

    /**
     * Fetches the shortcut search items for this factory on an IO thread and shows them on the
     * main thread; a failure only shows a toast.
     */
    private void searchItems(){
        ApiService.Creator.newService().searchItems(getFactoryId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseResponse<SearchOrderItemBean>>() {
            @Override
            public void call(BaseResponse<SearchOrderItemBean> searchOrderItemBeanBaseResponse) {
                // The adapter is built from the reply's list, so tapping a shortcut works only
                // after this reply has arrived.
                searchOrderGridViewAdapter = new SearchOrderAdapter(searchOrderItemBeanBaseResponse.getData().getList(), SearchOrderListActivity.this);
                recyclerView.setAdapter(searchOrderGridViewAdapter);
                searchOrderGridViewAdapter.setOnClickSelect(new SearchOrderAdapter.onClickSelect() {
                    @Override
                    public void onSelect(SearchOrderItemBean.SearchOrderListItem.Item item) {
                        Intent intent = new Intent(SearchOrderListActivity.this, SearchOrderTypeActivity.class);
                        // The query condition is the parent value and item value joined by a
                        // comma, so parent A and item B give "A,B"; the item name becomes the next
                        // screen's title.
                        intent.putExtra("qureyCnd", item.getParentValue() + "," + item.getItemValue());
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
     * Sends one order search and passes the reply to setDate on the main thread; on failure it
     * only shows a toast and leaves the tabs and counts as they were.
     */
    private void getManagerList(OrderListRequestBean request) {
        // Serializes the request with Gson and parses the JSON back into a map with fastjson, so
        // each bean property becomes one request parameter.
        Map<String, String> params = JSON.parseObject(GsonUtil.toJson(request), Map.class);
        ApiService.Creator.newService().getManagerList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseResponse<OrderListResponseBean>>() {
            @Override
            public void call(BaseResponse<OrderListResponseBean> orderListResponseBeanBaseResponse) {
                setDate(orderListResponseBeanBaseResponse.getData());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ToastUtils.showShortToast("查询失败,请重试!");
            }
        });
    }

    /**
     * Applies a search reply. It relabels the tabs with counts, creates or refreshes the five
     * fragments, resets tab styling to the first tab and rebuilds the year chips.
     */
    public void setDate(OrderListResponseBean data) {

        // With a total count of 12, the first label becomes the first base title followed by
        // "(12)".
        titles[0] = preTitles[0] + "(" + data.getCount() + ")";
        titles[1] = preTitles[1] + "(" + data.getCount0() + ")";
        titles[2] = preTitles[2] + "(" + data.getCount1() + ")";
        titles[3] = preTitles[3] + "(" + data.getCount2() + ")";
        titles[4] = preTitles[4] + "(" + data.getCount3() + ")";
        // The first reply builds one fragment per title; later replies reuse the same fragments so
        // the pager and TabLayout are not rebuilt.
        if (fragments.size() <= 0) {
            for (int i = 0; i < titles.length; i++) {
                SearchOrderListFragment fragment = SearchOrderListFragment.newInstance(i, request.getKeyword(), request.getDateRange());
                fragments.add(fragment);
            }
            // ViewPager设置适配器
            OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments, this);
            viewpager.setAdapter(adapter);
            // Keeps every tab page alive, so each one can be refreshed directly by the loop below.
            viewpager.setOffscreenPageLimit(fragments.size());
            // ViewPager和TabLayout关联
            tabLayout.setupWithViewPager(viewpager);
        } else {
            // Each existing fragment gets new arguments with the keyword, date range and its tab
            // index, then reloads itself through onLazyLoad.
            for (int i = 0; i < titles.length; i++) {
                SearchOrderListFragment fragment = (SearchOrderListFragment) fragments.get(i);
                Bundle bundle = new Bundle();
                bundle.putString("key", request.getKeyword());
                bundle.putString("time", request.getDateRange());
                bundle.putInt("TYPE", i);
                fragment.setArguments(bundle);
                // Calls onLazyLoad on every fragment in turn, not only the visible one.
                fragment.onLazyLoad();
            }
        }

        // Swaps in custom tab views so that the bold text and underline can be restyled by
        // updateTab.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i, titles[i]));
            }
        }

        // Every search jumps back to the first tab, which getTabView already styles as selected.
        tabLayout.getTabAt(0).select();
        tabLayout.addOnTabSelectedListener(this);

        // Year chips appear only when the reply covers at least two years; with one year or none
        // the row is hidden.
        if (data.getYears().size() > 1) {
            List<String> yearList = new ArrayList<>();
            yearList.addAll(data.getYears());
            // timePos is passed in so the rebuilt chips start from the year that triggered this
            // search.
            searchOrderTimeAdapter = new SearchOrderTimeAdapter(yearList, this, timePos);
            recyclerView_time.setAdapter(searchOrderTimeAdapter);
            recyclerView_time.setVisibility(View.VISIBLE);
            searchOrderTimeAdapter.setOnClick(new SearchOrderTimeAdapter.onClickSelect() {
                @Override
                public void onClick(String item, int pos) {
                    // Picking a year starts a new search from page 1 that keeps the current
                    // keyword or dates and adds the year filter.
                    pageNo = 1;
                    years = item;
                    timePos = pos;
                    searchOrder();
                }
            });
        } else {
            recyclerView_time.setVisibility(View.GONE);
        }

        if (searchOrderTypeAdapter != null) {
            searchOrderTypeAdapter.expandAll();
        }

    }

    /**
     * 获取 Tab 显示的内容
     */
    private View getTabView(int position, String text) {
        // Inflated without a parent; the TabLayout attaches it through setCustomView.
        View tabView = LayoutInflater.from(this).inflate(R.layout.tab_item_order_manager, null);
        TextView tv_title = tabView.findViewById(R.id.title);
        View view_bottom_line = tabView.findViewById(R.id.view_bottom_line);

        // Only the first tab starts bold with its underline shown, matching the tab that setDate
        // selects.
        if (position == 0) {
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            view_bottom_line.setVisibility(View.VISIBLE);
        }

        tv_title.setText(text);
        tabView.setTag(position);
        return tabView;
    }

    /**
     * 更新Tab字体大小和底部横线
     */
    private void updateTab(TabLayout.Tab tab, boolean selected) {
        // Tabs without a custom view are skipped, which covers callbacks that fire before setDate
        // installs them.
        if (tab == null) {
            return;
        }
        if (tab.getCustomView() == null) {
            return;
        }
        TextView tv_title = tab.getCustomView().findViewById(R.id.title);
        View view_bottom_line = tab.getCustomView().findViewById(R.id.view_bottom_line);
        // Selected tabs get bold 16sp text with the underline visible; unselected ones get normal
        // 14sp text with the underline hidden, so the layout keeps its space.
        tv_title.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
        tv_title.setTextSize(selected ? 16 : 14);
        // Sets the text again after the size and typeface change.
        tv_title.setText(tv_title.getText());
        view_bottom_line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        updateTab(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTab(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Shows the search mode popup under the top bar with the current mode marked.
     */
    public void showPopChooseSearchType() {

        View view1 = LayoutInflater.from(this).inflate(R.layout.pop_choose_searchtype, null, false);
        RecyclerView recyclerView = view1.findViewById(R.id.recyclerView);
        View view = view1.findViewById(R.id.view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Works out the current mode from the header text, so a header showing the date label
        // gives selectPos 1.
        for (int i = 0; i < searchType.size(); i++) {
            if (header_title.getText().toString().equals(searchType.get(i))) {
                selectPos = i;
            }
        }
        ChooseSearchTypeAdapter adapter = new ChooseSearchTypeAdapter(searchType, this, selectPos);
        recyclerView.setAdapter(adapter);

        // The fourth argument makes the popup focusable, so it takes input while it is shown.
        final PopupWindow pop = new PopupWindow(view1,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable is set for the popup window.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(false);
        pop.setTouchable(true);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
        pop.showAsDropDown(rl_top, 0, 0);

        // The overlay view in the popup layout closes it without changing the mode.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });

        // Choosing a mode resets status, year and page, updates the header, closes the popup and
        // clears both search inputs through searchKeywordTime.
        adapter.setOnClickSelect(new ChooseSearchTypeAdapter.onClickSelect() {
            @Override
            public void onSelect(int pos) {
                orderStatus = 0;
                timePos = 0;
                pageNo = 1;
                years = "";
                selectPos = pos;
                header_title.setText(searchType.get(pos));
                pop.dismiss();
                searchKeywordTime(pos);
            }
        });


    }

    /**
     * Shows the keyword panel for mode 0 and the date panel for any other mode, then clears all
     * inputs and returns to the shortcut list.
     */
    public void searchKeywordTime(int pos) {
        if (pos == 0) {
            rl_keyword_search.setVisibility(View.VISIBLE);
            ll_time_search.setVisibility(View.GONE);
        } else {
            rl_keyword_search.setVisibility(View.GONE);
            ll_time_search.setVisibility(View.VISIBLE);
        }
        // Setting empty text also fires the keyword watcher, which hides the clear icon and the
        // results on its own.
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

    /**
     * Dispatches taps by view id; the clear buttons reset the filters without searching again.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_left_btn:
                finish();
                break;
            case R.id.header_title:
                showPopChooseSearchType();
                break;
            case R.id.tv_select1:
                showTimePick(0);
                break;
            case R.id.tv_select2:
                showTimePick(1);
                break;
            // Only the field is cleared here; the text watcher then hides the icon and the
            // results.
            case R.id.img_close:
                orderStatus = 0;
                timePos = 0;
                years = "";
                ed_keyword.setText("");
                break;
            // Clearing one date hides the results; the other date is kept, so picking again
            // searches as soon as both are set.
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
            // An explicit search resets status, year chip and page, shows the results area and
            // closes the keyboard before sending.
            case R.id.btn_search:
                orderStatus = 0;
                timePos = 0;
                pageNo = 1;
                years = "";
                rl_type_data.setVisibility(View.GONE);
                ll_search_data.setVisibility(View.VISIBLE);
                // Runs before the request is sent, so the keyboard is already gone while the
                // results load.
                closeKeybord();
                searchOrder();
                break;

        }
    }

    /**
     * Builds a fresh request from the screen state and sends it; the new bean replaces request
     * before the call so setDate sees matching values.
     */
    public void searchOrder() {
        request = new OrderListRequestBean();
        request.setFactoryId(getFactoryId());
        // A status of 0 sends an empty status; any other value is sent one lower, as text.
        if (orderStatus == 0) {
            request.setOrderStatus("");
        } else {
            request.setOrderStatus((orderStatus - 1) + "");
        }
        request.setPageNumber(pageNo + "");

        // Keyword mode sends only the keyword with an empty date range; date mode sends only the
        // range with an empty keyword.
        if (selectPos == 0) {
            request.setKeyword(ed_keyword.getText().toString());
            request.setDateRange("");
        } else {
            // The range is always sent earliest date first: start 2021-5-9 with end 2021-5-1
            // compares as 1 and sends "2021-5-1,2021-5-9". If either date fails to parse, no range
            // is set on the new request.
            if (timeCompare(startTime, endTime) == 1) {
                request.setDateRange(endTime + "," + startTime);
            } else if (timeCompare(startTime, endTime) == 2) {
                request.setDateRange(startTime + "," + endTime);
            } else if (timeCompare(startTime, endTime) == 3) {
                request.setDateRange(startTime + "," + endTime);
            }
            request.setKeyword("");
        }
        // Sent in both modes, so a chosen year narrows a keyword search as well as a date search.
        request.setYear(years);

        getManagerList(request);
    }


    /**
     * 日期比较：e早于s返回1，相等返回2，晚于s返回3，解析失败返回0
     */
    public int timeCompare(String s, String e) {
        // A new formatter per call; lenient numeric parsing accepts the unpadded picker values
        // such as 2021-5-9.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Stays 0 when either string fails to parse, an empty date included, because the exception
        // is swallowed.
        int type = 0;
        try {
            Date date1 = format.parse(s);
            Date date2 = format.parse(e);
            // Compares milliseconds, so two strings for the same day, such as 2021-5-9 and
            // 2021-05-09, give 2.
            if (date2.getTime() < date1.getTime()) {
                type = 1;
            } else if (date2.getTime() == date1.getTime()) {
                type = 2;
            } else if (date2.getTime() > date1.getTime()) {
                type = 3;
            }
        } catch (Exception e1) {
        }
        return type;
    }


    /**
     * 选择时间
     */
    public void showTimePick(int startorend) {
        // Opens a wheel date picker whose years run from 2019 to 2100; startorend 0 sets the start
        // date and any other value sets the end date.
        DatePickerPopWin wheel = new DatePickerPopWin.Builder(this,
                new DatePickerPopWin.OnDatePickedListener() {

                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        // The label shows the date in its display form, while the stored value is
                        // year-month-day for timeCompare.
                        if (startorend == 0) {
                            img_close1.setVisibility(View.VISIBLE);
                            tv_select1.setText(year + "年" + month + "月" + day + "日");
                            // Month and day are stored without zero padding, so March 5 2020
                            // becomes 2020-3-5.
                            startTime = year + "-" + month + "-" + day;

                        } else {
                            img_close2.setVisibility(View.VISIBLE);
                            tv_select2.setText(year + "年" + month + "月" + day + "日");
                            endTime = year + "-" + month + "-" + day;
                        }
                        // A search fires by itself only once both dates are set, resetting year,
                        // status, page and year chip first.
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
                }).textConfirm("确定")
                .textCancel("取消")
                .btnTextSize(18)
                .viewTextSize(40)
                .colorCancel(Color.parseColor("#333333"))//color of cancel button
                .colorConfirm(Color.parseColor("#333333"))//color of confirm button
                .showDayMonthYear(true)
                .minYear(2019) //min year in loop
                .maxYear(2100) // max year in loop
                .build();
        // The picker popup is shown over this activity.
        wheel.showPopWin(this);
    }


    @Override
    protected void initPresenter() {

    }


    /**
     * Child clicks on a row's mark areas. The first tap only marks the row as pending; a second
     * tap on a pending row sends the status change.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DataBean dataBean = (DataBean) searchOrderTypeAdapter.getData().get(position);
        selectedDataBean = dataBean;
        // Only the two mark views react; other child views are ignored, though the row is still
        // remembered for later event updates.
        if (view.getId() == R.id.ll_mark || view.getId() == R.id.ll_middel_mark) {
            // A send-to-department value other than 0 or 1 cannot be changed from this list, so
            // the user is pointed to the order detail screen instead.
            if (dataBean.getIsSendDept() != 0 && dataBean.getIsSendDept() != 1) {
                Toast.makeText(this, "请在订单详情修改此订单状态", Toast.LENGTH_SHORT).show();
                return;
            }

            // A pending row gets its request sent; the pending flag is cleared only when the
            // request succeeds.
            if (dataBean.isMiddleState()) {
                // 请求网络接口
                requestSetSendStatus(dataBean);
            } else {
                // Marks the row pending and redraws the list so the confirm state shows.
                dataBean.setMiddleState(true);
                searchOrderTypeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The shortcut grid adapter, assigned when searchItems gets its reply.
     */
    SearchOrderAdapter searchOrderGridViewAdapter;
    SearchOrderTypeAdapter searchOrderTypeAdapter;

    /**
     * A tap on a pending row only cancels the pending state; a tap on any other row opens its
     * detail screen.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DataBean dataBean = (DataBean) searchOrderTypeAdapter.getData().get(position);
        selectedDataBean = dataBean;
        // The row is remembered before leaving, so an UpdateOrderEvent sent back from the detail
        // screen can update it.
        if (!dataBean.isMiddleState()) {
            // Order type "3" opens the travel order detail screen; all other types open the common
            // detail screen.
            if (dataBean.getOrderType().equals("3")) {
                jumpTravelOrderDetail(position);
            } else {
                jumpOrderDetail(position);
            }
        } else {
            dataBean.setMiddleState(false);
            searchOrderTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the row's current send-to-department value through ModifyCheStatusPresenter and
     * advances it locally on success.
     */
    private void requestSetSendStatus(final DataBean dataBean) {
        ModifyCheStatusPresenter presenter = new ModifyCheStatusPresenter(this);
        presenter.setViewModel(new ModifyCheStatusPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess() {
                dataBean.setMiddleState(false);
                // A value of 1 plus 2 gives 3; any other value, 0 here, plus 1 gives 1.
                if (dataBean.getIsSendDept() == 1) {
                    dataBean.setIsSendDept(dataBean.getIsSendDept() + 2);
                } else {
                    dataBean.setIsSendDept(dataBean.getIsSendDept() + 1);
                }
                searchOrderTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(boolean msgExit, String msg) {
                // A failure leaves the row pending and names the order number in the toast.
                ToastUtils.showShortToast(dataBean.getOrderDateNo() + "订单操作失败,请重试!");
            }
        });

        // The request carries the value before the change; the local value is advanced only in
        // onSuccess.
        ModifyFaCheStatusRequestBean requestBean = new ModifyFaCheStatusRequestBean();
        requestBean.setId(dataBean.getOrderId());
        // Sent as text built from the integer value.
        requestBean.setIsSendDept("" + dataBean.getIsSendDept());
        presenter.setRequestBean(requestBean);
        presenter.start();
    }

    /**
     * The row last tapped; onEvent applies detail screen changes to it and can remove it from the
     * list.
     */
    private DataBean selectedDataBean;

    /**
     * Opens the common order detail screen, passing the order id and order number as strings.
     */
    private void jumpOrderDetail(int position) {
        DataBean dataBean = (DataBean) searchOrderTypeAdapter.getData().get(position);
        Intent intent = new Intent(this, CommonOrderDetailActivity.class);
        intent.putExtra("ORDER_ID", dataBean.getOrderId() + "");
        intent.putExtra(PreferenceConstants.KEY_ORDER_NUMBER, dataBean.getOrderDateNo() + "");
        startActivity(intent);
    }


    /**
     * Same as jumpOrderDetail, except the travel detail screen takes the order id under the key
     * "id" instead of "ORDER_ID".
     */
    private void jumpTravelOrderDetail(int position) {
        DataBean dataBean = (DataBean) searchOrderTypeAdapter.getData().get(position);
        Intent intent = new Intent(this, TravelOrderDetailNewActivity.class);
        intent.putExtra("id", dataBean.getOrderId() + "");
        intent.putExtra(PreferenceConstants.KEY_ORDER_NUMBER, dataBean.getOrderDateNo() + "");
        startActivity(intent);
    }


    /**
     * 滚动状态监听
     */
    private OnItemEnterOrExitVisibleHelper.OnScrollStatusListener listener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
        // Entering rows is only logged.
        @Override
        public void onSelectEnterPosition(int i) {
            Log.v("xhw", "cpt_进入Enter：" + i);
        }

        // A row that scrolls out of view drops its pending state, so a hidden confirm state cannot
        // be tapped by mistake later.
        @Override
        public void onSelectExitPosition(int i) {
            // The bounds check guards against positions left over from a list that has since
            // shrunk.
            if (searchOrderTypeAdapter != null && searchOrderTypeAdapter.getData() != null && i < searchOrderTypeAdapter.getData().size()) {
                DataBean dataBean = (DataBean) searchOrderTypeAdapter.getData().get(i);
                if (dataBean.isMiddleState()) {
                    dataBean.setMiddleState(false);
                    searchOrderTypeAdapter.notifyDataSetChanged();
                }
            }
            Log.v("xhw", "cpt_退出Exit：" + i);
        }
    };


    /**
     * 关闭软键盘
     */
    void closeKeybord() {
        // Hides the keyboard through the decor view's window token, so it works whichever view has
        // focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // getSystemService can give null, and then nothing happens.
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Runs on the main thread because it changes adapter data and redraws the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateOrderEvent event) {
        // Events that arrive before any row has been tapped change nothing and are only logged.
        if (selectedDataBean != null){
            selectedDataBean.setOrderType(event.getOrderType()+"");
            selectedDataBean.setOrderStatus(event.getOrderStatus()+"");
            selectedDataBean.setPayType(event.getPayType()+"");
            selectedDataBean.setBillStatus(event.getBillStatus()+"");
            selectedDataBean.setTotalAmount(event.getTotalAmount());
            selectedDataBean.setPayAmount(event.getPayAmount());
            selectedDataBean.setPayStatus(event.getPayStatus()+"");
            selectedDataBean.setIsSendDept(event.getIsSendDept());
            selectedDataBean.setRemark(event.getOrderRemark());
            selectedDataBean.setRefundMoney(event.getRefundMoney());
            // The head image and payer name are overwritten only when the event carries a
            // non-empty value, so blank fields keep what the row had.
            if (!com.torlerio.factory.utils.TextUtils.isEmpty(event.getHeadImg())){
                selectedDataBean.setHeadImg(event.getHeadImg());
            }
            if (!com.torlerio.factory.utils.TextUtils.isEmpty(event.getPayUserName())){
                selectedDataBean.setUsername(event.getPayUserName());
            }
            if (searchOrderTypeAdapter != null) {
                // A delete status of 1 drops the row from the adapter's data before the redraw.
                if (event.getDelStatus() == 1){
                    searchOrderTypeAdapter.getData().remove(selectedDataBean);
                }
                searchOrderTypeAdapter.notifyDataSetChanged();
            }
        }
        Log.d("cpt","cpt_onEvent"+JSON.toJSONString(event));
    }

    /**
     * Layout inflated for this screen; the bound views above must exist in it.
     */
    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_search_order_list;
    }


}
