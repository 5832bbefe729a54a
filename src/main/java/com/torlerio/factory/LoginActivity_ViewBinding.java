/*
 * Connects LoginActivity's view fields and click handlers to views found under a root view, and
 * later disconnects them. The constructor looks up each view by id and casts it into the matching
 * field. It routes clicks on the login button and the apply-account view through debouncing
 * listeners to onViewClicked. unbind nulls those fields and removes both listeners.
 */
package com.torlerio.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View loginBtnView;

  private View tvApplyAccountView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when an id is missing or the
    // view has another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    // The debouncing listener ignores a click that arrives right after another one, so a double
    // tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.serviceMoblie = Utils.findRequiredViewAsType(source, R.id.service_moblie, "field 'serviceMoblie'", TextView.class);
    target.rc_status_bar1 = Utils.findRequiredViewAsType(source, R.id.rc_status_bar1, "field 'rc_status_bar1'", LinearLayout.class);
    // The apply-account view is looked up only to attach its listener; no activity field stores
    // it.
    view = Utils.findRequiredView(source, R.id.tv_apply_account, "method 'onViewClicked'");
    tvApplyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.back = null;
    target.etAccount = null;
    target.etPsd = null;
    target.loginBtn = null;
    target.serviceMoblie = null;
    target.rc_status_bar1 = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    tvApplyAccountView.setOnClickListener(null);
    tvApplyAccountView = null;
  }
}
