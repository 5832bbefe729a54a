/*
 * RecyclerView item decoration for a GridLayoutManager that leaves gaps between grid cells and
 * paints a divider drawable along each cell's right and bottom edges. getItemOffsets splits the
 * horizontal gap in half between neighboring columns. Every row after the first gets a full gap
 * above it. onDraw paints the drawable at each visible child, and the line thickness comes from
 * the drawable's own size rather than from space.
 */
package com.torlerio.factory.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torlerio.factory.R;

public class RecycleGridDivider extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private Drawable mDivider;
    private int space;
    private int color;

    public RecycleGridDivider(Context context) {
        // The default gap is 1 pixel.
        this(context,1);
    }

    public RecycleGridDivider(Context context, int space) {
       this(context,space, Color.parseColor("#F5F5F5"));
    }

    public RecycleGridDivider(Context context, int space, int color) {
        this.space = space;
        this.color = color;
        mDivider = context.getResources().getDrawable(R.drawable.divider_line_shop_mall);
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a GridLayoutManager; any other layout manager throws
        // ClassCastException here.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int totalCount = parent.getChildCount();
        int spanCount = layoutManager.getSpanCount();
        // Integer halving means space 1 gives 0, so only rows get a gap. Space 10 gives 5 on each
        // side of a column boundary.
        int spance2 = space /2;
        // The column is taken as position % spanCount, which matches the layout only when each
        // item takes one span.
        int position = parent.getChildAdapterPosition(view);

        //第一行的分割
        if(position < spanCount){
            if(position % spanCount == 0){
                outRect.set(0,0, spance2, 0);
            }else if(position%spanCount == spanCount-1){
                outRect.set(spance2,0, 0, 0);
            }else{
                outRect.set(spance2,0, spance2, 0);
            }
        }else{
            // For example, with spanCount 3 and space 10, position 4 falls in the middle column of
            // the second row and gets (5, 10, 5, 0).
            if(position % spanCount == 0){  //最左边
                outRect.set(0,space, spance2, 0);
            }else if(position%spanCount == spanCount-1){//最右边
                outRect.set(spance2,space, 0, 0);
            }else{//中间
                outRect.set(spance2,space, spance2, 0);
            }
        }
    }

    /**
     * onDraw runs before the item views are drawn, so the lines sit behind items and show only
     * through the gaps.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //画垂直方向
        drawVertical(c, parent);
        //画水平方向
        drawHorizontal(c, parent);
    }

    //计算在哪画线
    // 画垂直线
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The vertical bar starts at the child's right margin edge and is as wide as the
            // drawable's intrinsic width.
            final int left = child.getRight() + params.rightMargin;
            final int top = child.getTop() - params.topMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            final int bottom  = child.getBottom() + params.bottomMargin;

            mDivider.setBounds(left,top,right,bottom);
            mDivider.draw(c);
        }
    }

    // 画水平线
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int top = child.getBottom() + params.bottomMargin;
            final int right = child.getRight() + params.rightMargin;
            // getMinimumHeight gives the drawable's intrinsic height, or its minimum height if
            // that is larger.
            final int bottom = top + mDivider.getMinimumHeight();
            mDivider.setBounds(left,top,right,bottom);
            mDivider.draw(c);
        }
    }

}
