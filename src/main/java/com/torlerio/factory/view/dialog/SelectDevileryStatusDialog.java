/*
 * Shows delivery-status beans as a single-column list in a centred dialog that the back key cannot
 * close, sized to four fifths of the screen width. The caller passes the beans through the
 * constructor and sets the preselected row and an optional BaseQuickAdapter item-click listener
 * before the view is set up. setViewBehavior reads both values once, builds the adapter and binds
 * it to the RecyclerView. Later setter calls therefore do not change a dialog that is already
 * built. The close icon dismisses it.
 */
package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.SelectDevileryStatusListAdapter;
import com.torlerio.factory.data.bean.SelectDevileryStatusBean;
import com.vondear.rxtool.RxDeviceTool;

import java.util.List;

public class SelectDevileryStatusDialog extends BaseDialog {
    /**
     * Attached to the adapter only if it is non-null when setViewBehavior runs.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener;
    public SelectDevileryStatusDialog(Context context) {
        super(context);
    }


    /**
     * The bean list is kept by reference and given to the adapter later; the one-argument
     * constructor leaves it null.
     */
    public SelectDevileryStatusDialog(Context context,List<SelectDevileryStatusBean> listBean) {
        super(context);
        this.listBean = listBean;
        this.currentStatus =currentStatus;
    }


    @Override
    public View setContentView() {
        View dialogView = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        getWindow().setContentView(dialogView);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Integer math multiplies first, e.g. 720 px wide gives 720*4/5 = 576 px.
        lp.width = RxDeviceTool.getScreenWidth(getContext())*4/5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        // Back presses do not cancel, so closing goes through the close icon or caller code.
        setCancelable(false);
        return dialogView;
    }

    private SelectDevileryStatusListAdapter listAdapter;
    private RecyclerView rcv_list;
    private List<SelectDevileryStatusBean> listBean;
    /**
     * Gives a vertical single-column list.
     */
    private LinearLayoutManager linearLayoutManager;

    @Override
    public void setViewBehavior(View dialogView) {
        // A fresh adapter is built on every call and overrides one set through setListAdapter.
        listAdapter = new SelectDevileryStatusListAdapter(context,R.layout.item_rcv_dialog_select_devilery_status,listBean);
        // selectedPos is read only here, so setSelectedPos must run before setViewBehavior for the
        // chosen row to reach the adapter.
        listAdapter.setSelectPos(selectedPos);
        linearLayoutManager = new LinearLayoutManager(context);
        if (onItemClickListener!=null){
            listAdapter.setOnItemClickListener(onItemClickListener);
        }
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        ImageView iv_close_dialog = dialogView.findViewById(R.id.iv_close_dialog);
        rcv_list= dialogView.findViewById(R.id.rcv_list);
        rcv_list.setLayoutManager(linearLayoutManager);
        rcv_list.setAdapter(listAdapter);
        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });



    }
    private DialogItemClickListener onDialogItemClickListener;

    public DialogItemClickListener getOnDialogItemClickListener() {
        return onDialogItemClickListener;
    }

    public void setOnDialogItemClickListener(DialogItemClickListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }

    @Override
    public BaseDialog bindData(Object obj) {
        return this;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_select_devilery_status;
    }

    public interface DialogItemClickListener {
        void onConfirm();
    }

    public BaseQuickAdapter.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Defaults to 0, which is what the adapter receives unless setSelectedPos is called first.
     */
    private int selectedPos;

    /**
     * Null until setViewBehavior has created the adapter.
     */
    public SelectDevileryStatusListAdapter getListAdapter() {
        return listAdapter;
    }

    public void setListAdapter(SelectDevileryStatusListAdapter listAdapter) {
        this.listAdapter = listAdapter;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    private int currentStatus;
}
