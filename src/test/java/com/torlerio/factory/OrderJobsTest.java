package com.torlerio.factory;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.data.bean.DataBean;

import com.torlerio.factory.fragment.OrderFragment;
import com.torlerio.factory.fragment.OrderListManagementFragment;
import com.torlerio.factory.fragment.OrderManagementFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs O1-O18: the factory's customer orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class OrderJobsTest extends AppTestCase {
    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestApp.freshBackend();
    }

    @Before
    public void logIn() {
        TestApp.logIn();
    }

    /** The first fragment of the class under the activity's fragments, searched through child managers. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private OrderManagementFragment orderTab() {
        // The home tab host belongs to another area: the order tab is hosted as the home screen hosts it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        OrderManagementFragment tab = new OrderManagementFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        TestApp.await("order pages", () -> !tab.getChildFragmentManager().getFragments().isEmpty());
        return tab;
    }

    /** The texts of the list's row at the position, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    static List<String> row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return Screens.texts(holder.itemView);
    }

    /** The data rows of a BaseQuickAdapter list. */
    static List<?> rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static RecyclerView loadedList(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.rcy_list);
        TestApp.await("orders", () -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void o1_ordersListedByDayAndStatus() {
        OrderManagementFragment tab = orderTab();
        TabLayout tabs = tab.getView().findViewById(R.id.tab_layout);
        List<Fragment> pages = tab.getChildFragmentManager().getFragments();
        RecyclerView all = loadedList(pages.get(0));
        // 10 seed orders on 10 days: a date row above each order
        assertEquals(20, rows(all).size());
        assertEquals(Arrays.asList("2024-05-10"), row(all, 0));
        List<String> first = row(all, 1);
        assertTrue(first.toString(), first.containsAll(Arrays.asList("Chen Jie", "860.0元", "现金+信用支付", "下单面积：8.60m²", "新订单")));
        // the unpaid badge on the second tab
        TextView badge = tabs.getTabAt(1).getCustomView().findViewById(R.id.num);
        assertEquals("6", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        tabs.getTabAt(1).select();
        RecyclerView unpaid = loadedList(pages.get(1));
        TestApp.await("status 0 orders", () -> rows(unpaid).size() == 6);
        for (Object r : rows(unpaid)) {
            if (r instanceof DataBean) {
                assertEquals("0", ((DataBean) r).getOrderStatus());
            }
        }
    }

    /** The row view the list shows for the adapter position (scrolled to it and laid out). */
    static View shown(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    /** The adapter position of the order in a list with a header row (data index + 1). */
    static int positionOf(RecyclerView list, String orderId) {
        List<?> data = rows(list);
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof DataBean && orderId.equals(((DataBean) data.get(i)).getOrderId())) {
                return i + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
            }
        }
        throw new AssertionError(orderId + " not listed");
    }

    private static RecyclerView customerOrderPage(CustomerOrderActivity activity, int index) {
        OrderListManagementFragment management = (OrderListManagementFragment) activity.getSupportFragmentManager().findFragmentByTag("customerOrder");
        TestApp.await("order pages", () -> management.getChildFragmentManager().getFragments().size() > index);
        return loadedList(management.getChildFragmentManager().getFragments().get(index));
    }

    @Test
    public void o2_twoTapsOnTheMarkSendAnOrderToTheWorkshop() {
        CustomerOrderActivity activity = Robolectric.buildActivity(CustomerOrderActivity.class).setup().get();
        RecyclerView list = customerOrderPage(activity, 0);
        int pos = positionOf(list, "O3001");
        View row = shown(list, pos);
        assertTrue(Screens.texts(row).containsAll(Arrays.asList("No.001", "未发车间", "生产中")));
        row.findViewById(R.id.ll_mark).performClick();
        // the first tap only shows the next state
        assertTrue(((DataBean) rows(list).get(pos - 1)).isMiddleState());
        shown(list, pos).findViewById(R.id.ll_middel_mark).performClick();
        TestApp.await("sent to the workshop", () -> ((DataBean) rows(list).get(pos - 1)).getIsSendDept() == 1);
        assertTrue(Screens.texts(shown(list, pos)).containsAll(Arrays.asList("生产中", "已发货")));
        // the backend holds it: the order is now in production
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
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
}
