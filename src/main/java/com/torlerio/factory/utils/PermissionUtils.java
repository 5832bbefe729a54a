package com.torlerio.factory.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for groups of permissions. A check or a request result ends in one of the
 * three callbacks: all granted; some denied (asking again is allowed); some denied with "don't ask
 * again" (only the system settings can grant them now).
 */
public class PermissionUtils {

    public static final String[] PERMISSION_APP_ALL = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final String[] PERMISSION_PHOTOS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /** Same group as PERMISSION_PHOTOS: camera capture plus reading and writing the picture. */
    public static final String[] PERMISSION_CAMERA_PHOTOS = PERMISSION_PHOTOS;

    public static final String[] PERMISSION_EXTRNAL_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public static final String[] PERMISSION_READ_CONTACT = {
            Manifest.permission.READ_CONTACTS};

    private static final String KEY_ASKED_PREFIX = "KEY_PERMISSION_ASKED_";

    private PermissionUtils() {
    }

    public interface PermissionCheckCallBack {
        /** Every permission of the group is granted. */
        void onHasPermission();

        /** These are denied, and the system still lets the app ask for them. */
        void onUserHasAlreadyTurnedDown(String... permission);

        /** These are denied with "don't ask again"; asking shows nothing any more. */
        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    private static List<String> denied(Context context, String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                list.add(p);
            }
        }
        return list;
    }

    private static boolean canAskAgain(Context context, String permission) {
        if (context instanceof Activity
                && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
            return true;
        }
        // The system only gives a rationale after one refusal; a permission never asked for can be
        // asked for too.
        return !SharePrefUtils.getBoolean(KEY_ASKED_PREFIX + permission);
    }

    /** Checks the group before asking; see {@link PermissionCheckCallBack}. */
    public static void checkMorePermissions(Context context, String[] permissions, PermissionCheckCallBack callBack) {
        report(context, permissions, callBack);
    }

    /**
     * Asks the system for the permissions of the group that are not granted yet; the result comes
     * to the activity's onRequestPermissionsResult with the request code (at once when nothing is
     * missing).
     */
    public static void requestMorePermissions(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = denied(activity, permissions);
        if (missing.isEmpty()) {
            int[] results = new int[permissions.length];
            if (activity instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
                ((ActivityCompat.OnRequestPermissionsResultCallback) activity)
                        .onRequestPermissionsResult(requestCode, permissions, results);
            }
            return;
        }
        for (String p : missing) {
            SharePrefUtils.putBoolean(KEY_ASKED_PREFIX + p, true);
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    /** Sorts out the state of the group after the system dialog; see {@link PermissionCheckCallBack}. */
    public static void onRequestMorePermissionsResult(Context context, String[] permissions, PermissionCheckCallBack callBack) {
        report(context, permissions, callBack);
    }

    private static void report(Context context, String[] permissions, PermissionCheckCallBack callBack) {
        List<String> missing = denied(context, permissions);
        if (missing.isEmpty()) {
            callBack.onHasPermission();
            return;
        }
        List<String> blocked = new ArrayList<>();
        for (String p : missing) {
            if (!canAskAgain(context, p)) {
                blocked.add(p);
            }
        }
        if (blocked.isEmpty()) {
            callBack.onUserHasAlreadyTurnedDown(missing.toArray(new String[0]));
        } else {
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(blocked.toArray(new String[0]));
        }
    }
}
