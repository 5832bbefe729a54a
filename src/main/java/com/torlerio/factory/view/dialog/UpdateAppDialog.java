/*
 * Shows an app-update prompt built from an UpdateAppResponseBean passed to the constructor. The
 * bean's status picks one of two layouts. Status "1" shows a single update button with no cancel;
 * any other status shows update and cancel buttons. Either update button closes the dialog, then
 * runs a caller-supplied click listener. Without such a listener, the update button opens the
 * bean's download URL in an ACTION_VIEW activity and exits the app through AppManager.
 */
package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.UpdateAppResponseBean;
import com.torlerio.factory.utils.AppManager;
import com.vondear.rxtool.RxDeviceTool;

public class UpdateAppDialog extends BaseDialog {

    /**
     * Fixed at construction; every visible text and click behaviour comes from it.
     */
    private UpdateAppResponseBean updateAppResponseBean;
    private String factoryId;
    /**
     * Optional replacement for the default download-and-exit action; it is read at click time, so
     * setting it after the views are wired still takes effect.
     */
    private View.OnClickListener onClickListener ;
    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }




    public UpdateAppDialog(Context context,UpdateAppResponseBean updateAppResponseBean) {
        super(context);
        this.updateAppResponseBean = updateAppResponseBean;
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
        // The dialog cannot be cancelled by back or an outside touch, so in the single-button
        // layout the update button is the only way to leave it.
        setCancelable(false);
        return contentView;
    }

    @Override
    public void setViewBehavior(View contentView) {
        LinearLayout ll_dialog_two = contentView.findViewById(R.id.ll_update_two);
        final TextView tv_dialog_one = contentView.findViewById(R.id.tv_confirm_one);
        TextView tv_dialog_confirm_two = contentView.findViewById(R.id.tv_confirm_two);
        TextView tv_dialog_cancel_two = contentView.findViewById(R.id.tv_cancel_two);
        TextView tv_update_tip = contentView.findViewById(R.id.tv_update_tip);

        // With a null bean, the tip text is not set and no button gets a click listener.
        if (updateAppResponseBean != null) {
            tv_update_tip.setText(updateAppResponseBean.getTip());

            // The compare is against the string "1"; for example status "1" hides ll_update_two
            // and shows only tv_confirm_one, while "0" does the reverse.
            if (updateAppResponseBean.getStatus().equals("1")) {
                ll_dialog_two.setVisibility(View.GONE);
                tv_dialog_one.setVisibility(View.VISIBLE);
            } else {
                ll_dialog_two.setVisibility(View.VISIBLE);
                tv_dialog_one.setVisibility(View.GONE);
            }

            tv_dialog_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before the action means the dialog is already closed when the
                    // browser or viewer activity starts and the app exits.
                    dismiss();
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    } else {
                        // The default path starts the viewer activity first and then exits the
                        // app, so the download link opens outside the app being closed.
                        Uri uri = Uri.parse(updateAppResponseBean.getDownloadUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                        AppManager.getAppManager().AppExit(context);
                    }
                }

            });

            // Same action as the single button, offered in the two-button layout.
            tv_dialog_confirm_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    } else {
                        Uri uri = Uri.parse(updateAppResponseBean.getDownloadUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                        AppManager.getAppManager().AppExit(context);
                    }
                }

            });

            tv_dialog_cancel_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the two-button layout has a cancel option; it closes the dialog and
                    // leaves the app running.
                    dismiss();
                }
            });

        }
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public BaseDialog bindData(Object object) {
        return this;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_update_app;
    }



}
