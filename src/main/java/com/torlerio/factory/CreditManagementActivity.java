/*
 * Shows the credit-management layout and does no presenter setup.
 */
package com.torlerio.factory;

public class CreditManagementActivity extends BaseActivity {
    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_credit_management;
    }

    @Override
    protected void initPresenter() {

    }
}
