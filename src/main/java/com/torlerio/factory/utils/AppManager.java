package com.torlerio.factory.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the stack of open activities (every BaseActivity adds itself on create) so that screens can
 * close the whole app or go back to a given screen. Activities are held weakly, and finished or
 * destroyed ones are dropped on every use.
 */
public class AppManager {

    private static AppManager instance;

    private final List<WeakReference<Activity>> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /** Pushes an activity on top of the stack. */
    public synchronized void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        purge();
        activityStack.add(new WeakReference<>(activity));
    }

    /**
     * Goes back to the topmost open activity of the given class, finishing everything above it.
     * When none is open, every tracked activity is finished and the class is started fresh.
     */
    public synchronized void backPointActivity(Class<?> cls) {
        List<Activity> open = openActivities();
        int index = -1;
        for (int i = open.size() - 1; i >= 0; i--) {
            if (open.get(i).getClass().equals(cls)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            for (int i = open.size() - 1; i > index; i--) {
                open.get(i).finish();
            }
        } else {
            if (!open.isEmpty()) {
                Activity top = open.get(open.size() - 1);
                Intent intent = new Intent(top, cls);
                top.startActivity(intent);
            }
            for (int i = open.size() - 1; i >= 0; i--) {
                open.get(i).finish();
            }
        }
        purge();
    }

    /**
     * Closes the app: finishes every tracked activity. The process is left running, so an activity
     * started just before this call (e.g. the login screen) still opens.
     */
    public synchronized void AppExit(Context context) {
        List<Activity> open = openActivities();
        for (int i = open.size() - 1; i >= 0; i--) {
            open.get(i).finish();
        }
        activityStack.clear();
    }

    private List<Activity> openActivities() {
        purge();
        List<Activity> list = new ArrayList<>();
        for (WeakReference<Activity> ref : activityStack) {
            Activity a = ref.get();
            if (a != null) {
                list.add(a);
            }
        }
        return list;
    }

    private void purge() {
        Iterator<WeakReference<Activity>> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a.isFinishing() || a.isDestroyed()) {
                it.remove();
            }
        }
    }
}
