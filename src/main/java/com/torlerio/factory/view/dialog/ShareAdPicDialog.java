/*
 * Presents a full-width, full-height share dialog whose layout is inflated in onCreate. bindData
 * can supply an order detail whose order and member pay amounts fill two price labels. The share
 * and confirm buttons both report to one onConfrim callback. The close icon and taps on the root
 * view dismiss it. The remaining fields and accessors hold values such as buy count, price index
 * and operation type for callers.
 */
package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.ShopMallOrderDetailResponseBean;
import com.torlerio.factory.utils.NumberUtil;
import com.vondear.rxtool.RxDeviceTool;

public class ShareAdPicDialog extends BaseDialog {

    /**
     * Values meant for setOperateType; this class stores operateType without reading it.
     */
    public static final int OPERATION_TYPE_RESUME = 0;
    public static final int OPERATION_TYPE_DELETE = 1;
/**
 * Set by bindData and read in setViewBehavior to fill the prices; stays null if nothing is bound.
 */
private ShopMallOrderDetailResponseBean.ShopMallOrderDetail productDetailInfo;
    private TextView tv_confrim;
    private Context context;

    public ShareAdPicDialog(Context context) {
        super(context);
        this.context = context;
    }

    private View dialogView;

    /**
     * Builds the window here instead of through setContentView(): inflates the layout, fills the
     * screen width (e.g. 1080*5/5 = 1080 px) and matches the parent height, then calls initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogView = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        setContentView(dialogView);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = RxDeviceTool.getScreenWidth(getContext()) * 5 / 5;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        setCancelable(true);
        initView(dialogView);
    }

    @Override
    public BaseDialog bindData(Object obj) {
        // Any other object type throws ClassCastException; null passes and leaves the price labels
        // untouched.
        productDetailInfo = (ShopMallOrderDetailResponseBean.ShopMallOrderDetail) obj;
        return this;
    }

    /**
     * Returns the view inflated in onCreate, so it is null before onCreate runs.
     */
    @Override
    public View setContentView() {
        return dialogView;
    }

    /**
     * Empty hook called at the end of onCreate.
     */
    public void initView(View view) {
    }

    @Override
    public void setViewBehavior(View view) {
        // Both the share and confirm buttons call the same onConfrim, and the view passed in tells
        // them apart by id.
        view.findViewById(R.id.tv_immediate_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onConfrim(v);
                }

            }
        });

        view.findViewById(R.id.tv_confrim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onConfrim(v);
                }

            }
        });
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        // Taps on the root view that no clickable child handles close the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();


            }
        });

        tv_original_price = view.findViewById(R.id.tv_orign_price);
        tv_mem_price = view.findViewById(R.id.tv_mem_price);
        // Prices appear only if bindData ran first; each amount becomes a string, goes through
        // NumberUtil.subZeroAndDot and gets a ¥ prefix.
        if (productDetailInfo!=null){
            tv_original_price.setText("¥"+ NumberUtil.subZeroAndDot(productDetailInfo.getOrderPayAmount()+""));
            tv_mem_price.setText("¥"+NumberUtil.subZeroAndDot(productDetailInfo.getMemPayAmount()+""));
        }


    }

    private TextView tv_original_price,tv_mem_price;
    private DialogItemClickListener onDialogItemClickListener;

    public DialogItemClickListener getOnDialogItemClickListener() {
        return onDialogItemClickListener;
    }

    public void setOnDialogItemClickListener(DialogItemClickListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }

public long buyCount;

    public long getBuyCount() {
        return buyCount;
    }

    /**
     * Takes an int but stores it in the long field, which widens it without loss.
     */
    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public int selecteIndex;


    public int selectPriceIndex;

    public int getSelectPriceIndex() {
        return selectPriceIndex;
    }

    public void setSelectPriceIndex(int selectPriceIndex) {
        this.selectPriceIndex = selectPriceIndex;
    }

    private int operateType;

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_share_ad_pic;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    /**
     * tv_confrim is only assigned through setTv_confrim, so this returns null unless a caller set
     * it.
     */
    public TextView getTv_confrim() {
        return tv_confrim;
    }

    public void setTv_confrim(TextView tv_confrim) {
        this.tv_confrim = tv_confrim;
    }

    /**
     * Called with the clicked share or confirm view; the dialog is not dismissed on these taps.
     */
    public interface DialogItemClickListener {
        void onConfrim(View view);
    }
}
