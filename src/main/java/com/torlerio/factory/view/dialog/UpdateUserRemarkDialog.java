/*
 * Shows a non-cancelable dialog for editing a member's remark. Callers pass the member id through
 * bindData and can pre-fill the text with setRemark. Save trims and checks the text, then sends a
 * RemarkBean through an UpdateMemRemarkPresenter that is created once and reused. The presenter's
 * outcome is forwarded to an optional OnUpdateRemarkListener. A successful save closes the dialog;
 * a failure leaves it open so the user can retry.
 */
package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.RemarkBean;
import com.torlerio.factory.presenter.UpdateMemRemarkPresenter;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.view.RxToast;

public class UpdateUserRemarkDialog extends BaseDialog {
    private UpdateMemRemarkPresenter updateMemRemarkPresenter;
    /**
     * Initial text for the editor; it must be set before the views are wired, because it is only
     * read once to fill the field.
     */
    private String remark;
    private OnUpdateRemarkListener onUpdateRemarkListener;
    /**
     * Target member id from bindData, sent with every save request.
     */
    private String userId;
    /**
     * Holds the remark of the most recent save click. The shared success callback, built on the
     * first click, reads this field rather than its own captured local, so it reports the latest
     * value sent.
     */
    private String savingRemark;

    public interface OnUpdateRemarkListener {
        void onSuccess(String remark);

        void onFailed(String message);
    }

    public UpdateUserRemarkDialog(Context context) {
        super(context);
    }

    @Override
    public View setContentView() {
        View contentView = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        getWindow().setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = RxDeviceTool.getScreenWidth(getContext()) * 4 / 5; // 设置宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
        getWindow().setAttributes(lp);
        setCancelable(false);
        return contentView;
    }

    @Override
    public BaseDialog bindData(Object object) {
        // A non-String argument throws ClassCastException here; null is accepted and stored.
        userId = (String) object;
        return this;
    }

    @Override
    public void setViewBehavior(View contentView) {
        TextView save = contentView.findViewById(R.id.save);
        final EditText remarkEdit = contentView.findViewById(R.id.et_remark);
        remarkEdit.setText(remark);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming before the empty check rejects text made only of spaces; for example "
                // Ann  " is sent as "Ann".
                final String remark = remarkEdit.getText().toString().trim();
                if (TextUtils.isEmpty(remark)) {
                    RxToast.normal("请输入需备注的名称");
                    return;
                }
                if (updateMemRemarkPresenter == null) {
                    updateMemRemarkPresenter = new UpdateMemRemarkPresenter(getContext());
                    updateMemRemarkPresenter.setViewModel(new UpdateMemRemarkPresenter.ViewModel() {
                        @Override
                        public void onStartLoad() {

                        }

                        @Override
                        public void onSuccess() {
                            // Reports savingRemark, so after a failed first try and a second save
                            // the listener gets the second value, not the first click's text.
                            if (onUpdateRemarkListener != null) {
                                onUpdateRemarkListener.onSuccess(savingRemark);
                            }
                            dismiss();
                        }

                        @Override
                        public void onFailed(boolean freshToken, String message) {
                            if (onUpdateRemarkListener != null) {
                                onUpdateRemarkListener.onFailed(message);
                            }

                        }
                    });
                }

                // Set before start() so the value is in place before any success callback can read
                // it.
                savingRemark = remark;
                updateMemRemarkPresenter.setRequestBean(new RemarkBean(userId, remark));
                updateMemRemarkPresenter.start();
            }
        });
        // The close button has the id cancle; it dismisses without sending anything or notifying
        // the listener.
        contentView.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnUpdateRemarkListener(OnUpdateRemarkListener onUpdateRemarkListener) {
        this.onUpdateRemarkListener = onUpdateRemarkListener;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_update_user_remark;
    }
}
