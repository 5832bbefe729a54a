/*
 * SwipeRefreshLayout that stops intercepting a gesture once it becomes mostly horizontal, so
 * horizontally scrolling children keep the touch instead of a refresh starting. It records the
 * down point and compares later moves against the system touch slop. Once a move counts as
 * horizontal, it sets a flag that leaves the gesture with the children until the finger lifts or
 * the gesture is cancelled.
 */
package com.torlerio.factory.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class ReformSwipRefreshLayout extends SwipeRefreshLayout {
    private float startY;
    private float startX;
    // 记录TouchSlop对象
    private final int mTouchSlop;

    private boolean mIsDraggingFlag = false;

    public ReformSwipRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mIsDraggingFlag = false;
                // 记录手指按下的位置
                startY = ev.getY();
                startX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsDraggingFlag) {
                    return false;
                }
                // 移动时，获取当前Y轴
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                // The vertical distance is signed, so an upward move counts as negative. For
                // example, with a slop of 8, a move of dx 12 and dy 5 goes to the children, while
                // dx 12 and dy 20 stays with pull-to-refresh.
                float distanceY = endY - startY;
                //通过记录下y轴和x轴的距离来判定是什么事件
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsDraggingFlag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDraggingFlag = false;
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
