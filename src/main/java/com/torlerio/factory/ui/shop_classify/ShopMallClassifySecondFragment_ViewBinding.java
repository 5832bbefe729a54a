/*
 * Connects a ShopMallClassifySecondFragment's fields to views in the fragment's layout and sends
 * clicks on four row views to the fragment's onViewClicked. The only constructor takes an explicit
 * root view, so the caller must pass the fragment's inflated view. ll_classify is both a field and
 * a click target, so it is found once and then cast. The other three clickable rows are kept only
 * in this object, for unbind. unbind reverses both steps and throws if it is called again.
 */
package com.torlerio.factory.ui.shop_classify;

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

public class ShopMallClassifySecondFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private ShopMallClassifySecondFragment target;

  private View view2131296949;

  private View view2131297136;

  private View view2131296926;

  private View view2131297070;

  @UiThread
  public ShopMallClassifySecondFragment_ViewBinding(final ShopMallClassifySecondFragment target,
      View source) {
    this.target = target;

    View view;
    // Lookups fail at once with an exception naming the field if the layout lacks the id or the
    // view has another type.
    target.recyclerView_shop = Utils.findRequiredViewAsType(source, R.id.recyclerView_shop, "field 'recyclerView_shop'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
    // Kept as a plain View, so no type check is made on it.
    target.view_horizontal_line = Utils.findRequiredView(source, R.id.view_horizontal_line, "field 'view_horizontal_line'");
    target.tv_synthesize = Utils.findRequiredViewAsType(source, R.id.tv_synthesize, "field 'tv_synthesize'", TextView.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.iv_brand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'iv_brand'", ImageView.class);
    target.tv_classify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tv_classify'", TextView.class);
    target.iv_classify = Utils.findRequiredViewAsType(source, R.id.iv_classify, "field 'iv_classify'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_price = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'iv_price'", ImageView.class);
    // One lookup serves both the field and the click handler, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.ll_classify, "field 'll_classify' and method 'onViewClicked'");
    // castView checks the view that was already found against LinearLayout instead of searching
    // for it again.
    target.ll_classify = Utils.castView(view, R.id.ll_classify, "field 'll_classify'", LinearLayout.class);
    // Kept apart from the fragment's field because unbind clears that field before it detaches
    // this listener.
    view2131296949 = view;
    // Debounced, so a fast double tap on a sort row runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three rows have no field in the fragment, so only this object keeps a reference to
    // them.
    view = Utils.findRequiredView(source, R.id.ll_synthesize, "method 'onViewClicked'");
    view2131297136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brand, "method 'onViewClicked'");
    view2131296926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onViewClicked'");
    view2131297070 = view;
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
    ShopMallClassifySecondFragment target = this.target;
    // A repeated call throws here instead of failing later on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_shop = null;
    target.swipeLayout = null;
    target.view_horizontal_line = null;
    target.tv_synthesize = null;
    target.tv_brand = null;
    target.iv_brand = null;
    target.tv_classify = null;
    target.iv_classify = null;
    target.tv_price = null;
    target.iv_price = null;
    // ll_classify is cleared along with the other fields, and its listener can still be reached
    // through the private copy below.
    target.ll_classify = null;

    // Removing each listener lets the row views drop their reference to the fragment.
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
    view2131296926.setOnClickListener(null);
    view2131296926 = null;
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
  }
}
