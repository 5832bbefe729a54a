/*
 * Asks the user to confirm deleting or restoring something. type chooses between a single button
 * and a confirm/cancel pair, and operationType chooses the confirm label. setContentView installs
 * the layout as a non-cancelable window at four-fifths of the screen width. setViewBehavior reads
 * title, msg, type and operationType, so setOperationType must be called before that point.
 * Confirm taps only reach DialogItemClickListener; the dialog dismisses itself only from the
 * cancel button.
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

public class ConfirmDeleteResumeDialog extends BaseDialog {

    private String title;
    private String msg;
    private int operationType;//0 恢复，1 删除

    private DialogItemClickListener onDialogItemClickListener;

    /**
     * Defaults to 0, the two-button mode.
     */
    private int type;

    public static int TYPE_DIALOG_CONFRIIM=0;
    public static int TYPE_DIALOG_SINGLE=1;

    public ConfirmDeleteResumeDialog(Context context) {
        super(context);
    }

    public ConfirmDeleteResumeDialog(Context context, int type, String title, String msg) {
        super(context);
        this.title=title;
        this.msg=msg;
        this.type=type;
    }




    public ConfirmDeleteResumeDialog(Context context, String title, String msg) {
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

        layoutParams.width = RxDeviceTool.getScreenWidth(getContext()) * 4 /5;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(layoutParams);
        // The back key and outside touches are ignored.
        this.setCancelable(false);
        return view;
    }


    @Override
    public void setViewBehavior(View view) {

        TextView tv_title=view.findViewById(R.id.tv_title);
        TextView tv_msg=view.findViewById(R.id.tv_content);
        TextView tv_cancle=view.findViewById(R.id.cancel);

        tv_title.setText(title);
        // The message view is filled even when msg is empty; it is never hidden here.
        tv_msg.setText(msg);

        if (type==TYPE_DIALOG_SINGLE){

         view.findViewById(R.id.ll_confrim_btn).setVisibility(View.GONE);
           view.findViewById(R.id.tv_single_confirm).setVisibility(View.VISIBLE);

           // There is no dismiss fallback here: with no listener set, the tap has no effect.
           view.findViewById(R.id.tv_single_confirm).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (onDialogItemClickListener!=null){
                       onDialogItemClickListener.onConfirm();
                   }
               }
           });

        }else {

            TextView tv_confrim=findViewById(R.id.comfirm);
            // 1 gives the delete label; any other value, including the default 0, gives the
            // restore label.
            if(operationType==1){
                tv_confrim.setText("确认删除");
            }else {
                tv_confrim.setText("确认恢复");
            }

            view.findViewById(R.id.ll_confrim_btn).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_single_confirm).setVisibility(View.GONE);
            view.findViewById(R.id.comfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDialogItemClickListener!=null){
                        onDialogItemClickListener.onConfirm();
                    }
                }
            });

            // Cancel is the only button in this class that calls dismiss.
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }



    }


    public DialogItemClickListener getOnDialogItemClickListener() {
        return onDialogItemClickListener;
    }

    public void setOnDialogItemClickListener(DialogItemClickListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    @Override
    public BaseDialog bindData(Object data) {
        return this;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_confirm_delete_resume;
    }


    public interface DialogItemClickListener{
        void onConfirm();
    }


}
