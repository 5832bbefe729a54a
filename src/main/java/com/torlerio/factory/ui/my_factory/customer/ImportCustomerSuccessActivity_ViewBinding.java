/*
 * Binds an ImportCustomerSuccessActivity to its layout via ButterKnife. It fills four view fields
 * and sends clicks on tv_finish to the activity's onViewClicked. unbind nulls those fields and the
 * stored listener view, and it throws if called a second time.
 */
package com.torlerio.factory.ui.my_factory.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class ImportCustomerSuccessActivity_ViewBinding implements Unbinder {
  private ImportCustomerSuccessActivity target;

  private View view2131298506;

  @UiThread
  public ImportCustomerSuccessActivity_ViewBinding(ImportCustomerSuccessActivity target) {
    // The decor view serves as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImportCustomerSuccessActivity_ViewBinding(final ImportCustomerSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tv_success_import_alert = Utils.findRequiredViewAsType(source, R.id.tv_success_import_alert, "field 'tv_success_import_alert'", TextView.class);
    // tv_finish has no field on the activity, only a click method, so the view is kept only here,
    // where unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    view2131298506 = view;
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
    ImportCustomerSuccessActivity target = this.target;
    // Throws on a repeat call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRefreshLayout = null;
    target.tv_title = null;
    target.back = null;
    target.tv_success_import_alert = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131298506.setOnClickListener(null);
    view2131298506 = null;
  }
}
