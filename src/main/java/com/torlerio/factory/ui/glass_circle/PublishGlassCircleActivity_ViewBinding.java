/*
 * Connects PublishGlassCircleActivity's fields and click handlers to views found under a root
 * view, and undoes the connection in unbind. Each required view is looked up by id and cast, with
 * a message naming the field or method if it is absent. back, tv_right and re_upload get
 * debouncing listeners that call onBackClicked, onSubmitAuthenticationClicked and onViewClicked.
 * unbind clears the fields, detaches those listeners and throws if called a second time.
 */
package com.torlerio.factory.ui.glass_circle;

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

import com.torlerio.factory.R;

public class PublishGlassCircleActivity_ViewBinding implements Unbinder {
  private PublishGlassCircleActivity target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View backClickView;
    private View submitClickView;
  private View uploadClickView;

  @UiThread
  public PublishGlassCircleActivity_ViewBinding(PublishGlassCircleActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

    @UiThread
    public PublishGlassCircleActivity_ViewBinding(final PublishGlassCircleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails instead of returning null when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backClickView = view;
        // Debouncing drops extra taps that arrive in quick succession, so a fast double tap runs
        // the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

        target.et_total_money = Utils.findRequiredViewAsType(source, R.id.et_total_money, "field 'et_total_money'", EditText.class);
        target.et_order_note = Utils.findRequiredViewAsType(source, R.id.et_order_note, "field 'et_order_note'", EditText.class);
        target.rcyBusinessLicense = Utils.findRequiredViewAsType(source, R.id.rcy_business_license, "field 'rcyBusinessLicense'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onSubmitAuthenticationClicked'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitAuthenticationClicked();
            }
        });

        // re_upload has no field, only the click handler.
        view = Utils.findRequiredView(source, R.id.re_upload, "method 'onViewClicked'");
        uploadClickView = view;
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
    PublishGlassCircleActivity target = this.target;
    // target is cleared right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.back = null;
      target.tv_title = null;
      target.et_total_money = null;
      target.et_order_note = null;
      target.rcyBusinessLicense = null;
      target.tv_right = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
      submitClickView.setOnClickListener(null);
      submitClickView = null;
      uploadClickView.setOnClickListener(null);
      uploadClickView = null;
  }
}
