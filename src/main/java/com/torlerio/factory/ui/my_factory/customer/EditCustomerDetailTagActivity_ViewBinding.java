/*
 * Wires an EditCustomerDetailTagActivity to its layout with ButterKnife. The two-argument
 * constructor looks up each required view under the given root and stores it on the activity's
 * fields. Clicks on tv_right and ll_add_tag are routed to the activity's single onViewClicked. The
 * two clickable views are also kept here so unbind can detach their listeners. unbind may run only
 * once, and afterwards the activity's view fields are null.
 */
package com.torlerio.factory.ui.my_factory.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class EditCustomerDetailTagActivity_ViewBinding implements Unbinder {
  private EditCustomerDetailTagActivity target;

  private View view2131298716;

  private View view2131296905;

  @UiThread
  public EditCustomerDetailTagActivity_ViewBinding(EditCustomerDetailTagActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set on
    // the activity before this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCustomerDetailTagActivity_ViewBinding(final EditCustomerDetailTagActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, with the quoted field name in its message, if the
    // id is absent under source or the view has a different type.
    target.rcy_current_tags = Utils.findRequiredViewAsType(source, R.id.rcy_current_tags, "field 'rcy_current_tags'", RecyclerView.class);
    target.rcy_all_tags = Utils.findRequiredViewAsType(source, R.id.rcy_all_tags, "field 'rcy_all_tags'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131298716 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_tag, "field 'll_add_tag' and method 'onViewClicked'");
    target.ll_add_tag = Utils.castView(view, R.id.ll_add_tag, "field 'll_add_tag'", LinearLayout.class);
    view2131296905 = view;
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
    EditCustomerDetailTagActivity target = this.target;
    // A second call ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_current_tags = null;
    target.rcy_all_tags = null;
    target.tv_title = null;
    target.back = null;
    target.tv_right = null;
    target.ll_add_tag = null;

    // Clearing the listeners drops the anonymous classes' references to the activity they captured
    // as target.
    view2131298716.setOnClickListener(null);
    view2131298716 = null;
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
  }
}
