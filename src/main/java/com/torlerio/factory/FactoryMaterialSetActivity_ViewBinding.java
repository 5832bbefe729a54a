/*
 * Connects FactoryMaterialSetActivity's annotated fields and click handlers to the views of a
 * layout. The constructor looks up each view under the given root, casts it to the field's type
 * and assigns it. For the four clickable views it also installs a debouncing listener that calls
 * the matching handler method, and it keeps those views here so unbind can detach their listeners.
 * unbind works once: it clears the target first, then nulls every bound field and removes each
 * listener.
 */
package com.torlerio.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FactoryMaterialSetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released.
   */
  private FactoryMaterialSetActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View view2131296345;

  private View view2131296438;

  private View view2131298235;

  private View view2131297638;

  @UiThread
  public FactoryMaterialSetActivity_ViewBinding(FactoryMaterialSetActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FactoryMaterialSetActivity_ViewBinding(final FactoryMaterialSetActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the description string is used in that
    // error's message; castView throws if the view is not of the given type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296345 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another click
    // on any bound view, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // Fields without a click handler are looked up and type-checked in a single call.
    target.et_factory_name = Utils.findRequiredViewAsType(source, R.id.et_factory_name, "field 'et_factory_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.choose_pics, "field 'choosePics' and method 'onChoosePicsClicked'");
    target.choosePics = Utils.castView(view, R.id.choose_pics, "field 'choosePics'", ImageView.class);
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoosePicsClicked();
      }
    });
    target.et_factory_manager = Utils.findRequiredViewAsType(source, R.id.et_factory_manager, "field 'et_factory_manager'", EditText.class);
    target.et_factory_phone = Utils.findRequiredViewAsType(source, R.id.et_factory_phone, "field 'et_factory_phone'", EditText.class);
    target.et_factory_address = Utils.findRequiredViewAsType(source, R.id.et_factory_address, "field 'et_factory_address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_modify, "field 'submit_modify' and method 'onSubmitModifyClicked'");
    target.submit_modify = Utils.castView(view, R.id.submit_modify, "field 'submit_modify'", TextView.class);
    view2131298235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitModifyClicked();
      }
    });
    target.rcyBusinessLicense = Utils.findRequiredViewAsType(source, R.id.rcy_business_license, "field 'rcyBusinessLicense'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.re_upload, "field 'reUpload' and method 'onViewClicked'");
    target.reUpload = Utils.castView(view, R.id.re_upload, "field 'reUpload'", TextView.class);
    view2131297638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FactoryMaterialSetActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so the guard above catches any repeat call.
    this.target = null;

    target.back = null;
    target.et_factory_name = null;
    target.choosePics = null;
    target.et_factory_manager = null;
    target.et_factory_phone = null;
    target.et_factory_address = null;
    target.submit_modify = null;
    target.rcyBusinessLicense = null;
    target.reUpload = null;

    // Removing the listeners stops these views from pointing back to the activity through the
    // handlers.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131298235.setOnClickListener(null);
    view2131298235 = null;
    view2131297638.setOnClickListener(null);
    view2131297638 = null;
  }
}
