/*
 * Offers a grid of two payment options in a centred dialog that the back key and an outside tap
 * can close, sized to four fifths of the screen width. The options are built in the constructor,
 * and setViewBehavior binds them through a lazily created adapter. Item clicks go only to the
 * listener set through setOnItemClickListener before setup. The dialog's own onItemClick looks up
 * the tapped option's type and dismisses; it runs only if a caller passes the dialog itself as
 * that listener.
 */
package com.torlerio.factory.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.blankj.utilcode.utils.ScreenUtils;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.GvShareAdapter;
import com.torlerio.factory.adapter.shop_mall.SelectPayTypeListAdapter;
import com.torlerio.factory.data.bean.CommonBean;

import java.util.ArrayList;
import java.util.List;

public class SelectPayTypeDialog extends BaseDialog implements AdapterView.OnItemClickListener {

    /**
     * Attached to the grid only if it is non-null when setViewBehavior runs.
     */
    private AdapterView.OnItemClickListener onItemClickListener;
    private List<CommonBean> commonBeans = new ArrayList<>();
    private Activity activity;
    /**
     * initGirdData runs here and reads context, so the two options exist before any view is built.
     */
    public SelectPayTypeDialog(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
        initGirdData();
    }


    /**
     * Builds exactly two entries in display order: the ali_pay option with type 2 and the
     * we_chat_pay option with type 1, both with layout type 1. The type is what onItemClick
     * branches on.
     */
    private void initGirdData(){

        CommonBean rowbean = new CommonBean();
        rowbean.setName(context.getResources().getString(R.string.ali_pay));
        rowbean.setResourse(R.mipmap.icon_ali_pay);
        rowbean.setType(2);
        rowbean.setLayoutType(1);
        commonBeans.add(rowbean);


        CommonBean rowbean1 = new CommonBean();
        rowbean1.setName(context.getResources().getString(R.string.we_chat_pay));
        rowbean1.setResourse(R.mipmap.icon_we_chat_pay);
        rowbean1.setType(1);
        rowbean1.setLayoutType(1);
        commonBeans.add(rowbean1);

    }
    @Override
    public View setContentView() {
        View dialogView = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        getWindow().setContentView(dialogView);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width comes from ScreenUtils rather than RxDeviceTool, e.g. 1080*4/5 = 864 px.
        lp.width = ScreenUtils.getScreenWidth()*4/5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        // Cancelable, so back or an outside tap can close it without a choice.
        setCancelable(true);
        return dialogView;
    }



    @Override
    public void setViewBehavior(View dialogView) {
        View viewById = dialogView.findViewById(R.id.close_btn);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        GridView gv_share = dialogView.findViewById(R.id.gv_share);
        // The adapter is made once and reused if setViewBehavior runs again, so the option list is
        // not rebuilt.
        if (selectPayTypeListAdapter == null) {
            selectPayTypeListAdapter = new SelectPayTypeListAdapter(getContext(),commonBeans);
        }
        gv_share.setAdapter(selectPayTypeListAdapter);
        // Without a listener set beforehand, grid taps have no handler.
        if (onItemClickListener!=null){
            gv_share.setOnItemClickListener(onItemClickListener);
        }


    }

    private DialogItemClickListener onDialogItemClickListener;

    public DialogItemClickListener getOnDialogItemClickListener() {
        return onDialogItemClickListener;
    }

    public void setOnDialogItemClickListener(DialogItemClickListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }

    private SelectPayTypeListAdapter selectPayTypeListAdapter;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CommonBean bean = ((GvShareAdapter) parent.getAdapter()).getItem(position);
    // Type 2 is the ali_pay entry; any other type takes the else branch.
    if (bean.getType()==2){


    }else {
        int type = bean.getType();

    }
        // Dismissal follows either branch, so any pick closes the dialog.
        dismiss();

    }

    @Override
    public void onBackPressed() {
        // The flag is set before the default back handling runs.
        setBackEnable(true);
        super.onBackPressed();
    }

    @Override
    public BaseDialog bindData(Object obj) {
        return this;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_select_pay_type;
    }

    public interface DialogItemClickListener {
        void onConfirm();
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
