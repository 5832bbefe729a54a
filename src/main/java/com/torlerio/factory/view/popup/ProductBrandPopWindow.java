/*
 * Full-screen brand filter popup. The constructor sets up a vertical RecyclerView over the items
 * list, a reset button and a dimmed area that closes the popup. initBrandList refills items with
 * the caller's rows. A row tap rewrites every row's selected flag and refreshes the list before it
 * calls the item listener, so the listener already sees the new state. Reset clears all flags and
 * refreshes before its listener runs. Neither a row tap nor reset closes the popup; that is left
 * to the listeners or to a tap on the dimmed area.
 */
package com.torlerio.factory.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.ShopMallBrandAdapter;
import com.torlerio.factory.data.bean.shop_mall.GetBrandResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of brands for filtering goods. Tapping a row toggles its selection (at most one row
 * is selected) and then calls the item listener, which reads the row's selected flag. The reset
 * button (R.id.rcy_popup_brand_more) goes to the click listener.
 */
public class ProductBrandPopWindow extends PopupWindow {
    private final RecyclerView recyclerView;
    private final ShopMallBrandAdapter adapter;
    /**
     * This list is handed to the adapter in the constructor and is only cleared and refilled
     * afterwards, never replaced. That keeps the adapter and the popup working on the same list
     * object.
     */
    private final List<GetBrandResponseBean.BrandBean> items = new ArrayList<>();
    /**
     * Listener for the reset button; while it is null, reset only clears the flags.
     */
    private View.OnClickListener onClickListener;
    private BaseQuickAdapter.OnItemClickListener myOnItemClickListener;

    public ProductBrandPopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_product_filter_list, null);
        recyclerView = view.findViewById(R.id.rcy_popup_brand_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ShopMallBrandAdapter(context, items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View v, int position) {
                // Single-choice toggle. With rows 0 to 2 and row 1 selected, tapping row 1 clears
                // it and leaves nothing selected; tapping row 2 selects row 2 and clears row 1.
                for (int i = 0; i < items.size(); i++) {
                    if (i == position) {
                        items.get(i).setSelected(!items.get(i).isSelected());
                    } else {
                        items.get(i).setSelected(false);
                    }
                }
                // The whole list is redrawn because up to two rows changed: the old selection and
                // the new one.
                adapter.notifyDataSetChanged();
                // The position passed on is the same index into items that was just toggled.
                if (myOnItemClickListener != null) {
                    myOnItemClickListener.onItemClick(quickAdapter, v, position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.rcy_popup_brand_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (GetBrandResponseBean.BrandBean item : items) {
                    item.setSelected(false);
                }
                // The flags are already false when the listener runs, so it reads an empty
                // selection.
                adapter.notifyDataSetChanged();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        view.findViewById(R.id.view_popup_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This view lies inside the full-screen popup, so a tap on it is not an outside
                // touch and needs its own dismiss call.
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Shows the given list; the popup works on the caller's own row objects, so their selected
     * flags are the ones the caller reads back.
     */
    public void initBrandList(List<GetBrandResponseBean.BrandBean> list) {
        // Clears first so a second call replaces the rows instead of adding to them. A null list
        // simply empties the popup.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setMyOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        this.myOnItemClickListener = listener;
    }
}
