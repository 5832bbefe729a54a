/*
 * Binds a list of risk type names in which the item type selects a header layout or a name-row
 * layout. Every item is cast to BusinessRiskTypeNameBean. Headers show a fixed label, and name
 * rows show the bean's getName value.
 */
package com.torlerio.factory.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.BusinessRiskTypeNameBean;

import java.util.List;

public class DangerAnalysisTypeNameAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private boolean isShowLine=false;
    public static final int TYPE_CATEGORY_DANGER=0;//主要风险
    public static final int TYPE_CATEGORY_TROUBLE=1;//存在隐患
    public static final int TYPE_TYPE_NAME_TITLE=7;
    public static final int TYPE_TYPE_NAME_ITEM=8;

    private int type=-1;

    public DangerAnalysisTypeNameAdapter(List<MultiItemEntity> data,int type) {
        super(data);

        addItemType(TYPE_TYPE_NAME_TITLE,R.layout.item_rcv_danger_type_name_title);
        addItemType(TYPE_TYPE_NAME_ITEM,R.layout.item_rcv_danger_type_name);

        this.type=type;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // Items of either view type must be BusinessRiskTypeNameBean, even headers whose fields
        // are never read.
        BusinessRiskTypeNameBean riskItemBean=(BusinessRiskTypeNameBean)item;
        // Any view type other than 7 or 8 is left unbound. The header text is a constant and does
        // not depend on the item.
        if(helper.getItemViewType()==TYPE_TYPE_NAME_TITLE){//类型
                helper.setText(R.id.tv_title_desc,"主要风险:");

        }else if(helper.getItemViewType()==TYPE_TYPE_NAME_ITEM){
            helper.setText(R.id.tv_title,riskItemBean.getName());
        }
    }

    public boolean isShowLine() {
        return isShowLine;
    }

    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
    }
}
