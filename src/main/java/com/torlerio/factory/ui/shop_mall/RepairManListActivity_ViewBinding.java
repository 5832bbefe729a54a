/*
 * Binds RepairManListActivity's list, refresh layout, back button, title and search icon by id,
 * and routes debounced clicks on the search icon to onViewClicked. unbind nulls those fields and
 * removes the icon's listener. After that, target is null, so a second unbind throws. The back
 * button is bound only as a field here, and the activity sets its click handler itself.
 */
package com.torlerio.factory.ui.shop_mall;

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

public class RepairManListActivity_ViewBinding implements Unbinder {
  private RepairManListActivity target;

  /**
   * Search icon, kept so unbind can detach its listener.
   */
  private View view7f090401;

  @UiThread
  public RepairManListActivity_ViewBinding(RepairManListActivity target) {
    // Searches from the window decor view, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairManListActivity_ViewBinding(final RepairManListActivity target, View source) {
    this.target = target;

    View view;
    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The same looked-up instance fills the field and gets the listener, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon' and method 'onViewClicked'");
    target.iv_right_icon = Utils.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
    view7f090401 = view;
    // Debounced so a fast double tap on the search icon starts the search screen only once.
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
    RepairManListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_list = null;
    target.srlRefreshLayout = null;
    target.back = null;
    target.tv_title = null;
    target.iv_right_icon = null;

    view7f090401.setOnClickListener(null);
    view7f090401 = null;
  }
}
