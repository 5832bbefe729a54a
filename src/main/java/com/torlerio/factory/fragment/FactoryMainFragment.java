/*
 * Shows the merchant home screen: a header with photo, name, certification state and an open or
 * suspend button, plus a four-item grid and a three-item list that launch other screens. init
 * builds both menus once the views are bound. Every onResume asks GetFactoryInfoPresenter for
 * fresh details, which arrive in getFactoryInfo. That callback caches them in shared preferences,
 * fills the header and keeps the last result in data, which then gates the credit item and the
 * invite dialog. The open/suspend button and the invite row each drive their own presenter, which
 * toggles the loading overlay and reports back through an anonymous view model.
 */
package com.torlerio.factory.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.CollectionRecordActivity;
import com.torlerio.factory.EnterpriseEertificationActivity;
import com.torlerio.factory.FactoryMaterialSetActivity;
import com.torlerio.factory.MyCustomerActivity;
import com.torlerio.factory.MyWalletActivity;
import com.torlerio.factory.OverviewOfCreditActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.SettingActivity;
import com.torlerio.factory.adapter.GvFuctionAdapter;
import com.torlerio.factory.adapter.RcyCommonAdapter;
import com.torlerio.factory.data.bean.CommonBean;
import com.torlerio.factory.data.bean.FactoryDetailsInfoBean;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.InviteCustomerResponseBean;
import com.torlerio.factory.data.bean.OpenOrSuspendBussinessBean;
import com.torlerio.factory.data.bean.event.CertificateFailEvent;
import com.torlerio.factory.presenter.GetFactoryInfoPresenter;
import com.torlerio.factory.presenter.GetShareInfoPresenter;
import com.torlerio.factory.presenter.OpenOrSuspendBussinessPresenter;
import com.torlerio.factory.ui.web.OrderDetailWebActivity;
import com.torlerio.factory.utils.GsonUtil;
import com.torlerio.factory.utils.ImageUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.torlerio.factory.view.RoundImageView;
import com.torlerio.factory.view.dialog.CreditWarningDialog;
import com.torlerio.factory.view.dialog.InvitingCustomerDialog;
import com.torlerio.factory.view.dialog.StartOperationDialog;
import com.torlerio.factory.view.dialog.SuspendOprateDialog;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商家主页
 */
public class FactoryMainFragment extends BaseFragment<GetFactoryInfoPresenter.ViewModel> implements GetFactoryInfoPresenter.ViewModel, AdapterView.OnItemClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.gv_fuction)
    GridView gvFuction;
    @BindView(R.id.rcy_fuction)
    RecyclerView rcyFuction;
    @BindView(R.id.factory_icon)
    RoundImageView factoryIcon;
    @BindView(R.id.factory_name)
    TextView factoryName;
    @BindView(R.id.certification_mark)
    ImageView certificationMark;
    @BindView(R.id.open_or_close)
    TextView openOrClose;
    @BindView(R.id.total_collect_money)
    TextView totalCollectMoney;
    @BindView(R.id.real_name_auth_status)
    TextView realNameAuthStatus;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    /**
     * Grid entries; position 3 must stay the credit item, because getFactoryInfo changes its
     * layout type by index.
     */
    private List<CommonBean> commonBeanList = new ArrayList<>();
    /**
     * List entries, dispatched by the BaseQuickAdapter overload of onItemClick rather than the
     * grid one.
     */
    private List<CommonBean> rcyCommonBeanList = new ArrayList<>();
    private GvFuctionAdapter gvFuctionAdapter;
    private StartOperationDialog startOperationDialog;
    private InvitingCustomerDialog invitingCustomerDialog;
    private GetShareInfoPresenter getShareInfoPresenter;
    /**
     * Last successful details reply; it stays null until the first load, and while it is null the
     * credit item and the invite row do nothing.
     */
    private FactoryDetailsInfoBean data;
    private SuspendOprateDialog suspendOprateDialog;
    private OpenOrSuspendBussinessPresenter openOrSuspendBussinessPresenter;
    private CreditWarningDialog creditWarningDialog;
    private Bitmap logoBitmap;
    private String TAG = getClass().getSimpleName();
    /**
     * Set to false after the first under-review toast, so the notice appears once per fragment
     * instance rather than on every resume.
     */
    private boolean isShowEertificationAlert = true;  //是否提示已提交认证审核

    @Override
    protected void initPresenter() {
        // The presenter is tied to the factory id when it is created, so every later start fetches
        // the same factory.
        presenter = new GetFactoryInfoPresenter(getActivity(), getFactoryId());
        presenter.setViewModel(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_my_factory;
    }

    @Override
    protected void init() {
        isClearBind = false;
        // Both lists are cleared first, so running init again does not append a second copy of
        // each entry.
        rcyCommonBeanList.clear();
        commonBeanList.clear();
        CommonBean commonBean = new CommonBean();
        commonBean.setName(getString(R.string.my_wallet));
        commonBean.setResourse(R.mipmap.my_wallet);
        // The type, not the position, selects the action in the grid's onItemClick: 1 wallet, 2
        // customers, 3 collection records, 4 credit.
        commonBean.setType(1);
        commonBeanList.add(commonBean);
        CommonBean commonBean1 = new CommonBean();
        commonBean1.setName(getString(R.string.my_customer));
        commonBean1.setResourse(R.mipmap.my_customer);
        commonBean1.setType(2);
        commonBeanList.add(commonBean1);
        CommonBean commonBean2 = new CommonBean();
        commonBean2.setName(getString(R.string.collection_record));
        commonBean2.setResourse(R.mipmap.collection_record);
        commonBean2.setType(3);
        commonBeanList.add(commonBean2);
        CommonBean commonBean3 = new CommonBean();
        commonBean3.setName(getString(R.string.credit_management));
        commonBean3.setResourse(R.mipmap.credit_management);
        commonBean3.setType(4);
        commonBeanList.add(commonBean3);
        gvFuctionAdapter = new GvFuctionAdapter(getActivity(), commonBeanList);
        gvFuction.setAdapter(gvFuctionAdapter);
        gvFuction.setOnItemClickListener(this);

        CommonBean commonBean4 = new CommonBean();
        commonBean4.setName(getString(R.string.goods_set));
        commonBean4.setResourse(R.mipmap.goods_set);
        // Types restart at 1 here because this list is handled by the other onItemClick overload,
        // where 1 is goods, 2 factory details and 3 settings.
        commonBean4.setType(1);
        rcyCommonBeanList.add(commonBean4);

        CommonBean commonBean5 = new CommonBean();
        commonBean5.setName(getString(R.string.factory_information));
        commonBean5.setResourse(R.mipmap.factory_information);
        commonBean5.setType(2);
        rcyCommonBeanList.add(commonBean5);

        CommonBean commonBean6 = new CommonBean();
        commonBean6.setName(getString(R.string.more_setting));
        commonBean6.setResourse(R.mipmap.more_setting);
        commonBean6.setType(3);
        rcyCommonBeanList.add(commonBean6);

        rcyFuction.setLayoutManager(new LinearLayoutManager(getActivity()));
        RcyCommonAdapter rcyCommonAdapter = new RcyCommonAdapter(R.layout.rcy_common_item, rcyCommonBeanList);
        rcyCommonAdapter.setOnItemClickListener(this);
        // A one-dp gap converted to pixels, also applied below the last row.
        RecyclerViewDecoration recyclerViewDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(1));
        recyclerViewDecoration.setBottomSpace(true);
        rcyFuction.addItemDecoration(recyclerViewDecoration);
        rcyFuction.setAdapter(rcyCommonAdapter);
        // Hides the overlay that request and requestShareInfo show while they run.
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from any screen launched here refetches the details
        // and redraws the header.
        presenter.start();
    }

    @Override
    public void onStartLoad() {
        showLoading();
    }

    @Override
    public void getFactoryInfo(FactoryDetailsInfoBean infoBean) {
        // The loaded and success states are set before the null check, so an empty reply still
        // clears the loading view but leaves the header and data as they were.
        setLoaded(true);
        showSuccess();
        if (infoBean == null) {
            return;
        }
        this.data = infoBean;

        // Merges the new name, photo and certification status into the cached factory record, with
        // the status string parsed to an int, so "-1" becomes -1. The whole reply is then saved as
        // JSON beside it.
        FactoryInfoBean factoryInfoBean = SharePrefUtils.getFactoryInfo();
        factoryInfoBean.setNickName(infoBean.getFactoryName());
        factoryInfoBean.setPhoto(infoBean.getFactoryPhoto());
        factoryInfoBean.getFactory().setFactoryStatus(Integer.parseInt(infoBean.getRealnameAuthStatus()));
        SharePrefUtils.saveFactoryInfo(GsonUtil.toJson(factoryInfoBean));
        SharePrefUtils.saveFactoryMainPageInfo(GsonUtil.toJson(infoBean));
        FactoryInfoBean factoryInfo = SharePrefUtils.getFactoryInfo();
        String icon = infoBean.getFactoryPhoto();
        if (TextUtils.isEmpty(icon)) {
            icon = factoryInfo.getPhoto();
        }
        Glide.with(getActivity())
                .load(icon)
                .into(factoryIcon);
        factoryName.setText(infoBean.getFactoryName());
        //1、营业中，2暂停营业，3授信不足不能开启营业
        String operatingStatus = infoBean.getOperatingStatus();
        updateOperatingStatus(infoBean.getDays(), operatingStatus);
        String realnameAuthStatus = infoBean.getRealnameAuthStatus();   // -1,待审核；1，已通过，2，未通过，
        // Reset to 0 first so the credit item loses its approved layout if the status later moves
        // away from "1". A status other than "1", "-1" or "2" leaves the mark and the label as
        // they were.
        commonBeanList.get(3).setLayoutType(0);
        if (TextUtils.equals(realnameAuthStatus, "1")) {
            certificationMark.setVisibility(View.VISIBLE);
            realNameAuthStatus.setText("");
            commonBeanList.get(3).setLayoutType(1);
        } else if (TextUtils.equals(realnameAuthStatus, "-1")) {
            certificationMark.setVisibility(View.GONE);
            realNameAuthStatus.setTextColor(getResources().getColor(R.color.color333333));
            realNameAuthStatus.setText("审核中");
            if (isShowEertificationAlert) {
                ToastUtils.showShortToast("已提交认证审核,等待审核通过");
                isShowEertificationAlert = false;
            }
        } else if (TextUtils.equals(realnameAuthStatus, "2")) {
            certificationMark.setVisibility(View.GONE);
            realNameAuthStatus.setText("未通过");
            realNameAuthStatus.setTextColor(getResources().getColor(R.color.colorFF4242));
        }
        // Needed because only the bean was changed; the grid redraws the credit item only after
        // this notify.
        gvFuctionAdapter.notifyDataSetChanged();
        ImageUtil.downloadShareImg(getActivity(), infoBean.getFactoryPhoto());
    }

    //1、营业中，2暂停营业（可开启），3授信不足不能开启营业
    private void updateOperatingStatus(int days, String operatingStatus) {
        // The label text also serves as the state that onOpenViewClicked reads back. A status
        // outside "1" to "3" keeps the previous label.
        if (TextUtils.equals(operatingStatus, "1")) {
            openOrClose.setText(R.string.suspend_business);
        } else if (TextUtils.equals(operatingStatus, "2")) {
            openOrClose.setText(R.string.start_operations);
        } else if (TextUtils.equals(operatingStatus, "3")) {
            openOrClose.setText(R.string.unable_to_open);
        }
    }

    @Override
    public void onFailed(boolean isShowTtoast, String msg) {
        // Shows the error state whatever isShowTtoast says, and data keeps any earlier result.
        showError();
    }

    @Override
    protected void reLoad() {
        // Repeats the same fetch that onResume starts.
        presenter.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GvFuctionAdapter adapter = (GvFuctionAdapter) parent.getAdapter();
        CommonBean commonBean = adapter.getItem(position);
        switch (commonBean.getType()) {
            case 1: //我的钱包
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
            case 2: //我的客户
                startActivity(new Intent(getActivity(), MyCustomerActivity.class));
                break;
            case 3: //收款记录
                startActivity(new Intent(getActivity(), CollectionRecordActivity.class));
                break;
            case 4: //授信管理
                // Does nothing until a details reply has set data. Approved opens the credit
                // overview, failed shows an error toast and opens certification, and under review
                // shows the warning dialog.
                if (data != null) {
                    String realnameAuthStatus = data.getRealnameAuthStatus();
                    if (TextUtils.equals(realnameAuthStatus, "-1")) {  // 待审核
                        showWarningDialog();
                    } else if (TextUtils.equals(realnameAuthStatus, "2")) {
                        RxToast.error("请重新实名认证企业资料");
                        Intent intent = new Intent(getActivity(), EnterpriseEertificationActivity.class);
                        startActivity(intent);
                    } else if (TextUtils.equals(realnameAuthStatus, "1")) {  //已通过
                        startActivity(new Intent(getActivity(), OverviewOfCreditActivity.class));
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showWarningDialog() {
        // The dialog is created lazily once and reused; the isShowing check stops a repeat tap
        // from showing it twice. The other dialogs here follow the same pattern.
        if (creditWarningDialog == null) {
            creditWarningDialog = new CreditWarningDialog(getActivity());
            creditWarningDialog.show();
        } else if (!creditWarningDialog.isShowing()) {
            creditWarningDialog.show();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommonBean commonBean = (CommonBean) adapter.getItem(position);
        switch (commonBean.getType()) {
            case 1: //商品设置
                // The goods item opens the web page screen with a fixed url extra.
                Intent intent = new Intent(getActivity(), OrderDetailWebActivity.class);
                intent.putExtra("url", "https://app.example/factory/");
                startActivity(intent);
                break;
            case 2: //厂家资料
                startActivity(new Intent(getActivity(), FactoryMaterialSetActivity.class));
                break;
            case 3: //更多设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.open_or_close)
    public void onOpenViewClicked() {
        // Decides by the button's current label, which updateOperatingStatus keeps in step with
        // the status. The start label opens at once with "1", the suspend label asks for
        // confirmation first, and the cannot-open label does nothing.
        String businessStatus = openOrClose.getText().toString();
        if (TextUtils.equals(businessStatus, getString(R.string.start_operations))) {  //开始运营
            request("1");
        } else if (TextUtils.equals(businessStatus, getString(R.string.suspend_business))) {  //暂停运营
            showTipDialog();
        }
    }

    private void showTipDialog() {
        if (suspendOprateDialog == null) {
            suspendOprateDialog = new SuspendOprateDialog(getActivity());
            // The listener is attached only when the dialog is first built; confirming sends the
            // suspend request "2".
            suspendOprateDialog.setOnDialogItemClickListener(new SuspendOprateDialog.DialogItemClickListener() {
                @Override
                public void onConfirm() {
                    request("2");
                }
            });
            suspendOprateDialog.show();
        } else if (!suspendOprateDialog.isShowing()) {
            suspendOprateDialog.show();
        }
    }

    private void showSuccessDialog() {
        if (startOperationDialog == null) {
            startOperationDialog = new StartOperationDialog(getActivity());
            startOperationDialog.show();
        } else if (!startOperationDialog.isShowing()) {
            startOperationDialog.show();
        }
    }

    private void request(final String operating) {
        // One presenter is reused across taps.
        if (openOrSuspendBussinessPresenter == null) {
            openOrSuspendBussinessPresenter = new OpenOrSuspendBussinessPresenter(getActivity());
        }
        // The view model is replaced on every call because its callbacks capture this call's
        // operating value; keeping the first one would report the earlier status.
        openOrSuspendBussinessPresenter.setViewModel(new OpenOrSuspendBussinessPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                llLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess() {
                if (suspendOprateDialog != null) {
                    suspendOprateDialog.dismiss();
                }
                llLoading.setVisibility(View.GONE);
                int days = 0;
                if (data != null) {
                    days = data.getDays();
                }
                // Updates the label from the requested status instead of refetching, so a
                // successful "2" switches the button to the start label.
                updateOperatingStatus(days, operating);
                // The success dialog follows only an opening; a suspension just changes the label.
                if (operating.equals("1")) {  //开启营业成功之后
                    showSuccessDialog();
                }
            }

            @Override
            public void onFailed(boolean isShowTtoast, String msg) {
                llLoading.setVisibility(View.GONE);
                if (isShowTtoast) {
                    RxToast.error(msg);
                }
                // The confirm dialog is dismissed on failure too, so the user can retry from the
                // button.
                if (suspendOprateDialog != null) {
                    suspendOprateDialog.dismiss();
                }
            }
        });
        OpenOrSuspendBussinessBean bean = new OpenOrSuspendBussinessBean();
        bean.setSalerId(getFactoryId());
        bean.setStatus(operating);
        openOrSuspendBussinessPresenter.setRequestBean(bean);
        openOrSuspendBussinessPresenter.start();
    }

    @OnClick(R.id.ll_invite)
    public void onInviteViewClicked() {
        requestShareInfo();
    }

    private void showInviteDialog(InviteCustomerResponseBean bean) {
        if (data == null) {
            return;
        }
        // Invites are refused while certification is under review, and nothing is shown before the
        // first details reply.
        String realNameName = data.getRealnameAuthStatus();
        if (TextUtils.equals(realNameName, "-1")) {  //审核期间自己点击邀请的按钮
            ToastUtils.showShortToast("审核期间不能邀请客户");
            return;
        }
        // setFactoryId is applied only when the dialog is first built; later opens just rebind the
        // fresh share data.
        if (invitingCustomerDialog == null) {
            invitingCustomerDialog = new InvitingCustomerDialog(getActivity(), getActivity());
            invitingCustomerDialog.bindData(bean);
            invitingCustomerDialog.setFactoryId(getFactoryId());
            invitingCustomerDialog.show();
        } else if (!invitingCustomerDialog.isShowing()) {
            invitingCustomerDialog.bindData(bean);
            invitingCustomerDialog.show();
        }
    }

    private void requestShareInfo() {
        if (getShareInfoPresenter == null) {
            getShareInfoPresenter = new GetShareInfoPresenter(getActivity());
            // Unlike request, the view model is set only once here, because it captures no
            // per-call value.
            getShareInfoPresenter.setViewModel(new GetShareInfoPresenter.ViewModel() {
                @Override
                public void onStartLoad() {
                    llLoading.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(InviteCustomerResponseBean bean) {
                    llLoading.setVisibility(View.GONE);
                    showInviteDialog(bean);
                }

                @Override
                public void onFailed(boolean isShowTtoast, String msg) {
                    llLoading.setVisibility(View.GONE);
                    if (isShowTtoast) {
                        RxToast.error(msg);
                    }
                }
            });
        }
        // The id is set again on each tap before starting.
        getShareInfoPresenter.setId(getFactoryId());
        getShareInfoPresenter.start();
    }

    /**
     * Delivered on the main thread. A failed-certification event refetches the details so the
     * header and grid show the new status; the null check skips this if no presenter exists yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCertifcateFailEvent(CertificateFailEvent certificateFailEvent) {
        if (presenter != null) {
            presenter.start();
        }
    }

}
