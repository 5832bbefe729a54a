// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.api.RefreshHeader),
// which Maven Central does not serve. Written from the app's header (MRefreshHeader).
package com.scwang.smartrefresh.layout.api;

/** A view shown above the content while pulling down to refresh. */
public interface RefreshHeader extends RefreshInternal {
}
