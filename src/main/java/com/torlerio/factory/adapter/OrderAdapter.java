/*
 * Binds a mixed list of date header rows (ListBean) and order rows (DataBean) into the row layouts
 * registered per view type, with convert choosing the binding path from each row's view type.
 * Header rows get a tag that marks them as the first or a later sticky header, and every other row
 * gets the non-sticky tag. Order rows of types 1 to 3 go to nonPaymentOrder when orderType is 2
 * and to normalOrder otherwise; both share updateView for the payment status and end in
 * updateFaCheView for the production badge. Type 4 rows are bound by showTravelOrder instead.
 * Status codes arrive as strings and are read with Integer.parseInt, so a null or non-numeric code
 * throws NumberFormatException during binding.
 */
package com.torlerio.factory.adapter;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.DataBean;
import com.torlerio.factory.data.bean.ListBean;
import com.torlerio.factory.utils.GlideUtils;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.RxTimeTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class OrderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View-type keys for addItemType; each item's getItemType must return one of them, with
     * TYPE_LEVEL_0 as the date header and the other four as order rows.
     */
    public static final int TYPE_LEVEL_0 = -1;
    public static final int TYPE_LEVEL_1 = 0;
    public static final int TYPE_LEVEL_2 = 1;
    public static final int TYPE_LEVEL_3 = 2;
    public static final int TYPE_LEVEL_4 = 3;
    /**
     * Values stored as the row view's tag: a header at position 0, a header further down, or an
     * ordinary order row.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;
    private int type = -1;

    /**
     * TYPE_LEVEL_1 and TYPE_LEVEL_2 share one layout, so they are bound identically in convert;
     * only TYPE_LEVEL_3 gets the non-payment layout.
     */
    public OrderAdapter(List<MultiItemEntity> data, int type) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.order_item_zero);
        addItemType(TYPE_LEVEL_1, R.layout.order_item_one);
        addItemType(TYPE_LEVEL_2, R.layout.order_item_one);
        addItemType(TYPE_LEVEL_3, R.layout.non_payment_order_layout);
        addItemType(TYPE_LEVEL_4, R.layout.order_item_four);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        final int itemViewType = holder.getItemViewType();
        // The layout position is used only to tell the first header from later ones.
        final int position = holder.getLayoutPosition();
        switch (itemViewType) {
            case TYPE_LEVEL_0:
                // For example, a header at position 0 is tagged FIRST_STICKY_VIEW, while one at
                // position 5 gets HAS_STICKY_VIEW.
                if (position == 0) {
                    holder.itemView.setTag(FIRST_STICKY_VIEW);
                } else {
                    holder.itemView.setTag(HAS_STICKY_VIEW);
                }
                ListBean lv0 = (ListBean) item;
                holder.setText(R.id.time, lv0.getDate());
                holder.itemView.setContentDescription(lv0.getDate());
                break;
            case TYPE_LEVEL_1:
            case TYPE_LEVEL_2:
            case TYPE_LEVEL_3:
                holder.itemView.setTag(NONE_STICKY_VIEW);
                // Rows of these view types must hold DataBean items, or the cast throws
                // ClassCastException.
                DataBean dataBean = (DataBean) item;
                int orderType = Integer.parseInt(dataBean.getOrderType());

                holder.setText(R.id.name, getShowName(dataBean.getDeliveryName(), dataBean.getUsername()));
                Glide.with(mContext)
                        .load(dataBean.getHeadImg())
                        .apply(GlideUtils.GlideOptionNormal(R.drawable.jmui_head_icon, R.drawable.jmui_head_icon))
                        .into((ImageView) holder.getView(R.id.profile));
                // The amount is joined as a plain double, so 12.0 shows as "12.0元" and 12.5 as
                // "12.5元".
                holder.setText(R.id.order_amount, dataBean.getTotalAmount() + "元");
                holder.addOnClickListener(R.id.check_order);
                holder.setText(R.id.time, dataBean.getOrderTime());
                // The button label is set on every bind so that a reused row always starts from
                // the default text.
                holder.setText(R.id.check_order, "查看订单");

                // With orderType 2 the query text is shown and the pay-type block hidden here;
                // nonPaymentOrder then sets both again from orderStatus.
                if (orderType == 2) {//未支付订单
                    holder.setGone(R.id.ll_pay_type, false);
                    holder.setGone(R.id.tv_query_order, true);
                    nonPaymentOrder(holder, dataBean);
                } else {
                    normalOrder(holder, dataBean);
                }

                break;
            case TYPE_LEVEL_4:
                holder.itemView.setTag(NONE_STICKY_VIEW);
                // Resetting the label matters here because showTravelOrder changes it to the
                // invite text for unpaid orders, and a reused row would otherwise keep that text.
                holder.setText(R.id.check_order, "查看订单");
                DataBean travelOrderBean = (DataBean) item;
                holder.setText(R.id.order_amount, travelOrderBean.getTotalAmount() + "元");
                String orderTime = travelOrderBean.getOrderTime();
                if (!TextUtils.isEmpty(orderTime)) {
                    // The stored time carries no date, so a fixed date is prefixed only to fill
                    // the date part of the pattern; only the hour and minute are shown.
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date date = RxTimeTool.string2Date("1991-03-06 " + travelOrderBean.getOrderTime(), sdf1);

                    SimpleDateFormat sdf2 = new SimpleDateFormat("HH点mm分");
                    // For example, "09:05" parses with the fixed date and is shown as "09点05分创建".
                    String mHour = RxTimeTool.date2String(date, sdf2);
                    holder.setText(R.id.time, mHour + "创建");
                } else {
                    // A null or empty time skips parsing and shows only the created suffix.
                    holder.setText(R.id.time, (orderTime == null ? "" : orderTime) + "创建");
                }

                showTravelOrder(holder, travelOrderBean);
                holder.addOnClickListener(R.id.check_order);
                break;
            default:
                break;

        }
    }

    /**
     * 未支付的订单布局
     *
     * @param holder
     * @param dataBean
     */
    private void nonPaymentOrder(BaseViewHolder holder, DataBean dataBean) {
        // The status decides which of the two status views is shown; a non-numeric value throws
        // before anything below is bound.
        int orderStatus = Integer.parseInt(dataBean.getOrderStatus());
        int payType = Integer.parseInt(dataBean.getPayType());

        TextView tv_query_order = holder.getView(R.id.tv_query_order);
        LinearLayout ll_pay_type = holder.getView(R.id.ll_pay_type);

        // Both views are then hidden outright, so the branch below alone decides which one becomes
        // visible.
        holder.setGone(R.id.ll_pay_type, false);
        holder.setGone(R.id.tv_query_order, true);
        tv_query_order.setVisibility(View.GONE);
        ll_pay_type.setVisibility(View.GONE);

        // Status -2 shows only the query text; any other status shows the pay-type block and fills
        // it through updateView.
        if (orderStatus == -2) {//代表未支付
            tv_query_order.setVisibility(View.VISIBLE);
            ll_pay_type.setVisibility(View.GONE);
        } else {
            tv_query_order.setVisibility(View.GONE);
            ll_pay_type.setVisibility(View.VISIBLE);

            updateView(holder, dataBean);
        }

        String orderPics = dataBean.getOrderPics();
        if (!TextUtils.isEmpty(orderPics)) {
            // String.split drops trailing empty strings, so "a.jpg,b.jpg," yields two entries,
            // while "a.jpg,,b.jpg" yields three, one of them empty.
            String[] picArray = orderPics.split(",");
            List<String> picList = new ArrayList<>(picArray.length);
            if (!TextUtils.isEmpty(orderPics)) {
                Collections.addAll(picList, picArray);
                GridView gv_pics = holder.getView(R.id.gv_pics);

                RelativeLayout.LayoutParams params = null;
                // Screen width less 10dp plus 12dp on each side, which is 34dp in all; on a 1080px
                // screen at density 3 that gives 1080 - 102 = 978px.
                int fullWidth = RxDeviceTool.getScreenWidth(mContext) - (RxImageTool.dp2px(10) + RxImageTool.dp2px(12) * 2);
                // Fewer than four pictures use a quarter of the width per picture, with integer
                // division first: 978 / 4 = 244, so two pictures get 488px and two columns.
                if (picList.size() < 4) {
                    int width = fullWidth / 4 * picList.size();
                    params = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    gv_pics.setNumColumns(picList.size());
                } else {
                    // Four or more pictures use four columns and the full width less 65dp, for
                    // example 978 - 195 = 783px, and extra pictures wrap onto further rows.
                    params = new RelativeLayout.LayoutParams(fullWidth - RxImageTool.dp2px(65), ViewGroup.LayoutParams.WRAP_CONTENT);
                    gv_pics.setNumColumns(4);
                }

                gv_pics.setLayoutParams(params);
                gv_pics.setAdapter(new OrderPicAdapter(mContext, picList));
            }

            // The count is the number of split entries, so it includes any empty segment between
            // two commas.
            holder.setText(R.id.buy_num, "共" + picList.size() + "张图");
            holder.setGone(R.id.gv_pics, true);
        } else {
            holder.setText(R.id.buy_num, "共0张图");
            holder.setGone(R.id.gv_pics, false);
        }

        updateFaCheView(holder, dataBean);
    }

    /**
     * 行程订单
     *
     * @param holder
     * @param travelOrderBean
     */
    private void showTravelOrder(BaseViewHolder holder, DataBean travelOrderBean) {
        // All three codes are parsed up front, so a non-numeric value in any of them throws before
        // the row is reset.
        int orderStatus = Integer.parseInt(travelOrderBean.getOrderStatus());
        int payType = Integer.parseInt(travelOrderBean.getPayType());
        int payStatus = Integer.parseInt(travelOrderBean.getPayStatus());

        // Resets the optional views, label, image and colour first, because a recycled row may
        // still show the paid or unpaid state of its previous order.
        holder.setText(R.id.tv_pay_type, "");
        // Reset of the optional views, label, image and colour, because a reused row may still
        // show the paid or unpaid state of its previous order.
        holder.setImageDrawable(R.id.profile, null);
        holder.setGone(R.id.pay_customer_label, false);
        holder.setGone(R.id.pay_customer, false);
        holder.setGone(R.id.tv_invite_pay, false);
        holder.setTextColor(R.id.tv_pay_type, mContext.getResources().getColor(R.color.color333333));

        // Unpaid travel orders show the invite view, a red label, the unpaid image and the invite
        // text on the button.
        if (orderStatus == -2) {//未支付
            holder.setGone(R.id.tv_invite_pay, true);
            holder.setText(R.id.tv_pay_type, "未付款");
            holder.setTextColor(R.id.tv_pay_type, mContext.getResources().getColor(R.color.colorff5656));
            holder.setImageResource(R.id.profile, R.mipmap.img_travel_order_no_pay);
            holder.setText(R.id.check_order, "邀请付款");
        } else if (orderStatus == 1) {
            // Status 1 with any pay status other than 1 leaves the cleared state from above: an
            // empty label and no image.
            if (payStatus == 1) {
                holder.setText(R.id.tv_pay_type, "已付款");
                holder.setImageResource(R.id.profile, R.mipmap.img_travel_order_finish);
                holder.setGone(R.id.pay_customer_label, true);
                holder.setGone(R.id.pay_customer, true);
                holder.setText(R.id.pay_customer_label, "付款客户:");
                holder.setText(R.id.pay_customer, travelOrderBean.getUsername());
            }

        } else if (orderStatus == -1) {
            // Within cancelled orders, pay status 2 counts as refunded and shows the total as the
            // refund amount; any other pay status shows as cancelled.
            if (payStatus == 2) {
                holder.setText(R.id.tv_pay_type, "已退款");
                holder.setImageResource(R.id.profile, R.mipmap.img_travel_order_finish);
                holder.setGone(R.id.pay_customer_label, true);
                holder.setGone(R.id.pay_customer, true);
                holder.setText(R.id.pay_customer_label, "退款:");
                holder.setText(R.id.pay_customer, travelOrderBean.getTotalAmount() + "元");
            } else {
                holder.setText(R.id.tv_pay_type, "已取消");
                holder.setImageResource(R.id.profile, R.mipmap.img_travel_order_cancel);
            }
        }

        // An isSendDept of 0 gives the orange new-order badge, and any other value gives the green
        // in-production badge.
        if (travelOrderBean.getIsSendDept() == 0) {
            holder.setText(R.id.goods_state, "新订单");
            holder.setBackgroundRes(R.id.goods_state, R.drawable.corner_bg_orage_5);
            holder.setBackgroundRes(R.id.triangle, R.mipmap.orage_triangle);
        } else {
            holder.setText(R.id.goods_state, "生产中");
            holder.setBackgroundRes(R.id.goods_state, R.drawable.corner_bg_grren_5);
            holder.setBackgroundRes(R.id.triangle, R.mipmap.green_triangle);
        }

        // The badge is hidden only for a cancelled order without a refund: status -1 with pay
        // status 2 keeps it, while status -1 with pay status 1 hides it.
        if (orderStatus == -1) {//该订单是已取消状态
            if (payStatus == 2) {
                holder.setGone(R.id.goods_state, true);
                holder.setGone(R.id.triangle, true);
            } else {
                holder.setGone(R.id.goods_state, false);
                holder.setGone(R.id.triangle, false);
            }
        } else {
            holder.setGone(R.id.goods_state, true);
            holder.setGone(R.id.triangle, true);
        }

    }

    /**
     * 普通订单布局
     *
     * @param holder
     * @param dataBean
     */
    private void normalOrder(@NonNull BaseViewHolder holder, DataBean dataBean) {
        double totalAmount = dataBean.getTotalAmount();
        double payAmount = dataBean.getPayAmount();

        holder.setText(R.id.name, getShowName(dataBean.getDeliveryName(), dataBean.getUsername()));

        int payType = Integer.parseInt(dataBean.getPayType());
        int orderStatus = Integer.parseInt(dataBean.getOrderStatus());
        holder.setText(R.id.pay_type, getPayType(payType));
        holder.setText(R.id.area, "下单面积：" + dataBean.getArea() + "m²");
        holder.setText(R.id.sum, "下单数量：" + dataBean.getBuyNum() + "块玻璃");

        // An empty or null receive date leaves only the label with no date after it.
        if (!TextUtils.isEmpty(dataBean.getPreReceiveDate())) {
            holder.setText(R.id.dme_of_pick_up, "收货日期：" + dataBean.getPreReceiveDate() + "之前");
        } else {
            holder.setText(R.id.dme_of_pick_up, "收货日期：");
        }

        // updateView runs before updateFaCheView; the two touch different views, so they only
        // share the parsed status codes.
        updateView(holder, dataBean);
        updateFaCheView(holder, dataBean);

    }

    /**
     * Sets the payment status text, its colour and which amount views are shown, from payType and
     * orderStatus; a cancelled order overrides all of these at the end.
     */
    private void updateView(BaseViewHolder holder, DataBean data) {
        double totalAmount = data.getTotalAmount();
        double payAmount = data.getPayAmount();
        int payType = Integer.parseInt(data.getPayType());
        int orderStatus = Integer.parseInt(data.getOrderStatus());
        TextView tvStatus = holder.getView(R.id.pay_state);
        Resources resources = mContext.getResources();

        holder.setText(R.id.pay_type, getPayType(payType));

        // The credit amount is hidden and the pay-type colour reset first, so a reused row does
        // not keep the credit or cancelled look of an earlier order.
        holder.setGone(R.id.tv_credit_payment_amount, false);

        holder.setTextColor(R.id.pay_type, resources.getColor(R.color.color333333));

        // Cash orders show the payment channel name from getCashPayType in place of an order
        // status.
        if (payType == 1) {//现金付款
            tvStatus.setText(getCashPayType(data.getThirdPartyType()));
            tvStatus.setTextColor(resources.getColor(R.color.color999999));
            holder.setGone(R.id.ll_pay_amount, false);
        } else if (payType == 2) {//货到付款
            String goodsPayOrderStatus = getGoodsPayOrderStatus(Integer.parseInt(data.getOrderStatus()));

            // For cash on delivery, only status 0 (balance not yet paid) is shown in red.
            if (orderStatus == 0) {
                tvStatus.setTextColor(resources.getColor(R.color.colorFF4242));
            } else {
                tvStatus.setTextColor(resources.getColor(R.color.color999999));
            }

            holder.setGone(R.id.ll_pay_amount, false);
            tvStatus.setText(goodsPayOrderStatus);
        } else if (payType == 3) {//信用
            // Credit orders with status 1 show the settled text; any other status shows the full
            // total as the outstanding credit amount in blue.
            if (orderStatus == 1) {
                tvStatus.setText(getCreditPayOrderStatus(orderStatus));
                tvStatus.setTextColor(resources.getColor(R.color.color999999));
                holder.setGone(R.id.ll_pay_amount, false);
            } else {
                tvStatus.setText("信用");
                holder.setGone(R.id.tv_credit_payment_amount, true);
                holder.setText(R.id.tv_credit_payment_amount, "¥" + data.getTotalAmount());
                holder.setGone(R.id.ll_pay_amount, false);
                tvStatus.setTextColor(resources.getColor(R.color.color3178F1));
            }

        } else if (payType == 4) {//现金＋信用
            if (orderStatus == 1) {
                tvStatus.setText(getCreditPayOrderStatus(orderStatus));
                tvStatus.setTextColor(resources.getColor(R.color.color999999));
                holder.setGone(R.id.ll_pay_amount, false);
            } else {
                tvStatus.setText("信用");
                // The credit part is the total less the cash paid, turned into a string and passed
                // to RxDataTool.format2Decimals; for example, 100 - 30.5 gives 69.5, while the
                // cash part is shown unformatted as "¥30.5".
                holder.setText(R.id.credit_payment_amount, "¥" + RxDataTool.format2Decimals(data.getTotalAmount() - payAmount + ""));
                holder.setText(R.id.cash_payment_amount, "¥" + data.getPayAmount());
                holder.setGone(R.id.ll_pay_amount, true);
                tvStatus.setTextColor(resources.getColor(R.color.color3178F1));
            }

        }

        // Runs after the pay-type branches so that a cancelled order always hides both amount
        // views and greys both texts, whatever payType set above.
        if (orderStatus == -1) {//该订单是已取消状态
            holder.setGone(R.id.tv_credit_payment_amount, false);
            holder.setGone(R.id.ll_pay_amount, false);
            tvStatus.setText(getGoodsPayOrderStatus(orderStatus));
            tvStatus.setTextColor(resources.getColor(R.color.color999999));
            holder.setTextColor(R.id.pay_type, resources.getColor(R.color.color999999));
        }
    }

    /**
     * Sets the same badge as showTravelOrder, but here it is hidden for every cancelled order,
     * refunded or not.
     */
    private void updateFaCheView(BaseViewHolder holder, DataBean data) {
        int orderStatus = Integer.parseInt(data.getOrderStatus());

        if (data.getIsSendDept() == 0) {
            holder.setText(R.id.goods_state, "新订单");
            holder.setBackgroundRes(R.id.goods_state, R.drawable.corner_bg_orage_5);
            holder.setBackgroundRes(R.id.triangle, R.mipmap.orage_triangle);
        } else {
            holder.setText(R.id.goods_state, "生产中");
            holder.setBackgroundRes(R.id.goods_state, R.drawable.corner_bg_grren_5);
            holder.setBackgroundRes(R.id.triangle, R.mipmap.green_triangle);
        }

        if (orderStatus == -1) {//该订单是已取消状态
            holder.setGone(R.id.goods_state, false);
            holder.setGone(R.id.triangle, false);
        } else {
            holder.setGone(R.id.goods_state, true);
            holder.setGone(R.id.triangle, true);
        }
    }

    /**
     * 获取现金支付方式
     * 1-微信
     * 2-支付宝
     *
     * @param thirdpartyType
     * @return
     */
    private String getCashPayType(String thirdpartyType) {
        // The empty check also keeps a null value away from the string switch, which would throw
        // NullPointerException on null.
        if (TextUtils.isEmpty(thirdpartyType)) {
            return "";
        }

        switch (thirdpartyType) {
            case "1"://1-微信
                return "微信支付";
            case "2"://2-支付宝
                return "支付宝支付";
            default:
                break;

        }
        return "";
    }

    /**
     * Prefers the delivery name, falls back to the username, and returns "" rather than null when
     * both are empty.
     */
    private String getShowName(String deliveryName, String username) {
        String showName = deliveryName;
        if (TextUtils.isEmpty(deliveryName)) {
            if (!TextUtils.isEmpty(username)) {
                showName = username;
            } else {
                showName = "";
            }
        }
        return showName;
    }

    /**
     * 1- 现金支付
     * 2- 货到付款
     * 3- 信用支付
     * 4.现金+信用
     *
     * @param payType
     * @return
     */
    private String getPayType(int payType) {
        // Codes outside 1 to 4 give an empty label.
        switch (payType) {
            case 1:
                return "现金支付";
            case 2:
                return "货到付款";
            case 3:
                return "信用支付";
            case 4:
                return "现金+信用支付";
            default:
                break;

        }
        return "";
    }

    /**
     * Codes outside -2 to 1 give an empty string.
     */
    private String getGoodsPayOrderStatus(int orderStatus) {
        String orderStatusStr = "";
        switch (orderStatus) {
            case -2:
                orderStatusStr = "待支付";
                break;
            case -1:
                orderStatusStr = "已拒收此订单";
                break;
            case 0:
                orderStatusStr = "未结尾款";
                break;
            case 1:
                orderStatusStr = "已付尾款";
                break;
            default:
                break;
        }
        return orderStatusStr;
    }

    /**
     * Matches getGoodsPayOrderStatus for every code except 1, which reads as the bill being fully
     * repaid.
     */
    private String getCreditPayOrderStatus(int orderStatus) {
        String orderStatusStr = "";
        switch (orderStatus) {
            case -2:
                orderStatusStr = "待支付";
                break;
            case -1:
                orderStatusStr = "已拒收此订单";
                break;
            case 0:
                orderStatusStr = "未结尾款";
                break;
            case 1:
                orderStatusStr = "账单已还清";
                break;
            default:
                break;
        }
        return orderStatusStr;
    }
}
