/*
 * Binds and unbinds the six views that DangerAnlysisActivity declares with @BindView. The
 * constructor looks up each required view by id and assigns it to the matching field. unbind nulls
 * the same fields and can run only once.
 */
package com.torlerio.factory.ui.business_analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class DangerAnlysisActivity_ViewBinding implements Unbinder {
  private DangerAnlysisActivity target;

  @UiThread
  public DangerAnlysisActivity_ViewBinding(DangerAnlysisActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist in the inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DangerAnlysisActivity_ViewBinding(DangerAnlysisActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails at bind time, and the
    // message names the field.
    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    target.rcy_type_name_list = Utils.findRequiredViewAsType(source, R.id.rcy_type_name_list, "field 'rcy_type_name_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tv_observe_dynamic_time = Utils.findRequiredViewAsType(source, R.id.tv_observe_dynamic_time, "field 'tv_observe_dynamic_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DangerAnlysisActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_list = null;
    target.rcy_type_name_list = null;
    target.srlRefreshLayout = null;
    target.tv_title = null;
    target.back = null;
    target.tv_observe_dynamic_time = null;
  }
}
