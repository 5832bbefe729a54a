/*
 * Shows two tabs of credit lists, chosen by the TYPE argument. Type 0 pairs an all-customers and
 * an overdue-customers OverviewDebitCustomerFragment; any other value pairs an all-orders and a
 * late-orders OverviewDebitOrderFragment. Tabs use custom title views whose color follows
 * selection. List pages report their totals through EventBus, and the matching handler appends the
 * count to the tab title, while events of the other kind are ignored based on type.
 */
package com.torlerio.factory.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torlerio.factory.R;
import com.torlerio.factory.adapter.MyCustomerAdapter;
import com.torlerio.factory.data.bean.event.UpdateCustomerCountEvent;
import com.torlerio.factory.data.bean.event.UpdateOrderCountEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OverviewCreditFragment extends BaseFragment
        implements TabLayout.OnTabSelectedListener
{

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private List<Fragment> fragments = new ArrayList<>();
    private String[] title;
    private String TAG = getClass().getSimpleName();
    /**
     * 0 selects customer lists and other values select order lists, but only 1 accepts order count
     * events.
     */
    private int type;
    public static OverviewCreditFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        OverviewCreditFragment fragment = new OverviewCreditFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void loadData() {
        super.loadData();
        // Guarded so a repeated loadData does not register this subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void init() {
        type = getArguments().getInt("TYPE");
        // Cleared so a repeated init does not add a second set of pages.
        fragments.clear();
        if (type == 0){
            title = new String[]{
                    getString(R.string.all),
                    getString(R.string.overdue_customer)};
            for (int index = 0; index < title.length; index++)
            {
                OverviewDebitCustomerFragment customerFragment = OverviewDebitCustomerFragment.
                        newInstance(index==1);
                fragments.add(customerFragment);
            }
        }else{
            title = new String[]{
                    getString(R.string.all),
                    getString(R.string.late_order)};
            for (int index = 0; index < title.length; index++)
            {
                OverviewDebitOrderFragment orderFragment = OverviewDebitOrderFragment.newInstance(index==1);
                fragments.add(orderFragment);
            }
        }

        MyCustomerAdapter adapter = new MyCustomerAdapter(getChildFragmentManager(), fragments, title);
        viewpager.setAdapter(adapter);
        // Creates the tabs from the adapter's pages; custom views are attached afterwards because
        // the tabs do not exist before this call.
        tabLayout.setupWithViewPager(viewpager);
        for (int i = 0; i < tabLayout.getTabCount(); i++)
        {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null)
            {
                View view = getTabView(i, title[i]);
                tab.setCustomView(view);
            }
        }
        // Runs before the listener is added, so updateTab is not called here; getTabView has
        // already colored tab 0 as selected to match.
        tabLayout.getTabAt(0).select();
        tabLayout.addOnTabSelectedListener(this);
    }

    private View getTabView(int i, String text)
    {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item_two, null);
        TextView tv = view.findViewById(R.id.title);
        // Only the first tab starts highlighted. The others keep the layout's own text color until
        // they are first selected and later unselected.
        if(i==0){
            tv.setTextColor(getResources().getColor(R.color.color357af1));
        }
        tv.setText(text);
        return view;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_overview_credit;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        updateTab(tab, true);
    }
    private void updateTab(TabLayout.Tab tab, boolean isSelect)
    {
        if (tab == null)
            return;
        View view = tab.getCustomView();
        if (view == null)
            return;
        TextView textView = view.findViewById(R.id.title);
        textView.setTextColor(getResources().getColor(isSelect ?
                R.color.color357af1 : R.color.color999999));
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomerEvent(UpdateCustomerCountEvent cornerMark) {
        // Customer counts apply only to the customer tab set.
        if (type!=0)return;
        updateTabByPostion(cornerMark.getTabIndex(),cornerMark.getListCount());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(UpdateOrderCountEvent cornerMark) {
        if (type!=1)return;
        updateTabByPostion(cornerMark.getTabIndex(),cornerMark.getListCount());
    }

    private void updateTabByPostion(int pisition,int count) {
        TabLayout.Tab tab = tabLayout.getTabAt(pisition);
        if (tab != null && tab.getCustomView() != null){
            View customView = tab.getCustomView();
            TextView numTv = customView.findViewById(R.id.title);
            // Rebuilds the title from the stored base name, so repeated events replace the count
            // rather than stacking it; for example base "X" with count 12 becomes "X(12)". An
            // index with no tab is ignored.
            numTv.setText(title[pisition]+"("+count+")");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
