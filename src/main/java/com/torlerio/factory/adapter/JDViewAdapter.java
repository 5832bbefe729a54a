/*
 * Supplies recent-buyer rows to JDAdverView. getView inflates an item_goodslastestbuyer row and
 * remembers the parent view's Context. setItem fills a given row with a buyer's company name and
 * an avatar loaded by Glide. getView has to run before setItem, because setItem loads the image
 * with the Context that getView stored.
 */
package com.torlerio.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.GetGoodsDetailResponseBean;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.view.JDAdverView;

import java.util.List;

public class JDViewAdapter{

    private Context mContext;
    private List<GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsLatestBuyerBean> mDatas;

    public JDViewAdapter(List<GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsLatestBuyerBean> datas) {
        this.mDatas = datas;
        // A null or empty list throws a RuntimeException here, so any adapter that gets
        // constructed holds at least one item.
        if(datas == null || datas.isEmpty()){
            throw new RuntimeException("nothing to show");
        }
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsLatestBuyerBean getItem(int position) {
        return mDatas.get(position);
    }

    public View getView(JDAdverView parent) {
        mContext = parent.getContext();
        // No parent is passed to inflate, so the root's layout params are dropped and the caller
        // decides how to attach the row.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goodslastestbuyer, null);
    }

    public void setItem(View view, GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsLatestBuyerBean data) {
        TextView recentPurchaseName = view.findViewById(R.id.tv_recent_purchase_name);
        recentPurchaseName.setText(data.getCompanyName());
        ImageView recentPurchase = view.findViewById(R.id.iv_recent_purchase);
        Glide.with(mContext).load(data.getConpanyAva()).apply(GlideUtils.GlideOptionCircle(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall)).into(recentPurchase);
    }


}
