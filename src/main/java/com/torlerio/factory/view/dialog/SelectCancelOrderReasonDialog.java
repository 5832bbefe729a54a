/*
 * Shows cancel-order reason strings as a two-column grid in a centred dialog that the back key
 * cannot close, sized to four fifths of the screen width. The caller passes the strings through
 * the constructor and can pass a BaseQuickAdapter item-click listener through
 * setOnItemClickListener. setViewBehavior then builds the adapter, attaches that listener and
 * binds both to the RecyclerView. The adapter and listener are only read inside setViewBehavior,
 * so the setters must run before it, and getListAdapter returns null until then. The close icon is
 * the only view of its own that dismisses the dialog.
 */
package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.SelectCancelOrderReasonListAdapter;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxImageTool;

import java.util.List;

public class SelectCancelOrderReasonDialog extends BaseDialog {
    /**
     * Passed to the list adapter only if it is non-null when setViewBehavior runs; setting it
     * later does not reach the adapter.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener;
    public SelectCancelOrderReasonDialog(Context context) {
        super(context);
    }


    /**
     * The reason strings are kept by reference and handed to the adapter later; the one-argument
     * constructor leaves them null.
     */
    public SelectCancelOrderReasonDialog(Context context,List<String> listBean) {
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
        // Multiplying before dividing keeps integer precision, e.g. a 1080 px wide screen gives
        // 1080*4/5 = 864 px.
        lp.width = RxDeviceTool.getScreenWidth(getContext())*4/5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        // With cancel disabled the back key does not close the dialog, so the close icon is the
        // way out.
        setCancelable(false);
        return dialogView;
    }

    private SelectCancelOrderReasonListAdapter listAdapter;
    private RecyclerView rcv_list;
    private List<String> listBean;
    /**
     * Despite its name this holds a two-column GridLayoutManager.
     */
    private GridLayoutManager linearLayoutManager;

    @Override
    public void setViewBehavior(View dialogView) {
        // A new adapter is built on each call and replaces any adapter given through
        // setListAdapter.
        listAdapter = new SelectCancelOrderReasonListAdapter(context,R.layout.item_rcv_dialog_select_cancel_order_reason,listBean);
        linearLayoutManager = new GridLayoutManager(context,2);
        if (onItemClickListener!=null){
            listAdapter.setOnItemClickListener(onItemClickListener);
        }
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        ImageView iv_close_dialog = dialogView.findViewById(R.id.iv_close_dialog);
        rcv_list= dialogView.findViewById(R.id.rcv_list);
        // The 10 dp item spacing is converted to pixels for the current density before it is
        // applied.
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dip2px(10));
        rcv_list.addItemDecoration(decoration);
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
        return R.layout.dialog_select_cancel_order_reason;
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
     * Stored for callers; setViewBehavior here does not hand it to the adapter.
     */
    private int selectedPos;

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    private int currentStatus;

    /**
     * Returns null until setViewBehavior has built the adapter.
     */
    public SelectCancelOrderReasonListAdapter getListAdapter() {
        return listAdapter;
    }

    public void setListAdapter(SelectCancelOrderReasonListAdapter listAdapter) {
        this.listAdapter = listAdapter;
    }
}
