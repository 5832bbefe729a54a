/*
 * Binds special-goods results in two layouts chosen by each item's type: type 0 is a goods card
 * and type 2 a customer-service footer. convert branches on the holder's view type to fill the
 * matching views. Goods cards load the main picture, supplier logo and first attribute picture
 * with default fallbacks. They also show name, specs, optional assessments and the minimum price
 * per unit, and forward container taps. The footer shows a service count and a circular avatar and
 * forwards taps on its service button.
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
import com.torlerio.factory.data.bean.shop_mall.GetSpecialGoodsResponseBean;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.NumberUtil;
import com.torlerio.factory.utils.TextUtils;

import java.util.List;

/**
 * 商城配型结果商品
 **/
public class ShopMallMatchingResultGoodsAdapter extends BaseMultiItemQuickAdapter<GetSpecialGoodsResponseBean.SpecialGoodsDataBean.GoodsListBean, BaseViewHolder> {


    public static final int TYPE_ITEM_ONE = 0;
    private Context context;

    /**
     * Callback the host can register through the setter below; it receives an id string.
     */
    private OnPermissionClickListener permissionListener;

    /**
     * Value 2 selects the footer layout; an item must report this type from getItemType to be
     * bound as a footer.
     */
    public static final int TYPE_MSG_FOOTER = 2;

    public void setOnPermissionClickListener(OnPermissionClickListener listener) {
        this.permissionListener = listener;
    }

    public interface OnPermissionClickListener {
        void permissionListener(String id);
    }

    public ShopMallMatchingResultGoodsAdapter(Context context, @Nullable List<GetSpecialGoodsResponseBean.SpecialGoodsDataBean.GoodsListBean> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_matching_result_goods);
        addItemType(TYPE_MSG_FOOTER, R.layout.item_rcv_customer_service_footer);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GetSpecialGoodsResponseBean.SpecialGoodsDataBean.GoodsListBean item) {

        // Both layouts are bound from the same bean type, so the view type, not the item class,
        // decides which views exist in the holder.
        if (holder.getItemViewType() == TYPE_ITEM_ONE) {

        if (!TextUtils.isEmpty(item.getMainPic())) {
            Glide.with(mContext)
                    .load(item.getMainPic())
                    .apply(GlideUtils.GlideOptionCenter(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                    .into((ImageView) holder.getView(R.id.iv_detail));
        } else {
            holder.setImageResource(R.id.iv_detail, R.mipmap.default_shop_mall);
        }

        if (!TextUtils.isEmpty(item.getSupplierSalerLogo())) {
            Glide.with(mContext)
                    .load(item.getSupplierSalerLogo())
                    .apply(GlideUtils.GlideOptionCenter(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                    .into((ImageView) holder.getView(R.id.iv_detail_left));
        } else {
            holder.setImageResource(R.id.iv_detail_left, R.mipmap.default_shop_mall);
        }


        if (!TextUtils.isEmpty(item.getSupplierSalerLogo())) {
            Glide.with(mContext)
                    .load(item.getSupplierSalerLogo())
                    .apply(GlideUtils.GlideOptionCenter(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                    .into((ImageView) holder.getView(R.id.iv_detail_left));
        } else {
            holder.setImageResource(R.id.iv_detail_left, R.mipmap.default_shop_mall);
        }


        // The right image is set only when the attribute list is non-empty, using the first
        // attribute's picture or the default image.
        if (item.getAttrList() != null && item.getAttrList().size() > 0) {
            if (!TextUtils.isEmpty(item.getAttrList().get(0).getAttrPic())) {
                Glide.with(mContext)
                        .load(item.getAttrList().get(0).getAttrPic())
                        .apply(GlideUtils.GlideOptionCenter(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                        .into((ImageView) holder.getView(R.id.iv_detail_right));
            } else {
                holder.setImageResource(R.id.iv_detail_right, R.mipmap.default_shop_mall);
            }

            holder.setText(R.id.tv_produced_factory, item.getAttrList().get(0).getAttrValue());

        }

        holder.setText(R.id.tv_produced_factory, item.getProducedFactory());


        holder.setText(R.id.tv_goodsname, item.getGoodsName());

        holder.setText(R.id.tv_specs, item.getSpecValue());

        // The assessment view is shown only for a non-empty string, and each "\r\n" pair becomes
        // "\n" so line breaks are plain newlines.
        if (item.getProfessionalAssessment() != null && item.getProfessionalAssessment().length() > 0) {
            holder.setGone(R.id.tv_professionalAssessment, true);
            holder.setText(R.id.tv_professionalAssessment, item.getProfessionalAssessment().replaceAll("\r\n", "\n"));
        } else {
            holder.setGone(R.id.tv_professionalAssessment, false);
        }

        // The special assessment works the same way, but it toggles its whole container
        // ll_specialProfessionalAssessment rather than the text view.
        if (item.getSpecialProfessionalAssessment() != null && item.getSpecialProfessionalAssessment().length() > 0) {
            holder.setGone(R.id.ll_specialProfessionalAssessment, true);
            holder.setText(R.id.tv_specialProfessionalAssessment, item.getSpecialProfessionalAssessment().replaceAll("\r\n", "\n"));
        } else {
            holder.setGone(R.id.ll_specialProfessionalAssessment, false);
        }

        // The VIP price block is hidden and the original-price row is shown on every goods card.
        holder.setGone(R.id.ll_vip_price,false);
        holder.setGone(R.id.rl_orginal_price,true);

            // The minimum price is turned into a string by joining it to "" before
            // NumberUtil.subZeroAndDot formats it. The unit is prefixed with "/", and a null unit
            // would show as "/null".
            holder.setText(R.id.tv_orignal_price, NumberUtil.subZeroAndDot("" + item.getPriceMin()));
            holder.setText(R.id.tv_unit, "/" + item.getUnit());

            // Taps on the card container reach the host through the child-click listener.
            holder.addOnClickListener(R.id.ll_container);
        } else if (holder.getItemViewType() == TYPE_MSG_FOOTER) {
            // Footer taps on the service button go to the same child-click listener.
            holder.addOnClickListener(R.id.tv_customer_service);

            // The count is placed between the fixed parts of a full-width parenthesised label, so
            // a count of 12 shows 12 inside that label.
            holder.setText(R.id.tv_customer_service_num, "（服务过" + item.getCustomerServiceNum() + "家玻璃厂）");

            if (!android.text.TextUtils.isEmpty(item.getCustomerServicePic())) {
                Glide.with(mContext)
                        .load(item.getCustomerServicePic())
                        .apply(GlideUtils.GlideOptionCircle(
                                R.mipmap.default_shop_mall, R.mipmap.default_shop_mall)
                        )
                        .into((ImageView) holder.getView(R.id.iv_customer_service));
            } else {
                // Loading the default through Glide with the circle options keeps the fallback
                // avatar circular, like a loaded one.
                Glide.with(mContext)
                        .load(R.mipmap.default_shop_mall)
                        .apply(GlideUtils.GlideOptionCircle(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                        .into((ImageView) holder.getView(R.id.iv_customer_service));
            }
        }
    }


}
