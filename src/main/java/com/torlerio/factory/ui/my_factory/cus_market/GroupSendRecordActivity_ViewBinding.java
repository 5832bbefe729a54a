/*
 * Connects GroupSendRecordActivity's annotated fields and click handler to its view tree and
 * undoes this in unbind. The two-argument constructor looks up each view by id, assigns the typed
 * view to the activity field, and sends clicks on four of them to onViewClicked. It keeps those
 * four views in fields so unbind can detach their listeners. unbind works once per binding; a
 * second call throws.
 */
package com.torlerio.factory.ui.my_factory.cus_market;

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

public class GroupSendRecordActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set to null in unbind to mark the bindings as cleared.
     */
    private GroupSendRecordActivity target;

    /**
     * These four fields hold the views that received click listeners, so unbind can remove those
     * listeners.
     */
    private View view2131298799;
    private View view2131296345;
    private View view2131297078;
    private View view2131297076;

    @UiThread
    public GroupSendRecordActivity_ViewBinding(GroupSendRecordActivity target) {
        // Binds against the activity's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupSendRecordActivity_ViewBinding(final GroupSendRecordActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail with an exception instead of leaving a field null when the id is
        // missing or the view has the wrong type.
        target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
        target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onViewClicked'");
        target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        view2131298799 = view;
        // The debouncing listener filters rapid repeat clicks before it calls onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_publish_article, "field 'll_publish_article' and method 'onViewClicked'");
        target.ll_publish_article = Utils.castView(view, R.id.ll_publish_article, "field 'll_publish_article'", LinearLayout.class);
        view2131297076 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_publish_pic, "field 'll_publish_pic' and method 'onViewClicked'");
        target.ll_publish_pic = Utils.castView(view, R.id.ll_publish_pic, "field 'll_publish_pic'", LinearLayout.class);
        view2131297078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupSendRecordActivity target = this.target;
        // The binding can be cleared only once, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcy_list = null;
        target.srlRefreshLayout = null;
        target.tv_title = null;
        target.back = null;
        target.ll_publish_article = null;
        target.ll_publish_pic = null;

        // The listeners hold a reference to the activity, so detaching them stops the views from
        // keeping it reachable.
        view2131298799.setOnClickListener(null);
        view2131298799 = null;
        view2131296345.setOnClickListener(null);
        view2131296345 = null;
        view2131297076.setOnClickListener(null);
        view2131297076 = null;
        view2131297078.setOnClickListener(null);
        view2131297078 = null;
    }
}
