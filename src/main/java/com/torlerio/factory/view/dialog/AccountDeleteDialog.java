/*
 * Shows a centered, non-cancelable dialog with a title and either one confirm button or a
 * confirm/cancel pair, chosen by the type field. setContentView inflates the layout named by
 * generateContentViewId and sizes the window, and setViewBehavior then fills that returned view
 * and wires its buttons. The confirm handlers call the DialogItemClickListener when a click
 * happens, so the listener can be set at any time before then. singleConfrimText is read only
 * while the view is set up, so it must be set before that.
 */
package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.vondear.rxtool.RxDeviceTool;

public class AccountDeleteDialog extends BaseDialog {


    /**
     * The type field defaults to 0, so the constructors that take no type produce the two-button
     * confirm layout.
     */
    public static int TYPE_DIALOG_SINGLE = 1;
    public static int TYPE_DIALOG_CONFRIIM = 0;

    private int type;
    private String title;
    private String msg;
    private String singleConfrimText;


    private DialogItemClickListener onDialogItemClickListener;

    public AccountDeleteDialog(Context context) {
        super(context);
    }

    public AccountDeleteDialog(Context context, int type, String title, String content) {
        super(context);
        this.title = title;
        this.msg = content;
        this.type = type;
    }

    public AccountDeleteDialog(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.msg = content;
    }

    @Override
    public View setContentView() {

        View contentView = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        getWindow().setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lay = getWindow().getAttributes();
        // The width is four fifths of the screen width, e.g. 1080 * 4 / 5 = 864 px; multiplying
        // first keeps integer division from losing more than a pixel.
        lay.width = RxDeviceTool.getScreenWidth(getContext()) * 4 / 5;
        lay.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lay);
        // Back presses and outside touches don't close the dialog, so only the buttons or the
        // caller can dismiss it.
        setCancelable(false);

        return contentView;
    }

    @Override
    public void setViewBehavior(View view) {


        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView cancel = view.findViewById(R.id.cancel);
        tvTitle.setText(title);
        // Only the exact value 1 selects the single-button layout; any other type shows the
        // confirm/cancel pair.
        if (type == TYPE_DIALOG_SINGLE) {
            TextView singleConfirm = view.findViewById(R.id.tv_single_confirm);
            view.findViewById(R.id.ll_confrim_btn).setVisibility(View.GONE);
            singleConfirm.setVisibility(View.VISIBLE);
            singleConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A listener replaces the default dismiss, so with one set the dialog stays
                    // open unless onConfirm closes it.
                    if (onDialogItemClickListener != null) {
                        onDialogItemClickListener.onConfirm();
                    } else {
                        dismiss();
                    }

                }
            });
            // A null or empty text keeps whatever label the layout defines.
            if (!TextUtils.isEmpty(singleConfrimText)) {
                singleConfirm.setText(singleConfrimText);
            }

        } else {
            view.findViewById(R.id.ll_confrim_btn).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_single_confirm).setVisibility(View.GONE);

            view.findViewById(R.id.comfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm never dismisses here, and with no listener a click does nothing.
                    if (onDialogItemClickListener != null) {
                        onDialogItemClickListener.onConfirm();
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }


    public DialogItemClickListener getOnDialogItemClickListener() {
        return onDialogItemClickListener;
    }

    public void setOnDialogItemClickListener(DialogItemClickListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }

    public String getSingleConfrimText() {
        return singleConfrimText;
    }

    public void setSingleConfrimText(String singleConfrimText) {
        this.singleConfrimText = singleConfrimText;
    }

    public interface DialogItemClickListener {
        void onConfirm();
    }

    @Override
    public BaseDialog bindData(Object data) {
        return this;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_setting_logout;
    }
}
