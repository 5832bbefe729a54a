/*
 * Shows a list of picture URLs, each loaded by Glide into the single image view of a layout chosen
 * by the caller. The number of pictures in the adapter's list sets the pixel size Glide decodes
 * each picture at. As a result, every tile of a one-, two-, three- or four-picture set is decoded
 * at the same size.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopMallSharePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Declared with the same name as the base adapter's list, so inside this class the name mData
     * refers to this field.
     */
    List<String> mData = new ArrayList<>();

    Context context;

    public ShopMallSharePicAdapter(Context context, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.context = context;
        // Keeps the constructor's list.
        this.mData = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // The local variable hides the field of the same name and holds what getData() returns, so
        // the count below follows the list the base adapter currently displays.
        List<String> mData = getData();
        // Decode size follows the picture count in the adapter's current list. One picture gets 350dp, two or four
        // get 175dp (350 / 2), and three get 117dp (350 / 3 ≈ 116.7). Five or more load at the
        // view's own size.
        if (mData.size() == 1) {
            // override makes Glide decode at the given pixel size instead of the view's measured
            // size; the dp figure passes through ScreenUtil.dip2px first.
            Glide.with(context).load(item).apply(GlideUtils.GlideOptionNormal(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall)).override(ScreenUtil.dip2px(mContext, 350), ScreenUtil.dip2px(mContext, 350)).into((ImageView) helper.getView(R.id.iv_item_pic));
        } else if (mData.size() == 2) {
            Glide.with(context).load(item).apply(GlideUtils.GlideOptionNormal(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall)).override(ScreenUtil.dip2px(mContext, 175), ScreenUtil.dip2px(mContext, 175)).into((ImageView) helper.getView(R.id.iv_item_pic));
        } else if (mData.size() == 3) {
            Glide.with(context).load(item).apply(GlideUtils.GlideOptionNormal(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall)).override(ScreenUtil.dip2px(mContext, 117), ScreenUtil.dip2px(mContext, 117)).into((ImageView) helper.getView(R.id.iv_item_pic));
        } else if (mData.size() == 4) {
            Glide.with(context).load(item).apply(GlideUtils.GlideOptionNormal(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall)).override(ScreenUtil.dip2px(mContext, 175), ScreenUtil.dip2px(mContext, 175)).into((ImageView) helper.getView(R.id.iv_item_pic));
        } else {
            Glide.with(context).load(item).apply(GlideUtils.GlideOptionNormal(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall)).into((ImageView) helper.getView(R.id.iv_item_pic));
        }
    }
}
