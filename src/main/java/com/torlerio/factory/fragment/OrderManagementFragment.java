/*
 * Hosts the order tabs. init builds one OrderFragment per entry of the order_state string array,
 * shows them in vpOrder through OrderPagerAdapter, and gives each tab a custom view. currentIndex
 * tracks the visible page, and tab changes, resumes and refreshCurrentFragment call loadData on
 * the OrderFragment at that index. Corner-mark counts arrive as CornerMarkEvent over EventBus,
 * which is registered in loadData and unregistered in onDestroy, and they are written onto the
 * second tab's badge. The create-order button opens CreateTravelOrderActivity.
 */
package com.torlerio.factory.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlerio.factory.R;
import com.torlerio.factory.adapter.OrderPagerAdapter;
import com.torlerio.factory.data.bean.CornerMarkEvent;
import com.torlerio.factory.ui.order.CreateTravelOrderActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderManagementFragment extends BaseFragment
        implements TabLayout.OnTabSelectedListener
{
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.vp_order)
    ViewPager vpOrder;


    private List<Fragment> fragments = new ArrayList<>();
    private String TAG = getClass().getSimpleName();
    /**
     * Stays -1 until the first onResume, so that first resume skips reloading; updateTab later
     * overwrites it with a tab position.
     */
    private int currentIndex = -1;


    @Override
    protected void loadData() {
        // The check keeps repeated loadData calls from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void init() {
        isClearBind = false;
        String[] title = getResources().getStringArray(R.array.order_state);
        for (int index = 0; index < title.length; index++)
        {
            // Arguments are shifted down by one, so with three titles the pages receive -1, 0 and
            // 1.
            OrderFragment orderFragment = OrderFragment.newInstance(index-1);
            fragments.add(orderFragment);
        }
        OrderPagerAdapter adapter = new OrderPagerAdapter(getChildFragmentManager(), fragments, getActivity());
        vpOrder.setAdapter(adapter);
        vpOrder.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(vpOrder);
        // setupWithViewPager creates the tabs, so custom views can only be attached after it has
        // run.
        for (int i = 0; i < tabLayout.getTabCount(); i++)
        {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null)
            {
                View itemView = adapter.getTabView(i,0);
                tab.setCustomView(itemView);
            }
        }
        // The listener is added after setup, so building and first selecting the tabs does not run
        // updateTab.
        tabLayout.addOnTabSelectedListener(this);
        setDisableInit(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume currentIndex becomes 0 without a load; on later resumes the current
        // page reloads.
        if (currentIndex>=0){
            OrderFragment orderFragment = (OrderFragment)fragments.get(currentIndex);
            orderFragment.loadData();
        }else {
            currentIndex = 0;
        }

        Log.d("orderManagerFragment","cpt_onResume"+currentIndex);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void refreshCurrentFragment(){
        if (currentIndex>=0){
            OrderFragment orderFragment = (OrderFragment)fragments.get(currentIndex);
            orderFragment.loadData();
        }
        Log.d("orderManagerFragment","cpt_refreshCurrentFragment"+currentIndex);

    }
    @Override
    protected void initPresenter() {

    }

    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_order_management;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        updateTab(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {
        updateTab(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {

    }

    private void updateTab(TabLayout.Tab tab, boolean isSelect)
    {
        if (tab == null)
            return;
        // Runs for both the old and the new tab. TabLayout reports the unselected tab before the
        // selected one, so currentIndex ends on the new tab, while both pages get loadData.
        currentIndex = tab.getPosition();
        OrderFragment orderFragment = (OrderFragment)fragments.get(currentIndex);
        orderFragment.loadData();
        View view = tab.getCustomView();
        if (view == null)
            return;
        TextView textView = view.findViewById(R.id.title);
        textView.setTextColor(isSelect ? Color.WHITE : getResources().getColor(R.color.color333333));
        textView.setBackgroundResource(isSelect ?
                R.drawable.corner_bg_blue_90 : R.drawable.corner_bg_white_90);
    }

    public void updateObligationNum(String num)
    {
        // The badge lives on tab index 1. num must parse as an int or parseInt throws, and a value
        // of 0 or below hides the badge; for example "3" shows 3 while "0" hides it.
        TabLayout.Tab tab = tabLayout.getTabAt(1);
        if (tab != null && tab.getCustomView() != null){
            View customView = tab.getCustomView();
            TextView numTv = customView.findViewById(R.id.num);
            numTv.setText(num);
            numTv.setVisibility(Integer.parseInt(num)>0?View.VISIBLE : View.GONE);
        }
    }
    @OnClick({R.id.ll_create_order})
    public void onClickViewed(View view)
    {
        Intent intent = null;
        // ll_create_order is the only handled id; any other view leaves intent null, so nothing
        // starts.
        switch (view.getId())
        {
            case R.id.ll_create_order:
                Bundle bundle = new Bundle();
                bundle.putString("tofrom","creatorder");
                intent = new Intent(getActivity(), CreateTravelOrderActivity.class);
                intent.putExtras(bundle);
                break;
        }
        if (intent != null)
        {
            startActivity(intent);
        }
    }

    /**
     * Delivered on the main thread because it changes tab views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CornerMarkEvent cornerMark) {
        Log.e(TAG, "onEvent: "+cornerMark.getNum() );
        updateObligationNum(cornerMark.getNum());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
