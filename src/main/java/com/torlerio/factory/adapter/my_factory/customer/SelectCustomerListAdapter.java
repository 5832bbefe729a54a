/*
 * Binds customer records into a selectable contact list. Each row shows a select icon matching the
 * record's selected flag, a title taken from the remark or else the nickname, the phone as a grey
 * subtitle, and a circular avatar. convert also writes the row's layout position into the record
 * and makes the select icon a child click target for the host's listener.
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

public class SelectCustomerListAdapter extends BaseMultiItemQuickAdapter<CustomerResponse.ResultListBean, BaseViewHolder> {

    /**
     * 默认
     */
    public static final int TYPE_DEFALT = 0;


    /**
     * 标题
     */
    public static final int TYPE_HEADER = 1;

    /**
     * 已导入
     */
    public static final int TYPE_HAVE_IMPORT = 2;

    private Context context;


    public SelectCustomerListAdapter(Context context, @Nullable List<CustomerResponse.ResultListBean> data) {
        super(data);
        addItemType(TYPE_DEFALT, R.layout.item_rcv_import_contact_customer);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CustomerResponse.ResultListBean item) {

        helper.setTextColor(R.id.tv_contact_sub_title, context.getResources().getColor(R.color.color999999));
        if (item.isSelected()) {
            helper.setImageResource(R.id.iv_item_select_flag, R.mipmap.icon_contact_person_s);
        } else {
            helper.setImageResource(R.id.iv_item_select_flag, R.mipmap.icon_contact_person_u);
        }
        // An empty remark falls back to the nickname, so a record with remark "" and nickname
        // "abc" shows "abc".
        if (!TextUtils.isEmpty(item.getRemark())) {
            helper.setText(R.id.tv_contact_title, item.getRemark());
        } else {
            helper.setText(R.id.tv_contact_title, item.getNickName());
        }
        helper.setText(R.id.tv_contact_sub_title, item.getPhone());
        // Without a photo URL the default avatar is set directly. With one, the same image is
        // Glide's placeholder and error image, so a failed load looks the same as no photo.
        if (!TextUtils.isEmpty(item.getPhoto())) {
            Glide.with(mContext).load(item.getPhoto()).apply(GlideUtils.GlideOptionCircle(R.mipmap.icon_contact_default_avatar, R.mipmap.icon_contact_default_avatar)).into((ImageView) helper.getView(R.id.iv_contact_item_logo));
        } else {
            helper.setImageResource(R.id.iv_contact_item_logo, R.mipmap.icon_contact_default_avatar);
        }
        // The record keeps the layout position it was last bound at, refreshed on every bind.
        item.setPostion(helper.getLayoutPosition());
        helper.addOnClickListener(R.id.iv_item_select_flag);
    }
}
