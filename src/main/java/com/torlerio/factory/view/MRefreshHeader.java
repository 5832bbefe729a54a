/*
 * Pull-to-refresh header for SmartRefreshLayout that inflates a layout with one ImageView and
 * changes its image as the refresh state changes. The refresh layout drives it through
 * RefreshHeader callbacks. onStateChanged shows a still frame while the user pulls, and starts a
 * frame animation once releasing would trigger a refresh. onFinish stops any animation that is
 * still running. onMoving, onReleased and the other event callbacks are empty, so the header does
 * not react to drag distance or theme colors.
 */
package com.torlerio.factory.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torlerio.factory.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class MRefreshHeader extends LinearLayout implements RefreshHeader {

    private ImageView mImage;
    private AnimationDrawable mAnimRefresh;
    private AnimationDrawable mAnimPull;

    public MRefreshHeader(Context context) {
        this(context, null);
    }

    public MRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root adds the layout's views to this LinearLayout, so the
        // ImageView lookup searches the inflated content.
        View root = View.inflate(context, R.layout.refresh_header, this);
        mImage = (ImageView) root.findViewById(R.id.iv_header);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * Translate makes the header slide down together with the content as it is pulled.
     */
    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        //指定为平移，不能null()
        return SpinnerStyle.Translate;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only these two states change the image. The animation started on release keeps running
        // through the refreshing state until onFinish stops it.
        switch (newState) {
            case PullDownToRefresh:
                mImage.setImageResource(R.mipmap.gif_header_00089);
                break;
            case ReleaseToRefresh:
                mImage.setImageResource(R.drawable.spin_refresh_animation);
                // The cast requires spin_refresh_animation to be an animation-list drawable. The
                // reference is kept so onFinish can stop it, and each new release replaces it.
                mAnimRefresh = (AnimationDrawable) mImage.getDrawable() ;
                mAnimRefresh.start();
                break;
            default:
                break;
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    /**
     * The null checks cover a refresh that finishes before any animation was started.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        //结束动画
        if (mAnimRefresh != null && mAnimRefresh.isRunning())
            mAnimRefresh.stop();
        if (mAnimPull != null && mAnimPull.isRunning())
            mAnimPull.stop();
        // Zero asks the refresh layout for no extra delay before it closes the header.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Returning false declares no horizontal-drag support, which matches the empty
        // onHorizontalDrag.
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }
}
