/*
 * Shows a centred dialog with a title, an optional message and one of two button layouts, chosen
 * by type. With TYPE_DIALOG_SINGLE it shows one confirm button wired to a DialogItemClickListener.
 * Any other type shows the account manager's name and phone from a CustomerServiceInfoResponse,
 * with confirm and cancel buttons, and confirm dials the displayed number. setViewBehavior reads
 * the response and the single-button text once while building the views, so their setters must be
 * called before it runs.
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

import com.blankj.utilcode.utils.RegexUtils;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.CustomerServiceInfoResponse;
import com.torlerio.factory.utils.ContactUtils;
import com.torlerio.factory.utils.IntentUtil;
import com.vondear.rxtool.RxDeviceTool;

public class CustomerServiceInfoDialog extends BaseDialog {

    public static int TYPE_DIALOG_CONFRIIM = 0;//确认类型
    public static int TYPE_DIALOG_SINGLE = 1;//单选类型

    private DialogItemClickListener onDialogItemClickListener;
    private CustomerServiceInfoResponse customerServiceInfoResponse;


    private String title;
    private String msg;

    private TextView tv_customer_service_name;
    private TextView tv_phone_num;

    /**
     * Callback for the single confirm button in TYPE_DIALOG_SINGLE mode.
     */
    public interface DialogItemClickListener {
        void onConfirm();
    }


    public CustomerServiceInfoDialog(Context context) {
        super(context);
    }

    /**
     * Defaults to 0. Any value other than TYPE_DIALOG_SINGLE, including this default, selects the
     * contact layout, which is why the constructors that omit type produce it.
     */
    private int type;
    private String singleConfrimText;

    public CustomerServiceInfoDialog(Context context, int type, String title, String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.type = type;
    }

    public CustomerServiceInfoDialog(Context context, String title, String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
    }


    @Override
    public View setContentView() {
        View rootView = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        getWindow().setContentView(rootView);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = RxDeviceTool.getScreenWidth(getContext()) * 4 / 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        //设置是否可以取消
        setCancelable(true);
        return rootView;
    }


    @Override
    public BaseDialog bindData(Object data) {
        return this;
    }

    @Override
    public void setViewBehavior(View rootView) {
        TextView tv_title = rootView.findViewById(R.id.tv_title);
        TextView tv_content = rootView.findViewById(R.id.tv_content);
        TextView cancel = rootView.findViewById(R.id.cancel);
        tv_title.setText(title);
        // A null or empty message hides the content view with INVISIBLE rather than GONE, so it
        // still takes up its space in the layout.
        if (TextUtils.isEmpty(msg)) {
            tv_content.setVisibility(View.INVISIBLE);
        } else {
            tv_content.setText(msg);
        }
        // In single mode the button row is hidden and the lone confirm button is shown in its
        // place.
        if (type == TYPE_DIALOG_SINGLE) {
            TextView tv_single_confirm = rootView.findViewById(R.id.tv_single_confirm);
            rootView.findViewById(R.id.ll_confrim_btn).setVisibility(View.GONE);
            tv_single_confirm.setVisibility(View.VISIBLE);
            tv_single_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener registered the dialog does not dismiss itself; the listener
                    // decides.
                    if (onDialogItemClickListener != null) {
                        onDialogItemClickListener.onConfirm();
                    } else {
                        dismiss();
                    }
                }
            });
            // Without custom text, the button keeps the text the layout gives it.
            if (!TextUtils.isEmpty(singleConfrimText)) {
                tv_single_confirm.setText(singleConfrimText);
            }
        } else {


            rootView.findViewById(R.id.ll_confrim_btn).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tv_single_confirm).setVisibility(View.GONE);
             tv_customer_service_name = rootView.findViewById(R.id.tv_customer_service_name);
             tv_phone_num = rootView.findViewById(R.id.tv_phone_num);

            // Without a response, the name and phone views keep whatever the layout gives them,
            // and confirm dials that text.
            if (customerServiceInfoResponse != null) {
                tv_customer_service_name.setText(customerServiceInfoResponse.getManagerName());

                String mobileSimple = customerServiceInfoResponse.getPhone();
                // Numbers that pass RegexUtils.isMobileSimple are reformatted by
                // ContactUtils.separateString with 3, 4 and '-'; any other value is shown
                // unchanged.
                if (RegexUtils.isMobileSimple(mobileSimple)) {
                    tv_phone_num.setText(ContactUtils.separateString(mobileSimple, 3, 4, '-'));
                } else {
                    tv_phone_num.setText(mobileSimple);
                }
            }
            rootView.findViewById(R.id.comfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dials the number exactly as displayed, so any separators added above are
                    // part of what IntentUtil.callPhone receives.
                    IntentUtil.callPhone(context, tv_phone_num.getText().toString());
                    dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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

    public CustomerServiceInfoResponse getCustomerServiceInfoResponse() {
        return customerServiceInfoResponse;
    }

    public void setCustomerServiceInfoResponse(CustomerServiceInfoResponse customerServiceInfoResponse) {
        this.customerServiceInfoResponse = customerServiceInfoResponse;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_customer_service_info;
    }
}
