/*
 * Binds SearchOrderListActivity's view fields, including its TabLayout and ViewPager, to views in
 * its layout and releases them again. The one-argument constructor uses the activity window's
 * decor view as the search root and delegates to the two-argument constructor, which looks up each
 * field by id with a type check. unbind nulls the same fields and throws IllegalStateException if
 * called a second time.
 */
package com.torlerio.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null to mark the bindings as cleared.
   */
  private SearchOrderListActivity target;

  @UiThread
  public SearchOrderListActivity_ViewBinding(SearchOrderListActivity target) {
    // The decor view covers the whole window, so setContentView must have run before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOrderListActivity_ViewBinding(SearchOrderListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the quoted field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    target.rl_keyword_search = Utils.findRequiredViewAsType(source, R.id.rl_keyword_search, "field 'rl_keyword_search'", RelativeLayout.class);
    target.ed_keyword = Utils.findRequiredViewAsType(source, R.id.ed_keyword, "field 'ed_keyword'", EditText.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.tv_select1 = Utils.findRequiredViewAsType(source, R.id.tv_select1, "field 'tv_select1'", TextView.class);
    target.tv_select2 = Utils.findRequiredViewAsType(source, R.id.tv_select2, "field 'tv_select2'", TextView.class);
    target.ll_time_search = Utils.findRequiredViewAsType(source, R.id.ll_time_search, "field 'll_time_search'", LinearLayout.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.img_close1 = Utils.findRequiredViewAsType(source, R.id.img_close1, "field 'img_close1'", ImageView.class);
    target.img_close2 = Utils.findRequiredViewAsType(source, R.id.img_close2, "field 'img_close2'", ImageView.class);
    target.header_left_btn = Utils.findRequiredViewAsType(source, R.id.header_left_btn, "field 'header_left_btn'", ImageView.class);
    target.rl_type_data = Utils.findRequiredViewAsType(source, R.id.rl_type_data, "field 'rl_type_data'", RelativeLayout.class);
    target.ll_search_data = Utils.findRequiredViewAsType(source, R.id.ll_search_data, "field 'll_search_data'", LinearLayout.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", Button.class);
    target.recyclerView_time = Utils.findRequiredViewAsType(source, R.id.recyclerView_time, "field 'recyclerView_time'", RecyclerView.class);
    // Ids and field names differ here (tab_layout to tabLayout); a layout rename must be mirrored
    // in this string and id.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrderListActivity target = this.target;
    // Because target is nulled first, a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so the activity holds no views
    // after unbinding; adding a binding means adding its null here too.
    target.recyclerView = null;
    target.header_title = null;
    target.rl_keyword_search = null;
    target.ed_keyword = null;
    target.rl_top = null;
    target.tv_select1 = null;
    target.tv_select2 = null;
    target.ll_time_search = null;
    target.img_close = null;
    target.img_close1 = null;
    target.img_close2 = null;
    target.header_left_btn = null;
    target.rl_type_data = null;
    target.ll_search_data = null;
    target.btn_search = null;
    target.recyclerView_time = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
