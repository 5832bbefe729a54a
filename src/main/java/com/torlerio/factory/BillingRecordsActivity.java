/*
 * Shows one customer's billing records: a header with avatar, name, paid and pending amounts, and
 * a tab strip with one BillDescFragment page per entry of the bill_desc array. The customer comes
 * from the "USER_INFO" extra. initView builds the pages and tabs. initData fills the header from
 * that extra, then passes the user id to the presenter and starts it. The presenter's onSuccess
 * then sets the amounts and replaces the name and avatar with server values. Selected tabs are
 * drawn with a bold title and a visible underline; unselected tabs use a normal title and a hidden
 * underline.
 */
package com.torlerio.factory;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.torlerio.factory.adapter.MyCustomerAdapter;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.CustomerBillBean;
import com.torlerio.factory.data.bean.CustomerInfoBean;
import com.torlerio.factory.data.bean.UserInfoBean;
import com.torlerio.factory.fragment.BillDescFragment;
import com.torlerio.factory.http.OkhttpManager;
import com.torlerio.factory.presenter.getUserBillTopInfoByIdPresenter;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.view.HeaderView;
import com.torlerio.factory.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class BillingRecordsActivity extends BaseActivity<getUserBillTopInfoByIdPresenter.ViewModel> implements TabLayout.OnTabSelectedListener, getUserBillTopInfoByIdPresenter.ViewModel {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.profile)
    RoundImageView profile;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.received_money)
    TextView receivedMoney;
    @BindView(R.id.account_payable)
    TextView accountPayable;

    /**
     * One page per tab title, in bill_desc order, so list index i always matches tab i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String TAG = getClass().getSimpleName();
    /**
     * Last summary delivered by onSuccess; null until the first successful load.
     */
    private CustomerBillBean customerBillBean;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_billing_records;
    }

    @Override
    protected void initPresenter() {
        presenter = new getUserBillTopInfoByIdPresenter(this);
        // Registers this activity so the presenter's load callbacks (onStartLoad, onSuccess,
        // onFailed) reach it.
        presenter.setViewModel(this);
    }

    @Override
    protected void initView() {
        headerView.setText(R.id.header_title, getString(R.string.billing_records))
                .setOnClickListener(R.id.header_left_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        CustomerInfoBean customerInfoBean = getIntent().getParcelableExtra("USER_INFO");
        // Without the extra, no pages or tabs are built and the pager stays empty.
        if (customerInfoBean == null) return;
        String[] tabArray = getResources().getStringArray(R.array.bill_desc);
        for (int i = 0; i < tabArray.length; i++) {
            // Each page gets its tab index and the customer's user id, so it knows which category
            // to list and for whom.
            Fragment fragment = BillDescFragment.newInstance(i, customerInfoBean.getUserId());
            fragments.add(fragment);
        }
        MyCustomerAdapter tabAdapter = new MyCustomerAdapter(getSupportFragmentManager(), fragments, tabArray);
        viewpager.setAdapter(tabAdapter);
        // A limit equal to the page count keeps every page in memory, so moving between tabs never
        // recreates a fragment.
        viewpager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewpager);
        // Custom views must be set after setupWithViewPager, because that call rebuilds the tabs
        // from the adapter's titles.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(getTabView(i, tabArray[i]));
        }
        // The first tab is selected before the listener is attached, so no callback fires here;
        // its selected look comes from getTabView instead.
        tabLayout.getTabAt(0).select();
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    protected void initData() {
        // The extra is read again here; if it is absent the header stays blank and the presenter
        // is never started.
        CustomerInfoBean customerInfoBean = getIntent().getParcelableExtra("USER_INFO");
        if (customerInfoBean == null) return;
        Glide.with(this)
                .load(customerInfoBean.getPhoto())
                .apply(GlideUtils.GlideOptionNormal(R.drawable.jmui_head_icon, R.drawable.jmui_head_icon))
                .into(profile);
        // A non-empty remark wins over the nickname, e.g. remark "" with nickname "Li" shows "Li".
        name.setText(TextUtils.isEmpty(customerInfoBean.getRemark()) ? customerInfoBean.getNickName() : customerInfoBean.getRemark());
        ((getUserBillTopInfoByIdPresenter) presenter).setId(customerInfoBean.getUserId());
        presenter.start();


    }

    /**
     * Builds a tab's custom view from tab_item; only index 0 starts bold with its underline
     * visible, matching the tab that initView selects without a listener.
     */
    private View getTabView(int i, String str) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        TextView textView = view.findViewById(R.id.title);
        View bottomView = view.findViewById(R.id.view_bottom_line);
        if (i == 0) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            bottomView.setVisibility(View.VISIBLE);
        }
        textView.setText(str);
        return view;
    }

    /**
     * Relies on every tab having a custom view, which initView assigns to each tab; it also
     * re-applies the title from tab.getText().
     */
    private void updateText(TabLayout.Tab tab, boolean isBold) {
        TextView text = tab.getCustomView().findViewById(R.id.title);
        View bottomView = tab.getCustomView().findViewById(R.id.view_bottom_line);
        text.setTypeface(Typeface.defaultFromStyle(isBold ? Typeface.BOLD : Typeface.NORMAL));
        text.setText(tab.getText());
        bottomView.setVisibility(isBold ? View.VISIBLE : View.INVISIBLE);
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

    @Override
    public void onStartLoad() {

    }

    @Override
    public void onSuccess(CustomerBillBean data) {
        customerBillBean = data;
        // Amounts are shown as-is with the 元 suffix, e.g. a paid money of 120.5 becomes "120.5元".
        receivedMoney.setText(data.getPaidMoney() + "元");
        accountPayable.setText(data.getWaitPayMoney() + "元");
        // Uses the member remark from the server, falling back to its nickname when the remark is
        // empty.
        name.setText(TextUtils.isEmpty(data.getMemRemark()) ? data.getNickName() : data.getMemRemark());
        Glide.with(BillingRecordsActivity.this)
                .load(data.getPhoto())
                .apply(GlideUtils.GlideOptionNormal(R.drawable.jmui_head_icon, R.drawable.jmui_head_icon))
                .into(profile);
    }

    /**
     * Failures are ignored, so the header keeps the values taken from the intent.
     */
    @Override
    public void onFailed(boolean showToast, String msg) {

    }

    /**
     * Posts the id to the member-info endpoint and, only when the response code is 200, refreshes
     * the name and avatar; other codes and request failures change nothing.
     */
    void getMemInfo(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OkhttpManager.postAsync("/factory/memInfo/getMemInfo", params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestSuccess(String result) {
                // The TypeReference, given UserInfoBean.class, lets fastjson fill the generic data
                // field of BaseResponse with a UserInfoBean.
                BaseResponse<UserInfoBean> response = JSON.parseObject(result, new TypeReference<BaseResponse<UserInfoBean>>(UserInfoBean.class) {
                });
                if (response.getCode() == 200) {
                    UserInfoBean data = response.getData();
                    name.setText(TextUtils.isEmpty(data.getRemark()) ? data.getNickName() : data.getRemark());
                    Glide.with(BillingRecordsActivity.this)
                            .load(data.getPhoto())
                            .apply(GlideUtils.GlideOptionNormal(R.drawable.jmui_head_icon, R.drawable.jmui_head_icon))
                            .into(profile);
                }
            }

            @Override
            public void requestFailure(Request request, Exception e, String result) {

            }
        });
    }
}
