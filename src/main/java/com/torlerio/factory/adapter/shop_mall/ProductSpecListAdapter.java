/*
 * Shows one row per product spec attribute: a title ending in a full-width colon and a one-line
 * summary of its values. When the item carries a value list, convert joins the values, shortens
 * the result and writes it back into the item's attribValue before showing it. With no list,
 * whatever attribValue the item already holds is shown.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.ProductDetailInfoResponseBean;

import java.util.List;

public class ProductSpecListAdapter extends BaseMultiItemQuickAdapter<ProductDetailInfoResponseBean.SpecInfo, BaseViewHolder> {

    private Context context;

    /**
     * Both view types map to the same layout, so the type does not change how a row looks.
     */
    public static final int TYPE_ITEM_ONE = 0;
    public static final int TYPE_ITEM_HEADER = 1;


    public ProductSpecListAdapter(Context context, @Nullable List<ProductDetailInfoResponseBean.SpecInfo> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_product_detail_spec);
        addItemType(TYPE_ITEM_HEADER, R.layout.item_rcv_product_detail_spec);

        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProductDetailInfoResponseBean.SpecInfo item) {
        helper.setText(R.id.tv_title_label, item.getAttribName() + "：");

        // stringBuffer gathers every visited value with a trailing separator only to measure
        // length; stringBuffer1 is the text actually shown.
        StringBuilder stringBuffer = new StringBuilder();
        StringBuilder stringBuffer1 = new StringBuilder();
        if (item.getSpecList() != null) {
            // Join the spec values with " / ", cutting off with "..." once the text grows too long
            for(int i=0;i<item.getSpecList().size();i++){
                stringBuffer.append(item.getSpecList().get(i).getAttribValue()+ " / ");
                // stringBuffer holds i+1 separators of 3 chars, so this test means the values
                // alone exceed 17 chars. For example, two 10-char values give 26 > 23, so only the
                // first is kept, followed by "...". The first value is never cut.
                if(stringBuffer.length() > (20 + (i * 3)) && i != 0){
                    String string = stringBuffer1.toString();
                    if(string.length() > 3 && " / ".equals(string.substring(string.length() - 3)))
                        stringBuffer1.delete(string.length() - 3,string.length());
                    stringBuffer1.append("...");
                    break;
                }else {
                    if (i == item.getSpecList().size() - 1)
                        stringBuffer1.append(item.getSpecList().get(i).getAttribValue());
                    else
                        stringBuffer1.append(item.getSpecList().get(i).getAttribValue() + " / ");
                }
            }
            // Overwrites the item's own attribValue; an empty list yields an empty string.
            item.setAttribValue(stringBuffer1.toString());
        }
        helper.setText(R.id.tv_title, item.getAttribValue());
        helper.addOnClickListener(R.id.ll_product_detail_spec_container);

    }


}
