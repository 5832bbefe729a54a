/*
 * Binds an order detail screen as one RecyclerView list that mixes goods rows with order-level
 * rows, each row picking its layout from the item type it reports. The constructor registers one
 * layout per item-type code. convert then switches on the holder's view type and casts the item to
 * either a goods item or the order's base info, so the data must put the matching object under
 * each code. Goods detail rows look at the following item to style their bottom edge, and the
 * pay-info row copies the order status into this adapter, where callers can read it back. Clicks
 * on the image-browse row and the share button are only registered here; they reach whatever
 * item-child click listener the owner has set.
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
import com.torlerio.factory.view.MyGridViewForRecycleView;
import com.vondear.rxtool.RxDataTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = -1;
    public static final int TYPE_LEVEL_1 = 0;
    public static final int TYPE_LEVEL_2 = 1;
    public static final int TYPE_LEVEL_3 = 2;
    public static final int TYPE_LEVEL_4 = 3;
    /**
     * Item-type codes that items report through getItemType; the constructor pairs each one with
     * its layout.
     */
    public static final int ITEM_TYPE_LIST_HEADER = 0;//头部
    public static final int ITEM_TYPE_LIST_ITEM = 1;//主条目
    public static final int ITEM_TYPE_FOOTER = 2;//尾标签
    public static final int ITEM_TYPE_LIST_EMPTY = 3;//空白

    public static final int ITEM_TYPE_LIST_EDIT = 4;//可编辑窗
    public static final int ITEM_TYPE_LIST_LOG = 5;//日志
    public static final int ITEM_TYPE_LIST_PAY_INFO = 6;//实际支付条目
    public static final int ITEM_TYPE_LIST_QRCODR = 7;//二维码
    public static final int ITEM_TYPE_LIST_IMAGES = 8;//订单图片

    /**
     * Starts at 0 and is overwritten with the server's order status each time the pay-info row is
     * bound, so it only reflects the order once that row has been shown.
     */
    private int orderStatus = 0;

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    private int payStatus = 0;

    /**
     * The list is raw, but every element must be a MultiItemEntity whose type is one of the codes
     * registered below, because convert casts by type.
     */
    public OrderDetailAdapter(List data) {
        super(data);
        addItemType(ITEM_TYPE_LIST_HEADER, R.layout.item_rcv_travel_order_detail_one);
        addItemType(ITEM_TYPE_LIST_ITEM, R.layout.item_rcv_travel_order_detail_two);
        addItemType(ITEM_TYPE_FOOTER, R.layout.item_rcv_travel_order_detail_three);
        addItemType(ITEM_TYPE_LIST_EMPTY, R.layout.item_rcv_travel_order_detail_empty);
        addItemType(ITEM_TYPE_LIST_EDIT, R.layout.item_rcv_travel_order_detail_edit);
        addItemType(ITEM_TYPE_LIST_LOG, R.layout.item_rcv_travel_order_detail_log);
        addItemType(ITEM_TYPE_LIST_PAY_INFO, R.layout.item_rcv_order_detail_pay_info);
        addItemType(ITEM_TYPE_LIST_QRCODR, R.layout.item_rcv_order_detail_qrcode);
        addItemType(ITEM_TYPE_LIST_IMAGES, R.layout.item_rcv_order_detail_query_price);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // The view type is the item's getItemType code, which decides both the cast and the
        // binding below.
        int type = helper.getItemViewType();
        switch (type) {
            case ITEM_TYPE_LIST_HEADER: {
                OrderDetailResponse.GoodsItem goodsItem = (OrderDetailResponse.GoodsItem) item;
                Glide.with(mContext).load(goodsItem.getGoodsPic())
                        .apply(GlideUtils.GlideOptionCorner(R.drawable.corner_bg_gray_5, R.drawable.corner_bg_gray_5, 2))
                        .into((ImageView) helper.getView(R.id.profile));
                helper.setText(R.id.tv_name, goodsItem.getGoodsName());
                // setGone shows the view for true and removes it for false, so the divider is
                // hidden only on the first row of the list.
                if (helper.getLayoutPosition() == 0) {
                    helper.setGone(R.id.view_horizontal_line, false);
                } else {
                    helper.setGone(R.id.view_horizontal_line, true);
                }
            }

            break;
            case ITEM_TYPE_FOOTER: {
                OrderDetailResponse.BaseInfo baseInfo = (OrderDetailResponse.BaseInfo) item;
                helper.setText(R.id.tv_create_time, baseInfo.getCreateDate());
                helper.setText(R.id.tv_order_num, baseInfo.getOrderId());
                helper.setText(R.id.tv_pay_time, baseInfo.getPayDate());
                // The pay-time row appears only when a payment date exists; an empty or null date
                // hides it.
                if (!TextUtils.isEmpty(baseInfo.getPayDate())) {
                    helper.setGone(R.id.ll_pay_time, true);
                } else {
                    helper.setGone(R.id.ll_pay_time, false);
                }

            }
            break;
            case ITEM_TYPE_LIST_ITEM: {
                OrderDetailResponse.GoodsItem goodsItem = (OrderDetailResponse.GoodsItem) item;
                helper.setGone(R.id.ll_size_total, true);
                // The empty-string prefix turns each value into text, so a number is shown as is
                // and not taken by the int overload of setText as a string resource id; a null
                // value shows as the word null.
                helper.setText(R.id.tv_size_name, "" + goodsItem.getSizeName());
                helper.setText(R.id.tv_size_length, "" + goodsItem.getLength());
                helper.setText(R.id.tv_size_wdith, "" + goodsItem.getWidth());
                helper.setText(R.id.tv_size_num, "" + goodsItem.getBuyNum());
                // The line amount is quantity times unit price, with no rounding applied here.
                helper.setText(R.id.tv_size_money, goodsItem.getBuyNum() * goodsItem.getGoodsPrice() + "元");
                // picDesc holds comma-separated image entries and only their count is shown, so
                // "a,b,c" gives 3. An empty or null value keeps the count at 0 and hides the
                // browse row.
                String image = goodsItem.getPicDesc();
                int imageSize = 0;
                if (!TextUtils.isEmpty(image)) {
                    String[] images = image.split(",");
                    imageSize = images.length;
                    helper.setGone(R.id.ll_browser_image, true);
                } else {
                    helper.setGone(R.id.ll_browser_image, false);
                }
                helper.setText(R.id.tv_desc_num, "打孔" + goodsItem.getHole() + "/挖角" + goodsItem.getAngle() + "/图片" + imageSize);
                // Registered as a child click so taps reach the owner's item-child click listener.
                helper.addOnClickListener(R.id.ll_browser_image);

                // Rounded bottom only for the last item of a run of the same type
                int nextPosition = helper.getLayoutPosition() + 1;
                // The bounds check keeps the last row from reading past the data. For example,
                // goods rows at positions 1 to 3 followed by a footer at 4 give white backgrounds
                // to 1 and 2 and the rounded bottom to 3.
                if (nextPosition < getData().size()
                        && helper.getItemViewType() == getData().get(nextPosition).getItemType()) {
                    helper.setBackgroundRes(R.id.ll_item_two, R.color.colorffffff);
                } else {
                    helper.setBackgroundRes(R.id.ll_item_two, R.drawable.corner_bg_white_bottom_5);
                }


            }


            break;
            // Empty, edit and log rows bind nothing; their layouts are shown as inflated.
            case ITEM_TYPE_LIST_EMPTY: {

            }
            break;
            case ITEM_TYPE_LIST_EDIT: {

            }
            break;
            case ITEM_TYPE_LIST_LOG: {
            }
            break;
            case ITEM_TYPE_LIST_PAY_INFO: {
                OrderDetailResponse.BaseInfo baseInfo = (OrderDetailResponse.BaseInfo) item;
                // Copies the base info into a DataBean, with order type and status turned into
                // strings, because the shared pay-view helper below works from that bean.
                DataBean orderBaseBean = new DataBean();
                orderBaseBean.setOrderType(baseInfo.getOrderType() + "");
                orderBaseBean.setOrderStatus(baseInfo.getOrderStatus() + "");
                orderBaseBean.setPayType(baseInfo.getPayType());
                orderBaseBean.setBillStatus(baseInfo.getBillStatus());
                orderBaseBean.setTotalAmount(baseInfo.getTotalAmount());
                orderBaseBean.setPayAmount(baseInfo.getPayAmount());
                orderBaseBean.setPayStatus(baseInfo.getPayStatus());
                orderBaseBean.setRefundMoney(baseInfo.getRefundMoney());
                orderBaseBean.setOrderCancelReason(baseInfo.getOrderCancelReason());
                orderStatus = baseInfo.getOrderStatus();
                // The total is formatted to two decimals before the currency suffix.
                helper.setText(R.id.tv_order_total_money, RxDataTool.format2Decimals(orderBaseBean.getTotalAmount() + "") + "元");
                if (baseInfo.getOrderType() != 2) {
                    // setVisible with false keeps the label's space in the layout, unlike setGone.
                    helper.setVisible(R.id.tv_order_total_ammount, true);
                    helper.setText(R.id.tv_order_total_ammount, "共" + baseInfo.getGoodsCount() + "件商品");
                } else {
                    helper.setVisible(R.id.tv_order_total_ammount, false);
                }

                // The cancel-reason row is hidden on every bind, before either branch runs.
                helper.setGone(R.id.ll_cancel_reason,false);

                // Order type 2 with status -2 hides both payment rows and shows only a waiting
                // message. Every other combination is laid out by OrderUtil from the copied bean
                // and the row's root view.
                if (baseInfo.getOrderStatus() == -2 && baseInfo.getOrderType() == 2) {
                    helper.setGone(R.id.tv_order_status_desc, true);
                    helper.setGone(R.id.ll_cash_pay, false);
                    helper.setGone(R.id.ll_credit_pay, false);
                    helper.setText(R.id.tv_order_status_desc, "待客户确认订单及付款");
                } else {
                    OrderUtil.updateRealPayView(helper.itemView, orderBaseBean);
                }
            }


            break;
            case ITEM_TYPE_LIST_QRCODR: {
                OrderDetailResponse.BaseInfo baseInfo = (OrderDetailResponse.BaseInfo) item;
                // Loads the order's QR image with the same gray drawable as placeholder and error
                // image, then registers the share button as a child click.
                Glide.with(mContext).load(baseInfo.getOrderQrCode())
                        .apply(GlideUtils.GlideOptionNormal(R.drawable.corner_bg_gray_e3e3e3, R.drawable.corner_bg_gray_e3e3e3))
                        .into((ImageView) helper.getView(R.id.iv_qrcode));
                helper.addOnClickListener(R.id.tv_share_order);
            }
            break;
            case ITEM_TYPE_LIST_IMAGES: {
                OrderDetailResponse.BaseInfo baseInfo = (OrderDetailResponse.BaseInfo) item;
                // orderPics is comma-separated, and split drops trailing empty pieces, so "a,b,"
                // gives 2 pictures. A non-empty value gets a new grid adapter on every bind, while
                // an empty or null value leaves the grid as it was.
                String orderPics = baseInfo.getOrderPics();
                if (!TextUtils.isEmpty(orderPics)) {
                    String[] images = orderPics.split(",");
                    List<String> orderImageList = new ArrayList<>(images.length);
                    if (!TextUtils.isEmpty(orderPics)) {
                        Collections.addAll(orderImageList, images);
                        MyGridViewForRecycleView gridView = helper.getView(R.id.gv_pics);
                        gridView.setAdapter(new OrderDetailPicAdapter(mContext,orderImageList));
                    }
                }
            }
            break;
        }
    }
}
