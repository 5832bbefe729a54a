/*
 * Connects the glass circle screen's views and click handlers to its activity, and releases them
 * again. The constructors look up four views by id under a source view and store them in the
 * activity's fields. They then attach debounced click listeners to four more views, each of which
 * forwards to the activity's single onViewClicked. The clicked views are kept in fields so unbind
 * can detach their listeners. Only one unbind can succeed, because it clears the target and a
 * second call throws.
 */
package com.torlerio.factory.ui.glass_circle;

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

public class GlassCircleActivity_ViewBinding implements Unbinder {
    private GlassCircleActivity target;

    /**
     * These are the views that got click listeners. They are held only so unbind can remove those
     * listeners again.
     */
    private View view2131296623;
    private View view2131297732;
    private View view2131296948;
    private View view2131297043;

    @UiThread
    public GlassCircleActivity_ViewBinding(GlassCircleActivity target) {
        // Uses the whole window's decor view as the search root, so the activity's content must
        // already be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GlassCircleActivity_ViewBinding(final GlassCircleActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails at once if the id is absent or the view has another type, rather
        // than leaving the field null.
        target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
        target.rcy_category_list = Utils.findRequiredViewAsType(source, R.id.rcy_category_list, "field 'rcy_category_list'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.tv_location_city = Utils.findRequiredViewAsType(source, R.id.tv_location_city, "field 'tv_location_city'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_publish_circle, "method 'onViewClicked'");
        view2131296623 = view;
        // Debounced, so a rapid double tap reaches onViewClicked once. All four views share that
        // method, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
        view2131297732 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_city_location, "method 'onViewClicked'");
        view2131296948 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_publish, "method 'onViewClicked'");
        view2131297043 = view;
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
        GlassCircleActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of running against fields
        // that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcyList = null;
        target.rcy_category_list = null;
        target.swipeLayout = null;
        target.tv_location_city = null;

        // Removing the listeners stops these views from holding a reference back to the activity
        // through the anonymous classes.
        view2131296623.setOnClickListener(null);
        view2131296623 = null;
        view2131297732.setOnClickListener(null);
        view2131297732 = null;
        view2131296948.setOnClickListener(null);
        view2131296948 = null;
        view2131297043.setOnClickListener(null);
        view2131297043 = null;
    }
}
