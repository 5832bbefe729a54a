/*
 * Renders an order detail as typed rows: goods headers, size lines, a base-info footer, a payment
 * summary and an order QR code. convert switches on the holder's view type and casts the item to
 * OrderDetailResponse's GoodsItem or BaseInfo, so each entry's type must match its class. The
 * payment row copies BaseInfo fields into a DataBean and, outside one pending case, passes it to
 * OrderUtil to fill the pay views. It also records the order status here so callers can read it
 * after binding. Empty, edit and log types have layouts but convert sets nothing on them.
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
import com.torlerio.factory.data.bean.DataBean;
import com.torlerio.factory.data.bean.OrderDetailResponse;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.OrderUtil;
import com.vondear.rxtool.RxDataTool;

import java.util.List;

/**
 * 出差订单详情适配器
 *
 */

public class TravelOrderDetailNewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * Levels numbered 0 to 3; they hold the same values as the first four item type keys below.
     */
    public static final int TYPE_LEVEL_1 = 0;
    public static final int TYPE_LEVEL_2 = 1;
    public static final int TYPE_LEVEL_3 = 2;
    public static final int TYPE_LEVEL_4 = 3;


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
    public static final int ITEM_TYPE_LIST_PAY_INFO = 6;
    public static final int ITEM_TYPE_LIST_QRCODR = 7;

    /**
     * orderStatus is overwritten each time a pay info row binds, so afterwards it holds that row's
     * status. payStatus changes only through its setter.
     */
    private int orderStatus = 0;
    private int payStatus = 0;

    public TravelOrderDetailNewAdapter(List data) {
        super(data);
        addItemType(ITEM_TYPE_LIST_HEADER, R.layout.item_rcv_travel_order_detail_one);
        addItemType(ITEM_TYPE_LIST_ITEM, R.layout.item_rcv_travel_order_detail_two);
        addItemType(ITEM_TYPE_FOOTER, R.layout.item_rcv_travel_order_detail_three);
        addItemType(ITEM_TYPE_LIST_EMPTY, R.layout.item_rcv_travel_order_detail_empty);
        addItemType(ITEM_TYPE_LIST_EDIT, R.layout.item_rcv_travel_order_detail_edit);
        addItemType(ITEM_TYPE_LIST_LOG, R.layout.item_rcv_travel_order_detail_log);
        addItemType(ITEM_TYPE_LIST_PAY_INFO, R.layout.item_rcv_order_detail_pay_info);
        addItemType(ITEM_TYPE_LIST_QRCODR, R.layout.item_rcv_order_detail_qrcode);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            // Header row: one per goods entry, showing the picture with radius-10 corners and the
            // name.
            case ITEM_TYPE_LIST_HEADER:
                OrderDetailResponse.GoodsItem goodsItem = (OrderDetailResponse.GoodsItem) item;
                Glide.with(mContext).load(goodsItem.getGoodsPic()).apply(GlideUtils.GlideOptionCorner(R.drawable.corner_bg_gray_5, R.drawable.corner_bg_gray_5, 10)).into((ImageView) helper.getView(R.id.profile));
                helper.setText(R.id.tv_name, goodsItem.getGoodsName());
                // Position 0 hides the separator, and later headers show it to mark a new goods
                // group.
                if (helper.getLayoutPosition() == 0) {
                    helper.setGone(R.id.view_horizontal_line, false);
                } else {
                    helper.setGone(R.id.view_horizontal_line, true);
                }
                break;
            case ITEM_TYPE_LIST_ITEM:
                // ll_size_total is hidden on every size line.
                helper.setGone(R.id.ll_size_total, false);

                OrderDetailResponse.GoodsItem goodsItem1 = (OrderDetailResponse.GoodsItem) item;
                helper.setText(R.id.tv_size_name, "" + goodsItem1.getSizeName());
                helper.setText(R.id.tv_size_length, "" + goodsItem1.getLength());
                helper.setText(R.id.tv_size_wdith, "" + goodsItem1.getWidth());
                helper.setText(R.id.tv_size_num, "" + goodsItem1.getBuyNum());

                // The count equals the number of comma-separated parts of picDesc, so "a,b" gives
                // 2. An empty or null value keeps 0 and hides the browse area.
                int num = 0;
                if (!TextUtils.isEmpty(goodsItem1.getPicDesc())) {
                    String[] picNum = goodsItem1.getPicDesc().split(",");
                    num = picNum.length;
                    helper.setGone(R.id.ll_browser_image, true);
                } else {
                    helper.setGone(R.id.ll_browser_image, false);
                }

                helper.setText(R.id.tv_desc_num, "打孔" + goodsItem1.getHole() + "/挖角" + goodsItem1.getAngle() + "/图片" + num);
                // Sends taps on the browse area to the child click listener.
                helper.addOnClickListener(R.id.ll_browser_image);

                // If the next entry is another size line, the row is plain white. Otherwise it
                // ends the group with rounded bottom corners. A following entry is read here, so a
                // size line is expected to have another row after it.
                if (helper.getItemViewType() == getData().get(helper.getLayoutPosition() + 1).getItemType()) {
                    helper.setBackgroundRes(R.id.ll_item_two, R.color.colorffffff);
                } else {
                    helper.setBackgroundRes(R.id.ll_item_two, R.drawable.corner_bg_white_bottom_5);
                }
                break;
            case ITEM_TYPE_FOOTER:
                // The pay time row appears only when payDate is non-empty.
                OrderDetailResponse.BaseInfo baseInfo = (OrderDetailResponse.BaseInfo) item;
                helper.setText(R.id.tv_create_time, baseInfo.getCreateDate());
                helper.setText(R.id.tv_order_num, baseInfo.getOrderId());
                helper.setText(R.id.tv_pay_time, baseInfo.getPayDate());
                if (!TextUtils.isEmpty(baseInfo.getPayDate())) {
                    helper.setGone(R.id.ll_pay_time, true);
                } else {
                    helper.setGone(R.id.ll_pay_time, false);
                }
                break;
            // Payment summary row, built from the order's BaseInfo.
            case ITEM_TYPE_LIST_PAY_INFO:
                OrderDetailResponse.BaseInfo baseInfo1 = (OrderDetailResponse.BaseInfo) item;
                // DataBean takes order type and status as strings, so the ints are joined with "",
                // and status 2 becomes "2".
                DataBean dataBean = new DataBean();
                dataBean.setOrderType(baseInfo1.getOrderType() + "");
                dataBean.setOrderStatus(baseInfo1.getOrderStatus() + "");
                dataBean.setPayType(baseInfo1.getPayType());
                dataBean.setBillStatus(baseInfo1.getBillStatus());
                dataBean.setTotalAmount(baseInfo1.getTotalAmount());
                dataBean.setPayAmount(baseInfo1.getPayAmount());
                dataBean.setPayStatus(baseInfo1.getPayStatus());
                dataBean.setRefundMoney(baseInfo1.getRefundMoney());
                dataBean.setOrderCancelReason(baseInfo1.getOrderCancelReason());

                // Records this row's status so getOrderStatus reports the most recently bound
                // value.
                orderStatus = baseInfo1.getOrderStatus();

                // The total is turned into a string, formatted to two decimals by RxDataTool, and
                // followed by 元.
                helper.setText(R.id.tv_order_total_money, RxDataTool.format2Decimals(dataBean.getTotalAmount() + "") + "元");
                // For order types 2 and 3 the goods count is hidden with setVisible, which keeps
                // its space. Other types show it; for example, goodsCount 4 gives "共4件商品".
                if (baseInfo1.getOrderType() == 2 || baseInfo1.getOrderType() == 3) {
                    helper.setVisible(R.id.tv_order_total_ammount, false);
                } else {
                    helper.setVisible(R.id.tv_order_total_ammount, true);
                    helper.setText(R.id.tv_order_total_ammount, "共" + baseInfo1.getGoodsCount() + "件商品");
                }

                // The cancel reason row is hidden before the branches, so each bind starts from
                // the same state.
                helper.setGone(R.id.ll_cancel_reason, false);
                // Type 2 with status -2 skips OrderUtil: both pay blocks are hidden and a fixed
                // pending message is shown. Every other combination lets OrderUtil update the pay
                // views from dataBean.
                if (baseInfo1.getOrderStatus() == -2 && baseInfo1.getOrderType() == 2) {
                    helper.setGone(R.id.tv_order_status_desc, true);
                    helper.setGone(R.id.ll_cash_pay, false);
                    helper.setGone(R.id.ll_credit_pay, false);
                    helper.setText(R.id.tv_order_status_desc, "待客户确认订单及付款");
                } else {
                    OrderUtil.updateRealPayView(helper.itemView, dataBean);
                }

                break;
            case ITEM_TYPE_LIST_QRCODR:
                // Loads the order's QR image with grey placeholders, and sends taps on the share
                // button to the child click listener.
                OrderDetailResponse.BaseInfo baseInfo2 = (OrderDetailResponse.BaseInfo) item;
                Glide.with(mContext).load(baseInfo2.getOrderQrCode()).apply(GlideUtils.GlideOptionNormal(R.drawable.corner_bg_gray_e3e3e3, R.drawable.corner_bg_gray_e3e3e3)).into((ImageView) helper.getView(R.id.iv_qrcode));
                helper.addOnClickListener(R.id.tv_share_order);
                break;
        }
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * Overwritten again by the next pay info bind.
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
