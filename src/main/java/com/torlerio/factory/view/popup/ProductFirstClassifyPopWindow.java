/*
 * Full-screen popup with a four-column grid of categories. initBrandList copies the given rows
 * into the list the adapter was built on and redraws it. A tap is passed unchanged to the listener
 * from setMyOnItemClickListener. The listener gets a position into that list, so it can look the
 * row up in the list it last passed in. There is no selection state or reset button, and a tap
 * does not close the popup unless the listener dismisses it.
 */
package com.torlerio.factory.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.ShopMallFirstClassifyAdapter;
import com.torlerio.factory.data.bean.shop_mall.ShopClassifyResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down grid of the first-level goods categories (icon and name). A tap goes to the item
 * listener with the tapped position; tapping the dimmed area below closes it.
 */
public class ProductFirstClassifyPopWindow extends PopupWindow {
    private final ShopMallFirstClassifyAdapter adapter;
    /**
     * The adapter holds this same list object, so refilling it in initBrandList is enough to
     * update the grid.
     */
    private final List<ShopClassifyResponseBean.ShopClassify> items = new ArrayList<>();
    private BaseQuickAdapter.OnItemClickListener myOnItemClickListener;

    public ProductFirstClassifyPopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_product_first_classify, null);
        RecyclerView recyclerView = view.findViewById(R.id.rcy_popup_first_classify);
        // With four columns, nine categories fill two full rows plus a third row with one cell.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new ShopMallFirstClassifyAdapter(context, items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View v, int position) {
                // Until a listener is set, tapping a category has no effect.
                if (myOnItemClickListener != null) {
                    myOnItemClickListener.onItemClick(quickAdapter, v, position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.view_popup_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dimmed view belongs to the popup's own layout, so outside-touch handling
                // never sees taps on it; it closes the popup here instead.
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
     * Clears first so repeated calls replace the categories instead of appending them. A null list
     * leaves the grid empty.
     */
    public void initBrandList(List<ShopClassifyResponseBean.ShopClassify> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    public void setMyOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        this.myOnItemClickListener = listener;
    }
}
