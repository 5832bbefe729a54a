/*
 * Shows a centered dialog that cannot be cancelled, loads an image from the invite URL given to
 * the constructor, and offers a share button. setContentView inflates the layout and sizes the
 * window. setViewBehavior starts the image load and wires the close and share buttons, and a share
 * tap goes to whatever View.OnClickListener the caller set. bindData ignores its argument, so the
 * URL can only arrive through the two-argument constructor.
 */
package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torlerio.factory.R;
import com.torlerio.factory.utils.GlideUtils;
import com.vondear.rxtool.RxDeviceTool;

public class InviteCusPayDialog extends BaseDialog {

    private int currentStatus = 0;
    private String inviteUrl;

    private int selectedPos;
    private DialogItemClickListener onDialogItemClickListener;
    public View.OnClickListener onClickListener;

    public InviteCusPayDialog(Context context) {
        super(context);
    }

    /**
     * This is the only constructor that sets inviteUrl. With the one-argument form the field stays
     * null when setViewBehavior loads the image.
     */
    public InviteCusPayDialog(Context context, String inviteUrl) {
        super(context);
        this.currentStatus = currentStatus;
        this.inviteUrl=inviteUrl;
    }

    @Override
    public View setContentView() {
        View view = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        getWindow().setContentView(view);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Integer math keeps the width at four fifths of the screen: a 1080 px screen gives 1080 *
        // 4 / 5 = 864 px. The height then follows the content.
        attributes.width = RxDeviceTool.getScreenWidth(getContext()) * 4 / 5;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        // The dialog is not cancelable, so a back press or an outside tap leaves it open and the
        // close icon is the way out.
        setCancelable(false);
        return view;
    }

    @Override
    public void setViewBehavior(View view) {
        ImageView closeBtn = view.findViewById(R.id.iv_close_dialog);
        ImageView qr_code = view.findViewById(R.id.iv_qrcode);
        TextView shareOrder = view.findViewById(R.id.tv_share_order);

        //加载图片
        Glide.with(context).load(inviteUrl)
                .apply(GlideUtils.GlideOptionNormal(R.drawable.corner_bg_gray_e3e3e3,R.drawable.corner_bg_gray_e3e3e3))
                .into(qr_code);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The dialog does not dismiss itself here. The caller's listener decides what happens, and
        // with no listener set the tap does nothing.
        shareOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
            }
        });
    }

    @Override
    public BaseDialog bindData(Object object) {
        return this;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_invite_cus_pay;
    }

    public interface DialogItemClickListener {
        void onConfirm();
    }

    public DialogItemClickListener getOnDialogItemClickListener() {
        return onDialogItemClickListener;
    }

    public void setOnDialogItemClickListener(DialogItemClickListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }
}
