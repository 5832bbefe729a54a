/*
 * Shows CommonBean names in a single-layout list, and separately maps certificate codes to their
 * Chinese names.
 */
package com.torlerio.factory.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.CommonBean;

import java.util.List;

public class FactoryListAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {
    public FactoryListAdapter(int layoutResId, List<CommonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommonBean item) {
        helper.setText(R.id.name,item.getName());
    }
    /**
     * Codes 111, 112 and 113 map to business licence, organisation code certificate and tax
     * registration certificate. Any other code gives an empty string. convert does not call this
     * method.
     */
    public String getName(int id){
        String name="";
        switch (id){
            case 111:
                name="营业执照";
                break;
            case 112:
                name="组织机构代码证";
                break;
            case 113:
                name="税务登记证";
                break;
            default: name="";
                break;
        }
        return name;
    }
}
