package com.torlerio.factory;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.torlerio.factory.utils.PermissionUtils;

/**
 * The start command (README): runs the app under Robolectric from its Application class and its
 * launcher activity, with the backend stand-in on loopback, prints what the first screens show and
 * writes their screenshots under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        // The person on the phone allows what the app asks for once the privacy dialog is accepted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.PERMISSION_APP_ALL);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        System.out.println("== WelcomeActivity with its dialog: " + Screens.texts(privacy));
        System.out.println("   screenshot " + Screens.screenshot(privacy.getWindow().getDecorView(), "1-privacy"));

        TestApp.tap(privacy.findViewById(R.id.comfirm));
        Screens.idleFor(2000);
        Intent next = Shadows.shadowOf(welcome).getNextStartedActivity();
        System.out.println("== after consent the app starts " + next.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        System.out.println("== GuideActivity: " + Screens.texts(guide));
        System.out.println("   screenshot " + Screens.screenshot(guide.getWindow().getDecorView(), "2-guide"));
    }
}
