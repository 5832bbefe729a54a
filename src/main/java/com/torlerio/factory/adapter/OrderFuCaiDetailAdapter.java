/*
 * Binds one row per list entry of the detail response bean into a single layout supplied by the
 * caller, showing image, name, bought quantity and price. The price shown is the entry's own value
 * formatted to two decimals, not multiplied by the quantity.
 */
package com.torlerio.factory.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.OrderFuCaiDetailResponseBean;
import com.torlerio.factory.utils.GlideUtils;
import com.vondear.rxtool.RxDataTool;

import java.util.List;

public class OrderFuCaiDetailAdapter  extends BaseQuickAdapter<OrderFuCaiDetailResponseBean.ListBean,BaseViewHolder> {

    private List<OrderFuCaiDetailResponseBean.ListBean> datas;

    public OrderFuCaiDetailAdapter(int layoutResId, List<OrderFuCaiDetailResponseBean.ListBean> data) {
        super(layoutResId, data);
        datas=data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper,OrderFuCaiDetailResponseBean.ListBean item) {
        // Loads the goods image with the same drawable as placeholder and error image.
        Glide.with(mContext).load(item.getGoogsImage())
                .apply(GlideUtils.GlideOptionNormal(R.drawable.jmui_head_icon,R.drawable.jmui_head_icon))
                .into((ImageView) helper.getView(R.id.profile));
        // The empty-string prefix makes numeric or null values show as text, with null appearing
        // as the word null.
        helper.setText(R.id.tv_name,""+item.getGoodsName());
        helper.setText(R.id.tv_buy_num,""+item.getBuyNumber());
        helper.setText(R.id.tv_total_money,RxDataTool.format2Decimals("" + item.getPrice()) + "元");
    }
}
