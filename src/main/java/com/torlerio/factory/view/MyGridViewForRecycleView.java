/*
 * GridView that lays out all its rows at full height so it scrolls as a whole inside a scrolling
 * parent.
 */
package com.torlerio.factory.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridViewForRecycleView extends GridView {
    public MyGridViewForRecycleView(Context context) {
        super(context);
    }

    public MyGridViewForRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridViewForRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by two keeps the size inside the 30-bit MeasureSpec size field.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);//这样写代表的是把里面全部铺开，那么它相对于父容器就没有滑动了而是整体滑动，一般写recycleView里面的同一种布局都是这样
    }

}
