/*
 * Builds a city-filtered feed with two parts, both filled from one GetGlassCircleMainPresenter
 * response: a category grid and a paged item list. The city can come from three sources: the Baidu
 * location client started in initView, a CityPicker choice, or the name saved in preferences and
 * re-read in onResume. Each source ends in requestCircleList, which resets to page 1 and starts
 * the request. onSuccess uses pageNo to choose between replacing and appending items. Swipe
 * refresh, load-more and reload all reuse the request bean and presenter that requestCircleList
 * created. Item and child clicks open detail or category screens, passing the tapped item's id.
 */
package com.torlerio.factory.ui.glass_circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.glass_circle.GlassCircleCategoryListAdapter;
import com.torlerio.factory.adapter.glass_circle.GlassCircleListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.glass_circle.GetGlassCircleMainResponseBean;
import com.torlerio.factory.data.bean.glass_circle.GetGlassCircleRequestBean;
import com.torlerio.factory.data.bean.glass_circle.GlassCircleHomeCategoryItem;
import com.torlerio.factory.presenter.glass_circle.GetGlassCircleMainPresenter;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.TextUtils;
import com.vondear.rxtool.view.RxToast;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class GlassCircleActivity extends BaseActivity<GetGlassCircleMainPresenter.ViewModel> implements GetGlassCircleMainPresenter.ViewModel, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private GetGlassCircleRequestBean getGlassCircleRequestBean;
    @BindView(R.id.rcy_category_list)
    RecyclerView              rcy_category_list;
    @BindView(R.id.tv_location_city)
    TextView                  tv_location_city;
    /**
     * Page to request next. The value 1 makes the next response replace the list, and onSuccess
     * increments it after each non-empty page.
     */
    private int                                           pageNo = 1;
    private GlassCircleCategoryListAdapter categoryListAdapter;
    private List<GlassCircleHomeCategoryItem>             categoryItemList = new ArrayList<>();
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout        swipeLayout;
    @BindView(R.id.rcy_list)
    RecyclerView              rcyList;
    private GlassCircleListAdapter          glassCircleListAdapter;
    /**
     * Total reported by the server. onSuccess compares it with the loaded item count to decide
     * whether more pages remain.
     */
    private int totalRecordCount;
    private GetGlassCircleMainPresenter getGlassCircleMainPresenter;
    private View     emptyView;
    private GetGlassCircleMainResponseBean.GlassCircleItem selectedItem;

    @Override
    protected void initPresenter() {
        // This presenter goes to the base class field. All list requests on this screen go through
        // getGlassCircleMainPresenter, which requestCircleList creates on first use.
        presenter = new GetGlassCircleMainPresenter(this);
        presenter.setViewModel(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen reloads page 1 for the saved
        // city. Until MyLocationListener has saved a city, nothing is requested here.
        String locationCity = SharePrefUtils.getString(PreferenceConstants.KEY_GLASS_CIRCLE_LOCATION_CITY_NAME);
        if (!TextUtils.isEmpty(locationCity)) {
            requestCircleList(locationCity);
        }
    }

    @Override
    protected void initView() {
        // The grid shows four categories per row. Nested scrolling is turned off so the grid does
        // not scroll on its own.
        GridLayoutManager categoryGridLayoutManager = new GridLayoutManager(this, 4);
        categoryListAdapter = new GlassCircleCategoryListAdapter(this, categoryItemList);
        categoryListAdapter.setOnItemClickListener(this);
        categoryListAdapter.setOnItemChildClickListener(this);
        rcy_category_list.setLayoutManager(categoryGridLayoutManager);
        rcy_category_list.setNestedScrollingEnabled(false);
        rcy_category_list.setAdapter(categoryListAdapter);
        pageType = 1;
        // Inflated once, then attached to the list adapter only when a response leaves the list
        // empty.
        emptyView = View.inflate(this, R.layout.layout_empty, null);
        swipeLayout.setRefreshing(false);
        swipeLayout.setEnabled(true);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onSuccess clear the list before adding new items.
                // Until requestCircleList has created the request bean and presenter, the spinner
                // is only stopped.
                if (getGlassCircleRequestBean == null || getGlassCircleMainPresenter == null) {
                    swipeLayout.setRefreshing(false);
                    return;
                }
                pageNo = 1;
                getGlassCircleRequestBean.setPageNumber("" + pageNo);
                getGlassCircleRequestBean.setPageSize("20");
                getGlassCircleMainPresenter.start();
            }
        });
        rcyList.setLayoutManager(new LinearLayoutManager(this));
        List<GetGlassCircleMainResponseBean.GlassCircleItem> systemNoticeItemList = new ArrayList<>();
        glassCircleListAdapter = new GlassCircleListAdapter(this, systemNoticeItemList);
        glassCircleListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page held in pageNo, which onSuccess has already moved past the
                // last loaded page; e.g. once page 1 arrives, pageNo is 2. This relies on
                // requestCircleList having already created the bean and the presenter.
                getGlassCircleRequestBean.setPageNumber("" + pageNo);
                getGlassCircleMainPresenter.start();
            }
        }, rcyList);
        glassCircleListAdapter.setOnItemClickListener(this);
        glassCircleListAdapter.setOnItemChildClickListener(this);
        rcyList.setAdapter(glassCircleListAdapter);
        rcyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
                // Idle and dragging share the first branch: the adapter is told scrolling stopped,
                // and paused Glide requests resume. Any other state, such as settling after a
                // fling, marks the adapter as scrolling.
                switch (scrollState) {
                    // 当屏幕停止滚动时
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        glassCircleListAdapter.setScrolling(false);

                        // 只有静止或者拖动时候才开启
                        if (Glide.with(GlassCircleActivity.this).isPaused()) {
                            Glide.with(GlassCircleActivity.this).resumeRequests();
                        }
                        break;

                    // 滚动做出了抛的动作
                    default:
                        glassCircleListAdapter.setScrolling(true);
                        break;
                }
            }
        });

        // Started after both adapters exist, because the location callback calls
        // requestCircleList, whose onSuccess fills them.
        initLocation();
    }

    /**
     * Set by the first location fix that carries a city, and null until then. It is offered to the
     * picker as the current location.
     */
    private LocatedCity locatedCity;

    private void showSelectLocationCity(final LocatedCity locatedCity) {

        // Fixed shortcut entries shown in the picker alongside the located city.
        List<HotCity> hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));

        CityPicker.from(this) //activity或者fragment
                .enableAnimation(true)  //启用动画效果
                .setLocatedCity(locatedCity)
                .setHotCities(hotCities)    //指定热门城市
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // A picked city restarts the list at page 1 and updates the label. It is
                        // not written to preferences, so the next onResume reloads the saved
                        // located city.
                        requestCircleList(data.getName());
                        tv_location_city.setText(data.getName());
                    }

                    @Override
                    public void onLocate() {
                        //开始定位，已有定位结果时直接返回
                        if (locatedCity != null) {
                            // With a location already known, the result goes straight back to the
                            // picker. Otherwise the client restarts and MyLocationListener reports
                            // the next fix.
                            CityPicker.from(GlassCircleActivity.this).locateComplete(locatedCity, 132);
                        } else {
                            if (mLocationClient != null) {
                                mLocationClient.start();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .show();
    }

    public LocationClient       mLocationClient = null;
    private LocationClientOption option          = null;
    private MyLocationListener  myListener       = new MyLocationListener();

    private void initLocation() {
        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClientOption对象
        option = new LocationClientOption();
        //设置定位模式，高精度、低精度、仅设备
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回经纬度坐标类型
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        option.setCoorType("bd09ll");
        //设置是否使用gps
        option.setOpenGps(true);
        //设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        //设置是否在stop的时候杀死定位SDK的service进程
        option.setIgnoreKillProcess(true);
        //设置是否收集Crash信息
        option.SetIgnoreCacheException(false);
        //设置是否需要过滤GPS仿真结果
        option.setEnableSimulateGps(false);
        // Asks for the location description, POI list and address. The listener reads the city,
        // province and city code from the fix.
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIsNeedAddress(true);
        // The options take effect only through setLocOption, so they are applied before the
        // listener is registered and the client starts.
        mLocationClient.setLocOption(option);
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
    }

    /**
     * Receives each location fix from mLocationClient.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            //去掉城市名最后一个字（如“市”）
            if (location != null && !TextUtils.isEmpty(location.getCity())) {

                // Drops the final character of the city name. The trimmed name is shown, kept in
                // locatedCity and pushed to the picker, and location updates then stop after this
                // first usable fix.
                String cityName = location.getCity().substring(0, location.getCity().length() - 1);
                tv_location_city.setText(cityName);
                locatedCity = new LocatedCity(cityName, location.getProvince(), location.getCityCode());
                CityPicker.from(GlassCircleActivity.this).locateComplete(locatedCity, 132);
                mLocationClient.stop();
            }
            // The list is requested on every callback, even one without a city. A known
            // locatedCity, possibly from an earlier fix, is used and saved for onResume; otherwise
            // an empty address is sent.
            if (locatedCity != null) {
                requestCircleList(locatedCity.getName());
                SharePrefUtils.putString(PreferenceConstants.KEY_GLASS_CIRCLE_LOCATION_CITY_NAME,locatedCity.getName());
            } else {
                requestCircleList("");
            }

        }

    }

    /**
     * 当类中序号为R.id.****的view被单击时触发
     */
    @OnClick({R.id.ll_city_location, R.id.rl_search, R.id.ll_my_publish, R.id.fl_publish_circle})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_city_location:
                // The city row opens a dialog, not an activity, and leaves intent null, so nothing
                // is started below.
                showSelectLocationCity(locatedCity);
                break;
            case R.id.rl_search:
                intent = new Intent(this, SearchGlassCircleActivity.class);
                break;
            case R.id.ll_my_publish:
                intent = new Intent(this, MyPublishGlassCircleActivity.class);
                break;
            case R.id.fl_publish_circle:
                intent = new Intent(this, PublishGlassCircleActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both adapters send item clicks here, but only rows of the item list open the detail
        // page.
        if (adapter != glassCircleListAdapter) {
            return;
        }
        selectedItem = glassCircleListAdapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString(IntentKeyConstant.KEY_COMMON_ID, selectedItem.getId());
        Intent intent = new Intent(this, GlassCircleDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = null;
        Bundle bundle = null;
        // The child id decides which adapter is indexed: ll_category_one reads
        // categoryListAdapter, and tv_immediate_buy reads glassCircleListAdapter. Any other id
        // leaves intent null, and nothing is started.
        switch (view.getId()) {
            case R.id.ll_category_one:
                GlassCircleHomeCategoryItem latestInfoItem = categoryListAdapter.getData().get(position);
                bundle = new Bundle();
                bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, latestInfoItem.getId());
                intent = new Intent(this, SearchCagegoryGlassCircleActivity.class);

                break;
            case R.id.tv_immediate_buy:
                selectedItem = glassCircleListAdapter.getData().get(position);
                bundle = new Bundle();
                bundle.putString(IntentKeyConstant.KEY_COMMON_ID, selectedItem.getId());
                intent = new Intent(this, GlassCircleDetailActivity.class);
                break;
            default:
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
    public int generateContentLayoutId() {
        return R.layout.activity_glass_circle;
    }

    @Override
    public void onStartLoad() {
    }

    private void requestCircleList(String cityName) {
        // The request bean and presenter are created on first use and reused afterwards, so
        // refresh, load-more and reload keep the last city. Every call resets to page 1 with 20
        // items per page and clears the classify, factory and keyword filters.
        if (getGlassCircleRequestBean == null) {
            getGlassCircleRequestBean = new GetGlassCircleRequestBean();
        }
        pageNo = 1;
        getGlassCircleRequestBean.setPageNumber("" + pageNo);
        getGlassCircleRequestBean.setPageSize("20");
        getGlassCircleRequestBean.setAddress(cityName);
        getGlassCircleRequestBean.setClassifyId("");
        getGlassCircleRequestBean.setFactoryId("");
        getGlassCircleRequestBean.setKeyword("");
        if (getGlassCircleMainPresenter == null) {
            getGlassCircleMainPresenter = new GetGlassCircleMainPresenter(this);
        }
        // The view model and the request bean are set again on every call, even when the presenter
        // already exists.
        getGlassCircleMainPresenter.setViewModel(this);
        getGlassCircleMainPresenter.setRequestBean(getGlassCircleRequestBean);
        getGlassCircleMainPresenter.start();
    }

    @Override
    public void onSuccess(GetGlassCircleMainResponseBean getGlassCircleMainResponseBean) {
        showSuccess();
        if (getGlassCircleMainResponseBean != null) {
            // Categories are replaced whenever the response includes them, whatever the page.
            if (getGlassCircleMainResponseBean.getClassify() != null) {
                categoryListAdapter.getData().clear();
                categoryListAdapter.getData().addAll(getGlassCircleMainResponseBean.getClassify());
                categoryListAdapter.notifyDataSetChanged();
            }
            totalRecordCount = getGlassCircleMainResponseBean.getCount();
            // The footer check runs before new items are appended. Example with count 40: page 1
            // brings 20 and pageNo becomes 2. Page 2 sees 20 < 40, so loadMoreComplete, then
            // appends to 40 and sets pageNo to 3. A page 3 that returns no items sees 40 >= 40 and
            // calls loadMoreEnd.
            if (pageNo == 1) {
                glassCircleListAdapter.getData().clear();
                swipeLayout.setRefreshing(false);
            } else {
                if (glassCircleListAdapter.getData() != null && glassCircleListAdapter.getData().size() >= totalRecordCount) {
                    glassCircleListAdapter.loadMoreEnd();
                } else {
                    glassCircleListAdapter.loadMoreComplete();
                }
            }
            if (getGlassCircleMainResponseBean.getList() != null && getGlassCircleMainResponseBean.getList().size() > 0) {
                if (pageNo == 1) {
                    glassCircleListAdapter.setNewData(getGlassCircleMainResponseBean.getList());
                } else {
                    glassCircleListAdapter.getData().addAll(getGlassCircleMainResponseBean.getList());
                }
                // An empty page leaves pageNo unchanged, so the next load-more asks for the same
                // page again.
                pageNo++;
            }
            // The empty view is attached only when the list holds no items after this response.
            if (glassCircleListAdapter.getData() == null || glassCircleListAdapter.getData().size() <= 0) {
                glassCircleListAdapter.setEmptyView(emptyView);
            }
            glassCircleListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(boolean isShowMsg, String errorMsg) {
        // The refresh spinner always stops. A load-more failure (pageNo above 1) also puts the
        // footer into its failed state. pageNo is not changed, so a retry asks for the same page.
        if (isShowMsg) {
            RxToast.showToastLong(errorMsg);
        }
        swipeLayout.setRefreshing(false);
        if (pageNo > 1) {
            glassCircleListAdapter.loadMoreFail();
        }
    }

    @Override
    protected void reload() {
        super.reload();
        // Reuses the existing request at page 1, keeping its city. If no request has been built
        // yet, a new one starts with the located city or an empty address.
        if (getGlassCircleRequestBean != null && getGlassCircleMainPresenter != null) {
            pageNo = 1;
            getGlassCircleRequestBean.setPageNumber("" + pageNo);
            getGlassCircleMainPresenter.start();
        } else {
            requestCircleList(locatedCity != null ? locatedCity.getName() : "");
        }
    }

    /**
     * 注销定位监听
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            // Unregistering myListener keeps further fixes from reaching the destroyed activity's
            // views.
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
    }

}
