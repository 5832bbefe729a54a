/*
 * Fills each repair provider row with a picture, name, phone number and service area. The call
 * button and the row container are registered as child-click targets, so the screen can tell a
 * call tap from a row tap by view id.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.RepairMainListItemResponseBean;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.TextUtils;

import java.util.List;

public class RepairMainListAdapter extends BaseMultiItemQuickAdapter<RepairMainListItemResponseBean, BaseViewHolder> {


    /**
     * Used as the context for Glide requests.
     */
    private Context context;

    public static final int TYPE_MSG_MARKET = 0;

    public RepairMainListAdapter(Context context, @Nullable List<RepairMainListItemResponseBean> data) {
        super(data);
        addItemType(TYPE_MSG_MARKET, R.layout.item_rcv_respair_main_list);
        this.context = context;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RepairMainListItemResponseBean item) {
        ImageView avatarImageView = helper.getView(R.id.iv_user_avatar);
        // An empty picture URL sets the default image directly; otherwise Glide loads it
        // centre-cropped, with that default as placeholder and error image. Either way, a recycled
        // view never keeps a previous row's picture.
        if(!TextUtils.isEmpty(item.getMainPic()))
            Glide.with(context).load(item.getMainPic())
                    .apply(GlideUtils.GlideOptionCenterCropNormal(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                    .into((ImageView)helper.getView(R.id.iv_user_avatar));
        else
            avatarImageView.setImageResource(R.mipmap.default_shop_mall);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_phone_num, item.getPhone());
        helper.setText(R.id.tv_service_range,item.getServiceAddress());
        helper.addOnClickListener(R.id.iv_call_phone);
        helper.addOnClickListener(R.id.ll_content_container);
    }


}
