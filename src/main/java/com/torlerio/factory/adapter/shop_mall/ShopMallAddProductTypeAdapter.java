/*
 * Binds attribute-value entries as product-type tiles, each showing a picture and the value text.
 * A tap on the tile reaches the host through the adapter's child-click listener for
 * ll_add_product_type.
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
import com.torlerio.factory.data.bean.shop_mall.GetFirstSpecialAttrResponseBean;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.TextUtils;

import java.util.List;

/**
 * description：产品列表
 */

public class ShopMallAddProductTypeAdapter extends BaseMultiItemQuickAdapter<GetFirstSpecialAttrResponseBean.FirstSpecialAttrDataBean.AttrValueEntityListBean, BaseViewHolder> {
    /**
     * Item 商品列表
     */
    public static final int TYPE_ITEM_ONE = 0;
    private Context context;

    public ShopMallAddProductTypeAdapter(Context context, @Nullable List<GetFirstSpecialAttrResponseBean.FirstSpecialAttrDataBean.AttrValueEntityListBean> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_add_product_type_list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, GetFirstSpecialAttrResponseBean.FirstSpecialAttrDataBean.AttrValueEntityListBean item) {
        //设置子控件点击事件
        helper.addOnClickListener(R.id.ll_add_product_type);//选择产品类别
        // An empty picture skips Glide and sets default_shop_mall directly. A non-empty one loads
        // with that same drawable passed for both GlideOptionCenter arguments.
        if (!TextUtils.isEmpty(item.getAttrValuePic())) {
            Glide.with(mContext).load(item.getAttrValuePic()).apply(GlideUtils.GlideOptionCenter(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall)).into((ImageView) helper.getView(R.id.iv_add_product_type));
        } else {
            helper.setImageResource(R.id.iv_add_product_type, R.mipmap.default_shop_mall);
        }
        // Concatenating with "" turns the value into a string, so a null value shows as the text
        // "null".
        helper.setText(R.id.tv_add_product_type, "" + item.getAttrValue());

    }
}
