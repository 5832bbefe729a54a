/*
 * Connects EditSendMsgActivity to its layout by looking up each view by id, assigning it to the
 * matching field and attaching click listeners that forward to onViewClicked. The three clickable
 * views are kept in fields so unbind can detach their listeners and clear every reference.
 */
package com.torlerio.factory.ui.my_factory.cus_market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;
import com.torlerio.factory.view.tag_edittext.TEditText;

public class EditSendMsgActivity_ViewBinding implements Unbinder {
  private EditSendMsgActivity target;

  private View viewTvSubmit;

  private View viewTvAddUser;

  private View viewLlSelectTemplate;

  @UiThread
  public EditSendMsgActivity_ViewBinding(EditSendMsgActivity target) {
    // Without an explicit root, the window's decor view is searched for all ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSendMsgActivity_ViewBinding(final EditSendMsgActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type, so a layout
    // change fails here rather than later with a null field.
    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    target.rcy_all_params = Utils.findRequiredViewAsType(source, R.id.rcy_all_params, "field 'rcy_all_params'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tv_user_count = Utils.findRequiredViewAsType(source, R.id.tv_user_count, "field 'tv_user_count'", TextView.class);
    target.et_tag = Utils.findRequiredViewAsType(source, R.id.et_tag, "field 'et_tag'", TEditText.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.ll_input_tag = Utils.findRequiredViewAsType(source, R.id.ll_input_tag, "field 'll_input_tag'", LinearLayout.class);
    target.ll_confirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'll_confirm'", LinearLayout.class);
    // The reference is kept only so unbind can remove this listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit = view;
    // A debouncing listener drops rapid repeat taps, so one quick double tap does not call
    // onViewClicked twice, for example opening the preview twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_user, "method 'onViewClicked'");
    viewTvAddUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_template, "method 'onViewClicked'");
    viewLlSelectTemplate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSendMsgActivity target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset so a later call hits the check above.
    this.target = null;

    target.rcy_list = null;
    target.rcy_all_params = null;
    target.tv_title = null;
    target.back = null;
    target.tv_user_count = null;
    target.et_tag = null;
    target.nestedScrollView = null;
    target.ll_input_tag = null;
    target.ll_confirm = null;

    // Removing the listeners drops their references to the activity along with the views.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewTvAddUser.setOnClickListener(null);
    viewTvAddUser = null;
    viewLlSelectTemplate.setOnClickListener(null);
    viewLlSelectTemplate = null;
  }
}
