/*
 * Binds shop classification entries to rows of one registered layout: each row shows the category
 * name and loads the main picture with Glide, using the default shop image when the picture string
 * is empty.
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
import com.torlerio.factory.data.bean.shop_mall.ShopClassifyResponseBean;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.TextUtils;

import java.util.List;

/**
 * 商城首页一级分类
 **/
public class ShopMallFirstClassifyAdapter extends BaseMultiItemQuickAdapter<ShopClassifyResponseBean.ShopClassify, BaseViewHolder> {


    public static final int TYPE_ITEM_ONE = 0;
    private Context context;

    public ShopMallFirstClassifyAdapter(Context context, @Nullable List<ShopClassifyResponseBean.ShopClassify> data) {
        super(data);
        // Type 0 is the only type registered here, so an item must report type 0 from getItemType
        // to get this layout.
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_pop_first_type_list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ShopClassifyResponseBean.ShopClassify item) {
        holder.setText(R.id.tv_type, item.getCategoryName());
        if (!TextUtils.isEmpty(item.getMainPic())) {
            Glide.with(mContext)
                    .load(item.getMainPic())
                    .apply(GlideUtils.GlideOptionCenter(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                    .into((ImageView) holder.getView(R.id.iv_type));
        } else {
            // Setting the default directly in the empty case also replaces any image a recycled
            // row still holds from an earlier item.
            holder.setImageResource(R.id.iv_type, R.mipmap.default_shop_mall);
        }


    }

}
