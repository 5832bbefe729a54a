/*
 * Binds the order detail screen's views to CommonOrderDetailActivity fields and wires several of
 * them, plus the back button, to the activity's single onViewClicked handler, which has to tell
 * clicks apart by the view it receives. Views that are both stored and clickable are looked up
 * once, cast to the field's type and also kept in a private view field, so unbind can later remove
 * their listeners. Lookups run in the constructor against the window's decor view or a given root.
 * unbind undoes all of this and may run only once.
 */
package com.torlerio.factory.ui.order;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommonOrderDetailActivity_ViewBinding implements Unbinder {
  private CommonOrderDetailActivity target;

  /**
   * Each private view field here remembers one view that got a click listener; which view each one
   * holds is set only by the assignments in the constructor.
   */
  private View view2131296345;

  private View view2131296797;

  private View view2131297113;

  private View view2131297037;

  private View view2131298412;

  private View view2131298385;

  private View view2131298369;

  @UiThread
  public CommonOrderDetailActivity_ViewBinding(CommonOrderDetailActivity target) {
    // The decor view spans the whole window, so every id below must already be inflated into the
    // activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonOrderDetailActivity_ViewBinding(final CommonOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException when the id is absent or the view is of a
    // different class, so the layout and the field types must stay in step.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rcy_travel_order_list = Utils.findRequiredViewAsType(source, R.id.rcy_travel_order_list, "field 'rcy_travel_order_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_send_goods_method = Utils.findRequiredViewAsType(source, R.id.tv_send_goods_method, "field 'tv_send_goods_method'", TextView.class);
    target.tv_create_order_time = Utils.findRequiredViewAsType(source, R.id.tv_create_order_time, "field 'tv_create_order_time'", TextView.class);
    target.tv_order_remark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tv_order_remark'", TextView.class);
    target.tv_dividery_name = Utils.findRequiredViewAsType(source, R.id.tv_dividery_name, "field 'tv_dividery_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_dividery_address = Utils.findRequiredViewAsType(source, R.id.tv_dividery_address, "field 'tv_dividery_address'", TextView.class);
    target.iv_customer_avatar = Utils.findRequiredViewAsType(source, R.id.iv_customer_avatar, "field 'iv_customer_avatar'", ImageView.class);
    target.tv_customer_name = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tv_customer_name'", TextView.class);
    target.rl_bottom_layout = Utils.findRequiredViewAsType(source, R.id.rl_bottom_layout, "field 'rl_bottom_layout'", LinearLayout.class);
    target.ll_cancel_order = Utils.findRequiredViewAsType(source, R.id.ll_cancel_order, "field 'll_cancel_order'", LinearLayout.class);
    // For views that are both a field and a click target, the plain view is fetched first and
    // castView checks its type separately, so one View object backs the field, the stored
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tv_cancel_order' and method 'onViewClicked'");
    target.tv_cancel_order = Utils.castView(view, R.id.tv_cancel_order, "field 'tv_cancel_order'", TextView.class);
    view2131298369 = view;
    // Every click target gets the same kind of debouncing listener forwarding to onViewClicked; a
    // fast second tap is dropped instead of running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onViewClicked'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    view2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_reback_money = Utils.findRequiredViewAsType(source, R.id.tv_reback_money, "field 'tv_reback_money'", TextView.class);
    target.ll_customer_name = Utils.findRequiredViewAsType(source, R.id.ll_customer_name, "field 'll_customer_name'", LinearLayout.class);
    target.tv_fache_desc = Utils.findRequiredViewAsType(source, R.id.tv_fache_desc, "field 'tv_fache_desc'", TextView.class);
    target.tv_order_type_label = Utils.findRequiredViewAsType(source, R.id.tv_order_type_label, "field 'tv_order_type_label'", TextView.class);
    // This view is typed as LinearLayout, so the whole row is the click target rather than a text
    // label inside it.
    view = Utils.findRequiredView(source, R.id.ll_modify_devilery_status, "field 'll_modify_devilery_status' and method 'onViewClicked'");
    target.ll_modify_devilery_status = Utils.castView(view, R.id.ll_modify_devilery_status, "field 'll_modify_devilery_status'", LinearLayout.class);
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_order_detail_top = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_top, "field 'll_order_detail_top'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check_user_info, "field 'tv_check_user_info' and method 'onViewClicked'");
    target.tv_check_user_info = Utils.castView(view, R.id.tv_check_user_info, "field 'tv_check_user_info'", TextView.class);
    view2131298385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send_message, "field 'll_send_message' and method 'onViewClicked'");
    target.ll_send_message = Utils.castView(view, R.id.ll_send_message, "field 'll_send_message'", LinearLayout.class);
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_create_trasnfer_order = Utils.findRequiredViewAsType(source, R.id.ll_create_trasnfer_order, "field 'll_create_trasnfer_order'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_create_trasnfer_order, "field 'tv_create_trasnfer_order' and method 'onViewClicked'");
    target.tv_create_trasnfer_order = Utils.castView(view, R.id.tv_create_trasnfer_order, "field 'tv_create_trasnfer_order'", TextView.class);
    view2131298412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view only gets a listener; the activity has no field for it, so unbind clears its
    // listener but nulls no activity field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296345 = view;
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
    CommonOrderDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings are cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references into the layout; code that reads
    // these fields after unbind gets null.
    target.tv_title = null;
    target.rcy_travel_order_list = null;
    target.srlRefreshLayout = null;
    target.tv_order_status = null;
    target.tv_send_goods_method = null;
    target.tv_create_order_time = null;
    target.tv_order_remark = null;
    target.tv_dividery_name = null;
    target.tv_phone = null;
    target.tv_dividery_address = null;
    target.iv_customer_avatar = null;
    target.tv_customer_name = null;
    target.rl_bottom_layout = null;
    target.ll_cancel_order = null;
    target.tv_cancel_order = null;
    target.iv_more = null;
    target.tv_reback_money = null;
    target.ll_customer_name = null;
    target.tv_fache_desc = null;
    target.tv_order_type_label = null;
    target.ll_modify_devilery_status = null;
    target.ll_order_detail_top = null;
    target.tv_check_user_info = null;
    target.ll_send_message = null;
    target.ll_create_trasnfer_order = null;
    target.tv_create_trasnfer_order = null;

    // Each stored view loses its listener, which held the activity through the captured target,
    // and then the stored reference itself is dropped.
    view2131298369.setOnClickListener(null);
    view2131298369 = null;
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131298385.setOnClickListener(null);
    view2131298385 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
    view2131298412.setOnClickListener(null);
    view2131298412 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
