/*
 * Connects the activity's annotated fields and its click handler to views found under a root view.
 * The constructor looks up each required view, casts it where a field needs it, and installs
 * debouncing click listeners that forward to onViewClicked. unbind reverses this by clearing the
 * fields and listeners, and it may run only once.
 */
package com.torlerio.factory.ui.my_factory.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class AddImportCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  private AddImportCustomerActivity target;

  /**
   * These views are kept so unbind can remove their listeners; the wx and helper rows have no
   * field on the activity.
   */
  private View contactImportView;
  private View wxImportView;
  private View helperImportView;

  @UiThread
  public AddImportCustomerActivity_ViewBinding(AddImportCustomerActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddImportCustomerActivity_ViewBinding(final AddImportCustomerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description text goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.rl_contact_import, "field 'rl_contact_import' and method 'onViewClicked'");
    target.rl_contact_import = Utils.castView(view, R.id.rl_contact_import, "field 'rl_contact_import'", RelativeLayout.class);
    contactImportView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wx_import, "method 'onViewClicked'");
    wxImportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_helper_import, "method 'onViewClicked'");
    helperImportView = view;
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
    AddImportCustomerActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_contact_import = null;
    target.srlRefreshLayout = null;
    target.tv_title = null;
    target.back = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    contactImportView.setOnClickListener(null);
    contactImportView = null;
    wxImportView.setOnClickListener(null);
    wxImportView = null;
    helperImportView.setOnClickListener(null);
    helperImportView = null;
  }
}
