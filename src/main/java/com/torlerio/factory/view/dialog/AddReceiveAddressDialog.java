package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.torlerio.factory.R;
import com.vondear.rxtool.RxDeviceTool;

/**
 * Asks the user to add a delivery address when an order is confirmed without one. Confirm (R.id.comfirm) and cancel (R.id.cancel) both close the dialog and are then passed
 * to the listener given by setOnClickListener, which tells them apart by id.
 */
public class AddReceiveAddressDialog extends BaseDialog {
    private View.OnClickListener onClickListener;

    public AddReceiveAddressDialog(Context context) {
        super(context);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public View setContentView() {
        View view = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        getWindow().setContentView(view);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = RxDeviceTool.getScreenWidth(getContext()) * 4 / 5;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        setCancelable(true);
        return view;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_add_receive_address;
    }

    @Override
    public void setViewBehavior(View view) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        };
        view.findViewById(R.id.comfirm).setOnClickListener(listener);
        view.findViewById(R.id.cancel).setOnClickListener(listener);
    }

    @Override
    public BaseDialog bindData(Object data) {
        return this;
    }
}
