/*
 * Copies six views from the select-template activity's layout into its fields and clears them
 * again later. The one-argument constructor searches the whole window, and the two-argument
 * constructor does the lookups. Each lookup is required, so a missing id or a view of another type
 * throws while the binding is built. unbind clears the target and every bound field, and it may
 * run only once.
 */
package com.torlerio.factory.ui.my_factory.cus_market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class SelectMsgTemplateActivity_ViewBinding implements Unbinder {
  private SelectMsgTemplateActivity target;

  @UiThread
  public SelectMsgTemplateActivity_ViewBinding(SelectMsgTemplateActivity target) {
    // The decor view is the root of the activity's window, so the search covers every view in the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMsgTemplateActivity_ViewBinding(SelectMsgTemplateActivity target, View source) {
    // A non-null target marks the binding as live; unbind checks it and then nulls it.
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
    target.ll_content_container = Utils.findRequiredViewAsType(source, R.id.ll_content_container, "field 'll_content_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMsgTemplateActivity target = this.target;
    // A second unbind finds target already null and throws rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding onto views once the binding is cleared.
    target.tv_title = null;
    target.back = null;
    target.tv_right = null;
    target.tabLayout = null;
    target.vpOrder = null;
    target.ll_content_container = null;
  }
}
