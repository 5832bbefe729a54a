/*
 * Binds the customer selection screen's views to the activity's fields and sends clicks on the
 * right-hand header label to the activity's onViewClicked. The one-argument constructor looks
 * views up in the window's decor view, so it only works after the activity's content view is set;
 * the two-argument form accepts any root view. Each required lookup throws if its id is missing or
 * the view is of another class, and the error names the field. unbind must be called once, later,
 * to drop these references and the click listener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class SelectCustomerActivity_ViewBinding implements Unbinder {
  private SelectCustomerActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the same view it was set on.
   */
  private View view2131298716;

  @UiThread
  public SelectCustomerActivity_ViewBinding(SelectCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCustomerActivity_ViewBinding(final SelectCustomerActivity target, View source) {
    this.target = target;

    View view;
    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tv_select_user_count = Utils.findRequiredViewAsType(source, R.id.tv_select_user_count, "field 'tv_select_user_count'", TextView.class);
    target.et_search_content = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    target.rl_search_result = Utils.findRequiredViewAsType(source, R.id.rl_search_result, "field 'rl_search_result'", RelativeLayout.class);
    target.tv_empty_alert = Utils.findRequiredViewAsType(source, R.id.tv_empty_alert, "field 'tv_empty_alert'", TextView.class);
    target.ll_top_count = Utils.findRequiredViewAsType(source, R.id.ll_top_count, "field 'll_top_count'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    view2131298716 = view;
    // The debouncing listener ignores clicks that arrive right after one has been handled, so a
    // quick double tap calls onViewClicked once.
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
    SelectCustomerActivity target = this.target;
    // A second call finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads these fields gets null rather than views from
    // the old layout.
    target.rcy_list = null;
    target.srlRefreshLayout = null;
    target.tv_title = null;
    target.back = null;
    target.tv_select_user_count = null;
    target.et_search_content = null;
    target.rl_search_result = null;
    target.tv_empty_alert = null;
    target.ll_top_count = null;

    // The anonymous listener holds the final target captured in the constructor, so removing it
    // ends the view's link back to the activity.
    view2131298716.setOnClickListener(null);
    view2131298716 = null;
  }
}
