/*
 * Binds CustomerMessageActivity's single fl_content_container field to its view and clears it
 * again; with no click listeners, unbind only guards against a second call and nulls the field.
 */
package com.torlerio.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomerMessageActivity_ViewBinding implements Unbinder {
    private CustomerMessageActivity target;


    @UiThread
    public CustomerMessageActivity_ViewBinding(CustomerMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerMessageActivity_ViewBinding(final CustomerMessageActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view found is not a FrameLayout.
        target.fl_content_container = Utils.findRequiredViewAsType(source, R.id.fl_content_container, "field 'fl_content_container'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_content_container = null;

    }
}
