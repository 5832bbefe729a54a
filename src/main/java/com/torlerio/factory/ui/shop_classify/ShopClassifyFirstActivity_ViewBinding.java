/*
 * Binds the views of ShopClassifyFirstActivity for ButterKnife. The constructor looks up each id
 * in a root view, stores the result in the activity's fields, and wires six clickable views to the
 * activity's onViewClicked through debouncing listeners. The clickable views are also kept in this
 * object's own fields so that unbind can later detach their listeners. The constructor must run
 * before the activity reads its bound fields, and unbind may run only once, because it clears both
 * the activity fields and the listeners.
 */
package com.torlerio.factory.ui.shop_classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;
import com.torlerio.factory.view.ReformSwipRefreshLayout;

public class ShopClassifyFirstActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; a second unbind then finds null and
   * throws.
   */
  private ShopClassifyFirstActivity target;

  /**
   * This field and the five below hold the views that were given click listeners, kept only so
   * unbind can remove those listeners again.
   */
  private View view935;

  private View view855;

  private View view857;

  private View view677;

  private View view676;

  private View view946;

  @UiThread
  public ShopClassifyFirstActivity_ViewBinding(ShopClassifyFirstActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopClassifyFirstActivity_ViewBinding(final ShopClassifyFirstActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view has another type, so the layout must contain every id bound here with a matching class.
    target.recyclerView_first_classify1 = Utils.findRequiredViewAsType(source, R.id.recyclerView_first_classify1, "field 'recyclerView_first_classify1'", RecyclerView.class);
    target.recyclerView_hotstyle = Utils.findRequiredViewAsType(source, R.id.recyclerView_hotstyle, "field 'recyclerView_hotstyle'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", ReformSwipRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_alert_dot = Utils.findRequiredViewAsType(source, R.id.tv_alert_dot, "field 'tv_alert_dot'", TextView.class);
    // This view is both a field and a click target, so it is found once with findRequiredView and
    // then cast, not looked up twice.
    view = Utils.findRequiredView(source, R.id.et_search_content, "field 'et_search_content' and method 'onViewClicked'");
    target.et_search_content = Utils.castView(view, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    view935 = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable step runs on the
    // main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_go_top, "field 'll_go_top' and method 'onViewClicked'");
    target.ll_go_top = Utils.castView(view, R.id.ll_go_top, "field 'll_go_top'", LinearLayout.class);
    view857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.unreadMsgCountTv = Utils.findRequiredViewAsType(source, R.id.unread_msg_count_tv, "field 'unreadMsgCountTv'", TextView.class);
    target.iv_chat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'iv_chat'", ImageView.class);
    // back, rel_to_search, ll_order and ll_chat bind only the click method, so no activity field
    // is set for them and unbind clears no field for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_to_search, "method 'onViewClicked'");
    view676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'");
    view677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'onViewClicked'");
    view946 = view;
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
    ShopClassifyFirstActivity target = this.target;
    // Stops a second unbind, which would otherwise call setOnClickListener on views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the guard above fires on any later call.
    this.target = null;

    target.recyclerView_first_classify1 = null;
    target.recyclerView_hotstyle = null;
    target.swipeLayout = null;
    target.tv_title = null;
    target.tv_alert_dot = null;
    target.et_search_content = null;
    target.tv_search = null;
    target.ll_go_top = null;
    target.unreadMsgCountTv = null;
    target.iv_chat = null;

    // Removing each listener drops its reference to target, so these views no longer keep the
    // activity reachable.
    view935.setOnClickListener(null);
    view935 = null;
    view857.setOnClickListener(null);
    view857 = null;
    view855.setOnClickListener(null);
    view855 = null;
    view676.setOnClickListener(null);
    view676 = null;
    view677.setOnClickListener(null);
    view677 = null;
    view946.setOnClickListener(null);
    view946 = null;
  }
}
