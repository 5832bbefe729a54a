/*
 * Wires FactoryMainFragment's annotated fields and click handlers to the inflated layout. Each
 * view is looked up by id and cast, failing at once if it is missing or of the wrong type. The two
 * clickable views get debounced listeners that call onOpenViewClicked and onInviteViewClicked.
 * unbind nulls the fields and detaches both listeners, and it can run only once.
 */
package com.torlerio.factory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;
import com.torlerio.factory.view.RoundImageView;

public class FactoryMainFragment_ViewBinding implements Unbinder {
  private FactoryMainFragment target;

  /**
   * Kept so unbind can detach the listener after the fragment's field is nulled. The invite row
   * has no field on the fragment, so inviteView is its only reference.
   */
  private View openOrCloseView;

  private View inviteView;

  @UiThread
  public FactoryMainFragment_ViewBinding(final FactoryMainFragment target, View source) {
    this.target = target;

    View view;
    target.gvFuction = Utils.findRequiredViewAsType(source, R.id.gv_fuction, "field 'gvFuction'", GridView.class);
    target.rcyFuction = Utils.findRequiredViewAsType(source, R.id.rcy_fuction, "field 'rcyFuction'", RecyclerView.class);
    target.factoryIcon = Utils.findRequiredViewAsType(source, R.id.factory_icon, "field 'factoryIcon'", RoundImageView.class);
    target.factoryName = Utils.findRequiredViewAsType(source, R.id.factory_name, "field 'factoryName'", TextView.class);
    target.certificationMark = Utils.findRequiredViewAsType(source, R.id.certification_mark, "field 'certificationMark'", ImageView.class);
    // Looked up as a plain View first because the same view is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.open_or_close, "field 'openOrClose' and method 'onOpenViewClicked'");
    target.openOrClose = Utils.castView(view, R.id.open_or_close, "field 'openOrClose'", TextView.class);
    openOrCloseView = view;
    // The debouncing listener swallows rapid repeat clicks, so one fast double tap does not send
    // two status requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOpenViewClicked();
      }
    });
    target.totalCollectMoney = Utils.findRequiredViewAsType(source, R.id.total_collect_money, "field 'totalCollectMoney'", TextView.class);
    target.realNameAuthStatus = Utils.findRequiredViewAsType(source, R.id.real_name_auth_status, "field 'realNameAuthStatus'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'onInviteViewClicked'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onInviteViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FactoryMainFragment target = this.target;
    // target is cleared just below, so a second unbind throws here rather than detaching listeners
    // from views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvFuction = null;
    target.rcyFuction = null;
    target.factoryIcon = null;
    target.factoryName = null;
    target.certificationMark = null;
    target.openOrClose = null;
    target.totalCollectMoney = null;
    target.realNameAuthStatus = null;
    target.llLoading = null;

    openOrCloseView.setOnClickListener(null);
    openOrCloseView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
