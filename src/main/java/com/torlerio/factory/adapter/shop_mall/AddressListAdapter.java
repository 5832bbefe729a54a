/*
 * Binds address entries into recycler rows through the multi-item quick adapter base class: the
 * constructor registers the row layout for view type 0, and convert fills each row's name, phone
 * and address from its bean. Taps on the delete and amend areas are not handled here; their ids
 * are registered as child clicks, so the hosting screen receives them through the adapter's
 * child-click listener.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.AddressBean;

import java.util.List;

/**
 * @Description: 地址列表
 */

public class AddressListAdapter extends BaseMultiItemQuickAdapter<AddressBean, BaseViewHolder> {

    public static final int TYPE_ITEM_ONE = 0;
    public static final int TYPE_ITEM_HEADER = 1;

    private Context context;

    public AddressListAdapter(Context context, @Nullable List<AddressBean> data) {
        super(data);
        // Only type 0 gets a layout here, so rows are built with this layout only for beans whose
        // item type is 0.
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_address_list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.name_tv, item.getMemName());
        helper.setText(R.id.phone_tv, item.getPhone());
        helper.setText(R.id.address_tv, item.getMemAddress());
        helper.setText(R.id.name_tv, item.getMemName());

        // Registering both ids sends their taps to the adapter's child-click listener, where the
        // position tells which address was tapped.
        helper.addOnClickListener(R.id.delete_ll);
        helper.addOnClickListener(R.id.amend_ll);
    }

}
