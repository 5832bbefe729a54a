/*
 * Fills a single-layout grid of name and sub-name pairs from common beans. The caller supplies the
 * layout id.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.CommonBean;

import java.util.List;

public class ProductDetailGridViewAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {

    private List<CommonBean> commonBeans;
    private Context context;


    /**
     * The layout passed in must contain tv_title and tv_content, since convert writes to both.
     */
    public ProductDetailGridViewAdapter(int layoutResId, @Nullable List<CommonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommonBean item) {
        holder.setText(R.id.tv_title,item.getName());
        holder.setText(R.id.tv_content,item.getSubName());
    }
}
