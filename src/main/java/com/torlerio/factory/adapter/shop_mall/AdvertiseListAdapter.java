/*
 * Gives each category item one RecyclerView row holding a ConvenientBanner carousel.
 * onCreateViewHolder inflates the banner row and caches the banner view in the holder.
 * onBindViewHolder rebuilds bannerList from the bound item and hands it to the banner, together
 * with a page creator, a dot indicator and auto-turning. A second path for ImageCycleView also
 * exists: initBannerView fills imageList from a carousel list and passes it with
 * mAdCycleViewListener, whose callbacks read imageList for display and bannerList for clicks.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.CategoryItem;
import com.torlerio.factory.data.bean.shop_mall.HomeCarousePicItem;
import com.torlerio.factory.utils.DisplayImageUtils;
import com.torlerio.factory.view.ImageCycleView;
import com.torlerio.factory.view.LocalImageHolderView;

import java.util.ArrayList;
import java.util.List;

public class AdvertiseListAdapter extends RecyclerView.Adapter<AdvertiseListAdapter.BaseViewHolder> {

    /**
     * Backing rows, kept by reference rather than copied, so the row count follows whatever the
     * caller later puts in this list once the adapter is notified.
     */
    private final List<CategoryItem> mData;

    /**
     * Pages of the row bound most recently; it is replaced on every bind and also read by the
     * click callback of the ImageCycleView listener.
     */
    private ArrayList<HomeCarousePicItem> bannerList;

    public AdvertiseListAdapter(List<CategoryItem> data) {
        this.mData = data;
        bannerList = new ArrayList<>();
    }

    @Override
    public AdvertiseListAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same banner layout, so viewType is ignored; attachToRoot is false
        // because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rcv_category_three_banner, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {

        CategoryItem item = mData.get(position);
        // Each bind gives bannerList a fresh list filled from the row being bound, so every row
        // keeps its own pages. Each picture is added three times in order, so two pictures A and B
        // give six pages: A B A B A B. A null carousel list leaves the banner with no pages.
        // Turning restarts at 1000 ms on every bind.
        bannerList = new ArrayList<>();
        if (item.getCateCarouselList() != null) {
            bannerList.addAll(item.getCateCarouselList());
            bannerList.addAll(item.getCateCarouselList());
            bannerList.addAll(item.getCateCarouselList());
        }
        //设置图片集合
        holder.bannerView.setPages(new CBViewHolderCreator() {
            @Override
            public LocalImageHolderView createHolder() {
                // The banner calls this factory whenever it needs a page holder, and each call
                // returns a new LocalImageHolderView.
                return new LocalImageHolderView();
            }
        }, bannerList)
                //设置小圆点
                .setPageIndicator(new int[]{R.mipmap.dot_normal, R.mipmap.dot_select})
                //设置点击监听事件
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                })
                .startTurning(1000);

    }

    @Override
    public int getItemCount() {
        // One banner row per category item.
        return mData.size();
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        ConvenientBanner bannerView;

        public BaseViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so later binds reuse the cached banner view instead of
            // searching again.
            bannerView = itemView.findViewById(R.id.convenientBanner);
        }
    }

    /**
     * Copies each carousel entry's background picture into imageList in order, reusing the list
     * when it already exists, then passes the list with the listener to the ImageCycleView. An
     * empty cycleList gives an empty image list.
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
     * Picture URLs for the ImageCycleView; created on first use by initBannerView and indexed by
     * page position in displayImage.
     */
    private ArrayList<String> imageList;
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(int position, View imageView) {
            // Positions outside bannerList are ignored; bannerList holds the pages of the row
            // bound most recently.
            if (bannerList != null && bannerList.size() > position) {
                Integer.parseInt(bannerList.get(position).getJumpType());
            }
        }

        @Override
        public void displayImage(int position, ImageView imageView) {
            String imageUrl = imageList.get(position);
            // Loads the URL at this page position, passing default_shop_mall for both image
            // arguments and the two trailing flags through to DisplayImageUtils.
            DisplayImageUtils.displayImage(imageView, imageList.get(position),
                    R.mipmap.default_shop_mall, R.mipmap.default_shop_mall, true, true);
        }
    };
}
