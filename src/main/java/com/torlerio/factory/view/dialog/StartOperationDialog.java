/*
 * Shows a small centred, cancelable dialog from the dialog_start_opt_success layout. Its only
 * behaviour is a confirm button that closes it. No data is bound, and nothing is reported back to
 * the caller.
 */
package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.vondear.rxtool.RxDeviceTool;

public class StartOperationDialog extends BaseDialog {


    public StartOperationDialog(Context context) {
        super(context);
    }
    @Override
    public View setContentView() {
        View contentView = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        getWindow().setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is 4/5 of the screen, for example 720 * 4 / 5 = 576 px, with a content-sized
        // height.
        lp.width = RxDeviceTool.getScreenWidth(getContext()) * 4 / 5; // 设置宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
        getWindow().setAttributes(lp);
        setCancelable(true);
        return contentView;
    }

    @Override
    public BaseDialog bindData(Object object) {
        // The argument is ignored; returning this allows chained calls.
        return this;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_start_opt_success;
    }

    @Override
    public void setViewBehavior(View contentView) {
        TextView cofirm = contentView.findViewById(R.id.confirm);
        // Confirm only dismisses, so back or an outside touch closes the dialog the same way,
        // since it is cancelable.
        cofirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
