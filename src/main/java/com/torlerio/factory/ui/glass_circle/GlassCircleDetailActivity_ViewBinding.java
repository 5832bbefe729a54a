/*
 * Connects the detail screen's views and click handlers to its activity, and releases them again.
 * Three views are only looked up and stored. Five are stored on the activity and also given
 * debounced click listeners that forward to onViewClicked, and the last two are only stored. Each
 * clicked view is also kept in its own field so unbind can detach its listener. unbind clears the
 * target first, so a second call throws instead of running again.
 */
package com.torlerio.factory.ui.glass_circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class GlassCircleDetailActivity_ViewBinding implements Unbinder {
    private GlassCircleDetailActivity target;

    /**
     * These are the five clickable views. They are held only so unbind can remove their listeners.
     */
    private View view2131296345;
    private View view2131296973;
    private View view2131297019;
    private View view2131296937;
    private View view2131297050;

    @UiThread
    public GlassCircleDetailActivity_ViewBinding(GlassCircleDetailActivity target) {
        // Searches the window's decor view, so the activity's layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GlassCircleDetailActivity_ViewBinding(final GlassCircleDetailActivity target, View source) {
        this.target = target;

        View view;
        target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
        target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // Looked up once as a plain View so that the same reference can be cast into the field and
        // can also receive the listener. The description string names both uses in any failure
        // message.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        // castView fails if the found view is not an ImageView, and the error names the field.
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296345 = view;
        // Debounced, so a quick double tap reaches onViewClicked once. All five listeners call
        // that same method, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delete_circle, "field 'll_delete_circle' and method 'onViewClicked'");
        target.ll_delete_circle = Utils.castView(view, R.id.ll_delete_circle, "field 'll_delete_circle'", LinearLayout.class);
        view2131296973 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_like_circle, "field 'll_like_circle' and method 'onViewClicked'");
        target.ll_like_circle = Utils.castView(view, R.id.ll_like_circle, "field 'll_like_circle'", LinearLayout.class);
        view2131297019 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_call_phone, "field 'll_call_phone' and method 'onViewClicked'");
        target.ll_call_phone = Utils.castView(view, R.id.ll_call_phone, "field 'll_call_phone'", LinearLayout.class);
        view2131296937 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_online_talk, "field 'll_online_talk' and method 'onViewClicked'");
        target.ll_online_talk = Utils.castView(view, R.id.ll_online_talk, "field 'll_online_talk'", LinearLayout.class);
        view2131297050 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two are only updated by the activity's load and like handling, so no listener is
        // attached to them.
        target.iv_like_un = Utils.findRequiredViewAsType(source, R.id.iv_like_un, "field 'iv_like_un'", ImageView.class);
        target.tv_like_count = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tv_like_count'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GlassCircleDetailActivity target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, so any later access to them in the
        // activity would fail.
        target.rcy_list = null;
        target.srlRefreshLayout = null;
        target.tv_title = null;
        target.back = null;
        target.ll_delete_circle = null;
        target.ll_like_circle = null;
        target.ll_call_phone = null;
        target.ll_online_talk = null;
        target.iv_like_un = null;
        target.tv_like_count = null;

        // Removing each listener stops the view from referring back to the activity through its
        // anonymous listener class.
        view2131296345.setOnClickListener(null);
        view2131296345 = null;
        view2131296973.setOnClickListener(null);
        view2131296973 = null;
        view2131297019.setOnClickListener(null);
        view2131297019 = null;
        view2131296937.setOnClickListener(null);
        view2131296937 = null;
        view2131297050.setOnClickListener(null);
        view2131297050 = null;
    }
}
