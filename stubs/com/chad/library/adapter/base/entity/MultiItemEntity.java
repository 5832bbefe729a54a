// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity.MultiItemEntity),
// which Maven Central does not serve. Written from the app's callers.
package com.chad.library.adapter.base.entity;

/** An item that tells BaseMultiItemQuickAdapter which of its registered layouts to use. */
public interface MultiItemEntity {
    int getItemType();
}
