/*
 * Binds each machine record to a card. The card's top background cycles through five colours by
 * position, and its title joins the values of attributes with ids "2", "1" and "3". Its picture
 * comes from the first attribute, and the other attributes go into a nested two-column grid driven
 * by ProductAttrAdapter. Taps on the detail button reach the host through the adapter's
 * child-click listener, and a label is shown only on the last row.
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
import com.torlerio.factory.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopMallMatchingResultAdapter extends BaseMultiItemQuickAdapter<MachineDateBean, BaseViewHolder> {


    public static final int TYPE_ITEM_ONE = 0;
    private Context context;

    /**
     * Callback the host can register through the setter below; it receives an id string.
     */
    private OnPermissionClickListener permissionListener;


    public void setOnPermissionClickListener(OnPermissionClickListener listener) {
        this.permissionListener = listener;
    }

    public interface OnPermissionClickListener {
        void permissionListener(String id);
    }

    public ShopMallMatchingResultAdapter(Context context, @Nullable List<MachineDateBean> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_matching_result_list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MachineDateBean item) {

        // Registering the child view here routes taps on the detail button to the host's
        // item-child-click listener rather than the whole row.
        holder.addOnClickListener(R.id.tv_matching_result_detail);

        LinearLayout linearLayout = holder.getView(R.id.ll_matching_result);
        // Position modulo 5 picks the colour, so position 7 gives 7 % 5 = 2 and the third
        // drawable. When the holder has no position (-1), -1 % 5 is -1, no branch matches and the
        // view keeps its previous background.
        if (holder.getAdapterPosition() % 5 == 0) {
            linearLayout.setBackgroundResource(R.drawable.bg_2353c2_c5_top);
        } else if (holder.getAdapterPosition() % 5 == 1) {
            linearLayout.setBackgroundResource(R.drawable.bg_4f9aa9_c5_top);
        } else if (holder.getAdapterPosition() % 5 == 2) {
            linearLayout.setBackgroundResource(R.drawable.bg_a29a7d_c5_top);
        } else if (holder.getAdapterPosition() % 5 == 3) {
            linearLayout.setBackgroundResource(R.drawable.bg_c44f4f_c5_top);
        } else if (holder.getAdapterPosition() % 5 == 4) {
            linearLayout.setBackgroundResource(R.drawable.bg_7f6c91_c5_top);

        }

        // name is built from attributes 2, 1 and 3 in that order
        String name = "";
        // The three passes fix the order whatever the list order is. The last "2" value starts the
        // name, then every "1" value and every "3" value is appended, so 1="A", 2="B", 3="C" gives
        // "BAC".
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
        holder.setText(R.id.tv_matching_result_name, name);

        // The picture is taken from the first attribute whatever its id; a missing list or an
        // empty URL falls back to the default image.
        if (item.getItems() != null && item.getItems().size() > 0 && !TextUtils.isEmpty(item.getItems().get(0).getAttrValuePic())) {
            Glide.with(mContext)
                    .load(item.getItems().get(0).getAttrValuePic())
                    .apply(GlideUtils.GlideOptionCorner(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall, 5))
                    .into((ImageView) holder.getView(R.id.iv_matching_result));
        } else {
            holder.setImageResource(R.id.iv_matching_result, R.mipmap.default_shop_mall);
        }


        // Only attributes with ids other than 1, 2 and 3 reach the nested grid, since those three
        // already form the name.
        List<MachineDateBean.ItemsBean> mList = new ArrayList<>();
        if (item.getItems() != null && item.getItems().size() > 0) {
            for (int i = 0; i < item.getItems().size(); i++) {
                if (!item.getItems().get(i).getAttrId().equals("1") && !item.getItems().get(i).getAttrId().equals("2") && !item.getItems().get(i).getAttrId().equals("3")) {
                    mList.add(item.getItems().get(i));
                }

            }
        }


        RecyclerView recyclerView = holder.getView(R.id.rcv_product_attr);
        // A new layout manager and adapter are created on each bind, so the nested grid is rebuilt
        // for whichever record the recycled holder now shows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);

        ProductAttrAdapter productAttrAdapter = new ProductAttrAdapter(context, mList);
        productAttrAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Out of two spans, a value longer than 10 characters takes one span (half width)
                // and a shorter or null value takes both; an 11-character value gets span 1.
                if (mList.get(i).getAttrValue() != null && mList.get(i).getAttrValue().length() > 10) {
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

        // setGone(id, false) hides right_label on each row whose layout position is not
        // getItemCount() - 1, so only the final row shows it.
        if (holder.getLayoutPosition() != getItemCount() - 1) {
            holder.setGone(R.id.right_label, false);
        } else {
            holder.setGone(R.id.right_label, true);
        }

    }


}
