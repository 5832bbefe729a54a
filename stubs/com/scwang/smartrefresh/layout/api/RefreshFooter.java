// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.api.RefreshFooter),
// which Maven Central does not serve.
package com.scwang.smartrefresh.layout.api;

/** A view shown below the content while loading more. */
public interface RefreshFooter extends RefreshInternal {
    /** Shows (or stops showing) that there is no more data; returns whether the footer handles it. */
    boolean setNoMoreData(boolean noMoreData);
}
