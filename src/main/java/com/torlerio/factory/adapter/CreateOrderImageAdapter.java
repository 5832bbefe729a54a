/*
 * Shows order pictures in square cells, each a third of the screen width minus 40dp, with the
 * first cell acting as an add button. The path at position 0 is never drawn: that cell always
 * shows the add_pics image and hides its delete view.
 */
package com.torlerio.factory.adapter;

import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.utils.ScreenUtil;
import com.vondear.rxtool.RxDeviceTool;

public class CreateOrderImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CreateOrderImageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String path) {
        ImageView picView = helper.getView(R.id.license_pic);

        if (helper.getLayoutPosition() == 0) {//第一项为添加按钮
            helper.setImageResource(R.id.license_pic, R.mipmap.add_pics);
            helper.setGone(R.id.iv_delete, false);
        } else {
            Glide.with(mContext).load(path).into((ImageView) helper.getView(R.id.license_pic));
            helper.setGone(R.id.iv_delete, true);
            // Delete taps on real pictures reach the host through the child-click listener.
            helper.addOnClickListener(R.id.iv_delete);
        }

        // This cast requires license_pic's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) picView
                .getLayoutParams();
        // Screen width minus 40dp, split three ways. Example: a 1080 px screen where 40dp comes to
        // 120 px leaves 960, so each cell is 320 by 320 px.
        int width = RxDeviceTool.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 40.0F);
        lp.width = width / 3;
        lp.height = lp.width;
        picView.setLayoutParams(lp);
        Log.d("","cpt_imgaePath = "+path);

    }
}
