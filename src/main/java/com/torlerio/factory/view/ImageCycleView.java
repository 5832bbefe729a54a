/*
 * Drives a ViewPager with a virtual page count and a main-thread Handler timer. setImageResources
 * stops the timer, builds one dot per image and installs a fresh adapter over a copy of the list.
 * For two or more images it then jumps to the middle of the range and restarts the timer. The
 * timer task advances one page and re-posts itself while isStop is false. The touch listener and
 * the start/pause methods remove pending callbacks before posting, so they never queue a second
 * task. Page changes map the virtual position back to an index modulo the image count to light the
 * matching dot.
 */
package com.torlerio.factory.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torlerio.factory.R;

import java.util.ArrayList;

/**
 * Image banner: a looping pager of images with one indicator dot per image. The listener loads each
 * image (displayImage) and handles taps (onImageClick); positions are indexes into the list given
 * to setImageResources. Pages turn every 3 seconds from setImageResources on, until pushImageCycle;
 * touching the pager pauses the turning until the finger is lifted.
 */
public class ImageCycleView extends LinearLayout {
    private static final long INTERVAL = 3000;

    private final Context mContext;
    private MyViewPager mAdvPager;
    private ViewGroup mGroup;
    private ImageView[] mImageViews;
    private ImageCycleAdapter mAdvAdapter;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Gates re-posting: the timer task and the touch handler schedule another turn only while this
     * is false. It starts true, so nothing turns before setImageResources or startImageCycle.
     */
    private boolean isStop = true;
    private float mScale;

    private final Runnable mImageTimerTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one image nothing moves and the task is not re-posted.
            if (mImageViews != null && mImageViews.length > 1) {
                // Moving one past any page stays inside the virtual range, and the adapter's
                // modulo wraps the image, so the pager keeps turning forward.
                mAdvPager.setCurrentItem(mAdvPager.getCurrentItem() + 1);
                if (!isStop) {
                    mHandler.postDelayed(mImageTimerTask, INTERVAL);
                }
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mScale = context.getResources().getDisplayMetrics().density;
        LayoutInflater.from(context).inflate(R.layout.ad_cycle_view, this);
        mAdvPager = (MyViewPager) findViewById(R.id.adv_pager);
        mAdvPager.addOnPageChangeListener(new GuidePageChangeListener());
        mAdvPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // While a finger is down, the pending turn is cancelled so the page does
                        // not move under it.
                        if (!isStop) {
                            mHandler.removeCallbacks(mImageTimerTask);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (!isStop) {
                            // Removing first keeps a single pending task; the next turn comes a
                            // full interval after the finger lifts.
                            mHandler.removeCallbacks(mImageTimerTask);
                            mHandler.postDelayed(mImageTimerTask, INTERVAL);
                        }
                        break;
                }
                return false;
            }
        });
        mGroup = (ViewGroup) findViewById(R.id.viewGroup);
    }

    /**
     * Loads the image list, rebuilds the dots and starts the automatic turning.
     */
    public void setImageResources(ArrayList<String> imageUrlList, ImageCycleViewListener imageCycleViewListener) {
        stopImageTimerTask();
        if (mGroup != null) {
            mGroup.removeAllViews();
        }
        int size = imageUrlList == null ? 0 : imageUrlList.size();
        // The array is sized to the list even when the dots are not added to the layout, so
        // onPageSelected can still index it.
        mImageViews = new ImageView[size];
        for (int i = 0; i < size; i++) {
            ImageView dot = new ImageView(mContext);
            // Dots are 6 dp square with 3 dp margins, rounded to the nearest pixel: at density 1.5
            // that is 9 px dots with 5 px margins.
            LayoutParams params = new LayoutParams((int) (mScale * 6 + 0.5f), (int) (mScale * 6 + 0.5f));
            params.leftMargin = (int) (mScale * 3 + 0.5f);
            params.rightMargin = (int) (mScale * 3 + 0.5f);
            dot.setLayoutParams(params);
            dot.setBackgroundResource(i == 0 ? R.mipmap.dot_select : R.mipmap.dot_normal);
            mImageViews[i] = dot;
            if (mGroup != null && size > 1) {
                mGroup.addView(dot);
            }
        }
        // The adapter gets its own copy, so later changes to the caller's list do not change the
        // pages.
        mAdvAdapter = new ImageCycleAdapter(imageUrlList == null ? new ArrayList<String>() : new ArrayList<>(imageUrlList), imageCycleViewListener);
        mAdvPager.setAdapter(mAdvAdapter);
        if (size > 1) {
            // Start in the middle of the virtual range so the user can swipe both ways.
            int middle = Integer.MAX_VALUE / 2;
            // Rounding down to a multiple of size makes the first page show index 0, matching the
            // dot selected above; e.g. size 4 gives 1073741823 - 3 = 1073741820.
            mAdvPager.setCurrentItem(middle - middle % size);
            startImageTimerTask();
        }
    }

    /**
     * Resumes the automatic turning.
     */
    public void startImageCycle() {
        startImageTimerTask();
    }

    /**
     * Pauses the automatic turning.
     */
    public void pushImageCycle() {
        stopImageTimerTask();
    }

    private void startImageTimerTask() {
        stopImageTimerTask();
        isStop = false;
        mHandler.postDelayed(mImageTimerTask, INTERVAL);
    }

    private void stopImageTimerTask() {
        isStop = true;
        mHandler.removeCallbacks(mImageTimerTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopImageTimerTask();
    }

    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int pos) {
            if (mImageViews == null || mImageViews.length == 0) {
                return;
            }
            // Maps the virtual page back to an image index; e.g. with 4 images, page 1073741821
            // lights dot 1.
            int index = pos % mImageViews.length;
            for (int i = 0; i < mImageViews.length; i++) {
                mImageViews[i].setBackgroundResource(i == index ? R.mipmap.dot_select : R.mipmap.dot_normal);
            }
        }
    }

    public interface ImageCycleViewListener {
        void displayImage(int position, ImageView imageView);

        void onImageClick(int position, View imageView);
    }

    private class ImageCycleAdapter extends PagerAdapter {
        private final ArrayList<String> mAdList;
        private final ImageCycleViewListener mImageCycleViewListener;
        private final ArrayList<ImageView> mImageViewCacheList = new ArrayList<>();

        ImageCycleAdapter(ArrayList<String> adList, ImageCycleViewListener listener) {
            this.mAdList = adList;
            this.mImageCycleViewListener = listener;
        }

        @Override
        public int getCount() {
            // Zero or one image gives the real count, so a single image cannot be swiped; more
            // images give a huge virtual count for endless paging.
            if (mAdList.size() <= 1) {
                return mAdList.size();
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % mAdList.size();
            ImageView imageView;
            // Reuses a view released by destroyItem when one is cached, and otherwise creates a
            // new full-size, centre-cropped one.
            if (mImageViewCacheList.isEmpty()) {
                imageView = new ImageView(mContext);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                imageView = mImageViewCacheList.remove(0);
            }
            // The click listener is replaced on every reuse, so a tap reports this page's index,
            // not the one the view last showed.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mImageCycleViewListener != null) {
                        mImageCycleViewListener.onImageClick(index, v);
                    }
                }
            });
            container.addView(imageView);
            if (mImageCycleViewListener != null) {
                // Loading is handed to the caller each time a page is created, recycled views
                // included.
                mImageCycleViewListener.displayImage(index, imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView view = (ImageView) object;
            container.removeView(view);
            mImageViewCacheList.add(view);
        }
    }
}
