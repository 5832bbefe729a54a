/*
 * Hosts an OrderListManagementFragment inside fl_content_container on the business-analysis
 * layout; it loads no data and has no presenter, so initView is its only setup step.
 */
package com.torlerio.factory;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.torlerio.factory.fragment.OrderListManagementFragment;

public class CustomerOrderActivity extends BaseActivity {

    @BindView(R.id.fl_content_container) FrameLayout fl_content_container;
    OrderListManagementFragment fragment;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_bussiness_analysis;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        setDark(false);
        fragment = new OrderListManagementFragment();
        // replace swaps out whatever the container held for this fragment, tagged customerOrder.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content_container, fragment, "customerOrder").commit();
    }

}
