/*
 * Shows a non-cancelable confirmation dialog for suspending an operation. The caller's
 * DialogItemClickListener receives the confirm click. Cancel closes the dialog. Confirm does not
 * close it, so the listener decides whether and when to call dismiss.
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

public class SuspendOprateDialog extends BaseDialog {

    private int type;
    private DialogItemClickListener onDialogItemClickListener;

    /**
     * Callback for the confirm button; it is looked up when the click happens, so it may be set
     * before or after the views are wired.
     */
    public interface DialogItemClickListener{
        void onConfirm();
    }
    public SuspendOprateDialog(Context context) {
        super(context);
    }
    @Override
    public View setContentView() {
        View contentView = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        getWindow().setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The dialog is sized at 4/5 of the screen width, for example 1440 * 4 / 5 = 1152 px.
        lp.width = RxDeviceTool.getScreenWidth(getContext()) * 4 / 5; // 设置宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
        getWindow().setAttributes(lp);
        // Back presses and outside touches do not close it; only the cancel button, or the
        // listener, can close it.
        setCancelable(false);
        return contentView;
    }

    @Override
    public void setViewBehavior(View contentView) {
        TextView cancel = contentView.findViewById(R.id.cancel);
        View comfirm = contentView.findViewById(R.id.comfirm);
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm does nothing and the dialog stays open.
                if(onDialogItemClickListener != null){
                    onDialogItemClickListener.onConfirm();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public DialogItemClickListener getOnDialogItemClickListener() {
        return onDialogItemClickListener;
    }

    public void setOnDialogItemClickListener(DialogItemClickListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }

    @Override
    public BaseDialog bindData(Object object) {
        return this;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_suspend_opt;
    }


}
