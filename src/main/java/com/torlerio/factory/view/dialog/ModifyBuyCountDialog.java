/*
 * Lets the user edit the quantity of a HomeProductItem in a centered dialog and hands a validated
 * count to a SetBuyCountListener. bindData supplies the product, and setViewBehavior pre-fills its
 * current quantity and minimum order count. A TextWatcher replaces a typed "0" with that minimum,
 * and confirm rejects empty, non-numeric or below-minimum input before calling onFinishSet. show()
 * then raises the soft keyboard after a short delay.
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
import com.torlerio.factory.data.bean.shop_mall.HomeProductItem;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.view.RxToast;

public class ModifyBuyCountDialog extends BaseDialog {

    private SetBuyCountListener setBuyCountListener;
    private EditText et_buy_count;
    private Context mContext;
    private HomeProductItem selectedProduct;
    private TextView tv_start_buy_count;

    public ModifyBuyCountDialog(Context context) {
        super(context);
        this.mContext = context;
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
        // A null product skips the pre-fill, but the watcher and confirm handler dereference
        // selectedProduct, so a product has to be bound.
        this.selectedProduct = (HomeProductItem) object;
        return this;
    }

    @Override
    public void setViewBehavior(View view) {

        TextView confirm = view.findViewById(R.id.confirm);
        et_buy_count = view.findViewById(R.id.et_notice);
        tv_start_buy_count = view.findViewById(R.id.tv_start_buy_count);

        if (selectedProduct != null) {
            tv_start_buy_count.setText("(" + selectedProduct.getMinOrderNum() + "个起订)");
            et_buy_count.setText(selectedProduct.getGoodsNum() + "");
            et_buy_count.setSelection(et_buy_count.getText().toString().length());
        }

        // The watcher is added after the pre-fill, so setting the initial quantity does not run
        // the check.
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
                // Only the exact text "0" is caught here; other values below the minimum are
                // handled on confirm. The setText below fires this watcher again, but the new text
                // is the minimum, which is above zero and so not "0". The recursion therefore
                // stops after one pass.
                if ("0".equals(buyCountcontent)&&selectedProduct.getMinOrderNum()>0) {
                    ToastUtils.showShortToast("最小起订量是"+selectedProduct.getMinOrderNum());
                    et_buy_count.setText(selectedProduct.getMinOrderNum() + "");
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
                    // Input too large for an int, such as 3000000000, fails here and gets the same
                    // prompt as empty input.
                    buyCountInt = Integer.parseInt(buyCount);
                } catch (NumberFormatException e) {
                    RxToast.normal("请输入数量");
                    return;
                }
                // Example: with a minimum of 10, entering 5 shows the toast, resets the field to
                // "10" and returns without calling the listener. Entering 12 passes 12 on.
                if (buyCountInt < selectedProduct.getMinOrderNum()) {
                    ToastUtils.showShortToast("最小起订量是" + selectedProduct.getMinOrderNum());
                    et_buy_count.setText(selectedProduct.getMinOrderNum() + "");
                    et_buy_count.setSelection(et_buy_count.getText().toString().length());
                    return;
                }
                // The dialog stays open after a valid count; closing it is left to the listener.
                if (setBuyCountListener != null) {
                    setBuyCountListener.onFinishSet(view,buyCountInt);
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
        void onFinishSet(View view,int count);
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
        // et_buy_count is assigned in setViewBehavior, so that must have run before this point.
        // The 200 ms delay requests the keyboard after the window is shown, and flag 1 is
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
