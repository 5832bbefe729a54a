/*
 * Builds the order confirmation screen from the product list passed in the launching intent.
 * initView groups the items by supplier name into header, product and subtotal rows, hands them to
 * the list adapter, shows the order total, and then asks the server for the default delivery
 * address. The user can pick another address through a result-returning activity, choose an
 * invoice type in a dialog, and change quantities. For rows that carry a cart id, a quantity
 * change goes through a cart update request before the local count changes. Submitting requires a
 * complete address, keeps the button disabled until the request answers, and on success opens the
 * payment screen with the returned order. onDestroy posts an UpdateOrderEvent on the default
 * EventBus, filled from the last order detail if one was loaded.
 */
package com.torlerio.factory.ui.shop_mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.torlerio.factory.data.bean.shop_mall.CategoryItem;
import com.torlerio.factory.data.bean.shop_mall.GetPrevioisReceiptInfoRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetPrevioisReceiptInfoResponseBean;
import com.torlerio.factory.data.bean.shop_mall.HomeProductItem;
import com.torlerio.factory.data.bean.shop_mall.ShopCarListResponseBean;
import com.torlerio.factory.data.bean.shop_mall.ShopCarUpdateRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallOrderDetailResponseBean;
import com.torlerio.factory.data.bean.shop_mall.SubmitOrderRequestBean;
import com.torlerio.factory.presenter.GetOrderDetailByIdPresenter;
import com.torlerio.factory.presenter.shop_mall.AddressDefaultPresenter;
import com.torlerio.factory.presenter.shop_mall.GetPrevioisReceiptInfoPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopCarUpdatePresenter;
import com.torlerio.factory.presenter.shop_mall.SubmitOrderPresenter;
import com.torlerio.factory.ui.order.OrderLogListActivity;
import com.torlerio.factory.utils.DialogUtil;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view model for the order detail presenter and as the item and child click listener
 * for the list adapter. The displayed total is read back from the adapter, so quantity edits must
 * go through the adapter's data before updateTotalPrice runs.
 */
public class ConfrimOrderActivity extends BaseActivity implements GetOrderDetailByIdPresenter.ViewModel,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

  @BindView(R.id.srl_refresh_layout) SmartRefreshLayout srlRefreshLayout;
  @BindView(R.id.rcv_list) RecyclerView rcv_list;
  @BindView(R.id.tv_title) TextView tv_title;
  @BindView(R.id.tv_divery_name) TextView tv_divery_name;//收货人
  @BindView(R.id.tv_divery_phone) TextView tv_divery_phone;//收货电话
  @BindView(R.id.tv_divery_address) TextView tv_divery_address;//收货地址
  @BindView(R.id.tv_order_total_money) TextView tv_order_total_money;//订单总金额

  @BindView(R.id.tv_receipt_type_name) TextView tv_receipt_type_name;

  @BindView(R.id.tv_submit_order) TextView tv_submit_order;//提交订单

  @BindView(R.id.iv_tax_select) ImageView iv_tax_select;//选择发票信息

  private ConfrimOrderListAdapter confrimOrderListAdapter;
  /**
   * Request code shared by the address list picker and the add-address screen. Both results are
   * therefore handled by the same branch of onActivityResult, which expects an AddressBean under
   * KEY_OBJECT_ONE.
   */
  public static final int CODE_REQUEST_SELECT_ADDRESS=1002;

  /**
   * A RESULT_OK under this request code only makes the adapter redraw every row.
   */
  public static final int CODE_REQ_OPEN_VIP_MEMBER = 1001;
  /**
   * 立即下单
   */
  public static final int TYPE_FROM_IMMEDIATE_ORDER=1;
  /**
   * 购物车列表
   */
  public static final int TYPE_FROM_SHOP_CART = 2;


  /**
   * Read from the "id" extra and used by requestOrderDetail and by the order log intent; it stays
   * null when the extras are missing.
   */
  private String orderId;//订单Id
  private String orderNumber;
  private GetOrderDetailByIdPresenter getOrderDetailPresenter;
  private View emptyView;
  /**
   * Holds the items from the intent until initView clears it and refills it with display rows. For
   * each supplier these are a type-1 header, that supplier's products, and a type-2 subtotal; the
   * field is never null after initView.
   */
  private ArrayList<HomeProductItem> goodsItems;
  /**
   * Order header from the last successful detail load. It is null until then, in which case
   * onDestroy posts an event with no fields set.
   */
  private OrderDetailResponse.BaseInfo baseInfo;
  private int totalRecordCount;

  //预计发货日期
  private int preSendDate;

  private  List<CategoryItem> buyCompnayList;
  /**
   * Maps supplier name to that supplier's products. Because it is a HashMap, the group order on
   * screen, and so the package numbers, follow hash order rather than intent order; items with a
   * null supplier name share the null key.
   */
  Map<String, ArrayList<HomeProductItem>>productMap;
  private ApplyReceiptDialog applyReceiptDialog;
  /**
   * Row last touched through a child click; the quantity dialog reads it, and requestShopCarUpdate
   * copies it before sending.
   */
  private HomeProductItem selectedProduct;
  /**
   * Set in initView to the sum of the group subtotals, then replaced by the adapter's total on
   * every quantity change and in onResume.
   */
  private  double orderTotalMoney;
  /**
   * Summed only in initView, across all groups, using the member price where a product has one.
   */
  private  double orderTotalVipMoney;
  /**
   * Current delivery address, taken either from the default-address request or from a picked
   * AddressBean. Submitting needs its name, phone and address all non-empty.
   */
  private AddressDefaultAddressResponseBean defaultAddressResponseBean;
  /**
   * Last invoice choice confirmed in the dialog; while it is null, the submitted order asks for no
   * invoice ("0").
   */
  private ApplyReceiptRequestBean applyReceiptRequestBean;
  private int fapiaoStatus = 0;

  @Override
  public int generateContentLayoutId() {
    return R.layout.activity_confrim_order;
  }

  @Override
  protected void onCreate( @Nullable Bundle savedInstanceState) {
    setFullSreen(false);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initView() {
    // Both extras are optional; without them orderId stays null and the list starts empty.
    if(getIntent().getExtras()!=null){
      orderId = getIntent().getExtras().getString("id");
      goodsItems=(ArrayList<HomeProductItem>)getIntent().getExtras().getSerializable(IntentKeyConstant.KEY_OBJECT_ONE);
    }
    tv_title.setText("确认订单");
    emptyView = View.inflate(this, R.layout.layout_empty, null);

    // A missing list becomes empty so that the grouping loops and the adapter always get a
    // non-null list.
    if(goodsItems==null){
      goodsItems=new ArrayList<>();
    }
    productMap = new HashMap<>();

    HomeProductItem item,item1;
    //将商品按供应商分组
    for (int i = 0; i < goodsItems.size(); i++) {
      String key = goodsItems.get(i).getSupplierSalerName();
      ArrayList<HomeProductItem> productItems;
      // The first item of a supplier creates that supplier's list and stores it in the map; later
      // items append to it, so each group keeps intent order.
      if (productMap.get(key) != null) {
        productItems = productMap.get(key);
      } else {
        productItems = new ArrayList<>();
        productMap.put(key, productItems);
      }
      if (productItems != null)
        productItems.add(goodsItems.get(i));
    }

    //添加供应商节点和小计节点
    Iterator keys = productMap.keySet().iterator();
    // Cleared only after grouping, because the product objects now live in the map's lists; it is
    // then refilled with display rows.
    goodsItems.clear();
    orderTotalMoney=0;
    // One-based group counter stored as the header's package number, so the first group iterated
    // gets 1.
    int index = 0;
    double totalPrice,vipTotalpirce;
    List<HomeProductItem>productItemList;
    while (keys.hasNext()) {
      index++;
      String key = (String) keys.next();
      String[] sp;
      int totalNum=0;
      // Per-supplier sums and preSendDate are reset for each group, so each header shows the
      // largest lead time within its own group.
      totalPrice=0;
      vipTotalpirce=0;
      preSendDate=0;

      // Type 1 marks the supplier header row, which carries the supplier name, the package number
      // and the shipping date.
      item = new HomeProductItem();
      item.setType(1);
      item.setSupplierSalerId(item.getSupplierSalerId());
      item.setSupplierSalerName(key);
      item.setPacakgeNum(index);

      productItemList = productMap.get(key);
      // Type 2 marks the subtotal row: goodsNum receives the group's item count and price receives
      // its money sum.
      item1 = new HomeProductItem();
      item1.setType(2);

      for(int i = 0; i<productItemList.size(); i++) {

        HomeProductItem productItem = productItemList.get(i);

        // Only the text before the first '-' is read, as an integer, and it must parse or
        // Integer.parseInt throws. For example "3-5" gives 3, and the group keeps the largest such
        // value; with no dates it stays 0.
        if(!TextUtils.isEmpty(productItem.getPreSendDate())){
          sp = productItem.getPreSendDate().split("-");
          if (sp != null && sp.length > 0) {
            int d = Integer.parseInt(sp[0]);
            if (preSendDate < d) {
              preSendDate = d;
            }
          }
        }

        // Example: price 12.5 with goodsNum 4 adds 50 to the subtotal. The member total uses
        // memPrice when it is present ("10" adds 40) and otherwise falls back to price.
        totalPrice+=productItem.getPrice()*productItem.getGoodsNum();
        if(!TextUtils.isEmpty(productItem.getMemPrice())){
          vipTotalpirce+= Double.parseDouble(productItem.getMemPrice())*productItem.getGoodsNum();
        }else{
          vipTotalpirce+= productItem.getPrice()*productItem.getGoodsNum();
        }
        totalNum += productItem.getGoodsNum();
      }
      // The header shows the date TimeUtil.getOldDate gives for the group's largest lead time, in
      // month and day form.
      item.setPreSendDate(TimeUtil.getOldDate(preSendDate, "MM月dd日"));
      // Each group is appended in the order header, then products, then subtotal.
      goodsItems.add(item);
      goodsItems.addAll(productItemList);
      item1.setGoodsNum(totalNum);
      item1.setPrice(totalPrice);
      goodsItems.add(item1);
      // The order total adds the group subtotals; for example, groups of 50 and 30 give 80.
      orderTotalMoney+=totalPrice;
      orderTotalVipMoney+=vipTotalpirce;
    }

    confrimOrderListAdapter = new ConfrimOrderListAdapter(this, goodsItems);
    LinearLayoutManager llm = new LinearLayoutManager(this);
    // The adapter also receives the grouped map, whose lists hold the same product objects as the
    // rows, so count changes are seen through both.
    confrimOrderListAdapter.setProductMap(productMap);
    llm.setSmoothScrollbarEnabled(true);
    llm.setAutoMeasureEnabled(true);
    rcv_list.setLayoutManager(llm);
    rcv_list.setHasFixedSize(true);
    rcv_list.setNestedScrollingEnabled(false);
    RecyclerViewDecoration recyclerViewDecoration=new RecyclerViewDecoration(RxImageTool.dip2px(0));
    recyclerViewDecoration.setBottomSpace(true);
    rcv_list.addItemDecoration(recyclerViewDecoration);
    confrimOrderListAdapter.setOnItemClickListener(this);
    confrimOrderListAdapter.setOnItemChildClickListener(this);
    rcv_list.setAdapter(confrimOrderListAdapter);
    // Registers the refresh layout with LoadSir and keeps the result in the inherited loadService
    // field.
    loadService = LoadSir.getDefault().register(srlRefreshLayout);



    // Pull-to-refresh is off because the rows are built once from the intent and never reloaded.
    srlRefreshLayout.setEnableRefresh(false);

    SharePrefUtils.getFactoryInfo();
    tv_order_total_money.setText("¥"+ NumberUtil.subZeroAndDot(orderTotalMoney+""));
    // The address request starts only after the list and total are already on screen.
    requestDefaultAddress();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Guarded because the adapter exists only after initView; recomputing here picks up count
    // changes made while another screen was in front.
    if(confrimOrderListAdapter!=null){
      updateTotalPrice();
      confrimOrderListAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Reuses one presenter, setting the order id again on each call; its results arrive in this
   * activity's onSuccess and onFailed.
   */
  public void requestOrderDetail(){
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

  @OnClick({R.id.back, R.id.tv_submit_order,R.id.rl_select_address,R.id.ll_select_address,R.id.ll_select_tax})
  public void onViewClicked(View view) {
    // Every click on these views goes through this one method, which branches on the view id.
    if (view.getId() == R.id.back) {
      finish();
    } else if (view.getId() == R.id.ll_select_address || view.getId() == R.id.rl_select_address) {
      Intent intent=new Intent(this,AddressListActivity.class);
      Bundle bundle = new Bundle();
      bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, AddressListActivity.TYPE_PAGE_SELECT);
      intent.putExtras(bundle);

      startActivityForResult(intent,CODE_REQUEST_SELECT_ADDRESS);
    }else if (view.getId() == R.id.tv_submit_order) {
      // All three address fields must be non-empty. The button is disabled before sending so
      // repeat taps cannot send a second order, and both submit callbacks enable it again.
      if(defaultAddressResponseBean==null||TextUtils.isEmpty(defaultAddressResponseBean.getDeliveryName())||TextUtils.isEmpty(defaultAddressResponseBean.getDeliveryPhone())||
          TextUtils.isEmpty(defaultAddressResponseBean.getDeliveryAddress())
          ){
        ToastUtils.showShortToast("请选择收货地址!");
        return;
      }
      tv_submit_order.setEnabled(false);
      requestSubmitOrder();

    }else if(view.getId()==R.id.ll_select_tax){
      showApplyReceiptDialog();
    }
  }

  @Override
  public void onCancelOrderSuccess(Object info) {
    ToastUtils.showShortToast("取消订单成功!");
    if(baseInfo!=null){
      this.baseInfo.setOrderStatus(-1);
    }

  }

  @Override
  public void onSuccess(OrderDetailResponse response) {
    showSuccess();
    srlRefreshLayout.finishRefresh();
    if (response != null) {
      this.baseInfo = response.getBaseInfo();
      this.orderNumber=baseInfo.getOrderDateNo();
      List<OrderDetailResponse.GoodsItem> goodsItems=response.getTravelList();
      if(goodsItems!=null){
        goodsItems.size();
      }
    }

  }

  /**
   * 修改购买数量
   */
  private void showModifyBuyCountDialog() {
    ModifyBuyCountDialog modifyBuyCountDialog = new ModifyBuyCountDialog(this);
    modifyBuyCountDialog.setSetBuyCountListener(new ModifyBuyCountDialog.SetBuyCountListener() {
      @Override
      public void onFinishSet(View v, int buyCount) {
        // Cart rows wait for the server before changing; other rows change their count at once.
        // Either way the dialog closes right away, before any cart request answers.
        if(!TextUtils.isEmpty(selectedProduct.getCarId())){
          requestShopCarUpdate(selectedProduct.getCarId(),buyCount);
        }else{
          selectedProduct.setGoodsNum(buyCount);
          updateTotalPrice();
          confrimOrderListAdapter.notifyDataSetChanged();
        }
        modifyBuyCountDialog.dismiss();
      }
    });
    modifyBuyCountDialog.bindData(selectedProduct);
    modifyBuyCountDialog.show();
  }

  /**
   * The dialog and its listener are built on the first tap and reused on later taps.
   */
  private void showApplyReceiptDialog() {
    if(applyReceiptDialog==null){
      applyReceiptDialog = new ApplyReceiptDialog(this);
      applyReceiptDialog.setOnDialogItemClickListener(new ApplyReceiptDialog.DialogItemClickListener() {
        @Override
        public void onConfrim(ApplyReceiptRequestBean applyReceiptRequestBean) {
          ConfrimOrderActivity.this.applyReceiptRequestBean=applyReceiptRequestBean;
          if(applyReceiptRequestBean!=null){
            // Going by the labels, "0" means no invoice, "1" an ordinary VAT invoice and "2" a
            // special VAT invoice. Any other value is still stored for submit, but the dialog
            // stays open.
            if("0".equals(applyReceiptRequestBean.getNeedReceipt())){
              tv_receipt_type_name.setText("不开发票");
            }else if("1".equals(applyReceiptRequestBean.getNeedReceipt())){
              tv_receipt_type_name.setText("增值税普通发票");
            }else if("2".equals(applyReceiptRequestBean.getNeedReceipt())){
              tv_receipt_type_name.setText("增值税专用发票");
            }
            applyReceiptDialog.dismiss();
          }
        }

        @Override
        public void onItemClick(int position) {

        }
      });
    }
    applyReceiptDialog.show();
  }
  @Override
  protected void onActivityResult( int requestCode,  int resultCode,  Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK is handled, so backing out of the picker keeps the current address.
    if(resultCode== Activity.RESULT_OK){
      if(requestCode==CODE_REQUEST_SELECT_ADDRESS){
        if(data.getExtras()!=null){
          AddressBean addressBean=(AddressBean)data.getExtras().getSerializable(IntentKeyConstant.KEY_OBJECT_ONE);
          if(addressBean!=null){
            // Creates a holder when no default address came back, so that a picked address also
            // passes the submit check.
            if(defaultAddressResponseBean==null){
              defaultAddressResponseBean=new AddressDefaultAddressResponseBean();
            }
            defaultAddressResponseBean.setDeliveryName(addressBean.getMemName());
            defaultAddressResponseBean.setDeliveryAddress(addressBean.getMemAddress());
            defaultAddressResponseBean.setDeliveryPhone(addressBean.getPhone());

            tv_divery_name.setText(defaultAddressResponseBean.getDeliveryName());
            tv_divery_phone.setText(defaultAddressResponseBean.getDeliveryPhone());
            tv_divery_address.setText(defaultAddressResponseBean.getDeliveryAddress());
          }
        }
      }else if(requestCode==CODE_REQ_OPEN_VIP_MEMBER){
        if(confrimOrderListAdapter!=null){
          confrimOrderListAdapter.notifyDataSetChanged();
        }

      }
    }
  }

  @Override
  public void onFailed(boolean isLosdError, String msg) {
    RxToast.error(msg);
    showSuccess();
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Only view type 5 acts: it opens the order log with orderId and orderNumber, and every other
    // type leaves intent null so nothing starts.
    Intent intent = null;
    switch (adapter.getItemViewType(position)){
      case 0:

        break;
      case 1:

        break;
      case 2:

        break;
      case 3:

        break;
      case 4:
        break;
      case 5:
        intent = new Intent(this, OrderLogListActivity.class);
        Bundle bundle1 = new Bundle();
        bundle1.putString(PreferenceConstants.KEY_ORDER_ID, orderId);
        bundle1.putString(PreferenceConstants.KEY_ORDER_NUMBER, orderNumber);
        intent.putExtras(bundle1);
        break;
      default:
        break;
    }
    if(intent!=null){
      startActivity(intent);
    }
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // position indexes the flattened rows, so header and subtotal rows can be selected too, but
    // only rows whose item type is 0 react.
    selectedProduct = confrimOrderListAdapter.getData().get(position);
    long currentNum=selectedProduct.getGoodsNum();
    if(selectedProduct.getItemType()==0){
      switch (view.getId()){
        case R.id.et_product_num:
          showModifyBuyCountDialog();
          break;
        case R.id.iv_product_add:
          // For example, count 5 becomes 6: a cart row sends 6 to the server and updates only on
          // success, while any other row updates at once.
          if(!TextUtils.isEmpty(selectedProduct.getCarId())){
            requestShopCarUpdate(selectedProduct.getCarId(),currentNum+1);
          }else{
            selectedProduct.setGoodsNum(currentNum+1);
            updateTotalPrice();
            confrimOrderListAdapter.notifyDataSetChanged();
          }
          break;
        case R.id.iv_product_reduce:
              // Decrementing stops at the minimum order count. With a minimum of 10 and a count of
              // 10, a toast shows the minimum and nothing changes; a count of 11 goes to 10.
              if(currentNum<=selectedProduct.getMinOrderNum()){
                ToastUtils.showShortToast("起订量是"+selectedProduct.getMinOrderNum());
              }else{
                if(!TextUtils.isEmpty(selectedProduct.getCarId())){
                  requestShopCarUpdate(selectedProduct.getCarId(),currentNum-1);
                }else{
                  selectedProduct.setGoodsNum(currentNum-1);
                  updateTotalPrice();
                  confrimOrderListAdapter.notifyDataSetChanged();
                }
              }
      }
    }
  }

  /**
   * Takes the total from the adapter instead of summing here, so it must run after a count
   * changes; orderTotalVipMoney is not recomputed.
   */
  private void updateTotalPrice(){
    orderTotalMoney = confrimOrderListAdapter.getTotalPrice();
    tv_order_total_money.setText("¥"+ NumberUtil.subZeroAndDot(orderTotalMoney+""));


  }

  private void requestDefaultAddress(){
    // Shows the loading dialog while waiting. An address with an empty name, phone or address is
    // still stored, the labels are cleared and the add-address prompt opens; a null result changes
    // nothing.
    AddressDefaultPresenter presenter=new AddressDefaultPresenter(this);
    CommonRequestBean bean=new CommonRequestBean();
    bean.setSalerId(getFactoryId());
    presenter.setRequestBean(bean);
    presenter.setViewModel(new AddressDefaultPresenter.ViewModel() {
      @Override
      public void onStartLoad() {
        DialogUtil.showLoading(ConfrimOrderActivity.this);
      }

      @Override
      public void onSuccess(AddressDefaultAddressResponseBean address) {
        DialogUtil.dimissLoading();
        if(address!=null){
          defaultAddressResponseBean=address;
          if(TextUtils.isEmpty(address.getDeliveryName())||TextUtils.isEmpty(address.getDeliveryPhone())||TextUtils.isEmpty(address.getDeliveryAddress())){
            showAddReceiveAddressDialog();
            tv_divery_name.setText("");
            tv_divery_phone.setText("");
            tv_divery_address.setText("");
          }else{
            tv_divery_name.setText(address.getDeliveryName());
            tv_divery_phone.setText(address.getDeliveryPhone());
            tv_divery_address.setText(address.getDeliveryAddress());
          }

        }
      }

      @Override
      public void onFailed(boolean isLosdError, String msg) {
        DialogUtil.dimissLoading();
        ToastUtils.showShortToast(msg);
      }
    });
    presenter.start();
  }

  /**
   *  添加收货地址弹窗
   */
  private void showAddReceiveAddressDialog() {
    // Confirm opens the add-address screen with the shared request code, so its result fills in
    // the address the same way a picked one does.
    AddReceiveAddressDialog dialog=new AddReceiveAddressDialog(this);
    dialog.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (v.getId() == R.id.comfirm) {
          dialog.dismiss();
          //跳转到添加收货地址
          Intent intent = new Intent(ConfrimOrderActivity.this, AddAddressActivity.class);
          Bundle bundle = new Bundle();
          bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, AddAddressActivity.PAGE_TYPE_ADD_ADDRESS_FROM_CONFIRM_ORDER);
          intent.putExtras(bundle);
          startActivityForResult(intent,CODE_REQUEST_SELECT_ADDRESS);
        }

      }
    });
    dialog.show();
  }


  /**
   * 提交订单
   */
  private void requestSubmitOrder(){
    SubmitOrderPresenter presenter=new SubmitOrderPresenter(this);

    SubmitOrderRequestBean bean=new SubmitOrderRequestBean();
    bean.setSalerId(getFactoryId());
    bean.setUserId(getUserId_2());
    // The delivery way is always sent as "0".
    bean.setDeliveryWay("0");
    if(defaultAddressResponseBean!=null){
      bean.setDeliveryAddress(defaultAddressResponseBean.getDeliveryAddress());
      bean.setDeliveryName(defaultAddressResponseBean.getDeliveryName());
      bean.setDeliveryPhone(defaultAddressResponseBean.getDeliveryPhone());
    }
    // pageType is inherited rather than declared here, and it is sent as its decimal text.
    bean.setCreateType(""+pageType);
    // Both lists are built from the whole adapter data, so the server receives the counts as
    // changed locally or through cart updates.
    bean.setCarIds(ShopCarListResponseBean.getCardIdList(confrimOrderListAdapter.getData()));
    bean.setSpecGoodsInfoList(ShopCarListResponseBean.getGoodsNumSpecList(confrimOrderListAdapter.getData()));
    // Invoice fields are copied only after a choice has been confirmed in the dialog.
    if(applyReceiptRequestBean!=null){
      bean.setNeedReceipt(applyReceiptRequestBean.getNeedReceipt());
      bean.setOrganizationName(applyReceiptRequestBean.getOrganizationName());
      bean.setTaxpayerCode(applyReceiptRequestBean.getTaxpayerCode());
      bean.setRegisteredAddress(applyReceiptRequestBean.getRegisteredAddress());
      bean.setRegisteredPhone(applyReceiptRequestBean.getRegisteredPhone());
      bean.setDepositBank(applyReceiptRequestBean.getDepositBank());
      bean.setBankNumber(applyReceiptRequestBean.getBankNumber());
    }else{
      bean.setNeedReceipt("0");
    }
    presenter.setRequestBean(bean);
    presenter.setViewModel(new SubmitOrderPresenter.ViewModel() {
      @Override
      public void onStartLoad() {
        DialogUtil.showLoading(ConfrimOrderActivity.this);
      }

      @Override
      public void onSuccess(ShopMallOrderDetailResponseBean.ShopMallOrderDetail result) {
        DialogUtil.dimissLoading();
        // A null result only re-enables the button; after the payment screen opens, this screen
        // stays on the back stack.
        if(result!=null){
          Intent intent = new Intent(ConfrimOrderActivity.this, PayMethodActivity.class);
          Bundle bundle = new Bundle();
          bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE, result);
          intent.putExtras(bundle);
          startActivity(intent);
        }
        tv_submit_order.setEnabled(true);
      }

      @Override
      public void onFailed(boolean isLosdError, String msg) {
        DialogUtil.dimissLoading();
        ToastUtils.showShortToast(msg);
        tv_submit_order.setEnabled(true);
      }
    });
    presenter.start();
  }

  /**
   * Sends the new count as text for the cart row. The local count changes only on success, so a
   * failed update keeps the old number and shows the server message.
   */
  private void requestShopCarUpdate(String carId, long goodsNum){

    final HomeProductItem product = selectedProduct;
    ShopCarUpdatePresenter presenter=new ShopCarUpdatePresenter(this);
    ShopCarUpdateRequestBean bean=new ShopCarUpdateRequestBean();
    bean.setId(carId);
    bean.setGoodsNum(""+goodsNum);
    presenter.setRequestBean(bean);
    presenter.setViewModel(new ShopCarUpdatePresenter.ViewModel() {
      @Override
      public void onStartLoad() {

      }

      @Override
      public void onSuccess(Object obj) {
        DialogUtil.dimissLoading();
        // The new count goes to the row that was selected when the request was sent.
        product.setGoodsNum(goodsNum);
        updateTotalPrice();
        confrimOrderListAdapter.notifyDataSetChanged();
      }

      @Override
      public void onFailed(boolean isLosdError, String msg) {
        DialogUtil.dimissLoading();
        ToastUtils.showShortToast(msg);
      }
    });
    presenter.start();
  }

  /**
   * Requests the previous invoice details by factory id; on success it only closes the loading
   * dialog.
   */
  private void requestGetPrivousReceiptInfo(){
    GetPrevioisReceiptInfoPresenter presenter=new GetPrevioisReceiptInfoPresenter(this);
    presenter.setViewModel(new GetPrevioisReceiptInfoPresenter.ViewModel() {
      @Override
      public void onStartLoad() {

      }

      @Override
      public void onSuccess(GetPrevioisReceiptInfoResponseBean result) {
        DialogUtil.dimissLoading();
      }

      @Override
      public void onFailed(boolean isLosdError, String msg) {
        DialogUtil.dimissLoading();
        ToastUtils.showShortToast(msg);
      }
    });
    GetPrevioisReceiptInfoRequestBean bean=new GetPrevioisReceiptInfoRequestBean();
    bean.setFactoryId(getFactoryId());
    presenter.setRequestBean(bean);

    presenter.start();
  }

  /**
   * Shows the refund amount in a dialog whose confirm button only closes it.
   */
  private void showCancelOrderSuccessDailog(double refundAmount){
    CancelOrderSuccessDialog cancelOrderDialog = new CancelOrderSuccessDialog(this,refundAmount);
    cancelOrderDialog.setOnDialogItemClickListener(new CancelOrderSuccessDialog.DialogItemClickListener() {
      @Override
      public void onConfirm() {
        cancelOrderDialog.dismiss();
      }
    });
    cancelOrderDialog.show();
  }

  /**
   * Shows the cancel-failure dialog, whose confirm button only closes it.
   */
  private void showCancelOrderFaileDialog(){
    CancelOrderFailDialog cancelOrderDialog = new CancelOrderFailDialog(this);
    cancelOrderDialog.setOnDialogItemClickListener(new CancelOrderFailDialog.DialogItemClickListener() {
      @Override
      public void onConfirm() {
        cancelOrderDialog.dismiss();
      }
    });
    cancelOrderDialog.show();
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    UpdateOrderEvent event = new UpdateOrderEvent();
    if(baseInfo!=null){
      event.setOrderType(baseInfo.getOrderType());
      event.setOrderStatus(baseInfo.getOrderStatus());
      event.setPayType(baseInfo.getPayType());
      event.setBillStatus(baseInfo.getBillStatus());
      event.setTotalAmount(baseInfo.getTotalAmount());
      event.setPayAmount(baseInfo.getPayAmount());
      event.setPayStatus(baseInfo.getPayStatus());
      event.setDelStatus(baseInfo.getDelStatus());
      event.setIsSendDept(baseInfo.getIsSendDept());
      event.setOrderRemark(baseInfo.getOrderRemark());
      event.setRefundMoney(baseInfo.getRefundMoney());
      event.setHeadImg(baseInfo.getHeadImg());
      event.setPayUserName(baseInfo.getNickname());
    }

    EventBus.getDefault().post(event);
  }

  @Override
  protected void initPresenter() {
  }
}
