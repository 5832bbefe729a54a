/*
 * Wires ShopMallCategoryTestActivity's bound views for ButterKnife. The constructor looks up each
 * view by id in the source view (the window's decor view when only the activity is given) and
 * assigns it to the activity's field. It also routes taps on iv_right_icon to onViewClicked.
 * unbind nulls those fields and removes the click listener, and may be called once per binding.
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

public class ShopMallCategoryTestActivity_ViewBinding implements Unbinder {
    private ShopMallCategoryTestActivity target;

    /**
     * Keeps the icon view itself so unbind can detach its listener after the activity's field has
     * been cleared.
     */
    private View view7f09023b;

    @UiThread
    public ShopMallCategoryTestActivity_ViewBinding(ShopMallCategoryTestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopMallCategoryTestActivity_ViewBinding(final ShopMallCategoryTestActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has the wrong type; the description string names
        // the field in that error.
        target.rcy_left_category = Utils.findRequiredViewAsType(source, R.id.rcy_left_category, "field 'rcy_left_category'", RecyclerView.class);
        target.rcy_right_category = Utils.findRequiredViewAsType(source, R.id.rcy_right_category, "field 'rcy_right_category'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon' and method 'onViewClicked'");
        target.iv_right_icon = Utils.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
        view7f09023b = view;
        // The debouncing listener ignores further clicks until its posted re-enable has run, so a
        // quick double tap opens search once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ll_search_layout = Utils.findRequiredViewAsType(source, R.id.ll_search_layout, "field 'll_search_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopMallCategoryTestActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcy_left_category = null;
        target.rcy_right_category = null;
        target.tv_title = null;
        target.back = null;
        target.iv_right_icon = null;
        target.ll_search_layout = null;

        view7f09023b.setOnClickListener(null);
        view7f09023b = null;
    }
}
