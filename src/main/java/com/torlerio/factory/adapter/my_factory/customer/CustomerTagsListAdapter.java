/*
 * Binds an expandable list of customers grouped by tag. Header rows show a tag with its user count
 * and an arrow reflecting the group's open state. Item rows show one customer with avatar, name,
 * debt/credit text, last-order time, order amount and tags. The arrow is derived from the header
 * item's isOpen flag at bind time, so it only changes when the row is bound again after that flag
 * changes.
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
import com.torlerio.factory.data.bean.my_factory.customer.CustomerTagMainUserItem;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.NumberUtil;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.utils.TimeUtil;

import java.util.List;

public class CustomerTagsListAdapter extends BaseMultiItemQuickAdapter<CustomerTagMainUserItem, BaseViewHolder> {
    /**
     * Here the header is 0 and the item is 1, the reverse of the analysis list adapter, even
     * though both use the same two layouts. Beans shown here must report types using this class's
     * constants.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    private Context cnotext;

    public CustomerTagsListAdapter(Context cnotext, @Nullable List<CustomerTagMainUserItem> data) {
        super(data);
        this.cnotext=cnotext;
        addItemType(TYPE_HEADER, R.layout.item_rcv_customer_tags_header);
        addItemType(TYPE_ITEM, R.layout.item_rcv_customer_tags);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final CustomerTagMainUserItem item) {
        if (helper.getItemViewType() == TYPE_HEADER) {
            // A header for tag "A" with 3 users reads "A(3)".
            helper.setText(R.id.tv_customer_tag_count, item.getTagName() + "(" + item.getUserCount() + ")");
            // An open group shows the down arrow and a closed one shows the right arrow. Both
            // cases set the image, so a recycled header never keeps the wrong arrow.
            if (item.isOpen()){
                helper.setImageResource(R.id.iv_item_select_flag,R.mipmap.icon_customer_tag_arrow_down);
            }else {
                helper.setImageResource(R.id.iv_item_select_flag,R.mipmap.icon_customer_tag_arrow_right);
            }
        } else if (helper.getItemViewType() == TYPE_ITEM) {
            // Loads the photo as a circle with the default avatar as placeholder and error image.
            // Without a photo, the default is set directly so a reused row loses the previous
            // avatar.
            if (!TextUtils.isEmpty(item.getPhoto())) {
                Glide.with(mContext).load(item.getPhoto()).apply(GlideUtils.GlideOptionCircle(R.mipmap.icon_contact_default_avatar, R.mipmap.icon_contact_default_avatar)).into((ImageView) helper.getView(R.id.iv_avatar));
            } else {
                helper.setImageResource(R.id.iv_avatar, R.mipmap.icon_contact_default_avatar);
            }

            helper.setText(R.id.tv_name, "" + item.getCustomerName());

            String credit = item.getCredit();
            // The colour is reset first, and only 未注册 turns it orange, so recycled rows do not
            // carry the orange over.
            helper.setTextColor(R.id.tv_debit_credit, cnotext.getResources().getColor(R.color.color333333));
            String debit_credit="未注册";
            if ("未注册".equals(credit)) {
                helper.setTextColor(R.id.tv_debit_credit, cnotext.getResources().getColor(R.color.colorFF9100));
            } else if ("未授信".equals(credit)){
                // A 未授信 customer shows only that word, regardless of debt.
                debit_credit=  "未授信";
            }else {
                String format_debt = NumberUtil.getFormatNumStr(item.getDebt(), 1, 5);
                String format_credit = NumberUtil.getFormatNumStr(item.getCredit(), 1, 5);
                debit_credit = format_debt + "/" + format_credit;
            }
            helper.setText(R.id.tv_debit_credit,debit_credit);

            helper.setText(R.id.tv_show_time, "" + TimeUtil.getDayDiferenceStr(item.getOrderTime(), "yyyy年MM月dd日"));

            // An amount that TextUtils.isEmpty reports as empty is also shown as a dash here. As a
            // result, the formatter only receives amounts that are neither "-" nor empty.
            if ("-".equals(item.getOrderAmount()) || TextUtils.isEmpty(item.getOrderAmount())) {
                helper.setText(R.id.tv_make_order_money, "—");
            } else {
                String show_order_amount = item.getOrderAmount();
                String formatDoubleStr = NumberUtil.getFormatNumStr(show_order_amount, 1, 5);
                // A dash returned by the formatter is shown without the "¥" prefix.
                if (formatDoubleStr.equals("—")) {
                    helper.setText(R.id.tv_make_order_money, "" + formatDoubleStr);
                } else {
                    helper.setText(R.id.tv_make_order_money, "¥" + formatDoubleStr);
                }
            }

            // The "@*@" separators become "  #", so "A@*@B" is shown as "#A  #B". The view is
            // hidden when there are no tags so a reused row does not keep the previous customer's
            // tags.
            if (!TextUtils.isEmpty(item.getTagNames())) {
                helper.setText(R.id.tv_tags, "#" + item.getTagNames().replace("@*@", "  #"));
                helper.setGone(R.id.tv_tags, true);
            }else {
                helper.setGone(R.id.tv_tags, false);
            }
        }

    }


}
