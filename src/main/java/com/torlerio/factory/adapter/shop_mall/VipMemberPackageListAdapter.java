/*
 * Shows the VIP membership packages as selectable tiles, each with a name and a ¥-prefixed price.
 * The item's isSelected flag picks the look. A selected tile shows the select-status view, the
 * solid background drawable and colorffffff text. Any other tile hides that view and uses the
 * stroked background with colorc99867 text. Taps on the tile go to the adapter's item-child click
 * listener.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.VipMemberMainResponseBean;
import com.torlerio.factory.utils.NumberUtil;

import java.util.List;

public class VipMemberPackageListAdapter extends BaseMultiItemQuickAdapter<VipMemberMainResponseBean.PackageInfo, BaseViewHolder> {
    public static final int TYPE_ITEM_ONE = 0;//第一item布局
    public static final int TYPE_ITEM_HEADER = 1;//头Item
    private Context context;

    public VipMemberPackageListAdapter(Context context, @Nullable List<VipMemberMainResponseBean.PackageInfo> data) {
        super(data);
        // Only TYPE_ITEM_ONE gets a layout, so items need to report that type.
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_vip_member_package_list);

        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VipMemberMainResponseBean.PackageInfo item) {

        helper.setText(R.id.tv_vip_memeber_label, item.getPackageName());
        helper.setText(R.id.tv_vip_memeber_price, "¥" + NumberUtil.subZeroAndDot(item.getPackagePrice() + ""));
        // Each branch sets visibility, background and both text colors, so a recycled tile shows
        // only its own item's state; the look changes only when the tile is rebound.
        if (item.isSelected()) {
            helper.setGone(R.id.rl_select_stauts, true);
            helper.setBackgroundRes(R.id.rl_vip_member_pageckage, R.drawable.bg_corner_2_solid_363636);
            helper.setTextColor(R.id.tv_vip_memeber_label, context.getResources().getColor(R.color.colorffffff));
            helper.setTextColor(R.id.tv_vip_memeber_price, context.getResources().getColor(R.color.colorffffff));
        } else {
            helper.setGone(R.id.rl_select_stauts, false);
            helper.setBackgroundRes(R.id.rl_vip_member_pageckage, R.drawable.bg_corner_2_stroke_1_b5b5b5);
            helper.setTextColor(R.id.tv_vip_memeber_label, context.getResources().getColor(R.color.colorc99867));
            helper.setTextColor(R.id.tv_vip_memeber_price, context.getResources().getColor(R.color.colorc99867));
        }
        helper.addOnClickListener(R.id.rl_vip_member_pageckage);
    }
}
