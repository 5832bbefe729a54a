/*
 * Wraps the Baidu location SDK client: create builds the helper, gives a LocationClient the
 * supplied option and registers the inner listener, and locStart, locStop and locReStart then
 * drive that client. Each fix the SDK reports is reduced to a success or failure code plus a
 * Chinese message chosen by its location type. Diagnostic callbacks are translated from the pair
 * of location type and diagnostic code. Both kinds of result go to the single LocationCallBack
 * given at creation.
 */
package com.torlerio.factory.library.location;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class BMapLocationHelper {

    /**
     * Only the failure code is public, so callers detect failure by comparing against
     * LOCATION_FAIL, and success arrives as 1.
     */
    private static final int LOCATION_SUCCESS=1;
    public static final int LOCATION_FAIL = -1;

    private LocationCallBack callBack;
    private LocationClient mLocationClient;
    /**
     * Created along with the helper, so create can register it on the client; as an inner class it
     * reaches the helper's callBack.
     */
    private MyLocationListener myListener = new MyLocationListener();


    /**
     * Private, so create is the only way to build a helper, and it sets mLocationClient before any
     * loc* method can run.
     */
    private BMapLocationHelper(LocationCallBack locationCallBack) {
        callBack = locationCallBack;
    }

    public static BMapLocationHelper create(@NonNull Context context,
                                            @NonNull LocationClientOption locationOption,
                                            @NonNull LocationCallBack locationCallBack) {

        BMapLocationHelper bMapLocationHelper = new BMapLocationHelper(locationCallBack);
        LocationClient locationClient = new LocationClient(context);
        locationClient.setLocOption(locationOption);
        locationClient.registerLocationListener(bMapLocationHelper.myListener);
        bMapLocationHelper.mLocationClient=locationClient;

        return bMapLocationHelper;
    }

    /**
     * create only configures the client; location requests begin once it is started here.
     */
    public void locStart(){
        mLocationClient.start();
    }
    public void locStop(){
        mLocationClient.stop();
    }
    public void locReStart(){
        mLocationClient.restart();
    }

    public LocationClient getmLocationClient() {
        return mLocationClient;
    }

    public interface LocationCallBack {
        void onReceiveLocation(int resultCode, BDLocation location, String msg);
        void onLocDiagnosisMessage(int loType, int diagnosisType, String message);
    }

    public class MyLocationListener extends BDAbstractLocationListener {

        private static final String TAG = "MyLocationListener";

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null fix is dropped without calling back, so the caller hears nothing for it.
            if (bdLocation == null) {
                return;
            }
            int locationCode = LOCATION_FAIL;
            int locType = bdLocation.getLocType();

            // GPS, network and offline fixes count as success. Every other type maps to
            // LOCATION_FAIL; for example, TypeServerError yields -1 with the server-error message.
            switch (locType) {
                case BDLocation.TypeGpsLocation:
                case BDLocation.TypeNetWorkLocation:
                case BDLocation.TypeOffLineLocation: {
                    locationCode = LOCATION_SUCCESS;
                    break;
                }
                default: {
                    locationCode = LOCATION_FAIL;
                    break;
                }
            }
            String msg = getLocationResultMsg(locType);
            callBack.onReceiveLocation(locationCode, bdLocation, msg);
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diaType, String s) {
            Log.i(TAG, "onLocDiagnosticMessage: " + locType + "diaType:" + diaType);
            // The SDK's own text s is replaced by the message from getLocDiagnosticMessage before
            // forwarding, while super still receives the original s.
            callBack.onLocDiagnosisMessage(locType, diaType, getLocDiagnosticMessage(locType,diaType));
            super.onLocDiagnosticMessage(locType, diaType, s);
        }
    }

    /**
     * A matched case also tries every check below it. For example, TypeCriteriaException with
     * diaType 3 misses 4, 5, 6, 7 and 9 and returns the network-status message from the offline
     * case. TypeNetWorkLocation with diaType 8 reaches the permission message. TypeServerError
     * with diaType 1 breaks out to "未知错误", as does any unlisted locType.
     */
    private String getLocDiagnosticMessage(int locType, int diaType){
        // 各定位类型依次落入后续分支，共享后面的诊断码判断
        switch (locType) {
            case BDLocation.TypeCriteriaException:
                if (diaType == 4) {
                    return "定位失败，无法获取任何有效定位依据";
                }
                if (diaType == 5) {
                    return "定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位";
                }
                if (diaType == 6) {
                    return "定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试";
                }
                if (diaType == 7) {
                    return "定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试";
                }
                if (diaType == 9) {
                    return "定位失败，无法获取任何有效定位依据";
                }
                // fall through
            case BDLocation.TypeOffLineLocationFail:
                if (diaType == 3) {
                    return "定位失败，请您检查您的网络状态";
                }
                // fall through
            case BDLocation.TypeNetWorkLocation:
                if (diaType == 1) {
                    return "定位失败，建议您打开GPS";
                }
                if (diaType == 2) {
                    return "定位失败，建议您打开Wi-Fi";
                }
                // fall through
            case BDLocation.TypeServerError:
                if (diaType == 8) {
                    return "定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限";
                }
                break;
            default:
                break;
        }
        return "未知错误";
    }

    /**
     * Maps a location type to one fixed message; for types not listed the builder stays empty, so
     * the callback gets an empty message.
     */
    private String getLocationResultMsg(int locType){
        StringBuilder sb = new StringBuilder();

        switch(locType) {
            case BDLocation.TypeCriteriaException:{
                sb.append("无法获取有效定位依据，定位失败，请检查运营商网络或者WiFi网络是否正常开启，尝试重新请求定位");
                break;
            }
            case BDLocation.TypeGpsLocation:{
                sb.append("GPS定位结果，GPS定位成功");
                break;
            }
            case BDLocation.TypeNetWorkLocation:{
                sb.append("网络定位结果，网络定位成功");
                break;
            }
            case BDLocation.TypeOffLineLocation:{
                sb.append("离线定位结果。通过requestOfflineLocaiton调用时对应的返回结果");
                break;
            }
            case BDLocation.TypeServerError:{
                sb.append("服务端定位失败，请您检查是否禁用获取位置信息权限，尝试重新请求定位");
                break;
            }
            case BDLocation.TypeNetWorkException:{
                sb.append("网络异常，没有成功向服务器发起请求，请确认当前测试手机网络是否通畅，尝试重新请求定位");
                break;
            }
            case BDLocation.TypeOffLineLocationFail: {
                sb.append("离线定位失败");
                break;
            }
            case 505:{
                sb.append("AK不存在或者非法，请按照说明文档重新申请AK");
                break;
            }
            case 162:{
                sb.append("请求串密文解析失败，一般是由于客户端SO文件加载失败造成，请严格参照开发指南或demo开发，放入对应SO文件");
                break;
            }
            default:break;
        }
        return sb.toString();
    }

}
