// Stand-in for AssNineGridView (com.assionhonty.lib.assninegridview): lays out up to nine images
// of an adapter in a grid (one image sized by its width:height ratio, two or four images in two
// columns, otherwise three columns), loads each cell's thumbnail through the ImageLoader set with
// setImageLoader, marks hidden extra images with "+N" on the last cell, and reports cell taps to
// the adapter.
package com.assionhonty.lib.assninegridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class AssNineGridView extends ViewGroup {

    /** Loads an image url into a cell. */
    public interface ImageLoader {

        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }

    private static ImageLoader mImageLoader;

    private int maxSize = 9;
    private int gridSpacing;
    private float singleImgRatio = 1.0f;
    private int columnCount;
    private int rowCount;
    private int gridWidth;
    private int gridHeight;
    private int hiddenCount;
    private List<ImageInfo> mImageInfo;
    private AssNineGridViewAdapter mAdapter;
    private final List<ImageView> imageViews = new ArrayList<>();
    private final Paint moreTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();

    public AssNineGridView(Context context) {
        this(context, null);
    }

    public AssNineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssNineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gridSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics());
        moreTextPaint.setColor(Color.WHITE);
        moreTextPaint.setTextAlign(Paint.Align.CENTER);
        moreTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30,
                context.getResources().getDisplayMetrics()));
        maskPaint.setColor(0x88000000);
        setWillNotDraw(false);
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public static ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /** width / height of the image shown when the grid holds one image. */
    public void setsingleImgRatio(float ratio) {
        if (ratio > 0 && !Float.isInfinite(ratio)) {
            this.singleImgRatio = ratio;
            requestLayout();
        }
    }

    public void setGridSpacing(int spacing) {
        this.gridSpacing = spacing;
        requestLayout();
    }

    public AssNineGridViewAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(AssNineGridViewAdapter adapter) {
        mAdapter = adapter;
        List<ImageInfo> imageInfo = adapter.getImageInfo();
        if (imageInfo == null || imageInfo.isEmpty()) {
            setVisibility(GONE);
            removeAllViews();
            mImageInfo = null;
            return;
        }
        setVisibility(VISIBLE);
        mImageInfo = imageInfo;
        int total = imageInfo.size();
        int shown = Math.min(total, maxSize);
        hiddenCount = total - shown;
        if (shown == 1) {
            columnCount = 1;
        } else if (shown == 2 || shown == 4) {
            columnCount = 2;
        } else {
            columnCount = 3;
        }
        rowCount = (shown + columnCount - 1) / columnCount;

        removeAllViews();
        for (int i = 0; i < shown; i++) {
            ImageView imageView = i < imageViews.size() ? imageViews.get(i) : null;
            if (imageView == null) {
                imageView = adapter.generateImageView(getContext());
                imageViews.add(imageView);
            }
            final int index = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter != null) {
                        mAdapter.onImageItemClick(getContext(), AssNineGridView.this, index, mAdapter.getImageInfo());
                    }
                }
            });
            addView(imageView, generateDefaultLayoutParams());
            if (mImageLoader != null) {
                ImageInfo info = imageInfo.get(i);
                String url = info.getThumbnailUrl() != null ? info.getThumbnailUrl() : info.getBigImageUrl();
                mImageLoader.onDisplayImage(getContext(), imageView, url);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        int height = 0;
        if (mImageInfo != null && !mImageInfo.isEmpty() && totalWidth > 0) {
            if (columnCount == 1) {
                gridWidth = totalWidth;
                gridHeight = (int) (gridWidth / singleImgRatio);
                int heightMode = MeasureSpec.getMode(heightMeasureSpec);
                int maxHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
                if (heightMode != MeasureSpec.UNSPECIFIED && maxHeight > 0 && gridHeight > maxHeight) {
                    gridHeight = maxHeight;
                    gridWidth = (int) (gridHeight * singleImgRatio);
                }
            } else {
                gridWidth = (totalWidth - gridSpacing * (columnCount - 1)) / columnCount;
                gridHeight = gridWidth;
            }
            width = gridWidth * columnCount + gridSpacing * (columnCount - 1) + getPaddingLeft() + getPaddingRight();
            if (columnCount == 1) {
                width = MeasureSpec.getSize(widthMeasureSpec);
            }
            height = gridHeight * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(gridWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(gridHeight, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mImageInfo == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int rowNum = i / columnCount;
            int columnNum = i % columnCount;
            int left = (gridWidth + gridSpacing) * columnNum + getPaddingLeft();
            int top = (gridHeight + gridSpacing) * rowNum + getPaddingTop();
            child.layout(left, top, left + gridWidth, top + gridHeight);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (hiddenCount > 0 && getChildCount() > 0) {
            View last = getChildAt(getChildCount() - 1);
            canvas.drawRect(last.getLeft(), last.getTop(), last.getRight(), last.getBottom(), maskPaint);
            float x = (last.getLeft() + last.getRight()) / 2f;
            float y = (last.getTop() + last.getBottom()) / 2f
                    - (moreTextPaint.descent() + moreTextPaint.ascent()) / 2f;
            canvas.drawText("+" + hiddenCount, x, y, moreTextPaint);
        }
    }
}
