/*
 * Shows a centered, non-cancelable notice that an order was cancelled. A refund line is added only
 * when a positive refund amount was passed to the constructor. setViewBehavior builds that line
 * from returnMoney and makes the confirm area close the dialog.
 */
package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.vondear.rxtool.RxDeviceTool;

public class CancelOrderSuccessDialog extends BaseDialog {



    private DialogItemClickListener onDialogItemClickListener;

    public static int TYPE_DIALOG_HAVE_RETURN = 0;
    public static int TYPE_DIALOG_NO_RETURN = 1;
    /**
     * Set only through the two-argument constructor. The one-argument constructor leaves it at
     * 0.0, which hides the refund line.
     */
    private double returnMoney;

    public CancelOrderSuccessDialog(Context context) {
        super(context);
    }

    public CancelOrderSuccessDialog(Context context, double returnMoney) {
        super(context);
        this.returnMoney = returnMoney;
    }


    @Override
    public int generateContentViewId() {
        return R.layout.dialog_cancel_order_success;
    }

    @Override
    public View setContentView() {
        View view = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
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
        // Not cancelable, so the back key does not close it and the confirm area is the way out.
        this.setCancelable(false);
        return view;
    }

    @Override
    public void setViewBehavior(View view) {
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);

        LinearLayout ll_confrim_btn = (LinearLayout) view.findViewById(R.id.ll_confrim_btn);

        // Only amounts strictly above zero show the line. The double is appended with Java's
        // default formatting, so 30 reads as "30.0" and 12.5 as "12.5" inside the sentence. Zero
        // or negative amounts use GONE, so the row takes no space.
        if(returnMoney>0.0){
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText("已退款"+returnMoney+"元给客户");
        }else{

            tv_content.setVisibility(View.GONE);
        }


        ll_confrim_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    public interface DialogItemClickListener {
        /**
         * 点击确定
         */
        void onConfirm();
    }
}
