/*
 * Runs a two-step picker that loads provinces, then the cities of the tapped province, through
 * ShopMallGetAreaPresenter requests, and saves the chosen pair. onCreate inflates and sizes the
 * window, then calls initView, which wires both lists and starts the province request. Tapping a
 * province switches to the city list and requests its cities, and tapping tv_address, which shows
 * the province name, goes back to provinces. Tapping a city writes both ids and names to
 * SharePrefUtils and calls onConfrim, and the dialog stays open unless the listener closes it.
 */
package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.SelectAddressAdapter;
import com.torlerio.factory.data.bean.shop_mall.GetAreaRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetAreaResponseBean;
import com.torlerio.factory.presenter.shop_mall.ShopMallGetAreaPresenter;
import com.torlerio.factory.utils.SharePrefUtils;
import com.vondear.rxtool.RxDeviceTool;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressDialog extends BaseDialog {
    private RelativeLayout rel_close;
    private View dialogView;
    private RecyclerView rcv_select_province, rcv_select_city;
    private TextView tv_address;
    SelectAddressAdapter mSelectAddressAdapterForProvice, mSelectAddressAdapterForcity;
    List<GetAreaResponseBean.AreaBean> mProviceList = new ArrayList<>();
    List<GetAreaResponseBean.AreaBean> mCityList = new ArrayList<>();

    /**
     * The current selection, shared by the click handlers and the request callbacks. proviceId is
     * also read when the city request is built and again when its response arrives.
     */
    String proviceId = null;
    String cityId = null;
    String proviceName = null;
    String cityName = null;

    private DialogItemClickListener onDialogItemClickListener;


    private Context context;

    public SelectAddressDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public BaseDialog bindData(Object object) {
        return this;
    }

    @Override
    public View setContentView() {

        // Returns null until onCreate has inflated dialogView.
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
        return R.layout.dialog_select_address;
    }

    @Override
    public void setViewBehavior(View view) {

    }

    public void initView(View view) {
        rcv_select_province = view.findViewById(R.id.rcv_select_province);
        rcv_select_city = view.findViewById(R.id.rcv_select_city);
        tv_address = view.findViewById(R.id.tv_address);
        rel_close = view.findViewById(R.id.rel_close);
        rel_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Going back reloads provinces from the server. proviceId keeps its old value until
        // another province is tapped.
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rcv_select_city.setVisibility(View.GONE);
                rcv_select_province.setVisibility(View.VISIBLE);
                requestShopMallAreaProvince();
                tv_address.setText(null);
                tv_address.setVisibility(View.GONE);
            }
        });
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mSelectAddressAdapterForProvice = new SelectAddressAdapter(context, mProviceList);

        // Child-click events arrive with the tapped view, and only one whose id is ll_item is
        // acted on.
        mSelectAddressAdapterForProvice.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("onItemChildClick", "---------------");
                switch (view.getId()) {
                    case R.id.ll_item:
                        // The tapped entry is read by position from mProviceList. That field is
                        // never reassigned, only cleared and refilled in place, so it stays the
                        // list handed to the adapter.
                        proviceName= mProviceList.get(position).getAreaname();
                        proviceId = mProviceList.get(position).getAreaid();
                        rcv_select_city.setVisibility(View.VISIBLE);
                        rcv_select_province.setVisibility(View.GONE);
                        // proviceId must be set before this call, because both the request's
                        // parent id and its staleness check read it.
                        requestShopMallAreaCity();
                        tv_address.setText(proviceName);
                        tv_address.setVisibility(View.VISIBLE);
                        break;
                }

            }
        });

        rcv_select_province.setLayoutManager(mLayoutManager);
        rcv_select_province.setHasFixedSize(true);
        rcv_select_province.setNestedScrollingEnabled(true);
        rcv_select_province.setAdapter(mSelectAddressAdapterForProvice);

        StaggeredGridLayoutManager mLayoutManagerForCity = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mSelectAddressAdapterForcity = new SelectAddressAdapter(context, mCityList);

        mSelectAddressAdapterForcity.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item:
                        cityName= mCityList.get(position).getAreaname();
                        cityId = mCityList.get(position).getAreaid();
                        // A province named P and a city named C give "P C". The same ids and names
                        // are then stored under four fixed keys, overwriting any earlier choice.
                        tv_address.setText(proviceName+" "+cityName);
                        SharePrefUtils.putString("proviceId", proviceId);
                        SharePrefUtils.putString("proviceName", proviceName);
                        SharePrefUtils.putString("cityId", cityId);
                        SharePrefUtils.putString("cityName", cityName);

                        // The dialog is not dismissed here, so with no listener the choice is
                        // saved but the dialog stays open.
                        if (onDialogItemClickListener != null) {
                            onDialogItemClickListener.onConfrim();
                        }
                        break;
                }

            }
        });

        rcv_select_city.setLayoutManager(mLayoutManagerForCity);
        rcv_select_city.setHasFixedSize(true);
        rcv_select_city.setNestedScrollingEnabled(true);
        rcv_select_city.setAdapter(mSelectAddressAdapterForcity);
        // The province list stays empty until this first response arrives.
        requestShopMallAreaProvince();


    }

    private void requestShopMallAreaProvince() {
        rcv_select_province.setVisibility(View.VISIBLE);
        rcv_select_city.setVisibility(View.GONE);
        ShopMallGetAreaPresenter getAreaPresenter = new ShopMallGetAreaPresenter(context);
        GetAreaRequestBean requesBean = new GetAreaRequestBean();
        // Level "1" asks for top-level areas, while the city request uses "2" plus a parent id.
        requesBean.setAreaLevel("1");
        getAreaPresenter.setRequestBean(requesBean);
        getAreaPresenter.setViewModel(new ShopMallGetAreaPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(GetAreaResponseBean responseBean) {
                Log.e("responseBean", "onSuccess-------" + new Gson().toJson(responseBean));
                // replace, not append: the province list is reloaded each time the user goes back
                mProviceList.clear();
                mProviceList.addAll(responseBean.getData());
                mSelectAddressAdapterForProvice.notifyDataSetChanged();
            }

            // A failed request leaves the province list as it was.
            @Override
            public void onFailed(boolean result, String response) {

            }
        });
        getAreaPresenter.start();
    }

    private void requestShopMallAreaCity() {
        rcv_select_province.setVisibility(View.GONE);
        rcv_select_city.setVisibility(View.VISIBLE);
        ShopMallGetAreaPresenter getAreaPresenter = new ShopMallGetAreaPresenter(context);
        GetAreaRequestBean requesBean = new GetAreaRequestBean();
        requesBean.setAreaLevel("2");
        requesBean.setAreaParentId(proviceId);
        // Captures which province this request is for, so the callback can tell whether the user
        // has since picked another.
        final String requestedParentId = proviceId;
        // Cleared before the request so the previous province's cities are not shown while loading
        // or after a failure.
        mCityList.clear();
        mSelectAddressAdapterForcity.notifyDataSetChanged();
        getAreaPresenter.setRequestBean(requesBean);
        getAreaPresenter.setViewModel(new ShopMallGetAreaPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(GetAreaResponseBean responseBean) {
                Log.e("responseBean", "onSuccess-------" + new Gson().toJson(responseBean));
                // show only the cities of the currently selected province
                if (!TextUtils.equals(requestedParentId, proviceId)) {
                    // For example, tap province A, go back, then tap B before A's cities return.
                    // A's response carries requestedParentId A while proviceId is now B, so it is
                    // dropped. TextUtils.equals also treats two nulls as equal.
                    return;
                }
               mCityList.clear();
               mCityList.addAll(responseBean.getData());
                mSelectAddressAdapterForcity.notifyDataSetChanged();
            }

            @Override
            public void onFailed(boolean result, String response) {

            }
        });
        getAreaPresenter.start();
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
