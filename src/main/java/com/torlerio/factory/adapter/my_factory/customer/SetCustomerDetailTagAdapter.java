/*
 * Shows customer tags as rows of two kinds. Type 1 items use the normal tag layout with a delete
 * icon, and type 0 items use the "all" layout with a clickable container. Every row shows the tag
 * name. convert registers the child click target by view type, so the host's child-click listener
 * can tell a delete apart from a tap on the "all" entry.
 */
package com.torlerio.factory.adapter.my_factory.customer;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.my_factory.customer.GetCustomerTagResponseBean;

import java.util.List;

public class SetCustomerDetailTagAdapter extends BaseMultiItemQuickAdapter<GetCustomerTagResponseBean.CustomerTag, BaseViewHolder> {
    public static final int TYPE_ITEM_ALL = 0;
    public static final int TYPE_ITEM_NORMAL = 1;

    private String[] titles = {"测试", "测试标题啊", "测试标题测试标题", "测试标题测试标题测试标题测试标题", "测试标题测试标题测试标题测试标题"};



    public SetCustomerDetailTagAdapter(@Nullable List<GetCustomerTagResponseBean.CustomerTag> data) {
        super(data);
        addItemType(TYPE_ITEM_NORMAL, R.layout.item_rcv_set_customer_detail_tag);
        addItemType(TYPE_ITEM_ALL, R.layout.item_rcv_set_customer_detail_tag_all);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GetCustomerTagResponseBean.CustomerTag item) {
        helper.setText(R.id.tv_item_name, item.getTagName());
        // The view type comes from the item's getItemType. Any other type gets only the name text
        // and no click target.
        switch (helper.getItemViewType()) {
            //正常
            case TYPE_ITEM_NORMAL:
                //删除按钮
                helper.addOnClickListener(R.id.iv_delete_tag);
                break;

            case TYPE_ITEM_ALL:
                helper.addOnClickListener(R.id.ll_tag_all);
                break;

        }
    }
}
