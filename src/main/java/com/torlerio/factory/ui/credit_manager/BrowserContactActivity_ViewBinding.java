/*
 * Connects BrowserContactActivity's view fields to the views with the matching ids. The
 * one-argument constructor searches from the window's decor view. Each lookup throws an error
 * naming the field when the view is missing or has the wrong type. unbind nulls all four fields
 * and clears target, so a second unbind throws IllegalStateException instead of running again.
 */
package com.torlerio.factory.ui.credit_manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class BrowserContactActivity_ViewBinding implements Unbinder {
  private BrowserContactActivity target;

  @UiThread
  public BrowserContactActivity_ViewBinding(BrowserContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowserContactActivity_ViewBinding(BrowserContactActivity target, View source) {
    this.target = target;

    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_container = null;
    target.back = null;
    target.tvTitle = null;
    target.tv_download = null;
  }
}
