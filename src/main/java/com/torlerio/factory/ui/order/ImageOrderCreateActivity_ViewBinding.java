/*
 * Binds the views of ImageOrderCreateActivity using Butter Knife's helpers. The constructor
 * assigns four fields and routes clicks on tv_save to onViewClied. unbind clears the fields and
 * that listener, and it can run only once per binding.
 */
package com.torlerio.factory.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class ImageOrderCreateActivity_ViewBinding implements Unbinder {
    private ImageOrderCreateActivity target;

    private View tvSaveView;

    @UiThread
    public ImageOrderCreateActivity_ViewBinding(ImageOrderCreateActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageOrderCreateActivity_ViewBinding(final ImageOrderCreateActivity target, final View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // message string names the field it was meant for.
        target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
        // The view is kept in tvSaveView so unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClied'");
        tvSaveView = view;
        // The debouncing listener drops a click that follows another too quickly, so rapid taps do
        // not start several downloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClied(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageOrderCreateActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_container = null;
        target.back = null;
        target.tvTitle = null;
        target.tv_download = null;

        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
