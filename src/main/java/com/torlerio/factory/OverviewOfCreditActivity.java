/*
 * Shows a factory's credit overview: a header with debt totals and expected repayment, a two-tab
 * pager of OverviewCreditFragment pages, and a three-item grid that opens related screens.
 * initPresenter builds an OverviewCreditPresenter for the current factory id and starts it. The
 * presenter reports back through onStartLoad, onSuccess and onFailed, which fill the header.
 * initView wires the tabs and sizes the header, and initData builds the grid entries whose order
 * onItemClick relies on. Tab styling lives in custom tab views that getTabView creates and
 * updateText restyles as the selection changes.
 */
package com.torlerio.factory;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlerio.factory.adapter.ExplainAdapter;
import com.torlerio.factory.adapter.MyCustomerAdapter;
import com.torlerio.factory.data.bean.CommonBean;
import com.torlerio.factory.data.bean.OverviewCreditBean;
import com.torlerio.factory.fragment.OverviewCreditFragment;
import com.torlerio.factory.presenter.OverviewCreditPresenter;
import com.torlerio.factory.view.MyGridView;
import com.torlerio.factory.view.StatusBarHeightView;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class OverviewOfCreditActivity extends BaseActivity<OverviewCreditPresenter.ViewModel> implements OverviewCreditPresenter.ViewModel, AdapterView.OnItemClickListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.bill_amount)
    TextView billAmount;
    @BindView(R.id.debt_collection_interval)
    TextView debtCollectionInterval;
    @BindView(R.id.back_date)
    TextView backDate;
    @BindView(R.id.back_money)
    TextView backMoney;
    @BindView(R.id.gv_explain)
    MyGridView gvExplain;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab titles; index i here labels the fragment built with newInstance(i), so the titles and
     * the fragments list stay in step.
     */
    private String[] title;
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.status_view)
    StatusBarHeightView statusView;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_credit_debit_money)
    TextView tv_credit_debit_money;
    @BindView(R.id.tv_goods_debit_money)
    TextView tv_goods_debit_money;

    /**
     * Grid entries; onItemClick turns their list position into a screen, so position 0 must hold
     * type 1, position 1 type 2 and position 2 type 3.
     */
    private List<CommonBean>commonBeans=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        presenter = new OverviewCreditPresenter(this, getFactoryId());
        // setViewModel comes before start so the load callbacks have a view to report to.
        presenter.setViewModel(this);
        presenter.start();
    }

    @Override
    protected void initView() {
        setDark(false);
        // The height is read inside post so the status view has been laid out first. The header
        // becomes that height plus 120dp; for example, a 72px status view on a density-3 screen
        // gives 72 + 360 = 432px.
        statusView.post(new Runnable() {
            @Override
            public void run() {
                final int riHeight = statusView.getHeight() + RxImageTool.dp2px(120);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rlTop.getLayoutParams().height=riHeight;
                    }
                });
            }
        });
        title = new String[]{getString(R.string.owe_customer), getString(R.string.owe_orders)};
        // One fragment is created per title, with its index as the argument.
        for (int i = 0; i < title.length; i++) {
            OverviewCreditFragment fragment = OverviewCreditFragment.newInstance(i);
            fragments.add(fragment);
        }

        MyCustomerAdapter adapter = new MyCustomerAdapter(getSupportFragmentManager(), fragments, title);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        // Each tab gets the custom layout from getTabView in place of the default label;
        // updateText later reads the same title and bottom-line views from it.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i, title[i]));
            }
        }
        // Tab 0 is selected before this activity registers as the listener, so onTabSelected does
        // not run for it. Its bold title and visible line come from the position 0 case in
        // getTabView instead.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.select();
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    protected void initData() {
        // Clearing first keeps repeat calls from adding a second set of three entries.
        commonBeans.clear();
        CommonBean commonBean=new CommonBean();
        commonBean.setResourse(R.mipmap.overview_one);
        commonBean.setName("收款规则");
        commonBean.setSubName("客户还款方式");
        commonBean.setUnit("详细规则");
        commonBean.setType(1);
        commonBeans.add(commonBean);

        CommonBean commonBean1=new CommonBean();
        commonBean1.setResourse(R.mipmap.overivew_two);
        commonBean1.setName("额度管理");
        commonBean1.setSubName("客户信用额度");
        commonBean1.setUnit("前往设置");
        commonBean1.setType(2);
        commonBeans.add(commonBean1);

        CommonBean commonBean2=new CommonBean();
        commonBean2.setResourse(R.mipmap.overview_three);
        commonBean2.setName("信用收款");
        commonBean2.setSubName("信用收款记录");
        commonBean2.setUnit("查看记录");
        commonBean2.setType(3);
        commonBeans.add(commonBean2);

        gvExplain.setAdapter(new ExplainAdapter(this,commonBeans));
        gvExplain.setOnItemClickListener(this);
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_overview_credit;
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onStartLoad() {
        showLoading();
    }

    @Override
    public void onSuccess(OverviewCreditBean creditBean) {
        showSuccess();
        // The total and the expected repayment are concatenated with "" so that format2Decimals
        // receives a string. The two split amounts are passed as the bean returns them, and each
        // gets a "元" suffix.
        billAmount.setText(RxDataTool.format2Decimals(""+creditBean.getTotalDebitAmount()));
        tv_goods_debit_money.setText(RxDataTool.format2Decimals(creditBean.getCodDebitAmount()) + "元");
        tv_credit_debit_money.setText(RxDataTool.format2Decimals(creditBean.getCreditDebitAmount()) + "元");
        // The interval is blank only when both dates are empty. If just one is set the brackets
        // still show; for example, min "A" with an empty max gives "（A-）".
        if(TextUtils.isEmpty(creditBean.getMinDate())&&TextUtils.isEmpty(creditBean.getMaxDate())){
            debtCollectionInterval.setText("");
        }else{
            debtCollectionInterval.setText("（" + creditBean.getMinDate() + "-" + creditBean.getMaxDate() + "）");
        }
        // Without a back date, only the label suffix is shown.
        if (!TextUtils.isEmpty(creditBean.getBackDate())) {
            backDate.setText(creditBean.getBackDate() + "前预计回款：");
        } else {
            backDate.setText("前预计回款：");
        }
        backMoney.setText(RxDataTool.format2Decimals(""+creditBean.getBackMoney()) + "元");
    }

    @Override
    public void onFailed(boolean showError, String message) {
        // showSuccess clears the loading state set in onStartLoad even on failure; the message is
        // toasted only when the presenter asks for it.
        showSuccess();
        if (showError) {
            RxToast.normal(message);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position becomes the 1-based type set in initData: 0 opens the rule screen, 1 the
        // customer list, and 2 the collection records with "position" set to 3.
        int type=position+1;
        if(type==1){
            startActivity(new Intent(this,CreditBuyRuleActivity.class));
        }else if(type==2){
            startActivity(new Intent(this, MyCustomerActivity.class));
        }else if(type==3){
            Bundle bundle = new Bundle();
            Intent intent = new Intent(this, CollectionRecordActivity.class);
            bundle.putInt("position", 3);
            intent.putExtras(bundle);
            startActivity(intent);
        }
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
     * Builds a tab view from tab_item; only position 0 starts bold with its bottom line visible,
     * matching the tab selected at the end of initView.
     */
    private View getTabView(int position, String title) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        TextView tv_title =  tabView.findViewById(R.id.title);
        View view = tabView.findViewById(R.id.view_bottom_line);
        if (position == 0) {
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            view.setVisibility(View.VISIBLE);
        }
        tv_title.setText(title);
        return tabView;
    }

    /**
     * Bolds the title and shows the bottom line for the selected tab. The other tab goes back to
     * normal weight with its line INVISIBLE, which keeps the line's space so the tab does not
     * shift. The title is refreshed from the tab's own text.
     */
    private void updateText(TabLayout.Tab tab, boolean isSelect) {
        TextView tv_title = tab.getCustomView().findViewById(R.id.title);
        View view = tab.getCustomView().findViewById(R.id.view_bottom_line);
        tv_title.setTypeface(Typeface.defaultFromStyle(isSelect ? Typeface.BOLD : Typeface.NORMAL));
        tv_title.setText(tab.getText());
        int selectVisibility = isSelect ? View.VISIBLE : View.INVISIBLE;
        view.setVisibility(selectVisibility);
    }

}
