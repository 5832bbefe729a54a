/*
 * Shows purchase orders as a tabbed pager. One list fragment is built per entry of the
 * shop_mall_order_list_menu string array, each given its position and the user id from the
 * launching intent, and the TabLayout is tied to the ViewPager with custom tab views. A tab
 * selection, whether it comes from the TabLayout listener or a direct click on a custom tab view,
 * goes through updateTab. updateTab restyles the tab and asks the chosen fragment to lazy-load,
 * with currentIndex as the shared record of the selected tab. A CornerMarkEvent from the EventBus
 * updates the badge on the second tab, and both back paths either return to MainActivity or
 * finish, depending on pageType.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.MainActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.OrderPagerAdapter;
import com.torlerio.factory.data.bean.CornerMarkEvent;
import com.torlerio.factory.view.HeaderView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城订单列表页面
 */
public class ShopMallOrderListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    /** 从商城进入该界面 */
    public final static int TYPE_PAGE_FROM_SHOP_MALL = 0;
    /** 从我的工厂首页进入该界面 */
    public final static int TYPE_PAGE_FROM_MY_FACTORY_INDEX = 1;

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;

    /**
     * Passed to every fragment; stays null when the intent has no extras.
     */
    private String userId;
    /**
     * Pages in tab order. updateTab indexes this list by tab position, so its size must match the
     * tab count.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String TAG = getClass().getSimpleName();

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_shop_mall_order_list;
    }

    /**
     * Position of the selected tab; -1 until onResume or a tab selection sets it.
     */
    private int currentIndex = -1;
    private int jumpToIndex = 0;    // 初始跳转的页签下标

    @Override
    protected void initView() {
        // Without extras, userId stays null and jumpToIndex stays 0. getInt also yields 0 when
        // only "index" is missing.
        if (getIntent().getExtras() != null) {
            userId = getIntent().getExtras().getString("USER_ID");
            jumpToIndex = getIntent().getExtras().getInt("index");
        }
        headerView.setText(R.id.header_title, "采购订单")
                .setOnClickListener(R.id.header_left_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pageType is read here but never set in this class; it chooses between returning
                // to MainActivity and a plain finish.
                if (pageType == TYPE_PAGE_FROM_SHOP_MALL) {
                    Intent intent = new Intent(ShopMallOrderListActivity.this, MainActivity.class);
                    // CLEAR_TOP brings an existing MainActivity forward and removes the activities
                    // above it in the task, this one included.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });

        // The array length decides how many fragments and tabs exist, and tabMenu[i] is read for
        // each tab index, so the adapter must yield the same count.
        String[] tabMenu = getResources().getStringArray(R.array.shop_mall_order_list_menu);

        for (int i = 0; i < tabMenu.length; i++) {
            ShopMallOrderListFragment shopMallOrderListFragment = ShopMallOrderListFragment.newInstance(i, userId);
            fragments.add(shopMallOrderListFragment);
        }
        OrderPagerAdapter orderPagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments, this);
        vpOrder.setAdapter(orderPagerAdapter);
        // A limit equal to the page count keeps every fragment alive, so switching tabs does not
        // rebuild their lists.
        vpOrder.setOffscreenPageLimit(fragments.size());
        // setupWithViewPager rebuilds the tabs from the adapter, so custom views must be installed
        // after it; if installed before, they would be replaced.
        tabLayout.setupWithViewPager(vpOrder);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i, tabMenu[i]));
            }
        }

        // The listener is added after the initial setup, so only later selections, including the
        // jump below, go through updateTab.
        tabLayout.addOnTabSelectedListener(this);

        // Page 0 is already shown by default. A larger index moves the pager, which selects that
        // tab and fires onTabSelected; for example, index 2 styles the third tab as checked and
        // lazy-loads its fragment.
        if (jumpToIndex > 0) {
            vpOrder.setCurrentItem(jumpToIndex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gives currentIndex a valid value so the first custom tab click has a previous tab to
        // restyle; later resumes keep the existing selection.
        if (currentIndex < 0) {
            currentIndex = 0;
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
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
     * Builds one tab's custom view; the position is stored as the view's tag and read back in the
     * click handler.
     */
    private View getTabView(final int position, String title) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item_order_manager, null);
        TextView tv = (TextView) view.findViewById(R.id.title);
        View line = view.findViewById(R.id.view_bottom_line);

        // Only the first tab starts bold with its underline visible, matching the pager's initial
        // page 0.
        if (position == 0) {
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            line.setVisibility(View.VISIBLE);
        }

        tv.setText(title);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the Integer set by setTag(position) below.
                int index = (int) v.getTag();
                TabLayout.Tab lastTab = tabLayout.getTabAt(currentIndex);
                currentIndex = index;
                TabLayout.Tab currentTab = tabLayout.getTabAt(currentIndex);
                // Calls the listener methods directly so the old tab is restyled and the new one
                // is restyled and lazy-loaded, then moves the pager to match. Example: with
                // currentIndex 0, tapping tab 2 sets tab 0 to 14 with the plain colour and shows
                // page 2 with tab 2 at 16 and underlined.
                onTabUnselected(lastTab);
                onTabSelected(currentTab);
                vpOrder.setCurrentItem(currentIndex);
            }
        });

        view.setTag(position);
        return view;
    }

    /**
     * Applies the checked or unchecked state to one tab; a null tab, such as getTabAt returns for
     * an out-of-range index, is ignored.
     */
    private void updateTab(TabLayout.Tab tab, boolean isChecked) {
        if (tab == null) {
            return;
        }
        // Only selection updates currentIndex and calls onLazyLoad, so every selection of a tab
        // asks its fragment again.
        if (isChecked) {
            currentIndex = tab.getPosition();
            ShopMallOrderListFragment shopMallOrderListFragment = (ShopMallOrderListFragment) fragments.get(currentIndex);
            shopMallOrderListFragment.onLazyLoad();
        }
        // A tab without a custom view still updates the index and loads, but it is not restyled.
        if (tab.getCustomView() == null) {
            return;
        }
        TextView tv = (TextView) tab.getCustomView().findViewById(R.id.title);
        View line = tab.getCustomView().findViewById(R.id.view_bottom_line);
        // Both states are bold; they differ in text size (16 against 14), colour and underline. An
        // unchecked underline is INVISIBLE, so it still takes its space.
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv.setTextSize(isChecked ? 16 : 14);
        tv.setTextColor(isChecked ? getResources().getColor(R.color.color0153E1) : getResources().getColor(R.color.color333333));
        tv.setText(tv.getText());
        line.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 更新待付款数量
     */
    public void updateObligationNum(String num) {
        // The badge belongs to the tab at index 1. num must be a decimal integer string: "3" shows
        // the badge with 3, while "0" hides it with GONE.
        TabLayout.Tab tabAt = tabLayout.getTabAt(1);
        if (tabAt != null && tabAt.getCustomView() != null) {
            TextView tv = (TextView) tabAt.getCustomView().findViewById(R.id.num);
            tv.setText(num);
            tv.setVisibility(Integer.parseInt(num) > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Delivered on the main thread, so the badge view can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CornerMarkEvent event) {
        Log.e(TAG, "onEvent: " + event.getNum());
        updateObligationNum(event.getNum());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and handled like the header's left button; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pageType == TYPE_PAGE_FROM_SHOP_MALL) {
                Intent intent = new Intent(ShopMallOrderListActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
