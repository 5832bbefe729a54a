/*
 * Renders a list that mixes section headers and function entries through BRVAH's multi-type
 * adapter. Each CommonBean's item type picks common_layout_header or
 * common_layout_my_factory_item, and convert uses that same type to bind a header's name or an
 * entry's icon and name.
 */
package com.torlerio.factory.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.CommonBean;

import java.util.List;

public class MyFactoryListAdapter extends BaseMultiItemQuickAdapter<CommonBean, BaseViewHolder> {
    /**
     * These type codes are public and not final. Items must return one of them from getItemType
     * for a layout to be found.
     */
    public static int TYPE_ITEM_NORMAL = 0;
    public static int TYPE_ITEM_HEADER = 1;

    public MyFactoryListAdapter(@Nullable List<CommonBean> datas) {
        super(datas);
        addItemType(TYPE_ITEM_NORMAL, R.layout.common_layout_my_factory_item);
        addItemType(TYPE_ITEM_HEADER, R.layout.common_layout_header);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommonBean item) {

        // A type other than the two registered ones binds nothing here.
        if (item.getItemType() == TYPE_ITEM_NORMAL) {
            helper.setImageResource(R.id.icon, item.getResourse());
            helper.setText(R.id.name, item.getName());
        } else if (item.getItemType() == TYPE_ITEM_HEADER) {
            helper.setText(R.id.tv_header, item.getName());
        }
    }
}
