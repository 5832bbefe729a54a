package com.torlerio.factory.ui.permission.send_goods_user;

import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.fragment.OrderListManagementFragment;

/**
 * Order list of a shipping sub-account (opened from SendGoodsUserMainActivity): the factory's
 * orders by status tab, the same pages CustomerOrderActivity shows. The page's back button closes
 * this screen.
 */
public class ShipperOrderListActivity extends BaseActivity {
    private OrderListManagementFragment fragment;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_bussiness_analysis;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        setDark(false);
        fragment = new OrderListManagementFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content_container, fragment, "shipperOrder").commit();
    }
}
