/*
 * Shows one customer's credit account. initPresenter reads the customer id and an optional
 * collapsed-header flag from the intent extras, then asks GetCreditManagementPresenter for the
 * account summary; results come back through onStartLoad, onGetUserInfo or onFailed. initView
 * builds two MyCreditManagementFragment pages, owed records and payment records, in a tabbed
 * ViewPager whose custom tab views are restyled when the selection changes. Click handlers open
 * detail, rule, contract and chat screens, or a dialog that edits the credit limit, all using the
 * memId and username fields filled earlier.
 */
package com.torlerio.factory;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.torlerio.factory.adapter.MyCustomerAdapter;
import com.torlerio.factory.data.bean.CreditManageUerInfoBean;
import com.torlerio.factory.fragment.MyCreditManagementFragment;
import com.torlerio.factory.presenter.GetCreditManagementPresenter;
import com.torlerio.factory.ui.credit_manager.BrowserContactActivity;
import com.torlerio.factory.view.RoundImageView;
import com.torlerio.factory.view.StatusBarHeightView;
import com.torlerio.factory.view.dialog.CreditLimitSetDialog;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class MyCreditManagementActivity extends BaseActivity<GetCreditManagementPresenter.ViewModel> implements
        GetCreditManagementPresenter.ViewModel, AdapterView.OnItemClickListener, TabLayout.OnTabSelectedListener {


    @BindView(R.id.profile)
    RoundImageView profile;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.status_view)
    StatusBarHeightView statusView;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_user_credit_limit)
    TextView tvUserCreditLimit;
    @BindView(R.id.tv_not_pay_count)
    TextView tv_not_pay_count;
    @BindView(R.id.tv_get_money_day)
    TextView tv_get_money_day;
    @BindView(R.id.tv_get_money)
    TextView tv_get_money;
    @BindView(R.id.tv_current_month_money)
    TextView tv_current_month_money;
    @BindView(R.id.tv_next_month_money)
    TextView tv_next_month_money;
    @BindView(R.id.tv_no_return_money)
    TextView tv_no_return_money;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_goods_total_money)
    TextView tv_goods_total_money;
    /**
     * Created only when a non-empty customer id arrives in the extras, so it stays null otherwise.
     */
    private GetCreditManagementPresenter creditManagementPresenter;


    /**
     * Tab titles; index i is both the fragment page index and the tab position.
     */
    private String[] title;
    private List<Fragment> fragments = new ArrayList<>();
    private String memId;
    private CreditLimitSetDialog creditSetDialog;
    /**
     * Nickname from the last user-info response, used as the chat title by the send-message click;
     * it stays empty until that response arrives.
     */
    private String username ="";

    /**
     * When true the app bar starts collapsed; read from the "isShrink" extra in initPresenter and
     * applied in initView.
     */
    private boolean isShrink = false;

    @Override
    protected void initPresenter() {
        // Without extras memId stays null and isShrink false, so the block below makes no request.
        if (getIntent().getExtras() != null) {
            memId = getIntent().getExtras().getString("USER_ID");
            isShrink = getIntent().getExtras().getBoolean("isShrink");
        }

        if (!TextUtils.isEmpty(memId)) {
            creditManagementPresenter = new GetCreditManagementPresenter(this, memId);
            creditManagementPresenter.setViewModel(this);
            creditManagementPresenter.start();
            creditManagementPresenter.getUserInfo(memId);
        }


    }


    @Override
    protected void initView() {
        setDark(false);
        title = new String[]{getString(R.string.owe_record), getString(R.string.pay_record)};
        for (int i = 0; i < title.length; i++) {
            // Page 0 holds owed records and page 1 payment records, matching the title order; each
            // fragment also receives memId.
            MyCreditManagementFragment fragment = MyCreditManagementFragment.newInstance(i, memId);
            fragments.add(fragment);
        }
        MyCustomerAdapter adapter = new MyCustomerAdapter(getSupportFragmentManager(), fragments, title);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        // setupWithViewPager creates one tab per adapter page, so the tab count equals
        // title.length and title[i] stays in range.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i, title[i]));
            }
        }
        // The listener is attached only after this selection, so the first tab's bold text and
        // visible underline come from getTabView and not from updateText.
        tabLayout.getTabAt(0).select();
        tabLayout.addOnTabSelectedListener(this);
        if (isShrink) {
            appbar.setExpanded(false);
        }

    }

    @Override
    protected void initData() {

    }





    @Override
    public void onStartLoad() {
        showLoading();
    }

    @Override
    public void onGetUserInfo(CreditManageUerInfoBean bean) {
        // Ends the loading state started in onStartLoad, even when the bean is null.
        showSuccess();

        if (bean != null) {
            // The avatar is loaded only when a photo URL is present; otherwise profile is left
            // untouched.
            if (!TextUtils.isEmpty(bean.getPhoto())) {
                Glide.with(this).load(bean.getPhoto()).into(profile);
            }

            username = bean.getNickName();
            tv_user_name.setText(bean.getNickName());
            // Amounts are shown as received with a yuan suffix and no rounding, unlike the
            // credit-limit edit path, which formats to two decimals.
            tvUserCreditLimit.setText(bean.getCreditBillLimit() + "元");
            tv_total_money.setText(bean.getTotalMoney() + "元");
            tv_not_pay_count.setText("欠款账单：" + bean.getTotalNum() + "笔");
            tv_get_money.setText(bean.getPendingAmount() + "元");
            tv_current_month_money.setText(bean.getThisMonthBill() + "元");
            tv_next_month_money.setText(bean.getNextMonthBill() + "元");
            tv_no_return_money.setText(bean.getOverdueBill() + "元");
            tv_get_money_day.setText(bean.getPayBackDate() + "应收款");
            tv_goods_total_money.setText("货到付款总欠款:" + bean.getCashOnDeliveryAmount() + "元");


        }

    }

    @Override
    public void onFailed(boolean msgString, String errorMessage) {
        // Leaves the loading state in every case; the toast appears only when the flag asks for
        // the message to be shown.
        showSuccess();
        if (msgString) {
            RxToast.normal(errorMessage);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Shifts the zero-based position to 1-based: position 0 opens CreditBuyRuleActivity, 1
        // opens MyCustomerActivity and 2 opens CollectionRecordActivity; any other position does
        // nothing.
        int pos = position + 1;
        if (pos == 1) {
            startActivity(new Intent(this, CreditBuyRuleActivity.class));
        } else if (pos == 2) {
            startActivity(new Intent(this, MyCustomerActivity.class));
        } else if (pos == 3) {
            startActivity(new Intent(this, CollectionRecordActivity.class));
        }
    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Bolds the title and shows the underline; onTabUnselected below reverses both.
        updateText(tab, true);

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateText(tab, false);

    }

    /**
     * Builds a tab's custom view from tab_item; only position 0 is styled as selected because tab
     * 0 is the initial selection and the listener is not yet attached.
     */
    private View getTabView(int position, String title) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        TextView tv = view.findViewById(R.id.title);
        View bottomLine = view.findViewById(R.id.view_bottom_line);
        if (position == 0) {
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            bottomLine.setVisibility(View.VISIBLE);
        }
        tv.setText(title);
        return view;
    }

    private void updateText(TabLayout.Tab tab, boolean isSelect) {
        // Expects the tab to carry the custom view set in initView, since both lookups go through
        // getCustomView().
        TextView tv = tab.getCustomView().findViewById(R.id.title);
        View bottomLine = tab.getCustomView().findViewById(R.id.view_bottom_line);
        tv.setTypeface(Typeface.defaultFromStyle(isSelect ? Typeface.BOLD : Typeface.NORMAL));
        // Rewrites the title from tab.getText(), which setupWithViewPager filled from the pager
        // adapter's page title.
        tv.setText(tab.getText());
        bottomLine.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_credit_management;
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.tv_personal_info, R.id.ll_edit_limit, R.id.ll_borrow_contact, R.id.ll_receive_type, R.id.tv_send_msg})
    public void onClickView(View view) {
        // Stays null in the edit-limit and send-message branches, which show a dialog or start a
        // chat themselves, so the final startActivity runs only for the three screen-opening
        // branches.
        Intent intent = null;
        if (view.getId() == R.id.tv_personal_info) {
            intent = new Intent(this, CustomerDetailActivity.class);
            intent.putExtra("USER_ID", memId);
        } else if (view.getId() == R.id.ll_edit_limit) {
            // A new dialog is built on each click and replaces the stored reference.
            creditSetDialog = new CreditLimitSetDialog(this);
            creditSetDialog.setOnUpdateRemarkListener(new CreditLimitSetDialog.OnSetLimitListener() {
                @Override
                public void onSuccess(String limitAmount) {
                    RxToast.success("设置成功");
                    // Formats the amount entered in the dialog to two decimals and updates the
                    // label directly, without reloading the account summary.
                    String credit = RxDataTool.format2Decimals(limitAmount);
                    tvUserCreditLimit.setText(credit + "元");
                }

                @Override
                public void onFailed(String msg) {
                    RxToast.normal(msg);
                }
            });
            creditSetDialog.bindData(memId).show();


        } else if (view.getId() == R.id.ll_receive_type) {
            intent = new Intent(this, CreditBuyRuleActivity.class);

        } else if (view.getId() == R.id.ll_borrow_contact) {
            intent = new Intent(this, BrowserContactActivity.class);
            Bundle b = new Bundle();
            b.putString("USER_ID", memId);
            // The contract viewer receives the customer id plus a fixed display file name for the
            // loan contract PDF.
            b.putString("name", "借款合同.pdf");
            intent.putExtras(b);
        } else if (view.getId() == R.id.tv_send_msg) {
            //启动单聊界面。
            RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, memId, username);
        }

        if (intent != null)
            startActivity(intent);
    }
}
