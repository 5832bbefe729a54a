/*
 * Shows a centred list of CommonBean entries through FactoryListAdapter, four fifths of the screen
 * wide, and reports which row the user picks. The caller passes the list through bindData before
 * the views are set up and registers a DialogItemClickListener. When a row is tapped, the dialog
 * sends that row's position and closes.
 */
package com.torlerio.factory.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.FactoryListAdapter;
import com.torlerio.factory.data.bean.CommonBean;
import com.torlerio.factory.utils.ImageUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class FactoryListDialog extends BaseDialog implements BaseQuickAdapter.OnItemClickListener {


    private Activity activity;
    private DialogItemClickListener onDialogItemClickListener;

    /**
     * Starts empty so the adapter always gets a list. bindData replaces it with the caller's list,
     * and must do so before setViewBehavior builds the adapter.
     */
    private List<CommonBean> commonBeans = new ArrayList<>();
    ;

    private FactoryListAdapter factoryListAdapter;

    private String factoryId;

    /**
     * Share callbacks: a completed share clears the temporary share file through ImageUtil, and a
     * failure or a cancel each show a toast.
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


    public FactoryListDialog(Context context, Activity activity) {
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
        params.width = RxDeviceTool.getScreenWidth(getContext()) * 4 / 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        //设置是否可以取消
        setCancelable(true);
        return rootView;
    }

    @Override
    public BaseDialog bindData(Object data) {
        // Unchecked cast: any argument that is not a List throws ClassCastException.
        commonBeans = (List<CommonBean>) data;
        return this;
    }

    @Override
    public void setViewBehavior(View rootView) {
        rootView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView factoryName = rootView.findViewById(R.id.factory_name);
        RecyclerView rcvList = rootView.findViewById(R.id.rcv_list);


        // The adapter is created only on the first setViewBehavior and is bound to the list
        // commonBeans refers to at that time; a later bindData does not reach it.
        if (factoryListAdapter == null) {
            factoryListAdapter = new FactoryListAdapter(R.layout.rcy_common_item, commonBeans);
        }
        rcvList.setAdapter(factoryListAdapter);
        factoryListAdapter.setOnItemClickListener(this);


    }


    public DialogItemClickListener getOnDialogItemClickListener() {
        return onDialogItemClickListener;
    }

    public void setOnDialogItemClickListener(DialogItemClickListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the position goes to the listener, so callers map it back into the list they
        // supplied. The dialog closes whether or not a listener is set.
        CommonBean item = factoryListAdapter.getItem(position);
        if (onDialogItemClickListener != null) {
            onDialogItemClickListener.onConfirm(position);
        }
        dismiss();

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
     * Receives the adapter position of the tapped factory row.
     */
    public interface DialogItemClickListener {
        void onConfirm(int position);
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_factory_list;
    }
}
