/*
 * Runs the shop-mall order confirmation screen. It takes either one product from an immediate
 * purchase or a list of cart products, groups them into packages by supplier, shows the delivery
 * address and invoice choice, asks the server for freight and submits the order. Each package
 * becomes a header row, its product rows and a subtotal row in the goodsItems list, which feeds
 * both the adapter and the freight request. The default address and the last invoice info are
 * fetched at start, later address picks arrive through onActivityResult, and every address or
 * count change runs the freight request again, which rewrites the total. Submitting disables the
 * button until the server answers, and a successful submit opens the payment screen.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.ConfrimOrderListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.CommonRequestBean;
import com.torlerio.factory.data.bean.OrderDetailResponse;
import com.torlerio.factory.data.bean.event.UpdateOrderEvent;
import com.torlerio.factory.data.bean.shop_mall.AddressBean;
import com.torlerio.factory.data.bean.shop_mall.AddressDefaultAddressResponseBean;
import com.torlerio.factory.data.bean.shop_mall.ApplyReceiptRequestBean;
import com.torlerio.factory.data.bean.shop_mall.CalculateFareRequestBean;
import com.torlerio.factory.data.bean.shop_mall.CalculateFareResponseBean;
import com.torlerio.factory.data.bean.shop_mall.CategoryItem;
import com.torlerio.factory.data.bean.shop_mall.GetGoodsDetailResponseBean;
import com.torlerio.factory.data.bean.shop_mall.HomeProductItem;
import com.torlerio.factory.data.bean.shop_mall.LastBillFilledInfoBean;
import com.torlerio.factory.data.bean.shop_mall.LastBillFilledInfoRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ParamItem;
import com.torlerio.factory.data.bean.shop_mall.ShopCarListResponseBean;
import com.torlerio.factory.data.bean.shop_mall.ShopCarUpdateRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallOrderDetailResponseBean;
import com.torlerio.factory.data.bean.shop_mall.SubmitOrderRequestBean;
import com.torlerio.factory.presenter.GetOrderDetailByIdPresenter;
import com.torlerio.factory.presenter.shop_mall.AddressDefaultPresenter;
import com.torlerio.factory.presenter.shop_mall.CalculateFarePresenter;
import com.torlerio.factory.presenter.shop_mall.LastBillFilledInfoPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopCarUpdatePresenter;
import com.torlerio.factory.presenter.shop_mall.SubmitOrderPresenter;
import com.torlerio.factory.ui.order.OrderLogListActivity;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.GsonUtil;
import com.torlerio.factory.utils.NumberUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.TimeUtil;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.torlerio.factory.view.dialog.AddReceiveAddressDialog;
import com.torlerio.factory.view.dialog.ApplyReceiptDialog;
import com.torlerio.factory.view.dialog.CancelOrderFailDialog;
import com.torlerio.factory.view.dialog.CancelOrderSuccessDialog;
import com.torlerio.factory.view.dialog.ModifyBuyCountDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the order-detail callbacks of GetOrderDetailByIdPresenter and the adapter's row and
 * child-view click listeners. Every other request gets its own anonymous view model, created when
 * the request is made.
 */
public class ConfrimOrderNewActivity extends BaseActivity implements
        GetOrderDetailByIdPresenter.ViewModel,
        BaseQuickAdapter.OnItemClickListener ,BaseQuickAdapter.OnItemChildClickListener{


    @BindView(R.id.iv_tax_select)
    ImageView iv_tax_select;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rcv_list)
    RecyclerView rcv_list;

    @BindView(R.id.tv_divery_name)
    TextView tv_divery_name;
    @BindView(R.id.tv_divery_phone)
    TextView tv_divery_phone;
    @BindView(R.id.tv_divery_address)
    TextView tv_divery_address;
    @BindView(R.id.tv_receipt_type_name)
    TextView tv_receipt_type_name;
    @BindView(R.id.tv_fare)
    TextView tv_fare;
    @BindView(R.id.tv_order_total_money)
    TextView tv_order_total_money;
    @BindView(R.id.tv_submit_order)
    TextView tv_submit_order;


    /**
     * Created lazily by requestOrderDetail and reused on later calls.
     */
    private GetOrderDetailByIdPresenter getOrderDetailPresenter;
    private int totalRecordCount;

    private ConfrimOrderListAdapter confrimOrderListAdapter;
    private View emptyView;

    private int fapiaoStatus = 0;

    /**
     * Sent as the id by requestOrderDetail and passed to the order log screen.
     */
    private String orderId;

    private String orderNo;
    /**
     * Set from a successful order detail response; onCancelOrderSuccess changes its status and
     * onDestroy copies its fields into the posted event.
     */
    private OrderDetailResponse.BaseInfo baseInfo;

    private List<CategoryItem> buyCompnayList;
    private String priceId;
    /**
     * Unit price passed in for an immediate order. In that mode updateFare uses it in place of
     * each row's own price; the ternary only reads it when mOrderType is the immediate type.
     */
    private Double price;
    /**
     * Maps supplier name to that supplier's products; built once in initView and handed to the
     * adapter together with the rows.
     */
    Map<String, ArrayList<HomeProductItem>> productMap;


    /**
     * 订单类型 1 立即购买 2购物车购买
     */
    int mOrderType = 1;
    public final static int TYPE_FROM_IMMEDIATE_ORDER = 1;
    public final static int TYPE_FROM_SHOP_CART = 2;
    /**
     * Used both for the address list picker and for the add-address screen, so a result from
     * either one takes the same path in onActivityResult.
     */
    public static final int CODE_REQUEST_SELECT_ADDRESS = 1002;

    private String goodsId ;


    int orderNumber = 0;
    /**
     * Province and city ids sent as the delivery area in the freight request; they stay null until
     * a complete default address arrives or an address is picked.
     */
    String proviceId = null;
    String cityId = null;
    String proviceName = null;
    String cityName = null;



    /**
     * Parsed from the JSON extra in immediate mode only; the single product row is built from it.
     */
    GetGoodsDetailResponseBean mGetGoodsDetailResponseBean = null;


    /**
     * Before grouping this holds the raw products. After initView it holds the flattened rows: for
     * each package a header row, its products and a subtotal row.
     */
    private ArrayList<HomeProductItem> goodsItems = new ArrayList<>();

    /**
     * Row last tapped in onItemChildClick; the count dialog and its callbacks read it.
     */
    private HomeProductItem selectedProduct;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullSreen(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_confrim_order;
    }

    @Override
    protected void initView() {
        // Without extras no product is loaded and neither the address nor the invoice request is
        // sent, so the list starts empty.
        if (getIntent().getExtras() != null) {
            mOrderType = getIntent().getExtras().getInt(IntentKeyConstant.KEY_PAGE_TYPE);
            if (mOrderType == TYPE_FROM_IMMEDIATE_ORDER) {
                goodsId = getIntent().getExtras().getString("goodsId");
                orderNumber = getIntent().getExtras().getInt("orderNumber");
                priceId = getIntent().getExtras().getString("priceId");
                price = getIntent().getExtras().getDouble("price");
                Log.e("price","====goodsId"+goodsId+"----orderNumber="+orderNumber+"----priceId="+priceId+"----price="+price);
               // The one product row combines the goods entity and supplier info from this
               // response with the count, price id and price that are passed as separate extras.
               mGetGoodsDetailResponseBean= new Gson().fromJson(getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_ONE), GetGoodsDetailResponseBean.class);
                HomeProductItem homeProductItem = new HomeProductItem();
                homeProductItem.setGoodsId(mGetGoodsDetailResponseBean.getData().getGoodsEntity().getId());
                homeProductItem.setGoodsName(mGetGoodsDetailResponseBean.getData().getGoodsEntity().getGoodsName());
                homeProductItem.setGoodsNum(orderNumber);
                homeProductItem.setAttrVal(mGetGoodsDetailResponseBean.getData().getGoodsEntity().getSpecValue());
                homeProductItem.setPrice(price);
                homeProductItem.setPriceId(priceId);
                homeProductItem.setSupplierSalerBrandName(mGetGoodsDetailResponseBean.getData().getSupplierSalerInfo().getBrandName());
                homeProductItem.setSupplierSalerName(mGetGoodsDetailResponseBean.getData().getSupplierSalerInfo().getSalerName());
                homeProductItem.setUnit(mGetGoodsDetailResponseBean.getData().getGoodsEntity().getUnit());
                String detailPic = mGetGoodsDetailResponseBean.getData().getGoodsEntity().getDetailPic();
                if (!TextUtils.isEmpty(detailPic)) {
                    // Only the first comma-separated picture becomes the main picture; for example
                    // "a.jpg,b.jpg" gives "a.jpg".
                    String[] detailPics = detailPic.split(",");
                    homeProductItem.setMainPic(detailPics[0]);
                }
                goodsItems.add(homeProductItem);
            } else {
                // Cart mode takes the product list as a serializable extra; a missing list is
                // replaced by an empty one below.
                goodsItems =(ArrayList<HomeProductItem>) getIntent().getExtras().getSerializable(IntentKeyConstant.KEY_OBJECT_ONE);
            }
            // Both requests are asynchronous; their results land in callbacks after the list below
            // has been built.
            requestDefaultAddress();
            requestGetPrivousReceiptInfo();
        }
        tv_title.setText("确认订单");
        emptyView = View.inflate(this, R.layout.layout_empty, null);
        if(goodsItems ==null){
            goodsItems=new ArrayList<>();
        }

        // Groups products by supplier name, keeping the order of appearance inside each supplier.
        // A null name is a valid HashMap key, so all products without a name form one group.
        productMap = new HashMap<>();
        for (int i = 0; i < goodsItems.size(); i++) {
            String productCompnay = goodsItems.get(i).getSupplierSalerName();
            ArrayList<HomeProductItem> productItems;
            if (productMap.get(productCompnay) == null) {
                productItems = new ArrayList<>();
                productMap.put(productCompnay, productItems);
            } else {
                productItems = productMap.get(productCompnay);
            }
            if(productItems!=null) {
                productItems.add(goodsItems.get(i));
            }
        }
        // HashMap iteration order is unspecified, so the package order and package numbers need
        // not follow the input order.
        Set<String> keySet = productMap.keySet();
        Iterator<String> it = keySet.iterator();
        // Clearing is done only after grouping, because the lists in productMap still hold the
        // products; goodsItems is then rebuilt as display rows.
        goodsItems.clear();
        // The total restarts as the goods-only sum; freight is added later by updateFare.
        orderTotalMoney=0.0;
        int packgeNum=0;
        while (it.hasNext()) {
            packgeNum++;
            String key = it.next();
            // Header row of type 1: supplier id and brand come from the first product of the
            // group, and the package number counts from 1.
            HomeProductItem packageItem = new HomeProductItem();
            packageItem.setType(1);
            packageItem.setSupplierSalerId(productMap.get(key).get(0).getSupplierSalerId());
            packageItem.setSupplierSalerName(key);
            packageItem.setSupplierSalerBrandName(productMap.get(key).get(0).getSupplierSalerBrandName());
            packageItem.setPacakgeNum(packgeNum);
            ArrayList<HomeProductItem> tempProductList = productMap.get(key);
            // The subtotal row of type 2 carries only a goods count and a price and no goodsId, so
            // updateFare leaves it out of the freight request.
            HomeProductItem orderStatItem = new HomeProductItem();//该包裹统计
            orderStatItem.setType(2);
            double shopTotalPrice=0;
            int shopGoodsNum=0;
            preSendDate=0;
            for (int i = 0; i < tempProductList.size(); i++) {
                HomeProductItem homeProductItem = tempProductList.get(i);
                // preSendDate is reset for each package and keeps the largest leading number of any
                // "a-b" value in it. For example, "3-5" and then "7-10" leave 7. A non-numeric
                // leading part makes parseInt throw.
                if(!TextUtils.isEmpty(homeProductItem.getPreSendDate())){
                    String[] strings = homeProductItem.getPreSendDate().split("-");
                    if(strings!=null&&strings.length>0) {
                        int preminDate = Integer.parseInt(strings[0]);
                        if(preSendDate<preminDate){
                            preSendDate=preminDate;
                        }
                    }
                }
                // Example: products at 10.0 × 2 and 5.5 × 4 give a subtotal of 42.0 and a goods
                // count of 6.
                shopTotalPrice += homeProductItem.getPrice() * homeProductItem.getGoodsNum();
                shopGoodsNum += homeProductItem.getGoodsNum();
            }
            // The largest leading day count found in the package is passed to TimeUtil.getOldDate
            // with the "MM月dd日" pattern, and the result is stored on the header row.
            packageItem.setPreSendDate(TimeUtil.getOldDate(preSendDate,"MM月dd日"));
            goodsItems.add(packageItem);
            goodsItems.addAll(tempProductList);
            orderStatItem.setGoodsNum(shopGoodsNum);
            orderStatItem.setPrice(shopTotalPrice);
            goodsItems.add(orderStatItem);
            // Sums the package subtotals, with no freight, into the figure shown until freight
            // arrives.
            orderTotalMoney+=shopTotalPrice;
        }
        confrimOrderListAdapter = new ConfrimOrderListAdapter(this, goodsItems );
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        confrimOrderListAdapter.setProductMap(productMap);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rcv_list.setLayoutManager(layoutManager);
        rcv_list.setHasFixedSize(true);
        rcv_list.setNestedScrollingEnabled(false);
        RecyclerViewDecoration recyclerViewDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(0));
        recyclerViewDecoration.setBottomSpace(true);
        rcv_list.addItemDecoration(recyclerViewDecoration);
        confrimOrderListAdapter.setOnItemClickListener(this);
        confrimOrderListAdapter.setOnItemChildClickListener(this);
        rcv_list.setAdapter(confrimOrderListAdapter);
        // Registers the refresh layout with LoadSir for load states; pull-to-refresh itself is
        // switched off.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        srlRefreshLayout.setEnableRefresh(false);
        // Shows the goods-only total, formatted through NumberUtil with scale 2 and ROUND_HALF_UP;
        // for example 42.0 is passed in as the string "42.0".
        tv_order_total_money.setText("¥"+ NumberUtil.subZeroAndDot(NumberUtil.getFormatNum(orderTotalMoney+"", 2, BigDecimal.ROUND_HALF_UP)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null adapter means initView has not built the list yet. Otherwise every resume sends a
        // fresh freight request, so the total is recomputed after returning from other screens.
        if (confrimOrderListAdapter != null) {
            updateTotalPrice();
            confrimOrderListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the current orderId on the reused presenter and starts it; the result arrives in
     * onSuccess or onFailed of this class.
     */
    public void requestOrderDetail() {
        if (getOrderDetailPresenter == null) {
            getOrderDetailPresenter = new GetOrderDetailByIdPresenter(this);
        }
        getOrderDetailPresenter.setId(orderId);
        getOrderDetailPresenter.setViewModel(this);
        getOrderDetailPresenter.start();
    }

    @Override
    public void onStartLoad() {
    }

    @OnClick({R.id.back,R.id.rl_select_address,R.id.tv_submit_order,R.id.ll_select_address,R.id.ll_select_tax})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            // The back button just closes the screen.
            finish();
        } else if (view.getId() == R.id.ll_select_address || view.getId() == R.id.rl_select_address) {
            Intent intent = new Intent(this, AddressListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, AddressListActivity.TYPE_PAGE_SELECT);
            intent.putExtras(bundle);
            this.startActivityForResult(intent, CODE_REQUEST_SELECT_ADDRESS);
        }else if (view.getId() == R.id.tv_submit_order) {
            // Submitting needs a name, phone, street address, province id and city id; if any is
            // empty, submission stops with a toast.
            if(defaultAddressResponseBean==null||TextUtils.isEmpty(defaultAddressResponseBean.getDeliveryName())|| TextUtils.isEmpty(defaultAddressResponseBean.getDeliveryPhone())
                    ||TextUtils.isEmpty(defaultAddressResponseBean.getDeliveryAddress())||TextUtils.isEmpty(defaultAddressResponseBean.getDeliveryProvinceId())||TextUtils.isEmpty(defaultAddressResponseBean.getDeliveryCityId())){
                ToastUtils.showShortToast("请选择收货地址!");
                return;
            }
            // The button is disabled before the request so repeated taps cannot submit twice; both
            // submit callbacks enable it again.
            tv_submit_order.setEnabled(false);
            requestSubmitOrder();

        }else if(view.getId()==R.id.ll_select_tax){
            showApplyReceiptDialog();
        }


    }

    @Override
    public void onSuccess(OrderDetailResponse result) {
        showSuccess();
        srlRefreshLayout.finishRefresh();
        if (result != null) {
            // Keeps the base info for the event sent in onDestroy and its order date number for
            // the log screen.
            baseInfo = result.getBaseInfo();
            orderNo = baseInfo.getOrderDateNo();


            List<OrderDetailResponse.GoodsItem> goodsList = result.getTravelList();
            int goodsNums = 0;
            if (goodsList != null) {
                goodsNums = goodsList.size();
            }

        }
    }


    @Override
    public void onCancelOrderSuccess(Object result) {
        ToastUtils.showShortToast("取消订单成功!");
        if (baseInfo != null) {
            // Sets the status to -1 locally after a successful cancel, so the event posted in
            // onDestroy carries the new status.
            baseInfo.setOrderStatus(-1);
        }
    }

    @Override
    public void onFailed(boolean isCustomFailed, String msg) {
        // After showing the error, showSuccess leaves the loading state.
        RxToast.error(msg);
        showSuccess();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = null;
        // Only rows of view type 5 open the log screen; for any other row the intent stays null
        // and nothing happens.
        if(adapter.getItemViewType(position)==5) {
            //日志信息
            intent = new Intent(this, OrderLogListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(PreferenceConstants.KEY_ORDER_ID, orderId);
            bundle.putString(PreferenceConstants.KEY_ORDER_NUMBER, orderNo);
            intent.putExtras(bundle);
        }

        if(intent!=null){
            startActivity(intent);
        }
    }


    private double orderTotalMoney;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter data, which includes header and subtotal rows; only
        // rows of item type 0 react to taps on the count field.
        selectedProduct = confrimOrderListAdapter.getData().get(position);
        selectedProduct.getGoodsNum();
        if(selectedProduct.getItemType()== 0) {
            if (view.getId() == R.id.et_product_num) {
                showModifyBuyCountDialog();
            }
        }
    }

    /**
     * A result with this code only redraws the list.
     */
    public static final int CODE_REQ_OPEN_VIP_MEMBER = 1001;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_REQUEST_SELECT_ADDRESS) {
                //切换地址
                if (data.getExtras() != null) {
                    AddressBean selectedAddress = (AddressBean) data.getExtras().getSerializable(IntentKeyConstant.KEY_OBJECT_ONE);
                    Log.e("updateFare","addressBean----"+new Gson().toJson(selectedAddress));
                    if (selectedAddress != null) {
                        // The picked address is saved to preferences as JSON before the screen
                        // uses it.
                        SharePrefUtils.saveAddressBean(GsonUtil.toJson(selectedAddress));
                        // Created when the default address request failed or has not returned yet,
                        // so the submit check and the submit request still see the picked address.
                        if (defaultAddressResponseBean == null) {
                            defaultAddressResponseBean = new AddressDefaultAddressResponseBean();
                        }
                        defaultAddressResponseBean.setDeliveryName(selectedAddress.getMemName());
                        defaultAddressResponseBean.setDeliveryAddress(selectedAddress.getMemAddress());
                        defaultAddressResponseBean.setDeliveryPhone(selectedAddress.getPhone());
                        defaultAddressResponseBean.setDeliveryProvinceId(selectedAddress.getProvinceId());
                        defaultAddressResponseBean.setDeliveryCityId(selectedAddress.getCityId());
                        defaultAddressResponseBean.setDeliveryProvinceName(selectedAddress.getProvinceName());
                        defaultAddressResponseBean.setDeliveryCityName(selectedAddress.getCityName());
                        tv_divery_name.setText(defaultAddressResponseBean.getDeliveryName());
                        tv_divery_phone.setText(defaultAddressResponseBean.getDeliveryPhone());
                        // Shows province name, city name and street together; the default-address
                        // path shows only the street part.
                        tv_divery_address.setText(defaultAddressResponseBean.getDeliveryProvinceName()+defaultAddressResponseBean.getDeliveryCityName()+defaultAddressResponseBean.getDeliveryAddress());
                        proviceId=defaultAddressResponseBean.getDeliveryProvinceId();
                        cityId=defaultAddressResponseBean.getDeliveryCityId();
                        // Freight is recalculated for the new area only when there are rows to
                        // send.
                        if(goodsItems!=null&&goodsItems.size()>0) {
                            updateFare();
                        }
                    }

                }
            }else if(requestCode==CODE_REQ_OPEN_VIP_MEMBER){
                if(confrimOrderListAdapter!=null){
                    confrimOrderListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void showModifyBuyCountDialog() {
        final ModifyBuyCountDialog modifyBuyCountDialog=new ModifyBuyCountDialog(this);
        modifyBuyCountDialog.setSetBuyCountListener(new ModifyBuyCountDialog.SetBuyCountListener() {
            @Override
            public void onFinishSet( View view, int count) {
                // Cart items, which have a car id, go through the server first, and their count
                // changes only when that call succeeds. Items without a car id change locally and
                // run the freight request again at once.
                if(!TextUtils.isEmpty(selectedProduct.getCarId())) {
                    requestShopCarUpdate(selectedProduct.getCarId(),count);
                }else{
                    selectedProduct.setGoodsNum(count);
                        updateTotalPrice();
                    confrimOrderListAdapter.notifyDataSetChanged();
                }
                // The dialog closes right away, before any server answer.
                modifyBuyCountDialog.dismiss();
            }
        });
        modifyBuyCountDialog.bindData(selectedProduct);
        modifyBuyCountDialog.show();
    }

    private ApplyReceiptDialog applyReceiptDialog;
    private ApplyReceiptRequestBean applyReceiptRequestBean;
    private void showApplyReceiptDialog() {
        // The dialog and its listener are built once and reused on later taps.
        if (applyReceiptDialog == null) {
            applyReceiptDialog = new ApplyReceiptDialog(this);
            applyReceiptDialog.setOnDialogItemClickListener(new ApplyReceiptDialog.DialogItemClickListener() {
                @Override
                public void onItemClick(int position) {
                }

                @Override
                public void onConfrim(ApplyReceiptRequestBean bean) {
                    applyReceiptRequestBean=bean;
                    if(applyReceiptRequestBean!=null) {
                        // needReceipt codes "0", "1" and "2" select the three labels. Any other
                        // value leaves the old label, but the bean is still stored and used at
                        // submit.
                        if("0".equals(applyReceiptRequestBean.getNeedReceipt())){
                            tv_receipt_type_name.setText("不开发票");
                        }else if("1".equals(applyReceiptRequestBean.getNeedReceipt())){
                            tv_receipt_type_name.setText("增值税普通发票");
                        }else if("2".equals(applyReceiptRequestBean.getNeedReceipt())){
                            tv_receipt_type_name.setText("增值税专用发票");
                        }
                        // The dialog stays open when the callback gets a null bean.
                        applyReceiptDialog.dismiss();
                    }
                }
            });
        }
        // The last invoice info is bound each time the dialog opens; it is null if that request
        // failed or has not returned.
        applyReceiptDialog.bindData(previoisReceiptInfoResponseBean);
        applyReceiptDialog.show();
    }

    private void updateTotalPrice(){
        // Freight and total are both recomputed in the freight callbacks, so this only starts that
        // request.
        updateFare();

    }

    private AddressDefaultAddressResponseBean defaultAddressResponseBean;
    /**
     * Asks for the default address of the current factory, showing a loading dialog until either
     * callback fires.
     */
    private void requestDefaultAddress() {
        AddressDefaultPresenter addressDefaultPresenter = new AddressDefaultPresenter(this);
        CommonRequestBean commonRequestBean = new CommonRequestBean();
        commonRequestBean.setSalerId(getFactoryId());
        addressDefaultPresenter.setRequestBean(commonRequestBean);
        addressDefaultPresenter.setViewModel(new AddressDefaultPresenter.ViewModel() {

            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(ConfrimOrderNewActivity.this);
            }

            @Override
            public void onSuccess(AddressDefaultAddressResponseBean mAddressResponseBean) {
                DialogUtil.dimissLoading();
                if (mAddressResponseBean != null) {
                    defaultAddressResponseBean = mAddressResponseBean;
                    // If any required field is missing, the user is prompted to add an address and
                    // the labels are cleared. The incomplete bean is still stored, so the submit
                    // check rejects it.
                    if(TextUtils.isEmpty(mAddressResponseBean.getDeliveryName())||TextUtils.isEmpty(mAddressResponseBean.getDeliveryPhone())
                            ||TextUtils.isEmpty(mAddressResponseBean.getDeliveryAddress())||TextUtils.isEmpty(mAddressResponseBean.getDeliveryProvinceId())||TextUtils.isEmpty(mAddressResponseBean.getDeliveryCityId())){
                        showAddReceiveAddressDialog();
                        tv_divery_name.setText("");
                        tv_divery_phone.setText("");
                        tv_divery_address.setText("");
                    }else{
                        tv_divery_name.setText(mAddressResponseBean.getDeliveryName());
                        tv_divery_phone.setText(mAddressResponseBean.getDeliveryPhone());
                        // Only the street part is shown here, and freight is requested only when
                        // rows exist.
                        tv_divery_address.setText(mAddressResponseBean.getDeliveryAddress());
                        proviceId=mAddressResponseBean.getDeliveryProvinceId();
                        cityId=mAddressResponseBean.getDeliveryCityId();
                        if(goodsItems!=null&&goodsItems.size()>0) {
                            updateFare();
                        }
                    }
                }
            }

            @Override
            public void onFailed(boolean isTokenExpired, String message) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(message);
            }
        });
        addressDefaultPresenter.start();
    }

    private void showAddReceiveAddressDialog() {
        // Only the confirm button is handled. It opens the add-address screen with the address
        // request code, so the new address returns through onActivityResult.
        final AddReceiveAddressDialog addReceiveAddressDialog = new AddReceiveAddressDialog(this);
        addReceiveAddressDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view.getId()==R.id.comfirm){
                    addReceiveAddressDialog.dismiss();
                    Intent intent = new Intent(ConfrimOrderNewActivity.this, AddAddressActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, AddAddressActivity.PAGE_TYPE_ADD_ADDRESS_FROM_CONFIRM_ORDER);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, CODE_REQUEST_SELECT_ADDRESS);
                }
            }
        });
        addReceiveAddressDialog.show();
    }

    /**
     * Sends every product row with the current province and city to the freight service. The reply
     * sets each row's fare and rewrites the freight label and the order total.
     */
    private void updateFare(){
        Log.e("updateFare","goodsItems----"+new Gson().toJson(goodsItems));
        CalculateFarePresenter calculateFarePresenter = new CalculateFarePresenter(this);
        CalculateFareRequestBean mCalculateFareRequestBean = new CalculateFareRequestBean();
        mCalculateFareRequestBean.setReceiptAreaCityId(cityId);
        mCalculateFareRequestBean.setReceiptAreaProvinceId(proviceId);
        List<ParamItem> paramItemList = new ArrayList<>();
        for (int i = 0; i < goodsItems.size(); i++) {
            // Only rows with a goodsId are sent; the header and subtotal rows built in initView
            // carry none.
            if(!TextUtils.isEmpty(goodsItems.get(i).getGoodsId())) {
                ParamItem paramItem = new ParamItem();
                paramItem.setGoodsId(goodsItems.get(i).getGoodsId());
                paramItem.setGoodsNum(goodsItems.get(i).getGoodsNum());
                // Line price is the unit price times the count, for example 12.5 × 3 = 37.5;
                // immediate orders use the price extra and cart orders use each row's price.
                // BigDecimal(double) keeps the exact binary value of the double, and the product
                // is turned back into a double for the request.
                paramItem.setGoodsTotalPrice((mOrderType== TYPE_FROM_IMMEDIATE_ORDER?new BigDecimal(price.doubleValue()):new BigDecimal(goodsItems.get(i).getPrice())).multiply(new BigDecimal(goodsItems.get(i).getGoodsNum())).doubleValue());
                paramItemList.add(paramItem);
            }
        }
        mCalculateFareRequestBean.setParams(paramItemList);
        calculateFarePresenter.setRequestBean(mCalculateFareRequestBean);
        Log.e("updateFare","mCalculateFareRequestBean----"+new Gson().toJson(mCalculateFareRequestBean));
        calculateFarePresenter.setViewModel(new CalculateFarePresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess( CalculateFareResponseBean mCalculateFareResponseBean) {
                Log.e("updateFare","updateFare----"+new Gson().toJson(mCalculateFareResponseBean));
                // A null or empty data list leaves the fares, freight label and total unchanged.
                if (mCalculateFareResponseBean.getData() != null && mCalculateFareResponseBean.getData().size() > 0) {
                    BigDecimal totalFare = new BigDecimal(0.0);
                    for (int i = 0; i < goodsItems.size(); i++) {
                        for (int j = 0; j < mCalculateFareResponseBean.getData().size(); j++) {
                            // Rows are matched to reply entries by goodsId and goodsNum. Each
                            // match adds its fare to the total, so if two entries match one row,
                            // both fares are counted and the row keeps the later one.
                            if(TextUtils.equals(goodsItems.get(i).getGoodsId(),mCalculateFareResponseBean.getData().get(j).getGoodsId())
                                    &&goodsItems.get(i).getGoodsNum()==mCalculateFareResponseBean.getData().get(j).getGoodsNum()){
                                goodsItems.get(i).setFare(mCalculateFareResponseBean.getData().get(j).getFare());
                                totalFare=totalFare.add(new BigDecimal(mCalculateFareResponseBean.getData().get(j).getFare()));
                            }
                        }
                    }
                    confrimOrderListAdapter.notifyDataSetChanged();

                    // The freight sum is shown as its raw double, without the rounding used for
                    // the total.
                    tv_fare.setText("包含运费:¥"+totalFare.doubleValue());
                    BigDecimal totalPrice=new BigDecimal(0.0);
                    BigDecimal totalAllPrice = new BigDecimal(confrimOrderListAdapter.getTotalPrice());
                    // Order total = freight sum + the adapter's getTotalPrice.
                    orderTotalMoney=totalFare.add(totalAllPrice).doubleValue();
                    tv_order_total_money.setText("¥"+ NumberUtil.subZeroAndDot(NumberUtil.getFormatNum(orderTotalMoney+"", 2, BigDecimal.ROUND_HALF_UP)));
                }
            }

            @Override
            public void onFailed(boolean isTokenExpired, String message) {
                Log.e("updateFare","updateFare----"+message);
                // On failure the total falls back to the adapter's goods total without freight,
                // and the freight label shows the failure text.
                orderTotalMoney= confrimOrderListAdapter.getTotalPrice();
                tv_fare.setText("包含运费:运费计算失败");
                tv_order_total_money.setText("¥"+ NumberUtil.subZeroAndDot(NumberUtil.getFormatNum(orderTotalMoney+"", 2, BigDecimal.ROUND_HALF_UP)));

            }
        });
        calculateFarePresenter.start();

    }


    /**
     * Builds the order from the address bean, the adapter rows and the invoice choice, then opens
     * payment for the created order.
     */
    private void requestSubmitOrder() {
        SubmitOrderPresenter submitOrderPresenter = new SubmitOrderPresenter(this);
        SubmitOrderRequestBean submitOrderRequestBean = new SubmitOrderRequestBean();
        submitOrderRequestBean.setSalerId(getFactoryId());
        submitOrderRequestBean.setUserId(getUserId_2());
        // The delivery way is always sent as "0".
        submitOrderRequestBean.setDeliveryWay("0");
        if(defaultAddressResponseBean!=null) {
            submitOrderRequestBean.setDeliveryAddress(defaultAddressResponseBean.getDeliveryAddress());
            submitOrderRequestBean.setDeliveryName(defaultAddressResponseBean.getDeliveryName());
            submitOrderRequestBean.setDeliveryPhone(defaultAddressResponseBean.getDeliveryPhone());
            submitOrderRequestBean.setDeliveryProvinceId(defaultAddressResponseBean.getDeliveryProvinceId());
            submitOrderRequestBean.setDeliveryCityId(defaultAddressResponseBean.getDeliveryCityId());
        }
        submitOrderRequestBean.setCreateType(pageType+"");
        // Car ids are sent only when the helper returns a non-empty list for the adapter rows;
        // otherwise the field is set to null.
        if(ShopCarListResponseBean.getCardIdList(confrimOrderListAdapter.getData())!=null&&ShopCarListResponseBean.getCardIdList(confrimOrderListAdapter.getData()).size()>0) {
            submitOrderRequestBean.setCarIds(ShopCarListResponseBean.getCardIdList(confrimOrderListAdapter.getData()));
        }else{
            submitOrderRequestBean.setCarIds(null);
        }
        // The per-spec goods and counts come from the adapter rows through
        // ShopCarListResponseBean.
        submitOrderRequestBean.setSpecGoodsInfoList(ShopCarListResponseBean.getGoodsNumSpecList(confrimOrderListAdapter.getData()));
        // Any bean confirmed in the invoice dialog sends all invoice fields and receipt status
        // "1", even when its needReceipt is "0". Without a bean, only needReceipt "0" is sent.
        if(applyReceiptRequestBean!=null){
            submitOrderRequestBean.setNeedReceipt(applyReceiptRequestBean.getNeedReceipt());
            submitOrderRequestBean.setOrganizationName(applyReceiptRequestBean.getOrganizationName());
            submitOrderRequestBean.setTaxpayerCode(applyReceiptRequestBean.getTaxpayerCode());
            submitOrderRequestBean.setRegisteredAddress(applyReceiptRequestBean.getRegisteredAddress());
            submitOrderRequestBean.setRegisteredPhone(applyReceiptRequestBean.getRegisteredPhone());
            submitOrderRequestBean.setDepositBank(applyReceiptRequestBean.getDepositBank());
            submitOrderRequestBean.setBankNumber(applyReceiptRequestBean.getBankNumber());
            submitOrderRequestBean.setReceiptStatus("1");
        }else{//无发票
            submitOrderRequestBean.setNeedReceipt("0");
        }
        submitOrderPresenter.setRequestBean(submitOrderRequestBean);
        Log.e("requestSubmitOrder","requestSubmitOrder----"+new Gson().toJson(submitOrderRequestBean));
        submitOrderPresenter.setViewModel(new SubmitOrderPresenter.ViewModel() {

            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(ConfrimOrderNewActivity.this);
            }

            @Override
            public void onSuccess(ShopMallOrderDetailResponseBean.ShopMallOrderDetail mShopMallOrderDetail) {
                DialogUtil.dimissLoading();
                // A null order detail skips navigation. Either way the button is enabled again,
                // and this screen stays open under the payment screen.
                if (mShopMallOrderDetail != null) {
                   Intent intent = new Intent(ConfrimOrderNewActivity.this,PayMethodActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE, mShopMallOrderDetail);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                tv_submit_order.setEnabled(true);
            }

            @Override
            public void onFailed(boolean isTokenExpired, String message) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(message);
                tv_submit_order.setEnabled(true);
            }
        });
        submitOrderPresenter.start();
    }

    private void requestShopCarUpdate(String carId, final int goodsNum) {
        // Captures the product now, so if another row is tapped before the reply, the count is
        // still written to the product it was meant for.
        final HomeProductItem product = selectedProduct;
        ShopCarUpdatePresenter shopCarUpdatePresenter = new ShopCarUpdatePresenter(this);
        ShopCarUpdateRequestBean arg = new ShopCarUpdateRequestBean();
        arg.setId(carId);
        arg.setGoodsNum(goodsNum + "");
        shopCarUpdatePresenter.setRequestBean(arg);
        shopCarUpdatePresenter.setViewModel(new ShopCarUpdatePresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess( Object object) {
                DialogUtil.dimissLoading();
                // The new count is applied only after the server accepts it, and then freight and
                // total are recomputed.
                product.setGoodsNum(goodsNum);
                updateTotalPrice();
                confrimOrderListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(boolean isTokenExpired, String message) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(message);

            }
        });
        shopCarUpdatePresenter.start();
    }

    /**
     * Last filled invoice info, bound into the invoice dialog; null until its request succeeds.
     */
    private LastBillFilledInfoBean previoisReceiptInfoResponseBean=null;
    private void requestGetPrivousReceiptInfo() {
        LastBillFilledInfoPresenter lastBillFilledInfoPresenter = new LastBillFilledInfoPresenter(this);
        lastBillFilledInfoPresenter.setViewModel(new LastBillFilledInfoPresenter.ViewModel() {

            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess(LastBillFilledInfoBean  mLastBillFilledInfoResponseBean) {
                DialogUtil.dimissLoading();
                previoisReceiptInfoResponseBean = mLastBillFilledInfoResponseBean;
            }

            @Override
            public void onFailed(boolean isTokenExpired, String message) {
                DialogUtil.dimissLoading();
            }
        });
        LastBillFilledInfoRequestBean lastBillFilledInfoRequestBean = new LastBillFilledInfoRequestBean();
        lastBillFilledInfoRequestBean.setSalerId(getFactoryId());
        // Bill type is sent as the fixed code "2" together with the factory id.
        lastBillFilledInfoRequestBean.setBillType("2");
        lastBillFilledInfoPresenter.setRequestBean(lastBillFilledInfoRequestBean);
        lastBillFilledInfoPresenter.start();
    }

    /**
     * Shows the given amount in a cancel-success dialog; confirming only dismisses it.
     */
    private void showCancelOrderSuccessDailog(double money) {
        final CancelOrderSuccessDialog cancelOrderSuccessDialog = new CancelOrderSuccessDialog(this,money);
        cancelOrderSuccessDialog.setOnDialogItemClickListener(new CancelOrderSuccessDialog.DialogItemClickListener() {
            @Override
            public void onConfirm() {
                cancelOrderSuccessDialog.dismiss();

            }
        });
        cancelOrderSuccessDialog.show();
    }

    /**
     * Shows the cancel-failure dialog; confirming only dismisses it.
     */
    private void showCancelOrderFaileDialog() {
        final CancelOrderFailDialog cancelOrderFailDialog = new CancelOrderFailDialog(this);
        cancelOrderFailDialog.setOnDialogItemClickListener(new CancelOrderFailDialog.DialogItemClickListener() {
            @Override
            public void onConfirm() {
                cancelOrderFailDialog.dismiss();
            }
        });
        cancelOrderFailDialog.show();
    }
    /**
     * Scratch value used only while initView builds packages; it is reset for each package.
     */
    private int preSendDate;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An update event is posted on every destroy; without base info it carries only the
        // event's default values.
        UpdateOrderEvent updateOrderEvent = new UpdateOrderEvent();
        if(baseInfo!=null) {
            updateOrderEvent.setOrderType(baseInfo.getOrderType());
            updateOrderEvent.setOrderStatus(baseInfo.getOrderStatus());
            updateOrderEvent.setPayType(baseInfo.getPayType());
            updateOrderEvent.setBillStatus(baseInfo.getBillStatus());
            updateOrderEvent.setTotalAmount(baseInfo.getTotalAmount());
            updateOrderEvent.setPayAmount(baseInfo.getPayAmount());
            updateOrderEvent.setPayStatus(baseInfo.getPayStatus());
            updateOrderEvent.setDelStatus(baseInfo.getDelStatus());
            updateOrderEvent.setIsSendDept(baseInfo.getIsSendDept());
            updateOrderEvent.setOrderRemark(baseInfo.getOrderRemark());
            updateOrderEvent.setRefundMoney(baseInfo.getRefundMoney());
            updateOrderEvent.setHeadImg(baseInfo.getHeadImg());
            updateOrderEvent.setPayUserName(baseInfo.getNickname());
        }

        EventBus.getDefault().post(updateOrderEvent);
    }




}
