/*
 * Binds the fragment's rcyList field to the rcy_list view of the inflated layout and clears it
 * again on unbind; findRequiredViewAsType throws if that view is absent or of another type.
 */
package com.torlerio.factory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class MyCreditOweRecordFragment_ViewBinding implements Unbinder {
  private MyCreditOweRecordFragment target;

  @UiThread
  public MyCreditOweRecordFragment_ViewBinding(MyCreditOweRecordFragment target, View source) {
    this.target = target;


    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    MyCreditOweRecordFragment target = this.target;
    // Target is cleared before the field, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.rcyList = null;


  }
}
