/*
 * Lists a shipment's traces as rows of time and station text, with the first row in a different
 * color from the rest.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.GetExpressResponseBean;

import java.util.List;

/**
 * description：物流
 */

public class ShopMallDeliveryAdapter extends BaseMultiItemQuickAdapter<GetExpressResponseBean.ExpressDataBean.TracesBean, BaseViewHolder> {
    public static final int TYPE_ITEM_ONE = 0;
    private Context context;

    public ShopMallDeliveryAdapter(Context context, @Nullable List<GetExpressResponseBean.ExpressDataBean.TracesBean> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_delivery_list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, GetExpressResponseBean.ExpressDataBean.TracesBean item) {
        // Only layout position 0 gets color0153E1, and every other row gets color333333. Setting
        // the color in both branches keeps a recycled first row from carrying the highlight to
        // another position.
        if (helper.getLayoutPosition() == 0) {
            helper.setTextColor(R.id.tv_infomation, context.getResources().getColor(R.color.color0153E1));
        } else {
            helper.setTextColor(R.id.tv_infomation, context.getResources().getColor(R.color.color333333));
        }
        helper.setText(R.id.tv_time, item.getAcceptTime());
        helper.setText(R.id.tv_infomation, item.getAcceptStation());
    }
}
