/*
 * Fills the activity's view fields: the constructor looks up each id under a root view and stores
 * the result in the matching field, and unbind clears the fields again. The one-argument
 * constructor uses the activity window's decor view as the root, so the content view must already
 * be set.
 */
package com.torlerio.factory.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.torlerio.factory.R;
import com.torlerio.factory.view.HeaderView;

public class TurnoverAnalyzeActivity_ViewBinding implements Unbinder {
  private TurnoverAnalyzeActivity target;

  @UiThread
  public TurnoverAnalyzeActivity_ViewBinding(TurnoverAnalyzeActivity target) {
    // Delegates with the whole window as the search root, so any id in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TurnoverAnalyzeActivity_ViewBinding(TurnoverAnalyzeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing or the view has another type, and
    // the quoted field description names the field in the message.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // These two fields are plain Views, so no type check is made.
    target.view_month = Utils.findRequiredView(source, R.id.view_month, "field 'view_month'");
    target.view_sixmonth = Utils.findRequiredView(source, R.id.view_sixmonth, "field 'view_sixmonth'");
    target.rl_month = Utils.findRequiredViewAsType(source, R.id.rl_month, "field 'rl_month'", RelativeLayout.class);
    target.rl_sixmonth = Utils.findRequiredViewAsType(source, R.id.rl_sixmonth, "field 'rl_sixmonth'", RelativeLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.linechart_month = Utils.findRequiredViewAsType(source, R.id.linechart_month, "field 'linechart_month'", LineChart.class);
    target.linechart_sixmonth = Utils.findRequiredViewAsType(source, R.id.linechart_sixmonth, "field 'linechart_sixmonth'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TurnoverAnalyzeActivity target = this.target;
    // Clearing target first makes a second unbind call throw here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the views are released from the activity and its fields must not be used.
    target.headerView = null;
    target.tv_date = null;
    target.tv_price = null;
    target.recyclerView = null;
    target.view_month = null;
    target.view_sixmonth = null;
    target.rl_month = null;
    target.rl_sixmonth = null;
    target.ll_nodata = null;
    target.linechart_month = null;
    target.linechart_sixmonth = null;
  }
}
