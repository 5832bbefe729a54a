/*
 * Binds the header view into CreditBuyRuleActivity and clears it in unbind, which throws
 * IllegalStateException if called a second time.
 */
package com.torlerio.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlerio.factory.view.HeaderView;

public class CreditBuyRuleActivity_ViewBinding implements Unbinder {
  private CreditBuyRuleActivity target;

  @UiThread
  public CreditBuyRuleActivity_ViewBinding(CreditBuyRuleActivity target) {
    // With no source given, the header is looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditBuyRuleActivity_ViewBinding(CreditBuyRuleActivity target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditBuyRuleActivity target = this.target;
    // target is set to null just below, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
  }
}
