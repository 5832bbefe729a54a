/*
 * Shows a goods item's attributes as rows of name and value, one row per attribute bean.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.GetGoodsDetailResponseBean;

import java.util.List;

public class ShopMallParameterAdapter extends BaseMultiItemQuickAdapter<GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsAttrListBean, BaseViewHolder> {
    public static final int TYPE_ITEM_ONE = 0;
    private Context context;


    public ShopMallParameterAdapter(Context context, @Nullable List<GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsAttrListBean> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE , R.layout.item_rcv_parameter);
        this.context =context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, final GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsAttrListBean bean) {
        helper.setText(R.id.tv_paramer_type,bean.getAttrName() + ":");
        helper.setText(R.id.tv_paramer_value,bean.getAttrValue());
    }
}
