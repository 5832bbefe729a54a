/*
 * Binds one row per product attribute key for the add-product screen. Each row has an optional key
 * picture, the key name and a nested list of its values driven by ShopMallAddProductBrandAdapter.
 * Picking a value collapses the nested list, shows the chosen value in the row, flags it as
 * selected among its siblings and posts an AddProductEvent on the default EventBus with the
 * attribute and value ids. Tapping the row container opens the list again.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.event.AddProductEvent;
import com.torlerio.factory.data.bean.shop_mall.GetSecondSpecialAttrResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopMallAddProductChildAdapter extends BaseMultiItemQuickAdapter<GetSecondSpecialAttrResponseBean.SecondSpecialAttrDataBean, BaseViewHolder> {

    private Context context;
    public static final int TYPE_ITEM_ONE = 0;

    public ShopMallAddProductChildAdapter(Context context, @Nullable List<GetSecondSpecialAttrResponseBean.SecondSpecialAttrDataBean> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_add_product_child_list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final GetSecondSpecialAttrResponseBean.SecondSpecialAttrDataBean item) {
        helper.addOnClickListener(R.id.ll_add_product_child);
        // The picture section shows only when the key has a picture URL. It is hidden again once a
        // value is picked and restored when the row is reopened.
        if (!TextUtils.isEmpty(item.getAttrKeyPic())) {
            helper.setGone(R.id.rel_add_product_child_type, true);
            Glide.with(mContext)
                    .load(item.getAttrKeyPic())
                    .into((ImageView) helper.getView(R.id.iv_add_product_child_type));
        } else {
            helper.setGone(R.id.rel_add_product_child_type, false);
        }
        helper.setText(R.id.tv_add_product_child_typename, item.getAttrKey() + ""); //规格名称
        // The nested list, its adapter and its backing list are rebuilt on each bind. Each bind
        // resets the row to its open state, with the list visible and the chosen-value label
        // hidden, even if a value was picked before.
        final StaggeredGridLayoutManager managers = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        final List<GetSecondSpecialAttrResponseBean.SecondSpecialAttrDataBean.AttrValueEntityListBean> mAttrValueEntityListList = new ArrayList<>();
        final ShopMallAddProductBrandAdapter adapters = new ShopMallAddProductBrandAdapter(context, mAttrValueEntityListList);
        final RecyclerView rcy_brand_list = helper.getView(R.id.rcy_add_product_child);
        rcy_brand_list.setLayoutManager(managers);
        rcy_brand_list.setHasFixedSize(true);
        rcy_brand_list.setNestedScrollingEnabled(true);
        rcy_brand_list.setAdapter(adapters);
        rcy_brand_list.setVisibility(View.VISIBLE);
        helper.setGone(R.id.tv_add_product_child_type, false);

        mAttrValueEntityListList.clear();
        // addAll copies references, so the selection flags set below land on the key's own value
        // entities; a null value list throws here.
        mAttrValueEntityListList.addAll(item.getAttrValueEntityList());
        adapters.notifyDataSetChanged();

        adapters.setOnPermissionClickListener(new ShopMallAddProductBrandAdapter.OnPermissionClickListener() {
            @Override
            public void permissionListener(String id) {
                rcy_brand_list.setVisibility(View.GONE);
                String attrId = null;
                String valueId = null;
                // Every entity whose id matches is marked selected and the rest are cleared. If
                // none match, attrId and valueId stay null, the list stays hidden, and the event
                // is still posted with nulls.
                for (int i = 0; i < mAttrValueEntityListList.size(); i++) {
                    Log.e("permissionListener", "permissionListener----" + mAttrValueEntityListList.get(i).getId() + "---" + id);
                    if (TextUtils.equals(mAttrValueEntityListList.get(i).getId(), id)) {
                        if (!TextUtils.isEmpty(item.getAttrKeyPic())) {
                            helper.setGone(R.id.rel_add_product_child_type, false);
                        }
                        mAttrValueEntityListList.get(i).setSelectFlag(true);
                        helper.setText(R.id.tv_add_product_child_type, mAttrValueEntityListList.get(i).getAttrValue() + "");
                        helper.setGone(R.id.tv_add_product_child_type, true);
                        attrId = mAttrValueEntityListList.get(i).getAttrId();
                        valueId = id;
                    } else {
                        mAttrValueEntityListList.get(i).setSelectFlag(false);
                    }
                }
                EventBus.getDefault().post(new AddProductEvent(attrId, valueId));
            }
        });

        ((LinearLayout) helper.getView(R.id.ll_add_product_child)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(item.getAttrKeyPic())) {
                    helper.setGone(R.id.rel_add_product_child_type, true);
                }
                rcy_brand_list.setVisibility(View.VISIBLE);
            }
        });

    }
}
