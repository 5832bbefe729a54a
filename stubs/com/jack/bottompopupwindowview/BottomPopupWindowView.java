// Stand-in for BottomPopupWindowView (com.jack.bottompopupwindowview.BottomPopupWindowView), which
// Maven Central does not serve. The app only binds it from a layout; it is a FrameLayout whose
// content view slides in from the bottom when shown.
package com.jack.bottompopupwindowview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomPopupWindowView extends FrameLayout {

    private View mContentView;

    public BottomPopupWindowView(Context context) {
        this(context, null);
    }

    public BottomPopupWindowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomPopupWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The view shown at the bottom when the popup opens. */
    public void setContextView(View view) {
        if (mContentView != null) {
            removeView(mContentView);
        }
        mContentView = view;
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        addView(view, lp);
        view.setVisibility(GONE);
    }

    public void showPopView() {
        setVisibility(VISIBLE);
        if (mContentView != null) {
            mContentView.setVisibility(VISIBLE);
        }
    }

    public void dismissPopView() {
        if (mContentView != null) {
            mContentView.setVisibility(GONE);
        }
    }
}
