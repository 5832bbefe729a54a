/*
 * Robolectric checks of the mall flows: the mall tab, the delivery-city dialog, goods search, the
 * category screens, the member area, both product-detail screens, the cart and the favourites
 * list. Each check logs in, builds the real activity or hosts the fragment, then polls with
 * TestApp.await until the lists reach a row count, because their data arrives after setup returns.
 * Rows are reached through row, which scrolls and idles before asking for the view holder.
 * Navigation is checked by reading the next started intent through started, without opening the
 * target screen. Dialogs and toasts are read through the shadows' latest-instance accessors, so
 * each assertion follows right after the action that shows them, and persistence is checked by
 * reading server.records or by building the screen again.
 */
package com.torlerio.factory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.app.App;
import com.torlerio.factory.callback.CustomerUnreadUseCase;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.shop_mall.HomeProductItem;
import com.torlerio.factory.fragment.ShopMallNewFragment;
import com.torlerio.factory.ui.shop_classify.ShopClassifyFirstActivity;
import com.torlerio.factory.ui.shop_classify.ShopClassifySecondActivity;
import com.torlerio.factory.ui.shop_mall.ConfrimOrderActivity;
import com.torlerio.factory.ui.shop_mall.ConfrimOrderNewActivity;
import com.torlerio.factory.ui.shop_mall.ProductDetailActivity;
import com.torlerio.factory.ui.shop_mall.ProductDetailNewActivity;
import com.torlerio.factory.ui.shop_mall.RepairManListActivity;
import com.torlerio.factory.ui.shop_mall.ShopCartActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallCategoryActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallCollectionListActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallSearchActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallSvipActivity;
import com.torlerio.factory.ui.web.CommonWebActivity;
import com.torlerio.factory.utils.SharePrefUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs M1-M8 and M20: the mall home, delivery city, search, categories, member goods, product detail, cart and favourites. */
@RunWith(RobolectricTestRunner.class)
public class MallBrowseJobsTest extends AppTestCase {

    /**
     * Runs before every check, so each screen opens for the logged-in account; m3 later switches
     * to another account through AccountJobsTest.logInAs.
     */
    @Before
    public void logIn() throws Exception {
        TestApp.logIn();
        // what MainActivity, under which every mall screen runs, sets up first
        App.unreadMsgCountInput = new CustomerUnreadUseCase();
    }

    /** The mall tab (a tab of the home screen) in an activity of its own. */
    private static ShopMallNewFragment openMall() {
        // A bare FragmentActivity hosts the fragment, so the mall is exercised without the rest of
        // the home screen.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup so that the fragment's views inflate under the app theme
        // rather than the activity's default.
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        ShopMallNewFragment mall = new ShopMallNewFragment();
        // commitNow adds the fragment synchronously, so getView is already non-null when the wait
        // below starts polling it.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, mall).commitNow();
        // The address row only counts as shown once the page is attached and laid out, so callers
        // get a mall whose views can be looked up.
        TestApp.await("the mall page", () -> mall.getView().findViewById(R.id.ll_address).isShown());
        return mall;
    }

    /** The view with the given id in the row at the position of the list, laid out. */
    static View row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition only finds rows that are laid out, so the list is first
        // scrolled to the position and given time to bind it.
        list.scrollToPosition(position);
        Screens.idleFor(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A position that is still not bound after the idle fails here with its number, instead of
        // with a NullPointerException in the caller.
        if (holder == null) {
            throw new AssertionError("row " + position + " not shown");
        }
        // The result is the child view inside the row, not the row itself; callers that need the
        // whole row use the holder's itemView.
        return holder.itemView.findViewById(id);
    }

    /**
     * Casts without checking, so it fails with a ClassCastException if the id names a view that is
     * not a TextView.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The rows a list holds (of a quick adapter: its items, without a load-more row). */
    static int count(RecyclerView list) {
        if (list.getAdapter() instanceof BaseQuickAdapter) {
            // For a quick adapter the count comes from its data list, so the counts asserted below
            // are item counts, not adapter positions.
            return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        }
        // A list whose adapter is not set yet counts as zero, so await can start polling before
        // the screen has attached its adapter.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static void await(String what, RecyclerView list, int n) {
        // Waits for at least n rows, not exactly n; checks that need the exact number assert count
        // again after waiting.
        TestApp.await(what, () -> count(list) >= n);
    }

    private static Intent started(Activity activity, Class<?> screen) {
        // Takes the next intent the activity started; comparing class names makes a wrong target
        // fail with both screen names shown.
        Intent intent = TestApp.nextStarted(activity);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The view of the pager's fragment page at the position. */
    static View page(ViewPager pager, int position) {
        // Reads the view of the fragment the adapter returns for the position; it is null until
        // that page's fragment has created its view, which is why callers wait for it.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** The page of a pager that is shown now. */
    private static View shownPage(ViewPager pager) {
        // The shown page is the child whose left edge equals the pager's scroll offset; for
        // example, with pages 1080 px wide and the second page current, scrollX is 1080 and the
        // child laid out at left 1080 is returned.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        // Reached when no child sits at the scroll offset, such as while a scroll is still in
        // progress.
        throw new AssertionError("no page shown");
    }

    @Test
    public void m1_theMallHomeShowsBannersCategoriesAndHotGoods() {
        ShopMallNewFragment mall = openMall();
        View view = mall.getView();
        Activity activity = mall.getActivity();
        RecyclerView categories = view.findViewById(R.id.rcy_category_list);
        RecyclerView hot = view.findViewById(R.id.rcy_latest_product_list);
        // Waiting for at least these counts first lets the exact assertions below run on fully
        // loaded lists.
        await("categories", categories, 4);
        await("hot goods", hot, 5);
        // two first-level categories, padded to a row of four; a tab for each
        assertEquals(4, count(categories));
        assertEquals("Raw glass", text(row(categories, 0, R.id.tv_name)));
        assertEquals("Machines", text(row(categories, 1, R.id.tv_name)));
        TabLayout tabs = view.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Machines", tabs.getTabAt(1).getText());
        // a header row, then the first four hot sellers
        assertEquals(5, count(hot));
        assertEquals("8mm clear float glass", text(row(hot, 1, R.id.tv_latest_product_name)));

        // Tapping a category cell passes its id and name on to the first-level category screen.
        TestApp.tap(row(categories, 0, R.id.ll_category_one));
        Intent intent = started(activity, ShopClassifyFirstActivity.class);
        assertEquals("K10", intent.getStringExtra(IntentKeyConstant.KEY_OBJECT_ONE));
        assertEquals("Raw glass", intent.getStringExtra(IntentKeyConstant.KEY_OBJECT_TWO));

        // Position 2 is the second hot seller because position 0 is the header row; it opens the
        // new detail screen for goods 102.
        TestApp.tap(row(hot, 2, R.id.ll_hot_goods_content_container));
        assertEquals("102", started(activity, ProductDetailNewActivity.class).getStringExtra(IntentKeyConstant.KEY_COMMON_ID));

        // banners: the first opens its web page with sharing, the next one a product
        ViewPager banners = view.findViewById(R.id.adv_pager);
        // Tapping needs a page to exist, so this waits both for the adapter and for at least one
        // child view.
        TestApp.await("banners", () -> banners.getAdapter() != null && banners.getChildCount() > 0);
        TestApp.tap(shownPage(banners));
        intent = started(activity, CommonWebActivity.class);
        assertEquals("https://h5.factory-app.example/essay/pages/detail/detail?id=12", intent.getStringExtra("url"));
        assertTrue(intent.getBooleanExtra(IntentKeyConstant.KEY_SHOW_SHARE, false));
        // Moving without smooth scrolling makes scrollX jump at once, so after the short idle
        // shownPage finds the next banner.
        banners.setCurrentItem(banners.getCurrentItem() + 1, false);
        Screens.idleFor(100);
        TestApp.tap(shownPage(banners));
        assertEquals("101", started(activity, ProductDetailNewActivity.class).getStringExtra(IntentKeyConstant.KEY_COMMON_ID));
    }

    @Test
    public void m1_aCategoryTabListsItsGoodsAndLinksToTheCategory() {
        ShopMallNewFragment mall = openMall();
        ViewPager pages = mall.getView().findViewById(R.id.vp_order);
        // The first tab page's view exists only once its fragment is created, so the wait covers
        // both the adapter and that view.
        TestApp.await("tab pages", () -> pages.getAdapter() != null && page(pages, 0) != null);
        RecyclerView goods = page(pages, 0).findViewById(R.id.rcy_product_list);
        // the goods of "Raw glass" (its sub-categories) and the link to the category at the end
        TestApp.await("tab goods", () -> count(goods) == 5);
        assertEquals("8mm clear float glass", text(row(goods, 0, R.id.tv_product_name)));
        // Position 4, the fifth row, is the link row at the end of the list, which opens the same
        // category screen as the category cell.
        TestApp.tap(row(goods, 4, R.id.ll_jump_category_list));
        Intent intent = started(mall.getActivity(), ShopClassifyFirstActivity.class);
        assertEquals("K10", intent.getStringExtra(IntentKeyConstant.KEY_OBJECT_ONE));
    }

    @Test
    public void m2_theChosenCityBecomesTheDeliveryCity() {
        ShopMallNewFragment mall = openMall();
        // Tapping the address opens the city dialog, read back as the latest dialog.
        TestApp.tap(mall.getView().findViewById(R.id.ll_address));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView provinces = dialog.findViewById(R.id.rcv_select_province);
        await("provinces", provinces, 2);
        // Picking the first province fills the city list inside the same dialog.
        TestApp.tap(row(provinces, 0, R.id.ll_item));
        RecyclerView cities = dialog.findViewById(R.id.rcv_select_city);
        await("cities", cities, 2);
        assertEquals("Zhengzhou", text(row(cities, 1, R.id.name_tv)));
        TestApp.tap(row(cities, 1, R.id.ll_item));
        // Choosing a city closes the dialog, shows the city on the mall page and stores both ids
        // under the keys read here.
        assertFalse(dialog.isShowing());
        assertEquals("Zhengzhou", text(mall.getView().findViewById(R.id.tv_address)));
        assertEquals("410100", SharePrefUtils.getString("locationCityId"));
        assertEquals("410000", SharePrefUtils.getString("locationProviceId"));
        // the next mall start shows the stored city
        assertEquals("Zhengzhou", text(openMall().getView().findViewById(R.id.tv_address)));
    }
    @Test
    public void m3_searchingGoodsListsThemSortsByPriceAndKeepsTheKeyword() {
        ShopMallNewFragment mall = openMall();
        TestApp.tap(mall.getView().findViewById(R.id.rel_to_search));
        Intent intent = started(mall.getActivity(), ShopMallSearchActivity.class);
        ShopMallSearchActivity search = Robolectric.buildActivity(ShopMallSearchActivity.class, intent).setup().get();
        // Searching with an empty keyword only shows this toast and starts no search.
        TestApp.click(search, R.id.tv_search);
        assertEquals("请输入您需要查找的内容", ShadowToast.getTextOfLatestToast());

        TestApp.type(search, R.id.et_search_content, "clear");
        TestApp.click(search, R.id.tv_search);
        RecyclerView list = search.findViewById(R.id.recyclerView_search);
        // the two clear glasses, cheapest first, then the customer-service row
        await("results", list, 3);
        assertEquals("5mm clear float glass", text(row(list, 0, R.id.tv_product_name)));
        assertEquals("8mm clear float glass", text(row(list, 1, R.id.tv_product_name)));
        assertEquals(View.VISIBLE, row(list, 2, R.id.tv_customer_service).getVisibility());
        // the manager's factories served: the two factories whose accounts have that manager
        assertEquals("（服务过2家玻璃厂）", text(row(list, 2, R.id.tv_customer_service_num)));
        // The price header turns the sort around, so the wait holds until the 8mm glass comes
        // first while there are still three rows.
        TestApp.click(search, R.id.ll_price);
        TestApp.await("dearest first", () -> count(list) == 3 && text(row(list, 0, R.id.tv_product_name)).startsWith("8mm"));

        // After the reversed sort the first row is the 8mm glass, which opens goods 101.
        TestApp.tap(row(list, 0, R.id.ll_search_container));
        assertEquals("101", started(search, ProductDetailNewActivity.class).getStringExtra(IntentKeyConstant.KEY_COMMON_ID));

        // the keyword is offered again on the next search, and a tap searches it
        search = Robolectric.buildActivity(ShopMallSearchActivity.class).setup().get();
        TagFlowLayout history = search.findViewById(R.id.tfl_search_record);
        // Exactly one history tag remains, so the refused empty search added no keyword.
        assertEquals(1, history.getChildCount());
        TestApp.tap(history.getChildAt(0));
        RecyclerView again = search.findViewById(R.id.recyclerView_search);
        await("history search", again, 3);
        assertEquals("clear", ((TextView) search.findViewById(R.id.et_search_content)).getText().toString());

        // an account that has no customer manager searches as well
        AccountJobsTest.logInAs("taker01", "Taker#2024");
        search = Robolectric.buildActivity(ShopMallSearchActivity.class).setup().get();
        TestApp.type(search, R.id.et_search_content, "clear");
        TestApp.click(search, R.id.tv_search);
        // Only the two goods are awaited here; the customer-service row is not checked for this
        // account.
        await("the taker's search", search.findViewById(R.id.recyclerView_search), 2);
    }
    @Test
    public void m4_aCategoryShowsItsSubCategoriesAndTheirGoods() {
        // The category id and name go in as the same extras that the mall's category cell sends.
        Intent intent = new Intent().putExtra(IntentKeyConstant.KEY_OBJECT_ONE, "K10").putExtra(IntentKeyConstant.KEY_OBJECT_TWO, "Raw glass");
        ShopClassifyFirstActivity first = Robolectric.buildActivity(ShopClassifyFirstActivity.class, intent).setup().get();
        assertEquals("Raw glass", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView subs = first.findViewById(R.id.recyclerView_first_classify1);
        await("sub-categories", subs, 2);
        assertEquals(2, count(subs));
        assertEquals("Low-E glass", text(row(subs, 1, R.id.tv_type)));
        TestApp.tap(row(subs, 1, R.id.item_type));
        intent = started(first, ShopClassifySecondActivity.class);
        // The tapped sub-category's id, K12, travels in the third extra.
        assertEquals("K12", intent.getStringExtra(IntentKeyConstant.KEY_OBJECT_THREE));

        ShopClassifySecondActivity second = Robolectric.buildActivity(ShopClassifySecondActivity.class, intent).setup().get();
        ViewPager pages = second.findViewById(R.id.vp_order);
        TestApp.await("pages", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        // The second-level screen opens on the page of the sub-category that was tapped, index 1
        // of its two pages.
        assertEquals(1, pages.getCurrentItem());
        // the Low-E page: its goods and the customer-service row
        RecyclerView goods = page(pages, 1).findViewById(R.id.recyclerView_shop);
        await("Low-E goods", goods, 2);
        assertEquals("6mm Low-E glass", text(row(goods, 0, R.id.tv_product_name)));
        TestApp.tap(row(goods, 0, R.id.ll_search_container));
        assertEquals("103", started(second, ProductDetailNewActivity.class).getStringExtra(IntentKeyConstant.KEY_COMMON_ID));
        // the other sub-category's tab turns to its page with its three goods
        TestApp.tap(row((RecyclerView) second.findViewById(R.id.recyclerView_first_classify1), 0, R.id.item_type));
        assertEquals(0, pages.getCurrentItem());
        RecyclerView floatGoods = page(pages, 0).findViewById(R.id.recyclerView_shop);
        // At least four rows: the three goods of that sub-category plus one more row after them.
        await("float glass goods", floatGoods, 4);
        assertEquals("8mm clear float glass", text(row(floatGoods, 0, R.id.tv_product_name)));

        // the category screen: a sub-category without sub-categories of its own is picked on a tap
        ShopMallCategoryActivity categories = Robolectric.buildActivity(ShopMallCategoryActivity.class,
                new Intent().putExtra(IntentKeyConstant.KEY_COMMON_ID, "K10")).setup().get();
        RecyclerView left = categories.findViewById(R.id.rcy_left_category);
        await("the sub-categories", left, 2);
        TestApp.tap(row(left, 1, R.id.ll_category_two));
        // An opaque white background, 0xFFFFFFFF, marks the picked row.
        assertEquals(0xFFFFFFFF, ((android.graphics.drawable.ColorDrawable) row(left, 1, R.id.ll_category_two).getBackground()).getColor());
    }
    @Test
    public void m5_memberGoodsAreListedAndSearched() {
        // the mall offers the member area only to a member; this factory is none
        assertEquals(View.GONE, openMall().getView().findViewById(R.id.rel_svip).getVisibility());
        ShopMallSvipActivity svip = Robolectric.buildActivity(ShopMallSvipActivity.class).setup().get();
        RecyclerView list = svip.findViewById(R.id.recyclerView);
        // the member goods and the closing row
        await("member goods", list, 3);
        // Three rows: two goods plus the closing row.
        assertEquals(3, count(list));
        assertEquals("8mm clear float glass", text(row(list, 0, R.id.tv_product_name)));
        assertEquals("6mm Low-E glass", text(row(list, 1, R.id.tv_product_name)));
        TestApp.type(svip, R.id.et_search_content, "Low-E");
        TestApp.click(svip, R.id.tv_search);
        // The Low-E search leaves two rows: the single Low-E goods and the closing row.
        TestApp.await("found", () -> count(list) == 2);
        // Called only to scroll to and lay out position 0, so that the view holder found next is
        // not null.
        row(list, 0, R.id.tv_product_name);
        TestApp.tap(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("103", started(svip, ProductDetailNewActivity.class).getStringExtra(IntentKeyConstant.KEY_COMMON_ID));
    }
    /**
     * Waits for the name of goods 101, so for an id whose goods carry another name the wait is
     * never met.
     */
    static ProductDetailNewActivity productDetail(String goodsId) {
        Intent intent = new Intent().putExtra(IntentKeyConstant.KEY_COMMON_ID, goodsId);
        ProductDetailNewActivity detail = Robolectric.buildActivity(ProductDetailNewActivity.class, intent).setup().get();
        TestApp.await("goods detail", () -> text(detail.findViewById(R.id.tv_product_name)).equals("8mm clear float glass"));
        return detail;
    }

    /** Picks the price at the position in the buy popup and gives the count in the count dialog. */
    static Dialog buy(ProductDetailNewActivity detail, int button, int price, String count) {
        // The button opens the bottom popup with the price tiers; the check requires exactly two
        // tiers there.
        TestApp.click(detail, button);
        RecyclerView prices = detail.findViewById(R.id.rcv_buy_price_list);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_popup).getVisibility());
        assertEquals(2, count(prices));
        // Lays out the tier's row first, so that its holder exists for the tap on the whole row.
        row(prices, price, R.id.tv_vip_price);
        TestApp.tap(prices.findViewHolderForAdapterPosition(price).itemView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The count field must open holding digits, so a prefill taken from stored notice text
        // fails here.
        assertTrue(text(dialog.findViewById(R.id.et_notice)).matches("[0-9]+"));
        ((TextView) dialog.findViewById(R.id.et_notice)).setText(count);
        TestApp.tap(dialog.findViewById(R.id.confirm));
        // The dialog is returned so that callers can keep working with it when it stays open after
        // a refused count.
        return dialog;
    }

    @Test
    public void m6_theProductDetailShowsTheGoodsAndAddsToTheCartOrBuysNow() {
        // the count dialogs start at a count, not at the notice published last
        SharePrefUtils.putString("KEY_LAST_PUBLISH_CONTENT", "国庆期间照常营业");
        // Goods 101 carries two price tiers, 62.0 and 58.0, the second from 100 m².
        ProductDetailNewActivity detail = productDetail("101");
        assertEquals("2440x3660", text(detail.findViewById(R.id.tv_product_specs)));
        assertEquals("3-5天内发货", text(detail.findViewById(R.id.tv_send_time)));
        // a factory without membership sees the two normal price tiers
        RecyclerView prices = detail.findViewById(R.id.rcv_product_nonmemberprice);
        assertEquals(View.VISIBLE, prices.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rcv_product_memberprice).getVisibility());
        assertEquals("62.0", text(row(prices, 0, R.id.tv_vip_price)));
        assertEquals("价格", text(row(prices, 0, R.id.tv_vip_memeber_label)));
        assertEquals("100m²起", text(row(prices, 1, R.id.tv_product_describe)));
        assertEquals(2, count(detail.findViewById(R.id.rcv_parameter)));
        // other goods show their own parameters
        ProductDetailNewActivity thin = Robolectric.buildActivity(ProductDetailNewActivity.class,
                new Intent().putExtra(IntentKeyConstant.KEY_COMMON_ID, "102")).setup().get();
        RecyclerView parameters = thin.findViewById(R.id.rcv_parameter);
        await("parameters of 102", parameters, 1);
        assertEquals(1, count(parameters));
        assertEquals("5mm", text(row(parameters, 0, R.id.tv_paramer_value)));

        // An empty count at the second tier is refused with the empty-count toast.
        Dialog dialog = buy(detail, R.id.tv_add_shop_cart, 1, "");
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.et_notice)).setText("100 m²");
        TestApp.tap(dialog.findViewById(R.id.confirm));
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        // the 100 m² tier is not sold by 50 m²: the count dialog refuses it; at 100 m² its line carries the tier's price and minimum
        assertEquals("(100个起订)", text(dialog.findViewById(R.id.tv_start_buy_count)));
        ((TextView) dialog.findViewById(R.id.et_notice)).setText("50");
        TestApp.tap(dialog.findViewById(R.id.confirm));
        assertEquals("最小起订量是100", ShadowToast.getTextOfLatestToast());
        assertEquals("100", text(dialog.findViewById(R.id.et_notice)));
        buy(detail, R.id.tv_add_shop_cart, 1, "100");
        TestApp.await("added", () -> "添加购物车成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The first cart record is the line just added; the later check on index 0 after adding
        // goods 105 relies on the same newest-first order.
        com.google.gson.JsonObject line = server.records("cart").get(0).getAsJsonObject();
        assertEquals("101-2", line.get("priceId").getAsString());
        // The line carries the second tier's id and price, 101-2 at 58.0, with member type "0" and
        // the tier's minimum of 100.
        assertEquals(58.0, line.get("price").getAsDouble(), 0.001);
        assertEquals("0", line.get("memType").getAsString());
        assertEquals(100, line.get("minOrderNum").getAsInt());
        // the cart count the search screen shows has grown to three
        ShopMallSearchActivity search = Robolectric.buildActivity(ShopMallSearchActivity.class).setup().get();
        TestApp.await("cart count", () -> "3".equals(text(search.findViewById(R.id.tv_alert_dot))));
        // goods of one price (the cleaning agent) ask the count at once; the line carries its spec group's value
        ProductDetailNewActivity agent = Robolectric.buildActivity(ProductDetailNewActivity.class, new Intent().putExtra(IntentKeyConstant.KEY_COMMON_ID, "105")).setup().get();
        TestApp.await("goods detail of 105", () -> text(agent.findViewById(R.id.tv_product_name)).equals("Glass cleaning agent"));
        // With only one price there is no tier popup: the button opens the count dialog directly.
        TestApp.click(agent, R.id.tv_add_shop_cart);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_notice)).setText("1");
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // The fourth cart record: the three lines counted above plus this one.
        TestApp.await("added 105", () -> server.records("cart").size() == 4);
        assertEquals("standard", server.records("cart").get(0).getAsJsonObject().get("attrVal").getAsString());

        // Buying the first tier at 5 opens the order screen with tier 101-1, the count 5 and the
        // price 62.0.
        buy(detail, R.id.tv_immediate_buy, 0, "5");
        Intent order = started(detail, ConfrimOrderNewActivity.class);
        assertEquals("101-1", order.getStringExtra("priceId"));
        assertEquals(5, order.getIntExtra("orderNumber", 0));
        assertEquals(62.0, order.getDoubleExtra("price", 0), 0.001);
    }
    /**
     * Each call builds a new activity, so the shown collect state comes freshly from the server.
     */
    private static ProductDetailActivity olderProductDetail() {
        Intent intent = new Intent().putExtra(IntentKeyConstant.KEY_COMMON_ID, "101");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        TestApp.await("goods detail", () -> text(detail.findViewById(R.id.tv_product_name)).equals("8mm clear float glass"));
        return detail;
    }

    @Test
    public void m7_aChosenSpecGoesToTheCartOrTheOrderAndTheGoodsAreCollected() {
        ProductDetailActivity detail = olderProductDetail();
        // The older screen opens a spec dialog instead of a tier popup.
        TestApp.click(detail, R.id.tv_add_shop_cart);
        Dialog spec = ShadowDialog.getLatestDialog();
        RecyclerView options = spec.findViewById(R.id.rcv_category_one);
        // the "Size" header and the goods' one size (its price tiers share it), chosen with its price
        assertEquals(2, count(options));
        assertEquals("62", text(spec.findViewById(R.id.tv_product_price)));
        assertEquals("2440x3660", text(row(options, 1, R.id.tv_title)));
        TextView number = spec.findViewById(R.id.et_product_num);
        // Setting 0 triggers the count check at once: it shows the minimum toast and puts back the
        // minimum of 1.
        number.setText("0");
        assertEquals("最小起订量是1", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(number));
        // an emptied count goes up from nothing
        number.setText("");
        TestApp.tap(spec.findViewById(R.id.iv_product_add));
        assertEquals("1", text(number));
        // 120 is added to the 20 already in the cart for this spec.
        number.setText("120");
        TestApp.tap(spec.findViewById(R.id.tv_confrim));
        TestApp.await("added", () -> "添加购物车成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(spec.isShowing());
        // the spec was in the cart already: its line now holds 140 x 62, besides 10 x 88
        ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        RecyclerView lines = cart.findViewById(R.id.rcv_list);
        // Three rows: the supplier header and two goods lines.
        await("cart", lines, 3);
        assertEquals(3, count(lines));
        assertEquals("数量: x140", text(row(lines, 1, R.id.tv_product_count)));
        // The total is 140 x 62 = 8680 plus 10 x 88 = 880, which gives 9560.
        assertEquals("¥9560", text(cart.findViewById(R.id.tv_order_total_money)));

        // Buying now with the spec dialog's current choice passes the chosen goods as a serialized
        // list, whose first entry carries spec 101-1.
        TestApp.click(detail, R.id.tv_immediate_buy);
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confrim));
        Intent order = started(detail, ConfrimOrderActivity.class);
        List<?> goods = (List<?>) order.getSerializableExtra(IntentKeyConstant.KEY_OBJECT_ONE);
        assertEquals("101-1", ((HomeProductItem) goods.get(0)).getGoodsSpecId());

        assertEquals("收藏", text(detail.findViewById(R.id.tv_collect_status)));
        // Collecting toggles the label, and a freshly built screen shows the collected state;
        // cancelling on that screen turns it back for the next screen built.
        TestApp.click(detail, R.id.ll_collect_goods);
        TestApp.await("collected", () -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已收藏", text(detail.findViewById(R.id.tv_collect_status)));
        ProductDetailActivity again = olderProductDetail();
        assertEquals("已收藏", text(again.findViewById(R.id.tv_collect_status)));
        TestApp.click(again, R.id.ll_collect_goods);
        TestApp.await("cancelled", () -> "取消收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏", text(olderProductDetail().findViewById(R.id.tv_collect_status)));
    }
    @Test
    public void m8_theCartComputesItsTotalAndKeepsCountsAndDeletions() {
        ShopMallSearchActivity search = Robolectric.buildActivity(ShopMallSearchActivity.class).setup().get();
        // The cart button on the search screen opens the cart; the cart is then built from that
        // same intent.
        TestApp.click(search, R.id.rel_order);
        Intent intent = started(search, ShopCartActivity.class);
        ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class, intent).setup().get();
        RecyclerView list = cart.findViewById(R.id.rcv_list);
        TextView total = cart.findViewById(R.id.tv_order_total_money);
        // the supplier's header, 20 x 62 and 10 x 88, all chosen
        await("cart", list, 3);
        assertEquals("8mm clear float glass", text(row(list, 1, R.id.tv_product_name)));
        assertEquals("2440x3660", text(row(list, 1, R.id.tv_product_specs)));
        // Both lines are chosen, so 20 x 62 = 1240 plus 10 x 88 = 880 gives 2120.
        assertEquals("¥2120", text(total));
        TestApp.click(cart, R.id.ll_go_count);
        Intent order = started(cart, ConfrimOrderNewActivity.class);
        // Checkout passes page type 2 and the two chosen lines.
        assertEquals(2, order.getIntExtra(IntentKeyConstant.KEY_PAGE_TYPE, 0));
        assertEquals(2, ((List<?>) order.getSerializableExtra(IntentKeyConstant.KEY_OBJECT_ONE)).size());

        // Unchoosing the 62 line leaves only 10 x 88 = 880.
        TestApp.tap(row(list, 1, R.id.iv_select_flag));
        assertEquals("¥880", text(total));
        // Storing notice text here lets the next assertion show that the count dialog opens with
        // the line's count, 10, and not with that text.
        SharePrefUtils.putString("KEY_LAST_PUBLISH_CONTENT", "国庆期间照常营业");
        // Tapping the count field of the 88 line opens the count dialog.
        TestApp.tap(row(list, 2, R.id.et_product_num));
        Dialog count = ShadowDialog.getLatestDialog();
        assertEquals("10", text(count.findViewById(R.id.et_notice)));
        ((TextView) count.findViewById(R.id.et_notice)).setText("");
        TestApp.tap(count.findViewById(R.id.confirm));
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        ((TextView) count.findViewById(R.id.et_notice)).setText("1");
        TestApp.tap(count.findViewById(R.id.confirm));
        // One unit at 88 makes the total 88.
        TestApp.await("one", () -> "¥88".equals(text(total)));
        // its spec sells from 1 m²: no lower
        TestApp.tap(row(list, 2, R.id.iv_product_reduce));
        assertEquals("起订量是1", ShadowToast.getTextOfLatestToast());
        // Adding one unit makes 2 x 88 = 176.
        TestApp.tap(row(list, 2, R.id.iv_product_add));
        TestApp.await("one more", () -> "¥176".equals(text(total)));

        // nothing chosen: neither checkout nor delete
        TestApp.click(cart, R.id.ll_all_select);
        TestApp.click(cart, R.id.ll_all_select);
        assertEquals("¥0", text(total));
        TestApp.click(cart, R.id.ll_go_count);
        assertEquals("尚未选中任何的商品!", ShadowToast.getTextOfLatestToast());
        // Only the 62 line is chosen, so the delete dialog names one kind of goods.
        TestApp.tap(row(list, 1, R.id.iv_select_flag));
        TestApp.click(cart, R.id.tv_right);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除这1种商品吗", text(confirm.findViewById(R.id.tv_title)));
        TestApp.tap(confirm.findViewById(R.id.comfirm));
        // Two rows remain: the header and the 88 line.
        TestApp.await("deleted", () -> count(list) == 2);

        // the server kept the new count and the deletion
        ShopCartActivity again = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        RecyclerView kept = again.findViewById(R.id.rcv_list);
        await("cart again", kept, 2);
        assertEquals(2, count(kept));
        // A freshly built cart shows the 88 line at its new count of 2, so the server kept both
        // the count change and the deletion.
        assertEquals("数量: x2", text(row(kept, 1, R.id.tv_product_count)));
    }
    @Test
    public void m20_favouriteGoodsOpenAndAreCancelled() {
        ShopMallCollectionListActivity favourites = Robolectric.buildActivity(ShopMallCollectionListActivity.class).setup().get();
        RecyclerView list = favourites.findViewById(R.id.rcy_list);
        await("favourites", list, 2);
        assertEquals("6mm Low-E glass", text(row(list, 0, R.id.tv_name)));
        assertEquals("4mm tinted glass", text(row(list, 1, R.id.tv_name)));
        TestApp.tap(row(list, 1, R.id.ll_content_container));
        // The second favourite is off the shelf: tapping it only shows a toast and starts no
        // screen, so the next started intent comes from the first row.
        assertEquals("商品已下架!", ShadowToast.getTextOfLatestToast());
        TestApp.tap(row(list, 0, R.id.ll_content_container));
        assertEquals("103", started(favourites, ProductDetailNewActivity.class).getStringExtra(IntentKeyConstant.KEY_COMMON_ID));

        // Cancelling asks for confirmation first; only the confirm tap removes the row.
        TestApp.tap(row(list, 0, R.id.tv_cancel_collect));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定取消收藏？", text(confirm.findViewById(R.id.tv_title)));
        TestApp.tap(confirm.findViewById(R.id.comfirm));
        TestApp.await("cancelled", () -> count(list) == 1);
        // A freshly built list shows that the server kept the cancellation.
        RecyclerView kept = Robolectric.buildActivity(ShopMallCollectionListActivity.class).setup().get().findViewById(R.id.rcy_list);
        await("favourites again", kept, 1);
        assertEquals("4mm tinted glass", text(row(kept, 0, R.id.tv_name)));

        TestApp.click(favourites, R.id.rl_repair_collection);
        // The repair favourites entry opens the repairer list with page type 1.
        assertEquals(1, started(favourites, RepairManListActivity.class).getIntExtra(IntentKeyConstant.KEY_PAGE_TYPE, 0));
    }
}
