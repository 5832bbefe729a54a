/*
 * Binds hot-selling goods into the same product card layout used by the home mall list. Only the
 * product type is registered with a layout in the constructor, so each bean is expected to carry
 * that item type. convert registers a child click on the card container and loads the picture or
 * the placeholder. It then fills the name, spec, shipping time and price, and switches the price
 * blocks.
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
import com.torlerio.factory.data.bean.shop_mall.GetHotSalerGoodsResponseBean;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.NumberUtil;
import com.torlerio.factory.utils.TextUtils;

import java.util.List;

public class HotGoodsListNewForClassifyAdapter extends BaseMultiItemQuickAdapter<GetHotSalerGoodsResponseBean.HotSalerGoodsDataBean.GoodsListBean, BaseViewHolder> {

    public final static int TYPE_MSG_MARKET = 0;
    public final static int TYPE_MSG_MARKET_FOOTER= 1;
    private Context context;
    private boolean isScrolling;

    public HotGoodsListNewForClassifyAdapter(Context context, @Nullable List<GetHotSalerGoodsResponseBean.HotSalerGoodsDataBean.GoodsListBean> data) {
        super(data);
        addItemType(TYPE_MSG_MARKET, R.layout.item_rcv_shop_mall_product_new);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GetHotSalerGoodsResponseBean.HotSalerGoodsDataBean.GoodsListBean item) {

        // This is registered before the type check, so it applies to every bound row.
        holder.addOnClickListener(R.id.ll_content_container);

        if(holder.getItemViewType() == TYPE_MSG_MARKET) {

            if(!TextUtils.isEmpty(item.getMainPic())) {
                Glide.with(mContext).load(item.getMainPic()).apply(GlideUtils.GlideOptionCenter(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall)).into((ImageView) holder.getView(R.id.iv_product_image));
            }else{
                holder.setImageResource(R.id.iv_product_image, R.mipmap.default_shop_mall);
            }

            // Concatenating with "" turns a null name into the text "null" instead of passing null
            // to setText.
            holder.setText(R.id.tv_product_name, ""+item.getGoodsName());
            holder.setText(R.id.tv_product_type, item.getSpecValue());
            // The shipping time is the pre-send value followed by "天内发货", so a value of 3 shows as
            // "3天内发货".
            holder.setText(R.id.tv_product_deliverytime, item.getPreSendDate() + "天内发货");
            // The visibility is set the same way as on the home mall card: the original price is
            // shown, and the VIP and market prices are hidden on every bind for recycled views.
            holder.setGone(R.id.ll_vip_price, false);
            holder.setGone(R.id.rl_orginal_price, true);
            holder.setGone(R.id.rl_market_price, false);
            // The minimum price is passed to NumberUtil.subZeroAndDot as a string, such as 8.5
            // giving "8.5".
            holder.setText(R.id.tv_orignal_price, NumberUtil.subZeroAndDot(item.getPriceMin() + ""));
            holder.setText(R.id.tv_unit, "/" + item.getUnit());
        }else if(holder.getItemViewType() == TYPE_MSG_MARKET_FOOTER) {
        }
    }

    public boolean isScrolling() {
        return isScrolling;
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;

    }
}
