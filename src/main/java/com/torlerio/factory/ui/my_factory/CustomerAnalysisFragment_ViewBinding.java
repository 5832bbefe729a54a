/*
 * Connects a CustomerAnalysisFragment to its inflated layout. The constructor finds each required
 * view under the given source view, casts it and stores it in a field of the fragment, then wires
 * two views to the fragment's onViewClicked. unbind reverses that work: it clears the fragment's
 * view fields and removes both click listeners, so the fragment holds no views once its layout is
 * gone. The constructor must run on the UI thread before the fields are used, and unbind may run
 * only once after it.
 */
package com.torlerio.factory.ui.my_factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.github.mikephil.charting.charts.LineChart;
import com.torlerio.factory.R;
import com.torlerio.factory.view.StatusBarHeightView;

/**
 * One instance serves one fragment and one layout; a non-null target means the bindings are still
 * live.
 */
public class CustomerAnalysisFragment_ViewBinding implements Unbinder {
  private CustomerAnalysisFragment target;

  /**
   * Keeps the back view so unbind can detach the click listener set on it.
   */
  private View view2131296345;

  /**
   * Keeps the time-selection container for the same reason.
   */
  private View view2131297111;

  @UiThread
  public CustomerAnalysisFragment_ViewBinding(final CustomerAnalysisFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the ID is missing under source or the
    // view is not of the given class; the quoted text names the field in that message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.top_status_view, "field 'statusView'", StatusBarHeightView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.linechart_sixmonth = Utils.findRequiredViewAsType(source, R.id.linechart_sixmonth, "field 'linechart_sixmonth'", LineChart.class);
    target.tv_kehufenbu = Utils.findRequiredViewAsType(source, R.id.tv_kehufenbu, "field 'tv_kehufenbu'", TextView.class);
    target.ll_kehufenbu = Utils.findRequiredViewAsType(source, R.id.ll_kehufenbu, "field 'll_kehufenbu'", LinearLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.tv_customer_total_count = Utils.findRequiredViewAsType(source, R.id.tv_customer_total_count, "field 'tv_customer_total_count'", TextView.class);
    target.tv_new_add_customer_count = Utils.findRequiredViewAsType(source, R.id.tv_new_add_customer_count, "field 'tv_new_add_customer_count'", TextView.class);
    target.tv_debit_user_count = Utils.findRequiredViewAsType(source, R.id.tv_debit_user_count, "field 'tv_debit_user_count'", TextView.class);
    target.tv_leave_user_count = Utils.findRequiredViewAsType(source, R.id.tv_leave_user_count, "field 'tv_leave_user_count'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    // Click-only views are looked up without a cast, since they only need setOnClickListener. Both
    // listeners call the same onViewClicked, which has to tell them apart by view ID.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296345 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_time, "method 'onViewClicked'");
    view2131297111 = view;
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
    CustomerAnalysisFragment target = this.target;
    // target is nulled before anything else, so a second unbind fails fast here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.coordinatorLayout = null;
    target.tabLayout = null;
    target.appbar = null;
    target.viewpager = null;
    target.statusView = null;
    target.rlTop = null;
    target.linechart_sixmonth = null;
    target.tv_kehufenbu = null;
    target.ll_kehufenbu = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.iv_more = null;
    target.tv_customer_total_count = null;
    target.tv_new_add_customer_count = null;
    target.tv_debit_user_count = null;
    target.tv_leave_user_count = null;
    target.mMapView = null;

    // Removing the listeners releases the anonymous classes that capture the fragment, so these
    // views no longer keep it reachable.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131297111.setOnClickListener(null);
    view2131297111 = null;
  }
}
