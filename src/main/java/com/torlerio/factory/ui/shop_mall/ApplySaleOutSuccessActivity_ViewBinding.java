/*
 * Connects ApplySaleOutSuccessActivity to its layout. The constructor looks up each required view
 * under the source view and stores it in the activity's fields, and it sends clicks on back,
 * tv_back_bth and tv_customer_service_phone to the one onViewClicked handler. unbind clears the
 * fields and listeners and may run only once per binding.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.torlerio.factory.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
/**
 * ButterKnife binding of ApplySaleOutSuccessActivity: its @BindView fields and @OnClick handlers.
 */
public class ApplySaleOutSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, and unbind checks it to refuse a second call.
   */
  private ApplySaleOutSuccessActivity target;

  /**
   * The clicked views are kept here so unbind can detach their listeners; tv_back_bth has no field
   * in the activity, so this is its only reference.
   */
  private View view_back;
  private View view_tv_back_bth;
  private View view_tv_customer_service_phone;

  @UiThread
  public ApplySaleOutSuccessActivity_ViewBinding(ApplySaleOutSuccessActivity target) {
    // Searches from the window's decor view, so every view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplySaleOutSuccessActivity_ViewBinding(final ApplySaleOutSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view_back = view;
    // Each listener is a DebouncingOnClickListener, so a rapid second tap is dropped. All three
    // delegate to onViewClicked, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_bth, "method 'onViewClicked'");
    view_tv_back_bth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_service_phone, "field 'tv_customer_service_phone' and method 'onViewClicked'");
    target.tv_customer_service_phone = Utils.castView(view, R.id.tv_customer_service_phone, "field 'tv_customer_service_phone'", TextView.class);
    view_tv_customer_service_phone = view;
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
    ApplySaleOutSuccessActivity target = this.target;
    // A second unbind throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRefreshLayout = null;
    target.back = null;
    target.tv_title = null;
    target.tv_customer_service_phone = null;

    view_back.setOnClickListener(null);
    view_back = null;

    view_tv_back_bth.setOnClickListener(null);
    view_tv_back_bth = null;

    view_tv_customer_service_phone.setOnClickListener(null);
    view_tv_customer_service_phone = null;
  }
}
