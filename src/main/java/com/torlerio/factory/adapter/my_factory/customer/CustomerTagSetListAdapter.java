/*
 * Shows customer tags as "name(count)" rows. For example, a tag "A" with 12 users reads "A(12)".
 * Only the default type has a layout registered, so only items reporting TYPE_DEFALT have a layout
 * to inflate. The header and imported type constants get none here.
 */
package com.torlerio.factory.adapter.my_factory.customer;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.my_factory.customer.GetCustomerTagResponseBean;

import java.util.List;

public class CustomerTagSetListAdapter extends BaseMultiItemQuickAdapter<GetCustomerTagResponseBean.CustomerTag, BaseViewHolder> {
    public static final int TYPE_DEFALT = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_HAVE_IMPORT = 2;

    public CustomerTagSetListAdapter(@Nullable List<GetCustomerTagResponseBean.CustomerTag> data) {
        super(data);
        addItemType(TYPE_DEFALT, R.layout.item_rcv_customer_tag_set);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final GetCustomerTagResponseBean.CustomerTag item) {
        // The count is appended by string concatenation, so it is shown exactly as the getter
        // returns it.
        helper.setText(R.id.tv_customer_tag_count, item.getTagName() + "(" + item.getUserCount() + ")");
    }
}
