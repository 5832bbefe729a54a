/*
 * Connects SettingActivity's annotated fields and click handlers to the views in its layout. The
 * constructor looks up each required view by id, casts it to the field's type, and attaches
 * debouncing click listeners that forward to onBackClicked and onViewClicked. Views that carry a
 * listener are also kept in fields here, so unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.torlerio.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View backView;

  private View logOutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // findRequiredViewAsType combines the lookup and the cast for views that need no listener.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rcyMoreSetting = Utils.findRequiredViewAsType(source, R.id.rcy_more_setting, "field 'rcyMoreSetting'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_log_out, "field 'tv_log_out' and method 'onViewClicked'");
    target.tv_log_out = Utils.castView(view, R.id.tv_log_out, "field 'tv_log_out'", TextView.class);
    logOutView = view;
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
    SettingActivity target = this.target;
    // A second unbind on the same binding throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tv_title = null;
    target.rcyMoreSetting = null;
    target.tv_log_out = null;

    // Removing the listeners stops these views from holding references back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;
  }
}
