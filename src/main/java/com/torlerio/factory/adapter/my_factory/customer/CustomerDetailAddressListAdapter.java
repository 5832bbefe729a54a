/*
 * Lists a customer's addresses using the layout id supplied by the caller, showing each address
 * text.
 */
package com.torlerio.factory.adapter.my_factory.customer;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.my_factory.customer.GetFactoryCustomerInfoResponse;

import java.util.List;

public class CustomerDetailAddressListAdapter extends BaseQuickAdapter<GetFactoryCustomerInfoResponse.Address, BaseViewHolder> {

    public CustomerDetailAddressListAdapter(int layoutResId, List<GetFactoryCustomerInfoResponse.Address> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GetFactoryCustomerInfoResponse.Address item) {
        helper.setText(R.id.tv_customer_address_label, item.getMemAddress());
        // Taps on the map-detail view are not handled here. They are registered as child clicks
        // and delivered to whatever item-child click listener the caller sets on this adapter.
        helper.addOnClickListener(R.id.tv_check_map_detail);
    }
}
