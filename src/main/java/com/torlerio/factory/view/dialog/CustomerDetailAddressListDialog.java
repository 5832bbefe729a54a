/*
 * Shows a customer's addresses in a bottom sheet as wide as the screen and half its height, listed
 * by CustomerDetailAddressListAdapter in a vertical RecyclerView. The caller passes the address
 * list through bindData and registers a DialogItemClickListener. When a row's map-detail control
 * is tapped, the dialog reports that row's position and closes. The adapter is built from
 * commonBeans the first time setViewBehavior runs, so bindData must supply the list before then
 * for any rows to appear.
 */
package com.torlerio.factory.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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

public class CustomerDetailAddressListDialog extends BaseDialog implements BaseQuickAdapter.OnItemClickListener {


    private Activity activity;
    private DialogItemClickListener onDialogItemClickListener;

    /**
     * Starts as an empty list so the adapter always gets data; bindData replaces it with the
     * caller's list.
     */
    private List<GetFactoryCustomerInfoResponse.Address> commonBeans = new ArrayList<>();
    ;

    private CustomerDetailAddressListAdapter customerDetailAddressListAdapter;

    private List<GetFactoryCustomerInfoResponse.Address> addressList;

    private String factoryId;

    /**
     * Share callbacks: a finished share clears the temporary share file through ImageUtil, and an
     * error or a cancel only shows a toast saying the share failed or was cancelled.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ImageUtil.clearShareFile();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            RxToast.showToast("分享失败!");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            RxToast.showToast("分享取消!");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };


    public CustomerDetailAddressListDialog(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
        initGirdData();
    }


    @Override
    public View setContentView() {
        View rootView = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        getWindow().setContentView(rootView);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Uses full screen width and half the screen height by integer division. For example, a
        // 1080 by 1920 screen gives a 1080 by 960 window.
        params.width = RxDeviceTool.getScreenWidth(getContext());
        params.height = RxDeviceTool.getScreenHeight(getContext()) / 2;
        getWindow().setAttributes(params);
        // This gravity replaces the CENTER set above, so the window sits against the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        //设置是否可以取消
        setCancelable(true);
        return rootView;
    }

    @Override
    public BaseDialog bindData(Object data) {
        // Unchecked cast: an argument that is not a List throws ClassCastException here, and null
        // leaves the field null.
        commonBeans = (List<GetFactoryCustomerInfoResponse.Address>) data;
        return this;
    }

    @Override
    public void setViewBehavior(View rootView) {
        View view = rootView.findViewById(R.id.iv_close_dialog);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView factoryName = rootView.findViewById(R.id.factory_name);
        RecyclerView rcvList = rootView.findViewById(R.id.rcv_list);


        // The adapter is created only once and keeps the list commonBeans refers to at that
        // moment, so a later bindData changes the field but not the adapter's list.
        if (customerDetailAddressListAdapter == null) {
            customerDetailAddressListAdapter = new CustomerDetailAddressListAdapter(R.layout.item_rcv_customer_detail_address_list, commonBeans);
        }
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvList.setAdapter(customerDetailAddressListAdapter);
        customerDetailAddressListAdapter.setOnItemClickListener(this);

        customerDetailAddressListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the map-detail control is handled; other child ids pass through the switch
                // with no effect.
                switch (view.getId()) {

                    //跳转地图
                    case R.id.tv_check_map_detail: {
                        GetFactoryCustomerInfoResponse.Address item = customerDetailAddressListAdapter.getItem(position);
                        if (onDialogItemClickListener != null) {
                            // Passes the row position rather than the Address, so the caller
                            // indexes its own copy of the list given to bindData. The dialog
                            // closes even when no listener is set.
                            onDialogItemClickListener.onConfirm(position);
                        }
                        dismiss();
                    }

                    break;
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


    /**
     * Taps on a whole row arrive here and cause no action; only the map-detail control reacts.
     */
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
        // Turns the back flag on before delegating, so the base dialog handles this press with
        // back enabled.
        setBackEnable(true);
        super.onBackPressed();
    }

    private void initGirdData() {
    }


    /**
     * Receives the adapter position of the address whose map-detail control was tapped.
     */
    public interface DialogItemClickListener {
        void onConfirm(int position);
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_customer_detail_address_list;
    }
}
