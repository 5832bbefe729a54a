/*
 * Shows the amount and fee of a finished withdrawal and closes when the user taps back. initView
 * reads a WithdrawResultBean from the "obj" serializable extra and writes both values, formatted
 * and followed by "元", into two text views. initPresenter and initData are empty. Both click
 * targets simply finish the activity.
 */
package com.torlerio.factory;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlerio.factory.data.bean.WithdrawResultBean;
import com.torlerio.factory.view.HeaderView;
import com.vondear.rxtool.RxDataTool;

public class WithdrawSuccessActivity extends BaseActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tv_withdraw_money)
    TextView tvWithdrawMoney;
    @BindView(R.id.tv_withdraw_fee)
    TextView tvWithdrawFee;
    WithdrawResultBean resultBean;

    @Override
    protected void initView() {
        setDark(false);
        // With no extras or no bean, both texts keep whatever the layout sets.
        if (getIntent().getExtras() != null) {
            resultBean = (WithdrawResultBean) getIntent().getExtras().getSerializable("obj");
            if (resultBean != null) {
                // The number is joined with "" to make the string that RxDataTool.format2Decimals
                // takes.
                tvWithdrawMoney.setText(RxDataTool.format2Decimals(resultBean.getMoney() + "") + "元");
                tvWithdrawFee.setText(RxDataTool.format2Decimals(resultBean.getFee() + "") + "元");
            }
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_withdraw_success;
    }


    /**
     * Both ids lead to finish(); the branches are kept separate per view id.
     */
    @OnClick({R.id.header_left_btn, R.id.tv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.header_left_btn) {
            finish();
        } else if (view.getId() == R.id.tv_back) {
            finish();
        }
    }
}
