/*
 * Stops a fling that is still running inside the app bar behavior whenever a new touch starts,
 * then lets the inherited touch handling go on unchanged. On each ACTION_DOWN,
 * onInterceptTouchEvent fetches the private mScroller field by reflection through
 * getSuperSuperField and, if it is an OverScroller, aborts its animation. Every other action
 * passes straight to the superclass.
 */
package com.torlerio.factory.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class FixAppBarLayout extends AppBarLayout.Behavior {
    private static final String TAG = "AppBarLayoutBehavior";
    public FixAppBarLayout() {
        super();
    }
    public FixAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            Object mScrollerObj = getSuperSuperField(this, "mScroller");
            if (mScrollerObj != null && (mScrollerObj instanceof OverScroller)) {
                ((OverScroller) mScrollerObj).abortAnimation();
            }
        }

        return super.onInterceptTouchEvent(parent, child, ev);
    }

    /**
     * Looks the field up on the class two levels above the runtime class of o, so a subclass of
     * this behavior would shift the lookup up by one level. Any reflection failure, including a
     * missing field, is printed and yields null, which makes the caller skip the abort.
     */
    private Object getSuperSuperField(Object o, String fieldName) {
        Object result = null;
        try {
            Class clazz = o.getClass();
            Field field = clazz.getSuperclass().getSuperclass().getDeclaredField(fieldName);
            field.setAccessible(true);
            result = field.get(o);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
