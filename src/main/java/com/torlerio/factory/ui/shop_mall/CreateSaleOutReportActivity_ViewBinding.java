/*
 * Binds the four views that `CreateSaleOutReportActivity` declares with `@BindView` into its
 * fields, and nulls them again in `unbind`. The single-argument constructor searches the activity
 * window's decor view.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class CreateSaleOutReportActivity_ViewBinding implements Unbinder {
  private CreateSaleOutReportActivity target;

  @UiThread
  public CreateSaleOutReportActivity_ViewBinding(CreateSaleOutReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateSaleOutReportActivity_ViewBinding(CreateSaleOutReportActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, and the quoted text names the field in that
    // error.
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateSaleOutReportActivity target = this.target;
    // `unbind` works once per binding, because `target` is cleared right after this check and a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_container = null;
    target.back = null;
    target.tvTitle = null;
    target.tv_download = null;
  }
}
