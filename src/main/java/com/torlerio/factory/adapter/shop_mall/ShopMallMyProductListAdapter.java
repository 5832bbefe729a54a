/*
 * Binds each machine record to a card whose whole body is clickable. The background cycles through
 * five colours by position, and the title joins attributes "2", "1" and "3". The picture comes
 * from the first attribute, and the remaining attributes fill a nested two-column grid via
 * ProductAttrAdapter.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.MachineDateBean;
import com.torlerio.factory.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopMallMyProductListAdapter extends BaseMultiItemQuickAdapter<MachineDateBean, BaseViewHolder> {


    public static final int TYPE_ITEM_ONE = 0;
    private Context context;


    public ShopMallMyProductListAdapter(Context context, @Nullable List<MachineDateBean> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_my_product_list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MachineDateBean item) {

        // The same ll_my_product view is both the click target and the card whose background is
        // set below; taps reach the host's child-click listener.
        holder.addOnClickListener(R.id.ll_my_product);

        LinearLayout linearLayout = holder.getView(R.id.ll_my_product);
        // Position modulo 5 picks one of five fully rounded backgrounds: position 9 gives 9 % 5 =
        // 4 and the last drawable. With no position (-1), no branch matches.
        if (holder.getAdapterPosition() % 5 == 0) {
            linearLayout.setBackgroundResource(R.drawable.bg_2353c2_c5);
        } else if (holder.getAdapterPosition() % 5 == 1) {
            linearLayout.setBackgroundResource(R.drawable.bg_4f9aa9_c5);
        } else if (holder.getAdapterPosition() % 5 == 2) {
            linearLayout.setBackgroundResource(R.drawable.bg_a29a7d_c5);
        } else if (holder.getAdapterPosition() % 5 == 3) {
            linearLayout.setBackgroundResource(R.drawable.bg_c44f4f_c5);
        } else if (holder.getAdapterPosition() % 5 == 4) {
            linearLayout.setBackgroundResource(R.drawable.bg_7f6c91_c5);

        }

        // name is built from attributes 2, 1 and 3 in that order
        String name = "";
        // The three passes fix the name order: the last "2" value, then each "1" value, then each
        // "3" value, so 1="X", 2="Y", 3="Z" yields "YXZ".
        if (item.getItems() != null && item.getItems().size() > 0) {
            for (int i = 0; i < item.getItems().size(); i++) {
                if (item.getItems().get(i).getAttrId().equals("2")) {
                    name = item.getItems().get(i).getAttrValue();
                }
            }
            for (int i = 0; i < item.getItems().size(); i++) {
                if (item.getItems().get(i).getAttrId().equals("1")) {
                    name = name + item.getItems().get(i).getAttrValue();
                }
            }
            for (int i = 0; i < item.getItems().size(); i++) {
                if (item.getItems().get(i).getAttrId().equals("3")) {
                    name = name + item.getItems().get(i).getAttrValue();
                }
            }
        }
        holder.setText(R.id.tv_my_product_name, name);

        // pic stays null when there are no attributes; it is passed to Glide either way instead of
        // the code choosing the default image.
        String pic = null;
        if (item.getItems() != null && item.getItems().size() > 0) {
            pic = item.getItems().get(0).getAttrValuePic();
        }
        Glide.with(mContext)
                .load(pic)
                .apply(GlideUtils.GlideOptionCenter(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                .into((ImageView) holder.getView(R.id.iv_my_product));

        // Attributes with ids other than 1, 2 and 3 are the ones left for the nested grid.
        List<MachineDateBean.ItemsBean> mList = new ArrayList<>();
        if (item.getItems() != null && item.getItems().size() > 0) {
            for (int i = 0; i < item.getItems().size(); i++) {
                if (!item.getItems().get(i).getAttrId().equals("1") && !item.getItems().get(i).getAttrId().equals("2") && !item.getItems().get(i).getAttrId().equals("3")) {
                    mList.add(item.getItems().get(i));
                }

            }
        }

        RecyclerView recyclerView = holder.getView(R.id.rcv_product_attr);
        // The layout manager and adapter are recreated on each bind, so the grid matches the
        // record now in the holder.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);

        ProductAttrAdapter productAttrAdapter = new ProductAttrAdapter(context, mList);
        productAttrAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // The threshold here is 12 characters: a longer value takes one of the two spans
                // and a shorter or null value takes both, so a 13-character value sits at half
                // width.
                if (mList.get(i).getAttrValue() != null && mList.get(i).getAttrValue().length() > 12) {
                    Log.e("getSpanSize", "getSpanSize-----1");
                    return 1;
                } else {
                    Log.e("getSpanSize", "getSpanSize-----2");
                    return 2;
                }

            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(productAttrAdapter);


    }


}
