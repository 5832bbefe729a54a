/*
 * Lists area names for address selection, one layout per row, with taps on the item container
 * reported as child clicks.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.GetAreaResponseBean;

import java.util.List;

public class SelectAddressAdapter extends BaseMultiItemQuickAdapter<GetAreaResponseBean.AreaBean, BaseViewHolder> {

    private Context context;

    /**
     * Only type 0 is given a layout in the constructor, so items here are expected to report that
     * type.
     */
    public static final int TYPE_ITEM_ONE = 0;
    public static final int TYPE_ITEM_HEADER = 1;


    public SelectAddressAdapter(Context context, @Nullable List<GetAreaResponseBean.AreaBean> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_select_address_list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GetAreaResponseBean.AreaBean item) {
        // Each row shows only the value of getAreaname.
        helper.setText(R.id.name_tv, item.getAreaname());
        helper.addOnClickListener(R.id.ll_item);

    }


}
