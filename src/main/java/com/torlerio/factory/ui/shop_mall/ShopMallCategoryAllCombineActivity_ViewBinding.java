/*
 * Connects ShopMallCategoryAllCombineActivity's view fields to its layout, using the same ids and
 * field names as ShopMallCategoryActivity_ViewBinding. Six fields are assigned from required
 * lookups, and only iv_right_icon gets a debounced listener that calls the activity's
 * onViewClicked. unbind nulls the fields and detaches that listener, and throws on a second call.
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

public class ShopMallCategoryAllCombineActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings were already released.
     */
    private ShopMallCategoryAllCombineActivity target;

    /**
     * Stored only so unbind can remove the icon's click listener.
     */
    private View view2131296827;

    @UiThread
    public ShopMallCategoryAllCombineActivity_ViewBinding(ShopMallCategoryAllCombineActivity target) {
        // The one-argument form searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopMallCategoryAllCombineActivity_ViewBinding(final ShopMallCategoryAllCombineActivity target,
                                                          View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is missing or the view cannot be cast to the
        // requested type.
        target.rcy_left_category = Utils.findRequiredViewAsType(source, R.id.rcy_left_category, "field 'rcy_left_category'", RecyclerView.class);
        target.rcy_right_category = Utils.findRequiredViewAsType(source, R.id.rcy_right_category, "field 'rcy_right_category'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        // The icon view is found once and serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon' and method 'onViewClicked'");
        target.iv_right_icon = Utils.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
        view2131296827 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Assigned after the listener is set; the order does not affect lookups.
        target.ll_search_layout = Utils.findRequiredViewAsType(source, R.id.ll_search_layout, "field 'll_search_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopMallCategoryAllCombineActivity target = this.target;
        // Fails fast if unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcy_left_category = null;
        target.rcy_right_category = null;
        target.tv_title = null;
        target.back = null;
        target.iv_right_icon = null;
        target.ll_search_layout = null;

        // Detaching the listener stops later clicks from reaching the unbound activity.
        view2131296827.setOnClickListener(null);
        view2131296827 = null;
    }
}
