/*
 * Attaches UpdateShopSalerActivity's view fields and its next-button handler to the inflated
 * layout and detaches them again. The one-argument constructor uses the window's decor view as the
 * lookup root. The two-argument constructor finds rcv_list and et_account as required views of the
 * expected type and routes tv_next clicks to onViewClicked. unbind clears all of this and can only
 * run once per binding.
 */
package com.torlerio.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdateShopSalerActivity_ViewBinding implements Unbinder {
  private UpdateShopSalerActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View tvNext;

  @UiThread
  public UpdateShopSalerActivity_ViewBinding(UpdateShopSalerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateShopSalerActivity_ViewBinding(final UpdateShopSalerActivity target,
      View source) {
    this.target = target;

    View view;
    target.rcv_list = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcv_list'", RecyclerView.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNext = view;
    // The debouncing listener drops repeated clicks that arrive while one is still being handled,
    // so a quick double tap calls onViewClicked once.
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
    UpdateShopSalerActivity target = this.target;
    // A second unbind fails fast here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_list = null;
    target.et_account = null;

    tvNext.setOnClickListener(null);
    tvNext = null;
  }
}
