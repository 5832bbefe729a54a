/*
 * Binds order records to one shared row layout in a multi-type list. convert first fills the
 * fields every row has: name, avatar, time, number, remark, total and amount label. It then
 * branches on the item view type to normalOrder, nonPaymentOrder or showTravelOrder, and each of
 * these combines updateMarkStatusView, a payment-area update and updateFaCheView. The status
 * fields arrive as strings and are parsed to int on every bind, so a non-numeric value throws
 * NumberFormatException during binding. The isShowLine flag, set through setShowLine, affects only
 * the divider of the row at position 0.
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
import com.torlerio.factory.utils.OrderUtil;
import com.vondear.rxtool.RxDataTool;

import java.util.List;

/**
 * 订单列表的适配器
 */
public class OrderListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View-type keys. All five map to the same item_order_list layout, so the type only selects
     * which binding branch convert runs. TYPE_LEVEL_0 has no case in convert's switch, so such
     * rows get only the common fields and the two click listeners.
     */
    public static final int TYPE_LEVEL_0 = -1;
    public static final int TYPE_LEVEL_1 = 0;
    public static final int TYPE_LEVEL_2 = 1;
    public static final int TYPE_LEVEL_3 = 2;
    public static final int TYPE_LEVEL_4 = 3;
    /**
     * Mark codes passed to getFacheStatusBg to pick the mark background. updateMarkStatusView
     * derives the code from the middle-state flag, orderStatus and isSendDept.
     */
    public static final int TYPE_FACHE_NOT = 0x00;  // 发车状态 未发车
    public static final int TYPE_FACHE_HAVE = 0x01; // 发车状态 已发车
    public static final int TYPE_FACHE_HAVE_CANCEL = 0x02; // 发车状态 已取消
    public static final int TYPE_FACHE_HAVE_FINISH = 0x03; // 发车状态 已完成
    public static final int TYPE_FACHE_MIDDLE_STATUS = -1; // 发车状态 中间态

    private boolean isShowLine = false; // 是否显示分割线
    /**
     * Set from the constructor. The binding branch is chosen per row by helper.getItemViewType(),
     * not by this field.
     */
    private int type = TYPE_LEVEL_0;


    /**
     * Items must implement MultiItemEntity for the base adapter and must also be DataBean
     * instances, because convert casts every item to DataBean.
     */
    public OrderListAdapter(List<MultiItemEntity> data, int type) {
        super(data);

        addItemType(TYPE_LEVEL_0, R.layout.item_order_list);
        addItemType(TYPE_LEVEL_1, R.layout.item_order_list);
        addItemType(TYPE_LEVEL_2, R.layout.item_order_list);
        addItemType(TYPE_LEVEL_3, R.layout.item_order_list);
        addItemType(TYPE_LEVEL_4, R.layout.item_order_list);
        this.type = type;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {

        // Rows are recycled, so both branches set the divider explicitly; otherwise a reused view
        // that once held position 0 could keep its line. With isShowLine true and position 0 the
        // divider is shown, and every other row hides it.
        if (isShowLine && helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.view_divider_line, isShowLine);

        } else {
            helper.setGone(R.id.view_divider_line, false);
        }
        // Throws ClassCastException if an item is some other MultiItemEntity.
        DataBean bean = (DataBean) item;
        int orderStatus = Integer.parseInt(bean.getOrderStatus());
        int orderType = Integer.parseInt(bean.getOrderType());
        int payStatus = Integer.parseInt(bean.getPayStatus());
        // Name choice: orderType 2 or 3 with payStatus 0 shows the R.string.wait_customer_write
        // text. A paid orderType 2 shows the delivery name. Everything else shows the username.
        // Example: orderType 3 with payStatus 1 fails both unpaid tests and is not type 2, so it
        // falls through to getUsername().
        if (payStatus == 0 && orderType == 2) {
            helper.setText(R.id.tv_name, mContext.getResources().getString(R.string.wait_customer_write));
        } else if (orderType == 2) {
            helper.setText(R.id.tv_name, bean.getDeliveryName());
        } else if (payStatus == 0 && orderType == 3) {
            helper.setText(R.id.tv_name, mContext.getResources().getString(R.string.wait_customer_write));
        } else {
            helper.setText(R.id.tv_name, bean.getUsername());
        }
        // Circular avatar with the grey circle as both placeholder and error image. For unpaid
        // travel orders, showTravelOrder later starts a second load into the same ImageView, and
        // Glide replaces this request with that one.
        Glide.with(mContext)
                .load(bean.getHeadImg())
                .apply(GlideUtils.GlideOptionCircle(R.drawable.circle_order_avatar_f3f3f3_360, R.drawable.circle_order_avatar_f3f3f3_360))
                .into((ImageView) helper.getView(R.id.profile));
        helper.setText(R.id.tv_time, bean.getOrderDate());
        helper.setText(R.id.tv_order_number, bean.getOrderDateNo());
        // An empty or null remark shows the R.string.empty_no_write text in the lighter
        // color999999. The color is set in both branches because the reused view may still carry
        // the other color.
        if (!TextUtils.isEmpty(bean.getRemark())) {
            helper.setText(R.id.tv_order_remark, bean.getRemark());
            helper.setTextColor(R.id.tv_order_remark, mContext.getResources().getColor(R.color.color333333));
        } else {
            helper.setText(R.id.tv_order_remark, mContext.getResources().getString(R.string.empty_no_write));
            helper.setTextColor(R.id.tv_order_remark, mContext.getResources().getColor(R.color.color999999));
        }
        // The total is turned into a string, formatted to two decimals, and then suffixed with the
        // yuan unit.
        helper.setText(R.id.tv_order_total_money, RxDataTool.format2Decimals(bean.getTotalAmount() + "") + "元");
        // orderStatus -1 switches the amount label to the refund wording. This matches the -1
        // handling in updateFaCheView and updateMarkStatusView.
        if (orderStatus == -1) {
            helper.setText(R.id.tv_real_cahs_pay_label, "订单退款:");
        } else {
            helper.setText(R.id.tv_real_cahs_pay_label, "实付款:");
        }
        // Levels 1 and 2 share normalOrder, level 3 uses nonPaymentOrder and level 4 uses
        // showTravelOrder.
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case TYPE_LEVEL_1:
            case TYPE_LEVEL_2:
                normalOrder(helper, bean);
                break;

            case TYPE_LEVEL_3:
                //未下单 无标记
                nonPaymentOrder(helper, bean);
                break;

            case TYPE_LEVEL_4:
                showTravelOrder(helper, bean);
                break;
        }
        // Registered on every bind so that taps on ll_mark and ll_middel_mark reach the adapter's
        // item-child click listener. updateMarkStatusView decides which of the two is visible.
        helper.addOnClickListener(R.id.ll_mark);
        helper.addOnClickListener(R.id.ll_middel_mark);

    }

    /**
     * 商品订单
     *
     * @param helper
     * @param bean
     */
    private void normalOrder(@NonNull BaseViewHolder helper, DataBean bean) {
        // Marks, payment area and delivery text write to separate views. The payment area is
        // filled by OrderUtil.updateRealPayView.
        updateMarkStatusView(helper, bean);
        OrderUtil.updateRealPayView(helper, bean);
        updateFaCheView(helper, bean);
    }


    //未下单订单
    private void nonPaymentOrder(BaseViewHolder helper, DataBean bean) {
        // orderStatus -2 replaces the payment area with the "customer has not ordered" text: it
        // shows tv_order_status_desc and hides both pay rows. Any other status delegates to
        // OrderUtil.updateRealPayView.
        int orderStatus = Integer.parseInt(bean.getOrderStatus());
        updateMarkStatusView(helper, bean);
        if (orderStatus == -2) {
            //动态引导
            helper.setGone(R.id.tv_order_status_desc, true);
            //隐藏支付区域
            helper.setGone(R.id.ll_cash_pay, false);
            helper.setGone(R.id.ll_credit_pay, false);
            helper.setText(R.id.tv_order_status_desc, "客户未下单");
        } else {
            OrderUtil.updateRealPayView(helper, bean);
        }
        updateFaCheView(helper, bean);
    }

    //行程订单
    private void showTravelOrder(BaseViewHolder helper, DataBean bean) {
        int orderStatus = Integer.parseInt(bean.getOrderStatus());
        int payStatus = Integer.parseInt(bean.getPayStatus());
        updateMarkStatusView(helper, bean);
        // Gives the avatar a grey circle background, which shows behind the question-mark image
        // loaded below for unpaid rows.
        helper.setBackgroundRes(R.id.profile, R.drawable.circle_order_avatar_f3f3f3_360);
        if (orderStatus == -2) {
            //动态引导
            helper.setGone(R.id.tv_order_status_desc, true);
            //隐藏支付区域
            helper.setGone(R.id.ll_cash_pay, false);
            helper.setGone(R.id.ll_credit_pay, false);
            helper.setText(R.id.tv_order_status_desc, "客户未下单");
        } else {
            OrderUtil.updateRealPayView(helper, bean);
        }
        //未付款时显示默认图
        if (payStatus == 0) {
            // Loads the head image again with center-inside options. The question-mark icon serves
            // as placeholder and error image, so it stays visible while loading and after a failed
            // load.
            Glide.with(mContext)
                    .load(bean.getHeadImg())
                    .apply(GlideUtils.GlideOptionCenterInSideNormal(R.mipmap.icon_question, R.mipmap.icon_question))
                    .into((ImageView) helper.getView(R.id.profile));
        }

        updateFaCheView(helper, bean);
    }

    private void updateFaCheView(BaseViewHolder helper, DataBean bean) {
        // orderStatus -1 shows the cancelled text and returns before any other case. orderType 3
        // clears the text, and unpaid orderType 2 shows the select-send prompt. Otherwise
        // deliveryWay 0 shows home delivery, with "<date>前送达" appended when preReceiveDate is set,
        // and any other deliveryWay shows customer pickup. Example: deliveryWay 0 with an empty
        // preReceiveDate yields just "配送上门".
        int orderStatus = Integer.parseInt(bean.getOrderStatus());
        int payStatus = Integer.parseInt(bean.getPayStatus());
        int orderType = Integer.parseInt(bean.getOrderType());
        //发车动态
        if (orderStatus == -1) {
            helper.setText(R.id.tv_delivery_status_desc, "已取消此订单");
            return;
        } else {
            String desc = "";
            if (orderType == 3) {
                // The text is cleared rather than left alone, because the recycled view may still
                // hold text from another order.
                helper.setText(R.id.tv_delivery_status_desc, "");
            } else if (orderType == 2 && payStatus == 0) {
                helper.setText(R.id.tv_delivery_status_desc, mContext.getResources().getString(R.string.wait_customer_select_send));
            }else {
                if (bean.getDeliveryWay() == 0) {
                    helper.setText(R.id.tv_delivery_status_desc, "配送上门"
                            + ((!TextUtils.isEmpty(bean.getPreReceiveDate())) ? bean.getPreReceiveDate() + "前送达" : desc));
                } else {
                    helper.setText(R.id.tv_delivery_status_desc, "客户自提");
                }
            }

        }
    }

    /**
     * 业务员标记状态
     *
     * @param helper
     * @param bean
     */
    private void updateMarkStatusView(BaseViewHolder helper, DataBean bean) {
        int orderStatus = Integer.parseInt(bean.getOrderStatus());

        //中间态优先，订单状态为 -1 时按已取消显示
        int markStatus = bean.isMiddleState() ? TYPE_FACHE_MIDDLE_STATUS : ((orderStatus == -1) ? 2 : bean.getIsSendDept());
        // Example: not middle state, orderStatus 0 and isSendDept 1 give code 1, so the background
        // is icon_order_fache. An isSendDept outside the TYPE_FACHE values makes getFacheStatusBg
        // return 0.
        helper.setBackgroundRes(R.id.ll_mark, getFacheStatusBg(markStatus));
        // The texts follow isSendDept itself, not markStatus, so cancelled and middle-state orders
        // still show send-department wording. Case 3 updates only tv_goods_state. Values other
        // than 0, 1 and 3 leave both text views as they were from a previous binding.
        switch (bean.getIsSendDept()) {
            case 0:
                helper.setText(R.id.tv_goods_state, "未发车间");
                helper.setText(R.id.tv_confrim_state, "生产中");
                break;
            case 1:
                helper.setText(R.id.tv_goods_state, "生产中");
                if (bean.getDeliveryWay() == 0) {
                    helper.setText(R.id.tv_confrim_state, "已发货");
                } else {
                    helper.setText(R.id.tv_confrim_state, "已发货");
                }
                break;
            case 3:
                if (bean.getDeliveryWay() == 0) {
                    helper.setText(R.id.tv_goods_state, "已发货");
                } else {
                    helper.setText(R.id.tv_goods_state, "已发货");
                }
                break;
        }
        //处理中间态
        if (bean.isMiddleState()) {
            // Exactly one mark area is visible: ll_middel_mark for middle-state orders and ll_mark
            // otherwise. Both have click listeners registered in convert.
            helper.setGone(R.id.ll_mark, false);
            helper.setGone(R.id.ll_middel_mark, true);
        } else {
            helper.setGone(R.id.ll_mark, true);
            helper.setGone(R.id.ll_middel_mark, false);
        }

    }

    /**
     * Lays out the payment area. orderStatus -1 shows the refund view: a cash-refund row with
     * payAmount when payType is 1 or refundMoney is positive, else a no-refund description. That
     * description's wording depends on whether orderType is 2 or 3. Other statuses switch on
     * payType: 1 cash, 2 cash on delivery, 3 credit, 4 cash plus credit. All five fields are
     * parsed up front, so a non-numeric billStatus throws even for cash orders.
     */
    private void updateRealPayView(BaseViewHolder helper, DataBean bean) {
        int orderType = Integer.parseInt(bean.getOrderType());
        int orderStatus = Integer.parseInt(bean.getOrderStatus());
        int payType = Integer.parseInt(bean.getPayType());
        int payStatus = Integer.parseInt(bean.getPayStatus());
        int billStatus = Integer.parseInt(bean.getBillStatus());

        if (orderStatus == -1) {
            helper.setGone(R.id.ll_cash_pay_container, true);
            helper.setGone(R.id.tv_order_status_desc, false);
            helper.setGone(R.id.ll_cash_pay, false);
            helper.setGone(R.id.ll_credit_pay, false);
            // A positive refundMoney alone is enough to show the cash row, but the amount shown is
            // payAmount, not refundMoney.
            if (payType == 1 || bean.getRefundMoney() > 0) {
                helper.setGone(R.id.ll_cash_pay, true);
                helper.setText(R.id.tv_cash_pay_label, "返还现金");
                helper.setText(R.id.tv_cash_pay_money, bean.getPayAmount() + "元");
            } else {
                if ((orderType == 3 || orderType == 2)) {
                    //显示动态栏，隐藏金额区域
                    helper.setGone(R.id.tv_order_status_desc, true);
                    helper.setText(R.id.tv_order_status_desc, "客户未下单，无退款");
                } else {
                    helper.setGone(R.id.tv_order_status_desc, true);
                    helper.setText(R.id.tv_order_status_desc, "客户未还款，无退款");
                }
            }
        } else {

            switch (payType) {
                case 1: //现金
                    helper.setGone(R.id.ll_cash_pay_container, true);
                    helper.setGone(R.id.tv_order_status_desc, false);
                    helper.setGone(R.id.ll_cash_pay, true);
                    helper.setGone(R.id.ll_credit_pay, false);
                    helper.setText(R.id.tv_cash_pay_money, bean.getPayAmount() + "元");
                    break;
                case 2: // 货到付款逻辑
                    helper.setGone(R.id.ll_cash_pay_container, true);
                    helper.setGone(R.id.tv_order_status_desc, false);
                    helper.setGone(R.id.ll_cash_pay, false);
                    helper.setGone(R.id.ll_credit_pay, false);
                    // Any orderStatus other than 1 shows the unpaid description. With orderStatus
                    // 1, the cash row with totalAmount appears only when payStatus is 1; otherwise
                    // every amount row stays hidden.
                    if (orderStatus != 1) {
                        helper.setGone(R.id.tv_order_status_desc, true);
                        helper.setText(R.id.tv_order_status_desc, "货到付款（未还款)");
                    } else {
                        if (payStatus == 1) {
                            helper.setGone(R.id.ll_cash_pay, true);
                            helper.setText(R.id.tv_cash_pay_label, "货到付款 (已还款)");
                            helper.setText(R.id.tv_cash_pay_money, bean.getTotalAmount() + "元");
                        }
                    }
                    break;

                case 3: //信用支付
                    // Credit payment hides the cash container and shows only the credit row.
                    // billStatus 2 selects the repaid label, and the amount shown is the full
                    // total.
                    helper.setGone(R.id.ll_cash_pay_container, false);
                    helper.setGone(R.id.tv_order_status_desc, false);
                    helper.setGone(R.id.ll_cash_pay, false);
                    helper.setGone(R.id.ll_credit_pay, true);
                    if (billStatus == 2) {
                        helper.setText(R.id.tv_credit_pay_label, "信用购支付（已还款)");
                    } else {
                        helper.setText(R.id.tv_credit_pay_label, "信用购支付（未还款)");
                    }
                    helper.setText(R.id.tv_credit_pay_money, bean.getTotalAmount() + "元");
                    break;
                case 4: // 支付类型：现金+信用购支付
                    helper.setGone(R.id.ll_cash_pay_container, true);
                    helper.setGone(R.id.tv_order_status_desc, false);
                    helper.setGone(R.id.ll_cash_pay, true);
                    helper.setGone(R.id.ll_credit_pay, true);
                    // When billStatus is not 2 and payStatus is not 1, the credit label keeps
                    // whatever text the reused view already held.
                    if (billStatus == 2) {
                        helper.setText(R.id.tv_credit_pay_label, "信用购支付（已还款)");
                    } else {
                        if (payStatus == 1) {
                            helper.setText(R.id.tv_credit_pay_label, "信用购支付（未还款)");
                        }
                    }
                    helper.setText(R.id.tv_cash_pay_money, bean.getPayAmount() + "元");
                    // The credit share is the remainder after the cash part. Example: total 100.0
                    // and payAmount 30.0 give "70.0", which is formatted to "70.00元".
                    helper.setText(R.id.tv_credit_pay_money, RxDataTool.format2Decimals((bean.getTotalAmount() - bean.getPayAmount()) + "") + "元");
                    break;

            }
        }
    }


    public boolean isShowLine() {
        return isShowLine;
    }

    /**
     * The new value only affects rows bound afterwards; the setter does not refresh the list.
     */
    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
    }

    //商品和行程订单动态
    private String getGoodsPayOrderStatus(int orderStatus) {
        // Maps orderStatus -2 to 1 to the goods and travel status wording. Any other value gives
        // an empty string.
        switch (orderStatus) {
            case -2: //待支付
                return "待支付";
            case -1: //客户拒收
                return "已拒收此订单";
            case 0: //未结尾款
                return "未结尾款";
            case 1: //已付尾款
                return "已付尾款";
        }

        return "";
    }

    //信用购动态
    private String getCreditPayOrderStatus(int orderStatus) {
        // Same mapping as getGoodsPayOrderStatus except for status 1, which reads as the bill
        // being paid off.
        switch (orderStatus) {
            case -2: //待支付
                return "待支付";
            case -1: //客户拒收
                return "已拒收此订单";
            case 0: //未结尾款
                return "未结尾款";
            case 1: //账单已还清
                return "账单已还清";
        }
        return "";
    }

    /**
     * Labels for payType codes 1 to 4, the same codes updateRealPayView switches on. Unknown codes
     * give an empty string.
     */
    private String getPayType(int payType) {
        switch (payType) {
            case 1:
                return "现金支付";
            case 2:
                return "货到付款";
            case 3:
                return "信用支付";
            case 4:
                return "现金+信用购支付";
        }

        return "";
    }

    private String getCashPayType(String payType) {
        // Returns before the string switch, which would throw NullPointerException on a null
        // payType.
        if (TextUtils.isEmpty(payType)) {
            return "";
        }
        switch (payType) {
            case "1":
                return "微信支付";
            case "2":
                return "支付宝支付";
        }

        return "";
    }

    /**
     * Prefers deliveryName and falls back to distrubutorName; returns empty when both are null or
     * empty. Example: (null, "B") returns "B".
     */
    private String getShowName(String deliveryName, String distrubutorName) {
        if (TextUtils.isEmpty(deliveryName)) {
            if (!TextUtils.isEmpty(distrubutorName)) {
                return distrubutorName;
            } else {
                return "";
            }
        }

        return deliveryName;
    }

    /**
     * 首页订单展示页面的发车状态
     *
     * @param facheStatus
     * @return
     */
    public static int getFacheStatusBg(int facheStatus) {
        // Stays 0 for codes outside the five constants. Callers pass the result straight to
        // setBackgroundRes, where 0 clears the background.
        int resourceId = 0;
        switch (facheStatus) {
            case TYPE_FACHE_NOT://未发车
                resourceId = R.mipmap.icon_order_no_fache;
                break;
            case TYPE_FACHE_HAVE:
                resourceId = R.mipmap.icon_order_fache;
                break;
            case TYPE_FACHE_HAVE_CANCEL:
                resourceId = R.mipmap.icon_order_cancel;
                break;
            case TYPE_FACHE_HAVE_FINISH://已完成：
                resourceId = R.mipmap.icon_order_finish;
                break;
            case TYPE_FACHE_MIDDLE_STATUS: //中间态
                resourceId = R.mipmap.icon_order_modify_new;
                break;
        }
        return resourceId;
    }
}
