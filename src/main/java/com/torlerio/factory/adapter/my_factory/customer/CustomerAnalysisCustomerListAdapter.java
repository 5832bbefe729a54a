/*
 * Binds the customer analysis list, where one bean type is shown as either a header or an item
 * row. Header rows get no binding in convert, so whatever they show comes from the header layout
 * itself. Item rows show a circular avatar, the name, a debt/credit text coloured by credit
 * status, a time label for the last order, a yen-prefixed order amount and the customer's tags as
 * hashtags.
 */
package com.torlerio.factory.adapter.my_factory.customer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.my_factory.customer.CustomerAnalysisCustomerListResponseBean;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.NumberUtil;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.utils.TimeUtil;

import java.util.List;

public class CustomerAnalysisCustomerListAdapter extends BaseMultiItemQuickAdapter<CustomerAnalysisCustomerListResponseBean.Customer, BaseViewHolder> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_HEADER = 1;
    /**
     * Used only for colour lookups. Image loading uses the adapter's own mContext.
     */
    private Context cnotext;

    public CustomerAnalysisCustomerListAdapter(Context cnotext, @Nullable List<CustomerAnalysisCustomerListResponseBean.Customer> data) {
        super(data);
        this.cnotext=cnotext;
        // Each item reports TYPE_HEADER or TYPE_ITEM through getItemType, and the adapter inflates
        // the layout registered here for that type.
        addItemType(TYPE_HEADER, R.layout.item_rcv_customer_tags_header);
        addItemType(TYPE_ITEM, R.layout.item_rcv_customer_tags);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final CustomerAnalysisCustomerListResponseBean.Customer item) {
        if (helper.getItemViewType() == TYPE_ITEM) {
            // When there is a photo URL, Glide loads it cropped to a circle, with the default
            // avatar as both placeholder and error image. Without a URL, the default is set
            // directly, which also replaces any image left on a reused holder.
            if (!TextUtils.isEmpty(item.getPhoto())) {
                Glide.with(mContext).load(item.getPhoto()).apply(GlideUtils.GlideOptionCircle(R.mipmap.icon_contact_default_avatar, R.mipmap.icon_contact_default_avatar)).into((ImageView) helper.getView(R.id.iv_avatar));
            } else {
                helper.setImageResource(R.id.iv_avatar, R.mipmap.icon_contact_default_avatar);
            }

            helper.setText(R.id.tv_name, "" + item.getCustomerName());

            String credit = item.getCredit();
            // The colour is reset before the status check so a recycled row that was orange for
            // 未注册 returns to the dark default.
            helper.setTextColor(R.id.tv_debit_credit, cnotext.getResources().getColor(R.color.color333333));
            String debit_credit="未注册";
            if ("未注册".equals(credit)) {
                helper.setTextColor(R.id.tv_debit_credit, cnotext.getResources().getColor(R.color.colorFF9100));
            } else if ("未授信".equals(credit)){
                 debit_credit=  "未授信";
            }else {
                String format_debt = NumberUtil.getFormatNumStr(item.getDebt(), 1, 5);
                String format_credit = NumberUtil.getFormatNumStr(item.getCredit(), 1, 5);
                debit_credit = format_debt + "/" + format_credit;
            }
            helper.setText(R.id.tv_debit_credit,debit_credit);

            helper.setText(R.id.tv_show_time, "" + TimeUtil.getDayDiferenceStr(item.getOrderTime(), "yyyy年MM月dd日"));

            if ("-".equals(item.getOrderAmount())) {
                helper.setText(R.id.tv_make_order_money, "—");
            } else {
                String show_order_amount = item.getOrderAmount();
                String formatDoubleStr = NumberUtil.getFormatNumStr(show_order_amount, 1, 5);
                // The formatted result is compared with the dash so that a value the formatter
                // returns as a dash is shown bare instead of as "¥—".
                if (formatDoubleStr.equals("—")) {
                    helper.setText(R.id.tv_make_order_money, "" + formatDoubleStr);
                } else {
                    helper.setText(R.id.tv_make_order_money, "¥" + formatDoubleStr);
                }
            }

            // Tag names arrive as one string separated by "@*@". For example, "A@*@B" becomes "#A
            // #B". The view is hidden when there are no tags, so a recycled row does not keep the
            // previous customer's tags.
            if (!TextUtils.isEmpty(item.getTagNames())) {
                helper.setText(R.id.tv_tags, "#" + item.getTagNames().replace("@*@", "  #"));
                helper.setGone(R.id.tv_tags, true);
            }else {
                helper.setGone(R.id.tv_tags, false);
            }
        }

    }


}
