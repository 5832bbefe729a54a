/*
 * Binds the views of a CreateTravelOrderActivity layout to its fields and routes clicks on four
 * views to the activity's single onViewClicked handler. The constructor finds each required view
 * by id under the source view, casts it to the field's type, and keeps the four clickable views in
 * private fields. unbind reverses this by nulling the activity's fields and detaching the
 * listeners. It can run only once per binding; a second call throws.
 */
package com.torlerio.factory.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;
import com.torlerio.factory.view.HeaderView;

public class CreateTravelOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private CreateTravelOrderActivity target;

  /**
   * Click sources are kept here so unbind can remove their listeners; ll_add_glass and
   * tv_checkTotalPrice have no field on the activity, so these are the only references to them.
   */
  private View llSelectAddressView;
  private View tvSubmitView;
  private View llAddGlassView;
  private View tvCheckTotalPriceView;

  @UiThread
  public CreateTravelOrderActivity_ViewBinding(CreateTravelOrderActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content view
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTravelOrderActivity_ViewBinding(final CreateTravelOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, and the
    // quoted description names the field in that error.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_add = Utils.findRequiredViewAsType(source, R.id.ed_add, "field 'ed_add'", EditText.class);
    target.ed_totalprice = Utils.findRequiredViewAsType(source, R.id.ed_totalprice, "field 'ed_totalprice'", EditText.class);
    target.ed_remark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'ed_remark'", EditText.class);
    // The description names both the field and the click method, because this one view serves both
    // and a missing id breaks both.
    view = Utils.findRequiredView(source, R.id.ll_select_address, "field 'll_select_address' and method 'onViewClicked'");
    target.ll_select_address = Utils.castView(view, R.id.ll_select_address, "field 'll_select_address'", LinearLayout.class);
    llSelectAddressView = view;
    // A DebouncingOnClickListener lets rapid repeated taps reach onViewClicked only once, so the
    // handler is not run twice for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_noedit = Utils.findRequiredViewAsType(source, R.id.rl_noedit, "field 'rl_noedit'", RelativeLayout.class);
    // Bound only for its click; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_add_glass, "method 'onViewClicked'");
    llAddGlassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checkTotalPrice, "method 'onViewClicked'");
    tvCheckTotalPriceView = view;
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
    CreateTravelOrderActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before the fields, so the guard above trips on any later call.
    this.target = null;

    target.headerView = null;
    target.rcyList = null;
    target.ed_name = null;
    target.ed_phone = null;
    target.ed_add = null;
    target.ed_totalprice = null;
    target.ed_remark = null;
    target.ll_select_address = null;
    target.nestedScrollView = null;
    target.layout = null;
    target.tv_tips = null;
    target.tv_submit = null;
    target.rl_noedit = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so a view that
    // outlives the activity does not keep it reachable.
    llSelectAddressView.setOnClickListener(null);
    llSelectAddressView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llAddGlassView.setOnClickListener(null);
    llAddGlassView = null;
    tvCheckTotalPriceView.setOnClickListener(null);
    tvCheckTotalPriceView = null;
  }
}
