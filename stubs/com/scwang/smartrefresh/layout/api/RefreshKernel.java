// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.api.RefreshKernel),
// which Maven Central does not serve. Written from the app's header (MRefreshHeader).
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** The handle a header or footer gets to drive the layout that holds it. */
public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();

    RefreshKernel setState(@NonNull RefreshState state);

    /** Moves the content to this offset (positive: pulled down). */
    RefreshKernel moveSpinner(int spinner, boolean isDragging);

    /** Animates the content to this offset. */
    RefreshKernel animSpinner(int endSpinner);
}
