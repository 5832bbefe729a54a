/*
 * Connects the fragment's rcyList field to the rcy_list view in the inflated layout and clears the
 * field again on unbind.
 */
package com.torlerio.factory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class OverviewDebitOrderFragment_ViewBinding implements Unbinder {
  private OverviewDebitOrderFragment target;

  @UiThread
  public OverviewDebitOrderFragment_ViewBinding(OverviewDebitOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if rcy_list is missing from the layout or is not a
    // RecyclerView.
    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverviewDebitOrderFragment target = this.target;
    // unbind may run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyList = null;
  }
}
