/*
 * Looks up the ViewPager with id guide_vp when built and stores it in the activity's guide_vp
 * field. Unbind clears that field and drops the activity reference, so it may run only once.
 */
package com.torlerio.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;
/**
 * ButterKnife binding of GuideActivity: its @BindView fields and @OnClick handlers.
 */
public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;


  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // The search starts at the window's decor view, so the activity's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    target.guide_vp = Utils.findRequiredViewAsType(source, R.id.guide_vp, "field 'guide_vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guide_vp = null;
  }
}
