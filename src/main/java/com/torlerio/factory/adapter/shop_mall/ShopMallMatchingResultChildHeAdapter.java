/*
 * Binds selectable child attribute options: each row shows the option text and an image with
 * corner radius 2, and its border and text colour follow the item's selected flag.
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
import com.torlerio.factory.data.bean.shop_mall.MachineDateBean;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.TextUtils;

import java.util.List;

public class ShopMallMatchingResultChildHeAdapter extends BaseMultiItemQuickAdapter<MachineDateBean.ItemsBean.childrenItemsBean, BaseViewHolder> {


    public static final int TYPE_ITEM_ONE = 0;
    private Context context;

    public ShopMallMatchingResultChildHeAdapter(Context context, @Nullable List<MachineDateBean.ItemsBean.childrenItemsBean> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_pop_matching_he_list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MachineDateBean.ItemsBean.childrenItemsBean item) {


        // Taps on item_type go to the host through the adapter's child-click listener.
        holder.addOnClickListener(R.id.item_type);

        holder.setText(R.id.tv_type, item.getAttrValue());

        if(!TextUtils.isEmpty(item.getAttrValuePic())){
            Glide.with(mContext)
                    .load(item.getAttrValuePic())
                    .apply(GlideUtils.GlideOptionCorner(context, R.drawable.bg_e9e9e9_c2, R.drawable.bg_e9e9e9_c2, 2))
                    .into((ImageView) holder.getView(R.id.iv_type));
        } else {
            // With no picture, the grey drawable itself is loaded through Glide with the same
            // rounded options, so the empty case keeps the same shape.
            Glide.with(mContext)
                    .load(R.drawable.bg_e9e9e9_c2)
                    .apply(GlideUtils.GlideOptionCorner( context, R.drawable.bg_e9e9e9_c2, R.drawable.bg_e9e9e9_c2, 2))
                    .into((ImageView) holder.getView(R.id.iv_type));
        }


        // Both branches set the background and the text colour, so a recycled row never keeps the
        // other state: selected uses the bordered background with colour0153E1, unselected the
        // default border with colour333333.
        if (item.isSelected()) {
            holder.setBackgroundRes(R.id.rel_bg, R.drawable.bg_border);
            holder.setTextColor(R.id.tv_type, context.getResources().getColor(R.color.color0153E1));
        } else {
            holder.setBackgroundRes(R.id.rel_bg, R.drawable.bg_border_default);
            holder.setTextColor(R.id.tv_type, context.getResources().getColor(R.color.color333333));

        }

    }

}
