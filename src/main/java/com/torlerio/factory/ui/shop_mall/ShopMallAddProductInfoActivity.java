/*
 * Lets the user pick a machine model, then values for each of that model's attribute groups, and
 * saves the choice to the server. Each resume reloads the model list into a three-column grid and
 * refreshes the customer-service details. Tapping a model either opens a customer-service dialog,
 * when the item's jump flag is 1, or stores the model's ids, hides the grid and loads the model's
 * attribute groups into the second list. An AddProductEvent rebuilds the save items from the model
 * plus every selected value and may reveal the confirm view. Confirm sends the items and opens the
 * matching-result screen with the response.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.ShopMallAddProductChildAdapter;
import com.torlerio.factory.adapter.shop_mall.ShopMallAddProductTypeAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.GetCustomerInfoRequestBean;
import com.torlerio.factory.data.bean.GetCustomerInfoResponseBean;
import com.torlerio.factory.data.bean.event.AddProductEvent;
import com.torlerio.factory.data.bean.shop_mall.GetFirstSpecialAttrResponseBean;
import com.torlerio.factory.data.bean.shop_mall.GetSecondSpecialAttrRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetSecondSpecialAttrResponseBean;
import com.torlerio.factory.data.bean.shop_mall.SaveMyMachineRequestBean;
import com.torlerio.factory.data.bean.shop_mall.SaveMyMachineResponseBean;
import com.torlerio.factory.presenter.GetCustomerInfoPresenter;
import com.torlerio.factory.presenter.shop_mall.FirstSpecialAttrPresenter;
import com.torlerio.factory.presenter.shop_mall.SaveMyMachinePresenter;
import com.torlerio.factory.presenter.shop_mall.SecondSpecialAttrPresenter;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.UnicornManager;
import com.torlerio.factory.view.dialog.CustomerServiceDialog;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered as both item and item-child click listener on both adapters, but only item-child
 * clicks with the model-cell id do anything.
 */
public class ShopMallAddProductInfoActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rcy_type_list)
    RecyclerView rcy_type_list;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.rcy_type_child_list)
    RecyclerView rcy_type_child_list;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    ShopMallAddProductTypeAdapter mShopMallAddProductTypeAdapter;
    /**
     * Passed to the model adapter at construction and afterwards only cleared and refilled in
     * place before notifyDataSetChanged, so the field must not be reassigned.
     */
    List<GetFirstSpecialAttrResponseBean.FirstSpecialAttrDataBean.AttrValueEntityListBean> mAttrValueEntityList = new ArrayList<>();
    /**
     * Both ids stay null until a model is tapped; they feed the attribute request and become the
     * first entry in items.
     */
    private String attrKeyId = null;//属性id
    private String attrValueId = null;//车型id

    ShopMallAddProductChildAdapter mShopMallAddProductChildAdapter;
    /**
     * Attribute groups of the chosen model; every value's select flag is reset to false on load
     * and read back when onEvent rebuilds items.
     */
    List<GetSecondSpecialAttrResponseBean.SecondSpecialAttrDataBean> mSecondSpecialAttr  = new ArrayList<>();//数据

    /**
     * Save payload, rebuilt from scratch on every AddProductEvent; its first entry is always the
     * chosen model.
     */
    List<SaveMyMachineRequestBean.ItemsBean> items = new ArrayList<>();
    /**
     * These three stay null until GetCustomerInfo succeeds and are handed unchanged to the
     * customer-service dialog.
     */
    String customerServicePic = null;
    String customerServiceId = null;
    String customerServiceNum = null;

    /**
     * Runs on the main thread, so it can rebuild the lists and change view visibility directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddProductEvent event) {
        if(items != null){
            items.clear();
        }

        //机型
        SaveMyMachineRequestBean.ItemsBean model = new SaveMyMachineRequestBean.ItemsBean();
        model.setAttrId(attrKeyId);
        model.setAttrValueId(attrValueId);
        model.setFactoryId(getFactoryId());
        items.add(model);

        // One item per selected value across all groups; e.g. group A with one selected value and
        // group B with two gives 1 + 3 = 4 items.
        for (int i = 0; i < mSecondSpecialAttr.size(); i++) {
            if(mSecondSpecialAttr.get(i).getAttrValueEntityList() != null && mSecondSpecialAttr.get(i).getAttrValueEntityList().size()>0){
                for (int j = 0; j < mSecondSpecialAttr.get(i).getAttrValueEntityList().size(); j++) {
                    if(mSecondSpecialAttr.get(i).getAttrValueEntityList().get(j).getSelectFlag()){
                        SaveMyMachineRequestBean.ItemsBean itemsBean = new SaveMyMachineRequestBean.ItemsBean();
                        itemsBean.setAttrId(mSecondSpecialAttr.get(i).getId());
                        itemsBean.setAttrValueId(mSecondSpecialAttr.get(i).getAttrValueEntityList().get(j).getId());
                        itemsBean.setFactoryId(getFactoryId());
                        items.add(itemsBean);
                    }
                }
            }
        }

        // Compares counts only: with 2 groups, one selection in each gives 1 + 2 = 3 and shows the
        // view, as does two in one group and none in the other.
        if(items.size() == mSecondSpecialAttr.size()+1){
            tv_confirm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_shop_mall_add_product_info;
    }

    @Override
    protected void initView() {
        // Pull-to-refresh is off; data is instead reloaded from onResume.
        swipeLayout.setEnabled(false);

        GridLayoutManager typeLayoutManager = new GridLayoutManager(this,3);
        mShopMallAddProductTypeAdapter = new ShopMallAddProductTypeAdapter(this,mAttrValueEntityList);
        mShopMallAddProductTypeAdapter.setOnItemClickListener(this);
        mShopMallAddProductTypeAdapter.setOnItemChildClickListener(this);
        rcy_type_list.setLayoutManager(typeLayoutManager);
        rcy_type_list.setNestedScrollingEnabled(false);
        rcy_type_list.setAdapter(mShopMallAddProductTypeAdapter);

        // One span in vertical orientation, so the attribute groups are laid out as a single
        // vertical column.
        StaggeredGridLayoutManager childLayoutManager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
        mShopMallAddProductChildAdapter = new ShopMallAddProductChildAdapter(this,mSecondSpecialAttr);
        mShopMallAddProductChildAdapter.setOnItemClickListener(this);
        mShopMallAddProductChildAdapter.setOnItemChildClickListener(this);
        rcy_type_child_list.setLayoutManager(childLayoutManager);
        rcy_type_child_list.setHasFixedSize(true);
        rcy_type_child_list.setNestedScrollingEnabled(true);
        rcy_type_child_list.setAdapter(mShopMallAddProductChildAdapter);

        // Also requested in onResume, so the details are fetched again on each return to the
        // screen.
        GetCustomerInfo();
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refills the model grid on every resume; the chosen ids, the attribute list and items are
        // left as they are.
        requestFirstSpecialAttr();
        GetCustomerInfo();
    }

    @Override
    public String getFactoryId() {
        // Returns the saved factory's id, or an empty string when the stored info has no factory.
        FactoryInfoBean.FactoryBean factory = SharePrefUtils.getFactoryInfo().getFactory();
        if (factory != null) {
            return factory.getFactoryId();
        }
        return "";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both adapters route child clicks here, but the handled id is always looked up in the
        // model adapter's data by position.
        switch (view.getId()) {
            case R.id.ll_add_product_type: {
                GetFirstSpecialAttrResponseBean.FirstSpecialAttrDataBean.AttrValueEntityListBean item = mShopMallAddProductTypeAdapter.getItem(position);
                // A jump flag of 1 marks a model that can't be chosen here and leads to customer
                // service instead.
                if(item.getIfJump() == 1){
                    CustomerServiceDialog customerServiceDialog = new CustomerServiceDialog(ShopMallAddProductInfoActivity.this, customerServicePic, customerServiceId, customerServiceNum);
                    customerServiceDialog.setOnDialogItemClickListener(new CustomerServiceDialog.DialogItemClickListener() {
                        @Override
                        public void onConfirm() {
                            // Opens the chat only when the service reports available; otherwise
                            // confirming does nothing further.
                            if (Unicorn.isServiceAvailable()) {
                                UnicornManager.inToUnicorn(ShopMallAddProductInfoActivity.this);
                            }
                        }
                    });
                    customerServiceDialog.show();
                }else {
                    attrKeyId = item.getAttrId();
                    attrValueId = item.getId();

                    tv_type.setText(item.getAttrValue());
                    // The grid is hidden once a model is chosen, and nothing in this class shows
                    // it again.
                    rcy_type_list.setVisibility(View.GONE);

                    requestSecondSpecialAttr();
                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * 获取机型
     */
    private void requestFirstSpecialAttr(){
        // A new presenter is built on every call, with the callbacks bound before start.
        FirstSpecialAttrPresenter mPresenter = new FirstSpecialAttrPresenter(this);
        mPresenter.setViewModel(new FirstSpecialAttrPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(GetFirstSpecialAttrResponseBean bean) {
                // Only the first data entry's values are used; a null, empty or valueless response
                // leaves the grid as it was.
                if(bean != null && bean.getData() != null && bean.getData().size() > 0
                        && bean.getData().get(0).getAttrValueEntityList() != null && bean.getData().get(0).getAttrValueEntityList().size()>0){
                    mAttrValueEntityList.clear();
                    mAttrValueEntityList.addAll(bean.getData().get(0).getAttrValueEntityList());
                    mShopMallAddProductTypeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(boolean isNetError, String errorMsg) {
                // On failure the loading state is closed and the grid keeps its previous contents.
                ShopMallAddProductInfoActivity.this.showSuccess();
            }
        });
        mPresenter.start();
    }

    /**
     * 获取属性
     */
    private void requestSecondSpecialAttr(){
        // The request carries the model ids stored by onItemChildClick, so this must only run
        // after a model is chosen.
        SecondSpecialAttrPresenter mPresenter = new SecondSpecialAttrPresenter(this);
        GetSecondSpecialAttrRequestBean mRequestBean = new GetSecondSpecialAttrRequestBean();
        mRequestBean.setAttrKeyId(attrKeyId);
        mRequestBean.setAttrValueId(attrValueId);
        mPresenter.setRequestBean(mRequestBean);
        mPresenter.setViewModel(new SecondSpecialAttrPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(GetSecondSpecialAttrResponseBean bean) {
                if(bean != null && bean.getData() != null && bean.getData().size() > 0){
                    // Appends the response groups to the list without removing existing ones.
                    mSecondSpecialAttr.addAll(bean.getData());
                    // Clears every value's flag so nothing starts selected and the confirm count
                    // in onEvent starts from the model alone.
                    for (int i = 0; i < mSecondSpecialAttr.size(); i++) {
                        if(mSecondSpecialAttr.get(i).getAttrValueEntityList() != null && mSecondSpecialAttr.get(i).getAttrValueEntityList().size()>0){
                            for (int j = 0; j < mSecondSpecialAttr.get(i).getAttrValueEntityList().size(); j++) {
                                mSecondSpecialAttr.get(i).getAttrValueEntityList().get(j).setSelectFlag(false);
                            }
                        }
                    }
                    mShopMallAddProductChildAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(boolean isNetError, String errorMsg) {
                ShopMallAddProductInfoActivity.this.showSuccess();
            }
        });
        mPresenter.start();
    }

    /**
     * 客服信息
     */
    private void GetCustomerInfo() {
        GetCustomerInfoPresenter presenter = new GetCustomerInfoPresenter(ShopMallAddProductInfoActivity.this);
        GetCustomerInfoRequestBean requestBean = new GetCustomerInfoRequestBean();
        // The request is keyed by getUserId_2 from the base activity.
        requestBean.setUserId(getUserId_2());
        presenter.setRequestBean(requestBean);
        presenter.setViewModel(new GetCustomerInfoPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(GetCustomerInfoResponseBean bean) {
                Log.e("requestBrandList", "onSuccess:" + new Gson().toJson(bean));
                ShopMallAddProductInfoActivity.this.showSuccess();
                // Any missing level of the response leaves the three stored fields unchanged.
                if (bean != null && bean.getData() != null && bean.getData().getCustomerManagerEntity() != null) {
                    customerServicePic = bean.getData().getCustomerManagerEntity().getHeadPic();
                    customerServiceId = bean.getData().getCustomerManagerEntity().getZcCustomerId();
                    customerServiceNum = bean.getData().getCustomerManagerEntity().getZcCustomerServiceEnterpriseNum();
                }
            }

            @Override
            public void onFailed(boolean isNetError, String errorMsg) {
                ShopMallAddProductInfoActivity.this.showSuccess();
                Log.e("requestBrandList", "onFailed:" + errorMsg);
            }
        });
        presenter.start();
    }

    /**
     * 保存数据
     */
    private void saveMyMachine(){
        // The loading dialog opened here is dismissed in both callbacks below.
        DialogUtil.showLoading(ShopMallAddProductInfoActivity.this);
        SaveMyMachinePresenter mPresenter = new SaveMyMachinePresenter(this);
        SaveMyMachineRequestBean mRequestBean = new SaveMyMachineRequestBean();
        // The factory id goes both on the request and on every item built in onEvent.
        mRequestBean.setFactoryId(getFactoryId());
        mRequestBean.setItems(items);
        mPresenter.setRequestBean(mRequestBean);
        Log.e("saveMyMachine", "-----------"+new Gson().toJson(mRequestBean));
        mPresenter.setViewModel(new SaveMyMachinePresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(SaveMyMachineResponseBean bean) {
                Log.e("saveMyMachine", "onSuccess:" + new Gson().toJson(bean));
                DialogUtil.dimissLoading();

                // A null response still dismisses the loading dialog but opens no result screen.
                if(bean != null){
                    Intent intent = new Intent(ShopMallAddProductInfoActivity.this,ShopMallMatchingResultActivity.class);
                    Bundle bundle = new Bundle();
                    // The result screen receives the marker "1" plus the whole response serialized
                    // to JSON.
                    bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE,"1");
                    bundle.putString(IntentKeyConstant.KEY_OBJECT_TWO,new Gson().toJson(bean));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailed(boolean isNetError, String errorMsg) {
                ShopMallAddProductInfoActivity.this.showSuccess();
                DialogUtil.dimissLoading();
                Log.e("saveMyMachine", "onFailed:" + errorMsg);
            }
        });
        mPresenter.start();
    }

    @OnClick({R.id.back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_confirm:
                // Repeats the count check from onEvent, so a click saves only while items holds
                // one entry more than there are groups.
                if(items.size() == mSecondSpecialAttr.size()+1){
                    saveMyMachine();
                }
                break;
        }
    }
}
