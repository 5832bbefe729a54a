/*
 * Binds the activity's views and click handlers by resource id. The constructor looks up each
 * required view in the given root, casts it into the matching activity field, and attaches
 * debouncing click listeners that call the activity's handler methods. unbind then clears those
 * fields, removes each listener and drops the kept view references, so a binding can be released
 * only once.
 */
package com.torlerio.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EnterpriseEertificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private EnterpriseEertificationActivity target;

  /**
   * Each of these holds one clickable view so that unbind can remove its listener later.
   */
  private View view2131296345;

  private View view2131296701;

  private View view2131297247;

  private View view2131296435;

  private View view2131296438;

  private View view2131298234;

  private View view2131297638;

  @UiThread
  public EnterpriseEertificationActivity_ViewBinding(EnterpriseEertificationActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseEertificationActivity_ViewBinding(final EnterpriseEertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the root; the description text names the
    // field and methods involved for that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back', method 'onViewClicked', and method 'onBackClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131296345 = view;
    // The debouncing listener ignores rapid repeat clicks on the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back view has two handlers bound, and one click runs both, in this order.
        target.onViewClicked(p0);
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.into_one_yet, "field 'intoOneYet' and method 'onIntoOneYetClicked'");
    target.intoOneYet = Utils.castView(view, R.id.into_one_yet, "field 'intoOneYet'", TextView.class);
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntoOneYetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.not_into_one, "field 'notIntoOne' and method 'onNotIntoOneClicked'");
    target.notIntoOne = Utils.castView(view, R.id.not_into_one, "field 'notIntoOne'", TextView.class);
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotIntoOneClicked();
      }
    });
    // Views with no click handler are looked up and cast in one step, and no view reference is
    // kept for them.
    target.inputNo = Utils.findRequiredViewAsType(source, R.id.input_no, "field 'inputNo'", EditText.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.check_tip, "field 'checkTip' and method 'onCheckTipClicked'");
    target.checkTip = Utils.castView(view, R.id.check_tip, "field 'checkTip'", TextView.class);
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckTipClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_pics, "field 'choosePics' and method 'onChoosePicsClicked'");
    target.choosePics = Utils.castView(view, R.id.choose_pics, "field 'choosePics'", ImageView.class);
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoosePicsClicked();
      }
    });
    target.inuptName = Utils.findRequiredViewAsType(source, R.id.inupt_name, "field 'inuptName'", EditText.class);
    target.inputOrganizationCode = Utils.findRequiredViewAsType(source, R.id.input_organization_code, "field 'inputOrganizationCode'", EditText.class);
    target.inputId = Utils.findRequiredViewAsType(source, R.id.input_id, "field 'inputId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_authentication, "field 'submitAuthentication' and method 'onSubmitAuthenticationClicked'");
    target.submitAuthentication = Utils.castView(view, R.id.submit_authentication, "field 'submitAuthentication'", TextView.class);
    view2131298234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitAuthenticationClicked();
      }
    });
    target.rcyBusinessLicense = Utils.findRequiredViewAsType(source, R.id.rcy_business_license, "field 'rcyBusinessLicense'", RecyclerView.class);
    target.llOrganizationCode = Utils.findRequiredViewAsType(source, R.id.ll_organization_code, "field 'llOrganizationCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.re_upload, "field 'reUpload' and method 'onViewClicked'");
    target.reUpload = Utils.castView(view, R.id.re_upload, "field 'reUpload'", TextView.class);
    view2131297638 = view;
    // re_upload calls the no-argument onViewClicked overload, not the View overload used for back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.fl_bottom_bth = Utils.findRequiredViewAsType(source, R.id.fl_bottom_bth, "field 'fl_bottom_bth'", FrameLayout.class);
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    EnterpriseEertificationActivity target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbind.
    target.back = null;
    target.intoOneYet = null;
    target.notIntoOne = null;
    target.inputNo = null;
    target.llInput = null;
    target.checkTip = null;
    target.choosePics = null;
    target.inuptName = null;
    target.inputOrganizationCode = null;
    target.inputId = null;
    target.submitAuthentication = null;
    target.rcyBusinessLicense = null;
    target.llOrganizationCode = null;
    target.reUpload = null;
    target.fl_bottom_bth = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the target.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131298234.setOnClickListener(null);
    view2131298234 = null;
    view2131297638.setOnClickListener(null);
    view2131297638 = null;
  }
}
