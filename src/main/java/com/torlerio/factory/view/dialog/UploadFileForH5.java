/*
 * Shows a cancelable, centred chooser with three upload options: business licence, organisation
 * code certificate and tax enrolment certificate. Each option passes the clicked view to the
 * matching OnItemClickListener method, when a listener is set, and then closes the dialog. The
 * dialog only routes the choice; any upload is up to the listener.
 */
package com.torlerio.factory.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.torlerio.factory.R;
import com.vondear.rxtool.RxDeviceTool;

public class UploadFileForH5 extends BaseDialog {
    /**
     * Read at click time, so it may be set any time before a choice is made; if it is null, a
     * choice just closes the dialog.
     */
    private OnItemClickListener onItemClickListener;


    /**
     * Takes an Activity rather than any Context, so it can only be built from an activity.
     */
    public UploadFileForH5(Activity context) {
        super(context);
    }

    @Override
    public View setContentView() {
        View contentView = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        getWindow().setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is 4/5 of the screen width, for example 1080 * 4 / 5 = 864 px.
        lp.width = RxDeviceTool.getScreenWidth(context) * 4 / 5; // 设置宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
        getWindow().setAttributes(lp);
        setCancelable(true);
        return contentView;
    }

    @Override
    public void setViewBehavior(View contentView) {
        contentView.findViewById(R.id.upload_business_license).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it sees the dialog still showing and gets
                // the clicked view for the business licence option.
                if(onItemClickListener != null) {
                    onItemClickListener.uploadBusinessLicense(v);
                }
                dismiss();
            }
        });



        contentView.findViewById(R.id.upload_organization_code_certificate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order for the organisation code certificate: notify first, then close.
                if(onItemClickListener != null) {
                    onItemClickListener.uploadOrganizationCodeCertificate(v);
                }
                dismiss();
            }
        });


        contentView.findViewById(R.id.upload_tax_enrol_certificate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order for the tax enrolment certificate: notify first, then close.
                if(onItemClickListener != null) {
                    onItemClickListener.uploadTaxEnrolCertificate(v);
                }
                dismiss();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Has one method per option, each called with the view that was clicked; an implementation
     * must provide all three.
     */
    public interface OnItemClickListener{
        void uploadBusinessLicense(View view);
        void uploadOrganizationCodeCertificate(View view);
        void uploadTaxEnrolCertificate(View view);
    }

    @Override
    public BaseDialog bindData(Object object) {
        return this;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.upload_file;//上传文件
    }
}
