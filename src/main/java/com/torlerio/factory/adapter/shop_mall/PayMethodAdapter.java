/*
 * Binds payment method choices, where the first row is a wallet-balance option. Its look depends
 * on whether the stored balance covers the amount due. The host sets walletLeftMoney and payMoney
 * through the setters, and convert compares them each time the first row is bound. Other rows take
 * their icon and name from the bean. Every row shows a selected or unselected flag from the bean's
 * selected state.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.CommonBean;
import com.torlerio.factory.utils.NumberUtil;

import java.util.List;

public class PayMethodAdapter extends BaseMultiItemQuickAdapter<CommonBean, BaseViewHolder> {

    public final static int TYPE_ITEM_ONE = 0;
    public final static int TYPE_ITEM_TWO = 1;
    /**
     * TYPE_ITEM_HEADER has the same value, 1, as TYPE_ITEM_TWO, so a bean with that type inflates
     * the second layout.
     */
    public final static int TYPE_ITEM_HEADER = 1;
    private Context context;
    /**
     * Both amounts start at 0, so before the setters run the balance row counts as sufficient (0
     * >= 0).
     */
    private double walletLeftMoney;
    private double payMoney;

    public PayMethodAdapter(Context context, @Nullable List<CommonBean> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_pay_method_one);
        addItemType(TYPE_ITEM_TWO, R.layout.item_rcv_pay_method_two);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommonBean item) {
        // The balance styling applies only when position 0 holds a first-type bean. A first-type
        // bean at any other position falls to the else branch and takes its icon and name from the
        // bean.
        if (holder.getLayoutPosition() == 0 && holder.getItemViewType() == TYPE_ITEM_ONE) {
            // The comparison is inclusive: a balance of 50 against a payment of 50 counts as
            // enough. A balance of 49.99 takes the other branch, with grey text and the alternate
            // icon.
            if (walletLeftMoney >= payMoney) {
                // The balance is shown between the "余额：" label and the "元" suffix, after
                // NumberUtil.subZeroAndDot formats its string form.
                holder.setText(R.id.tv_left_money, "余额：" + NumberUtil.subZeroAndDot(walletLeftMoney + "") + "元");
                holder.setImageResource(R.id.iv_logo, R.mipmap.icon_pay_method_left_money_normal);
                holder.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.color333333));
                holder.setTextColor(R.id.tv_left_money, context.getResources().getColor(R.color.color777777));
            } else {
                // The insufficient branch adds the "（余额不足）" note after the amount and greys both
                // the title and the balance text.
                holder.setText(R.id.tv_left_money, "余额：" + NumberUtil.subZeroAndDot(walletLeftMoney + "") + "元（余额不足）");
                holder.setImageResource(R.id.iv_logo, R.mipmap.icon_pay_method_left_money);
                holder.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.color999999));
                holder.setTextColor(R.id.tv_left_money, context.getResources().getColor(R.color.color999999));
            }
        } else {
            // The balance branch never sets tv_title, so the balance row's title text comes from
            // its layout.
            holder.setImageResource(R.id.iv_logo,item.getResourse());
            holder.setText(R.id.tv_title, item.getName());
        }

            // This runs for every row, so changing a bean's selected flag shows only after that
            // row is bound again.
            if (item.isSelected()) {
                holder.setImageResource(R.id.iv_select_flag, R.mipmap.icon_pay_method_selected);
            } else {
                holder.setImageResource(R.id.iv_select_flag, R.mipmap.icon_pay_method_unselected);
            }

    }

    public double getWalletLeftMoney() {
        return walletLeftMoney;
    }

    /**
     * This only stores the value. Rows already bound keep their look until the adapter rebinds
     * them.
     */
    public void setWalletLeftMoney(double walletLeftMoney) {
        this.walletLeftMoney = walletLeftMoney;
    }

    public double getPayMoney() {
        return payMoney;
    }

    /**
     * This only stores the amount due. The balance row is compared against it again only on its
     * next bind.
     */
    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }
}
