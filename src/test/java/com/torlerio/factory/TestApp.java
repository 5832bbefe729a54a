package com.torlerio.factory;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torlerio.factory.utils.SharePrefUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Test helper: the backend stand-in on one loopback port for the whole run (the app keeps its
 * service for the process, as on a phone), waiting for what the app does on its threads, and
 * logging in through the login screen.
 */
public final class TestApp {
    public static final String ACCOUNT = "factory01";
    public static final String PASSWORD = "Glass#2024";

    private static BackendServer server;
    private static int port;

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

    /** Runs the main looper and waits until the condition holds (requests go out on other threads). */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        ShadowLooper.idleMainLooper();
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
        await("login", () -> SharePrefUtils.getBoolean("com.torlerio.factory.prefrence.keyKEY_LOGIN_STATUS"));
        // the screen the login went on to is not the test's next screen
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }
}
