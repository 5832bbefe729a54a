/*
 * Withdrawal screen that collects account name, card number, bank name and amount, validates them,
 * and sends them through WithdrawPresenter. Intent extras can supply "oldMoney", the available
 * balance as a string, and "obj", an earlier withdrawal record whose account details prefill the
 * form. When the card-number field loses focus, CheckBankCardNoPresenter looks up the bank. The
 * lookup fills the bank name and sets checkBankCardFlag and checkBankCardAlert, which
 * requestSubmitWithdraw later reads. The confirm button is disabled while a request is in flight
 * and re-enabled by either onSuccess or onFailed. A non-null result opens WithdrawSuccessActivity
 * with the result bean.
 */
package com.torlerio.factory;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlerio.factory.data.bean.WithdrawListBean;
import com.torlerio.factory.data.bean.WithdrawRequestBean;
import com.torlerio.factory.data.bean.WithdrawResultBean;
import com.torlerio.factory.listener.LimitInputTextWatcher;
import com.torlerio.factory.listener.TwoDotTextWatcher;
import com.torlerio.factory.presenter.CheckBankCardNoPresenter;
import com.torlerio.factory.presenter.WithdrawPresenter;
import com.torlerio.factory.utils.EditTextUtil;
import com.torlerio.factory.view.HeaderView;
import com.torlerio.factory.view.dialog.WithdrawAccountInfoAlertDialog;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxRegTool;
import com.vondear.rxtool.view.RxToast;

import java.math.BigDecimal;

/**
 * 提现界面
 */
public class WithdrawActivity extends BaseActivity implements WithdrawPresenter.ViewModel {
    @BindView(R.id.tv_all_func)
    TextView tvAllFunc;
    @BindView(R.id.et_account_name)
    EditText et_account_name;
    @BindView(R.id.et_bank_num)
    EditText et_bank_num;
    @BindView(R.id.et_bank_name)
    EditText et_bank_name;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_confrim)
    TextView tv_confrim;
    @BindView(R.id.tv_with_all_money)
    TextView tv_with_all_money;
    @BindView(R.id.header_view)
    HeaderView headerView;

    /**
     * Available balance parsed from the "oldMoney" extra; null when the extra is missing or empty.
     * It feeds the amount watcher, the "all" button and the request.
     */
    private Double oldMoney;
    private WithdrawRequestBean withdrawRequestBean;
    private WithdrawPresenter withdrawPresenter;
    public WithdrawAccountInfoAlertDialog withdrawAlertDialog;
    private CheckBankCardNoPresenter checkBankCardNoPresenter;
    /**
     * True after a successful bank lookup or a prefilled record. Together with checkBankCardAlert
     * it decides whether a failed lookup blocks submission.
     */
    private boolean checkBankCardFlag = false;
    private String checkBankCardAlert;
    private WithdrawListBean.Record record;


    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        setDark(false);
        // Extras are optional; without them the balance stays null and no fields are prefilled.
        if (getIntent().getExtras() != null) {
            String intentOldMoney = getIntent().getExtras().getString("oldMoney");
            record = (WithdrawListBean.Record) getIntent().getExtras().getSerializable("obj");
            if (!TextUtils.isEmpty(intentOldMoney)) {
                // The extra must be a numeric string, because Double.parseDouble throws on
                // anything else.
                oldMoney = Double.parseDouble(intentOldMoney);
                tv_with_all_money.setText("可提现金额:" + RxDataTool.format2Decimals(intentOldMoney + "") + "元");

            }
            // Prefilling happens before the text watchers are added below, so these setText calls
            // don't pass through them.
            updateWithdrawInfo(record);
        }
        headerView.setText(R.id.header_title, getString(R.string.withdraw_to_card));
        et_bank_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Spaces are removed before the lookup, so a card number typed with spaces is
                    // sent as plain digits.
                    String bankNumber = et_bank_num.getText().toString().replace(" ", "");
                    if (TextUtils.isEmpty(bankNumber)) {
                        RxToast.showToast("请输入银行卡号");
                        return;
                    }
                    // Created on first use and reused afterwards. Each blur replaces the view
                    // model and starts a new lookup for the current card number.
                    if (checkBankCardNoPresenter == null) {
                        checkBankCardNoPresenter = new CheckBankCardNoPresenter(WithdrawActivity.this);
                    }
                    checkBankCardNoPresenter.setCardNo(bankNumber);
                    checkBankCardNoPresenter.setViewModel(new CheckBankCardNoPresenter.ViewModel() {
                        @Override
                        public void onStartLoad() {
                        }

                        @Override
                        public void onSuccess(String bankName) {
                            checkBankCardFlag = true;
                            et_bank_name.setText(bankName);
                        }

                        @Override
                        public void onFailed(boolean retry, String message) {
                            // Keeping the failure message lets requestSubmitWithdraw show it again
                            // and refuse to submit until a later lookup succeeds.
                            checkBankCardFlag = false;
                            checkBankCardAlert = message;
                            RxToast.showToast(message);
                        }
                    });
                    checkBankCardNoPresenter.start();


                } else {
                    // Focusing the card field again clears the bank name, so a stale bank can't
                    // stay next to an edited number.
                    et_bank_name.setText("");
                }
            }
        });
        EditTextUtil.bankCardInput(et_bank_num);
        // The watcher gets the balance as it is at this point, which is the parsed extra or null.
        etMoney.addTextChangedListener(new TwoDotTextWatcher(oldMoney, etMoney));
        et_account_name.addTextChangedListener(new LimitInputTextWatcher(et_account_name));

    }

    @Override
    public void onStartLoad() {

    }

    @Override
    public void onSuccess(WithdrawResultBean bean) {
        tv_confrim.setEnabled(true);
        // A null result leaves the user on this screen with the button enabled again and no
        // message.
        if (bean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("obj", bean);
            Intent intent = new Intent(WithdrawActivity.this, WithdrawSuccessActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void onFailed(boolean retry, String message) {
        tv_confrim.setEnabled(true);
        RxToast.showToast(message);
    }

    @OnClick({R.id.tv_confrim, R.id.header_left_btn, R.id.tv_all_func})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confrim:
                requestSubmitWithdraw();
                break;
            case R.id.header_left_btn:
                finish();
                break;
            case R.id.tv_all_func:
                // Fills the amount field with the whole available balance, formatted to two
                // decimals by RxDataTool.
                etMoney.setText(RxDataTool.format2Decimals(oldMoney + ""));
                break;
        }

    }

    /**
     * 检查输入参数，通过后提交提现请求
     */

    public void requestSubmitWithdraw() {
        String bankName = et_bank_name.getText().toString();
        String accountName = et_account_name.getText().toString();
        String bankNumber = et_bank_num.getText().toString();
        String withdrawMoney = etMoney.getText().toString();

        // Checks run in a fixed order: amount, account name, card number, card format, failed
        // lookup, bank name. The first failure shows an error and stops without sending anything.
        if (TextUtils.isEmpty(withdrawMoney)) {
            RxToast.error("请输入提现金额");
            return;
        }
        if (TextUtils.isEmpty(accountName)) {
            RxToast.error("请输入银行户名");
            return;
        }
        if (TextUtils.isEmpty(bankNumber)) {
            RxToast.error("请输入银行卡号");
            return;
        }


        // The format check uses the number without spaces, but payCard below is set from the text
        // as entered.
        if (!RxRegTool.isBankCard(bankNumber.replace(" ", ""))) {
            RxToast.error("银行卡号不正确");
            return;
        }

        // Blocks only when a lookup has failed and left a message. If no lookup ever ran, the flag
        // is false and the alert is null, so submission goes ahead.
        if (!checkBankCardFlag && !TextUtils.isEmpty(checkBankCardAlert)) {
            RxToast.error(checkBankCardAlert);
            return;
        }


        if (TextUtils.isEmpty(bankName)) {
            RxToast.error("请输入所属银行");
            return;
        }
        // Disabled to stop duplicate submissions; onSuccess and onFailed turn it back on.
        tv_confrim.setEnabled(false);
        // BigDecimal.valueOf uses the double's shortest decimal string, so an input of "10.1"
        // becomes exactly 10.1 rather than its long binary expansion.
        BigDecimal money = BigDecimal.valueOf(Double.parseDouble(withdrawMoney));
        BigDecimal old = oldMoney == null ? null : BigDecimal.valueOf(oldMoney);
        withdrawRequestBean = new WithdrawRequestBean();
        withdrawRequestBean.setMemId(getUserId_2());
        withdrawRequestBean.setSalerId(getFactoryId());
        withdrawRequestBean.setMoney(money);
        withdrawRequestBean.setOldMoney(old);
        withdrawRequestBean.setBankNamn(bankName);
        withdrawRequestBean.setCardName(accountName);
        withdrawRequestBean.setPayCard(bankNumber);
        // A new presenter is built for each submission and carries that request bean.
        withdrawPresenter = new WithdrawPresenter(this);
        withdrawPresenter.setViewModel(this);
        withdrawPresenter.setRequestBean(withdrawRequestBean);
        withdrawPresenter.start();

    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_withdraw;
    }


    public void showAlertDialog(String bankCard) {
        // The dialog is created once with the first bankCard. Later calls only reshow that same
        // instance, so a different bankCard passed later is not shown.
        if (withdrawAlertDialog == null) {
            withdrawAlertDialog = new WithdrawAccountInfoAlertDialog(this, bankCard);
            withdrawAlertDialog.show();
        } else {
            if (!withdrawAlertDialog.isShowing()) {
                withdrawAlertDialog.show();
            }
        }
    }

    /**
     * 如果从上一个界面传入了提现记录，那么刷新对应控件
     */

    public void updateWithdrawInfo(WithdrawListBean.Record record) {
        if (record != null) {
            // A record passed in counts as an already verified card, so a missing lookup can't
            // block its submission.
            checkBankCardFlag = true;

            et_account_name.setText(record.getCardName());
            et_bank_num.setText(record.getPayCard());
            et_bank_name.setText(record.getBankName());
        }


    }
}
