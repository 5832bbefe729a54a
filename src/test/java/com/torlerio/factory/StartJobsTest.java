/*
 * Runs the first-start flow: each consent test launches WelcomeActivity through launch(), works
 * its privacy dialog, then checks the stored consent flag and the activity started next. Results
 * are read from SharePrefUtils flags and from ShadowDialog's latest dialog, and ShadowDialog must
 * be reset before a second launch is checked. The guide test builds GuideActivity directly and
 * walks its pager page by page.
 */
package com.torlerio.factory;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.utils.PermissionUtils;
import com.torlerio.factory.utils.SharePrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs A1 (privacy consent on first start) and A2 (the guide pages). */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends AppTestCase {

    /**
     * Uses the same MAIN/LAUNCHER intent that StartApp uses, so the activity sees a launcher
     * start.
     */
    private WelcomeActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    @Test
    public void a1_decliningThePrivacyTermsExits() {
        WelcomeActivity welcome = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog).contains("服务协议和隐私协议"));
        TestApp.tap(dialog.findViewById(R.id.cancel));
        // Declining finishes the welcome screen without storing consent.
        assertTrue(welcome.isFinishing());
        assertFalse(SharePrefUtils.getBoolean(PreferenceConstants.KEY_USER_AGREE_GET_PERMISSION));
    }

    @Test
    public void a1_acceptingStoresConsentAndGoesOnToTheGuide() {
        // All permissions are granted first, so accepting goes on without a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.PERMISSION_APP_ALL);
        WelcomeActivity welcome = launch();
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.comfirm));
        assertTrue(SharePrefUtils.getBoolean(PreferenceConstants.KEY_USER_AGREE_GET_PERMISSION));
        // The move to the guide is checked only after idling, since it is not started within the
        // tap itself.
        Screens.idleFor(1000);
        assertEquals(GuideActivity.class.getName(), TestApp.nextStarted(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // the next start asks no more
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void a1_deniedPermissionsShowTheAlertAndStillGoOn() {
        WelcomeActivity welcome = launch();
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.comfirm));
        String[] asked = PermissionUtils.PERMISSION_APP_ALL;
        // The permission callback is called directly with one result entry per asked permission;
        // the alert text must then appear as the latest toast.
        welcome.onRequestPermissionsResult(1001, asked, new int[asked.length]);
        assertEquals(welcome.getString(R.string.permission_app_alert), ShadowToast.getTextOfLatestToast());
        Screens.idleFor(1000);
        assertEquals(GuideActivity.class.getName(), TestApp.nextStarted(welcome).getComponent().getClassName());
    }

    /** The button of the guide page that shows the given art. */
    private static View pageButton(ViewPager pager, int art) {
        // Only pages the pager has laid out are its children. If none shows the art, the
        // AssertionError below is thrown.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.iv_click);
            // Each page is identified by its button's background resource, so the test does not
            // rely on child order matching page position.
            if (Shadows.shadowOf(button.getBackground()).getCreatedFromResId() == art) {
                return button;
            }
        }
        throw new AssertionError("no page shows " + art);
    }

    @Test
    public void a2_theGuidePagesLeadToTheLoginScreen() {
        // Login status is set to true first, so the check after the last page shows that finishing
        // the guide clears it.
        SharePrefUtils.putBoolean(PreferenceConstants.KEY_LOGIN_STATUS, true);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_vp);
        assertEquals(3, pager.getAdapter().getCount());
        TestApp.tap(pageButton(pager, R.mipmap.guide_1_click));
        assertEquals(1, pager.getCurrentItem());
        // Idling lets the page change settle, so the next page's button is laid out and reachable.
        Screens.idleFor(500);
        TestApp.tap(pageButton(pager, R.mipmap.guide_2_click));
        assertEquals(2, pager.getCurrentItem());
        Screens.idleFor(500);
        TestApp.tap(pageButton(pager, R.mipmap.guide_3_click));
        // The last page stores "1" under "guide", clears login status and opens the phone login
        // screen.
        assertEquals("1", SharePrefUtils.getString("guide"));
        assertFalse(SharePrefUtils.getBoolean(PreferenceConstants.KEY_LOGIN_STATUS));
        assertEquals(LoginForThisPhoneActivity.class.getName(), TestApp.nextStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
