/*
 * Wires ShopMallShareActivity's view fields and click handler to views found under a root view,
 * and undoes that wiring. The constructor looks up each required view by id and stores it in the
 * activity's field. It then attaches a DebouncingOnClickListener to the back, save and share
 * views, each calling onViewClicked with the clicked view. unbind nulls those fields, removes the
 * listeners and may run only once per binding.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class ShopMallShareActivity_ViewBinding implements Unbinder {
  private ShopMallShareActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners later.
   */
  private View view2131296345;

  private View view2131298720;

  private View view2131298752;

  @UiThread
  public ShopMallShareActivity_ViewBinding(ShopMallShareActivity target) {
    // The single-argument form searches the activity's window decor view, so the content layout
    // must already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopMallShareActivity_ViewBinding(final ShopMallShareActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing from the layout or
    // the view has another type, so the layout must contain all twelve views bound here.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.rel_save_pic = Utils.findRequiredViewAsType(source, R.id.rel_save_pic, "field 'rel_save_pic'", RelativeLayout.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.rcv_product_pic = Utils.findRequiredViewAsType(source, R.id.rcv_product_pic, "field 'rcv_product_pic'", RecyclerView.class);
    target.rel_price_bg = Utils.findRequiredViewAsType(source, R.id.rel_price_bg, "field 'rel_price_bg'", RelativeLayout.class);
    target.ll_vip_top = Utils.findRequiredViewAsType(source, R.id.ll_vip_top, "field 'll_vip_top'", LinearLayout.class);
    target.rcv_product_memberprice = Utils.findRequiredViewAsType(source, R.id.rcv_product_memberprice, "field 'rcv_product_memberprice'", RecyclerView.class);
    target.rcv_product_nonmemberprice = Utils.findRequiredViewAsType(source, R.id.rcv_product_nonmemberprice, "field 'rcv_product_nonmemberprice'", RecyclerView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_product_specs = Utils.findRequiredViewAsType(source, R.id.tv_product_specs, "field 'tv_product_specs'", TextView.class);
    target.tv_product_describe = Utils.findRequiredViewAsType(source, R.id.tv_product_describe, "field 'tv_product_describe'", TextView.class);
    view2131296345 = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap on save or
    // share does not run onViewClicked twice.
    view2131296345.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131298720 = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131298720.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131298752 = Utils.findRequiredView(source, R.id.tv_share_to_weixin, "method 'onViewClicked'");
    view2131298752.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMallShareActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.nestedScrollView = null;
    target.rel_save_pic = null;
    target.iv_pic = null;
    target.rcv_product_pic = null;
    target.rel_price_bg = null;
    target.ll_vip_top = null;
    target.rcv_product_memberprice = null;
    target.rcv_product_nonmemberprice = null;
    target.tv_product_name = null;
    target.tv_product_specs = null;
    target.tv_product_describe = null;

    // Removing the listeners drops the views' references to these anonymous listeners, which hold
    // the activity.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131298720.setOnClickListener(null);
    view2131298720 = null;
    view2131298752.setOnClickListener(null);
    view2131298752 = null;
  }
}
