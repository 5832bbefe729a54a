package com.torlerio.factory;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.utils.SharePrefUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Test helper: the backend stand-in on one loopback port for the whole run (the app keeps its
 * service for the process, as on a phone), waiting for what the app does on its threads, and
 * logging in through the login screen.
 * <p>
 * The app's requests run on RxJava's io threads (a few on OkHttp's own threads, downloads on a
 * thread of their own) and post their answers to the main looper. The io tasks are counted here, so
 * that {@link #await} returns only when no request is still out (a screen that asks twice gets
 * both answers before the test looks at it), and a test ends only when its requests are done, so
 * that no answer of one test comes back into the next.
 */
public final class TestApp {
    public static final String ACCOUNT = "factory01";
    public static final String PASSWORD = "Glass#2024";

    private static BackendServer server;
    private static int port;

    /** Tasks the app handed to Schedulers.io() that have not finished yet. */
    private static final AtomicInteger IO_TASKS = new AtomicInteger();

    static {
        ExecutorService threads = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "RxIoScheduler-counted");
            thread.setDaemon(true);
            return thread;
        });
        Scheduler counted = Schedulers.from(task -> {
            IO_TASKS.incrementAndGet();
            try {
                threads.execute(() -> {
                    try {
                        task.run();
                    } finally {
                        IO_TASKS.decrementAndGet();
                    }
                });
            } catch (RuntimeException e) {
                IO_TASKS.decrementAndGet();
                throw e;
            }
        });
        RxJavaHooks.setOnIOScheduler(io -> counted);
    }

    private TestApp() {
    }

    /** A backend freshly loaded from its seed data, on the port the app was pointed at. */
    public static synchronized BackendServer freshBackend() throws IOException {
        if (server != null) {
            server.stop();
        }
        server = BackendServer.start(port);
        if (port == 0) {
            String url = server.url();
            port = Integer.parseInt(url.substring(url.lastIndexOf(':') + 1, url.length() - 1));
        }
        System.setProperty("factory.api.host", server.url());
        return server;
    }

    /**
     * Runs the main looper and waits until the condition holds (requests go out on other threads),
     * then until the requests still out have come back and their answers have been shown.
     */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            pause();
        }
        ShadowLooper.idleMainLooper();
        while (!requestsDone()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the requests still out after " + what);
            }
            pause();
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Waits, without running the main looper, until the requests the test left out have ended: their
     * answers stay on this test's looper, which is cleared when the test ends.
     */
    static void awaitRequestsEnded() {
        long end = System.currentTimeMillis() + 15000;
        while (!requestsDone() && System.currentTimeMillis() < end) {
            pause();
        }
    }

    /**
     * True when no request of the app is out: no io task is running or waiting, no OkHttp call runs
     * on OkHttp's threads (they carry the call's URL in their name meanwhile) and no download runs.
     */
    private static boolean requestsDone() {
        if (IO_TASKS.get() > 0) {
            return false;
        }
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) {
            root = root.getParent();
        }
        Thread[] threads = new Thread[root.activeCount() + 16];
        int count = root.enumerate(threads, true);
        for (int i = 0; i < count; i++) {
            String name = threads[i].getName();
            if (name.startsWith("OkHttp http") || name.startsWith("download-")) {
                return false;
            }
        }
        return true;
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Types into a field that is shown with a size, as {@link #tap} taps. */
    public static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        reachable(field);
        field.setText(text);
    }

    public static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /**
     * Taps a view as a person would: only one that is shown and has a size on the screen (a control
     * a user cannot see or reach fails here), then runs what the tap posted.
     */
    public static void tap(View view) {
        reachable(view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the item at the position of a list or grid, scrolled to as a person would, as {@link #tap} does. */
    public static void tapItem(AbsListView list, int position) {
        list.setSelection(position);
        ShadowLooper.idleMainLooper();
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        if (item == null) {
            throw new AssertionError("cannot tap item " + position + " of " + name(list) + ": not laid out");
        }
        reachable(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
    }

    private static void reachable(View view) {
        if (!(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0)) {
            throw new AssertionError("cannot tap " + name(view) + ": shown " + view.isShown()
                    + ", size " + view.getWidth() + "x" + view.getHeight());
        }
    }

    private static String name(View view) {
        if (view.getId() == View.NO_ID) {
            return view.getClass().getSimpleName() + " without id";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return view.getClass().getSimpleName() + " #" + Integer.toHexString(view.getId());
        }
    }

    /** The activity this one started last (and takes it off the list). */
    public static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** Logs the seed factory account in through LoginActivity, as a person would, and forgets what it started. */
    public static void logIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, ACCOUNT);
        type(login, R.id.et_psd, PASSWORD);
        click(login, R.id.login_btn);
        await("login", () -> SharePrefUtils.getBoolean(PreferenceConstants.KEY_LOGIN_STATUS));
        // the screen the login went on to is not the test's next screen
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }
}
