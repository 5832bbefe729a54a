// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.constant.SpinnerStyle),
// which Maven Central does not serve. Written from the app's callers.
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer moves while the content is pulled. */
public enum SpinnerStyle {
    /** Moves along with the content. */
    Translate,
    Scale,
    FixedBehind,
    FixedFront,
    MatchLayout
}
