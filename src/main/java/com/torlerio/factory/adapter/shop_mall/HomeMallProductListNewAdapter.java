/*
 * Turns a list of goods beans into a two-kind RecyclerView list: product cards, and a footer row
 * that links on to a category list. The constructor registers one layout per item type, and the
 * base multi-item adapter picks the layout from each bean's item type. convert then either fills a
 * product card or only wires the footer's click target. When a holder is attached, a header or
 * footer row is stretched across every column if the list uses a staggered grid.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.GoodsListResponseBean;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.NumberUtil;

import java.util.List;

public class HomeMallProductListNewAdapter extends BaseMultiItemQuickAdapter<GoodsListResponseBean.GoodsDataBean.GoodsBean, BaseViewHolder> {

    public final static int TYPE_MSG_MARKET = 0;
    public final static int TYPE_MSG_HEADER = 1;
    public final static int TYPE_MSG_FOOTER = 2;
    private boolean isScrolling;
    private Context context;

    /**
     * Only the product and footer types get layouts here, so each bean's item type must be one of
     * these two for the base adapter to inflate a row.
     */
    public HomeMallProductListNewAdapter(Context context, @Nullable List<GoodsListResponseBean.GoodsDataBean.GoodsBean> data) {
        super(data);
        addItemType(TYPE_MSG_MARKET, R.layout.item_rcv_shop_mall_product_new);
        addItemType(TYPE_MSG_FOOTER, R.layout.item_rcv_home_shop_mall_product_footer);
        this.context = context;
    }



    @Override
    protected void convert(@NonNull BaseViewHolder holder, GoodsListResponseBean.GoodsDataBean.GoodsBean item) {
        if(holder.getItemViewType() == TYPE_MSG_MARKET) {
            // Registering this id as a child click sends taps on the whole card container to the
            // host's child-click listener.
            holder.addOnClickListener(R.id.ll_content_container);

            ImageView iv_product_image = holder.getView(R.id.iv_product_image);

            // With no main picture URL, the placeholder is set directly, so a recycled view does
            // not keep the previous product's image.
            if(!TextUtils.isEmpty(item.getMainPic())) {
                // Glide uses the shop placeholder as both the loading and the error drawable, with
                // corner options built by GlideUtils from the given numbers.
                Glide.with(mContext).load(item.getMainPic()).apply(GlideUtils.GlideOptionCorner(context, R.mipmap.default_shop_mall, R.mipmap.default_shop_mall, 5, 5, 0, 0)).into(iv_product_image);
            }else{
                iv_product_image.setImageResource(R.mipmap.default_shop_mall);
            }

            holder.setText(R.id.tv_product_name, item.getGoodsName());
            holder.setText(R.id.tv_product_type, item.getSpecValue());
            holder.setText(R.id.tv_product_deliverytime, item.getPreSendDate() + "天内发货");
            // Only the original-price block stays visible. The VIP and market price blocks are
            // hidden on every bind, so a recycled card shows a single price.
            holder.setGone(R.id.ll_vip_price, false);
            holder.setGone(R.id.rl_market_price, false);
            holder.setGone(R.id.rl_orginal_price, true);
            // The minimum price is turned into its string form first, such as 12.0 giving "12.0",
            // and then passed to NumberUtil.subZeroAndDot for display.
            holder.setText(R.id.tv_orignal_price, NumberUtil.subZeroAndDot(item.getPriceMin() + ""));
            // The unit gets a slash in front, so a unit of kg shows as "/kg" after the price.
            holder.setText(R.id.tv_unit, "/" + item.getUnit());

        }else if(holder.getItemViewType() == TYPE_MSG_FOOTER) {
            holder.addOnClickListener(R.id.ll_jump_category_list);

        }
    }


    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The layout position is used directly as an index into getData(). This matches the bean
        // only while no separate header view is added to the adapter.
        int position = holder.getLayoutPosition();
        if (isHeaderViewPosition(position) || isFooterViewPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // The full-span flag exists only on StaggeredGridLayoutManager params, so under any
            // other layout manager the row is left unchanged.
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }



    /**
     * True only when position is inside the data list and that bean's item type is the header
     * type. A position past the end, such as an extra loading row, returns false rather than
     * throwing.
     */
    public boolean isHeaderViewPosition(int position) {
        if (getData() == null) return false;
        return getData().size() > position && getData().get(position).getItemType() == TYPE_MSG_HEADER;
    }

    /**
     * Same bounds and type check as the header test, but for the footer type.
     */
    public boolean isFooterViewPosition(int position) {
        if (getData() == null) return false;
        return getData().size() > position && getData().get(position).getItemType() == TYPE_MSG_FOOTER;
    }


    public boolean isScrolling() {
        return isScrolling;
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;

    }
}
