/*
 * Shows a cancelable, centered alert whose text comes from the constructor, with a confirm button
 * that dismisses it.
 */
package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.vondear.rxtool.RxDeviceTool;

public class WithdrawAccountInfoAlertDialog extends BaseDialog {

    /**
     * Read once in setContentView, so a later change to this field does not update the shown text.
     */
    private String msg;
    private TextView tvAlertMsg;

    /** 构造对话框 */
    public WithdrawAccountInfoAlertDialog(Context context, String msg) {
        super(context);
        this.msg = msg;
    }


    /** 设置布局 主要任务是初始化布局*/
    @Override
    public View setContentView() {
        //1. 得到布局
        View root = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        tvAlertMsg = root.findViewById(R.id.tv_alert_msg);
        tvAlertMsg.setText(msg);
        getWindow().setContentView(root);
        getWindow().setGravity(Gravity.CENTER);
        //获取对话框所在的窗体
        Window dialogWindow = getWindow();
        //设置Dialog的宽高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The multiplication runs before the division in integer math, so a 1080-pixel screen
        // gives 864.
        lp.width = RxDeviceTool.getScreenWidth(getContext()) * 4 / 5 ;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setCancelable(true);
        return root;
    }

    /** 绑定数据 */
    @Override
    public BaseDialog bindData(Object data) {
        // The data argument is ignored, because the message comes only from the constructor.
        return this;
    }

    /** 给View添加事件 */
    @Override
    public void setViewBehavior(View view) {
        //确认
        TextView btnConfirm = view.findViewById(R.id.confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing does not pass through cancel.
                WithdrawAccountInfoAlertDialog.this.dismiss();
            }
        });
    }

    /** 获得布局文件的Id */
    @Override
    public int generateContentViewId() {
        return R.layout.dialog_withdraw_account_info_alert;
    }
}
