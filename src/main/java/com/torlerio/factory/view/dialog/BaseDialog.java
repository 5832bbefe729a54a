package com.torlerio.factory.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * Base of the app's dialogs. A subclass builds its view in setContentView() (or in its own
 * onCreate, returning that view from setContentView() afterwards), names its layout in
 * generateContentViewId(), wires the view in setViewBehavior(View) and takes data through
 * bindData(Object). setViewBehavior runs on every show, once the content view exists.
 */
public abstract class BaseDialog extends Dialog {
    protected Context context;
    private View contentView;
    private boolean backEnable = true;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = setContentView();
    }

    @Override
    public void show() {
        super.show();
        if (contentView == null) {
            contentView = setContentView();
        }
        if (contentView != null) {
            setViewBehavior(contentView);
        }
    }

    /**
     * Whether the back key may close the dialog.
     */
    public void setBackEnable(boolean backEnable) {
        this.backEnable = backEnable;
    }

    @Override
    public void onBackPressed() {
        if (backEnable) {
            super.onBackPressed();
        }
    }

    public abstract View setContentView();

    public abstract int generateContentViewId();

    public abstract void setViewBehavior(View view);

    public abstract BaseDialog bindData(Object data);
}
