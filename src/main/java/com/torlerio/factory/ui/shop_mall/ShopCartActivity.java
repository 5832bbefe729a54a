/*
 * Shows the shopping cart as a flat list in which each supplier gets a header row followed by its
 * cart items. The user can select rows, change quantities, delete the selected rows or go on to
 * order confirmation. Cart data comes from ShopCarListPresenter, started on resume, on
 * pull-to-refresh and after a removal. Its onSuccess rebuilds the list that backs
 * ShopCartListAdapter and then selects every row. Row and child taps set selectedProduct, which
 * the quantity dialog and the update request read later. Updates patch one row and recompute the
 * total locally, while removals refetch the whole cart.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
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
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.ShopCartListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.OrderDetailResponse;
import com.torlerio.factory.data.bean.shop_mall.HomeProductItem;
import com.torlerio.factory.data.bean.shop_mall.ShopCarListRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopCarListResponseBean;
import com.torlerio.factory.data.bean.shop_mall.ShopCarRemoveRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopCarUpdateRequestBean;
import com.torlerio.factory.presenter.shop_mall.ShopCarListPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopCarRemovePresenter;
import com.torlerio.factory.presenter.shop_mall.ShopCarUpdatePresenter;
import com.torlerio.factory.ui.order.OrderLogListActivity;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.ImageUtil;
import com.torlerio.factory.utils.NumberUtil;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.torlerio.factory.view.dialog.CancelOrderFailDialog;
import com.torlerio.factory.view.dialog.CancelOrderSuccessDialog;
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

/**
 * Acts as the view model for the cart list presenter and as the adapter's row and child click
 * listener, so every list event lands in this activity.
 */
public class ShopCartActivity extends BaseActivity implements ShopCarListPresenter.ViewModel, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rcv_list)
    RecyclerView rcv_list;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_total_price_info)
    LinearLayout ll_total_price_info;
    @BindView(R.id.ll_go_count)
    LinearLayout ll_go_count;
    @BindView(R.id.tv_order_total_money)
    TextView tv_order_total_money;
    @BindView(R.id.iv_select_all)
    ImageView iv_select_all;

    /**
     * Created on the first list request and reused for later ones; the update and remove
     * presenters are instead built anew for each request.
     */
    private ShopCarListPresenter shopCarListPresenter;

    private OrderDetailResponse.BaseInfo baseInfo;
    private ShopCartListAdapter shopCartListAdapter;
    /**
     * The same list instance the adapter was built on, so onSuccess can clear it through getData()
     * and then append here. It holds supplier header rows (type 1) and product rows (type 0).
     */
    private List<HomeProductItem> goodsItems;

    private int totalRecordCount;//购物车商品数量
    private View emptyView;

    public static final int MODE_NORMAL = 0;//普通模式
    public static final int MODE_ALL_EDIT = 1;//编辑模式

    /**
     * Passed to the static selection helpers of ShopCarListResponseBean and to the adapter.
     * MODE_ALL_EDIT makes row taps toggle selection, and MODE_NORMAL makes product taps open the
     * detail page.
     */
    private int shopCarMode;//购物车编辑模式
    /**
     * Mirrors whether every row is selected; updateAllSelectStatus flips it and updateStatusByMode
     * recomputes it from the data.
     */
    private boolean isAllSelect = false;
    /**
     * Row last tapped. The quantity dialog reads it when it runs; an update request keeps the row
     * that was current when the request was sent.
     */
    private HomeProductItem selectedProduct;

    /**
     * Read from the launching intent and only forwarded to OrderLogListActivity when a type-5 row
     * is tapped.
     */
    private String orderId;
    private String orderNumber;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // The extras are optional; without them orderId and orderNumber stay null.
        if(getIntent().getExtras() != null){
            orderId = getIntent().getExtras().getString("id");
            orderNumber = getIntent().getExtras().getString(PreferenceConstants.KEY_ORDER_NUMBER);
        }
        tv_title.setText("购物车");
        tv_right.setText("删除商品");

        emptyView = View.inflate(this, R.layout.layout_empty, null);
        goodsItems = new ArrayList<>();
        shopCartListAdapter = new ShopCartListAdapter(this, goodsItems);
        LinearLayoutManager manager = new LinearLayoutManager(this) ;
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rcv_list.setLayoutManager(manager);
        rcv_list.setHasFixedSize(true);
        rcv_list.setNestedScrollingEnabled(false);
        // 0 dp converts to 0 px, so the decoration adds no spacing of its own.
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dip2px(0));
        decoration.setBottomSpace(true);
        rcv_list.addItemDecoration(decoration);
        shopCartListAdapter.setOnItemClickListener(this);
        shopCartListAdapter.setOnItemChildClickListener(this);
        rcv_list.setAdapter(shopCartListAdapter);
        // showLoading holds the page in its loading state until onSuccess calls showSuccess or
        // onFailed calls showError.
        initLoadSir(getResources().getString(R.string.fine_no_product), -1, srlRefreshLayout);
        showLoading();
        //刷新数据
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestShopCarList();
                // The refresh indicator closes as soon as the request is started, without waiting
                // for the reply; onSuccess closes it again.
                srlRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the activity resumes, so a cart changed on the confirm-order or
        // detail page is reloaded when the user comes back.
        requestShopCarList();
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_shop_cart;
    }

    public void requestShopCarList(){
        if (shopCarListPresenter == null) {
            shopCarListPresenter = new ShopCarListPresenter(this);
        }
        // A fresh request bean is built for each call, carrying the factory id as the seller id.
        ShopCarListRequestBean getCartListRequestBean = new ShopCarListRequestBean() ;
        getCartListRequestBean.setSalerId(getFactoryId());
        shopCarListPresenter.setRequestBean(getCartListRequestBean);
        shopCarListPresenter.setViewModel(this);
        shopCarListPresenter.start();
    }

    @OnClick({R.id.back, R.id.ll_go_count, R.id.ll_all_select,R.id.tv_right})
    public void onViewClicked(View view) {
        // Only the confirm-order branch fills intent and bundle; the other cases act directly and
        // reach the end without navigating.
        Intent intent =null;
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.back:
                finish();
                //返回上一个页面
                break;
            case R.id.ll_go_count://进入确认订单页
                // An empty id string means no row is selected, and the check runs before the
                // bundle is built, so nothing is launched.
                if (TextUtils.isEmpty(ShopCarListResponseBean.getSelectedIds(shopCartListAdapter.getData(),shopCarMode))) {
                    ToastUtils.showShortToast("尚未选中任何的商品!");
                    return;
                }
                bundle=new Bundle();
                // The selected rows travel as a Serializable, with a page-type flag telling
                // ConfrimOrderNewActivity it was opened from the cart.
                bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE,ShopCarListResponseBean.getSelectedList(shopCartListAdapter.getData(),shopCarMode));
                bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE,ConfrimOrderNewActivity.TYPE_FROM_SHOP_CART);
                intent = new Intent(this, ConfrimOrderNewActivity.class);
                break;
            case R.id.ll_all_select:
                updateAllSelectStatus();
                break;
            case R.id.tv_right:
                // The adapter gets the current mode and is redrawn before the selection is
                // checked.
                shopCartListAdapter.setShopCarMode(shopCarMode);
                shopCartListAdapter.notifyDataSetChanged();
                String cartIds =ShopCarListResponseBean.getSelectedIds(shopCartListAdapter.getData(),shopCarMode);
                if (TextUtils.isEmpty(cartIds)) {
                    ToastUtils.showShortToast("尚未选中任何的商品!");
                    return;
                }

                // Counts the ids in the comma-separated string, e.g. "3,8,11" gives 3; the count
                // is used only in the confirmation text.
                int goodsSize = cartIds.split(",").length;
                CommonConfirmDialog deleteDialog = new CommonConfirmDialog(this, CommonConfirmDialog.TYPE_DIALOG_CONFRIIM,"确定删除这"+goodsSize+"种商品吗","");
                deleteDialog.setOnDialogItemClickListener(new CommonConfirmDialog.DialogItemClickListener() {
                    @Override
                    public void onConfirm() {
                        // Removal runs only after confirmation, using the cartIds captured when
                        // the dialog was opened.
                        requestShopCarRemove(cartIds);
                        deleteDialog.dismiss();
                    }

                });
                deleteDialog.show();
                break;
        }
        if (intent != null) {
            if(bundle!=null){
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    /**
     * Flips isAllSelect, applies it to every row through selectAllorUn, redraws, swaps the
     * checkbox icon and recomputes the total. Two calls in a row return to the starting state.
     */
    private void updateAllSelectStatus() {
        if (isAllSelect) {
            isAllSelect = false;
        } else {
            isAllSelect = true;
        }
        ShopCarListResponseBean.selectAllorUn(shopCartListAdapter.getData(),isAllSelect,shopCarMode);
        shopCartListAdapter.notifyDataSetChanged();
        if (isAllSelect) {
            iv_select_all.setImageResource(R.mipmap.icon_order_select_red);
        } else {
            iv_select_all.setImageResource(R.mipmap.icon_pay_method_unselected);
        }
        updateTotalPrice();
    }



    /**
     * Toggles one row, then recomputes the total and the all-selected flag from the whole list.
     * For example, unselecting one of three selected products clears the select-all icon. It does
     * not redraw the list; each caller calls notifyDataSetChanged afterwards.
     */
    private void updateStatusByMode(HomeProductItem productItem) {
        productItem.setSelected(!productItem.isSelected());
        double selectedPrice = ShopCarListResponseBean.getSelectedPrice(shopCartListAdapter.getData());
        tv_order_total_money.setText("¥"+ NumberUtil.subZeroAndDot(""+selectedPrice));
        isAllSelect = ShopCarListResponseBean.judgeAllSelect(shopCartListAdapter.getData());
        if (isAllSelect) {
            iv_select_all.setImageResource(R.mipmap.icon_order_select_red);
        } else {
            iv_select_all.setImageResource(R.mipmap.icon_pay_method_unselected);
        }

    }



    /**
     * Redraws the list, falls back to the empty state when no rows remain, and shows the sum of
     * the selected rows. The double becomes text by string concatenation before
     * NumberUtil.subZeroAndDot formats it, e.g. 12.5 becomes "12.5" first.
     */
    private void updateTotalPrice() {
        shopCartListAdapter.notifyDataSetChanged();
        if(shopCartListAdapter.getData().size()<=0){
            showEmpty();
        }
        double selectedPrice = ShopCarListResponseBean.getSelectedPrice(shopCartListAdapter.getData());
        tv_order_total_money.setText("¥"+NumberUtil.subZeroAndDot(""+selectedPrice));
    }

    @Override
    public void onSuccess(List<ShopCarListResponseBean> orderListDtoList) {
        // showSuccess and finishRefresh run before the null check, so even a null reply ends the
        // loading and refresh states.
        showSuccess();
        srlRefreshLayout.finishRefresh();
        // A null list goes straight to the empty state and leaves the old rows in place; a
        // non-null list replaces every row.
        if (orderListDtoList != null) {
            isAllSelect = false;
            iv_select_all.setImageResource(R.mipmap.icon_pay_method_unselected);
            shopCartListAdapter.getData().clear();
            if (orderListDtoList.size() > 0) {
                // 每个供应商前插入一个分组头
                for(int i=0;i<orderListDtoList.size();i++){
                    HomeProductItem header = new HomeProductItem() ;
                    header.setSupplierSalerName(orderListDtoList.get(i).getSupplierSalerName());
                    if(orderListDtoList.get(i).getCarList()!=null&&orderListDtoList.get(i).getCarList().size()>0){
                        header.setSupplierSalerBrandName(orderListDtoList.get(i).getCarList().get(0).getSupplierSalerBrandName());
                    }
                    header.setSupplierSalerId(orderListDtoList.get(i).getSupplierSalerId());
                    header.setType(1);
                    goodsItems.add(header);
                    if(orderListDtoList.get(i).getCarList()!=null){
                        goodsItems.addAll(orderListDtoList.get(i).getCarList());
                    }
                }
            }
            shopCartListAdapter.notifyDataSetChanged();
            // Only an empty response list leaves no rows, since each supplier adds at least a
            // header.
            if(shopCartListAdapter.getData().size()<=0){
                showEmpty();
            }
            // With the flag forced to false, updateAllSelectStatus flips it to true, so every
            // freshly loaded row starts selected and the total covers the whole cart.
            isAllSelect = false;
            updateAllSelectStatus();
        } else {
            showEmpty();
        }
    }

    @Override
    public void onFailed(boolean isFromLocal, String message) {
        // On failure the server message is shown and the page switches to its error state; the
        // rows already loaded are not cleared.
        RxToast.error(message);
        showError();
    }

    @Override
    public void onStartLoad() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = null;
        // Any row, including a header, becomes selectedProduct before its view type is checked.
        selectedProduct = shopCartListAdapter.getData().get(position);
        // View type 0 is a product row; in edit mode a tap toggles its selection, and in normal
        // mode it does nothing here.
        if (adapter.getItemViewType(position) == 0) {
            //点击商品
            if (shopCarMode == MODE_ALL_EDIT) {
                updateStatusByMode(selectedProduct);
                shopCartListAdapter.notifyDataSetChanged();
            }
        }else if(adapter.getItemViewType(position)==5){
            //查看物流详情
            intent = new Intent(this, OrderLogListActivity.class);
            // Type 5 opens the logistics list with the order id and number taken from this
            // activity's launch extras.
            Bundle data = new Bundle();
            data.putString(PreferenceConstants.KEY_ORDER_ID,orderId);
            data.putString(PreferenceConstants.KEY_ORDER_NUMBER, orderNumber);
            intent.putExtras(data);

        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // As in onItemClick, selectedProduct is set before the view id is checked, so a quantity
        // dialog opened from this tap reads this row.
        selectedProduct = shopCartListAdapter.getData().get(position);
        // The quantity is read once before the switch, so reduce and add both work from the count
        // shown when the row was tapped.
        long count =selectedProduct.getGoodsNum();
        Intent intent = null;
        Bundle bundle=null;
        switch (view.getId()) {
                case R.id.ll_product_info:
                case R.id.iv_product_image:
                    // The same taps either toggle selection in edit mode or open the product page
                    // in normal mode, with the goods id passed as a string.
                    if (shopCarMode == MODE_ALL_EDIT) {
                        updateStatusByMode(selectedProduct);
                        shopCartListAdapter.notifyDataSetChanged();
                    } else if (shopCarMode == MODE_NORMAL) {
                        bundle = new Bundle();
                        bundle.putString(IntentKeyConstant.KEY_COMMON_ID,""+selectedProduct.getGoodsId());
                        intent = new Intent(this, ProductDetailNewActivity.class);
                    }
                    break;

                case R.id.et_product_num:
                    showModifyBuyCountDialog();
                    break;

                case R.id.iv_select_flag:
                    updateStatusByMode(selectedProduct);
                    shopCartListAdapter.notifyDataSetChanged();
                    break;

                case R.id.iv_product_reduce://减少购买数目
                    // The decrease stops at the minimum order quantity. With a minimum of 5, a
                    // count of 5 only shows a toast, while a count of 6 sends 5. The increase
                    // branch applies no upper limit in this method.
                    if(count<=selectedProduct.getMinOrderNum()){
                        ToastUtils.showShortToast("起订量是"+selectedProduct.getMinOrderNum());
                        return;
                    }
                    // The local count stays unchanged until the server accepts the update.
                    requestShopCarUpdate(selectedProduct.getCarId(),count-1);
                    break;

                case R.id.iv_product_add://增加购买数目
                    requestShopCarUpdate(selectedProduct.getCarId(),count+1);
                    break;

            }


        if (intent != null) {
            if(bundle!=null){
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    private void showModifyBuyCountDialog() {
        // A new dialog is built for each tap and filled from selectedProduct. On finish, the value
        // handed back as customTag is sent as the new count and the dialog closes.
        ModifyBuyCountDialog modifyBuyCountDialog = new ModifyBuyCountDialog(this);
        modifyBuyCountDialog.setSetBuyCountListener(new ModifyBuyCountDialog.SetBuyCountListener() {
            @Override
            public void onFinishSet(View view, int customTag) {
                requestShopCarUpdate(selectedProduct.getCarId(), customTag);
                modifyBuyCountDialog.dismiss();
            }

        });
        modifyBuyCountDialog.bindData(selectedProduct);
        modifyBuyCountDialog.show();
    }

    /**
     * Shows the refund amount; confirming only closes the dialog.
     */
    private void showCancelOrderSuccessDailog(double refundFee) {
        CancelOrderSuccessDialog cancelOrderDialog = new CancelOrderSuccessDialog(this, refundFee);
        cancelOrderDialog.setOnDialogItemClickListener(new CancelOrderSuccessDialog.DialogItemClickListener() {
            @Override
            public void onConfirm() {
                cancelOrderDialog.dismiss();
            }

        });
        cancelOrderDialog.show();
    }

    /**
     * Confirming only closes the dialog.
     */
    private void showCancelOrderFaileDialog() {
        CancelOrderFailDialog cancelOrderDialog = new CancelOrderFailDialog(this);
        cancelOrderDialog.setOnDialogItemClickListener(new CancelOrderFailDialog.DialogItemClickListener() {
            @Override
            public void onConfirm() {
                cancelOrderDialog.dismiss();
            }

        });
        cancelOrderDialog.show();
    }

    /**
     * Deletes the given cart ids, with a blocking loading dialog shown from onStartLoad until the
     * reply arrives. On failure the rows stay in place and the server message is shown.
     */
    private void requestShopCarRemove(String cartIds) {
        ShopCarRemovePresenter shopCarRemovePresenter = new ShopCarRemovePresenter(this);
        ShopCarRemoveRequestBean requestBean = new ShopCarRemoveRequestBean();
        requestBean.setCarIds(cartIds);
        shopCarRemovePresenter.setRequestBean(requestBean);
        shopCarRemovePresenter.setViewModel(new ShopCarRemovePresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(ShopCartActivity.this);
            }

            @Override
            public void onSuccess(Object orderDetailResponseBeanList) {
                DialogUtil.dimissLoading();
                // Selected product rows (type 0) are dropped locally through Iterator.remove,
                // which avoids the ConcurrentModificationException that List.remove inside the
                // loop would throw. Header rows stay until the refetch below rebuilds the list.
                Iterator<HomeProductItem> iter = shopCartListAdapter.getData().iterator();
                while (iter.hasNext()) {
                    HomeProductItem goodsItem = iter.next();
                    if(goodsItem.getType()==0){
                        if (goodsItem.isSelected()) {
                            iter.remove();
                        }
                    }

                }
                isAllSelect =true;
                // The refetch replaces the whole list, so the local removal only covers the time
                // until it returns.
                requestShopCarList();
            }

            @Override
            public void onFailed(boolean isFromLocal, String message) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(message);
            }

        });
        shopCarRemovePresenter.start();
    }


    /**
     * Sends the absolute count as text, e.g. 6 becomes "6", not a change. On success the count is
     * written to the row that was selectedProduct when the request was sent, then the total is
     * recomputed.
     */
    private void requestShopCarUpdate(String carId,long goodsNum) {
        final HomeProductItem updatedProduct = selectedProduct;
        ShopCarUpdatePresenter presenter = new ShopCarUpdatePresenter(this);
        ShopCarUpdateRequestBean shopCarUpdateRequestBean = new ShopCarUpdateRequestBean();
        shopCarUpdateRequestBean.setId(carId);
        shopCarUpdateRequestBean.setGoodsNum(goodsNum+"");
        presenter.setRequestBean(shopCarUpdateRequestBean);
        presenter.setViewModel(new ShopCarUpdatePresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(Object orderDetailResponseBeanList) {
                DialogUtil.dimissLoading();
                updatedProduct.setGoodsNum(goodsNum);
                // The total counts only selected rows, so the new count changes the shown price
                // only if that row is selected.
                updateTotalPrice();
            }

            @Override
            public void onFailed(boolean isFromLocal, String message) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(message);
            }

        });
        presenter.start();
    }

    /**
     * 分享回调
     */
    public UMShareListener umShareListener = new UMShareListener() {
        // A finished share deletes the share file, while errors and cancellations only show a
        // toast.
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
        public void onStart(SHARE_MEDIA share_media) {
        }


    };
    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
