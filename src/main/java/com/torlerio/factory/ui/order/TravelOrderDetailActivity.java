/*
 * Shows one travel order's details. The order id arrives in the launching intent. Each resume or
 * pull-to-refresh asks GetTravelOrderDetailByIdPresenter for the order, and onSuccess hands the
 * header data to updateWalletInfo and the goods rows to TravelOrderDetailAdapter. updateWalletInfo
 * turns the order and pay status strings into detailType, which later decides whether the bottom
 * button cancels an unpaid order or refunds a paid one. The send-to-workshop chip flips on screen
 * at once and is put back if SetSendStatusByIdPresenter fails. Other buttons open the edit screen
 * with data converted by getEditData, open a transfer document screen, or share a payment link
 * over WeChat.
 */
package com.torlerio.factory.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.TravelOrderDetailAdapter;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.ChooseGlassBean;
import com.torlerio.factory.data.bean.GlassSize;
import com.torlerio.factory.data.bean.RejectionOrderRequestBean;
import com.torlerio.factory.data.bean.TravelOrderDetailResponse;
import com.torlerio.factory.library.imagebrowser.ImageViewerDialog;
import com.torlerio.factory.presenter.GetTravelOrderDetailByIdPresenter;
import com.torlerio.factory.presenter.RejectionOrderPresenter;
import com.torlerio.factory.presenter.SetSendStatusByIdPresenter;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.ImageUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.ShareUtils;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.torlerio.factory.view.dialog.CommonConfirmDialog;
import com.torlerio.factory.view.dialog.RejectOrderConfirmDialog;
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

/**
 * Acts as the view model for the detail presenter (onSuccess, onCancelOrderSuccess, onFailed) and
 * as the click listener for the goods adapter, so presenter callbacks and row clicks both land in
 * this activity.
 */
public class TravelOrderDetailActivity extends BaseActivity implements GetTravelOrderDetailByIdPresenter.ViewModel, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rcy_travel_order_list)
    RecyclerView rcy_travel_order_list;

    View emptyView;

    TextView tv_empty;

    private int totalRecordCount;

    /**
     * Taken from the "id" extra and stays null when the activity is started without extras. It is
     * sent as-is to every presenter and to the share link.
     */
    private String orderId;

    /**
     * Backing list given to the adapter in initView; onSuccess changes the rows through
     * travelOrderAdapter.getData() rather than through this field.
     */
    private List<TravelOrderDetailResponse.GoodsItem> goodsItems;

    private TravelOrderDetailAdapter travelOrderAdapter;

    /**
     * Created lazily by requestOrderDetail and reused for every later fetch and for cancelling.
     * onResume runs before the user can tap, so it exists by the time the cancel dialog calls it.
     */
    private GetTravelOrderDetailByIdPresenter getOrderDetailPresenter;

    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;

    @BindView(R.id.tv_order_status)
    TextView tv_order_status;

    @BindView(R.id.iv_order_status)
    ImageView iv_order_status;

    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;

    @BindView(R.id.tv_order_remark)
    TextView tv_order_remark;

    @BindView(R.id.tv_dividery_name)
    TextView tv_dividery_name;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_dividery_address)
    TextView tv_dividery_address;

    @BindView(R.id.ll_pay_user)
    LinearLayout ll_pay_user;

    @BindView(R.id.tv_pay_nickname)
    TextView tv_pay_nickname;

    @BindView(R.id.iv_pay_avatar)
    ImageView iv_pay_avatar;

    @BindView(R.id.tv_pay_phone)
    TextView tv_pay_phone;

    @BindView(R.id.tv_cancel_order)
    TextView tv_cancel_order;

    @BindView(R.id.ll_cancel_order)
    LinearLayout ll_cancel_order;

    @BindView(R.id.ll_share_order)
    LinearLayout ll_share_order;

    @BindView(R.id.rl_bottom_layout)
    RelativeLayout rl_bottom_layout;

    /**
     * Chip showing whether the order was sent to the workshop; tapping it toggles isSendDept.
     */
    @BindView(R.id.ll_fache_status)
    LinearLayout ll_fache_status;

    @BindView(R.id.tv_fache_desc)
    TextView tv_fache_desc;

    @BindView(R.id.iv_fache_status)
    ImageView iv_fache_status;

    /**
     * One-time hint next to the chip, shown until tapping either view saves KEY_IS_CLICK_FACHE as
     * true.
     */
    @BindView(R.id.ll_fach_status_alert)
    LinearLayout ll_fach_status_alert;

    /**
     * 支付状态 0未支付 1已支付 2已退款
     */
    public static int TYPE_PAY_STATUS_NO_PAY;
    /**
     * Only HAVE_PAY and HAVE_RETURN are compared with the parsed payStatus in updateWalletInfo.
     * NO_PAY above has no initializer, so it is 0, the unpaid code.
     */
    public static int TYPE_PAY_STATUS_HAVE_PAY = 1;
    public static int TYPE_PAY_STATUS_HAVE_RETURN = 2;

    /**
     * 用来区分详情 0待付款 1已付款 2已退款 3已取消
     **/
    private int detailType;

    /**
     * detailType takes one of these four values in updateWalletInfo. onViewClicked reads it to
     * choose between cancelling (NO_PAY) and refunding (HAVE_PAY); any other value makes the
     * bottom button do nothing.
     */
    public static int TYPE_DETAIL_HAVE_PAY = 1;
    public static int TYPE_DETAIL_HAVE_RETURN = 2;
    public static int TYPE_DETAIL_NO_PAY = 0;
    public static int TYPE_DETAIL_HAVE_CANCEL = 3;

    /**
     * Last successful response, kept for the edit button. It is null until the first fetch
     * succeeds, and edit taps are ignored before then.
     */
    private TravelOrderDetailResponse travelOrderDetailResponse;

    /**
     * Base info of that response, shared by reference. The cancel callback and the send-status
     * toggle change it in place and redraw, and the next fetch replaces the object.
     */
    private TravelOrderDetailResponse.BaseInfo baseInfo;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_travel_order_detail;
    }

    /**
     * Builds the empty adapter and list, wraps the refresh layout in LoadSir and shows its loading
     * state; the first fetch is left to onResume.
     */
    @Override
    protected void initView() {
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("id");
        }

        emptyView = View.inflate(this, R.layout.layout_empty, null);
        tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("没有数据");

        goodsItems = new ArrayList<>();
        travelOrderAdapter = new TravelOrderDetailAdapter(goodsItems);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rcy_travel_order_list.setLayoutManager(linearLayoutManager);
        rcy_travel_order_list.setHasFixedSize(true);
        rcy_travel_order_list.setNestedScrollingEnabled(false);
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dip2px(0));
        decoration.setBottomSpace(true);
        rcy_travel_order_list.addItemDecoration(decoration);
        travelOrderAdapter.setOnItemClickListener(this);
        travelOrderAdapter.setOnItemChildClickListener(this);

        rcy_travel_order_list.setAdapter(travelOrderAdapter);

        // showLoading here, and showSuccess in onSuccess and onFailed, switch this LoadSir
        // wrapper, so a failed fetch also leaves the loading state.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        showLoading();
        // Pull-to-refresh repeats the same fetch; finishRefresh in onSuccess and onFailed stops
        // the spinner.
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                requestOrderDetail();
            }
        });
    }

    @Override
    public void onStartLoad() {

    }

    /**
     * Fetches on every resume, so returning from the edit or transfer screen reloads the order.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestOrderDetail();
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Called from onResume, from pull-to-refresh and after a refund succeeds. The presenter is
     * reused, but the id and view model are set again before each start, so every request targets
     * the current orderId.
     */
    public void requestOrderDetail() {
        if (getOrderDetailPresenter == null) {
            getOrderDetailPresenter = new GetTravelOrderDetailByIdPresenter(this);
        }
        getOrderDetailPresenter.setId(orderId);
        getOrderDetailPresenter.setViewModel(this);
        getOrderDetailPresenter.start();
    }

    /**
     * Single handler for the bound views. Branches that open another screen only build the intent,
     * and the one startActivity at the end launches it.
     */
    @OnClick({R.id.back, R.id.tv_cancel_order, R.id.tv_edit_order,
            R.id.tv_create_trasnfer_order, R.id.ll_share_order,
            R.id.ll_fache_status, R.id.ll_fach_status_alert})
    public void onViewClicked(View view) {
        Intent intent = null;
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.tv_cancel_order) {
            // The action depends on detailType from the last updateWalletInfo: unpaid orders are
            // cancelled and paid orders are refunded. Cancelled or refunded orders take neither
            // branch.
            if (detailType == TYPE_DETAIL_NO_PAY) {
                CommonConfirmDialog confirmDialog = new CommonConfirmDialog(this, "确认取消此订单？", "取消后此订单无法收款");
                confirmDialog.setOnDialogItemClickListener(new CommonConfirmDialog.DialogItemClickListener() {
                    @Override
                    public void onConfirm() {
                        // Cancels through the detail presenter. Its onCancelOrderSuccess marks
                        // baseInfo as cancelled locally instead of fetching again.
                        getOrderDetailPresenter.cancelOrderById(orderId, getUserId_2(), "");
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            } else if (detailType == TYPE_DETAIL_HAVE_PAY) {
                // The refund dialog shows the amount as already formatted on screen by
                // updateWalletInfo.
                RejectOrderConfirmDialog confirmDialog = new RejectOrderConfirmDialog(this, tv_pay_money.getText().toString());
                confirmDialog.setOnDialogItemClickListener(new RejectOrderConfirmDialog.DialogItemClickListener() {
                    @Override
                    public void onConfirm() {
                        RejectionOrderRequestBean rejectionOrderRequestBean = new RejectionOrderRequestBean();
                        rejectionOrderRequestBean.setFactoryId(getFactoryId());
                        rejectionOrderRequestBean.setOrderId(orderId);

                        // A new RejectionOrderPresenter is made per confirm. Its callbacks drive
                        // the blocking loading dialog and the result dialog.
                        RejectionOrderPresenter rejectionOrderPresenter = new RejectionOrderPresenter(TravelOrderDetailActivity.this);
                        rejectionOrderPresenter.setRequestBean(rejectionOrderRequestBean);
                        rejectionOrderPresenter.setViewModel(new RejectionOrderPresenter.ViewModel() {
                            @Override
                            public void onStartLoad() {
                                DialogUtil.showLoading(TravelOrderDetailActivity.this);
                            }

                            @Override
                            public void onSuccess(BaseResponse baseResponse) {
                                DialogUtil.dimissLoading();
                                CommonConfirmDialog singleDialog = new CommonConfirmDialog(TravelOrderDetailActivity.this,
                                        CommonConfirmDialog.TYPE_DIALOG_SINGLE, "退款成功", "钱款已从余额钱包退还给客户");
                                singleDialog.setOnDialogItemClickListener(new CommonConfirmDialog.DialogItemClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        singleDialog.dismiss();
                                    }
                                });
                                singleDialog.show();
                                // Fetches again after the refund so updateWalletInfo redraws with
                                // the new statuses; for example, orderStatus -1 with payStatus 2
                                // gives the refunded layout.
                                requestOrderDetail();
                                confirmDialog.dismiss();
                            }

                            @Override
                            public void onFailed(boolean isNetError, String errorMessage) {
                                DialogUtil.dimissLoading();
                                CommonConfirmDialog singleDialog = new CommonConfirmDialog(TravelOrderDetailActivity.this, CommonConfirmDialog.TYPE_DIALOG_SINGLE, "退款失败", errorMessage);
                                singleDialog.setOnDialogItemClickListener(new CommonConfirmDialog.DialogItemClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        singleDialog.dismiss();
                                    }
                                });
                                singleDialog.show();
                            }
                        });
                        rejectionOrderPresenter.start();
                        // The refund confirm dialog closes right after the request starts, before
                        // any result arrives.
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();

            }

        } else if (view.getId() == R.id.tv_edit_order && travelOrderDetailResponse != null) {
            List<ChooseGlassBean.Glass> list = getEditData(travelOrderDetailResponse);
            intent = new Intent(this, CreateTravelOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("tofrom", "orderdetail");
            bundle.putString("orderid", orderId);
            // getEditData already returns an ArrayList, so this cast holds, and the list goes into
            // the bundle as Serializable.
            bundle.putSerializable("list", (ArrayList<ChooseGlassBean.Glass>) list);
            bundle.putSerializable("info", travelOrderDetailResponse.getBaseInfo());
            intent.putExtras(bundle);
        } else if (view.getId() == R.id.tv_create_trasnfer_order) {
            // The transfer document screen receives only the order id, under ORDER_ID.
            intent = new Intent(this, CreateDocumentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_ID", orderId);
            intent.putExtras(bundle);
        } else if (view.getId() == R.id.ll_share_order) {
            // The payment link carries the order id and the factory id as query parameters. The
            // saved factory logo is the link thumbnail, and the share result goes to
            // umShareListener.
            String url = "https://share.example/wxshare/topay/?orderid=" + orderId + "&factoryid=" + getFactoryId();
            String factoryName = SharePrefUtils.getFactoryInfo().getFactory().getFactoryName();
            String title = factoryName + "请您付款";

            ShareUtils.shareWXLinkByType(this, url, "邀请付款", "您有一个订单需支付,点击查看", SharePrefUtils.getFactoryInfo().getFactory().getFactoryLogo(), SHARE_MEDIA.WEIXIN, umShareListener);
        } else if (view.getId() == R.id.ll_fache_status) {

            // Optimistic toggle: the current baseInfo and its old isSendDept are captured before
            // flipping, so a failure can restore exactly that value. 0 becomes 1 and any other
            // value becomes 0; for example, 0 → 1 redraws the chip as 生产中 and 1 → 0 as 未发车间.
            final TravelOrderDetailResponse.BaseInfo sendInfo = baseInfo;
            final int oldSendDept = sendInfo != null ? sendInfo.getIsSendDept() : 0;
            if (baseInfo != null) {
                int m = 0;//默认是未发车
                if (baseInfo.getIsSendDept() == 0) {//如果未发车 ,修改为生产中
                    m = 1;
                }
                baseInfo.setIsSendDept(m);
                updateWalletInfo(baseInfo);
            }

            // The screen was already updated above, so success needs no action and only failure
            // does anything.
            SetSendStatusByIdPresenter presenter = new SetSendStatusByIdPresenter(TravelOrderDetailActivity.this);
            presenter.setId(orderId);
            presenter.setViewModel(new SetSendStatusByIdPresenter.ViewModel() {

                @Override
                public void onStartLoad() {

                }

                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailed(boolean isNetError, String errorMessage) {
                    ToastUtils.showShortToast(errorMessage);
                    // Reverts only if baseInfo is still the object flipped here; if a refresh
                    // replaced it meanwhile, the newer server data is kept.
                    if (sendInfo != null && sendInfo == baseInfo) {
                        sendInfo.setIsSendDept(oldSendDept);
                        updateWalletInfo(sendInfo);
                    }
                }
            });
            presenter.start();


            // Tapping the chip also dismisses the hint for good by saving the flag that
            // updateWalletInfo checks.
            ll_fach_status_alert.setVisibility(View.GONE);

            SharePrefUtils.putBoolean(PreferenceConstants.KEY_IS_CLICK_FACHE, true);
        } else if (view.getId() == R.id.ll_fach_status_alert) {
            ll_fach_status_alert.setVisibility(View.GONE);
            SharePrefUtils.putBoolean(PreferenceConstants.KEY_IS_CLICK_FACHE, true);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Clears the rows first, so a null or empty goods list leaves the list empty instead of
     * showing the previous fetch. Header fields are redrawn only when base info is present. Rows
     * come from getAllList, while the edit data uses getGoodsList.
     */
    @Override
    public void onSuccess(TravelOrderDetailResponse response) {
        showSuccess();
        travelOrderDetailResponse = response;
        travelOrderAdapter.getData().clear();
        travelOrderAdapter.notifyDataSetChanged();
        srlRefreshLayout.finishRefresh();
        if (response != null) {
            baseInfo = response.getBaseInfo();
            if (baseInfo != null) {
                updateWalletInfo(baseInfo);
            }
            List<TravelOrderDetailResponse.GoodsItem> mData = response.getAllList();
            if (mData != null && mData.size() > 0) {
                travelOrderAdapter.getData().addAll(mData);
                travelOrderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Marks the order cancelled locally (orderStatus "-1") without fetching again. With payStatus
     * other than 2, updateWalletInfo then picks the cancelled layout and hides the bottom bar and
     * the send-status chip.
     */
    @Override
    public void onCancelOrderSuccess(Object baseResponse) {
        ToastUtils.showShortToast("取消订单成功!");
        if (baseInfo != null) {
            baseInfo.setOrderStatus("-1");
            updateWalletInfo(baseInfo);
        }

    }

    /**
     * Shows the error and clears both the refresh spinner and the LoadSir loading state so the
     * page is not stuck loading; data already shown stays.
     */
    @Override
    public void onFailed(boolean isNetError, String errorMessage) {
        RxToast.error(errorMessage);
        srlRefreshLayout.finishRefresh();
        showSuccess();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Share callbacks: a finished share clears the share file kept by ImageUtil, and an error or a
     * cancel shows a toast.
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
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Only the picture button of a row reacts, and position indexes the adapter's current data.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TravelOrderDetailResponse.GoodsItem info = (TravelOrderDetailResponse.GoodsItem) travelOrderAdapter.getData().get(position);
        if (view.getId() == R.id.ll_browser_image) {
            // 图片地址以逗号分隔
            String str = info.getPicDesc();
            List<String> goodsPics = new ArrayList<>();
            // A null or empty picDesc opens the viewer with an empty list. Otherwise, for example,
            // "a.jpg,b.jpg" gives two images, starting at index 0. Arrays.asList returns a
            // fixed-size list backed by the split array.
            if (!TextUtils.isEmpty(str)) {
                String[] imageUrl = str.split(",");
                goodsPics = Arrays.asList(imageUrl);
            }

            new ImageViewerDialog(this, goodsPics, 0).show();
        }
    }

    /**
     * Redraws the header, payer and bottom-bar views from one BaseInfo and sets detailType. Both
     * status strings must be integers, because Integer.parseInt throws NumberFormatException
     * otherwise. It is called from onSuccess, after a local cancel and on each send-status toggle,
     * and every call recomputes the views from info.
     */
    private void updateWalletInfo(TravelOrderDetailResponse.BaseInfo info) {
        if (info != null) {
            tv_pay_money.setText(RxDataTool.format2Decimals(info.getTotalAmount()));
            tv_order_remark.setText(info.getRemark());
            tv_dividery_name.setText(info.getDeliveryName());
            tv_phone.setText(info.getDeliveryPhone());
            tv_dividery_address.setText(info.getDeliveryAddress());
            int orderStatus = Integer.parseInt(info.getOrderStatus());// -1 已取消 -2 待支付 1付款完成
            int payStatus = Integer.parseInt(info.getPayStatus());//支付状态：1-已经支付 0-未支付 2已退款
            // The bottom bar and cancel button are made visible first and hidden again below for
            // cancelled or refunded orders, so a redraw after a status change starts from a known
            // state.
            rl_bottom_layout.setVisibility(View.VISIBLE);
            ll_cancel_order.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(info.getPhone())) {
                tv_pay_phone.setVisibility(View.GONE);
            } else {
                tv_pay_phone.setVisibility(View.VISIBLE);
            }


            // A cancelled order hides the send-status chip, and no path in this method shows it
            // again.
            if (orderStatus == -1) {
                ll_fache_status.setVisibility(View.GONE);
            }
            // Mapping: orderStatus -2 → unpaid; 1 with payStatus 1 → paid; -1 with payStatus 2 →
            // refunded; -1 otherwise → cancelled. orderStatus 1 with any other payStatus, or an
            // unlisted orderStatus, leaves detailType and the labels as they were.
            if (orderStatus == -2) {
                detailType = TYPE_DETAIL_NO_PAY;
                tv_order_status.setText("待付款");
                tv_pay_money.setTextColor(getResources().getColor(R.color.colorff5656));
                iv_order_status.setImageResource(R.mipmap.img_travel_order_detail_no_pay);
                ll_share_order.setVisibility(View.VISIBLE);
                ll_pay_user.setVisibility(View.GONE);
            } else if (orderStatus == 1) {
                if (payStatus == TYPE_PAY_STATUS_HAVE_PAY) {
                    detailType = TYPE_DETAIL_HAVE_PAY;
                    tv_order_status.setText("已付款");
                    tv_pay_money.setTextColor(getResources().getColor(R.color.color0077FF));
                    iv_order_status.setImageResource(R.mipmap.img_travel_order_detail_finish);
                    ll_share_order.setVisibility(View.GONE);
                    ll_pay_user.setVisibility(View.VISIBLE);
                    tv_pay_phone.setText(info.getPhone());
                    tv_pay_nickname.setText(info.getNickname());
                    Glide.with(this).load(info.getPhoto()).apply(GlideUtils.GlideOptionNormal(R.drawable.jmui_head_icon, R.drawable.jmui_head_icon)).into(iv_pay_avatar);
                    // Only the paid layout renames the bottom button to refund, matching the
                    // HAVE_PAY branch in onViewClicked.
                    tv_cancel_order.setText("订单退款");
                }

            } else if (orderStatus == -1) {
                if (payStatus == TYPE_PAY_STATUS_HAVE_RETURN) {
                    detailType = TYPE_DETAIL_HAVE_RETURN;
                    tv_order_status.setText("已退款给客户");
                    tv_pay_money.setTextColor(getResources().getColor(R.color.color0077FF));
                    iv_order_status.setImageResource(R.mipmap.img_travel_order_detail_finish);
                    ll_share_order.setVisibility(View.GONE);
                    ll_pay_user.setVisibility(View.VISIBLE);
                    tv_pay_phone.setText(info.getPhone());
                    tv_pay_nickname.setText(info.getNickname());
                    Glide.with(this).load(info.getPhoto()).apply(GlideUtils.GlideOptionNormal(R.drawable.jmui_head_icon, R.drawable.jmui_head_icon)).into(iv_pay_avatar);

                } else {
                    detailType = TYPE_DETAIL_HAVE_CANCEL;
                    tv_order_status.setText("此订单已取消");
                    tv_pay_money.setTextColor(getResources().getColor(R.color.color333333));
                    iv_order_status.setImageResource(R.mipmap.img_travel_order_detail_cancel);
                    ll_share_order.setVisibility(View.GONE);
                    ll_pay_user.setVisibility(View.GONE);
                    rl_bottom_layout.setVisibility(View.GONE);
                }
                // Cancelled and refunded orders both lose the cancel or refund button, so those
                // detailType values never reach its click handler.
                ll_cancel_order.setVisibility(View.GONE);
            }
            // The hint shows until the user taps the chip or the hint once.
            if (!SharePrefUtils.getBoolean(PreferenceConstants.KEY_IS_CLICK_FACHE)) {
                ll_fach_status_alert.setVisibility(View.VISIBLE);
            } else {
                ll_fach_status_alert.setVisibility(View.GONE);
            }
            // The chip label, icon and background follow isSendDept: 0 means not sent, and any
            // other value means in production.
            if (info.getIsSendDept() == 0) {//0 为未发,1 为已发
                tv_fache_desc.setText("未发车间");
                iv_fache_status.setImageResource(R.mipmap.img_falg_weifa);

                ll_fache_status.setBackgroundResource(R.drawable.corner_bg_weifa_status);

            } else {
                tv_fache_desc.setText("生产中");
                iv_fache_status.setImageResource(R.mipmap.img_falg_yifa);

                ll_fache_status.setBackgroundResource(R.drawable.corner_bg_yifa_status);
            }

        }
    }

    /**
     * Converts the server goods into the Glass and GlassSize beans the create screen uses. Each
     * goods item becomes one Glass, and each of its detail rows becomes one GlassSize with numbers
     * turned into strings; for example, buyNum 3 becomes "3". A null response or goods list gives
     * an empty list, and a goods item with null details gets no size list.
     */
    private ArrayList<ChooseGlassBean.Glass> getEditData(TravelOrderDetailResponse response) {

        ArrayList<ChooseGlassBean.Glass> list = new ArrayList<>();
        if (response == null || response.getGoodsList() == null) return list;

        for (int i = 0; i < response.getGoodsList().size(); i++) {
            TravelOrderDetailResponse.GoodsItem bean = response.getGoodsList().get(i);
            ChooseGlassBean.Glass glass = new ChooseGlassBean.Glass();
            glass.setId(bean.getGoodsId());
            glass.setSpuName(bean.getGoodsName());
            glass.setSpuMainPic(bean.getGoodsPic());
            glass.setPrice(bean.getUnitPrice());

            if (bean.getDetails() != null) {
                List<GlassSize> glassSizes = new ArrayList<>();
                for (int j = 0; j < bean.getDetails().size(); j++) {
                    TravelOrderDetailResponse.GoodsItem bean2 = bean.getDetails().get(j);
                    GlassSize size = new GlassSize();
                    size.setNum(bean2.getBuyNum() + "");
                    size.setLength(bean2.getLength() + "");
                    size.setWidth(bean2.getWidth() + "");
                    size.setEdgeangleNum(bean2.getAngle() + "");
                    size.setPunchholesNum(bean2.getHole() + "");

                    Log.i("zzz", new Gson().toJson(size));

                    // picDesc is a comma-separated list of picture urls, and each url goes into
                    // both the pic and the uploadPic slot. One entry fills slot 1 and two entries
                    // fill slots 1 and 2; e.g. "a.jpg,b.jpg" gives pic1 "a.jpg" and pic2 "b.jpg".
                    // Three or more entries fill the two slots from the first two. split drops
                    // trailing empty pieces, so "a.jpg," counts as one entry.
                    if (!TextUtils.isEmpty(bean2.getPicDesc())) {
                        String[] pics = bean2.getPicDesc().split(",");
                        if (pics.length < 2) {
                            size.setPic1(pics[0]);
                            size.setUploadPic1(pics[0]);
                        } else {
                            size.setPic1(pics[0]);
                            size.setPic2(pics[1]);
                            size.setUploadPic1(pics[0]);
                            size.setUploadPic2(pics[1]);
                        }
                    }

                    glassSizes.add(size);
                }
                glass.setGlassSizes(glassSizes);

            }
            list.add(glass);
        }
        return list;


    }


}
