/*
 * Shows one machine that ShopMallMyProductActivity passed in as JSON. The display name is built
 * from attributes "2", "1" and "3", the image comes from the first attribute's picture, and every
 * attribute is listed in a two-column grid. Delete opens a confirmation dialog, and confirming
 * sends the machine id to ShopMallRemoveMyMachinePresenter. On success, the screen either finishes
 * (type "1") or returns the deleted id as RESULT_OK. The matching button with type "1" opens
 * ShopMallMatchingResultActivity with the machine JSON, and with any other type it just closes the
 * screen.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.ProductAttrDetailAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.shop_mall.MachineDateBean;
import com.torlerio.factory.data.bean.shop_mall.RemoveMyMachineRequestBean;
import com.torlerio.factory.data.bean.shop_mall.RemoveMyMachineResponseBean;
import com.torlerio.factory.presenter.shop_mall.ShopMallRemoveMyMachinePresenter;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.view.dialog.DeleteMyProductDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 机器详细参数：查看、删除、匹配
 */
public class ShopMallMyProductDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_my_product)
    ImageView iv_my_product;
    @BindView(R.id.tv_my_product_name)
    TextView tv_my_product_name;
    @BindView(R.id.rcv_product_attr)
    RecyclerView rcv_product_attr;

    //拿回数据，删除机器的时候要用
    private String responseBeanStr = null;
    /**
     * Starts as an empty bean and is replaced only when the intent carries extras.
     */
    MachineDateBean mMachineDateBean = new MachineDateBean();
    /**
     * Filled from the bean in initView and sent as the id of the machine to remove.
     */
    private String machineId = null;

    /**
     * Overwritten by the KEY_OBJECT_TWO extra. If extras exist but that key does not,
     * Bundle.getString gives null, and every "1" check then takes its other branch.
     */
    private String type="1";//1 我的机器列表进来的

    DeleteMyProductDialog mDeleteMyProductDialog;


    @Override
    protected void initView() {
        // Pull-to-refresh is turned off because this screen never reloads its data.
        srlRefreshLayout.setEnabled(false);
        tv_title.setText("详细参数");

        //拿回数据，删除机器的时候要用
        if (getIntent().getExtras() != null) {
            responseBeanStr = getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_ONE);
            type=getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_TWO);
            // Gson returns null for a null JSON string, which is why the bean is null-checked
            // below.
            mMachineDateBean = new Gson().fromJson(responseBeanStr, MachineDateBean.class);
            Log.e("initView", "initView----------" + new Gson().toJson(mMachineDateBean));
        }


        if (mMachineDateBean != null) {
            machineId = mMachineDateBean.getId();
        }

        // Everything below needs at least one attribute. With none, the name, image and attribute
        // list stay blank.
        if (mMachineDateBean!=null&&mMachineDateBean.getItems()!=null&&mMachineDateBean.getItems().size() > 0) {

            // Attribute "2" sets the start of the name, keeping the last match if several items
            // have it. Every item with id "1" and then every item with id "3" is appended in list
            // order. For example, 2="X", 1="Y", 3="Z" gives "XYZ".
            String machineName="";
            if (mMachineDateBean.getItems()!=null&&mMachineDateBean.getItems().size() > 0) {
                // 名称按属性 2、1、3 的顺序拼接
                for (int i = 0; i < mMachineDateBean.getItems().size(); i++) {
                    if (mMachineDateBean.getItems().get(i).getAttrId().equals("2")) {
                        machineName = mMachineDateBean.getItems().get(i).getAttrValue();
                    }
                }

                for (int i = 0; i < mMachineDateBean.getItems().size(); i++) {
                    if (mMachineDateBean.getItems().get(i).getAttrId().equals("1")) {
                        machineName = machineName + mMachineDateBean.getItems().get(i).getAttrValue()+"";
                    }
                }

                for (int i = 0; i < mMachineDateBean.getItems().size(); i++) {
                    if (mMachineDateBean.getItems().get(i).getAttrId().equals("3")) {
                        machineName = machineName + mMachineDateBean.getItems().get(i).getAttrValue()+"";
                    }
                }
            }

            tv_my_product_name.setText(machineName);
            // Only the first attribute's picture is used. When it is empty, the default image is
            // loaded instead.
            if(!TextUtils.isEmpty(mMachineDateBean.getItems().get(0).getAttrValuePic())) {
                Glide.with(this)
                        .load(mMachineDateBean.getItems().get(0).getAttrValuePic())
                        .apply(GlideUtils.GlideOptionCenter(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                        .into(iv_my_product);
            }else {
                Glide.with(this)
                        .load(R.mipmap.default_shop_mall)
                        .apply(GlideUtils.GlideOptionCenter(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                        .into(iv_my_product);
            }

            // Copies the items into a new list for the adapter, so the adapter does not hold the
            // bean's own list.
            List<MachineDateBean.ItemsBean> itemsBeanList = new ArrayList<>();
            if (mMachineDateBean.getItems() != null && mMachineDateBean.getItems().size() > 0) {
                for (int i = 0; i < mMachineDateBean.getItems().size(); i++) {
                    itemsBeanList.add(mMachineDateBean.getItems().get(i));
                }
            }

            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            ProductAttrDetailAdapter adapter = new ProductAttrDetailAdapter(this, itemsBeanList);
            rcv_product_attr.setAdapter(adapter);
            rcv_product_attr.setLayoutManager(gridLayoutManager);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @OnClick({R.id.back, R.id.tv_my_product_delete, R.id.tv_my_product_matching})
    public void onViewClicked(View view) {

        Intent intent = null;
        Bundle bundle = null;
        if (view.getId() == R.id.back) {

            finish();
        } else if (view.getId() == R.id.tv_my_product_delete) {

            //刪除彈窗
            mDeleteMyProductDialog = new DeleteMyProductDialog(ShopMallMyProductDetailActivity.this);
            mDeleteMyProductDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the confirm button starts the removal. Any other click passed to this
                    // listener does nothing here.
                    if (view.getId() == R.id.comfirm) {
                        removeMyMachine();
                    }
                }
            });
            mDeleteMyProductDialog.show();

        } else if (view.getId() == R.id.tv_my_product_matching) {
            // With type "1", the matching screen receives "2" under KEY_OBJECT_ONE and the machine
            // JSON under KEY_OBJECT_TWO. finish() runs before startActivity below, so this screen
            // closes as the matching screen opens.
            if(android.text.TextUtils.equals(type,"1")) {
                bundle = new Bundle();
                bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, "2");
                bundle.putString(IntentKeyConstant.KEY_OBJECT_TWO, new Gson().toJson(mMachineDateBean));
                intent = new Intent(ShopMallMyProductDetailActivity.this, ShopMallMatchingResultActivity.class);

                finish();//关闭本页面
            }else{
                finish();
            }
        }


        if (intent != null) {
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }


    }




    @Override
    protected void initPresenter() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        view.getId();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Sends a removal request for machineId. The dialog is dismissed only when the request
     * succeeds.
     */
    private void removeMyMachine() {
        ShopMallRemoveMyMachinePresenter presenter = new ShopMallRemoveMyMachinePresenter(this);
        RemoveMyMachineRequestBean requestBean = new RemoveMyMachineRequestBean();
        requestBean.setMachineId(machineId);
        presenter.setRequestBean(requestBean);

        presenter.setViewModel(new ShopMallRemoveMyMachinePresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(RemoveMyMachineResponseBean responseBean) {
                mDeleteMyProductDialog.dismiss();

                // A screen opened from the list just closes, and the list reloads in its own
                // onResume. Any other type returns the id to the caller.
                if(android.text.TextUtils.equals(type,"1")) {
                    finish();
                }else{
                    backAddress(machineId);
                }

            }

            @Override
            public void onFailed(boolean isNetWorkError, String errorMsg) {

                // On failure, the presenter's error message is shown and this screen stays open.
                ToastUtils.showShortToast(errorMsg);
            }
        });

        presenter.start();

    }

    /**
     * Passes the removed machine's id back under KEY_OBJECT_ONE with RESULT_OK, then closes the
     * screen.
     */
    void backAddress(String machineId) {
        Intent resultIntent = new Intent();

        Bundle bundle = new Bundle();

        bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, machineId);//返回删除的机器Machine id
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        finish();

    }
    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_shop_mall_my_product_detail;
    }
}
