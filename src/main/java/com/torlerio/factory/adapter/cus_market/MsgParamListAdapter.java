/*
 * Shows message parameters as a list of tappable names in one layout. Each name view is registered
 * for child clicks, so taps reach the adapter's item-child click listener rather than its row
 * click listener.
 */
package com.torlerio.factory.adapter.cus_market;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.msg_market.GetMsgParamListResponseBean;

import java.util.List;

public class MsgParamListAdapter extends BaseMultiItemQuickAdapter<GetMsgParamListResponseBean.Param, BaseViewHolder> {
    public static final int TYPE_ITEM_ALL = 0;
    private String titles[] = {"测试", "测试标题啊", "测试标题测试标题", "测试标题测试标题测试标题测试标题", "测试标题测试标题测试标题测试标题测试标题"};

    public MsgParamListAdapter(@Nullable List<GetMsgParamListResponseBean.Param> data) {
        super(data);
        // TYPE_ITEM_ALL (0) is the only type given a layout, so items must report it.
        addItemType(TYPE_ITEM_ALL, R.layout.item_rcv_msg_param_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GetMsgParamListResponseBean.Param item) {
        helper.setText(R.id.tv_param_name, item.getParamName());
        helper.addOnClickListener(R.id.tv_param_name);
    }
}
