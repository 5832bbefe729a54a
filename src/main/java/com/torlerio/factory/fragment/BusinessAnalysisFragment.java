/*
 * Runs the factory's business dashboard: one request per load returns every figure, and onSuccess
 * spreads it across the sections. loadData, reLoad and pull-to-refresh all go through
 * requestIndexData, which sends only the factory id; the presenter then calls onStartLoad and
 * later onSuccess or onFailed. The last successful response is kept in indexData so the 7-day /
 * 6-month tabs can redraw without a new request, and the selected tab is read back from the
 * visibility of its underline view. The list fields are filled in place because the adapters hold
 * them, and click handlers index into them by adapter position. The map view's lifecycle is
 * forwarded from the fragment's.
 */
package com.torlerio.factory.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.BusinessIndexDangerAdapter;
import com.torlerio.factory.adapter.BusinessIndexStatisticsAdapter;
import com.torlerio.factory.adapter.MonthReportListAdapter;
import com.torlerio.factory.chartmanager.DayLineChartManager;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.BusinessIndexStatisticsBean;
import com.torlerio.factory.data.bean.BusinessRiskItemBean;
import com.torlerio.factory.data.bean.DayMonth;
import com.torlerio.factory.data.bean.GetBusinessIndexDataRequestBean;
import com.torlerio.factory.data.bean.GetBusinessIndexDataResponse;
import com.torlerio.factory.data.bean.MonthReportResponseBean;
import com.torlerio.factory.presenter.GetBusinessIndexDataPresenter;
import com.torlerio.factory.ui.CustomerPositionActivity;
import com.torlerio.factory.ui.TurnoverAnalyzeActivity;
import com.torlerio.factory.ui.business_analysis.DangerAnlysisActivity;
import com.torlerio.factory.ui.business_analysis.MonthReportActivity;
import com.torlerio.factory.ui.business_analysis.TroubleCustomerActivity;
import com.torlerio.factory.ui.order.DangerOrderActivity;
import com.torlerio.factory.ui.web.MonthReportDetailWebActivity;
import com.torlerio.factory.view.CirclePercentView;
import com.torlerio.factory.view.ObservableNestedScrollView;
import com.torlerio.factory.view.StatusBarHeightView;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 经营分析: the factory's business dashboard from getMainAnalyseData. Shows today's figures against
 * yesterday, the risk items found, the last 7 days / 6 months of turnover, the amounts waiting to be
 * repaid by month, the share of customers in debt, a customer map preview and the monthly reports.
 */
public class BusinessAnalysisFragment extends BaseFragment<GetBusinessIndexDataPresenter.ViewModel>
        implements GetBusinessIndexDataPresenter.ViewModel, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.tv_kehufenbu)
    TextView tv_kehufenbu;
    @BindView(R.id.rcy_month_report)
    RecyclerView rcy_month_report;
    @BindView(R.id.rcy_danger_list)
    RecyclerView rcy_danger_list;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.gv_business_money)
    GridView gv_business_money;
    @BindView(R.id.obs_scrollview)
    ObservableNestedScrollView obs_scrollview;
    @BindView(R.id.iv_bg_image)
    ImageView iv_bg_image;
    @BindView(R.id.status_view)
    StatusBarHeightView status_view;
    @BindView(R.id.ll_title_container)
    LinearLayout ll_title_container;
    @BindView(R.id.view_place_holder)
    View view_place_holder;
    @BindView(R.id.tv_factory_business_analysis)
    TextView tv_factory_business_analysis;
    @BindView(R.id.tv_month_report_label)
    TextView tv_month_report_label;
    @BindView(R.id.iv_month_report_right_arrow)
    ImageView iv_month_report_right_arrow;
    @BindView(R.id.tv_danger_desc)
    TextView tv_danger_desc;
    @BindView(R.id.ll_business_normal)
    LinearLayout ll_business_normal;
    @BindView(R.id.tv_abserve_data_days)
    TextView tv_abserve_data_days;
    @BindView(R.id.tv_business_status_desc)
    TextView tv_business_status_desc;
    @BindView(R.id.ll_find_danger_item)
    LinearLayout ll_find_danger_item;
    @BindView(R.id.tv_find_danger_item_count)
    TextView tv_find_danger_item_count;
    @BindView(R.id.ll_browser_danger_detail)
    LinearLayout ll_browser_danger_detail;
    @BindView(R.id.ll_news_report_alert)
    LinearLayout ll_news_report_alert;
    @BindView(R.id.linechart_sevenday)
    LineChart linechart_sevenday;
    @BindView(R.id.linechart_sixmonth)
    LineChart linechart_sixmonth;
    @BindView(R.id.tv_xinyong)
    TextView tv_xinyong;
    @BindView(R.id.barChart)
    BarChart barChart;
    @BindView(R.id.customer_num)
    CirclePercentView customer_num;
    @BindView(R.id.customer_price)
    CirclePercentView customer_price;
    @BindView(R.id.tv_customer_num)
    TextView tv_customer_num;
    @BindView(R.id.tv_customerprice)
    TextView tv_customerprice;
    @BindView(R.id.tv_customerprice_percent)
    TextView tv_customerprice_percent;
    @BindView(R.id.tv_customernum_percent)
    TextView tv_customernum_percent;
    @BindView(R.id.tv_turnover_more)
    TextView tv_turnover_more;
    @BindView(R.id.viewday)
    View viewday;
    @BindView(R.id.viewmonth)
    View viewmonth;
    @BindView(R.id.ll_sevenday)
    LinearLayout ll_sevenday;
    @BindView(R.id.ll_sixmonth)
    LinearLayout ll_sixmonth;
    @BindView(R.id.mapView)
    MapView mMapView;

    /**
     * Taken from mMapView in init; all gestures are turned off there, so the map only serves as a
     * tap target.
     */
    private BaiduMap mBaiduMap;
    private BusinessIndexStatisticsAdapter statisticsAdapter;
    /**
     * Held by statisticsAdapter, so updateStatistics clears and refills this same list.
     */
    private List<BusinessIndexStatisticsBean> statisticsBeans = new ArrayList<>();
    private BusinessIndexDangerAdapter dangerAdapter;
    /**
     * Held by dangerAdapter; openRiskItem reads it by the clicked adapter position, so the two
     * must stay in the same order.
     */
    private List<MultiItemEntity> dangerItems = new ArrayList<>();
    private MonthReportListAdapter monthReportListAdapter;
    /**
     * Held by monthReportListAdapter; item clicks and the shortcut in onViewClicked read it by
     * position.
     */
    private List<MultiItemEntity> monthReportItems = new ArrayList<>();
    /**
     * Last non-null response from onSuccess; null until then, so a tab click before the first load
     * only switches visibility and draws nothing.
     */
    private GetBusinessIndexDataResponse indexData;

    public BusinessAnalysisFragment() {
    }

    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_business_analysis;
    }

    @Override
    protected void initPresenter() {
        presenter = new GetBusinessIndexDataPresenter(getActivity());
        presenter.setViewModel(this);
    }

    @Override
    protected void init() {
        tv_factory_business_analysis.setText("经营分析");
        srlRefreshLayout.setOnRefreshListener(this);

        statisticsAdapter = new BusinessIndexStatisticsAdapter(getActivity(), statisticsBeans);
        gv_business_money.setAdapter(statisticsAdapter);

        dangerAdapter = new BusinessIndexDangerAdapter(dangerItems, BusinessIndexDangerAdapter.TYPE_CATEGORY_DANGER);
        rcy_danger_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcy_danger_list.setNestedScrollingEnabled(false);
        rcy_danger_list.setAdapter(dangerAdapter);
        dangerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openRiskItem(position);
            }
        });

        monthReportListAdapter = new MonthReportListAdapter(monthReportItems, MonthReportListAdapter.TYPE_DEFAULT);
        rcy_month_report.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcy_month_report.setNestedScrollingEnabled(false);
        rcy_month_report.setAdapter(monthReportListAdapter);
        monthReportListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openMonthReport((MonthReportResponseBean.MonthReportItem) monthReportItems.get(position));
            }
        });

        // Turnover tabs: 7 days or 6 months.
        ll_sevenday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTurnoverType(0);
            }
        });
        ll_sixmonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTurnoverType(1);
            }
        });
        tv_turnover_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TurnoverAnalyzeActivity.class));
            }
        });

        // The title bar turns opaque as the page scrolls under it.
        obs_scrollview.setScrollViewListener(new ObservableNestedScrollView.OnObservableScrollChangedListener() {
            @Override
            public void onScrollChanged(ObservableNestedScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Before layout the image height is 0, so 1 is used to avoid dividing by zero; any
                // positive scroll then gives full opacity.
                int height = iv_bg_image.getHeight() > 0 ? iv_bg_image.getHeight() : 1;
                // Scroll offset over image height, clamped to 0..1: with a 400 px image and y =
                // 200 the alpha is 0.5, drawn as 127 of 255 over the same blue as the repay bars.
                float alpha = Math.min(1f, Math.max(0f, (float) y / height));
                ll_title_container.setBackgroundColor(Color.argb((int) (alpha * 255), 0x3A, 0x75, 0xF1));
            }
        });

        // The map is a preview of the customer distribution; any tap opens the full map.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        // Gestures are disabled so scrolling the page never pans the map; map taps, POI taps, the
        // view itself and the distribution label all open the same customer map screen.
        mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                startActivity(new Intent(getActivity(), CustomerPositionActivity.class));
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                startActivity(new Intent(getActivity(), CustomerPositionActivity.class));
            }
        });
        mMapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CustomerPositionActivity.class));
            }
        });
        tv_kehufenbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CustomerPositionActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bound MapView needs the fragment's resume, pause and destroy forwarded to it; each
        // is guarded in case the view was never bound.
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed with the fragment's view, before super tears the view down.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    protected void loadData() {
        requestIndexData();
    }

    @Override
    protected void reLoad() {
        requestIndexData();
    }

    @Override
    public void onRefresh() {
        requestIndexData();
    }

    /**
     * A new request bean is built on every load, carrying only the factory id.
     */
    private void requestIndexData() {
        GetBusinessIndexDataRequestBean requestBean = new GetBusinessIndexDataRequestBean();
        requestBean.setSalerId(getFactoryId());
        ((GetBusinessIndexDataPresenter) presenter).setRequestBean(requestBean);
        presenter.start();
    }

    @OnClick({R.id.back, R.id.ll_news_report_alert, R.id.ll_browser_month_report, R.id.ll_browser_all_month_report, R.id.ll_jump_danger_analysis})
    public void onViewClicked(View view) {
        // Stays null for back and for opening a report directly, so at most one activity is
        // started per click.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.ll_news_report_alert:
            case R.id.ll_browser_month_report:
                // The newest report opens directly; without any, the report list opens.
                if (monthReportItems.size() > 0) {
                    openMonthReport((MonthReportResponseBean.MonthReportItem) monthReportItems.get(0));
                } else {
                    intent = new Intent(getActivity(), MonthReportActivity.class);
                }
                break;
            case R.id.ll_browser_all_month_report:
                intent = new Intent(getActivity(), MonthReportActivity.class);
                break;
            case R.id.ll_jump_danger_analysis:
                intent = new Intent(getActivity(), DangerAnlysisActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onStartLoad() {
        // Pull-to-refresh shows its own spinner, so the loading overlay appears only for other
        // loads.
        if (!srlRefreshLayout.isRefreshing()) {
            llLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(GetBusinessIndexDataResponse data) {
        llLoading.setVisibility(View.GONE);
        srlRefreshLayout.setRefreshing(false);
        showSuccess();
        // A null result hides the loaders and keeps whatever the sections showed before, including
        // indexData.
        if (data == null) {
            return;
        }
        // indexData must be set before selectTurnoverType, which draws from it.
        indexData = data;
        updateStatistics(data);
        updateRiskInfo(data);
        // The month underline being visible means the 6-month tab is selected, so that tab is kept
        // and redrawn with the new data; otherwise the 7-day tab is used.
        selectTurnoverType(viewmonth.getVisibility() == View.VISIBLE ? 1 : 0);
        updateWaitRepayChart(data.getRecentWaitRepayData());
        updateOweCustomers(data);
        updateMonthReports(data);
    }

    @Override
    public void onFailed(boolean isShow, String msg) {
        llLoading.setVisibility(View.GONE);
        srlRefreshLayout.setRefreshing(false);
        if (isShow && !TextUtils.isEmpty(msg)) {
            RxToast.normal(msg);
        }
    }

    /**
     * 今日经营数据: turnover, bonus, orders and ordering customers, each against yesterday.
     */
    private void updateStatistics(GetBusinessIndexDataResponse data) {
        // Four cards in fixed order; amounts use the value setters and counts use the count
        // setters, and the card type picks how the adapter shows them.
        statisticsBeans.clear();
        BusinessIndexStatisticsBean money = new BusinessIndexStatisticsBean();
        money.setType(BusinessIndexStatisticsAdapter.TYPE_BUSINESS_MONEY);
        money.setTitle("今日营业额");
        money.setCurrentValue(data.getDailyWaterAmount());
        money.setYesterdayValue(data.getYesterdayWaterAmount());
        statisticsBeans.add(money);

        BusinessIndexStatisticsBean promote = new BusinessIndexStatisticsBean();
        promote.setType(BusinessIndexStatisticsAdapter.TYPE_TODAY_PROMOTE);
        promote.setTitle("今日订单收益");
        promote.setCurrentValue(data.getDailyOrderBonusAmount());
        promote.setYesterdayValue(data.getYesterdayOrderBonusAmount());
        statisticsBeans.add(promote);

        BusinessIndexStatisticsBean orderCount = new BusinessIndexStatisticsBean();
        orderCount.setType(BusinessIndexStatisticsAdapter.TYPE_TODAY_ORDER_COUNT);
        orderCount.setTitle("今日订单");
        orderCount.setCurrentCount(data.getDailyOrderNum());
        orderCount.setYesterdayCount(data.getYesterdayOrderNum());
        statisticsBeans.add(orderCount);

        BusinessIndexStatisticsBean makeOrder = new BusinessIndexStatisticsBean();
        makeOrder.setType(BusinessIndexStatisticsAdapter.TYPE_TODAY_MAKE_ORDER);
        makeOrder.setTitle("今日开单客户");
        makeOrder.setCurrentCount(data.getDailyOrderCustomerNum());
        makeOrder.setYesterdayCount(data.getYesterdayOrderCustomerNum());
        statisticsBeans.add(makeOrder);
        statisticsAdapter.notifyDataSetChanged();
    }

    /**
     * Risk summary: with warnings the risk items are listed, otherwise the normal state shows.
     */
    private void updateRiskInfo(GetBusinessIndexDataResponse data) {
        // The days figure is shown however many warnings there are.
        tv_abserve_data_days.setText("已为您观察经营数据" + data.getDays() + "天");
        dangerItems.clear();
        if (data.getRiskList() != null) {
            dangerItems.addAll(data.getRiskList());
        }
        dangerAdapter.notifyDataSetChanged();
        // With warnings, the count shows as e.g. "3项"; with none, the normal state shows and the
        // detail link stays only while the risk list has entries.
        if (data.getWarningItemNums() > 0) {
            ll_business_normal.setVisibility(View.GONE);
            ll_find_danger_item.setVisibility(View.VISIBLE);
            ll_browser_danger_detail.setVisibility(View.VISIBLE);
            tv_danger_desc.setText("发现经营风险");
            tv_find_danger_item_count.setText(data.getWarningItemNums() + "项");
        } else {
            ll_business_normal.setVisibility(View.VISIBLE);
            ll_find_danger_item.setVisibility(View.GONE);
            ll_browser_danger_detail.setVisibility(dangerItems.size() > 0 ? View.VISIBLE : View.GONE);
            tv_business_status_desc.setText("经营状况良好，暂未发现风险");
        }
    }

    /**
     * Opens the orders (typeId above 3) or the customers behind a risk item, as the risk analysis
     * page does.
     */
    private void openRiskItem(int position) {
        // Entries that are not BusinessRiskItemBean are ignored on click.
        MultiItemEntity item = dangerItems.get(position);
        if (!(item instanceof BusinessRiskItemBean)) {
            return;
        }
        BusinessRiskItemBean riskItem = (BusinessRiskItemBean) item;
        Intent intent;
        // A typeId of 4 or more opens the risky orders; 3 or less opens the customers. The whole
        // item travels under KEY_OBJECT_ONE.
        if (riskItem.getTypeId() > 3) {
            intent = new Intent(getActivity(), DangerOrderActivity.class);
        } else {
            intent = new Intent(getActivity(), TroubleCustomerActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE, riskItem);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 0 shows the 7-day chart, any other value the 6-month chart.
     */
    private void selectTurnoverType(int type) {
        // Each tab shows its underline and chart and hides the other; with no indexData only the
        // visibility changes.
        if (type == 0) {
            viewday.setVisibility(View.VISIBLE);
            viewmonth.setVisibility(View.INVISIBLE);
            linechart_sevenday.setVisibility(View.VISIBLE);
            linechart_sixmonth.setVisibility(View.GONE);
            if (indexData != null) {
                List<DayMonth> dayMonthList = new ArrayList<>();
                if (indexData.getRecentSevenDaysWaterAmountList() != null) {
                    for (GetBusinessIndexDataResponse.RecentSevenDaysAmountData day : indexData.getRecentSevenDaysWaterAmountList()) {
                        // Daily amounts are turned into strings so both charts share the DayMonth
                        // shape.
                        dayMonthList.add(new DayMonth(day.getDayStr(), "" + day.getDayWaterAmount()));
                    }
                }
                drawLineChart(linechart_sevenday, dayMonthList);
            }
        } else {
            viewmonth.setVisibility(View.VISIBLE);
            viewday.setVisibility(View.INVISIBLE);
            linechart_sixmonth.setVisibility(View.VISIBLE);
            linechart_sevenday.setVisibility(View.GONE);
            if (indexData != null) {
                List<DayMonth> dayMonthList = new ArrayList<>();
                GetBusinessIndexDataResponse.RecentSixWaterAmountData sixData = indexData.getRecentSixWaterAmountData();
                // Each level of the nested six-month data may be null; any missing level gives an
                // empty list and the empty-chart text.
                if (sixData != null && sixData.getData() != null && sixData.getData().getSixMonths() != null) {
                    for (GetBusinessIndexDataResponse.RecentSixWaterAmountData.SixMonths month : sixData.getData().getSixMonths()) {
                        dayMonthList.add(new DayMonth(month.getMonths(), month.getMonthTurnover()));
                    }
                }
                drawLineChart(linechart_sixmonth, dayMonthList);
            }
        }
    }

    private void drawLineChart(LineChart lineChart, List<DayMonth> dayMonthList) {
        // An empty list clears the chart and shows the placeholder text instead of building a
        // chart with no entries.
        if (dayMonthList.size() == 0) {
            lineChart.clear();
            lineChart.setNoDataText("暂无数据");
            return;
        }
        DayLineChartManager manager = new DayLineChartManager(lineChart, getActivity(), dayMonthList);
        manager.setLineChart();
        Drawable drawable = getResources().getDrawable(R.drawable.bg_chart);
        manager.setChartFillDrawable(drawable);
        lineChart.highlightValue(dayMonthList.size(), 0);
    }

    /**
     * 待还款: one bar per month with the amount still to be repaid.
     */
    private void updateWaitRepayChart(final List<GetBusinessIndexDataResponse.RecentWaitRepayData> repayData) {
        barChart.getDescription().setEnabled(false);
        barChart.getLegend().setEnabled(false);
        barChart.setNoDataText("暂无数据");
        barChart.setNoDataTextColor(Color.parseColor("#999999"));
        // The text and styling are set before the empty check so an empty chart still shows the
        // grey placeholder.
        if (repayData == null || repayData.size() == 0) {
            barChart.clear();
            return;
        }
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < repayData.size(); i++) {
            // Each month sits at x = index, so with 3 months the bars stand at 0, 1 and 2.
            entries.add(new BarEntry(i, (float) repayData.get(i).getWaitRepayMonthAmount()));
        }
        BarDataSet dataSet = new BarDataSet(entries, "待还款");
        dataSet.setColor(Color.parseColor("#3A75F1"));
        dataSet.setValueTextSize(10f);
        dataSet.setValueTextColor(Color.parseColor("#666666"));
        BarData barData = new BarData(dataSet);
        // Bars take half of each unit on the x axis, leaving a gap between months.
        barData.setBarWidth(0.5f);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps labels on whole indices, so the formatter never gets values like
        // 0.5, and one label is asked for per month.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(repayData.size());
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                // The axis can ask for values beyond the bars, such as -1 or the month count;
                // these get a blank label.
                if (index < 0 || index >= repayData.size()) {
                    return "";
                }
                return repayData.get(index).getWaitRepayMonth() + "月";
            }
        });
        barChart.getAxisRight().setEnabled(false);
        // The left axis starts at 0, so a single small amount still shows as a bar from zero
        // instead of from the data minimum.
        barChart.getAxisLeft().setAxisMinimum(0f);
        barChart.getAxisLeft().setGridColor(Color.parseColor("#EEEEEE"));
        barChart.setScaleEnabled(false);
        barChart.setDrawValueAboveBar(true);
        barChart.setFitBars(true);
        barChart.setData(barData);
        barChart.invalidate();
    }

    /**
     * 欠款客户: share of customers in debt and share of the amount they owe.
     */
    private void updateOweCustomers(GetBusinessIndexDataResponse data) {
        // Both percentages arrive as strings; the same parsed numbers drive the circle and its
        // label, so they always agree.
        float numPercent = parsePercent(data.getOweCustomerPercent());
        float amountPercent = parsePercent(data.getOweCustomerAmountPercent());
        customer_num.setPercent(numPercent);
        customer_price.setPercent(amountPercent);
        tv_customernum_percent.setText(RxDataTool.format2Decimals(numPercent + "") + "%");
        tv_customerprice_percent.setText(RxDataTool.format2Decimals(amountPercent + "") + "%");
        tv_customer_num.setText("欠款客户" + data.getOweCustomerNum() + "人");
        tv_customerprice.setText("欠款金额" + RxDataTool.format2Decimals(data.getOweCustomerAmount() + "") + "元");
        tv_xinyong.setText("近期待还款金额");
    }

    /**
     * Strips "%" and spaces before parsing: "12.5%" gives 12.5, while null, empty or unparsable
     * text such as "abc" gives 0.
     */
    private float parsePercent(String percent) {
        if (TextUtils.isEmpty(percent)) {
            return 0f;
        }
        try {
            return Float.parseFloat(percent.replace("%", "").trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Each report becomes a list item keeping its id, month name and turnover, in the order the
     * response gives them.
     */
    private void updateMonthReports(GetBusinessIndexDataResponse data) {
        monthReportItems.clear();
        if (data.getSalerMonthlyReportData() != null) {
            for (GetBusinessIndexDataResponse.SalerMonthlyReportData report : data.getSalerMonthlyReportData()) {
                MonthReportResponseBean.MonthReportItem item = new MonthReportResponseBean.MonthReportItem();
                item.setId(report.getReportId());
                item.setMonthName(report.getMonthlyMonth());
                item.setTurnover(report.getMonthWaterAmount());
                item.setItemType(MonthReportListAdapter.TYPE_DEFAULT);
                monthReportItems.add(item);
            }
        }
        monthReportListAdapter.notifyDataSetChanged();
        ll_news_report_alert.setVisibility(data.isHasNewUnReadReport() ? View.VISIBLE : View.GONE);
        // INVISIBLE instead of GONE keeps the header's layout stable when there are no reports.
        iv_month_report_right_arrow.setVisibility(monthReportItems.size() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Opens one monthly report page, with the same extras as the report list does.
     */
    private void openMonthReport(MonthReportResponseBean.MonthReportItem item) {
        Intent intent = new Intent(getActivity(), MonthReportDetailWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, item.getMonthName() + "份");
        bundle.putString("url", "https://report-host.example/factory/report/?factory=" + getFactoryId() + "&report=" + item.getId());
        bundle.putString(IntentKeyConstant.KEY_COMMON_ID, item.getId() + "");
        intent.putExtras(bundle);
        startActivity(intent);
        ll_news_report_alert.setVisibility(View.GONE);
    }
}
