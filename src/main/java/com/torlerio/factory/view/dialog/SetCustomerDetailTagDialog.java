/*
 * Asks for a customer tag name in a centred, cancelable dialog four fifths of the screen wide.
 * Confirm rejects empty input with a toast and otherwise passes the clicked view and the text to
 * the SetCustomerTagListener. Cancel dismisses the dialog. The dialog stays open after a valid
 * entry.
 */
package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.view.RxToast;

public class SetCustomerDetailTagDialog extends BaseDialog {


    public SetCustomerDetailTagDialog(Context context) {
        super(context);
    }


    @Override
    public View setContentView() {
        View dialogView = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        getWindow().setContentView(dialogView);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // E.g. 1080 px screen width gives 864 px.
        lp.width = RxDeviceTool.getScreenWidth(getContext())*4/5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setCancelable(true);
        return dialogView;
    }


    @Override
    public void setViewBehavior(View dialogView) {
        TextView confirm = dialogView.findViewById(R.id.confirm);
        EditText commentEt = dialogView.findViewById(R.id.et_notice);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so the latest edit is what gets sent.
                String content = commentEt.getText().toString();
                // TextUtils.isEmpty only catches null or zero length, so a single space passes
                // through to the listener.
                if (TextUtils.isEmpty(content)){
                    RxToast.normal("请输入标签名");
                    return;
                }
                // No dismiss follows a valid tag, so the listener decides whether to close the
                // dialog; with no listener nothing happens.
                if (setCustomerTagListener!=null){
                    setCustomerTagListener.onFinishSet(v,content);
                }


            }
        });
        // Cancel only closes the dialog and never notifies the listener.
        View viewById = dialogView.findViewById(R.id.cancel);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    private SetCustomerTagListener setCustomerTagListener;

    public SetCustomerTagListener getSetCustomerTagListener() {
        return setCustomerTagListener;
    }

    public void setSetCustomerTagListener(SetCustomerTagListener setCustomerTagListener) {
        this.setCustomerTagListener = setCustomerTagListener;
    }

    @Override
    public BaseDialog bindData(Object obj) {
        return this;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_set_customer_detail_tag;
    }

    /**
     * Receives the confirm view and entered text, which is never of zero length.
     */
    public interface SetCustomerTagListener {

        void onFinishSet(View view,String content);
    }
}
