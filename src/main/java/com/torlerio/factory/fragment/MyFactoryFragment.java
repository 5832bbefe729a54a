/*
 * Shows the signed-in factory's home page. This page has a profile header, an operating-status
 * toggle, membership and risk banners, a three-cell tool grid and a sectioned menu list, and its
 * items open other screens when tapped. init builds both menus and wires pull-to-refresh.
 * GetFactoryInfoPresenter is started from onResume when the saved login flag is set, and also from
 * refresh, reLoad, refreshData and a certificate-fail event; its result arrives in getFactoryInfo,
 * which caches it in factoryDetails, writes it back to preferences and fills the views. Click
 * handlers branch on that cached object, while opening or suspending business and fetching
 * invite-share data run through their own lazily created presenters, with llLoading shown as an
 * overlay while they are in flight.
 */
package com.torlerio.factory.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.BussinessAnalysisActivity;
import com.torlerio.factory.CollectionRecordActivity;
import com.torlerio.factory.CustomerMessageActivity;
import com.torlerio.factory.CustomerOrderActivity;
import com.torlerio.factory.EnterpriseEertificationActivity;
import com.torlerio.factory.FactoryMaterialSetActivity;
import com.torlerio.factory.LoginForThisPhoneActivity;
import com.torlerio.factory.MyWalletActivity;
import com.torlerio.factory.OverviewOfCreditActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.UpdatePasswordActivity;
import com.torlerio.factory.adapter.GvMyFactoryFuctionAdapter;
import com.torlerio.factory.adapter.MyFactoryListAdapter;
import com.torlerio.factory.constants.H5URLConstants;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.CommonBean;
import com.torlerio.factory.data.bean.FactoryDetailsInfoBean;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.InviteCustomerResponseBean;
import com.torlerio.factory.data.bean.OpenOrSuspendBussinessBean;
import com.torlerio.factory.data.bean.event.CertificateFailEvent;
import com.torlerio.factory.data.bean.event.SwitchHomeFragmentEvent;
import com.torlerio.factory.presenter.GetFactoryInfoPresenter;
import com.torlerio.factory.presenter.GetShareInfoPresenter;
import com.torlerio.factory.presenter.OpenOrSuspendBussinessPresenter;
import com.torlerio.factory.ui.business_analysis.MonthReportActivity;
import com.torlerio.factory.ui.glass_circle.GlassCircleActivity;
import com.torlerio.factory.ui.my_factory.ManagerActivity;
import com.torlerio.factory.ui.order.OrderRecycleStationActivity;
import com.torlerio.factory.ui.permission.PermissionSetActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallCollectionListActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallOrderListActivity;
import com.torlerio.factory.ui.shop_mall.VipMemberActivity;
import com.torlerio.factory.ui.web.CommonWebActivity;
import com.torlerio.factory.ui.web.OrderDetailWebActivity;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.GsonUtil;
import com.torlerio.factory.utils.ImageUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.TimeUtil;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.torlerio.factory.view.dialog.CreditWarningDialog;
import com.torlerio.factory.view.dialog.InvitingCustomerDialog;
import com.torlerio.factory.view.dialog.SettingLogOutDialog;
import com.torlerio.factory.view.dialog.StartOperationDialog;
import com.torlerio.factory.view.dialog.SuspendOprateDialog;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own view model for the factory-info presenter and as the click listener for both
 * menus. The GridView uses the AdapterView onItemClick signature and the RecyclerView adapter uses
 * the BaseQuickAdapter signature, so the two overloads are told apart only by their parameter
 * types.
 */
public class MyFactoryFragment extends BaseFragment<GetFactoryInfoPresenter.ViewModel> implements GetFactoryInfoPresenter.ViewModel, AdapterView.OnItemClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.factory_icon)
    ImageView factoryIcon;
    @BindView(R.id.certification_mark)
    ImageView certificationMark;
    @BindView(R.id.factory_name)
    TextView factoryName;
    @BindView(R.id.open_or_close)
    TextView openOrClose;
    @BindView(R.id.real_name_auth_status)
    TextView realNameAuthStatus;
    @BindView(R.id.total_collect_money)
    TextView totalCollectMoney;
    @BindView(R.id.gv_fuction)
    GridView gvFuction;
    @BindView(R.id.rcy_fuction)
    RecyclerView rcyFuction;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_my_right_type_name)
    TextView tv_my_right_type_name;
    @BindView(R.id.tv_right_status_label)
    TextView tv_right_status_label;

    @BindView(R.id.rl_business_analysis)
    RelativeLayout rl_business_analysis;

    @BindView(R.id.tv_buy_shop_mall_title)
    TextView tv_buy_shop_mall_title;
    @BindView(R.id.tv_buy_shop_mall_des)
    TextView tv_buy_shop_mall_des;
    @BindView(R.id.tv_have_collect_money)
    TextView tv_have_collect_money;
    @BindView(R.id.tv_promote_benifet)
    TextView tv_promote_benifet;
    @BindView(R.id.tv_danger_title)
    TextView tv_danger_title;
    @BindView(R.id.tv_danger_des)
    TextView tv_danger_des;
    @BindView(R.id.tv_go_danger)
    TextView tv_go_danger;

    /**
     * Wraps commonBeanList and is created in init; getFactoryInfo calls notifyDataSetChanged on
     * it, so init must run before the first load result arrives.
     */
    private GvMyFactoryFuctionAdapter gvMyFactoryFuctionAdapter;
    /**
     * Backs the three-cell tool grid. Each entry carries a type from 1 to 3, and the GridView
     * click handler switches on that type.
     */
    private List<CommonBean> commonBeanList = new ArrayList<>();
    /**
     * Backs the sectioned RecyclerView menu. buildIndexMenuData refills this list in place, so the
     * adapter created in init keeps seeing the same list instance.
     */
    private List<CommonBean> rcyCommonBeanList = new ArrayList<>();
    private MyFactoryListAdapter myFactoryListAdapter;
    private SuspendOprateDialog suspendOprateDialog;
    private StartOperationDialog startOperationDialog;
    /**
     * Created on the first call to request and reused for every later open or suspend request.
     */
    private OpenOrSuspendBussinessPresenter openOrSuspendBussinessPresenter;

    /**
     * Holds the last non-null result from getFactoryInfo and stays null until then. Most click
     * branches check it before reading the auth status, package type or mall data, so taps made
     * before the first load either do nothing or fall back.
     */
    private FactoryDetailsInfoBean factoryDetails;

    /**
     * Created on the first successful share request in showInviteDialog and reused afterwards;
     * only the bound data changes between shows.
     */
    private InvitingCustomerDialog invitingCustomerDialog;
    /**
     * Created, together with its view model, on the first requestShareInfo call and kept for later
     * calls.
     */
    private GetShareInfoPresenter getShareInfoPresenter;
    private String TAG = getClass().getSimpleName();
    private Bitmap logoBitmap;

    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_my_factory;
    }

    @Override
    protected void initPresenter() {
        // The presenter gets the factory id once, when it is created, and every later start call
        // reuses that id.
        presenter = new GetFactoryInfoPresenter(getActivity(), getFactoryId());
        presenter.setViewModel(this);
    }

    //菜单列表的数据
    private String[] sectionOneTitles = {"客户订单", "客户消息", "我的钱包", "收款记录", "信用管理", "月度报告", "客户管理", "邀请客户"};
    private int[] sectionOneIcon = {R.mipmap.icon_factory_customer_order, R.mipmap.icon_factory_customer_msg, R.mipmap.icon_factory_my_wallet,
            R.mipmap.icon_factory_collection_record,
            R.mipmap.icon_factory_credit_manager, R.mipmap.icon_factory_month_report, R.mipmap.icon_factory_customer_manager, R.mipmap.icon_factory_invite_customer};
    private String[] sectionTwoTitles = {"商品管理", "订单回收站", "资料设置", "权限管理", "修改密码", "退出登录"};
    private int[] sectionTwoIcon = {R.mipmap.icon_factory_product_manager, R.mipmap.icon_factory_order_recycle, R.mipmap.icon_factory_material_set,
            R.mipmap.icon_factory_permission_manager,
            R.mipmap.icon_factory_modify_password, R.mipmap.icon_factory_logout};

    /**
     * Clears rcyCommonBeanList and refills it with two sections. The first is a header at index 0
     * followed by three shop-mall items with menu types 19, 20 and 21. The second is a header at
     * index 4 followed by four account items with menu types 9, 11, 17 and 13, for nine entries in
     * all. The menu types are the keys the RecyclerView click handler switches on, and the header
     * positions must stay in step with getSpanSize in init.
     */
    private void buildIndexMenuData() {
        // Clearing first keeps the method repeatable: it runs from init and again on every
        // getFactoryInfo, and without the clear each refresh would append another copy of the
        // menu.
        rcyCommonBeanList.clear();

        CommonBean commonBean0 = new CommonBean();
        commonBean0.setName("集采商城");
        commonBean0.setType(MyFactoryListAdapter.TYPE_ITEM_HEADER);
        // Menu type 0 matches no case in the RecyclerView click handler, so tapping this header
        // falls to the default branch and opens nothing.
        commonBean0.setMenuType(0);
        rcyCommonBeanList.add(commonBean0);

        CommonBean commonBean1 = new CommonBean();
        commonBean1.setName("采购订单");
        commonBean1.setResourse(R.mipmap.img_my_shop_mall_order);
        commonBean1.setMenuType(19);
        commonBean1.setType(MyFactoryListAdapter.TYPE_ITEM_NORMAL);
        rcyCommonBeanList.add(commonBean1);

        CommonBean commonBean2 = new CommonBean();
        commonBean2.setName("我的收藏");
        commonBean2.setResourse(R.mipmap.img_my_shop_mall_collect);
        commonBean2.setMenuType(20);
        commonBean2.setType(MyFactoryListAdapter.TYPE_ITEM_NORMAL);
        rcyCommonBeanList.add(commonBean2);

        CommonBean commonBean3 = new CommonBean();
        commonBean3.setName("集采会员");
        commonBean3.setResourse(R.mipmap.icon_my_factory_vip_member);
        commonBean3.setMenuType(21);
        commonBean3.setType(MyFactoryListAdapter.TYPE_ITEM_NORMAL);
        rcyCommonBeanList.add(commonBean3);

        CommonBean commonBean8 = new CommonBean();
        commonBean8.setName("账号与安全");
        commonBean8.setType(MyFactoryListAdapter.TYPE_ITEM_HEADER);
        rcyCommonBeanList.add(commonBean8);

        CommonBean commonBean5 = new CommonBean();
        commonBean5.setName("资料设置");
        commonBean5.setResourse(R.mipmap.icon_factory_material_set);
        commonBean5.setMenuType(9);
        commonBean5.setType(MyFactoryListAdapter.TYPE_ITEM_NORMAL);
        rcyCommonBeanList.add(commonBean5);

        CommonBean commonBean6 = new CommonBean();
        commonBean6.setName("修改密码");
        commonBean6.setResourse(R.mipmap.icon_factory_modify_password);
        commonBean6.setMenuType(11);
        commonBean6.setType(MyFactoryListAdapter.TYPE_ITEM_NORMAL);
        rcyCommonBeanList.add(commonBean6);

        CommonBean commonBean7 = new CommonBean();
        commonBean7.setName("隐私与协议");
        commonBean7.setResourse(R.mipmap.icon_factory_permission_manager);
        commonBean7.setMenuType(17);
        commonBean7.setType(MyFactoryListAdapter.TYPE_ITEM_NORMAL);
        rcyCommonBeanList.add(commonBean7);

        CommonBean commonBean4 = new CommonBean();
        commonBean4.setName("退出登录");
        commonBean4.setResourse(R.mipmap.icon_factory_logout);
        commonBean4.setMenuType(13);
        commonBean4.setType(MyFactoryListAdapter.TYPE_ITEM_NORMAL);
        rcyCommonBeanList.add(commonBean4);

        // The adapter is still null on the first call from init, which builds the list before it
        // creates the adapter. Later calls come from getFactoryInfo and need the notify to redraw.
        if (myFactoryListAdapter != null) {
            myFactoryListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void init() {
        isClearBind = false;
        // Both lists are cleared so that running init again rebuilds the menus instead of
        // appending duplicate cells.
        rcyCommonBeanList.clear();
        commonBeanList.clear();

        CommonBean commonBean = new CommonBean();
        commonBean.setName(getString(R.string.customer_market));
        commonBean.setSubName("触达千万客户");
        commonBean.setResourse(R.mipmap.icon_factory_customer_market);
        // The grid click handler reads these type values: 1 opens the customer market, 2 the
        // get-customer helper and 3 the black list.
        commonBean.setType(1);
        commonBeanList.add(commonBean);

        CommonBean commonBean1 = new CommonBean();
        commonBean1.setName("获客助手");
        commonBean1.setSubName("搜寻全国客户");
        commonBean1.setResourse(R.mipmap.icon_factory_get_customer_helper);
        commonBean1.setType(2);
        commonBeanList.add(commonBean1);

        CommonBean commonBean2 = new CommonBean();
        commonBean2.setName(getString(R.string.industry_black_list));
        commonBean2.setSubName("从源头预防烂账");

        commonBean2.setResourse(R.mipmap.icon_factory_black_list);
        commonBean2.setType(3);
        commonBeanList.add(commonBean2);

        gvMyFactoryFuctionAdapter = new GvMyFactoryFuctionAdapter(getActivity(), commonBeanList);
        gvFuction.setAdapter(gvMyFactoryFuctionAdapter);
        gvFuction.setOnItemClickListener(this);

        buildIndexMenuData();
        // The menu grid has four columns, and getSpanSize below decides how many of them each row
        // uses.
        GridLayoutManager rcyLayoutManager = new GridLayoutManager(getActivity(), 4);
        rcyLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header rows take all 4 spans, so each section title fills its own row, and every
                // other item takes one cell. With the list from buildIndexMenuData, indexes 0 and
                // 4 are headers; items 1 to 3 share one row and items 5 to 8 fill the next.
                switch (position) {
                    case 0: //header
                    case 4://header
                    case 13://header
                        return 4;
                    default:
                        return 1;
                }
            }
        });
        rcyFuction.setLayoutManager(rcyLayoutManager);
        myFactoryListAdapter = new MyFactoryListAdapter(rcyCommonBeanList);
        myFactoryListAdapter.setOnItemClickListener(this);
        // Adds 1dp of spacing between menu cells, and setBottomSpace also applies it below the
        // cells.
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dip2px(1));
        decoration.setBottomSpace(true);
        rcyFuction.addItemDecoration(decoration);

        rcyFuction.setAdapter(myFactoryListAdapter);
        rcyFuction.setNestedScrollingEnabled(false);

        // Hides the operation overlay, which only request and requestShareInfo show.
        // Pull-to-refresh restarts the info presenter, and both getFactoryInfo and onFailed stop
        // the spinner again.
        llLoading.setVisibility(View.GONE);
        swipeLayout.setRefreshing(false);
        swipeLayout.setEnabled(true);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.start();
            }
        });

        // Puts the base fragment into its loading state. getFactoryInfo and onFailed both call
        // showSuccess to leave it, whether the load succeeded or failed.
        showLoading();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from a screen opened here, such as material
        // settings or certification, refreshes the header. The reload is skipped once logout has
        // set this flag to false.
        if (SharePrefUtils.getBoolean(PreferenceConstants.KEY_LOGIN_STATUS))
            presenter.start();
    }

    public void refreshData() {
        // The null check covers calls to this public method that come before initPresenter has
        // created the presenter.
        if (presenter != null)
            presenter.start();
    }

    /**
     * Makes sure the under-review toast appears at most once per fragment instance, even though
     * getFactoryInfo runs on every resume and refresh.
     */
    private boolean isShowEertificationAlert = true;

    @SuppressLint({"SetTextI18n", "WrongConstant"})
    @Override
    public void getFactoryInfo(FactoryDetailsInfoBean factoryDetails) {
        // The loaded flag, the spinner and the state view are reset before the null check, so a
        // null result still ends the loading UI; it just leaves the views unchanged.
        setLoaded(true);
        swipeLayout.setRefreshing(false);
        showSuccess();
        if (factoryDetails == null) {
            return;
        }
        this.factoryDetails = factoryDetails;

        // Rebuilds the menu list and notifies the adapter on each successful load.
        buildIndexMenuData();

        // Merges the name, photo and auth status into the saved FactoryInfoBean and stores it. It
        // also stores the full details as main-page info, which the grid's type 2 branch later
        // reads through getFactoryMainPage.
        FactoryInfoBean factoryInfoBean = SharePrefUtils.getFactoryInfo();
        factoryInfoBean.setNickName(factoryDetails.getFactoryName());
        factoryInfoBean.setPhoto(factoryDetails.getFactoryPhoto());
        // The realname status from the server is parsed into the saved factory status. This same
        // value is what the status checks below and in the click handlers read.
        factoryInfoBean.getFactory().setFactoryStatus(Integer.parseInt(factoryDetails.getRealnameAuthStatus()));
        factoryInfoBean.getFactory().setFactoryName(factoryDetails.getFactoryName());
        SharePrefUtils.saveFactoryInfo(GsonUtil.toJson(factoryInfoBean));
        SharePrefUtils.saveFactoryMainPageInfo(GsonUtil.toJson(factoryDetails));

        FactoryInfoBean factoryInfo = SharePrefUtils.getFactoryInfo();
        String photo = factoryDetails.getFactoryPhoto();
        // If the new details carry no photo, the code falls back to the photo in the saved info.
        // If that is empty too, the default avatar resource is shown.
        if (TextUtils.isEmpty(photo)) {
            photo = factoryInfo.getPhoto();
        }
        if (!com.torlerio.factory.utils.TextUtils.isEmpty(photo)) {
            // Loads the photo with corner radius 2, using the default avatar as both the
            // placeholder and the error image.
            Glide.with(this).load(photo).apply(GlideUtils.GlideOptionCorner(R.mipmap.icon_contact_default_avatar, R.mipmap.icon_contact_default_avatar, 2)).into(factoryIcon);
        } else {
            factoryIcon.setImageResource(R.mipmap.icon_contact_default_avatar);
        }
        factoryName.setText(factoryDetails.getFactoryName());
        // The amount is divided by 10000.0 and its decimal string is formatted to two decimals.
        // For example, 1234567 becomes 123.4567, which then displays with two decimals.
        totalCollectMoney.setText(RxDataTool.format2Decimals(factoryDetails.getTotalCollectMoney() / 10000.0 + ""));
        tv_have_collect_money.setText(RxDataTool.format2Decimals(factoryDetails.getTotalReceivedMoney() / 10000.0 + ""));
        // Unlike the two fields above, this field formats the total collect money without dividing
        // it by 10000.
        tv_promote_benifet.setText(RxDataTool.format2Decimals(factoryDetails.getTotalCollectMoney() + ""));

        if (!TextUtils.isEmpty(this.factoryDetails.getPackageName())) {
            tv_my_right_type_name.setText(this.factoryDetails.getPackageName());
        } else {
            tv_my_right_type_name.setText("暂未开通");
        }

        // A hasExpired value of 0 shows the end date in the year-month-day pattern followed by the
        // expiry word. Any other value shows the upgrade or renew prompt instead.
        if (this.factoryDetails.getHasExpired() == 0) {
            String time = TimeUtil.getDateToString(this.factoryDetails.getEndDate(), "yyyy年MM月dd日");
            tv_right_status_label.setText(time + "到期");
        } else {
            tv_right_status_label.setText("已到期，请升级/续费");
        }

        tv_buy_shop_mall_title.setText(this.factoryDetails.getMallTitle());
        tv_buy_shop_mall_des.setText(this.factoryDetails.getMallContent());

        String openStatus = factoryDetails.getOperatingStatus();
        updateOperatingStatus(factoryDetails.getDays(), openStatus);


        String realnameAuthStatus = factoryDetails.getRealnameAuthStatus();
        //实名认证,0:未认证,1:已认证,2:未通过,-1:审核中
        if (TextUtils.equals(realnameAuthStatus, "0")) {
            realNameAuthStatus.setText("未认证");
        } else if (TextUtils.equals(realnameAuthStatus, "1")) {
            realNameAuthStatus.setText("");
        } else if (TextUtils.equals(realnameAuthStatus, "-1")) {
            realNameAuthStatus.setText("审核中");
            // The toast shows only on the first under-review load, and the flag stays false for
            // the rest of this fragment's life.
            if (isShowEertificationAlert) {
                ToastUtils.showShortToast("已提交认证审核,等待审核通过");
                isShowEertificationAlert = false;
            }
        } else if (TextUtils.equals(realnameAuthStatus, "2")) {
            realNameAuthStatus.setText("未通过");
        }


        gvMyFactoryFuctionAdapter.notifyDataSetChanged();

        ImageUtil.downloadShareImg(getActivity(), factoryDetails.getFactoryPhoto());

        // The banner is first reset to the normal blue style and only then overridden when risks
        // exist. Without this reset, a banner turned orange by an earlier load would stay orange
        // after a refresh that reports no risks.
        rl_business_analysis.setBackgroundResource(R.mipmap.icon_factory_bg_shop_mall);
        tv_danger_title.setTextColor(getResources().getColor(R.color.color3178F1));
        tv_danger_des.setTextColor(getResources().getColor(R.color.color3178F1));
        tv_go_danger.setTextColor(getResources().getColor(R.color.color3178F1));
        tv_go_danger.setBackgroundResource(R.drawable.corner_bg_my_factory_go_shop_mall);
        // When there are risks, the colours switch to orange and the count is put into the title.
        // For example, a riskCount of 3 gives the title "发现3项风险需处理".
        if (this.factoryDetails.getRiskCount() > 0) {
            rl_business_analysis.setBackgroundResource(R.mipmap.icon_factory_bg_shop_mall_risk);
            tv_danger_title.setTextColor(getResources().getColor(R.color.colorFF5D00));
            tv_danger_des.setTextColor(getResources().getColor(R.color.colorFF5D00));
            tv_go_danger.setTextColor(getResources().getColor(R.color.colorFF5D00));
            tv_go_danger.setBackgroundResource(R.drawable.corner_bg_my_factory_go_shop_mall_risk);

            tv_danger_title.setText("发现" + this.factoryDetails.getRiskCount() + "项风险需处理");
            tv_danger_des.setText("可能会影响到您的正常运营");
            tv_go_danger.setText("立即查看");

        } else {
            // When there are no risks, the title is the same either way. A positive hidden-trouble
            // count is put into the description, otherwise a generic description is shown, and
            // both cases label the button with the statistics text.
            if (this.factoryDetails.getHideTroubleCount() > 0) {
                tv_danger_title.setText("暂无风险");
                tv_danger_des.setText("可能存在隐患风险：" + this.factoryDetails.getHideTroubleCount() + "条");
                tv_go_danger.setText("运营统计");
            } else {
                tv_danger_title.setText("暂无风险");
                tv_danger_des.setText("智能分析您的工厂各项运营情况");
                tv_go_danger.setText("运营统计");
            }

        }

    }

    /**
     * Maps the server's operating status to the toggle's label. onOpenViewClicked later reads that
     * label back to decide what a tap does, so the label text is also the toggle's state. Status 3
     * gets a label that neither click branch matches, so taps then do nothing; any other status
     * leaves the label unchanged, and days is not read here.
     */
    @SuppressLint("WrongConstant")
    private void updateOperatingStatus(int days, String status) {
        //营业状态,1:营业中,2:停止营业,3:不能开启营业
        if (TextUtils.equals(status, "1")) {
            openOrClose.setText(R.string.suspend_business);
        } else if (TextUtils.equals(status, "2")) {
            openOrClose.setText(R.string.start_operations);
        } else if (TextUtils.equals(status, "3")) {
            openOrClose.setText(R.string.unable_to_open);
        }
    }

    @Override
    public void onFailed(boolean showToast, @NonNull String msg) {
        ToastUtils.showLongToast(msg);
        swipeLayout.setRefreshing(false);
        showSuccess();
    }


    /**
     * Nothing happens when a load starts. Pull-to-refresh already shows its own spinner, and the
     * first load uses showLoading from init.
     */
    @Override
    public void onStartLoad() {

    }

    @Override
    protected void reLoad() {
        presenter.start();
    }

    @Override
    protected void loadData() {

    }


    @SuppressLint("WrongConstant")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the tapped cell's type from the grid adapter. Some branches start a screen
        // directly, while others fill intent and bundle, which are started together at the end; a
        // branch that leaves intent null starts nothing there.
        int type = gvMyFactoryFuctionAdapter.getItem(position).getType();
        Intent intent = null;
        Bundle bundle = null;
        // Opens the credit screen only after checking the real-name status. A status of -1 shows
        // the warning dialog, 0 or 2 shows an error toast and opens certification, and 1 opens the
        // credit overview; before the first load nothing happens.
        if (type == 4) {//信用管理
            if (factoryDetails != null) {
                String realnameAuthStatus = factoryDetails.getRealnameAuthStatus();
                if (TextUtils.equals(realnameAuthStatus, "-1")) {
                    showWarningDialog();
                } else if (TextUtils.equals(realnameAuthStatus, "0")) {
                    RxToast.error("请实名认证企业资料");
                    startActivity(new Intent(getActivity(), EnterpriseEertificationActivity.class));
                } else if (TextUtils.equals(realnameAuthStatus, "2")) {
                    RxToast.error("请重新实名认证企业资料");
                    startActivity(new Intent(getActivity(), EnterpriseEertificationActivity.class));
                } else if (TextUtils.equals(realnameAuthStatus, "1")) {
                    startActivity(new Intent(getActivity(), OverviewOfCreditActivity.class));
                }
            }
        } else if (type == 3) {//行业黑名单
            intent = new Intent(getActivity(), CommonWebActivity.class);
            bundle = new Bundle();
            bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, CommonWebActivity.TYPE_PAGE_FROM_BLACK_LIST);
            // Without loaded details the bundle carries no url. A package type other than "normal"
            // opens the black-list page itself, and "normal" opens the guide page.
            if (this.factoryDetails != null) {
                if (!this.factoryDetails.getPackageType().equals("normal")) {
                    bundle.putString("url", H5URLConstants.URL_H5_BLACK_LIST);
                } else {
                    bundle.putString("url", H5URLConstants.URL_H5_BLACK_GUIDE);
                }
            }


        } else if (type == 2) {//获客助手
            intent = new Intent(getActivity(), CommonWebActivity.class);
            bundle = new Bundle();
            bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, "");
            bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, CommonWebActivity.TYPE_PAGE_FROM_GET_CUSTOMER_HELPER_BOARD);
            // Reads the main-page info that getFactoryInfo saved. A flag of 0 opens the helper
            // page directly, and any other value opens the board page.
            if (SharePrefUtils.getFactoryMainPage().getShowAssistMarketGuidePage() == 0) {
                bundle.putString("url", H5URLConstants.URL_H5_GET_CUSTOMER_HELPER);
            } else {
                bundle.putString("url", H5URLConstants.URL_H5_GET_CUSTOMER_HELPER_BOARD);
            }

        } else if (type == 1) {//客户市场
            bundle = new Bundle();
            // Opens ManagerActivity with index 1 in its extras.
            bundle.putInt("index", 1);
            intent = new Intent(getActivity(), ManagerActivity.class);
        }


        if (intent != null) {

            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    private CreditWarningDialog creditWarningDialog;

    /**
     * Keeps one warning dialog per fragment and reshows it only when it is not already visible, so
     * repeated taps don't stack dialogs.
     */
    private void showWarningDialog() {
        if (creditWarningDialog == null) {
            creditWarningDialog = new CreditWarningDialog(getActivity());
            creditWarningDialog.show();
        } else if (!creditWarningDialog.isShowing()) {
            creditWarningDialog.show();
        }
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the entry from the adapter's data, which is rcyCommonBeanList, and switches on
        // its menu type.
        CommonBean commonBean = myFactoryListAdapter.getData().get(position);
        int menuType = commonBean.getMenuType();
        Intent intent = null;
        Bundle bundle = null;
        // Cases that need a screen set intent, and sometimes bundle, then break to the shared
        // start at the end. Cases 6, 12 and 13 act on their own, and 12 and 13 return early.
        // Unknown values, including the 0 given to the first header, fall to default and start
        // nothing.
        switch (menuType) {
            case 7:
                intent = new Intent(getActivity(), OrderDetailWebActivity.class);
                intent.putExtra("url", H5URLConstants.URL_H5_FACTORY_PRODUCT_SET);
                break;
            case 16://客户消息
                intent = new Intent(getActivity(), CustomerMessageActivity.class);
                break;
            case 1://我的钱包
                intent = new Intent(getActivity(), MyWalletActivity.class);
                break;
            case 2://收款记录
                intent = new Intent(getActivity(), CollectionRecordActivity.class);
                break;
            case 4:
                intent = new Intent(getActivity(), ManagerActivity.class);
                break;
            case 3://月度报告
                intent = new Intent(getActivity(), MonthReportActivity.class);
                break;
            case 15://客户订单
                intent = new Intent(getActivity(), CustomerOrderActivity.class);
                break;
            case 6://邀请客户

                // Starts no screen here; requestShareInfo fetches the share data and opens the
                // invite dialog when it arrives.
                requestShareInfo();
                break;
            case 8://订单回收站
                intent = new Intent(getActivity(), OrderRecycleStationActivity.class);
                break;
            case 9://资料设置
                intent = new Intent(getActivity(), FactoryMaterialSetActivity.class);
                break;
            case 10://权限管理
                intent = new Intent(getActivity(), PermissionSetActivity.class);
                break;
            case 11://修改密码
                intent = new Intent(getActivity(), UpdatePasswordActivity.class);
                break;
            case 12://信用管理
                // Applies the same status gate as the grid's credit branch, and each status
                // matches at most one check. The return after the checks keeps the shared start
                // below from running, and before the first load the case breaks with intent still
                // null, so nothing opens.
                if (factoryDetails != null) {
                    String realnameAuthStatus = factoryDetails.getRealnameAuthStatus();
                    if (TextUtils.equals(realnameAuthStatus, "-1")) {
                        showWarningDialog();
                    } else if (TextUtils.equals(realnameAuthStatus, "0")) {

                        RxToast.error("请实名认证企业资料");
                        startActivity(new Intent(getActivity(), EnterpriseEertificationActivity.class));
                    }
                    if (TextUtils.equals(realnameAuthStatus, "2")) {
                        RxToast.error("请重新实名认证企业资料");
                        startActivity(new Intent(getActivity(), EnterpriseEertificationActivity.class));
                        return;
                    }

                    if (TextUtils.equals(realnameAuthStatus, "1")) {
                        startActivity(new Intent(getActivity(), OverviewOfCreditActivity.class));
                    }
                    return;
                }

                break;
            case 13://退出登录
                // Returns right away because the logout dialog handles the rest of the flow
                // itself.
                showLogOutDialog();
                return;
            case 17://隐私与协议
                intent = new Intent(getActivity(), CommonWebActivity.class);
                bundle = new Bundle();
                bundle.putString("url", H5URLConstants.URL_H5_ABOUT_US);
                bundle.putBoolean(IntentKeyConstant.KEY_OBJECT_TWO, true);
                break;
            case 18:
                intent = new Intent(getActivity(), GlassCircleActivity.class);
                break;
            case 19://采购订单
                bundle = new Bundle();
                // Opens the purchase order list with page type 1 in its extras.
                bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, 1);
                intent = new Intent(getActivity(), ShopMallOrderListActivity.class);

                break;
            case 20://我的收藏
                intent = new Intent(getActivity(), ShopMallCollectionListActivity.class);
                break;
            case 21:
                intent = new Intent(getActivity(), VipMemberActivity.class);
                break;
            case 14:
                intent = new Intent(getActivity(), EnterpriseEertificationActivity.class);

                break;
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

    @OnClick(R.id.open_or_close)
    public void onOpenViewClicked() {
        String status = openOrClose.getText().toString();
        // 1:营业中,2:停止营业,3:不能开启营业
        if (TextUtils.equals(status, getString(R.string.start_operations))) {
            request("1");
        } else if (TextUtils.equals(status, getString(R.string.suspend_business))) {
            showTipDialog();
        }
    }

    @OnClick({R.id.tv_right_update, R.id.rl_my_right, R.id.factory_icon, R.id.tv_go_shop_mall, R.id.rl_business_analysis})
    public void onViewClicked(View view) {
        Intent intent = null;
        Bundle bundle = null;
        if (view.getId() == R.id.tv_right_update || view.getId() == R.id.rl_my_right) {
            intent = new Intent(getActivity(), CommonWebActivity.class);
            bundle = new Bundle();
            bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, CommonWebActivity.TYPE_PAGE_FROM_FACTORY_UPATE_PACKAGE);
            bundle.putString("url", H5URLConstants.URL_H5_FACTORY_INDEX_PACAKGE_UPDATE);
        } else if (view.getId() == R.id.tv_go_shop_mall) {
            if (factoryDetails != null) {
                intent = new Intent(getActivity(), CommonWebActivity.class);
                bundle = new Bundle();
                bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, factoryDetails.getMallTitle());
                bundle.putString("url", factoryDetails.getMallUrl());
            }
        } else if (view.getId() == R.id.factory_icon) {
            intent = new Intent(getActivity(), FactoryMaterialSetActivity.class);
        } else if (view.getId() == R.id.rl_business_analysis) {
            intent = new Intent(getActivity(), BussinessAnalysisActivity.class);
        }

        if (intent != null) {
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }


    /**
     * The dialog is created once, with a confirm listener that sends status "2", and later calls
     * only reshow it. It is dismissed by the request callbacks, whether the request succeeds or
     * fails, not here.
     */
    private void showTipDialog() {
        if (suspendOprateDialog == null) {
            suspendOprateDialog = new SuspendOprateDialog(getActivity());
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


    /**
     * Shown after opening for business succeeds; one instance is kept and reshown only when it is
     * not already visible.
     */
    private void showSuccessDialog() {
        if (startOperationDialog == null) {
            startOperationDialog = new StartOperationDialog(getActivity());
            startOperationDialog.show();
        } else if (!startOperationDialog.isShowing()) {
            startOperationDialog.show();
        }
    }

    /**
     * Posts the new operating status for this factory, "1" to open and "2" to suspend. The
     * presenter is created once, but its view model is replaced on every call so that the
     * callbacks capture this call's operatingStatus. The request bean must be set before start.
     */
    private void request(final String operatingStatus) {
        if (openOrSuspendBussinessPresenter == null) {
            openOrSuspendBussinessPresenter = new OpenOrSuspendBussinessPresenter(getActivity());
        }
        openOrSuspendBussinessPresenter.setViewModel(new OpenOrSuspendBussinessPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                // Shows the overlay while the request is in flight, and both outcomes hide it
                // again.
                llLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess() {
                if (suspendOprateDialog != null) {
                    suspendOprateDialog.dismiss();
                }
                llLoading.setVisibility(View.GONE);
                // days falls back to 0 when no details have loaded yet; it is only passed along to
                // updateOperatingStatus.
                int days = 0;
                if (factoryDetails != null) {
                    days = factoryDetails.getDays();
                }
                // Updates the label locally from the requested status instead of waiting for the
                // next getFactoryInfo. For example, a successful "2" turns the toggle into the
                // start label at once.
                updateOperatingStatus(days, operatingStatus);
                // The confirmation dialog appears only after opening for business, not after
                // suspending.
                if (operatingStatus.equals("1")) {
                    showSuccessDialog();
                }
            }

            @Override
            public void onFailed(boolean showToast, @NonNull String msg) {
                llLoading.setVisibility(View.GONE);

                if (showToast) {
                    RxToast.error(msg);
                }
                if (suspendOprateDialog != null) {

                    suspendOprateDialog.dismiss();
                }
            }
        });
        OpenOrSuspendBussinessBean requestBean = new OpenOrSuspendBussinessBean();
        requestBean.setSalerId(getFactoryId());
        requestBean.setStatus(operatingStatus);
        openOrSuspendBussinessPresenter.setRequestBean(requestBean);
        openOrSuspendBussinessPresenter.start();
    }

    @SuppressLint("WrongConstant")
    public void showLogOutDialog() {
        final SettingLogOutDialog settingLogOutDialog = new SettingLogOutDialog(getActivity());
        settingLogOutDialog.setOnDialogItemClickListener(new SettingLogOutDialog.DialogItemClickListener() {
            @Override
            public void onConfirm() {
                settingLogOutDialog.dismiss();
                startActivity(new Intent(getActivity(), LoginForThisPhoneActivity.class));
                EventBus.getDefault().post(new SwitchHomeFragmentEvent(0));
                SharePrefUtils.saveFactoryInfo("");
                SharePrefUtils.putBoolean(PreferenceConstants.KEY_LOGIN_STATUS, false);


            }
        });
        settingLogOutDialog.show();
    }

    @OnClick(R.id.tv_my_invite)
    public void onInviteViewClicked() {
        requestShareInfo();
    }

    private void showInviteDialog(InviteCustomerResponseBean data) {
        // While the certification is under review no dialog is shown. This check runs only after
        // the share request has already returned.
        if (factoryDetails != null && TextUtils.equals(factoryDetails.getRealnameAuthStatus(), "-1")) {
            ToastUtils.showShortToast("审核期间不能邀请客户");
            return;
        }
        // The dialog is created once. Each call binds the newer response before showing it.
        if (invitingCustomerDialog == null) {
            invitingCustomerDialog = new InvitingCustomerDialog(getActivity(), getActivity());
            invitingCustomerDialog.bindData(data);
            invitingCustomerDialog.setFactoryId(getFactoryId());
            invitingCustomerDialog.show();
        } else if (!invitingCustomerDialog.isShowing()) {
            invitingCustomerDialog.bindData(data);
            invitingCustomerDialog.show();
        }
    }

    /**
     * Creates the presenter and its view model on the first call only. The factory id is set again
     * before every start, so each tap fetches fresh share data, and on success that data goes to
     * showInviteDialog.
     */
    private void requestShareInfo() {
        if (getShareInfoPresenter == null) {
            getShareInfoPresenter = new GetShareInfoPresenter(getActivity());
            getShareInfoPresenter.setViewModel(new GetShareInfoPresenter.ViewModel() {
                @Override
                public void onStartLoad() {
                    // Shows the overlay during the share request, and both the success and failure
                    // callbacks hide it.
                    llLoading.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(InviteCustomerResponseBean bean) {
                    llLoading.setVisibility(View.GONE);
                    showInviteDialog(bean);
                }

                @Override
                public void onFailed(boolean showToast, @NonNull String msg) {
                    // Failures hide the loading overlay and show the message when asked to.
                    llLoading.setVisibility(View.GONE);
                    if (showToast) {
                        RxToast.error(msg);
                    }
                }
            });
        }

        getShareInfoPresenter.setId(getFactoryId());
        getShareInfoPresenter.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCertifcateFailEvent(CertificateFailEvent event) {
        if (presenter != null) {
            presenter.start();
        }
    }

}
