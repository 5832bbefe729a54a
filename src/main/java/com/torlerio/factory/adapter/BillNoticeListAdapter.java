/*
 * Binds bill notifications in a BaseQuickAdapter list. Each item's content is parsed as JSON into
 * a NoticeMsgUserInfoBean, which is cached on the item and supplies the amount and payment label.
 * The message type chooses the label and link text, and for promotion purchases it replaces the
 * amount with the reward amount. The unread marker follows each item's status unless
 * setAllRead(true) hides it on every row.
 */
package com.torlerio.factory.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.NoticeMsgItem;
import com.torlerio.factory.data.bean.NoticeMsgUserInfoBean;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.NumberUtil;
import com.vondear.rxtool.RxDataTool;

import java.math.BigDecimal;
import java.util.List;

/**
 * 账单通知
 */
public class BillNoticeListAdapter extends BaseQuickAdapter<NoticeMsgItem, BaseViewHolder> {
    private List<NoticeMsgItem> datas;
    private Boolean isAllRead = false;

    public BillNoticeListAdapter(int layoutResId, List<NoticeMsgItem> data) {
        super(layoutResId, data);
        datas = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NoticeMsgItem item) {
        // A parse failure is printed and skips only the content fields; the read marker and time
        // below are still set.
        if (!TextUtils.isEmpty(item.getContent())) {
            try {
                NoticeMsgUserInfoBean userInfoBean = JSON.parseObject(item.getContent(), NoticeMsgUserInfoBean.class);
                NoticeMsgItem.CustomerInfo customerInfo = item.getCustomerInfo();
                if(customerInfo != null){
                    ImageView avatarImg = (ImageView)helper.getView(R.id.profile);
                    Glide.with(mContext).load(customerInfo.getPhoto()).apply(GlideUtils.GlideOptionCenterInSideNormal(R.drawable.circle_order_avatar_f3f3f3_360, R.drawable.circle_order_avatar_f3f3f3_360)).into(avatarImg);
                    // The remark is preferred over the nickname whenever it is non-empty.
                    helper.setText(R.id.tv_name, TextUtils.isEmpty(customerInfo.getRemark()) ? customerInfo.getNickName() : customerInfo.getRemark());
                }
                if(userInfoBean != null){
                    helper.setText(R.id.tv_pay_money, RxDataTool.format2Decimals(userInfoBean.getAmount()) + "元");

                    if(!TextUtils.isEmpty(userInfoBean.getPaymethod())){
                        helper.setText(R.id.tv_pay_money_label, userInfoBean.getPaymethod());
                    }
                    item.setUserInfo(userInfoBean);
                    // Unknown message types keep the payment label set above. The order-success
                    // type reads the label back from the cached bean, even when that value is
                    // empty.
                    if("WH:OrderSuccessMsg".equals(item.getMessageType())){
                        helper.setText(R.id.tv_pay_money_label, item.getUserInfo().getPaymethod());
                        helper.setText(R.id.bill_type, "查看支付订单");
                    }else if("WH:ReimburseBillMsg".equals(item.getMessageType())){
                        helper.setText(R.id.tv_pay_money_label, "信用还款: ");
                    }else if("WH:PromoteGoodsBuyMsg".equals(item.getMessageType())){
                        helper.setText(R.id.tv_pay_money_label, "购买了推广商品,推广提成: ");
                        helper.setText(R.id.bill_type, "查看推广订单详情");
                        // Promotion purchases show the reward amount, scaled to two decimals with
                        // BigDecimal.ROUND_DOWN, in place of the paid amount.
                        helper.setText(R.id.tv_pay_money, NumberUtil.round(userInfoBean.getRewardAmount(), 2, BigDecimal.ROUND_DOWN) + "元");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Status 0 marks an unread item. setAllRead only changes the flag, so it takes effect when
        // rows are next bound.
        if(isAllRead){
            helper.setVisible(R.id.tv_read_flag, false);
        }else{
            if(item.getStatus() == 0){
                helper.setVisible(R.id.tv_read_flag, true);
            }else{
                helper.setVisible(R.id.tv_read_flag, false);
            }
        }

        helper.setText(R.id.tv_time, item.getCreateDate());
    }

    public Boolean getAllRead() {
        return isAllRead;
    }

    public void setAllRead(Boolean allRead) {
        isAllRead = allRead;
    }
}
