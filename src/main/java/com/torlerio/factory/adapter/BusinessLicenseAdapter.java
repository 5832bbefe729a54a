/*
 * Shows uploaded license images: each row loads its picture with Glide and takes its name from the
 * bean's numeric type code. Taps on the re-upload view are reported through the base adapter's
 * child-click listener.
 */
package com.torlerio.factory.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.BusinessLicenseBean;

public class BusinessLicenseAdapter extends BaseQuickAdapter<BusinessLicenseBean, BaseViewHolder> {
    public BusinessLicenseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BusinessLicenseBean item) {
        Glide.with(mContext).load(item.getImgUrl()).into((ImageView) helper.getView(R.id.license_pic));
        helper.setText(R.id.license_name,getName(item.getType()));
        helper.addOnClickListener(R.id.re_upload);
    }


    /**
     * Maps 111, 112 and 113 to the business license, organization code certificate and tax
     * registration names, and returns an empty string for any other code.
     */
    public String getName(int type) {
        String str = "";
        switch (type) {
            case 111:
                str = "营业执照";
                break;
            case 112:
                str = "组织机构代码证";
                break;
            case 113:
                str = "税务登记证";
                break;
        }
        return str;
    }
}
