/*
 * Drives the shop mall's screens from placing an order to after-sales under Robolectric, one test
 * per job, against the backend whose records the inherited `server` field exposes. Private helpers
 * build each screen from the Intent its caller would send, read views by id and wait for
 * asynchronous loads, while `next` turns the Intent a screen just started into the following
 * screen, so a test walks the user's path screen by screen. Each job checks both what a screen
 * shows and what the backend stored. Setup resets the test payment flag, logs in and clears the
 * queued started activities before every job, and teardown resets the flag again.
 */
package com.torlerio.factory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.shop_mall.HomeProductItem;
import com.torlerio.factory.data.bean.shop_mall.ShopMallOrderDetailResponseBean;
import com.torlerio.factory.library.alipay.AliPayUtils;
import com.torlerio.factory.ui.shop_mall.AddAddressActivity;
import com.torlerio.factory.ui.shop_mall.AddressListActivity;
import com.torlerio.factory.ui.shop_mall.ApplySaleOutListActivity;
import com.torlerio.factory.ui.shop_mall.ApplySaleOutSuccessActivity;
import com.torlerio.factory.ui.shop_mall.ConfrimOrderActivity;
import com.torlerio.factory.ui.shop_mall.ConfrimOrderNewActivity;
import com.torlerio.factory.ui.shop_mall.CreateSaleOutReportActivity;
import com.torlerio.factory.ui.shop_mall.PayMethodActivity;
import com.torlerio.factory.ui.shop_mall.PaySuccessActivity;
import com.torlerio.factory.ui.shop_mall.ProductDetailNewActivity;
import com.torlerio.factory.ui.shop_mall.RepairManDetailActivity;
import com.torlerio.factory.ui.shop_mall.RepairManListActivity;
import com.torlerio.factory.ui.shop_mall.SearchRepairManActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallAddProductActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallAddProductInfoActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallMyProductActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallMyProductDetailActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallCollectionListActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallMatchingResultActivity;
import com.torlerio.factory.fragment.ShopMallNewFragment;
import com.torlerio.factory.ui.shop_mall.ShopMallDeliveryActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallOrderDetailActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallOrderDetailNewActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallOrderListActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallShareActivity;
import com.torlerio.factory.ui.shop_mall.VipMemberActivity;
import com.torlerio.factory.utils.SharePrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs M9-M19 and M21-M27 (shop mall: ordering to after-sales). Screens whose callers (the product
 * and cart screens, the mall home) are another area's start from the Intent those callers build.
 */
@RunWith(RobolectricTestRunner.class)
public class MallOrderJobsTest extends AppTestCase {


    /** Each job starts from the seed data, logged in, with payments unpaid. */
    @Before
    public void seedData() throws Exception {
        // The payment flag decides whether the payment app reports the charge as made; resetting
        // it first means a job only succeeds at paying where it sets the flag itself.
        AliPayUtils.setTestPaymentPaid(false);
        TestApp.logIn();
        // Intents left queued on the application by earlier work would otherwise be taken by
        // `next` or `TestApp.nextStarted` as this job's navigation.
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * The flag is cleared again afterwards so a job that ended with a paid provider cannot carry
     * that answer into the next test class sharing the same flag.
     */
    @After
    public void unpaid() {
        AliPayUtils.setTestPaymentPaid(false);
    }

    // ---------------------------------------------------------------------------------- helpers

    private static String text(View root, int id) {
        // The view must be a TextView: another view type throws ClassCastException, and an id
        // missing from the tree gives a null view and so a NullPointerException, both of which
        // fail the job rather than return a value.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window, including the title bar and any fragments, which is why screen
     * titles can be read with it.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Dialogs have their own window, so their fields are not reachable through the activity that
     * showed them.
     */
    private static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /**
     * Reads the adapter's backing list rather than the bound rows, so sizes count every item even
     * when most rows are off screen; it assumes every list here uses a BaseQuickAdapter.
     */
    private static java.util.List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The row of the list at the position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView binds holders only for rows in view, and
        // `findViewHolderForAdapterPosition` returns null for unbound ones, so the list is
        // scrolled first and given time to lay out.
        list.scrollToPosition(position);
        Screens.idleFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen the activity started last, created from its Intent as Android does. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // The class-name check fails the job with a clear message when navigation went to an
        // unexpected screen, before the activity is built from the wrong Intent.
        Intent intent = TestApp.nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // `setup()` takes the new activity through create, start and resume so its views exist and
        // its first loads have been issued.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Linear scan of one backend collection; the first record whose field, read as a string,
     * equals the value is returned, and null when none matches, so callers that chain `.get` on
     * the result fail on a missing record.
     */
    private JsonObject record(String coll, String field, String value) {
        for (com.google.gson.JsonElement e : server.records(coll)) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The order confirmation as the cart opens it: its selected lines (from the backend's cart) and page type 2. */
    private ConfrimOrderNewActivity confirmCart() {
        return confirmCart("Li Ming");
    }

    /** The cart's order confirmation, once it shows the default address's name (empty where the factory has none). */
    private ConfrimOrderNewActivity confirmCart(String deliveryName) {
        // Each backend cart line becomes a selected item of type 0, the form the cart screen hands
        // over, so every cart line is ordered together.
        ArrayList<HomeProductItem> selected = new ArrayList<>();
        for (com.google.gson.JsonElement line : server.records("cart")) {
            HomeProductItem item = new Gson().fromJson(line, HomeProductItem.class);
            item.setType(0);
            item.setSelected(true);
            selected.add(item);
        }
        Bundle extras = new Bundle();
        extras.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE, selected);
        // Page type 2 marks the confirmation as coming from the cart, which the submit test later
        // verifies by the cart emptying.
        extras.putInt(IntentKeyConstant.KEY_PAGE_TYPE, 2);
        Intent intent = new Intent().putExtras(extras);
        ConfrimOrderNewActivity confirm = Robolectric.buildActivity(ConfrimOrderNewActivity.class, intent).setup().get();
        // The default address is loaded asynchronously; waiting for its name makes sure the
        // freight, which depends on the address, is computed for it before the caller reads
        // totals.
        TestApp.await("the default address", () -> text(confirm, R.id.tv_divery_name).equals(deliveryName));
        return confirm;
    }

    /** The cart's order submitted from the confirmation: the payment screen it opens. */
    private PayMethodActivity submitCartOrder() {
        ConfrimOrderNewActivity confirm = confirmCart();
        // Submitting before the freight arrives could store a total without it, so the job waits
        // for the freight of 45.0 that the seeded cart gives (30 units at 1.5).
        TestApp.await("the freight", () -> text(confirm, R.id.tv_fare).equals("包含运费:¥45.0"));
        TestApp.click(confirm, R.id.tv_submit_order);
        // Submission goes through the backend, so the payment screen's Intent appears only after
        // the reply; peeking leaves it queued for `next`.
        TestApp.await("the order", () -> Shadows.shadowOf(confirm).peekNextStartedActivity() != null);
        PayMethodActivity pay = next(confirm, PayMethodActivity.class);
        RecyclerView methods = pay.findViewById(R.id.rcv_list);
        // Row 0 of the methods is the wallet; waiting for its balance means the methods list has
        // loaded before a job taps rows 1 to 3.
        TestApp.await("the wallet balance", () -> text(row(methods, 0), R.id.tv_left_money).equals("余额：2350元"));
        return pay;
    }

    private static ShopMallOrderDetailResponseBean.ShopMallOrderDetail order(PayMethodActivity pay) {
        // The confirmation passes the created order to the payment screen in this extra, so its id
        // is the key into the backend's `mallOrders` records.
        return (ShopMallOrderDetailResponseBean.ShopMallOrderDetail) pay.getIntent().getSerializableExtra(IntentKeyConstant.KEY_OBJECT_ONE);
    }

    /** The purchase-order list as the "my factory" order rows open it (page type 1, starting tab). */
    private static ShopMallOrderListActivity orderList(int index) {
        // Page type 1 is the purchase-order list; "index" picks the tab the pager opens on, so
        // `orderList(2)` starts on the shipped tab.
        Intent intent = new Intent().putExtra(IntentKeyConstant.KEY_PAGE_TYPE, 1).putExtra("index", index);
        return Robolectric.buildActivity(ShopMallOrderListActivity.class, intent).setup().get();
    }

    /** The list of the tab, once loaded with the number of orders. */
    private static RecyclerView tabList(ShopMallOrderListActivity orders, int tab, int size) {
        // FragmentPagerAdapter tags each page as "android:switcher:" plus the pager's id and the
        // position, so this finds a page the pager has already created; an uncreated page gives
        // null.
        android.support.v4.app.Fragment page = orders.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_order + ":" + tab);
        RecyclerView rows = page.getView().findViewById(R.id.rcy_list);
        // Each tab loads its orders separately, so the job waits until the expected count arrives
        // rather than reading a list that may still be empty.
        TestApp.await("the orders of tab " + tab, () -> data(rows).size() == size);
        return rows;
    }

    /** The detail of a purchase order, as the order list opens it. */
    private static ShopMallOrderDetailNewActivity orderDetail(String orderId) {
        Intent intent = new Intent().putExtra(IntentKeyConstant.KEY_COMMON_ID, orderId);
        ShopMallOrderDetailNewActivity detail = Robolectric.buildActivity(ShopMallOrderDetailNewActivity.class, intent).setup().get();
        // The order number is filled in only from the backend reply, so its appearance signals
        // that the rest of the detail is loaded too.
        TestApp.await("the order", () -> text(detail, R.id.tv_order_num).equals(orderId));
        return detail;
    }

    // ------------------------------------------------------------------------------------- jobs

    @Test
    public void m9_theOrderShowsFreightAndTotalAndIsSubmittedWithItsInvoice() {
        // The seeded cart holds 20 m² at 62.0 and 10 m² at 88.0, a goods subtotal of 1240 + 880 =
        // 2120; with the 45.0 freight the total reads 2165.
        ConfrimOrderNewActivity confirm = confirmCart();
        assertEquals("确认订单", text(confirm, R.id.tv_title));
        assertEquals("Li Ming", text(confirm, R.id.tv_divery_name));
        assertEquals("13800138000", text(confirm, R.id.tv_divery_phone));
        // 20 m² at 62.0 and 10 m² at 88.0, freight 1.5 a unit to Xinyang
        TestApp.await("the freight", () -> text(confirm, R.id.tv_fare).equals("包含运费:¥45.0"));
        assertEquals("¥2165", text(confirm, R.id.tv_order_total_money));
        RecyclerView list = confirm.findViewById(R.id.rcv_list);
        // Four rows: a package header, the two goods lines and a package footer whose total is the
        // 2120 subtotal without freight.
        assertEquals(4, data(list).size());
        assertEquals("包裹1:", text(row(list, 0), R.id.tv_header));
        assertEquals("8mm clear float glass", text(row(list, 1), R.id.tv_product_name));
        assertEquals("数量: 10m²", text(row(list, 2), R.id.tv_product_count));
        assertEquals("¥2120", text(row(list, 3), R.id.tv_total_money));

        TestApp.click(confirm, R.id.ll_select_tax);
        Dialog invoice = ShadowDialog.getLatestDialog();
        // The second invoice type fills in the factory's last invoice from the backend, so the job
        // waits for the company name rather than typing one.
        TestApp.tap(invoice.findViewById(R.id.ll_type_two));
        TestApp.await("the last invoice", () -> text(invoice, R.id.et_company_name).length() > 0);
        assertEquals("91410000MA0000001X", text(invoice, R.id.et_tax_code));
        TestApp.tap(invoice.findViewById(R.id.tv_confrim));
        // Confirming the dialog closes it and shows the chosen type on the confirmation, which is
        // then stored with the order.
        assertFalse(invoice.isShowing());
        assertEquals("增值税普通发票", text(confirm, R.id.tv_receipt_type_name));

        TestApp.click(confirm, R.id.tv_submit_order);
        TestApp.await("the order", () -> Shadows.shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = TestApp.nextStarted(confirm);
        assertEquals(PayMethodActivity.class.getName(), pay.getComponent().getClassName());
        ShopMallOrderDetailResponseBean.ShopMallOrderDetail order =
                (ShopMallOrderDetailResponseBean.ShopMallOrderDetail) pay.getSerializableExtra(IntentKeyConstant.KEY_OBJECT_ONE);
        JsonObject stored = record("mallOrders", "orderId", order.getOrderId());
        // The stored order carries the invoice flag and company of the dialog and the
        // freight-inclusive total of 2165.0.
        assertEquals("1", stored.get("needReceipt").getAsString());
        assertEquals("Hengxin Glass Processing Co., Ltd.", stored.get("organizationName").getAsString());
        assertEquals("2165.0", stored.get("totalAmount").getAsString());
        // Submitting from the cart clears the backend's cart, so a later `confirmCart` in the same
        // job would find no lines.
        assertEquals(0, server.records("cart").size());
        // its detail (M13) names the supplier and the amount to pay
        View goods = row((RecyclerView) orderDetail(order.getOrderId()).findViewById(R.id.rcv_list), 0);
        assertEquals("供货商：Glass Mall Supply", text(goods, R.id.tv_supply_name));
        assertEquals("¥2165", text(goods, R.id.tv_total_money));
    }

    /**
     * The member price depends on a paid membership, so the job first pays a package through the
     * membership page and only then opens the product.
     */
    @Test
    public void m9_aPaidMemberIsChargedTheMemberPriceInTheCartAndTheOrder() {
        // the factory pays a package on the membership page (M21), settled by the provider
        VipMemberActivity vip = vipPage();
        payPackage(vip);

        // The product detail reads this unread-message input, so it is set before the screen is
        // built, as `openMall` also does.
        com.torlerio.factory.app.App.unreadMsgCountInput = new com.torlerio.factory.callback.CustomerUnreadUseCase();
        ProductDetailNewActivity detail = MallBrowseJobsTest.productDetail("101");
        // the member prices and their label read white on the dark price panel
        TextView price = (TextView) row(detail.findViewById(R.id.rcv_product_memberprice), 1).findViewById(R.id.tv_vip_price);
        assertEquals("55.1", price.getText().toString());
        // Colours are compared as ARGB ints: 0xFFFFFFFF is opaque white and 0xFFBBBBBB an opaque
        // grey for the struck market price.
        assertEquals(0xFFFFFFFF, price.getCurrentTextColor());
        TextView oldPrice = (TextView) row(detail.findViewById(R.id.rcv_product_memberprice), 1).findViewById(R.id.tv_market_price);
        assertTrue(oldPrice.isShown() && oldPrice.getCurrentTextColor() == 0xFFBBBBBB);
        assertEquals(0xFFFFFFFF, ((TextView) ((ViewGroup) detail.findViewById(R.id.ll_vip_top)).getChildAt(0)).getCurrentTextColor());
        // the 100 m² tier goes to the cart at its member price
        MallBrowseJobsTest.buy(detail, R.id.tv_add_shop_cart, 1, "100");
        TestApp.await("added", () -> "添加购物车成功!".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject line = server.records("cart").get(0).getAsJsonObject();
        // Tier 1 is the 100 m² tier at the member price 55.1, and memType "1" records that the
        // line was priced for a member.
        assertEquals(55.1, line.get("price").getAsDouble(), 0.001);
        assertEquals("1", line.get("memType").getAsString());
        // 80 m² more of the spec in the cart since before (20 m² at 62) take its member price too
        MallBrowseJobsTest.buy(detail, R.id.tv_add_shop_cart, 0, "80");
        // The spec already in the cart with 20 m² merges with the 80 m² added into line CT1 of 100
        // m², and the merged quantity is then priced at 58.9 instead of 62.
        TestApp.await("merged", () -> record("cart", "carId", "CT1").get("goodsNum").getAsInt() == 100);
        assertEquals(58.9, record("cart", "carId", "CT1").get("price").getAsDouble(), 0.001);
        // both tiers at 100 m² and 10 m² of Low-E glass: 210 units of freight
        ConfrimOrderNewActivity cart = confirmCart();
        // The cart now holds 100 m² at 55.1, 100 m² at 58.9 and 10 m² at 88.0, that is 5510 + 5890
        // + 880 = 12280, plus 210 units of freight at 1.5 = 315, giving 12595.
        TestApp.await("the cart's freight", () -> text(cart, R.id.tv_fare).equals("包含运费:¥315.0"));
        assertEquals("¥12595", text(cart, R.id.tv_order_total_money));
        // bought now: 11 m² at 58.9 and 16.5 freight, the subtotal and the total rounded to cents
        MallBrowseJobsTest.buy(detail, R.id.tv_immediate_buy, 0, "11");
        ConfrimOrderNewActivity eleven = next(detail, ConfrimOrderNewActivity.class);
        TestApp.await("the freight", () -> text(eleven, R.id.tv_fare).equals("包含运费:¥16.5"));
        // 11 × 58.9 = 647.9 for the goods row; adding the freight of 11 × 1.5 = 16.5 gives 664.4,
        // so neither amount is rounded to whole yuan.
        assertEquals("¥647.9", text(row((RecyclerView) eleven.findViewById(R.id.rcv_list), 2), R.id.tv_total_money));
        assertEquals("¥664.4", text(eleven, R.id.tv_order_total_money));
        // bought now: 104 m² at 55.1 and the freight of 1.5 a unit to Xinyang, in the goods' one size; the total in cents
        MallBrowseJobsTest.buy(detail, R.id.tv_immediate_buy, 1, "104");
        ConfrimOrderNewActivity confirm = next(detail, ConfrimOrderNewActivity.class);
        TestApp.await("the freight", () -> text(confirm, R.id.tv_fare).equals("包含运费:¥156.0"));
        // 104 × 55.1 = 5730.4 and 104 × 1.5 = 156.0 freight, so the total is 5886.4.
        assertEquals("¥5886.4", text(confirm, R.id.tv_order_total_money));
        // The spec text shown for the goods is kept and compared with the stored attribute value,
        // so the order stores the same size the confirmation displays.
        String size = text(row((RecyclerView) confirm.findViewById(R.id.rcv_list), 1), R.id.tv_product_specs);
        TestApp.click(confirm, R.id.tv_submit_order);
        TestApp.await("the order", () -> Shadows.shadowOf(confirm).peekNextStartedActivity() != null);
        ShopMallOrderDetailResponseBean.ShopMallOrderDetail order = (ShopMallOrderDetailResponseBean.ShopMallOrderDetail)
                TestApp.nextStarted(confirm).getSerializableExtra(IntentKeyConstant.KEY_OBJECT_ONE);
        JsonObject stored = record("mallOrders", "orderId", order.getOrderId());
        assertEquals("5886.4", stored.get("totalAmount").getAsString());
        JsonObject goods = stored.getAsJsonArray("goodsList").get(0).getAsJsonObject();
        assertEquals("1", goods.get("memType").getAsString());
        // The stored goods keep memType "1", so the member pricing travels with the bought-now
        // order and not only with cart lines.
        assertEquals(size, goods.get("attrVal").getAsString());
    }

    @Test
    public void m10_aNewAddressIsCheckedSavedAndChosenForTheOrderWithItsFreight() {
        // The first confirmation uses the default address in Xinyang, at 1.5 a unit of freight.
        ConfrimOrderNewActivity confirm = confirmCart();
        TestApp.await("the freight", () -> text(confirm, R.id.tv_fare).equals("包含运费:¥45.0"));
        TestApp.click(confirm, R.id.ll_select_address);
        // The address list is started for a result, so the job builds it from that Intent and
        // later feeds its result back to the same confirmation.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(confirm).getNextStartedActivityForResult();
        AddressListActivity addresses = Robolectric.buildActivity(AddressListActivity.class, pick.intent).setup().get();
        RecyclerView list = addresses.findViewById(R.id.rcy_list);
        TestApp.await("the addresses", () -> data(list).size() == 1);
        assertEquals("Li Ming", text(row(list, 0), R.id.name_tv));

        TestApp.click(addresses, R.id.ll_add_address);
        AddAddressActivity add = next(addresses, AddAddressActivity.class);
        // Saving is tried after each field so each validation message is checked in field order:
        // name, phone, phone format, province and city, then the street.
        TestApp.click(add, R.id.addBn);
        assertEquals("收货人姓名不能为空!", ShadowToast.getTextOfLatestToast());
        TestApp.type(add, R.id.name_et, "Wang Fang");
        TestApp.click(add, R.id.addBn);
        assertEquals("联系电话不能为空!", ShadowToast.getTextOfLatestToast());
        TestApp.type(add, R.id.phone_et, "12345");
        TestApp.click(add, R.id.addBn);
        assertEquals("联系电话格式不正确!", ShadowToast.getTextOfLatestToast());
        TestApp.type(add, R.id.phone_et, "13911112222");
        TestApp.click(add, R.id.addBn);
        assertEquals("省市地址不能为空!", ShadowToast.getTextOfLatestToast());
        TestApp.click(add, R.id.ll_choose_location);
        Dialog area = ShadowDialog.getLatestDialog();
        RecyclerView provinces = area.findViewById(R.id.rcv_select_province);
        // The area dialog shows two provinces; choosing one loads its cities, and the chosen pair
        // is shown joined without a separator.
        TestApp.await("the provinces", () -> data(provinces).size() == 2);
        TestApp.tap(row(provinces, 0).findViewById(R.id.ll_item));
        RecyclerView cities = area.findViewById(R.id.rcv_select_city);
        TestApp.await("the cities", () -> data(cities).size() == 2);
        assertEquals("Zhengzhou", text(row(cities, 1), R.id.name_tv));
        TestApp.tap(row(cities, 1).findViewById(R.id.ll_item));
        assertEquals("HenanZhengzhou", text(add, R.id.selectCity_tv));
        TestApp.click(add, R.id.addBn);
        assertEquals("详细地址不能为空!", ShadowToast.getTextOfLatestToast());
        TestApp.type(add, R.id.address_et, "6 Jinshui Road");
        TestApp.click(add, R.id.addBn);
        // A successful save finishes the add screen, so finishing is the signal that the backend
        // accepted the address.
        TestApp.await("the saved address", add::isFinishing);
        assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());

        // back on the list, the new address is there; choosing it hands it to the order
        AddressListActivity again = Robolectric.buildActivity(AddressListActivity.class, pick.intent).setup().get();
        RecyclerView againList = again.findViewById(R.id.rcy_list);
        TestApp.await("the addresses", () -> data(againList).size() == 2);
        assertEquals("Wang Fang", text(row(againList, 0), R.id.name_tv));
        assertEquals("6 Jinshui Road", text(row(againList, 0), R.id.address_tv));
        TestApp.tap(row(againList, 0));
        assertTrue(again.isFinishing());
        // The chosen address comes back as the list's result Intent, delivered to the confirmation
        // with the request code of the original start.
        Shadows.shadowOf(confirm).receiveResult(pick.intent, Activity.RESULT_OK, Shadows.shadowOf(again).getResultIntent());
        assertEquals("Wang Fang", text(confirm, R.id.tv_divery_name));
        assertEquals("HenanZhengzhou6 Jinshui Road", text(confirm, R.id.tv_divery_address));
        // 30 units at 50 to Zhengzhou
        TestApp.await("the freight", () -> text(confirm, R.id.tv_fare).equals("包含运费:¥1500.0"));
        assertEquals("¥3620", text(confirm, R.id.tv_order_total_money));

        // with the default address deleted, the next confirmation has none until an address is picked
        AddressListActivity manage = Robolectric.buildActivity(AddressListActivity.class,
                new Intent().putExtra(IntentKeyConstant.KEY_PAGE_TYPE, AddressListActivity.TYPE_PAGE_MANAGER)).setup().get();
        RecyclerView managed = manage.findViewById(R.id.rcy_list);
        TestApp.await("the addresses", () -> data(managed).size() == 2);
        // Row 1 is the older address, Li Ming's default; once it is deleted the factory has no
        // default left.
        TestApp.tap(row(managed, 1).findViewById(R.id.delete_ll));
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.comfirm));
        TestApp.await("the deletion", () -> data(managed).size() == 1);
        // An empty name is what the confirmation shows without a default, so the helper waits for
        // that instead of a name.
        ConfrimOrderNewActivity noDefault = confirmCart("");
        TestApp.click(noDefault, R.id.ll_select_address);
        ShadowActivity.IntentForResult pickOne = Shadows.shadowOf(noDefault).getNextStartedActivityForResult();
        AddressListActivity one = Robolectric.buildActivity(AddressListActivity.class, pickOne.intent).setup().get();
        RecyclerView oneList = one.findViewById(R.id.rcy_list);
        TestApp.await("the address", () -> data(oneList).size() == 1);
        TestApp.tap(row(oneList, 0));
        Shadows.shadowOf(noDefault).receiveResult(pickOne.intent, Activity.RESULT_OK, Shadows.shadowOf(one).getResultIntent());
        assertEquals("Wang Fang", text(noDefault, R.id.tv_divery_name));
        // Picking the remaining address recalculates the freight for Zhengzhou as before.
        TestApp.await("the freight", () -> text(noDefault, R.id.tv_fare).equals("包含运费:¥1500.0"));
    }

    @Test
    public void m10_anAddressCanBeEditedAndDeleted() {
        // The manager page type opens the list for editing rather than picking, so tapping a row
        // does not finish it.
        Intent manage = new Intent().putExtra(IntentKeyConstant.KEY_PAGE_TYPE, AddressListActivity.TYPE_PAGE_MANAGER);
        AddressListActivity addresses = Robolectric.buildActivity(AddressListActivity.class, manage).setup().get();
        assertEquals("收货地址", text(addresses, R.id.tv_title));
        RecyclerView list = addresses.findViewById(R.id.rcy_list);
        TestApp.await("the addresses", () -> data(list).size() == 1);
        TestApp.tap(row(list, 0).findViewById(R.id.amend_ll));
        AddAddressActivity edit = next(addresses, AddAddressActivity.class);
        assertEquals("Li Ming", text(edit, R.id.name_et));
        assertEquals("HenanXinyang", text(edit, R.id.selectCity_tv));
        TestApp.type(edit, R.id.name_et, "Li Ming (warehouse)");
        TestApp.click(edit, R.id.addBn);
        // An update also finishes the screen; the backend record AD1 then carries the new name.
        TestApp.await("the update", edit::isFinishing);
        assertEquals("更新成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("Li Ming (warehouse)", record("addresses", "id", "AD1").get("memName").getAsString());

        TestApp.tap(row(list, 0).findViewById(R.id.delete_ll));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除这条地址吗？", text(confirm, R.id.tv_title));
        TestApp.tap(confirm.findViewById(R.id.comfirm));
        // After the delete the list is empty and the backend holds no address, so nothing is left
        // to pick.
        TestApp.await("the deletion", () -> data(list).isEmpty());
        assertEquals(0, server.records("addresses").size());
    }

    @Test
    public void m11_anAlipayPaymentThatIsNotMadeLeavesTheOrderUnpaid() {
        // Row 1 of the methods is Alipay; with the payment flag unset the payment app reports a
        // failure.
        PayMethodActivity pay = submitCartOrder();
        assertEquals("确认支付", text(pay, R.id.tv_title));
        assertEquals("¥2165", text(pay, R.id.tv_pay_money));
        RecyclerView methods = pay.findViewById(R.id.rcv_list);
        assertEquals("支付宝支付", text(row(methods, 1), R.id.tv_title));
        TestApp.tap(row(methods, 1));
        TestApp.click(pay, R.id.ll_immediate_pay);
        TestApp.await("the payment answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed payment keeps the payment screen open and starts nothing, so the factory can
        // choose again.
        assertFalse(pay.isFinishing());
        assertNull(TestApp.nextStarted(pay));
        JsonObject stored = record("mallOrders", "orderId", order(pay).getOrderId());
        // Status -2 stays on the stored order with an empty pay date, the state a new order is
        // created in by every job here that pays nothing.
        assertEquals("-2", stored.get("orderStatus").getAsString());
        assertEquals("", stored.get("payDate").getAsString());
    }

    @Test
    public void m11_aWeChatPaymentTheProviderSettlesOpensTheSuccessPage() {
        PayMethodActivity pay = submitCartOrder();
        String orderId = order(pay).getOrderId();
        RecyclerView methods = pay.findViewById(R.id.rcv_list);
        // Row 2 is WeChat Pay.
        TestApp.tap(row(methods, 2));
        // the payment app pays, and the provider tells the backend
        AliPayUtils.setTestPaymentPaid(true);
        TestApp.click(pay, R.id.ll_immediate_pay);
        // The screen finishes on the payment app's answer alone, before the backend knows of the
        // payment.
        TestApp.await("the payment answer", pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        PaySuccessActivity success = next(pay, PaySuccessActivity.class);
        assertEquals("使用微信支付金额:", text(success, R.id.tv_discount_money_label));
        assertEquals("¥2165", text(success, R.id.tv_discount_money));
        // The backend still holds -2 until the provider's notice, which `setPaid` plays;
        // afterwards the order reads 1.
        assertEquals("-2", record("mallOrders", "orderId", orderId).get("orderStatus").getAsString());
        server.setPaid(orderId, true);
        assertEquals("1", record("mallOrders", "orderId", orderId).get("orderStatus").getAsString());
        TestApp.click(success, R.id.tv_check_order);
        assertEquals(ShopMallOrderListActivity.class.getName(), TestApp.nextStarted(success).getComponent().getClassName());
    }

    @Test
    public void m11_anOfflineTransferShowsThePlatformsAccount() {
        PayMethodActivity pay = submitCartOrder();
        RecyclerView methods = pay.findViewById(R.id.rcv_list);
        assertEquals("对公转账/线下付款", text(row(methods, 3), R.id.tv_title));
        // Row 3 is the offline transfer, which makes no app payment at all.
        TestApp.tap(row(methods, 3));
        TestApp.click(pay, R.id.ll_immediate_pay);
        TestApp.await("the next page", pay::isFinishing);
        PaySuccessActivity success = next(pay, PaySuccessActivity.class);
        assertEquals("已生成订单", text(success, R.id.tv_pay_success_alert));
        assertEquals("¥2165", text(success, R.id.tv_real_money));
        // The platform's bank account is loaded asynchronously on the success page, so the job
        // waits for the account number before reading its name and bank.
        TestApp.await("the account", () -> text(success, R.id.tv_bank_account).equals("6222000011112222"));
        assertEquals("Glass Mall Platform Ltd.", text(success, R.id.tv_bank_name));
        assertEquals("Industrial Bank", text(success, R.id.tv_bank_open_bank));
        // An order to be paid by transfer stays at -2 until the platform receives the money.
        assertEquals("-2", record("mallOrders", "orderId", order(pay).getOrderId()).get("orderStatus").getAsString());
    }

    @Test
    public void m12_theOrderTabsListTheOrdersOfTheirStatus() {
        ShopMallOrderListActivity orders = orderList(0);
        // Tab 0 lists all four seeded orders; the unpaid, shipped and completed tabs then show
        // one, one and two of them.
        tabList(orders, 0, 4);
        TabLayout tabs = orders.findViewById(R.id.tab_layout);
        assertEquals("待付款", text(tabs.getTabAt(1).getCustomView(), R.id.title));
        // the unpaid count posted to the list shows beside that title
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.torlerio.factory.data.bean.CornerMarkEvent("1"));
        Screens.idleFor(100);
        Screens.assertBadgeBesideTitle(tabs.getTabAt(1).getCustomView());

        TestApp.tap(tabs.getTabAt(1).getCustomView());
        RecyclerView unpaid = tabList(orders, 1, 1);
        assertEquals("收款审核中", text(row(unpaid, 0), R.id.tv_statu_time));
        assertEquals("共2件，合计：", text(row(unpaid, 0), R.id.tv_total_product_num));
        assertEquals("¥176", text(row(unpaid, 0), R.id.tv_total_money));

        TestApp.tap(tabs.getTabAt(2).getCustomView());
        View shipped = row(tabList(orders, 2, 1), 0);
        assertEquals("您的货物已发货", text(shipped, R.id.tv_statu_time));
        // A shipped order offers receipt confirmation but not buying again, and a completed one
        // the reverse.
        assertEquals(View.VISIBLE, shipped.findViewById(R.id.tv_confrim_receive).getVisibility());
        assertEquals(View.GONE, shipped.findViewById(R.id.tv_buy_again).getVisibility());

        TestApp.tap(tabs.getTabAt(3).getCustomView());
        RecyclerView done = tabList(orders, 3, 2);
        assertEquals("交易成功", text(row(done, 0), R.id.tv_statu_time));
        assertEquals(View.VISIBLE, row(done, 0).findViewById(R.id.tv_buy_again).getVisibility());
        TestApp.tap(row(done, 0));
        Intent detail = TestApp.nextStarted(orders);
        assertEquals(ShopMallOrderDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping a completed row opens the new detail screen with that order's id as its extra.
        assertEquals("MO4001", detail.getStringExtra(IntentKeyConstant.KEY_COMMON_ID));
    }

    @Test
    public void m13_anOrdersDetailShowsItsStatusDeliveryGoodsAndTotals() {
        ShopMallOrderDetailNewActivity detail = orderDetail("MO4003");
        assertEquals("订单详情", text(detail, R.id.tv_title));
        // Order MO4003 is shipped, so its detail shows the delivery block and the latest trace
        // from the courier.
        assertEquals("您的货物已发货", text(detail, R.id.tv_take_goods_title));
        assertEquals("Li Ming", text(detail, R.id.tv_contact_person_name));
        assertEquals("2024-05-20 09:00:00", text(detail, R.id.tv_create_time));
        TestApp.await("the latest trace", () -> text(detail, R.id.tv_no_devilery_info).equals("In transit to Xinyang"));
        View goods = row((RecyclerView) detail.findViewById(R.id.rcv_list), 0);
        assertEquals("供货商：Glass Mall Supply", text(goods, R.id.tv_supply_name));
        // The goods card sums five items of the order to 310 and names the pay type the order was
        // paid with.
        assertEquals("共5件商品，合计：", text(goods, R.id.tv_total_product_num));
        assertEquals("¥310", text(goods, R.id.tv_total_money));
        assertEquals("支付宝", text(goods, R.id.tv_pay_type));
        assertEquals("8mm clear float glass", text(row((RecyclerView) goods.findViewById(R.id.rcv_sub_list), 0), R.id.tv_product_name));
        // an order not yet shipped has no delivery
        ShopMallOrderDetailNewActivity unpaid = orderDetail("MO4002");
        assertEquals("收款审核中", text(unpaid, R.id.tv_take_goods_title));
        // Without a shipment the delivery block is hidden but keeps its space, and a placeholder
        // replaces the trace.
        assertEquals(View.INVISIBLE, unpaid.findViewById(R.id.rl_devilery_info).getVisibility());
        assertEquals("暂无物流信息", text(unpaid, R.id.tv_no_devilery_info));
    }

    @Test
    public void m14_confirmingReceiptCompletesTheShippedOrder() {
        ShopMallOrderListActivity orders = orderList(2);
        RecyclerView shipped = tabList(orders, 2, 1);
        // The only shipped order is MO4003; confirming receipt turns its row into a completed one
        // in place.
        TestApp.tap(row(shipped, 0).findViewById(R.id.tv_confrim_receive));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认收货吗？", text(confirm, R.id.tv_title));
        TestApp.tap(confirm.findViewById(R.id.comfirm));
        TestApp.await("the receipt", () -> text(row(shipped, 0), R.id.tv_statu_time).equals("交易成功"));
        // Status 3 is what the backend stores for a completed order, and the completed tab's list
        // grows from two to three.
        assertEquals("3", record("mallOrders", "orderId", "MO4003").get("orderStatus").getAsString());
        // the order has moved to the completed tab
        assertEquals(3, data(tabList(orderList(3), 3, 3)).size());
    }

    @Test
    public void m15_remindingThePlatformToShipIsRecorded() {
        // Marking the new order paid puts it among the orders awaiting shipment, for which the
        // detail shows the reminder button.
        String orderId = order(submitCartOrder()).getOrderId();
        server.setPaid(orderId, true);
        ShopMallOrderDetailNewActivity detail = orderDetail(orderId);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_alert_send_goods).getVisibility());
        TestApp.click(detail, R.id.tv_alert_send_goods);
        TestApp.await("the reminder", () -> "已提醒，我们会尽快为您发货!".equals(ShadowToast.getTextOfLatestToast()));
        // The reminder is stored as a non-empty remind date on the order.
        assertFalse(record("mallOrders", "orderId", orderId).get("remindDate").getAsString().isEmpty());
    }

    @Test
    public void m14_theShippedOrdersDetailConfirmsItsReceiptAndThenOffersToBuyAgain() {
        ShopMallOrderDetailNewActivity detail = orderDetail("MO4003");
        // the screen's own buttons (the goods rows hold hidden ones of the same ids)
        View buttons = (View) detail.findViewById(R.id.tv_alert_send_goods).getParent();
        assertEquals(View.GONE, buttons.findViewById(R.id.tv_buy_again).getVisibility());
        TestApp.tap(buttons.findViewById(R.id.tv_confrim_receive));
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.comfirm));
        // After confirming, the same screen reloads the order as completed and swaps its receipt
        // button for the buy-again one.
        TestApp.await("the receipt", () -> text(detail, R.id.tv_take_goods_title).equals("交易成功"));
        assertEquals(View.GONE, buttons.findViewById(R.id.tv_confrim_receive).getVisibility());
        assertEquals(View.VISIBLE, buttons.findViewById(R.id.tv_buy_again).getVisibility());
    }

    @Test
    public void m16_theDeliveryListsItsTracesAndCallsTheCourier() {
        ShopMallOrderListActivity orders = orderList(2);
        // The delivery screen receives the courier's number, company and phone from the shipped
        // row.
        TestApp.tap(row(tabList(orders, 2, 1), 0).findViewById(R.id.tv_check_delivery));
        ShopMallDeliveryActivity delivery = next(orders, ShopMallDeliveryActivity.class);
        assertEquals("物流信息", text(delivery, R.id.tv_title));
        assertEquals("SF1000000003", text(delivery, R.id.tv_deliverynumber));
        assertEquals("SF Express", text(delivery, R.id.tv_deliverycom));
        assertEquals("无", text(delivery, R.id.tv_remark));
        RecyclerView traces = delivery.findViewById(R.id.rcv_list);
        // The traces come from the backend; row 1 is the latest one, the one the order detail also
        // shows.
        TestApp.await("the traces", () -> data(traces).size() == 2);
        assertEquals("In transit to Xinyang", text(row(traces, 1), R.id.tv_infomation));
        TestApp.click(delivery, R.id.ll_call_phone);
        Intent call = TestApp.nextStarted(delivery);
        assertEquals("android.intent.action.CALL", call.getAction());
        // This screen starts a direct CALL for the courier, whereas the repair-man list in m22
        // only opens the dialler.
        assertEquals("tel:95338", call.getDataString());
        // a courier without a phone number
        Intent noPhone = new Intent(delivery.getIntent()).putExtra(IntentKeyConstant.KEY_OBJECT_THREE, "");
        ShopMallDeliveryActivity other = Robolectric.buildActivity(ShopMallDeliveryActivity.class, noPhone).setup().get();
        TestApp.click(other, R.id.ll_call_phone);
        assertEquals("暂无联系方式", ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.nextStarted(other));
    }

    @Test
    public void m17_buyingAgainLeavesOutGoodsOffTheShelfAndOrdersTheRest() {
        ShopMallOrderListActivity orders = orderList(3);
        // Row 1 of the completed tab holds an order with a good off the shelf, so the app asks
        // before ordering the rest.
        TestApp.tap(row(tabList(orders, 3, 2), 1).findViewById(R.id.tv_buy_again));
        TestApp.await("the goods check", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The question names the off-shelf good, so the remaining goods are the ones that go on.
        assertEquals("10mm tempered glass商品已经下架，是否继续购买其他商品？", text(ask, R.id.tv_title));
        TestApp.tap(ask.findViewById(R.id.comfirm));
        // Buying again opens the older confirmation screen, not the cart's.
        ConfrimOrderActivity confirm = next(orders, ConfrimOrderActivity.class);
        TestApp.await("the default address", () -> text(confirm, R.id.tv_divery_name).equals("Li Ming"));
        RecyclerView list = confirm.findViewById(R.id.rcv_list);
        assertEquals(3, data(list).size());
        assertEquals("8mm clear float glass", text(row(list, 1), R.id.tv_product_name));
        assertEquals("2440x3660", text(row(list, 1), R.id.tv_product_specs));
        // Only the 10 m² at 62 remain, 620 in all; this confirmation shows no freight amount to
        // add.
        assertEquals("¥620", text(confirm, R.id.tv_order_total_money));
        TestApp.click(confirm, R.id.tv_submit_order);
        TestApp.await("the order", () -> Shadows.shadowOf(confirm).peekNextStartedActivity() != null);
        PayMethodActivity pay = next(confirm, PayMethodActivity.class);
        assertEquals("¥620", text(pay, R.id.tv_pay_money));
        JsonObject stored = record("mallOrders", "orderId", order(pay).getOrderId());
        assertEquals("-2", stored.get("orderStatus").getAsString());
        assertEquals(1, stored.getAsJsonArray("goodsList").size());
        // The stored order has one goods line of 10, the off-shelf one left out.
        assertEquals("10", stored.getAsJsonArray("goodsList").get(0).getAsJsonObject().get("goodsNum").getAsString());
    }

    @Test
    public void m18_anAfterSalesRequestIsSentOnceAndThenShowsItsSuccessPage() {
        ShopMallOrderDetailNewActivity detail = orderDetail("MO4001");
        TestApp.click(detail, R.id.ll_apply_sale_out);
        ApplySaleOutListActivity apply = next(detail, ApplySaleOutListActivity.class);
        assertEquals("申请售后", text(apply, R.id.tv_title));
        RecyclerView reasons = apply.findViewById(R.id.rcy_list);
        // Row 3 of the reasons is an exchange, stored as serviceType 3.
        assertEquals("换货", text(row(reasons, 3), R.id.tv_header));
        TestApp.tap(row(reasons, 3));
        TestApp.click(apply, R.id.tv_submit_bth);
        // The request finishes the apply screen only once the backend has accepted it.
        TestApp.await("the request", apply::isFinishing);
        ApplySaleOutSuccessActivity success = next(apply, ApplySaleOutSuccessActivity.class);
        TestApp.await("the service phone", () -> text(success, R.id.tv_customer_service_phone).equals("4000000000"));
        JsonObject request = server.records("afterSales").get(0).getAsJsonObject();
        assertEquals("MO4001", request.get("orderId").getAsString());
        assertEquals("3", request.get("serviceType").getAsString());
        // asked again, the order goes straight to the success page
        ShopMallOrderDetailNewActivity again = orderDetail("MO4001");
        TestApp.click(again, R.id.ll_apply_sale_out);
        // An order with a request already sent opens the success page straight away instead of the
        // reasons.
        assertEquals(ApplySaleOutSuccessActivity.class.getName(), TestApp.nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void m18_aFailedRequestSaysSo() {
        ShopMallOrderDetailNewActivity detail = orderDetail("MO4001");
        TestApp.click(detail, R.id.ll_apply_sale_out);
        ApplySaleOutListActivity apply = next(detail, ApplySaleOutListActivity.class);
        // Stopping the backend makes the submission fail, so the apply screen stays open with the
        // failure toast.
        server.stop();
        TestApp.click(apply, R.id.tv_submit_bth);
        TestApp.await("the failure", () -> "申请失败,请重试!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apply.isFinishing());
        // its back button is the way back
        TestApp.click(apply, R.id.back);
        assertTrue(apply.isFinishing());
    }

    @Test
    public void m19_anOrderPaidByTransferOffersThePlatformsAccountToCopy() {
        PayMethodActivity pay = submitCartOrder();
        // Row 3 is the offline transfer; the resulting order still awaits payment, and its detail
        // shows where to pay.
        TestApp.tap(row((RecyclerView) pay.findViewById(R.id.rcv_list), 3));
        TestApp.click(pay, R.id.ll_immediate_pay);
        TestApp.await("the next page", pay::isFinishing);
        ShopMallOrderDetailNewActivity detail = orderDetail(order(pay).getOrderId());
        assertEquals("请对公转账至以下账户", text(detail, R.id.tv_take_goods_title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_public_transfer).getVisibility());
        assertEquals("6222000011112222", text(detail, R.id.tv_public_bank_account));
        TestApp.click(detail, R.id.copy_public_transfer);
        assertEquals("复制账户信息成功!", ShadowToast.getTextOfLatestToast());
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                detail.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied text joins account number, account name and bank, each followed by a space.
        assertEquals("6222000011112222 Glass Mall Platform Ltd. Industrial Bank ",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The membership screen once it lists its two packages. */
    static VipMemberActivity vipPage() {
        // Built without an Intent, as the membership page needs none.
        VipMemberActivity vip = Robolectric.buildActivity(VipMemberActivity.class).setup().get();
        RecyclerView packages = vip.findViewById(R.id.rcv_vip_package_list);
        // The adapter is set only once the packages load, so it is checked before reading its
        // data.
        TestApp.await("the packages", () -> packages.getAdapter() != null && data(packages).size() == 2);
        return vip;
    }

    /** Pays the chosen package in the payment app; the provider's notice reaches the backend while the screen polls. */
    private void payPackage(VipMemberActivity vip) {
        // With the flag set the payment app reports success at once; the screen then polls the
        // backend until the notice the test plays with `setPaid` marks the package order paid.
        AliPayUtils.setTestPaymentPaid(true);
        buyPackage(vip, R.id.tv_open_vip, 0);
        TestApp.await("the payment answer", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // The package order's pay number is what the provider's notice names; the first package
        // order is the one just created.
        server.setPaid(server.records("packageOrders").get(0).getAsJsonObject().get("orderPayNo").getAsString(), true);
        // The renewal panel appears only once the backend reports the membership, which ends the
        // screen's polling.
        TestApp.await("the membership", () -> vip.findViewById(R.id.ll_rebuy_vip).getVisibility() == View.VISIBLE);
    }

    /** Picks the package and the pay type (0 Alipay, 1 WeChat) on the membership screen. */
    static void buyPackage(VipMemberActivity vip, int button, int payType) {
        // past the screen's double-tap guard
        Screens.idleFor(600);
        // The button opens a dialog of pay types in a grid whose positions are the pay types.
        TestApp.click(vip, button);
        TestApp.await("the pay types", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.gv_share) != null);
        android.widget.GridView types = ShadowDialog.getLatestDialog().findViewById(R.id.gv_share);
        // Tapping the grid position starts payment with that type.
        TestApp.tapItem(types, payType);
    }

    @Test
    public void m21_theMembershipStaysUnpaidUntilTheProviderSettlesIt() {
        VipMemberActivity vip = vipPage();
        RecyclerView packages = vip.findViewById(R.id.rcv_vip_package_list);
        assertEquals(View.VISIBLE, vip.findViewById(R.id.ll_open_vip).getVisibility());
        // Row 1 is the 12-month package at 899; tapping its card selects it for the purchase.
        assertEquals("Member 12 months", text(row(packages, 1), R.id.tv_vip_memeber_label));
        assertEquals("¥899", text(row(packages, 1), R.id.tv_vip_memeber_price));
        TestApp.tap(row(packages, 1).findViewById(R.id.rl_vip_member_pageckage));

        buyPackage(vip, R.id.tv_open_vip, 0);
        TestApp.await("the payment answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The attempt still creates a package order, for package PK2, with an empty pay date.
        JsonObject order = server.records("packageOrders").get(0).getAsJsonObject();
        assertEquals("PK2", order.get("packageId").getAsString());
        assertEquals("", order.get("payDate").getAsString());
        // The factory's package status stays 0 and the open button stays visible until the
        // provider settles the order.
        assertEquals("0", record("factories", "factoryId", "F1001").get("packageStatus").getAsString());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.ll_open_vip).getVisibility());

        payPackage(vip);
        // A 12-month package runs to the same date one year later, so the validity line starts
        // with next year.
        assertTrue(text(vip, R.id.tv_vip_memeber_date).startsWith("会员有效期至：" + (java.time.LocalDate.now().getYear() + 1)));
        // The app keeps the member status in preferences under this key, and other screens such as
        // the mall tab can read it there.
        assertEquals("1", SharePrefUtils.getString("com.torlerio.factory.prefrence.keyKEY_VIP_MEMBER_STATUS"));
    }

    @Test
    public void m21_weChatPayNeedsWeChat() {
        VipMemberActivity vip = vipPage();
        buyPackage(vip, R.id.tv_open_vip, 1);
        // Robolectric has no WeChat installed, so WeChat Pay stops at the check with the order
        // left unpaid.
        TestApp.await("the pay answer", () -> "未安装微信，请安装后支付!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", server.records("packageOrders").get(0).getAsJsonObject().get("payDate").getAsString());
    }

    @Test
    public void m21_aNonMemberWhoOpensTheMembershipPageIsNoMemberInTheMall() {
        VipMemberActivity vip = vipPage();
        // Opening the membership page creates no membership, so the mall's member banner stays
        // hidden.
        assertEquals(View.GONE, openMall().getView().findViewById(R.id.rel_svip).getVisibility());
    }

    /** The list of the repair-man screen, once it holds the two repair men of the category. */
    private static RecyclerView repairMen(RepairManListActivity men) {
        RecyclerView list = men.findViewById(R.id.rcy_list);
        // The category CL2 holds two repair men, loaded from the backend.
        TestApp.await("the repair men", () -> data(list).size() == 2);
        return list;
    }

    /** The repair men of a category, as a mall category of jump type 1 opens them (its special jump as the id). */
    private static RepairManListActivity repairMenOfCategory() {
        // CL2 is passed as the common id, the form a category of jump type 1 uses.
        Intent intent = new Intent().putExtra(IntentKeyConstant.KEY_COMMON_ID, "CL2");
        return Robolectric.buildActivity(RepairManListActivity.class, intent).setup().get();
    }

    @Test
    public void m22_theRepairMenOfACategoryAreListedSearchedAndCalled() {
        RepairManListActivity men = repairMenOfCategory();
        assertEquals("维修工列表", text(men, R.id.tv_title));
        RecyclerView list = repairMen(men);
        assertEquals("Gao Lei (tempering furnaces)", text(row(list, 1), R.id.tv_name));
        assertEquals("13600000002", text(row(list, 1), R.id.tv_phone_num));
        assertEquals("Henan province", text(row(list, 1), R.id.tv_service_range));
        // The call icon opens the dialler for that repair man's number.
        TestApp.tap(row(list, 1).findViewById(R.id.iv_call_phone));
        Intent call = TestApp.nextStarted(men);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13600000002", call.getDataString());

        TestApp.click(men, R.id.iv_right_icon);
        SearchRepairManActivity search = next(men, SearchRepairManActivity.class);
        // Searching with an empty box only shows a message and loads nothing.
        TestApp.click(search, R.id.tv_right);
        assertEquals("搜索内容不能为空！", ShadowToast.getTextOfLatestToast());
        TestApp.type(search, R.id.et_search_content, "tempering");
        TestApp.click(search, R.id.tv_right);
        RecyclerView found = search.findViewById(R.id.rcy_list);
        // The term matches one of the two names.
        TestApp.await("the search", () -> data(found).size() == 1);
        assertEquals("Gao Lei (tempering furnaces)", text(row(found, 0), R.id.tv_name));
        TestApp.tap(row(found, 0).findViewById(R.id.ll_content_container));
        RepairManDetailActivity detail = next(search, RepairManDetailActivity.class);
        TestApp.await("the repair man", () -> text(detail, R.id.tv_user_name).equals("Gao Lei (tempering furnaces)"));
        assertEquals("Henan province", text(detail, R.id.tv_service_range));
        assertEquals("13600000002", text(detail, R.id.tv_phone));
        // The contact button also dials the repair man's number.
        TestApp.click(detail, R.id.ll_contact_maintainer);
        assertEquals("tel:13600000002", TestApp.nextStarted(detail).getDataString());
    }

    @Test
    public void m22_aCollectedRepairManIsInTheFavouritesUntilUncollected() {
        RepairManListActivity men = repairMenOfCategory();
        TestApp.tap(row(repairMen(men), 0).findViewById(R.id.ll_content_container));
        RepairManDetailActivity detail = next(men, RepairManDetailActivity.class);
        TestApp.await("the repair man", () -> text(detail, R.id.tv_user_name).equals("Ma Jun (edging machines)"));
        assertEquals("收藏", text(detail, R.id.tv_collect_status));
        // Collecting turns the label to the collected state and adds a backend favourite.
        TestApp.click(detail, R.id.ll_collect_goods);
        TestApp.await("the collection", () -> text(detail, R.id.tv_collect_status).equals("已收藏"));
        assertEquals("已将该商品添加至\"我的收藏\"!", ShadowToast.getTextOfLatestToast());

        ShopMallCollectionListActivity favourites = Robolectric.buildActivity(ShopMallCollectionListActivity.class).setup().get();
        TestApp.click(favourites, R.id.rl_repair_collection);
        // The favourites open the same repair-man list screen, titled and loaded as the factory's
        // collection.
        RepairManListActivity collected = next(favourites, RepairManListActivity.class);
        assertEquals("我的收藏", text(collected, R.id.tv_title));
        RecyclerView list = collected.findViewById(R.id.rcy_list);
        TestApp.await("the collected repair men", () -> data(list).size() == 1);
        assertEquals("Ma Jun (edging machines)", text(row(list, 0), R.id.tv_name));

        TestApp.tap(row(list, 0).findViewById(R.id.ll_content_container));
        RepairManDetailActivity again = next(collected, RepairManDetailActivity.class);
        TestApp.await("the repair man", () -> text(again, R.id.tv_collect_status).equals("已收藏"));
        TestApp.click(again, R.id.ll_collect_goods);
        // Uncollecting from the favourite's detail removes the backend record, leaving no
        // favourites.
        TestApp.await("the uncollection", () -> "取消收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏", text(again, R.id.tv_collect_status));
        assertEquals(0, server.records("maintainerFavorites").size());
    }

    /** The mall tab (a tab of the home screen) in an activity of its own, as the home screen runs it. */
    private static ShopMallNewFragment openMall() {
        // Set before the fragment is created because the mall tab reads it; the host theme is set
        // before `setup()` so views inflate with the app's styles.
        com.torlerio.factory.app.App.unreadMsgCountInput = new com.torlerio.factory.callback.CustomerUnreadUseCase();
        org.robolectric.android.controller.ActivityController<android.support.v4.app.FragmentActivity> host =
                Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        ShopMallNewFragment mall = new ShopMallNewFragment();
        // `commitNow` attaches the fragment synchronously, so its view exists once the call
        // returns and only its loads remain to wait for.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, mall).commitNow();
        // The address bar shows only after the mall's first load, which marks the tab as ready.
        TestApp.await("the mall page", () -> mall.getView().findViewById(R.id.ll_address).isShown());
        return mall;
    }

    /** The span sizes of a machine card's parameter grid. */
    private static android.support.v7.widget.GridLayoutManager.SpanSizeLookup spans(View card) {
        RecyclerView parameters = card.findViewById(R.id.rcv_product_attr);
        // A span size of 2 for a position means that parameter fills both columns of the card's
        // grid.
        return ((android.support.v7.widget.GridLayoutManager) parameters.getLayoutManager()).getSpanSizeLookup();
    }

    /** The screen "choose machine" (筛机) on the mall tab opens for the factory's machines. */
    private static <T extends Activity> T chooseMachine(Class<T> type) {
        ShopMallNewFragment mall = openMall();
        // Which screen opens depends on the factory's machines: two give the machine list, one
        // goes straight to its matching result, so the caller names the expected type.
        TestApp.tap(mall.getView().findViewById(R.id.rel_choose));
        TestApp.await("my machines", () -> Shadows.shadowOf(mall.getActivity()).peekNextStartedActivity() != null);
        return next(mall.getActivity(), type);
    }

    /** The goods list of the matching result's shown part group, once it holds the goods and the service row. */
    private static RecyclerView matchedGoods(ShopMallMatchingResultActivity result, int size) {
        android.support.v4.view.ViewPager pages = result.findViewById(R.id.vp_order);
        // The page shown is taken from the pager's adapter at its current item; its view may not
        // exist yet, so the job waits for it.
        android.support.v4.app.Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter())
                .getItem(pages.getCurrentItem());
        TestApp.await("the part group's page", () -> page.getView() != null);
        RecyclerView goods = page.getView().findViewById(R.id.rcy_product_list);
        // The size counts the matching goods plus the trailing customer-service row.
        TestApp.await("the matching goods", () -> data(goods).size() == size);
        return goods;
    }

    /** Picks the value at the position under the attribute at the position on the add-machine screen. */
    private static void pick(RecyclerView attributes, int attribute, int value) {
        // Each attribute row holds its own nested list of values.
        RecyclerView values = row(attributes, attribute).findViewById(R.id.rcy_add_product_child);
        TestApp.tap(row(values, value).findViewById(R.id.tv_add_product_brand));
        Screens.idleFor(100);
    }

    @Test
    public void m23_aMachineIsAddedFromItsAttributesAndThePartsThatFitItAreShown() {
        // the factory has two machines: "choose machine" lists them, a machine shows what fits it
        ShopMallAddProductActivity machines = chooseMachine(ShopMallAddProductActivity.class);
        assertEquals("机器列表", text(machines, R.id.tv_title));
        RecyclerView list = machines.findViewById(R.id.rcy_list);
        TestApp.await("my machines", () -> data(list).size() == 2);
        // A card's name joins brand, type and model without separators.
        assertEquals("EdgeProEdging machineEP-12", text(row(list, 1), R.id.tv_add_product_name));
        // a short parameter takes the whole row of its card's two-column grid
        assertEquals(2, spans(row(list, 1)).getSpanSize(0));
        TestApp.tap(row(list, 0));
        ShopMallMatchingResultActivity result = next(machines, ShopMallMatchingResultActivity.class);
        RecyclerView shown = result.findViewById(R.id.rcv_matching_card);
        TestApp.await("my machines", () -> data(shown).size() == 2);
        // The matching result shows both machines' cards, the tapped one first.
        assertEquals("BandoEdging machineEP-12", text(row(shown, 0), R.id.tv_matching_result_name));
        RecyclerView groups = result.findViewById(R.id.rcv_matching_card_child);
        assertEquals("Consumables", text(row(groups, 0), R.id.tv_type));
        // The Consumables group holds one good and the service row, hence a size of 2 and a count
        // of 1.
        RecyclerView goods = matchedGoods(result, 2);
        assertEquals("Glass cleaning agent", text(row(goods, 0), R.id.tv_goodsname));
        assertEquals("咨询客服", text(row(goods, 1), R.id.tv_customer_service));
        TestApp.await("the count", () -> text(result, R.id.tv_matching_num).equals("1"));

        TestApp.click(result, R.id.ll_add_product);
        ShopMallAddProductInfoActivity add = next(result, ShopMallAddProductInfoActivity.class);
        RecyclerView types = add.findViewById(R.id.rcy_type_list);
        TestApp.await("the machine types", () -> data(types).size() == 2);
        assertEquals("Edging machine", text(row(types, 0), R.id.tv_add_product_type));
        TestApp.tap(row(types, 0).findViewById(R.id.ll_add_product_type));
        assertEquals("Edging machine", text(add, R.id.tv_type));
        RecyclerView attributes = add.findViewById(R.id.rcy_type_child_list);
        // The chosen type has three attributes, each of which must get a value.
        TestApp.await("the attributes", () -> data(attributes).size() == 3);
        assertEquals("Model", text(row(attributes, 1), R.id.tv_add_product_child_typename));
        pick(attributes, 0, 0);
        pick(attributes, 1, 0);
        assertEquals("EP-9", text(row(attributes, 1), R.id.tv_add_product_child_type));
        // confirm only once every attribute has its value
        assertEquals(View.GONE, add.findViewById(R.id.tv_confirm).getVisibility());
        pick(attributes, 2, 0);
        assertEquals(View.VISIBLE, add.findViewById(R.id.tv_confirm).getVisibility());
        TestApp.click(add, R.id.tv_confirm);
        TestApp.await("the saved machine", () -> Shadows.shadowOf(add).peekNextStartedActivity() != null);

        ShopMallMatchingResultActivity mine = next(add, ShopMallMatchingResultActivity.class);
        RecyclerView cards = mine.findViewById(R.id.rcv_matching_card);
        // The saved machine is added in front of the two seeded ones.
        TestApp.await("my machines", () -> data(cards).size() == 3);
        assertEquals("EdgeProEdging machineEP-9", text(row(cards, 0), R.id.tv_matching_result_name));
        assertEquals("Spindles：9", text(row((RecyclerView) row(cards, 0).findViewById(R.id.rcv_product_attr), 0), R.id.tv_attr));
        assertEquals(2, spans(row(cards, 0)).getSpanSize(0));
        // the new machine's model fits both part groups
        assertEquals("Glass cleaning agent", text(row(matchedGoods(mine, 2), 0), R.id.tv_goodsname));
        TestApp.tap(row((RecyclerView) mine.findViewById(R.id.rcv_matching_card_child), 1).findViewById(R.id.item_type));
        // Tapping group 1 shows that group's goods for the new model.
        assertEquals("Straight-line edging machine", text(row(matchedGoods(mine, 2), 0), R.id.tv_goodsname));
        JsonObject saved = server.records("machines").get(0).getAsJsonObject();
        assertEquals("F1001", saved.get("factoryId").getAsString());
        // The machine is stored for factory F1001 with four items.
        assertEquals(4, saved.getAsJsonArray("items").size());
    }

    @Test
    public void m23_aTypeOnlyTheServiceCanMatchOpensTheCustomerService() {
        ShopMallAddProductInfoActivity add = Robolectric.buildActivity(ShopMallAddProductInfoActivity.class).setup().get();
        RecyclerView types = add.findViewById(R.id.rcy_type_list);
        TestApp.await("the machine types", () -> data(types).size() == 2);
        // Type 1 has no attributes to pick, so tapping it opens the customer-service dialog and
        // leaves the attribute list empty.
        TestApp.tap(row(types, 1).findViewById(R.id.ll_add_product_type));
        Dialog service = ShadowDialog.getLatestDialog();
        assertTrue(service instanceof com.torlerio.factory.view.dialog.CustomerServiceDialog);
        assertTrue(service.isShowing());
        assertEquals(View.VISIBLE, add.findViewById(R.id.rcy_type_list).getVisibility());
        assertEquals(0, data((RecyclerView) add.findViewById(R.id.rcy_type_child_list)).size());
    }

    /** The machines' matching result as the machine list opens it for its first machine. */
    private static ShopMallMatchingResultActivity matchingOfFirstMachine() {
        ShopMallAddProductActivity machines = chooseMachine(ShopMallAddProductActivity.class);
        RecyclerView list = machines.findViewById(R.id.rcy_list);
        TestApp.await("my machines", () -> data(list).size() == 2);
        TestApp.tap(row(list, 0));
        ShopMallMatchingResultActivity result = next(machines, ShopMallMatchingResultActivity.class);
        RecyclerView cards = result.findViewById(R.id.rcv_matching_card);
        // The matching result is ready once both machine cards load.
        TestApp.await("my machines", () -> data(cards).size() == 2);
        return result;
    }

    /** Deletes the machine of the detail screen through its confirmation. */
    private static void delete(ShopMallMyProductDetailActivity detail) {
        TestApp.click(detail, R.id.tv_my_product_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation is a DeleteMyProductDialog, and the detail finishes only after the
        // backend deletes the machine.
        assertTrue(confirm instanceof com.torlerio.factory.view.dialog.DeleteMyProductDialog);
        TestApp.tap(confirm.findViewById(R.id.comfirm));
        TestApp.await("the deletion", detail::isFinishing);
    }

    @Test
    public void m24_myMachinesShowTheirParametersAndADeletedOneLeavesTheList() {
        ShopMallMatchingResultActivity result = matchingOfFirstMachine();
        TestApp.click(result, R.id.ll_my_product);
        Intent toMine = TestApp.nextStarted(result);
        assertEquals(ShopMallMyProductActivity.class.getName(), toMine.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<ShopMallMyProductActivity> mineScreen =
                Robolectric.buildActivity(ShopMallMyProductActivity.class, toMine).setup();
        ShopMallMyProductActivity mine = mineScreen.get();
        assertEquals("我的机器", text(mine, R.id.tv_title));
        RecyclerView list = mine.findViewById(R.id.rcy_list);
        TestApp.await("my machines", () -> data(list).size() == 2);
        assertEquals("EdgeProEdging machineEP-12", text(row(list, 1), R.id.tv_my_product_name));
        assertEquals(2, spans(row(list, 1)).getSpanSize(0));

        TestApp.tap(row(list, 1).findViewById(R.id.ll_my_product));
        ShopMallMyProductDetailActivity detail = next(mine, ShopMallMyProductDetailActivity.class);
        assertEquals("详细参数", text(detail, R.id.tv_title));
        assertEquals("EdgeProEdging machineEP-12", text(detail, R.id.tv_my_product_name));
        RecyclerView parameters = detail.findViewById(R.id.rcv_product_attr);
        // The detail lists four parameters, the last being Spindles at 9.
        assertEquals(4, parameters.getAdapter().getItemCount());
        assertEquals("Spindles", text(row(parameters, 3), R.id.tv_attr_type));
        assertEquals("9", text(row(parameters, 3), R.id.tv_attr));
        delete(detail);
        // Deleting the EdgePro machine leaves only MC1 in the backend.
        assertEquals(1, server.records("machines").size());
        assertEquals("MC1", server.records("machines").get(0).getAsJsonObject().get("id").getAsString());

        // back on the list, and the one machine left is what "choose machine" now shows
        mineScreen.pause().resume();
        TestApp.await("my machines", () -> data(list).size() == 1);
        assertEquals("BandoEdging machineEP-12", text(row(list, 0), R.id.tv_my_product_name));
        ShopMallMatchingResultActivity single = chooseMachine(ShopMallMatchingResultActivity.class);
        // With one machine left, choosing a machine skips the list and opens its matching result;
        // the extra carries "2".
        assertEquals("2", single.getIntent().getStringExtra(IntentKeyConstant.KEY_OBJECT_ONE));
        assertEquals("BandoEdging machineEP-12", text(row((RecyclerView) single.findViewById(R.id.rcv_matching_card), 0),
                R.id.tv_matching_result_name));
    }

    @Test
    public void m24_aMachineDeletedFromItsMatchCardLeavesTheCards() {
        ShopMallMatchingResultActivity result = matchingOfFirstMachine();
        RecyclerView cards = result.findViewById(R.id.rcv_matching_card);
        TestApp.tap(row(cards, 0).findViewById(R.id.tv_matching_result_detail));
        // The card opens its machine's detail for a result, so the deleted id can come back.
        ShadowActivity.IntentForResult open = Shadows.shadowOf(result).getNextStartedActivityForResult();
        ShopMallMyProductDetailActivity detail = Robolectric.buildActivity(ShopMallMyProductDetailActivity.class, open.intent).setup().get();
        assertEquals("BandoEdging machineEP-12", text(detail, R.id.tv_my_product_name));
        delete(detail);
        // The detail's result carries the deleted machine's id, MC1, and receiving it drops that
        // card.
        assertEquals("MC1", Shadows.shadowOf(detail).getResultIntent().getStringExtra(IntentKeyConstant.KEY_OBJECT_ONE));
        Shadows.shadowOf(result).receiveResult(open.intent, Shadows.shadowOf(detail).getResultCode(),
                Shadows.shadowOf(detail).getResultIntent());
        assertEquals(1, data(cards).size());
        assertEquals("EdgeProEdging machineEP-12", text(row(cards, 0), R.id.tv_matching_result_name));
        assertEquals(1, server.records("machines").size());
    }

    /** The older order detail screen (no screen opens it), started with the order id its extras name. */
    private static ShopMallOrderDetailActivity olderOrderDetail(String orderId) {
        // The id is the only extra this screen reads.
        Intent intent = new Intent().putExtra(IntentKeyConstant.KEY_COMMON_ID, orderId);
        ShopMallOrderDetailActivity detail = Robolectric.buildActivity(ShopMallOrderDetailActivity.class, intent).setup().get();
        TestApp.await("the order", () -> text(detail, R.id.tv_order_num).equals(orderId));
        return detail;
    }

    @Test
    public void m25_anInvoiceIsAppliedForAfterOrderingAndItsDetailsShown() {
        ShopMallOrderDetailActivity detail = olderOrderDetail("MO4001");
        // MO4001 has no invoice yet, so the invoice can be applied for here.
        assertEquals("暂未开发票", text(detail, R.id.tv_receipt_type_name));
        TestApp.click(detail, R.id.ll_apply_receipt);
        Dialog apply = ShadowDialog.getLatestDialog();
        // an ordinary invoice starts from the factory's last one
        TestApp.tap(apply.findViewById(R.id.ll_type_two));
        // The ordinary invoice refills the factory's last ordinary invoice, including its tax
        // code.
        TestApp.await("the last invoice", () -> text(apply, R.id.et_tax_code).equals("91410000MA0000001X"));
        // a special invoice (none given before) needs the company's registration and bank too
        TestApp.tap(apply.findViewById(R.id.ll_type_three));
        // No special invoice was ever given, so switching to that type clears the fields.
        TestApp.await("no last special invoice", () -> text(apply, R.id.et_tax_code).isEmpty());
        TestApp.tap(apply.findViewById(R.id.tv_confrim));
        // The special type checks the company name first, then the registration address.
        assertEquals("单位名称不能为空!", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) apply.findViewById(R.id.et_company_name)).setText("Hengxin Glass Co.");
        ((android.widget.EditText) apply.findViewById(R.id.et_tax_code)).setText("91410000MA0000009Z");
        TestApp.tap(apply.findViewById(R.id.tv_confrim));
        assertEquals("注册地址不能为空!", ShadowToast.getTextOfLatestToast());

        // Switching back refills the last ordinary invoice and overwrites the fields typed for the
        // special one, so the company name is set again afterwards.
        TestApp.tap(apply.findViewById(R.id.ll_type_two));
        TestApp.await("the last invoice", () -> text(apply, R.id.et_tax_code).equals("91410000MA0000001X"));
        ((android.widget.EditText) apply.findViewById(R.id.et_company_name)).setText("Hengxin Glass Co.");
        TestApp.tap(apply.findViewById(R.id.tv_confrim));
        TestApp.await("the invoice", () -> text(detail, R.id.tv_receipt_type_name).equals("增值税普通发票"));
        assertFalse(apply.isShowing());
        // The application is stored on the order with the invoice flag and company name.
        JsonObject stored = record("mallOrders", "orderId", "MO4001");
        assertEquals("1", stored.get("needReceipt").getAsString());
        assertEquals("Hengxin Glass Co.", stored.get("organizationName").getAsString());

        TestApp.click(detail, R.id.ll_select_tax);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof com.torlerio.factory.view.dialog.CheckReceiptDialog);
        // The shown invoice dialog lists its texts; the full list is the failure message if the
        // company is missing.
        assertTrue(Screens.texts(shown).toString(), Screens.texts(shown).contains("Hengxin Glass Co."));
        assertTrue(Screens.texts(shown).contains("91410000MA0000001X"));
    }

    @Test
    public void m26_theSaleOutReportOfAnOrderIsMadeAndDownloaded() throws Exception {
        // storage as granted when the app asked for its permissions on its first start
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(com.torlerio.factory.utils.PermissionUtils.PERMISSION_EXTRNAL_STORAGE);
        ShopMallOrderDetailActivity detail = olderOrderDetail("MO4001");
        TestApp.click(detail, R.id.tv_print_sale_report);
        CreateSaleOutReportActivity report = next(detail, CreateSaleOutReportActivity.class);
        assertEquals("销售单", text(report, R.id.tv_title));
        View download = report.findViewById(R.id.tv_download);
        // The download button shows only once the PDF has been written.
        TestApp.await("the report", () -> download.getVisibility() == View.VISIBLE);
        java.io.File file = new java.io.File(report.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS),
                "sales-order-MO4001.pdf");
        // ISO-8859-1 maps every byte to one char, so the PDF's text can be searched as a string;
        // 20 m² at 41.0 gives the total 820.0.
        String content = new String(java.nio.file.Files.readAllBytes(file.toPath()), "ISO-8859-1");
        assertTrue(content.contains("(5mm clear float glass  20 m? x 41.0)"));
        assertTrue(content.contains("(Total: 820.0)"));
        TestApp.tap(download);
        // The download only reports where the file already is.
        assertEquals("文件已下载到手机，可在文件管理中查看!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void m27_aGoodsPosterIsSavedToTheGalleryAndWeChatIsAskedToShareIt() throws Exception {
        // the goods' detail as a product screen received it
        java.util.Map<String, String> ask = new java.util.HashMap<>();
        ask.put("goodsId", "101");
        com.torlerio.factory.data.bean.shop_mall.GetGoodsDetailResponseBean goods =
                (com.torlerio.factory.data.bean.shop_mall.GetGoodsDetailResponseBean) com.torlerio.factory.data.DataManager.getInstance().getGoodsDetail(ask).toBlocking().first();
        Intent intent = new Intent().putExtra(IntentKeyConstant.KEY_OBJECT_ONE, new Gson().toJson(goods));
        ShopMallShareActivity share = Robolectric.buildActivity(ShopMallShareActivity.class, intent).setup().get();
        assertEquals("图片分享", text(share, R.id.tv_title));
        assertEquals("8mm clear float glass", text(share, R.id.tv_product_name));
        assertEquals("2440x3660", text(share, R.id.tv_product_specs));
        assertEquals("Good flatness", text(share, R.id.tv_product_describe));
        RecyclerView prices = share.findViewById(R.id.rcv_product_nonmemberprice);
        assertEquals(2, data(prices).size());
        // The non-member price list shows both tiers, with the 100 m² one second.
        assertEquals("100m²起", text(row(prices, 1), R.id.tv_product_describe));

        // the phone's gallery folder, made by the save
        java.io.File pictures = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Pictures");
        TestApp.click(share, R.id.tv_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saving writes one image into Pictures, whose size equals that of the poster view it was
        // drawn from.
        java.io.File[] saved = pictures.listFiles();
        assertEquals(1, saved.length);
        android.graphics.Bitmap poster = android.graphics.BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(share.findViewById(R.id.rel_save_pic).getWidth(), poster.getWidth());
        assertEquals(share.findViewById(R.id.rel_save_pic).getHeight(), poster.getHeight());

        // this phone has no WeChat
        TestApp.click(share, R.id.tv_share_to_weixin);
        // Without WeChat, sharing reports failure.
        assertEquals("分享失败!", ShadowToast.getTextOfLatestToast());
    }
}
