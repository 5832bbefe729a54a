/*
 * Shows the invoice details stored on a shop-mall order in a full-screen dialog. bindData keeps
 * the order. onCreate inflates the layout itself, sizes the window and then calls initView, which
 * fills the type label and six text fields from that order and wires the click handlers. initView
 * reads the order only once, during onCreate, so bindData has to be called before the dialog is
 * first created; otherwise every field keeps its layout default. Taps on the outer container or
 * the close icon dismiss the dialog, while taps inside the content panel are absorbed.
 */
package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.ScreenUtils;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.GetPrevioisReceiptInfoResponseBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallOrderDetailResponseBean;
import com.vondear.rxtool.RxDeviceTool;

public class CheckReceiptDialog extends BaseDialog {

    public static final int OPERATION_TYPE_RESUME=0;
    public static final int OPERATION_TYPE_DELETE=1;


    private RelativeLayout rl_all_container;
    private RelativeLayout rl_content_container;
    private LinearLayout ll_category_list,ll_more_receipt_item;
    private TextView tv_confrim,tv_receipt_type_name;
    private ImageView iv_cancel;

    private EditText et_company_name,et_tax_code,et_register_address,et_register_phone,
    et_open_account_bank,et_bank_account;

    private DialogItemClickListener onDialogItemClickListener;

    private View.OnClickListener onClickListener;

    private Context context;

    /**
     * Set by bindData and read once by initView; null until bindData runs.
     */
    ShopMallOrderDetailResponseBean.ShopMallOrderDetail shopMallOrderDetail;

    /**
     * Only stored and returned through its getter and setter; nothing else in this class reads it.
     */
    GetPrevioisReceiptInfoResponseBean previoisReceiptInfoResponseBean;


    /**
     * The inflated root, kept so setContentView() can hand back the same instance; null until
     * onCreate runs.
     */
    private View dialogView;


    public CheckReceiptDialog(Context context) {
        super(context);
        this.context=context;
    }


    @Override
    public View setContentView() {
        // Returns null if called before onCreate has inflated the view.
        return dialogView;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_check_reciept;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so any layout_ attributes on the root element are not
        // applied; the window sizing below takes their place.
        dialogView= LayoutInflater.from(getContext()).inflate(generateContentViewId(),null);
        setContentView(dialogView);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Screen width times 5/5 is simply the full width, e.g. 1080 * 5 / 5 = 1080; the
        // multiplication happens first, so integer division loses nothing.
        layoutParams.width = RxDeviceTool.getScreenWidth(getContext()) * 5 / 5;
        // -1 is WindowManager.LayoutParams.MATCH_PARENT, so the window spans the whole screen
        // height.
        layoutParams.height = -1;
        getWindow().setAttributes(layoutParams);
        this.setCancelable(true);
        // Must follow setContentView so the findViewById lookups search the inflated tree; it also
        // reads shopMallOrderDetail, which is why bindData has to come earlier.
        initView(dialogView);

    }

    @Override
    public void setViewBehavior(View view) {

    }

    @Override
    public BaseDialog bindData(Object data) {

        // Unchecked cast: any non-null object of another type throws ClassCastException, while
        // null is accepted and makes initView skip the fill step.
        shopMallOrderDetail=(ShopMallOrderDetailResponseBean.ShopMallOrderDetail)data;

        return this;
    }

    public void initView(View view){

        rl_all_container=view.findViewById(R.id.rl_all_container);
        ll_category_list=view.findViewById(R.id.ll_category_list);
        tv_confrim=view.findViewById(R.id.tv_confrim);
        iv_cancel=view.findViewById(R.id.iv_close_dialog);
        rl_content_container=view.findViewById(R.id.rl_content_container);
        ll_more_receipt_item=view.findViewById(R.id.ll_more_receipt_item);

        tv_receipt_type_name=view.findViewById(R.id.tv_receipt_type_name);

        et_company_name=view.findViewById(R.id.et_company_name);
        et_tax_code=view.findViewById(R.id.et_tax_code);
        et_register_address=view.findViewById(R.id.et_register_address);
        et_register_phone=view.findViewById(R.id.et_register_phone);
        et_open_account_bank=view.findViewById(R.id.et_open_account_bank);
        et_bank_account=view.findViewById(R.id.et_bank_account);


        // The content panel is sized to two-thirds of the screen height at full width, e.g. a 1920
        // px tall screen gives 1920 * 2 / 3 = 1280 px; the cast requires the panel's parent to be
        // a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) rl_content_container.getLayoutParams();
        layoutParams.height= ScreenUtils.getScreenHeight()*2/3;
        layoutParams.width=ScreenUtils.getScreenWidth();
        rl_content_container.setLayoutParams(layoutParams);

        if (shopMallOrderDetail!=null){
            // The comparison uses "0".equals(...), so a null code matches no branch. "0" shows the
            // no-invoice label, "1" the ordinary VAT label and "2" the special VAT label; any
            // other value keeps the layout's own label and row visibility.
            if ("0".equals(shopMallOrderDetail.getNeedReceipt())){
                tv_receipt_type_name.setText("暂无发票");
            }else if ("1".equals(shopMallOrderDetail.getNeedReceipt())){
                tv_receipt_type_name.setText("增值税普通发票");
                // INVISIBLE rather than GONE keeps the space for the extra rows, so the panel
                // layout does not shift between invoice types.
                ll_more_receipt_item.setVisibility(View.INVISIBLE);
            }else if ("2".equals(shopMallOrderDetail.getNeedReceipt())){
                tv_receipt_type_name.setText("增值税专用发票");
                ll_more_receipt_item.setVisibility(View.VISIBLE);
            }

            // A null field is shown as an empty box.
            et_company_name.setText(textOf(shopMallOrderDetail.getOrganizationName()));
            et_tax_code.setText(textOf(shopMallOrderDetail.getTaxpayerCode()));
            et_register_address.setText(textOf(shopMallOrderDetail.getRegisteredAddress()));
            et_register_phone.setText(textOf(shopMallOrderDetail.getRegisteredPhone()));
            et_bank_account.setText(textOf(shopMallOrderDetail.getBankNumber()));
            et_open_account_bank.setText(textOf(shopMallOrderDetail.getDepositBank()));

        }




        // A tap anywhere on the outer container closes the dialog.
        rl_all_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // An empty listener still makes the panel clickable, so taps inside it are consumed here
        // and never reach the outer container's dismiss handler.
        rl_content_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // The same absorbing effect applies to the category list.
        ll_category_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        tv_confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });



    }





    /**
     * Turns any value into display text, e.g. 12345L becomes "12345" and null becomes "".
     */
    private static String textOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public interface DialogItemClickListener{
        void onItemClick(int position);
        void onConfrim(int position);



    }

    public DialogItemClickListener getOnDialogItemClickListener() {
        return onDialogItemClickListener;
    }

    public void setOnDialogItemClickListener(DialogItemClickListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }


    public TextView getTv_confrim() {
        return tv_confrim;
    }

    public void setTv_confrim(TextView tv_confrim) {
        this.tv_confrim = tv_confrim;
    }


    public GetPrevioisReceiptInfoResponseBean getPrevioisReceiptInfoResponseBean() {
        return previoisReceiptInfoResponseBean;
    }

    public void setPrevioisReceiptInfoResponseBean(GetPrevioisReceiptInfoResponseBean previoisReceiptInfoResponseBean) {
        this.previoisReceiptInfoResponseBean = previoisReceiptInfoResponseBean;
    }
}
