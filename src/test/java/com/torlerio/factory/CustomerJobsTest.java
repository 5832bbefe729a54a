/*
 * Exercises the customer jobs (the list and its sorting, search, detail, remarks, tags, contact
 * import, analysis and invitations) by building each screen with Robolectric from the intent the
 * previous screen started, then reading what it shows. The navigation helpers chain together:
 * customerManagement builds the management screen on page 0, and detailOf, customerTags,
 * tagSettings, editTag and contactImport tap through from there. open checks each started intent's
 * component before building the target. Rows are read by scrolling a RecyclerView to a position,
 * idling the main looper so the holder is bound, and collecting its texts with Screens.texts.
 * Since the backend is reloaded before each test, tests that save a change reopen the screens to
 * see it come back from the server.
 */
package com.torlerio.factory;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.ui.CustomerPositionActivity;
import com.torlerio.factory.ui.my_factory.ManagerActivity;
import com.torlerio.factory.utils.PermissionUtils;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.ui.my_factory.customer.AddImportCustomerActivity;
import com.torlerio.factory.ui.my_factory.customer.CustomerTagSetActivity;
import com.torlerio.factory.ui.my_factory.customer.ImportContactCustomerActivity;
import com.torlerio.factory.ui.my_factory.customer.ImportCustomerSuccessActivity;
import com.torlerio.factory.ui.my_factory.customer.CustomerTagsActivity;
import com.torlerio.factory.ui.my_factory.customer.EditCustomerDetailTagActivity;
import com.torlerio.factory.ui.my_factory.customer.SaveEditCustomerTagActivity;
import com.torlerio.factory.ui.my_factory.customer.SelectCustomerActivity;
import com.torlerio.factory.ui.my_factory.customer.SearchCustomerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs C1-C17: customers and their tags. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest extends AppTestCase {

    /** Jobs here change customers and tags: each test starts from the seed data. */
    @Before
    public void freshDataAndLogIn() throws Exception {
        // JUnit runs AppTestCase's @Before, which reloads the backend, before this one, so only
        // the login is left to do here.
        TestApp.logIn();
    }

    /** ManagerActivity as the factory page's grid opens it (extra index), showing page 0, customer management. */
    private static ManagerActivity customerManagement() {
        // The "index" extra picks the screen's page: 0 is the customer list here, and c15 passes 1
        // for the analysis.
        ManagerActivity manager = Robolectric.buildActivity(ManagerActivity.class, new Intent().putExtra("index", 0)).setup().get();
        RecyclerView list = manager.findViewById(R.id.rcy_travel_order_list);
        // Waits for more than one item because the footer row is counted too. With the seed data,
        // six customers plus the footer give seven.
        TestApp.await("customer list", () -> list.getAdapter().getItemCount() > 1);
        return manager;
    }

    private static <T extends Activity> T open(Class<T> type, Intent started) {
        // Fails fast with the two class names when the previous step started a different screen,
        // instead of building the wrong activity.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** The texts of the row at the position (scrolled into view). */
    private static List<String> row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        // Scrolling and then idling the looper binds the row first, so Screens.texts gets a view.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return Screens.texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The number of data rows of a list (headers, footers and the load-more row left out). */
    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    private static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        // Idling after the tap runs the click's posted work, so callers can read started intents
        // or changed rows straight away.
        TestApp.tap(list.findViewHolderForAdapterPosition(position).itemView);
        ShadowLooper.idleMainLooper();
    }

    /** The first text of each data row (the footer left out). */
    private static List<String> names(RecyclerView list, int rows) {
        // The caller passes the count of data rows, for example 6, so the footer at position 6 is
        // never read.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            out.add(row(list, i).get(0));
        }
        return out;
    }

    @Test
    public void c1_customerListSortsByCreditOrderTimeAndAmount() {
        ManagerActivity manager = customerManagement();
        RecyclerView list = manager.findViewById(R.id.rcy_travel_order_list);
        // six customers plus the footer with the count
        assertEquals(7, list.getAdapter().getItemCount());
        assertTrue(row(list, 6).contains("共6位客户"));
        // default: credit, highest first
        assertEquals("Chen Jie", names(list, 6).get(0));
        // from the records: debt 460 of 5000 credit, last order 11 days ago, one order of 860 (the cancelled one left out)
        assertEquals(List.of("Chen Jie", "0.5k/5.0k", "11天前", "0.9k"), row(list, 0));
        // The default order is already by credit, highest first, so this tap reverses it and puts
        // C2004's customer on top.
        TestApp.click(manager, R.id.ll_condition_credit);
        assertEquals("Zhou Min", names(list, 6).get(0));
        TestApp.click(manager, R.id.ll_condition_order);
        assertEquals(List.of("Wu Gang", "Zhou Min", "Sun Li", "Liu Yang", "Xu Na", "Chen Jie"), names(list, 6));
        TestApp.click(manager, R.id.ll_condition_money);
        assertEquals(List.of("Zhou Min", "Liu Yang", "Sun Li", "Wu Gang", "Xu Na", "Chen Jie"), names(list, 6));
        // A second tap on the same condition reverses the order: the customer last by amount comes
        // first.
        TestApp.click(manager, R.id.ll_condition_money);
        assertEquals("Chen Jie", names(list, 6).get(0));
    }

    @Test
    public void c2_searchFindsByNamePhoneOrRemarkAndSaysWhenNothingMatches() {
        ManagerActivity manager = customerManagement();
        TestApp.click(manager, R.id.ll_search_customer);
        SearchCustomerActivity search = open(SearchCustomerActivity.class, TestApp.nextStarted(manager));
        RecyclerView list = search.findViewById(R.id.rcy_list);
        TestApp.await("customers to search", () -> {
            // The query is cleared and retyped on each poll. Text typed before the customers
            // arrived would have filtered an empty list, and retyping filters again once they are
            // loaded. The prefix 1390000000 is shared by all six phone numbers, so all six match.
            TestApp.type(search, R.id.et_search_content, "");
            TestApp.type(search, R.id.et_search_content, "1390000000");
            return list.getAdapter().getItemCount() == 6;
        });
        TestApp.type(search, R.id.et_search_content, "Monthly");
        // "Monthly" is only a tag name in the seed data, and tags are not searched, so nothing
        // matches.
        assertEquals(0, list.getAdapter().getItemCount());
        TestApp.type(search, R.id.et_search_content, "Pays");
        // "Pays" matches a remark; the row shows the remark first and then the phone number.
        assertEquals(List.of("Pays monthly", "13900000003"), row(list, 0));
        TestApp.type(search, R.id.et_search_content, "Zhou");
        assertEquals(1, list.getAdapter().getItemCount());
        clickRow(list, 0);
        Intent detail = TestApp.nextStarted(search);
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("C2004", detail.getStringExtra("USER_ID"));
        TestApp.type(search, R.id.et_search_content, "nobody");
        // The empty message repeats the query text, so a different query changes the message.
        assertEquals("未搜索到与nobody相关的客户!", ((TextView) search.findViewById(R.id.tv_empty_alert)).getText().toString());
        assertTrue(Screens.texts(search).contains("未搜索到与nobody相关的客户!"));
    }

    /** The customer's detail as a row of the customer list opens it. */
    private static CustomerDetailActivity detailOf(String name) {
        ManagerActivity manager = customerManagement();
        RecyclerView list = manager.findViewById(R.id.rcy_travel_order_list);
        // indexOf gives -1 for a name not in the list, which makes clickRow fail on a missing
        // holder rather than open the wrong customer.
        clickRow(list, names(list, 6).indexOf(name));
        CustomerDetailActivity detail = open(CustomerDetailActivity.class, TestApp.nextStarted(manager));
        RecyclerView rows = detail.findViewById(R.id.rcy_fuction);
        // The detail's function list has ten rows once the customer has loaded. The assertions in
        // c3 read positions 1, 4, 5, 6 and 9 of it.
        TestApp.await("customer detail", () -> rows.getAdapter().getItemCount() == 10);
        return detail;
    }

    @Test
    public void c3_detailShowsTheCustomer() {
        CustomerDetailActivity detail = detailOf("Sun Li");
        List<String> texts = Screens.texts(detail);
        assertTrue(texts.contains("Sun Li"));
        assertTrue(texts.contains("个人用户"));
        assertTrue(texts.contains("备注：Pays monthly"));
        assertTrue(texts.contains("  #Key account  #Monthly"));
        RecyclerView rows = detail.findViewById(R.id.rcy_fuction);
        // Row 1 holds the phone number as label and value, the same number the dial intent in c5
        // carries for its customer.
        assertEquals(List.of("电话号码", "13900000003"), row(rows, 1));
        // her orders not deleted (420 and 760), and her bills received
        assertEquals(List.of("累计下单", "2笔"), row(rows, 4));
        assertEquals(List.of("累计消费", "1180元"), row(rows, 5));
        assertEquals(List.of("已收款", "1180元"), row(rows, 6));
        assertEquals(List.of("客户来源", "APP注册"), row(rows, 9));
    }

    @Test
    public void c4_remarkNameIsSavedAndAnEmptyOneRefused() {
        CustomerDetailActivity detail = detailOf("Liu Yang");
        TestApp.click(detail, R.id.tv_remark);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_remark)).setText("  ");
        TestApp.tap(dialog.findViewById(R.id.save));
        assertEquals("请输入需备注的名称", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_remark)).setText("Liu the glazier");
        TestApp.tap(dialog.findViewById(R.id.save));
        TestApp.await("remark saved", () -> !dialog.isShowing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The detail shows the saved remark straight away, with the remark prefix, before any
        // reload.
        assertEquals("备注：Liu the glazier", ((TextView) detail.findViewById(R.id.tv_remark)).getText().toString());
        // the same dialog saves a second remark, and shows that one
        TestApp.click(detail, R.id.tv_remark);
        ((EditText) dialog.findViewById(R.id.et_remark)).setText("Liu of Zhengzhou");
        TestApp.tap(dialog.findViewById(R.id.save));
        TestApp.await("second remark saved", () -> !dialog.isShowing());
        assertEquals("备注：Liu of Zhengzhou", ((TextView) detail.findViewById(R.id.tv_remark)).getText().toString());
        // a later read shows it
        CustomerDetailActivity again = detailOf("Liu Yang");
        assertEquals("备注：Liu of Zhengzhou", ((TextView) again.findViewById(R.id.tv_remark)).getText().toString());
    }

    @Test
    public void c5_callOpensTheDialerWithTheCustomersPhone() {
        CustomerDetailActivity detail = detailOf("Chen Jie");
        TestApp.click(detail, R.id.ll_call_phone);
        Intent dial = TestApp.nextStarted(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void c6_addressListOpensTheMap() {
        CustomerDetailActivity detail = detailOf("Chen Jie");
        RecyclerView rows = detail.findViewById(R.id.rcy_fuction);
        assertEquals(List.of("地址信息", "10 Glass Street, Xinyang"), row(rows, 3));
        // Tapping the address row opens a dialog listing the customer's addresses. Each entry has
        // a link that opens the map.
        clickRow(rows, 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView addresses = dialog.findViewById(R.id.rcv_list);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("10 Glass Street, Xinyang", "查看地图"), row(addresses, 0));
        TestApp.tap(addresses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_check_map_detail));
        Intent map = TestApp.nextStarted(detail);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map intent's data carries the address's coordinates as latitude,longitude after
        // "location=".
        assertTrue(map.getDataString(), map.getDataString().contains("location=32.13,114.07"));
        assertTrue(!dialog.isShowing());
    }

    /** The list of the page of the order screen's pager. */
    private static RecyclerView orderPage(CustomerOrderListActivity orders, int page) {
        ViewPager pager = orders.findViewById(R.id.vp_order);
        // The page is taken through the adapter's getItem, so the fragment it returns must be the
        // one the pager attached; otherwise getView() is null.
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        return fragment.getView().findViewById(R.id.rcy_list);
    }

    @Test
    public void c7_customerOrdersByStatus() {
        CustomerDetailActivity detail = detailOf("Chen Jie");
        clickRow(detail.findViewById(R.id.rcy_fuction), 4);
        Intent started = TestApp.nextStarted(detail);
        // Row 4, the order count, opens the customer's orders with the id passed in USER_ID.
        assertEquals("C2001", started.getStringExtra("USER_ID"));
        CustomerOrderListActivity orders = open(CustomerOrderListActivity.class, started);
        TestApp.await("all orders", () -> orderPage(orders, 0).getAdapter() != null);
        // not sent to the workshop: the open order, not the cancelled one
        assertEquals(1, rows(orderPage(orders, 0)));
        assertTrue(row(orderPage(orders, 0), 0).contains("No.001"));
        TabLayout tabs = orders.findViewById(R.id.tab_layout);
        // Tabs are switched by tapping their custom views, which is the path a user's tap takes.
        TestApp.tap(tabs.getTabAt(3).getCustomView());
        TestApp.await("cancelled orders", () -> orderPage(orders, 3).getAdapter() != null);
        assertEquals(1, rows(orderPage(orders, 3)));
        assertTrue(row(orderPage(orders, 3), 0).contains("No.007"));
        // Liu Yang's two orders in production, newest first
        CustomerOrderListActivity his = open(CustomerOrderListActivity.class, new Intent(started).putExtra("USER_ID", "C2002"));
        TestApp.tap(((TabLayout) his.findViewById(R.id.tab_layout)).getTabAt(1).getCustomView());
        TestApp.await("orders in production", () -> orderPage(his, 1).getAdapter() != null && rows(orderPage(his, 1)) == 2);
        assertTrue(row(orderPage(his, 1), 0).contains("No.008"));
    }

    @Test
    public void c8_editOneCustomersTags() {
        CustomerDetailActivity detail = detailOf("Zhou Min");
        // A customer with no tags shows an empty label, not a placeholder.
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_customer_label)).getText().toString());
        TestApp.click(detail, R.id.tv_customer_label);
        EditCustomerDetailTagActivity edit = open(EditCustomerDetailTagActivity.class, TestApp.nextStarted(detail));
        RecyclerView all = edit.findViewById(R.id.rcy_all_tags);
        RecyclerView chosen = edit.findViewById(R.id.rcy_current_tags);
        // Three tags exist in all, and this customer has none chosen yet.
        TestApp.await("all tags", () -> all.getAdapter().getItemCount() == 3);
        assertEquals(0, chosen.getAdapter().getItemCount());
        // pick "Retail" from all tags
        int retail = -1;
        for (int i = 0; i < 3; i++) {
            // Scans the three rows for "Retail". A later match overwrites an earlier one, and if
            // none matches, -1 makes the lookup below fail.
            retail = row(all, i).contains("Retail") ? i : retail;
        }
        TestApp.tap(all.findViewHolderForAdapterPosition(retail).itemView.findViewById(R.id.ll_tag_all));
        ShadowLooper.idleMainLooper();
        // Picking a tag moves it from the full list to the chosen list: three becomes two, and the
        // chosen list shows it.
        assertEquals(2, all.getAdapter().getItemCount());
        assertEquals(List.of("Retail"), row(chosen, 0));
        // a new tag: empty and existing names are refused; the box starts empty, not with the notice published last
        SharePrefUtils.putString("KEY_LAST_PUBLISH_CONTENT", "国庆期间照常营业");
        TestApp.click(edit, R.id.ll_add_tag);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty box is refused, which also shows that the box did not start
        // with the saved notice text.
        TestApp.tap(dialog.findViewById(R.id.confirm));
        assertEquals("请输入标签名", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_notice)).setText("Monthly");
        TestApp.tap(dialog.findViewById(R.id.confirm));
        assertEquals("标签已存在!", ShadowToast.getTextOfLatestToast());
        // A duplicate name is refused and the dialog stays open, so the next name can be typed
        // into the same box.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_notice)).setText("Walk-in");
        TestApp.tap(dialog.findViewById(R.id.confirm));
        assertTrue(!dialog.isShowing());
        // The new tag goes straight into the chosen list next to Retail, giving two.
        assertEquals(2, chosen.getAdapter().getItemCount());
        // The right button saves the chosen tags and finishes the screen. The detail opened
        // afterwards reads them back from the server.
        TestApp.click(edit, R.id.tv_right);
        TestApp.await("tags saved", edit::isFinishing);
        assertEquals("编辑成功!", ShadowToast.getTextOfLatestToast());
        // the customer's detail now shows both
        CustomerDetailActivity again = detailOf("Zhou Min");
        // The label joins the tags, each prefixed with two spaces and "#", in the order chosen.
        assertEquals("  #Retail  #Walk-in", ((TextView) again.findViewById(R.id.tv_customer_label)).getText().toString());
    }

    /** The customer tag screen, as the customer list's "more" menu opens it. */
    private static CustomerTagsActivity customerTags() {
        ManagerActivity manager = customerManagement();
        TestApp.click(manager, R.id.iv_more);
        // The "more" menu is a PopupWindow; the shadow application keeps the latest one shown.
        PopupWindow more = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(more.isShowing());
        TestApp.tap(more.getContentView().findViewById(R.id.ll_set_flag));
        // Tapping a menu entry dismisses the menu before the next screen starts.
        assertTrue(!more.isShowing());
        CustomerTagsActivity tags = open(CustomerTagsActivity.class, TestApp.nextStarted(manager));
        RecyclerView groups = tags.findViewById(R.id.rcy_list);
        TestApp.await("tag groups", () -> rows(groups) > 0);
        return tags;
    }

    /** The tag list of the tag settings screen, as the customer tag screen's right button opens it. */
    private static CustomerTagSetActivity tagSettings() {
        CustomerTagsActivity tags = customerTags();
        TestApp.click(tags, R.id.tv_right);
        CustomerTagSetActivity set = open(CustomerTagSetActivity.class, TestApp.nextStarted(tags));
        RecyclerView list = set.findViewById(R.id.rcy_list);
        TestApp.await("tags", () -> rows(list) > 0);
        return set;
    }

    private static List<String> firstTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Unlike names(), the row count comes from the adapter's data, so every data row is read
        // and footers are left out.
        for (int i = 0; i < rows(list); i++) {
            out.add(row(list, i).get(0));
        }
        return out;
    }

    @Test
    public void c9_customersGroupedByTag() {
        CustomerTagsActivity tags = customerTags();
        RecyclerView groups = tags.findViewById(R.id.rcy_list);
        // sorted by name, the group of customers without a tag kept last
        assertEquals(List.of("Key account(2)", "Monthly(2)", "Retail(2)", "未分组(1)"), firstTexts(groups));
        // Tapping group 1 expands it, inserting its two members right after it. The group header
        // rows keep their positions before it.
        clickRow(groups, 1);
        assertEquals(List.of("Key account(2)", "Monthly(2)", "Sun Li", "Xu Na", "Retail(2)", "未分组(1)"), firstTexts(groups));
        // Member rows show the customer's tags, and tapping one opens that customer's detail,
        // C2006 here.
        assertTrue(row(groups, 3).contains("#Monthly"));
        clickRow(groups, 3);
        Intent detail = TestApp.nextStarted(tags);
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("C2006", detail.getStringExtra("USER_ID"));
        // tapped again the group closes
        clickRow(groups, 1);
        // Collapsing removes the two member rows again, back to the four group rows.
        assertEquals(4, rows(groups));
    }

    @Test
    public void c10_newTagFromSelectedCustomers() {
        CustomerTagSetActivity set = tagSettings();
        // The tag settings list only real tags; there is no entry for untagged customers.
        assertEquals(List.of("Key account(2)", "Monthly(2)", "Retail(2)"), firstTexts(set.findViewById(R.id.rcy_list)));
        TestApp.click(set, R.id.ll_add_tag);
        SelectCustomerActivity select = open(SelectCustomerActivity.class, TestApp.nextStarted(set));
        RecyclerView customers = select.findViewById(R.id.rcy_list);
        TestApp.await("customers", () -> rows(customers) == 6);
        TestApp.click(select, R.id.tv_right);
        // The right button refuses to go on with no customer selected.
        assertEquals("您尚未选择客户!", ShadowToast.getTextOfLatestToast());
        List<String> names = firstTexts(customers);
        clickRow(customers, names.indexOf("Zhou Min"));
        clickRow(customers, names.indexOf("New"));
        // The count shown follows each row tapped: two taps, two selected.
        assertEquals("2", ((TextView) select.findViewById(R.id.tv_select_user_count)).getText().toString());
        TestApp.click(select, R.id.tv_right);
        SaveEditCustomerTagActivity save = open(SaveEditCustomerTagActivity.class, TestApp.nextStarted(select));
        assertEquals("保存为标签", ((TextView) save.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("客户(2)", ((TextView) save.findViewById(R.id.tv_user_count)).getText().toString());
        Screens.idleFor(1000); // the save button takes no second tap within half a second
        TestApp.click(save, R.id.tv_right);
        assertEquals("标签名不能为空!", ShadowToast.getTextOfLatestToast());
        // Idles again so that the second save tap is taken.
        Screens.idleFor(1000);
        TestApp.type(save, R.id.et_tag_name, "Walk-in");
        TestApp.click(save, R.id.tv_right);
        TestApp.await("tag added", save::isFinishing);
        assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());
        // Saving returns to the tag settings with FLAG_ACTIVITY_CLEAR_TOP, so the screens opened
        // above it are closed.
        Intent back = TestApp.nextStarted(save);
        assertEquals(CustomerTagSetActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // the tag screens show it with its two customers
        RecyclerView groups = customerTags().findViewById(R.id.rcy_list);
        // The new tag counts its two customers. The untagged group drops from 1 to 0 because Zhou
        // Min, who had no tags in the seed data, is now tagged.
        assertEquals(List.of("Key account(2)", "Monthly(2)", "Retail(2)", "Walk-in(2)", "未分组(0)"), firstTexts(groups));
    }

    /** The tag editor as a row of the tag settings opens it. */
    private static SaveEditCustomerTagActivity editTag(String row) {
        CustomerTagSetActivity set = tagSettings();
        RecyclerView list = set.findViewById(R.id.rcy_list);
        // The row text includes the member count, as in "Retail(2)", so callers must pass it that
        // way.
        clickRow(list, firstTexts(list).indexOf(row));
        SaveEditCustomerTagActivity edit = open(SaveEditCustomerTagActivity.class, TestApp.nextStarted(set));
        RecyclerView members = edit.findViewById(R.id.rcy_list);
        // The editor's member list fills only after the tag's members load; rows(members) > 0
        // marks that.
        TestApp.await("tag members", () -> rows(members) > 0);
        return edit;
    }

    @Test
    public void c11_editATag() {
        SaveEditCustomerTagActivity edit = editTag("Retail(2)");
        assertEquals("编辑标签", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Retail", ((EditText) edit.findViewById(R.id.et_tag_name)).getText().toString());
        RecyclerView members = edit.findViewById(R.id.rcy_list);
        assertEquals(List.of("Liu Yang", "Wu Gang"), firstTexts(members));
        // take Liu Yang out, add Zhou Min through the customer picker
        TestApp.tap(members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete_item));
        assertEquals("客户(1)", ((TextView) edit.findViewById(R.id.tv_user_count)).getText().toString());
        TestApp.click(edit, R.id.tv_add_user);
        Intent pick = TestApp.nextStarted(edit);
        SelectCustomerActivity select = open(SelectCustomerActivity.class, pick);
        RecyclerView customers = select.findViewById(R.id.rcy_list);
        TestApp.await("customers", () -> rows(customers) == 6);
        // The picker starts with one customer selected, the member still in the tag, so picking
        // one more gives two.
        assertEquals("1", ((TextView) select.findViewById(R.id.tv_select_user_count)).getText().toString());
        clickRow(customers, firstTexts(customers).indexOf("Zhou Min"));
        TestApp.click(select, R.id.tv_right);
        assertTrue(select.isFinishing());
        org.robolectric.shadows.ShadowActivity picker = org.robolectric.Shadows.shadowOf(select);
        // The picker was built separately, so its result is handed to the editor by hand with
        // receiveResult, using the picker's own result code and intent.
        org.robolectric.Shadows.shadowOf(edit).receiveResult(pick, picker.getResultCode(), picker.getResultIntent());
        assertEquals("客户(2)", ((TextView) edit.findViewById(R.id.tv_user_count)).getText().toString());
        TestApp.type(edit, R.id.et_tag_name, "Shop");
        // The save button ignores a second tap within half a second, so the test waits before
        // tapping.
        Screens.idleFor(1000);
        TestApp.click(edit, R.id.tv_right);
        TestApp.await("tag saved", edit::isFinishing);
        assertEquals("编辑成功!", ShadowToast.getTextOfLatestToast());
        RecyclerView groups = customerTags().findViewById(R.id.rcy_list);
        assertEquals(List.of("Key account(2)", "Monthly(2)", "Shop(2)", "未分组(1)"), firstTexts(groups));
        clickRow(groups, 2);
        // The renamed group lists the added member before the one who stayed.
        assertEquals(List.of("Zhou Min", "Wu Gang"), List.of(row(groups, 3).get(0), row(groups, 4).get(0)));
    }

    @Test
    public void c12_deleteATag() {
        SaveEditCustomerTagActivity edit = editTag("Monthly(2)");
        TestApp.click(edit, R.id.ll_delete_tag);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(confirm).contains("确定删除此标签？"));
        // Confirming the dialog deletes the tag and finishes the editor.
        TestApp.tap(confirm.findViewById(R.id.comfirm));
        TestApp.await("tag deleted", edit::isFinishing);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        RecyclerView groups = customerTags().findViewById(R.id.rcy_list);
        // The Monthly group had two members. One of them also has Key account and stays grouped;
        // the other becomes untagged, so the untagged count goes from 1 to 2.
        assertEquals(List.of("Key account(2)", "Retail(2)", "未分组(2)"), firstTexts(groups));
    }

    /** The phone's contacts, as the contacts provider answers a query of its contactables. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query returns the same three rows whatever the uri, selection, args or sort
            // order. Each projected column gets the name for DISPLAY_NAME, the number for NUMBER,
            // and the third value for any other column.
            MatrixCursor cursor = new MatrixCursor(projection);
            String[][] people = {{"Chen Jie", "139 0000 0001", "C"}, {"Ma Li", "139 0000 0010", "M"}, {"Office", "010-8888", "O"}};
            for (String[] person : people) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME.equals(projection[i]) ? person[0]
                            : ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? person[1] : person[2];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The contact import screen, as the customer list's "more" menu and the add page open it. */
    private static ImportContactCustomerActivity contactImport() {
        // The import screen is reached through the menu's add entry and then the add page's
        // contacts button, checking each intent on the way.
        ManagerActivity manager = customerManagement();
        TestApp.click(manager, R.id.iv_more);
        TestApp.tap(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.ll_add_customer));
        AddImportCustomerActivity add = open(AddImportCustomerActivity.class, TestApp.nextStarted(manager));
        TestApp.click(add, R.id.rl_contact_import);
        return open(ImportContactCustomerActivity.class, TestApp.nextStarted(add));
    }

    @Test
    public void c13_importFromContacts() {
        // Registering under ContactsContract.AUTHORITY routes the screen's contact queries to
        // PhoneContacts instead of an empty provider.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        // Granted up front so the screen reads contacts without asking; c13's second test covers
        // the denied case.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ImportContactCustomerActivity importing = contactImport();
        RecyclerView contacts = importing.findViewById(R.id.rcy_list);
        // mobile numbers only; a contact who is already a customer is listed under the header, not selectable
        TestApp.await("contacts checked against the customers", () -> rows(contacts) == 4);
        // The spaced number "139 0000 0001" shows as plain digits, and the landline "010-8888" is
        // not listed.
        assertEquals(List.of("Ma Li", "13900000010"), row(contacts, 0));
        assertEquals(List.of("已导入的客户"), row(contacts, 1));
        assertEquals(List.of("Chen Jie", "13900000001", "已导入"), row(contacts, 2));
        TestApp.click(importing, R.id.tv_submit);
        assertEquals("尚未选择任何用户!", ShadowToast.getTextOfLatestToast());
        // Selecting the one contact not yet imported changes the submit button's text to count
        // one.
        clickRow(contacts, 0);
        assertEquals("导入1个客户", ((TextView) importing.findViewById(R.id.tv_submit)).getText().toString());
        // select-all picks each contact not yet imported, once: not the header or Chen Jie
        TestApp.click(importing, R.id.tv_right);
        assertEquals("导入1个客户", ((TextView) importing.findViewById(R.id.tv_submit)).getText().toString());
        TestApp.click(importing, R.id.tv_submit);
        TestApp.await("import", () -> "导入成功！".equals(ShadowToast.getTextOfLatestToast()));
        // A successful import opens the success screen, and its message repeats the number
        // imported.
        ImportCustomerSuccessActivity success = open(ImportCustomerSuccessActivity.class, TestApp.nextStarted(importing));
        assertEquals("从通讯录导入1个客户", ((TextView) success.findViewById(R.id.tv_success_import_alert)).getText().toString());
        TestApp.click(success, R.id.tv_finish);
        Intent back = TestApp.nextStarted(success);
        assertEquals(ManagerActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // the customer list now holds the contact
        RecyclerView list = customerManagement().findViewById(R.id.rcy_travel_order_list);
        // Seven names are read because the import added one customer to the six from before.
        assertTrue(names(list, 7).contains("Ma Li"));
    }

    @Test
    public void c13_withoutTheContactsPermissionTheAppSaysSo() {
        ImportContactCustomerActivity importing = contactImport();
        String[] asked = PermissionUtils.PERMISSION_READ_CONTACT;
        // Calls the permission callback by hand, with request code 1001 and a denied result, as
        // the system would deliver it. The screen shows the permission toast and lists no
        // contacts.
        importing.onRequestPermissionsResult(1001, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(importing.getString(R.string.permission_app_alert), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(importing.findViewById(R.id.rcy_list)));
    }

    @Test
    public void c14_myCustomersAllAndOwing() {
        MyCustomerActivity mine = Robolectric.buildActivity(MyCustomerActivity.class).setup().get();
        TabLayout tabs = mine.findViewById(R.id.tab_layout);
        // The tab titles carry the counts, so waiting on the text shows that the counts have
        // loaded.
        TestApp.await("counts", () -> Screens.texts(tabs).contains("全部客户(6)"));
        // the customers with credit records: Chen Jie, Liu Yang, Zhou Min
        assertTrue(Screens.texts(tabs).contains("欠款客户(3)"));
        ViewPager pager = mine.findViewById(R.id.viewpager);
        // Each page's list is reached through its fragment; both wait below until their adapters
        // are set.
        RecyclerView all = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.rcy_customer);
        RecyclerView owing = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.rcy_customer);
        TestApp.await("both lists", () -> all.getAdapter() != null && owing.getAdapter() != null);
        assertEquals(6, rows(all));
        assertEquals(3, rows(owing));
        // Selecting the tab and idling lays the owing page out, so its rows can be scrolled to and
        // read.
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        // Row 1 of the owing list shows a debt of 2300.0 for its customer; row 2 opens C2004's
        // detail.
        assertTrue(row(owing, 1).containsAll(List.of("Liu Yang", "2300.0元")));
        clickRow(owing, 2);
        Intent detail = TestApp.nextStarted(mine);
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("C2004", detail.getStringExtra("USER_ID"));
    }

    /** Sets the period in the analysis page's date dialog (start and end: year, month, day) and confirms. */
    private static void choosePeriod(Dialog dialog, int... ymdYmd) {
        List<NumberPicker> pickers = new ArrayList<>();
        // Pickers are collected in view-tree order. The dialog must list them as start year, month
        // and day, then end year, month and day, and ymdYmd must hold at least six values.
        collectPickers(dialog.getWindow().getDecorView(), pickers);
        for (int i = 0; i < 6; i++) {
            pickers.get(i).setValue(ymdYmd[i]);
        }
        // Every TextView whose text is the confirm label is tapped, so if the dialog showed two
        // such labels, both would be tapped.
        for (View v : allViews(dialog.getWindow().getDecorView())) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                TestApp.tap(v);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static void collectPickers(View view, List<NumberPicker> out) {
        for (View v : allViews(view)) {
            if (v instanceof NumberPicker) {
                out.add((NumberPicker) v);
            }
        }
    }

    private static List<View> allViews(View view) {
        List<View> out = new ArrayList<>();
        out.add(view);
        // A NumberPicker is added but not searched inside, so only the picker itself is collected
        // and its own inner views are not scanned for the confirm text.
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(allViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void c15_customerAnalysisOverAPeriod() {
        // Index 1 opens the analysis page of the same management screen.
        ManagerActivity manager = Robolectric.buildActivity(ManagerActivity.class, new Intent().putExtra("index", 1)).setup().get();
        TextView total = manager.findViewById(R.id.tv_customer_total_count);
        TestApp.await("analysis", () -> "6".contentEquals(total.getText()));
        assertEquals("3", ((TextView) manager.findViewById(R.id.tv_debit_user_count)).getText().toString());
        // Six markers, one for each customer on the analysis page's map.
        assertEquals(6, markers(manager.findViewById(R.id.mapView)));
        // the chart's months end with this one
        com.github.mikephil.charting.charts.LineChart chart = manager.findViewById(R.id.linechart_sixmonth);
        com.github.mikephil.charting.components.XAxis months = chart.getXAxis();
        // Entry 4 of the x axis must format as the current month in yyyy-MM form, the form
        // YearMonth.toString gives.
        assertEquals(java.time.YearMonth.now().toString(), months.getValueFormatter().getFormattedValue(4, months));
        // this month's lost customers (the second line) are counted up to today, as 流失客户 counts them
        assertEquals(((TextView) manager.findViewById(R.id.tv_leave_user_count)).getText().toString(),
                String.valueOf((int) chart.getData().getDataSetByIndex(1).getEntryForIndex(4).getY()));
        // a wrong period is refused
        TestApp.click(manager, R.id.ll_select_time);
        Dialog dates = ShadowDialog.getLatestDialog();
        // A start after the end is refused with a toast, and the dialog stays open for the next
        // try.
        choosePeriod(dates, 2023, 2, 1, 2023, 1, 1);
        assertEquals("开始时间不能大于结束时间相同!", ShadowToast.getTextOfLatestToast());
        // The first of January to the first of March is more than one month, so it is refused too.
        choosePeriod(dates, 2023, 1, 1, 2023, 3, 1);
        assertEquals("时间区间最大是一个月!", ShadowToast.getTextOfLatestToast());
        // January 2023: one customer registered
        choosePeriod(dates, 2023, 1, 1, 2023, 1, 31);
        assertTrue(!dates.isShowing());
        // The start date is shown in year, month and day form with zero-padded month and day.
        assertEquals("2023年01月01日", ((TextView) manager.findViewById(R.id.tv_start_time)).getText().toString());
        TextView added = manager.findViewById(R.id.tv_new_add_customer_count);
        TestApp.await("analysis of the period", () -> "1".contentEquals(added.getText()));
        // lost by the period's end: only she was registered by then
        TextView lost = manager.findViewById(R.id.tv_leave_user_count);
        assertEquals("1", lost.getText().toString());
        ViewPager pager = manager.findViewById(R.id.viewpager);
        // Page 0 of the pager lists the customers new in the period, and tapping the only one
        // opens C2001.
        RecyclerView newOnes = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.rcy_list);
        TestApp.await("new customers", () -> rows(newOnes) == 1);
        clickRow(newOnes, 0);
        Intent detail = TestApp.nextStarted(manager);
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("C2001", detail.getStringExtra("USER_ID"));
        // a period with none empties the list
        TestApp.click(manager, R.id.ll_select_time);
        choosePeriod(dates, 2022, 12, 1, 2022, 12, 31);
        // A period with no registrations sets the count to 0 and empties the new-customer list,
        // rather than keeping the last result.
        TestApp.await("no new customers", () -> "0".contentEquals(added.getText()) && rows(newOnes) == 0);
        // a period ending before their orders: all six lost, later orders don't count
        java.time.LocalDate end = java.time.LocalDate.parse(backend.BackendServer.seedDate("2024-05-09")), start = end.minusDays(20);
        TestApp.click(manager, R.id.ll_select_time);
        choosePeriod(dates, start.getYear(), start.getMonthValue(), start.getDayOfMonth(), end.getYear(), end.getMonthValue(), end.getDayOfMonth());
        // Page 2 holds the lost customers; all six are listed for a period that ends before any of
        // their orders.
        RecyclerView lostOnes = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.rcy_list);
        TestApp.await("lost customers", () -> "6".contentEquals(lost.getText()) && rows(lostOnes) == 6);
        // the distribution opens the customers' map; a chip shows the customers of its type
        TestApp.click(manager, R.id.ll_kehufenbu);
        Intent positions = TestApp.nextStarted(manager);
        assertEquals(CustomerPositionActivity.class.getName(), positions.getComponent().getClassName());
        CustomerPositionActivity map = Robolectric.buildActivity(CustomerPositionActivity.class, positions).setup().get();
        // The distribution map first shows all six customers before any chip is chosen.
        TestApp.await("all customers", () -> markers(map.findViewById(R.id.mapView)) == 6);
        RecyclerView chips = map.findViewById(R.id.rcy_position_type);
        // the five chips show at once
        assertEquals(5, chips.getChildCount());
        assertEquals("欠款客户", row(chips, 2).get(0));
        // Chip 2, the owing customers, narrows the markers to the three with credit records.
        TestApp.tap(chips.findViewHolderForAdapterPosition(2).itemView);
        TestApp.await("owing customers", () -> markers(map.findViewById(R.id.mapView)) == 3);
        // the chosen chip reads white on the strip's blue
        TextView chosen = (TextView) chips.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_title);
        assertEquals(0xFFFFFFFF, chosen.getCurrentTextColor());
        assertEquals(0xFF3178F1, ((android.graphics.drawable.GradientDrawable) chosen.getBackground()).getColor().getDefaultColor());
    }

    /** The markers on a map (the map stand-in draws none; it keeps them as its overlays). */
    private static int markers(com.baidu.mapapi.map.MapView map) {
        try {
            // Reads BaiduMap's private "overlays" list by reflection. A missing field or refused
            // access becomes an AssertionError, so callers need no checked exceptions.
            java.lang.reflect.Field overlays = com.baidu.mapapi.map.BaiduMap.class.getDeclaredField("overlays");
            overlays.setAccessible(true);
            return ((List<?>) overlays.get(map.getMap())).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void c17_inviteCustomersWithQrCodeAndLink() {
        ManagerActivity manager = customerManagement();
        TestApp.click(manager, R.id.iv_more);
        TestApp.tap(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.ll_add_customer));
        AddImportCustomerActivity add = open(AddImportCustomerActivity.class, TestApp.nextStarted(manager));
        TestApp.click(add, R.id.rl_wx_import);
        // Waits until the latest dialog is the invite dialog, the one holding the share grid, and
        // is showing, since an earlier dialog could still be the latest.
        TestApp.await("invite dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.gv_share) != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog invite = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(invite).contains("Hengxin Glass"));
        assertTrue(Screens.texts(invite).contains("HX1001"));
        assertTrue(((android.widget.ImageView) invite.findViewById(R.id.qr_code)).getDrawable() != null);
        android.widget.GridView share = invite.findViewById(R.id.gv_share);
        // The share grid has three targets; item 2 copies the invite link.
        assertEquals(3, share.getAdapter().getCount());
        TestApp.tapItem(share, 2);
        assertEquals("复制链接成功", ShadowToast.getTextOfLatestToast());
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) add.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The clipboard text begins with the invite link carrying the factory's id F1001, followed
        // by a line naming the factory.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("https://invite.example/download/?id=F1001 点此链接加入Hengxin Glass"));
    }

    /** CustomerDetailsInfoActivity has no caller: started with the USER_ID extra the customer screens pass. */
    @Test
    public void c16_customerConsumptionSummary() {
        // Built directly with USER_ID C2003, the extra the customer screens pass.
        CustomerDetailsInfoActivity info = Robolectric.buildActivity(CustomerDetailsInfoActivity.class,
                new Intent().putExtra("USER_ID", "C2003")).setup().get();
        android.widget.GridView figures = info.findViewById(R.id.gv_consumption_situation);
        TestApp.await("consumption", () -> figures.getAdapter() != null);
        assertEquals("Sun Li", ((TextView) info.findViewById(R.id.name)).getText().toString());
        assertEquals("备注：Pays monthly", ((TextView) info.findViewById(R.id.remark)).getText().toString());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < figures.getAdapter().getCount(); i++) {
            // Each item's view is built by calling the adapter's getView with no view to reuse, so
            // the texts are read even if the grid has not laid its children out.
            shown.addAll(Screens.texts(figures.getAdapter().getView(i, null, figures)));
        }
        // her orders not deleted (420 and 760); she has no credit records
        assertTrue(shown.toString(), shown.containsAll(List.of("累计消费", "1180.0", "累计下单", "2", "欠款总额", "0.0")));
        // Row 0 of the function list opens the customer's orders, passing C2003 as USER_ID.
        clickRow(info.findViewById(R.id.rcy_fuction), 0);
        Intent orders = TestApp.nextStarted(info);
        assertEquals(CustomerOrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("C2003", orders.getStringExtra("USER_ID"));
    }
}
