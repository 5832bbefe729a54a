/*
 * Shows a centred dialog for writing and publishing a notice. It pre-fills the editor with the
 * last notice that was published successfully. The confirm click sends the text through a
 * FactoryPushNoticePresenter, which is created once and then reused for later clicks. The
 * presenter's callbacks toggle the loading view, show a toast and close the dialog. Only a
 * successful publish stores the text under KEY_LAST_PUBLISH_CONTENT, which is where the next
 * dialog reads it from.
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
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.PublishNoticeBean;
import com.torlerio.factory.presenter.FactoryPushNoticePresenter;
import com.torlerio.factory.utils.SharePrefUtils;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.view.RxToast;

public class ShowPublishNoticeDialog extends BaseDialog {
    /**
     * Created lazily on the first valid confirm click and kept for later clicks, so its callbacks
     * stay bound to the views captured on that first click.
     */
    private FactoryPushNoticePresenter factoryPushNoticePresenter;

    public ShowPublishNoticeDialog(Context context) {
        super(context);
    }

    @Override
    public View setContentView() {
        View contentView = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        getWindow().setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is 4/5 of the screen width in integer pixels, for example 1080 * 4 / 5 = 864;
        // the height follows the content.
        lp.width = RxDeviceTool.getScreenWidth(getContext()) * 4 / 5; // 设置宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
        getWindow().setAttributes(lp);
        setCancelable(true);
        return contentView;
    }


    @Override
    public BaseDialog bindData(Object object) {
        return this;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_publish_notice;
    }

    @Override
    public void setViewBehavior(View contentView) {

        TextView confirm = contentView.findViewById(R.id.confirm);
        View loading = contentView.findViewById(R.id.ll_loading);
        // The loading overlay starts hidden and is shown only by the presenter's onStartLoad
        // callback.
        loading.setVisibility(View.GONE);
        final EditText editText = contentView.findViewById(R.id.et_notice);

        String content = SharePrefUtils.getString("KEY_LAST_PUBLISH_CONTENT");
        // An empty or missing stored value leaves the editor blank; otherwise the cursor is placed
        // after the restored text so typing appends to it.
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
            editText.setSelection(content.length());
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                // The text is not trimmed here, so text made only of spaces passes this check and
                // is sent as it is.
                if (TextUtils.isEmpty(content)) {
                    RxToast.normal("请输入发布内容");
                    return;
                }
                if(factoryPushNoticePresenter == null){
                    factoryPushNoticePresenter = new FactoryPushNoticePresenter(context);
                    factoryPushNoticePresenter.setViewModel(new FactoryPushNoticePresenter.ViewModel() {
                        @Override
                        public void onStartLoad() {
                            loading.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSuccess() {
                            loading.setVisibility(View.GONE);
                            RxToast.success("发布成功");
                            // This reads the editor when the success callback runs, not the value
                            // captured at click time, so whatever the field holds at that moment
                            // is what gets stored.
                            SharePrefUtils.putString("KEY_LAST_PUBLISH_CONTENT",editText.getText().toString());
                            dismiss();

                        }

                        @Override
                        public void onFailed(boolean freshToken, String message) {
                            // A failure also closes the dialog, so the user has to reopen it to
                            // retry; the stored last content stays unchanged.
                            loading.setVisibility(View.GONE);
                            RxToast.normal(message);
                            dismiss();
                        }
                    });
                }
                PublishNoticeBean bean = new PublishNoticeBean();
                FactoryInfoBean.FactoryBean factoryInfo = SharePrefUtils.getFactoryInfo().getFactory();
                // If the saved factory info has no factory bean, an empty seller id is sent
                // instead of skipping the request.
                bean.setSalerId(factoryInfo == null ? "" : factoryInfo.getFactoryId());
                bean.setNotice(content);
                // The request bean is replaced on every click, so each start() sends the text from
                // that click.
                factoryPushNoticePresenter.setRequestBean(bean);
                factoryPushNoticePresenter.start();
            }
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
