/*
 * Shows a full-width dialog where the user picks one of three receipt rows, fills in company and
 * bank fields, and confirms to hand an ApplyReceiptRequestBean to a registered listener. onCreate
 * inflates the layout and calls initView, which wires every click handler and selects the first
 * row by default. selectReceiptType tracks the highlighted row and sets receiptType from that
 * row's tag. Tapping the second or third row snapshots the six fields into a restore list, then
 * requestGetPrivousReceiptInfo asks LastBillFilledInfoPresenter for the last filled info of that
 * type. Its callbacks fill the fields from the reply, or else from the matching restore list, and
 * drop any reply whose type is no longer selected.
 */
package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.shop_mall.ApplyReceiptRequestBean;
import com.torlerio.factory.data.bean.shop_mall.LastBillFilledInfoBean;
import com.torlerio.factory.data.bean.shop_mall.LastBillFilledInfoRequestBean;
import com.torlerio.factory.presenter.shop_mall.LastBillFilledInfoPresenter;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.vondear.rxtool.RxDeviceTool;

import java.util.ArrayList;

public class ApplyReceiptDialog extends BaseDialog {

    /**
     * Set through setOnDialogItemClickListener; while it is null the confirm button does nothing
     * at all, not even validation.
     */
    private DialogItemClickListener onDialogItemClickListener;
    /**
     * Inflated in onCreate and returned by setContentView(); null until then.
     */
    private View dialogView;
    //当前选中的发票
    private int receiptType = 0;
    private Context context;
    //是否显示更多选项
    private boolean isShowMore = false;

    //预先保存的内容
    private ArrayList<String> normalRestoreStrList = new ArrayList<>();
    /**
     * Holds six values in the order company name, tax code, address, phone, bank, account; it is
     * filled by the second row's click and read back when receiptType is 2. normalRestoreStrList
     * above has the same layout, is filled by the third row's click and is read back when
     * receiptType is 1.
     */
    private ArrayList<String> specicalRestoreList = new ArrayList<>();

    /**
     * Package-private; it is read only inside onSuccess, right after that callback has assigned
     * it.
     */
    LastBillFilledInfoBean previoisReceiptInfoResponseBean;

    /**
     * Only stores the Context; views are built in onCreate when the dialog is first shown, so the
     * view getters return null before that.
     */
    public ApplyReceiptDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Confirm replaces this bean with a fresh one on every click, so nothing set here reaches
        // the listener.
        applyReceiptRequestBean = new ApplyReceiptRequestBean();
        // Inflating with a null parent ignores the layout root's own size parameters; the window
        // attributes set below decide the size.
        dialogView = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        setContentView(dialogView);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Multiplying by 5 and then dividing by 5 keeps the full width, e.g. 1080 * 5 / 5 = 1080;
        // with a MATCH_PARENT height the window covers the screen and rl_all_container acts as the
        // backdrop.
        layoutParams.width = RxDeviceTool.getScreenWidth(getContext()) * 5 / 5;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        setCancelable(true);
        // Must run after setContentView because it looks up views inside dialogView and ends by
        // selecting the first row.
        initView(dialogView);
    }

    @Override
    public BaseDialog bindData(Object data) {
        // Only a LastBillFilledInfoBean is kept (the order detail screens pass their older receipt
        // bean). A later successful request overwrites it.
        previoisReceiptInfoResponseBean = data instanceof LastBillFilledInfoBean ? (LastBillFilledInfoBean) data : null;
        // Returns this so the call can be chained after construction.
        return this;
    }

    @Override
    public View setContentView() {
        return dialogView;
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_apply_reciept;
    }

    /**
     * Left empty; click wiring happens in initView, which onCreate calls directly.
     */
    @Override
    public void setViewBehavior(View contentView) {
    }

    /**
     * Looks up every view, sizes the content area, attaches all click handlers and finally selects
     * the first row, so receiptType has a value before any click.
     */
    public void initView(View v) {
        rl_all_container = v.findViewById(R.id.rl_all_container);
        ll_category_list = v.findViewById(R.id.ll_category_list);
        tv_confrim = v.findViewById(R.id.tv_confrim);
        iv_cancel = v.findViewById(R.id.iv_close_dialog);

        rl_content_container = v.findViewById(R.id.rl_content_container);
        ll_receipt_content_container = v.findViewById(R.id.ll_receipt_content_container);
        ll_type_one = v.findViewById(R.id.ll_type_one);
        ll_type_two = v.findViewById(R.id.ll_type_two);
        ll_type_three = v.findViewById(R.id.ll_type_three);

        tv_type_one = v.findViewById(R.id.tv_type_one);
        tv_type_two = v.findViewById(R.id.tv_type_two);
        tv_type_three = v.findViewById(R.id.tv_type_three);

        iv_type_one = v.findViewById(R.id.iv_type_one);
        iv_type_two = v.findViewById(R.id.iv_type_two);
        iv_type_three = v.findViewById(R.id.iv_type_three);

        iv_select_more_item = v.findViewById(R.id.iv_select_more_item);
        tv_selec_more_item = v.findViewById(R.id.tv_selec_more_item);
        et_company_name = v.findViewById(R.id.et_company_name);
        et_tax_code = v.findViewById(R.id.et_tax_code);
        et_register_address = v.findViewById(R.id.et_register_address);
        et_register_phone = v.findViewById(R.id.et_register_phone);
        et_open_account_bank = v.findViewById(R.id.et_open_account_bank);
        et_bank_account = v.findViewById(R.id.et_bank_account);


        //按屏幕尺寸设置内容区域的宽高
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_content_container.getLayoutParams();
        // Multiplying before dividing keeps integer precision, e.g. a 1920 px screen gives 1920 *
        // 2 / 3 = 1280.
        layoutParams.height = ScreenUtils.getScreenHeight() * 2 / 3;
        layoutParams.width = ScreenUtils.getScreenWidth();
        rl_content_container.setLayoutParams(layoutParams);

        // The outer container fills the window, so a tap outside the content area dismisses the
        // dialog.
        rl_all_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //内容区域点事件
        rl_content_container.setOnClickListener(new View.OnClickListener() {
            // An empty listener makes the content area clickable, so taps inside it are consumed
            // and do not reach the outer container's dismiss handler.
            @Override
            public void onClick(View v) {
            }
        });

        // For the same reason, this consumes taps on the category list so they do not dismiss the
        // dialog.
        ll_category_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Validates according to receiptType and passes a freshly built bean to the listener; the
        // dialog itself is never dismissed here.
        tv_confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String companyName = et_company_name.getText().toString();
                String taxcode = et_tax_code.getText().toString();
                String registerAddress = et_register_address.getText().toString();
                String registerPhone = et_register_phone.getText().toString();
                String openAccountBank = et_open_account_bank.getText().toString();
                String bankAccount = et_bank_account.getText().toString();
                if (onDialogItemClickListener != null) {
                    applyReceiptRequestBean = new ApplyReceiptRequestBean();

                    if (receiptType != 0) {//没有不开发票情况判断

                        // Both receipt kinds require company name and tax code; the first empty
                        // field shows a toast and aborts without calling the listener. A value
                        // made only of spaces is not empty for TextUtils.isEmpty and passes.
                        if(TextUtils.isEmpty(companyName)){
                            ToastUtils.showShortToast("单位名称不能为空!");
                            return;
                        }
                        if(TextUtils.isEmpty(taxcode)){
                            ToastUtils.showShortToast("纳税人识别码不能为空!");
                            return;
                        }

                        //电子专用发票情况
                        if (receiptType == 2) {
                            // Only type 2 also requires address, phone, bank and account, checked
                            // in this order so the toast names the first missing one.
                            if(TextUtils.isEmpty(registerAddress)){
                                ToastUtils.showShortToast("注册地址不能为空!");
                                return;
                            }
                            if(TextUtils.isEmpty(registerPhone)){
                                ToastUtils.showShortToast("注册电话不能为空!");
                                return;
                            }
                            if(TextUtils.isEmpty(openAccountBank)){
                                ToastUtils.showShortToast("单位开户银行不能为空!");
                                return;
                            }
                            if(TextUtils.isEmpty(bankAccount)){
                                ToastUtils.showShortToast("单位银行账户不能为空!");
                                return;
                            }
                        }

                        // All six values are copied even for type 1, where the last four may be
                        // empty strings.
                        applyReceiptRequestBean.setOrganizationName(companyName);
                        applyReceiptRequestBean.setTaxpayerCode(taxcode);
                        applyReceiptRequestBean.setRegisteredAddress(registerAddress);
                        applyReceiptRequestBean.setRegisteredPhone(registerPhone);
                        applyReceiptRequestBean.setDepositBank(openAccountBank);
                        applyReceiptRequestBean.setBankNumber(bankAccount);
                    }
                    // Set for every type, including 0, as a decimal string, e.g. receiptType 2
                    // gives "2". For type 0 the other fields stay unset on the fresh bean.
                    applyReceiptRequestBean.setNeedReceipt("" + receiptType);
                    onDialogItemClickListener.onConfrim(applyReceiptRequestBean);
                }
            }
        });
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The first row hides the fields and requests nothing; whatever was typed stays in the
        // fields.
        ll_type_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowMore = false;
                ll_receipt_content_container.setVisibility(View.GONE);
                selectReceiptType(ll_type_one, iv_type_one, tv_type_one);
            }
        });
        // The snapshot is taken only when arriving from another row, because receiptType still
        // holds the old row until selectReceiptType runs. Re-tapping this row keeps the earlier
        // snapshot but requests again.
        ll_type_two.setOnClickListener(view->{
            if (receiptType != 1) {
            specicalRestoreList.clear();
            //保存下当前填写的内容
            specicalRestoreList.add(et_company_name.getText().toString());
            specicalRestoreList.add(et_tax_code.getText().toString());
            specicalRestoreList.add(et_register_address.getText().toString());
            specicalRestoreList.add(et_register_phone.getText().toString());
            specicalRestoreList.add(et_open_account_bank.getText().toString());
            specicalRestoreList.add(et_bank_account.getText().toString());
            }
            ll_receipt_content_container.setVisibility(View.VISIBLE);
            selectReceiptType(ll_type_two, iv_type_two, tv_type_two);
            et_register_address.setHint("请填写注册地址");
            et_register_phone.setHint("请填写注册电话");
            et_open_account_bank.setHint("请填写单位开户银行");
            et_bank_account.setHint("请填写单位银行账号");
            // Called after selectReceiptType so the request and its stale-reply check both use
            // this row's type.
            requestGetPrivousReceiptInfo();
        });
        ll_type_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the second row: the snapshot goes to normalRestoreStrList and is
                // skipped on a repeat tap.
                if (receiptType != 2) {
                normalRestoreStrList.clear();
                //保存下是普通发票的内容
                normalRestoreStrList.add(et_company_name.getText().toString());
                normalRestoreStrList.add(et_tax_code.getText().toString());
                normalRestoreStrList.add(et_register_address.getText().toString());
                normalRestoreStrList.add(et_register_phone.getText().toString());
                normalRestoreStrList.add(et_open_account_bank.getText().toString());
                normalRestoreStrList.add(et_bank_account.getText().toString());
                }

                isShowMore = false;
                ll_receipt_content_container.setVisibility(View.VISIBLE);
                selectReceiptType(ll_type_three, iv_type_three, tv_type_three);
                // These hints mark the four fields as required; confirm enforces them only when
                // receiptType is 2.
                et_register_address.setHint("请填写注册地址(必填)");
                et_register_phone.setHint("请填写注册电话(必填)");
                et_open_account_bank.setHint("请填写单位开户银行(必填)");
                et_bank_account.setHint("请填写单位银行账号(必填)");
                requestGetPrivousReceiptInfo();
            }
        });

        //默认显示不开发票

        ll_receipt_content_container.setVisibility(View.GONE);
        // Sets the initial receiptType from this row's tag and records the row as highlighted, so
        // the next selection can reset its look.
        selectReceiptType(ll_type_one, iv_type_one, tv_type_one);
    }


    /**
     * The currently highlighted row with its icon and label; null until the first
     * selectReceiptType call.
     */
    private LinearLayout ll_type_select;
    private ImageView iv_type_select;
    private TextView tv_type_select;

    /**
     * Restores the previous row's unselected look, stores and highlights the new row, then sets
     * receiptType last by parsing the row's tag. The tag must be a non-null integer string;
     * otherwise toString or parseInt throws and receiptType keeps its old value.
     */
    public void selectReceiptType(LinearLayout selectLayout, ImageView trueIv, TextView tv_truename) {

        // Skipped on the first call from initView, when nothing is highlighted yet.
        if (this.ll_type_select != null) {
            this.ll_type_select.setBackgroundResource(R.drawable.bg_corner_17_stroke_05_333333);
        }

        if (iv_type_select != null) {
            iv_type_select.setImageResource(R.mipmap.icon_receipt_unselected);
        }
        if (tv_type_select != null) {
            tv_type_select.setTextColor(context.getResources().getColor(R.color.color333333));
        }
        this.ll_type_select = selectLayout;
        this.iv_type_select = trueIv;
        this.tv_type_select = tv_truename;

        //选中
        this.ll_type_select.setBackgroundResource(R.drawable.bg_corner_17_stroke_05_f44a4a);
        this.iv_type_select.setImageResource(R.mipmap.icon_order_select_red);
        this.tv_type_select.setTextColor(context.getResources().getColor(R.color.colorf44a4a));
        // Because receiptType is updated only here, click handlers can read the previous type
        // before calling this method.
        receiptType = Integer.parseInt(this.ll_type_select.getTag().toString());
    }


    public DialogItemClickListener getOnDialogItemClickListener() {
        return onDialogItemClickListener;
    }

    public TextView getTv_confrim() {
        return tv_confrim;
    }

    /**
     * initView reassigns tv_confrim from the layout, so a view set here before onCreate is
     * replaced.
     */
    public void setTv_confrim(TextView tv_confrim) {
        this.tv_confrim = tv_confrim;
    }

    /**
     * May be set before or after showing, since confirm reads the field at click time.
     */
    public void setOnDialogItemClickListener(DialogItemClickListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }

    /**
     * Only onConfrim is called from this class, and only after validation passes.
     */
    public interface DialogItemClickListener {
        void onItemClick(int type);

        void onConfrim(ApplyReceiptRequestBean applyReceiptRequestBean);
    }

    private RelativeLayout rl_all_container;
    private LinearLayout ll_category_list, ll_type_one, ll_type_two, ll_type_three;
    private TextView tv_confrim;
    private ImageView iv_cancel, iv_type_one, iv_type_two, iv_type_three;

    //开票信息填写区域，选择开发票时显示
    private LinearLayout ll_receipt_content_container;
    private ImageView iv_select_more_item;
    private TextView tv_type_one, tv_type_two, tv_type_three;
    private TextView tv_selec_more_item;
    private RelativeLayout rl_content_container;


    /**
     * Rebuilt on each confirm, so the instance passed to onConfrim is not reused by later clicks.
     */
    private ApplyReceiptRequestBean applyReceiptRequestBean;
    private EditText et_company_name; //公司抬头
    private EditText et_tax_code; //税号

    //注册地址
    private EditText et_register_address;
    /**
     * These four fields are shown for both receipt kinds but required only for type 2.
     */
    private EditText et_register_phone;
    private EditText et_open_account_bank;
    private EditText et_bank_account;


    /**
     * 请求上次开票信息
     */
    private void requestGetPrivousReceiptInfo() {

        // The type is captured when the request is made so each callback can ignore a reply once
        // the user has selected another row.
        final int requestedType = receiptType;
        // A new presenter is created on each call, so quick taps can leave several requests in
        // flight; the captured type decides which reply is applied.
        LastBillFilledInfoPresenter presenter = new LastBillFilledInfoPresenter(context);
        presenter.setViewModel(new LastBillFilledInfoPresenter.ViewModel() {
            @Override
            public void onSuccess(LastBillFilledInfoBean lastBillFilledInfoBean) {
                // Loading is dismissed before the stale check, so it closes even when the reply is
                // ignored.
                DialogUtil.dimissLoading();
                if (requestedType != receiptType) {
                    return;
                }

                previoisReceiptInfoResponseBean = lastBillFilledInfoBean;

                // A response for a row the user has since left is ignored above. With type 0
                // selected nothing is filled.
                if (receiptType != 0) {//没有不开发票情况判断
                    if (receiptType == 1) {
                        // Reply data takes priority; the snapshot is used only when the reply or
                        // its data is null.
                        if (previoisReceiptInfoResponseBean != null && previoisReceiptInfoResponseBean.getData() != null) {
                            //回显"普通发票"的值
                            et_company_name.setText(previoisReceiptInfoResponseBean.getData().getOrganizationName());//公司抬头
                            et_tax_code.setText(previoisReceiptInfoResponseBean.getData().getTaxpayerCode());//税号
                            et_register_address.setText(previoisReceiptInfoResponseBean.getData().getRegisteredAddress());//注册地址
                            et_register_phone.setText(previoisReceiptInfoResponseBean.getData().getRegisteredPhone());//注册电话
                            et_open_account_bank.setText(previoisReceiptInfoResponseBean.getData().getDepositBank());//单位银行开户
                            et_bank_account.setText(previoisReceiptInfoResponseBean.getData().getBankNumber());//单位银行账户
                        } else {
                            // A size above zero means all six entries are present, because each
                            // click handler clears the list and adds all six values together.
                            if (normalRestoreStrList.size() > 0) {
                                //回显"普通发票"的值
                                et_company_name.setText(normalRestoreStrList.get(0));//公司抬头
                                et_tax_code.setText(normalRestoreStrList.get(1));//税号
                                et_register_address.setText(normalRestoreStrList.get(2));//注册地址
                                et_register_phone.setText(normalRestoreStrList.get(3));//注册电话
                                et_open_account_bank.setText(normalRestoreStrList.get(4));//单位银行开户
                                et_bank_account.setText(normalRestoreStrList.get(5));//单位银行账户
                            }
                        }
                    }
                    //电子专用发票情况
                    else if (receiptType == 2) {

                        // Same order as type 1: reply data first, then specicalRestoreList.
                        if (previoisReceiptInfoResponseBean != null && previoisReceiptInfoResponseBean.getData() != null) {
                            //回显"专用发票"的值
                            et_company_name.setText(previoisReceiptInfoResponseBean.getData().getOrganizationName());//公司抬头
                            et_tax_code.setText(previoisReceiptInfoResponseBean.getData().getTaxpayerCode());//税号
                            et_register_address.setText(previoisReceiptInfoResponseBean.getData().getRegisteredAddress());//注册地址
                            et_register_phone.setText(previoisReceiptInfoResponseBean.getData().getRegisteredPhone());//注册电话
                            et_open_account_bank.setText(previoisReceiptInfoResponseBean.getData().getDepositBank());//单位银行开户
                            et_bank_account.setText(previoisReceiptInfoResponseBean.getData().getBankNumber());//单位银行账户
                        } else {
                            if (specicalRestoreList.size() > 0) {
                                //回显"专用发票"的值
                                et_company_name.setText(specicalRestoreList.get(0));//公司抬头
                                et_tax_code.setText(specicalRestoreList.get(1));//税号
                                et_register_address.setText(specicalRestoreList.get(2));//注册地址
                                et_register_phone.setText(specicalRestoreList.get(3));//注册电话
                                et_open_account_bank.setText(specicalRestoreList.get(4));//单位银行开户
                                et_bank_account.setText(specicalRestoreList.get(5));//单位银行账户
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(boolean netError, String msg) {
                // A failed request leaves previoisReceiptInfoResponseBean unchanged and falls back
                // to the snapshot; with an empty snapshot the fields keep what was typed.
                DialogUtil.dimissLoading();
                if (requestedType != receiptType) {
                    return;
                }
                if (receiptType == 1) {
                    if (normalRestoreStrList.size() > 0) {
                        //回显"普通发票"的值
                        et_company_name.setText(normalRestoreStrList.get(0));//公司抬头
                        et_tax_code.setText(normalRestoreStrList.get(1));//税号
                        et_register_address.setText(normalRestoreStrList.get(2));//注册地址
                        et_register_phone.setText(normalRestoreStrList.get(3));//注册电话
                        et_open_account_bank.setText(normalRestoreStrList.get(4));//单位银行开户
                        et_bank_account.setText(normalRestoreStrList.get(5));//单位银行账户
                    }
                } else if (receiptType == 2) {
                    if (specicalRestoreList.size() > 0) {
                        //回显"专用发票"的值
                        et_company_name.setText(specicalRestoreList.get(0));//公司抬头
                        et_tax_code.setText(specicalRestoreList.get(1));//税号
                        et_register_address.setText(specicalRestoreList.get(2));//注册地址
                        et_register_phone.setText(specicalRestoreList.get(3));//注册电话
                        et_open_account_bank.setText(specicalRestoreList.get(4));//单位银行开户
                        et_bank_account.setText(specicalRestoreList.get(5));//单位银行账户
                    }
                }
            }

            // Left empty here; loading is dismissed only in the other two callbacks.
            @Override
            public void onStartLoad() {
            }
        });

        LastBillFilledInfoRequestBean lastBillFilledInfoRequestBean = new LastBillFilledInfoRequestBean();
        // The seller id is the stored factory id, or an empty string when no factory is stored.
        lastBillFilledInfoRequestBean.setSalerId(getFactoryId());
        // Sent as the decimal string of the selected type, the same value captured in
        // requestedType.
        lastBillFilledInfoRequestBean.setBillType("" + receiptType);
        presenter.setRequestBean(lastBillFilledInfoRequestBean);
        // Runs the request; results arrive through the ViewModel set above.
        presenter.start();
    }

    /**
     * Reads the factory from shared preferences on each call and returns an empty string when none
     * is stored, so the request still goes out with an empty seller id.
     */
    public String getFactoryId() {
        FactoryInfoBean.FactoryBean localUser = SharePrefUtils.getFactoryInfo().getFactory();
        if (localUser == null) {
            return "";
        }

        return localUser.getFactoryId();
    }
}
