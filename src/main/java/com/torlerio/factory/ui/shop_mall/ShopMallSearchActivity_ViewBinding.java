/*
 * Binds a ShopMallSearchActivity to its layout. The constructor looks up each required child view
 * under a source view and stores it in the activity's fields. It also attaches debouncing click
 * listeners to seven views, all of which call the activity's single onViewClicked method. Those
 * seven views are kept in this object's fields so that unbind can detach their listeners later.
 * Call unbind only once per binding: the second call throws IllegalStateException because target
 * has already been cleared.
 */
package com.torlerio.factory.ui.shop_mall;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ShopMallSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which is how unbind detects a repeated
   * call.
   */
  private ShopMallSearchActivity target;

  /**
   * Holds the back view so unbind can remove its click listener. The six view fields below do the
   * same for the other clickable views.
   */
  private View view2131296345;

  private View view2131297136;

  private View view2131296926;

  private View view2131297070;

  private View view2131298724;

  private View view2131297663;

  private View view2131297670;

  @UiThread
  public ShopMallSearchActivity_ViewBinding(ShopMallSearchActivity target) {
    // Searches the window's whole decor view, so this constructor only finds the views once the
    // activity's content has been attached to its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopMallSearchActivity_ViewBinding(final ShopMallSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing under source, or if the view is of the
    // wrong type for the AsType form. The quoted description names the field in that error, so a
    // layout lacking any of these views fails here rather than later with a null.
    target.recyclerView_search = Utils.findRequiredViewAsType(source, R.id.recyclerView_search, "field 'recyclerView_search'", RecyclerView.class);
    target.view_horizontal_line = Utils.findRequiredView(source, R.id.view_horizontal_line, "field 'view_horizontal_line'");
    target.tv_synthesize = Utils.findRequiredViewAsType(source, R.id.tv_synthesize, "field 'tv_synthesize'", TextView.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_price = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'iv_price'", ImageView.class);
    target.tfl_search_record = Utils.findRequiredViewAsType(source, R.id.tfl_search_record, "field 'tfl_search_record'", TagFlowLayout.class);
    // The id here is swipeLayout while the field is srlRefreshLayout, so a search by either name
    // alone finds only one side.
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    target.et_search_content = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    target.ll_tab1 = Utils.findRequiredViewAsType(source, R.id.ll_tab1, "field 'll_tab1'", LinearLayout.class);
    target.ll_tab2 = Utils.findRequiredViewAsType(source, R.id.ll_tab2, "field 'll_tab2'", LinearLayout.class);
    target.iv_chat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'iv_chat'", ImageView.class);
    target.tv_alert_dot = Utils.findRequiredViewAsType(source, R.id.tv_alert_dot, "field 'tv_alert_dot'", TextView.class);
    // The local variable view is reused for each clickable view, so each one is saved into its own
    // field before the local is overwritten.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method with the clicked view, so v is the activity's
        // only way to tell which control was pressed.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_synthesize, "method 'onViewClicked'");
    view2131297136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brand, "method 'onViewClicked'");
    view2131296926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onViewClicked'");
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131298724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_chat, "method 'onViewClicked'");
    view2131297663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_order, "method 'onViewClicked'");
    view2131297670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMallSearchActivity target = this.target;
    // This guard stops a second unbind, which would otherwise reach the listener fields after they
    // were nulled and throw a NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views after unbinding.
    target.recyclerView_search = null;
    target.view_horizontal_line = null;
    target.tv_synthesize = null;
    target.tv_brand = null;
    target.tv_price = null;
    target.iv_price = null;
    target.tfl_search_record = null;
    target.srlRefreshLayout = null;
    target.et_search_content = null;
    target.ll_tab1 = null;
    target.ll_tab2 = null;
    target.iv_chat = null;
    target.tv_alert_dot = null;

    // Removing each listener stops the views from holding anonymous listeners that still reference
    // the activity. Each field is then cleared after use.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
    view2131296926.setOnClickListener(null);
    view2131296926 = null;
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131298724.setOnClickListener(null);
    view2131298724 = null;
    view2131297663.setOnClickListener(null);
    view2131297663 = null;
    view2131297670.setOnClickListener(null);
    view2131297670 = null;
  }
}
