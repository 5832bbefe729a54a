/*
 * Keeps one child fragment per tab in the home_content container and switches among them by hiding
 * and showing, so a tab keeps its state while another is on screen. Indicator taps reach showTab
 * through onIndicate; selectTab and the switch event first add the range check, the login guard
 * and the indicator focus, then also call showTab. showTab updates currentTab, which is saved and
 * restored, and it finds the child fragments again by tag after recreation. The cart count arrives
 * by sticky event, is stored in shopCartNum and is drawn on the indicator once the view exists.
 */
package com.torlerio.factory.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.event.ShopCartNumEvent;
import com.torlerio.factory.data.bean.event.SwitchHomeFragmentEvent;
import com.torlerio.factory.view.FragmentIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main tab host of MainActivity: a content area above the five-position FragmentIndicator.
 * Tab 0 order management (OrderManagementFragment), 1 mall (ShopMallNewFragment), 2 shopping cart
 * (ShopCartFragment, its badge shows the count of ShopCartNumEvent), 3 factory workbench
 * (MyFactoryFragment) and 4 my account (MyFactoryNewFragment); 3 and 4 need a logged-in factory.
 * Each tab's fragment is created on first use and then kept, hidden while another tab shows.
 * SwitchHomeFragmentEvent(index) switches tabs from elsewhere in the app: 0 from the order-risk
 * page's "跳转订单管理" and from both logouts (which leave the login-guarded tabs), 1 from the
 * mall's "全部分类". The tab titles and icons are values/arrays.xml fragment_indicator_*, in
 * this order.
 */
public class HomeFragment2 extends Fragment implements FragmentIndicator.OnIndicateListener {
    public static final int TAB_ORDER = 0;
    public static final int TAB_SHOP_MALL = 1;
    public static final int TAB_SHOP_CART = 2;
    public static final int TAB_FACTORY = 3;
    public static final int TAB_MINE = 4;
    private static final int TAB_COUNT = 5;
    /**
     * Each tab fragment is tagged with this prefix plus its position, e.g. "home_tab_2" for the
     * cart; showTab finds tabs only by these tags.
     */
    private static final String TAG_PREFIX = "home_tab_";
    private static final String KEY_CURRENT = "current_tab";

    private FragmentIndicator indicator;
    /**
     * -1 never equals a valid position, so the first showTab call always runs.
     */
    private int currentTab = -1;
    /**
     * Kept in a field because the count can arrive before the indicator exists.
     */
    private int shopCartNum = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        indicator = (FragmentIndicator) view.findViewById(R.id.home_indicator);
        indicator.setOnIndicateListener(this);
        // After recreation the last tab is restored; a fresh start opens the order tab.
        int start = savedInstanceState == null ? TAB_ORDER : savedInstanceState.getInt(KEY_CURRENT, TAB_ORDER);
        // Cleared so showTab does not skip the start tab when the view is rebuilt while this
        // instance still remembers the earlier tab.
        currentTab = -1;
        selectTab(start);
        // Applies a count that a sticky event delivered before the view was created.
        updateShopCartBadge();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the order tab when nothing has been shown yet.
        outState.putInt(KEY_CURRENT, currentTab < 0 ? TAB_ORDER : currentTab);
    }

    @Override
    public void onIndicate(View v, int position) {
        // The indicator has already checked the login for positions 3 and 4 and moved its focus.
        showTab(position);
    }

    /**
     * Moves the indicator focus and shows the tab. Positions 3 and 4 first ask for login.
     */
    public void selectTab(int position) {
        // Out-of-range indexes, such as 5 from an event, are ignored without moving the focus.
        if (position < 0 || position >= TAB_COUNT) {
            return;
        }
        if (position == TAB_FACTORY || position == TAB_MINE) {
            // The login check runs only when the host is a BaseActivity; a false result leaves the
            // current tab and focus unchanged.
            if (getActivity() instanceof BaseActivity
                    && !((BaseActivity) getActivity()).judgeLoginStatus(getActivity(), true)) {
                return;
            }
        }
        // Focus moves only if the indicator has a child at that position.
        if (indicator != null && position < indicatorSize()) {
            indicator.setIndicator(position);
        }
        showTab(position);
    }

    private int indicatorSize() {
        // The indicator's child views are counted as its positions.
        return indicator == null ? 0 : indicator.getChildCount();
    }

    private Fragment createTab(int position) {
        switch (position) {
            case TAB_ORDER:
                return new OrderManagementFragment();
            case TAB_SHOP_MALL:
                return new ShopMallNewFragment();
            case TAB_SHOP_CART:
                return new ShopCartFragment();
            case TAB_FACTORY:
                return new MyFactoryFragment();
            case TAB_MINE:
            // Any value other than 0 to 3 falls here, though showTab only passes 0 to 4.
            default:
                return new MyFactoryNewFragment();
        }
    }

    private void showTab(int position) {
        // getChildFragmentManager needs the fragment to be added; a tap on the tab already shown
        // changes nothing.
        if (position < 0 || position >= TAB_COUNT || position == currentTab || !isAdded()) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // All five tags are checked, not just the previous tab, so fragments restored by the
        // FragmentManager after recreation are hidden too.
        for (int i = 0; i < TAB_COUNT; i++) {
            Fragment f = fm.findFragmentByTag(TAG_PREFIX + i);
            if (f != null && i != position && !f.isHidden()) {
                transaction.hide(f);
            }
        }
        Fragment target = fm.findFragmentByTag(TAG_PREFIX + position);
        // The first visit creates the tab and adds it under its tag; later visits only show it.
        if (target == null) {
            target = createTab(position);
            transaction.add(R.id.home_content, target, TAG_PREFIX + position);
        } else {
            transaction.show(target);
        }
        // Allows the switch after state has been saved, for example when an event arrives in the
        // background, though such a change may not survive recreation.
        transaction.commitAllowingStateLoss();
        // Set at once although the commit runs later, so a repeated call for the same position
        // returns early.
        currentTab = position;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void updateShopCartBadge() {
        // Skipped until the view exists, or if the indicator has fewer than three positions.
        if (indicator == null || TAB_SHOP_CART >= indicatorSize()) {
            return;
        }
        indicator.setNoticePointCount(TAB_SHOP_CART, shopCartNum);
        indicator.setNoticePointVisibility(shopCartNum > 0, TAB_SHOP_CART);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchHomeFragmentEvent(SwitchHomeFragmentEvent event) {
        if (event == null) {
            return;
        }
        // Goes through selectTab so the range and login checks also apply to events.
        selectTab(event.getFragmentIndex());
    }

    /**
     * Sticky delivery hands over the last posted count at registration in onCreate, before the
     * view exists; the count is stored and drawn in onViewCreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShopCartNumEvent(ShopCartNumEvent event) {
        if (event == null) {
            return;
        }
        // Negative counts become 0, which hides the badge.
        shopCartNum = Math.max(event.getShopCartNum(), 0);
        updateShopCartBadge();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the event bus stops delivering to this fragment after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
