/*
 * Opens a map marker for a latitude/longitude pair. It builds a marker URI and points it at the
 * Baidu Map app when that package is on the device, or at the Baidu Map web marker page otherwise,
 * then starts it. Empty coordinates, or no activity able to open the intent, end in a short toast
 * instead.
 */
package com.torlerio.factory.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

/**
 * Shows a point (BD09 latitude/longitude, as the app's map SDK uses) in the Baidu Map app, or on
 * the Baidu Map web page in a browser when the app is not installed.
 */
public class BaiDuMapUtil {

    /**
     * The same package name serves both the install check and pinning the intent to that app.
     */
    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

    private BaiDuMapUtil() {
    }

    public static void startBaiduMap(Context context, String lat, String lon, String name) {
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            Toast.makeText(context, "暂无该地址的位置信息", Toast.LENGTH_SHORT).show();
            return;
        }
        // The one title fills both the title and the content parameters, URI-encoded so spaces or
        // Chinese text survive in the query.
        String title = TextUtils.isEmpty(name) ? "位置" : name;
        // Latitude comes first, with whitespace trimmed: " 39.915" and "116.404 " give
        // "39.915,116.404".
        String location = lat.trim() + "," + lon.trim();
        Intent intent;
        if (isInstalled(context, BAIDU_MAP_PACKAGE)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/marker?location=" + location
                    + "&title=" + Uri.encode(title) + "&content=" + Uri.encode(title)
                    + "&coord_type=bd09ll&src=" + context.getPackageName()));
            // Pinning the package sends the intent to the map app only, with no chooser.
            intent.setPackage(BAIDU_MAP_PACKAGE);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.map.baidu.com/marker?location=" + location
                    + "&title=" + Uri.encode(title) + "&content=" + Uri.encode(title)
                    + "&coord_type=bd09ll&output=html&src=" + context.getPackageName()));
        }
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // For example, the web branch on a device with no browser lands in the catch.
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开地图的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package; flags 0 asks for no extra
     * details.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
