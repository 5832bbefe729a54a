/*
 * Shows one travel order's details, fetched by the id from the launching intent, and lets the user
 * cancel or refund it, delete or restore it, change its delivery state, share a payment link, or
 * open the edit, document and log screens. Each onResume calls requestOrderDetail, whose presenter
 * answers through onSuccess or onFailed. onSuccess stores the response and its base info, refills
 * the goods list adapter and calls updateWalletInfo, which derives the status labels, colors and
 * button visibilities from order status, pay status, isSendDept and the user role. Actions that
 * change the order on the server either fetch the detail again or patch the stored baseInfo and
 * call updateWalletInfo again. On destroy, the latest base info is posted as an UpdateOrderEvent
 * on the default EventBus.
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
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.TravelOrderDetailNewAdapter;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 差旅订单详情
 */
public class TravelOrderDetailNewActivity extends BaseActivity implements GetOrderDetailByIdPresenter.ViewModel, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Pay status codes, compared in updateWalletInfo with the integer parsed from the base info's
     * payStatus string.
     */
    public static int TYPE_PAY_STATUS_NO_PAY = 0; //未付款
    public static int TYPE_PAY_STATUS_HAVE_PAY = 1; //已付款
    public static int TYPE_PAY_STATUS_HAVE_RETURN = 2; //已退款

    /**
     * Screen state codes that updateWalletInfo stores in detailType, chosen from the order status
     * and the pay status.
     */
    public static int TYPE_DETAIL_NO_PAY = 0; //未付款
    public static int TYPE_DETAIL_HAVE_PAY = 1; //已付款
    public static int TYPE_DETAIL_HAVE_RETURN = 2; //已退款
    public static int TYPE_DETAIL_HAVE_CANCEL = 3; //已取消

    /**
     * Goods rows of the order, filled through travelOrderAdapter after each successful load.
     */
    @BindView(R.id.rcy_travel_order_list)
    RecyclerView rcy_travel_order_list;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    @BindView(R.id.iv_order_status)
    ImageView iv_order_status;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(R.id.tv_reback_money)
    TextView tv_reback_money;
    @BindView(R.id.ll_pay_user)
    LinearLayout ll_pay_user;
    @BindView(R.id.iv_pay_avatar)
    ImageView iv_pay_avatar;
    @BindView(R.id.tv_pay_nickname)
    TextView tv_pay_nickname;
    @BindView(R.id.tv_pay_phone)
    TextView tv_pay_phone;
    @BindView(R.id.tv_order_remark)
    TextView tv_order_remark;
    @BindView(R.id.tv_dividery_name)
    TextView tv_dividery_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_dividery_address)
    TextView tv_dividery_address;
    @BindView(R.id.ll_cancel_order)
    LinearLayout ll_cancel_order;
    @BindView(R.id.tv_cancel_order)
    TextView tv_cancel_order;
    @BindView(R.id.ll_create_trasnfer_order)
    LinearLayout ll_create_trasnfer_order;
    @BindView(R.id.tv_create_trasnfer_order)
    TextView tv_create_trasnfer_order;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_bottom_layout)
    LinearLayout rl_bottom_layout;
    @BindView(R.id.ll_share_order)
    LinearLayout ll_share_order;
    @BindView(R.id.iv_invite_pay_wx)
    ImageView iv_invite_pay_wx;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.ll_modify_devilery_status)
    LinearLayout ll_modify_devilery_status;
    @BindView(R.id.tv_fache_desc)
    TextView tv_fache_desc;
    @BindView(R.id.tv_invite_pay_label)
    TextView tv_invite_pay_label;

    /**
     * Inflated once in initView, with its label set to a fixed no-data text.
     */
    private View emptyView;
    TextView tv_empty;

    /**
     * Last response delivered to onSuccess; jumpEditOrderPage builds the edit screen's data from
     * it.
     */
    private OrderDetailResponse travelOrderDetailResponse;
    private int totalRecordCount = 0;
    private TravelOrderDetailNewAdapter travelOrderAdapter;
    /**
     * Backing list handed to the adapter at creation; later loads change the adapter's getData()
     * list instead.
     */
    private List<OrderDetailResponse.GoodsItem> goodsItems;
    private GetOrderDetailByIdPresenter getOrderDetailPresenter;
    /**
     * Base info of the last loaded order, shared by nearly every handler; updateWalletInfo renders
     * it and local status changes are written into it.
     */
    private OrderDetailResponse.BaseInfo baseInfo;
    /**
     * Reason picked in the cancel reason dialog; both cancel paths in showCancelOrderDialog send
     * it.
     */
    private String cancelReason;
    /**
     * Taken from the "id" extra; it stays null when the intent has no extras and is then passed as
     * is to every request.
     */
    private String orderId;
    /**
     * Starts as the intent extra, is replaced by the order date number on each successful load,
     * and is passed to the log screen.
     */
    private String orderNumber;
    private int detailType;
    /**
     * Created on the first open of the more menu and reused afterwards; only its operate type
     * changes between opens.
     */
    private OrderDetailMorePopWindow morePopWindow;
    private OrderDeleteResumePresenter deleteResumePresenter;
    /**
     * Built once with the order and user ids; only delStatus changes per menu choice, and the
     * delete/restore success callback reads it back.
     */
    private OrderDeleteResumeRequestBean requestBean;
    /**
     * isSendDept value chosen in the last delivery status dialog; it is copied into baseInfo when
     * the server accepts the change.
     */
    private int orderFacheStatus;

    @Override
    protected void initView() {
        // Without extras, orderId and orderNumber stay null.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("id");
            orderNumber = getIntent().getExtras().getString(PreferenceConstants.KEY_ORDER_NUMBER);
        }
        emptyView = View.inflate(this, R.layout.layout_empty, null);
        tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("没有数据");

        // The adapter starts with this empty list; onSuccess fills it later.
        goodsItems = new ArrayList<>();
        travelOrderAdapter = new TravelOrderDetailNewAdapter(goodsItems);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rcy_travel_order_list.setLayoutManager(manager);
        // Nested scrolling is turned off, so this list does not take part in nested scroll
        // dispatch with a scrolling parent.
        rcy_travel_order_list.setHasFixedSize(true);
        rcy_travel_order_list.setNestedScrollingEnabled(false);
        // Row decoration with zero dp spacing and bottom spacing turned on.
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dip2px(0.0f));
        decoration.setBottomSpace(true);
        rcy_travel_order_list.addItemDecoration(decoration);
        travelOrderAdapter.setOnItemClickListener(this);
        travelOrderAdapter.setOnItemChildClickListener(this);
        rcy_travel_order_list.setAdapter(travelOrderAdapter);

        // Registers the refresh layout with LoadSir and keeps the service in the inherited
        // loadService field; showLoading is called before the first request, so the loading state
        // stays until onSuccess or onFailed calls showSuccess.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        showLoading();

        // Pull to refresh fetches the detail again; both onSuccess and onFailed call
        // finishRefresh, so the spinner stops either way.
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                requestOrderDetail();
            }
        });

        // For user role type 3 the more icon is hidden (still taking its space), the WX invite
        // icon is removed and the invite label is relabelled.
        if (SharePrefUtils.getUserRoleType() == 3) {
            iv_more.setVisibility(View.INVISIBLE);
            iv_invite_pay_wx.setVisibility(View.GONE);
            tv_invite_pay_label.setText("邀请客户付款");
        }
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_travel_order_detail_new;
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Fetches on every resume, including the first one after initView, so coming back from the
     * edit, document or log screens shows current data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestOrderDetail();
    }

    /**
     * Creates the presenter once and reuses it; the id and this activity as view model are set
     * again before every start, so replies come back to onSuccess or onFailed below.
     */
    public void requestOrderDetail() {
        if (getOrderDetailPresenter == null) {
            getOrderDetailPresenter = new GetOrderDetailByIdPresenter(this);
        }
        getOrderDetailPresenter.setId(orderId);
        getOrderDetailPresenter.setViewModel(this);
        getOrderDetailPresenter.start();
    }

    /**
     * Listener for WX link shares; only a successful share clears the temporary share files, while
     * failure and cancel each show a toast.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ImageUtil.clearShareFile();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            RxToast.showToast("分享失败!");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            RxToast.showToast("分享取消!");
        }
    };

    /**
     * Navigating branches only build an intent; the single startActivity at the end runs when one
     * was built.
     */
    @OnClick({R.id.back, R.id.tv_cancel_order, R.id.tv_create_trasnfer_order, R.id.ll_share_order, R.id.iv_more, R.id.ll_modify_devilery_status})
    public void onViewClicked(View view) {
        Intent intent = null;
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.tv_cancel_order) {
            // Cancelling is offered only after the order has loaded and only while its status is
            // not -1, the status updateWalletInfo shows as cancelled.
            if (baseInfo != null && baseInfo.getOrderStatus() != -1) {
                showCancelOrderReasonDialog();
            }
        } else if (view.getId() == R.id.tv_edit_order) {
            jumpEditOrderPage();
        } else if (view.getId() == R.id.tv_create_trasnfer_order) {
            //创建传票
            intent = new Intent(this, CreateDocumentActivity.class);
            // The document creation screen receives only the order id, under the key "ORDER_ID".
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_ID", orderId);
            intent.putExtras(bundle);
        } else if (view.getId() == R.id.ll_share_order) {
            // Reads the saler role type from the stored factory info, not getUserRoleType; for
            // value 3 the invite dialog with the order QR code comes first, and its button then
            // shares the same link.
            if (SharePrefUtils.getFactoryInfo().getSalerRoleType() == 3) {
                showInivetePayDialog();
            } else {
                shareOrder();
            }
        } else if (view.getId() == R.id.iv_more) {
            // delStatus 0 passes operate type 1 to the pop-up and any other value passes 0;
            // nothing happens before the order has loaded.
            if (baseInfo != null) {
                if (baseInfo.getDelStatus() == 0) {
                    showOrderMore(1);
                } else {
                    showOrderMore(0);
                }
            }
        } else if (view.getId() == R.id.ll_modify_devilery_status) {
            // User role type 3 gets the two-row delivery dialog; every other role gets the
            // three-row one.
            if (SharePrefUtils.getUserRoleType() == 3) {
                showSendGoodsModifyFacheStatus();
            } else {
                showModifyFacheStatus();
            }
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Builds the payment link from orderId and the factory id, takes the title from the stored
     * factory name and the icon from the factory logo, and shares it to WEIXIN through
     * umShareListener.
     */
    private void shareOrder() {
        String shareUrl = "https://share.example/wxshare/topay/?orderid=" + orderId + "&factoryid=" + getFactoryId();
        String shareTitle = SharePrefUtils.getFactoryInfo().getFactory().getFactoryName() + "请您确认付款";
        String shareDesc = "您有一个订单需支付,点击查看";
        // Before the order loads a generic description is used; after, the total is put in, e.g. a
        // total of 120.5 gives "订单金额:120.5元, 点击查看".
        if (baseInfo != null) {
            shareDesc = "订单金额:" + baseInfo.getTotalAmount() + "元, 点击查看";
        }
        String shareIconUrl = SharePrefUtils.getFactoryInfo().getFactory().getFactoryLogo();
        ShareUtils.shareWXLinkByType(this, shareUrl, shareTitle, shareDesc, shareIconUrl, SHARE_MEDIA.WEIXIN, umShareListener);
    }

    @Override
    public void onStartLoad() {

    }

    /**
     * Runs for each successful detail request from requestOrderDetail; the list is always cleared,
     * so a null response or an empty travel list leaves no rows, and with a null response baseInfo
     * keeps its previous value.
     */
    @Override
    public void onSuccess(OrderDetailResponse response) {
        showSuccess();
        travelOrderDetailResponse = response;
        // Clearing and notifying before the refill keeps stale rows from a previous load from
        // staying when the new order has fewer goods.
        travelOrderAdapter.getData().clear();
        travelOrderAdapter.notifyDataSetChanged();
        srlRefreshLayout.finishRefresh();
        if (response != null) {
            baseInfo = response.getBaseInfo();
            if (baseInfo != null) {
                // The title shows the order date number, which also replaces the number received
                // from the intent.
                orderNumber = baseInfo.getOrderDateNo();
                tv_title.setText("订单号" + orderNumber);
                updateWalletInfo(baseInfo);
            }
            // This local list shadows the field; the rows shown come from getTravelList, while
            // getEditData reads getGoodsList.
            List<OrderDetailResponse.GoodsItem> goodsItems = response.getTravelList();
            if (goodsItems != null && goodsItems.size() > 0) {
                travelOrderAdapter.getData().addAll(goodsItems);
                travelOrderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Marks the order as cancelled (status -1) locally and renders it again without a new request.
     */
    @Override
    public void onCancelOrderSuccess(Object object) {
        ToastUtils.showShortToast("取消订单成功!");
        if (baseInfo != null) {
            baseInfo.setOrderStatus(-1);
            updateWalletInfo(baseInfo);
        }
    }

    /**
     * showSuccess is also called on failure so the loading state does not stay on screen after an
     * error.
     */
    @Override
    public void onFailed(boolean isRemote, String errorMessage) {
        RxToast.error(errorMessage);
        srlRefreshLayout.finishRefresh();
        showSuccess();
    }

    /**
     * Row view type 4 opens the edit screen and type 5 opens the order log with the id and number;
     * other row types do nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = null;
        if (adapter.getItemViewType(position) == 4) {
            jumpEditOrderPage();
        } else if (adapter.getItemViewType(position) == 5) {
            intent = new Intent(this, OrderLogListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(PreferenceConstants.KEY_ORDER_ID, orderId);
            bundle.putString(PreferenceConstants.KEY_ORDER_NUMBER, orderNumber);
            intent.putExtras(bundle);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ll_browser_image) {
            // Picture URLs are stored comma separated, e.g. "a.jpg,b.jpg" opens a viewer with two
            // images at index 0; an empty picDesc opens it with an empty list.
            OrderDetailResponse.GoodsItem goodsItem = (OrderDetailResponse.GoodsItem) travelOrderAdapter.getData().get(position);
            String picDesc = goodsItem.getPicDesc();
            List<String> picList = new ArrayList<>();
            if (!TextUtils.isEmpty(picDesc)) {
                String[] pics = picDesc.split(",");
                // Arrays.asList returns a fixed-size list backed by the split array.
                picList = Arrays.asList(pics);
            }
            ImageViewerDialog builder = new ImageViewerDialog(this, picList, 0);
            builder.show();
        } else if (view.getId() == R.id.tv_share_order) {
            // This row button shares directly, without the role check done for the bottom share
            // button.
            shareOrder();
        }
    }

    /**
     * Shows the order QR code; its button closes the dialog and falls through to the normal link
     * share.
     */
    private void showInivetePayDialog() {
        if (baseInfo != null) {
            InviteCusPayDialog inviteDialog = new InviteCusPayDialog(this, baseInfo.getOrderQrCode());
            inviteDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inviteDialog.dismiss();
                    shareOrder();
                }
            });
            inviteDialog.show();
        }
    }

    /**
     * Copies the order_cancel_reasons string array into the dialog with the first row preselected;
     * picking a row stores it in cancelReason and moves on to the confirm dialog.
     */
    private void showCancelOrderReasonDialog() {
        if (baseInfo != null) {
            final List<String> dateItem = new ArrayList<>();
            String[] helpCategoryTitles = getResources().getStringArray(R.array.order_cancel_reasons);
            for (int i = 0; i < helpCategoryTitles.length; i++) {
                dateItem.add(helpCategoryTitles[i]);
            }
            final SelectCancelOrderReasonDialog cancelReasonDialog = new SelectCancelOrderReasonDialog(this, dateItem);
            cancelReasonDialog.setSelectedPos(0);
            cancelReasonDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The reason is read from the dialog adapter's data at the tapped position,
                    // not from the pre-selection.
                    cancelReason = cancelReasonDialog.getListAdapter().getData().get(position);
                    cancelReasonDialog.dismiss();
                    showCancelOrderDialog();
                }
            });
            cancelReasonDialog.show();
        }
    }

    /**
     * Needs a loaded baseInfo, which showCancelOrderReasonDialog checks before it can lead here.
     */
    private void showCancelOrderDialog() {
        final CancelOrderDialog cancelOrderDialog = new CancelOrderDialog(this);
        cancelOrderDialog.setBaseInfo(baseInfo);
        cancelOrderDialog.setOnDialogItemClickListener(new CancelOrderDialog.DialogItemClickListener() {
            @Override
            public void onConfirm() {
                // Status -2, shown as awaiting payment, is cancelled through a separate presenter
                // with its own view model, so the activity's callbacks are not used; any other
                // status goes through the rejection request, which may refund.
                if (baseInfo.getOrderStatus() == -2) {
                    GetOrderDetailByIdPresenter cancelPresenter = new GetOrderDetailByIdPresenter(TravelOrderDetailNewActivity.this);
                    cancelPresenter.setViewModel(new GetOrderDetailByIdPresenter.ViewModel() {
                        @Override
                        public void onStartLoad() {

                        }

                        @Override
                        public void onSuccess(OrderDetailResponse response) {

                        }

                        @Override
                        public void onCancelOrderSuccess(Object object) {
                            ToastUtils.showShortToast("已取消此订单");
                            // Fetches the detail again so the screen shows the server's view of
                            // the cancelled order.
                            requestOrderDetail();
                        }

                        @Override
                        public void onFailed(boolean isRemote, String errorMessage) {
                            ToastUtils.showShortToast(errorMessage);
                        }
                    });
                    // The cancel request goes out and the confirm dialog closes at once, without
                    // waiting for the reply.
                    cancelPresenter.cancelOrderById(orderId, getUserId_2(), cancelReason);
                    cancelOrderDialog.dismiss();
                } else {
                    // Rejection request carrying the factory, order, user and the stored reason.
                    RejectionOrderRequestBean requestBean = new RejectionOrderRequestBean();
                    requestBean.setFactoryId(getFactoryId());
                    requestBean.setOrderId(orderId);
                    requestBean.setReason(cancelReason);
                    requestBean.setUserId(getUserId_2());

                    RejectionOrderPresenter rejectionOrderPresenter = new RejectionOrderPresenter(TravelOrderDetailNewActivity.this);
                    rejectionOrderPresenter.setRequestBean(requestBean);
                    rejectionOrderPresenter.setViewModel(new RejectionOrderPresenter.ViewModel() {
                        @Override
                        public void onStartLoad() {
                            // The blocking loading dialog stays up until onSuccess or onFailed
                            // dismisses it.
                            DialogUtil.showLoading(TravelOrderDetailNewActivity.this);
                        }

                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            DialogUtil.dimissLoading();
                            // A reply code of -1 counts as a failure and shows the fail dialog;
                            // any other code counts as success.
                            if (baseResponse.getCode() == -1) {
                                showCancelOrderFaileDialog();
                            } else {
                                // The refund amount is computed from the baseInfo held before the
                                // new fetch; a positive amount, e.g. 50.0, opens the dialog
                                // showing it, zero or less only shows a toast.
                                double reurnMoney = OrderUtil.getReturnMoney(OrderUtil.getDateBeanByBaseInfo(baseInfo));
                                if (reurnMoney > 0) {
                                    showCancelOrderSuccessDailog(reurnMoney);
                                } else {
                                    ToastUtils.showShortToast("已取消此订单");
                                }
                                // Fetches the detail again so the status and refund labels follow
                                // the server.
                                requestOrderDetail();
                            }
                            cancelOrderDialog.dismiss();
                        }

                        @Override
                        public void onFailed(boolean isRemote, String errorMessage) {
                            DialogUtil.dimissLoading();
                            showCancelOrderFaileDialog();
                        }
                    });
                    // The confirm dialog is dismissed right after the request starts, so the reply
                    // callbacks do not depend on it being shown.
                    rejectionOrderPresenter.start();
                    cancelOrderDialog.dismiss();
                }
            }
        });
        cancelOrderDialog.show();
    }

    /**
     * Shows the refunded amount; its confirm button only closes the dialog.
     */
    private void showCancelOrderSuccessDailog(double returnMoney) {
        final CancelOrderSuccessDialog cancelOrderDialog = new CancelOrderSuccessDialog(this, returnMoney);
        cancelOrderDialog.setOnDialogItemClickListener(new CancelOrderSuccessDialog.DialogItemClickListener() {
            @Override
            public void onConfirm() {
                cancelOrderDialog.dismiss();
            }
        });
        cancelOrderDialog.show();
    }

    /**
     * Shown both for a reply code of -1 and for a failed request; its confirm button only closes
     * it.
     */
    private void showCancelOrderFaileDialog() {
        final CancelOrderFailDialog cancelOrderDialog = new CancelOrderFailDialog(this);
        cancelOrderDialog.setOnDialogItemClickListener(new CancelOrderFailDialog.DialogItemClickListener() {
            @Override
            public void onConfirm() {
                cancelOrderDialog.dismiss();
            }
        });
        cancelOrderDialog.show();
    }


    /**
     * The presenter, the request bean and the pop-up are built together on the first call only;
     * later calls only update the operate type and show the pop-up below the more icon.
     */
    private void showOrderMore(int operateType) {
        if (morePopWindow == null) {
            if (deleteResumePresenter == null) {
                // Both id fields carry the order id and both user fields carry getUserId_2;
                // delStatus is left unset until a menu row is tapped.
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
                        DialogUtil.showLoading(TravelOrderDetailNewActivity.this);
                    }

                    @Override
                    public void onSuccess() {
                        DialogUtil.dimissLoading();
                        // delStatus was set to "1" or "0" by the menu row before the confirm, so
                        // it tells which action just succeeded.
                        if (Integer.parseInt(requestBean.getDelStatus()) == 1) {
                            ToastUtils.showShortToast("删除成功!");
                            baseInfo.setDelStatus(1);
                        } else {
                            ToastUtils.showShortToast("恢复成功!");
                            baseInfo.setDelStatus(0);
                        }
                        // The screen closes after either action; onDestroy then posts an
                        // UpdateOrderEvent carrying the new delStatus.
                        finish();
                    }

                    @Override
                    public void onFailed(boolean isRemote, String errorMessage) {
                        // A failed delete or restore only hides the loading dialog, without any
                        // message.
                        DialogUtil.dimissLoading();
                    }
                });
            }

            morePopWindow = new OrderDetailMorePopWindow(this);
            morePopWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePopWindow.dismiss();
                    ConfirmDeleteResumeDialog confirmDeleteResumeDialog = null;
                    // The restore row sets delStatus "0" and the delete row sets "1"; the dialog
                    // gets the same number as its operation type.
                    if (v.getId() == R.id.ll_resume_order) {
                        requestBean.setDelStatus("0");
                        confirmDeleteResumeDialog = new ConfirmDeleteResumeDialog(TravelOrderDetailNewActivity.this, "确认恢复此订单？", getResources().getString(R.string.order_alert_desc));
                        confirmDeleteResumeDialog.setOperationType(0);
                    } else if (v.getId() == R.id.ll_delete_order) {
                        requestBean.setDelStatus("1");
                        confirmDeleteResumeDialog = new ConfirmDeleteResumeDialog(TravelOrderDetailNewActivity.this, "确认删除此订单？", getResources().getString(R.string.order_alert_desc_delete));
                        confirmDeleteResumeDialog.setOperationType(1);
                    }
                    confirmDeleteResumeDialog.setOnDialogItemClickListener(new ConfirmDeleteResumeDialog.DialogItemClickListener() {
                        @Override
                        public void onConfirm() {
                            // The bean is handed over at confirm time, so the request carries the
                            // delStatus of the row just tapped.
                            deleteResumePresenter.setRequestBean(requestBean);
                            deleteResumePresenter.start();
                        }
                    });
                    confirmDeleteResumeDialog.show();
                }
            });
        }
        // Set on every open because the pop-up is reused while delStatus may have changed.
        morePopWindow.setOperateType(operateType);
        morePopWindow.showAtBottom(iv_more);
    }

    /**
     * Renders the header, payer, delivery and bottom bar from baseInfo; it runs after each load,
     * after a local cancel and after a delivery status change, so every call must set the views
     * from scratch.
     */
    private void updateWalletInfo(OrderDetailResponse.BaseInfo baseInfo) {
        if (baseInfo != null) {
            int order_status = baseInfo.getOrderStatus();
            // Integer.parseInt throws NumberFormatException when the payStatus string is null or
            // not a number.
            int pay_status = Integer.parseInt(baseInfo.getPayStatus());
            // The total goes through a string into format2Decimals for the amount label.
            tv_pay_money.setText(RxDataTool.format2Decimals(baseInfo.getTotalAmount() + ""));
            tv_pay_nickname.setText(baseInfo.getNickname());
            tv_order_remark.setText(baseInfo.getOrderRemark());
            tv_dividery_name.setText(baseInfo.getDeliveryName());
            tv_phone.setText(baseInfo.getDeliveryPhone());
            tv_dividery_address.setText(baseInfo.getDeliveryAddress());

            // For unpaid orders (pay status 0) of type 2 or 3, OrderUtil.setTextViewContent
            // receives the wait_customer_write string for each delivery field; all other orders
            // get empty_no_write, and so does the remark.
            if (pay_status == 0 && (baseInfo.getOrderType() == 2 || baseInfo.getOrderType() == 3)) {
                OrderUtil.setTextViewContent(this, tv_dividery_name, baseInfo.getDeliveryName(), getResources().getString(R.string.wait_customer_write), R.color.color999999, R.color.color333333);
                OrderUtil.setTextViewContent(this, tv_phone, baseInfo.getDeliveryPhone(), getResources().getString(R.string.wait_customer_write), R.color.color999999, R.color.color333333);
                OrderUtil.setTextViewContent(this, tv_dividery_address, baseInfo.getDeliveryAddress(), getResources().getString(R.string.wait_customer_write), R.color.color999999, R.color.color333333);
            } else {
                OrderUtil.setTextViewContent(this, tv_dividery_name, baseInfo.getDeliveryName(), getResources().getString(R.string.empty_no_write), R.color.color999999, R.color.color333333);
                OrderUtil.setTextViewContent(this, tv_phone, baseInfo.getDeliveryPhone(), getResources().getString(R.string.empty_no_write), R.color.color999999, R.color.color333333);
                OrderUtil.setTextViewContent(this, tv_dividery_address, baseInfo.getDeliveryAddress(), getResources().getString(R.string.empty_no_write), R.color.color999999, R.color.color333333);
            }
            OrderUtil.setTextViewContent(this, tv_order_remark, baseInfo.getOrderRemark(), getResources().getString(R.string.empty_no_write), R.color.color999999, R.color.color333333);

            // Default visibilities are reset on every call; the status branches below then
            // override them.
            rl_bottom_layout.setVisibility(View.VISIBLE);
            ll_cancel_order.setVisibility(View.VISIBLE);
            tv_reback_money.setVisibility(View.GONE);
            // The payer phone row shows only when the phone is non-empty.
            if (TextUtils.isEmpty(baseInfo.getPhone())) {
                tv_pay_phone.setVisibility(View.GONE);
            } else {
                tv_pay_phone.setVisibility(View.VISIBLE);
            }

            int isSendDept = baseInfo.getIsSendDept();
            // Cancelled orders get a grey delivery button; otherwise its background is the
            // devilery_status_colors entry at index isSendDept, e.g. isSendDept 3 uses the fourth
            // entry.
            if (order_status == -1) {
                ll_modify_devilery_status.setBackgroundResource(R.color.color999999);
            } else {
                TypedArray textSizes = getResources().obtainTypedArray(R.array.devilery_status_colors);
                ll_modify_devilery_status.setBackground(textSizes.getDrawable(isSendDept));
                // recycle returns the TypedArray to the resources, so it must not be read after
                // this line.
                textSizes.recycle();
            }

            // Status -2 shows as awaiting payment: red amount, share button shown, payer row
            // hidden.
            if (order_status == -2) {
                detailType = TYPE_DETAIL_NO_PAY;

                tv_order_status.setText("待付款");
                tv_pay_money.setTextColor(this.getResources().getColor(R.color.colorff5656));
                iv_order_status.setImageResource(R.mipmap.img_travel_order_detail_no_pay);

                ll_share_order.setVisibility(View.VISIBLE);
                ll_pay_user.setVisibility(View.GONE);
            } else if (order_status == 1) {
                if (pay_status == TYPE_PAY_STATUS_HAVE_PAY) {
                    detailType = TYPE_DETAIL_HAVE_PAY;

                    tv_order_status.setText("已付款");
                    tv_pay_money.setTextColor(this.getResources().getColor(R.color.color0077FF));
                    iv_order_status.setImageResource(R.mipmap.img_travel_order_detail_finish);

                    ll_share_order.setVisibility(View.GONE);
                    ll_pay_user.setVisibility(View.VISIBLE);
                    tv_pay_phone.setText(baseInfo.getPhone());
                    tv_pay_nickname.setText(baseInfo.getNickname());
                    // The avatar loads through Glide, with the default head icon resource passed
                    // for both drawables of the options.
                    Glide.with(this).load(baseInfo.getHeadImg()).apply(GlideUtils.GlideOptionNormal(R.drawable.jmui_head_icon, R.drawable.jmui_head_icon)).into(iv_pay_avatar);

                    tv_cancel_order.setText("订单退款");
                }
            } else if (order_status == -1) {
                tv_cancel_order.setText("订单已取消");
                if (pay_status == TYPE_PAY_STATUS_HAVE_RETURN) {
                    detailType = TYPE_DETAIL_HAVE_RETURN;

                    tv_order_status.setText("此订单已取消");
                    tv_order_status.setText("已退款给客户");
                    tv_pay_money.setTextColor(this.getResources().getColor(R.color.color0077FF));
                    iv_order_status.setImageResource(R.mipmap.img_travel_order_detail_finish);

                    ll_share_order.setVisibility(View.GONE);
                    ll_pay_user.setVisibility(View.VISIBLE);
                    tv_pay_phone.setText(baseInfo.getPhone());
                    tv_pay_nickname.setText(baseInfo.getNickname());
                    Glide.with(this).load(baseInfo.getHeadImg()).apply(GlideUtils.GlideOptionNormal(R.drawable.jmui_head_icon, R.drawable.jmui_head_icon)).into(iv_pay_avatar);
                    tv_reback_money.setVisibility(View.VISIBLE);
                    tv_reback_money.setText("(退款" + baseInfo.getTotalAmount() + "元)");
                } else {
                    detailType = TYPE_DETAIL_HAVE_CANCEL;

                    tv_order_status.setText("此订单已取消");
                    tv_cancel_order.setText("订单已取消");
                    tv_reback_money.setVisibility(View.VISIBLE);
                    tv_reback_money.setText("(无退款)");
                    tv_pay_money.setTextColor(this.getResources().getColor(R.color.color333333));
                    iv_order_status.setImageResource(R.mipmap.img_travel_order_detail_cancel);

                    ll_share_order.setVisibility(View.GONE);
                    ll_pay_user.setVisibility(View.GONE);
                }
                // Both cancelled cases share the red refund and cancel label color and keep the
                // cancel area visible.
                tv_reback_money.setTextColor(this.getResources().getColor(R.color.colorFF6E6E));
                tv_cancel_order.setTextColor(this.getResources().getColor(R.color.colorFF6E6E));
                ll_cancel_order.setVisibility(View.VISIBLE);
            }
            // The delivery button's sub-label comes from OrderUtil, from isSendDept and the
            // delivery way, wrapped in parentheses.
            tv_fache_desc.setText("(" + OrderUtil.getOrderSendGoodsStatus(baseInfo.getIsSendDept(), baseInfo.getDeliveryWay()) + ")");
            // For user role type 3 the cancel area is hidden, and the whole bottom bar is hidden
            // while isSendDept is 0 or the order is cancelled; other roles keep the document
            // button's visibility as it was.
            if (SharePrefUtils.getUserRoleType() == 3) {
                ll_cancel_order.setVisibility(View.GONE);
                if (order_status == -2) {
                    ll_create_trasnfer_order.setVisibility(View.GONE);
                    tv_create_trasnfer_order.setText("邀请客户付款");
                } else {
                    ll_create_trasnfer_order.setVisibility(View.GONE);
                }
                if (baseInfo.getIsSendDept() == 0 || order_status == -1) {
                    ll_create_trasnfer_order.setVisibility(View.GONE);
                    ll_modify_devilery_status.setVisibility(View.GONE);
                    rl_bottom_layout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Rows come from select_devilery_send when the delivery way is 0 and from select_devilery_self
     * otherwise; isSendDept 0, 1 and 3 preselect rows 0, 1 and 2, while any other value marks no
     * row and leaves selectPos at 0.
     */
    private void showModifyFacheStatus() {
        if (baseInfo != null) {
            final List<SelectDevileryStatusBean> dateItem = new ArrayList<>();
            int arrayId = baseInfo.getDeliveryWay() == 0 ? R.array.select_devilery_send : R.array.select_devilery_self;
            String[] scopes = this.getResources().getStringArray(arrayId);
            int selectPos = 0;
            for (int i = 0; i < scopes.length; i++) {
                SelectDevileryStatusBean switchScopeBean = new SelectDevileryStatusBean();
                switchScopeBean.setDevileryName(scopes[i]);
                int isSendDept = baseInfo.getIsSendDept();
                switch (isSendDept) {
                    case 0:
                        if (i == 0) {
                            switchScopeBean.setSelected(true);
                            selectPos = 0;
                        }
                        break;
                    case 1:
                        if (i == 1) {
                            switchScopeBean.setSelected(true);
                            selectPos = 1;
                        }
                        break;
                    case 3:
                        if (i == 2) {
                            switchScopeBean.setSelected(true);
                            selectPos = 2;
                        }
                        break;
                }
                dateItem.add(switchScopeBean);
            }
            final SelectDevileryStatusDialog selectDevileryStatusDialog = new SelectDevileryStatusDialog(this, dateItem);
            selectDevileryStatusDialog.setSelectedPos(selectPos);

            selectDevileryStatusDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SelectDevileryStatusBean selectLogo = selectDevileryStatusDialog.getListAdapter().getItem(position);
                    selectDevileryStatusDialog.getListAdapter().setSelectPos(position);
                    selectDevileryStatusDialog.getListAdapter().notifyDataSetChanged();

                    // Row positions map to isSendDept 0, 1 and 3; only row 2 also sends delivery
                    // status 1, e.g. tapping the third row sends isSendDept 3 with delivery status
                    // 1.
                    int deliveryStatus = 0;
                    switch (position) {
                        case 0:
                            orderFacheStatus = 0;
                            break;
                        case 1:
                            orderFacheStatus = 1;
                            break;
                        case 2:
                            orderFacheStatus = 3;
                            deliveryStatus = 1;
                            break;
                    }
                    // The request is sent on the tap itself and the dialog closes without waiting
                    // for the reply.
                    requestSetSendStatus(orderFacheStatus, deliveryStatus);
                    selectDevileryStatusDialog.dismiss();
                }
            });
            selectDevileryStatusDialog.show();
        }
    }

    /**
     * Two-row variant for user role type 3, using the sendgoods arrays; isSendDept 1 preselects
     * row 0 and 3 preselects row 1, any other value leaves row 0 as the position with no row
     * marked.
     */
    private void showSendGoodsModifyFacheStatus() {
        if (baseInfo != null) {
            final List<SelectDevileryStatusBean> dateItem = new ArrayList<>();
            int arrayId = baseInfo.getDeliveryWay() == 0 ? R.array.select_sendgoods_devilery_send : R.array.select_sendgoods_devilery_self;
            String[] scopes = this.getResources().getStringArray(arrayId);
            int selectPos = 0;
            for (int i = 0; i < scopes.length; i++) {
                SelectDevileryStatusBean switchScopeBean = new SelectDevileryStatusBean();
                switchScopeBean.setDevileryName(scopes[i]);
                int isSendDept = baseInfo.getIsSendDept();
                switch (isSendDept) {
                    case 1:
                        if (i == 0) {
                            switchScopeBean.setSelected(true);
                            selectPos = 0;
                        }
                        break;
                    case 3:
                        if (i == 1) {
                            switchScopeBean.setSelected(true);
                            selectPos = 1;
                        }
                        break;
                }
                dateItem.add(switchScopeBean);
            }
            final SelectDevileryStatusDialog selectDevileryStatusDialog = new SelectDevileryStatusDialog(this, dateItem);
            selectDevileryStatusDialog.setSelectedPos(selectPos);
            selectDevileryStatusDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SelectDevileryStatusBean selectLogo = selectDevileryStatusDialog.getListAdapter().getItem(position);
                    selectDevileryStatusDialog.getListAdapter().setSelectPos(position);
                    selectDevileryStatusDialog.getListAdapter().notifyDataSetChanged();

                    int deliveryStatus = 0;
                    // Row 0 sends isSendDept 1 and row 1 sends isSendDept 3 with delivery status
                    // 1.
                    switch (position) {
                        case 0:
                            orderFacheStatus = 1;
                            break;
                        case 1:
                            orderFacheStatus = 3;
                            deliveryStatus = 1;
                            break;
                    }
                    requestSetSendStatus(orderFacheStatus, deliveryStatus);
                    selectDevileryStatusDialog.dismiss();
                }
            });
            selectDevileryStatusDialog.show();
        }
    }

    /**
     * Each call makes a new presenter; on success the new value is written into baseInfo and
     * rendered locally without fetching the order again, and on failure a toast names the order
     * id.
     */
    private void requestSetSendStatus(final int facheStatus, int deliveryStatus) {
        ModifyCheStatusPresenter sendGoodsPresenter = new ModifyCheStatusPresenter(this);
        sendGoodsPresenter.setViewModel(new ModifyCheStatusPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess() {
                if (baseInfo != null) {
                    // Uses the field rather than the parameter; both dialogs set the field just
                    // before calling, so the two match unless another change starts before this
                    // reply arrives.
                    baseInfo.setIsSendDept(orderFacheStatus);
                    updateWalletInfo(baseInfo);
                }
            }

            @Override
            public void onFailed(boolean isRemote, String errorMessage) {
                ToastUtils.showShortToast(orderId + "订单操作失败,请重试!");
            }
        });

        ModifyFaCheStatusRequestBean requestBean = new ModifyFaCheStatusRequestBean();
        requestBean.setId(orderId);
        // Both statuses are sent as decimal strings, e.g. 3 becomes "3".
        requestBean.setIsSendDept(facheStatus + "");
        requestBean.setDeliveryStatus(deliveryStatus + "");
        requestBean.setUserId(getUserId_2());
        sendGoodsPresenter.setRequestBean(requestBean);
        sendGoodsPresenter.start();
    }

    /**
     * Turns the response's goods list into the Glass objects the edit screen takes, one GlassSize
     * per detail row; a null response or goods list gives an empty list.
     */
    private ArrayList<ChooseGlassBean.Glass> getEditData(OrderDetailResponse orderDetailResponse) {
        ArrayList<ChooseGlassBean.Glass> glassList = new ArrayList<>();
        if (orderDetailResponse != null && orderDetailResponse.getGoodsList() != null) {
            for (int i = 0; i < orderDetailResponse.getGoodsList().size(); i++) {
                OrderDetailResponse.GoodsItem glassItem = orderDetailResponse.getGoodsList().get(i);
                ChooseGlassBean.Glass glass = new ChooseGlassBean.Glass();
                glass.setId(glassItem.getGoodsId());
                glass.setSpuName(glassItem.getGoodsName());
                glass.setSpuMainPic(glassItem.getGoodsPic());
                glass.setPrice(glassItem.getUnitPrice());

                // Without a details list the Glass gets no sizes at all, not an empty list.
                if (glassItem.getDetails() != null) {
                    List<GlassSize> glassSizes = new ArrayList<>();
                    for (int j = 0; j < glassItem.getDetails().size(); j++) {
                        OrderDetailResponse.GoodsItem subGoodsItem = glassItem.getDetails().get(j);
                        GlassSize glassSize = new GlassSize();
                        glassSize.setNum(subGoodsItem.getBuyNum() + "");
                        glassSize.setLength(subGoodsItem.getLength() + "");
                        glassSize.setWidth(subGoodsItem.getWidth() + "");
                        glassSize.setEdgeangleNum(subGoodsItem.getAngle() + "");
                        glassSize.setPunchholesNum(subGoodsItem.getHole() + "");

                        // The first two pictures are copied. Each picture goes into both the pic
                        // and the upload pic field.
                        if (!TextUtils.isEmpty(subGoodsItem.getPicDesc())) {
                            // A picDesc without a comma fills only the first picture slot and
                            // leaves the second unset.
                            String[] pics = subGoodsItem.getPicDesc().split(",");
                            if (pics.length < 2) {
                                glassSize.setPic1(pics[0]);
                                glassSize.setUploadPic1(pics[0]);
                            } else {
                                glassSize.setPic1(pics[0]);
                                glassSize.setPic2(pics[1]);
                                glassSize.setUploadPic1(pics[0]);
                                glassSize.setUploadPic2(pics[1]);
                            }
                        }
                        glassSizes.add(glassSize);
                    }
                    glass.setGlassSizes(glassSizes);
                }
                glassList.add(glass);
            }
        }
        return glassList;
    }

    /**
     * Expects onSuccess to have stored a response, since getBaseInfo is called on it unchecked;
     * the rows that lead here appear only after such a load.
     */
    private void jumpEditOrderPage() {
        ArrayList<ChooseGlassBean.Glass> glassList = getEditData(travelOrderDetailResponse);
        Intent intent = new Intent(TravelOrderDetailNewActivity.this, CreateTravelOrderActivity.class);
        Bundle bundle = new Bundle();
        // The "tofrom" value marks the edit screen as opened from the order detail.
        bundle.putString("tofrom", "orderdetail");
        bundle.putString("orderid", orderId);
        bundle.putSerializable("list", glassList);
        bundle.putSerializable("info", travelOrderDetailResponse.getBaseInfo());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Always posts an event, after super.onDestroy; when the order never loaded, the event goes
     * out without any order fields set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        UpdateOrderEvent orderEvent = new UpdateOrderEvent();
        if (baseInfo != null) {
            orderEvent.setOrderType(baseInfo.getOrderType());
            orderEvent.setOrderStatus(baseInfo.getOrderStatus());
            orderEvent.setPayType(baseInfo.getPayType());
            orderEvent.setBillStatus(baseInfo.getBillStatus());
            orderEvent.setTotalAmount(baseInfo.getTotalAmount());
            orderEvent.setPayAmount(baseInfo.getPayAmount());
            // The pay status is passed on as the string received from the server.
            orderEvent.setPayStatus(baseInfo.getPayStatus());
            orderEvent.setDelStatus(baseInfo.getDelStatus());
            orderEvent.setIsSendDept(baseInfo.getIsSendDept());
            orderEvent.setOrderRemark(baseInfo.getOrderRemark());
            orderEvent.setRefundMoney(baseInfo.getRefundMoney());
            orderEvent.setHeadImg(baseInfo.getHeadImg());
            orderEvent.setPayUserName(baseInfo.getNickname());
        }
        EventBus.getDefault().post(orderEvent);
    }
}
