/*
 * Drives the factory app's business analysis and web page screens end to end under Robolectric,
 * against a backend seeded with fixed factory data and reached through the server field the base
 * test case provides. The private helpers build shared routes: factoryTab logs in and opens the
 * workbench tab, then dashboard and riskAnalysis go one screen further each. Every step goes
 * through start, which checks that the intent a tap produced names the expected activity before
 * building it. The list helpers lay out or scroll a RecyclerView so its rows exist as views, then
 * read their texts or count the adapter's data. The web tests call the page screen's JavaScript
 * interface, registered as "Android", the way page script would, then check the URL loaded, the
 * script evaluated, a toast or the next intent.
 */
package com.torlerio.factory;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.FactoryDetailsInfoBean;
import com.torlerio.factory.message.ReportMsg;
import com.torlerio.factory.ui.BrowserFileActivity;
import com.torlerio.factory.ui.business_analysis.DangerAnlysisActivity;
import com.torlerio.factory.ui.business_analysis.MonthReportActivity;
import com.torlerio.factory.ui.business_analysis.TroubleCustomerActivity;
import com.torlerio.factory.ui.order.CommonOrderDetailActivity;
import com.torlerio.factory.ui.order.CreateDocumentActivity;
import com.torlerio.factory.ui.order.DangerOrderActivity;
import com.torlerio.factory.ui.web.CommonWebActivity;
import com.torlerio.factory.ui.web.MonthReportDetailWebActivity;
import com.torlerio.factory.ui.web.OrderDetailWebActivity;
import com.torlerio.factory.utils.GsonUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.view.ImageCycleView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static backend.BackendServer.seedDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Business analysis (B1-B5) and the web pages (W1-W6), from the factory workbench tab of the main
 * screen as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisWebJobsTest extends AppTestCase {


    /** Logs in and opens the factory workbench tab of the main screen, its figures loaded. */
    private static MainActivity factoryTab() {
        // The login has to happen before MainActivity is built, so the main screen starts with a
        // session and does not route to the login screen.
        TestApp.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // what the login screen started is done with
        while (TestApp.nextStarted(main) != null) {
            // The body is empty because each nextStarted call in the condition takes one started
            // intent. The loop therefore stops at the first null, and later nextStarted calls see
            // only intents that this test's own taps start.
            continue;
        }
        ViewGroup indicator = main.findViewById(R.id.home_indicator);
        // Child index 3 of the indicator is the fourth tab, the factory workbench.
        TestApp.tap(indicator.getChildAt(3));
        // The null check comes first because the tab's views may not be inflated yet. Waiting for
        // the seeded factory name proves the figures were fetched, not only that the layout
        // exists.
        TestApp.await("factory page", () -> main.findViewById(R.id.factory_name) != null
                && "Hengxin Glass".equals(text(main, R.id.factory_name)));
        return main;
    }

    /**
     * The id must name a TextView present in the activity, or this throws instead of failing an
     * assertion.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Comparing class names makes a tap that opens the wrong screen fail here, with both names
        // in the message, rather than later inside an unrelated activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lays a list out tall enough to hold all its rows, as if scrolled through. */
    private static RecyclerView allRows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // Measuring exactly 1080 wide and at most 20000 tall lets the list size itself to every
        // row up to that height. The layout then binds all of those rows, instead of only the ones
        // a phone screen would show.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        // The list is laid out at its own measured height, so nothing is clipped and Screens.texts
        // can read each bound row.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** The texts the rows of a list show. */
    private static List<String> rowTexts(Activity activity, int listId) {
        return Screens.texts(allRows(activity, listId));
    }

    /** The row view of a list at an adapter position, scrolled to as a person would. */
    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        // Scrolling only requests a layout. Idling the main looper runs that pass, so the view
        // holder exists before it is looked up.
        ShadowLooper.idleMainLooper();
        // This throws if the position is not bound after the scroll, for example when it is past
        // the end of the data.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows of a list's data (without its load-more footer). */
    private static int count(Activity activity, int listId) {
        // getData is counted rather than getItemCount, so views the adapter adds outside its data
        // do not count. Entries of the data that act as section headers do count, which is why b2
        // expects 6.
        return ((BaseQuickAdapter) ((RecyclerView) activity.findViewById(listId)).getAdapter()).getData().size();
    }

    /** An order made in the app today for the customer: a quotation picture and its amount. */
    private static void makeOrder(String userId, String name, String amount) throws Exception {
        // The order screen is built directly from an intent carrying the customer's id and name,
        // so callers must already be logged in, as b1 and b4 are.
        Intent quote = new Intent(RuntimeEnvironment.getApplication(), CreateOrderActivity.class)
                .putExtra("USER_ID", userId).putExtra("USER_NAME", name);
        CreateOrderActivity create = Robolectric.buildActivity(CreateOrderActivity.class, quote).setup().get();
        OrderJobsTest.pickPictures(create, OrderJobsTest.picture("quote.png"));
        TestApp.type(create, R.id.et_total_money, amount);
        TestApp.click(create, R.id.submit_authentication);
        // The screen finishing is the sign that the server accepted the order. Until then a later
        // read could miss it.
        TestApp.await("order made", create::isFinishing);
    }

    private static BussinessAnalysisActivity dashboard() {
        MainActivity main = factoryTab();
        TestApp.click(main, R.id.rl_business_analysis);
        BussinessAnalysisActivity dashboard = start(BussinessAnalysisActivity.class, TestApp.nextStarted(main));
        // Waiting for at least one monthly report row lets the assertions run only after the
        // dashboard's request has answered.
        TestApp.await("dashboard", () -> count(dashboard, R.id.rcy_month_report) > 0);
        return dashboard;
    }

    private static DangerAnlysisActivity riskAnalysis() {
        BussinessAnalysisActivity dashboard = dashboard();
        TestApp.click(dashboard, R.id.ll_jump_danger_analysis);
        DangerAnlysisActivity risks = start(DangerAnlysisActivity.class, TestApp.nextStarted(dashboard));
        // The risk list holds header entries too, so a count above zero means the analysis has
        // loaded, not that a risk was found.
        TestApp.await("risk analysis", () -> count(risks, R.id.rcy_list) > 0);
        return risks;
    }

    @Test
    public void b1_theDashboardShowsFiguresRisksChartsAndReports() throws Exception {
        // an order made in the app today, and its customer pays it
        TestApp.logIn();
        makeOrder("C2002", "Liu Yang", "300");
        // This treats the first orders record as the order just made and marks it paid on the
        // server. That is what makes today's turnover 300.
        server.setPaid(server.records("orders").get(0).getAsJsonObject().get("orderId").getAsString(), true);
        BussinessAnalysisActivity dashboard = dashboard();
        List<String> texts = Screens.texts(dashboard);
        // today: 300 collected, 1 order of 300, 1 customer; yesterday: the walk-in order of 456, paid in cash
        GridView today = dashboard.findViewById(R.id.gv_business_money);
        List<String> figures = new ArrayList<>();
        // Each grid cell is inflated through getView with no convertView, so its texts can be read
        // without a layout pass.
        for (int i = 0; i < today.getAdapter().getCount(); i++) {
            figures.addAll(Screens.texts(today.getAdapter().getView(i, null, today)));
        }
        // Each cell reads label, today's value, unit, yesterday's value, unit. For example,
        // "今日营业额" shows 300.00 today against 456.00 yesterday.
        assertEquals(Arrays.asList("今日营业额", "300.00", "元", "456.00", "元", "今日订单收益", "300.00", "元", "456.00", "元",
                "今日订单", "1", "笔", "1", "笔", "今日开单客户", "1", "人", "1", "人"), figures);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("今日订单", "今日开单客户")));
        assertTrue(texts.toString(), texts.contains("发现经营风险"));
        // The risk count label and the rows of the risk list are checked to agree, both at 2.
        assertEquals("2项", text(dashboard, R.id.tv_find_danger_item_count));
        assertEquals(2, count(dashboard, R.id.rcy_danger_list));
        assertTrue(texts.contains("Orders not updated in time"));
        // the 3 customers with credit bills, of 6
        assertEquals("欠款客户3人", text(dashboard, R.id.tv_customer_num));
        // Three debtors out of six customers gives 3 / 6 = 50.00%.
        assertEquals("50.00%", text(dashboard, R.id.tv_customernum_percent));
        // 7 days at first, today's collection as the last point
        LineChart days = dashboard.findViewById(R.id.linechart_sevenday);
        assertEquals(View.VISIBLE, days.getVisibility());
        assertEquals(7, days.getData().getDataSetByIndex(0).getEntryCount());
        // Index 6 is the last of the 7 daily points, so it is today and carries the 300 just paid.
        assertEquals(300f, days.getData().getDataSetByIndex(0).getEntryForIndex(6).getY(), 0.001f);
        // then 6 months
        TestApp.click(dashboard, R.id.ll_sixmonth);
        LineChart months = dashboard.findViewById(R.id.linechart_sixmonth);
        // Choosing six months hides the seven-day chart instead of drawing over it.
        assertEquals(View.GONE, days.getVisibility());
        assertEquals(View.VISIBLE, months.getVisibility());
        assertEquals(6, months.getData().getDataSetByIndex(0).getEntryCount());
        // This is at least 300 and not exactly 300, because the month's point also takes in any
        // other collections dated in the current month.
        assertTrue(months.getData().getDataSetByIndex(0).getEntryForIndex(5).getY() >= 300f);
        // the amounts waiting to be repaid, one bar for each month a bill is due in
        BarChart repay = dashboard.findViewById(R.id.barChart);
        // The due dates are moved by seedDate, and only the year-month part is kept. 2024-05-18
        // and 2024-05-20 share a bar unless the move puts them either side of a month's end, so
        // the expected bar count is derived as 2 or 3, not fixed.
        long dueMonths = java.util.stream.Stream.of("2024-05-18", "2024-05-20", "2024-06-30").map(d -> seedDate(d).substring(0, 7)).distinct().count();
        assertEquals(dueMonths, repay.getData().getDataSetByIndex(0).getEntryCount());
        // the newest reports, each opening its page
        assertEquals(2, count(dashboard, R.id.rcy_month_report));
        // YearMonth.now() prints as yyyy-MM, the form the report titles use.
        assertTrue(texts.contains(java.time.YearMonth.now() + "份工厂运营分析报告"));
        // this month's reads the month's collections, as the chart counts them
        assertTrue(Screens.texts(row(dashboard, R.id.rcy_month_report, 0)).contains(
                String.format(java.util.Locale.US, "%.2f元", months.getData().getDataSetByIndex(0).getEntryForIndex(5).getY())));
        // Row 1 is the report before the newest one. Its intent must carry report R4's page URL
        // and its month label with "份" appended.
        TestApp.tap(row(dashboard, R.id.rcy_month_report, 1));
        Intent report = TestApp.nextStarted(dashboard);
        assertEquals(MonthReportDetailWebActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("https://report-host.example/factory/report/?factory=F1001&report=R4", report.getStringExtra("url"));
        assertEquals(seedDate("2024-04") + "份", report.getStringExtra(IntentKeyConstant.KEY_OBJECT_ONE));
    }

    @Test
    public void b2_ignoringARiskTakesItOffTheAnalysisAndTheDashboard() {
        DangerAnlysisActivity risks = riskAnalysis();
        // watched since the factory's data took effect, a year and more ago
        Screens.idleFor(1000);
        // The pattern needs at least three digits of days, as in "已观测400天3小时5分钟", which matches
        // data that took effect over a year ago.
        assertTrue(text(risks, R.id.tv_observe_dynamic_time), text(risks, R.id.tv_observe_dynamic_time).matches("已观测\\d{3,}天\\d+小时\\d+分钟"));
        List<String> texts = rowTexts(risks, R.id.rcy_list);
        assertTrue(texts.toString(), texts.contains("主要风险:"));
        assertTrue(texts.contains("2项"));
        assertTrue(texts.contains("Order after overdue"));
        // header, 2 risks, footer; header, no hidden trouble
        assertEquals(6, count(risks, R.id.rcy_list));
        // Row 1 is the first risk after the header entry. Its ignore control asks for confirmation
        // before anything is sent.
        TestApp.tap(row(risks, R.id.rcy_list, 1).findViewById(R.id.ll_modify_danger));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(confirm).contains("确定忽略此风险？"));
        TestApp.tap(confirm.findViewById(R.id.comfirm));
        // Losing one risk drops the data from 6 entries to 5. Waiting on that count covers the
        // round trip to the server and the reload.
        TestApp.await("the list without the risk", () -> count(risks, R.id.rcy_list) == 5);
        texts = rowTexts(risks, R.id.rcy_list);
        assertFalse(texts.contains("Order after overdue"));
        assertTrue(texts.contains("1项"));
        // the dashboard, read again, counts one
        BussinessAnalysisActivity dashboard = start(BussinessAnalysisActivity.class, new Intent(risks, BussinessAnalysisActivity.class));
        TestApp.await("dashboard with one risk", () -> "1项".equals(text(dashboard, R.id.tv_find_danger_item_count)));
        assertEquals(1, count(dashboard, R.id.rcy_danger_list));
        // and so does the factory page
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.tap(main.<ViewGroup>findViewById(R.id.home_indicator).getChildAt(3));
        TestApp.await("factory page", () -> main.findViewById(R.id.tv_danger_title) != null
                && "发现1项风险需处理".equals(text(main, R.id.tv_danger_title)));
    }

    @Test
    public void b2_aRiskCountsOnlyWhileItFindsSomething() {
        TestApp.logIn();
        // the two orders of "Orders not updated in time" deleted in the app
        for (String no : new String[]{"001", "004"}) {
            CommonOrderDetailActivity order = Robolectric.buildActivity(CommonOrderDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), CommonOrderDetailActivity.class).putExtra("ORDER_ID", "O3" + no)).setup().get();
            // The screen is only driven once it shows its order number, that is, after its details
            // have loaded.
            TestApp.await("the order", () -> Screens.texts(order).contains("订单号No." + no));
            // moreMenu opens the screen's menu, picks delete and confirms with the dialog button
            // labelled "确认删除".
            OrderJobsTest.moreMenu(order, R.id.ll_delete_order, "确认删除");
            TestApp.await("deleted", order::isFinishing);
        }
        // Chen Jie, his order deleted and the other cancelled, has none left: registered, never ordered
        MainActivity main = factoryTab();
        // The count stays at 2 even though one risk now finds nothing, because another risk now
        // finds Chen Jie.
        assertEquals("发现2项风险需处理", text(main, R.id.tv_danger_title));
        TestApp.click(main, R.id.rl_business_analysis);
        BussinessAnalysisActivity dashboard = start(BussinessAnalysisActivity.class, TestApp.nextStarted(main));
        TestApp.await("dashboard", () -> count(dashboard, R.id.rcy_month_report) > 0);
        assertEquals("2项", text(dashboard, R.id.tv_find_danger_item_count));
        // and the risk analysis page lists those two alone
        TestApp.click(dashboard, R.id.ll_jump_danger_analysis);
        DangerAnlysisActivity risks = start(DangerAnlysisActivity.class, TestApp.nextStarted(dashboard));
        TestApp.await("risk analysis", () -> count(risks, R.id.rcy_list) > 0);
        List<String> texts = rowTexts(risks, R.id.rcy_list);
        // The risk whose orders were deleted has nothing left to find, so it is absent even though
        // it is still defined.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("2项", "Registered, never ordered")));
        assertFalse(texts.contains("Orders not updated in time"));
    }

    @Test
    public void b3_aRiskOnOrdersListsItsOrdersAndIsThenNoLongerNew() {
        DangerAnlysisActivity risks = riskAnalysis();
        // "新增1笔" marks an order the risk found that nobody has viewed yet.
        assertTrue(rowTexts(risks, R.id.rcy_list).contains("新增1笔"));
        // row 2 is "Orders not updated in time", typeId 4: a risk on orders
        View rowView = row(risks, R.id.rcy_list, 2);
        // The check label depends on the kind of risk. Rows about orders read "查看订单" and open
        // DangerOrderActivity.
        assertEquals("查看订单", ((TextView) rowView.findViewById(R.id.tv_check)).getText().toString());
        TestApp.tap(rowView);
        DangerOrderActivity orders = start(DangerOrderActivity.class, TestApp.nextStarted(risks));
        // The title comes from the tapped row, so the orders screen is bound to that one risk.
        assertEquals("Orders not updated in time", text(orders, R.id.tv_title));
        TestApp.await("orders of the risk", () -> count(orders, R.id.rcy_list) > 0);
        assertEquals(2, count(orders, R.id.rcy_list));
        List<String> texts = rowTexts(orders, R.id.rcy_list);
        assertTrue(texts.toString(), texts.contains("No.001"));
        // back on the analysis, the orders are no longer new
        risks.requestDangerAnalysisList();
        TestApp.await("analysis again", () -> !rowTexts(risks, R.id.rcy_list).contains("新增1笔"));
    }

    @Test
    public void b4_aRiskOnCustomersListsThoseCustomers() throws Exception {
        DangerAnlysisActivity risks = riskAnalysis();
        View rowView = row(risks, R.id.rcy_list, 1);
        // Rows about customers read "查看客户" and open TroubleCustomerActivity instead.
        assertEquals("查看客户", ((TextView) rowView.findViewById(R.id.tv_check)).getText().toString());
        TestApp.tap(rowView);
        // The intent is kept so the same customer list can be opened again after the data changes.
        Intent list = TestApp.nextStarted(risks);
        TroubleCustomerActivity customers = start(TroubleCustomerActivity.class, list);
        assertEquals("Order after overdue", text(customers, R.id.tv_title));
        TestApp.await("customers of the risk", () -> count(customers, R.id.rcy_list) > 0);
        // Zhou Min ordered after his bill fell overdue: that one credit bill, 2200 still owed
        assertEquals(1, count(customers, R.id.rcy_list));
        List<String> texts = rowTexts(customers, R.id.rcy_list);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Zhou Min", "1笔订单", "2200元", "欠款总额:")));
        TestApp.tap(row(customers, R.id.rcy_list, 0));
        Intent detail = TestApp.nextStarted(customers);
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping a customer opens their detail screen by id. C2004 is Zhou Min in the seed.
        assertEquals("C2004", detail.getStringExtra("USER_ID"));
        // an order made in the app by Liu Yang, whose bill is overdue too, puts him on the list
        makeOrder("C2002", "Liu Yang", "300");
        // A new activity built from the kept intent fetches the list again, so the new order is
        // seen without any other navigation.
        TroubleCustomerActivity again = start(TroubleCustomerActivity.class, list);
        TestApp.await("customers of the risk again", () -> count(again, R.id.rcy_list) == 2);
        assertTrue(rowTexts(again, R.id.rcy_list).contains("Liu Yang"));
    }

    @Test
    public void b5_theMonthlyReportsListOpensAReportPage() {
        BussinessAnalysisActivity dashboard = dashboard();
        TestApp.click(dashboard, R.id.ll_browser_all_month_report);
        MonthReportActivity reports = start(MonthReportActivity.class, TestApp.nextStarted(dashboard));
        TestApp.await("reports", () -> count(reports, R.id.rcy_list) > 0);
        // All five seeded reports are listed here, against two on the dashboard.
        assertEquals(5, count(reports, R.id.rcy_list));
        // the latest is this month's, the seed's month moved to it as its other records are
        assertTrue(Screens.texts(row(reports, R.id.rcy_list, 0)).contains(java.time.YearMonth.now() + "份工厂运营分析报告"));
        assertTrue(rowTexts(reports, R.id.rcy_list).contains(seedDate("2024-03") + "份工厂运营分析报告"));
        // a month without collections (the seed's are of the last 12 days) reads none
        assertTrue(Screens.texts(row(reports, R.id.rcy_list, 2)).contains("0.00元"));
        TestApp.tap(row(reports, R.id.rcy_list, 2));
        MonthReportDetailWebActivity page = start(MonthReportDetailWebActivity.class, TestApp.nextStarted(reports));
        assertTrue(Screens.texts(page).contains(seedDate("2024-03") + "份"));
        com.tencent.smtt.sdk.WebView web = page.findViewById(R.id.web_view);
        // Each report's page URL is built from the factory id and that report's id, R3 here.
        assertEquals("https://report-host.example/factory/report/?factory=F1001&report=R3", web.getUrl());
    }

    /** A web page screen of the app, from the intent a workbench button started. */
    private static CommonWebActivity webPage(Intent intent) {
        return start(CommonWebActivity.class, intent);
    }

    private static ShadowWebView web(CommonWebActivity page) {
        // Unlike the report, file and order pages, this screen uses the platform WebView. Its
        // Robolectric shadow records loaded URLs, evaluated script and registered interfaces.
        return Shadows.shadowOf((WebView) page.findViewById(R.id.webView));
    }

    /** The object the page's JavaScript calls as window.Android. */
    private static CommonWebActivity bridge(CommonWebActivity page) {
        // The activity registers itself as the interface, so the registered object can be cast
        // back and its methods called as the page's script would call them.
        return (CommonWebActivity) web(page).getJavascriptInterface("Android");
    }

    /** Taps the item of the workbench's function grid with the given name, scrolled to as a person would. */
    private static Intent gridItem(MainActivity main, String name) {
        GridView grid = main.findViewById(R.id.gv_fuction);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each cell is inflated through getView to read its label, so grid items can be found
            // by name in any order.
            if (Screens.texts(grid.getAdapter().getView(i, null, grid)).contains(name)) {
                TestApp.tapItem(grid, i);
                return TestApp.nextStarted(main);
            }
        }
        // A missing item fails with its name rather than with a null intent further on.
        throw new AssertionError("no grid item " + name);
    }

    /** The report notice the main screen can pop up (no code calls it yet) leads to the reports. */
    @Test
    public void b5_theReportPopupLeadsToTheReports() throws Exception {
        TestApp.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (TestApp.nextStarted(main) != null) {
            continue;
        }
        // ReportMsg is built from UTF-8 JSON bytes giving the report id, month and content the
        // popup displays.
        ReportMsg report = new ReportMsg("{\"reportId\":\"R5\",\"month\":\"2024-05\",\"reportContent\":\"Turnover 6420\"}".getBytes("UTF-8"));
        main.showPopReport(report);
        ShadowLooper.idleMainLooper();
        // The popup is taken from the application's shadow, the latest one shown anywhere in the
        // app.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<String> texts = Screens.texts(popup.getContentView());
        assertTrue(texts.toString(), texts.contains("2024-05"));
        assertTrue(texts.contains("Turnover 6420"));
        TestApp.tap(popup.getContentView().findViewById(R.id.btn_detail));
        // The detail button leads to the whole list of reports, not only to report R5.
        assertEquals(MonthReportActivity.class.getName(), TestApp.nextStarted(main).getComponent().getClassName());
        TestApp.tap(popup.getContentView().findViewById(R.id.img_close));
        // The close button dismisses the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void w1_theRightsPagePaysNativelyAndAnswersThePage() throws Exception {
        MainActivity main = factoryTab();
        TestApp.click(main, R.id.tv_right_update);
        CommonWebActivity page = webPage(TestApp.nextStarted(main));
        // The rights button opens the common web screen with the rights page loaded directly.
        assertEquals("https://h5.factory-app.example/upgrade/pages/right/right", web(page).getLastLoadedUrl());
        CommonWebActivity android = bridge(page);
        // getBaseInfo answers the page with a JSON string. The key "eceiptTitle" is spelled as the
        // bridge returns it.
        JSONObject base = new JSONObject(android.getBaseInfo());
        assertEquals("F1001", base.getString("factoryId"));
        assertEquals("U1001", base.getString("userId"));
        assertEquals("Hengxin Glass Processing Co., Ltd.", base.getString("eceiptTitle"));
        // Only the token's length of 32 characters is checked, not its value.
        assertEquals(32, base.getString("token").length());
        // Alipay answers unpaid here: the page hears so
        android.nativePay("{\"type\":\"2\",\"info\":\"orderPayNo=P1\"}");
        Screens.idleFor(100);
        // The result reaches the page as a call to getPayStatus with 0, which is Alipay's unpaid
        // answer.
        assertEquals("getPayStatus(0)", web(page).getLastEvaluatedJavascript());
        // WeChat Pay needs the WeChat app
        android.nativePay("{\"type\":\"3\",\"info\":\"{}\"}");
        // Type 3 stops with a toast before any payment starts, because the WeChat app is not
        // installed.
        assertEquals("未安装微信，请安装后支付!", ShadowToast.getTextOfLatestToast());
        // after buying, the page goes back to the rights home page
        android.backPackageHome();
        Screens.idleFor(100);
        // Going back home reloads the same web view and starts no new screen. The idle lets the
        // posted load run.
        assertEquals("https://h5.factory.example/upgrade/pages/right/right", web(page).getLastLoadedUrl());
    }

    @Test
    public void w2_theCustomerAssistantOpensItsGuideOrItsIndex() {
        MainActivity main = factoryTab();
        Intent intent = gridItem(main, "获客助手");
        // Page type 2 marks the screen as the customer assistant.
        assertEquals(2, intent.getIntExtra(IntentKeyConstant.KEY_PAGE_TYPE, -1));
        CommonWebActivity page = webPage(intent);
        assertEquals("https://h5.factory-app.example/assistant/pages/index/index", web(page).getLastLoadedUrl());
        // the page's way home opens the assistant index as a new page
        bridge(page).backToCutomerHelperHome();
        // Going home starts a fresh web screen for the index and finishes this one. The test
        // checks both the new intent's url extra and isFinishing.
        Intent home = TestApp.nextStarted(page);
        assertEquals("https://h5.factory.example/assistant/pages/index/index", home.getStringExtra("url"));
        assertTrue(page.isFinishing());
        // a factory that is to see the guide board gets it
        FactoryDetailsInfoBean mainPage = SharePrefUtils.getFactoryMainPage();
        mainPage.setShowAssistMarketGuidePage(1);
        SharePrefUtils.saveFactoryMainPageInfo(GsonUtil.toJson(mainPage));
        assertEquals("https://h5.factory-app.example/assistant/pages/board/board", gridItem(main, "获客助手").getStringExtra("url"));
    }

    @Test
    public void w3_theBlacklistPageExportsToAFileScreen() {
        MainActivity main = factoryTab();
        // The grid item is found by its label from the string resources.
        Intent intent = gridItem(main, main.getString(R.string.industry_black_list));
        CommonWebActivity page = webPage(intent);
        // the factory has no "normal" package: the blacklist itself
        assertEquals("https://h5.factory-app.example/blacklist/pages/index/index", web(page).getLastLoadedUrl());
        CommonWebActivity android = bridge(page);
        // An empty link starts nothing, so nextStarted returns null.
        android.exportExcel("");
        assertEquals(null, TestApp.nextStarted(page));
        android.exportExcel("https://h5.factory-app.example/export/blacklist.xlsx");
        // A real link opens the file screen, which loads that link and offers to open it
        // elsewhere.
        BrowserFileActivity file = start(BrowserFileActivity.class, TestApp.nextStarted(page));
        assertTrue(Screens.texts(file).contains("导出Excel"));
        com.tencent.smtt.sdk.WebView view = file.findViewById(R.id.web_view);
        assertEquals("https://h5.factory-app.example/export/blacklist.xlsx", view.getUrl());
        TestApp.click(file, R.id.tv_open_file);
        Intent open = TestApp.nextStarted(file);
        // Opening the file hands the link to any app through ACTION_VIEW with the URL as the data.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://h5.factory-app.example/export/blacklist.xlsx", open.getDataString());
        // a phone number on the page dials
        android.callPhone("13800138000");
        // The phone number is passed on as a tel: URI, so the dialler opens with it filled in.
        assertEquals("tel:13800138000", TestApp.nextStarted(page).getDataString());
    }

    /** A page's file input: the picked file goes to the page, a cancelled pick gives it none. */
    @Test
    public void w3_aFileInputOfThePageGetsThePickedFile() {
        MainActivity main = factoryTab();
        CommonWebActivity page = webPage(gridItem(main, main.getString(R.string.industry_black_list)));
        // The list records each value the page's file callback receives, which lets a cancelled
        // pick be seen as a null entry.
        List<Uri[]> given = new ArrayList<>();
        WebView view = page.findViewById(R.id.webView);
        // The chooser is shown with no file chooser parameters, so the screen does not depend on
        // the accept types the page asks for.
        web(page).getWebChromeClient().onShowFileChooser(view, given::add, null);
        Intent pick = TestApp.nextStarted(page);
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        Uri file = Uri.parse("content://media/external/images/media/7");
        // Feeding the chooser's result to the page screen makes it answer the pending callback
        // with the picked URI.
        Shadows.shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(1, given.size());
        // The single picked URI arrives wrapped in an array of one.
        assertEquals(file, given.get(0)[0]);
        web(page).getWebChromeClient().onShowFileChooser(view, given::add, null);
        // A cancelled pick must still answer the callback, with null. Otherwise the web view would
        // keep waiting, and the page's next file input would not open.
        Shadows.shadowOf(page).receiveResult(TestApp.nextStarted(page), Activity.RESULT_CANCELED, null);
        assertEquals(2, given.size());
        assertEquals(null, given.get(1));
    }

    @Test
    public void w4_theMallPageOpensWithItsTitleAndCreatesDocuments() {
        MainActivity main = factoryTab();
        TestApp.click(main, R.id.tv_go_shop_mall);
        Intent intent = TestApp.nextStarted(main);
        // The mall button passes its title in KEY_OBJECT_ONE, and the web screen shows that title.
        assertEquals("Glass mall", intent.getStringExtra(IntentKeyConstant.KEY_OBJECT_ONE));
        CommonWebActivity page = webPage(intent);
        assertEquals("https://mall.factory-app.example/pages/index/index", web(page).getLastLoadedUrl());
        CommonWebActivity android = bridge(page);
        // The page passes the order as JSON, and its id becomes the ORDER_ID extra of the document
        // screen.
        android.createDocument("{\"id\":\"O3001\"}");
        Intent document = TestApp.nextStarted(page);
        assertEquals(CreateDocumentActivity.class.getName(), document.getComponent().getClassName());
        assertEquals("O3001", document.getStringExtra("ORDER_ID"));
        // With false, the URL loads in this same web view rather than opening a new screen.
        android.goToUrl("https://mall.factory-app.example/pages/cart/cart", false);
        Screens.idleFor(100);
        assertEquals("https://mall.factory-app.example/pages/cart/cart", web(page).getLastLoadedUrl());
        // the page's back, with no history left, closes the screen
        android.backFromH5();
        Screens.idleFor(100);
        assertTrue(page.isFinishing());
    }

    @Test
    public void w5_aBannerPageIsSharedByCopyingItsLink() {
        TestApp.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (TestApp.nextStarted(main) != null) {
            continue;
        }
        ViewGroup indicator = main.findViewById(R.id.home_indicator);
        // Child index 1 of the indicator is the mall tab, which holds the banner carousel.
        TestApp.tap(indicator.getChildAt(1));
        TestApp.await("mall tab", () -> main.findViewById(R.id.ad_view) != null);
        ImageCycleView banners = main.findViewById(R.id.ad_view);
        ViewPager pager = banners.findViewById(R.id.adv_pager);
        // The carousel fills its pager only after the banners load, so the wait is on the adapter
        // having items.
        TestApp.await("banners", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        // The idle lets the pager create its page views before they are tapped.
        Screens.idleFor(100);
        // the first banner is a web page with sharing
        Intent intent = null;
        // Banners are tapped in turn until one starts a screen, since not every banner opens a
        // page.
        for (int i = 0; i < pager.getChildCount() && intent == null; i++) {
            TestApp.tap(pager.getChildAt(i));
            intent = TestApp.nextStarted(main);
        }
        // The banner asks for a share button on the page it opens.
        assertTrue(intent.getBooleanExtra(IntentKeyConstant.KEY_SHOW_SHARE, false));
        CommonWebActivity page = webPage(intent);
        assertEquals("https://h5.factory-app.example/essay/pages/detail/detail?id=12", web(page).getLastLoadedUrl());
        // The right-hand icon of the header opens the share popup.
        TestApp.tap(page.findViewById(R.id.iv_right_icon));
        PopupWindow share = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        assertTrue(Screens.texts(share.getContentView()).contains("复制分享链接"));
        // WeChat is not on this phone
        TestApp.tap(share.getContentView().findViewById(R.id.ll_share_weixin));
        // With WeChat missing, sharing fails with a toast and the popup closes.
        assertEquals("分享失败!", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());
        TestApp.tap(page.findViewById(R.id.iv_right_icon));
        TestApp.tap(share.getContentView().findViewById(R.id.ll_share_download));
        // Copying the link puts the page's URL on the system clipboard and confirms with a toast.
        assertEquals("分享链接复制成功!", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://h5.factory-app.example/essay/pages/detail/detail?id=12",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * The order tab's orders open this page (OrderFragment.jumpOrderDetail); its grouped order list
     * is the orders area's, so the page starts here with the extras that list passes.
     */
    @Test
    public void w6_anOrderOpensItsFactoryPageTitledWithItsCustomer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailWebActivity.class);
        intent.putExtra("orderId", "O3001");
        intent.putExtra("USER_NAME", "Chen Jie");
        intent.putExtra("url", "https://orders.example/factory/order-detail");
        OrderDetailWebActivity detail = start(OrderDetailWebActivity.class, intent);
        assertTrue(Screens.texts(detail).contains("Chen Jie"));
        com.tencent.smtt.sdk.WebView view = detail.findViewById(R.id.web_view);
        // The orderId extra is appended to the given url as a query parameter, so "…/order-detail"
        // becomes "…/order-detail?orderId=O3001".
        assertEquals("https://orders.example/factory/order-detail?orderId=O3001", view.getUrl());
        // back with no page history closes the screen
        TestApp.tap(detail.findViewById(R.id.header_left_btn));
        assertTrue(detail.isFinishing());
    }
}
