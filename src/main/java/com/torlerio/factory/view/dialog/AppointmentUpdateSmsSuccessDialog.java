/*
 * Shows a centered confirmation dialog with a title, an optional message and either one button or
 * a pair of buttons, chosen by the type field. setContentView inflates the layout and sizes the
 * window. setViewBehavior fills in the texts and wires the buttons for the chosen mode. Confirm
 * clicks go to the DialogItemClickListener set by the caller, while the button with id cancel
 * dials the phone number shown in the layout.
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
import com.torlerio.factory.utils.IntentUtil;
import com.vondear.rxtool.RxDeviceTool;

public class AppointmentUpdateSmsSuccessDialog extends BaseDialog {


    private String title;

    private String msg;
    private DialogItemClickListener onDialogItemClickListener;

    public static int TYPE_DIALOG_CONFRIIM = 0;
    public static int TYPE_DIALOG_SINGLE = 1;
    /**
     * Only compared with TYPE_DIALOG_SINGLE. Any other value gives the two-button layout,
     * including the 0 left by the two constructors that take no type.
     */
    private int type;
    /**
     * Read only while setViewBehavior runs, so it must be set before then to replace the single
     * button's layout text. Null or empty keeps that text.
     */
    private String singleConfrimText;

    public AppointmentUpdateSmsSuccessDialog(Context context) {
        super(context);
    }

    public AppointmentUpdateSmsSuccessDialog(Context context, int type, String title, String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.type = type;
    }

    public AppointmentUpdateSmsSuccessDialog(Context context, String title, String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_appointment_success;
    }

    @Override
    public View setContentView() {
        View view = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        // Once the view is attached, the width below is set to four fifths of the screen in whole
        // pixels, multiplying before dividing. A 1080-pixel screen gives 864, and a 1081-pixel
        // screen also gives 864.
        this.getWindow().setContentView(view);
        /**
         * 获得window窗口的属性
         */
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        /**
         * 设置窗口宽度为屏幕宽度的4/5
         */
        attributes.width = RxDeviceTool.getScreenWidth(getContext()) * 4 / 5;
        /**
         * 设置窗口高度为包裹内容
         */
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        /**
         * 将属性设置给窗体
         */
        this.getWindow().setAttributes(attributes);
        this.getWindow().setGravity(Gravity.CENTER);
        this.setCancelable(true);
        return view;
    }

    @Override
    public void setViewBehavior(View view) {
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_phone_num = (TextView) view.findViewById(R.id.tv_phone_num);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);

        tv_title.setText(title);
        // An empty or null message hides the content view with INVISIBLE rather than GONE, so it
        // still takes up its space in the layout.
        if(TextUtils.isEmpty(msg)){
            tv_content.setVisibility(View.INVISIBLE);
        }else{
            tv_content.setText(msg);
        }

        if(type == TYPE_DIALOG_SINGLE){
            TextView tv_single_confirm = (TextView) view.findViewById(R.id.tv_single_confirm);
            view.findViewById(R.id.ll_confrim_btn).setVisibility(View.GONE);
            tv_single_confirm.setVisibility(View.VISIBLE);
            // With a listener set, the click only calls onConfirm and leaves dismissing to the
            // listener. Without one, the click just closes the dialog.
            tv_single_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onDialogItemClickListener != null){
                        onDialogItemClickListener.onConfirm();
                    }else{
                        dismiss();
                    }
                }
            });
            if(!TextUtils.isEmpty(singleConfrimText)){
                tv_single_confirm.setText(singleConfrimText);
            }
        }else{
            view.findViewById(R.id.ll_confrim_btn).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_single_confirm).setVisibility(View.GONE);
            // In two-button mode the confirm click never dismisses by itself, and it does nothing
            // when no listener is set.
            view.findViewById(R.id.comfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onDialogItemClickListener != null){
                        onDialogItemClickListener.onConfirm();
                    }
                }
            });

            // Despite its id, this button passes whatever text tv_phone_num holds at click time to
            // IntentUtil.callPhone with the inherited context, then closes the dialog. It is wired
            // only in two-button mode.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtil.callPhone(context,tv_phone_num.getText().toString());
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

    @Override
    public BaseDialog bindData(Object object) {
        return this;
    }


    public String getSingleConfrimText() {
        return singleConfrimText;
    }

    public void setSingleConfrimText(String singleConfrimText) {
        this.singleConfrimText = singleConfrimText;
    }

    public interface DialogItemClickListener {
        /**
         * 点击确定
         */
        void onConfirm();


    }
}
