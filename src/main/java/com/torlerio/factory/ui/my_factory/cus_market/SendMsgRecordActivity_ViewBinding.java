/*
 * Fills the send-record activity's list, refresh layout, title and back fields from its layout,
 * and nulls them on unbind. The one-argument constructor searches from the window's decor view,
 * and every view is required, so a missing id fails at bind time.
 */
package com.torlerio.factory.ui.my_factory.cus_market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class SendMsgRecordActivity_ViewBinding implements Unbinder {
  private SendMsgRecordActivity target;

  @UiThread
  public SendMsgRecordActivity_ViewBinding(SendMsgRecordActivity target) {
    // The decor view root lets the lookups reach every view the activity placed in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendMsgRecordActivity_ViewBinding(SendMsgRecordActivity target, View source) {
    this.target = target;

    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMsgRecordActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the four views leaves the activity with no stale view references after unbind.
    target.rcy_list = null;
    target.srlRefreshLayout = null;
    target.tv_title = null;
    target.back = null;
  }
}
