/*
 * Connects the activity's annotated fields and click handler to views found under a root view, and
 * undoes that on unbind. The one-argument constructor uses the window's decor view as the root.
 * The two-argument one looks up each id, failing if it is missing, and routes taps on the publish
 * button to onViewClicked through a debouncing listener. unbind clears the target fields and the
 * listener, and a second call throws.
 */
package com.torlerio.factory.ui.glass_circle;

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

public class MyPublishGlassCircleActivity_ViewBinding implements Unbinder {
  private MyPublishGlassCircleActivity target;

  private View flPublishCircleView;

  @UiThread
  public MyPublishGlassCircleActivity_ViewBinding(MyPublishGlassCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPublishGlassCircleActivity_ViewBinding(final MyPublishGlassCircleActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception raised when the id is not found or has the
    // wrong type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_publish_circle, "method 'onViewClicked'");
    flPublishCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPublishGlassCircleActivity target = this.target;
    // target doubles as the bound flag. It is nulled here, so a repeated unbind fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tv_title = null;
    target.rcyList = null;
    target.swipeLayout = null;

    flPublishCircleView.setOnClickListener(null);
    flPublishCircleView = null;
  }
}
