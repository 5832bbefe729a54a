/*
 * Shows a non-cancelable dialog about the service and privacy agreements, whose body text makes
 * two bracketed agreement names clickable links to a web page. setContentView sizes the window and
 * turns off back-key cancel. setViewBehavior builds the styled text and then, depending on type,
 * wires either one confirm button or a confirm/cancel pair to the caller's
 * DialogItemClickListener. Closing the dialog is therefore left to the buttons and the listener.
 */
package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.ui.web.CommonWebActivity;
import com.vondear.rxtool.RxDeviceTool;

public class PrivacyProtocalConfrimDialog extends BaseDialog {
    /**
     * Values for type. A dialog built without a type keeps the int default 0 and so gets the
     * two-button layout.
     */
    public static int TYPE_DIALOG_CONFRIIM = 0;
    public static int TYPE_DIALOG_SINGLE = 1;

    private String title;
    private String msg;
    private int type;// 是否只有一个按钮
    private DialogItemClickListener onDialogItemClickListener;
    private String singleConfrimText;


    /**
     * The link offsets in setViewBehavior are counted from the first 《服务协议》 in this text, so any
     * rewording must keep that name, one joining character, then the second six-character name.
     */
    private String contentStr = "请你务必审慎阅读、充分理解\"服务协议\"和\"隐私协议\"各条款，" +
            "包括但不限于：为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等" +
            "个人信息。你可以在\"设置\"中查看、变更、删除个人信息并管理你的授权。\n" +
            "你可以阅读《服务协议》和《隐私政策》了解详细信息。如你同意，" +
            "请点击\"同意\"开始接受我们的服务。";


    public PrivacyProtocalConfrimDialog(Context context) {
        super(context);
    }

    public PrivacyProtocalConfrimDialog(Context context, String title, String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
    }

    public PrivacyProtocalConfrimDialog(Context context, int type, String title, String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.type = type;
    }

    @Override
    public BaseDialog bindData(Object object) {

        return this;
    }

    @Override
    public View setContentView() {
        View view = LayoutInflater.from(getContext())
                .inflate(generateContentViewId(), null);
        getWindow().setContentView(view);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision, e.g. a 1080 px screen gives
        // 1080*4/5 = 864 px.
        lp.width = RxDeviceTool.getScreenWidth(getContext()) * 4 / 5;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        // Back key and outside taps no longer close the dialog.
        setCancelable(false);
        return view;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_privacy_protocal_confirm;
    }

    @Override
    public void setViewBehavior(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvCotent = view.findViewById(R.id.tv_content);
        TextView btnCancel = view.findViewById(R.id.cancel);

        // Each bracketed name is six characters including its brackets, so [startIndex,
        // startIndex+6) covers 《服务协议》. The second span skips the one character at endIndex (和) and
        // covers the next six, 《隐私政策》.
        int startIndex = contentStr.indexOf("《服务协议》" );
        int endIndex = startIndex+6;

        SpannableStringBuilder spannableStrBui = new SpannableStringBuilder(contentStr);
        // LinkMovementMethod routes touches on the text to the spans' onClick. Without it the
        // names would only be colored.
        tvCotent.setMovementMethod(LinkMovementMethod.getInstance());

        // Both spans are TextClick instances, so both names open the same page.
        spannableStrBui.setSpan(new TextClick(context, R.color.color3178F1), startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStrBui.setSpan(new TextClick(context, R.color.color3178F1), endIndex+1, endIndex+7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvCotent.setText(spannableStrBui);

        tvTitle.setText("服务协议和隐私协议");

        // Any type other than TYPE_DIALOG_SINGLE, including the default 0, takes the two-button
        // branch.
        if (type == TYPE_DIALOG_SINGLE) {
            TextView tvSingleConfrim = view.findViewById(R.id.tv_single_confirm);
            view.findViewById(R.id.ll_confrim_btn).setVisibility(View.GONE);
            tvSingleConfrim.setVisibility(View.VISIBLE);
            tvSingleConfrim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener the single button closes the dialog itself. With one,
                    // closing is up to onConfirm.
                    if (onDialogItemClickListener != null) {
                        onDialogItemClickListener.onConfirm();
                    } else {
                        dismiss();
                    }
                }
            });
            // singleConfrimText is read only here, so it must be set before this method runs. Null
            // or empty keeps the layout's own label.
            if (!TextUtils.isEmpty(singleConfrimText)) {
                tvSingleConfrim.setText(singleConfrimText);
            }
        } else {
            view.findViewById(R.id.ll_confrim_btn).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_single_confirm).setVisibility(View.GONE);
            // Neither button in this branch dismisses, and back-key cancel is off, so the listener
            // must close the dialog.
            view.findViewById(R.id.comfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onDialogItemClickListener != null) {
                        onDialogItemClickListener.onConfirm();
                    }
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onDialogItemClickListener != null) {
                        onDialogItemClickListener.cancel();
                    }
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
        void cancel();

        void onConfirm();
    }

    /**
     * Opens CommonWebActivity with a fixed page URL under "url" and KEY_OBJECT_TWO set to true,
     * and paints its text in the given color resource.
     */
    private class TextClick extends ClickableSpan{

        private Context context;
        private int colorRes;

        public TextClick(Context context, int colorRes) {
            this.context = context;
            this.colorRes = colorRes;
        }

        @Override
        public void onClick(View widget) {
            if (context != null) {
                Intent intent = new Intent(context, CommonWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://www.vendor.example/privacy.html");
                bundle.putBoolean(IntentKeyConstant.KEY_OBJECT_TWO, true);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }

        /**
         * Because super is not called, ClickableSpan's default link styling is replaced, so the
         * names get only the given color and no underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(context.getResources().getColor(colorRes));
        }
    }
}
