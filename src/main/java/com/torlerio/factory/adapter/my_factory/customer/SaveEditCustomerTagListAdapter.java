/*
 * Binds the customers chosen for a tag that is being saved or edited, reusing the import-contact
 * row layout. Each row hides the selection icon, shows a delete icon and a grey phone subtitle,
 * and names the customer by remark when there is one, otherwise by nickname. Removal is left to
 * the caller: the delete icon is registered as a child click, so the adapter's item-child click
 * listener receives it along with the row's position.
 */
package com.torlerio.factory.adapter.my_factory.customer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.CustomerResponse;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.TextUtils;

import java.util.List;

public class SaveEditCustomerTagListAdapter extends BaseMultiItemQuickAdapter<CustomerResponse.ResultListBean, BaseViewHolder> {
    public static final int TYPE_DEFALT = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_HAVE_IMPORT = 2;
    private Context context;

    public SaveEditCustomerTagListAdapter(Context context, @Nullable List<CustomerResponse.ResultListBean> data) {
        super(data);
        addItemType(TYPE_DEFALT, R.layout.item_rcv_import_contact_customer);
        this.context=context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final CustomerResponse.ResultListBean item) {

        // These views are set on every bind, so the shared import layout always reads as a
        // removable list rather than a selectable one.
        helper.setGone(R.id.iv_item_select_flag, false);
        helper.setGone(R.id.iv_delete_item, true);
        helper.setTextColor(R.id.tv_contact_sub_title, context.getResources().getColor(R.color.color999999));

        // The remark takes priority, and the nickname is shown only when TextUtils.isEmpty reports
        // the remark as empty.
        if (!TextUtils.isEmpty(item.getRemark())) {
            helper.setText(R.id.tv_contact_title, item.getRemark());
        } else {
            helper.setText(R.id.tv_contact_title, item.getNickName());
        }


        helper.setText(R.id.tv_contact_sub_title, item.getPhone());

        // A photo URL is loaded cropped to a circle with the default avatar as placeholder and
        // error image. Without one, the default is set directly.
        if (!TextUtils.isEmpty(item.getPhoto())) {
            Glide.with(mContext).load(item.getPhoto()).apply(GlideUtils.GlideOptionCircle(R.mipmap.icon_contact_default_avatar,
                    R.mipmap.icon_contact_default_avatar)).into((ImageView) helper.getView(R.id.iv_contact_item_logo));
        } else {
            helper.setImageResource(R.id.iv_contact_item_logo, R.mipmap.icon_contact_default_avatar);
        }

        // The delete tap is not handled here. It reaches the caller through the adapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.iv_delete_item);
    }

}
