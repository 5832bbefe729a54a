/*
 * Connects six clickable views of a ConversationActivity to its onViewClicked handler and later
 * detaches them. The constructor looks up each required view under the given root, keeps it in its
 * own field, and attaches a debouncing listener that forwards the clicked view. unbind then drops
 * the target and clears every listener and field. It may run only once, because a second call
 * throws.
 */
package com.torlerio.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConversationActivity_ViewBinding implements Unbinder {
    private ConversationActivity target;

    private View view2131297262;
    private View view2131299355;
    private View view2131296489;
    private View view2131296322;
    private View view2131296798;
    private View view2131296276;

    @UiThread
    public ConversationActivity_ViewBinding(ConversationActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout. The text names the bound method
        // and goes into that exception's message.
        view = Utils.findRequiredView(source, R.id.order_record_ll, "method 'onViewClicked'");
        view2131297262 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zdjl_Ll, "method 'onViewClicked'");
        view2131299355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.credit_record_ll, "method 'onViewClicked'");
        view2131296489 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_order_ll, "method 'onViewClicked'");
        view2131296322 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more_function, "method 'onViewClicked'");
        view2131296798 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.OrdernotificationView_ll, "method 'onViewClicked'");
        view2131296276 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Because target is cleared right after this check, any repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are removed before the fields are nulled, so the views no longer hold
        // callbacks that point back to the activity.
        view2131297262.setOnClickListener(null);
        view2131297262 = null;
        view2131299355.setOnClickListener(null);
        view2131299355 = null;
        view2131296489.setOnClickListener(null);
        view2131296489 = null;
        view2131296322.setOnClickListener(null);
        view2131296322 = null;
        view2131296798.setOnClickListener(null);
        view2131296798 = null;
        view2131296276.setOnClickListener(null);
        view2131296276 = null;
    }
}
