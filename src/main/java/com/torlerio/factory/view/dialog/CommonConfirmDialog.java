/*
 * Builds a centred confirmation dialog with a title, an optional message, and either a
 * confirm/cancel pair or a single button, chosen by the type given to the constructor.
 * setContentView installs the inflated layout as the window content at four-fifths of the screen
 * width and makes the dialog non-cancelable. setViewBehavior fills in the texts and wires the
 * buttons. When a listener is set, confirm taps go to DialogItemClickListener and the dialog does
 * not dismiss itself, so closing it after a confirm is left to that listener.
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

public class CommonConfirmDialog extends BaseDialog {

    private String title;
    private String msg;

    private DialogItemClickListener onDialogItemClickListener;

    /**
     * Defaults to 0, so the constructors without a type produce the two-button layout.
     */
    private int type;
    /**
     * Read only inside setViewBehavior's single-button branch, so it must be set before that
     * method runs to take effect.
     */
    private String singleConfrimText;

    /**
     * Values for type; any value other than TYPE_DIALOG_SINGLE falls into the two-button branch.
     */
    public static int TYPE_DIALOG_CONFRIIM=0;
    public static int TYPE_DIALOG_SINGLE=1;

    public CommonConfirmDialog(Context context) {
        super(context);
    }

    public CommonConfirmDialog(Context context,int type,String title, String msg) {
        super(context);
        this.title=title;
        this.msg=msg;
        this.type=type;
    }




    public CommonConfirmDialog(Context context,String title, String msg) {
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

        // Four-fifths of the screen width, e.g. 1080 * 4 / 5 = 864 px; the height wraps the
        // content.
        layoutParams.width = RxDeviceTool.getScreenWidth(getContext()) * 4 /5;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(layoutParams);
        // The back key and outside touches do not close it; only the buttons, or the listener,
        // can.
        this.setCancelable(false);
        return view;
    }


    @Override
    public void setViewBehavior(View view) {

        TextView tv_title=view.findViewById(R.id.tv_title);
        TextView tv_msg=view.findViewById(R.id.tv_content);
        TextView tv_cancle=view.findViewById(R.id.cancel);

        tv_title.setText(title);

        // A null or empty message hides the message view entirely, so a title-only dialog has no
        // blank gap.
        if (TextUtils.isEmpty(msg)){
            tv_msg.setVisibility(View.GONE);
        }else {
            tv_msg.setText(msg);
        }

        if (type==TYPE_DIALOG_SINGLE){

            TextView tv_single_confrim=view.findViewById(R.id.tv_single_confirm);
            // Hides the two-button row and shows the single button in its place.
            view.findViewById(R.id.ll_confrim_btn).setVisibility(View.GONE);
            tv_single_confrim.setVisibility(View.VISIBLE);
           tv_single_confrim.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // With no listener set, the single button falls back to dismissing, since the
                   // dialog is otherwise non-cancelable.
                   if (onDialogItemClickListener!=null){
                       onDialogItemClickListener.onConfirm();
                   }else {
                       dismiss();
                   }
               }
           });

           // A null or empty label keeps the button text from the layout.
           if (!TextUtils.isEmpty(singleConfrimText)){
               tv_single_confrim.setText(singleConfrimText);
           }

        }else {
            // Both visibilities are set explicitly, so the result does not depend on the layout's
            // defaults.
            view.findViewById(R.id.ll_confrim_btn).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_single_confirm).setVisibility(View.GONE);
            // Unlike the single button, confirm does nothing at all when no listener is set.
            view.findViewById(R.id.comfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   if (onDialogItemClickListener!=null){
                       onDialogItemClickListener.onConfirm();
                   }
                }
            });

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


    public String getSingleConfrimText() {
        return singleConfrimText;
    }

    public void setSingleConfrimText(String singleConfrimText) {

        this.singleConfrimText = singleConfrimText;
    }

    @Override
    public BaseDialog bindData(Object data) {
        return this;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_common_confirm;
    }


    public interface DialogItemClickListener{
        void onConfirm();
    }


}
