/*
 * Pages a full-screen media viewer. instantiateItem inflates one page per CycleItem and shows
 * either an image loaded with Glide or a Jiaozi video player set up to loop. setPrimaryItem
 * records the player of the video page on screen in mJzvdStd and starts it. startPlay and stopPlay
 * let the host resume or stop that recorded player.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.CycleItem;
import com.torlerio.factory.library.jiaoziplayer.CustomJzvd.JzvdStdVolume;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pager of full-size media pages, each either an image or a looping video. It keeps the video view
 * of the last video page shown so the host can start or stop it.
 */
public class BannerViewForFullAdapter extends PagerAdapter {
    private Context context;
    private List<CycleItem> listBean;
    private int mImageIndex = 0;
    /**
     * Null until a video page becomes primary or setmJzvdStd is called. The three-argument
     * startPlay compares against it to decide whether to start playback at once.
     */
    private JzvdStdVolume mJzvdStd;

    public BannerViewForFullAdapter(Activity context, List<CycleItem> listBean) {

        this.context = context;

        // A null or empty list is replaced by a new empty list, so getCount and get never see
        // null; otherwise the caller's list is kept by reference.
        if (listBean == null || listBean.size() == 0) {
            this.listBean = new ArrayList<>();
        } else {
            this.listBean = listBean ;
        }

    }

    @Override
    public int getCount() {
        return listBean.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself, so the key object and the page
        // view are the same instance.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        CycleItem item = listBean.get(position);

        // Inflated without a parent; each branch below attaches the page to container explicitly.
        View view = View.inflate(context, R.layout.item_dialog_show_videopic, null);

        // Media type 0 is shown as an image, and any other value is treated as a video.
        if (item.getMediaType() == 0) {

            ImageView img = view.findViewById(R.id.iv_pic);
            RelativeLayout videoPlay = view.findViewById(R.id.rel_videoplayer);

            RelativeLayout relimg = view.findViewById(R.id.rel_pic);
            relimg.setVisibility(View.VISIBLE);
            videoPlay.setVisibility(View.GONE);

            // Glide loads into the image view using GlideUtils corner options, with the default
            // picture for both image arguments and a value of 5.
            Glide.with(context).load(listBean.get(position).getMediaUrl()).apply(GlideUtils.GlideOptionCorner(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall, 5)).into(img);


            container.addView(view);
            return view;

        } else {
            RelativeLayout videoPlay = view.findViewById(R.id.rel_videoplayer);
            RelativeLayout videoPlay1 = view.findViewById(R.id.rel_videoplayer);

            // The controlled player is chosen in setPrimaryItem, from the page on screen.
            JzvdStdVolume jzvd = view.findViewById(R.id.videoplayer);

            videoPlay1.setVisibility(View.GONE);
            videoPlay.setVisibility(View.VISIBLE);

            // Sets up poster and looping source; playback starts right away only if this player is
            // already the recorded primary one.
            startPlay(jzvd, item.getMediaUrl(), item.getVideoPicUrl());

            // Hides the back button, current time and battery level of the player's standard UI
            // and keeps it in normal screen mode.
            jzvd.backButton.setVisibility(View.GONE);
            jzvd.videoCurrentTime.setVisibility(View.GONE);
            jzvd.batteryLevel.setVisibility(View.GONE);
            jzvd.setScreenNormal();

            container.addView(view);
            return view;
        }

    }

    /**
     * Shows the poster, or the default picture when videoPicUrl is empty, then wraps playerUrl in
     * a one-entry definition map and sets up a looping data source at index 0. Playback starts
     * here only for the recorded primary player; otherwise setPrimaryItem starts it once its page
     * becomes current.
     */
    private void startPlay(JzvdStd jzvdStd, String playerUrl, final String videoPicUrl) {

        if (TextUtils.isEmpty(videoPicUrl)) {

            Glide.with(context).load(R.mipmap.default_shop_mall).into(jzvdStd.posterImageView);

        } else {
            Glide.with(context).load(videoPicUrl).into(jzvdStd.posterImageView);
        }


        jzvdStd.setVisibility(View.VISIBLE);

        int definition = 0;
        String tag = "高清";

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put(tag, playerUrl);
        JZDataSource dataSource = new JZDataSource(map, "");
        dataSource.looping = true;

        dataSource.currentUrlIndex = definition;
        dataSource.headerMap.put("key", "value");
        jzvdStd.setUp(dataSource, JzvdStd.SCREEN_NORMAL);

        if (jzvdStd == mJzvdStd) {
            jzvdStd.startVideo();
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (listBean.get(position).getMediaType() != 0) {
            JzvdStdVolume current = ((View) object).findViewById(R.id.videoplayer);
            if (current != null && current != mJzvdStd) {
                mJzvdStd = current;
                mJzvdStd.startVideo();
            }
        }
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are only detached; the player inside a removed video page is not reset here.
        container.removeView((View) object);
    }

    /**
     * Returns the same value as getmJzvdStd.
     */
    public JzvdStdVolume getJzvd() {
        return mJzvdStd;
    }

    public interface ImageCycleViewListener {

        void onImageClick(int pos, View imageView);

        void displayImage(int postion, ImageView v);
    }

    public JzvdStdVolume getmJzvdStd() {
        return mJzvdStd;
    }

    /**
     * Lets the host choose the controlled player; a later setPrimaryItem on a different video page
     * replaces it.
     */
    public void setmJzvdStd(JzvdStdVolume mJzvdStd) {
        this.mJzvdStd = mJzvdStd;
    }

    /**
     * Does nothing until a video page has been shown or a player has been set.
     */
    public void startPlay() {
        if (mJzvdStd != null) {
            // Calls Jiaozi's static resume hook before starting the recorded player.
            Jzvd.goOnPlayOnResume();
            mJzvdStd.startVideo();
        }

    }

    /**
     * Resets the recorded player, calls Jiaozi's static pause hook, then switches the player UI to
     * its completed state; it does nothing while no player is recorded.
     */
    public void stopPlay() {
        if (mJzvdStd != null) {
            mJzvdStd.reset();
            Jzvd.goOnPlayOnPause();
            mJzvdStd.changeUiToComplete();
        }
    }
}
