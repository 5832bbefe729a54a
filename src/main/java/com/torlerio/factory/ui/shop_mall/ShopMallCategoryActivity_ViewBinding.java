/*
 * Connects ShopMallCategoryActivity's six view fields to the inflated layout and later undoes it.
 * Of these views only iv_right_icon gets a debounced click listener, which forwards to the
 * activity's onViewClicked. unbind nulls every field, removes that listener and throws if it is
 * called twice.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class ShopMallCategoryActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, marking the bindings as cleared.
     */
    private ShopMallCategoryActivity target;

    /**
     * Kept only so unbind can detach the icon's listener.
     */
    private View view2131296827;

    @UiThread
    public ShopMallCategoryActivity_ViewBinding(ShopMallCategoryActivity target) {
        // Without an explicit root, lookups start from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopMallCategoryActivity_ViewBinding(final ShopMallCategoryActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has the wrong type.
        target.rcy_left_category = Utils.findRequiredViewAsType(source, R.id.rcy_left_category, "field 'rcy_left_category'", RecyclerView.class);
        target.rcy_right_category = Utils.findRequiredViewAsType(source, R.id.rcy_right_category, "field 'rcy_right_category'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        // iv_right_icon is fetched once and used as both field and click source.
        view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon' and method 'onViewClicked'");
        target.iv_right_icon = Utils.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
        view2131296827 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_search_layout = Utils.findRequiredViewAsType(source, R.id.ll_search_layout, "field 'll_search_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopMallCategoryActivity target = this.target;
        // Guards against a second unbind after the target has been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcy_left_category = null;
        target.rcy_right_category = null;
        target.tv_title = null;
        target.back = null;
        target.iv_right_icon = null;
        target.ll_search_layout = null;

        // The listener is removed along with the fields so the view no longer calls back into the
        // activity.
        view2131296827.setOnClickListener(null);
        view2131296827 = null;
    }
}
