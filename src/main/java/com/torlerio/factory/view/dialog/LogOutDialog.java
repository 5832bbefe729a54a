/*
 * Shows a centered, cancelable dialog at four fifths of the screen width whose confirm button only
 * dismisses it. bindData ignores its argument and returns the dialog for chaining.
 */
package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.torlerio.factory.R;
import com.vondear.rxtool.RxDeviceTool;

public class LogOutDialog extends BaseDialog {


    public LogOutDialog(Context context) {
        super(context);
    }

    @Override
    public View setContentView() {
        View view = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        getWindow().setContentView(view);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = RxDeviceTool.getScreenWidth(getContext()) * 4 / 5;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        setCancelable(true);
        return view;
    }

    @Override
    public void setViewBehavior(View view) {
        // Confirm fires no callback to the caller. It just closes the dialog.
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public BaseDialog bindData(Object object) {
        return this;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_log_out;
    }
}
