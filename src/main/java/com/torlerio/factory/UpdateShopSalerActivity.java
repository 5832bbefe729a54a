/*
 * Collects a company name and a set of main products, submits them, and moves on to the main
 * screen. initView builds one UpdateShopSalerBean per entry of productList and shows them in a
 * three-column grid. Tapping an item's tv_updateshopsaler child toggles its select flag. The next
 * button checks the name, joins the selected ids into a comma-separated string and passes a
 * request bean to the presenter. On success the entered name is stored under "factoryFullName",
 * the key WelcomeActivity.judgeToPage reads to decide whether to show this screen again.
 */
package com.torlerio.factory;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.adapter.UpdateShopSalerAdapter;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.UpdateShopSalerBean;
import com.torlerio.factory.data.bean.shop_mall.UpdateShopSalerRequestBean;
import com.torlerio.factory.data.bean.shop_mall.UpdateShopSalerResponseBean;
import com.torlerio.factory.presenter.UpdateShopSalerPresenter;
import com.torlerio.factory.utils.SharePrefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity serves as its own presenter view model and as both item and child click listener
 * for the grid adapter.
 */
public class UpdateShopSalerActivity extends BaseActivity<UpdateShopSalerPresenter.ViewModel> implements UpdateShopSalerPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rcv_list)
    RecyclerView rcv_list;
    @BindView(R.id.et_account)
    EditText et_account;
    UpdateShopSalerAdapter mUpdateShopSalerAdapter;
    /**
     * Backs the adapter directly: select flags are changed in place on tap and read back when next
     * is pressed.
     */
    List<UpdateShopSalerBean> mList = new ArrayList<>();
    String source;
    /**
     * Position in this array fixes each product's id: entry k gets id k+1, and those ids are what
     * gets submitted.
     */
    private String[] productList = new String[]{"钢化玻璃", "中空玻璃", "夹胶玻璃", "防火玻璃", "装饰玻璃", "家私玻璃", "电气玻璃", "汽车玻璃", "其他"};

    //选择的产品
    private String mainSaleProduct = null;

    @Override
    protected void initPresenter() {
        // The view model has to be set before requestUpdateShopSaler calls start, so results can
        // reach onSuccess.
        presenter = new UpdateShopSalerPresenter(this);
        presenter.setViewModel(this);
    }

    @Override
    protected void initView() {
        // i is incremented inside setId, so ids are 1-based while the name still uses i-1. For
        // example, the first pass gives id "1" with productList[0] and the last gives id "9" with
        // productList[8].
        for (int i = 0; i < productList.length; ) {
            UpdateShopSalerBean actBean = new UpdateShopSalerBean();
            actBean.setId((++i) + "");
            actBean.setName(productList[i - 1]);
            actBean.setSelectFlag(false);
            mList.add(actBean);

        }


        // Three columns, so the nine products fill three rows.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mUpdateShopSalerAdapter = new UpdateShopSalerAdapter(this, mList);

        mUpdateShopSalerAdapter.setOnItemClickListener(this);
        mUpdateShopSalerAdapter.setOnItemChildClickListener(this);

        rcv_list.setLayoutManager(manager);
        rcv_list.setNestedScrollingEnabled(false);
        rcv_list.setAdapter(mUpdateShopSalerAdapter);

    }

    @Override
    public int generateContentLayoutId() {
        // Reuses activity_complete_information, which must contain rcv_list, et_account and
        // tv_next for the binding to succeed.
        return R.layout.activity_complete_information;
    }

    @Override
    public void onStartLoad() {

    }

    @Override
    public void onSuccess(UpdateShopSalerResponseBean bean) {
        // Storing the name before finishing means the next launch goes straight to MainActivity
        // instead of this screen.
        SharePrefUtils.putString("factoryFullName", et_account.getText().toString());
        Intent intent = new Intent(UpdateShopSalerActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFailed(boolean retry, String message) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_updateshopsaler:
                // Each tap flips the flag, so tapping the same item twice deselects it.
                // notifyDataSetChanged then redraws every cell so the new state shows.
                if (mList.get(position).getSelectFlag()) {
                    mList.get(position).setSelectFlag(false);
                } else {
                    mList.get(position).setSelectFlag(true);
                }
                mUpdateShopSalerAdapter.notifyDataSetChanged();
                break;
        }
    }

    @OnClick({R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // The name is checked first, so an empty name gets its toast even when no product
                // is selected.
                if (et_account.getText() != null && !TextUtils.isEmpty(et_account.getText().toString())) {
                    // Reset here so ids from an earlier click don't pile up.
                    mainSaleProduct = null;
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getSelectFlag()) {
                            // Joins ids in list order; selecting the first and third products
                            // gives "1,3".
                            if (mainSaleProduct != null && !TextUtils.isEmpty(mainSaleProduct)) {
                                mainSaleProduct = mainSaleProduct + "," + mList.get(i).getId();
                            } else {
                                mainSaleProduct = mList.get(i).getId();
                            }
                        }
                    }
                    if (mainSaleProduct != null && !TextUtils.isEmpty(mainSaleProduct)) {
                        requestUpdateShopSaler();

                    } else {
                        ToastUtils.showShortToast("请输入主营产品");
                    }
                } else {
                    ToastUtils.showShortToast("请输入企业名称");
                }

                break;
        }
    }

    private void requestUpdateShopSaler() {
        UpdateShopSalerRequestBean updateShopSalerParam = new UpdateShopSalerRequestBean();
        updateShopSalerParam.setMainSaleProduct(mainSaleProduct);
        updateShopSalerParam.setFactoryName(et_account.getText().toString());
        // This can be "" when no factory is stored, and it is sent as is.
        updateShopSalerParam.setFactoryId(getFactoryId());
        ((UpdateShopSalerPresenter) presenter).setRequestBean(updateShopSalerParam);
        presenter.start();
    }

    @Override
    public String getFactoryId() {
        FactoryInfoBean.FactoryBean defaultInfoBean = SharePrefUtils.getFactoryInfo().getFactory();
        // Falls back to an empty id when the saved factory info has no factory part.
        if (defaultInfoBean == null) return "";
        return defaultInfoBean.getFactoryId();
    }
}
