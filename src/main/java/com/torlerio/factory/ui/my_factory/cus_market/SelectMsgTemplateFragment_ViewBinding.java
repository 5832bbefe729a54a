/*
 * Fills the template fragment's list and refresh-layout fields from its inflated view, and nulls
 * them on unbind. Only the two-argument form exists because a fragment has no window of its own
 * and must pass the root view it inflated.
 */
package com.torlerio.factory.ui.my_factory.cus_market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class SelectMsgTemplateFragment_ViewBinding implements Unbinder {
  private SelectMsgTemplateFragment target;

  @UiThread
  public SelectMsgTemplateFragment_ViewBinding(SelectMsgTemplateFragment target, View source) {
    // target stays set until unbind, which uses it to detect a second call.
    this.target = target;

    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMsgTemplateFragment target = this.target;
    // Calling unbind twice throws because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views are released so the fragment keeps no references to them after its view is gone.
    target.rcyList = null;
    target.swipeLayout = null;
  }
}
