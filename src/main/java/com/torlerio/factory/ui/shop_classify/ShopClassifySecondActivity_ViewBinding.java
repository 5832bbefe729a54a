/*
 * Binds the views of the ShopClassifySecondActivity layout to the activity's fields and sends
 * clicks on four views to its one onViewClicked handler. The constructor looks up each view under
 * the given root and fails if a required one is absent. It also keeps the four clickable views in
 * its own fields so that unbind can detach their listeners. unbind clears the activity's fields
 * and those listeners, and it can run only once per binding because a second call throws.
 */
package com.torlerio.factory.ui.shop_classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class ShopClassifySecondActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here means the binding has already been
   * released.
   */
  private ShopClassifySecondActivity target;

  /**
   * Holds the back view so unbind can remove the click listener put on it below.
   */
  private View view2131296345;

  private View view2131296990;

  private View view2131296946;

  private View view2131297053;

  @UiThread
  public ShopClassifySecondActivity_ViewBinding(ShopClassifySecondActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopClassifySecondActivity_ViewBinding(final ShopClassifySecondActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view is not of the expected class, and
    // the quoted text names the field in that error.
    target.recyclerView_first_classify1 = Utils.findRequiredViewAsType(source, R.id.recyclerView_first_classify1, "field 'recyclerView_first_classify1'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_alert_dot = Utils.findRequiredViewAsType(source, R.id.tv_alert_dot, "field 'tv_alert_dot'", TextView.class);
    target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
    target.view_horizontal_line_top = Utils.findRequiredView(source, R.id.view_horizontal_line_top, "field 'view_horizontal_line_top'");
    target.iv_chat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'iv_chat'", ImageView.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
    target.unreadMsgCountTv = Utils.findRequiredViewAsType(source, R.id.unread_msg_count_tv, "field 'unreadMsgCountTv'", TextView.class);
    // All four clickable views call the same onViewClicked, which has to tell them apart by the
    // View it receives.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296345 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fache_status, "method 'onViewClicked'");
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'onViewClicked'");
    view2131296946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'");
    view2131297053 = view;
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
    ShopClassifySecondActivity target = this.target;
    // Stops a second unbind, which would otherwise call setOnClickListener on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity once its layout is gone.
    target.recyclerView_first_classify1 = null;
    target.tv_title = null;
    target.tv_alert_dot = null;
    target.iv_down = null;
    target.view_horizontal_line_top = null;
    target.iv_chat = null;
    target.vpOrder = null;
    target.unreadMsgCountTv = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // anonymous listener that captures the activity.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296946.setOnClickListener(null);
    view2131296946 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
  }
}
