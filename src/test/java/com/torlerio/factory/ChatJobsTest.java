/*
 * Drives the chat screen and the customer-message screen through Robolectric, then checks what
 * each job shows and what it leaves in the backend's records. The shared login in the @Before
 * drains the activities it started, so the first started-activity lookup in a test finds only what
 * that test caused. The helpers open a ConversationActivity either through
 * RongIM.startConversation or from an intent, then walk the ConversationFragment's view tree to
 * find rows, texts, the input box and image rows. Incoming messages are injected with
 * RongIM.deliverFromServer, and each test polls with TestApp.await until the screen reflects them.
 * Notices are read back from the shadow NotificationManager, and started screens from the shadow
 * application or activity.
 */
package com.torlerio.factory;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;
import com.torlerio.factory.adapter.BillNoticeListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.CustomerInfoBean;
import com.torlerio.factory.data.bean.event.SendOrderMessageEvent;
import com.torlerio.factory.message.CustomerBindingMsg;
import com.torlerio.factory.message.OrderConfirmationMsg;
import com.torlerio.factory.message.OrderSuccessMsg;
import com.torlerio.factory.message.ReportMsg;
import com.torlerio.factory.ui.business_analysis.MonthReportActivity;
import com.torlerio.factory.ui.order.CommonOrderDetailActivity;
import com.torlerio.factory.ui.order.ImageOrderCreateActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallOrderDetailNewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs X1-X6 (chat with customers, notices, customer service, customer messages), O15 and O17 from the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends AppTestCase {

    /**
     * The current test's Application, set in logIn. chat(String, String) reads its started
     * activities through it, and notice() reads its notification service.
     */
    private Application app;

    @Before
    public void logIn() throws Exception {
        // Read again for each test because Robolectric hands each test a new Application. A value
        // kept from an earlier test would point at a dead context.
        app = RuntimeEnvironment.getApplication();
        TestApp.logIn();
        // what the login started is not part of these jobs
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) {
            // The body is empty on purpose: each call in the condition pops one started intent, so
            // the loop ends exactly when the queue is empty.
            continue;
        }
    }

    // ------------------------------------------------------------------------------------ helpers

    private static String text(Activity activity, int id) {
        // Casts without a check, so the id must name a TextView. An id missing from the layout
        // fails with a NullPointerException rather than returning an empty text.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The chat screen as RongIM opens it for the customer (what C3, O5, F7 and G8 call). */
    private ConversationActivity chat(String userId, String title) {
        // Started with the application context, so the intent lands on the shadow application's
        // queue. The line below pops it from there and builds the screen from it.
        RongIM.getInstance().startConversation(app, Conversation.ConversationType.PRIVATE, userId, title);
        return chat(Shadows.shadowOf(app).getNextStartedActivity());
    }

    private static ConversationActivity chat(Intent intent) {
        // The chat screen is reached through a URI with the "rong" scheme rather than an explicit
        // component. Checking the scheme first catches an intent that would open some other
        // screen.
        assertEquals("rong", intent.getData().getScheme());
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        // Polls until the title view no longer reads the literal "title_tv". Callers such as x1
        // assert on the title only after it has been filled in.
        TestApp.await("chat title", () -> !"title_tv".equals(text(chat, R.id.title_tv)));
        return chat;
    }

    private static View pane(ConversationActivity chat) {
        // Looks the fragment up by its container id R.id.conversation. Its root view holds both
        // the message list and the input area that the helpers below search.
        return ((ConversationFragment) chat.getSupportFragmentManager().findFragmentById(R.id.conversation)).getView();
    }

    /** The message rows the chat pane shows (hidden ones left out). */
    private static List<View> rows(ConversationActivity chat) {
        // Relies on a fixed shape: the pane's root ViewGroup has a ScrollView first, wrapping a
        // LinearLayout of rows. Another layout fails here with a ClassCastException. Only VISIBLE
        // children are counted, which is how x4 sees the payment card as absent while the chat
        // still keeps it.
        LinearLayout list = (LinearLayout) ((ScrollView) ((ViewGroup) pane(chat)).getChildAt(0)).getChildAt(0);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getVisibility() == View.VISIBLE) {
                out.add(list.getChildAt(i));
            }
        }
        return out;
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the string.
     * Partial matches do not count, and null means no match anywhere under root.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the message row that shows the text (the card under it takes the tap). */
    private static void tapCard(ConversationActivity chat, String text) {
        View view = withText(pane(chat), text);
        assertNotNull("no card showing " + text, view);
        // The matching TextView is usually not the clickable view itself, so the loop climbs
        // parents until one has a listener. If no ancestor has one, the climb runs off the top of
        // the view tree and fails with an exception rather than tapping nothing.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        TestApp.tap(view);
        // The condition is already true, so the call adds no check of its own. It serves only for
        // the work TestApp.await does around its check, letting the tap's follow-up settle before
        // the caller looks.
        TestApp.await("tap", () -> true);
    }

    private static void say(ConversationActivity chat, String words) {
        View pane = pane(chat);
        // Takes the first EditText found depth-first, so the pane must hold the message box before
        // any other EditText.
        EditText input = findInput(pane);
        input.setText(words);
        // Taps the view whose whole text is the send label; if no such view exists, tap receives
        // null.
        TestApp.tap(withText(pane, "发送"));
        TestApp.await("message shown", () -> true);
    }

    private static EditText findInput(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = findInput(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static File picture(String name) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8×8 ARGB bitmap is enough for the image row to load. The quality of 100 has no
            // effect for PNG, which is lossless.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** The image row of the chat that shows the picture. */
    private static ImageView imageRow(ConversationActivity chat, String uri) {
        // Looks only at the direct children of each visible row. It matches an ImageView that has
        // a click listener and whose content description equals the picture's Uri string, and
        // returns null while the picture is not yet shown, which is what the waits poll for.
        for (View row : rows(chat)) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                View v = ((ViewGroup) row).getChildAt(i);
                if (v instanceof ImageView && v.hasOnClickListeners() && uri.equals(v.getContentDescription())) {
                    return (ImageView) v;
                }
            }
        }
        return null;
    }

    private static Intent next(Activity activity, Class<?> type) {
        // Consumes the intent, so a second call sees the next one. Intents with no component, such
        // as the URI-based chat intent, would fail at getComponent(); that is why x1 resolves its
        // chat intent through the package manager instead.
        Intent intent = TestApp.nextStarted(activity);
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Notification notice() {
        // Only the notification posted with id 0 is read, and the shadow returns null until one
        // exists, which is what the waits poll on. x4 relies on a newer notice reusing id 0 and
        // replacing the old one.
        ShadowNotificationManager notices = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        return notices.getNotification(0);
    }

    private static String title(Notification notification) {
        // A notification posted without a title would make toString() throw here, failing the
        // test.
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    // ------------------------------------------------------------------------------------ X: chat

    @Test
    public void x1_chatWithACustomerFromTheCustomerDetails() throws Exception {
        // The detail screen takes the customer id in its USER_ID extra. The wait on the name shows
        // that the customer C2002 was fetched before the send-message tap.
        Intent detailIntent = new Intent(app, CustomerDetailActivity.class).putExtra("USER_ID", "C2002");
        CustomerDetailActivity detail = Robolectric.buildActivity(CustomerDetailActivity.class, detailIntent).setup().get();
        TestApp.await("customer", () -> "Liu Yang".equals(text(detail, R.id.tv_user_name)));
        TestApp.click(detail, R.id.ll_send_message);
        // The intent carries no explicit component, so the package manager resolves which activity
        // would handle it.
        Intent open = TestApp.nextStarted(detail);
        assertEquals(ConversationActivity.class.getName(),
                app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        ConversationActivity chat = chat(open);
        assertEquals("Liu Yang", text(chat, R.id.title_tv));

        say(chat, "玻璃明天发货");
        // Sending one text produces exactly one visible row, and the input is cleared afterwards,
        // so a second send starts from empty.
        assertEquals(1, rows(chat).size());
        assertNotNull(withText(pane(chat), "玻璃明天发货"));
        assertEquals("", findInput(pane(chat)).getText().toString());
        // an empty message is not sent
        say(chat, "  ");
        // A text of only spaces leaves the row count at one: whitespace counts as empty.
        assertEquals(1, rows(chat).size());

        // a picture from the system picker
        TestApp.tap(withText(pane(chat), "图片"));
        // The picture button starts the system picker for a result. receiveResult below hands back
        // the Uri as if the user had picked that file.
        Intent pick = Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.fromFile(picture("sample.png"));
        Shadows.shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        TestApp.await("picture shown", () -> imageRow(chat, photo.toString()) != null);
        // Two rows now: the text sent earlier and the picture.
        assertEquals(2, rows(chat).size());
    }

    @Test
    public void x1_chatTitleAndShortcutsToTheCustomersRecords() {
        // the remark wins over the nickname; a factory peer is named by its factory details
        assertEquals("VIP customer", text(chat("C2001", "VIP customer"), R.id.title_tv));
        // An empty title passed to startConversation still ends up as the factory's name, so the
        // title comes from the peer's records rather than from the caller.
        assertEquals("Hengxin Glass", text(chat("F1001", ""), R.id.title_tv));

        ConversationActivity chat = chat("C2004", "Zhou Min");
        TestApp.click(chat, R.id.order_record_ll);
        // Each shortcut carries the customer id. The billing-record one instead passes the whole
        // CustomerInfoBean as a parcelable under USER_INFO.
        assertEquals("C2004", next(chat, CustomerOrderListActivity.class).getStringExtra("USER_ID"));
        TestApp.click(chat, R.id.zdjl_Ll);
        Intent bills = next(chat, BillingRecordsActivity.class);
        assertEquals("C2004", ((CustomerInfoBean) bills.getParcelableExtra("USER_INFO")).getUserId());
        TestApp.click(chat, R.id.credit_record_ll);
        assertEquals("C2004", next(chat, MyCreditManagementActivity.class).getStringExtra("USER_ID"));
        TestApp.click(chat, R.id.iv_more_function);
        assertEquals("C2004", next(chat, CustomerDetailActivity.class).getStringExtra("USER_ID"));
        // the customer's portrait beside their message opens their details too
        RongIM.deliverFromServer("C2004", Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗"));
        TestApp.await("their message", () -> withText(pane(chat), "在吗") != null);
        // The row's first child is the sender's portrait, and its content description is the
        // sender's id, C2004 here.
        ViewGroup row = (ViewGroup) rows(chat).get(0);
        assertEquals("C2004", row.getChildAt(0).getContentDescription());
        TestApp.tap(row.getChildAt(0));
        assertEquals("C2004", next(chat, CustomerDetailActivity.class).getStringExtra("USER_ID"));
    }

    @Test
    public void x2_unpaidOrderReminderOpensTheCustomersOrders() {
        ConversationActivity chat = chat("C2001", "VIP customer");
        // The reminder strip becomes visible only after the customer's unpaid orders are counted;
        // with the seed data, C2001 has two.
        TestApp.await("unpaid orders", () -> chat.findViewById(R.id.OrdernotificationView_ll).getVisibility() == View.VISIBLE);
        assertEquals("该客户有2笔订单待付款，点击查看", text(chat, R.id.orderNum_tv));
        TestApp.click(chat, R.id.OrdernotificationView_ll);
        assertEquals("C2001", next(chat, CustomerOrderListActivity.class).getStringExtra("USER_ID"));
    }

    @Test
    public void x3_tappingAnOrderCardOpensTheOrder() {
        ConversationActivity chat = chat("C2001", "VIP customer");
        OrderConfirmationMsg card = new OrderConfirmationMsg();
        // Order O3001, amount 860 and status 0. The card then reads an amount of ¥860 and opens
        // that order's detail.
        card.setOrderId("O3001");
        card.setAmount(860);
        card.setOrderStatus(0);
        // what the order screen posts once it created an order for the customer
        EventBus.getDefault().post(new SendOrderMessageEvent("C2001", card));
        TestApp.await("card shown", () -> withText(pane(chat), "订单确认") != null);
        assertNotNull(withText(pane(chat), "订单金额：¥860"));
        // tapCard climbs from the title text to the card's clickable view, and the detail screen
        // receives O3001 as ORDER_ID.
        tapCard(chat, "订单确认");
        assertEquals("O3001", next(chat, CommonOrderDetailActivity.class).getStringExtra("ORDER_ID"));

        // other cards are shown but open nothing
        CustomerBindingMsg bound = new CustomerBindingMsg();
        bound.setNickName("Chen Jie");
        bound.setPhone("13900000001");
        RongIM.deliverFromServer("C2001", Conversation.ConversationType.PRIVATE, bound);
        TestApp.await("binding card", () -> withText(pane(chat), "客户绑定成功通知") != null);
        tapCard(chat, "客户绑定成功通知");
        // Null here means the binding card's tap started no activity at all.
        assertNull(TestApp.nextStarted(chat));
    }

    @Test
    public void x4_businessNoticesBecomeSystemNotifications() {
        ConversationActivity chat = chat("C2001", "VIP customer");
        TestApp.await("unpaid orders", () -> text(chat, R.id.orderNum_tv).contains("2笔"));
        // the customer pays an order; the IM server tells the factory
        server.setPaid("O3001", true);
        RongIM.deliverFromServer("C2001", Conversation.ConversationType.PRIVATE, payment("O3001"));
        TestApp.await("notice", () -> notice() != null);
        assertEquals("客户订单支付通知", title(notice()));
        // Tapping the notice opens the home screen, not the chat.
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(notice().contentIntent).getSavedIntent().getComponent().getClassName());
        TestApp.await("reminder counts down", () -> text(chat, R.id.orderNum_tv).contains("1笔"));
        // the payment card is kept in the chat but not shown there
        assertTrue(rows(chat).isEmpty());
        // the last unpaid order paid: the reminder goes
        server.setPaid("O3007", true);
        RongIM.deliverFromServer("C2001", Conversation.ConversationType.PRIVATE, payment("O3007"));
        // After O3007, the second of the two unpaid orders, the count reaches zero and the strip
        // is set GONE rather than showing 0.
        TestApp.await("reminder gone", () -> chat.findViewById(R.id.OrdernotificationView_ll).getVisibility() == View.GONE);

        // a newer notice replaces the one shown; plain chat messages raise none
        RongIM.deliverFromServer("C2001", Conversation.ConversationType.PRIVATE, new CustomerBindingMsg());
        TestApp.await("second notice", () -> "客户绑定成功通知".equals(title(notice())));
        RongIM.deliverFromServer("C2001", Conversation.ConversationType.PRIVATE, TextMessage.obtain("好的"));
        TestApp.await("text shown", () -> withText(pane(chat), "好的") != null);
        assertEquals("客户绑定成功通知", title(notice()));
        // A single entry confirms that the binding notice replaced the payment notice, and that
        // the text message added none.
        assertEquals(1, Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void x4_theHomeScreenConnectsToTheChatServiceAndNotifiesItsNotices() {
        List<RongIMClient.ConnectionStatusListener.ConnectionStatus> statuses = new ArrayList<>();
        // Collects every connection status the client reports, so the wait below can see
        // CONNECTING even if later statuses follow.
        RongIM.setConnectionStatusListener(statuses::add);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.await("the connection", () -> statuses.contains(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING));
        // No chat screen is open, so the notice here is raised while only the home screen is
        // running.
        RongIM.deliverFromServer("C2001", Conversation.ConversationType.PRIVATE, payment("O3001"));
        TestApp.await("notice", () -> notice() != null);
        assertEquals("客户订单支付通知", title(notice()));
    }

    @Test
    public void x4_aMonthReportOnTheHomeScreenOpensTheReports() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        // a chat opened over the home screen and left again
        home.pause();
        chat("C2001", "VIP customer").finish();
        home.resume();
        // The report body is JSON bytes in UTF-8. Its month and content fields are what the popup
        // must show.
        String report = "{\"reportId\":\"R1\",\"month\":\"2024-05\",\"reportContent\":\"11 orders this month\"}";
        RongIM.deliverFromServer("C2001", Conversation.ConversationType.PRIVATE, new ReportMsg(report.getBytes("UTF-8")));
        TestApp.await("the report", () -> Shadows.shadowOf(app).getLatestPopupWindow() != null);
        View popup = Shadows.shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(Screens.texts(popup).containsAll(Arrays.asList("2024-05", "11 orders this month")));
        // The popup's detail button starts the reports screen from the home activity.
        TestApp.tap(popup.findViewById(R.id.btn_detail));
        next(main, MonthReportActivity.class);
    }

    private static OrderSuccessMsg payment(String orderNo) {
        // The order number is the only field that varies between callers. The goods name, pay
        // method 1 and amount 860 are shared by every payment notice these tests send.
        OrderSuccessMsg paid = new OrderSuccessMsg();
        paid.setOrderNo(orderNo);
        paid.setGoodsName("5mm clear float glass");
        paid.setPayMethod(1);
        paid.setPayAmount(860);
        return paid;
    }

    @Test
    public void x5_customerServiceFromAMallOrderCarriesTheOrderCard() {
        // The mall order detail takes its order id in KEY_COMMON_ID. The button waited for below
        // shows only once that order has loaded.
        Intent intent = new Intent(app, ShopMallOrderDetailNewActivity.class).putExtra(IntentKeyConstant.KEY_COMMON_ID, "MO4001");
        ShopMallOrderDetailNewActivity order = Robolectric.buildActivity(ShopMallOrderDetailNewActivity.class, intent).setup().get();
        TestApp.await("order detail", () -> order.findViewById(R.id.ll_toCustomerService).isShown());
        TestApp.tap(order.findViewById(R.id.ll_toCustomerService));
        // peekNextStartedActivity waits without consuming the intent, so next() on the following
        // line still finds it.
        TestApp.await("customer service", () -> Shadows.shadowOf(order).peekNextStartedActivity() != null);
        Intent service = next(order, ServiceMessageActivity.class);
        // The customer-service screen is built from the started intent. The order card's goods,
        // status and total reach it only through that intent.
        Activity consult = Robolectric.buildActivity(ServiceMessageActivity.class, service).setup().get();
        List<String> texts = Screens.texts(consult);
        assertTrue(texts.toString(), texts.contains("5mm clear float glass等1件商品"));
        assertTrue(texts.toString(), texts.contains("订单状态：交易成功"));
        assertTrue(texts.toString(), texts.contains("订单总金额：820.0"));
    }

    @Test
    public void x6_customerMessagesListBillNoticesAndMarkThemRead() {
        CustomerMessageActivity messages = Robolectric.buildActivity(CustomerMessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.rcy_list);
        // The list counts as loaded once its adapter holds three notices; until then the adapter
        // may still be null.
        TestApp.await("notices", () -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3);
        // Opening the screen must mark every type "1" message read on the server (status no longer
        // 0). The wait scans the backend's message records on each poll until none is left unread.
        TestApp.await("marked read", () -> {
            for (JsonElement m : server.records("messages")) {
                JsonObject o = m.getAsJsonObject();
                if ("1".equals(o.get("type").getAsString()) && o.get("status").getAsInt() == 0) {
                    return false;
                }
            }
            return true;
        });
        View top = messages.getWindow().getDecorView();
        // the screen turns the marks off when the server's answer comes back
        TestApp.await("read marks off", () -> ((BillNoticeListAdapter) list.getAdapter()).getAllRead());
        // The window is measured and laid out at 1080×3000 so that the RecyclerView binds all of
        // its rows before their texts are read.
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 1080, 3000);
        List<String> texts = Screens.texts(messages);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Chen Jie", "信用支付: ", "860.00元", "查看支付订单",
                "Liu Yang", "微信支付: ", "1240.00元", "Pays monthly", "购买了推广商品,推广提成: ", "12.34元")));
        assertFalse(texts.toString(), texts.contains("未读"));
        // newest first; Liu Yang's notice of his 微信 payment of O3002 is dated as the collection it reports
        assertTrue(Screens.texts(list.getChildAt(0)).contains("Pays monthly"));
        // The date is checked in the form BackendServer.seedDate gives it, so this assertion
        // follows that method rather than a fixed string.
        assertTrue(Screens.texts(list.getChildAt(1)).containsAll(Arrays.asList("Liu Yang", "微信支付: ", "查看支付订单",
                backend.BackendServer.seedDate("2024-05-11 10:01:00"))));
        // system notices (type 2) stay unread
        for (JsonElement m : server.records("messages")) {
            if ("2".equals(m.getAsJsonObject().get("type").getAsString())) {
                assertEquals(0, m.getAsJsonObject().get("status").getAsInt());
            }
        }
    }

    // ------------------------------------------------------------------------------ O: from the chat

    @Test
    public void o15_quotationOrderFromTheChatIsSentAsACard() throws Exception {
        ConversationActivity chat = chat("C2002", "Liu Yang");
        // The add-order shortcut hands the customer's id and display name to the order screen as
        // USER_ID and USER_NAME.
        TestApp.click(chat, R.id.add_order_ll);
        Intent create = next(chat, CreateOrderActivity.class);
        assertEquals("C2002", create.getStringExtra("USER_ID"));
        assertEquals("Liu Yang", create.getStringExtra("USER_NAME"));

        // the order screen uploads the pictures and creates the quotation; the chat sends it as a card
        CreateOrderActivity quotation = Robolectric.buildActivity(CreateOrderActivity.class, create).setup().get();
        // Two pictures are picked, so the order created below must list two comma-separated
        // entries in orderPics.
        OrderJobsTest.pickPictures(quotation, picture("front.png"), picture("side.png"));
        TestApp.type(quotation, R.id.et_total_money, "1280.5");
        TestApp.type(quotation, R.id.et_order_note, "Two panes, tempered");
        TestApp.click(quotation, R.id.submit_authentication);
        // The quotation screen finishes once the order is created and sent, and only then does the
        // card appear in the chat.
        TestApp.await("quotation sent", quotation::isFinishing);
        TestApp.await("card shown", () -> withText(pane(chat), "订单金额：¥1280.5") != null);
        assertNotNull(withText(pane(chat), "共2张图片"));
        assertNotNull(withText(pane(chat), "待确认，点击查看订单详情"));
        // The first order record is the new one. memId, orderType "2", the total and the remark
        // must match what was typed.
        JsonObject order = server.records("orders").get(0).getAsJsonObject();
        assertEquals(Arrays.asList("C2002", "2", "1280.5", "Two panes, tempered"), Arrays.asList(order.get("memId").getAsString(),
                order.get("orderType").getAsString(), order.get("totalAmount").getAsString(), order.get("orderRemark").getAsString()));
        assertEquals(2, order.get("orderPics").getAsString().split(",").length);
    }

    @Test
    public void o17_aCustomersPictureTurnsIntoAnOrder() throws Exception {
        ConversationActivity chat = chat("C2001", "VIP customer");
        String theirs = Uri.fromFile(picture("theirs.png")).toString();
        // An image from the customer: its remote Uri is a local file, and the attached UserInfo
        // names the sender. Tapping it therefore passes C2001 and the sender's name on to the
        // order screen.
        ImageMessage image = new ImageMessage();
        image.setRemoteUri(Uri.parse(theirs));
        image.setUserInfo(new UserInfo("C2001", "Chen Jie", null));
        RongIM.deliverFromServer("C2001", Conversation.ConversationType.PRIVATE, image);
        TestApp.await("their picture", () -> imageRow(chat, theirs) != null);
        TestApp.tap(imageRow(chat, theirs));
        Intent fromTheirs = next(chat, ImageOrderCreateActivity.class);
        assertEquals(theirs, fromTheirs.getStringExtra("image"));
        assertEquals("C2001", fromTheirs.getStringExtra("USER_ID"));
        assertEquals("Chen Jie", fromTheirs.getStringExtra("USER_NAME"));

        // a picture this side sent goes straight to a new quotation order
        TestApp.tap(withText(pane(chat), "图片"));
        Intent pick = Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
        Uri mine = Uri.fromFile(picture("mine.png"));
        Shadows.shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(mine));
        TestApp.await("my picture", () -> imageRow(chat, mine.toString()) != null);
        TestApp.tap(imageRow(chat, mine.toString()));
        assertEquals(mine.toString(), next(chat, CreateOrderActivity.class).getStringExtra("image"));
    }
}
