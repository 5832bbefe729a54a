/*
 * Shows the shopping cart: each time the screen resumes with the login flag set, it fetches the
 * cart count and the cart list through presenters. It flattens the grouped response into one list
 * of supplier header rows and product rows, which backs the adapter. Taps toggle selection, change
 * quantities through update requests, delete the selected items after a confirm dialog, or pass
 * the selected rows to order confirmation. The click handlers share state: they store the tapped
 * row in selectedProduct for the dialog and request that follow, isAllSelect drives the select-all
 * icon, and shopCarMode decides whether product taps open details or toggle selection.
 */
package com.torlerio.factory.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.ShopCartListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.OrderDetailResponse;
import com.torlerio.factory.data.bean.event.ShopCartNumEvent;
import com.torlerio.factory.data.bean.shop_mall.CarGoodsSpecNumRequestBean;
import com.torlerio.factory.data.bean.shop_mall.HomeProductItem;
import com.torlerio.factory.data.bean.shop_mall.ShopCarListRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopCarListResponseBean;
import com.torlerio.factory.data.bean.shop_mall.ShopCarRemoveRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopCarUpdateRequestBean;
import com.torlerio.factory.presenter.shop_mall.ShopCarListPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopCarNumPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopCarRemovePresenter;
import com.torlerio.factory.presenter.shop_mall.ShopCarUpdatePresenter;
import com.torlerio.factory.ui.shop_mall.ConfrimOrderNewActivity;
import com.torlerio.factory.ui.shop_mall.ProductDetailNewActivity;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.ImageUtil;
import com.torlerio.factory.utils.NumberUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.torlerio.factory.view.dialog.CommonConfirmDialog;
import com.torlerio.factory.view.dialog.ModifyBuyCountDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车
 */
public class ShopCartFragment extends BaseFragment implements ShopCarListPresenter.ViewModel, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.rcv_list)
    RecyclerView rcv_list;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;

    @BindView(R.id.ll_total_price_info)
    LinearLayout ll_total_price_info;
    @BindView(R.id.ll_go_count)
    LinearLayout ll_go_count;
    @BindView(R.id.tv_order_total_money)
    TextView tv_order_total_money;

    @BindView(R.id.iv_select_all) ImageView iv_select_all;

    public static final int MODE_NORMAL = 0;
    public static final int MODE_ALL_EDIT = 1;

    /**
     * Passed to the adapter and to every selection helper; in MODE_ALL_EDIT, taps on a product row
     * or its info toggle selection instead of opening the product detail.
     */
    private int shopCarMode = MODE_NORMAL;//0  正常模式，1，编辑模式

    private OrderDetailResponse.BaseInfo baseInfo;
    private ShopCartListAdapter shopCartListAdapter;
    private View emptyView;
    /**
     * onSuccess clears the adapter's data but refills this list, so a refresh relies on the
     * adapter using this same list as its data.
     */
    private List<HomeProductItem> goodsItems;
    private int totalRecordCount;
    private ShopCarListPresenter shopCarListPresenter;
    /**
     * Set by each click handler before it is used; the quantity dialog and requestShopCarUpdate
     * read it later, so it must hold the row that was tapped.
     */
    private HomeProductItem selectedProduct;
    /**
     * Flipped by updateAllSelectStatus and recomputed from the rows by updateStatusByMode; decides
     * which select-all icon is shown.
     */
    private boolean isAllSelect = false;

    @Override
    public int generateContentViewID() {
        return R.layout.fragment_shop_cart;
    }

    /**
     * A successful share clears the temporary share files through ImageUtil, error and cancel only
     * show a toast, and start does nothing.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ImageUtil.clearShareFile();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            RxToast.showToast("分享失败!");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            RxToast.showToast("分享取消!");
        }

        @Override
        public void onStart(SHARE_MEDIA arg0) {

        }
    };


    @Override
    protected void init() {
        back.setVisibility(View.INVISIBLE);
        tv_title.setText("购物车");
        tv_right.setText("删除商品");
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        emptyView = View.inflate(getActivity(), R.layout.layout_empty, null);
        goodsItems = new ArrayList<>();
        shopCartListAdapter = new ShopCartListAdapter(getActivity(), goodsItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rcv_list.setLayoutManager(linearLayoutManager);
        rcv_list.setHasFixedSize(true);
        rcv_list.setNestedScrollingEnabled(false);

        // A zero-dp divider whose only effect is the bottom space it adds after the items.
        RecyclerViewDecoration divider = new RecyclerViewDecoration(RxImageTool.dip2px(0));
        divider.setBottomSpace(true);
        rcv_list.addItemDecoration(divider);

        shopCartListAdapter.setOnItemClickListener(this);
        shopCartListAdapter.setOnItemChildClickListener(this);
        rcv_list.setAdapter(shopCartListAdapter);

        initLoadSir(getResources().getString(R.string.fine_no_product), -1, srlRefreshLayout);
        showLoading();

        // 设置刷新监听
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestShopCarList();
                // The refresh spinner closes as soon as the request is sent, not when data
                // arrives; onSuccess calls finishRefresh again.
                srlRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SharePrefUtils.getBoolean(PreferenceConstants.KEY_LOGIN_STATUS)) {
            requestShopCarNum();
            requestShopCarList();
        }
    }

    /**
     * 查询购物车列表
     */
    public void requestShopCarList() {
        // The list presenter is created once and reused; the request bean is rebuilt on each call
        // with the current factory id.
        if (shopCarListPresenter == null) {
            shopCarListPresenter = new ShopCarListPresenter(getActivity());
        }
        ShopCarListRequestBean requestBean = new ShopCarListRequestBean();
        requestBean.setSalerId(getFactoryId());
        shopCarListPresenter.setRequestBean(requestBean);
        shopCarListPresenter.setViewModel(this);
        shopCarListPresenter.start();
    }

    @OnClick({R.id.back, R.id.ll_go_count, R.id.tv_right, R.id.ll_all_select})
    public void onViewClicked(View view) {
        Intent intent = null;
        Bundle bundle = null;
        if (view.getId() == R.id.back) {
            //返回
        } else if (view.getId() == R.id.ll_go_count) {
            // An empty id string means no product row is selected, so checkout stops with a toast.
            if (com.torlerio.factory.utils.TextUtils.isEmpty(ShopCarListResponseBean.getSelectedIds(shopCartListAdapter.getData(), shopCarMode))) {
                ToastUtils.showShortToast("尚未选中任何的商品!");
                return;
            }

            //跳转至订单
            bundle = new Bundle();
            // The selected rows go to order confirmation as one serializable extra, with a page
            // type that marks the cart as their source.
            bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE, ShopCarListResponseBean.getSelectedList(shopCartListAdapter.getData(), shopCarMode));
            bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, ConfrimOrderNewActivity.TYPE_FROM_SHOP_CART);
            intent = new Intent(getActivity(), ConfrimOrderNewActivity.class);
        } else if (view.getId() == R.id.ll_all_select) {
            updateAllSelectStatus();
        } else if (view.getId() == R.id.tv_right) {
            shopCartListAdapter.setShopCarMode(shopCarMode);
            shopCartListAdapter.notifyDataSetChanged();
            // Selected cart ids come back joined by commas; the prompt counts the pieces, so
            // "12,15,20" asks to delete 3 kinds of goods.
            final String cartIds = ShopCarListResponseBean.getSelectedIds(shopCartListAdapter.getData(), shopCarMode);
            if (TextUtils.isEmpty(cartIds)) {
                ToastUtils.showShortToast("尚未选中任何的商品!");
                return;
            }
            final CommonConfirmDialog deleteDialog = new CommonConfirmDialog(getActivity(), CommonConfirmDialog.TYPE_DIALOG_CONFRIIM, "确定删除这" + cartIds.split(",").length + "种商品吗", "");
            deleteDialog.setOnDialogItemClickListener(new CommonConfirmDialog.DialogItemClickListener() {
                @Override
                public void onConfirm() {
                    // The remove request is sent only after the user confirms.
                    requestShopCarRemove(cartIds);
                    deleteDialog.dismiss();
                }
            });
            deleteDialog.show();
        }
        if (intent != null) {
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    /**
     * Flips isAllSelect, applies it to every row through selectAllorUn, redraws the list, swaps
     * the icon and recomputes the total.
     */
    private void updateAllSelectStatus() {
        //1.全选的流程
        if (isAllSelect == true) {
            isAllSelect = false;
        } else {
            isAllSelect = true;
        }
        ShopCarListResponseBean.selectAllorUn(shopCartListAdapter.getData(), isAllSelect, shopCarMode);
        shopCartListAdapter.notifyDataSetChanged();
        if (isAllSelect) {
            iv_select_all.setImageResource(R.mipmap.icon_order_select_red);
        } else {
            iv_select_all.setImageResource(R.mipmap.icon_pay_method_unselected);
        }
        updateTotalPrice();

    }

    /**
     * Toggles one row, then recomputes the total from all selected rows and the select-all state
     * from the rows; it does not redraw the list, so every caller calls notifyDataSetChanged
     * afterwards.
     */
    private void updateStatusByMode(HomeProductItem product) {
        product.setSelected(product.isSelected() ? false : true);
        double totalSelectedPay = ShopCarListResponseBean.getSelectedPrice(shopCartListAdapter.getData());
        // The total is formatted by NumberUtil and prefixed with ¥.
        tv_order_total_money.setText("¥" + NumberUtil.getFormatNum(totalSelectedPay + "", 2, 5));
        isAllSelect = ShopCarListResponseBean.judgeAllSelect(shopCartListAdapter.getData());
        if (isAllSelect) {
            iv_select_all.setImageResource(R.mipmap.icon_order_select_red);
        } else {
            iv_select_all.setImageResource(R.mipmap.icon_pay_method_unselected);
        }
    }


    /**
     * Used after quantity changes and select-all: it redraws the list, switches to the empty state
     * when no rows remain, and recomputes the selected total.
     */
    private void updateTotalPrice() {
        shopCartListAdapter.notifyDataSetChanged();
        if (shopCartListAdapter.getData().size() <= 0) {
            showEmpty();
        }
        double totalSelectedPay = ShopCarListResponseBean.getSelectedPrice(shopCartListAdapter.getData());
        tv_order_total_money.setText("¥" + NumberUtil.getFormatNum(totalSelectedPay + "", 2, 5));
    }


    @Override
    public void onStartLoad() {

    }

    @Override
    public void onSuccess(List<ShopCarListResponseBean> data) {
        showSuccess();
        srlRefreshLayout.finishRefresh();
        if (data != null) {
            isAllSelect = false;
            iv_select_all.setImageResource(R.mipmap.icon_pay_method_unselected);
            shopCartListAdapter.getData().clear();
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    HomeProductItem item = new HomeProductItem();
                    item.setSupplierSalerName(data.get(i).getSupplierSalerName());
                    item.setSupplierSalerId(data.get(i).getSupplierSalerId());
                    // Type 1 marks a header row; requestShopCarRemove drops only rows of type 0.
                    item.setType(1);
                    if ((data.get(i).getCarList() != null) && (data.get(i).getCarList().size() > 0)) {
                        // The header takes its brand name from the group's first cart item and
                        // stays without one when the group is empty.
                        item.setSupplierSalerBrandName(data.get(i).getCarList().get(0).getSupplierSalerBrandName());
                    }
                    goodsItems.add(item);
                    if (data.get(i).getCarList() != null) {
                        goodsItems.addAll(data.get(i).getCarList());
                    }
                }
            }
            shopCartListAdapter.notifyDataSetChanged();
            // The empty state appears only when there are no rows at all; a group with no cart
            // items still adds its header row.
            if (shopCartListAdapter.getData().size() <= 0) {
                showEmpty();
            }
            //全选默认反选
            isAllSelect = false;
            // isAllSelect is reset to false and updateAllSelectStatus flips it, so every freshly
            // loaded list starts fully selected, with the red icon and the full total.
            updateAllSelectStatus();
        } else {
            showEmpty();
        }
    }

    @Override
    public void onFailed(boolean showToast, String errorMsg) {
        RxToast.error(errorMsg);
        showError();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedProduct = shopCartListAdapter.getData().get(position);
        int viewType = adapter.getItemViewType(position);
        if (viewType == 0) {
            if (shopCarMode == MODE_ALL_EDIT) {
                updateStatusByMode(selectedProduct);
                shopCartListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = null;
        Bundle bundle = null;
        selectedProduct = shopCartListAdapter.getData().get(position);
        // The count sent with add or reduce is derived from this local value, which changes only
        // after the server accepts an update.
        final long count = selectedProduct.getGoodsNum();

        switch (view.getId()) {
            case R.id.iv_product_add: {
                requestShopCarUpdate(selectedProduct.getCarId(), 1 + count);
                break;
            }
            case R.id.iv_product_reduce: {
                // Reduce stops at the minimum order quantity: with count 5 and minimum 5 it shows
                // a toast and sends nothing, and with count 6 it sends 5.
                if (count <= selectedProduct.getMinOrderNum()) {
                    ToastUtils.showShortToast("起订量是" + selectedProduct.getMinOrderNum());
                    return;
                }
                requestShopCarUpdate(selectedProduct.getCarId(), count - 1);
                break;
            }
            case R.id.et_product_num: {
                showModifyBuyCountDialog();
                break;
            }
            // The selection flag toggles the row in any mode.
            case R.id.iv_select_flag: {
                updateStatusByMode(selectedProduct);
                shopCartListAdapter.notifyDataSetChanged();
                break;
            }
            case R.id.iv_product_image:
            case R.id.ll_product_info: {
                // In normal mode, the image or info area opens the product detail and passes
                // goodsId as a string.
                if (shopCarMode == MODE_NORMAL) {
                    bundle = new Bundle();
                    bundle.putString(IntentKeyConstant.KEY_COMMON_ID, selectedProduct.getGoodsId() + "");
                    intent = new Intent(getActivity(), ProductDetailNewActivity.class);
                } else if (shopCarMode == MODE_ALL_EDIT) {
                    updateStatusByMode(selectedProduct);
                    shopCartListAdapter.notifyDataSetChanged();
                }
                break;
            }
            default:
                break;
        }
        if (intent != null) {
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }


    /**
     * The dialog is bound to selectedProduct, and the count the user enters is sent for that
     * product's cart id.
     */
    private void showModifyBuyCountDialog() {
        final ModifyBuyCountDialog modifyBuyCountDialog = new ModifyBuyCountDialog(getActivity());
        modifyBuyCountDialog.setSetBuyCountListener(new ModifyBuyCountDialog.SetBuyCountListener() {
            @Override
            public void onFinishSet(View view, int set_buy_count) {
                requestShopCarUpdate(selectedProduct.getCarId(), set_buy_count);
                modifyBuyCountDialog.dismiss();
            }
        });
        modifyBuyCountDialog.bindData(selectedProduct);
        modifyBuyCountDialog.show();
    }


    /**
     * 查询购物车商品数量
     */
    private void requestShopCarNum() {
        ShopCarNumPresenter shopCarNumPresenter = new ShopCarNumPresenter(getActivity());
        CarGoodsSpecNumRequestBean requestBean = new CarGoodsSpecNumRequestBean();
        requestBean.setSalerId(getFactoryId());
        shopCarNumPresenter.setRequestBean(requestBean);
        shopCarNumPresenter.setViewModel(new ShopCarNumPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess(Integer data) {
                EventBus.getDefault().postSticky(new ShopCartNumEvent(data));
            }

            @Override
            public void onFailed(boolean showToast, String errorMsg) {
            }
        });
        shopCarNumPresenter.start();
    }

    /**
     * 删除购物车
     */
    private void requestShopCarRemove(String cartIds) {
        ShopCarRemovePresenter shopCarRemovePresenter = new ShopCarRemovePresenter(getActivity());
        ShopCarRemoveRequestBean requestBean = new ShopCarRemoveRequestBean();
        requestBean.setCarIds(cartIds);
        shopCarRemovePresenter.setRequestBean(requestBean);
        shopCarRemovePresenter.setViewModel(new ShopCarRemovePresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(getActivity());
            }

            @Override
            public void onSuccess(Object data) {
                DialogUtil.dimissLoading();
                // Rows are removed through the iterator so the list can shrink during the loop
                // without a ConcurrentModificationException.
                Iterator<HomeProductItem> iterator = shopCartListAdapter.getData().iterator();
                while ((iterator.hasNext())) {
                    HomeProductItem item = iterator.next();
                    if ((item.getType() == 0)) {
                        if (item.isSelected()) {
                            iterator.remove();
                        }
                    }
                }
                isAllSelect = true;
                requestShopCarNum();
                requestShopCarList();
            }

            @Override
            public void onFailed(boolean showToast, String errorMsg) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(errorMsg);
            }
        });
        shopCarRemovePresenter.start();
    }

    /**
     * 购物车update
     */
    private void requestShopCarUpdate(String id, final long count) {
        // Holds the product in a final local, so the success callback updates the row that was
        // tapped even if another tap changes selectedProduct before the reply.
        final HomeProductItem product = selectedProduct;
        ShopCarUpdatePresenter shopCarUpdatePresenter = new ShopCarUpdatePresenter(getActivity());
        ShopCarUpdateRequestBean requestBean = new ShopCarUpdateRequestBean();
        requestBean.setId(id);
        // The server receives the new quantity as a decimal string.
        requestBean.setGoodsNum(count + "");
        shopCarUpdatePresenter.setRequestBean(requestBean);
        shopCarUpdatePresenter.setViewModel(new ShopCarUpdatePresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess(Object data) {
                DialogUtil.dimissLoading();
                // The local quantity changes only after the server confirms; updateTotalPrice then
                // redraws the list and recomputes the total.
                product.setGoodsNum(count);
                updateTotalPrice();
            }

            @Override
            public void onFailed(boolean showToast, String errorMsg) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(errorMsg);
            }
        });
        shopCarUpdatePresenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initPresenter() {

    }

}
