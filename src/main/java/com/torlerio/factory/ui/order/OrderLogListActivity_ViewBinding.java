/*
 * Connects OrderLogListActivity's annotated view fields to the views in its layout, and
 * disconnects them again. The one-argument constructor searches the activity window's decor view;
 * the two-argument one searches any given root. unbind nulls each field and the stored target, so
 * the bindings can be cleared only once.
 */
package com.torlerio.factory.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlerio.factory.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderLogListActivity_ViewBinding implements Unbinder {
    private OrderLogListActivity target;

    @UiThread
    public OrderLogListActivity_ViewBinding(OrderLogListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderLogListActivity_ViewBinding(OrderLogListActivity target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts it to the field's type; the quoted field
        // name is used in the error raised when the view is missing.
        target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
        target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderLogListActivity target = this.target;
        // A second unbind call finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcy_list = null;
        target.srlRefreshLayout = null;
        target.tv_title = null;
        target.back = null;
        target.tv_order_number = null;
    }
}
