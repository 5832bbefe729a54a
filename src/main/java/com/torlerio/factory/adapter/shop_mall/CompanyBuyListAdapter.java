/*
 * Binds purchase records for a product into one row layout. Each row shows the buyer company's
 * photo, name and phone, the product image, the amount paid and the payment date. Only
 * TYPE_ITEM_ONE has a layout registered, so every item is expected to report that type.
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
import com.torlerio.factory.data.bean.shop_mall.ProductDetailInfoResponseBean;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.NumberUtil;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.utils.ValidationUtils;

import java.util.List;

public class CompanyBuyListAdapter extends BaseMultiItemQuickAdapter<ProductDetailInfoResponseBean.BuyCompanyInfo, BaseViewHolder> {
    private Context context;
    public static final int TYPE_ITEM_ONE = 0;
    public static final int TYPE_ITEM_HEADER = 1;

    public CompanyBuyListAdapter(Context context, @Nullable List<ProductDetailInfoResponseBean.BuyCompanyInfo> newsList) {
        super(newsList);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_company_buy_list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProductDetailInfoResponseBean.BuyCompanyInfo item) {
        // An empty photo URL skips Glide and sets the default avatar directly. When a URL is
        // present, the same drawable serves as both placeholder and error image.
        if (!TextUtils.isEmpty(item.getFactoryPhoto())) {
            Glide.with(mContext).load(item.getFactoryPhoto())
                    .apply(GlideUtils.GlideOptionCircle(R.drawable.circle_avatar_user_360, R.drawable.circle_avatar_user_360))
                    .into((ImageView) helper.getView(R.id.iv_avatar));
        } else {
            helper.setImageResource(R.id.iv_avatar, R.drawable.circle_avatar_user_360);
        }
        helper.setText(R.id.tv_company_name, item.getFactoryName());
        // The contact phone goes through ValidationUtils.getStarMobile before display instead of
        // being shown as received.
        helper.setText(R.id.tv_company_phone, ValidationUtils.getStarMobile(item.getContactPhone()));
        // The product image uses the normal (non-circular) options but falls back to the same
        // avatar drawable as the photo.
        if (!TextUtils.isEmpty(item.getMainPic())) {
            Glide.with(mContext).load(item.getMainPic())
                    .apply(GlideUtils.GlideOptionNormal(R.drawable.circle_avatar_user_360, R.drawable.circle_avatar_user_360))
                    .into((ImageView) helper.getView(R.id.iv_product_image));
        } else {
            helper.setImageResource(R.id.iv_product_image, R.drawable.circle_avatar_user_360);
        }
        // The amount is concatenated with "" to get its string form, which
        // NumberUtil.subZeroAndDot then formats for the view.
        helper.setText(R.id.tv_buy_money, NumberUtil.subZeroAndDot(item.getTotalAmount() + ""));
        helper.setText(R.id.tv_buy_time, item.getPayDate());
    }
}
