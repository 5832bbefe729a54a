/*
 * Binds an ImportContactCustomerActivity to its layout through ButterKnife. The list, swipe
 * layout, title and back button are looked up by id. tv_submit and tv_right get debounced click
 * listeners that both call the activity's single onViewClicked, which tells them apart by view id.
 * The two clickable views are kept in fields so unbind can remove those listeners, and unbind
 * clears every bound field on the activity.
 */
package com.torlerio.factory.ui.my_factory.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class ImportContactCustomerActivity_ViewBinding implements Unbinder {
  private ImportContactCustomerActivity target;

  private View view2131298777;

  private View view2131298716;

  @UiThread
  public ImportContactCustomerActivity_ViewBinding(ImportContactCustomerActivity target) {
    // Passes the decor view as the lookup root, so the content view has to be in place by this
    // point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImportContactCustomerActivity_ViewBinding(final ImportContactCustomerActivity target,
      View source) {
    this.target = target;

    View view;
    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // The description string is what the thrown exception reports if tv_submit is missing, and it
    // names both the field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view2131298777 = view;
    // The debounced listener lets only the first of several rapid taps through, which keeps a
    // double tap from starting two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131298716 = view;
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
    ImportContactCustomerActivity target = this.target;
    // Guards against a second call, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_list = null;
    target.srlRefreshLayout = null;
    target.tv_title = null;
    target.back = null;
    target.tv_submit = null;
    target.tv_right = null;

    // Detaching the listeners releases the activity, which the anonymous classes captured as
    // target.
    view2131298777.setOnClickListener(null);
    view2131298777 = null;
    view2131298716.setOnClickListener(null);
    view2131298716 = null;
  }
}
