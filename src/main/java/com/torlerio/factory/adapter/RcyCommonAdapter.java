/*
 * Binds CommonBean items to rows that show a name and an optional icon, using the layout id passed
 * to the constructor.
 */
package com.torlerio.factory.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.CommonBean;

import java.util.List;

public class RcyCommonAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {
    public RcyCommonAdapter(int layoutResId, @Nullable List<CommonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommonBean item) {
        helper.setText(R.id.name, item.getName());
        ImageView view_icon = helper.getView(R.id.icon);
        // Layout type 1 hides the icon; any other value shows it with the getResourse() image.
        // Visibility is set in both branches because a recycled row may come from the other type.
        if (item.getLayoutType() != 1) {
            view_icon.setVisibility(View.VISIBLE);
            view_icon.setImageResource(item.getResourse());
        } else {
            view_icon.setVisibility(View.GONE);
        }
    }
}
