/*
 * Drives a customer-analysis screen: it keeps a start/end date range, requests summary counts, a
 * two-line chart series and customer map locations through CustomerAnalysisMainPresenter, and
 * receives them back through the ViewModel callbacks onStartLoad, onSuccess and onFailed. The same
 * date strings are pushed into four child list fragments shown in a tabbed ViewPager, one per
 * customer category, whenever the screen resumes or the user picks a new range. A Baidu map shows
 * a static preview with one marker per customer and the device's own position. Taps on the map or
 * the distribution row open CustomerPositionActivity. The date strings are shared state: initDate
 * must set them before init builds the child fragments, and the picker callback rewrites them
 * before calling refreshData.
 */
package com.torlerio.factory.ui.my_factory;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fantasy.doubledatepicker.DoubleDateSelectDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.torlerio.factory.CollectionRecordActivity;
import com.torlerio.factory.CreditBuyRuleActivity;
import com.torlerio.factory.MyCustomerActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.MyCustomerAdapter;
import com.torlerio.factory.chartmanager.UserAnalysisLineChartManager;
import com.torlerio.factory.data.bean.CommonBean;
import com.torlerio.factory.data.bean.DayMonth;
import com.torlerio.factory.data.bean.my_factory.customer.CustomerAnalysisMainRequestBean;
import com.torlerio.factory.data.bean.my_factory.customer.CustomerAnalysisMainResponseBean;
import com.torlerio.factory.fragment.BaseFragment;
import com.torlerio.factory.listener.AppBarStateChangeListener;
import com.torlerio.factory.presenter.my_factory.customer.CustomerAnalysisMainPresenter;
import com.torlerio.factory.ui.CustomerPositionActivity;
import com.torlerio.factory.ui.my_factory.customer.CustomerAnalysisCustomerListFragment;
import com.torlerio.factory.utils.LogUtil;
import com.torlerio.factory.utils.ScreenUtil;
import com.torlerio.factory.utils.TimeUtil;
import com.torlerio.factory.view.StatusBarHeightView;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 客户分析
 */
@SuppressLint("NewApi")
public class CustomerAnalysisFragment extends BaseFragment<CustomerAnalysisMainPresenter.ViewModel>
        implements CustomerAnalysisMainPresenter.ViewModel, AdapterView.OnItemClickListener, TabLayout.OnTabSelectedListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_customer_total_count)
    TextView tv_customer_total_count;
    @BindView(R.id.tv_new_add_customer_count)
    TextView tv_new_add_customer_count;
    @BindView(R.id.tv_debit_user_count)
    TextView tv_debit_user_count;
    @BindView(R.id.tv_leave_user_count)
    TextView tv_leave_user_count;
    @BindView(R.id.linechart_sixmonth)
    LineChart linechart_sixmonth;
    @BindView(R.id.ll_kehufenbu)
    LinearLayout ll_kehufenbu;
    @BindView(R.id.tv_kehufenbu)
    TextView tv_kehufenbu;
    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * Obtained from mMapView in init; goneBaidu, the marker methods and the location listener all
     * use it, so none of them may run before init.
     */
    BaiduMap mBaiduMap;
    //viewpager和pagertab
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.main_content)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    /**
     * Never read or written anywhere in this class.
     */
    private int appBarLayoutOffset;
    @BindView(R.id.top_status_view)
    StatusBarHeightView statusView;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    //折线图
    UserAnalysisLineChartManager chartManager;
    //开始截止时间
    private Date startDate,endDate;
    /**
     * The yyyy-MM-dd forms of the range; these strings, not the Date fields, are what the request
     * bean and the child fragments receive.
     */
    private String startDateStr;
    private String endDateStr;
    //百度地图
    private MyLocationListener myListener = new MyLocationListener();
    private LatLng currentLatLng;
    public LocationClient mLocationClient = null;
    private LocationClientOption option = null;
    /**
     * Cleared after the first location fix, so only that fix moves the camera; later fixes just
     * update the position dot.
     */
    private boolean isFirstLocation = true;

    //选择时间
    private DoubleDateSelectDialog mDoubleTimeSelectDialog;
    /**
     * Recomputed on every picker open, but handed to the dialog only when it is first constructed.
     */
    private String defaultChooseDate,allowedSmallestTime,allowedBiggestTime;//默认设置一个时间范围，再点击的时候直接显示；

    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_customer_analysis;
    }
    private String[] title;
    private int[] topTitleBgRgb = {49, 120, 241};
    private List<CommonBean> commonBeans = new ArrayList<>();

    /**
     * 客户分析页面
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * initDate runs here because init later passes startDateStr and endDateStr to the child
     * fragments and would otherwise pass nulls.
     */
    @Override
    protected void initPresenter() {
        initDate();//初始化时间
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                LogUtil.d("cpt", "cpt_offset="+verticalOffset+","+appBarLayout.getTotalScrollRange() );
            }
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout) {

            }
        });
        // View.setOnScrollChangeListener exists only from API 23, so older devices get no
        // scroll-based expansion.
        if (Build.VERSION.SDK_INT >= 23) {
            LogUtil.d("cpt", "cpt_OnScrollChangeListener="+"");
            appbar.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The threshold is twice the dip2px value of 35dp; at a density of 2 that is
                    // 70 px, so any scrollY above 140 px expands the alert view in every child
                    // fragment.
                    if(scrollY>ScreenUtil.dip2px(getActivity(),35f)*2){
                        expandAlertView(AppBarStateChangeListener.State.IDLE);//展开alertview
                    }
                    LogUtil.d("cpt","cpt_scrollY="+scrollY);
                }
            });
        }
    }

    @Override
    protected void init() {
        tv_title.setText("客户分析");
        iv_more.setVisibility(View.INVISIBLE);
        // The four titles map to child fragment types 1 to 4 through i + 1; refreshData relies on
        // the same index-to-type mapping.
        title = new String[]{"新增客户", "欠款客户", "流失客户", "未注册"};
        //生成碎片
        for (int i = 0; i < title.length; i++) {
            CustomerAnalysisCustomerListFragment fragment = CustomerAnalysisCustomerListFragment.newInstance(i + 1, startDateStr, endDateStr);
            fragments.add(fragment);
        }
        MyCustomerAdapter mAdapter = new MyCustomerAdapter(getChildFragmentManager(), fragments, title);
        viewpager.setAdapter(mAdapter);
        //关联ViewPager
        viewpager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewpager);
        //设置自定义布局
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Each tab gets a custom view so that updateTab can recolour its title; tabs
                // without a custom view are skipped by updateTab.
                tab.setCustomView(getTabView(i, title[i]));
            }
        }
        // The listener is added only after this select, so tab 0's checked look comes from
        // getTabView's position == 0 branch, not from updateTab.
        tabLayout.getTabAt(0).select();

        tabLayout.addOnTabSelectedListener(this);

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        // Gestures are switched off in goneBaidu, so the map is a fixed preview and its click
        // listeners below are the only interaction.
        goneBaidu();

        mMapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CustomerPositionActivity.class));
            }
        });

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
        ll_kehufenbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CustomerPositionActivity.class));
            }
        });

        initLocation();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reissues the summary request and refreshes all child fragments with the
        // current range, including the first resume after init.
        refreshData();
    }

    @Override
    public void onDestroy() {
        // The client is created in initLocation; unregistering before stopping keeps fixes from
        // reaching myListener after the fragment is gone.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * 初始化日历
     */
    private void initDate() {
        endDate=new Date();
        // The range starts from endDate passed to TimeUtil.getDatePreviousMonth with -1; the
        // picker later rejects ranges longer than one month, so this default stays inside that
        // limit.
        startDate= TimeUtil.getDatePreviousMonth(endDate,-1);
        endDateStr= TimeUtil.getDateToString(endDate,"yyyy-MM-dd");
        startDateStr= TimeUtil.getDateToString(startDate,"yyyy-MM-dd");
        tv_start_time.setText(TimeUtil.getDateToString(startDate,"yyyy年MM月dd日"));
        tv_end_time.setText(TimeUtil.getDateToString(endDate,"yyyy年MM月dd日"));

    }

    @Override
    protected void loadData() {
        commonBeans.clear();
    }

    /**
     * Sends the summary request first, then rewrites each child's arguments with TYPE i + 1 and
     * the current date strings and tells it to reload; the cast assumes every entry in fragments
     * is a CustomerAnalysisCustomerListFragment, as init creates them.
     */
    public void refreshData() {
        requestAnalysisData();
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                CustomerAnalysisCustomerListFragment fragment = (CustomerAnalysisCustomerListFragment) fragments.get(i);
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE",(i + 1));
                bundle.putString("startDate",startDateStr);
                bundle.putString("endDate",endDateStr);
                fragment.setArguments(bundle);
                fragment.onRefreshData();
            }
        }
    }

    /**
     * 展开收缩
     * @param state
     */
    public void expandAlertView(AppBarStateChangeListener.State state){
        // Forwards the state to every child list; the only caller in this class is the API 23+
        // scroll listener, which passes IDLE.
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                CustomerAnalysisCustomerListFragment fragment = (CustomerAnalysisCustomerListFragment) fragments.get(i);
                fragment.expandAlertView(state);
            }
        }
    }

    /**
     * Both ids are checked separately; a view matches at most one of them.
     */
    @OnClick({R.id.back, R.id.ll_select_time})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            getActivity().finish();
        }
        if(view.getId() == R.id.ll_select_time){
            showCustomTimePicker();
        }
    }

    @Override
    public void onStartLoad() {
        showLoading();

    }

    @Override
    public void onSuccess(CustomerAnalysisMainResponseBean bean) {
        // showSuccess ends the loading state begun in onStartLoad before any fields are filled.
        showSuccess();
        if(bean!=null){
            tv_customer_total_count.setText(bean.getCustomerTotalCount()+"");
            tv_new_add_customer_count.setText(bean.getNewCustomerCount()+"");
            tv_debit_user_count.setText(bean.getDebtCustomerCount()+"");
            tv_leave_user_count.setText(bean.getLeaveCustomerTotalCount()+"");
            // The chart is built when either list is non-null; initUserLineChart itself handles
            // one list being null or empty.
            if(bean.getTotalCustomers()!=null||bean.getLeaveCustomers()!=null){
                initUserLineChart(bean.getTotalCustomers(),bean.getLeaveCustomers());
            }
            if(bean.getCustomerDistributionList()!=null){
                initLocationMarkInfos(bean.getCustomerDistributionList());
            }
        }

    }

    @Override
    public void onFailed(boolean isTips, String error) {
        // A failure also calls showSuccess, so the loading state ends the same way as on success;
        // the error text is shown only when isTips is set.
        showSuccess();
        if (isTips)
            RxToast.normal(error);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0, 1 and 2 become types 1, 2 and 3 and open three different screens; any other
        // position does nothing.
        int type = position + 1;
        if (type == 1) {
            startActivity(new Intent(getActivity(), CreditBuyRuleActivity.class));
        } else if (type == 2) {
            startActivity(new Intent(getActivity(), MyCustomerActivity.class));
        } else if (type == 3) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getActivity(), CollectionRecordActivity.class);
            // Only the third entry passes an extra, the int "position" with value 3, to the opened
            // activity.
            bundle.putInt("position", 3);//设置从碎片传递过来的数据到activity
            intent.putExtras(bundle);
            startActivity(intent);
        }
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

    private View getTabView(int position, String title) {
        // The tab layout is inflated without a parent, so the returned view is attached later by
        // TabLayout through setCustomView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item_three, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        // Only the first tab starts with the checked colours, matching the select() of tab 0 in
        // init.
        if (position == 0) {
            tv_title.setTextColor(getResources().getColor(R.color.colorffffff));
            tv_title.setBackgroundResource(R.drawable.bg_tab_item_three_checked);
        } else {
            tv_title.setTextColor(getResources().getColor(R.color.color333333));
            tv_title.setBackgroundResource(R.drawable.bg_tab_item_three_uncheck);
        }
        tv_title.setText(title);
        return view;
    }

    private void updateTab(TabLayout.Tab tab, boolean isChecked) {
        // Tabs or custom views that are missing are ignored rather than failing.
        if (tab == null) return;
        View view = tab.getCustomView();
        if (view == null) return;
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setTextColor(getResources().getColor(isChecked ? R.color.colorffffff : R.color.color333333));
        tv_title.setBackgroundResource(isChecked ? R.drawable.bg_tab_item_three_checked : R.drawable.bg_tab_item_three_uncheck);
    }

    /**
     * 初始化曲线图
     *
     * @param currentMonthList
     * @param currentYearList
     */
    public void initUserLineChart(List<CustomerAnalysisMainResponseBean.CustomerDate> currentMonthList,List<CustomerAnalysisMainResponseBean.CustomerDate> currentYearList) {
        // Converts each list into DayMonth points, tracks one y maximum across both lists, thins
        // each list to a few evenly spaced points and draws the first in blue and the second in
        // red.
        List<DayMonth> currentMonth = new ArrayList<>();
        List<DayMonth> currentYear = new ArrayList<>();
        int nowMonthMaxValue = 0;
        // Only when both lists are null or empty does the chart show the grey no-data text
        // instead.
        if((currentMonthList != null && currentMonthList.size() > 0) || (currentYearList != null && currentYearList.size() > 0) ){
            for(int i = 0 ;currentMonthList != null && i < currentMonthList.size() ; i++){
                DayMonth data = new DayMonth();
                data.setDayStr(currentMonthList.get(i).getDateStr());
                data.setDayWaterAmount(currentMonthList.get(i).getUserCount()+"");
                currentMonth.add(data);
                // The maximum covers both lists, so both lines share one y scale; for counts
                // peaking at 12 and 30 the y maximum is 30.
                if(nowMonthMaxValue < (currentMonthList.get(i).getUserCount())){
                    nowMonthMaxValue = currentMonthList.get(i).getUserCount();
                }
            }
            for(int i = 0 ;currentYearList != null && i < currentYearList.size() ; i++){
                DayMonth data = new DayMonth();
                data.setDayStr(currentYearList.get(i).getDateStr());
                data.setDayWaterAmount(currentYearList.get(i).getUserCount()+"");
                currentYear.add(data);
                if(nowMonthMaxValue < (currentYearList.get(i).getUserCount())){
                    nowMonthMaxValue = currentYearList.get(i).getUserCount();
                }
            }

            List<DayMonth> showThisYear = new ArrayList<>();
            // Lists of six points or fewer are drawn whole; longer ones keep the first point, up
            // to four middle points spaced count apart, and the last point.
            if (currentMonth.size() > 6) {
                showThisYear.add(currentMonth.get(0));
                // For 30 points count is (30 - 2) / 4 = 7, so indices 7, 14, 21 and 28 are taken,
                // j reaches 4 and the loop stops, giving points 0, 7, 14, 21, 28, 29; since size
                // is at least 7, count is at least 1.
                int count = (currentMonth.size() - 2) / 4;
                int j = 0;
                for (int i = j + count; i < currentMonth.size() - 1; i += count) {
                    j++;
                    showThisYear.add(currentMonth.get(i));
                    if (j >= 4) {
                        break;
                    }
                }
                showThisYear.add(currentMonth.get(currentMonth.size() - 1));
            } else {
                showThisYear.addAll(currentMonth);
            }
            List<DayMonth> showLastYear = new ArrayList<>();
            if (currentYear.size() > 6) {
                showLastYear.add(currentYear.get(0));
                // Same stepping but with no four-point cap: the loop runs until it reaches the
                // last index. For 7 points count is 1, so all indices 1 to 5 are taken and every
                // point is kept; for 30 points it matches the first list.
                int count = (currentYear.size() - 2) / 4;
                int j = 0;
                for (int i = j + count; i < currentYear.size() - 1; i += count) {
                    showLastYear.add(currentYear.get(i));
                }
                showLastYear.add(currentYear.get(currentYear.size() - 1));
            } else {
                showLastYear.addAll(currentYear);
            }
            // The manager is created once and reused, so later data reloads redraw the same
            // LineChart.
            if (chartManager == null) {
                chartManager = new UserAnalysisLineChartManager(linechart_sixmonth, getActivity());
            }
            chartManager.setDayMonthList(showThisYear);
            chartManager.setyMaxValue(nowMonthMaxValue );
            // Initialise the chart before adding data sets; renderChart is called only after both
            // lines are added.
            chartManager.initLineChart();
            if (showThisYear != null && showThisYear.size() > 0) {
                chartManager.addLineDataSet(showThisYear,Color.parseColor("#3A75F1"));
            }
            if (showLastYear != null && showLastYear.size() > 0) {
                chartManager.addLineDataSet(showLastYear, Color.parseColor("#FF4545"));
            }
            chartManager.renderChart();
            //水平拖动不刷新marker,需要屏蔽ScrollView
            linechart_sixmonth.setHighlightPerDragEnabled(false);
        }else{
            linechart_sixmonth.setNoDataTextColor(Color.parseColor("#999999"));
            linechart_sixmonth.setNoDataText("暂无数据");
            linechart_sixmonth.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }
    /*****************************************百度地图*******************************************************************************************/
    /**
     * 隐藏不需要的控件
     */
    public void goneBaidu(){
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        // Removes the MapView child at index 1; the index is fixed, so this depends on the map
        // SDK's internal child order.
        mMapView.removeViewAt(1);//隐藏百度logo
        // With every gesture disabled the map cannot be panned or zoomed; taps still reach the
        // click listeners set in init.
        mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
    }

    private interface ResultListener{
        void onReturnResult(View view);
    }

    /**
     * Raised each time a new marker batch starts; image loads from an older batch compare against
     * it and drop their result.
     */
    private int markerGeneration = 0;

    /**
     * 初始化展示点
     *
     * @param objects
     */
    private void initLocationMarkInfos(List<CustomerAnalysisMainResponseBean.Address> objects) {
        if (objects == null && objects.size() == 0) {
            return;
        }
        // Old markers are removed before drawing the new batch, so a refresh replaces rather than
        // adds markers.
        mBaiduMap.clear();
        // For example, if a second response arrives while the first batch's avatars are still
        // loading, generation 1 callbacks see markerGeneration 2 and add nothing.
        final int generation = ++markerGeneration;
        for (int i = 0; i < objects.size(); i++) {
            CustomerAnalysisMainResponseBean.Address address = objects.get(i);
            // A one-element array lets the anonymous callback assign the descriptor, since
            // captured locals must be effectively final.
            BitmapDescriptor[] pic = {null};
            // Customers with a photo get their marker only when the image finishes loading, so
            // those markers appear later and in load order; others get the default icon at once.
            if (!TextUtils.isEmpty(address.getPhoto())) {
                returnPictureView(address.getPhoto(), new ResultListener() {
                    @Override
                    public void onReturnResult(View viewReturn) {
                        if (generation != markerGeneration) {
                            return;
                        }
                        pic[0] = BitmapDescriptorFactory.fromView(viewReturn);
                        putDataToMarkerOptions(pic[0], address);
                    }
                });
            }else{
                pic[0]=BitmapDescriptorFactory.fromResource(R.mipmap.ic_cus_pic);
                putDataToMarkerOptions(pic[0], address);
            }
        }

    }

    /**
     * Inflates the marker layout, loads the URL into its ImageView as a circle with disk and
     * memory caching switched off, and hands the filled view to the listener once the image is
     * ready.
     */
    private void returnPictureView(String picUrl, ResultListener listener) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.marker_customer, null);
        ImageView imageView = view.findViewById(R.id.img);
        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        // Glide is bound to this fragment, so loads still running when the fragment is destroyed
        // do not reach the listener.
        Glide.with(this).load(picUrl).apply(requestOptions).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                imageView.setImageDrawable(resource);
                listener.onReturnResult(view);
            }
        });
    }

    /**
     * 传入数据生成marker
     */
    private void putDataToMarkerOptions(BitmapDescriptor pic, CustomerAnalysisMainResponseBean.Address address) {
        // Latitude and longitude are taken straight from the response and not converted; they are
        // placed on the same map whose location client requests bd09ll coordinates.
        LatLng latLng = new LatLng(address.getLat(), address.getLon());
        //参数生成
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .icon(pic)
                .zIndex(15)
                .draggable(true)
                .animateType(MarkerOptions.MarkerAnimateType.grow);
        // addOverlay returns an Overlay; the cast holds because MarkerOptions produce a Marker.
        Marker marker = (Marker) (mBaiduMap.addOverlay(options));
        marker.setToTop();
    }
    //百度地图定位
    private void initLocation() {
        //定位初始化
        mLocationClient = new LocationClient(getActivity());
        //通过LocationClientOption设置LocationClient相关参数
        option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
        option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度，默认值gcj02
        option.setOpenGps(true); // 打开gps
        option.setLocationNotify(true); // 可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setIgnoreKillProcess(true); // 可选，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即设置为true
        option.SetIgnoreCacheException(false); // 可选，设置是否收集Crash信息，默认收集，即参数为false
        option.setEnableSimulateGps(false); // 可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
        option.setIsNeedLocationPoiList(true);//可选，设置是否需要POI结果
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        //开始定位
        mLocationClient.start();
    }

    /**
     * Inner, not static, so each fix can read and write the fragment's map and isFirstLocation.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(final BDLocation location) {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            Log.i("zzzz", longitude + "|" + latitude);
            if (isFirstLocation) {
                currentLatLng = new LatLng(latitude, longitude);
                // The first fix centres the map on the device at zoom 12.
                MapStatus mapStatusUpdate = new MapStatus.Builder().target(currentLatLng).zoom(12f).build();// 改变地图状态
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusUpdate));
                isFirstLocation = false;
            }
            // 构造定位数据
            MyLocationData.Builder builder = new MyLocationData.Builder();
            builder.latitude(location.getLatitude());
            builder.longitude(location.getLongitude());
            MyLocationData locData = builder.build();
            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);
        }
    }
    /***************************************百度地图-end*****************************************************************/

    /****************************************选择时间*********************************************************************/
    /**
     * 日期选取控件
     */
    public void showCustomTimePicker() {
        // The earliest allowed date uses the same helper as initDate, with -1000 instead of -1;
        // both bounds come from endDate, which is set only in initDate, so they stay relative to
        // when the screen was opened.
        allowedSmallestTime=TimeUtil.getDateToString(TimeUtil.getDatePreviousMonth(endDate,-1000),"yyyy-MM-dd");
        allowedBiggestTime=TimeUtil.getDateToString(endDate,"yyyy-MM-dd");
        defaultChooseDate=endDateStr;
        // The dialog and its listeners are built once and reused; later opens do not pass new
        // bounds to it.
        if(mDoubleTimeSelectDialog==null){
            mDoubleTimeSelectDialog= new DoubleDateSelectDialog(getActivity(),allowedSmallestTime,allowedBiggestTime,defaultChooseDate);
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String startDate, String endDate) {
                    Date startDateTemp = TimeUtil.getStringToDate(startDate, "yyyy-MM-dd");
                    Date endDateTemp = TimeUtil.getStringToDate(endDate, "yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(endDateTemp);
                    calendar.add(Calendar.MONTH, -1);
                    Date temp= calendar.getTime();
                    // The selected range is checked before anything is stored; a rejected range
                    // leaves the dialog open and the current range unchanged.
                    if(endDateTemp.getTime()<startDateTemp.getTime()){
                        ToastUtils.showShortToast("开始时间不能大于结束时间相同!");
                        return;
                    }
                    // The end date minus one calendar month must not be later than the start, so a
                    // range of one month is accepted but one month and one day is refused.
                    if(temp.getTime()>startDateTemp.getTime()){
                        ToastUtils.showShortToast("时间区间最大是一个月!");
                        return;
                    }
                    // Only the strings and the labels are updated; the Date fields keep their
                    // initDate values.
                    startDateStr=startDate;
                    endDateStr=endDate;
                    tv_start_time.setText(TimeUtil.getSimpliedFormatStringToString(startDateStr,"yyyy-MM-dd","yyyy年MM月dd日"));
                    tv_end_time.setText(TimeUtil.getSimpliedFormatStringToString(endDateStr,"yyyy-MM-dd","yyyy年MM月dd日"));
                    // Refreshing before dismissing means the summary and all four lists reload
                    // with the new range.
                    refreshData();
                    mDoubleTimeSelectDialog.dismiss();
                }
            });
            mDoubleTimeSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }
        // The isShowing check keeps repeated taps from showing the dialog twice.
        if(!mDoubleTimeSelectDialog.isShowing()){
            mDoubleTimeSelectDialog.show();
        }
    }

    private CustomerAnalysisMainRequestBean requestBean;
    private boolean idelStateEnable = false;
    public void requestAnalysisData(){
        // A new presenter is created on every request and this fragment is set as its view model
        // before the request bean is attached and start is called.
        presenter = new CustomerAnalysisMainPresenter(getActivity());
        presenter.setViewModel(this);
        requestBean = new CustomerAnalysisMainRequestBean();
        // The factory id is sent as both the factory id and the saler id.
        requestBean.setFactoryId(getFactoryId());//工厂id 设置为工厂登录id
        requestBean.setSalerId(getFactoryId());//销售id 设置为工厂登录id
        requestBean.setStartDate(startDateStr);
        requestBean.setEndDate(endDateStr);
        ((CustomerAnalysisMainPresenter) presenter).setRequestBean(requestBean);
        presenter.start();

    }

    private boolean isFirstDownScroll = false;

}
