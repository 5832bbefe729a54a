/*
 * Robolectric tests that drive the factory app's wallet, withdrawal, frozen-money,
 * collection-record, credit and turnover screens against the backend held in the inherited
 * `server` field, and check the text and rows each screen shows. Each test logs in, either through
 * `TestApp.logIn()` or through `LoginActivity` with another account. It then builds activities, or
 * starts them from intents the app fired, which `TestApp.nextStarted` hands back in order. Results
 * arrive asynchronously, so `TestApp.await` polls a condition until the data shows. Some tests
 * change the backend (`setPaid`, stopping it and taking a fresh one) and reopen a screen to see
 * figures the server recomputes. Seed dates are compared through `seedDate`, because the server
 * moves them toward today.
 */
package com.torlerio.factory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.CustomerInfoBean;
import com.torlerio.factory.fragment.BillDescFragment;
import com.torlerio.factory.fragment.CollectionRecordFragment;
import com.torlerio.factory.fragment.MyCreditOweRecordFragment;
import com.torlerio.factory.fragment.MyCreditPayRecordFragment;
import com.torlerio.factory.fragment.OverviewCreditFragment;
import com.torlerio.factory.fragment.OverviewDebitCustomerFragment;
import com.torlerio.factory.fragment.OverviewDebitOrderFragment;
import com.torlerio.factory.ui.TurnoverAnalyzeActivity;
import com.torlerio.factory.ui.credit_manager.BrowserContactActivity;
import com.torlerio.factory.ui.order.OrderFuCaiDetailActivity;
import com.torlerio.factory.utils.SharePrefUtils;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import static backend.BackendServer.seedDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs F1-F13: wallet, withdrawals, frozen money, collection records, credit and turnover. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends AppTestCase {



    /**
     * Casts the found view to `TextView`. An id naming another view type fails with
     * `ClassCastException`, and an id absent from the layout fails with `NullPointerException`.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Fails with both class names when the app started some other screen. An implicit intent
        // has no component, so `getComponent()` is null and this line throws.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // `setup()` takes the activity through create, start and resume before returning it, so
        // its views exist and its loads have been started.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data, not the laid-out children, so rows scrolled off screen still
        // count. Before the screen sets an adapter, `getAdapter()` is null; the await conditions
        // below therefore test `getAdapter() != null` before calling this.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static void clickRow(RecyclerView list, int position) {
        // `findViewHolderForAdapterPosition` returns null for a row that is not laid out, so only
        // visible rows can be clicked without scrolling first.
        TestApp.tap(list.findViewHolderForAdapterPosition(position).itemView);
        // Runs the work the click posted to the main looper (such as `startActivity`) so the
        // caller's next `nextStarted` sees its intent.
        ShadowLooper.idleMainLooper();
    }

    /** The page fragment of the given class whose argument holds the value. */
    private static Fragment page(FragmentManager fm, Class<?> type, String key, Object value) {
        for (Fragment f : fm.getFragments()) {
            Bundle args = f.getArguments();
            // Matches the argument with `equals` on boxed values: 0 becomes an `Integer` and false
            // a `Boolean`. So a page stored with a long or a string "0" would not match.
            if (type.isInstance(f) && args != null && value.equals(args.get(key))) {
                return f;
            }
        }
        // Reached when no fragment of that class holds the value, for instance before the pager
        // has created that page.
        throw new AssertionError("no " + type.getSimpleName() + " with " + key + "=" + value);
    }

    private static RecyclerView list(Fragment page) {
        // `getView()` is null until the fragment's view is created, so this needs a page that has
        // been laid out.
        return page.getView().findViewById(R.id.rcy_list);
    }

    private static List<String> tabTitles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Reads each tab's custom view; a tab made without a custom view or without
            // `R.id.title` throws here.
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private static void clickGridItem(GridView grid, int position) {
        TestApp.tapItem(grid, position);
    }

    /** The first fragment of the class found under the fragment manager and its children's. */
    private static Fragment nested(FragmentManager fm, Class<?> type) {
        // Searches depth first: a fragment's own class is checked before its children are
        // searched.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
            // Only fragments attached to the activity are searched for children; an unattached one
            // is skipped, not recursed into.
            if (f.isAdded()) {
                try {
                    // The recursive call throws `AssertionError` when a child manager has no
                    // match; the catch below turns that into "try the next sibling" instead of
                    // failing.
                    return nested(f.getChildFragmentManager(), type);
                } catch (AssertionError notHere) {
                    // look on
                }
            }
        }
        // Thrown only after every fragment and every attached child manager was searched without a
        // match.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Drops the activities started so far (the login's main screen) from the started list. */
    private static void forgetStarted(Activity activity) {
        // Drains the started-intent queue until it returns null. The next `nextStarted` then
        // answers only with intents fired after this call, not the main screen a login opened.
        while (TestApp.nextStarted(activity) != null) {
            // dropped
        }
    }

    static MyCreditManagementActivity creditOf(String userId, String limit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCreditManagementActivity.class)
                .putExtra("USER_ID", userId);
        MyCreditManagementActivity credit = start(MyCreditManagementActivity.class, intent);
        // Waiting for the credit limit both confirms the account has loaded and checks its value.
        // The server answers it from the customer's `credit` field (`creditInfo`'s
        // `creditBillLimit`).
        TestApp.await("credit account", () -> text(credit, R.id.tv_user_credit_limit).equals(limit));
        return credit;
    }

    /** Logs in with another account of the seed factory through LoginActivity. */
    private static void logIn(String account, String password) {
        // Builds the login screen directly; the test then types the account and password like a
        // user would.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestApp.type(login, R.id.et_account, account);
        TestApp.type(login, R.id.et_psd, password);
        TestApp.click(login, R.id.login_btn);
        // Login success is read from the saved login flag, not from the screen. Without an SMS
        // code or `loginType` 2, the server checks `account` against `pwd`.
        TestApp.await("login", () -> SharePrefUtils.getBoolean(PreferenceConstants.KEY_LOGIN_STATUS));
    }

    private static MyWalletActivity openWallet(String balance) {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The total shown is the server's `totalBalance`: the wallet balance plus every freeze
        // record's `lockMoney`. With the seed that is 2350 + 500 = 2850.
        TestApp.await("wallet", () -> text(wallet, R.id.tv_total_balance).equals(balance));
        return wallet;
    }

    @Test
    public void f1_walletShowsBalanceFrozenMoneyAndWithdrawals() {
        TestApp.logIn();
        MyWalletActivity wallet = openWallet("2850.00");
        assertEquals("500.00元", text(wallet, R.id.tv_freeze_money));
        RecyclerView list = wallet.findViewById(R.id.rcy_withdraw_list);
        assertEquals(Arrays.asList("2024-04-30 16:00:00", "Agricultural Bank6228480000000000018", "-1000.00元"),
                Screens.texts(list.getChildAt(0)));
        // ten a page: the end of the list loads the rest
        assertEquals(10, rows(list));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestApp.await("next page", () -> rows(list) == 12);
        // Scrolls to the 12th row and idles so it is laid out; `Screens.texts(list)` reads only
        // views on screen.
        list.scrollToPosition(11);
        Screens.idleFor(100);
        assertTrue(Screens.texts(list).contains("2023-05-28 16:00:00"));
    }

    @Test
    public void f2_withdrawToTheCardOfTheLastWithdrawal() {
        TestApp.logIn();
        MyWalletActivity wallet = openWallet("2850.00");
        TestApp.click(wallet, R.id.tv_immediate_withdraw);
        WithdrawActivity withdraw = start(WithdrawActivity.class, TestApp.nextStarted(wallet));
        // The withdrawable amount is the balance without the 500 frozen, and the account fields
        // come prefilled from the card the wallet kept from its last withdrawal.
        assertEquals("可提现金额:2350.00元", text(withdraw, R.id.tv_with_all_money));
        assertEquals("Li Ming", text(withdraw, R.id.et_account_name));
        assertEquals("6228480000000000018", text(withdraw, R.id.et_bank_num));
        assertEquals("Agricultural Bank", text(withdraw, R.id.et_bank_name));
        // The server rounds the amount to two places half up: "100.5" becomes 100.50 with a fixed
        // fee of 0.00, as the success screen then shows.
        TestApp.type(withdraw, R.id.et_money, "100.5");
        TestApp.click(withdraw, R.id.tv_confrim);
        TestApp.await("withdrawal", withdraw::isFinishing);
        WithdrawSuccessActivity success = start(WithdrawSuccessActivity.class, TestApp.nextStarted(withdraw));
        assertEquals("100.50元", text(success, R.id.tv_withdraw_money));
        assertEquals("0.00元", text(success, R.id.tv_withdraw_fee));
        // the wallet shows the lower balance and the new withdrawal first
        MyWalletActivity after = openWallet("2749.50");
        RecyclerView list = after.findViewById(R.id.rcy_withdraw_list);
        // The server puts each new withdrawal at index 0 of the list, so it is the first row; its
        // third text is the amount.
        assertEquals(Arrays.asList("-100.50元"), Screens.texts(list.getChildAt(0)).subList(2, 3));
    }

    @Test
    public void f2_withdrawalNeedsTheRoleAndAPlausibleAmount() {
        // `taker01` is an account without the withdrawal role: the wallet refuses with a toast and
        // starts no screen.
        logIn("taker01", "Taker#2024");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        forgetStarted(wallet);
        TestApp.click(wallet, R.id.tv_immediate_withdraw);
        assertTrue(ShadowToast.showedToast("您没有提现权限!"));
        assertEquals(null, TestApp.nextStarted(wallet));

        // The withdrawal screen reads the available amount from the `oldMoney` extra, so it can be
        // opened without the wallet.
        Intent intent = new Intent(wallet, WithdrawActivity.class).putExtra("oldMoney", "2350.00");
        WithdrawActivity withdraw = start(WithdrawActivity.class, intent);
        EditText money = withdraw.findViewById(R.id.et_money);
        // Each `setText` runs the amount field's input rules. 3000 is over the 2350 available, so
        // the last digit is dropped with a toast; more than two decimals are cut; a minus sign is
        // removed.
        money.setText("3000");
        assertEquals("300", money.getText().toString());
        assertEquals("输入金额不能大于余额", ShadowToast.getTextOfLatestToast());
        money.setText("12.345");
        assertEquals("12.34", money.getText().toString());
        money.setText("-5");
        assertEquals("5", money.getText().toString());
        // "All" fills in the whole amount passed as `oldMoney`.
        TestApp.click(withdraw, R.id.tv_all_func);
        assertEquals("2350.00", money.getText().toString());
    }

    private static void confirm(WithdrawActivity withdraw, String toast) {
        // Clicks confirm and expects a refusal: the named toast shows and the screen stays open.
        TestApp.click(withdraw, R.id.tv_confrim);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void f2_theFormIsCheckedInOrderAndTheCardByTheServer() {
        TestApp.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("oldMoney", "2350.00");
        WithdrawActivity withdraw = start(WithdrawActivity.class, intent);
        // The form is checked field by field in this order, so each step fills one field and
        // expects the next message.
        confirm(withdraw, "请输入提现金额");
        TestApp.type(withdraw, R.id.et_money, "50");
        confirm(withdraw, "请输入银行户名");
        TestApp.type(withdraw, R.id.et_account_name, "Li Ming");
        confirm(withdraw, "请输入银行卡号");
        TestApp.type(withdraw, R.id.et_bank_num, "6228480000000000011");
        // This card number is refused on the device, before any bank lookup, with the local "card
        // number not correct" message.
        confirm(withdraw, "银行卡号不正确");
        // leaving the card field has the server name the bank, or refuse the card
        EditText card = withdraw.findViewById(R.id.et_bank_num);
        EditText bank = withdraw.findViewById(R.id.et_bank_name);
        // Moving focus from the card field to the bank field is what sends the card to the server,
        // which names the bank from its card-prefix table.
        card.requestFocus();
        card.setText("6217000010001234569");
        bank.requestFocus();
        TestApp.await("card check", () -> "China Construction Bank".equals(bank.getText().toString()));
        card.requestFocus();
        // Focusing the card field again clears the bank name, so confirm then asks for the bank.
        assertEquals("", bank.getText().toString());
        confirm(withdraw, "请输入所属银行");
        card.setText("4111111111111111");
        bank.requestFocus();
        // A number matching no prefix makes the server answer 400 with this message, which the
        // screen shows as a toast.
        TestApp.await("card check", () -> "no bank is known for this card number".equals(ShadowToast.getTextOfLatestToast()));
        bank.setText("Some Bank");
        // Even with a bank name typed in, confirm is refused with the server's message, so an
        // unknown card cannot be sent.
        confirm(withdraw, "no bank is known for this card number");
    }

    @Test
    public void f3_frozenMoneyListsTheLockedOrders() {
        TestApp.logIn();
        MyWalletActivity wallet = openWallet("2850.00");
        TestApp.click(wallet, R.id.ll_freeze_list);
        MyFreezeMoneyActivity freeze = start(MyFreezeMoneyActivity.class, TestApp.nextStarted(wallet));
        RecyclerView list = freeze.findViewById(R.id.rcy_withdraw_list);
        // Waits for all three freeze records of the seed before reading the totals the screen
        // shows with them.
        TestApp.await("frozen money", () -> rows(list) == 3);
        assertEquals("500.00", text(freeze, R.id.tv_total_freeze));
        assertEquals("500.00元", text(freeze, R.id.tv_freeza_money));
        assertEquals("2350.00元", text(freeze, R.id.tv_avaiable_balance));
        // 82 agrees with the 2350 available out of the 2850 total, which is 82.4%.
        assertEquals(82, ((ProgressBar) freeze.findViewById(R.id.progressBar)).getProgress());
        // The row's date goes through `seedDate` because the server moved the seed's dates toward
        // today when it started.
        assertEquals(Arrays.asList("微信支付:", "1500.00元", "300.00元", seedDate("2024-05-20 12:00:00"), "20%"), Screens.texts(list.getChildAt(0)));
        // a promotion order opens its earnings
        clickRow(list, 0);
        Intent earnings = TestApp.nextStarted(freeze);
        // The frozen promotion order's row passes its order id under the common id key to the
        // earnings screen.
        assertEquals("O3002", earnings.getStringExtra(IntentKeyConstant.KEY_COMMON_ID));
        OrderFuCaiDetailActivity detail = start(OrderFuCaiDetailActivity.class, earnings);
        TestApp.await("earnings", () -> text(detail, R.id.tv_award_money).equals("124元"));
        assertEquals("Liu Yang", text(detail, R.id.tv_name));
        assertEquals("1240元", text(detail, R.id.tv_order_money));
        RecyclerView goods = detail.findViewById(R.id.rcy_list);
        assertEquals(1, rows(goods));
        assertTrue(Screens.texts(goods).contains("Tempered glass 8mm"));
        // the seed's freeze of today at 13:00 stands no later than now
        list.scrollToPosition(2);
        ShadowLooper.idleMainLooper();
        // Compared as text: the "yyyy-MM-dd HH:mm:ss" form sorts in time order. `seedDate` puts a
        // seed time later than the server's start at that start, so the row can never be later
        // than now.
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        assertTrue(((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_item_time)).getText().toString().compareTo(now) <= 0);
    }

    @Test
    public void f4_collectionRecordsByPaymentType() {
        TestApp.logIn();
        // the seed's 7 collections (5156, 400 of them share bonus), and an order the customer pays now (560)
        server.setPaid("O3005", true);
        CollectionRecordActivity records = Robolectric.buildActivity(CollectionRecordActivity.class).setup().get();
        TestApp.await("income", () -> text(records, R.id.total_collect_money).equals("5716.0元"));
        // The promotion revenue is the sum of collections with pay type code 4, the share bonus.
        assertEquals("400.0元", text(records, R.id.promotion_revenue));
        assertEquals(Arrays.asList("全部", "微信", "支付宝", "信用收款", "现金", "推广收益"),
                tabTitles((TabLayout) records.findViewById(R.id.tab_layout)));
        FragmentManager fm = records.getSupportFragmentManager();
        // The tab pages are told apart by their `PAY_TYPE` argument: 0 all, 4 cash and 5
        // promotion, the tab order asserted above.
        RecyclerView all = list(page(fm, CollectionRecordFragment.class, "PAY_TYPE", 0));
        TestApp.await("all records", () -> all.getAdapter() != null && rows(all) == 8);
        // newest first: the one paid now, then the seed's latest
        assertTrue(Screens.texts(all.getChildAt(0)).contains("+560.00元"));
        assertEquals(Arrays.asList("Wu Gang", seedDate("2024-05-20 10:10:00"), "现金", "+456.00元"), Screens.texts(all.getChildAt(1)));
        RecyclerView cash = list(page(fm, CollectionRecordFragment.class, "PAY_TYPE", 4));
        TestApp.await("cash records", () -> cash.getAdapter() != null && rows(cash) == 1);
        // the cash one is the paid walk-in order's
        assertEquals(Arrays.asList("Wu Gang", seedDate("2024-05-20 10:10:00"), "现金", "+456.00元"), Screens.texts(cash.getChildAt(0)));
        clickRow(cash, 0);
        // A cash row opens its order by `ORDER_ID`, unlike the promotion row below, which opens
        // the earnings screen.
        assertEquals("O3011", TestApp.nextStarted(records).getStringExtra("ORDER_ID"));
        RecyclerView promotion = list(page(fm, CollectionRecordFragment.class, "PAY_TYPE", 5));
        TestApp.await("promotion records", () -> promotion.getAdapter() != null && rows(promotion) == 1);
        assertEquals(Arrays.asList("Chen Jie", seedDate("2024-05-10 10:00:00"), "推广收益", "+400.00元"), Screens.texts(promotion.getChildAt(0)));
        // a promotion order opens its earnings (F5)
        clickRow(promotion, 0);
        OrderFuCaiDetailActivity detail = start(OrderFuCaiDetailActivity.class, TestApp.nextStarted(records));
        TestApp.await("earnings", () -> text(detail, R.id.tv_award_money).equals("40元"));
        assertEquals("Chen Jie", text(detail, R.id.tv_name));
        assertEquals("400元", text(detail, R.id.tv_order_money));
        assertEquals(2, rows((RecyclerView) detail.findViewById(R.id.rcy_list)));
    }

    @Test
    public void f6_creditOverviewShowsDebtsDebtorsAndBills() {
        TestApp.logIn();
        OverviewOfCreditActivity overview = Robolectric.buildActivity(OverviewOfCreditActivity.class).setup().get();
        // what the three credit bills owe: 460 due later; 2200 (3100 less the 900 repaid) and 2300 overdue
        TestApp.await("overview", () -> text(overview, R.id.bill_amount).equals("4960.00"));
        assertEquals("4960.00元", text(overview, R.id.tv_credit_debit_money));
        assertEquals("0.00元", text(overview, R.id.tv_goods_debit_money));
        // The interval spans the earliest and latest order dates of the credit records.
        assertEquals("（" + seedDate("2024-05-10") + "-" + seedDate("2024-05-17") + "）", text(overview, R.id.debt_collection_interval));
        assertEquals(seedDate("2024-06-30") + "前预计回款：", text(overview, R.id.back_date));
        // Only bills not overdue count toward the expected payback; the date above is the latest
        // due date among them.
        assertEquals("460.00元", text(overview, R.id.back_money));

        Fragment customers = page(overview.getSupportFragmentManager(), OverviewCreditFragment.class, "TYPE", 0);
        // Each customer page holds two lists with a Boolean `TYPE`: false lists every owing
        // customer, true only those with an overdue bill.
        RecyclerView allCustomers = list(page(customers.getChildFragmentManager(), OverviewDebitCustomerFragment.class, "TYPE", false));
        RecyclerView overdueCustomers = list(page(customers.getChildFragmentManager(), OverviewDebitCustomerFragment.class, "TYPE", true));
        TestApp.await("debtors", () -> allCustomers.getAdapter() != null && overdueCustomers.getAdapter() != null);
        // The server groups owing bills by customer, so three customers owe, two of them with
        // overdue bills.
        assertEquals(3, rows(allCustomers));
        assertEquals(2, rows(overdueCustomers));
        assertEquals(Arrays.asList("全部(3)", "逾期客户(2)"), tabTitles((TabLayout) customers.getView().findViewById(R.id.tab_layout)));
        assertEquals(Arrays.asList("VIP customer", "460.0元", "未逾期"), Screens.texts(allCustomers.getChildAt(0)));
        assertEquals(Arrays.asList("Zhou Min", "2200.0元", "未还款：2200元"), Screens.texts(overdueCustomers.getChildAt(0)));

        Fragment orders = page(overview.getSupportFragmentManager(), OverviewCreditFragment.class, "TYPE", 1);
        RecyclerView allOrders = list(page(orders.getChildFragmentManager(), OverviewDebitOrderFragment.class, "TYPE", false));
        RecyclerView overdueOrders = list(page(orders.getChildFragmentManager(), OverviewDebitOrderFragment.class, "TYPE", true));
        TestApp.await("debit bills", () -> allOrders.getAdapter() != null && overdueOrders.getAdapter() != null);
        assertEquals(3, rows(allOrders));
        assertEquals(2, rows(overdueOrders));
        assertEquals(Arrays.asList("全部(3)", "逾期订单(2)"), tabTitles((TabLayout) orders.getView().findViewById(R.id.tab_layout)));

        // a debtor opens the customer's page, the grid the rules and the credit collections
        forgetStarted(overview);
        clickRow(allCustomers, 0);
        Intent customer = TestApp.nextStarted(overview);
        assertEquals(CustomerDetailActivity.class.getName(), customer.getComponent().getClassName());
        assertEquals("C2001", customer.getStringExtra("USER_ID"));
        GridView grid = overview.findViewById(R.id.gv_explain);
        clickGridItem(grid, 0);
        assertEquals(CreditBuyRuleActivity.class.getName(), TestApp.nextStarted(overview).getComponent().getClassName());
        // The third grid item opens the collection records on the credit tab (index 3); the only
        // credit collection there is the 900 Zhou Min repaid.
        clickGridItem(grid, 2);
        CollectionRecordActivity credit = start(CollectionRecordActivity.class, TestApp.nextStarted(overview));
        assertEquals(3, ((TabLayout) credit.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        RecyclerView creditRecords = list(page(credit.getSupportFragmentManager(), CollectionRecordFragment.class, "PAY_TYPE", 3));
        TestApp.await("credit collections", () -> creditRecords.getAdapter() != null && rows(creditRecords) == 1);
        assertTrue(Screens.texts(creditRecords).contains("Zhou Min"));
    }

    @Test
    public void f10_creditPurchaseRules() {
        // The rules screen needs no login; its back button finishes it.
        CreditBuyRuleActivity rules = Robolectric.buildActivity(CreditBuyRuleActivity.class).setup().get();
        assertTrue(Screens.texts(rules).contains("信用购买规则"));
        TestApp.click(rules, R.id.header_left_btn);
        assertTrue(rules.isFinishing());
    }

    @Test
    public void f7_aCustomersCreditAccountAndItsShortcuts() {
        TestApp.logIn();
        MyCreditManagementActivity credit = creditOf("C2001", "5000元");
        assertEquals("Chen Jie", text(credit, R.id.tv_user_name));
        assertEquals("460.00元", text(credit, R.id.tv_total_money));
        assertEquals("欠款账单：1笔", text(credit, R.id.tv_not_pay_count));
        assertEquals("460.00元", text(credit, R.id.tv_get_money));
        // due in 40 days: a later month's bill, not overdue
        assertEquals("0.00元", text(credit, R.id.tv_current_month_money));
        assertEquals("460.00元", text(credit, R.id.tv_next_month_money));
        assertEquals("0.00元", text(credit, R.id.tv_no_return_money));
        // The due date shown is the earliest pay-back date among this customer's bills that still
        // owe and are not overdue.
        assertEquals(seedDate("2024-06-30") + "应收款", text(credit, R.id.tv_get_money_day));
        assertEquals("货到付款总欠款:0.00元", text(credit, R.id.tv_goods_total_money));
        assertEquals(Arrays.asList("欠款记录", "还款记录"), tabTitles((TabLayout) credit.findViewById(R.id.tab_layout)));
        forgetStarted(credit);
        TestApp.click(credit, R.id.tv_personal_info);
        Intent customer = TestApp.nextStarted(credit);
        assertEquals(CustomerDetailActivity.class.getName(), customer.getComponent().getClassName());
        assertEquals("C2001", customer.getStringExtra("USER_ID"));
        TestApp.click(credit, R.id.ll_receive_type);
        assertEquals(CreditBuyRuleActivity.class.getName(), TestApp.nextStarted(credit).getComponent().getClassName());
        TestApp.click(credit, R.id.tv_send_msg);
        Intent chat = TestApp.nextStarted(credit);
        // The chat is opened by a URI whose query carries the customer's id and name.
        assertEquals("C2001", chat.getData().getQueryParameter("targetId"));
        assertEquals("Chen Jie", chat.getData().getQueryParameter("title"));

        // an overdue debtor of the overview: its bill, overdue, in its account and its owe tab
        MyCreditManagementActivity late = creditOf("C2004", "1000元");
        assertEquals("欠款账单：1笔", text(late, R.id.tv_not_pay_count));
        // C2004's one bill owes 2200 and is past its pay-back date, so all of it shows as overdue.
        assertEquals("2200.00元", text(late, R.id.tv_no_return_money));
        // The owe list sits in a fragment inside the pager's fragment, so it is found by searching
        // child managers.
        RecyclerView owe = list(nested(late.getSupportFragmentManager(), MyCreditOweRecordFragment.class));
        TestApp.await("owe records", () -> owe.getAdapter() != null && rows(owe) == 1);
    }

    @Test
    public void f8_settingACreditLimit() throws Exception {
        TestApp.logIn();
        MyCreditManagementActivity credit = creditOf("C2003", "4000元");
        TestApp.click(credit, R.id.ll_edit_limit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestApp.tap(dialog.findViewById(R.id.save));
        // Saving with no amount is refused with a toast, and the dialog stays open.
        assertEquals("请输入需设置的额度", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // a save that fails leaves the dialog open, and the next one sends the amount then given
        ((EditText) dialog.findViewById(R.id.et_remark)).setText("5000");
        // With the server stopped the save fails with the app's network-error toast, and the
        // dialog must stay open with the typed amount.
        server.stop();
        TestApp.tap(dialog.findViewById(R.id.save));
        TestApp.await("the failure", () -> "网络错误，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        // The field `server` must point at the new backend so later `setPaid` or record calls
        // reach it.
        server = TestApp.freshBackend();
        ((EditText) dialog.findViewById(R.id.et_remark)).setText("6500");
        TestApp.tap(dialog.findViewById(R.id.save));
        TestApp.await("limit saved", () -> !dialog.isShowing());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // After a successful save the dialog closes and the screen shows the new limit without
        // reloading.
        assertEquals("6500.00元", text(credit, R.id.tv_user_credit_limit));
        // the server keeps it, and the customer's page and list show it
        creditOf("C2003", "6500元");
        Intent intent = new Intent(credit, CustomerDetailActivity.class).putExtra("USER_ID", "C2003");
        CustomerDetailActivity customer = start(CustomerDetailActivity.class, intent);
        TestApp.await("customer", () -> text(customer, R.id.tv_credit_money).equals("6500.00"));
    }

    @Test
    public void f9_theLoanContractIsDownloaded() {
        TestApp.logIn();
        MyCreditManagementActivity credit = creditOf("C2001", "5000元");
        forgetStarted(credit);
        TestApp.click(credit, R.id.ll_borrow_contact);
        Intent intent = TestApp.nextStarted(credit);
        assertEquals("C2001", intent.getStringExtra("USER_ID"));
        BrowserContactActivity contract = start(BrowserContactActivity.class, intent);
        assertEquals("借款合同", text(contract, R.id.tv_title));
        View download = contract.findViewById(R.id.tv_download);
        // The download view shows once the contract file is saved; the server writes the PDF on
        // first request and serves it under `/files/`.
        TestApp.await("contract", () -> download.getVisibility() == View.VISIBLE);
        // The app saves the PDF in its external Downloads folder under the contract's name; a
        // non-empty file shows the bytes arrived.
        File file = new File(contract.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "借款合同.pdf");
        assertTrue(file.length() > 0);
        TestApp.tap(download);
        assertEquals("文件已下载到手机，可在文件管理中查看!", ShadowToast.getTextOfLatestToast());

        // a customer without a contract gets the server's message
        Intent none = new Intent(contract, BrowserContactActivity.class).putExtra("USER_ID", "C2002").putExtra("name", "借款合同.pdf");
        start(BrowserContactActivity.class, none);
        TestApp.await("no contract", () -> "this customer has signed no loan contract".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void f11_billingRecordsOfACustomer() {
        TestApp.logIn();
        CustomerInfoBean info = new CustomerInfoBean();
        info.setUserId("C2001");
        info.setNickName("Chen Jie");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillingRecordsActivity.class)
                .putExtra("USER_INFO", info);
        BillingRecordsActivity bills = start(BillingRecordsActivity.class, intent);
        // what O3001 paid (400, received) and what its credit bill still owes (460)
        TestApp.await("bill totals", () -> text(bills, R.id.received_money).equals("400元"));
        assertEquals("460元", text(bills, R.id.account_payable));
        // The four texts must appear next to each other in screen order, so each label stays
        // beside its amount.
        assertTrue(java.util.Collections.indexOfSubList(Screens.texts(bills), Arrays.asList("已收款", "400元", "应付款", "460元")) >= 0);
        assertEquals("VIP customer", text(bills, R.id.name));
        TabLayout tabs = bills.findViewById(R.id.tab_layout);
        assertEquals(Arrays.asList("全部", "收款", "欠款"), tabTitles(tabs));
        FragmentManager fm = bills.getSupportFragmentManager();
        RecyclerView all = list(page(fm, BillDescFragment.class, "TYPE", 0));
        TestApp.await("all bills", () -> rows(all) == 2);
        // Selecting a tab creates its page; the page is looked up only after the selection.
        tabs.getTabAt(1).select();
        RecyclerView received = list(page(fm, BillDescFragment.class, "TYPE", 1));
        TestApp.await("received bills", () -> rows(received) == 1);
        assertEquals(Arrays.asList("推广订单提成收益", "+400元", seedDate("2024-05-10 10:00:00"), "已收款"), Screens.texts(received.getChildAt(0)));
        tabs.getTabAt(2).select();
        RecyclerView owed = list(page(fm, BillDescFragment.class, "TYPE", 2));
        TestApp.await("owed bills", () -> rows(owed) == 1);
        assertEquals(Arrays.asList("推广订单提成收益", "+460元", seedDate("2024-05-10 10:00:00"), "待收款"), Screens.texts(owed.getChildAt(0)));
        // the customer pays the order: its credit bill is repaid, all 860 received
        server.setPaid("O3001", true);
        BillingRecordsActivity paid = start(BillingRecordsActivity.class, intent);
        TestApp.await("paid", () -> text(paid, R.id.received_money).equals("860元"));
        assertEquals("0元", text(paid, R.id.account_payable));
    }

    @Test
    public void f12_oweAndRepaymentRecordsOfACustomer() {
        TestApp.logIn();
        // Zhou Min's credit bill, past its pay-back date, and the 900 he repaid on it (his credit collection)
        MyCreditManagementActivity credit = creditOf("C2004", "1000元");
        RecyclerView owe = list(nested(credit.getSupportFragmentManager(), MyCreditOweRecordFragment.class));
        RecyclerView paid = list(nested(credit.getSupportFragmentManager(), MyCreditPayRecordFragment.class));
        TestApp.await("credit records", () -> owe.getAdapter() != null && paid.getAdapter() != null);
        // One credit bill (3100, owing 2200) and one repayment (900) for C2004.
        assertEquals(1, rows(owe));
        assertEquals(1, rows(paid));
        assertEquals(Arrays.asList("Zhou Min", seedDate("2024-05-13"), "逾期未还", "信用购", "信用支付：", "3100.00元", "面积：4.80㎡",
                "数量：5", "查看订单"), Screens.texts(owe.getChildAt(0)));
        assertEquals(Arrays.asList("900.00元", seedDate("2024-05-16")), Screens.texts(paid.getChildAt(0)));
        forgetStarted(credit);
        // The owe row's "view order" button opens the order by `ORDER_ID`.
        TestApp.tap(owe.getChildAt(0).findViewById(R.id.check_order));
        Intent order = TestApp.nextStarted(credit);
        assertEquals("O3004", order.getStringExtra("ORDER_ID"));
        // he pays the order: a repayment of the 2200 still owed, and a credit collection of it
        server.setPaid("O3004", true);
        // A new account screen is opened because the old one would not reload its records.
        RecyclerView repaid = list(nested(creditOf("C2004", "1000元").getSupportFragmentManager(), MyCreditPayRecordFragment.class));
        TestApp.await("repaid", () -> repaid.getAdapter() != null && rows(repaid) == 2);
        // The repayment date is today's "yyyy-MM-dd", the same form `LocalDate.toString()` gives.
        assertEquals(Arrays.asList("2200.00元", LocalDate.now().toString()), Screens.texts(repaid.getChildAt(0)));
        CollectionRecordActivity records = Robolectric.buildActivity(CollectionRecordActivity.class).setup().get();
        RecyclerView onCredit = list(page(records.getSupportFragmentManager(), CollectionRecordFragment.class, "PAY_TYPE", 3));
        // The seed's 900 credit collection plus the new 2200 one make two rows.
        TestApp.await("credit collections", () -> onCredit.getAdapter() != null && rows(onCredit) == 2);
        assertTrue(Screens.texts(onCredit.getChildAt(0)).contains("+2200.00元"));
        // it opens its order, as the seed's credit collection does
        clickRow(onCredit, 0);
        // The new credit collection has order type 2, so it opens its order like the seed's credit
        // collection does.
        assertEquals("O3004", TestApp.nextStarted(records).getStringExtra("ORDER_ID"));
    }

    @Test
    public void f13_turnoverOfThirtyDaysAndSixMonths() {
        TestApp.logIn();
        // the seed's 7 collections (5156) of the last 12 days, and an order the customer pays now
        server.setPaid("O3005", true);
        LocalDate today = LocalDate.now();
        TurnoverAnalyzeActivity turnover = Robolectric.buildActivity(TurnoverAnalyzeActivity.class).setup().get();
        TestApp.await("30 days", () -> text(turnover, R.id.tv_price).equals("5716元"));
        // `substring(5)` drops the "yyyy-" so the range reads "MM-dd-MM-dd", as the server's
        // `startDay`/`stophDay` give it.
        assertEquals(today.minusDays(29).toString().substring(5) + "-" + today.toString().substring(5) + "总营业额:", text(turnover, R.id.tv_date));
        LineData days = ((LineChart) turnover.findViewById(R.id.linechart_month)).getData();
        assertEquals(30, days.getDataSetByIndex(0).getEntryCount());
        // Entry 29 is today because the server lists the 30 days oldest first.
        assertEquals(560f, days.getDataSetByIndex(0).getEntryForIndex(29).getY(), 0f);
        RecyclerView rows = turnover.findViewById(R.id.recyclerView);
        Screens.idleFor(100);
        assertEquals(30, rows.getAdapter().getItemCount());
        // The oldest day, 29 days ago, lies before the seed's collections of the last 12 days, so
        // it shows 0.
        assertEquals(Arrays.asList(today.minusDays(29).toString().substring(5), "营业额:0元"), Screens.texts(rows.getChildAt(0)));

        TestApp.click(turnover, R.id.rl_sixmonth);
        // The six-month window starts on the first of the month five months back, so it holds
        // every collection of the last 30 days and the same 5716.
        TestApp.await("6 months", () -> text(turnover, R.id.tv_price).equals("5716元"));
        assertEquals(today.minusMonths(5).toString().substring(0, 7) + "-" + today.toString().substring(0, 7) + "总营业额:", text(turnover, R.id.tv_date));
        LineChart sixMonths = turnover.findViewById(R.id.linechart_sixmonth);
        assertEquals(View.VISIBLE, sixMonths.getVisibility());
        assertEquals(View.GONE, turnover.findViewById(R.id.linechart_month).getVisibility());
        assertEquals(6, sixMonths.getData().getDataSetByIndex(0).getEntryCount());
        // Entry 5 is this month; it holds at least today's 560, plus any seed collections that
        // fall in this month.
        assertTrue(sixMonths.getData().getDataSetByIndex(0).getEntryForIndex(5).getY() >= 560f);
        assertEquals(6, rows.getAdapter().getItemCount());
    }
}
