// Stand-in for FlexboxLayout (com.google.android.flexbox.FlexboxLayoutManager), which Maven Central
// does not serve for the support library's RecyclerView. Written from the app's callers: a
// LayoutManager that places items in rows, left to right (right to left for ROW_REVERSE), starting
// a new row when the next item does not fit (unless NOWRAP); column directions stack items
// top to bottom. Lists are small tag lists, so every item is laid out.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no justify-content, align-items or flex-grow settings, unlike the library; items sit at
 * their measured size from the start of each line.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int mFlexDirection;
    private int mFlexWrap;
    private int mVerticalOffset;
    private int mContentHeight;

    public FlexboxLayoutManager(Context context) {
        this(context, FlexDirection.ROW, FlexWrap.WRAP);
    }

    public FlexboxLayoutManager(Context context, int flexDirection) {
        this(context, flexDirection, FlexWrap.WRAP);
    }

    public FlexboxLayoutManager(Context context, int flexDirection, int flexWrap) {
        mFlexDirection = flexDirection;
        mFlexWrap = flexWrap;
    }

    public int getFlexDirection() {
        return mFlexDirection;
    }

    public void setFlexDirection(int flexDirection) {
        if (mFlexDirection != flexDirection) {
            mFlexDirection = flexDirection;
            requestLayout();
        }
    }

    public int getFlexWrap() {
        return mFlexWrap;
    }

    public void setFlexWrap(int flexWrap) {
        if (mFlexWrap != flexWrap) {
            mFlexWrap = flexWrap;
            requestLayout();
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    private boolean isColumn() {
        return mFlexDirection == FlexDirection.COLUMN || mFlexDirection == FlexDirection.COLUMN_REVERSE;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mContentHeight = 0;
            mVerticalOffset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // WRAP_REVERSE is treated like WRAP, so lines still run top to bottom, where the library
        // stacks them in reverse order.
        boolean wrap = mFlexWrap != FlexWrap.NOWRAP;

        // Measure every item and split the items into lines.
        List<List<View>> lines = new ArrayList<>();
        List<Integer> lineHeights = new ArrayList<>();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view) + horizontalMargins(view);
            int h = getDecoratedMeasuredHeight(view) + verticalMargins(view);
            // In column directions every item starts a new line, so items stack one per row and
            // never wrap into a further column as in the library. COLUMN_REVERSE also stacks top
            // to bottom, not bottom to top.
            boolean newLine = !line.isEmpty()
                    && (isColumn() || (wrap && availableWidth > 0 && lineWidth + w > availableWidth));
            if (newLine) {
                lines.add(line);
                lineHeights.add(lineHeight);
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(view);
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        lines.add(line);
        lineHeights.add(lineHeight);

        int total = 0;
        for (int height : lineHeights) {
            total += height;
        }
        mContentHeight = total;
        int visible = getHeight() - getPaddingTop() - getPaddingBottom();
        mVerticalOffset = Math.max(0, Math.min(mVerticalOffset, Math.max(0, mContentHeight - visible)));

        int top = getPaddingTop() - mVerticalOffset;
        boolean reverse = mFlexDirection == FlexDirection.ROW_REVERSE;
        for (int l = 0; l < lines.size(); l++) {
            int x = reverse ? left + availableWidth : left;
            for (View view : lines.get(l)) {
                int w = getDecoratedMeasuredWidth(view) + horizontalMargins(view);
                int h = getDecoratedMeasuredHeight(view) + verticalMargins(view);
                int itemLeft = reverse ? x - w : x;
                layoutDecoratedWithMargins(view, itemLeft, top, itemLeft + w, top + h);
                x = reverse ? x - w : x + w;
            }
            top += lineHeights.get(l);
        }
    }

    private static int horizontalMargins(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return lp.leftMargin + lp.rightMargin;
    }

    private static int verticalMargins(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return lp.topMargin + lp.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int visible = getHeight() - getPaddingTop() - getPaddingBottom();
        int max = Math.max(0, mContentHeight - visible);
        int newOffset = Math.max(0, Math.min(mVerticalOffset + dy, max));
        int consumed = newOffset - mVerticalOffset;
        mVerticalOffset = newOffset;
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return mVerticalOffset;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return mContentHeight;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }
}
