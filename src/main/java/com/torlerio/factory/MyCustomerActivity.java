/*
 * Lists the salesperson's customers in two tabs, all customers and customers who owe, each page a
 * MyCustomerFragment. initPresenter sends a page-1, type "1" request keyed by getFactoryId()
 * through GetMyCustomersPresenter, and onSuccess writes the returned totals into the tab titles.
 * Tab selection restyles the custom tab views and reads back the counted text, so the numbers stay
 * visible after switching tabs.
 */
package com.torlerio.factory;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torlerio.factory.adapter.MyCustomerAdapter;
import com.torlerio.factory.data.bean.CustomerResponse;
import com.torlerio.factory.data.bean.MyCustomerBean;
import com.torlerio.factory.fragment.MyCustomerFragment;
import com.torlerio.factory.presenter.GetMyCustomersPresenter;
import com.torlerio.factory.view.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class MyCustomerActivity extends BaseActivity<GetMyCustomersPresenter.ViewModel> implements
        GetMyCustomersPresenter.ViewModel, TabLayout.OnTabSelectedListener {


    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private String[] title;

    private List<Fragment> fragments = new ArrayList<>();
    private String TAG = getClass().getSimpleName();


    @Override
    protected void initPresenter() {
        presenter = new GetMyCustomersPresenter(this);
        MyCustomerBean bean = new MyCustomerBean();
        bean.setPageNumber("1");
        bean.setSalerId(getFactoryId());
        bean.setType("1");
        ((GetMyCustomersPresenter) presenter).setRequestBean(bean);
        presenter.setViewModel(this);
        presenter.start();
    }

    @Override
    protected void initView() {
        headerView.setText(R.id.header_title, getString(R.string.my_customer))
                .setOnClickListener(R.id.header_left_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        title = new String[]{getString(R.string.all_customer), getString(R.string.owe_customer)};
        // The loop starts at 1, so the fragment types are 1 for the all-customers tab and 2 for
        // the owing tab, while the title and tab indexes stay 0-based.
        for (int i = 1; i < title.length + 1; i++) {
            MyCustomerFragment fragment = MyCustomerFragment.newInstance(i);
            fragments.add(fragment);
        }
        MyCustomerAdapter adapter = new MyCustomerAdapter(getSupportFragmentManager(), fragments, title);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i, title[i]));
            }
        }
        // The listener is added only after this call, so the first tab's bold title comes from
        // getTabView.
        tabLayout.getTabAt(0).select();
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onStartLoad() {

    }

    @Override
    public void onSuccess(CustomerResponse response) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Tab 0 shows the total count and tab 1 the partial count; for example, a
                // getAllNum() of 12 turns title[0] into title[0] + "(12)".
                int num = i == 0 ? response.getAllNum() : response.getPartNum();
                String t = title[i] + "(" + num + ")";
                // Stores the counted title on the tab, so later select and unselect calls, which
                // read tab.getText(), keep the count.
                tab.setText(t);
                updateText(tab, false, true, t);
            }
        }

    }

    @Override
    public void onFailed(boolean isClear, String msg) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        updateText(tab, true, false, "");

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateText(tab, false, false, "");

    }

    /**
     * With isShowNumber true only the text changes and the typeface is kept, so the selected tab
     * stays bold after the counts arrive; otherwise the typeface follows isSelect and the text is
     * reloaded from tab.getText().
     */
    private void updateText(TabLayout.Tab tab, boolean isSelect, boolean isShowNumber, String numStr) {
        TextView tv = tab.getCustomView().findViewById(R.id.title);
        if (!isShowNumber)
            tv.setTypeface(Typeface.defaultFromStyle(isSelect ? Typeface.BOLD : Typeface.NORMAL));
        tv.setText(isShowNumber ? numStr : tab.getText());
    }


    /**
     * Only position 0 starts bold, matching the initial selection of tab 0.
     */
    private View getTabView(int position, String title) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        TextView tv = view.findViewById(R.id.title);
        if (position == 0) {
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        tv.setText(title);
        return view;
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_my_cus;
    }
}
