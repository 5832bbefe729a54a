/*
 * Wires a MsgMarketActivity to its layout. The constructor looks up each required view by id,
 * stores five of them in the activity's fields, and sends clicks on five views to the activity's
 * onViewCliked. It keeps those five clicked views in its own fields. unbind undoes all of this and
 * may run only once per binding, since a second call finds target already null and throws.
 */
package com.torlerio.factory.ui.my_factory.cus_market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class MsgMarketActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null and uses that as its
   * already-cleared check.
   */
  private MsgMarketActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back view; the four view fields
   * below serve the same purpose for their views.
   */
  private View view2131296345;

  private View view2131297164;

  private View view2131298741;

  private View view2131298742;

  private View view2131297001;

  @UiThread
  public MsgMarketActivity_ViewBinding(MsgMarketActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgMarketActivity_ViewBinding(final MsgMarketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewCliked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131296345 = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliked(p0);
      }
    });
    target.iv_content_image = Utils.findRequiredViewAsType(source, R.id.iv_content_image, "field 'iv_content_image'", ImageView.class);
    target.tv_package_left_note = Utils.findRequiredViewAsType(source, R.id.tv_package_left_note, "field 'tv_package_left_note'", TextView.class);
    target.tv_note_type = Utils.findRequiredViewAsType(source, R.id.tv_note_type, "field 'tv_note_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_update_smart_msg, "field 'll_update_smart_msg' and method 'onViewCliked'");
    target.ll_update_smart_msg = Utils.castView(view, R.id.ll_update_smart_msg, "field 'll_update_smart_msg'", LinearLayout.class);
    view2131297164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliked(p0);
      }
    });
    // These three views get only a click listener and no activity field.
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "method 'onViewCliked'");
    view2131298741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_msg_record, "method 'onViewCliked'");
    view2131298742 = view;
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
    MsgMarketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call fail at the check above.
    this.target = null;

    target.back = null;
    target.iv_content_image = null;
    target.tv_package_left_note = null;
    target.tv_note_type = null;
    target.ll_update_smart_msg = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131297164.setOnClickListener(null);
    view2131297164 = null;
    view2131298741.setOnClickListener(null);
    view2131298741 = null;
    view2131298742.setOnClickListener(null);
    view2131298742 = null;
    view2131297001.setOnClickListener(null);
    view2131297001 = null;
  }
}
