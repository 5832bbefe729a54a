/*
 * Shows a centered, non-cancelable notice that cancelling an order failed, with an optional title
 * and message, a link to the wallet screen and a confirm area. setContentView sizes the window and
 * turns off cancelling, and setViewBehavior fills in the texts and wires the two clickable areas.
 */
package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlerio.factory.MyWalletActivity;
import com.torlerio.factory.R;
import com.vondear.rxtool.RxDeviceTool;

public class CancelOrderFailDialog extends BaseDialog {


    private String title;

    private String msg;
    private DialogItemClickListener onDialogItemClickListener;

    public static int TYPE_DIALOG_CONFRIIM = 0;
    public static int TYPE_DIALOG_SINGLE = 1;
    private int type;

    public CancelOrderFailDialog(Context context) {
        super(context);
    }

    public CancelOrderFailDialog(Context context, int type, String title, String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.type = type;
    }

    public CancelOrderFailDialog(Context context, String title, String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_cancel_order_fail;
    }

    @Override
    public View setContentView() {
        View view = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        // The width below is four fifths of the screen in integer pixels, multiplied first, so a
        // 720-pixel screen gives 576.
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
        // Not cancelable, so the back key does not close it. Of the areas wired in
        // setViewBehavior, only the confirm area dismisses it.
        this.setCancelable(false);
        return view;
    }

    @Override
    public void setViewBehavior(View view) {
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        // A null title or message keeps the text defined in the layout.
        if (title != null) {
            tv_title.setText(title);
        }
        if (msg != null) {
            tv_content.setText(msg);
        }
        LinearLayout ll_my_wallet = (LinearLayout) view.findViewById(R.id.ll_my_wallet);
        LinearLayout ll_confrim_btn = (LinearLayout) view.findViewById(R.id.ll_confrim_btn);

        // Opening the wallet starts MyWalletActivity from the inherited context and does not
        // dismiss this dialog.
        ll_my_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyWalletActivity.class);
                context.startActivity(intent);

            }
        });

        // Closes the dialog without calling any callback.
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
