/*
 * Shows a seller's turnover as a period total, a list and a line chart, using either the
 * thirty-day endpoint or the six-month endpoint. initPresenter wires the header back button and
 * the two tab layouts, then loads the thirty-day data. A tap on a tab calls selectDataType, which
 * switches the tab indicators and chart visibility and starts the matching request. Both requests
 * build the same parameter map from getFactoryId, run on the IO scheduler and deliver to the main
 * thread, where they fill tv_date, tv_price, the RecyclerView and a chart, or show the no-data
 * view. turnoverSubscription holds the one pending request, which is cancelled by each new load
 * and in onDestroy.
 */
package com.torlerio.factory.ui;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.LineChart;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.TurnoverAnalyzeAdapter;
import com.torlerio.factory.adapter.TurnoverAnalyzeSixMonthAdapter;
import com.torlerio.factory.chartmanager.DayLineChartManager;
import com.torlerio.factory.data.SixMonthTurnoverBean;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.DayMonth;
import com.torlerio.factory.data.bean.GetBusinessIndexDataRequestBean;
import com.torlerio.factory.data.bean.ThirtyDaysTurnoverBean;
import com.torlerio.factory.data.remote.ApiService;
import com.torlerio.factory.utils.GsonUtil;
import com.torlerio.factory.view.HeaderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.Subscription;

/**
 * 营业额分析
 */
public class TurnoverAnalyzeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view_month)
    View view_month;
    @BindView(R.id.view_sixmonth)
    View view_sixmonth;
    @BindView(R.id.rl_month)
    RelativeLayout rl_month;
    @BindView(R.id.rl_sixmonth)
    RelativeLayout rl_sixmonth;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    @BindView(R.id.linechart_month)
    LineChart linechart_month;//月量  折线图
    @BindView(R.id.linechart_sixmonth)
    LineChart linechart_sixmonth;//6个月  折线图

    /**
     * Single request handle shared by both loaders and onDestroy; it stays null until the first
     * load starts.
     */
    private Subscription turnoverSubscription;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_turnover_analyze;
    }

    @Override
    protected void initPresenter() {
        // setText returns the header, so the back-button listener chains onto it; that button
        // closes the activity.
        headerView.setText(R.id.header_title, "营业额分析")
                .setOnClickListener(R.id.header_left_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        rl_month.setOnClickListener(this);
        rl_sixmonth.setOnClickListener(this);
        // The layout manager is set once here, and each later response only replaces the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The first load always fetches thirty-day data without calling selectDataType, so the
        // indicators and charts start as the layout declares them.
        thirtyDaysTurnover();
    }

    //显示30日营业额
    private void thirtyDaysTurnover() {
        GetBusinessIndexDataRequestBean params = new GetBusinessIndexDataRequestBean();
        params.setSalerId(getFactoryId());
        // The bean is serialized to JSON by Gson and parsed back by fastjson into a Map, so the
        // service receives the bean's fields as key/value pairs.
        Map<String, Object> paramsMap = JSON.parseObject(GsonUtil.toJson(params), Map.class);
        // Cancelling the previous request here leaves at most one response in flight when tabs are
        // switched quickly.
        if (turnoverSubscription != null) {
            turnoverSubscription.unsubscribe();
        }
        // subscribeOn runs the network call on the IO scheduler, and observeOn moves both
        // callbacks to the main thread, which the view updates below require.
        turnoverSubscription = ApiService.Creator.newService().thirtyDaysTurnover(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<ThirtyDaysTurnoverBean>>() {
                    @Override
                    public void call(BaseResponse<ThirtyDaysTurnoverBean> thirtyDaysTurnoverBeanBaseResponse) {
                        ThirtyDaysTurnoverBean data = thirtyDaysTurnoverBeanBaseResponse.getData();
                        // Both loaders write to the same tv_date, tv_price and recyclerView. Starting
                        // a load cancels the pending one, so only the selected period is shown.
                        tv_date.setText(data.getStartDay() + "-" + data.getStophDay() + "总营业额:");
                        // The total is followed by 元, so a total of 1500 shows as "1500元".
                        tv_price.setText(data.getTotalTurnover() + "元");
                        // A null or empty day list shows the no-data view but keeps the header
                        // texts just set, and it leaves the chart with whatever it drew last.
                        if (data.getThirtyDays() != null && data.getThirtyDays().size() > 0) {
                            recyclerView.setAdapter(new TurnoverAnalyzeAdapter(TurnoverAnalyzeActivity.this, data.getThirtyDays()));
                            ll_nodata.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            inintLineChartMonth(data.getThirtyDays());
                        } else {
                            ll_nodata.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }

                    }
                }, new Action1<Throwable>() {
                    // On a failed request the no-data view and a message are shown.
                    @Override
                    public void call(Throwable throwable) {
                        showLoadError();
                    }
                });
    }

    //初始化30日的折线图
    public void inintLineChartMonth(List<ThirtyDaysTurnoverBean.ThirtyDays> thirtyDays) {
        // Each entry is copied into a DayMonth with its day label and its amount, which
        // concatenation turns into a string, so 88.5 becomes "88.5".
        List<DayMonth> dayMonthList = new ArrayList<>();
        for (int i = 0; i < thirtyDays.size(); i++) {
            DayMonth dayMonth = new DayMonth();
            dayMonth.setDayStr(thirtyDays.get(i).getDayStr());
            dayMonth.setDayWaterAmount("" + thirtyDays.get(i).getDayWaterAmount());
            dayMonthList.add(dayMonth);
        }
        // Each call creates a new manager over the same chart, and setLineChart runs before the
        // fill drawable is applied.
        DayLineChartManager dayLineChartManager = new DayLineChartManager(linechart_month, this, dayMonthList);
        dayLineChartManager.setLineChart();

        Drawable drawable = getResources().getDrawable(R.drawable.bg_chart);
        dayLineChartManager.setChartFillDrawable(drawable);
        // Highlights the point whose x value equals the entry count, in data set 0; with 30
        // entries that is x = 30.
        linechart_month.highlightValue(dayMonthList.size(), 0);
    }

    //初始化6个月的折线图
    public void inintLineChartSixMonth(List<SixMonthTurnoverBean.SixMonths> sixMonthsList) {
        // Uses the same conversion as the thirty-day chart, with the month label in the day field
        // and the monthly total as the amount, so one DayLineChartManager draws both.
        List<DayMonth> dayMonthList = new ArrayList<>();
        for (int i = 0; i < sixMonthsList.size(); i++) {
            DayMonth dayMonth = new DayMonth();
            dayMonth.setDayStr(sixMonthsList.get(i).getMonths());
            dayMonth.setDayWaterAmount("" + sixMonthsList.get(i).getMonthTurnover());
            dayMonthList.add(dayMonth);
        }
        DayLineChartManager dayLineChartManager = new DayLineChartManager(linechart_sixmonth, this, dayMonthList);
        dayLineChartManager.setLineChart();
        Drawable drawable = getResources().getDrawable(R.drawable.bg_chart);
        dayLineChartManager.setChartFillDrawable(drawable);
        linechart_sixmonth.highlightValue(dayMonthList.size(), 0);
    }


    private void sixMonthsTurnover() {
        GetBusinessIndexDataRequestBean params = new GetBusinessIndexDataRequestBean();
        params.setSalerId(getFactoryId());
        Map<String, Object> paramsMap = JSON.parseObject(GsonUtil.toJson(params), Map.class);
        if (turnoverSubscription != null) {
            turnoverSubscription.unsubscribe();
        }
        // Follows the thirty-day flow, but with the six-month endpoint, the six-month adapter and
        // the six-month chart.
        turnoverSubscription = ApiService.Creator.newService().sixMonthsTurnover(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<SixMonthTurnoverBean>>() {
                    @Override
                    public void call(BaseResponse<SixMonthTurnoverBean> sixMonthTurnoverBeanBaseResponse) {
                        SixMonthTurnoverBean data = sixMonthTurnoverBeanBaseResponse.getData();
                        tv_date.setText(data.getStartMonth() + "-" + data.getStophMonth() + "总营业额:");
                        tv_price.setText(data.getTotalTurnover() + "元");
                        if (data.getSixMonths() != null && data.getSixMonths().size() > 0) {
                            recyclerView.setAdapter(new TurnoverAnalyzeSixMonthAdapter(TurnoverAnalyzeActivity.this, data.getSixMonths()));
                            ll_nodata.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // Passes the same list as data.getSixMonths(), read again from the
                            // response.
                            inintLineChartSixMonth(sixMonthTurnoverBeanBaseResponse.getData().getSixMonths());
                        } else {
                            ll_nodata.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showLoadError();
                    }
                });
    }

    /**
     * Clearing both header texts keeps values from the other tab from staying next to the no-data
     * view.
     */
    private void showLoadError() {
        tv_date.setText("");
        tv_price.setText("");
        ll_nodata.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy keeps a late response or error from updating views
        // of the destroyed activity.
        if (turnoverSubscription != null) {
            turnoverSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // A tap on any other view falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.rl_month://月销售额分析
                selectDataType(0);
                break;
            case R.id.rl_sixmonth:
                selectDataType(1);
                break;
        }
    }

    public void selectDataType(int type) {
        // 0 selects the thirty-day tab and any other value selects six months. The indicators use
        // INVISIBLE so they keep their space, while the charts use GONE so only one of them takes
        // room in the layout.
        if (type == 0) {
            view_month.setVisibility(View.VISIBLE);
            view_sixmonth.setVisibility(View.INVISIBLE);
            linechart_month.setVisibility(View.VISIBLE);
            linechart_sixmonth.setVisibility(View.GONE);
            // A tap on the tab that is already selected still reloads its data.
            thirtyDaysTurnover();
        } else {
            view_sixmonth.setVisibility(View.VISIBLE);
            view_month.setVisibility(View.INVISIBLE);
            linechart_month.setVisibility(View.GONE);
            linechart_sixmonth.setVisibility(View.VISIBLE);
            sixMonthsTurnover();
        }
    }
}
