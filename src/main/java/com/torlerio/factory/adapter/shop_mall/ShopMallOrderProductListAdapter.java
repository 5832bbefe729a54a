/*
 * Binds one read-only row per product in an order for the nested lists that the order adapters
 * build. Each row shows the image, member-price row, name, specs, unit price and quantity. For
 * type 0 rows, the selection and count-editing views are hidden and the fixed buy-count view is
 * shown.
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
import com.torlerio.factory.data.bean.shop_mall.ShopMallOrderDetailResponseBean;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.NumberUtil;
import com.torlerio.factory.utils.TextUtils;

import java.util.List;

public class ShopMallOrderProductListAdapter extends BaseMultiItemQuickAdapter<ShopMallOrderDetailResponseBean.ShopMallOrderProduct, BaseViewHolder> {
    public static final int TYPE_ITEM_ONE = 0;
    public static final int TYPE_ITEM_HEADER = 1;
    public static final int TYPE_ITEM_FOOTER = 2;

    /**
     * Kept from the constructor, while the image load below uses the base adapter's mContext.
     */
    private Context context;


    public ShopMallOrderProductListAdapter(Context context, @Nullable List<ShopMallOrderDetailResponseBean.ShopMallOrderProduct> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_shop_mall_order_list);
        this.context =context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, final ShopMallOrderDetailResponseBean.ShopMallOrderProduct product) {
        if (helper.getItemViewType() == 0) {
            // Type 0 rows hide the selection flag, the start-make count and the count-editing
            // controls, and show the plain buy count instead.
            helper.setGone(R.id.iv_select_flag, false);
            helper.setGone(R.id.tv_start_make_count, false);
            helper.setGone(R.id.ll_operate_count, false);
            helper.setGone(R.id.ll_buy_count, true);

        }


        // A non-empty main picture is loaded with Glide, using the default image as placeholder
        // and error image. An empty or missing one sets the default directly, so a recycled row
        // never keeps another product's picture.
        if (!TextUtils.isEmpty(product.getMainPic())) {
            Glide.with(mContext).load(product.getMainPic())
                    .apply(GlideUtils.GlideOptionNormal(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                    .into((ImageView) helper.getView(R.id.iv_product_image));
        } else {
            helper.setImageResource(R.id.iv_product_image, R.mipmap.default_shop_mall);

        }

        // The member type is compared as the string "1", so any other value, including null, hides
        // the member-price row.
        if("1".equals(product.getMemType())){
            helper.setGone(R.id.ll_vip_price,true);
        }else{
            helper.setGone(R.id.ll_vip_price,false);

        }


        helper.setText(R.id.tv_product_name, product.getGoodsName());
        helper.setText(R.id.tv_product_specs, product.getAttrVal());
        helper.setText(R.id.tv_product_price, "¥" + NumberUtil.subZeroAndDot(product.getPrice() + ""));
        helper.setText(R.id.tv_product_unit, "/" +product.getUnit());
        // The count and unit are joined with no space, so a count of 3 and a unit of "kg" give
        // "数量: 3kg".
        helper.setText(R.id.tv_product_count, "数量: " +product.getGoodsNum()+product.getUnit());


        // The count is converted to a string before setting it, so the view receives text.
        helper.setText(R.id.et_product_num, product.getGoodsNum()+"");



    }
}
