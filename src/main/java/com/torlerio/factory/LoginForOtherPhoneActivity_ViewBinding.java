/*
 * Connects LoginForOtherPhoneActivity to its layout. The constructor looks up each view by id,
 * stores it in the activity's fields and attaches click listeners that all forward to
 * onViewClicked; unbind undoes every step. Views bound only for clicks, ll_account and rel_close,
 * are kept in private fields just so their listeners can be removed later. Each lookup throws when
 * the id is absent from the layout and puts the quoted text in its message.
 */
package com.torlerio.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginForOtherPhoneActivity_ViewBinding implements Unbinder {
  private LoginForOtherPhoneActivity target;

  private View tvSendVerificationCodeView;

  private View tvNextView;

  private View llAccountView;

  private View relCloseView;

  @UiThread
  public LoginForOtherPhoneActivity_ViewBinding(LoginForOtherPhoneActivity target) {
    // The window's decor view is the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginForOtherPhoneActivity_ViewBinding(final LoginForOtherPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_verification_code = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'et_verification_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_verification_code, "field 'tv_send_verification_code' and method 'onViewClicked'");
    target.tv_send_verification_code = Utils.castView(view, R.id.tv_send_verification_code, "field 'tv_send_verification_code'", TextView.class);
    tvSendVerificationCodeView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a fast double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.serviceMoblie = Utils.findRequiredViewAsType(source, R.id.service_moblie, "field 'serviceMoblie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'onViewClicked'");
    llAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_close, "method 'onViewClicked'");
    relCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginForOtherPhoneActivity target = this.target;
    // A second unbind throws here instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_account = null;
    target.et_verification_code = null;
    target.tv_send_verification_code = null;
    target.tv_next = null;
    target.serviceMoblie = null;

    // Removing each listener drops its captured reference to target, so the views no longer point
    // back to the activity.
    tvSendVerificationCodeView.setOnClickListener(null);
    tvSendVerificationCodeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    llAccountView.setOnClickListener(null);
    llAccountView = null;
    relCloseView.setOnClickListener(null);
    relCloseView = null;
  }
}
