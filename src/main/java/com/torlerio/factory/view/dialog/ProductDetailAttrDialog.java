/*
 * Shows a full-width, cancelable dialog listing product attributes in a single-column
 * RecyclerView, with a close control that dismisses it. The caller passes the attribute list to
 * bindData. onCreate then inflates the layout, sizes the window and calls initView, which builds
 * the adapter around whatever list the field holds at that moment. setContentView only returns the
 * view inflated in onCreate, and setViewBehavior does nothing.
 */
package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.ShopMallParameterAdapter;
import com.torlerio.factory.data.bean.shop_mall.GetGoodsDetailResponseBean;
import com.vondear.rxtool.RxDeviceTool;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailAttrDialog extends BaseDialog {
    private RelativeLayout rel_close;
    private View dialogView;
    private RecyclerView rcv_product_detail_attr;
    ShopMallParameterAdapter mShopMallParameterAdapter;
    List<GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsAttrListBean> goodsAttrList = new ArrayList<>();

    private DialogItemClickListener onDialogItemClickListener;


    private Context context;

    public ProductDetailAttrDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseDialog bindData(Object object) {
        // This is an unchecked cast: a non-List argument throws ClassCastException here, while a
        // wrong element type fails only when items are read. Bind before onCreate, because the
        // adapter is built from this field once; a later call replaces the field but not the list
        // the adapter already received.
        goodsAttrList = (List<GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsAttrListBean>) object;
        return this;
    }

    @Override
    public View setContentView() {

        // Null until onCreate has inflated the layout.
        return dialogView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogView = LayoutInflater.from(getContext())
                .inflate(generateContentViewId(), null);
        // This is the platform setContentView(View) overload, not the no-argument override above.
        setContentView(dialogView);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Multiplying by 5/5 keeps the full screen width.
        lp.width = RxDeviceTool.getScreenWidth(getContext()) * 5 / 5;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        setCancelable(true);
        initView(dialogView);
    }

    @Override
    public int generateContentViewId() {
        return R.layout.dialog_product_detail_attr;
    }

    @Override
    public void setViewBehavior(View view) {

    }

    public void initView(View view) {
        rcv_product_detail_attr = view.findViewById(R.id.rcv_product_detail_attr);
        rel_close = view.findViewById(R.id.rel_close);
        rel_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // One span in vertical orientation makes the staggered grid lay rows out as a plain list.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mShopMallParameterAdapter = new ShopMallParameterAdapter(context, goodsAttrList);

        rcv_product_detail_attr.setLayoutManager(mLayoutManager);
        rcv_product_detail_attr.setHasFixedSize(true);
        rcv_product_detail_attr.setNestedScrollingEnabled(true);
        rcv_product_detail_attr.setAdapter(mShopMallParameterAdapter);
    }

    public interface DialogItemClickListener {
        void onItemClick();

        void onConfrim(
        );
    }

    public DialogItemClickListener getOnDialogItemClickListener() {
        return onDialogItemClickListener;
    }

    public void setOnDialogItemClickListener(DialogItemClickListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }
}
