/*
 * Binds member-only goods to product rows and a footer through the BRVAH multi-item adapter. Each
 * row's type is read from the adapter at the holder's layout position. Product rows get a picture,
 * name, specs, price, unit and delivery days, while footer rows are shown with their layout
 * unchanged. When a staggered grid attaches a row, header and footer items are stretched across
 * all columns, judged by the item at the same index of the data list. A scrolling flag is stored
 * for callers.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.GetMemberGoodsResponseBean;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.NumberUtil;

import java.util.List;

public class ShopMallSvipAdapter extends BaseMultiItemQuickAdapter<GetMemberGoodsResponseBean.MemberGoodsDataBean.MemberGoodsListBean, BaseViewHolder> {
    public static final int TYPE_MSG_MARKET = 0;//消息-营销
    public static final int TYPE_MSG_HEADER = 1;//头部
    public static final int TYPE_MSG_FOOTER = 2;//尾部

    private Context context;

    private boolean isScrolling;

    public ShopMallSvipAdapter(Context context, @Nullable List<GetMemberGoodsResponseBean.MemberGoodsDataBean.MemberGoodsListBean> data) {
        super(data);
        addItemType(TYPE_MSG_MARKET, R.layout.item_shop_mall_product_svip);
        addItemType(TYPE_MSG_FOOTER, R.layout.item_rcv_home_shop_mall_svip_footer);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GetMemberGoodsResponseBean.MemberGoodsDataBean.MemberGoodsListBean item) {
        // The type is asked from the adapter at the holder's current layout position rather than
        // taken from the holder itself.
        int itemViewType = getItemViewType(helper.getLayoutPosition());
        if (itemViewType == TYPE_MSG_MARKET) {

            // Registers the row view's own id as a child click target, so taps on the whole row
            // reach the item-child click listener.
            helper.addOnClickListener(helper.itemView.getId());
            ImageView ivProduct = helper.getView(R.id.iv_product);

            // A null or empty picture URL skips Glide and shows the default image right away.
            if (!TextUtils.isEmpty(item.getMainPic())) {
                // Both listener callbacks return false, which leaves Glide to put the loaded image
                // or the error drawable into the view as usual.
                Glide.with(mContext).load(item.getMainPic()).apply(GlideUtils.GlideOptionNormal(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall)).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        return false;
                    }
                }).into(ivProduct);
            } else {
                // getView returns null when the layout has no view with this id, so the null check
                // keeps the fallback from throwing.
                if (ivProduct != null) ivProduct.setImageResource(R.mipmap.default_shop_mall);
            }
            helper.setText(R.id.tv_product_name, item.getGoodsName());
            helper.setText(R.id.tv_product_specs, item.getSpecValue());

            // The minimum price becomes text by concatenation and is then formatted by NumberUtil;
            // the unit follows with a leading slash, e.g. unit m2 gives "/m2".
            helper.setText(R.id.tv_product_price, NumberUtil.subZeroAndDot(item.getPriceMin() + ""));
            helper.setText(R.id.tv_product_unit, "/" + item.getUnit());
            helper.setText(R.id.tv_product_time, item.getPreSendDate() + "天内发货");
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // Both checks index getData() with the layout position; positions past the end of the list
        // count as neither header nor footer.
        if (isHeaderViewPosition(position) || isFooterViewPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Full span applies only to staggered-grid params; any other layout manager keeps its
            // own params.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    public boolean isHeaderViewPosition(int position) {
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
