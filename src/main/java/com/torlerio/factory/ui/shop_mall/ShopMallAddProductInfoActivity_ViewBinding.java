/*
 * Connects ShopMallAddProductInfoActivity's view fields and click handler to the inflated layout
 * and later undoes it. The constructor looks up each required view, assigns the activity's fields,
 * and gives tv_confirm and back debounced listeners that forward to onViewClicked. unbind nulls
 * those fields, detaches both listeners and may be called only once.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class ShopMallAddProductInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ShopMallAddProductInfoActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View view2131298396;
    private View view2131296345;

    @UiThread
    public ShopMallAddProductInfoActivity_ViewBinding(ShopMallAddProductInfoActivity target) {
        // Without an explicit root, views are searched from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopMallAddProductInfoActivity_ViewBinding(final ShopMallAddProductInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view is not of the requested
        // type.
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.rcy_type_list = Utils.findRequiredViewAsType(source, R.id.rcy_type_list, "field 'rcy_type_list'", RecyclerView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.rcy_type_child_list = Utils.findRequiredViewAsType(source, R.id.rcy_type_child_list, "field 'rcy_type_child_list'", RecyclerView.class);
        // tv_confirm is looked up once and serves both as a field and as a click source.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
        target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        view2131298396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // back gets only a listener; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131296345 = view;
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
        ShopMallAddProductInfoActivity target = this.target;
        // A second unbind fails here instead of dereferencing views that have already been
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeLayout = null;
        target.rcy_type_list = null;
        target.tv_type = null;
        target.rcy_type_child_list = null;
        target.tv_confirm = null;

        view2131298396.setOnClickListener(null);
        view2131298396 = null;
        view2131296345.setOnClickListener(null);
        view2131296345 = null;
    }
}
