/*
 * Passes every scroll offset change, after NestedScrollView has handled it, to one replaceable
 * listener. The view itself is passed along, so one listener can serve several views.
 */
package com.torlerio.factory.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestedScrollView that reports its scroll position to a listener.
 */
public class ObservableNestedScrollView extends NestedScrollView {

    public interface OnObservableScrollChangedListener {
        void onScrollChanged(ObservableNestedScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    /**
     * Only one listener is kept; setting another replaces it, and null turns reporting off.
     */
    private OnObservableScrollChangedListener scrollViewListener;

    public ObservableNestedScrollView(Context context) {
        super(context);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(OnObservableScrollChangedListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first, so the base scroll handling is done before the listener gets the new
        // and old x and y.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
