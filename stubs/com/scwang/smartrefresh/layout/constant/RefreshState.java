// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.constant.RefreshState),
// which Maven Central does not serve. Written from the app's callers.
package com.scwang.smartrefresh.layout.constant;

/** The states a SmartRefreshLayout passes through while pulling, refreshing and loading. */
public enum RefreshState {
    None(0, false, false),
    PullDownToRefresh(1, true, false),
    PullUpToLoad(2, true, false),
    PullDownCanceled(1, false, false),
    PullUpCanceled(2, false, false),
    ReleaseToRefresh(1, true, false),
    ReleaseToLoad(2, true, false),
    RefreshReleased(1, false, false),
    LoadReleased(2, false, false),
    Refreshing(1, false, true),
    Loading(2, false, true),
    RefreshFinish(1, false, false),
    LoadFinish(2, false, false);

    /** 1 for header (refresh) states, 2 for footer (load more) states, 0 for None. */
    private final int role;
    public final boolean isDragging;
    public final boolean isOpening;

    RefreshState(int role, boolean dragging, boolean opening) {
        this.role = role;
        this.isDragging = dragging;
        this.isOpening = opening;
    }

    public boolean isHeader() {
        return role == 1;
    }

    public boolean isFooter() {
        return role == 2;
    }
}
