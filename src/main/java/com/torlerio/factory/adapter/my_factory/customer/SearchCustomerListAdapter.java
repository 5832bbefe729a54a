/*
 * Binds customer search results onto the import-contact row layout. The selection icon is hidden,
 * the phone is shown in grey under the title, and the avatar is either loaded or set to the
 * default. The title uses the remark when TextUtils.isEmpty says there is one and falls back to
 * the nickname otherwise. Unlike the save-edit tag list, this adapter never sets the delete icon's
 * visibility and registers no child clicks.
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

public class SearchCustomerListAdapter extends BaseMultiItemQuickAdapter<CustomerResponse.ResultListBean, BaseViewHolder> {
    public static final int TYPE_ITEM = 0;
    private Context context;

    public SearchCustomerListAdapter(Context context, @Nullable List<CustomerResponse.ResultListBean> data) {
        super(data);
        addItemType(TYPE_ITEM, R.layout.item_rcv_import_contact_customer);
        this.context=context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final CustomerResponse.ResultListBean item) {

        // Only the selection icon is hidden, so the delete icon's visibility is whatever the
        // shared layout gives it.
        helper.setGone(R.id.iv_item_select_flag, false);
        helper.setTextColor(R.id.tv_contact_sub_title, context.getResources().getColor(R.color.color999999));

        // The remark takes priority over the nickname.
        if (!TextUtils.isEmpty(item.getRemark())) {
            helper.setText(R.id.tv_contact_title, item.getRemark());
        } else {
            helper.setText(R.id.tv_contact_title, item.getNickName());
        }


        helper.setText(R.id.tv_contact_sub_title, item.getPhone());

        // A non-empty photo URL is loaded as a circle with the default avatar as fallback.
        // Otherwise the default is set directly, replacing any image on a reused row.
        if (!TextUtils.isEmpty(item.getPhoto())) {
            Glide.with(mContext).load(item.getPhoto()).apply(GlideUtils.GlideOptionCircle(R.mipmap.icon_contact_default_avatar,
                    R.mipmap.icon_contact_default_avatar)).into((ImageView) helper.getView(R.id.iv_contact_item_logo));
        } else {
            helper.setImageResource(R.id.iv_contact_item_logo, R.mipmap.icon_contact_default_avatar);
        }
    }

}
