/*
 * Shows the dialog_credit_warning layout as a cancelable, centred dialog at four-fifths of the
 * screen width, closed by its confirm button or the back key, with no data or listener involved.
 */
package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.vondear.rxtool.RxDeviceTool;

public class CreditWarningDialog extends BaseDialog {

    public CreditWarningDialog(Context context) {
        super(context);
    }



    @Override
    public View setContentView() {
        View view=LayoutInflater.from(getContext()).inflate(generateContentViewId(),null);
        getWindow().setContentView(view);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams=getWindow().getAttributes();

        // E.g. 1080 * 4 / 5 = 864 px wide; the height wraps the content.
        layoutParams.width = RxDeviceTool.getScreenWidth(getContext()) * 4 /5;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(layoutParams);
        // The back key and outside touches also close it.
        this.setCancelable(true);
        return view;
    }


    @Override
    public void setViewBehavior(View view) {
        TextView tv_confirm=view.findViewById(R.id.confirm);
        // The confirm button only dismisses; no callback is raised.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    @Override
    public BaseDialog bindData(Object data) {
        // The data is ignored; returning this allows chained calls.
        return this;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_credit_warning;
    }






}
