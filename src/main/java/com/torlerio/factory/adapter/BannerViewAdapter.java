/*
 * Pages a list of CycleItem media as a carousel, with each page 72% of the pager width so the next
 * page shows at the side. Items with media type 0 show an image loaded by Glide. Any other type
 * shows a video player that is prepared when its page is created, started when setPrimaryItem
 * makes that page current, and reset when the page is destroyed. mJzvdStd tracks the current
 * page's player so the host can pause and resume it through stopPlay and startPlay. Image clicks
 * and the video fullscreen button both report the page index to ImageCycleViewListener.
 */
package com.torlerio.factory.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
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
import com.torlerio.factory.utils.AbScreenUtils;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BannerViewAdapter extends PagerAdapter {
	private List<CycleItem> listBean;
	private Context context;
	private JzvdStdVolume mJzvdStd;

	//该接口是自己定义的，目的是将事件传递到Activity中
	private ImageCycleViewListener mImageCycleViewListener;
	public BannerViewAdapter(Activity context, List<CycleItem> listBean, ImageCycleViewListener mImageCycleViewListener) {
		this.context = context;
		// A null or empty list becomes an empty list, so getCount returns 0 instead of failing.
		if(listBean==null||listBean.size()==0){
			this.listBean=new ArrayList<>();
		}else{
			this.listBean = listBean;
		}

		this.mImageCycleViewListener=mImageCycleViewListener;
	}
	@SuppressWarnings("deprecation")
	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		final CycleItem bean = listBean.get(position);
		View view = View.inflate(context, R.layout.item_act_product_detail_video, null);

		if (bean.getMediaType() == 0) {
			ImageView imageView = (ImageView) view.findViewById(R.id.iv_pic);
			RelativeLayout rel_videoplayer = (RelativeLayout) view.findViewById(R.id.rel_videoplayer);
			RelativeLayout rel_pic = (RelativeLayout) view.findViewById(R.id.rel_pic);
			rel_pic.setVisibility(View.VISIBLE);
			rel_videoplayer.setVisibility(View.GONE);
			Glide.with(context).load(listBean.get(position).getMediaUrl()).apply(GlideUtils.GlideOptionCorner(context,R.mipmap.default_shop_mall,R.mipmap.default_shop_mall,  5)).into(imageView);

			// Only the first image page gets 12dp of left padding and later image pages get 8dp;
			// video pages always use 12dp.
			if (position == 0) {
				view.setPadding(AbScreenUtils.dp2px(context, 12), 0, 0, 0);
			} else {
				view.setPadding(AbScreenUtils.dp2px(context, 8), 0, 0, 0);
			}
			view.setOnClickListener(new MyImageClickListner(position));

			container.addView(view);
		} else {
			RelativeLayout rel_pic = (RelativeLayout) view.findViewById(R.id.rel_pic);
			RelativeLayout rel_videoplayer = (RelativeLayout) view.findViewById(R.id.rel_videoplayer);
			// This page's player. The field mJzvdStd holds the current page's player, which
			// startPlay, stopPlay and the getters act on.
			JzvdStdVolume mJzvdStd = (JzvdStdVolume) view.findViewById(R.id.videoplayer);
			rel_pic.setVisibility(View.GONE);
			rel_videoplayer.setVisibility(View.VISIBLE);
			// The player is set up here; playback starts when the page becomes the current page.
			startPlay(mJzvdStd,bean.getMediaUrl(),bean.getVideoPicUrl());
			mJzvdStd.backButton.setVisibility(View.GONE);
			mJzvdStd.videoCurrentTime.setVisibility(View.GONE);
			mJzvdStd.batteryLevel.setVisibility(View.GONE);
			mJzvdStd.setScreenNormal();
			// The fullscreen button is taken over and reports the page index just like an image
			// click.
			mJzvdStd.fullscreenButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.e("mJzvdStd","mJzvdStd-----------------");
					mImageCycleViewListener.onImageClick(position);
				}
			});
			view.setPadding(AbScreenUtils.dp2px(context, 12), 0, 0, 0);

			container.addView(view);
		}

		return view;
	}

	/**
	 * The poster falls back to the default picture when no cover URL is given. The data source
	 * holds the single URL as its only entry at index 0 and loops; setUp only prepares the player,
	 * and startVideo is called later.
	 */
	private void startPlay(JzvdStd player, String url,String videoPicUrl) {
		if (TextUtils.isEmpty(videoPicUrl)) {
			Glide.with(context).load(R.mipmap.default_shop_mall).into(player.posterImageView);//封面
		}else {
			Glide.with(context).load(videoPicUrl).into(player.posterImageView);//封面
		}
		player.setVisibility(View.VISIBLE);
		LinkedHashMap linkedHashMap = new LinkedHashMap();
		linkedHashMap.put("高清", url);
		JZDataSource jzDataSource = new JZDataSource(linkedHashMap, "");
		jzDataSource.looping = true;
		jzDataSource.currentUrlIndex = 0;

		jzDataSource.headerMap.put("key", "value");
		player.setUp(jzDataSource, 0);
	}
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// setPrimaryItem runs repeatedly while paging, so the player is started only when it
		// differs from the one already tracked. Returning to a page whose player is still tracked
		// does not restart it.
		if (listBean.get(position).getMediaType() != 0) {
			JzvdStdVolume player = (JzvdStdVolume) ((View) object).findViewById(R.id.videoplayer);
			if (player != mJzvdStd) {
				mJzvdStd = player;
				player.startVideo();
			}
		}
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Video pages are recognised by their visible player container, because image pages set it
		// to GONE. Clearing the tracked player keeps stopPlay and startPlay from acting on a
		// destroyed page.
		if (((View) object).findViewById(R.id.rel_videoplayer).getVisibility() == View.VISIBLE) {
			JzvdStdVolume player = (JzvdStdVolume) ((View) object).findViewById(R.id.videoplayer);
			player.reset();
			if (player == mJzvdStd) {
				mJzvdStd = null;
			}
		}
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return listBean.size();
	}
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself, so an identity comparison is enough.
		return arg0 == (View)arg1;
	}


	public static interface ImageCycleViewListener {
		/**
		 * 单击图片事件
		 * 
		 * @param position
		 */
		public void onImageClick(int position);
	}

	// 轮播条目点击监听
	public class MyImageClickListner implements View.OnClickListener {
		private int position;
		public MyImageClickListner(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			mImageCycleViewListener.onImageClick(position);
		}
	}

	/**
	 * Both getters return the same tracked player, which is null when no video page is current.
	 */
	public JzvdStdVolume getJzvd(){
		return mJzvdStd;
	}
	public JzvdStdVolume getmJzvdStd() {
		return mJzvdStd;
	}

	public void setmJzvdStd(JzvdStdVolume mJzvdStd) {
		this.mJzvdStd = mJzvdStd;
	}
	/**
	 * Acts only while a video page is current; stopPlay resets the player and then shows its
	 * completed state.
	 */
	public void startPlay() {
		if (mJzvdStd != null) {
			Jzvd.goOnPlayOnResume();
			mJzvdStd.startVideo();
		}
	}

	public void stopPlay() {
		if (mJzvdStd != null) {
			mJzvdStd.reset();
			Jzvd.goOnPlayOnPause();
			mJzvdStd.changeUiToComplete();

		}
	}

	@Override
	public float getPageWidth(int position) {
		return 0.72f;
	}
}
