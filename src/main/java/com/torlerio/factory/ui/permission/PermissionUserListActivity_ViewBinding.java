/*
 * Binds the five view fields of PermissionUserListActivity by id, and wires the add-user view to
 * onViewClicked through a debouncing listener; unbind undoes both. Construction must happen after
 * the content view is set, because the lookups search the given root.
 */
package com.torlerio.factory.ui.permission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class PermissionUserListActivity_ViewBinding implements Unbinder {
  private PermissionUserListActivity target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View llAddUserView;

  @UiThread
  public PermissionUserListActivity_ViewBinding(PermissionUserListActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionUserListActivity_ViewBinding(final PermissionUserListActivity target,
      View source) {
    this.target = target;

    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tv_add_user = Utils.findRequiredViewAsType(source, R.id.tv_add_user, "field 'tv_add_user'", TextView.class);
    // The description names the method this view serves and appears in the error if ll_add_user is
    // missing.
    llAddUserView = Utils.findRequiredView(source, R.id.ll_add_user, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores clicks that come too close after a previous one, which
    // helps keep a double tap from opening two add screens.
    llAddUserView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is final so that this anonymous listener can capture it.
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionUserListActivity target = this.target;
    // A second unbind throws; target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_list = null;
    target.srlRefreshLayout = null;
    target.tv_title = null;
    target.back = null;
    target.tv_add_user = null;

    // The listener is removed before the field is nulled, so the view no longer holds a reference
    // to the activity through it.
    llAddUserView.setOnClickListener(null);
    llAddUserView = null;
  }
}
