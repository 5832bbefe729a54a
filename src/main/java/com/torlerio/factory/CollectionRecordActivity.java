/*
 * Shows a factory's income totals above a tab strip of CollectionRecordFragment pages, one per
 * collection_record title. The presenter is built with the factory id; initData starts it.
 * onStartLoad shows the loading state, and getFactoryInfo or onFailed ends it. The tab shown first
 * comes from the "position" extra.
 */
package com.torlerio.factory;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torlerio.factory.adapter.CollectionRecordPagerAdapter;
import com.torlerio.factory.data.bean.FactoryIncomeBean;
import com.torlerio.factory.fragment.CollectionRecordFragment;
import com.torlerio.factory.presenter.GetFactoryInComePresenter;
import com.torlerio.factory.view.HeaderView;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class CollectionRecordActivity extends BaseActivity<GetFactoryInComePresenter.ViewModel> implements GetFactoryInComePresenter.ViewModel,
        TabLayout.OnTabSelectedListener {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.total_collect_money)
    TextView totalCollectMoney;
    @BindView(R.id.promotion_revenue)
    TextView promotionRevenue;

    private List<CollectionRecordFragment> fragments = new ArrayList<>();
    private String TAG = getClass().getSimpleName();
    /**
     * Tab to open first; 0 when no extras are given, and it must lie within the tab count.
     */
    private int currentIndex;


    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_collection_record;
    }

    @Override
    protected void initPresenter() {
        // The presenter is bound to the factory id supplied by BaseActivity.
        presenter = new GetFactoryInComePresenter(this,getFactoryId());
        presenter.setViewModel(this);
    }

    @Override
    protected void initData() {
        presenter.start();
    }

    @Override
    protected void initView() {
        headerView.setText(R.id.header_title, getString(R.string.collection_record))
                .setOnClickListener(R.id.header_left_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        if (getIntent().getExtras() != null)
            currentIndex = getIntent().getExtras().getInt("position");

        String[] tabArray = getResources().getStringArray(R.array.collection_record);
        for (int i = 0; i < tabArray.length; i++) {
            CollectionRecordFragment collectionRecordFragment = CollectionRecordFragment.newInstance(i);
            fragments.add(collectionRecordFragment);
        }
        CollectionRecordPagerAdapter tabAdapter = new CollectionRecordPagerAdapter(getSupportFragmentManager(), fragments, tabArray);
        viewpager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewpager);
        // A limit equal to the page count keeps all pages alive between tab switches.
        viewpager.setOffscreenPageLimit(fragments.size());

        // The listener is attached before selecting, so a start tab other than 0 restyles both
        // tabs. For example, with position 2, tab 0 is unselected and set normal, and tab 2 is set
        // bold.
        tabLayout.addOnTabSelectedListener(this);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(getTabView(i, tabArray[i]));
        }
        // With position 0 the tab is already selected, so only onTabReselected fires, which does
        // nothing; tab 0's bold title then comes from getTabView.
        tabLayout.getTabAt(currentIndex).select();
    }


    @Override
    public void onStartLoad() {
        showLoading();
    }

    //厂家账户收益情况
    @Override
    public void getFactoryInfo(FactoryIncomeBean bean) {
        // Glass income fills the total-collected field and material income the promotion field,
        // each with the 元 suffix.
        totalCollectMoney.setText(bean.getGlassIncome() + "元");
        promotionRevenue.setText(bean.getMaterialIncome() + "元");
        showSuccess();
    }

    @Override
    public void onFailed(boolean showToast, String msg) {
        // The toast is optional, but showSuccess always runs so the loading state ends.
        if (showToast)
            RxToast.error(msg);
        showSuccess();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        updateText(tab, true);

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateText(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Unlike the billing screen, only the typeface changes; there is no underline to toggle.
     */
    private void updateText(TabLayout.Tab tab, boolean isBold) {
        TextView newText = tab.getCustomView().findViewById(R.id.title);
        newText.setTypeface(Typeface.defaultFromStyle(isBold ? Typeface.BOLD : Typeface.NORMAL));
        newText.setText(tab.getText());
    }

    /**
     * Only index 0 starts bold, matching the tab selected by default before any listener event.
     */
    private View getTabView(int i, String str) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        TextView textView = view.findViewById(R.id.title);
        if (i == 0) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        textView.setText(str);
        return view;
    }

}
