/*
 * Binds SaveEditCustomerTagActivity's annotated fields to views found under a root view and sends
 * clicks on the save, delete-tag and add-customer views to onViewClicked. Every lookup is
 * required, so a missing or wrongly typed view fails when binding. unbind clears the fields and
 * listeners and can run only once.
 */
package com.torlerio.factory.ui.my_factory.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class SaveEditCustomerTagActivity_ViewBinding implements Unbinder {
  private SaveEditCustomerTagActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131298716;

  private View view2131296976;

  private View view2131298322;

  @UiThread
  public SaveEditCustomerTagActivity_ViewBinding(SaveEditCustomerTagActivity target) {
    // When binding an activity, its window's decor view is used as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveEditCustomerTagActivity_ViewBinding(final SaveEditCustomerTagActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if no view has that id or the view has the wrong type; the message
    // names the field.
    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131298716 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete_tag, "field 'll_delete_tag' and method 'onViewClicked'");
    target.ll_delete_tag = Utils.castView(view, R.id.ll_delete_tag, "field 'll_delete_tag'", LinearLayout.class);
    view2131296976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_tag_name = Utils.findRequiredViewAsType(source, R.id.et_tag_name, "field 'et_tag_name'", EditText.class);
    target.tv_user_count = Utils.findRequiredViewAsType(source, R.id.tv_user_count, "field 'tv_user_count'", TextView.class);
    // tv_add_user has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_add_user, "method 'onViewClicked'");
    view2131298322 = view;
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
    SaveEditCustomerTagActivity target = this.target;
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_list = null;
    target.srlRefreshLayout = null;
    target.tv_title = null;
    target.back = null;
    target.tv_right = null;
    target.ll_delete_tag = null;
    target.et_tag_name = null;
    target.tv_user_count = null;

    // The listeners are removed so that the views no longer refer to the activity.
    view2131298716.setOnClickListener(null);
    view2131298716 = null;
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    view2131298322.setOnClickListener(null);
    view2131298322 = null;
  }
}
