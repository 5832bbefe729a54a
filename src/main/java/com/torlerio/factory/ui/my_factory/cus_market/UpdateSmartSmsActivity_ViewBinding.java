/*
 * Binds the upgrade screen's back bar and two images and routes clicks on the back bar and update
 * button to onViewCliked. Each clickable view is kept in a field so unbind can remove its
 * listener. unbind nulls the target's fields, detaches both listeners and may run only once.
 */
package com.torlerio.factory.ui.my_factory.cus_market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class UpdateSmartSmsActivity_ViewBinding implements Unbinder {
  private UpdateSmartSmsActivity target;

  private View backView;
  private View updateSmsView;

  @UiThread
  public UpdateSmartSmsActivity_ViewBinding(UpdateSmartSmsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateSmartSmsActivity_ViewBinding(final UpdateSmartSmsActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the back field and its click handler.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewCliked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    // The back view is kept here because unbind has to clear its listener.
    backView = view;
    // ButterKnife's debouncing listener ignores a click that follows too soon after another
    // debounced click, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewCliked(clicked);
      }
    });
    target.iv_content_image = Utils.findRequiredViewAsType(source, R.id.iv_content_image, "field 'iv_content_image'", ImageView.class);
    target.iv_sms_example = Utils.findRequiredViewAsType(source, R.id.iv_sms_example, "field 'iv_sms_example'", ImageView.class);
    // The update button has no field, only the click method, so it is found without a type cast.
    view = Utils.findRequiredView(source, R.id.tv_update_sms, "method 'onViewCliked'");
    updateSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewCliked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateSmartSmsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw.
    this.target = null;

    target.back = null;
    target.iv_content_image = null;
    target.iv_sms_example = null;

    // Removing the listeners drops their references to the activity, which would otherwise stay
    // reachable through the views.
    backView.setOnClickListener(null);
    backView = null;
    updateSmsView.setOnClickListener(null);
    updateSmsView = null;
  }
}
