/*
 * Binds hot-selling goods into list rows, with a header kind as a second layout. Each bean's item
 * type selects one of the two layouts registered in the constructor. convert registers a child
 * click on the row container for every holder. For product rows it also fills the image, name,
 * sales count, price and unit, and hides the divider on the last row.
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

public class HotGoodsListNewAdapter extends BaseMultiItemQuickAdapter<GetHotSalerGoodsResponseBean.HotSalerGoodsDataBean.GoodsListBean, BaseViewHolder> {

    public final static int TYPE_MSG_MARKET = 0;
    public final static int TYPE_MSG_MARKET_HEADER = 1;
    private Context context;
    private boolean isScrolling;

    public HotGoodsListNewAdapter(Context context, @Nullable List<GetHotSalerGoodsResponseBean.HotSalerGoodsDataBean.GoodsListBean> data) {
        super(data);
        addItemType(TYPE_MSG_MARKET, R.layout.item_rcv_shop_mall_hot_goods_new);
        addItemType(TYPE_MSG_MARKET_HEADER, R.layout.item_rcv_shop_mall_hot_product_header);
        this.context = context;
    }



    @Override
    protected void convert(@NonNull BaseViewHolder holder, GetHotSalerGoodsResponseBean.HotSalerGoodsDataBean.GoodsListBean item) {

        // This runs before the type check, so it is called for header rows as well as product
        // rows.
        holder.addOnClickListener(R.id.ll_hot_goods_content_container);

        if(holder.getItemViewType() == TYPE_MSG_MARKET) {

            // The bottom line is first shown and then hidden only on the last adapter row, so a
            // recycled view is always reset. For example, with 5 rows, only position 4 hides its
            // line.
            holder.setGone(R.id.item_bottom_line, true);
          // getItemCount counts every adapter row, including any header or footer views the base
          // adapter adds, so "last" means the last row on screen rather than the last bean.
          if(holder.getLayoutPosition() == getItemCount() - 1){
              holder.setGone(R.id.item_bottom_line, false);
          }
            // TextUtils here is the app's own utility class imported above, not
            // android.text.TextUtils.
            if(!TextUtils.isEmpty(item.getMainPic())) {
                // The image options come from GlideUtils.GlideOptionCenter, with the shop
                // placeholder used for both the loading and the error drawable.
                Glide.with(mContext).load(item.getMainPic()).apply(GlideUtils.GlideOptionCenter(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall)).into((ImageView) holder.getView(R.id.iv_latest_product));
            }else{
                holder.setImageResource(R.id.iv_latest_product, R.mipmap.default_shop_mall);
            }

            holder.setText(R.id.tv_latest_product_name, item.getGoodsName());
            // The sales count is shown with a "家" suffix appended, so 12 shows as "12家".
            holder.setText(R.id.tv_latest_product_num, item.getGoodsSales() +"家");
            holder.setText(R.id.tv_latest_product_price, NumberUtil.subZeroAndDot(item.getPriceMin()+""));
            holder.setText(R.id.tv_latest_product_unit, "/"+item.getUnit());
        }else if(holder.getItemViewType() == TYPE_MSG_MARKET_HEADER) {
        }
    }

    public boolean isScrolling() {
        return isScrolling;
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;

    }
}
