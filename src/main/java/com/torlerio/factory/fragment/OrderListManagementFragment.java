/*
 * Hosts the order lists as pages of a ViewPager linked to a TabLayout, with one OrderListFragment
 * for each entry in the order_list_state array. currentIndex records the selected tab. Selecting a
 * tab, by swiping or by tapping its custom view, restyles the tab and calls onLazyLoad on that
 * page, so a list reloads each time it is selected. The fragment registers on EventBus in loadData
 * and unregisters in onDestroy. Events update the unpaid-count badge on tab 1 and reload the first
 * page after an order is added.
 */
package com.torlerio.factory.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlerio.factory.R;
import com.torlerio.factory.adapter.OrderPagerAdapter;
import com.torlerio.factory.data.bean.CornerMarkEvent;
import com.torlerio.factory.data.bean.event.UpdateOrderByAddEvent;
import com.torlerio.factory.ui.order.CreateTravelOrderActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListManagementFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.vp_order)
    ViewPager vpOrder;

    @BindView(R.id.back)
    ImageView back;

    private List<Fragment> fragments = new ArrayList<>();

    private String TAG = getClass().getSimpleName();

    /**
     * Stays -1 until onResume or a tab selection sets it, and refreshCurrentFragment does nothing
     * while it is negative.
     */
    private int currentIndex = -1;

    public OrderListManagementFragment() {
    }


    @Override
    protected void loadData() {
        // EventBus throws on a second registration of the same subscriber, so registration happens
        // only if it has not already been done.
        if (!EventBus.getDefault().isRegistered(OrderListManagementFragment.this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void init() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity()!=null){
                    getActivity().finish();
                }
            }
        });
        isClearBind = false;
        String[] tabName;
        tabName = getResources().getStringArray(R.array.order_list_state);

        // Tabs 2 and 3 swap their order status types
        for (int i = 0; i < tabName.length; i++) {
            int type = i;
            // For example, tab index 2 creates newInstance(3) and tab index 3 creates
            // newInstance(2); the other tabs use their own index as the status.
            if (i == 2) type = 3;
            else if (i == 3) type = 2;
            fragments.add(OrderListFragment.newInstance(type));
        }

        OrderPagerAdapter adapter = new OrderPagerAdapter(getChildFragmentManager(), fragments, getActivity());
        vpOrder.setAdapter(adapter);
        // The offscreen limit equals the page count, so all pages are kept alive alongside the
        // fragments list.
        vpOrder.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(vpOrder);

        // Custom views replace the default tab titles; only the first tab starts bold with its
        // underline shown.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(getTabView(i, tabName[i]));
        }
        tabLayout.addOnTabSelectedListener(this);
        setDisableInit(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When no tab has been chosen yet, the first tab is treated as current.
        if (currentIndex < 0)
            currentIndex = 0;
        Log.d("orderManagerFragment", "cpt_onResume" + currentIndex);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void refreshCurrentFragment(){
        if (currentIndex >= 0)
            ((OrderListFragment) fragments.get(currentIndex)).onLazyLoad();
        Log.d("orderManagerFragment", "cpt_refreshCurrentFragment" + currentIndex);
    }

    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_order_management;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        updateTab(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTab(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }


    /**
     * The position is stored as the view's tag, and a tap deselects the tab at currentIndex,
     * selects the tapped tab and then moves the pager to it.
     */
    private View getTabView(int currentPosition, String tabTitle) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item_order_manager, null);
        TextView tv = (TextView) v.findViewById(R.id.title);
        View vLine = v.findViewById(R.id.view_bottom_line);
        if (currentPosition == 0) {
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vLine.setVisibility(View.VISIBLE);
        }
        tv.setText(tabTitle);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clickPosition = (int) v.getTag();
                TabLayout.Tab previousTab = tabLayout.getTabAt(currentIndex);
                currentIndex = clickPosition;
                TabLayout.Tab currentTab = tabLayout.getTabAt(currentIndex);
                onTabUnselected(previousTab);
                onTabSelected(currentTab);
                vpOrder.setCurrentItem(currentIndex);
            }
        });
        v.setTag(currentPosition);
        return v;
    }

    /**
     * Selecting a tab records its index and reloads that page before styling it. A null tab or a
     * tab without a custom view skips the styling. All tabs stay bold, and a selected tab gets
     * 16sp text with a visible underline while the others get 14sp with the underline hidden but
     * still taking space.
     */
    private void updateTab(TabLayout.Tab tab, boolean isSelect) {
        if (null == tab)
            return;
        if (isSelect) {
            currentIndex = tab.getPosition();
            ((OrderListFragment) fragments.get(currentIndex)).onLazyLoad();
        }
        if (tab.getCustomView() == null)
            return;
        TextView tv = (TextView) tab.getCustomView().findViewById(R.id.title);
        View vLine = tab.getCustomView().findViewById(R.id.view_bottom_line);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv.setTextSize(isSelect ? 16 : 14);
        tv.setText(tv.getText());
        vLine.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Writes the count onto the badge of tab 1. num must be an integer string, because parsing
     * fails otherwise. For example, "3" shows the badge and "0" hides it completely.
     */
    public void updateObligationNum(String num) {
        TabLayout.Tab tab = tabLayout.getTabAt(1);
        if (null != tab && tab.getCustomView() != null) {
            TextView tv = (TextView) tab.getCustomView().findViewById(R.id.num);
            tv.setText(num);
            int number = Integer.parseInt(num);
            tv.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * 新建订单
     */
    @OnClick({R.id.ll_create_order})
    public void onClickViewed(View view) {
        // Only ll_create_order builds an intent, which opens the create screen with "tofrom" set
        // to "creatorder"; any other ID leaves the intent null and nothing is started.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_create_order:
                Bundle bundle = new Bundle();
                bundle.putString("tofrom", "creatorder");
                intent = new Intent(getActivity(), CreateTravelOrderActivity.class);
                intent.putExtras(bundle);
                break;
        }
        if (null != intent) {
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CornerMarkEvent event) {
        /** 待支付 **/
        Log.e(TAG, "onEvent: " + event.getNum());
        // The event's count string goes straight to the tab 1 badge.
        updateObligationNum(event.getNum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateOrderByAddEvent event) {
        /** 加单成功，刷新 **/
        if (null != fragments && fragments.size() >0){
            ((OrderListFragment)fragments.get(0)).onLazyLoad();
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in loadData.
        EventBus.getDefault().unregister(OrderListManagementFragment.this);
    }
}
