/*
 * Binds collection-record rows showing the payer name, time, pay type, a signed amount and an
 * avatar. The order status drives both the sign and the colours. Status -1 is shown as a negative
 * amount in colorFF4242, and every other status as a positive one in color00B3A7.
 */
package com.torlerio.factory.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.CollectionRecordResponse;
import com.torlerio.factory.utils.GlideUtils;
import com.vondear.rxtool.RxDataTool;

import java.util.List;

public class CollectionRecordAdapter extends BaseQuickAdapter<CollectionRecordResponse.TurnoverBean, BaseViewHolder> {
    public CollectionRecordAdapter(int layoutResId, @Nullable List<CollectionRecordResponse.TurnoverBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CollectionRecordResponse.TurnoverBean item) {
        // A non-empty member remark takes priority over the nickname; an empty or null remark
        // falls back to nickName.
        helper.setText(R.id.name,
                (TextUtils.isEmpty(item.getMemRemark()) ? item.getNickName() : item.getMemRemark()));
        helper.setText(R.id.time, item.getUpdateDate());
        helper.setText(R.id.pay_type, item.getPayType() );
        item.getPayAmount();
        // The sign comes from the status, not from the amount. Example: status -1 with amount 12.5
        // gives "-" plus the two-decimal text of 12.5, then 元. Status 2 with the same amount gives
        // the same text with "+".
        String money = getSignalOrderStatus(item.getOrderStatus()) +
                RxDataTool.format2Decimals(item.getPayAmount()+"");
        helper.setText(R.id.money, money + "元");

        TextView textView = (TextView) helper.getView(R.id.money);
        textView.setTextColor(item.getOrderStatus() != -1 ? mContext.getResources().
                getColor(R.color.color00B3A7) : mContext.getResources().
                getColor(R.color.colorFF4242));
        // The pay-type text also switches colour: colorFF4242 for status -1 and color999999
        // otherwise. Both branches set it because holders are reused.
        if (item.getOrderStatus() == -1) {
            textView.setTextColor(mContext.getResources().
                 getColor(R.color.colorFF4242));
            helper.setTextColor(R.id.pay_type,mContext.getResources().
                    getColor(R.color.colorFF4242));
        } else {
            textView.setTextColor(mContext.getResources().
                    getColor(R.color.color00B3A7));
            helper.setTextColor(R.id.pay_type,mContext.getResources().
                    getColor(R.color.color999999));
        }


        ImageView imageView = (ImageView) helper.getView(R.id.profile);

        // Glide loads the photo with options that GlideUtils builds from the default head icon
        // drawable.
        Glide.with(mContext).load(item.getPhoto()).apply(GlideUtils.GlideOptionNormal( R.drawable.jmui_head_icon, R.drawable.jmui_head_icon)).into(imageView);
    }

    /**
     * 获取区分正负符号的金额字符串
     */
    private String getPayCount(double payAmount) {
        // The sign follows the value: 3.5 gives "+3.5", 0.0 gives "+0.0" and -2.0 gives "-2.0".
        return payAmount >= 0 ? "+" + payAmount : payAmount + "";
    }

    /**
     * Returns "-" only for status -1 and "+" for every other status.
     */
    private String getSignalOrderStatus(int orderStatus) {
        return orderStatus == -1 ? "-" : "+";
    }
}
