// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity.IExpandable),
// which Maven Central does not serve. Written for BaseQuickAdapter.expandAll() as the app calls it.
package com.chad.library.adapter.base.entity;

import java.util.List;

/** An item of a BaseQuickAdapter list that holds child items shown below it when expanded. */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** The nesting level of this item, 0 for the top level. */
    int getLevel();
}
