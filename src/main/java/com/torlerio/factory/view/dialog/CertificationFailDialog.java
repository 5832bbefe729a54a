/*
 * Shows a centered, cancelable notice that certification failed, whose confirm button closes the
 * dialog and opens EnterpriseEertificationActivity.
 */
package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torlerio.factory.EnterpriseEertificationActivity;
import com.torlerio.factory.R;
import com.vondear.rxtool.RxDeviceTool;

public class CertificationFailDialog extends BaseDialog {




    public CertificationFailDialog(Context context) {
        super(context);
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_certification_fail;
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
        // Cancelable, so the back key can also close it, and then the certification screen is not
        // opened.
        this.setCancelable(true);
        return view;
    }

    @Override
    public void setViewBehavior(View view) {

        ((TextView) view.findViewById(R.id.confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing comes before starting the activity, so the dialog is already closed
                // when the certification screen is launched from the context field inherited from
                // BaseDialog.
                dismiss();
                Intent intent = new Intent(context, EnterpriseEertificationActivity.class);
                context.startActivity(intent);
            }
        });



    }





    /**
     * Ignores its argument, since this dialog shows only text from its layout.
     */
    @Override
    public BaseDialog bindData(Object object) {
        return this;
    }


}
