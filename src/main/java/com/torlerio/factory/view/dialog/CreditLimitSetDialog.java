/*
 * Collects a credit limit for one user and submits it through CreditLimitSetPresenter. bindData
 * supplies the user id, and setViewBehavior wires the save and cancel buttons. A save tap with
 * non-empty input builds and starts a presenter, whose callbacks report back through
 * OnSetLimitListener. The dialog closes on success or cancel and stays open after a failure.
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
import com.torlerio.factory.listener.TwoDotTextWatcher;
import com.torlerio.factory.presenter.CreditLimitSetPresenter;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.view.RxToast;

public class CreditLimitSetDialog extends BaseDialog {

    /**
     * Trimmed text of the amount field from the latest save tap; the success callback passes this
     * string to the listener.
     */
    private String remark;
    /**
     * The user id from bindData; it stays null if bindData is never called and is then passed to
     * the presenter as null.
     */
    private String userId;
    private String creditLimit;

    /**
     * Replaced with a fresh instance on each valid save tap.
     */
    private CreditLimitSetPresenter presenter;



    public CreditLimitSetDialog(Context context) {
        super(context);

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
        // Non-cancelable, so only a successful save or the cancel button closes it.
        this.setCancelable(false);
        return view;
    }

    @Override
    public BaseDialog bindData(Object data) {

        // Unchecked cast: non-String data throws ClassCastException.
        userId=(String)data;
        return this;
    }

    @Override
    public void setViewBehavior(View view) {

        TextView tv_save=view.findViewById(R.id.save);
        EditText etRemark=view.findViewById(R.id.et_remark);

        etRemark.addTextChangedListener(new TwoDotTextWatcher());
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input trims to "" and is rejected below.
                remark=etRemark.getText().toString().trim();

                if (TextUtils.isEmpty(remark)){
                     // Only the prompt toast appears; no presenter is created and nothing is sent.
                     RxToast.normal("请输入需设置的额度");
                }else {

                    // A new presenter is created on each valid tap, so the current input and
                    // user id go into its constructor.
                    presenter=new CreditLimitSetPresenter(getContext(),remark,userId);
                    presenter.setViewModel(new CreditLimitSetPresenter.ViewModel() {
                        @Override
                        public void onStartLoad() {

                        }

                        @Override
                        public void onSuccess() {
                            // The listener receives the submitted string first, and then the
                            // dialog closes.
                            if (onSetLimitListener!=null){
                                onSetLimitListener.onSuccess(remark);
                            }
                            dismiss();
                        }

                        @Override
                        public void onFailed(boolean isServerError, String errMsg) {

                            // Only errMsg is passed on; isServerError is dropped, and the dialog
                            // stays open.
                            if (onSetLimitListener!=null){
                                onSetLimitListener.onFailed(errMsg);
                            }

                        }
                    });

                   presenter.start();

                }
            }
        });


        view.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }




    /**
     * Optional; both callbacks are skipped when it is null.
     */
    private OnSetLimitListener onSetLimitListener;
    public interface  OnSetLimitListener{

        void onSuccess(String newRemark);
        void onFailed(String errMsg);

    }



    public void setOnUpdateRemarkListener(OnSetLimitListener onSetLimitListener) {
        this.onSetLimitListener = onSetLimitListener;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_credit_limit_set;
    }



}
