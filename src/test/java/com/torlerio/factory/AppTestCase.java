package com.torlerio.factory;

import com.torlerio.factory.app.App;
import com.torlerio.factory.utils.UIUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Base of the app's tests. Robolectric gives each test a new Application in the same class loader,
 * while App keeps the first one it saw (first write wins, as in one process on a phone): each test
 * here starts as a new process, with App pointing at this test's Application, and with
 * ButterKnife's one-tap-at-a-time switch on again (a tap's re-enable task queued on the last test's
 * looper never runs), no tap remembered by the app's double-tap guards (the clock restarts near 0, so
 * the last tap is put an hour before it, as a phone's clock since boot is far past a new process's
 * zero) and the backend stand-in as its seed data has it. Each test ends as a process ends: the
 * requests it left out finish before the next test starts, and their answers are dropped with its
 * looper instead of coming back into the next test.
 */
public abstract class AppTestCase {
    /** The backend stand-in, loaded afresh from its seed data for each test. */
    protected BackendServer server;

    @Before
    public void newAppProcess() throws Exception {
        Field instance = App.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, RuntimeEnvironment.getApplication());
        Field tapsEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        tapsEnabled.setAccessible(true);
        tapsEnabled.set(null, true);
        server = TestApp.freshBackend();
        for (String guard : new String[]{"lastClickTime", "lastDoubleClickTime"}) {
            Field lastTap = UIUtils.class.getDeclaredField(guard);
            lastTap.setAccessible(true);
            lastTap.set(null, -3600_000L);
        }
        Field lastView = UIUtils.class.getDeclaredField("lastClickViewId");
        lastView.setAccessible(true);
        lastView.set(null, -1);
    }

    @After
    public void requestsEnded() {
        TestApp.awaitRequestsEnded();
    }
}
