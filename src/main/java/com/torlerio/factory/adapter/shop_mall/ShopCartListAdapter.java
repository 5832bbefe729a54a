/*
 * Binds the shopping cart list. Header rows name a supplier brand, and item rows show one cart
 * product with its image, spec, price, unit, quantity and selection mark. The shopCarMode field,
 * set by the host, decides in convert whether the quantity controls show. Taps on the header and
 * on an item's controls are only registered as child clicks here; the host's child-click listener
 * decides what they do.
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
import com.torlerio.factory.data.bean.shop_mall.HomeProductItem;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.NumberUtil;
import com.torlerio.factory.utils.TextUtils;

import java.util.List;

public class ShopCartListAdapter extends BaseMultiItemQuickAdapter<HomeProductItem, BaseViewHolder> {

    private Context context;
    /**
     * Mode 1, the cart screens' edit mode, hides the quantity controls while rows are picked for
     * deletion; any other value shows them. Rows only reflect a change once they are bound again.
     */
    public int shopCarMode;

    public static final int TYPE_ITEM_ONE = 0;
    public static final int TYPE_ITEM_HEADER = 1;
    public static final int TYPE_ITEM_FOOTER = 2;

    public ShopCartListAdapter(Context context, @Nullable List<HomeProductItem> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_shop_mall_order_list);
        addItemType(TYPE_ITEM_HEADER, R.layout.item_rcv_shop_cart_list_header);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeProductItem data) {
        // Header rows only set the brand name, passed through replaceBlank, and make the whole
        // header clickable.
        if ((holder.getItemViewType()) == TYPE_ITEM_HEADER) {
            holder.setText(R.id.tv_category_name, TextUtils.replaceBlank(data.getSupplierSalerBrandName()));
            holder.addOnClickListener(R.id.ll_shop_cart_header);
        } else if ((holder.getItemViewType()) == TYPE_ITEM_ONE) {
            // These are visibility defaults for every item row: the select mark is shown and the
            // buy-count block is hidden. The quantity and minimum-order views are overridden
            // below. Setting all of them on each bind matters because recycled holders keep
            // whatever the previous row set.
            holder.setGone(R.id.iv_select_flag, true);
            holder.setGone(R.id.tv_start_make_count, true);
            holder.setGone(R.id.ll_operate_count, true);
            holder.setGone(R.id.ll_buy_count, false);

            // The mode only changes the quantity controls; the selection icon follows
            // data.isSelected() the same way in either branch.
            if (shopCarMode == 1) {
                if (data.isSelected()) {
                    holder.setImageResource(R.id.iv_select_flag, R.mipmap.icon_order_select_red);
                } else {
                    holder.setImageResource(R.id.iv_select_flag, R.mipmap.icon_pay_method_unselected);
                }
                holder.setGone(R.id.ll_operate_count, false);

            } else {
                if (data.isSelected()) {
                    holder.setImageResource(R.id.iv_select_flag, R.mipmap.icon_order_select_red);
                } else {
                    holder.setImageResource(R.id.iv_select_flag, R.mipmap.icon_pay_method_unselected);
                }
                holder.setGone(R.id.ll_operate_count, true);

            }
            // Rows without a main picture get the default image directly. With a picture, Glide
            // loads it using options built from the default image.
            if (!TextUtils.isEmpty(data.getMainPic())) {
                Glide.with(mContext)
                        .load(data.getMainPic())
                        .apply(GlideUtils.GlideOptionNormal(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                        .into((ImageView) holder.getView(R.id.iv_product_image));
            } else {
                holder.setImageResource(R.id.iv_product_image, R.mipmap.default_shop_mall);
            }
            holder.setText(R.id.tv_product_name, data.getGoodsName());
            holder.setText(R.id.tv_product_specs, data.getAttrVal());
            // The minimum-order note reads like "(5箱起订)" for a minimum of 5 with unit 箱. It is
            // shown only when the minimum is above 1, so a minimum of 1 or less hides it.
            holder.setText(R.id.tv_start_make_count, "(" + data.getMinOrderNum() + data.getUnit() + "起订)");
            if (data.getMinOrderNum() > 1) {
                holder.setGone(R.id.tv_start_make_count, true);
            } else {
                holder.setGone(R.id.tv_start_make_count, false);
            }
            // The price is turned into a string by concatenation and passed through
            // NumberUtil.subZeroAndDot before the ¥ sign is added. The same goods count fills both
            // the read-only label and the editable field.
            holder.setText(R.id.tv_product_price, "¥" + NumberUtil.subZeroAndDot(data.getPrice() + ""));
            holder.setText(R.id.tv_product_unit, "/" + data.getUnit());
            holder.setText(R.id.tv_product_count, "数量: x" + data.getGoodsNum());
            holder.setText(R.id.et_product_num, data.getGoodsNum() + "");

            // The VIP price block shows only when the member type is exactly the string "1"; a
            // null type hides it.
            if ("1".equals(data.getMemType())) {
                holder.setGone(R.id.ll_vip_price, true);
            } else {
                holder.setGone(R.id.ll_vip_price, false);
            }
            // Registers child-click ids for the row's controls. The adapter only forwards the
            // click together with the view, so add, reduce, edit and selection handling is left to
            // the listener.
            holder.addOnClickListener(R.id.iv_select_flag);
            holder.addOnClickListener(R.id.iv_product_image);
            holder.addOnClickListener(R.id.ll_product_info);
            holder.addOnClickListener(R.id.iv_select_all);
            holder.addOnClickListener(R.id.iv_product_add);
            holder.addOnClickListener(R.id.iv_product_reduce);
            holder.addOnClickListener(R.id.et_product_num);
        }
    }

    public int getShopCarMode() {
        return shopCarMode;
    }

    public void setShopCarMode(int shopCarMode) {
        this.shopCarMode = shopCarMode;
    }
}
