/*
 * Wires CreateOrderActivity's views. The constructor finds each required view under the source
 * view and stores it in the activity's fields. It attaches debounced click listeners that call
 * onBackClicked, onSubmitAuthenticationClicked and onViewClicked. It keeps each clicked view so
 * unbind can detach its listener later. unbind clears the fields and listeners once; a second call
 * throws IllegalStateException.
 */
package com.torlerio.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateOrderActivity_ViewBinding implements Unbinder {
  private CreateOrderActivity target;

  /**
   * Views that received click listeners, kept only so unbind can remove those listeners.
   */
  private View view2131296345;

  private View view2131298234;

  private View view2131297638;

  @UiThread
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    // Without an explicit source, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, for use in the error raised when the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_total_money = Utils.findRequiredViewAsType(source, R.id.et_total_money, "field 'et_total_money'", EditText.class);
    target.et_order_note = Utils.findRequiredViewAsType(source, R.id.et_order_note, "field 'et_order_note'", EditText.class);
    target.rcyBusinessLicense = Utils.findRequiredViewAsType(source, R.id.rcy_business_license, "field 'rcyBusinessLicense'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit_authentication, "field 'submit_authentication' and method 'onSubmitAuthenticationClicked'");
    target.submit_authentication = Utils.castView(view, R.id.submit_authentication, "field 'submit_authentication'", TextView.class);
    view2131298234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitAuthenticationClicked();
      }
    });
    // re_upload is bound only to a click method; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.re_upload, "method 'onViewClicked'");
    view2131297638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrderActivity target = this.target;
    // target is nulled first, so a repeated unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tv_title = null;
    target.et_total_money = null;
    target.et_order_note = null;
    target.rcyBusinessLicense = null;
    target.submit_authentication = null;

    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131298234.setOnClickListener(null);
    view2131298234 = null;
    view2131297638.setOnClickListener(null);
    view2131297638 = null;
  }
}
