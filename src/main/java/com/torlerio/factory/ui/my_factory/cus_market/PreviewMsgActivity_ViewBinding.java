/*
 * Wires a PreviewMsgActivity to whichever preview layout it inflated. Eleven view fields are
 * looked up as required views, and clicks on back, tv_send_msg and ll_go_recharge go to
 * onViewCliked. Because every lookup is required, both preview layouts must contain all eleven
 * ids, the common one included. unbind clears the fields and the three click listeners, and it may
 * be called only once.
 */
package com.torlerio.factory.ui.my_factory.cus_market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class PreviewMsgActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which treats null as already cleared.
   */
  private PreviewMsgActivity target;

  /**
   * The three stored views are kept only so unbind can detach their click listeners.
   */
  private View view2131296345;

  private View view2131298741;

  private View view2131297001;

  @UiThread
  public PreviewMsgActivity_ViewBinding(PreviewMsgActivity target) {
    // The decor view holds the layout only once the content view is set, so this must run after
    // that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewMsgActivity_ViewBinding(final PreviewMsgActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewCliked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296345 = view;
    // A view holds one click listener, so the one initView sets on back replaces this one if it is
    // set later; both end in finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliked(p0);
      }
    });
    // Each typed lookup throws if the id is missing or the view is not of the given class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.iv_content_image = Utils.findRequiredViewAsType(source, R.id.iv_content_image, "field 'iv_content_image'", ImageView.class);
    target.tv_today_time = Utils.findRequiredViewAsType(source, R.id.tv_today_time, "field 'tv_today_time'", TextView.class);
    target.tv_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tv_msg_content'", TextView.class);
    target.tv_current_consume_count = Utils.findRequiredViewAsType(source, R.id.tv_current_consume_count, "field 'tv_current_consume_count'", TextView.class);
    target.tv_current_left_count = Utils.findRequiredViewAsType(source, R.id.tv_current_left_count, "field 'tv_current_left_count'", TextView.class);
    target.iv_factory_logo = Utils.findRequiredViewAsType(source, R.id.iv_factory_logo, "field 'iv_factory_logo'", ImageView.class);
    target.tv_factory_name = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tv_factory_name'", TextView.class);
    target.tv_factory_sign = Utils.findRequiredViewAsType(source, R.id.tv_factory_sign, "field 'tv_factory_sign'", TextView.class);
    // tv_send_msg and ll_go_recharge get a listener but no field.
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "method 'onViewCliked'");
    view2131298741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_recharge, "method 'onViewCliked'");
    view2131297001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind fails at the check above.
    this.target = null;

    target.back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.iv_content_image = null;
    target.tv_today_time = null;
    target.tv_msg_content = null;
    target.tv_current_consume_count = null;
    target.tv_current_left_count = null;
    target.iv_factory_logo = null;
    target.tv_factory_name = null;
    target.tv_factory_sign = null;

    // Detaching the listeners drops the activity reference the anonymous listeners hold.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131298741.setOnClickListener(null);
    view2131298741 = null;
    view2131297001.setOnClickListener(null);
    view2131297001 = null;
  }
}
