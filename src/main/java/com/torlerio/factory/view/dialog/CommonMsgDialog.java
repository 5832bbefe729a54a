/*
 * Shows a cancelable message dialog with a title, a message and one button that only closes it.
 * setContentView installs the inflated layout as the window content at four-fifths of the screen
 * width. setViewBehavior fills the two texts and wires the button. There is no listener, so
 * callers get no callback when it closes.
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

public class CommonMsgDialog extends BaseDialog {

    private String title;
    private String msg;

    public CommonMsgDialog(Context context) {
        super(context);
    }


    public CommonMsgDialog(Context context, String title, String msg) {
        super(context);
        this.title=title;
        this.msg=msg;
    }


    @Override
    public View setContentView() {
        View view=LayoutInflater.from(getContext()).inflate(generateContentViewId(),null);
        getWindow().setContentView(view);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams=getWindow().getAttributes();

        // E.g. a 720 px wide screen gives 720 * 4 / 5 = 576 px; the height wraps the content.
        layoutParams.width = RxDeviceTool.getScreenWidth(getContext()) * 4 /5;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(layoutParams);
        // Unlike the confirm dialogs, the back key also dismisses this one.
        this.setCancelable(true);
        return view;
    }


    @Override
    public void setViewBehavior(View view) {

        TextView tv_title=view.findViewById(R.id.tv_title);
        TextView tv_msg=view.findViewById(R.id.tv_content);

        tv_title.setText(title);
        // The message is always set; unlike CommonConfirmDialog, an empty message does not hide
        // the view.
        tv_msg.setText(msg);

        TextView tv_confirm=view.findViewById(R.id.confirm);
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
        return R.layout.dialog_common_msg;
    }






}
