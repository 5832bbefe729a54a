/*
 * Binds the values of one product attribute as rows. A row whose four extra value fields are all
 * empty shows its value as one tappable label; otherwise it shows a nested two-column grid of the
 * non-empty extras. Either way, a tap reports the row's id to the OnPermissionClickListener set by
 * the host. ShopMallAddProductChildAdapter uses that callback to record the chosen value.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.AttrValueBean;
import com.torlerio.factory.data.bean.shop_mall.GetSecondSpecialAttrResponseBean;

import java.util.ArrayList;
import java.util.List;

public class ShopMallAddProductBrandAdapter extends BaseMultiItemQuickAdapter<GetSecondSpecialAttrResponseBean.SecondSpecialAttrDataBean.AttrValueEntityListBean, BaseViewHolder> {
    public static final int TYPE_ITEM_ONE = 0;

    private Context context;
    /**
     * Read at click time, so a listener set after rows are bound is still used; while it is null,
     * taps do nothing.
     */
    private OnPermissionClickListener permissionListener;

    public ShopMallAddProductBrandAdapter(Context context, @Nullable List<GetSecondSpecialAttrResponseBean.SecondSpecialAttrDataBean.AttrValueEntityListBean> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_add_product_brand_list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final GetSecondSpecialAttrResponseBean.SecondSpecialAttrDataBean.AttrValueEntityListBean item) {
        // TextUtils.isEmpty treats null and empty strings alike, so a row counts as simple only
        // when all four extras are null or empty.
        if (TextUtils.isEmpty(item.getAttrValue1()) && TextUtils.isEmpty(item.getAttrValue2()) && TextUtils.isEmpty(item.getAttrValue3()) && TextUtils.isEmpty(item.getAttrValue4())) {
            helper.setGone(R.id.ll_more_attrValue, false);
            helper.setGone(R.id.tv_add_product_brand, true);
            helper.setText(R.id.tv_add_product_brand, item.getAttrValue() + "");
            ((TextView) helper.getView(R.id.tv_add_product_brand)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (permissionListener != null) {
                        permissionListener.permissionListener(item.getId());
                    }
                }
            });
        } else {
            // Non-empty extras are collected in field order 1 to 4. For example, with only values
            // 2 and 4 set, the grid shows two cells with value 2 first.
            final List<AttrValueBean> attrValueList = new ArrayList<>();
            if (!TextUtils.isEmpty(item.getAttrValue1())) {
                AttrValueBean bean1 = new AttrValueBean();
                bean1.setValue(item.getAttrValue1());
                attrValueList.add(bean1);
            }
            if (!TextUtils.isEmpty(item.getAttrValue2())) {
                AttrValueBean bean1 = new AttrValueBean();
                bean1.setValue(item.getAttrValue2());
                attrValueList.add(bean1);
            }
            if (!TextUtils.isEmpty(item.getAttrValue3())) {
                AttrValueBean bean1 = new AttrValueBean();
                bean1.setValue(item.getAttrValue3());
                attrValueList.add(bean1);
            }
            if (!TextUtils.isEmpty(item.getAttrValue4())) {
                AttrValueBean bean1 = new AttrValueBean();
                bean1.setValue(item.getAttrValue4());
                attrValueList.add(bean1);
            }
            // A fresh layout manager and child adapter are built on every bind, so the nested grid
            // never keeps cells from the row that used this view before.
            helper.setGone(R.id.ll_more_attrValue, true);
            helper.setGone(R.id.tv_add_product_brand, false);
            helper.setText(R.id.tv_add_product_brand2, item.getAttrValue() + "");
            RecyclerView ll_more_attrValue = helper.getView(R.id.ll_more_attrValue);
            GridLayoutManager managers = new GridLayoutManager(context, 2);
            ShopMallAddProductChildAttrValueAdapter adapters = new ShopMallAddProductChildAttrValueAdapter(context, attrValueList);
            // long values take one column, short ones span the whole row
            adapters.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                    // With two columns, a 12-character value gets span 1 and half the width, while
                    // a 10-character one gets span 2 and a full row. A null value also spans the
                    // full row.
                    if (attrValueList.get(position).getValue() != null && attrValueList.get(position).getValue().length() > 10) {
                        Log.e("getSpanSize", "getSpanSize-----1");
                        return 1;
                    }
                    Log.e("getSpanSize", "getSpanSize-----2");
                    return 2;
                }
            });
            ll_more_attrValue.setLayoutManager(managers);
            ll_more_attrValue.setAdapter(adapters);
            // Any cell in the grid reports the parent row's id rather than a per-cell id, so all
            // extras of one row select the same value.
            adapters.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (permissionListener != null) {
                        permissionListener.permissionListener(item.getId());
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; passing null turns taps off.
     */
    public void setOnPermissionClickListener(OnPermissionClickListener mOnPermissionClickListener) {
        this.permissionListener = mOnPermissionClickListener;
    }

    public interface OnPermissionClickListener {
        void permissionListener(String id);
    }
}
