/*
 * Binds LoginForThisPhoneActivity's two layout containers, login button and service-number text to
 * its fields by id. Login button clicks go through a debouncing listener to onViewClicked, and
 * unbind clears the fields and the listener. The constructor throws if any id is missing from the
 * layout.
 */
package com.torlerio.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginForThisPhoneActivity_ViewBinding implements Unbinder {
  private LoginForThisPhoneActivity target;

  private View loginBtnView;

  @UiThread
  public LoginForThisPhoneActivity_ViewBinding(LoginForThisPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginForThisPhoneActivity_ViewBinding(final LoginForThisPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'onViewClicked'");
    target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", TextView.class);
    // Kept only so unbind can detach the listener.
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.serviceMoblie = Utils.findRequiredViewAsType(source, R.id.service_moblie, "field 'serviceMoblie'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginForThisPhoneActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top = null;
    target.ll_bottom = null;
    target.login_btn = null;
    target.serviceMoblie = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
