/*
 * Connects a MyFactoryNewFragment to its inflated layout. It fills the fragment's four view fields
 * and attaches a click listener to each of nine menu rows, and unbind later clears the fields and
 * detaches the listeners. All nine listeners forward the clicked view to the fragment's single
 * onViewClicked, which tells the rows apart by view id. An id handled there responds to taps only
 * if it is also registered here. Lookups use ButterKnife's required-view helpers, which throw an
 * exception naming the quoted field or method when an id is missing or the type is wrong.
 */
package com.torlerio.factory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;

public class MyFactoryNewFragment_ViewBinding implements Unbinder {
  private MyFactoryNewFragment target;

  /**
   * The nine rows have no fragment field, so these are the only references kept to them, and
   * unbind needs them to remove the listeners.
   */
  private View llExitView;

  private View llAllorderView;

  private View llWaitorderView;

  private View llGetorderView;

  private View llCompletedorderView;

  private View llCollectionView;

  private View llEnterpriseEertificationView;

  private View llMaterialsetView;

  private View llAboutView;

  @UiThread
  public MyFactoryNewFragment_ViewBinding(final MyFactoryNewFragment target, View source) {
    this.target = target;

    View view;
    // Each typed lookup also checks the view's class, so a layout that puts a different widget
    // type under the same id fails here rather than at first use.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.factoryIcon = Utils.findRequiredViewAsType(source, R.id.factory_icon, "field 'factoryIcon'", ImageView.class);
    target.factoryName = Utils.findRequiredViewAsType(source, R.id.factory_name, "field 'factoryName'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_exit, "method 'onViewClicked'");
    llExitView = view;
    // The debouncing listener filters rapid repeat taps before the fragment's handler runs, and it
    // passes the view on so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_allorder, "method 'onViewClicked'");
    llAllorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_waitorder, "method 'onViewClicked'");
    llWaitorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_getorder, "method 'onViewClicked'");
    llGetorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_completedorder, "method 'onViewClicked'");
    llCompletedorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onViewClicked'");
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enterprise_eertification, "method 'onViewClicked'");
    llEnterpriseEertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_materialset, "method 'onViewClicked'");
    llMaterialsetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    llAboutView = view;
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
    // Clearing target before anything else makes a second unbind throw instead of nulling the
    // fields twice.
    MyFactoryNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.factoryIcon = null;
    target.factoryName = null;
    target.tv_desc = null;

    // Each listener is removed before its view reference is dropped, so taps on a view that
    // outlives the binding no longer reach the fragment.
    llExitView.setOnClickListener(null);
    llExitView = null;
    llAllorderView.setOnClickListener(null);
    llAllorderView = null;
    llWaitorderView.setOnClickListener(null);
    llWaitorderView = null;
    llGetorderView.setOnClickListener(null);
    llGetorderView = null;
    llCompletedorderView.setOnClickListener(null);
    llCompletedorderView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llEnterpriseEertificationView.setOnClickListener(null);
    llEnterpriseEertificationView = null;
    llMaterialsetView.setOnClickListener(null);
    llMaterialsetView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
  }
}
