/*
 * Binds product search results to a RecyclerView through the BRVAH multi-item adapter, which picks
 * each row's layout from the item's own getItemType() value. Product rows show a picture, name,
 * specs, delivery days and price. Footer rows reuse the same bean to show a customer-service card.
 * When a staggered grid attaches a row, the row's position is looked up in the data list, and
 * items typed as header or footer are stretched across every column. A scrolling flag is kept for
 * callers through a getter and setter.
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

public class ShopMallSearchAdapter extends BaseMultiItemQuickAdapter<GoodsListResponseBean.GoodsDataBean.GoodsBean, BaseViewHolder> {
    public static final int TYPE_MSG_MARKET = 0;//消息-营销
    public static final int TYPE_MSG_HEADER = 1;//头部
    public static final int TYPE_MSG_FOOTER = 2;//尾部

    private Context context;

    private boolean isScrolling;

    public ShopMallSearchAdapter(Context context, @Nullable List<GoodsListResponseBean.GoodsDataBean.GoodsBean> data) {
        super(data);
        // Only the product and footer types get a layout here; the base adapter chooses between
        // them from each item's getItemType() value.
        addItemType(TYPE_MSG_MARKET, R.layout.item_shop_mall_product);
        addItemType(TYPE_MSG_FOOTER, R.layout.item_rcv_customer_service_footer);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsListResponseBean.GoodsDataBean.GoodsBean item) {
        if (helper.getItemViewType() == TYPE_MSG_MARKET) {
            // Taps on the container go to the adapter's item-child click listener rather than the
            // item click listener.
            helper.addOnClickListener(R.id.ll_search_container);

            ImageView ivProduct = helper.getView(R.id.iv_product);
            // The main picture is loaded through the app's GlideUtils corner options, with the
            // default mall image passed for both drawable arguments and 5 as the corner value.
            Glide.with(context).load(item.getMainPic()).apply(GlideUtils.GlideOptionCorner(context, R.mipmap.default_shop_mall, R.mipmap.default_shop_mall, 5)).into(ivProduct);
            helper.setText(R.id.tv_product_name, item.getGoodsName());
            helper.setText(R.id.tv_product_specs, item.getSpecValue());
            // Delivery text is the pre-send day count followed by a fixed suffix, e.g. 3 gives
            // "3天内发货".
            helper.setText(R.id.tv_delivery, item.getPreSendDate() + "天内发货");

            // setGone(id, true) shows a view and setGone(id, false) removes it, so search rows
            // hide the VIP price block and show only the original price.
            helper.setGone(R.id.ll_vip_price, false);
            helper.setGone(R.id.rl_orginal_price, true);
            // The minimum price is turned into text by string concatenation before NumberUtil
            // formats it.
            helper.setText(R.id.tv_orignal_price, NumberUtil.subZeroAndDot(item.getPriceMin() + ""));
            helper.setText(R.id.tv_unit, "/" + item.getUnit());
        } else if (helper.getItemViewType() == TYPE_MSG_FOOTER) {
            helper.addOnClickListener(R.id.tv_customer_service);
            // Footer rows read only the customer-service count and picture fields of the shared
            // bean type.
            helper.setText(R.id.tv_customer_service_num, "（服务过" + item.getCustomerServiceNum() + "家玻璃厂）");
            // A null or empty picture URL loads the default image as a resource instead, so the
            // circle options apply in both cases.
            if (!TextUtils.isEmpty(item.getCustomerServicePic())) {
                Glide.with(mContext).load(item.getCustomerServicePic()).apply(GlideUtils.GlideOptionCircle(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall)).into((ImageView) helper.getView(R.id.iv_customer_service));
            } else {
                Glide.with(mContext).load(R.mipmap.default_shop_mall).apply(GlideUtils.GlideOptionCircle(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall)).into((ImageView) helper.getView(R.id.iv_customer_service));
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The layout position is used directly as an index into getData() by the two checks below.
        int position = holder.getLayoutPosition();
        if (isHeaderViewPosition(position) || isFooterViewPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Only staggered-grid params carry a full-span flag; under any other layout manager
            // the row keeps its params unchanged.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    public boolean isHeaderViewPosition(int position) {
        // The size check keeps get() from throwing for positions past the end of the data list;
        // such positions answer false.
        if (getData() != null && getData().size() > position && getData().get(position).getItemType() == TYPE_MSG_HEADER)
            return true;
        return false;
    }

    public boolean isFooterViewPosition(int position) {
        if (getData() != null && getData().size() > position && getData().get(position).getItemType() == TYPE_MSG_FOOTER)
            return true;
        return false;
    }

    public boolean isScrolling() {
        return isScrolling;
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }
}
