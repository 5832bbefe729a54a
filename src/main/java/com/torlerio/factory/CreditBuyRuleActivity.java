/*
 * Shows the credit-buy-rule layout under a header whose left button closes the screen; presenter
 * and data setup are empty.
 */
package com.torlerio.factory;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.torlerio.factory.view.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class CreditBuyRuleActivity extends BaseActivity {
    private List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.header_view)
    HeaderView headerView;
    private String TAG = getClass().getSimpleName();

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The header's left button is the only handler wired here, and it finishes the activity.
        headerView.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_credit_buy_rule;
    }
}
