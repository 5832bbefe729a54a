/*
 * A looping carousel of images and videos built on a ViewPager, with a row of dot indicators.
 * setImageResources makes one dot per item, installs an adapter that reports a very large page
 * count for two or more items and maps each page back to an item by modulo, then jumps to a
 * starting page that maps to item 0. A Handler reposts a task every 3000 ms that advances one page
 * while isStop is false; startImageCycle and pushImageCycle switch it on and off. Page selection
 * moves the selected dot and calls Jzvd's static resume or pause, and the adapter keeps the last
 * video player it bound in mJzvdStd for startPlay, stopPlay and getJzvd.
 */
package com.torlerio.factory.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.torlerio.factory.R;
import com.torlerio.factory.library.jiaoziplayer.CustomJzvd.JzvdStdVolume;
import com.torlerio.factory.utils.LogUtil;
import com.torlerio.factory.utils.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 图片轮播视图
 */
public class ImageVideoCycleView extends LinearLayout {
	private Context mContext;

	ArrayList<String> imageNameList;
	private MyViewPager mAdvPager = null;
	private ImageView mImageView = null;
	private TextView number = null;
	private TextView mTextView;
	private TextView[] mTextViews;
	private ViewGroup mGroup;
	private ImageView[] mImageViews = null;
	private int mImageIndex = 0;
	private float mScale;
	/**
	 * Starts true, so the timer task does not reschedule itself until startImageTimerTask clears
	 * it.
	 */
	private boolean isStop = true;

	private Handler mHandler = new Handler();

	/**
	 * Does nothing until setImageResources has created mImageViews; after advancing one page it
	 * posts itself again only while isStop is false.
	 */
	private Runnable mImageTimerTask = new Runnable() {
		@Override
		public void run() {
			if (mImageViews != null) {
				int page = mAdvPager.getCurrentItem() + 1;
				mAdvPager.setCurrentItem(page);
				if (!isStop) {
					mHandler.postDelayed(mImageTimerTask, 3000);
				}
			}
		}
	};
	public ImageVideoCycleView(Context context) {
		super(context);
	}

	private ImageCycleAdapter mAdvAdapter;
	
	public ImageVideoCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// Screen density converts the dp sizes of the dots to pixels in setImageResources.
		mScale = context.getResources().getDisplayMetrics().density;
		LayoutInflater.from(context).inflate(R.layout.ad_cycle_view, this);
		mAdvPager = (MyViewPager) findViewById(R.id.adv_pager);
		mAdvPager.setOnPageChangeListener(new GuidePageChangeListener());
		// The listener returns false, so touches still reach the pager's own swipe handling.
		mAdvPager.setOnTouchListener(new MyOnTouchListener());
		mGroup = (ViewGroup) findViewById(R.id.viewGroup);
	}
	// 触摸事件不做拦截，交给翻页控件处理
	private class MyOnTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return false;
		}
	}

	/**
	 * 装载图片数据源
	 * 
	 * @param imageUrlList
	 *            轮播数据源
	 * @param imageCycleViewListener
	 *            事件监听
	 */
	public void setImageResources(
			ArrayList<CycleItem> imageUrlList,
			ImageCycleViewListener
					imageCycleViewListener) {
		// Clears the dots of any earlier call, so there is exactly one dot per current item.
		mGroup.removeAllViews();

		int size = imageUrlList.size();
		mImageViews = new ImageView[size];
		for (int i = 0; i < size; i++) {
			mImageView = new ImageView(mContext);
			// Rounds dp to px: at density 2 the padding is 13*2+0.5=26.5, cut to 26 px; the dot
			// below is 20x5 dp, so 40x10 px.
			int padding = (int) (mScale * 13 + 0.5f);
			//设置显示大小 px

			LayoutParams params = new LayoutParams((int)(mScale * 20 + 0.5f),(int)(mScale * 5 + 0.5f));
			// Unlike the size, this margin is raw pixels and is not scaled by density.
			params.leftMargin= 25;

			mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			mImageView.setLayoutParams(params);
			mImageView.setPadding(padding, padding, padding, padding);
			mImageViews[i] = mImageView;
			// The first dot starts selected because the starting page set below always maps to
			// item 0.
			if (i == 0) {
				mImageViews[i].setBackgroundResource(R.mipmap.dot_select);
			} else {
				mImageViews[i].setBackgroundResource(R.mipmap.dot_normal);
			}
			mGroup.addView(mImageViews[i]);
		}

		// The adapter keeps this same list reference as its mAdList, which onPageSelected also
		// reads.
		mAdvAdapter =  new ImageCycleAdapter(this.mContext,imageUrlList, imageNameList,imageCycleViewListener);
		mAdvPager.setAdapter(mAdvAdapter);

		// 60 - 60 % size is the largest multiple of size not above 60, so the page maps to item 0
		// and there is room to swipe backwards; with 7 items, 60 - 4 = 56 and 56 % 7 = 0.
		mAdvPager.setCurrentItem(size > 1 ? 60 - 60 % size : 0);
	}

	/**
	 * 开始翻页
	 */
	public void startImageCycle() {
		startImageTimerTask();
	}
	/**
	 * 暂停翻页
	 */
	public void pushImageCycle() {
		stopImageTimerTask();
	}
	// 开始轮播(手动控制自动轮播与否，便于资源控制)
	private void startImageTimerTask() {
		// Stopping first removes any pending copy, so repeated starts never queue two tasks and
		// double the paging speed.
		stopImageTimerTask();
		isStop = false;
		mHandler.postDelayed(mImageTimerTask, 3000);
	}

	// 停止轮播(手动控制自动轮播与否，便于资源控制)
	private void stopImageTimerTask() {
		// The flag is set along with the removal, so a task that still runs will not post itself
		// again.
		isStop = true;
		mHandler.removeCallbacks(mImageTimerTask);
	}

	// 继续播放当前视频
	public void startPlay() {
		// mJzvdStd is the player bound most recently by instantiateItem, which can belong to a
		// page next to the visible one, because ViewPager also builds neighbouring pages.
		if (mAdvAdapter != null && mAdvPager != null && mAdvAdapter.mJzvdStd != null) {
			Jzvd.goOnPlayOnResume();
			mAdvAdapter.mJzvdStd.startVideo();
		}
	}

	/**
	 * Needs setImageResources to have run first; returns null until a video page has been built.
	 */
	public JzvdStdVolume getJzvd() {
		return mAdvAdapter.mJzvdStd;
	}

	// 停止播放当前视频
	public void stopPlay() {
		if (mAdvAdapter != null && mAdvPager != null && mAdvAdapter.mJzvdStd != null) {
			// Resets the player, pauses through the static Jzvd call, then shows the completed UI.
			mAdvAdapter.mJzvdStd.reset();
			Jzvd.goOnPlayOnPause();
			mAdvAdapter.mJzvdStd.changeUiToComplete();
		}
	}

	public MyViewPager getmAdvPager() {
		return mAdvPager;
	}

	public void setmAdvPager(MyViewPager mAdvPager) {
		this.mAdvPager = mAdvPager;
	}

	public ImageCycleAdapter getmAdvAdapter() {
		return mAdvAdapter;
	}

	public void setmAdvAdapter(ImageCycleAdapter mAdvAdapter) {
		this.mAdvAdapter = mAdvAdapter;
	}

	// 轮播控件的监听事件
	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int pos) {
			// Only pages that map to item 0 resume playback; every other page clears saved
			// progress and pauses. With 3 items, page 57 resumes and page 58 pauses.
			if (pos % mAdvAdapter.mAdList.size() != 0) {
				JZUtils.clearSavedProgress(getContext(), null);
				Jzvd.goOnPlayOnPause();
			} else {
				Jzvd.goOnPlayOnResume();
			}
			// mImageViews has one dot per list item, so this index is also the item index.
			int index = pos % mImageViews.length;
			mImageIndex = index;
			mImageViews[index].setBackgroundResource(R.mipmap.dot_select);
			for (int i = 0; i < mImageViews.length; i++) {
				if (index != i) {
					mImageViews[i].setBackgroundResource(R.mipmap.dot_normal);
				}
			}
		}

	}
	// 轮播items
	public static class CycleItem {

		/**
		 * The adapter picks an image page for 0 and a video layout for 1.
		 */
		private int mediaType; //0=图片，1=视频
		private String mediaUrl;//媒体地址
		private String videoPicUrl;//视频封面图片地址

		public int getMediaType() {
			return mediaType;
		}

		public void setMediaType(int mediaType) {
			this.mediaType = mediaType;
		}

		public String getMediaUrl() {
			return mediaUrl;
		}

		public void setMediaUrl(String mediaUrl) {
			this.mediaUrl = mediaUrl;
		}

		public String getVideoPicUrl() {
			return videoPicUrl;
		}

		public void setVideoPicUrl(String videoPicUrl) {
			this.videoPicUrl = videoPicUrl;
		}
	}

	// 轮播事件监听
	public interface ImageCycleViewListener {
		/**
		 * Called for each image page after its tag is set to the media URL; the listener puts the
		 * picture into the view.
		 */
		void displayImage(int position, ImageView imageView);

		void onImageClick(int position, View imageView);
	}

	// 轮播数据适配器
	private class ImageCycleAdapter extends PagerAdapter {

		/** 图片视图缓存列表 */
		private ArrayList<ImageView> mImageViewCacheList;
		/**
		 * Video layouts recycled by destroyItem; removed pages are split between the two caches by
		 * whether they are ImageViews.
		 */
		private ArrayList<View> mViewCacheList;

		/** 图片资源列表 */
		private ArrayList<CycleItem> mAdList = new ArrayList<CycleItem>();
		private ArrayList<String> nameList = new ArrayList<String>();
		/** 广告图片点击监听器 */
		private ImageCycleViewListener mImageCycleViewListener;

		private Context mContext;
		private JzvdStdVolume mJzvdStd;
		/**
		 * onClick reports mImageIndex, the item last set by onPageSelected, not the stored
		 * position.
		 */
		public class MyImageClickListner implements View.OnClickListener {

			private int position;

			public MyImageClickListner(int position) {
				this.position = position;
				LogUtil.d("cpt_click_index", "cpt_click_index=" + position);
			}

			@Override
			public void onClick(View v) {
				mImageCycleViewListener.onImageClick(mImageIndex, v);
			}
		}

		public ImageCycleAdapter(Context context, ArrayList<CycleItem> ImageUrlList, ArrayList<String> nameList, ImageCycleViewListener imageCycleViewListener) {
			mContext = context;
			mAdList = ImageUrlList;
			this.nameList = nameList;
			mImageCycleViewListener = imageCycleViewListener;

			mImageViewCacheList = new ArrayList<ImageView>();
			mViewCacheList = new ArrayList<View>();
		}

		@Override
		public int getCount() {
			// Zero or one item gives the real count, so there is no looping; more items report
			// Integer.MAX_VALUE so swiping seems endless.
			return mAdList.size() <= 1 ? mAdList.size() : Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View view = (View) object;
			mAdvPager.removeView(view);
			// The cached view is reused by instantiateItem for the next page of the same media
			// type.
			if (object instanceof ImageView) {
				mImageViewCacheList.add((ImageView) view);
			} else {
				mViewCacheList.add(view);
			}
		}

		/**
		 * 创建指定位置的界面
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = null;
			String imageUrl = mAdList.get(position % mAdList.size()).getMediaUrl();
			// Maps the virtual page to a real item: with 3 items, page 58 gives 58 % 3 = 1.
			final int index = position % mAdList.size();
			CycleItem item = mAdList.get(index);

			// A new view is built only when the cache for the item's type is empty; otherwise a
			// recycled view is reused.
			if (mImageViewCacheList.isEmpty() && item.getMediaType() == 0) {
				view = new ImageView(mContext);
				view.setBackgroundResource(R.color.colorffffff);
				view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				((ImageView) view).setScaleType(ImageView.ScaleType.FIT_CENTER);
				view.setOnClickListener(new MyImageClickListner(index));
			} else if (mViewCacheList.isEmpty() && item.getMediaType() == 1) {
				view = View.inflate(getContext(), R.layout.item_act_product_detail_video, null);
				mJzvdStd = (JzvdStdVolume) view.findViewById(R.id.videoplayer);
				// Each video page that is built or reused replaces mJzvdStd with its own player.
				startPlay(mJzvdStd, item.getMediaUrl(), item.getVideoPicUrl());
			} else {
				if (item.getMediaType() == 0) {
					view = mImageViewCacheList.remove(0);
				} else {
					view = mViewCacheList.remove(0);
					mJzvdStd = (JzvdStdVolume) view.findViewById(R.id.videoplayer);
					startPlay(mJzvdStd, item.getMediaUrl(), item.getVideoPicUrl());
					view.setTag(imageUrl);
				}
			}
			// Image pages get their URL as tag and are then handed to the listener to load.
			if (view instanceof ImageView) {
				view.setTag(imageUrl);
				mImageCycleViewListener.displayImage(index, (ImageView) view);
			}
			container.addView(view);

			return view;
		}

		private void startPlay(JzvdStd jzvdStd, String videoUrl, String coverUrl) {
			// An empty cover URL falls back to a bundled default poster.
			if (TextUtils.isEmpty(coverUrl)) {
				Glide.with(getContext()).load(R.mipmap.default_shop_mall).into(jzvdStd.posterImageView);
			} else {
				Glide.with(getContext()).load(coverUrl).into(jzvdStd.posterImageView);
			}
			jzvdStd.setVisibility(View.VISIBLE);
			// A single-entry map keyed by a quality label; currentUrlIndex 0 selects that entry,
			// and looping replays the video.
			LinkedHashMap map = new LinkedHashMap();
			map.put("高清", videoUrl);
			JZDataSource jzDataSource = new JZDataSource(map, "");
			jzDataSource.looping = true;
			jzDataSource.currentUrlIndex = 0;
			jzDataSource.headerMap.put("key", "value");
			jzvdStd.setUp(jzDataSource, 0);
		}

		public JzvdStdVolume getmJzvdStd() {
			return mJzvdStd;
		}

		public void setmJzvdStd(JzvdStdVolume mJzvdStd) {
			this.mJzvdStd = mJzvdStd;
		}
	}

}
