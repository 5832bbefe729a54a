/*
 * Shows the current factory's shipping addresses and lets the user add, edit or delete them, or,
 * in select mode, pick one to hand back to the caller. Each onResume runs requestAddressList,
 * which reuses one AddressListPresenter and its request bean, and the presenter answers through
 * onSuccess, which replaces the adapter rows, or through onFailed. Every row tap first stores the
 * tapped address in selectedItem, which the edit, delete and return paths all read. Deletion runs
 * through its own AddressDelPresenter and removes that same object from the list once the server
 * succeeds.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.AddressListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.CommonRequestBean;
import com.torlerio.factory.data.bean.shop_mall.AddressBean;
import com.torlerio.factory.data.bean.shop_mall.AddressDelRequestBean;
import com.torlerio.factory.presenter.shop_mall.AddressDelPresenter;
import com.torlerio.factory.presenter.shop_mall.AddressListPresenter;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.torlerio.factory.view.dialog.CommonConfirmDialog;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity implements AddressListPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    private AddressListAdapter addressListAdapter;
    private CommonRequestBean commonRequestBean;
    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout srlRefreshLayout;
    /**
     * Handed to the adapter in initView; later changes go through addressListAdapter.getData() and
     * are followed by notifyDataSetChanged.
     */
    List<AddressBean> customerList=new ArrayList<>();

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * The address last tapped, set by both tap handlers before it is edited, deleted or returned.
     */
    private AddressBean selectedItem;
    /**
     * Compared with pageType in onItemClick; only select mode returns an address, manager mode
     * only records the tap.
     */
    public static final int TYPE_PAGE_SELECT = 0; //选择地址
    public static final int TYPE_PAGE_MANAGER = 1; //编辑

    @Override
    protected void initView() {
        tv_title.setText("收货地址");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addressListAdapter = new AddressListAdapter(this, customerList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcy_list.setLayoutManager(linearLayoutManager);
        rcy_list.addItemDecoration(new RecyclerViewDecoration(RxImageTool.dip2px(1)));
        addressListAdapter.setOnItemChildClickListener(this);
        addressListAdapter.setOnItemClickListener(this);
        rcy_list.setAdapter(addressListAdapter);
        // The refresh layout is registered with LoadSir and kept in loadService, so the error
        // state from onFailed covers the list area.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        // Pull-to-refresh is turned off, so the list reloads only through onResume.
        srlRefreshLayout.setRefreshing(false);
        srlRefreshLayout.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes an address added or edited in AddAddressActivity show up
        // on return.
        requestAddressList();
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_address_list;
    }

    /**
     * 收货地址列表
     */
    private void requestAddressList() {
        // The presenter and request bean are created on the first call only, and later resumes
        // reuse them.
        if (presenter == null) {
            presenter = new AddressListPresenter(this);
            commonRequestBean = new CommonRequestBean();
        }
        // The saler id is set again on every call, so each request carries the current factory id.
        commonRequestBean.setSalerId(getFactoryId());
        ((AddressListPresenter) presenter).setRequestBean(commonRequestBean);
        presenter.setViewModel(this);
        presenter.start();
    }

    @Override
    public void onStartLoad() {

    }

    @Override
    public void onSuccess(List<AddressBean> list) {

        // A null list leaves the rows as they are, while an empty list clears them; clearing
        // before addAll keeps repeated resumes from duplicating rows.
        if (list != null) {
            addressListAdapter.getData().clear();
            addressListAdapter.getData().addAll(list);
            addressListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(boolean isNoNetwork, String error) {
        showError();
    }

    @OnClick(R.id.ll_add_address)
    public void onViewClicked(View view) {
        Intent intent=null;
        // Of the ids tested here, only ll_add_address builds an Intent; the other branches leave
        // it null, so nothing is started.
        if (view.getId() == R.id.tv_right) {

        } else if (view.getId() == R.id.ll_add_address) {
            intent = new Intent(AddressListActivity.this, AddAddressActivity.class);
        } else if (view.getId() == R.id.rl_wx_import) {

        } else if (view.getId() == R.id.rl_wx_import) {

        }
        if(null!=intent) {
            startActivity(intent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before the switch because the delete dialog's confirm callback reads it later
        // through requestDelAddress.
        selectedItem = addressListAdapter.getData().get(position);
        Intent intent=null;
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.amend_ll:
                intent = new Intent(AddressListActivity.this, AddAddressActivity.class);
                bundle = new Bundle();
                // The edit screen receives the tapped address as Gson JSON under the key
                // "address".
                bundle.putString("address", new Gson().toJson(selectedItem));
                break;
            case R.id.delete_ll:
                //删除地址
                CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(this, CommonConfirmDialog.TYPE_DIALOG_CONFRIIM, "确定删除这条地址吗？","");
                commonConfirmDialog.setOnDialogItemClickListener(new CommonConfirmDialog.DialogItemClickListener() {
                    @Override
                    public void onConfirm() {
                       // The delete request is sent before the dialog closes; the list changes
                       // only when the server reports success.
                       requestDelAddress();
                        commonConfirmDialog.dismiss();
                    }
                });
                commonConfirmDialog.show();
                break;
        }

        // Only the edit case builds an Intent; the delete case leaves it null and acts through the
        // dialog.
        if(null!=intent) {
            if(null!=bundle){
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedItem = addressListAdapter.getData().get(position);
        // In any other page mode, tapping a row only updates selectedItem.
        if (pageType == TYPE_PAGE_SELECT) {
            backAddress(selectedItem);
        }

    }

    /**
     * Puts the address in the result as a Serializable under the key
     * IntentKeyConstant.KEY_OBJECT_ONE, then closes with RESULT_OK.
     */
    void backAddress(AddressBean addressBean) {
        String s = JSON.toJSONString(addressBean);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE, addressBean);
        intent.putExtras(bundle);
        // The result is set before finish so the calling activity gets RESULT_OK with the address.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Each delete builds a fresh presenter whose request carries only the id of selectedItem.
     */
    private void requestDelAddress() {
        AddressDelPresenter presenter=new AddressDelPresenter(this);
        presenter.setViewModel(new AddressDelPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(AddressListActivity.this);
            }

            @Override
            public void onSuccess(Object response) {
                DialogUtil.dimissLoading();
                // Removes the object that was tapped for deletion; rows are not reloaded from the
                // server.
                addressListAdapter.getData().remove(selectedItem);
                addressListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(boolean isNoNetwork, String error) {
                DialogUtil.dimissLoading();
                // On failure the list is left as it is, so the user can try the delete again.
                ToastUtils.showShortToast("操作失败,请重试!");
            }
        });
        AddressDelRequestBean bean=new AddressDelRequestBean();
        bean.setId(selectedItem.getId());
        presenter.setRequestBean(bean);
        presenter.start();
    }
}
