/*
 * A ViewPager that still processes every touch event but reports a move as unconsumed when the
 * finger has travelled more vertically than horizontally since the down event, which leaves
 * vertical gestures to the surrounding views.
 */
package com.torlerio.factory.test;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager{
    private float mDownX,mDownY;
    public CustomViewPager(@NonNull Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // The base pager sees every event first, so paging keeps working, and only the returned
        // value is changed afterwards.
        boolean flag = super.onTouchEvent(ev);

        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDownX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // 纵向滑动占优时不消费事件
                float moveY = ev.getY() - mDownY;
                float moveX = ev.getX() - mDownX;
                // For example, a down at (100,100) and a move to (110,140) give moveY 40 and moveX
                // 10, so offset is 30 and the move is reported as unconsumed; an exact tie keeps
                // super's result.
                float offset = Math.abs(moveY) - Math.abs(moveX);
                if(offset > 0){
                    flag = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        return flag;
    }

}
