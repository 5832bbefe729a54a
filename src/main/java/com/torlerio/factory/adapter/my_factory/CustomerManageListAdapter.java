/*
 * Binds each row of the customer management list: the customer name, a debt/credit text whose
 * wording and colour depend on the credit string, a time label for the last order, and the order
 * amount. Only the default item type is registered, so every item is drawn with the single
 * customer-manage layout. The Context passed in is used only to look up colours.
 */
package com.torlerio.factory.adapter.my_factory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.my_factory.CustomerManageListItem;
import com.torlerio.factory.utils.NumberUtil;
import com.torlerio.factory.utils.TimeUtil;

import java.util.List;

public class CustomerManageListAdapter extends BaseMultiItemQuickAdapter<CustomerManageListItem, BaseViewHolder> {
    public static final int TYPE_DEFALT = 0;
    public static final int TYPE_UNLOCK = 2;
    private Context context;

    public CustomerManageListAdapter(Context context,@Nullable List<CustomerManageListItem> data) {
        super(data);
        addItemType(TYPE_DEFALT, R.layout.item_rcv_customer_manage);
        this.context=context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final CustomerManageListItem item) {
        // The empty-string prefix makes the argument a String even when the getter returns null,
        // in which case the row shows the text "null".
        helper.setText(R.id.tv_user_name, "" + item.getCustomerName());

        String credit = item.getCredit();
        // The colour is reset to the dark default first because row holders are reused. Without
        // the reset, the orange set for an earlier 未注册 row would stay on a recycled view.
        helper.setTextColor(R.id.tv_debit_credit, context.getResources().getColor(R.color.color333333));
        // The text starts as 未注册, and the first branch leaves it unchanged. That branch only adds
        // the orange colour.
        String debit_credit="未注册";
        if ("未注册".equals(credit)) {
            helper.setTextColor(R.id.tv_debit_credit, context.getResources().getColor(R.color.colorFF9100));
        } else if ("未授信".equals(credit)){
            // For a 未授信 customer with a positive debt, the raw credit string is appended after the
            // formatted debt, giving "<formatted debt>/未授信". An empty, zero or negative debt shows
            // just 未授信.
            if (!TextUtils.isEmpty(item.getDebt()) && Double.parseDouble(item.getDebt())>0){
                String format_debt = NumberUtil.getFormatNumStr(item.getDebt(), 1, 5);
                debit_credit=format_debt+"/"+item.getCredit();
            }else {
                debit_credit=  "未授信";
            }
        }else {
            // Any other credit value, including null, is treated as numeric. Debt and credit both
            // go through the same formatter and are joined as debt/credit.
            String format_debt = NumberUtil.getFormatNumStr(item.getDebt(), 1, 5);
            String format_credit = NumberUtil.getFormatNumStr(item.getCredit(), 1, 5);
            debit_credit = format_debt + "/" + format_credit;
        }
        helper.setText(R.id.tv_debit_credit,debit_credit);

        helper.setText(R.id.tv_show_time, "" + TimeUtil.getDayDiferenceStr(item.getOrderTime(), "yyyy年MM月dd日"));

        // An order amount of "-" is shown as a long dash. Any other value is formatted without a
        // currency sign, unlike the two tag-based customer lists.
        if ("-".equals(item.getOrderAmount())) {
            helper.setText(R.id.tv_make_order_money, "—");
        } else {
            String show_order_amount = item.getOrderAmount();
            String formatDoubleStr = NumberUtil.getFormatNumStr(show_order_amount, 1, 5);
            helper.setText(R.id.tv_make_order_money, "" + formatDoubleStr);
        }
    }

}
