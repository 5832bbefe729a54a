/*
 * Lists search history entries under header rows, each type with its own layout. Every row shows
 * the entry name, but only ordinary entries register their container as a child-click target, so
 * headers cannot be tapped.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.SearchHistoryItem;

import java.util.List;

public class SearchHistoryListAdapter extends BaseMultiItemQuickAdapter<SearchHistoryItem, BaseViewHolder> {

    private Context context;

    /**
     * 0 is an ordinary history entry and 1 a header; the item's own type picks which.
     */
    public static final int TYPE_ITEM_ONE = 0;
    public static final int TYPE_ITEM_HEADER = 1;


    public SearchHistoryListAdapter(Context context, @Nullable List<SearchHistoryItem> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_search_history_list);
        addItemType(TYPE_ITEM_HEADER, R.layout.item_rcv_search_history_list_header);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchHistoryItem item) {
        switch (helper.getItemViewType()) {
            case TYPE_ITEM_ONE:
                helper.addOnClickListener(R.id.ll_search_history_container);
                break;
            case TYPE_ITEM_HEADER:
                break;
        }
        // Runs for both types, so both layouts need a tv_title view.
        helper.setText(R.id.tv_title, item.getName());
    }


}
