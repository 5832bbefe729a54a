/*
 * Binds UpdatePasswordInputNewPasswordActivity's header, both password fields and the finish view
 * by id. Taps on the finish view are forwarded to onViewClicked through a debouncing listener.
 * unbind nulls every field, detaches the listener, and throws if called a second time.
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

import com.torlerio.factory.view.HeaderView;

public class UpdatePasswordInputNewPasswordActivity_ViewBinding implements Unbinder {
  private UpdatePasswordInputNewPasswordActivity target;

  private View finishUpdateView;

  @UiThread
  public UpdatePasswordInputNewPasswordActivity_ViewBinding(
      UpdatePasswordInputNewPasswordActivity target) {
    // Uses the window's decor view as root, so the activity's content layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePasswordInputNewPasswordActivity_ViewBinding(
      final UpdatePasswordInputNewPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is not the expected type, and the
    // description string is used in that error.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_new_password_again, "field 'etNewPasswordAgain'", EditText.class);
    // Fetched untyped so the single instance can be both cast into finishUpdate and kept for
    // detaching its listener.
    view = Utils.findRequiredView(source, R.id.finish_update, "field 'finishUpdate' and method 'onViewClicked'");
    target.finishUpdate = Utils.castView(view, R.id.finish_update, "field 'finishUpdate'", TextView.class);
    finishUpdateView = view;
    // The debouncing listener collapses rapid repeat taps, so one double tap does not send two
    // change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordInputNewPasswordActivity target = this.target;
    // A cleared binding rejects a second unbind by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.etNewPassword = null;
    target.etNewPasswordAgain = null;
    target.finishUpdate = null;

    // Removing the listener releases the finish view's hold on the activity.
    finishUpdateView.setOnClickListener(null);
    finishUpdateView = null;
  }
}
