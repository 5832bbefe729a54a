/*
 * Connects OrderRecycleStationActivity's annotated view fields to the views in its layout, and
 * disconnects them again. The one-argument constructor searches the activity window's decor view;
 * the two-argument one searches any given root. unbind nulls each field and the stored target, so
 * the bindings can be cleared only once.
 */
package com.torlerio.factory.ui.order;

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

public class OrderRecycleStationActivity_ViewBinding implements Unbinder {
    private OrderRecycleStationActivity target;

    @UiThread
    public OrderRecycleStationActivity_ViewBinding(OrderRecycleStationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderRecycleStationActivity_ViewBinding(OrderRecycleStationActivity target, View source) {
        this.target = target;

        target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
        // The view with id swipeLayout is bound to the field named srlRefreshLayout, and it must
        // be a SwipeRefreshLayout or the cast fails.
        target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderRecycleStationActivity target = this.target;
        // A second unbind call finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcy_list = null;
        target.srlRefreshLayout = null;
        target.tv_title = null;
        target.back = null;
    }
}
