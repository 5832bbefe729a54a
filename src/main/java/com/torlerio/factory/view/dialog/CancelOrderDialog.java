/*
 * Shows a centered cancel-order confirmation that, when order data is supplied, displays the order
 * number, the payment details and the refund wording. The caller passes an
 * OrderDetailResponse.BaseInfo through setBaseInfo. setViewBehavior copies its order and payment
 * fields into a DataBean and hands that to OrderUtil, both to fill the payment area and to obtain
 * the refund amount. The confirm area forwards to the caller's DialogItemClickListener, and the
 * close icon dismisses.
 */
package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.DataBean;
import com.torlerio.factory.data.bean.OrderDetailResponse;
import com.torlerio.factory.utils.OrderUtil;
import com.vondear.rxtool.RxDeviceTool;

public class CancelOrderDialog extends BaseDialog {


    private String title;

    private String msg;
    private DialogItemClickListener onDialogItemClickListener;

    public static int TYPE_DIALOG_CONFRIIM = 0;
    public static int TYPE_DIALOG_SINGLE = 1;
    private int type;
    /**
     * Read only inside setViewBehavior, so it must be set before that method runs. While it is
     * null, the order number, payment area and refund rows keep whatever the layout defines.
     */
    private OrderDetailResponse.BaseInfo baseInfo;

    public CancelOrderDialog(Context context) {
        super(context);
    }

    public CancelOrderDialog(Context context, int type, String title, String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.type = type;
    }

    public CancelOrderDialog(Context context, String title, String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_cancel_order;
    }

    @Override
    public View setContentView() {
        View view = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        this.getWindow().setContentView(view);
        /**
         * 获得window窗口的属性
         */
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        /**
         * 设置窗口宽度为屏幕宽度的4/5
         */
        attributes.width = RxDeviceTool.getScreenWidth(getContext()) * 4 / 5;
        /**
         * 设置窗口高度为包裹内容
         */
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        /**
         * 将属性设置给窗体
         */
        this.getWindow().setAttributes(attributes);
        this.getWindow().setGravity(Gravity.CENTER);
        // Cancelable, so the back key can close it as well as the close icon.
        this.setCancelable(true);
        return view;
    }

    @Override
    public void setViewBehavior(View view) {
        LinearLayout ll_pay_info = (LinearLayout) view.findViewById(R.id.ll_pay_info);
        TextView tv_return_money_label = (TextView) view.findViewById(R.id.tv_return_money_label);
        TextView tv_return_money = (TextView) view.findViewById(R.id.tv_return_money);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        // A null title or message leaves the layout's own text in place instead of clearing it.
        if (title != null) {
            tv_title.setText(title);
        }
        if (msg != null) {
            tv_content.setText(msg);
        }
        TextView tv_order_number = (TextView) view.findViewById(R.id.tv_order_number);
        ImageView iv_close_dialog = (ImageView) view.findViewById(R.id.iv_close_dialog);

        if(baseInfo != null){
            tv_order_number.setText(baseInfo.getOrderDateNo());

            // A fresh DataBean is built from baseInfo. Order type and status are turned into text
            // by string concatenation, so a value of 3 becomes "3". The payment fields are copied
            // as they are.
            DataBean dataBean = new DataBean();
            dataBean.setOrderType(baseInfo.getOrderType()+"");
            dataBean.setOrderStatus(baseInfo.getOrderStatus()+"");

            dataBean.setPayType(baseInfo.getPayType());
            dataBean.setBillStatus(baseInfo.getBillStatus());
            dataBean.setTotalAmount(baseInfo.getTotalAmount());
            dataBean.setPayAmount(baseInfo.getPayAmount());
            dataBean.setPayStatus(baseInfo.getPayStatus());

            OrderUtil.updateRealPayView(ll_pay_info,dataBean);
            // The value from OrderUtil.getReturnMoney picks the wording. Above zero, the label
            // announces a refund and the amount is shown with a yuan suffix, so 25.5 becomes
            // "25.5元". Zero or less swaps the label for a no-refund notice and removes the amount
            // view with GONE.
            double returnMoney = OrderUtil.getReturnMoney(dataBean);
            if (returnMoney > 0) {
                tv_return_money_label.setText("退还已付款金额:");
                tv_return_money.setText(returnMoney + "元");

            } else {
                tv_return_money_label.setText("订单未付款，无需退款给客户");
                tv_return_money.setVisibility(View.GONE);
            }
        }


        // The confirm area only forwards to the listener and never dismisses. The listener must
        // close the dialog if needed, and with no listener the click does nothing.
        view.findViewById(R.id.ll_confrim_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onConfirm();
                }
            }
        });

        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    public DialogItemClickListener getOnDialogItemClickListener() {
        return onDialogItemClickListener;
    }

    public void setOnDialogItemClickListener(DialogItemClickListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }

    public OrderDetailResponse.BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(OrderDetailResponse.BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }


    @Override
    public BaseDialog bindData(Object object) {
        return this;
    }

    public interface DialogItemClickListener {
        /**
         * 点击确定
         */
        void onConfirm();
    }
}
