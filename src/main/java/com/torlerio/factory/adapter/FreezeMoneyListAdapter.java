/*
 * Binds the locked-funds history, where each LockMoneyItem's item type chooses between a
 * lock-record layout and an unlock-record layout. Lock rows show the photo, payment channel, paid
 * amount, locked amount, time and lock rate. Unlock rows show only the operated amount and time.
 * getCashPayType turns the string channel codes into labels.
 */
package com.torlerio.factory.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.GetFreezeListBean;
import com.torlerio.factory.utils.GlideUtils;

import java.util.List;

/**
 * 锁定资金记录列表的适配器
 */
public class FreezeMoneyListAdapter extends BaseMultiItemQuickAdapter<GetFreezeListBean.LockMoneyItem,BaseViewHolder> {
    /**
     * Each LockMoneyItem's getItemType must return one of these two values. For any other type,
     * convert binds nothing.
     */
    public static final int TYPE_LOCK=1;
    public static final int TYPE_UNLOCK=2;
    public FreezeMoneyListAdapter(@Nullable List<GetFreezeListBean.LockMoneyItem> data) {
        super(data);
        addItemType(TYPE_LOCK, R.layout.item_rcv_my_freeze_lock_list);
        addItemType(TYPE_UNLOCK,R.layout.item_rcv_my_freeze_unlock_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GetFreezeListBean.LockMoneyItem item) {
        switch (helper.getItemViewType()) {
            case TYPE_LOCK:
                Glide.with(mContext)
                     .load(item.getPhoto())
                     .apply(GlideUtils.GlideOptionNormal(R.drawable.jmui_head_icon,R.drawable.jmui_head_icon))
                     .into((ImageView)helper.getView(R.id.iv_header));
                helper.setText(R.id.tv_pay_type,getCashPayType(item.getThirdPartyType()));
                helper.setText(R.id.tv_pay_money,item.getOperMoney() + "元");
                helper.setText(R.id.tv_freeze_money,item.getLockMoney() + "元");
                helper.setText(R.id.tv_item_time,item.getCreateTime());
                // The rate is shown as stored with % appended, so a stored 30 shows as 30%.
                helper.setText(R.id.tv_rate,item.getLockRate()+"%");
                break;
            case TYPE_UNLOCK:
                helper.setText(R.id.tv_unlock_money,item.getOperMoney() + "元");
                helper.setText(R.id.tv_item_time,item.getCreateTime());
                break;
        }
    }

    /**
     * Null, empty and unknown codes all give an empty label. Codes 1 and 3 produce the same label.
     */
    private String getCashPayType(String cashPayType) {
        String cashTypeStr = "";
        if(TextUtils.isEmpty(cashPayType)) return cashTypeStr;
        switch (cashPayType) {
            case "1":
                cashTypeStr =  "微信支付:";
                break;
            case "2":
                cashTypeStr =  "支付宝支付:";
                break;
            case "3":
                cashTypeStr =  "微信支付:";
                break;
            case "4":
                cashTypeStr =  "银行卡支付:";
                break;
        }
        return cashTypeStr;
    }
}
