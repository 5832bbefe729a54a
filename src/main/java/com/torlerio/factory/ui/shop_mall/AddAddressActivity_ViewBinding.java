/*
 * Attaches AddAddressActivity's six view fields to its layout and sends clicks on the location row
 * and the save button to onViewClicked. Both clickable views are kept in private fields so that
 * unbind can remove their listeners after clearing the activity's fields. unbind throws if it runs
 * a second time.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View view2131296947;

  private View view2131296321;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // The decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the field name in the message if an id is missing or the view has a different
    // type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.address_et = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'address_et'", EditText.class);
    target.selectCity_tv = Utils.findRequiredViewAsType(source, R.id.selectCity_tv, "field 'selectCity_tv'", TextView.class);
    // Only these two views are wired to onViewClicked by this binding.
    view = Utils.findRequiredView(source, R.id.ll_choose_location, "method 'onViewClicked'");
    view2131296947 = view;
    // Debounced, so a quick double tap on save starts one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addBn, "method 'onViewClicked'");
    view2131296321 = view;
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
    AddAddressActivity target = this.target;
    // Prevents a second unbind from calling methods on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tv_title = null;
    target.name_et = null;
    target.phone_et = null;
    target.address_et = null;
    target.selectCity_tv = null;

    // Detaching the listeners drops the views' hold on the activity.
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
  }
}
