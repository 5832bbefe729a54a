/*
 * Binds the single frame container field of BussinessAnalysisActivity by id and clears it on
 * unbind.
 */
package com.torlerio.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BussinessAnalysisActivity_ViewBinding implements Unbinder {
  private BussinessAnalysisActivity target;

  @UiThread
  public BussinessAnalysisActivity_ViewBinding(BussinessAnalysisActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BussinessAnalysisActivity_ViewBinding(BussinessAnalysisActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the container is missing or not a FrameLayout.
    target.fl_content_container = Utils.findRequiredViewAsType(source, R.id.fl_content_container, "field 'fl_content_container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BussinessAnalysisActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_content_container = null;
  }
}
