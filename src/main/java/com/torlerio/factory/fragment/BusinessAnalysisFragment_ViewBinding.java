/*
 * Butter Knife binding for BusinessAnalysisFragment: the constructor finds each view by id under
 * the given root, casts it to its field type and stores it on the fragment, and unbind() undoes
 * all of this. Five views also get debounced click listeners that all call the fragment's
 * onViewClicked with the tapped view. Those five views are kept in this object's own fields so
 * unbind() can detach their listeners. The constructor must run once, with the inflated view tree,
 * before the fragment reads any bound field; unbind() may run only once after that.
 */
package com.torlerio.factory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.torlerio.factory.R;
import com.torlerio.factory.view.CirclePercentView;
import com.torlerio.factory.view.ObservableNestedScrollView;
import com.torlerio.factory.view.StatusBarHeightView;

public class BusinessAnalysisFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind() sets this to null, and that null is what marks
   * the bindings as cleared, so a second unbind() throws.
   */
  private BusinessAnalysisFragment target;

  /**
   * The back button as registered for clicks; held here so unbind() can remove its listener after
   * the fragment field has been nulled.
   */
  private View backClickView;

  private View newsReportAlertClickView;

  /**
   * This view and the two after it have no field on the fragment, so this object's references are
   * the only way unbind() can reach them to drop their listeners.
   */
  private View browserMonthReportClickView;

  private View browserAllMonthReportClickView;

  private View jumpDangerAnalysisClickView;

  /**
   * Each findRequired lookup throws if the id is absent from source, and each cast throws if the
   * view has another type. The quoted description names the field or method, so a layout mismatch
   * fails here with a readable message instead of a later null dereference.
   */
  @UiThread
  public BusinessAnalysisFragment_ViewBinding(final BusinessAnalysisFragment target, View source) {
    this.target = target;

    View view;
    // The local view is reused for each clickable view: it is looked up once, cast into the
    // fragment field where one exists, and then given the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // A debouncing listener ignores further clicks until the main thread re-enables it. A fast
    // double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every one of the five listeners calls this same method with the clicked view. The
        // fragment has to tell them apart, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.tv_kehufenbu = Utils.findRequiredViewAsType(source, R.id.tv_kehufenbu, "field 'tv_kehufenbu'", TextView.class);
    target.rcy_month_report = Utils.findRequiredViewAsType(source, R.id.rcy_month_report, "field 'rcy_month_report'", RecyclerView.class);
    target.rcy_danger_list = Utils.findRequiredViewAsType(source, R.id.rcy_danger_list, "field 'rcy_danger_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    target.gv_business_money = Utils.findRequiredViewAsType(source, R.id.gv_business_money, "field 'gv_business_money'", GridView.class);
    target.obs_scrollview = Utils.findRequiredViewAsType(source, R.id.obs_scrollview, "field 'obs_scrollview'", ObservableNestedScrollView.class);
    target.iv_bg_image = Utils.findRequiredViewAsType(source, R.id.iv_bg_image, "field 'iv_bg_image'", ImageView.class);
    target.status_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'status_view'", StatusBarHeightView.class);
    target.ll_title_container = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'll_title_container'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type in the layout is accepted under this
    // id.
    target.view_place_holder = Utils.findRequiredView(source, R.id.view_place_holder, "field 'view_place_holder'");
    target.tv_factory_business_analysis = Utils.findRequiredViewAsType(source, R.id.tv_factory_business_analysis, "field 'tv_factory_business_analysis'", TextView.class);
    target.tv_month_report_label = Utils.findRequiredViewAsType(source, R.id.tv_month_report_label, "field 'tv_month_report_label'", TextView.class);
    target.iv_month_report_right_arrow = Utils.findRequiredViewAsType(source, R.id.iv_month_report_right_arrow, "field 'iv_month_report_right_arrow'", ImageView.class);
    target.tv_danger_desc = Utils.findRequiredViewAsType(source, R.id.tv_danger_desc, "field 'tv_danger_desc'", TextView.class);
    target.ll_business_normal = Utils.findRequiredViewAsType(source, R.id.ll_business_normal, "field 'll_business_normal'", LinearLayout.class);
    target.tv_abserve_data_days = Utils.findRequiredViewAsType(source, R.id.tv_abserve_data_days, "field 'tv_abserve_data_days'", TextView.class);
    target.tv_business_status_desc = Utils.findRequiredViewAsType(source, R.id.tv_business_status_desc, "field 'tv_business_status_desc'", TextView.class);
    target.ll_find_danger_item = Utils.findRequiredViewAsType(source, R.id.ll_find_danger_item, "field 'll_find_danger_item'", LinearLayout.class);
    target.tv_find_danger_item_count = Utils.findRequiredViewAsType(source, R.id.tv_find_danger_item_count, "field 'tv_find_danger_item_count'", TextView.class);
    target.ll_browser_danger_detail = Utils.findRequiredViewAsType(source, R.id.ll_browser_danger_detail, "field 'll_browser_danger_detail'", LinearLayout.class);
    // Bound both as a LinearLayout field and as a click source, in the same way as the back
    // button.
    view = Utils.findRequiredView(source, R.id.ll_news_report_alert, "field 'll_news_report_alert' and method 'onViewClicked'");
    target.ll_news_report_alert = Utils.castView(view, R.id.ll_news_report_alert, "field 'll_news_report_alert'", LinearLayout.class);
    newsReportAlertClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linechart_sevenday = Utils.findRequiredViewAsType(source, R.id.linechart_sevenday, "field 'linechart_sevenday'", LineChart.class);
    target.linechart_sixmonth = Utils.findRequiredViewAsType(source, R.id.linechart_sixmonth, "field 'linechart_sixmonth'", LineChart.class);
    target.tv_xinyong = Utils.findRequiredViewAsType(source, R.id.tv_xinyong, "field 'tv_xinyong'", TextView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
    target.customer_num = Utils.findRequiredViewAsType(source, R.id.customer_num, "field 'customer_num'", CirclePercentView.class);
    target.customer_price = Utils.findRequiredViewAsType(source, R.id.customer_price, "field 'customer_price'", CirclePercentView.class);
    target.tv_customer_num = Utils.findRequiredViewAsType(source, R.id.tv_customer_num, "field 'tv_customer_num'", TextView.class);
    target.tv_customerprice = Utils.findRequiredViewAsType(source, R.id.tv_customerprice, "field 'tv_customerprice'", TextView.class);
    target.tv_customerprice_percent = Utils.findRequiredViewAsType(source, R.id.tv_customerprice_percent, "field 'tv_customerprice_percent'", TextView.class);
    target.tv_customernum_percent = Utils.findRequiredViewAsType(source, R.id.tv_customernum_percent, "field 'tv_customernum_percent'", TextView.class);
    target.tv_turnover_more = Utils.findRequiredViewAsType(source, R.id.tv_turnover_more, "field 'tv_turnover_more'", TextView.class);
    // viewday and viewmonth are kept as plain Views, so no type check applies to them.
    target.viewday = Utils.findRequiredView(source, R.id.viewday, "field 'viewday'");
    target.viewmonth = Utils.findRequiredView(source, R.id.viewmonth, "field 'viewmonth'");
    target.ll_sevenday = Utils.findRequiredViewAsType(source, R.id.ll_sevenday, "field 'll_sevenday'", LinearLayout.class);
    target.ll_sixmonth = Utils.findRequiredViewAsType(source, R.id.ll_sixmonth, "field 'll_sixmonth'", LinearLayout.class);
    // The map view is bound like any other field. This object does not call any lifecycle method
    // on it.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    // The description names only the method because this view gets a click listener but is stored
    // in no fragment field.
    view = Utils.findRequiredView(source, R.id.ll_browser_month_report, "method 'onViewClicked'");
    browserMonthReportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_browser_all_month_report, "method 'onViewClicked'");
    browserAllMonthReportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last of the five click sources. It follows the same pattern as the two before
    // it.
    view = Utils.findRequiredView(source, R.id.ll_jump_danger_analysis, "method 'onViewClicked'");
    jumpDangerAnalysisClickView = view;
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
    // The target is copied to a local and this.target is cleared before the fields are touched.
    // Any later call then hits the null check and throws.
    BusinessAnalysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding the old view tree after unbind.
    // Code that reads these fields afterwards gets null.
    target.back = null;
    target.llLoading = null;
    target.tv_kehufenbu = null;
    target.rcy_month_report = null;
    target.rcy_danger_list = null;
    target.srlRefreshLayout = null;
    target.gv_business_money = null;
    target.obs_scrollview = null;
    target.iv_bg_image = null;
    target.status_view = null;
    target.ll_title_container = null;
    target.view_place_holder = null;
    target.tv_factory_business_analysis = null;
    target.tv_month_report_label = null;
    target.iv_month_report_right_arrow = null;
    target.tv_danger_desc = null;
    target.ll_business_normal = null;
    target.tv_abserve_data_days = null;
    target.tv_business_status_desc = null;
    target.ll_find_danger_item = null;
    target.tv_find_danger_item_count = null;
    target.ll_browser_danger_detail = null;
    target.ll_news_report_alert = null;
    target.linechart_sevenday = null;
    target.linechart_sixmonth = null;
    target.tv_xinyong = null;
    target.barChart = null;
    target.customer_num = null;
    target.customer_price = null;
    target.tv_customer_num = null;
    target.tv_customerprice = null;
    target.tv_customerprice_percent = null;
    target.tv_customernum_percent = null;
    target.tv_turnover_more = null;
    target.viewday = null;
    target.viewmonth = null;
    target.ll_sevenday = null;
    target.ll_sixmonth = null;
    target.mMapView = null;

    // Listeners are removed through the views saved in this object, including the three that have
    // no fragment field. The saved references are then dropped as well.
    backClickView.setOnClickListener(null);
    backClickView = null;
    newsReportAlertClickView.setOnClickListener(null);
    newsReportAlertClickView = null;
    browserMonthReportClickView.setOnClickListener(null);
    browserMonthReportClickView = null;
    browserAllMonthReportClickView.setOnClickListener(null);
    browserAllMonthReportClickView = null;
    jumpDangerAnalysisClickView.setOnClickListener(null);
    jumpDangerAnalysisClickView = null;
  }
}
