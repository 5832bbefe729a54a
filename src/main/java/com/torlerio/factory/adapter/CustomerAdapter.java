/*
 * Binds customer rows that show a display name, an owed amount and a profile photo. The name is
 * the remark when the remark is not empty, otherwise the nickname.
 */
package com.torlerio.factory.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.CustomerResponse;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.view.RoundImageView;

import java.util.List;

public class CustomerAdapter extends BaseQuickAdapter<CustomerResponse.ResultListBean, BaseViewHolder> {
    public CustomerAdapter(int layoutResId, @Nullable List<CustomerResponse.ResultListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CustomerResponse.ResultListBean item) {
        String name = TextUtils.isEmpty(item.getRemark()) ? item.getNickName() : item.getRemark();
        helper.setText(R.id.name, name);

        double oweAmount = item.getOweAmount();

        TextView owe = helper.getView(R.id.owe_sum);
        // A zero balance uses color00B3A7 and any other value uses colorFF4242. The amount is
        // printed as a double plus 元, so 12.5 shows as "12.5元".
        owe.setTextColor(mContext.getResources().getColor(oweAmount == 0 ? R.color.color00B3A7 : R.color.colorFF4242));
        owe.setText(oweAmount + "元");
        // Glide loads the photo into the RoundImageView, and jmui_head_icon is passed as both
        // arguments of GlideOptionNormal.
        Glide.with(mContext)
                .load(item.getPhoto()).apply(GlideUtils.GlideOptionNormal(R.drawable.jmui_head_icon, R.drawable.jmui_head_icon))
                .into((RoundImageView) helper.getView(R.id.profile)
                );
    }
}
