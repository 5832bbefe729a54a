/*
 * Binds the fragment's two view fields, the product list and the swipe layout, by looking up their
 * ids in the given root view; a missing view or one of the wrong type makes the lookup throw.
 * unbind nulls those fields and the held target, and a second call throws IllegalStateException.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class ShopMallMatchResultFragment_ViewBinding implements Unbinder {
    private ShopMallMatchResultFragment target;

    @UiThread
    public ShopMallMatchResultFragment_ViewBinding(ShopMallMatchResultFragment target, View source) {
        this.target = target;

        target.rcy_product_list = Utils.findRequiredViewAsType(source, R.id.rcy_product_list, "field 'rcy_product_list'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopMallMatchResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target marks the bindings as released, which the check above relies on.
        this.target = null;

        target.rcy_product_list = null;
        target.swipeLayout = null;
    }
}
