/*
 * Robolectric tests that drive the app's real activities, fragments and dialogs against a test
 * server reached through server. They cover login, registration, the home tabs, the factory card
 * and profile, password change, logout, the update offer and the shipper workspace. Activities are
 * built with Robolectric and used through the TestApp type, click and tap helpers. TestApp.await
 * waits for the server's replies, and the started intents, toasts and dialogs are read from
 * Robolectric's shadows. Many tests log in first, through TestApp.logIn or logInAs. The @After
 * step runs any posted work and closes the screens, so each test starts with no screens open. The
 * class-level helpers find rows by their label, check toasts, wait for started activities and feed
 * pictures to the image picker.
 */
package com.torlerio.factory;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.event.SwitchHomeFragmentEvent;
import com.torlerio.factory.fragment.HomeFragment2;
import com.torlerio.factory.fragment.MyFactoryFragment;
import com.torlerio.factory.fragment.MyFactoryNewFragment;
import com.torlerio.factory.fragment.OrderManagementFragment;
import com.torlerio.factory.fragment.ShopCartFragment;
import com.torlerio.factory.fragment.ShopMallNewFragment;
import com.torlerio.factory.data.bean.BusinessIndexStatisticsBean;
import com.torlerio.factory.ui.order.CommonOrderDetailActivity;
import com.torlerio.factory.ui.order.OrderRecycleStationActivity;
import com.torlerio.factory.ui.permission.send_goods_user.AccountSettingActivity;
import com.torlerio.factory.ui.permission.send_goods_user.SendGoodsUserMainActivity;
import com.torlerio.factory.ui.permission.send_goods_user.ShipperOrderListActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallSearchActivity;
import com.torlerio.factory.ui.shop_mall.VipMemberActivity;
import com.torlerio.factory.ui.web.CommonWebActivity;
import com.torlerio.factory.utils.AppManager;
import com.torlerio.factory.utils.PermissionUtils;
import com.torlerio.factory.view.FragmentIndicator;
import com.torlerio.factory.view.dialog.UpdateAppDialog;
import com.zhihu.matisse.Matisse;
import com.torlerio.factory.view.dialog.StartOperationDialog;

import com.torlerio.factory.utils.SharePrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Account, home screen and settings: jobs A3-A8, S1-S8 and P7. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestCase {


    /**
     * Lets what a tap posted run (ButterKnife takes taps again only after that), and closes this
     * test's screens, as the end of the process would.
     */
    @After
    public void settle() {
        ShadowLooper.idleMainLooper();
        AppManager.getAppManager().AppExit(RuntimeEnvironment.getApplication());
    }

    private static String started(Intent intent) {
        // Returns the class name of the activity an intent targets, so assertions can compare
        // plain names. It returns null when no intent was started or when the intent names no
        // component, as with an implicit ACTION_VIEW.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void a3_withoutAnOperatorTheOneKeyLoginOffersTheSmsLogin() {
        LoginForThisPhoneActivity login = Robolectric.buildActivity(LoginForThisPhoneActivity.class).setup().get();
        // Gives the screen time to finish its start-up work before the button is checked.
        Screens.idleFor(100);
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_btn).getVisibility());
        TestApp.click(login, R.id.login_btn);
        // With one-key login unavailable, the button leads to the SMS login screen.
        assertEquals(LoginForOtherPhoneActivity.class.getName(), started(TestApp.nextStarted(login)));
    }

    @Test
    public void a4_phoneAndSmsCodeLogIn() {
        LoginForOtherPhoneActivity login = Robolectric.buildActivity(LoginForOtherPhoneActivity.class).setup().get();
        TestApp.type(login, R.id.et_account, "13800138000");
        TestApp.click(login, R.id.tv_send_verification_code);
        // The code is sent through the server asynchronously, so the test waits until the success
        // toast has been shown.
        TestApp.await("sms sent", () -> toasted("验证码发送成功!"));
        // The send button has already turned into a countdown once the code has gone out.
        assertEquals("59S", ((android.widget.TextView) login.findViewById(R.id.tv_send_verification_code)).getText().toString());
        // server.smsCode reads back the code the test server issued for this number, so the code
        // typed here is the right one.
        TestApp.type(login, R.id.et_verification_code, server.smsCode("13800138000"));
        TestApp.click(login, R.id.tv_next);
        TestApp.await("login", () -> login.isFinishing());
        assertTrue(SharePrefUtils.getBoolean(PreferenceConstants.KEY_LOGIN_STATUS));
        // Once logged in, the next started activity must be the home screen.
        assertEquals(MainActivity.class.getName(), started(TestApp.nextStarted(login)));
        // The full factory name stored in preferences comes from the logged-in factory's server
        // record.
        assertEquals("Hengxin Glass Processing Co., Ltd.", SharePrefUtils.getString("factoryFullName"));
    }

    @Test
    public void a4_smsLoginChecksItsFields() {
        LoginForOtherPhoneActivity login = Robolectric.buildActivity(LoginForOtherPhoneActivity.class).setup().get();
        // The fields are checked in order: first a missing phone number, then a missing code, then
        // a wrong code. Each click stops at the first problem it finds.
        TestApp.click(login, R.id.tv_send_verification_code);
        assertToast("请输入手机号");
        TestApp.click(login, R.id.tv_next);
        assertToast(login.getString(R.string.error_please_input_phone));
        TestApp.type(login, R.id.et_account, "13800138000");
        TestApp.click(login, R.id.tv_next);
        assertToast(login.getString(R.string.error_please_input_smsCode));
        TestApp.type(login, R.id.et_verification_code, "000000");
        TestApp.click(login, R.id.tv_next);
        // "000000" is not the code that was issued, so the server refuses it and the screen stays
        // open.
        TestApp.await("refusal", () -> toasted("wrong or expired SMS code"));
        assertTrue(!login.isFinishing());
        // The account row switches to the password login screen.
        TestApp.click(login, R.id.ll_account);
        assertEquals(LoginActivity.class.getName(), started(TestApp.nextStarted(login)));
    }

    @Test
    public void a5_accountAndPasswordLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the platform's service phone the screen asks for
        TestApp.await("service phone", () -> login.getString(R.string.service_num, "4000000110").equals(text(login.getWindow().getDecorView(), R.id.service_moblie)));
        TestApp.type(login, R.id.et_account, TestApp.ACCOUNT);
        TestApp.type(login, R.id.et_psd, TestApp.PASSWORD);
        TestApp.click(login, R.id.login_btn);
        // The login screen finishes itself only after the server's reply has been handled, so
        // waiting for that marks the end of login.
        TestApp.await("login", () -> login.isFinishing());
        assertTrue(SharePrefUtils.getBoolean(PreferenceConstants.KEY_LOGIN_STATUS));
        assertEquals(MainActivity.class.getName(), started(TestApp.nextStarted(login)));
        assertEquals("F1001", SharePrefUtils.getFactoryInfo().getFactory().getFactoryId());
    }

    @Test
    public void a5_accountLoginChecksItsFieldsAndThePassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The empty account is reported before the password; after that, a wrong password is
        // refused by the server.
        TestApp.click(login, R.id.login_btn);
        assertToast(login.getString(R.string.error_please_input_account));
        TestApp.type(login, R.id.et_account, TestApp.ACCOUNT);
        TestApp.click(login, R.id.login_btn);
        assertToast(login.getString(R.string.error_please_input_pwd));
        TestApp.type(login, R.id.et_psd, "wrong");
        TestApp.click(login, R.id.login_btn);
        TestApp.await("refusal", () -> toasted("wrong account or password"));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void a6_verifyAPhoneAndRegister() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestApp.click(login, R.id.tv_apply_account);
        // The phone check opens as a dialog, so its fields are reached through the latest dialog
        // shadow.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_account)).setText("13912345678");
        TestApp.tap(dialog.findViewById(R.id.tv_send_code));
        TestApp.await("sms sent", () -> toasted("验证码发送成功!"));
        ((EditText) dialog.findViewById(R.id.et_phone_code)).setText(server.smsCode("13912345678"));
        TestApp.tap(dialog.findViewById(R.id.tv_next_step));
        TestApp.await("checked", () -> toasted("验证成功!"));
        // The verified phone number travels to the register screen inside this intent, and the
        // register screen below is built from it.
        Intent next = TestApp.nextStarted(login);
        assertEquals(RegisterActivity.class.getName(), started(next));

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        // The form starts with the verified phone number as the account; the test then replaces it
        // with an account name.
        assertEquals("13912345678", ((EditText) register.findViewById(R.id.et_account)).getText().toString());
        TestApp.type(register, R.id.et_factory_name, "Clearview Glass");
        TestApp.type(register, R.id.et_account, "clearview");
        TestApp.type(register, R.id.et_psd, "Clear#2024");
        TestApp.click(register, R.id.login_btn);
        TestApp.await("registered and logged in", () -> register.isFinishing());
        Intent home = TestApp.nextStarted(register);
        assertEquals(MainActivity.class.getName(), started(home));
        // After registering, the new account is stored as the login account and the new factory's
        // name is saved.
        assertEquals("clearview", SharePrefUtils.getString("SP_FACTORY_LOGIN_ACCOUNT"));
        assertEquals("Clearview Glass", SharePrefUtils.getFactoryInfo().getFactory().getFactoryName());
        // its 商城 tab and the mall search show the customer manager every factory has, who serves it too now
        Fragment mall = tab(Robolectric.buildActivity(MainActivity.class, home).setup().get(), 1);
        // The mall tab's goods load asynchronously, so the test waits for the first page before
        // using the search entry.
        ViewPager pages = mall.getView().findViewById(R.id.vp_order);
        TestApp.await("the mall's goods", () -> pages.getAdapter() != null && MallBrowseJobsTest.page(pages, 0) != null);
        TestApp.tap(mall.getView().findViewById(R.id.rel_to_search));
        ShopMallSearchActivity search = Robolectric.buildActivity(ShopMallSearchActivity.class, TestApp.nextStarted(mall.getActivity())).setup().get();
        TestApp.type(search, R.id.et_search_content, "clear");
        TestApp.click(search, R.id.tv_search);
        RecyclerView found = search.findViewById(R.id.recyclerView_search);
        MallBrowseJobsTest.await("results", found, 3);
        // Reads the service count on the third result row; it must say three factories, counting
        // the one just registered.
        assertEquals("（服务过3家玻璃厂）", MallBrowseJobsTest.text(MallBrowseJobsTest.row(found, 2, R.id.tv_customer_service_num)));
    }

    @Test
    public void a6_thePhoneCheckAndTheRegisterFormCheckTheirFields() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestApp.click(login, R.id.tv_apply_account);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Send is tapped first with no number and then with a seven-digit one. Each gives its own
        // refusal before any request is made.
        TestApp.tap(dialog.findViewById(R.id.tv_send_code));
        assertToast("手机号不能为空!");
        ((EditText) dialog.findViewById(R.id.et_account)).setText("1391234");
        TestApp.tap(dialog.findViewById(R.id.tv_send_code));
        assertToast("手机号格式不正确!");
        ((EditText) dialog.findViewById(R.id.et_account)).setText("13912345678");
        TestApp.tap(dialog.findViewById(R.id.tv_next_step));
        assertToast("验证码不能为空!");

        // An empty phone extra opens the register form directly, without going through the phone
        // check.
        Intent intent = new Intent(login, RegisterActivity.class)
                .putExtra(IntentKeyConstant.KEY_OBJECT_ONE, "");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        TestApp.click(register, R.id.login_btn);
        assertToast("请输入工厂名称");
        TestApp.type(register, R.id.et_factory_name, "Clearview Glass");
        TestApp.click(register, R.id.login_btn);
        assertToast(register.getString(R.string.error_please_input_account));
        TestApp.type(register, R.id.et_account, "factory01");
        TestApp.click(register, R.id.login_btn);
        assertToast(register.getString(R.string.error_please_input_pwd));
        // A one-character password passes the form's checks. The refusal then comes from the
        // server, because the account name already exists.
        TestApp.type(register, R.id.et_psd, "x");
        TestApp.click(register, R.id.login_btn);
        TestApp.await("refusal", () -> toasted("this account is already registered"));
    }

    /** Logs in and starts the home screen as the login screen does. */
    private static MainActivity home() {
        TestApp.logIn();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the home screen's tab at the position and returns the fragment it shows. */
    private static Fragment tab(MainActivity main, int position) {
        // The home fragment is found by the tag "home", and each tab's page by "home_tab_" plus
        // its position; e.g. "home_tab_3" is the factory tab.
        HomeFragment2 host = (HomeFragment2) main.getSupportFragmentManager().findFragmentByTag("home");
        FragmentIndicator indicator = main.findViewById(R.id.home_indicator);
        // Taps the indicator child view at the position, as a user would, rather than switching
        // tabs in code.
        TestApp.tap(indicator.getChildAt(position));
        // Lets the tab switch and its fragment transaction finish before the current tab is
        // checked.
        Screens.idleFor(100);
        assertEquals(position, host.getCurrentTab());
        return host.getChildFragmentManager().findFragmentByTag("home_tab_" + position);
    }

    @Test
    public void home_theFiveTabsShowTheirPages() {
        MainActivity main = home();
        FragmentIndicator indicator = main.findViewById(R.id.home_indicator);
        // Only the first five texts of the indicator are compared; subList(0, 5) ignores anything
        // after them.
        assertEquals(Arrays.asList("订单", "商城", "购物车", "工厂", "我的"), Screens.texts(indicator).subList(0, 5));
        HomeFragment2 host = (HomeFragment2) main.getSupportFragmentManager().findFragmentByTag("home");
        // Tab 0 is shown from the start, so its fragment is read without a tap.
        assertTrue(host.getChildFragmentManager().findFragmentByTag("home_tab_0") instanceof OrderManagementFragment);
        assertTrue(tab(main, 1) instanceof ShopMallNewFragment);
        assertTrue(tab(main, 2) instanceof ShopCartFragment);
        assertTrue(tab(main, 3) instanceof MyFactoryFragment);
        Fragment mine = tab(main, 4);
        assertTrue(mine instanceof MyFactoryNewFragment);
        // its purchase-order rows read as the tabs of the order list they open
        String[] orderTabs = main.getResources().getStringArray(R.array.shop_mall_order_list_menu);
        for (int row : new int[] {R.id.ll_waitorder, R.id.ll_getorder}) {
            TestApp.tap(mine.getView().findViewById(row));
            // The started intent's "index" extra picks the entry in the array, and that entry must
            // equal the row's own label, so each row opens the matching order tab.
            int index = TestApp.nextStarted(main).getIntExtra("index", -1);
            assertEquals(Arrays.asList(orderTabs[index]), Screens.texts(mine.getView().findViewById(row)));
        }
        // a pull down on its rows starts the tab's refresh
        int[] at = new int[2];
        // The gesture starts at the row's y offset inside the fragment's view: the row's window
        // position minus the view's own position.
        mine.getView().findViewById(R.id.ll_allorder).getLocationInWindow(at);
        int[] root = new int[2];
        mine.getView().getLocationInWindow(root);
        // Eleven events are sent: a down at i=0, moves for i=1 to 9 and an up at i=10. Each event
        // is 20 ms later and 30 px lower, so the finger travels 300 px down.
        for (int i = 0, action = MotionEvent.ACTION_DOWN; i <= 10; i++, action = i < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP) {
            mine.getView().dispatchTouchEvent(MotionEvent.obtain(0, i * 20, action, 100, at[1] - root[1] + i * 30, 0));
        }
        // The pull must have started the swipe refresh of the tab.
        assertTrue(((SwipeRefreshLayout) mine.getView().findViewById(R.id.swipeLayout)).isRefreshing());
        // Posting this event switches the home screen to tab 1 without any tap.
        EventBus.getDefault().post(new SwitchHomeFragmentEvent(1));
        Screens.idleFor(100);
        assertEquals(1, host.getCurrentTab());
    }

    @Test
    public void s1_theFactoryTabShowsTheFactoryCard() {
        MainActivity main = home();
        Fragment factory = tab(main, 3);
        // Waits for the factory card to load from the server before its figures are read.
        TestApp.await("factory card", () -> "Hengxin Glass".equals(text(factory.getView(), R.id.factory_name)));
        // in ten thousands: received, the 7 collections (5156), and to collect, those and the credit still owed (4960)
        assertEquals("1.01", text(factory.getView(), R.id.total_collect_money));
        assertEquals("0.52", text(factory.getView(), R.id.tv_have_collect_money));
        assertEquals("暂未开通", text(factory.getView(), R.id.tv_my_right_type_name));
        assertEquals("已到期，请升级/续费", text(factory.getView(), R.id.tv_right_status_label));
        // the factory's 2 risks finding something: a customer ordering after an overdue bill, orders not updated
        assertEquals("发现2项风险需处理", text(factory.getView(), R.id.tv_danger_title));
        assertEquals("Glass mall", text(factory.getView(), R.id.tv_buy_shop_mall_title));
        assertEquals(main.getString(R.string.suspend_business), text(factory.getView(), R.id.open_or_close));
    }

    @Test
    public void s1_aPaidPackageShowsItsNameAndEndDateOnTheFactoryCard() {
        MainActivity main = home();
        VipMemberActivity vip = MallOrderJobsTest.vipPage();
        MallOrderJobsTest.buyPackage(vip, R.id.tv_open_vip, 0);
        // The server records the purchase as a package order before it is paid.
        TestApp.await("the order", () -> server.records("packageOrders").size() == 1);
        // the payment provider's notice: the first package, a month from today
        server.setPaid(server.records("packageOrders").get(0).getAsJsonObject().get("orderPayNo").getAsString(), true);
        Fragment factory = tab(main, 3);
        // The factory tab is opened only after payment, so it loads the paid package.
        TestApp.await("the package", () -> "Member 1 month".equals(text(factory.getView(), R.id.tv_my_right_type_name)));
        // The expected end date is today plus one month in the screen's date pattern, so the test
        // does not depend on the day it runs.
        assertEquals(java.time.LocalDate.now().plusMonths(1).format(java.time.format.DateTimeFormatter.ofPattern("yyyy年MM月dd日")) + "到期",
                text(factory.getView(), R.id.tv_right_status_label));
    }

    @Test
    public void s2_suspendAndReopenTheBusiness() {
        MainActivity main = home();
        Fragment factory = tab(main, 3);
        String suspend = main.getString(R.string.suspend_business);
        TestApp.await("factory card", () -> suspend.equals(text(factory.getView(), R.id.open_or_close)));
        TestApp.tap(factory.getView().findViewById(R.id.open_or_close));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming asks the server to suspend the factory; the button then offers to reopen it.
        TestApp.tap(confirm.findViewById(R.id.comfirm));
        String open = main.getString(R.string.start_operations);
        TestApp.await("suspended", () -> open.equals(text(factory.getView(), R.id.open_or_close)));
        // the server holds it: the next start of the home screen shows it
        Fragment again = tab(Robolectric.buildActivity(MainActivity.class).setup().get(), 3);
        // A new home screen reads the state back from the server.
        TestApp.await("reloaded", () -> open.equals(text(again.getView(), R.id.open_or_close)));
        TestApp.tap(factory.getView().findViewById(R.id.open_or_close));
        TestApp.await("opened", () -> suspend.equals(text(factory.getView(), R.id.open_or_close)));
        // After reopening, the latest dialog is a StartOperationDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof StartOperationDialog);
    }

    @Test
    public void s2_aFactoryRegisteredInTheAppShowsItsRightsAndOpensOrSuspends() {
        // The register screen is started directly with a phone extra, skipping the phone check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra(IntentKeyConstant.KEY_OBJECT_ONE, "13912345678");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        TestApp.type(register, R.id.et_factory_name, "Clearview Glass");
        TestApp.type(register, R.id.et_account, "clearview");
        TestApp.type(register, R.id.et_psd, "Clear#2024");
        TestApp.click(register, R.id.login_btn);
        TestApp.await("registered and logged in", register::isFinishing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment factory = tab(main, 3);
        TestApp.await("factory card", () -> "Clearview Glass".equals(text(factory.getView(), R.id.factory_name)));
        // A new factory has no paid package, so the rights label asks for an upgrade or renewal.
        assertEquals("已到期，请升级/续费", text(factory.getView(), R.id.tv_right_status_label));
        assertEquals(main.getString(R.string.suspend_business), text(factory.getView(), R.id.open_or_close));
        TestApp.tap(factory.getView().findViewById(R.id.open_or_close));
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.comfirm));
        TestApp.await("suspended", () -> main.getString(R.string.start_operations).equals(text(factory.getView(), R.id.open_or_close)));
        // its dashboard has no record of its own yet: its figures come from its (no) orders
        TestApp.tap(factory.getView().findViewById(R.id.rl_business_analysis));
        BussinessAnalysisActivity dashboard = Robolectric.buildActivity(BussinessAnalysisActivity.class, TestApp.nextStarted(main)).setup().get();
        GridView today = dashboard.findViewById(R.id.gv_business_money);
        // The dashboard grid has four cells. The first cell's texts are read from the view its
        // adapter builds.
        TestApp.await("dashboard", () -> today.getAdapter() != null && today.getAdapter().getCount() == 4);
        assertEquals(Arrays.asList("今日营业额", "0.00", "元", "0.00", "元"), Screens.texts(today.getAdapter().getView(0, null, today)));
    }

    private static String text(View root, int id) {
        // Assumes the view with this id is a TextView; any other view fails with a cast error.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the row of a list that shows the label, where its click listener sits (once the page has loaded). */
    private static void clickRow(RecyclerView list, String label) {
        // Waits until the list is shown, because its rows appear only after the page has loaded.
        TestApp.await("the page", list::isShown);
        View label_ = find(list, label);
        if (label_ == null) {
            throw new AssertionError("no row " + label + " in " + Screens.texts(list));
        }
        // Walks up from the matching text to the first ancestor below the list that has a click
        // listener, because the listener sits on the row and not on the text.
        for (View v = label_; v != list; v = (View) v.getParent()) {
            if (v.hasOnClickListeners()) {
                TestApp.tap(v);
                // Gives the tap's posted work time to run, such as the start of the next screen.
                Screens.idleFor(100);
                return;
            }
        }
        // Reached when no view between the text and the list takes taps.
        throw new AssertionError("row " + label + " takes no tap");
    }

    private static View find(View view, String label) {
        // Depth-first search in child order. The first TextView whose text contains the label
        // wins, so a label that is only part of a longer text can also match.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(label)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the text was toasted since the last check (SDKs may toast in between). */
    private static boolean toasted(String text) {
        // Checks whether this text appears among the toasts Robolectric has recorded since its
        // last reset.
        return ShadowToast.showedToast(text);
    }

    private static void assertToast(String text) {
        // Runs posted work first, so a toast shown from a posted runnable is counted.
        ShadowLooper.idleMainLooper();
        assertTrue("no toast " + text + " (latest " + ShadowToast.getTextOfLatestToast() + ")", toasted(text));
        // Resetting means the next assertToast sees only toasts shown after this point.
        ShadowToast.reset();
    }

    /** Waits until the app starts the activity, and returns its intent. */
    private static Intent awaitStarted(String what, java.util.function.Predicate<Intent> which) {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // Only the next started intent is checked. peek leaves it in the queue while the test
        // waits, and getNextStartedActivity then removes it.
        TestApp.await(what, () -> app.peekNextStartedActivity() != null && which.test(app.peekNextStartedActivity()));
        return app.getNextStartedActivity();
    }

    private static Intent awaitStarted(Class<?> activity) {
        // Matches on the target class name, so any intent to that activity counts.
        return awaitStarted(activity.getSimpleName(), i -> activity.getName().equals(started(i)));
    }

    /** A small PNG picture in the app's cache, as the picker would hand back. */
    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        // Creates a 40 by 30 bitmap filled with blue and writes it as a PNG; the quality value 100
        // has no effect on PNG, which is lossless.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Answers the picker the activity started last with the picture. */
    private static void pick(android.app.Activity activity, String path) {
        // The picker must have been started for a result by the click before this call. Its
        // request is answered here with RESULT_OK.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        // The result carries a one-item path list under the picker's selection extra, the form in
        // which the picker hands back its choice.
        Intent result = new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH,
                new ArrayList<>(Collections.singletonList(path)));
        Shadows.shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, result);
        // Gives the activity time to handle the result.
        Screens.idleFor(100);
    }

    static void logInAs(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestApp.type(login, R.id.et_account, account);
        TestApp.type(login, R.id.et_psd, password);
        TestApp.click(login, R.id.login_btn);
        // The login screen finishes only after the login reply has been handled.
        TestApp.await("login of " + account, () -> login.isFinishing());
    }

    @Test
    public void a7_completeTheCompanyInformationAfterTheFirstLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestApp.type(login, R.id.et_account, "newglass01");
        TestApp.type(login, R.id.et_psd, "Newfield#2024");
        TestApp.click(login, R.id.login_btn);
        TestApp.await("login", () -> login.isFinishing());
        Intent next = TestApp.nextStarted(login);
        // This account's factory has no company information yet, so login leads to the completion
        // screen instead of the home screen.
        assertEquals(UpdateShopSalerActivity.class.getName(), started(next));

        UpdateShopSalerActivity complete = Robolectric.buildActivity(UpdateShopSalerActivity.class, next).setup().get();
        RecyclerView products = complete.findViewById(R.id.rcv_list);
        TestApp.click(complete, R.id.tv_next);
        assertToast("请输入企业名称");
        TestApp.type(complete, R.id.et_account, "Newfield Glass Products Co., Ltd.");
        TestApp.click(complete, R.id.tv_next);
        assertToast("请输入主营产品");
        // Two product rows are tapped to pick the main products before saving.
        clickRow(products, "钢化玻璃");
        clickRow(products, "夹胶玻璃");
        TestApp.click(complete, R.id.tv_next);
        // The screen finishes once the server has saved the information.
        TestApp.await("saved", () -> complete.isFinishing());
        assertEquals(MainActivity.class.getName(), started(TestApp.nextStarted(complete)));
        assertEquals("Newfield Glass Products Co., Ltd.", SharePrefUtils.getString("factoryFullName"));
        // the server holds it: the next login goes straight to the home screen
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestApp.type(again, R.id.et_account, "newglass01");
        TestApp.type(again, R.id.et_psd, "Newfield#2024");
        TestApp.click(again, R.id.login_btn);
        TestApp.await("login", () -> again.isFinishing());
        assertEquals(MainActivity.class.getName(), started(TestApp.nextStarted(again)));
    }

    @Test
    public void a8_submitTheEnterpriseCertification() throws Exception {
        // The photo permission is granted first, so picking a picture does not stop at a
        // permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.PERMISSION_PHOTOS);
        MainActivity main = home();
        Fragment mine = tab(main, 4);
        TestApp.tap(mine.getView().findViewById(R.id.ll_enterprise_eertification));
        Intent next = TestApp.nextStarted(main);
        assertEquals(EnterpriseEertificationActivity.class.getName(), started(next));

        EnterpriseEertificationActivity form = Robolectric.buildActivity(EnterpriseEertificationActivity.class, next).setup().get();
        TestApp.click(form, R.id.submit_authentication);
        assertToast("请输入营业执照编号");
        // This number has 14 characters and is refused for its length; the next one has 18.
        TestApp.type(form, R.id.input_no, "91410000MA0000");
        TestApp.click(form, R.id.submit_authentication);
        assertToast("请输入18位营业执照");
        TestApp.type(form, R.id.input_no, "91410000MA0000001X");
        TestApp.click(form, R.id.submit_authentication);
        assertToast("请上传营业执照");
        TestApp.click(form, R.id.choose_pics);
        pick(form, picture("licence"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.re_upload).getVisibility());
        TestApp.click(form, R.id.submit_authentication);
        assertToast("请输入法人姓名");
        TestApp.type(form, R.id.inupt_name, "Li Ming");
        TestApp.click(form, R.id.submit_authentication);
        assertToast("请输入法人身份证号码");
        // The first ID number is refused by the form's validity check; the one ending in X passes
        // it.
        TestApp.type(form, R.id.input_id, "110105194912310021");
        TestApp.click(form, R.id.submit_authentication);
        assertToast("请输入有效身份证号码");
        TestApp.type(form, R.id.input_id, "11010519491231002X");
        TestApp.click(form, R.id.submit_authentication);
        // The form sends the submission to the server and then returns to the home screen.
        TestApp.await("submitted", () -> toasted("提交成功"));
        assertEquals(MainActivity.class.getName(), started(TestApp.nextStarted(form)));
        assertEquals(-1, SharePrefUtils.getFactoryInfo().getFactory().getFactoryStatus());
    }

    @Test
    public void a8_withoutTheCombinedLicenceThreeCertificatesAndTheOrganisationCodeAreAsked() throws Exception {
        TestApp.logIn();
        EnterpriseEertificationActivity form = Robolectric.buildActivity(EnterpriseEertificationActivity.class).setup().get();
        // Switching to the three-certificate mode shows the organisation code field and makes the
        // form expect a 15-character licence number.
        TestApp.click(form, R.id.not_into_one);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_organization_code).getVisibility());
        TestApp.type(form, R.id.input_no, "91410000MA0000001X");
        TestApp.click(form, R.id.submit_authentication);
        assertToast("请输入15位营业执照");
        // This licence number has 15 characters.
        TestApp.type(form, R.id.input_no, "410000000000001");
        // The upload methods are called directly, and pick then answers the picker each one
        // starts.
        form.uploadBusinessLicense(null);
        pick(form, picture("reg"));
        TestApp.click(form, R.id.submit_authentication);
        assertToast("请上传缺少的营业执照");
        form.uploadOrganizationCodeCertificate(null);
        pick(form, picture("code"));
        form.uploadTaxEnrolCertificate(null);
        pick(form, picture("tax"));
        TestApp.type(form, R.id.inupt_name, "Li Ming");
        TestApp.type(form, R.id.input_id, "11010519491231002X");
        TestApp.click(form, R.id.submit_authentication);
        // With every picture and name in place, the only refusal left is for the missing
        // organisation code.
        assertToast("请输入组织机构代码");
    }

    @Test
    public void s3_editTheFactoryProfile() throws Exception {
        MainActivity main = home();
        Fragment factory = tab(main, 3);
        TestApp.await("factory card", () -> "Hengxin Glass".equals(text(factory.getView(), R.id.factory_name)));
        // The profile screen opens from a row of the factory's function list.
        clickRow(factory.getView().findViewById(R.id.rcy_fuction), "资料设置");
        Intent next = TestApp.nextStarted(main);
        assertEquals(FactoryMaterialSetActivity.class.getName(), started(next));

        FactoryMaterialSetActivity form = Robolectric.buildActivity(FactoryMaterialSetActivity.class, next).setup().get();
        // The form fills its fields from the server, so the test waits for the manager field.
        TestApp.await("profile", () -> "Li Ming".equals(text(form.getWindow().getDecorView(), R.id.et_factory_manager)));
        assertEquals("Hengxin Glass", text(form.getWindow().getDecorView(), R.id.et_factory_name));
        // A single space counts as no manager name.
        TestApp.type(form, R.id.et_factory_manager, " ");
        TestApp.click(form, R.id.submit_modify);
        assertToast("请输入工厂负责人");
        TestApp.type(form, R.id.et_factory_manager, "Zhou Min");
        // Seven digits are refused as a phone number; the eleven-digit number that follows passes.
        TestApp.type(form, R.id.et_factory_phone, "1370013");
        TestApp.click(form, R.id.submit_modify);
        assertToast("工厂联系电话不正确");
        TestApp.type(form, R.id.et_factory_phone, "13700137000");
        TestApp.type(form, R.id.et_factory_address, "");
        TestApp.click(form, R.id.submit_modify);
        assertToast("请输入工厂地址");
        TestApp.type(form, R.id.et_factory_address, "99 Harbour Road, Xinyang");
        TestApp.click(form, R.id.choose_pics);
        pick(form, picture("logo"));
        // Saving uploads the new logo along with the fields.
        TestApp.click(form, R.id.submit_modify);
        TestApp.await("saved", () -> form.isFinishing());
        assertEquals("99 Harbour Road, Xinyang", SharePrefUtils.getFactoryInfo().getFactory().getAddress());

        // the server holds it: the page opened again shows the new data
        FactoryMaterialSetActivity again = Robolectric.buildActivity(FactoryMaterialSetActivity.class).setup().get();
        // A new form reloads from the server and shows the saved values.
        TestApp.await("profile", () -> "Zhou Min".equals(text(again.getWindow().getDecorView(), R.id.et_factory_manager)));
        assertEquals("13700137000", text(again.getWindow().getDecorView(), R.id.et_factory_phone));
        assertEquals("99 Harbour Road, Xinyang", text(again.getWindow().getDecorView(), R.id.et_factory_address));
        Fragment card = tab(Robolectric.buildActivity(MainActivity.class).setup().get(), 3);
        // After a new home screen loads, the stored factory main page holds the uploaded photo's
        // address, which contains "/files/".
        TestApp.await("card", () -> SharePrefUtils.getFactoryMainPage().getFactoryPhoto().contains("/files/"));
    }

    @Test
    public void s4_changeThePassword() {
        // Logs in as a different account, whose password this test changes.
        logInAs("taker01", "Taker#2024");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment factory = tab(main, 3);
        clickRow(factory.getView().findViewById(R.id.rcy_fuction), "修改密码");
        Intent next = TestApp.nextStarted(main);
        assertEquals(UpdatePasswordActivity.class.getName(), started(next));

        UpdatePasswordActivity old = Robolectric.buildActivity(UpdatePasswordActivity.class, next).setup().get();
        TestApp.click(old, R.id.next_step);
        assertToast("请输入原始密码");
        // The form accepts this old password, and the server then refuses it as wrong.
        TestApp.type(old, R.id.et_old_psd, "Taker#2023");
        TestApp.click(old, R.id.next_step);
        TestApp.await("refusal", () -> toasted("the current password is wrong"));
        TestApp.type(old, R.id.et_old_psd, "Taker#2024");
        TestApp.click(old, R.id.next_step);
        // The new-password screen is waited for, because it starts only after the server accepts
        // the old password.
        next = awaitStarted(UpdatePasswordInputNewPasswordActivity.class);

        UpdatePasswordInputNewPasswordActivity fresh = Robolectric.buildActivity(UpdatePasswordInputNewPasswordActivity.class, next).setup().get();
        TestApp.click(fresh, R.id.finish_update);
        assertToast("请输入新的密码");
        TestApp.type(fresh, R.id.et_new_password, "Taker#2025");
        TestApp.click(fresh, R.id.finish_update);
        assertToast("请再次输入新的密码");
        // The repeat differs from the new password by two swapped digits, so the two entries do
        // not match.
        TestApp.type(fresh, R.id.et_new_password_again, "Taker#2052");
        TestApp.click(fresh, R.id.finish_update);
        assertToast("两次密码输入不一致");
        TestApp.type(fresh, R.id.et_new_password_again, "Taker#2025");
        TestApp.click(fresh, R.id.finish_update);
        TestApp.await("changed", () -> toasted("修改成功"));
        assertTrue(fresh.isFinishing());
        // Both password screens finish once the change succeeds, while the home screen stays open.
        assertTrue(old.isFinishing());
        assertTrue(!main.isFinishing());
        // the new password logs in
        logInAs("taker01", "Taker#2025");
    }

    @Test
    public void s5_logOutFromTheFactoryTab() {
        MainActivity main = home();
        Fragment factory = tab(main, 3);
        clickRow(factory.getView().findViewById(R.id.rcy_fuction), "退出登录");
        // Confirming the dialog carries out the logout.
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.comfirm));
        Screens.idleFor(100);
        assertEquals(LoginForThisPhoneActivity.class.getName(), started(TestApp.nextStarted(main)));
        assertTrue(!SharePrefUtils.getBoolean(PreferenceConstants.KEY_LOGIN_STATUS));
        // Logging out clears the stored factory.
        assertNull(SharePrefUtils.getFactoryInfo().getFactory());
        HomeFragment2 host = (HomeFragment2) main.getSupportFragmentManager().findFragmentByTag("home");
        // The home screen falls back to tab 0.
        assertEquals(0, host.getCurrentTab());
        // logged out, the factory tabs ask for the login again
        FragmentIndicator indicator = main.findViewById(R.id.home_indicator);
        TestApp.tap(indicator.getChildAt(4));
        Intent login = TestApp.nextStarted(main);
        assertEquals(LoginForThisPhoneActivity.class.getName(), started(login));
        // A tab tap while logged out starts the login screen with page type 1, and the home screen
        // stays on tab 0.
        assertEquals(1, login.getIntExtra(IntentKeyConstant.KEY_PAGE_TYPE, 0));
        assertEquals(0, host.getCurrentTab());
    }

    @Test
    public void s5_logOutFromTheMineTabClosesTheHomeScreen() {
        MainActivity main = home();
        TestApp.tap(tab(main, 4).getView().findViewById(R.id.ll_exit));
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.comfirm));
        Screens.idleFor(100);
        assertEquals(LoginForThisPhoneActivity.class.getName(), started(TestApp.nextStarted(main)));
        assertTrue(!SharePrefUtils.getBoolean(PreferenceConstants.KEY_LOGIN_STATUS));
        // This logout also finishes the home screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void s6_moreSettings() {
        TestApp.logIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView rows = settings.findViewById(R.id.rcy_more_setting);
        // The first settings row carries the account holder's name and opens the password change.
        clickRow(rows, "Li Ming");
        assertEquals(UpdatePasswordActivity.class.getName(), started(TestApp.nextStarted(settings)));
        clickRow(rows, "订单回收站");
        assertEquals(OrderRecycleStationActivity.class.getName(), started(TestApp.nextStarted(settings)));
        // Logging out from settings finishes the settings screen and clears the stored factory.
        TestApp.click(settings, R.id.tv_log_out);
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.comfirm));
        Screens.idleFor(100);
        assertEquals(LoginForThisPhoneActivity.class.getName(), started(TestApp.nextStarted(settings)));
        assertTrue(settings.isFinishing());
        assertNull(SharePrefUtils.getFactoryInfo().getFactory());
    }

    @Test
    public void s7_thePrivacyPageOpensFromBothFactoryTabs() {
        MainActivity main = home();
        clickRow(tab(main, 3).getView().findViewById(R.id.rcy_fuction), "隐私与协议");
        Intent web = TestApp.nextStarted(main);
        // Each of the two tabs opens the web screen with its own url extra.
        assertEquals(CommonWebActivity.class.getName(), started(web));
        assertEquals("https://www.factory-app.example/privacy.html", web.getStringExtra("url"));
        TestApp.tap(tab(main, 4).getView().findViewById(R.id.ll_about));
        web = TestApp.nextStarted(main);
        assertEquals(CommonWebActivity.class.getName(), started(web));
        assertEquals("https://www.shop.example/privacy.html", web.getStringExtra("url"));
    }

    @Test
    public void s8_theHomeScreenOffersANewerVersionAndInstallsIt() throws Exception {
        // The downloaded file is later compared byte for byte with these released bytes.
        byte[] apk = "new factory app package".getBytes("UTF-8");
        // Releases version 1.1.0 with notes and a package. The finally block sets version 1.0.0
        // back with no package, so later tests get no update offer.
        server.release("2", "1.1.0", "修复若干问题", apk);
        try {
            MainActivity main = home();
            TestApp.await("update offer", () -> ShadowDialog.getLatestDialog() instanceof UpdateAppDialog);
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(Screens.texts(offer).contains("修复若干问题"));
            // Confirming the offer starts the download, and the installer is opened once it is
            // done.
            TestApp.tap(offer.findViewById(R.id.tv_confirm_two));
            Intent install = awaitStarted("installer", i -> Intent.ACTION_VIEW.equals(i.getAction()));
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer gets a content URI from the app's FileProvider, not a plain file path.
            assertEquals("com.torlerio.factory.fileprovider", install.getData().getAuthority());
            File saved = new File(android.os.Environment.getExternalStorageDirectory(), "autoupdate/beizhi_update.apk");
            assertTrue(install.getData().getPath().endsWith("/autoupdate/beizhi_update.apk"));
            // The file saved under external storage must hold exactly the released bytes.
            assertEquals(new String(apk, "UTF-8"), new String(java.nio.file.Files.readAllBytes(saved.toPath()), "UTF-8"));
        } finally {
            server.release("2", "1.0.0", "", new byte[0]);
        }
    }

    @Test
    public void p7_theShipperWorkspace() {
        logInAs("driver01", "Driver#2024");
        SendGoodsUserMainActivity work = Robolectric.buildActivity(SendGoodsUserMainActivity.class).setup().get();
        List<String> texts = Screens.texts(work);
        assertTrue(texts.contains("Zhao Qiang"));
        assertTrue(texts.contains("（账号:driver01）"));
        assertTrue(texts.contains("欢迎使用Hengxin Glass发货系统"));
        GridView counts = work.findViewById(R.id.gv_business_money);
        // The four count cells load from the server, so the test waits for the adapter to have all
        // of them.
        TestApp.await("counts", () -> counts.getAdapter() != null && counts.getAdapter().getCount() == 4);
        // the seed's five orders waiting for payment, not the cancelled O3007
        assertEquals(5, ((BusinessIndexStatisticsBean) counts.getAdapter().getItem(0)).getCurrentCount());
        // Cell 2 counts orders shipped today, and none have been shipped yet.
        assertEquals(0, ((BusinessIndexStatisticsBean) counts.getAdapter().getItem(2)).getCurrentCount());
        // the seed's three completed orders were shipped before today
        assertEquals(3, ((BusinessIndexStatisticsBean) counts.getAdapter().getItem(3)).getCurrentCount());
        // an order the shipper ships today counts as shipped today and in total
        CommonOrderDetailActivity order = Robolectric.buildActivity(CommonOrderDetailActivity.class,
                new Intent(work, CommonOrderDetailActivity.class).putExtra("ORDER_ID", "O3002")).setup().get();
        TestApp.await("the order", () -> Screens.texts(order).contains("订单号No.002"));
        TestApp.click(order, R.id.ll_modify_devilery_status);
        // Row 1 of the status dialog marks the order as shipped.
        OrderJobsTest.tapRow(ShadowDialog.getLatestDialog(), R.id.rcv_list, 1);
        TestApp.await("shipped", () -> "已发货".equals(text(order.getWindow().getDecorView(), R.id.tv_order_status)));
        GridView after = Robolectric.buildActivity(SendGoodsUserMainActivity.class).setup().get().findViewById(R.id.gv_business_money);
        // A new workspace reloads the counts: shipped today goes to 1 and the total goes from 3 to
        // 4.
        TestApp.await("counted", () -> after.getAdapter() != null && ((BusinessIndexStatisticsBean) after.getAdapter().getItem(2)).getCurrentCount() == 1);
        assertEquals(4, ((BusinessIndexStatisticsBean) after.getAdapter().getItem(3)).getCurrentCount());
        TestApp.click(work, R.id.ll_order_list);
        assertEquals(ShipperOrderListActivity.class.getName(), started(TestApp.nextStarted(work)));
        // The bottom item opens the account settings.
        TestApp.click(work, R.id.ll_bottom_item);
        Intent next = TestApp.nextStarted(work);
        assertEquals(AccountSettingActivity.class.getName(), started(next));

        AccountSettingActivity account = Robolectric.buildActivity(AccountSettingActivity.class, next).setup().get();
        clickRow(account.findViewById(R.id.rcy_more_setting), "退出登录");
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.comfirm));
        Screens.idleFor(100);
        assertEquals(LoginForThisPhoneActivity.class.getName(), started(TestApp.nextStarted(account)));
        assertTrue(account.isFinishing());
        // Logging out from the account settings also finishes the workspace.
        assertTrue(work.isFinishing());
        assertNull(SharePrefUtils.getFactoryInfo().getFactory());
    }
}
