/*
 * Shows a centred customer-service card, four fifths of the screen wide, with a round avatar
 * loaded from picUrl, a line stating how many glass factories are served, a close area and a
 * contact button. All the content shown comes from the four-argument constructor; bindData ignores
 * its argument. The contact button calls a registered DialogItemClickListener, which then owns
 * dismissal. The dialog closes itself only when no listener is registered.
 */
package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.CustomerServiceInfoResponse;
import com.torlerio.factory.utils.GlideUtils;
import com.vondear.rxtool.RxDeviceTool;

public class CustomerServiceDialog extends BaseDialog {


    public static int TYPE_DIALOG_CONFRIIM = 0;//确认类型
    public static int TYPE_DIALOG_SINGLE = 1;//单选类型

    private DialogItemClickListener onDialogItemClickListener;
    private CustomerServiceInfoResponse customerServiceInfoResponse;

    /**
     * Used by Glide in setViewBehavior; both constructors assign it.
     */
    Context context;

    private String picUrl;


    /**
     * Called when the contact button is tapped.
     */
    public interface DialogItemClickListener {
        void onConfirm();
    }


    public CustomerServiceDialog(Context context) {
        super(context);
        this.context = context;
    }


    private String singleConfrimText;//单选框的
    private String id;
    private String num;

    public CustomerServiceDialog(Context context, String picUrl, String id, String num) {
        super(context);
        this.context = context;
        this.num = num;
        this.picUrl = picUrl;
        this.id = id;
    }


    @Override
    public View setContentView() {
        View rootView = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        getWindow().setContentView(rootView);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Integer arithmetic: a screen 1080 pixels wide gives a dialog 864 pixels wide, and the
        // height follows the content.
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
        ImageView iv_customer = rootView.findViewById(R.id.iv_customer);
        TextView tv_customer_num = rootView.findViewById(R.id.tv_customer_num);
        RelativeLayout rel_close = rootView.findViewById(R.id.rel_close);
        TextView to_customer_service = rootView.findViewById(R.id.to_customer_service);
        rel_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceDialog.this.dismiss();
            }
        });
        to_customer_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set the dialog stays open, so the listener must dismiss it if it
                // should close.
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onConfirm();
                } else {
                    CustomerServiceDialog.this.dismiss();
                }
            }
        });

        // A null or empty num shows 0. For example, num "120" reads as serving more than 120 glass
        // factories, and null reads as more than 0.
        if (!TextUtils.isEmpty(num)) {
            tv_customer_num.setText("（服务超过" + num + "家玻璃厂）");
        } else {
            tv_customer_num.setText("（服务超过" + 0 + "家玻璃厂）");
        }

        // Loads the avatar with GlideUtils.GlideOptionCircle, passing default_shop_mall for both
        // of its image arguments.
        Glide.with(context).load(picUrl)
                .apply(GlideUtils.GlideOptionCircle(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                .into(iv_customer);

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
        return R.layout.dialog_customer_service;
    }
}
