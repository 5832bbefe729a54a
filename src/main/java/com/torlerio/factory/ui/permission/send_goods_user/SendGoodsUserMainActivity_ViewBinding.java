/*
 * Connects SendGoodsUserMainActivity's six annotated view fields to views under a root view, and
 * attaches debouncing click listeners to three containers, each forwarding to onViewClicked. The
 * containers have no matching fields in the activity, so their views are kept here only so unbind
 * can detach the listeners. Every lookup is required and throws if the layout lacks the id. unbind
 * nulls the activity's fields first and then removes the listeners, and a second call throws.
 */
package com.torlerio.factory.ui.permission.send_goods_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class SendGoodsUserMainActivity_ViewBinding implements Unbinder {
    private SendGoodsUserMainActivity target;

    private View view2131297055;
    private View view2131296922;
    private View view2131297094;

    @UiThread
    public SendGoodsUserMainActivity_ViewBinding(SendGoodsUserMainActivity target) {
        // Searches from the window's decor view, so the content layout must be in place before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendGoodsUserMainActivity_ViewBinding(final SendGoodsUserMainActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted field name if the view is missing or is not a GridView.
        target.gv_business_money = Utils.findRequiredViewAsType(source, R.id.gv_business_money, "field 'gv_business_money'", GridView.class);
        target.ll_content_container = Utils.findRequiredViewAsType(source, R.id.ll_content_container, "field 'll_content_container'", LinearLayout.class);
        target.iv_user_avatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_user_avatar'", ImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_user_account = Utils.findRequiredViewAsType(source, R.id.tv_user_account, "field 'tv_user_account'", TextView.class);
        target.tv_send_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_send_goods_name, "field 'tv_send_goods_name'", TextView.class);
        // Looked up for its click handler alone; the activity has no field for the order-list
        // container.
        view = Utils.findRequiredView(source, R.id.ll_order_list, "method 'onViewClicked'");
        view2131297055 = view;
        // All three listeners forward the clicked view, and onViewClicked tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bottom_item, "method 'onViewClicked'");
        view2131296922 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_scan_order_code, "method 'onViewClicked'");
        view2131297094 = view;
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
        SendGoodsUserMainActivity target = this.target;
        // target doubles as the "still bound" flag, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gv_business_money = null;
        target.ll_content_container = null;
        target.iv_user_avatar = null;
        target.tv_user_name = null;
        target.tv_user_account = null;
        target.tv_send_goods_name = null;

        // Detaching the listeners stops them from calling back into an activity whose fields are
        // now null.
        view2131297055.setOnClickListener(null);
        view2131297055 = null;
        view2131296922.setOnClickListener(null);
        view2131296922 = null;
        view2131297094.setOnClickListener(null);
        view2131297094 = null;
    }
}
