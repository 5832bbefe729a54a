package com.torlerio.factory;

import com.torlerio.factory.app.App;

import org.junit.Before;
import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Base of the app's tests. Robolectric gives each test a new Application in the same class loader,
 * while App keeps the first one it saw (first write wins, as in one process on a phone): each test
 * here starts as a new process, with App pointing at this test's Application, and with
 * ButterKnife's one-tap-at-a-time switch on again (a tap's re-enable task queued on the last test's
 * looper never runs).
 */
public abstract class AppTestCase {
    @Before
    public void newAppProcess() throws Exception {
        Field instance = App.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, RuntimeEnvironment.getApplication());
        Field tapsEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        tapsEnabled.setAccessible(true);
        tapsEnabled.set(null, true);
    }
}
