/*
 * Shows the factory's customers as markers on a Baidu map, filtered by a horizontal type strip,
 * together with the user's own position. Each filter choice or reload builds a request with the
 * current selectType and starts the customer analysis presenter again. onSuccess clears the map
 * and places one marker per customer: the customer's photo, loaded by Glide, when there is one,
 * and a default icon otherwise. A Baidu LocationClient started in initData feeds the user's
 * position to the map. isFirstLocation decides what moves the camera: customer data moves it until
 * the first location fix, and after that fix nothing moves it automatically.
 */
package com.torlerio.factory.ui;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.CustomerPositionTypeAdapter;
import com.torlerio.factory.data.bean.my_factory.customer.CustomerAnalysisMainRequestBean;
import com.torlerio.factory.data.bean.my_factory.customer.CustomerAnalysisMainResponseBean;
import com.torlerio.factory.presenter.my_factory.customer.CustomerAnalysisMainPresenter;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户分布: the factory's customers as markers on a full-screen map. The type strip filters the
 * markers (all, new, in debt, lost, unregistered, the same types as the customer analysis tabs);
 * each choice reloads the distribution list from the customer analysis call. The map is centred
 * on the first location fix.
 */
public class CustomerPositionActivity extends BaseActivity<CustomerAnalysisMainPresenter.ViewModel>
        implements CustomerAnalysisMainPresenter.ViewModel {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private RecyclerView rcy_position_type;
    private CustomerPositionTypeAdapter typeAdapter;
    private List<String> typeNames = new ArrayList<>();
    /**
     * null asks for every customer; "1".."4" match the customer analysis tabs.
     */
    private String selectType = null;

    private LocationClient mLocationClient;
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Stays true until the first location fix; while it is true, each data response also moves the
     * camera to its first customer.
     */
    private boolean isFirstLocation = true;
    /**
     * Counts marker loads. A photo marker is added only if its load is still the latest, so images
     * that arrive after a newer response are dropped.
     */
    private int markerLoadId = 0;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_customer_position;
    }

    @Override
    protected void initPresenter() {
        presenter = new CustomerAnalysisMainPresenter(this);
        presenter.setViewModel(this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("客户分布");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The order fixes the type codes: position 0 means all customers, and positions 1 to 4
        // become the type strings "1" to "4".
        typeNames.add("全部客户");
        typeNames.add("新增客户");
        typeNames.add("欠款客户");
        typeNames.add("流失客户");
        typeNames.add("未注册");
        rcy_position_type = findViewById(R.id.rcy_position_type);
        rcy_position_type.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        typeAdapter = new CustomerPositionTypeAdapter(this, typeNames);
        typeAdapter.setOnClickSelect(new CustomerPositionTypeAdapter.OnClickSelect() {
            @Override
            public void onSelect(int pos) {
                // For example, tapping 欠款客户 at position 2 sends type "2", and tapping 全部客户 clears
                // the type.
                selectType = pos == 0 ? null : String.valueOf(pos);
                requestPositionData();
            }
        });
        rcy_position_type.setAdapter(typeAdapter);

        mMapView = findViewById(R.id.mapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        mMapView.showZoomControls(true);
        mMapView.showScaleControl(true);
    }

    @Override
    protected void initData() {
        // The data request goes out before location starts, so the first response may move the
        // camera before any fix arrives.
        requestPositionData();
        initLocation();
    }

    @Override
    protected void reload() {
        requestPositionData();
    }

    private void requestPositionData() {
        // A new bean is built on each call and reads selectType at that moment; the same presenter
        // is restarted rather than replaced.
        CustomerAnalysisMainRequestBean requestBean = new CustomerAnalysisMainRequestBean();
        requestBean.setFactoryId(getFactoryId());
        requestBean.setSalerId(getFactoryId());
        requestBean.setType(selectType);
        ((CustomerAnalysisMainPresenter) presenter).setRequestBean(requestBean);
        presenter.start();
    }

    @Override
    public void onStartLoad() {
        showLoading();
    }

    @Override
    public void onSuccess(CustomerAnalysisMainResponseBean bean) {
        showSuccess();
        // Old markers are removed before the new list is checked, so an empty result leaves an
        // empty map.
        mBaiduMap.clear();
        // Incremented before the empty check, so even an empty response invalidates photo
        // callbacks still pending from an earlier load.
        final int loadId = ++markerLoadId;
        if (bean == null || bean.getCustomerDistributionList() == null || bean.getCustomerDistributionList().size() == 0) {
            RxToast.normal("暂无客户分布数据");
            return;
        }
        List<CustomerAnalysisMainResponseBean.Address> addresses = bean.getCustomerDistributionList();
        for (int i = 0; i < addresses.size(); i++) {
            final CustomerAnalysisMainResponseBean.Address address = addresses.get(i);
            if (!TextUtils.isEmpty(address.getPhoto())) {
                // A customer with a photo gets it as a round marker once Glide delivers it.
                loadMarkerView(address.getPhoto(), new MarkerViewListener() {
                    @Override
                    public void onMarkerView(View view) {
                        // loadId was captured for this response. If another response has arrived
                        // since, markerLoadId has moved on and the marker is skipped.
                        if (loadId == markerLoadId) {
                            addMarker(BitmapDescriptorFactory.fromView(view), address);
                        }
                    }
                });
            } else {
                addMarker(BitmapDescriptorFactory.fromResource(R.mipmap.ic_cus_pic), address);
            }
        }
        // The camera goes to the first customer until a location fix arrives.
        if (isFirstLocation) {
            // get(0) is reached only when the list has at least one entry, because of the early
            // return above.
            CustomerAnalysisMainResponseBean.Address first = addresses.get(0);
            MapStatus mapStatus = new MapStatus.Builder().target(new LatLng(first.getLat(), first.getLon())).zoom(10f).build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        }
    }

    @Override
    public void onFailed(boolean isTips, String error) {
        // Failure also clears the loading state; the message is shown only when the presenter asks
        // for it.
        showSuccess();
        if (isTips) {
            RxToast.normal(error);
        }
    }

    private interface MarkerViewListener {
        void onMarkerView(View view);
    }

    private void loadMarkerView(String picUrl, final MarkerViewListener listener) {
        // Inflated without a parent; the view is only rendered into a marker image and is never
        // added to the layout.
        final View view = LayoutInflater.from(this).inflate(R.layout.marker_customer, null);
        final ImageView imageView = view.findViewById(R.id.img);
        // The photo is circle-cropped, and disk and memory caching are turned off, so each load
        // fetches it again.
        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        Glide.with(this).load(picUrl).apply(requestOptions).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                imageView.setImageDrawable(resource);
                // The callback fires only after the drawable is set, so the view rendered into the
                // marker already shows the photo. If the load fails, no callback comes and that
                // customer gets no marker.
                listener.onMarkerView(view);
            }
        });
    }

    private void addMarker(BitmapDescriptor pic, CustomerAnalysisMainResponseBean.Address address) {
        LatLng latLng = new LatLng(address.getLat(), address.getLon());
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .icon(pic)
                .zIndex(15)
                .draggable(false)
                .animateType(MarkerOptions.MarkerAnimateType.grow);
        Marker marker = (Marker) (mBaiduMap.addOverlay(options));
        // Each new marker is raised above the markers already drawn.
        marker.setToTop();
    }

    //百度地图定位
    private void initLocation() {
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Uses bd09ll coordinates, the system the Baidu map itself uses, so fixes are drawn
        // without conversion.
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        // The listener is registered before start() so it is in place when fixes begin.
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
    }

    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(final BDLocation location) {
            // Null fixes are ignored.
            if (location == null || mBaiduMap == null) {
                return;
            }
            if (isFirstLocation) {
                LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus mapStatus = new MapStatus.Builder().target(currentLatLng).zoom(12f).build();
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                // Cleared here, so later fixes only move the location dot and later data responses
                // leave the camera alone.
                isFirstLocation = false;
            }
            MyLocationData.Builder builder = new MyLocationData.Builder();
            builder.latitude(location.getLatitude());
            builder.longitude(location.getLongitude());
            mBaiduMap.setMyLocationData(builder.build());
        }
    }

    @Override
    protected void onDestroy() {
        // The listener and client are released only if location was started, and before the map is
        // torn down.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        if (mMapView != null) {
            // Location display is turned off before the MapView is destroyed; super.onDestroy()
            // runs last.
            mBaiduMap.setMyLocationEnabled(false);
            mMapView.onDestroy();
        }
        super.onDestroy();
    }
}
