/*
 * Shows membership packages in the rebuy layout, each with a name, a ¥-prefixed price and a flag
 * image that follows the item's isSelected value. Taps on the row's selection container go to the
 * adapter's item-child click listener.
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

public class VipMemberRebuyPackageListAdapter extends BaseMultiItemQuickAdapter<VipMemberMainResponseBean.PackageInfo, BaseViewHolder> {
    public static final int TYPE_ITEM_ONE = 0;//第一item布局
    public static final int TYPE_ITEM_HEADER = 1;//头Item
    private Context context;

    public VipMemberRebuyPackageListAdapter(Context context, @Nullable List<VipMemberMainResponseBean.PackageInfo> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_vip_member_rebuy_package_list);


        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VipMemberMainResponseBean.PackageInfo item) {

        helper.setText(R.id.tv_vip_memeber_label, item.getPackageName());
        // The price is made into text by concatenation, formatted by NumberUtil and prefixed with
        // ¥.
        helper.setText(R.id.tv_vip_memeber_price, "¥" + NumberUtil.subZeroAndDot(item.getPackagePrice() + ""));
        // Both branches set the flag image, so a recycled row never keeps another item's selected
        // icon; the flag changes only when the row is rebound.
        if(item.isSelected()){
            helper.setImageResource(R.id.iv_select_flag,R.mipmap.icon_vip_member_selected);
        }else {
            helper.setImageResource(R.id.iv_select_flag,R.mipmap.icon_vip_member_unselected);
        }

        helper.addOnClickListener(R.id.ll_select_rebuy_package);
    }
}
