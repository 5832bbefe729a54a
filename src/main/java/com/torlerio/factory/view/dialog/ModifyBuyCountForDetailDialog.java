/*
 * Edits the quantity on an order detail. The constructor's orderNumberOld acts as the minimum, and
 * bindData supplies the current quantity, which setViewBehavior pre-fills. A TextWatcher swaps a
 * typed "0" for the minimum, and confirm rejects empty, non-numeric or below-minimum input. A
 * valid count goes to SetBuyCountListener.onFinishSet while the dialog stays open, and show()
 * raises the soft keyboard after a short delay.
 */
package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.torlerio.factory.R;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.view.RxToast;

/**
 * 修改订单详情的购买数量
 */
public class ModifyBuyCountForDetailDialog extends BaseDialog {

    private SetBuyCountListener setBuyCountListener;
    private EditText et_buy_count;
    private Context mContext;

    /**
     * Holds the current quantity from bindData. It stays 0 if bindData is never called, and the
     * field is then pre-filled with "0".
     */
    int orderNumber;
    /**
     * Lower bound for the count. It is shown as the minimum-order label and enforced both when "0"
     * is typed and on confirm.
     */
    int orderNumberOld;

    private TextView tv_start_buy_count;

    public ModifyBuyCountForDetailDialog(Context context, int orderNumberOld) {
        super(context);
        this.mContext = context;
        this.orderNumberOld = orderNumberOld;
    }

    @Override
    public View setContentView() {
        View view = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        getWindow().setContentView(view);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = RxDeviceTool.getScreenWidth(getContext()) * 4 / 5;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        setCancelable(true);
        return view;
    }

    @Override
    public BaseDialog bindData(Object object) {
        // This unboxes an Integer: a null throws NullPointerException and any other type throws
        // ClassCastException.
        this.orderNumber = (int) object;
        return this;
    }

    @Override
    public void setViewBehavior(View view) {

        TextView confirm = view.findViewById(R.id.confirm);
        et_buy_count = view.findViewById(R.id.et_notice);
        tv_start_buy_count = view.findViewById(R.id.tv_start_buy_count);

        tv_start_buy_count.setText("(" + orderNumberOld + "个起订)");
        et_buy_count.setText(orderNumber + "");
        et_buy_count.setSelection(et_buy_count.getText().toString().length());

        // The watcher is registered after the pre-fill, so an initial "0" from an unbound
        // orderNumber is not corrected here.
        et_buy_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String buyCountcontent = editable.toString();
                // With orderNumberOld at 0 the check is skipped and "0" stays. Re-setting the text
                // re-enters this method once, and because the minimum is above zero its text is
                // not "0", so it ends there.
                if ("0".equals(buyCountcontent) && orderNumberOld > 0) {
                    ToastUtils.showShortToast("最小起订量是" + orderNumberOld);
                    et_buy_count.setText(orderNumberOld + "");
                    et_buy_count.setSelection(et_buy_count.getText().toString().length());
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String buyCount = et_buy_count.getText().toString();
                if (TextUtils.isEmpty(buyCount)) {
                    RxToast.normal("请输入数量");
                    return;
                }
                int buyCountInt;
                try {
                    // A non-numeric or out-of-int-range entry lands in the catch and gets the same
                    // prompt as empty input.
                    buyCountInt = Integer.parseInt(buyCount);
                } catch (NumberFormatException e) {
                    RxToast.normal("请输入数量");
                    return;
                }
                // Example: with orderNumberOld at 20, input 15 shows the toast, resets the field
                // to "20" and returns. Input of 20 or more reaches the listener.
                if (buyCountInt < orderNumberOld) {
                    ToastUtils.showShortToast("最小起订量是" + orderNumberOld);
                    et_buy_count.setText(orderNumberOld + "");
                    et_buy_count.setSelection(et_buy_count.getText().toString().length());
                    return;
                }
                if (setBuyCountListener != null) {
                    setBuyCountListener.onFinishSet(view, buyCountInt);
                }
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_modify_buy_count;
    }

    public interface SetBuyCountListener {
        void onFinishSet(View view, int count);
    }

    public SetBuyCountListener getSetBuyCountListener() {
        return setBuyCountListener;
    }

    public void setSetBuyCountListener(SetBuyCountListener setBuyCountListener) {
        this.setBuyCountListener = setBuyCountListener;
    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show(), so the keyboard request comes once the window is up.
        // et_buy_count must already be set by setViewBehavior, and flag 1 is
        // InputMethodManager.SHOW_IMPLICIT.
        et_buy_count.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_buy_count, 1);
            }
        }, 200);
    }
}
