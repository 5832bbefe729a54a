/*
 * Binds the views of a CustomerDetailActivity layout to the activity's fields and click handlers,
 * and later undoes that binding. The two-argument constructor looks up each view under source and
 * stores it on the target. For each clickable view it also keeps the view in a private field, so
 * that unbind can detach the listener. Every click except the back arrow goes to the single
 * target.onViewClicked(View), which receives the clicked view; the back arrow calls onBackClicked
 * instead. unbind may run once, after the constructor, and nulls both the target fields and the
 * kept views.
 */
package com.torlerio.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private CustomerDetailActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners; the last seven get a
     * listener but no target field, so this binder is their only holder.
     */
    private View view2131297334;
    private View view2131298439;
    private View view2131298712;
    private View view2131296727;
    private View view2131296824;
    private View view2131298466;
    private View view2131298416;
    private View view2131296753;
    private View view2131297113;
    private View view2131296937;
    private View view2131297114;


    @UiThread
    public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
        // Searches the window's decor view, so ids are found anywhere in the window; the content
        // view must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, quoting this description, when the id is
        // absent. castView throws when the view is not an ImageView, so a layout mismatch fails at
        // bind time.
        view = Utils.findRequiredView(source, R.id.profile, "field 'profile' and method 'onViewClicked'");
        target.profile = Utils.castView(view, R.id.profile, "field 'profile'", ImageView.class);
        // Kept so unbind can clear this listener later.
        view2131297334 = view;
        // ButterKnife's debouncing listener drops further clicks until a posted main-thread task
        // re-enables it, so a rapid double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so onViewClicked has to tell the many
                // sources apart from the view it receives.
                target.onViewClicked(p0);
            }
        });
        // Display-only views are looked up and type-checked in one call and get no listener, so no
        // reference is kept for unbind.
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_customer_type = Utils.findRequiredViewAsType(source, R.id.tv_customer_type, "field 'tv_customer_type'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_customer_label, "field 'tv_customer_label' and method 'onViewClicked'");
        target.tv_customer_label = Utils.castView(view, R.id.tv_customer_label, "field 'tv_customer_label'", TextView.class);
        view2131298439 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_customer_debit = Utils.findRequiredViewAsType(source, R.id.tv_customer_debit, "field 'tv_customer_debit'", TextView.class);
        target.tv_credit_money = Utils.findRequiredViewAsType(source, R.id.tv_credit_money, "field 'tv_credit_money'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_remark, "field 'tv_remark' and method 'onViewClicked'");
        target.tv_remark = Utils.castView(view, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        view2131298712 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only the reference is set here; no layout manager or adapter is attached.
        target.rcyFuction = Utils.findRequiredViewAsType(source, R.id.rcy_fuction, "field 'rcyFuction'", RecyclerView.class);
        target.tv_credit_money_unit = Utils.findRequiredViewAsType(source, R.id.tv_credit_money_unit, "field 'tv_credit_money_unit'", TextView.class);
        target.tv_customer_debit_unit = Utils.findRequiredViewAsType(source, R.id.tv_customer_debit_unit, "field 'tv_customer_debit_unit'", TextView.class);
        // The back arrow is the one clickable view whose handler takes no argument, so the click
        // source is dropped.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBackClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view2131296727 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        // From here on the views are click targets only: the description names just the method,
        // and nothing is written to the target.
        view = Utils.findRequiredView(source, R.id.iv_remark, "method 'onViewClicked'");
        view2131296824 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_debit_money_detail, "method 'onViewClicked'");
        view2131298466 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_credit_manager, "method 'onViewClicked'");
        view2131298416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_customer_label, "method 'onViewClicked'");
        view2131296753 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_send_message, "method 'onViewClicked'");
        view2131297113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_call_phone, "method 'onViewClicked'");
        view2131296937 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set_credit, "method 'onViewClicked'");
        view2131297114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Reverses the constructor: throws if already unbound, then nulls every target field, detaches
     * each kept listener and drops the kept views.
     */
    @Override
    @CallSuper
    public void unbind() {
        CustomerDetailActivity target = this.target;
        // A second call fails here instead of touching views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.profile = null;
        target.tv_user_name = null;
        target.tv_customer_type = null;
        target.tv_customer_label = null;
        target.tv_customer_debit = null;
        target.tv_credit_money = null;
        target.tv_remark = null;
        target.rcyFuction = null;
        target.tv_credit_money_unit = null;
        target.tv_customer_debit_unit = null;
        target.iv_back = null;

        // Each anonymous listener captures target, so it is removed from the view itself;
        // otherwise the view would keep the activity reachable.
        view2131297334.setOnClickListener(null);
        view2131297334 = null;
        view2131298439.setOnClickListener(null);
        view2131298439 = null;
        view2131298712.setOnClickListener(null);
        view2131298712 = null;
        view2131296727.setOnClickListener(null);
        view2131296727 = null;
        view2131296824.setOnClickListener(null);
        view2131296824 = null;
        view2131298466.setOnClickListener(null);
        view2131298466 = null;
        view2131298416.setOnClickListener(null);
        view2131298416 = null;
        view2131296753.setOnClickListener(null);
        view2131296753 = null;
        view2131297113.setOnClickListener(null);
        view2131297113 = null;
        view2131296937.setOnClickListener(null);
        view2131296937 = null;
        view2131297114.setOnClickListener(null);
        view2131297114 = null;
    }
}
