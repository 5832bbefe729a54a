/*
 * Lists map search results by address and area, and shows a tick image only on the row at the
 * selected position. The row layout comes from the caller.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;

import java.util.List;

public class SearchLocationAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is marked until a caller picks another.
     */
    int selectPos = 0;
    Context context;
    public SearchLocationAdapter( Context context,int layoutResId,@Nullable List<PoiInfo> data) {
        super(layoutResId,data);
        this.context = context;

    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, PoiInfo item) {
        helper.setText(R.id.tv_address,item.getAddress());
        helper.setText(R.id.tv_area,item.getArea());
        if(selectPos == helper.getLayoutPosition()){
            helper.setGone(R.id.img_select,true);
        }else{
            helper.setGone(R.id.img_select,false);
        }
    }

    public int getSelectPos() {
        return selectPos;
    }

    /**
     * Only stores the index. Rows redraw only when rebound, so the adapter must be notified
     * afterwards for the mark to move.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }
}
