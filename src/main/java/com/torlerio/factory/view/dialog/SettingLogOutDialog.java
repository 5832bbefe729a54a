/*
 * Shows a title and message with either a confirm-plus-cancel pair or a single confirm button,
 * chosen by type, in a centred dialog that the back key cannot close. Constructor arguments and
 * setSingleConfrimText supply the text, and setViewBehavior applies them and sets which button
 * group is visible. Confirm presses go to the DialogItemClickListener's onConfirm. Only the
 * single-button mode falls back to dismissing when no listener is set.
 */
package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.vondear.rxtool.RxDeviceTool;

public class SettingLogOutDialog extends BaseDialog{

    /**
     * Mode values: 0 gives confirm plus cancel and 1 a single button; the three-argument and
     * one-argument constructors leave type at 0.
     */
    public static  int TYPE_DIALOG_CONFRIIM = 0;
    public static  int TYPE_DIALOG_SINGLE = TYPE_DIALOG_CONFRIIM+1;
    /**
     * Replaces the single button's label only when it is not empty; it is read in setViewBehavior,
     * so it must be set before then.
     */
    private String singleConfrimText;
    private String title;
    private String msg;
    private int type;



    public SettingLogOutDialog(Context context) {
        super(context);
    }

    public SettingLogOutDialog(Context context,int type,String title, String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.type = type;
    }
    /**
     * Leaves type at 0, giving the two-button layout.
     */
    public SettingLogOutDialog(Context context, String title, String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
    }


    @Override
    public View setContentView() {
        View dialogView = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        getWindow().setContentView(dialogView);
        getWindow().setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = RxDeviceTool.getScreenWidth(getContext())*4/5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        // The back key cannot close it; a button or caller code must.
        setCancelable(false);
        return dialogView;
    }


    @Override
    public void setViewBehavior(View dialogView) {
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        // A null title or message keeps the layout's own text.
        if (title != null) {
            tv_title.setText(title);
        }
        if (msg != null) {
            tv_content.setText(msg);
        }
        TextView cancel = dialogView.findViewById(R.id.cancel);
        // Exact match on 1; any other value, including 0, takes the two-button branch.
        if (type==TYPE_DIALOG_SINGLE){
            TextView tv_single_confirm = dialogView.findViewById(R.id.tv_single_confirm);
            dialogView.findViewById(R.id.ll_confrim_btn).setVisibility(View.GONE);
            tv_single_confirm.setVisibility(View.VISIBLE);
            tv_single_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener is present it takes over and the dialog is not dismissed
                    // here; without one the button just closes the dialog.
                    if (onDialogItemClickListener!=null){
                        onDialogItemClickListener.onConfirm();
                    }else{
                        dismiss();
                    }

                }
            });

            if (!TextUtils.isEmpty(singleConfrimText)){
                tv_single_confirm.setText(singleConfrimText);
            }
        }else{

            dialogView.findViewById(R.id.ll_confrim_btn).setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.tv_single_confirm).setVisibility(View.GONE);
            View tv_confirm = dialogView.findViewById(R.id.comfirm);
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike single mode, confirm never dismisses on its own; with no listener the
                    // tap does nothing.
                    if (onDialogItemClickListener!=null){
                        onDialogItemClickListener.onConfirm();
                    }

                }
            });

            // The cancel listener is only set in this branch.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dismiss();
                }
            });
        }

    }
    private DialogItemClickListener onDialogItemClickListener;

    public DialogItemClickListener getOnDialogItemClickListener() {
        return onDialogItemClickListener;
    }

    public void setOnDialogItemClickListener(DialogItemClickListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }



    @Override
    public BaseDialog bindData(Object obj) {
        return this;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_setting_logout;
    }

    public interface DialogItemClickListener {
        void onConfirm();
    }

    public String getSingleConfrimText() {
        return singleConfrimText;
    }

    public void setSingleConfrimText(String singleConfrimText) {
        this.singleConfrimText = singleConfrimText;
    }
}
