/*
 * Shows system notices in three layouts chosen by each item's type (1, 2 or 3). convert fills the
 * customer avatar and name, parses the item's JSON content with fastjson and caches the result on
 * the item. The amount field is filled for type 1 and the credit quota for type 2, with type 3
 * getting neither. The unread flag depends on the shared isAllRead switch: when it is set every
 * row hides the flag, otherwise each row shows it only while its status is 0.
 */
package com.torlerio.factory.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.NoticeMsgItem;
import com.torlerio.factory.data.bean.NoticeMsgUserInfoBean;

import java.util.List;

public class SystemNoticeListAdapter extends BaseMultiItemQuickAdapter<NoticeMsgItem, BaseViewHolder> {
    private List<NoticeMsgItem> datas;
    private boolean isAllRead;

    public SystemNoticeListAdapter(List<NoticeMsgItem> data) {
        super(data);
        this.datas = data;
        addItemType(1, R.layout.item_rcv_system_notice_one);
        addItemType(2, R.layout.item_rcv_system_notice_two);
        addItemType(3, R.layout.item_rcv_system_notice_three);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, NoticeMsgItem item) {
        NoticeMsgItem.CustomerInfo child = item.getCustomerInfo();
        // Rows without customer info keep whatever avatar and name the recycled view last held.
        if (child != null) {
            Glide.with(mContext).load(child.getPhoto()).into((ImageView) helper.getView(R.id.profile));
            // The customer's remark is preferred over the nickname when it is not empty.
            helper.setText(R.id.tv_name, TextUtils.isEmpty(child.getRemark()) ? child.getNickName() : child.getRemark());
        }
        if (!TextUtils.isEmpty(item.getContent())) {
            // Parses on every bind. Malformed JSON makes fastjson throw, and empty content skips
            // the amount and quota fields entirely.
            NoticeMsgUserInfoBean userInfo = JSON.parseObject(item.getContent(), NoticeMsgUserInfoBean.class);
            if (userInfo != null) {
                // Stores the parsed object back on the list item, so binding modifies the data it
                // displays.
                item.setUserInfo(userInfo);
                if (item.getItemType() == 1) {
                    if (userInfo != null) {
                        helper.setText(R.id.tv_pay_money, userInfo.getAmount() + "元");
                    }
                } else if (item.getItemType() == 2) {
                    helper.setText(R.id.tv_credit_limit, userInfo.getQuota() + "元");
                } else {
                    item.getItemType();
                }
            }
        }
        // isAllRead overrides each item's status, hiding the flag on all rows without changing the
        // items.
        if (isAllRead) {
            helper.setVisible(R.id.tv_read_flag, false);
        } else {
            int status = item.getStatus();
            if (status == 0) {
                helper.setVisible(R.id.tv_read_flag, true);
            } else {
                //已读
                helper.setVisible(R.id.tv_read_flag, false);
            }
        }


        helper.setText(R.id.tv_time, item.getCreateDate());
    }

    public boolean isAllRead() {
        return isAllRead;
    }

    /**
     * Applies only when rows are next bound, so callers need to refresh the list afterwards.
     */
    public void setAllRead(boolean allRead) {
        isAllRead = allRead;
    }
}
