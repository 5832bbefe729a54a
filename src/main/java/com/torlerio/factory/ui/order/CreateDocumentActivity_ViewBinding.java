/*
 * Binds CreateDocumentActivity's container, back button, title and download label to its fields,
 * throwing from the constructor if any id is missing or has another view class. No click listeners
 * are set here because the activity attaches its own in initView. unbind clears the four fields
 * and throws if called a second time.
 */
package com.torlerio.factory.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class CreateDocumentActivity_ViewBinding implements Unbinder {
  private CreateDocumentActivity target;

  @UiThread
  public CreateDocumentActivity_ViewBinding(CreateDocumentActivity target) {
    // Looks views up in the window's decor view, so the activity's content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateDocumentActivity_ViewBinding(CreateDocumentActivity target, View source) {
    this.target = target;

    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateDocumentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_container = null;
    target.back = null;
    target.tvTitle = null;
    target.tv_download = null;
  }
}
