/*
 * Lets the user enter or edit a delivery address made of a recipient name, a phone number, a
 * province and city, and a detail line. initView picks the mode: if the intent carries an
 * "address" JSON string, it is parsed into addressBean and the form is filled. A non-null
 * addressBean then makes the save button send an update instead of an add. Province and city come
 * from SelectAddressDialog and are read back from shared preferences when the dialog confirms.
 * Saving checks the fields in order, then starts a presenter whose callbacks show a loading
 * dialog, toast the outcome, and either finish or return the new address to the caller.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.CustomerResponse;
import com.torlerio.factory.data.bean.shop_mall.AddressAddRequestBean;
import com.torlerio.factory.data.bean.shop_mall.AddressBean;
import com.torlerio.factory.data.bean.shop_mall.AddressUpdateRequestBean;
import com.torlerio.factory.presenter.GetMyCustomersPresenter;
import com.torlerio.factory.presenter.shop_mall.AddressAddPresenter;
import com.torlerio.factory.presenter.shop_mall.AddressUpdatePresenter;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.view.dialog.SelectAddressDialog;
import com.vondear.rxtool.RxRegTool;

public class AddAddressActivity extends BaseActivity implements GetMyCustomersPresenter.ViewModel,BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener{
    /**
     * Compared with pageType after a successful add; when they match, the new address is handed
     * back as the activity result instead of the screen just closing.
     */
    public static int PAGE_TYPE_ADD_ADDRESS_FROM_CONFIRM_ORDER = 1001;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.name_et)
    EditText name_et;
    @BindView(R.id.phone_et)
    EditText phone_et;
    @BindView(R.id.address_et)
    EditText address_et;
    /**
     * Filled from a result with request code 1 in onActivityResult.
     */
    private String lon = "";
    private String lat = "";

    @BindView(R.id.selectCity_tv)
    TextView selectCity_tv;

    /**
     * Handles the location row and the save button, while any other id falls to the default branch
     * and does nothing.
     */
    @OnClick({R.id.addBn,R.id.ll_choose_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_location:
                showSelectAddressDialog();
                break;
            case R.id.addBn:
                // The three texts are copied into fields so that the add callback can build the
                // returned AddressBean from the same values after the request finishes.
                name = name_et.getText().toString();
                phone = phone_et.getText().toString();
                detailAddress = address_et.getText().toString();
                // Checks run in a fixed order and stop at the first failure with a toast, so only
                // one message shows per tap.
                if (com.torlerio.factory.utils.TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast("收货人姓名不能为空!");
                    return;
                }
                if (com.torlerio.factory.utils.TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast("联系电话不能为空!");
                    return;
                }
                // The phone must also match RxRegTool's simple mobile-number pattern, not just be
                // non-empty.
                if (!RxRegTool.isMobileSimple(phone)) {
                    ToastUtils.showShortToast("联系电话格式不正确!");
                    return;
                }

                // Province and city ids are set only by the dialog's confirm or by an address
                // passed in, so a new form cannot be saved until a region is chosen.
                if(com.torlerio.factory.utils.TextUtils.isEmpty(proviceId)||com.torlerio.factory.utils.TextUtils.isEmpty(cityId)){
                    ToastUtils.showShortToast("省市地址不能为空!");
                    return;
                }

                if (com.torlerio.factory.utils.TextUtils.isEmpty(detailAddress)) {
                    ToastUtils.showShortToast("详细地址不能为空!");
                    return;
                }

                //添加
                if(addressBean==null){
                   // A null addressBean means the screen opened without an existing address, so a
                   // new one is created; otherwise the record with that id is updated.
                   requestAddAddress();
                }else{
                    requestUpdateAddress();
                }
                break;
            case R.id.tv_right:
            default:
                break;
        }
    }

    SelectAddressDialog mSelectAddressDialog;

    /**
     * A new dialog is created on each tap, and the field keeps the latest one so the confirm
     * callback can dismiss it.
     */
    private void showSelectAddressDialog() {
        mSelectAddressDialog = new SelectAddressDialog(this);
        mSelectAddressDialog.setOnDialogItemClickListener(new SelectAddressDialog.DialogItemClickListener() {
            @Override
            public void onConfrim() {
                // The callback takes no arguments, so the choice is read from shared preferences
                // under these four keys once confirm fires.
                proviceId = SharePrefUtils.getString("proviceId");
                cityId =SharePrefUtils.getString("cityId");
                proviceName =SharePrefUtils.getString("proviceName");
                cityName =SharePrefUtils.getString("cityName");
                // The province and city names are shown joined with no separator.
                selectCity_tv.setText(proviceName+cityName);
                mSelectAddressDialog.dismiss();
            }

            @Override
            public void onItemClick() {

            }


        });

        mSelectAddressDialog.show();
    }

    String proviceId=null;
    String cityId =null;
    String proviceName =null;
    String cityName =null;
    @Override
    protected void initView() {
        // Each path without a usable address ends with the same placeholder prompt in the city
        // label.
        if (getIntent().getExtras() != null) {
            String string = getIntent().getExtras().getString("address");
           if(string!=null){
               if(!TextUtils.isEmpty(string)){
                   // Gson fills addressBean from the JSON, and keeping it non-null both switches
                   // saving to update mode and supplies the id for the request.
                   addressBean = new Gson().fromJson(string,AddressBean.class);
                   if(addressBean!=null){
                       address_et.setText(addressBean.getMemAddress());
                       name_et.setText(addressBean.getMemName());
                       phone_et.setText(addressBean.getPhone());

                       proviceId = addressBean.getProvinceId();
                       cityId = addressBean.getCityId();
                       proviceName=addressBean.getProvinceName();
                       cityName=addressBean.getCityName();
                       selectCity_tv.setText(proviceName+cityName);
                   }else {
                       selectCity_tv.setText("选择收货地址");
                   }

               }else {
                   selectCity_tv.setText("选择收货地址");
               }
           }else {
               selectCity_tv.setText("选择收货地址");
           }
        }else {
            selectCity_tv.setText("选择收货地址");
        }
        // The title is the same in add and edit mode.
        tv_title.setText("编辑收货地址");
        // The back icon closes the screen without saving or setting a result.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Stays null for a new address.
     */
    AddressBean addressBean;

    @Override
    protected void initPresenter() {
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_add_address;
    }



    @Override
    public void onStartLoad() {

    }

    @Override
    public void onSuccess(CustomerResponse data) {

    }

    /**
     * Of this interface's callbacks, only the failure does anything here, and it shows an error.
     */
    @Override
    public void onFailed(boolean isCancelled, String msg) {
        showError();

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Request code 1 returns coordinates and an address text, and a null intent leaves the
            // form unchanged.
            if (data == null) return;
            lat = data.getStringExtra("lat");
            lon = data.getStringExtra("lon");
            address_et.setText(data.getStringExtra("address"));
        }
    }
    private String name,phone,detailAddress;
     private void requestAddAddress() {

         // A fresh presenter is created on each save, with callbacks written against this
         // activity.
         AddressAddPresenter addressAddPresenter = new AddressAddPresenter(this);
         addressAddPresenter.setViewModel(new AddressAddPresenter.ViewModel(){


             @Override
             public void onStartLoad() {
                 DialogUtil.showLoading(AddAddressActivity.this);
             }

             @Override
             public void onSuccess(Object data) {
                 DialogUtil.dimissLoading();
             ToastUtils.showShortToast("添加成功!");
                 // Only when opened from order confirmation does a successful add return an
                 // AddressBean, built from the submitted form values because the response data is
                 // not read.
                 if (pageType == PAGE_TYPE_ADD_ADDRESS_FROM_CONFIRM_ORDER){
                     AddressBean addressBean = new AddressBean();
                         addressBean.setMemName(name);
                        addressBean.setMemAddress(detailAddress);
                        addressBean.setPhone(phone);
                        addressBean.setProvinceId(proviceId);
                        addressBean.setCityId(cityId);
                       addressBean.setProvinceName(proviceName);
                       addressBean.setCityName(cityName);


                        backAddress(addressBean);
                  }else {
                     finish();
                 }
             }

             @Override
             public void onFailed(boolean isCancelled, String msg) {
                 // Failure closes the loading dialog and shows a toast, and the form keeps its contents.
                 DialogUtil.dimissLoading();
                 ToastUtils.showShortToast("操作失败,请重试!");

             }
         });
         AddressAddRequestBean addressAddRequestBean = new AddressAddRequestBean();
         // The member and seller ids come from inherited helpers, not from the form.
         addressAddRequestBean.setMemId(getUserId_2());
         addressAddRequestBean.setSalerId(getFactoryId());

         addressAddRequestBean.setMemName(name);
         addressAddRequestBean.setPhone(phone);
         addressAddRequestBean.setMemAddress(detailAddress);

         addressAddRequestBean.setProvinceId(proviceId);
         addressAddRequestBean.setCityId(cityId);


         addressAddPresenter.setRequestBean(addressAddRequestBean);
         // start is called only after both the view model and the request bean are set.
         addressAddPresenter.start();

    }

    private void requestUpdateAddress(){
        AddressUpdatePresenter addressUpdatePresenter = new AddressUpdatePresenter(this);
        addressUpdatePresenter.setViewModel(new AddressUpdatePresenter.ViewModel(){


            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(AddAddressActivity.this);
            }

            @Override
            public void onSuccess(Object data) {
                // Unlike an add, a successful update finishes without setting a result.
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast("更新成功!");
                finish();
            }

            @Override
            public void onFailed(boolean isCancelled, String msg) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast("操作失败,请重试!");

            }
        });
        AddressUpdateRequestBean addressUpdateRequestBean = new AddressUpdateRequestBean();
        // Relies on addressBean, which the caller's null check ensures is present here.
        addressUpdateRequestBean.setId(addressBean.getId());
        addressUpdateRequestBean.setMemAddress(detailAddress);
        addressUpdateRequestBean.setMemName(name);
        addressUpdateRequestBean.setPhone(phone);

        addressUpdateRequestBean.setProvinceId(proviceId);
        addressUpdateRequestBean.setCityId(cityId);


        addressUpdatePresenter.setRequestBean(addressUpdateRequestBean);
        addressUpdatePresenter.start();
    }

    void backAddress(AddressBean addressBean){
        // The caller receives the address as a Serializable extra under KEY_OBJECT_ONE with
        // RESULT_OK before the screen closes.
        String jsonString = JSON.toJSONString(addressBean);


        Intent intent_ = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE, addressBean);
        intent_.putExtras(bundle);
        setResult(RESULT_OK, intent_);


        finish();
    }

}
