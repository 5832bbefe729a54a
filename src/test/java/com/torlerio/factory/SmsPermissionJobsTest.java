/*
 * Robolectric tests for the SMS marketing screens and the sub-account permission screens. Each
 * test builds a screen, clicks or types into it, and checks its texts, the latest toast, the next
 * intent it fired and what `server` recorded. Each screen is built on its own, so a test starts
 * the follow-up screen from the intent the previous one fired, and hands a picker's result back
 * with `receiveResult`. The helpers `rows` and `loaded` idle the main looper and wait for list
 * data, so assertions on rows happen only after they are laid out. `logIn` runs before each test
 * and clears the queue of started activities, so intents read later come from that test.
 */
package com.torlerio.factory;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.ui.my_factory.cus_market.EditSendMsgActivity;
import com.torlerio.factory.ui.my_factory.cus_market.GroupSendRecordActivity;
import com.torlerio.factory.ui.my_factory.cus_market.MsgMarketActivity;
import com.torlerio.factory.ui.my_factory.cus_market.PreviewMsgActivity;
import com.torlerio.factory.ui.my_factory.cus_market.SelectMsgTemplateActivity;
import com.torlerio.factory.ui.my_factory.cus_market.SendMsgRecordActivity;
import com.torlerio.factory.ui.my_factory.cus_market.UpdateSmartSmsActivity;
import com.torlerio.factory.ui.my_factory.customer.SelectCustomerActivity;
import com.torlerio.factory.ui.permission.AddUserPermissionActivity;
import com.torlerio.factory.ui.permission.PermissionAccountDetailActivity;
import com.torlerio.factory.ui.permission.PermissionSetActivity;
import com.torlerio.factory.ui.permission.PermissionUserListActivity;
import com.torlerio.factory.ui.web.CommonWebActivity;
import com.torlerio.factory.view.dialog.ShowPublishNoticeDialog;
import com.zhihu.matisse.Matisse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs K1-K8 (marketing SMS) and P1-P6 (sub-account permissions). */
@RunWith(RobolectricTestRunner.class)
public class SmsPermissionJobsTest extends AppTestCase {
    /** The SMS package the factory ordered on the top-up page (seed data), unpaid until a test pays it. */
    private static final String SMS_ORDER = "SMS1001";


    @Before
    public void logIn() throws Exception {
        // The helper call runs first; the loop below then empties the queue of intents it left
        // behind.
        TestApp.logIn();
        // what the login started is not part of these jobs
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // `getNextStartedActivity` both reads and removes one intent, so the body has nothing
            // to do: the loop ends once the queue is empty.
            continue;
        }
    }

    private static String text(Activity activity, int id) {
        // Fails with a ClassCastException if the id is not a TextView, and with a
        // NullPointerException if the screen lacks it.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list of the screen, laid out on the screen so that its shown rows exist. */
    private static RecyclerView rows(View root, int id) {
        // Idling runs the posted work, such as adapter updates and layout passes, so the rows
        // currently shown exist as children when the caller uses `getChildAt`.
        ShadowLooper.idleMainLooper();
        return root.findViewById(id);
    }

    private static RecyclerView rows(Activity activity) {
        // `rcy_list` is the list id shared by most of the screens tested here.
        return rows(activity.getWindow().getDecorView(), R.id.rcy_list);
    }

    private static RecyclerView loaded(Activity activity, int count) {
        // The condition calls `rows` on every check, which idles the looper each time, and it
        // needs exactly `count` items. The cast means the screen's list must use a
        // `BaseQuickAdapter`.
        TestApp.await("list of " + count, () -> ((BaseQuickAdapter<?, ?>) rows(activity).getAdapter()).getData().size() == count);
        // Returns the list only after the data count matched, so its first rows can be tapped or
        // read.
        return rows(activity);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // The intent a screen fired must target the expected class. A wrong navigation then fails
        // here instead of building an unrelated screen. An intent with no component makes this
        // throw a NullPointerException.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // `setup` takes the activity through create, start and resume, so its views are attached
        // and its first loads are under way.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String toast() {
        // Only the most recent toast is read, so each check must follow the action that raised it.
        return ShadowToast.getTextOfLatestToast();
    }

    private MsgMarketActivity smsHome() {
        ActivityController<MsgMarketActivity> controller = Robolectric.buildActivity(MsgMarketActivity.class).setup();
        MsgMarketActivity home = controller.get();
        // The balance text gets its unit suffix only once the package data has arrived, so the
        // await marks that the screen is loaded.
        TestApp.await("package data", () -> text(home, R.id.tv_package_left_note).endsWith("条"));
        return home;
    }

    // ------------------------------------------------------------------------------------ K: SMS

    @Test
    public void k1_theSmsHomeShowsTheBalanceAndType() {
        MsgMarketActivity home = smsHome();
        // The seed package is unpaid, so the balance starts at zero.
        assertEquals("0条", text(home, R.id.tv_package_left_note));
        assertEquals("普通短信", text(home, R.id.tv_note_type));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_update_smart_msg).getVisibility());
        // an empty package refuses to compose
        TestApp.click(home, R.id.tv_send_msg);
        // With a zero balance, tapping send opens a dialog with the refusal text.
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog()).contains("套餐余量不足请充值后使用"));
        // The refusal dialog is shown instead of starting the compose screen.
        assertNull(TestApp.nextStarted(home));

        // Once the seed order is paid, a freshly built home screen, which loads again, shows 500.
        server.setPaid(SMS_ORDER, true);
        assertEquals("500条", text(smsHome(), R.id.tv_package_left_note));
    }

    @Test
    public void k2_rechargeOpensTheTopUpPageAndAnUnpaidPaymentAddsNothing() {
        MsgMarketActivity home = smsHome();
        TestApp.click(home, R.id.ll_go_recharge);
        Intent topUp = TestApp.nextStarted(home);
        // Recharge opens the web top-up page, passing its address and page type 0.
        assertEquals("https://shop.example/smsbuy/pages/topup/topup", topUp.getStringExtra("url"));
        assertEquals(0, topUp.getIntExtra(IntentKeyConstant.KEY_PAGE_TYPE, -1));
        CommonWebActivity web = start(CommonWebActivity.class, topUp);

        // the page pays by WeChat: not installed here
        web.nativePay("{\"type\":\"3\",\"info\":\"orderPayNo=" + SMS_ORDER + "\"}");
        // Payment type "3" is answered with a toast because the app it needs is not installed.
        assertEquals("未安装微信，请安装后支付!", toast());
        // by Alipay: the payment is not made
        web.nativePay("{\"type\":\"2\",\"info\":\"orderPayNo=" + SMS_ORDER + "\"}");
        // Type "2" does not complete a payment. Idling 100 ms runs the delayed work, and a new
        // home screen still shows a zero balance.
        Screens.idleFor(100);
        assertEquals("0条", text(smsHome(), R.id.tv_package_left_note));
    }

    @Test
    public void k3_upgradeToSmartSms() {
        MsgMarketActivity home = smsHome();
        TestApp.click(home, R.id.ll_update_smart_msg);
        // The upgrade entry on the home screen opens a web page rather than the native screen.
        assertEquals("https://shop.example/smsbuy/pages/smart/smart", TestApp.nextStarted(home).getStringExtra("url"));

        // the native upgrade screen books the upgrade once its button and dialog are confirmed, not on opening
        UpdateSmartSmsActivity update = Robolectric.buildActivity(UpdateSmartSmsActivity.class).setup().get();
        // Idling 300 ms after opening proves that no booking and no finish happen without a
        // confirmation.
        Screens.idleFor(300);
        assertFalse(update.isFinishing());
        assertEquals(0, server.records("preorderSettings").size());
        TestApp.click(update, R.id.tv_update_sms);
        // The confirm button's id is spelled `comfirm` in the dialog layout.
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.comfirm));
        TestApp.await("upgrade", update::isFinishing);
        assertEquals("升级成功!", toast());
        // The booking records the logged-in user U1001, the factory F1001 as `salerId`, and
        // preorder type "1".
        JsonObject booked = server.records("preorderSettings").get(0).getAsJsonObject();
        assertEquals("U1001", booked.get("userId").getAsString());
        assertEquals("F1001", booked.get("salerId").getAsString());
        assertEquals("1", booked.get("preorderType").getAsString());
        // a booking that fails says so, and the screen stays
        UpdateSmartSmsActivity failing = Robolectric.buildActivity(UpdateSmartSmsActivity.class).setup().get();
        // With the server stopped, the confirmed booking fails: a network-error toast appears and
        // the screen does not finish.
        server.stop();
        TestApp.click(failing, R.id.tv_update_sms);
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.comfirm));
        TestApp.await("the failure", () -> "网络错误，请稍后重试".equals(toast()));
        assertFalse(failing.isFinishing());
    }

    /** K4 up to the preview: a template, two customers; returns the intent of the preview. */
    private Intent compose() {
        // Paying first gives a 500 balance, so send opens the compose screen instead of the
        // refusal dialog.
        server.setPaid(SMS_ORDER, true);
        MsgMarketActivity home = smsHome();
        TestApp.click(home, R.id.tv_send_msg);
        EditSendMsgActivity edit = start(EditSendMsgActivity.class, TestApp.nextStarted(home));
        RecyclerView params = rows(edit.getWindow().getDecorView(), R.id.rcy_all_params);
        // The compose screen loads two parameters; k4_aParameterGoesIntoTheTextAsATag uses the
        // second one.
        TestApp.await("parameters", () -> params.getAdapter().getItemCount() == 2);

        TestApp.click(edit, R.id.tv_submit);
        // Submitting is checked in order: first empty content, then, further down, no recipients.
        assertEquals("请输入短信内容!", toast());

        // a template
        TestApp.click(edit, R.id.ll_select_template);
        Intent pick = TestApp.nextStarted(edit);
        SelectMsgTemplateActivity templates = start(SelectMsgTemplateActivity.class, pick);
        // The template screen fills its pager asynchronously, so the first page's list is read
        // only after the pager has an adapter.
        TestApp.await("templates", () -> ((android.support.v4.view.ViewPager) templates.findViewById(R.id.vp_order)).getAdapter() != null);
        RecyclerView first = rows(templates.getWindow().getDecorView(), R.id.rcy_list);
        assertEquals(1, first.getAdapter().getItemCount());
        TestApp.tap(first.getChildAt(0));
        assertTrue(templates.isFinishing());
        // The template screen finished with a result, and the test hands that result to the
        // compose screen, which fills in the template text.
        Shadows.shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(templates).getResultIntent());
        // The template keeps its bracketed placeholder and trailing space; the preview text in
        // k4_composeAMarketingSms shows the placeholder replaced.
        assertEquals("新春快乐！感谢您一年来的支持，下载APP下单更方便：[下载链接] ", text(edit, R.id.et_tag));

        TestApp.click(edit, R.id.tv_submit);
        assertEquals("请选择收件人!", toast());

        // two customers
        TestApp.click(edit, R.id.tv_add_user);
        Intent choose = TestApp.nextStarted(edit);
        // Page type 2 opens the customer list in selection mode for the compose screen.
        assertEquals(2, choose.getIntExtra(IntentKeyConstant.KEY_PAGE_TYPE, -1));
        SelectCustomerActivity customers = start(SelectCustomerActivity.class, choose);
        loaded(customers, 6);
        TestApp.click(customers, R.id.tv_right);
        // Confirming with nothing ticked gives a toast and no result.
        assertEquals("您尚未选择客户!", toast());
        RecyclerView list = rows(customers);
        TestApp.tap(list.getChildAt(0));
        // Tapping the first two of the six rows selects two customers; the count label then reads
        // 2.
        TestApp.tap(list.getChildAt(1));
        TestApp.click(customers, R.id.tv_right);
        Shadows.shadowOf(edit).receiveResult(choose, Activity.RESULT_OK, Shadows.shadowOf(customers).getResultIntent());
        assertEquals("收件人(2)", text(edit, R.id.tv_user_count));

        TestApp.click(edit, R.id.tv_submit);
        // With content and recipients set, submit fires the preview intent, which the callers
        // check or start.
        return TestApp.nextStarted(edit);
    }

    @Test
    public void k4_composeAMarketingSms() {
        Intent preview = compose();
        assertEquals(PreviewMsgActivity.class.getName(), preview.getComponent().getClassName());
        // The preview text has the factory's bracketed sign in front, and the placeholder is
        // replaced by a download link carrying the factory id F1001.
        assertEquals("【Hengxin Glass】新春快乐！感谢您一年来的支持，下载APP下单更方便：https://app.example/download/?id=F1001",
                preview.getStringExtra(IntentKeyConstant.KEY_OBJECT_ONE));
        // The two chosen customers travel as a serializable list, and the third extra carries 1.
        assertEquals(2, ((List<?>) preview.getSerializableExtra(IntentKeyConstant.KEY_OBJECT_TWO)).size());
        assertEquals(1, preview.getIntExtra(IntentKeyConstant.KEY_OBJECT_THREE, -1));
    }

    @Test
    public void k4_aParameterGoesIntoTheTextAsATag() {
        server.setPaid(SMS_ORDER, true);
        EditSendMsgActivity edit = Robolectric.buildActivity(EditSendMsgActivity.class).setup().get();
        RecyclerView params = rows(edit.getWindow().getDecorView(), R.id.rcy_all_params);
        TestApp.await("parameters", () -> params.getAdapter().getItemCount() == 2);
        // A second `rows` call idles the looper again, so the parameter rows exist for
        // `getChildAt(1)` after the adapter count changed.
        rows(edit.getWindow().getDecorView(), R.id.rcy_all_params);
        TestApp.type(edit, R.id.et_tag, "您好");
        ((EditText) edit.findViewById(R.id.et_tag)).setSelection(2);
        // With the cursor after the two typed characters, tapping the second parameter inserts its
        // bracketed tag at the cursor.
        TestApp.tap(params.getChildAt(1).findViewById(R.id.tv_param_name));
        assertEquals("您好[客户名称]", text(edit, R.id.et_tag));
    }

    @Test
    public void k5_previewAndSend() {
        PreviewMsgActivity preview = start(PreviewMsgActivity.class, compose());
        TestApp.await("counts", () -> text(preview, R.id.tv_current_left_count).endsWith("条")
                && text(preview, R.id.tv_current_consume_count).endsWith("条"));
        assertEquals("【Hengxin Glass】新春快乐！感谢您一年来的支持，下载APP下单更方便：https://app.example/download/?id=F1001",
                text(preview, R.id.tv_msg_content));
        // 79 characters take two messages, for each of the two customers
        assertEquals("-4条", text(preview, R.id.tv_current_consume_count));
        // The consumption shows minus 4: 2 messages for each of 2 recipients. The balance before
        // sending is still 500.
        assertEquals("500条", text(preview, R.id.tv_current_left_count));
        assertEquals("Hengxin Glass", text(preview, R.id.tv_factory_sign));

        TestApp.click(preview, R.id.tv_send_msg);
        TestApp.await("send", preview::isFinishing);
        assertEquals("发送成功!", toast());
        SendMsgRecordActivity records = start(SendMsgRecordActivity.class, TestApp.nextStarted(preview));
        RecyclerView list = loaded(records, 2);
        // The newest record row reports 2 recipients and 4 messages, next to the seed record.
        assertTrue(Screens.texts(list.getChildAt(0)).contains("已发送2人/共4条"));
        // After the send, the balance is 500 − 4 = 496.
        assertEquals("496条", text(smsHome(), R.id.tv_package_left_note));
    }

    @Test
    public void k5_aSendTheBalanceDoesNotCoverIsRefused() {
        // The intent is built by hand: one short text, an empty recipient list and type 1, with
        // the package still unpaid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewMsgActivity.class);
        intent.putExtra(IntentKeyConstant.KEY_OBJECT_ONE, "【Hengxin Glass】新品上市");
        intent.putExtra(IntentKeyConstant.KEY_OBJECT_TWO, new ArrayList<>());
        intent.putExtra(IntentKeyConstant.KEY_OBJECT_THREE, 1);
        PreviewMsgActivity preview = start(PreviewMsgActivity.class, intent);
        TestApp.await("balance", () -> text(preview, R.id.tv_current_left_count).equals("0条"));
        TestApp.click(preview, R.id.tv_send_msg);
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog()).contains("套餐余量不足请充值后使用"));
        assertFalse(preview.isFinishing());
        // `noteRecords` still holds one entry, the same count as the single seed row
        // k6_sendRecords lists, so the refused send added nothing.
        assertEquals(1, server.records("noteRecords").size());
    }

    @Test
    public void k6_sendRecords() {
        MsgMarketActivity home = smsHome();
        TestApp.click(home, R.id.tv_send_msg_record);
        SendMsgRecordActivity records = start(SendMsgRecordActivity.class, TestApp.nextStarted(home));
        assertEquals("发送记录", text(records, R.id.tv_title));
        List<String> row = Screens.texts(loaded(records, 1).getChildAt(0));
        // The seed record row shows 3 recipients and 3 messages, its time, its id and its text.
        assertTrue(row.containsAll(Arrays.asList("已发送3人/共3条", "2024-04-28 09:30:00", "N1001",
                "【Hengxin Glass】五一假期正常发货，欢迎下单。")));
        // back returns to the SMS home
        records.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back on the records screen starts the SMS home explicitly and finishes the records
        // screen.
        Intent back = TestApp.nextStarted(records);
        assertEquals(MsgMarketActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(records.isFinishing());
    }

    @Test
    public void k7_groupMessagesListAndPublishAPicture() throws Exception {
        GroupSendRecordActivity group = Robolectric.buildActivity(GroupSendRecordActivity.class).setup().get();
        // One seed group message is listed; tapping it opens the web detail page for its id.
        RecyclerView list = loaded(group, 1);
        assertTrue(Screens.texts(list.getChildAt(0)).contains("New tempered glass prices"));
        TestApp.tap(list.getChildAt(0));
        assertEquals("https://shop.example/essay/detail?id=GM1", TestApp.nextStarted(group).getStringExtra("url"));
        TestApp.click(group, R.id.ll_publish_article);
        assertEquals("https://shop.example/essay/create", TestApp.nextStarted(group).getStringExtra("url"));

        TestApp.click(group, R.id.ll_publish_pic);
        Intent picker = TestApp.nextStarted(group);
        // The picker is not run. The test writes a real 8×8 PNG into the cache so that the
        // returned path points to an existing file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "promo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picked = new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH,
                new ArrayList<>(Arrays.asList(picture.getAbsolutePath())));
        // The path is handed back under the picker library's key for selected paths, as its result
        // would be.
        Shadows.shadowOf(group).receiveResult(picker, Activity.RESULT_OK, picked);
        // Publishing adds a second row. The recorded message's image URL ends with the picked
        // file's name.
        loaded(group, 2);
        assertEquals("发布成功!", toast());
        JsonObject sent = server.records("groupMessages").get(0).getAsJsonObject();
        assertTrue(sent.get("imgUrl").getAsString().endsWith("promo.png"));
    }

    @Test
    public void k8_publishANotice() {
        Activity host = Robolectric.buildActivity(MsgMarketActivity.class).setup().get();
        ShowPublishNoticeDialog dialog = new ShowPublishNoticeDialog(host);
        dialog.show();
        // Idling lets the dialog finish laying out before its buttons are tapped.
        ShadowLooper.idleMainLooper();
        TestApp.tap(dialog.findViewById(R.id.confirm));
        // Confirming with an empty field gives a toast and leaves the dialog open.
        assertEquals("请输入发布内容", toast());

        ((EditText) dialog.findViewById(R.id.et_notice)).setText("国庆期间照常营业");
        TestApp.tap(dialog.findViewById(R.id.confirm));
        // After a successful publish the dialog closes. The record holds the text and the factory
        // id F1001.
        TestApp.await("publish", () -> !dialog.isShowing());
        assertEquals("发布成功", toast());
        JsonObject notice = server.records("notices").get(0).getAsJsonObject();
        assertEquals("国庆期间照常营业", notice.get("notice").getAsString());
        assertEquals("F1001", notice.get("factoryId").getAsString());
        // the next notice starts from the last one
        ShowPublishNoticeDialog again = new ShowPublishNoticeDialog(host);
        // A new dialog is pre-filled with the last published notice.
        again.show();
        assertEquals("国庆期间照常营业", ((EditText) again.findViewById(R.id.et_notice)).getText().toString());
    }

    // ---------------------------------------------------------------------------- P: permissions

    private PermissionUserListActivity users(int pageType, int count) {
        // Page type 0 lists shippers and 1 lists order takers. The helper waits until `count` rows
        // are loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionUserListActivity.class);
        intent.putExtra(IntentKeyConstant.KEY_PAGE_TYPE, pageType);
        PermissionUserListActivity list = start(PermissionUserListActivity.class, intent);
        loaded(list, count);
        return list;
    }

    /** P2 to P5: the detail screen of the seed shipper. */
    private PermissionAccountDetailActivity shipperDetail() {
        // The seed data has one shipper, so the first row opens its detail screen.
        PermissionUserListActivity list = users(0, 1);
        TestApp.tap(rows(list).getChildAt(0));
        return start(PermissionAccountDetailActivity.class, TestApp.nextStarted(list));
    }

    @Test
    public void p1_rolesWithTheirHeadCounts() {
        PermissionSetActivity set = Robolectric.buildActivity(PermissionSetActivity.class).setup().get();
        assertEquals("权限设置", text(set, R.id.tv_title));
        RecyclerView roles = loaded(set, 2);
        // The role rows list shippers and then order takers, each with a head count of 1.
        assertTrue(Screens.texts(roles.getChildAt(0)).containsAll(Arrays.asList("发货员", "1")));
        assertTrue(Screens.texts(roles.getChildAt(1)).containsAll(Arrays.asList("接单员", "1")));
        TestApp.tap(roles.getChildAt(1));
        Intent next = TestApp.nextStarted(set);
        assertEquals(PermissionUserListActivity.class.getName(), next.getComponent().getClassName());
        // The second row opens the user list with page type 1, the order takers.
        assertEquals(1, next.getIntExtra(IntentKeyConstant.KEY_PAGE_TYPE, -1));
    }

    @Test
    public void p2_listTheOrderTakers() {
        PermissionUserListActivity list = users(1, 1);
        assertEquals("接单员", text(list, R.id.tv_title));
        assertEquals("添加接单员", text(list, R.id.tv_add_user));
        assertTrue(Screens.texts(rows(list).getChildAt(0)).containsAll(Arrays.asList("Wang Fang", "taker01")));
        TestApp.click(list, R.id.ll_add_user);
        Intent add = TestApp.nextStarted(list);
        assertEquals(AddUserPermissionActivity.class.getName(), add.getComponent().getClassName());
        // Add user passes the list's page type on, so the add screen knows which role it creates.
        assertEquals(1, add.getIntExtra(IntentKeyConstant.KEY_PAGE_TYPE, -1));
    }

    @Test
    public void p3_addAShipper() {
        PermissionUserListActivity list = users(0, 1);
        TestApp.click(list, R.id.ll_add_user);
        AddUserPermissionActivity add = start(AddUserPermissionActivity.class, TestApp.nextStarted(list));
        assertEquals("添加发货员", text(add, R.id.tv_title));

        TestApp.click(add, R.id.submit_modify);
        // The fields are checked in order: name, account, then password. Each empty field has its
        // own toast.
        assertEquals("请输入发货员名称", toast());
        TestApp.type(add, R.id.et_user, "Qian Wei");
        TestApp.click(add, R.id.submit_modify);
        assertEquals("请输入账号名称", toast());
        TestApp.type(add, R.id.et_account, "driver02");
        TestApp.click(add, R.id.submit_modify);
        assertEquals("请输入账号密码", toast());
        TestApp.type(add, R.id.et_password, "Driver#2025");
        TestApp.click(add, R.id.submit_modify);
        TestApp.await("add", add::isFinishing);
        assertEquals("添加成功!", toast());

        // After adding, the detail of the new account opens and shows the values entered.
        PermissionAccountDetailActivity detail = start(PermissionAccountDetailActivity.class, TestApp.nextStarted(add));
        assertEquals("Qian Wei", text(detail, R.id.tv_user_name));
        assertEquals("driver02", text(detail, R.id.et_account));
        assertEquals("Driver#2025", text(detail, R.id.et_password));
        // The shipper list now has 2 rows, and the new account is the first.
        List<String> shippers = Screens.texts(loaded(users(0, 2), 2).getChildAt(0));
        assertTrue(shippers.containsAll(Arrays.asList("Qian Wei", "driver02")));
    }

    @Test
    public void p4_editASubAccount() {
        PermissionAccountDetailActivity detail = shipperDetail();
        TestApp.click(detail, R.id.submit_modify);
        AddUserPermissionActivity edit = start(AddUserPermissionActivity.class, TestApp.nextStarted(detail));
        // Opened from a detail screen, the add screen becomes an edit screen, pre-filled with the
        // seed shipper.
        assertEquals("修改账号信息", text(edit, R.id.tv_title));
        assertEquals("保存", text(edit, R.id.submit_modify));
        assertEquals("Zhao Qiang", text(edit, R.id.et_user));
        assertEquals("driver01", text(edit, R.id.et_account));
        assertEquals("Driver#2024", text(edit, R.id.et_password));

        TestApp.type(edit, R.id.et_user, "Zhao Qiang (night)");
        TestApp.click(edit, R.id.submit_modify);
        TestApp.await("save", edit::isFinishing);
        assertEquals("修改成功!", toast());
        Intent back = TestApp.nextStarted(edit);
        assertEquals(PermissionUserListActivity.class.getName(), back.getComponent().getClassName());
        // Saving returns to the shipper list, page type 0, and the renamed row shows the new name.
        assertEquals(0, back.getIntExtra(IntentKeyConstant.KEY_PAGE_TYPE, -1));
        assertTrue(Screens.texts(rows(users(0, 1)).getChildAt(0)).contains("Zhao Qiang (night)"));
    }

    @Test
    public void p5_viewASubAccountAndShareTheDownloadLink() {
        PermissionAccountDetailActivity detail = shipperDetail();
        assertEquals("账号详情", text(detail, R.id.tv_title));
        assertEquals("Zhao Qiang", text(detail, R.id.tv_user_name));
        assertEquals("driver01", text(detail, R.id.et_account));
        assertEquals("Driver#2024", text(detail, R.id.et_password));
        // The password is shown but the field is disabled, and the QR image has a drawable.
        assertFalse(detail.findViewById(R.id.et_password).isEnabled());
        assertNotNull(((ImageView) detail.findViewById(R.id.iv_qrcode)).getDrawable());

        TestApp.click(detail, R.id.tv_share_download);
        assertEquals("下载链接复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Sharing copies the factory's download link, carrying F1001, to the clipboard.
        assertEquals("https://app.example/download/factory?id=F1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void p6_deleteASubAccount() {
        PermissionAccountDetailActivity detail = shipperDetail();
        TestApp.click(detail, R.id.ll_right_operation);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(confirm).contains("确认删除此账号?"));
        // After the delete is confirmed, the detail screen finishes and a new permission screen
        // shows 0 shippers.
        TestApp.tap(confirm.findViewById(R.id.comfirm));
        TestApp.await("delete", detail::isFinishing);
        assertEquals("删除成功!", toast());
        PermissionSetActivity set = Robolectric.buildActivity(PermissionSetActivity.class).setup().get();
        assertTrue(Screens.texts(loaded(set, 2).getChildAt(0)).containsAll(Arrays.asList("发货员", "0")));
    }
}
