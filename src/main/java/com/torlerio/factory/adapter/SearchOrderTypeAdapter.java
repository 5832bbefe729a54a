/*
 * Binds order rows for a RecyclerView list. convert casts each entity to DataBean and fills the
 * fields every row shares: name, avatar, order date and number, remark, total and payment label.
 * It then picks a helper by view type: types 0 and 1 go to normalOrder, 2 to nonPaymentOrder, 3 to
 * showTravelOrder, and -1 gets only the shared fields. Each helper runs updateMarkStatusView, then
 * updateRealPayView unless orderStatus is -2, then updateFaCheView, so later steps overwrite text
 * set earlier. Status codes arrive as strings and go through Integer.parseInt, so a null or
 * non-numeric code throws NumberFormatException while binding.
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
import com.torlerio.factory.utils.GlideUtils;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxTimeTool;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Description : 订单类型适配器
 */
public class SearchOrderTypeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * 列表项类型
     */
    public static final int TYPE_LEVEL_0 = -1;
    /**
     * View types read from each item's getItemType(). All five use the same layout and differ only
     * in which branch convert runs.
     */
    public static final int TYPE_LEVEL_1 = 0;
    public static final int TYPE_LEVEL_2 = 1;
    public static final int TYPE_LEVEL_3 = 2;
    public static final int TYPE_LEVEL_4 = 3;

    /**
     * 发车状态
     */
    public static final int TYPE_FACHE_MIDDLE_STATUS = -1;
    /**
     * Codes compared with item.getIsSendDept() and passed to getFacheStatusBg. MIDDLE_STATUS and
     * HAVE_CANCEL are chosen in updateMarkStatusView from isMiddleState() and orderStatus -1, not
     * read from isSendDept.
     */
    public static final int TYPE_FACHE_NOT = 0;
    public static final int TYPE_FACHE_HAVE = 1;
    public static final int TYPE_FACHE_HAVE_CANCEL = 2;//已取消
    public static final int TYPE_FACHE_HAVE_FINISH = 3;//已发货

    /**
     * When true, only the row at layout position 0 shows the top divider. Read on every bind.
     */
    private boolean isShowLine = false;
    private int type = -1;

    /**
     * Registers the single order layout for every view type, so each row inflates the same views
     * whatever its type.
     */
    public SearchOrderTypeAdapter(List<MultiItemEntity> data, int type) {
        super(data);
        //布局类型
        addItemType(TYPE_LEVEL_0, R.layout.item_order_list);
        addItemType(TYPE_LEVEL_1, R.layout.item_order_list);
        addItemType(TYPE_LEVEL_2, R.layout.item_order_list);
        addItemType(TYPE_LEVEL_3, R.layout.item_order_list);
        addItemType(TYPE_LEVEL_4, R.layout.item_order_list);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity entity) {
        //顶部分割线
        if (isShowLine && holder.getLayoutPosition() == 0) {
            // Row 0 shows the divider only while isShowLine is set. Every other row hides it
            // explicitly, so a recycled view that once sat at position 0 loses it.
            holder.setGone(R.id.view_divider_line, isShowLine);
        } else {
            holder.setGone(R.id.view_divider_line, false);
        }
        // Throws ClassCastException if the list holds a MultiItemEntity that is not a DataBean.
        DataBean item = (DataBean) entity;

        int orderStatus = Integer.parseInt(item.getOrderStatus());
        int orderType = Integer.parseInt(item.getOrderType());
        // getShowName prefers the delivery name and falls back to the username. showTravelOrder
        // later replaces this text.
        holder.setText(R.id.tv_name, getShowName(item.getDeliveryName(), item.getUsername()));
        // Loads the avatar with the same circular drawable as both arguments to
        // GlideUtils.GlideOptionCircle. showTravelOrder may start a second load into the same
        // ImageView.
        Glide.with(mContext)
                .load(item.getHeadImg())
                .apply(GlideUtils.
                        GlideOptionCircle(R.drawable.circle_order_avatar_f3f3f3_360,
                                R.drawable.circle_order_avatar_f3f3f3_360)).into((ImageView) holder.getView(R.id.profile));//头像

        holder.setText(R.id.tv_time, item.getOrderDate());//下单时间
        holder.setText(R.id.tv_order_number, item.getOrderDateNo());//订单号
        holder.setText(R.id.tv_order_remark, item.getRemark());//订单备注
        // Both branches set text and colour, so a recycled row never keeps the grey placeholder
        // colour on a real remark. An empty or null remark shows the empty_no_write string in
        // 999999, and a real remark shows in 333333.
        if (!TextUtils.isEmpty(item.getRemark())) {
            holder.setText(R.id.tv_order_remark, item.getRemark());//订单备注
            holder.setTextColor(R.id.tv_order_remark, mContext.getResources().getColor(R.color.color333333));//订单备注
        } else {
            holder.setText(R.id.tv_order_remark, mContext.getResources().getString(R.string.empty_no_write));//订单备注
            holder.setTextColor(R.id.tv_order_remark, mContext.getResources().getColor(R.color.color999999));//订单备注
        }
        // The total is concatenated to a string and formatted by RxDataTool.format2Decimals before
        // the unit is appended.
        holder.setText(R.id.tv_order_total_money, RxDataTool.format2Decimals(item.getTotalAmount() + "") + "元");//订单总金额 小数点adapter处理
        // orderStatus -1 marks a cancelled or refunded order and switches the label to the refund
        // wording. updateRealPayView sets the same label again in its refund branch.
        if (orderStatus == -1) {
            holder.setText(R.id.tv_real_cahs_pay_label, "订单退款:");//实付款退款描述
        } else {
            holder.setText(R.id.tv_real_cahs_pay_label, "实付款:");//实付款退款描述
        }
        //按条目类型更新视图
        switch (holder.getItemViewType()) {
            // Type -1 rows get no mark, payment or delivery updates, only the shared fields above.
            case TYPE_LEVEL_0:
                break;
            case TYPE_LEVEL_1:
            case TYPE_LEVEL_2:
                normalOrder(holder, item);
                break;
            case TYPE_LEVEL_3:
                nonPaymentOrder(holder, item);
                break;
            case TYPE_LEVEL_4:
                showTravelOrder(holder, item);
                break;
        }
        // Registers child clicks on both the normal and the middle-state mark, which the host
        // receives through the adapter's item-child click listener.
        holder.addOnClickListener(R.id.ll_mark);
        holder.addOnClickListener(R.id.ll_middel_mark);
    }


    /**
     * 正常流程的订单
     */
    private void normalOrder(@NonNull BaseViewHolder holder, DataBean item) {
        // Order matters only for shared views: the mark is set first, then the payment area, then
        // the delivery text.
        updateMarkStatusView(holder, item);//发车印章状态
        updateRealPayView(holder, item);
        updateFaCheView(holder, item);
    }


    /**
     * 未下单订单
     */
    private void nonPaymentOrder(BaseViewHolder holder, DataBean item) {
        int orderStatus = Integer.parseInt(item.getOrderStatus());
        updateMarkStatusView(holder, item);//发车印章状态
        // -2 means the customer has not placed the order. Both pay rows are hidden and only the
        // status text is shown, and updateRealPayView is skipped, so ll_cash_pay_container keeps
        // its previous visibility.
        if (orderStatus == -2) {
            holder.setGone(R.id.tv_order_status_desc, true);//下单文案
            holder.setGone(R.id.ll_cash_pay, false);
            holder.setGone(R.id.ll_credit_pay, false);
            holder.setText(R.id.tv_order_status_desc, "客户未下单");//下单文案
        } else {
            updateRealPayView(holder, item);
        }
        updateFaCheView(holder, item);

    }

    /**
     * 先按无客户信息显示的订单
     */
    private void showTravelOrder(BaseViewHolder holder, DataBean item) {
        int orderStatus = Integer.parseInt(item.getOrderStatus());
        // payStatus is parsed here too, so a null pay status throws even when orderStatus is -2.
        int payStatus = Integer.parseInt(item.getPayStatus());
        updateMarkStatusView(holder, item);//发车印章状态
        // The placeholder name is written first. For any orderStatus other than -2 it is
        // overwritten with getUsername(), which skips the delivery-name preference used in
        // convert.
        holder.setText(R.id.tv_name, "暂无客户信息");
        holder.setBackgroundRes(R.id.profile, R.drawable.circle_order_avatar_f3f3f3_360);//默认头像背景
        if (orderStatus == -2) {
            holder.setGone(R.id.tv_order_status_desc, true);//下单文案
            holder.setGone(R.id.ll_cash_pay, false);
            holder.setGone(R.id.ll_credit_pay, false);
            holder.setText(R.id.tv_order_status_desc, "客户未下单");//下单文案
        } else {
            updateRealPayView(holder, item);
            holder.setText(R.id.tv_name, item.getUsername());//姓名
        }

        // Unpaid orders (payStatus 0) reload the avatar with the question icon as placeholder and
        // center-inside options, replacing the circular load started in convert.
        if (payStatus == 0) {
            Glide.with(mContext)
                    .load(item.getHeadImg())
                    .apply(GlideUtils.
                            GlideOptionCenterInSideNormal(R.mipmap.icon_question,
                                    R.mipmap.icon_question)).into((ImageView) holder.getView(R.id.profile));//未支付时以问号图为占位
        }
        updateFaCheView(holder, item);

    }

    /**
     * 更新右上角的印章
     */
    private void updateMarkStatusView(BaseViewHolder holder, DataBean item) {
        int orderStatus = Integer.parseInt(item.getOrderStatus());
        // Chooses the badge in this order: middle state, then cancelled (orderStatus -1), then the
        // raw isSendDept value. Example: isMiddleState false, orderStatus -1, isSendDept 1 gives
        // HAVE_CANCEL and the cancel icon.
        holder.setBackgroundRes(R.id.ll_mark, getFacheStatusBg(item.isMiddleState() ? TYPE_FACHE_MIDDLE_STATUS : orderStatus == -1 ? TYPE_FACHE_HAVE_CANCEL : item.getIsSendDept()));//顶部状态
        // Only isSendDept 0, 1 and 3 change text. Code 3 updates only tv_goods_state, and any
        // other value leaves both labels as the recycled view had them.
        switch (item.getIsSendDept()) {
            case TYPE_FACHE_NOT:
                holder.setText(R.id.tv_goods_state, "未发车间");
                holder.setText(R.id.tv_confrim_state, "生产中");
                break;
            case TYPE_FACHE_HAVE:
                holder.setText(R.id.tv_goods_state, "生产中");
                if (item.getDeliveryWay() == 0) {
                    holder.setText(R.id.tv_confrim_state, "已发货");
                } else {
                    holder.setText(R.id.tv_confrim_state, "已发货");
                }
                break;
            case TYPE_FACHE_HAVE_FINISH:
                if (item.getDeliveryWay() == 0) {
                    holder.setText(R.id.tv_goods_state, "已发货");
                } else {
                    holder.setText(R.id.tv_goods_state, "已发货");
                }
                break;
        }
        /**
         * 切换普通印章和中间状态印章
         */
        if (item.isMiddleState()) {
            // Exactly one badge is visible: the middle-state badge replaces the normal one.
            holder.setGone(R.id.ll_mark, false);
            holder.setGone(R.id.ll_middel_mark, true);
        } else {
            holder.setGone(R.id.ll_mark, true);
            holder.setGone(R.id.ll_middel_mark, false);
        }

    }

    /**
     * 按支付方式和订单状态更新实付款区域
     */
    private void updateRealPayView(BaseViewHolder holder, DataBean item) {
        // Parses five codes up front. A null in any of them throws even if that code is not needed
        // for the chosen branch.
        int orderType = Integer.parseInt(item.getOrderType());
        int orderStatus = Integer.parseInt(item.getOrderStatus());
        int payType = Integer.parseInt(item.getPayType());
        int payStatus = Integer.parseInt(item.getPayStatus());
        int billStatus = Integer.parseInt(item.getBillStatus());
        // Non-refund orders are laid out by payType. A payType outside 1–4 changes no visibility.
        if (orderStatus != -1) {
            switch (payType) {
                // Credit-only payment: only the credit row is shown. billStatus 2 picks the repaid
                // wording, anything else the unpaid wording.
                case 3:
                    holder.setGone(R.id.ll_cash_pay_container, false);
                    holder.setGone(R.id.tv_order_status_desc, false);
                    holder.setGone(R.id.ll_cash_pay, false);
                    holder.setGone(R.id.ll_credit_pay, true);
                    if (billStatus == 2) {
                        holder.setText(R.id.tv_credit_pay_label, "信用购支付（已还款)");
                    } else {
                        holder.setText(R.id.tv_credit_pay_label, "信用购支付（未还款)");
                    }

                    holder.setText(R.id.tv_credit_pay_money, item.getTotalAmount() + "元");
                    break;
                // Cash plus credit: both rows are shown. The credit part is total minus paid, e.g.
                // total 100 and payAmount 30 give 70 passed to format2Decimals.
                case 4:
                    holder.setGone(R.id.ll_cash_pay_container, true);
                    holder.setGone(R.id.tv_order_status_desc, false);
                    holder.setGone(R.id.ll_cash_pay, true);
                    holder.setGone(R.id.ll_credit_pay, true);
                    if (billStatus == 2) {
                        holder.setText(R.id.tv_credit_pay_label, "信用购支付（已还款)");
                    } else {
                        holder.setText(R.id.tv_credit_pay_label, "信用购支付（未还款)");
                    }
                    holder.setText(R.id.tv_cash_pay_label, getPayType(1));
                    holder.setText(R.id.tv_cash_pay_money, item.getPayAmount() + "元");
                    holder.setText(R.id.tv_credit_pay_money, RxDataTool.format2Decimals((item.getTotalAmount() - item.getPayAmount()) + "") + "元");
                    break;

                // Cash only: shows the cash row with payAmount. The label comes from
                // getPayType(1).
                case 1:
                    holder.setGone(R.id.ll_cash_pay_container, true);
                    holder.setGone(R.id.tv_order_status_desc, false);
                    holder.setGone(R.id.ll_cash_pay, true);
                    holder.setGone(R.id.ll_credit_pay, false);
                    holder.setText(R.id.tv_cash_pay_label, getPayType(1));
                    holder.setText(R.id.tv_cash_pay_money, item.getPayAmount() + "元");
                    break;
                // Cash on delivery starts with both rows hidden. orderStatus other than 1 shows
                // the unpaid text. orderStatus 1 with payStatus 1 shows the cash row with the full
                // total. orderStatus 1 with any other payStatus leaves the area empty.
                case 2:
                    holder.setGone(R.id.ll_cash_pay_container, true);
                    holder.setGone(R.id.tv_order_status_desc, false);
                    holder.setGone(R.id.ll_cash_pay, false);
                    holder.setGone(R.id.ll_credit_pay, false);
                    if (orderStatus != 1) {
                        holder.setGone(R.id.tv_order_status_desc, true);
                        holder.setText(R.id.tv_order_status_desc, "货到付款（未还款)");
                    } else {
                        if (payStatus == 1) {
                            holder.setGone(R.id.ll_cash_pay, true);
                            holder.setText(R.id.tv_cash_pay_label, "货到付款 (已还款)");
                            holder.setText(R.id.tv_cash_pay_money, item.getTotalAmount() + "元");
                        }
                    }
                    break;
            }
        } else {
            // Refund branch for orderStatus -1. When payType is 1 or refundMoney is positive, the
            // cash row shows payAmount as the returned amount.
            holder.setGone(R.id.ll_cash_pay_container, true);
            holder.setGone(R.id.tv_order_status_desc, false);
            holder.setGone(R.id.ll_cash_pay, false);
            holder.setGone(R.id.ll_credit_pay, false);
            if (payType == 1 || item.getRefundMoney() > 0) {
                holder.setGone(R.id.ll_cash_pay, true);
                holder.setText(R.id.tv_real_cahs_pay_label, "订单退款:");
                holder.setText(R.id.tv_cash_pay_label, "退还金额");
                holder.setText(R.id.tv_cash_pay_money, item.getPayAmount() + "元");
            } else {
                // No money to return: orderType 2 or 3 shows the "customer did not order" text,
                // and every other type shows the "customer has not repaid" text.
                holder.setGone(R.id.tv_order_status_desc, true);
                if (orderType == 3 || orderType == 2) {
                    holder.setText(R.id.tv_order_status_desc, "客户未下单，无退款");
                } else {
                    holder.setText(R.id.tv_order_status_desc, "客户未还款，无退款");
                }
            }
        }
        // Registers the same two child click ids that convert adds.
        holder.addOnClickListener(R.id.ll_mark);
        holder.addOnClickListener(R.id.ll_middel_mark);
    }

    /**
     * 更新发车和配送时间视图
     */
    private void updateFaCheView(BaseViewHolder holder, DataBean item) {
        int orderStatus = Integer.parseInt(item.getOrderStatus());
        // Cancelled orders show only the cancel text, whatever the delivery way.
        if (orderStatus == -1) {
            holder.setText(R.id.tv_delivery_status_desc, "已取消此订单");//发车
        } else {
            // deliveryWay 0 is home delivery. A non-empty preReceiveDate is parsed with yyyy-MM-dd
            // and re-printed as MM月dd日 with the arrival suffix, and an empty one leaves only the
            // prefix. Any other deliveryWay shows self pickup.
            if (item.getDeliveryWay() == 0) {
                holder.setText(R.id.tv_delivery_status_desc, "配送上门" + (!TextUtils.isEmpty(item.getPreReceiveDate()) ? RxTimeTool.date2String(RxTimeTool.string2Date(item.getPreReceiveDate(), new SimpleDateFormat("yyyy-MM-dd")), new SimpleDateFormat("MM月dd日")) + "前送达" : ""));//发车
            } else {
                holder.setText(R.id.tv_delivery_status_desc, "客户自提");//发车
            }
        }
    }

    /**
     * 得到支付方式名称
     *
     * @param orderStatus 1现金/2货到付款/3信用/4现金+信用购
     */
    private String getPayType(int orderStatus) {
        // Maps pay type codes 1–4 to names, and any other code gives the empty string. Here it is
        // called only with 1.
        String payType = "";
        switch (orderStatus) {
            case 1:
                payType = "现金支付";
                break;
            case 2:
                payType = "货到付款";
                break;
            case 3:
                payType = "信用支付";
                break;
            case 4:
                payType = "现金+信用购支付";
                break;
        }
        return payType;
    }

    /**
     * 得到货到付款订单状态
     */
    private String getGoodsPayOrderStatus(int orderStatus) {
        // Maps order status codes -2 to 1 to cash-on-delivery wording. Other codes give the empty
        // string.
        String orderStatusTxt = "";
        switch (orderStatus) {
            case 1:
                orderStatusTxt = "已付尾款";
                break;
            case 0:
                orderStatusTxt = "未结尾款";
                break;
            case -1:
                orderStatusTxt = "已拒收此订单";
                break;
            case -2:
                orderStatusTxt = "待支付";
                break;
        }
        return orderStatusTxt;
    }

    /**
     * 得到信用购订单状态
     */
    private String getCreditPayOrderStatus(int orderStatus) {
        // Same mapping as getGoodsPayOrderStatus except that code 1 reads as the bill being
        // cleared.
        String orderStatusTxt = "";
        switch (orderStatus) {
            case 1:
                orderStatusTxt = "账单已还清";
                break;
            case 0:
                orderStatusTxt = "未结尾款";
                break;
            case -1:
                orderStatusTxt = "已拒收此订单";
                break;
            case -2:
                orderStatusTxt = "待支付";
                break;
        }
        return orderStatusTxt;
    }

    /**
     * 得到现金支付方式名称
     *
     * @param payType 1微信/2支付宝
     */
    private String getCashPayType(String payType) {
        // The early return is needed because a switch on a null String throws
        // NullPointerException. Codes other than "1" and "2" give the empty string.
        if (TextUtils.isEmpty(payType)) {
            return "";
        }
        String orderStatusTxt = "";
        switch (payType) {
            case "1":
                orderStatusTxt = "微信支付";
                break;
            case "2":
                orderStatusTxt = "支付宝支付";
                break;
        }
        return orderStatusTxt;
    }

    /**
     * 获取显示名称，优先收货人名称，否则用户名
     */
    private String getShowName(String deliName, String buyerName) {
        // An empty or null delivery name falls back to the buyer name. If both are empty the
        // result is "", never null.
        if (TextUtils.isEmpty(deliName)) {
            deliName = !TextUtils.isEmpty(buyerName) ? buyerName : "";
        }
        return deliName;
    }


    /**
     * 得到发车状态标签背景
     */
    public static int getFacheStatusBg(int status) {
        // Unknown status values return 0, and setBackgroundRes with 0 clears the view's
        // background.
        int res = 0;
        switch (status) {
            case TYPE_FACHE_MIDDLE_STATUS:
                res = R.mipmap.icon_order_modify_new;
                break;
            case TYPE_FACHE_NOT:
                res = R.mipmap.icon_order_no_fache;
                break;
            case TYPE_FACHE_HAVE:
                res = R.mipmap.icon_order_fache;
                break;
            case TYPE_FACHE_HAVE_CANCEL:
                res = R.mipmap.icon_order_cancel;
                break;
            case TYPE_FACHE_HAVE_FINISH:
                res = R.mipmap.icon_order_finish;
                break;
        }
        return res;
    }

    /**
     * 获取是否显示顶部分割线
     */
    public boolean isShowLine() {
        return isShowLine;
    }

    /**
     * 设置是否显示顶部分割线 默认:false
     */
    public void setShowLine(boolean showLine) {
        // Takes effect only when rows are next bound, so callers need to refresh the list after
        // changing it.
        isShowLine = showLine;
    }

}
