/*
 * Renders a travel order detail as a flat list of typed rows: goods headers, size lines under each
 * header, and a base-info footer. convert switches on the holder's view type and casts the item to
 * the matching TravelOrderDetailResponse class, so each entry's type must agree with its class.
 * Empty, edit, log and QR-code types get their layouts registered, but convert sets nothing on
 * them. The order and pay status fields are only stored and returned through their accessors.
 */
package com.torlerio.factory.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.TravelOrderDetailResponse;
import com.torlerio.factory.utils.GlideUtils;

import java.util.List;

/**
 * 出差订单详情适配器
 *
 */

public class TravelOrderDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * Each key is paired with a layout in the constructor, and an item's getItemType must return
     * one of them.
     */
    public static final int ITEM_TYPE_LIST_HEADER = 0;
    public static final int ITEM_TYPE_LIST_ITEM = 1;
    public static final int ITEM_TYPE_FOOTER = 2;
    public static final int ITEM_TYPE_LIST_EMPTY = 3;
    public static final int ITEM_TYPE_LIST_EDIT = 4;
    public static final int ITEM_TYPE_LIST_LOG = 5;
    public static final int ITEM_TYPE_LIST_QRCODR = 7;


    /**
     * These are held for callers through the accessors; convert neither reads nor writes them.
     */
    private int orderStatus = 0;
    private int payStatus = 0;

    public TravelOrderDetailAdapter(List data) {
        super(data);

        addItemType(ITEM_TYPE_LIST_HEADER, R.layout.item_rcv_travel_order_detail_one);
        addItemType(ITEM_TYPE_LIST_ITEM, R.layout.item_rcv_travel_order_detail_two);
        addItemType(ITEM_TYPE_FOOTER, R.layout.item_rcv_travel_order_detail_three);
        addItemType(ITEM_TYPE_LIST_EMPTY, R.layout.item_rcv_travel_order_detail_empty);
        addItemType(ITEM_TYPE_LIST_EDIT, R.layout.item_rcv_travel_order_detail_edit);
        addItemType(ITEM_TYPE_LIST_LOG, R.layout.item_rcv_travel_order_detail_log);
        addItemType(ITEM_TYPE_LIST_QRCODR, R.layout.item_rcv_order_detail_qrcode);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            // Header row: one per goods entry, showing the goods picture with rounded corners of
            // radius 10 and the goods name.
            case ITEM_TYPE_LIST_HEADER:
                TravelOrderDetailResponse.GoodsItem goodsItem = (TravelOrderDetailResponse.GoodsItem) item;
                Glide.with(mContext).load(goodsItem.getGoodsPic()).apply(GlideUtils.GlideOptionCorner(R.drawable.corner_bg_gray_5, R.drawable.corner_bg_gray_5, 10)).into((ImageView) helper.getView(R.id.profile));
                helper.setText(R.id.tv_name, goodsItem.getGoodsName());
                // The top row hides the separator line, and later headers show it to split them
                // from the previous goods group.
                if (helper.getLayoutPosition() == 0) {
                    helper.setGone(R.id.view_horizontal_line, false);
                } else {
                    helper.setGone(R.id.view_horizontal_line, true);
                }
                break;
            case ITEM_TYPE_LIST_ITEM:
                // ll_size_total is hidden on every size line in this adapter.
                helper.setGone(R.id.ll_size_total, false);

                TravelOrderDetailResponse.GoodsItem goodsItem1 = (TravelOrderDetailResponse.GoodsItem) item;
                helper.setText(R.id.tv_size_name, "" + goodsItem1.getSizeName());
                helper.setText(R.id.tv_size_length, "" + goodsItem1.getLength());
                helper.setText(R.id.tv_size_wdith, "" + goodsItem1.getWidth());
                helper.setText(R.id.tv_size_num, "" + goodsItem1.getBuyNum());

                // The picture count comes from the comma-separated picDesc. For example, "a,b,c"
                // gives 3, while an empty or null value keeps 0 and hides the browse area.
                int num = 0;
                if (!TextUtils.isEmpty(goodsItem1.getPicDesc())) {
                    String[] picNum = goodsItem1.getPicDesc().split(",");
                    num = picNum.length;
                    helper.setGone(R.id.ll_browser_image, true);
                } else {
                    helper.setGone(R.id.ll_browser_image, false);
                }

                helper.setText(R.id.tv_desc_num, "打孔" + goodsItem1.getHole() + "/挖角" + goodsItem1.getAngle() + "/图片" + num);
                // Taps on the browse area go to the adapter's child click listener, which can look
                // up this row's item by position.
                helper.addOnClickListener(R.id.ll_browser_image);

                // When the next entry is also a size line, the row gets a plain white background.
                // Otherwise it closes its group and gets rounded bottom corners. This reads the
                // following entry, so a size line is expected to be followed by another row.
                if (helper.getItemViewType() == getData().get(helper.getLayoutPosition() + 1).getItemType()) {
                    helper.setBackgroundRes(R.id.ll_item_two, R.color.colorffffff);
                } else {
                    helper.setBackgroundRes(R.id.ll_item_two, R.drawable.corner_bg_white_bottom_5);
                }
                break;
            case ITEM_TYPE_FOOTER:
                // The footer shows the creation time, order id and pay time. The pay time row is
                // hidden when payDate is empty or null.
                TravelOrderDetailResponse.BaseInfo baseInfo = (TravelOrderDetailResponse.BaseInfo) item;
                helper.setText(R.id.tv_create_time, baseInfo.getCreateDate());
                helper.setText(R.id.tv_order_num, baseInfo.getOrderId());
                helper.setText(R.id.tv_pay_time, baseInfo.getPayDate());
                if (!TextUtils.isEmpty(baseInfo.getPayDate())) {
                    helper.setGone(R.id.ll_pay_time, true);
                } else {
                    helper.setGone(R.id.ll_pay_time, false);
                }
                break;
        }
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * Only stores the value; calling this does not rebind any row.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
