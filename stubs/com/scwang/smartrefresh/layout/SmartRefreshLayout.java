// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout),
// which Maven Central does not serve. Written from the app's callers: a ViewGroup wrapping one
// content child, with a header above it (pull down to refresh) and a footer below it (pull up or
// reach the end to load more). Library resources are not available: the default header and
// footer are built in code, and XML settings are read by attribute name when a layout has them.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChild2;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.NestedScrollingParent2;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, NestedScrollingParent2, NestedScrollingChild2 {

    private static final String NS_APP = "http://schemas.android.com/apk/res-auto";
    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int ANIM_DURATION = 250;

    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected View mContentView;
    protected int mHeaderHeight;
    protected int mFooterHeight;
    protected int mSpinner;
    protected RefreshState mState = RefreshState.None;

    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected boolean mManualLoadMore = false;
    protected boolean mEnableAutoLoadMore = true;
    protected boolean mFooterNoMoreData = false;

    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;

    private final RefreshKernel mKernel = new Kernel();
    private final NestedScrollingParentHelper mParentHelper = new NestedScrollingParentHelper(this);
    private final NestedScrollingChildHelper mChildHelper = new NestedScrollingChildHelper(this);
    private final int[] mParentOffsetInWindow = new int[2];
    private final int[] mParentScrollConsumed = new int[2];
    private final int mTouchSlop;
    private ValueAnimator mAnimator;
    private long mLastOpenTime;

    private boolean mNestedInProgress;
    private float mNestedRaw;
    private float mTouchDownY;
    private float mDragStartY;
    private boolean mIsBeingDragged;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mChildHelper.setNestedScrollingEnabled(true);
        if (attrs != null) {
            mEnableRefresh = attrs.getAttributeBooleanValue(NS_APP, "srlEnableRefresh", mEnableRefresh);
            if (attrs.getAttributeValue(NS_APP, "srlEnableLoadMore") != null) {
                mEnableLoadMore = attrs.getAttributeBooleanValue(NS_APP, "srlEnableLoadMore", mEnableLoadMore);
                mManualLoadMore = true;
            }
            mEnableAutoLoadMore = attrs.getAttributeBooleanValue(NS_APP, "srlEnableAutoLoadMore", mEnableAutoLoadMore);
        }
    }

    // ------------------------------------------------------------------ children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    private void findParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
            } else if (mContentView == null && child != viewOf(mRefreshHeader) && child != viewOf(mRefreshFooter)) {
                mContentView = child;
            }
        }
    }

    private static View viewOf(RefreshInternal internal) {
        return internal == null ? null : internal.getView();
    }

    private void ensureParts() {
        if (mContentView == null) {
            findParts();
        }
        if (mRefreshHeader == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (mRefreshFooter == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureParts();
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        mHeaderHeight = 0;
        View view = header.getView();
        if (view.getParent() != this) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            addView(view, 0, lp instanceof MarginLayoutParams ? lp
                    : new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        mFooterHeight = 0;
        footer.setNoMoreData(mFooterNoMoreData);
        View view = footer.getView();
        if (view.getParent() != this) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            addView(view, lp instanceof MarginLayoutParams ? lp
                    : new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    // ------------------------------------------------------------------ measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mContentView == null) {
            findParts();
        }
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == viewOf(mRefreshHeader) || child == viewOf(mRefreshFooter)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                        getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
                int childHeightSpec = lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(childWidthSpec, childHeightSpec);
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                contentWidth = Math.max(contentWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        contentWidth += getPaddingLeft() + getPaddingRight();
        contentHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(contentWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(contentHeight, getSuggestedMinimumHeight()), heightMeasureSpec));

        if (mRefreshHeader != null) {
            int height = mRefreshHeader.getView().getMeasuredHeight();
            if (height != mHeaderHeight) {
                mHeaderHeight = height;
                mRefreshHeader.onInitialized(mKernel, height, (int) (height * MAX_DRAG_RATE));
            }
        }
        if (mRefreshFooter != null) {
            int height = mRefreshFooter.getView().getMeasuredHeight();
            if (height != mFooterHeight) {
                mFooterHeight = height;
                mRefreshFooter.onInitialized(mKernel, height, (int) (height * MAX_DRAG_RATE));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int top;
            if (child == viewOf(mRefreshHeader)) {
                top = paddingTop - height;
            } else if (child == viewOf(mRefreshFooter)) {
                top = getMeasuredHeight() - getPaddingBottom();
            } else {
                top = paddingTop + lp.topMargin;
            }
            child.layout(left, top, left + width, top + height);
        }
        applySpinner();
    }

    private void applySpinner() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(mSpinner);
        }
    }

    /** Moves the content (with header and footer) to this offset: positive shows the header. */
    protected void moveSpinner(int spinner, boolean isDragging) {
        if (mSpinner == spinner) {
            return;
        }
        mSpinner = spinner;
        applySpinner();
        if (mRefreshHeader != null && (spinner >= 0 || mState.isHeader())) {
            int offset = Math.max(spinner, 0);
            mRefreshHeader.onMoving(isDragging, mHeaderHeight == 0 ? 0 : offset * 1f / mHeaderHeight,
                    offset, mHeaderHeight, (int) (mHeaderHeight * MAX_DRAG_RATE));
        }
        if (mRefreshFooter != null && (spinner <= 0 || mState.isFooter())) {
            int offset = Math.max(-spinner, 0);
            mRefreshFooter.onMoving(isDragging, mFooterHeight == 0 ? 0 : offset * 1f / mFooterHeight,
                    offset, mFooterHeight, (int) (mFooterHeight * MAX_DRAG_RATE));
        }
    }

    /** Animates the offset to end, then runs after (may be null). */
    protected void animSpinner(int end, final Runnable after) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mSpinner == end || !ViewCompat.isAttachedToWindow(this)) {
            moveSpinner(end, false);
            if (after != null) {
                after.run();
            }
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, end);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        final int target = end;
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                mAnimator = null;
                moveSpinner(target, false);
                if (after != null) {
                    after.run();
                }
            }
        });
        mAnimator.start();
    }

    // ------------------------------------------------------------------ states

    protected void notifyStateChanged(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, oldState, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, oldState, state);
        }
    }

    /** Opens the header and calls the refresh listener. */
    protected void startRefresh() {
        notifyStateChanged(RefreshState.RefreshReleased);
        int max = (int) (mHeaderHeight * MAX_DRAG_RATE);
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(this, mHeaderHeight, max);
        }
        animSpinner(mHeaderHeight, null);
        notifyStateChanged(RefreshState.Refreshing);
        mLastOpenTime = SystemClock.uptimeMillis();
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(this, mHeaderHeight, max);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh(3000);
        }
    }

    /** Opens the footer and calls the load-more listener. */
    protected void startLoadMore() {
        notifyStateChanged(RefreshState.LoadReleased);
        int max = (int) (mFooterHeight * MAX_DRAG_RATE);
        if (mRefreshFooter != null) {
            mRefreshFooter.onReleased(this, mFooterHeight, max);
        }
        animSpinner(-mFooterHeight, null);
        notifyStateChanged(RefreshState.Loading);
        mLastOpenTime = SystemClock.uptimeMillis();
        if (mRefreshFooter != null) {
            mRefreshFooter.onStartAnimator(this, mFooterHeight, max);
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore(2000);
        }
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mFooterNoMoreData;
    }

    // ------------------------------------------------------------------ touch: children without nested scrolling

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContentView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mNestedInProgress || mIsBeingDragged || mState != RefreshState.None) {
                    return mIsBeingDragged;
                }
                float dy = ev.getY() - mTouchDownY;
                if (dy > mTouchSlop && mEnableRefresh && !canScrollUnder(this, ev.getX(), ev.getY(), -1)) {
                    mIsBeingDragged = true;
                    mDragStartY = mTouchDownY + mTouchSlop;
                } else if (dy < -mTouchSlop && canLoadMore() && !canScrollUnder(this, ev.getX(), ev.getY(), 1)) {
                    mIsBeingDragged = true;
                    mDragStartY = mTouchDownY - mTouchSlop;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    /** Whether some view under (x, y) inside parent can still scroll in this direction (-1 up, 1 down). */
    private boolean canScrollUnder(ViewGroup parent, float x, float y, int direction) {
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != VISIBLE || child == viewOf(mRefreshHeader) || child == viewOf(mRefreshFooter)) {
                continue;
            }
            float localX = x + parent.getScrollX() - child.getLeft() - child.getTranslationX();
            float localY = y + parent.getScrollY() - child.getTop() - child.getTranslationY();
            if (localX < 0 || localY < 0 || localX > child.getWidth() || localY > child.getHeight()) {
                continue;
            }
            if (child.canScrollVertically(direction)) {
                return true;
            }
            if (child instanceof ViewGroup && canScrollUnder((ViewGroup) child, localX, localY, direction)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownY = ev.getY();
                return mState == RefreshState.None && (mEnableRefresh || canLoadMore());
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    float dy = ev.getY() - mTouchDownY;
                    if (Math.abs(dy) > mTouchSlop && mState == RefreshState.None) {
                        mIsBeingDragged = true;
                        mDragStartY = mTouchDownY + (dy > 0 ? mTouchSlop : -mTouchSlop);
                    }
                }
                if (mIsBeingDragged) {
                    onPull(ev.getY() - mDragStartY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    /** Follows a pull of raw pixels (positive: down). */
    protected void onPull(float raw) {
        if (raw > 0 && mEnableRefresh && (mState == RefreshState.None || mState == RefreshState.PullDownToRefresh
                || mState == RefreshState.ReleaseToRefresh)) {
            int max = (int) (Math.max(mHeaderHeight, 1) * MAX_DRAG_RATE);
            int spinner = Math.min((int) (raw * DRAG_RATE), max);
            notifyStateChanged(spinner >= mHeaderHeight && mHeaderHeight > 0
                    ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            moveSpinner(spinner, true);
        } else if (raw < 0 && canLoadMore() && (mState == RefreshState.None || mState == RefreshState.PullUpToLoad
                || mState == RefreshState.ReleaseToLoad)) {
            int max = (int) (Math.max(mFooterHeight, 1) * MAX_DRAG_RATE);
            int spinner = Math.max((int) (raw * DRAG_RATE), -max);
            notifyStateChanged(-spinner >= mFooterHeight && mFooterHeight > 0
                    ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            moveSpinner(spinner, true);
        } else if (mState.isDragging) {
            moveSpinner(0, true);
            notifyStateChanged(mState.isHeader() ? RefreshState.PullDownToRefresh : RefreshState.PullUpToLoad);
        }
    }

    /** Ends a pull: refreshes or loads when pulled far enough, else springs back. */
    protected void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.PullUpToLoad) {
            notifyStateChanged(mState == RefreshState.PullDownToRefresh
                    ? RefreshState.PullDownCanceled : RefreshState.PullUpCanceled);
            animSpinner(0, new Runnable() {
                @Override
                public void run() {
                    notifyStateChanged(RefreshState.None);
                }
            });
        }
    }

    // ------------------------------------------------------------------ touch: nested scrolling children

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        return onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return isEnabled() && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        onNestedScrollAccepted(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        mParentHelper.onNestedScrollAccepted(child, target, axes, type);
        // Scrolls are passed on to nested-scrolling parents (such as a CoordinatorLayout) too.
        startNestedScroll(axes & ViewCompat.SCROLL_AXIS_VERTICAL, type);
        if (type == ViewCompat.TYPE_TOUCH) {
            mNestedInProgress = true;
            mNestedRaw = mState.isDragging ? mSpinner / DRAG_RATE : 0;
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (type == ViewCompat.TYPE_TOUCH && mState.isDragging) {
            // While the header (or footer) is pulled out, a scroll back first closes it.
            if (mNestedRaw > 0 && dy > 0) {
                int use = (int) Math.min(dy, mNestedRaw);
                mNestedRaw -= use;
                consumed[1] = use;
                onPull(mNestedRaw);
            } else if (mNestedRaw < 0 && dy < 0) {
                int use = (int) Math.max(dy, mNestedRaw);
                mNestedRaw -= use;
                consumed[1] = use;
                onPull(mNestedRaw);
            }
        }
        mParentScrollConsumed[0] = 0;
        mParentScrollConsumed[1] = 0;
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], mParentScrollConsumed, null, type)) {
            consumed[0] += mParentScrollConsumed[0];
            consumed[1] += mParentScrollConsumed[1];
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {
        mParentOffsetInWindow[1] = 0;
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, mParentOffsetInWindow, type);
        dyUnconsumed += mParentOffsetInWindow[1];
        if (dyUnconsumed > 0 && canLoadMore() && mEnableAutoLoadMore && mState == RefreshState.None) {
            // The content has reached its end: the next page is asked for at once.
            startLoadMore();
            return;
        }
        if (type != ViewCompat.TYPE_TOUCH || dyUnconsumed == 0) {
            return;
        }
        if (mState == RefreshState.None || mState.isDragging) {
            mNestedRaw -= dyUnconsumed;
            onPull(mNestedRaw);
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        onStopNestedScroll(target, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        mParentHelper.onStopNestedScroll(target, type);
        stopNestedScroll(type);
        if (type == ViewCompat.TYPE_TOUCH) {
            mNestedInProgress = false;
            mNestedRaw = 0;
            if (mState.isDragging) {
                onRelease();
            }
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return mParentHelper.getNestedScrollAxes();
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        return mState.isDragging || dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (mChildHelper == null) {
            return; // called from View's constructor, before this class's fields are set
        }
        mChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mChildHelper != null && mChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return mChildHelper.startNestedScroll(axes);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return mChildHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll() {
        mChildHelper.stopNestedScroll();
    }

    @Override
    public void stopNestedScroll(int type) {
        mChildHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return mChildHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow, int type) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Children that scroll through nested scrolling keep the parent informed anyway; others may
        // ask not to be intercepted only while they can still scroll themselves.
        View target = mContentView;
        if (target instanceof NestedScrollingChild && ((NestedScrollingChild) target).isNestedScrollingEnabled()) {
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
            return;
        }
        if (target == null || !disallowIntercept || target.canScrollVertically(-1) || target.canScrollVertically(1)) {
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    // ------------------------------------------------------------------ RefreshLayout

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    /** Time still to wait so the open header stays shown at least 300 ms. */
    private int defaultFinishDelay() {
        long passed = SystemClock.uptimeMillis() - mLastOpenTime;
        return (int) Math.min(Math.max(0, 300 - passed), 300);
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(defaultFinishDelay(), true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(success ? defaultFinishDelay() : 0, success);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, final boolean success) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing && mState != RefreshState.RefreshReleased) {
                    return;
                }
                notifyStateChanged(RefreshState.RefreshFinish);
                int wait = mRefreshHeader == null ? 0 : mRefreshHeader.onFinish(SmartRefreshLayout.this, success);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animSpinner(0, new Runnable() {
                            @Override
                            public void run() {
                                if (mState == RefreshState.RefreshFinish) {
                                    notifyStateChanged(RefreshState.None);
                                }
                            }
                        });
                    }
                }, Math.max(wait, 0));
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(defaultFinishDelay(), true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(success ? defaultFinishDelay() : 0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Loading && mState != RefreshState.LoadReleased) {
                    if (noMoreData) {
                        setNoMoreData(true);
                    }
                    return;
                }
                notifyStateChanged(RefreshState.LoadFinish);
                int wait = mRefreshFooter == null ? 0 : mRefreshFooter.onFinish(SmartRefreshLayout.this, success);
                if (noMoreData) {
                    setNoMoreData(true);
                }
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animSpinner(0, new Runnable() {
                            @Override
                            public void run() {
                                if (mState == RefreshState.LoadFinish) {
                                    notifyStateChanged(RefreshState.None);
                                }
                            }
                        });
                    }
                }, Math.max(wait, 0));
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(defaultFinishDelay(), true, true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        Runnable open = new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.None || !mEnableRefresh) {
                    return;
                }
                notifyStateChanged(RefreshState.PullDownToRefresh);
                notifyStateChanged(RefreshState.ReleaseToRefresh);
                startRefresh();
            }
        };
        // Runs from the message loop (once attached), as the library opens the header by animation.
        postDelayed(open, Math.max(delayed, 0));
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !canLoadMore()) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.None || !canLoadMore()) {
                    return;
                }
                notifyStateChanged(RefreshState.PullUpToLoad);
                notifyStateChanged(RefreshState.ReleaseToLoad);
                startLoadMore();
            }
        });
        return true;
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    public boolean isEnableRefresh() {
        return mEnableRefresh;
    }

    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader;
    }

    public RefreshFooter getRefreshFooter() {
        return mRefreshFooter;
    }

    private class Kernel implements RefreshKernel {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(@NonNull RefreshState state) {
            notifyStateChanged(state);
            return this;
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            SmartRefreshLayout.this.moveSpinner(spinner, isDragging);
            return this;
        }

        @Override
        public RefreshKernel animSpinner(int endSpinner) {
            SmartRefreshLayout.this.animSpinner(endSpinner, null);
            return this;
        }
    }
}
