/*
 * Butter Knife binding for CollectionRecordFragment: the constructor looks up the RecyclerView and
 * SwipeRefreshLayout by id and stores them on the fragment, throwing if either is missing or of
 * another type. unbind() nulls both fields.
 */
package com.torlerio.factory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class CollectionRecordFragment_ViewBinding implements Unbinder {
  private CollectionRecordFragment target;

  @UiThread
  public CollectionRecordFragment_ViewBinding(CollectionRecordFragment target, View source) {
    this.target = target;

    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionRecordFragment target = this.target;
    // The target is cleared first, so a second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyList = null;
    target.swipeLayout = null;
  }
}
