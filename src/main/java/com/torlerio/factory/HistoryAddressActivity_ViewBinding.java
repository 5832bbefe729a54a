/*
 * Looks up the activity's HeaderView (id header_view) and RecyclerView (id recyclerView) when
 * built and stores them in its fields. Unbind nulls both fields and drops the activity reference,
 * so it may run only once.
 */
package com.torlerio.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import com.torlerio.factory.view.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
/**
 * ButterKnife binding of HistoryAddressActivity: its @BindView fields and @OnClick handlers.
 */
public class HistoryAddressActivity_ViewBinding implements Unbinder {
  private HistoryAddressActivity target;


  @UiThread
  public HistoryAddressActivity_ViewBinding(HistoryAddressActivity target) {
    // The search starts at the window's decor view, so the activity's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryAddressActivity_ViewBinding(final HistoryAddressActivity target, View source) {
    this.target = target;

    // Fails with an exception if the id is missing from the layout or the view has another type.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.recyclerView = null;
  }
}
