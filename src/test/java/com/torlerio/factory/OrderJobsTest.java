/*
 * Robolectric jobs that drive the factory app's order screens against the backend seed data and
 * check what each screen shows and what the backend keeps. Each test builds an activity, or hosts
 * the order tab, acts on it through TestApp clicks, taps, typing and key presses, and takes the
 * intent each action starts from TestApp.nextStarted to build the next screen from it. Static
 * helpers do the shared work: they find nested fragments, bind or scroll to list rows, turn order
 * ids into adapter positions, open detail screens, answer dialogs, popups, the number keyboard and
 * the picture picker, and upload files. Backend state is changed with server.setPaid and read with
 * server.records, and a screen is built anew whenever a test needs fresh data.
 */
package com.torlerio.factory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhihu.matisse.Matisse;
import com.torlerio.factory.data.bean.DataBean;
import com.torlerio.factory.utils.PermissionUtils;

import com.torlerio.factory.fragment.OrderFragment;
import com.torlerio.factory.fragment.OrderListManagementFragment;
import com.torlerio.factory.fragment.OrderManagementFragment;
import com.torlerio.factory.fragment.SearchOrderListFragment;
import com.torlerio.factory.ui.order.CommonOrderDetailActivity;
import com.torlerio.factory.ui.order.CreateDocumentActivity;
import com.torlerio.factory.ui.order.CreateTravelOrderActivity;
import com.torlerio.factory.ui.order.ImageOrderCreateActivity;
import com.torlerio.factory.ui.order.TravelOrderDetailActivity;
import com.torlerio.factory.ui.order.TravelOrderDetailNewActivity;
import com.torlerio.factory.ui.order.OrderLogListActivity;
import com.torlerio.factory.ui.order.OrderRecycleStationActivity;
import com.torlerio.factory.ui.order.SearchOrderTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static backend.BackendServer.seedDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs O1-O18: the factory's customer orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends AppTestCase {
    /** Each job starts from the seed data: the jobs change orders other jobs read. */

    @Before
    public void logIn() throws Exception {
        // Runs before every test, so each screen that any test builds is opened only after
        // TestApp.logIn has run.
        TestApp.logIn();
    }

    /** The first fragment of the class under the activity's fragments, searched through child managers. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        // Depth-first: each fragment is checked before its own children, and its children before
        // its later siblings, so the first match in that order is returned.
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            // Nested fragments are reached only through each fragment's child manager, because the
            // activity's own list holds only its top-level fragments.
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Builds a new host on each call, so a second call reads the orders from the backend again; o1
     * and o13 rely on this to see changes made through server.setPaid.
     */
    private OrderManagementFragment orderTab() {
        // The home tab host belongs to another area: the order tab is hosted as the home screen hosts it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The bare FragmentActivity is given the app theme before the tab is added, so the tab's
        // views inflate under AppTheme.
        host.setTheme(R.style.AppTheme);
        OrderManagementFragment tab = new OrderManagementFragment();
        // commitNow adds the tab at once, so its view exists when this method returns; callers
        // call getView() on it straight away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The tab adds its pages as child fragments, and callers index them (page 0 for all
        // orders, page 1 for the unpaid tab), so the wait lasts until at least one page exists.
        TestApp.await("order pages", () -> !tab.getChildFragmentManager().getFragments().isEmpty());
        return tab;
    }

    /** The texts of the list's row at the position, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    static List<String> row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new holder is created and bound for the position whether or not that position is on
        // screen, so the texts come from a fresh binding and not from any view the list is
        // showing; shown() returns the view on screen instead.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return Screens.texts(holder.itemView);
    }

    /** The data rows of a BaseQuickAdapter list. */
    static List<?> rows(RecyclerView list) {
        // Indexes here are data indexes; an adapter position differs from one by
        // getHeaderLayoutCount, which positionOf adds. The cast fails for any adapter that is not
        // a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static RecyclerView loadedList(Fragment page) {
        // The page must already have a view; rcy_list is looked up inside it, and the wait for its
        // adapter happens in loaded().
        return loaded(page.getView().findViewById(R.id.rcy_list));
    }

    private static RecyclerView loadedList(Activity activity) {
        return loaded(activity.findViewById(R.id.rcy_list));
    }

    private static RecyclerView loaded(RecyclerView list) {
        // A list counts as loaded once it has an adapter, even if its data is still empty; that is
        // why callers wait again on row counts or on a listed order.
        TestApp.await("orders", () -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void o1_ordersListedByDayAndStatus() {
        OrderManagementFragment tab = orderTab();
        TabLayout tabs = tab.getView().findViewById(R.id.tab_layout);
        List<Fragment> pages = tab.getChildFragmentManager().getFragments();
        // Page 0 lists every order, and its adapter data holds date rows and order rows side by
        // side.
        RecyclerView all = loadedList(pages.get(0));
        // 11 seed orders on 11 days, newest first: a date row above each order
        assertEquals(22, rows(all).size());
        // Position 0 is the date row of the newest seed day. With 22 rows, position 20 is the last
        // date row and 21 is the oldest order under it.
        assertEquals(Arrays.asList(seedDate("2024-05-20")), row(all, 0));
        assertEquals(Arrays.asList(seedDate("2024-05-10")), row(all, 20));
        // Position 21 is the oldest order's own card; containsAll checks its texts as a set, not
        // in their order on the card.
        List<String> oldest = row(all, 21);
        assertTrue(oldest.toString(), oldest.containsAll(Arrays.asList("Chen Jie", "860.0元", "现金+信用支付", "下单面积：1.92m²", "新订单")));
        // only a non-payment order still waiting reads 未付款; no card invites a payment
        List<String> credit = row(all, positionOf(all, "O3008"));
        assertFalse(credit.toString(), credit.contains("未付款") || credit.contains("邀请客户付款"));
        assertTrue(row(all, positionOf(all, "O3010")).contains("未付款"));
        // Walks every position down and back up, comparing a freshly bound row with the view on
        // screen.
        assertRowsReusedShowTheirOwnOrder(all);
        // the unpaid badge on the second tab: the three orders that tab lists (under their dates)
        TextView badge = tabs.getTabAt(1).getCustomView().findViewById(R.id.num);
        // The badge counts orders, not rows: the unpaid page below holds 6 entries, 3 date rows
        // and 3 orders.
        assertEquals("3", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        Screens.assertBadgeBesideTitle(tabs.getTabAt(1).getCustomView());

        // Selecting the tab lets page 1 load; it then waits for 6 data entries, each order under
        // its own date row.
        tabs.getTabAt(1).select();
        RecyclerView unpaid = loadedList(pages.get(1));
        TestApp.await("status 0 orders", () -> rows(unpaid).size() == 6);
        // Only DataBean entries are orders; the instanceof test leaves the date rows out of the
        // status check.
        for (Object r : rows(unpaid)) {
            if (r instanceof DataBean) {
                assertEquals("0", ((DataBean) r).getOrderStatus());
            }
        }
        // a customer pays one of them: it is paid, two left
        server.setPaid("O3004", true);
        // A new tab host is built because the first host's badge would still read 3; after one
        // payment, 3 - 1 = 2.
        TextView left = ((TabLayout) orderTab().getView().findViewById(R.id.tab_layout)).getTabAt(1).getCustomView().findViewById(R.id.num);
        TestApp.await("two unpaid", () -> "2".equals(left.getText().toString()));
    }

    @Test
    public void o1_tappingADateRowOpensNothing() {
        OrderManagementFragment tab = orderTab();
        RecyclerView all = loadedList(tab.getChildFragmentManager().getFragments().get(0));
        // Position 0 is a date row; nextStarted returning null shows that the tap started no
        // activity.
        TestApp.tap(shown(all, 0));
        assertNull(TestApp.nextStarted(tab.getActivity()));
    }

    /** Scrolls down the list and back up: each row, in a view another order held, reads as a fresh row of it. */
    private static void assertRowsReusedShowTheirOwnOrder(RecyclerView list) {
        int n = rows(list).size();
        for (int k = 0; k < 2 * n; k++) {
            // For n = 22, k runs from 0 to 43: k 0..21 gives i 0..21, then k 22 gives i 21 and k
            // 43 gives i 0. Each position is visited on the way down and again on the way up,
            // after its view may have been recycled for another order.
            int i = k < n ? k : 2 * n - 1 - k;
            // A view left with an earlier order's text would differ from the freshly bound holder
            // and fail the assertion.
            assertEquals(row(list, i), Screens.texts(shown(list, i)));
        }
    }

    /** The row view the list shows for the adapter position (scrolled to it and laid out). */
    static View shown(RecyclerView list, int position) {
        // scrollToPosition only asks for the scroll; the holder for the position exists only after
        // the next layout.
        list.scrollToPosition(position);
        // the scroll takes effect with the next frame's layout
        View[] row = new View[1];
        TestApp.await("row " + position + " shown", () -> {
            // The holder is null while the position is not laid out yet, and the condition stays
            // false until it is.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            row[0] = holder == null ? null : holder.itemView;
            return row[0] != null;
        });
        return row[0];
    }

    /** The adapter position of the order in a list with a header row (data index + 1). */
    static int positionOf(RecyclerView list, String orderId) {
        List<?> data = rows(list);
        for (int i = 0; i < data.size(); i++) {
            // Date rows and any other non-DataBean entries are skipped, and the first order with
            // the id wins.
            if (data.get(i) instanceof DataBean && orderId.equals(((DataBean) data.get(i)).getOrderId())) {
                // For example, an order at data index 3 in an adapter with one header sits at
                // position 4; with no header it stays at 3.
                return i + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
            }
        }
        // The test fails instead of getting a position back, so callers can use the result without
        // checking it; listed() is the check that does not fail.
        throw new AssertionError(orderId + " not listed");
    }

    private static RecyclerView customerOrderPage(CustomerOrderActivity activity, int index) {
        // The order list fragment is found by its tag, and its pages are its child fragments, in
        // tab order.
        OrderListManagementFragment management = (OrderListManagementFragment) activity.getSupportFragmentManager().findFragmentByTag("customerOrder");
        // Waits until the child list is long enough for the index, for example at least 2 pages
        // for index 1, because a later tab's page can appear only after that tab is selected.
        TestApp.await("order pages", () -> management.getChildFragmentManager().getFragments().size() > index);
        return loadedList(management.getChildFragmentManager().getFragments().get(index));
    }

    @Test
    public void o2_twoTapsOnTheMarkSendAnOrderToTheWorkshop() {
        CustomerOrderActivity activity = Robolectric.buildActivity(CustomerOrderActivity.class).setup().get();
        RecyclerView list = customerOrderPage(activity, 0);
        // Rows here sit under a header row, so the adapter position is one more than the order's
        // data index.
        int pos = positionOf(list, "O3001");
        View row = shown(list, pos);
        assertTrue(Screens.texts(row).containsAll(Arrays.asList("No.001", "未发车间", "生产中")));
        assertEquals(View.GONE, row.findViewById(R.id.ll_cancel_reason).getVisibility());
        // The first tap changes only the row's data; the mark with the next step appears in the
        // rebound row.
        TestApp.tap(row.findViewById(R.id.ll_mark));
        // the first tap only shows the next state
        assertTrue(((DataBean) rows(list).get(pos - 1)).isMiddleState());
        // The row is looked up again with shown() rather than reused, since the middle mark only
        // exists in the row as bound after the first tap.
        TestApp.tap(shown(list, pos).findViewById(R.id.ll_middel_mark));
        // getIsSendDept reads 1 once the change has gone through.
        TestApp.await("sent to the workshop", () -> ((DataBean) rows(list).get(pos - 1)).getIsSendDept() == 1);
        assertTrue(Screens.texts(shown(list, pos)).containsAll(Arrays.asList("生产中", "已发货")));
        // the backend holds it: the order is now in production
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The in-production page makes its own request, so finding O3001 there shows the backend
        // holds the new state, not only the local row data.
        RecyclerView inProduction = customerOrderPage(activity, 1);
        TestApp.await("in production", () -> {
            for (Object r : rows(inProduction)) {
                if (r instanceof DataBean && "O3001".equals(((DataBean) r).getOrderId())) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The search screen as the customer order list's search header opens it. */
    private SearchOrderListActivity openSearch() {
        CustomerOrderActivity orders = Robolectric.buildActivity(CustomerOrderActivity.class).setup().get();
        RecyclerView list = customerOrderPage(orders, 0);
        // Position 0 of page 0 is the search header row, and its rl_search view opens the search
        // screen.
        TestApp.tap(shown(list, 0).findViewById(R.id.rl_search));
        Intent next = TestApp.nextStarted(orders);
        assertEquals(SearchOrderListActivity.class.getName(), next.getComponent().getClassName());
        // The search screen is built from the captured intent, so it receives whatever extras the
        // list put in it.
        SearchOrderListActivity search = Robolectric.buildActivity(SearchOrderListActivity.class, next).setup().get();
        RecyclerView groups = search.findViewById(R.id.recyclerView);
        // The group list gets its adapter once the search screen has loaded its groups; o4 reads
        // the groups from it.
        TestApp.await("search groups", () -> groups.getAdapter() != null);
        return search;
    }

    private static List<String> tabTitles(Activity activity) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab uses a custom view whose title TextView holds a label and its count, such
            // as 全部(2).
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** Sets the latest date picker to the day and confirms it. */
    private static void pickDate(int year, int month, int day) {
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<NumberPicker> wheels = new ArrayList<>();
        List<View> all = new ArrayList<>();
        // The popup's view tree is flattened in pre-order, so the pickers are met in layout order.
        collect(pop.getContentView(), all);
        TextView confirm = null;
        for (View v : all) {
            if (v instanceof NumberPicker) {
                wheels.add((NumberPicker) v);
            } else if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                confirm = (TextView) v;
            }
        }
        // shown day, month, year
        wheels.get(2).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(0).setValue(day);
        // Tapping 确定 hands the picked day to the field that opened the popup.
        TestApp.tap(confirm);
    }

    private static void collect(View view, List<View> out) {
        // Pre-order: each view is added before its children, recursively, so a group comes before
        // everything inside it.
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void o3_searchOrdersByCustomerOrByDates() {
        SearchOrderListActivity search = openSearch();
        // The keyword is typed and the search is sent with btn_search.
        TestApp.type(search, R.id.ed_keyword, "Chen");
        TestApp.click(search, R.id.btn_search);
        // The results arrive when the tab layout has 5 tabs.
        TestApp.await("results", () -> ((TabLayout) search.findViewById(R.id.tab_layout)).getTabCount() == 5);
        // The counts for the keyword add up to the total: 1 未发车间 + 0 生产中 + 1 已取消 + 0 已完成 = 2 in
        // 全部.
        assertEquals(Arrays.asList("全部(2)", "未发车间(1)", "生产中(0)", "已取消(1)", "已完成(0)"), tabTitles(search));
        // The results fragment is nested under the search screen's fragments, which is why find
        // searches child managers.
        RecyclerView found = loadedList(find(search.getSupportFragmentManager().getFragments(), SearchOrderListFragment.class));
        // The result list holds the 2 orders and no date rows.
        TestApp.await("found orders", () -> rows(found).size() == 2);

        // by dates: the later day first, the screen puts them in order
        TestApp.click(search, R.id.header_title);
        RecyclerView modes = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        // Idling lays out the popup's list so that the holder at position 1 exists before it is
        // tapped.
        ShadowLooper.idleMainLooper();
        TestApp.tap(modes.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("按日期", ((TextView) search.findViewById(R.id.header_title)).getText().toString());
        LocalDate from = LocalDate.parse(seedDate("2024-05-14"));
        // to is two days before from, so the range is given with the later day first; the screen
        // is expected to order the pair and count orders over the three days from to through from.
        LocalDate to = from.minusDays(2);
        TestApp.click(search, R.id.tv_select1);
        pickDate(from.getYear(), from.getMonthValue(), from.getDayOfMonth());
        TestApp.click(search, R.id.tv_select2);
        pickDate(to.getYear(), to.getMonthValue(), to.getDayOfMonth());
        // tv_select1 shows the picked day as year 年 month 月 day 日 with no zero padding, built here
        // from LocalDate's getters.
        assertEquals(from.getYear() + "年" + from.getMonthValue() + "月" + from.getDayOfMonth() + "日",
                ((TextView) search.findViewById(R.id.tv_select1)).getText().toString());
        // 全部(3) is the expected count of orders over those three days.
        TestApp.await("orders of 12-14 May", () -> tabTitles(search).get(0).equals("全部(3)"));
    }

    @Test
    public void o4_searchByAPresetCondition() {
        SearchOrderListActivity search = openSearch();
        RecyclerView groups = search.findViewById(R.id.recyclerView);
        // Position 1 of the search screen's group list is the Payment group, whose conditions are
        // cells of a grid.
        View payment = shown(groups, 1);
        assertTrue(Screens.texts(payment).contains("Payment"));
        GridView cells = payment.findViewById(R.id.gridview);
        // Cell 2 starts the condition screen with the extra qureyCnd set to payType,3, and that
        // screen titles itself Credit.
        TestApp.tapItem(cells, 2);
        Intent next = TestApp.nextStarted(search);
        assertEquals(SearchOrderTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("payType,3", next.getStringExtra("qureyCnd"));
        SearchOrderTypeActivity credit = Robolectric.buildActivity(SearchOrderTypeActivity.class, next).setup().get();
        assertEquals("Credit", ((TextView) credit.findViewById(R.id.header_title)).getText().toString());
        RecyclerView list = loadedList(credit);
        List<String> ids = new ArrayList<>();
        // These rows are cast without an instanceof check because this list holds orders only,
        // with no date rows.
        for (Object r : rows(list)) {
            ids.add(((DataBean) r).getOrderId());
        }
        // Two credit orders, in the order the list gives them.
        assertEquals(Arrays.asList("O3008", "O3004"), ids);
        // a cash order's row labels what was paid
        TestApp.tapItem(cells, 0);
        RecyclerView cash = loadedList(Robolectric.buildActivity(SearchOrderTypeActivity.class, TestApp.nextStarted(search)).setup().get());
        TestApp.await("cash orders", () -> !rows(cash).isEmpty());
        // The cash pay block's texts are its label and the amount paid, in that order.
        assertEquals(Arrays.asList("现金支付", "456.0元"), Screens.texts(shown(cash, 0).findViewById(R.id.ll_cash_pay)));
    }

    /** The detail screen of the order, opened from its row in the customer order list page. */
    private CommonOrderDetailActivity openDetail(int page, String orderId) {
        // Most orders open the common detail; walk-in orders need the three-argument form with
        // their own screen class.
        return openDetail(page, orderId, CommonOrderDetailActivity.class);
    }

    /** The detail screen the list opens for the order (walk-in orders have their own). */
    private <T extends Activity> T openDetail(int page, String orderId, Class<T> screen) {
        // A new list screen is built on each call, so the detail shows the backend's current
        // state.
        CustomerOrderActivity orders = Robolectric.buildActivity(CustomerOrderActivity.class).setup().get();
        // Page 0 is used as the list shows it; only other pages have their tab selected first.
        if (page > 0) {
            ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(page).select();
        }
        RecyclerView list = customerOrderPage(orders, page);
        TestApp.tap(shown(list, positionOf(list, orderId)));
        Intent next = TestApp.nextStarted(orders);
        // The class check fails the test if the row opened a different screen from the one the
        // caller expects.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return loadedDetail(Robolectric.buildActivity(screen, next).setup().get(), orderId);
    }

    /** The detail screen once it shows the order (its number is in the list's last row). */
    private static <T extends Activity> T loadedDetail(T detail, String orderId) {
        RecyclerView rows = detail.findViewById(R.id.rcy_travel_order_list);
        // The detail counts as loaded once its list has an adapter and at least one row; the order
        // id must then appear among the texts of the screen and its rows.
        TestApp.await("order detail", () -> rows.getAdapter() != null && !rows(rows).isEmpty());
        assertTrue(detailTexts(detail).contains(orderId));
        return detail;
    }

    /** The texts of a detail screen, with those of each row of its list scrolled to in turn. */
    static List<String> detailTexts(Activity detail) {
        List<String> texts = Screens.texts(detail);
        RecyclerView rows = detail.findViewById(R.id.rcy_travel_order_list);
        // A RecyclerView binds only the rows in view, so each row is scrolled to in turn; without
        // this, texts of rows off screen would be missing.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Rows on screen from the start are read twice, once by Screens.texts(detail) and once
            // here, which callers' contains checks allow.
            texts.addAll(Screens.texts(shown(rows, i)));
        }
        return texts;
    }

    @Test
    public void o5_orderDetail() {
        // Page 1 is the in-production page of the customer order list, where O3002 is listed.
        CommonOrderDetailActivity detail = openDetail(1, "O3002");
        List<String> texts = detailTexts(detail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("订单号No.002", "收货人:Liu Yang", "13900000002",
                "11 Glass Street, Xinyang", "客户自提", "生产中", "8mm tempered glass", "尺寸1", "1200", "800", "1240.00元",
                "共1件商品", "操作日志", "O3002")));
        // a size line is its pieces at their unit price: O3004's 5 pieces make its 3100
        List<String> size = Screens.texts(shown(openDetail(1, "O3004").findViewById(R.id.rcy_travel_order_list), 1));
        assertTrue(size.toString(), size.containsAll(Arrays.asList("尺寸1", "5", "3100.0元")));
    }

    /** Taps the row of a list shown in a dialog. */
    static void tapRow(Dialog dialog, int listId, int position) {
        RecyclerView list = dialog.findViewById(listId);
        // The main looper is idled before the lookup, after the scroll and after the tap, so
        // layout and the tap's posted work have run before the holder is read and before the
        // caller looks for the next dialog.
        ShadowLooper.idleMainLooper();
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        TestApp.tap(list.findViewHolderForAdapterPosition(position).itemView);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void o6_cancelAPaidOrderWithAReasonRefundsTheCashPart() {
        CommonOrderDetailActivity detail = openDetail(0, "O3001");
        TestApp.click(detail, R.id.tv_cancel_order);
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Choosing reason row 1 opens a confirm dialog, which is then read as the latest dialog.
        tapRow(reasons, R.id.rcv_list, 1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog names the order and the 400 cash to be refunded.
        assertTrue(Screens.texts(confirm).containsAll(Arrays.asList("No.001", "退还已付款金额:", "400.0元")));
        // the cash and credit boxes hold their label and value, under the 实付款 label
        assertEquals(Arrays.asList("现金支付", "400.0元"), Screens.texts(confirm.findViewById(R.id.ll_cash_pay)));
        assertEquals("实付款:", ((TextView) confirm.findViewById(R.id.tv_real_cahs_pay_label)).getText().toString());
        // The 400 cash and 460 credit are the two parts of an 860 order, and only the cash part is
        // refunded.
        assertEquals(Arrays.asList("信用购支付（未还款)", "460.00元"), Screens.texts(confirm.findViewById(R.id.ll_credit_pay)));
        TestApp.tap(confirm.findViewById(R.id.ll_confrim_btn));
        // A refund dialog confirms the 400 is returned, and the detail then shows the order
        // cancelled.
        TestApp.await("refund shown", () -> Screens.texts(ShadowDialog.getLatestDialog()).contains("已退款400.0元给客户"));
        TestApp.await("cancelled", () -> Screens.texts(detail).contains("订单已取消"));
        // a new read shows it with its reason and the refund of the 400 paid
        assertTrue(Screens.texts(openDetail(3, "O3001")).containsAll(Arrays.asList("订单已取消", "(退款400.00元)")));
        // its credit bill owes nothing now
        TextView owed = WalletJobsTest.creditOf("C2001", "5000元").findViewById(R.id.tv_total_money);
        TestApp.await("nothing owed", () -> "0.00元".equals(owed.getText().toString()));
        // nor is he a debtor of the dashboard any more
        TextView debtors = Robolectric.buildActivity(BussinessAnalysisActivity.class).setup().get().findViewById(R.id.tv_customer_num);
        // The dashboard counts debtors afresh, so a newly built screen is read.
        TestApp.await("two debtors", () -> "欠款客户2人".equals(debtors.getText().toString()));
    }

    @Test
    public void o6_cancelAnUnpaidOrder() {
        CommonOrderDetailActivity detail = openDetail(0, "O3005");
        TestApp.click(detail, R.id.tv_cancel_order);
        // Reason row 0 this time; an unpaid order needs no refund, and the confirm dialog says so.
        tapRow(ShadowDialog.getLatestDialog(), R.id.rcv_list, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(confirm).contains("订单未付款，无需退款给客户"));
        TestApp.tap(confirm.findViewById(R.id.ll_confrim_btn));
        TestApp.await("cancel toast", () -> "已取消此订单".equals(ShadowToast.getTextOfLatestToast()));
        TestApp.await("cancelled", () -> Screens.texts(detail).contains("订单已取消"));
        // The detail shows the cancellation with no refund beside it.
        assertTrue(Screens.texts(detail).contains("(无退款)"));
        // a credit order not repaid in full (900 of 3100) is not paid either: no refund
        CommonOrderDetailActivity credit = openDetail(1, "O3004");
        TestApp.click(credit, R.id.tv_cancel_order);
        tapRow(ShadowDialog.getLatestDialog(), R.id.rcv_list, 0);
        // O3004 has 900 of its 3100 repaid, and the confirm dialog still reports it as unpaid with
        // no refund.
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog()).contains("订单未付款，无需退款给客户"));
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_confrim_btn));
        TestApp.await("cancelled, no refund", () -> Screens.texts(credit).contains("(无退款)"));
        // its bill owes nothing and is not labelled repaid
        MyCreditManagementActivity account = WalletJobsTest.creditOf("C2004", "1000元");
        RecyclerView owe = account.findViewById(R.id.rcy_list);
        // The customer's credit screen holds exactly one bill, the one of the cancelled order.
        TestApp.await("bill", () -> owe.getAdapter() != null && rows(owe).size() == 1);
        assertFalse(row(owe, 0).contains("已还款"));
        // nor is it counted as owing, or due on a day
        assertEquals("欠款账单：0笔", ((TextView) account.findViewById(R.id.tv_not_pay_count)).getText().toString());
        assertEquals("应收款", ((TextView) account.findViewById(R.id.tv_get_money_day)).getText().toString());
    }

    @Test
    public void o7_changeTheWorkshopStateFromTheDetail() {
        CommonOrderDetailActivity detail = openDetail(1, "O3002");
        TestApp.click(detail, R.id.ll_modify_devilery_status);
        Dialog states = ShadowDialog.getLatestDialog();
        // The state dialog offers the three workshop states, and row 2 is the third of them.
        assertTrue(Screens.texts(states).containsAll(Arrays.asList("未发车间", "生产中", "已提货")));
        tapRow(states, R.id.rcv_list, 2);
        // The detail's status text reads 已发货 after the 已提货 row is chosen.
        TestApp.await("shipped", () -> ((TextView) detail.findViewById(R.id.tv_order_status)).getText().toString().equals("已发货"));
        // stored: the order is now listed as completed
        CustomerOrderActivity orders = Robolectric.buildActivity(CustomerOrderActivity.class).setup().get();
        ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // positionOf throws if O3002 is missing from page 2, so the call itself is the assertion.
        positionOf(customerOrderPage(orders, 2), "O3002");
    }

    private static boolean listed(RecyclerView list, String orderId) {
        // Same search as positionOf, but returns false instead of failing, for checks that expect
        // an order to be absent.
        for (Object r : rows(list)) {
            if (r instanceof DataBean && orderId.equals(((DataBean) r).getOrderId())) {
                return true;
            }
        }
        return false;
    }

    /** Taps delete or restore in the detail's more menu and confirms it. */
    static void moreMenu(CommonOrderDetailActivity detail, int item, String confirmWord) {
        // item is a view id inside the more popup, such as R.id.ll_delete_order or
        // R.id.ll_resume_order.
        TestApp.click(detail, R.id.iv_more);
        PopupWindow more = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestApp.tap(more.getContentView().findViewById(item));
        Dialog confirm = ShadowDialog.getLatestDialog();
        TextView button = confirm.findViewById(R.id.comfirm);
        // The confirm dialog's button must read confirmWord before it is tapped, which tells
        // delete from restore.
        assertEquals(confirmWord, button.getText().toString());
        TestApp.tap(button);
    }

    @Test
    public void o9_deleteAnOrderToTheRecycleBin() {
        CommonOrderDetailActivity detail = openDetail(2, "O3009");
        // its pay block labels the cash paid
        View pay = null;
        // Detail rows are scanned from the top until one holds the cash pay block.
        for (int i = 0; pay == null; i++) {
            pay = shown(detail.findViewById(R.id.rcy_travel_order_list), i).findViewById(R.id.ll_cash_pay);
        }
        assertEquals(Arrays.asList("现金支付", "760.0元"), Screens.texts(pay));
        // Delete is chosen from the more menu and confirmed with 确认删除.
        moreMenu(detail, R.id.ll_delete_order, "确认删除");
        TestApp.await("deleted", () -> "删除成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The detail finishes itself after a successful delete.
        assertTrue(detail.isFinishing());
        CustomerOrderActivity orders = Robolectric.buildActivity(CustomerOrderActivity.class).setup().get();
        ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(2).select();
        RecyclerView completed = customerOrderPage(orders, 2);
        assertFalse(listed(completed, "O3009"));
        // O3003 stays on the completed page, which shows the page loaded and that only O3009 left
        // it.
        assertTrue(listed(completed, "O3003"));
    }

    @Test
    public void o10_recycleBinListsDeletedOrdersAndRestoresThem() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView menu = settings.findViewById(R.id.rcy_more_setting);
        // Row 0 of the settings menu is the recycle bin entry.
        View bin = shown(menu, 0);
        assertTrue(Screens.texts(bin).toString().contains("订单回收站"));
        TestApp.tap(bin);
        Intent next = TestApp.nextStarted(settings);
        OrderRecycleStationActivity station = Robolectric.buildActivity(OrderRecycleStationActivity.class, next).setup().get();
        RecyclerView list = loadedList(station);
        // O3012 is in the bin, while O3001 must not be.
        TestApp.await("deleted orders", () -> listed(list, "O3012"));
        assertFalse(listed(list, "O3001"));
        TestApp.tap(shown(list, positionOf(list, "O3012")));
        Intent open = TestApp.nextStarted(station);
        // The bin opens the detail with the order id in the extra ORDER_ID.
        assertEquals("O3012", open.getStringExtra("ORDER_ID"));
        // The controller is kept so the detail's lifecycle can be driven to destroy later.
        ActivityController<CommonOrderDetailActivity> opened = Robolectric.buildActivity(CommonOrderDetailActivity.class, open).setup();
        CommonOrderDetailActivity detail = loadedDetail(opened.get(), "O3012");
        // Restore is chosen from the more menu and confirmed with 确认恢复.
        moreMenu(detail, R.id.ll_resume_order, "确认恢复");
        TestApp.await("restored", () -> "恢复成功!".equals(ShadowToast.getTextOfLatestToast()));
        // the closed detail takes it out of the bin
        opened.pause().stop().destroy();
        // The bin screen's own list is checked, without reopening the bin, and O3012 is gone from
        // it.
        assertFalse(listed(list, "O3012"));
        CustomerOrderActivity orders = Robolectric.buildActivity(CustomerOrderActivity.class).setup().get();
        ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // The restored order is listed on the completed page again.
        assertTrue(listed(customerOrderPage(orders, 2), "O3012"));
    }

    @Test
    public void o11_operationLogOfAnOrder() {
        CommonOrderDetailActivity detail = openDetail(0, "O3001");
        RecyclerView rows = detail.findViewById(R.id.rcy_travel_order_list);
        int log = -1;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Keeps the last position whose view type is 5, the log row; log stays -1 if no row
            // has that type.
            log = rows.getAdapter().getItemViewType(i) == 5 ? i : log;
        }
        TestApp.tap(shown(rows, log));
        Intent next = TestApp.nextStarted(detail);
        assertEquals(OrderLogListActivity.class.getName(), next.getComponent().getClassName());
        OrderLogListActivity logs = Robolectric.buildActivity(OrderLogListActivity.class, next).setup().get();
        RecyclerView list = loadedList(logs);
        // The log screen has loaded once a known entry's text appears.
        TestApp.await("log rows", () -> Screens.texts(logs).contains("Sent to the workshop"));
        assertTrue(Screens.texts(logs).containsAll(Arrays.asList("订单号No.001", "Order created")));
        // O3001 has two entries in the seed data, its creation and its sending to the workshop.
        assertEquals(2, rows(list).size());
        // a status set in the app is logged
        TestApp.click(detail, R.id.ll_modify_devilery_status);
        // Choosing state row 2 adds an entry to the log.
        tapRow(ShadowDialog.getLatestDialog(), R.id.rcv_list, 2);
        TestApp.await("shipped", () -> ((TextView) detail.findViewById(R.id.tv_order_status)).getText().toString().equals("已发货"));
        // A new log screen built from the same intent reads the log again.
        OrderLogListActivity again = Robolectric.buildActivity(OrderLogListActivity.class, next).setup().get();
        RecyclerView rowsAgain = loadedList(again);
        TestApp.await("the new row", () -> Screens.texts(again).contains("Shipped"));
        // 2 seed entries + 1 for the state change = 3.
        assertEquals(3, rows(rowsAgain).size());
    }

    @Test
    public void o12_shareAnOrderGoesToWeChat() {
        CommonOrderDetailActivity detail = openDetail(1, "O3002");
        RecyclerView rows = detail.findViewById(R.id.rcy_travel_order_list);
        View share = null;
        // The loop stops at the first row that holds the share view.
        for (int i = 0; i < rows.getAdapter().getItemCount() && share == null; i++) {
            share = shown(rows, i).findViewById(R.id.tv_share_order);
        }
        assertEquals("分享订单", ((TextView) share).getText().toString());
        TestApp.tap(share);
        // no WeChat on this device: the share listener reports the failure
        TestApp.await("share answer", () -> "分享失败!".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static PopupWindow latestPopup() {
        // This is the latest popup shown anywhere in the app, so callers read it right after the
        // action that opens it.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types the digits on the order screen's own number keyboard; x taps 删除. */
    private static void keys(PopupWindow keyboard, String digits) {
        int[] ids = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
        for (char c : digits.toCharArray()) {
            // Each digit picks its button by c - '0', for example '7' gives btn7, and 'x' gives
            // btn_del; only digits and x are expected in the string.
            TestApp.tap(keyboard.getContentView().findViewById(c == 'x' ? R.id.btn_del : ids[c - '0']));
        }
    }

    /** Focuses the length of the first glass's first size, which opens the number keyboard. */
    private static PopupWindow sizeKeyboard(CreateTravelOrderActivity create) {
        RecyclerView glasses = create.findViewById(R.id.rcy_list);
        // Row 0 of the glass list holds that glass's own size list.
        RecyclerView sizes = shown(glasses, 0).findViewById(R.id.recyclerView);
        ShadowLooper.idleMainLooper();
        // Giving the length field focus brings up the number keyboard popup.
        sizes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_size_length).requestFocus();
        ShadowLooper.idleMainLooper();
        // The keyboard is taken as the latest popup, so it must be the one the focus just opened.
        return latestPopup();
    }

    /** Adds the first glass of the factory's catalogue and enters one size on the number keyboard. */
    private static void addGlass(CreateTravelOrderActivity create, String length, String width) {
        TestApp.await("glass catalogue", () -> {
            // The click runs inside the condition, so it repeats on every check until a showing
            // popup holds the catalogue list.
            TestApp.click(create, R.id.ll_add_glass);
            PopupWindow pop = latestPopup();
            return pop != null && pop.isShowing() && pop.getContentView().findViewById(R.id.recyclerView_content) != null;
        });
        RecyclerView catalogue = latestPopup().getContentView().findViewById(R.id.recyclerView_content);
        ShadowLooper.idleMainLooper();
        assertTrue(Screens.texts(catalogue).contains("8mm tempered glass"));
        // The first catalogue item is added as the order's glass.
        TestApp.tap(catalogue.findViewHolderForAdapterPosition(0).itemView);
        PopupWindow keyboard = sizeKeyboard(create);
        keys(keyboard, length);
        // tv_next moves the keyboard from the length to the width.
        TestApp.tap(keyboard.getContentView().findViewById(R.id.tv_next));
        keys(keyboard, width);
        // tv_checkTotalPrice works out the amount from the sizes, and o13 checks it from the toast
        // and the total field.
        TestApp.click(create, R.id.tv_checkTotalPrice);
    }

    @Test
    public void o13_createAWalkInOrderWithTheAmountFromTheSizes() {
        OrderManagementFragment tab = orderTab();
        // The create button on the order tab opens the walk-in order screen.
        TestApp.tap(tab.getView().findViewById(R.id.ll_create_order));
        Intent next = TestApp.nextStarted(tab.getActivity());
        assertEquals(CreateTravelOrderActivity.class.getName(), next.getComponent().getClassName());
        CreateTravelOrderActivity create = Robolectric.buildActivity(CreateTravelOrderActivity.class, next).setup().get();
        addGlass(create, "1200", "800");
        // 120 yuan per m² x 1.2 m x 0.8 m
        assertEquals("已为您自动计算玻璃金额", ShadowToast.getTextOfLatestToast());
        // 1.2 × 0.8 = 0.96 m², and 0.96 × 120 = 115.2, shown with one decimal.
        assertEquals("115.2", ((TextView) create.findViewById(R.id.ed_totalprice)).getText().toString());
        TestApp.type(create, R.id.ed_name, "Gao Feng");
        TestApp.type(create, R.id.ed_phone, "13900000009");
        TestApp.type(create, R.id.ed_add, "9 Lake Road, Xinyang");
        TestApp.click(create, R.id.tv_submit);
        // The screen finishes after a successful submit, having started the walk-in detail.
        TestApp.await("order created", create::isFinishing);
        Intent detail = TestApp.nextStarted(create);
        assertEquals(TravelOrderDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        TravelOrderDetailNewActivity shown = Robolectric.buildActivity(TravelOrderDetailNewActivity.class, detail).setup().get();
        TestApp.await("walk-in order detail", () -> Screens.texts(shown).contains("Gao Feng"));
        List<String> texts = detailTexts(shown);
        // The detail shows the amount with two decimals, the next order number after the seed
        // orders, and the invite to pay.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("13900000009", "9 Lake Road, Xinyang", "8mm tempered glass", "1200", "800", "115.20", "订单号No.013", "邀请付款")));
        // its card in the order list tells the time it was created
        JsonObject made = server.records("orders").get(0).getAsJsonObject();
        RecyclerView all = loadedList(orderTab().getChildFragmentManager().getFragments().get(0));
        TestApp.await("the new order listed", () -> listed(all, made.get("orderId").getAsString()));
        String time = made.get("orderTime").getAsString();
        // For example, an orderTime of 14:05 would be expected as 14点05分创建: each colon becomes 点,
        // and 分创建 is added at the end.
        assertTrue(row(all, positionOf(all, made.get("orderId").getAsString())).contains(time.replace(":", "点") + "分创建"));
        // under today's date, above the days before it, newest first
        assertEquals(Arrays.asList(made.get("orderDate").getAsString()), row(all, 0));
        assertEquals(Arrays.asList(seedDate("2024-05-20")), row(all, 2));
        // its customer pays it: it is paid
        server.setPaid(made.get("orderId").getAsString(), true);
        // A new tab host is built so the list reads the paid state; the earlier list is not
        // reloaded.
        OrderManagementFragment paidTab = orderTab();
        RecyclerView paid = loadedList(paidTab.getChildFragmentManager().getFragments().get(0));
        TestApp.await("paid", () -> listed(paid, made.get("orderId").getAsString())
                && row(paid, positionOf(paid, made.get("orderId").getAsString())).contains("已付款"));
        // A new detail built from the same intent reads the order again, now paid and without the
        // invite.
        TravelOrderDetailNewActivity paidDetail = Robolectric.buildActivity(TravelOrderDetailNewActivity.class, detail).setup().get();
        TestApp.await("paid detail", () -> Screens.texts(paidDetail).contains("已付款"));
        assertFalse(Screens.texts(paidDetail).contains("邀请付款"));
        // refunded from its card's detail with no reason: cancelled, showing neither the invite nor a reason
        TravelOrderDetailActivity card = cardDetail(paidTab, paid, made.get("orderId").getAsString());
        TestApp.await("card detail", () -> Screens.texts(card).contains("订单退款"));
        TestApp.click(card, R.id.tv_cancel_order);
        // The refund asks for no reason; the dialog's comfirm button confirms it directly.
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.comfirm));
        TestApp.await("refunded", () -> Screens.texts(card).contains("已退款给客户"));
        // A new detail is built again, now showing the refund and the cancelled state.
        TravelOrderDetailNewActivity refunded = Robolectric.buildActivity(TravelOrderDetailNewActivity.class, detail).setup().get();
        TestApp.await("refunded detail", () -> Screens.texts(refunded).contains("已退款给客户"));
        List<String> cancelled = detailTexts(refunded);
        // The cancelled block must show neither the literal text null nor the invite to pay.
        assertTrue(cancelled.toString(), cancelled.contains("订单已取消:") && !cancelled.contains("null") && !cancelled.contains("邀请付款"));
    }

    @Test
    public void o8_productionDocumentOfAnOrder() throws Exception {
        CommonOrderDetailActivity detail = openDetail(1, "O3002");
        // The create-document button on the detail starts the document screen.
        TestApp.click(detail, R.id.tv_create_trasnfer_order);
        Intent next = TestApp.nextStarted(detail);
        assertEquals(CreateDocumentActivity.class.getName(), next.getComponent().getClassName());
        // The storage permission is granted before the document screen is built, so the screen has
        // it when it starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.PERMISSION_EXTRNAL_STORAGE);
        CreateDocumentActivity document = Robolectric.buildActivity(CreateDocumentActivity.class, next).setup().get();
        TextView print = document.findViewById(R.id.tv_download);
        // The print button becomes visible once the document has been downloaded.
        TestApp.await("document downloaded", () -> print.getVisibility() == View.VISIBLE);
        assertEquals("生产单", ((TextView) document.findViewById(R.id.tv_title)).getText().toString());
        // the file handed to the reader is the order's production document
        File file = new File(document.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "production-O3002.pdf");
        // ISO_8859_1 maps each byte to one char, so the PDF bytes decode without loss and the
        // ASCII markers in them can be searched for.
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text, text.startsWith("%PDF") && text.contains("No.002") && text.contains("Liu Yang") && text.contains("1200 x 800 mm"));
        TestApp.tap(print);
        // Tapping print reports that the file is on the phone.
        assertEquals("文件已下载到手机，可在文件管理中查看!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void o8_aQuotationIsPrintedOnlyOnceTheCustomerConfirmedIt() {
        CommonOrderDetailActivity detail = openDetail(0, "O3010");
        TestApp.click(detail, R.id.tv_create_trasnfer_order);
        // An order the customer has not confirmed gets a dialog instead of the document screen.
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog()).contains("客户确认下单后才能打印生产单"));
        // Every intent the detail started is drained until nextStarted returns null, and none of
        // them may be the document screen.
        for (Intent started = TestApp.nextStarted(detail); started != null; started = TestApp.nextStarted(detail)) {
            assertFalse(CreateDocumentActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    /** Taps the first row of the view type in the detail's list (type 4 is the edit row, 5 the log). */
    private static void tapRowOfType(Activity detail, int type) {
        RecyclerView rows = detail.findViewById(R.id.rcy_travel_order_list);
        // Types are tested in list order, so the first matching row is tapped and the method
        // returns.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (rows.getAdapter().getItemViewType(i) == type) {
                TestApp.tap(shown(rows, i));
                return;
            }
        }
        // No row of the type fails the test.
        throw new AssertionError("no row of type " + type);
    }

    @Test
    public void o14_editAWalkInOrderKeepsItsAmountAndCreationDate() {
        // O3011 is a walk-in order, so its row opens TravelOrderDetailNewActivity.
        TravelOrderDetailNewActivity detail = openDetail(1, "O3011", TravelOrderDetailNewActivity.class);
        tapRowOfType(detail, 4);
        Intent next = TestApp.nextStarted(detail);
        assertEquals(CreateTravelOrderActivity.class.getName(), next.getComponent().getClassName());
        CreateTravelOrderActivity edit = Robolectric.buildActivity(CreateTravelOrderActivity.class, next).setup().get();
        TestApp.await("the factory's glass and crafts", () -> true);
        List<String> texts = Screens.texts(edit);
        // The edit screen shows the stored order, its amount marked as fixed, and the save button.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("编辑订单", "Wu Gang", "13900000005", "14 Glass Street, Xinyang",
                "8mm tempered glass", "1200", "800", "456.0", "(订单金额不可修改)", "保存修改")));
        // a paid order's amount is locked
        TestApp.click(edit, R.id.tv_checkTotalPrice);
        assertEquals("订单金额不可修改", ShadowToast.getTextOfLatestToast());
        // The address is changed before the sizes.
        TestApp.type(edit, R.id.ed_add, "20 River Road, Xinyang");
        // the size, on the keypad: 1200 x 800 becomes 1275 x 960
        PopupWindow keyboard = sizeKeyboard(edit);
        // On a length of 1200, two deletes leave 12 and 75 makes 1275.
        keys(keyboard, "xx75");
        TestApp.tap(keyboard.getContentView().findViewById(R.id.tv_next));
        // On a width of 800, three deletes clear it and 960 is typed.
        keys(keyboard, "xxx960");
        TestApp.click(edit, R.id.tv_submit);
        // The edit screen finishes once the change is saved.
        TestApp.await("saved", edit::isFinishing);
        List<String> shown = detailTexts(openDetail(1, "O3011", TravelOrderDetailNewActivity.class));
        // A new detail shows the new address and sizes while the creation time stays the seed
        // time.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("20 River Road, Xinyang", "Wu Gang", seedDate("2024-05-20 10:10:00"), "1275", "960")));
    }

    /** A small PNG picture in the app's cache, as the picker or a chat would hand it over. */
    static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 40 × 30 bitmap filled with blue is enough for a valid PNG file.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writing to an existing name overwrites that file, so each call's name decides which
            // file it makes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the add cell (the first) of the order screen's pictures. */
    private static void tapAddPicture(CreateOrderActivity create) {
        // The photo permission is granted before the tap, so the add cell can go on to the picker.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.PERMISSION_PHOTOS);
        RecyclerView cells = create.findViewById(R.id.rcy_business_license);
        ShadowLooper.idleMainLooper();
        // Position 0 of the picture list is the add cell.
        TestApp.tap(cells.findViewHolderForAdapterPosition(0).itemView);
    }

    /** Taps the add cell of the order screen's pictures and answers the picker with the pictures. */
    static void pickPictures(CreateOrderActivity create, File... pictures) {
        tapAddPicture(create);
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(create).getNextStartedActivityForResult();
        // Only the start for result with request code 110 is the picker; other starts before it in
        // the queue are taken and dropped.
        while (picker.requestCode != 110) {
            // what the login started
            picker = Shadows.shadowOf(create).getNextStartedActivityForResult();
        }
        ArrayList<String> paths = new ArrayList<>();
        for (File picture : pictures) {
            paths.add(picture.getPath());
        }
        // The picker's answer is delivered as RESULT_OK with the file paths under Matisse's
        // selection-path extra.
        Shadows.shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        // Idling lets the screen handle the result before the caller goes on.
        ShadowLooper.idleMainLooper();
    }

    private static CreateOrderActivity quotationFor(String userId, String userName) {
        // The quotation screen takes the customer from the USER_ID and USER_NAME extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateOrderActivity.class)
                .putExtra("USER_ID", userId).putExtra("USER_NAME", userName);
        return Robolectric.buildActivity(CreateOrderActivity.class, intent).setup().get();
    }

    @Test
    public void o15_aQuotationNeedsAPictureAndAnAmount() throws Exception {
        CreateOrderActivity create = quotationFor("C2002", "Liu Yang");
        // Sending with no picture is refused with a toast, and so are the missing and the
        // malformed amount below.
        TestApp.click(create, R.id.submit_authentication);
        assertEquals("请选择图片!", ShadowToast.getTextOfLatestToast());
        pickPictures(create, picture("quote.png"));
        TestApp.click(create, R.id.submit_authentication);
        assertEquals("输入金额", ShadowToast.getTextOfLatestToast());
        TestApp.type(create, R.id.et_total_money, "12a");
        TestApp.click(create, R.id.submit_authentication);
        assertEquals("输入的金额不正确", ShadowToast.getTextOfLatestToast());
        // nine pictures at most
        File[] eight = new File[8];
        // The one picture already picked plus these eight makes nine, the most allowed.
        for (int i = 0; i < eight.length; i++) {
            eight[i] = picture("quote" + i + ".png");
        }
        pickPictures(create, eight);
        // All intents started so far are drained, so the check below sees only what the next taps
        // start.
        while (TestApp.nextStarted(create) != null) {
            // the pickers opened so far
        }
        // A tenth picture is refused, both from the add cell and from re_upload.
        tapAddPicture(create);
        assertEquals("图片最多上传9张!", ShadowToast.getTextOfLatestToast());
        // The toast is reset so the re_upload check cannot pass on the add cell's toast.
        ShadowToast.reset();
        TestApp.click(create, R.id.re_upload);
        assertEquals("图片最多上传9张!", ShadowToast.getTextOfLatestToast());
        // Neither tap started a picker, and the screen stays open.
        assertEquals(null, TestApp.nextStarted(create));
        assertFalse(create.isFinishing());
        // a picture deleted before it is sent: the quotation can be sent again
        CreateOrderActivity gone = quotationFor("C2002", "Liu Yang");
        File deleted = picture("gone.png");
        pickPictures(gone, deleted);
        // The picked file is deleted before sending, so the upload cannot find it.
        assertTrue(deleted.delete());
        TestApp.type(gone, R.id.et_total_money, "80");
        TestApp.click(gone, R.id.submit_authentication);
        assertEquals("文件不存在！", ShadowToast.getTextOfLatestToast());
        TextView send = gone.findViewById(R.id.submit_authentication);
        // After the failure the send button again reads 发送报价 and stays clickable, so the quotation
        // can be sent again.
        assertEquals("发送报价", send.getText().toString());
        assertTrue(send.isClickable());
    }

    @Test
    public void o16_editAQuotationOrder() {
        CommonOrderDetailActivity detail = openDetail(0, "O3010");
        // Type 4 is the edit row of the detail list.
        tapRowOfType(detail, 4);
        Intent next = TestApp.nextStarted(detail);
        assertEquals(CreateOrderActivity.class.getName(), next.getComponent().getClassName());
        CreateOrderActivity edit = Robolectric.buildActivity(CreateOrderActivity.class, next).setup().get();
        // The edit screen is filled from the stored quotation: amount, note and save button.
        assertTrue(Screens.texts(edit).containsAll(Arrays.asList("编辑订单", "1400.0", "Please pack carefully", "保存修改")));
        // the order's picture is kept; an unconfirmed quotation's amount may change
        assertEquals(Arrays.asList("", "https://img.example.invalid/quote-O3010.png"), ((BaseQuickAdapter<?, ?>) ((RecyclerView) edit.findViewById(R.id.rcy_business_license)).getAdapter()).getData());
        // The amount field is enabled because this quotation is not yet confirmed.
        assertTrue(edit.findViewById(R.id.et_total_money).isEnabled());
        TestApp.type(edit, R.id.et_total_money, "1500");
        TestApp.type(edit, R.id.et_order_note, "Tempered, polished edges");
        TestApp.click(edit, R.id.submit_authentication);
        TestApp.await("saved", edit::isFinishing);
        List<String> shown = detailTexts(openDetail(0, "O3010"));
        // The detail shows the new amount and note, while the creation time stays the seed time.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("1500.00元", "Tempered, polished edges", seedDate("2024-05-19 10:09:00"))));
    }

    @Test
    public void o16_aConfirmedQuotationKeepsItsAmount() {
        // O3003 on page 2 is a confirmed quotation.
        CommonOrderDetailActivity detail = openDetail(2, "O3003");
        tapRowOfType(detail, 4);
        CreateOrderActivity edit = Robolectric.buildActivity(CreateOrderActivity.class, TestApp.nextStarted(detail)).setup().get();
        assertEquals("420.0", ((TextView) edit.findViewById(R.id.et_total_money)).getText().toString());
        // Its amount is shown but the field is disabled.
        assertFalse(edit.findViewById(R.id.et_total_money).isEnabled());
    }

    /** The picture as stored on the server (what a chat picture's address points at). */
    private static String uploaded(File picture) throws Exception {
        // The picture is sent as the multipart form field file, with the image/png type.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", picture.getName(), RequestBody.create(MediaType.parse("image/png"), picture)).build();
        // The path is added straight onto the host property with no separator, so factory.api.host
        // carries its own trailing slash.
        Request request = new Request.Builder().url(System.getProperty("factory.api.host") + "api/upLoadFile").post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The address of the stored file is the data field of the JSON reply;
            // try-with-resources closes the response.
            return new JsonParser().parse(response.body().string()).getAsJsonObject().get("data").getAsString();
        }
    }

    @Test
    public void o17_aChatPictureIsSavedAndTurnedIntoAQuotation() throws Exception {
        // The picture is uploaded first, so the screen gets an address the backend can serve.
        String image = uploaded(picture("window.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageOrderCreateActivity.class)
                .putExtra("image", image).putExtra("USER_ID", "C2001").putExtra("USER_NAME", "Chen Jie");
        ImageOrderCreateActivity shown = Robolectric.buildActivity(ImageOrderCreateActivity.class, intent).setup().get();
        // tv_save downloads the picture into the public pictures directory.
        TestApp.click(shown, R.id.tv_save);
        TestApp.await("saved to the gallery", () -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        File gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The gallery file is named after the last path segment of the address, with .jpg added.
        assertTrue(new File(gallery, image.substring(image.lastIndexOf('/') + 1) + ".jpg").exists());

        // tv_download opens the quotation screen for the same customer.
        TestApp.click(shown, R.id.tv_download);
        Intent next = TestApp.nextStarted(shown);
        assertEquals(CreateOrderActivity.class.getName(), next.getComponent().getClassName());
        CreateOrderActivity create = Robolectric.buildActivity(CreateOrderActivity.class, next).setup().get();
        TestApp.type(create, R.id.et_total_money, "320");
        TestApp.click(create, R.id.submit_authentication);
        TestApp.await("order created", create::isFinishing);
        // The new order is taken as the first of the backend's order records.
        JsonObject order = server.records("orders").get(0).getAsJsonObject();
        assertEquals("C2001", order.get("memId").getAsString());
        assertEquals("2", order.get("orderType").getAsString());
        assertEquals("320", order.get("totalAmount").getAsString());
        // The order's pictures are the uploaded address itself.
        assertEquals(image, order.get("orderPics").getAsString());
        // the customer's page counts it: 2 orders, 860 + 320
        CustomerDetailActivity customer = Robolectric.buildActivity(CustomerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerDetailActivity.class).putExtra("USER_ID", "C2001")).setup().get();
        // The customer page now counts 2 orders.
        TestApp.await("customer", () -> Screens.texts(customer).contains("2笔"));
        // Row 5 of the customer's function list holds the total: 860 + 320 = 1180.
        assertTrue(Screens.texts(shown(customer.findViewById(R.id.rcy_fuction), 5)).contains("1180元"));
    }

    @Test
    public void o17_aPictureWithoutAddressOrUnreachableIsNotSaved() {
        Intent noImage = new Intent(RuntimeEnvironment.getApplication(), ImageOrderCreateActivity.class).putExtra("USER_ID", "C2001");
        ImageOrderCreateActivity shown = Robolectric.buildActivity(ImageOrderCreateActivity.class, noImage).setup().get();
        TestApp.click(shown, R.id.tv_save);
        // With no image extra, saving is refused at once with a toast.
        assertEquals("图片地址为空!", ShadowToast.getTextOfLatestToast());
        // The copy keeps USER_ID and adds an address on the backend host where no file exists, so
        // the download fails.
        Intent gone = new Intent(noImage).putExtra("image", System.getProperty("factory.api.host") + "files/gone.png");
        ImageOrderCreateActivity missing = Robolectric.buildActivity(ImageOrderCreateActivity.class, gone).setup().get();
        TestApp.click(missing, R.id.tv_save);
        TestApp.await("download failed", () -> "加载文件失败!".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The detail a walk-in order's card in the order tab's list opens. */
    private static TravelOrderDetailActivity cardDetail(OrderManagementFragment tab, RecyclerView list, String orderId) {
        // The card's position comes from positionOf, so the list's header count is already taken
        // into account.
        TestApp.tap(shown(list, positionOf(list, orderId)));
        Intent next = TestApp.nextStarted(tab.getActivity());
        // A walk-in card on the order tab opens the older TravelOrderDetailActivity.
        assertEquals(TravelOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TravelOrderDetailActivity.class, next).setup().get();
    }

    @Test
    public void o18_legacyWalkInOrderDetailRefundsAPaidOrder() {
        OrderManagementFragment tab = orderTab();
        // O3011 is a paid walk-in order on page 0 of the order tab.
        TravelOrderDetailActivity detail = cardDetail(tab, loadedList(tab.getChildFragmentManager().getFragments().get(0)), "O3011");
        TestApp.await("walk-in order", () -> Screens.texts(detail).contains("Wu Gang"));
        List<String> texts = detailTexts(detail);
        // The detail shows it paid and in production, with the refund button.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("已付款", "456.00", "13900000005", "14 Glass Street, Xinyang", "生产中", "订单退款", "8mm tempered glass")));
        TestApp.click(detail, R.id.tv_cancel_order);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog shows the 456.00 to be refunded.
        assertTrue(Screens.texts(confirm).contains("456.00"));
        TestApp.tap(confirm.findViewById(R.id.comfirm));
        // The refund dialog says the money went back to the customer from the balance wallet.
        TestApp.await("refunded", () -> Screens.texts(ShadowDialog.getLatestDialog()).contains("钱款已从余额钱包退还给客户"));
        // the screen reads the order again: refunded to the customer
        TestApp.await("order read again", () -> Screens.texts(detail).contains("已退款给客户"));
        // Once the order has been read again, the refund button is gone.
        assertFalse(Screens.texts(detail).contains("订单退款"));
    }
}
