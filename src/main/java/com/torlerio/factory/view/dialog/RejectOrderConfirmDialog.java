/*
 * Shows a non-cancelable dialog for confirming an order rejection, with an amount passed to the
 * constructor shown in tv_money. Confirm forwards to the listener's onConfirm without closing the
 * dialog, while cancel dismisses it directly. With back-key cancel off, the dialog closes through
 * cancel or through whatever the listener does on confirm.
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

public class RejectOrderConfirmDialog extends BaseDialog {


    private int type;
    private DialogItemClickListener onDialogItemClickListener;
    private String money;

    public RejectOrderConfirmDialog(Context context) {
        super(context);
    }

    public RejectOrderConfirmDialog(Context context, String msg) {
        super(context);
        // The msg argument becomes the amount text shown in tv_money.
        this.money = msg;
    }

    @Override
    public BaseDialog bindData(Object object) {

        return this;
    }

    @Override
    public View setContentView() {
        View view = LayoutInflater.from(getContext())
                .inflate(generateContentViewId(), null);
        getWindow().setContentView(view);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Four fifths of the screen width in integer math, e.g. 1080 px gives 864 px.
        lp.width = RxDeviceTool.getScreenWidth(getContext()) * 4 / 5;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        setCancelable(false);
        return view;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_reject_order_confirm;
    }

    @Override
    public void setViewBehavior(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvCotent = view.findViewById(R.id.tv_content);
        TextView tvMoney = view.findViewById(R.id.tv_money);
        TextView btnCancel = view.findViewById(R.id.cancel);


        // With the one-argument constructor, money is null and the TextView shows empty text.
        tvMoney.setText(money);

        // Confirm never dismisses, and with no listener set the tap does nothing.
        view.findViewById(R.id.comfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onConfirm();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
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

    public interface DialogItemClickListener {
        void onConfirm();
    }
}
