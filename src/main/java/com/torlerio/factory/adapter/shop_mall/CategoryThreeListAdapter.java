/*
 * Builds the category page list from mixed MultiItemEntity rows, each cast to CategoryItem. Header
 * rows show a category title and ordinary rows show a category picture and name. Banner rows
 * refill bannerList with three copies of the item's carousel list. Every row registers a child
 * click on ll_category_three for the host. Alongside sit three banner helpers that each load
 * carousel background pictures into image views: an ImageCycleView listener with initBannerView,
 * an ImageLoader for the com.youth.banner library, and an MZViewHolder.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.CategoryItem;
import com.torlerio.factory.data.bean.shop_mall.HomeCarousePicItem;
import com.torlerio.factory.utils.DisplayImageUtils;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.view.ImageCycleView;
import com.youth.banner.loader.ImageLoader;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 分类更多页面
 */

public class CategoryThreeListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_ITEM_ONE = 0;
    public static final int TYPE_ITEM_HEADER = 1;
    public static final int TYPE_ITEM_BANNER = 2;
    public static final int TYPE_ITEM_EMPTY = 3;

    private Context context;

    /**
     * Shared by all banner rows: each banner bind clears and refills it, so it holds the pages of
     * the banner row bound last; the ImageCycleView click callback reads it.
     */
    private List<HomeCarousePicItem> bannerList;

    public CategoryThreeListAdapter(Context context, @Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_category_three);
        addItemType(TYPE_ITEM_HEADER, R.layout.item_rcv_category_three_header);
        // Type 3 rows use the shared empty layout, and convert has no branch for them, so they
        // show the layout as it is.
        addItemType(TYPE_ITEM_EMPTY, R.layout.layout_empty);
        this.context = context;
        bannerList = new ArrayList<>();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity multiItemEntity) {

        // Registered for every row type, so taps on ll_category_three reach the host's child-click
        // listener.
        helper.addOnClickListener(R.id.ll_category_three);

        // Every row, headers and empty rows included, has to be a CategoryItem, or this cast
        // throws ClassCastException.
        CategoryItem item = (CategoryItem) multiItemEntity;

        if (helper.getItemViewType() == TYPE_ITEM_BANNER) {//轮播广告图
            // Clearing first keeps repeated binds from stacking pages: two pictures A and B give A
            // B A B A B, and a null carousel list leaves the list empty.
            bannerList.clear();
            if (item.getCateCarouselList() != null) {
                bannerList.addAll(item.getCateCarouselList());
                bannerList.addAll(item.getCateCarouselList());
                bannerList.addAll(item.getCateCarouselList());
            }
        } else if (helper.getItemViewType() == TYPE_ITEM_HEADER) {//分类标题
            helper.setText(R.id.tv_header, TextUtils.replaceBlank(item.getCategoryName()));

        } else if (helper.getItemViewType() == TYPE_ITEM_ONE) {//商品列表

            // With a picture, Glide loads it with the default image for both image arguments.
            // Without one, any pending Glide request on the view is cleared first, so a recycled
            // row cannot receive an older row's picture, and then the default image is set.
            if (!TextUtils.isEmpty(item.getMainPic())) {

                Glide.with(mContext).load(item.getMainPic())
                        .apply(GlideUtils.GlideOptionNormal(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                        .into((ImageView) helper.getView(R.id.profile));
            } else {

                Glide.with(mContext).clear((ImageView) helper.getView(R.id.profile));
                helper.setImageResource(R.id.profile, R.mipmap.default_shop_mall);
            }

            helper.setText(R.id.tv_name, TextUtils.replaceBlank(item.getCategoryName()));
        }

    }

    /**
     * Picture URLs for the ImageCycleView, filled by initBannerView.
     */
    private ArrayList<String> imageList;
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(int position, View imageView) {
            // Positions outside bannerList are ignored.
            if (bannerList != null && bannerList.size() > position) {
                Integer.parseInt(bannerList.get(position).getJumpType());
            }
        }

        @Override
        public void displayImage(int position, ImageView imageView) {
            String imageUrl = imageList.get(position);
            // Every page shows the default picture.
            imageView.setImageResource(R.mipmap.default_shop_mall);
        }
    };

    /**
     * Copies each carousel entry's background picture into imageList in order, reusing the list
     * when it exists, and hands it with the listener to the ImageCycleView; an empty cycleList
     * gives an empty image list.
     */
    private void initBannerView(List<HomeCarousePicItem> cycleList, ImageCycleView mBannerView) {
        if (imageList == null) {
            imageList = new ArrayList<>();
        } else {
            imageList.clear();
        }

        for (int i = 0; i < cycleList.size(); i++) {
            imageList.add(cycleList.get(i).getBgPic());
        }

        mBannerView.setImageResources(imageList, mAdCycleViewListener);
    }

    /**
     * Image loader for the com.youth.banner library: each path object has to be a
     * HomeCarousePicItem, whose background picture Glide loads with center-crop options and the
     * default image for both image arguments.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            HomeCarousePicItem homeCarousePicItem = (HomeCarousePicItem) path;
            Glide.with(context).load(homeCarousePicItem.getBgPic()).apply(GlideUtils.GlideOptionCenterCropNormal(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall)).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            // Each new image view starts with the default picture until displayImage replaces it.
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.default_shop_mall);
            return imageView;
        }
    }

    /**
     * createView inflates banner_item and keeps its image view, and onBind loads the carousel
     * item's background picture into that view, so onBind relies on createView having run on the
     * same holder.
     */
    public static class BannerViewHolder implements MZViewHolder<HomeCarousePicItem> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, HomeCarousePicItem data) {
            // 数据绑定
            DisplayImageUtils.displayImage(mImageView, data.getBgPic(),
                    R.mipmap.default_shop_mall, R.mipmap.default_shop_mall, true, true);
        }
    }

}
