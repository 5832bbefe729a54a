/*
 * Shows a bottom-anchored phone verification panel with an account field, a code field, a
 * send-code button, a next-step button and a close icon. Both buttons report to the same
 * DialogItemClickListener callback and pass the clicked view, so one listener handles both
 * actions. The caller reads the typed values through the getters for the two EditText fields.
 */
package com.torlerio.factory.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.my_factory.customer.CustomerDetailAddressListAdapter;
import com.torlerio.factory.data.bean.my_factory.customer.GetFactoryCustomerInfoResponse;
import com.torlerio.factory.utils.ImageUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class CheckPhoneDialog extends BaseDialog implements BaseQuickAdapter.OnItemClickListener {


    /**
     * Starts as an empty list and is replaced wholesale by bindData.
     */
    private List<GetFactoryCustomerInfoResponse.Address> commonBeans = new ArrayList<>();



    private CustomerDetailAddressListAdapter customerDetailAddressListAdapter;
    private DialogItemClickListener onDialogItemClickListener;

    private List<GetFactoryCustomerInfoResponse.Address> addressList;
    private Activity activity;

    private String factoryId;
    private EditText et_account;
    private EditText et_phone_code;
    private TextView tv_send_code;


    /**
     * Keeps the Activity alongside the Context, and also assigns the passed context to the
     * inherited context field.
     */
    public CheckPhoneDialog(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
        initGirdData();

    }


    private void initGirdData() {

    }


    @Override
    public int generateContentViewId() {
        return R.layout.dialog_check_phone;
    }

    @Override
    public View setContentView() {
        View view = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        // The window below fills the screen width, and its height is half the screen height in
        // whole pixels, so a 1920-pixel-high screen gives 960.
        this.getWindow().setContentView(view);
        /**
         * 获得window窗口的属性
         */
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        /**
         * 设置窗口宽度为充满全屏
         */
        attributes.width = RxDeviceTool.getScreenWidth(getContext());
        /**
         * 设置窗口高度为屏幕高度的一半
         */
        attributes.height = RxDeviceTool.getScreenHeight(getContext()) / 2;
        /**
         * 将属性设置给窗体
         */
        this.getWindow().setAttributes(attributes);
        // The second setGravity call replaces the first, so the window sits at the bottom of the
        // screen.
        this.getWindow().setGravity(Gravity.CENTER);
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.setCancelable(true);
        return view;
    }

    @Override
    public BaseDialog bindData(Object object) {
        // The object is cast to a List without checking, so a non-List argument throws
        // ClassCastException here, while null is stored as is. Element types are not checked at
        // this point.
        commonBeans = (List<GetFactoryCustomerInfoResponse.Address>) object;

        return this;
    }

    @Override
    public void setViewBehavior(View view) {
        et_account = (EditText) view.findViewById(R.id.et_account);
        et_phone_code = (EditText) view.findViewById(R.id.et_phone_code);
        View iv_close_dialog = view.findViewById(R.id.iv_close_dialog);

        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_send_code = (TextView) view.findViewById(R.id.tv_send_code);
        // The next-step button is looked up on the dialog itself. Like the send-code button below,
        // it passes the clicked view to onConfirm, and neither click does anything without a
        // listener.
        findViewById(R.id.tv_next_step).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onConfirm(view);
                }
            }
        });

        tv_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onConfirm(view);
                }
            }
        });

    }


    public DialogItemClickListener getOnDialogItemClickListener() {
        return onDialogItemClickListener;
    }

    public void setOnDialogItemClickListener(DialogItemClickListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    @Override
    public void onBackPressed() {
        setBackEnable(true);
        super.onBackPressed();
    }

    /**
     * One callback serves both buttons. Comparing view.getId() with R.id.tv_next_step or
     * R.id.tv_send_code tells which one was clicked.
     */
    public interface DialogItemClickListener {
        /**
         * @param view 被点击的视图
         */
        void onConfirm(View view);
    }

    /**
     * Share callbacks: a successful share calls ImageUtil.clearShareFile, an error or a cancel
     * shows a toast, and start does nothing.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ImageUtil.clearShareFile();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            RxToast.showToast("分享失败!");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            RxToast.showToast("分享取消!");
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };


    /**
     * These getters return the views captured in setViewBehavior, so they are null until it has
     * run. The setters replace only the references held here, not the views in the layout.
     */
    public TextView getTv_send_code() {
        return tv_send_code;
    }

    public void setTv_send_code(TextView tv_send_code) {
        this.tv_send_code = tv_send_code;
    }

    public EditText getEt_account() {
        return et_account;
    }

    public void setEt_account(EditText et_account) {
        this.et_account = et_account;
    }

    public EditText getEt_phone_code() {
        return et_phone_code;
    }

    public void setEt_phone_code(EditText et_phone_code) {
        this.et_phone_code = et_phone_code;
    }
}
