/*
 * Shows the buying companies of a product detail page as an endlessly repeating list. getItemCount
 * reports Integer.MAX_VALUE, and getItemViewType and getItem both wrap the position back onto the
 * data with a modulo. Header rows show the company count and register a click on their header
 * area; other rows show the factory name with a masked phone and the total amount after a yen
 * sign. convert ignores its item argument and fetches the bean again through the wrapping getItem.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.ProductDetailInfoResponseBean;
import com.torlerio.factory.utils.NumberUtil;
import com.torlerio.factory.utils.ValidationUtils;

import java.util.List;

public class BuyCompanyListAdapter extends BaseMultiItemQuickAdapter<ProductDetailInfoResponseBean.BuyCompanyInfo, BaseViewHolder> {

    public static final int TYPE_ITEM_ONE = 0;
    public static final int TYPE_ITEM_HEADER = 1;

    private Context context;

    public BuyCompanyListAdapter(Context context, @Nullable List<ProductDetailInfoResponseBean.BuyCompanyInfo> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_product_detail_buy_company);
        addItemType(TYPE_ITEM_HEADER, R.layout.item_rcv_product_detail_buy_company_header);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProductDetailInfoResponseBean.BuyCompanyInfo item) {
        // Uses the layout position with the wrapping getItem; with 4 beans, position 9 reads bean
        // 1.
        ProductDetailInfoResponseBean.BuyCompanyInfo companyInfo = getItem(helper.getLayoutPosition());
        if (helper.getItemViewType() == TYPE_ITEM_HEADER) {
            // The tap reaches the host through the adapter's child-click listener.
            helper.addOnClickListener(R.id.ll_buy_company_header);
            helper.setText(R.id.tv_company_count,companyInfo.getCompanyCount()+"");
        } else {
            // Name and masked phone share one line, separated by a space.
            helper.setText(R.id.tv_title_label, companyInfo.getFactoryName() + " " + ValidationUtils.getStarMobile(companyInfo.getContactPhone() + ""));
            helper.setText(R.id.tv_money, "¥" + NumberUtil.subZeroAndDot(companyInfo.getTotalAmount() + ""));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Delegates unchanged to the base class, as do the next two overrides.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getEmptyViewCount() {
        return super.getEmptyViewCount();
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        return super.getItemView(layoutResId, parent);
    }


    @Override
    public int getItemViewType(int position) {

        // The cycle length counts header views plus data; with neither it becomes 1, so the modulo
        // below never divides by zero.
        int itemCount = (getHeaderLayoutCount() + getData().size());
        if (itemCount <= 0) {
            itemCount = 1;
        }

        // Wrap the endless position back into the real data range
        int newPosition = position % itemCount;

        Log.d("TEST", "newPosition：" + newPosition);

        // With one header and 3 beans the cycle is 4, so position 10 is resolved by the base class
        // as position 2.
        return super.getItemViewType(newPosition);
    }

    @Override
    @Nullable
    public ProductDetailInfoResponseBean.BuyCompanyInfo getItem(@IntRange(from = 0) int position) {
        // Wraps by data size alone, without counting headers: with 3 beans, position 7 returns
        // bean 1.
        return getData().get(position % getData().size());
    }

    @Override
    public int getItemCount() {
        // Fixed no matter how much data there is, so scrolling does not reach an end in practice.
        return Integer.MAX_VALUE;
    }
}
