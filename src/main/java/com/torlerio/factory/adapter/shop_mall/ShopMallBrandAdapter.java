/*
 * Lists brands as rows of a name plus a selection mark, styled from each bean's isSelected flag.
 * The adapter only reads the flag, so the code that changes selection must update the beans and
 * refresh the rows.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.GetBrandResponseBean;

import java.util.List;

public class ShopMallBrandAdapter extends BaseMultiItemQuickAdapter<GetBrandResponseBean.BrandBean, BaseViewHolder> {
    public static final int TYPE_ITEM_ONE = 0;
    private Context context;

    public ShopMallBrandAdapter(Context context, @Nullable List<GetBrandResponseBean.BrandBean> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_pop_brand_type_list);//品牌类型
        this.context = context;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final GetBrandResponseBean.BrandBean item) {
        helper.setText(R.id.tv_brand_type, item.getBrandName());
        // Selected rows get color0153E1 text and icon_select; others get color333333 and
        // icon_order_right_gray. Both branches set both views, so a recycled row never keeps its
        // old state.
        if (item.isSelected()) {
            helper.setTextColor(R.id.tv_brand_type, context.getResources().
                    getColor(R.color.color0153E1));
            helper.setBackgroundRes(R.id.iv_brand_select, R.mipmap.icon_select);
        } else {
            helper.setTextColor(R.id.tv_brand_type, context.getResources().
                    getColor(R.color.color333333));
            helper.setBackgroundRes(R.id.iv_brand_select, R.mipmap.icon_order_right_gray);
        }

    }

}
