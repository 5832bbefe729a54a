/*
 * Supplies chat-phrase rows to JDAdverCustomerView. getView inflates one item_chatwords row per
 * call, and setItem writes a single ChatWordsBean's words into that row's tv_chatwords text.
 */
package com.torlerio.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.GetGoodsDetailResponseBean;
import com.torlerio.factory.view.JDAdverCustomerView;

import java.util.List;

public class JDViewCustomerAdapter {

    private Context mContext;
    private List<GetGoodsDetailResponseBean.GoodsDetailDataBean.ChatWordsBean> mDatas;
    String shopId;

    public JDViewCustomerAdapter(List<GetGoodsDetailResponseBean.GoodsDetailDataBean.ChatWordsBean> datas,String shopId) {
        this.mDatas = datas;
        this.shopId = shopId;
        // A null or empty list throws at construction, so any constructed adapter has at least one
        // phrase.
        if (datas == null || datas.isEmpty()) {
            throw new RuntimeException("nothing to show");
        }
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public GetGoodsDetailResponseBean.GoodsDetailDataBean.ChatWordsBean getItem(int position) {
        return mDatas.get(position);
    }

    public View getView(JDAdverCustomerView parent) {
        mContext = parent.getContext();
        // A null root means the row's root layout params are not applied, and the view is returned
        // unattached.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatwords, null);
    }

    public void setItem(View view, GetGoodsDetailResponseBean.GoodsDetailDataBean.ChatWordsBean data) {
        TextView tv = view.findViewById(R.id.tv_chatwords);
        // Only the passed view is touched, so a row can be refilled with different words any
        // number of times.
        tv.setText(data.getWords());
    }


}
