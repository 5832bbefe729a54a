/*
 * Connects ShopMallSvipActivity's annotated fields and click handler to the views in its layout,
 * and undoes that connection. The constructor assigns each view found by id to the activity and
 * attaches listeners on back and tv_search that forward to onViewClicked. The two view fields keep
 * those views so unbind can detach their listeners. unbind may run only once, after which the
 * activity's view fields are null.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopMallSvipActivity_ViewBinding implements Unbinder {
  private ShopMallSvipActivity target;

  private View view7f080772;

  private View view7f080268;

  @UiThread
  public ShopMallSvipActivity_ViewBinding(ShopMallSvipActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopMallSvipActivity_ViewBinding(final ShopMallSvipActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing id or a wrong view type raises an error instead of leaving the
    // field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_search_content = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f080268 = view;
    // Debounced, so a rapid second click is dropped before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view7f080772 = view;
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
    ShopMallSvipActivity target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
    target.tv_title = null;
    target.et_search_content = null;

    // Removing the listeners stops these views from holding references back to the activity.
    view7f080268.setOnClickListener(null);
    view7f080268 = null;
    view7f080772.setOnClickListener(null);
    view7f080772 = null;
  }
}
