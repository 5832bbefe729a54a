/*
 * Shows one order's details for a factory user and runs the actions on it: cancel, change the
 * delivery status, delete or restore, share, print a production document and open edit pages. The
 * order id comes from the launching intent; GetOrderDetailByIdPresenter loads the order on every
 * resume and on pull-to-refresh, and onSuccess stores the response in travelOrderDetailResponse
 * and baseInfo. Nearly every click handler, dialog and presenter callback reads or changes
 * baseInfo, then calls updateUIInfo again so the header, delivery fields and bottom bar match the
 * new state. A user role type of 3 switches on a reduced set of controls in several places. On
 * destroy the final baseInfo values are posted on EventBus as an UpdateOrderEvent.
 */
package com.torlerio.factory.ui.order;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.CreateOrderActivity;
import com.torlerio.factory.CustomerDetailActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.OrderDetailAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.ChooseGlassBean;
import com.torlerio.factory.data.bean.GlassSize;
import com.torlerio.factory.data.bean.ModifyFaCheStatusRequestBean;
import com.torlerio.factory.data.bean.OrderDeleteResumeRequestBean;
import com.torlerio.factory.data.bean.OrderDetailResponse;
import com.torlerio.factory.data.bean.RejectionOrderRequestBean;
import com.torlerio.factory.data.bean.SelectDevileryStatusBean;
import com.torlerio.factory.data.bean.event.UpdateOrderEvent;
import com.torlerio.factory.library.imagebrowser.ImageViewerDialog;
import com.torlerio.factory.presenter.GetOrderDetailByIdPresenter;
import com.torlerio.factory.presenter.ModifyCheStatusPresenter;
import com.torlerio.factory.presenter.OrderDeleteResumePresenter;
import com.torlerio.factory.presenter.RejectionOrderPresenter;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.ImageUtil;
import com.torlerio.factory.utils.OrderUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.ShareUtils;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.torlerio.factory.view.dialog.CancelOrderDialog;
import com.torlerio.factory.view.dialog.CancelOrderFailDialog;
import com.torlerio.factory.view.dialog.CancelOrderSuccessDialog;
import com.torlerio.factory.view.dialog.CommonConfirmDialog;
import com.torlerio.factory.view.dialog.ConfirmDeleteResumeDialog;
import com.torlerio.factory.view.dialog.InviteCusPayDialog;
import com.torlerio.factory.view.dialog.SelectCancelOrderReasonDialog;
import com.torlerio.factory.view.dialog.SelectDevileryStatusDialog;
import com.torlerio.factory.view.popup.OrderDetailMorePopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 订单详情
 */
public class CommonOrderDetailActivity extends BaseActivity implements GetOrderDetailByIdPresenter.ViewModel, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Page-type codes that updateUIInfo stores in detailType after mapping orderStatus and
     * payStatus; TYPE_DETAIL_NO_PAY_ALL is never assigned in this class.
     */
    public static int TYPE_DETAIL_NO_PAY = 0;           //待付款
    public static int TYPE_DETAIL_HAVE_PAY = 1;         //已付款
    public static int TYPE_DETAIL_HAVE_RETURN = 2;      //退款订单
    public static int TYPE_DETAIL_HAVE_CANCEL = 3;      //已取消订单
    public static int TYPE_DETAIL_NO_PAY_ALL = 4;


    /**
     * Pay-status codes compared with the parsed payStatus string in updateUIInfo; 1 and 2 select
     * the paid and refunded branches there.
     */
    public static int TYPE_PAY_STATUS_NO_PAY = 0;           //未付款
    public static int TYPE_PAY_STATUS_HAVE_PAY = 1;         //已付款
    public static int TYPE_PAY_STATUS_HAVE_RETURN = 2;      //已退款


    @BindView(R.id.ll_order_detail_top)
    LinearLayout ll_order_detail_top;
    private View emptyView;
    TextView tv_empty;
    /**
     * Adapter for the goods rows; onSuccess replaces its data on every load, and the click
     * callbacks read rows from it by position.
     */
    private OrderDetailAdapter travelOrderAdapter;
    private GetOrderDetailByIdPresenter getOrderDetailPresenter;


    /**
     * Last full response, kept so the edit pages can be opened with its goods list and base info
     * after the load finishes.
     */
    private OrderDetailResponse travelOrderDetailResponse;
    /**
     * Header data of the loaded order; it stays null until the first successful load, which is why
     * most handlers check it before acting.
     */
    private OrderDetailResponse.BaseInfo baseInfo;
    /**
     * Starting list handed to the adapter; later loads change rows through the adapter's getData()
     * and not through this field.
     */
    private List<OrderDetailResponse.GoodsItem> goodsItems;


    @BindView(R.id.iv_customer_avatar)
    ImageView iv_customer_avatar;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.tv_customer_name)
    TextView tv_customer_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rcy_travel_order_list)
    RecyclerView rcy_travel_order_list;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    @BindView(R.id.tv_dividery_name)
    TextView tv_dividery_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_dividery_address)
    TextView tv_dividery_address;
    @BindView(R.id.tv_order_remark)
    TextView tv_order_remark;
    @BindView(R.id.tv_send_goods_method)
    TextView tv_send_goods_method;
    @BindView(R.id.tv_order_type_label)
    TextView tv_order_type_label;
    @BindView(R.id.ll_create_trasnfer_order)
    LinearLayout ll_create_trasnfer_order;
    @BindView(R.id.ll_customer_name)
    LinearLayout ll_customer_name;
    @BindView(R.id.ll_modify_devilery_status)
    LinearLayout ll_modify_devilery_status;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.tv_fache_desc)
    TextView tv_fache_desc;
    @BindView(R.id.tv_check_user_info)
    TextView tv_check_user_info;
    @BindView(R.id.tv_create_trasnfer_order)
    TextView tv_create_trasnfer_order;
    @BindView(R.id.ll_send_message)
    LinearLayout ll_send_message;
    @BindView(R.id.tv_create_order_time)
    TextView tv_create_order_time;

    @BindView(R.id.ll_cancel_order)
    LinearLayout ll_cancel_order;
    @BindView(R.id.tv_cancel_order)
    TextView tv_cancel_order;
    @BindView(R.id.tv_reback_money)
    TextView tv_reback_money;

    @BindView(R.id.rl_bottom_layout)
    LinearLayout rl_bottom_layout;

    private OrderDetailMorePopWindow morePopWindow;
    /**
     * isSendDept value picked in a delivery-status dialog; requestSetSendStatus's success callback
     * reads this field, not its own parameter, to update baseInfo.
     */
    private int orderFacheStatus;
    private int totalRecordCount;
    /**
     * Read from the "ORDER_ID" extra and sent with every request from this page; it stays null if
     * the intent has no extras.
     */
    private String orderId;
    /**
     * Starts from the intent extra, but onSuccess overwrites it with the server's order date
     * number, which the title and the log page then use.
     */
    private String orderNumber;
    /**
     * Set only when a row in the cancel-reason dialog is clicked, and then sent as the reason with
     * the cancel or rejection request.
     */
    private String cancelReason; //取消订单的原因
    private OrderDeleteResumePresenter deleteResumePresenter;
    /**
     * One request object shared by the delete and restore actions; each popup click sets its
     * delStatus before the confirm dialog sends it.
     */
    private OrderDeleteResumeRequestBean requestBean;
    /**
     * Written by updateUIInfo from the order and pay status; it keeps its previous value when a
     * status pair matches no branch.
     */
    private int detailType;
    /**
     * Most recent delete/restore confirm dialog; its confirm listener dismisses this field, which
     * the next popup click replaces.
     */
    ConfirmDeleteResumeDialog dialog = null;

    /**
     * Reads the order id, builds the goods list, wraps the refresh layout in a LoadSir state page
     * and hooks up pull-to-refresh; the first request itself is sent from onResume.
     */
    @Override
    protected void initView() {
        // With no extras both ids stay null, and the detail request goes out with a null id.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("ORDER_ID");
            orderNumber = getIntent().getExtras().getString(PreferenceConstants.KEY_ORDER_NUMBER);
        }


        emptyView = View.inflate(this, R.layout.layout_empty, null);
        tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("没有数据");
        goodsItems = new ArrayList<>();
        travelOrderAdapter = new OrderDetailAdapter(goodsItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rcy_travel_order_list.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the list does not scroll by itself and its parent
        // handles the scrolling.
        rcy_travel_order_list.setHasFixedSize(true);
        rcy_travel_order_list.setNestedScrollingEnabled(false);
        RecyclerViewDecoration itemDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(0));
        itemDecoration.setBottomSpace(true);
        rcy_travel_order_list.addItemDecoration(itemDecoration);
        travelOrderAdapter.setOnItemClickListener(this);
        travelOrderAdapter.setOnItemChildClickListener(this);
        rcy_travel_order_list.setAdapter(travelOrderAdapter);

        //TODO 采用状态页面管理类, 有多种状态区别时也可以在这里处理
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        showLoading();


        // Pull-to-refresh sends the same detail request again; both result callbacks call
        // finishRefresh to stop the spinner.
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestOrderDetail();
            }
        });
        // For role type 3 the more button becomes invisible but keeps its space, so the
        // delete/restore popup cannot be opened.
        if (SharePrefUtils.getUserRoleType() == 3) {
            iv_more.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * The order is fetched again each time the page comes to the front, so changes made in the
     * pages it opens show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestOrderDetail();
    }

    /**
     * Builds the detail presenter once and reuses it; id and view model are set again before each
     * start so the activity's own callbacks get the result.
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
    protected void initPresenter() {
    }


    /**
     * Handles all bound clicks; branches that open another screen only set intent, and that intent
     * is started once at the end.
     */
    @OnClick({R.id.back, R.id.tv_cancel_order, R.id.tv_create_trasnfer_order, R.id.iv_more, R.id.ll_send_message, R.id.tv_check_user_info, R.id.ll_modify_devilery_status})
    public void onViewClicked(View view) {
        Intent intent = null;
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.tv_cancel_order) {
            // Cancelling needs a loaded order whose status is not -1, the value
            // onCancelOrderSuccess and updateUIInfo treat as cancelled.
            if (baseInfo != null && baseInfo.getOrderStatus() != -1) {
                showCancelOrderReasonDialog();
            }
        } else if (view.getId() == R.id.tv_create_trasnfer_order) {
            // For role type 3 this button invites the customer to pay; for other roles it opens
            // the document page.
            if (SharePrefUtils.getUserRoleType() == 3) {
                showInivetePayDialog();
            } else {
                // An order of type 2 still at status -2 gets a single-button notice, and no
                // document page is opened.
                if (baseInfo != null && baseInfo.getOrderType() == 2 && baseInfo.getOrderStatus() == -2) {
                    CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(CommonOrderDetailActivity.this, CommonConfirmDialog.TYPE_DIALOG_SINGLE, "提示", "客户确认下单后才能打印生产单");
                    commonConfirmDialog.setSingleConfrimText("确定");
                    commonConfirmDialog.show();
                    return;
                }
                // The document page gets only the order id under the same "ORDER_ID" key this page
                // reads.
                intent = new Intent(CommonOrderDetailActivity.this, CreateDocumentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ORDER_ID", orderId);
                intent.putExtras(bundle);
            }
        } else if (view.getId() == R.id.iv_more) {
            // delStatus 0 opens the popup with operate type 1, and any other delStatus opens it
            // with 0, so the popup can offer delete or restore to match.
            if (baseInfo != null) {
                if (baseInfo.getDelStatus() == 0) {
                    showOrderMore(1);
                } else {
                    showOrderMore(0);
                }
            }
        } else if (view.getId() == R.id.ll_send_message) {
            if (baseInfo != null) {
                // Opens a private chat with the order's member id, titled with the delivery name;
                // both ternary branches give the same value.
                RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, baseInfo.getMemId(), TextUtils.isEmpty(baseInfo.getDeliveryName()) ? baseInfo.getDeliveryName() : baseInfo.getDeliveryName());
            }
        } else if (view.getId() == R.id.tv_check_user_info) {
            // Role type 3 cannot open the customer detail page, so the click does nothing.
            if (SharePrefUtils.getUserRoleType() == 3) {
                return;
            }
            if (baseInfo != null) {
                Intent userIntent = new Intent(CommonOrderDetailActivity.this, CustomerDetailActivity.class);
                userIntent.putExtra("USER_ID", baseInfo.getMemId());
                startActivity(userIntent);
            }
        } else if (view.getId() == R.id.ll_modify_devilery_status) {
            // The two roles get different status lists: three rows for other roles, two rows for
            // role type 3.
            if (SharePrefUtils.getUserRoleType() == 3) {
                showSendGoodsModifyFacheStatus();
            } else {
                showModifyFacheStatus();
            }
        }
        // Only the document-page branch sets intent, so this is the only path that starts an
        // activity from here.
        if (null != intent) {
            startActivity(intent);
        }
    }

    /**
     * Builds the three-row delivery-status picker, preselects the row that matches the current
     * isSendDept, and sends the chosen status to the server.
     */
    private void showModifyFacheStatus() {
        if (baseInfo != null) {
            List<SelectDevileryStatusBean> listData = new ArrayList<>();
            String[] devileryArrays;
            // deliveryWay 0 uses the send-to-door labels, and any other value uses the self-pickup
            // labels; the rows mean the same in both.
            if (baseInfo.getDeliveryWay() == 0) {
                devileryArrays = getResources().getStringArray(R.array.select_devilery_send);
            } else {
                devileryArrays = getResources().getStringArray(R.array.select_devilery_self);
            }
            int startPos = 0;
            for (int i = 0; i < devileryArrays.length; i++) {
                SelectDevileryStatusBean selectDevileryStatusBean = new SelectDevileryStatusBean();
                selectDevileryStatusBean.setDevileryName(devileryArrays[i]);
                // isSendDept 0, 1 and 3 preselect rows 0, 1 and 2; any other value marks no row
                // and leaves startPos at 0.
                switch (baseInfo.getIsSendDept()) {
                    case 0:
                        if (i == 0) {
                            selectDevileryStatusBean.setSelected(true);
                            startPos = 0;
                        }
                        break;
                    case 1:
                        if (i == 1) {
                            selectDevileryStatusBean.setSelected(true);
                            startPos = 1;
                        }
                        break;
                    case 3:
                        if (i == 2) {
                            selectDevileryStatusBean.setSelected(true);
                            startPos = 2;
                        }
                        break;
                }
                listData.add(selectDevileryStatusBean);
            }
            SelectDevileryStatusDialog selectDevileryStatusDialog = new SelectDevileryStatusDialog(CommonOrderDetailActivity.this, listData);
            selectDevileryStatusDialog.setSelectedPos(startPos);
            // Picking a row highlights it, maps it to an isSendDept and a delivery status, sends
            // the change and closes the dialog.
            selectDevileryStatusDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SelectDevileryStatusBean item = selectDevileryStatusDialog.getListAdapter().getItem(position);
                    selectDevileryStatusDialog.getListAdapter().setSelectPos(position);
                    selectDevileryStatusDialog.getListAdapter().notifyDataSetChanged();
                    int devileryStatus = 0;
                    // Row 0 sends isSendDept 0 with delivery 0, row 1 sends 1 with 0, and row 2
                    // sends 3 with 1; for example, tapping the third row sends "3" and "1".
                    switch (position) {
                        case 0:
                            devileryStatus = 0;
                            orderFacheStatus = 0;
                            break;
                        case 1:
                            devileryStatus = 0;
                            orderFacheStatus = 1;
                            break;
                        case 2:
                            devileryStatus = 1;
                            orderFacheStatus = 3;
                            break;
                    }
                    requestSetSendStatus(orderFacheStatus, devileryStatus);
                    selectDevileryStatusDialog.dismiss();
                }
            });
            selectDevileryStatusDialog.show();
        }
    }


    /**
     * Role type 3 version of the picker with two rows; it has no row for isSendDept 0, so such
     * orders show no row selected.
     */
    private void showSendGoodsModifyFacheStatus() {
        if (baseInfo != null) {
            List<SelectDevileryStatusBean> listData = new ArrayList<>();
            String[] devileryArrays;
            if (baseInfo.getDeliveryWay() == 0) {
                devileryArrays = getResources().getStringArray(R.array.select_sendgoods_devilery_send);
            } else {
                devileryArrays = getResources().getStringArray(R.array.select_sendgoods_devilery_self);
            }
            int startPos = 0;
            for (int i = 0; i < devileryArrays.length; i++) {
                SelectDevileryStatusBean selectDevileryStatusBean = new SelectDevileryStatusBean();
                selectDevileryStatusBean.setDevileryName(devileryArrays[i]);
                // isSendDept 1 preselects row 0 and 3 preselects row 1; other values leave
                // startPos at 0 with nothing flagged.
                switch (baseInfo.getIsSendDept()) {
                    case 1:
                        if (i == 0) {
                            selectDevileryStatusBean.setSelected(true);
                            startPos = 0;
                        }
                        break;
                    case 3:
                        if (i == 1) {
                            selectDevileryStatusBean.setSelected(true);
                            startPos = 1;
                        }
                        break;
                }
                listData.add(selectDevileryStatusBean);
            }
            SelectDevileryStatusDialog selectDevileryStatusDialog = new SelectDevileryStatusDialog(CommonOrderDetailActivity.this, listData);
            selectDevileryStatusDialog.setSelectedPos(startPos);
            selectDevileryStatusDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SelectDevileryStatusBean item = selectDevileryStatusDialog.getListAdapter().getItem(position);
                    selectDevileryStatusDialog.getListAdapter().setSelectPos(position);
                    selectDevileryStatusDialog.getListAdapter().notifyDataSetChanged();
                    int devileryStatus = 0;
                    // Row 0 sends isSendDept 1 with delivery 0, and row 1 sends 3 with 1, the same
                    // pairs as rows 1 and 2 of the full picker.
                    switch (position) {
                        case 0:
                            devileryStatus = 0;
                            orderFacheStatus = 1;
                            break;
                        case 1:
                            devileryStatus = 1;
                            orderFacheStatus = 3;
                            break;
                    }
                    requestSetSendStatus(orderFacheStatus, devileryStatus);
                    selectDevileryStatusDialog.dismiss();
                }
            });
            selectDevileryStatusDialog.show();
        }
    }


    /**
     * Copies the reason strings into a list, shows them, and on a click stores the chosen text in
     * cancelReason before opening the confirm dialog.
     */
    private void showCancelOrderReasonDialog() {
        if (baseInfo != null) {
            List<String> listData = new ArrayList<>();
            String[] array = getResources().getStringArray(R.array.order_cancel_reasons);
            for (int i = 0; i < array.length; i++) {
                listData.add(array[i]);
            }
            SelectCancelOrderReasonDialog selectCancelOrderReasonDialog = new SelectCancelOrderReasonDialog(CommonOrderDetailActivity.this, listData);
            // Row 0 only looks selected; cancelReason changes only when the user actually taps a
            // row.
            selectCancelOrderReasonDialog.setSelectedPos(0);
            selectCancelOrderReasonDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    cancelReason = selectCancelOrderReasonDialog.getListAdapter().getData().get(position);
                    selectCancelOrderReasonDialog.dismiss();
                    showCancelOrderDialog();
                }
            });
            selectCancelOrderReasonDialog.show();
        }
    }


    /**
     * Shows the order's QR code; the dialog's button closes it and starts the WeChat share of the
     * same order.
     */
    private void showInivetePayDialog() {
        if (baseInfo != null) {
            InviteCusPayDialog inviteCusPayDialog = new InviteCusPayDialog(CommonOrderDetailActivity.this, baseInfo.getOrderQrCode());
            inviteCusPayDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inviteCusPayDialog.dismiss();
                    shareOrder();
                }
            });
            inviteCusPayDialog.show();
        }
    }

    /**
     * Confirm dialog for cancelling; the order's current status decides which request is sent, and
     * a successful cancel reloads the page.
     */
    private void showCancelOrderDialog() {
        CancelOrderDialog cancelOrderDialog = new CancelOrderDialog(this);
        cancelOrderDialog.setBaseInfo(baseInfo);
        cancelOrderDialog.setOnDialogItemClickListener(new CancelOrderDialog.DialogItemClickListener() {
            @Override
            public void onConfirm() {
                // Status -2 orders go through cancelOrderById on the detail presenter; every other
                // status goes through the rejection presenter with the factory id.
                if (baseInfo.getOrderStatus() == -2) {
                    // A separate presenter with its own view model, so its callbacks do not reach
                    // this activity's onSuccess and onCancelOrderSuccess.
                    GetOrderDetailByIdPresenter getOrderDetailByIdPresenter = new GetOrderDetailByIdPresenter(CommonOrderDetailActivity.this);
                    getOrderDetailByIdPresenter.setViewModel(new GetOrderDetailByIdPresenter.ViewModel() {


                        @Override
                        public void onStartLoad() {

                        }

                        @Override
                        public void onSuccess(OrderDetailResponse travelOrderDetailResponse) {

                        }

                        @Override
                        public void onCancelOrderSuccess( Object baseResponse) {
                            ToastUtils.showShortToast("已取消此订单");
                            requestOrderDetail();
                        }

                        @Override
                        public void onFailed(boolean noMore, String message) {
                            ToastUtils.showShortToast(message);
                        }
                    });
                    // Sends the order id, user id and chosen reason, and closes the dialog right
                    // away without waiting for the reply.
                    getOrderDetailByIdPresenter.cancelOrderById(orderId, getUserId_2(), cancelReason);
                    cancelOrderDialog.dismiss();
                } else {
                    // The rejection request carries factory id, order id, reason and user id;
                    // cancelReason is whatever row the user picked before.
                    RejectionOrderRequestBean requestBean = new RejectionOrderRequestBean();
                    requestBean.setFactoryId(getFactoryId());
                    requestBean.setOrderId(orderId);
                    requestBean.setReason(cancelReason);
                    requestBean.setUserId(getUserId_2());
                    RejectionOrderPresenter rejectionOrderPresenter = new RejectionOrderPresenter(CommonOrderDetailActivity.this);
                    rejectionOrderPresenter.setRequestBean(requestBean);
                    rejectionOrderPresenter.setViewModel(new RejectionOrderPresenter.ViewModel() {

                        @Override
                        public void onStartLoad() {
                            DialogUtil.showLoading(CommonOrderDetailActivity.this);
                        }

                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            DialogUtil.dimissLoading();
                            // A response code of -1 is treated as a refused cancel, even though
                            // the call itself succeeded.
                            if (baseResponse.getCode() == -1) {
                                showCancelOrderFaileDialog();
                            } else {
                                // The refund is worked out on the device from baseInfo as it was
                                // before cancelling, and only a positive amount gets the success
                                // dialog that shows it.
                                double refundMoney = OrderUtil.getReturnMoney(OrderUtil.getDateBeanByBaseInfo(baseInfo));
                                if (refundMoney > 0) {
                                    showCancelOrderSuccessDailog(refundMoney);
                                } else {
                                    ToastUtils.showShortToast("已取消此订单");
                                }
                                //重新刷新订单详情页
                                requestOrderDetail();
                            }
                            cancelOrderDialog.dismiss();
                        }

                        @Override
                        public void onFailed(boolean noMore, String message) {
                            DialogUtil.dimissLoading();
                            showCancelOrderFaileDialog();
                        }
                    });
                    // The confirm dialog is closed as soon as the request starts, so the dismiss
                    // in onSuccess repeats it.
                    rejectionOrderPresenter.start();
                    cancelOrderDialog.dismiss();
                }
            }
        });
        cancelOrderDialog.show();
    }

    /**
     * Shows the refunded amount; its only button closes it.
     */
    private void showCancelOrderSuccessDailog(double refundMoney) {
        CancelOrderSuccessDialog cancelOrderDialog = new CancelOrderSuccessDialog(this, refundMoney);
        cancelOrderDialog.setOnDialogItemClickListener(new CancelOrderSuccessDialog.DialogItemClickListener() {
            @Override
            public void onConfirm() {
                cancelOrderDialog.dismiss();
            }
        });
        cancelOrderDialog.show();
    }


    /**
     * Shown for a failed request and for a response code of -1; its only button closes it.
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
     * Nothing to do here, because the LoadSir page already shows the loading state from initView.
     */
    @Override
    public void onStartLoad() {

    }

    /**
     * Replaces the page content with a fresh response: it clears the old rows, stops the refresh
     * spinner, updates header and bottom bar from baseInfo, then adds the new rows.
     */
    @Override
    public void onSuccess(OrderDetailResponse travelOrderDetailResponse) {
        showSuccess();
        this.travelOrderDetailResponse = travelOrderDetailResponse;
        // Rows are cleared before the null checks, so a null response or an empty allList leaves
        // an empty list and not stale rows.
        travelOrderAdapter.getData().clear();
        travelOrderAdapter.notifyDataSetChanged();
        srlRefreshLayout.finishRefresh();
        if (travelOrderDetailResponse != null) {
            baseInfo = travelOrderDetailResponse.getBaseInfo();
            if (baseInfo != null) {
                // orderNumber is replaced by the server's date number so the title and the log
                // page match the loaded order.
                orderNumber = baseInfo.getOrderDateNo();
                tv_title.setText("订单号" + orderNumber);
                // The goods count is worked out from goodsList and stored in baseInfo, while the
                // list rows come from allList, a different collection.
                baseInfo.setGoodsCount(OrderUtil.getGoodsTotalCount(travelOrderDetailResponse.getGoodsList()));
                updateUIInfo(baseInfo);
            }
            List<OrderDetailResponse.GoodsItem> allList = travelOrderDetailResponse.getAllList();
            if (allList != null && allList.size() > 0) {
                travelOrderAdapter.getData().addAll(allList);
                travelOrderAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Marks the order as cancelled (-1) locally and redraws without reloading; the header and
     * bottom bar switch to the cancelled layout.
     */
    @Override
    public void onCancelOrderSuccess(Object obj) {
        ToastUtils.showShortToast("取消订单成功!");
        if (baseInfo != null) {
            baseInfo.setOrderStatus(-1);
            updateUIInfo(baseInfo);
        }
    }

    /**
     * Shows the error, stops the refresh spinner and removes the loading page, leaving whatever
     * was shown before.
     */
    @Override
    public void onFailed(boolean noMore, String message) {
        RxToast.error(message);
        srlRefreshLayout.finishRefresh();
        showSuccess();
    }

    /**
     * Row clicks depend on the adapter's view type: type 4 opens an edit page chosen by order
     * type, and type 5 opens the order log list.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = null;
        if (adapter.getItemViewType(position) == 4) {
            // Order type 2 opens CreateOrderActivity in edit mode, type 3 opens
            // CreateTravelOrderActivity, and any other type does nothing.
            if (baseInfo.getOrderType() == 2) {
                jumpQueryPriceOrderPage();
            } else if (baseInfo.getOrderType() == 3) {
                jumpEditOrderPage();
            }
        } else if (adapter.getItemViewType(position) == 5) {
            intent = new Intent(CommonOrderDetailActivity.this, OrderLogListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(PreferenceConstants.KEY_ORDER_ID, orderId);
            bundle.putString(PreferenceConstants.KEY_ORDER_NUMBER, orderNumber);
            intent.putExtras(bundle);
        }

        if (null != intent) {
            startActivity(intent);
        }
    }


    /**
     * Child clicks on a goods row either open its pictures in a viewer or share the order.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ll_browser_image) {
            // picDesc is a comma-separated list; for example "a.jpg,b.jpg" becomes two images with
            // the viewer starting at the first, and an empty value opens the viewer with an empty
            // list.
            String imagesStr = ((OrderDetailResponse.GoodsItem) travelOrderAdapter.getData().get(position)).getPicDesc();
            List<String> imageList = new ArrayList<>();
            if (!TextUtils.isEmpty(imagesStr)) {
                String[] images = imagesStr.split(",");
                imageList = Arrays.asList(images);
            }
            ImageViewerDialog imageViewerDialog = new ImageViewerDialog(CommonOrderDetailActivity.this, imageList, 0);
            imageViewerDialog.show();
        } else if (view.getId() == R.id.tv_share_order) {
            shareOrder();
        }
    }


    /**
     * Shares a link to the order's detail page on WeChat, titled with the factory name and
     * describing the total amount; it does nothing before the order has loaded.
     */
    public void shareOrder() {
        if (baseInfo != null) {
            ShareUtils.shareWXLinkByType(CommonOrderDetailActivity.this, "https://share.glassorder.example/wxshare/orderdetail/?orderid=" + baseInfo.getOrderId(), "来自" + SharePrefUtils.getFactoryInfo().getFactory().getFactoryName() + "的订单", "订单金额" + baseInfo.getTotalAmount() + "元,查看详情", SharePrefUtils.getFactoryInfo().getFactory().getFactoryLogo(), SHARE_MEDIA.WEIXIN, umShareListener);
        }
    }


    /**
     * Share callbacks: a finished share clears the temporary share file, while an error or a
     * cancel only shows a toast.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //分享开始的回调
        }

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
    };

    /**
     * Shows the delete/restore popup and sets up its presenter, request and listener the first
     * time; later calls only set the operate type and show it again.
     */
    private void showOrderMore(int id) {
        if (morePopWindow == null) {
            if (deleteResumePresenter == null) {
                // The request is built once from orderId and the current user and factory ids;
                // only delStatus changes between uses.
                requestBean = new OrderDeleteResumeRequestBean();
                requestBean.setId(orderId);
                requestBean.setOrderId(orderId);
                requestBean.setSalerId(getFactoryId());
                requestBean.setUserId(getUserId_2());
                requestBean.setAdminId(getUserId_2());
                deleteResumePresenter = new OrderDeleteResumePresenter(this);
                deleteResumePresenter.setViewModel(new OrderDeleteResumePresenter.ViewModel() {
                    @Override
                    public void onStartLoad() {
                        DialogUtil.showLoading(CommonOrderDetailActivity.this);
                    }

                    @Override
                    public void onSuccess() {
                        DialogUtil.dimissLoading();
                        // delStatus "1" means a delete succeeded and anything else a restore; both
                        // set baseInfo to match and close the page.
                        if (Integer.parseInt(requestBean.getDelStatus()) == 1) {
                            ToastUtils.showShortToast("删除成功!");
                            baseInfo.setDelStatus(1);
                            finish();
                        } else {
                            ToastUtils.showShortToast("恢复成功!");
                            baseInfo.setDelStatus(0);
                            finish();
                        }
                    }

                    @Override
                    public void onFailed(boolean noMore, String message) {
                        // On failure only the loading dialog is closed; the order stays as it was
                        // and the page stays open.
                        DialogUtil.dimissLoading();
                    }
                });
            }
            morePopWindow = new OrderDetailMorePopWindow(this);
            morePopWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The restore row sets delStatus 0 and the delete row sets 1, each with its
                    // own confirm text and operation type.
                    if (v.getId() == R.id.ll_resume_order) {
                        requestBean.setDelStatus("" + 0);
                        dialog = new ConfirmDeleteResumeDialog(CommonOrderDetailActivity.this,
                                "确认恢复此订单？",
                                getResources().getString(R.string.order_alert_desc));
                        dialog.setOperationType(0);
                    } else if (v.getId() == R.id.ll_delete_order) {
                        requestBean.setDelStatus("" + 1);
                        dialog = new ConfirmDeleteResumeDialog(CommonOrderDetailActivity.this,
                                "确认删除此订单？",
                                getResources().getString(R.string.order_alert_desc_delete));
                        dialog.setOperationType(1);
                    }
                    // Confirming copies the shared request into the presenter and starts it; the
                    // presenter's callbacks handle the result.
                    dialog.setOnDialogItemClickListener(new ConfirmDeleteResumeDialog.DialogItemClickListener() {
                        @Override
                        public void onConfirm() {
                            deleteResumePresenter.setRequestBean(requestBean);
                            deleteResumePresenter.start();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        }
        // The operate type is set on every call, so the same popup follows the order's current
        // delStatus.
        morePopWindow.setOperateType(id);
        morePopWindow.showAtBottom(iv_more);
    }

    /**
     * Redraws header, delivery fields, status colours and bottom bar from baseInfo; it is called
     * after each load and after local status changes, so every visible state is set again here.
     */
    private void updateUIInfo(OrderDetailResponse.BaseInfo baseInfo) {
        // Cancelled orders (-1) get their own header background image; all other statuses use a
        // plain colour.
        if (baseInfo.getOrderStatus() == -1) {
            ll_order_detail_top.setBackgroundResource(R.mipmap.bg_order_detail_cancel_top);
        } else {
            ll_order_detail_top.setBackgroundResource(R.color.color3E3E4B);
        }
        ll_customer_name.setVisibility(View.GONE);
        int orderStatus = baseInfo.getOrderStatus();
        // payStatus comes as a string and is parsed to an int before the comparisons below.
        int payStatus = Integer.parseInt(baseInfo.getPayStatus());
        int deliveryWay = baseInfo.getDeliveryWay();
        int isSendDept = baseInfo.getIsSendDept();
        int orderType = baseInfo.getOrderType();

        if (baseInfo != null) {
            if (baseInfo.getOrderType() == 2) {
                tv_order_type_label.setText("订单图片");
            } else {
                tv_order_type_label.setText("玻璃商品");
            }

            Glide.with(this).load(baseInfo.getHeadImg()).apply(GlideUtils.GlideOptionCircle(R.drawable.circle_white_360, R.drawable.circle_white_360)).into(iv_customer_avatar);
            tv_create_order_time.setText(baseInfo.getCreateDate());
            tv_order_remark.setText((baseInfo.getOrderRemark()));
            tv_dividery_name.setText(baseInfo.getDeliveryName());
            tv_phone.setText(baseInfo.getDeliveryPhone());
            tv_dividery_address.setText(baseInfo.getDeliveryAddress());
            // Unpaid orders of type 2 or 3 show the "wait for customer" placeholder for empty
            // delivery fields; all other orders show the "not filled" one.
            if (payStatus == 0 && (baseInfo.getOrderType() == 2 || baseInfo.getOrderType() == 3)) {
                OrderUtil.setTextViewContent(this, tv_dividery_name, baseInfo.getDeliveryName(), getResources().getString(R.string.wait_customer_write), R.color.color999999, R.color.color333333);
                OrderUtil.setTextViewContent(this, tv_phone, baseInfo.getDeliveryPhone(), getResources().getString(R.string.wait_customer_write), R.color.color999999, R.color.color333333);
                OrderUtil.setTextViewContent(this, tv_dividery_address, baseInfo.getDeliveryAddress(), getResources().getString(R.string.wait_customer_write), R.color.color999999, R.color.color333333);
            } else {
                OrderUtil.setTextViewContent(this, tv_dividery_name, baseInfo.getDeliveryName(), getResources().getString(R.string.empty_no_write), R.color.color999999, R.color.color333333);
                OrderUtil.setTextViewContent(this, tv_phone, baseInfo.getDeliveryPhone(), getResources().getString(R.string.empty_no_write), R.color.color999999, R.color.color333333);
                OrderUtil.setTextViewContent(this, tv_dividery_address, baseInfo.getDeliveryAddress(), getResources().getString(R.string.empty_no_write), R.color.color999999, R.color.color333333);
            }
            OrderUtil.setTextViewContent(this, tv_order_remark, baseInfo.getOrderRemark(), getResources().getString(R.string.empty_no_write), R.color.color999999, R.color.color333333);


            // Cancelled orders use a grey status button; otherwise the background is taken from a
            // colour array indexed by isSendDept, for example isSendDept 3 uses the fourth entry.
            if (orderStatus == -1) { //已取消
                ll_modify_devilery_status.setBackgroundResource(R.color.color999999);
            } else {
                TypedArray typedArray = getResources().obtainTypedArray(R.array.devilery_status_colors);
                ll_modify_devilery_status.setBackground(typedArray.getDrawable(isSendDept));
                typedArray.recycle();
            }


            // Type 3 shows no delivery method; unpaid type 2 shows "wait for customer to choose";
            // otherwise deliveryWay 0 shows home delivery with an optional deadline, e.g.
            // preReceiveDate "D" adds "D前送达".
            if (orderType == 3) {
                tv_send_goods_method.setText("");
            } else {
                if (orderType == 2 && payStatus == 0) {
                    tv_send_goods_method.setText(getResources().getString(R.string.wait_customer_select_send));
                } else {
                    if (baseInfo.getDeliveryWay() == 0) {
                        String timePdf = "";
                        if (!TextUtils.isEmpty(baseInfo.getPreReceiveDate())) {
                            timePdf = baseInfo.getPreReceiveDate() + "前送达";
                        }
                        tv_send_goods_method.setText("配送上门" + timePdf);
                    } else {
                        tv_send_goods_method.setText("客户自提");
                    }
                }
            }


            // Bottom bar and cancel row are reset to visible, enabled and white "cancel order"
            // each time, so a redraw after a status change does not keep the previous call's
            // state.
            rl_bottom_layout.setVisibility(View.VISIBLE);
            ll_cancel_order.setVisibility(View.VISIBLE);
            tv_reback_money.setVisibility(View.GONE);
            ll_cancel_order.setEnabled(true);
            tv_reback_money.setTextColor(getResources().getColor(R.color.colorffffff));
            tv_cancel_order.setTextColor(getResources().getColor(R.color.colorffffff));
            tv_cancel_order.setText("取消订单");

            // Status -2 maps to the unpaid type, 1 with pay status 1 to the paid type, and -1 to
            // the refunded or cancelled type depending on pay status; any other pair leaves
            // detailType as it was.
            if (orderStatus == -2) { // 未付款
                detailType = TYPE_DETAIL_NO_PAY;
            } else if (orderStatus == 1) { // 已付款
                if (payStatus == TYPE_PAY_STATUS_HAVE_PAY) {
                    detailType = TYPE_DETAIL_HAVE_PAY;
                }
            } else if (orderStatus == -1) {// 已取消
                // Pay status 2 shows the refunded amount formatted by RxDataTool.format2Decimals;
                // any other pay status on a cancelled order shows the no-refund text.
                if (payStatus == TYPE_PAY_STATUS_HAVE_RETURN) {//已退款
                    detailType = TYPE_DETAIL_HAVE_RETURN;
                    tv_cancel_order.setText("订单已取消");
                    tv_reback_money.setVisibility(View.VISIBLE);
                    tv_reback_money.setText("(退款" + RxDataTool.format2Decimals("" + baseInfo.getRefundMoney()) + "元)");
                } else {//未退款
                    detailType = TYPE_DETAIL_HAVE_CANCEL;
                    tv_cancel_order.setText("订单已取消");
                    tv_reback_money.setVisibility(View.VISIBLE);
                    tv_reback_money.setText("(无退款)");
                }
                tv_reback_money.setTextColor(getResources().getColor(R.color.colorFF6E6E));
                tv_cancel_order.setTextColor(getResources().getColor(R.color.colorFF6E6E));
                ll_cancel_order.setVisibility(View.VISIBLE);
                // The row stays visible but disabled, so a cancelled order only shows the red
                // result text.
                ll_cancel_order.setEnabled(false);
            }


            // Both status labels use the same text from OrderUtil, built from isSendDept and
            // deliveryWay; the first wraps it in brackets.
            tv_fache_desc.setText("(" + OrderUtil.getOrderSendGoodsStatus(baseInfo.getIsSendDept(), baseInfo.getDeliveryWay()) + ")");
            tv_order_status.setText(OrderUtil.getOrderSendGoodsStatus(baseInfo.getIsSendDept(), baseInfo.getDeliveryWay()));

            // Role type 3 sees the receiver name in place of the customer link, has no chat or
            // cancel controls, and gets the invite-to-pay button only while the order is at status
            // -2.
            if (SharePrefUtils.getUserRoleType() == 3) {
                tv_customer_name.setText("收货人");
                tv_check_user_info.setText(!TextUtils.isEmpty(baseInfo.getDeliveryName()) ? baseInfo.getDeliveryName() : getResources().getString(R.string.wait_customer_write));
                ll_send_message.setVisibility(View.INVISIBLE);
                tv_check_user_info.setCompoundDrawables(null, null, null, null);
                ll_cancel_order.setVisibility(View.GONE);
                if (orderStatus == -2) {
                    ll_create_trasnfer_order.setVisibility(View.VISIBLE);
                    tv_create_trasnfer_order.setText("邀请客户付款");
                } else {
                    ll_create_trasnfer_order.setVisibility(View.GONE);
                }
                // When isSendDept is 0 or the order is cancelled, role type 3 loses the whole
                // bottom bar, including the status and invite buttons set just above.
                if (baseInfo.getIsSendDept() == 0 || orderStatus == -1) {
                    ll_create_trasnfer_order.setVisibility(View.GONE);
                    ll_modify_devilery_status.setVisibility(View.GONE);
                    rl_bottom_layout.setVisibility(View.GONE);
                }
            } else {
                // Other roles see "收货人:" followed by the delivery name, or the wait-for-customer
                // placeholder when the name is empty.
                tv_customer_name.setText(!TextUtils.isEmpty(baseInfo.getDeliveryName()) ? "收货人:" + baseInfo.getDeliveryName() : getResources().getString(R.string.wait_customer_write));
            }
        }
    }

    /**
     * Turns the response's goodsList into the glass list the edit page expects; a null response or
     * goods list gives an empty list.
     */
    private ArrayList<ChooseGlassBean.Glass> getEditData(OrderDetailResponse travelOrderDetailResponse) {
        ArrayList<ChooseGlassBean.Glass> glassArrayList = new ArrayList<>();
        if (travelOrderDetailResponse != null && travelOrderDetailResponse.getGoodsList() != null) {
            for (int i = 0; i < travelOrderDetailResponse.getGoodsList().size(); i++) {
                OrderDetailResponse.GoodsItem goodsItem = travelOrderDetailResponse.getGoodsList().get(i);
                ChooseGlassBean.Glass product = new ChooseGlassBean.Glass();
                product.setId(goodsItem.getGoodsId());
                product.setSpuName(goodsItem.getGoodsName());
                product.setSpuMainPic(goodsItem.getGoodsPic());
                product.setPrice(goodsItem.getUnitPrice());
                // Each detail row becomes a GlassSize with its numbers converted to strings; goods
                // without details get no size list.
                if (goodsItem.getDetails() != null) {
                    List<GlassSize> sizeList = new ArrayList<>();
                    for (int j = 0; j < goodsItem.getDetails().size(); j++) {
                        OrderDetailResponse.GoodsItem goodsSizeItem = goodsItem.getDetails().get(j);
                        GlassSize glassSize = new GlassSize();
                        glassSize.setNum("" + goodsSizeItem.getBuyNum());
                        glassSize.setLength("" + goodsSizeItem.getLength());
                        glassSize.setWidth("" + goodsSizeItem.getWidth());
                        glassSize.setEdgeangleNum("" + goodsSizeItem.getAngle());
                        glassSize.setPunchholesNum("" + goodsSizeItem.getHole());
                        // Only the first two comma-separated pictures are kept; for example
                        // "a,b,c" sets pic1 "a" and pic2 "b", and "a" sets only pic1.
                        if (!TextUtils.isEmpty(goodsSizeItem.getPicDesc())) {
                            String[] picArrays = goodsSizeItem.getPicDesc().split(",");
                            if (picArrays.length < 2) {
                                glassSize.setPic1(picArrays[0]);
                            } else {
                                glassSize.setPic1(picArrays[0]);
                                glassSize.setPic2(picArrays[1]);
                            }
                        }
                        sizeList.add(glassSize);
                    }
                    product.setGlassSizes(sizeList);
                }
                glassArrayList.add(product);
            }
        }
        return glassArrayList;
    }

    /**
     * Opens the type 3 edit page with the converted goods list, the order id and the base info,
     * tagged as coming from the order detail page.
     */
    private void jumpEditOrderPage() {
        ArrayList<ChooseGlassBean.Glass> listData = getEditData(travelOrderDetailResponse);
        Intent intent = new Intent(CommonOrderDetailActivity.this, CreateTravelOrderActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("tofrom", "orderdetail");
        mBundle.putString("orderid", orderId);
        mBundle.putSerializable("list", listData);
        // Uses the stored response, so this needs a finished load; the row that calls it comes
        // from that same load.
        mBundle.putSerializable("info", travelOrderDetailResponse.getBaseInfo());
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    /**
     * Opens the type 2 order page in edit mode, passing the loaded base info as its object.
     */
    private void jumpQueryPriceOrderPage() {
        Intent intent = new Intent(this, CreateOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, CreateOrderActivity.TYPE_PAGE_ORDER_EDIT);
        bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE, travelOrderDetailResponse.getBaseInfo());
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Sends a new isSendDept and delivery status for the order; on success the page updates
     * baseInfo and redraws without a reload.
     */
    private void requestSetSendStatus(int facheStatus, int deliveryWay) {
        ModifyCheStatusPresenter modifyCheStatusPresenter = new ModifyCheStatusPresenter(this);
        modifyCheStatusPresenter.setViewModel(new ModifyCheStatusPresenter.ViewModel() {
            @Override
            public void onSuccess() {
                if (baseInfo != null) {
                    // Reads the orderFacheStatus field, which the picker set just before calling
                    // this method, so it matches facheStatus.
                    baseInfo.setIsSendDept(orderFacheStatus);
                    updateUIInfo(baseInfo);
                }
            }

            @Override
            public void onStartLoad() {

            }

            @Override
            public void onFailed(boolean noMore, String message) {
                // On failure the page shows a toast with the order id, and baseInfo is not
                // changed.
                ToastUtils.showShortToast(orderId + "订单操作失败,请重试!");
            }
        });
        // Both values go as strings: facheStatus as isSendDept and the second argument as the
        // delivery status.
        ModifyFaCheStatusRequestBean requestBean = new ModifyFaCheStatusRequestBean();
        requestBean.setId(orderId);
        requestBean.setIsSendDept("" + facheStatus);
        requestBean.setDeliveryStatus("" + deliveryWay);
        requestBean.setUserId(getUserId_2());
        modifyCheStatusPresenter.setRequestBean(requestBean);
        modifyCheStatusPresenter.start();
    }

    /**
     * Posts the order's final state so other screens can update their copy; the values come from
     * baseInfo, including local changes such as a cancel or a status change.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UpdateOrderEvent event = new UpdateOrderEvent();
        if (baseInfo != null) {
            event.setOrderType(baseInfo.getOrderType());
            event.setOrderStatus(baseInfo.getOrderStatus());
            event.setPayType(baseInfo.getPayType());
            event.setBillStatus(baseInfo.getBillStatus());
            event.setTotalAmount(baseInfo.getTotalAmount());
            event.setPayAmount(baseInfo.getPayAmount());
            event.setPayStatus(baseInfo.getPayStatus());
            event.setDelStatus(baseInfo.getDelStatus());
            event.setIsSendDept(baseInfo.getIsSendDept());
            event.setRefundMoney(baseInfo.getRefundMoney());
            event.setOrderRemark(baseInfo.getOrderRemark());
        }
        // The event is posted even when nothing loaded, and then it carries no order fields.
        EventBus.getDefault().post(event);
    }

    /**
     * Content layout that the base activity inflates, where the bound views above are found.
     */
    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_common_order_detail;
    }
}
