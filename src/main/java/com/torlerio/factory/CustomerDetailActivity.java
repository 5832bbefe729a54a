/*
 * Shows one customer's profile and handles the actions a user can take on it. Each time the screen
 * resumes, it reads the customer id from the launching intent, gives it to the presenter and
 * starts a load. The presenter reports back through onStartLoad, onSuccess or onFailed. onSuccess
 * keeps the returned record in userInfo, fills the header views, and rebuilds the ten-row list
 * that the adapter shares through rcyCommonBeanList. Header taps go to credit screens, tag
 * editing, remark and credit dialogs, chat, the dialer or the photo viewer. List taps are routed
 * by row position, so they depend on the order in which onSuccess adds rows.
 */
package com.torlerio.factory;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.adapter.my_factory.customer.CustomerDetailAdapter;
import com.torlerio.factory.constants.Constants;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.CommonBean;
import com.torlerio.factory.data.bean.CustomerInfoBean;
import com.torlerio.factory.data.bean.my_factory.customer.GetFactoryCustomerInfoResponse;
import com.torlerio.factory.library.imagebrowser.ImageViewerDialog;
import com.torlerio.factory.presenter.my_factory.customer.GetFactoryCustomerInfoPresenter;
import com.torlerio.factory.ui.my_factory.customer.EditCustomerDetailTagActivity;
import com.torlerio.factory.utils.BaiDuMapUtil;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.NumberUtil;
import com.torlerio.factory.utils.TimeUtil;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.torlerio.factory.view.dialog.CreditLimitSetDialog;
import com.torlerio.factory.view.dialog.CustomerDetailAddressListDialog;
import com.torlerio.factory.view.dialog.UpdateUserRemarkDialog;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户详情
 */

public class CustomerDetailActivity extends BaseActivity<GetFactoryCustomerInfoPresenter.ViewModel>
        implements GetFactoryCustomerInfoPresenter.ViewModel, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.profile)
    ImageView profile;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_customer_label)
    TextView tv_customer_label;
    @BindView(R.id.tv_customer_debit)
    TextView tv_customer_debit;
    @BindView(R.id.tv_credit_money)
    TextView tv_credit_money;
    @BindView(R.id.tv_customer_debit_unit)
    TextView tv_customer_debit_unit;
    @BindView(R.id.tv_credit_money_unit)
    TextView tv_credit_money_unit;
    @BindView(R.id.tv_customer_type)
    TextView tv_customer_type;
    @BindView(R.id.rcy_fuction)
    RecyclerView rcyFuction;

    @BindView(R.id.tv_remark)
    TextView tv_remark;

    @Override
    protected void initData() {

    }

    /**
     * Adapter built in initView over rcyCommonBeanList; onSuccess mutates that same list in place
     * and then notifies this adapter, so the list reference must never be replaced.
     */
    private CustomerDetailAdapter customerDetailAdapter;
    /**
     * Holds exactly ten rows after each successful load. Their positions 3, 4 and 6 are the ones
     * onItemClick reacts to.
     */
    private List<CommonBean> rcyCommonBeanList = new ArrayList<>();

    /**
     * Row labels indexed 0 to 9 in display order; for non-business users onSuccess swaps in its
     * own labels for rows 0 and 2 instead of indexes 0 and 2.
     */
    private String[] sectionOneTitles = new String[]{"企业名称", "电话号码", "营业执照号", "地址信息", "累计下单", "累计消费", "已收款", "上次登录", "上次下单", "客户来源"}; //section1


    private CreditLimitSetDialog creditSetDialog;
    private UpdateUserRemarkDialog updateUserRemarkDialog;

    /**
     * Null until the first onSuccess, which is why several click handlers check it before use.
     */
    private GetFactoryCustomerInfoResponse.CustomerInfo userInfo;
    /**
     * Set from the intent on every onResume and passed to the presenter, the dialogs and the
     * launched screens as the customer id.
     */
    private String userId;

    @Override
    protected void initPresenter() {
        // The presenter is given this activity as its view model, so load results arrive in
        // onStartLoad, onSuccess and onFailed below.
        presenter = new GetFactoryCustomerInfoPresenter(this);
        presenter.setViewModel(this);
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcyFuction.setLayoutManager(manager);
        customerDetailAdapter = new CustomerDetailAdapter(rcyCommonBeanList);
        customerDetailAdapter.setOnItemClickListener(this);
        // A zero-dip spacing decoration with bottom space enabled.
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dip2px(0));
        decoration.setBottomSpace(true);
        rcyFuction.addItemDecoration(decoration);
        rcyFuction.setAdapter(customerDetailAdapter);
        // Turns off the list's own nested scrolling, so it moves together with its scrolling
        // parent.
        rcyFuction.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading in onResume rather than once means that changes made on screens started from
        // here, such as tag editing, appear when the user comes back.
        userId = getIntent().getStringExtra("USER_ID");
        ((GetFactoryCustomerInfoPresenter) presenter).setId(userId);
        presenter.start();
    }


    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }


    /**
     * The dialog is created once per activity. The current remark and the customer id are bound
     * only on that first creation, and later taps just show it again if it is hidden.
     */
    public void onLlAddRemarkClicked() {
        if (updateUserRemarkDialog == null) {
            updateUserRemarkDialog = new UpdateUserRemarkDialog(this);
            updateUserRemarkDialog.setOnUpdateRemarkListener(new UpdateUserRemarkDialog.OnUpdateRemarkListener() {
                @Override
                public void onSuccess(String val) {
                    RxToast.success("修改成功");
                    tv_remark.setText("备注：" + val);
                }

                @Override
                public void onFailed(String message) {
                    RxToast.normal("修改失败!");
                }
            });
            // Skipped before the first load finishes, in which case the dialog opens with no
            // preset remark.
            if (userInfo != null) updateUserRemarkDialog.setRemark(userInfo.getRemark());
            updateUserRemarkDialog.bindData(userId).show();
        } else {
            if (!updateUserRemarkDialog.isShowing()) updateUserRemarkDialog.show();
        }
    }

    /**
     * Opens a private chat keyed by the customer id. The title prefers the remark and falls back
     * to the nickname, and stays empty if nothing has loaded yet.
     */
    public void onSendMsgClicked() {
        String targetIdS = userId;
        String titleS = "";
        if (userInfo != null)
            titleS = TextUtils.isEmpty(userInfo.getRemark()) ? userInfo.getNickname() : userInfo.getRemark();
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        RongIM.getInstance().startConversation(this, conversationType, targetIdS, titleS);
    }

    /**
     * Single handler for all header taps. Branches that only build an intent fall through to the
     * shared launch at the end, while dialog and chat branches act directly.
     */
    @OnClick({R.id.tv_debit_money_detail, R.id.tv_credit_manager, R.id.tv_customer_label, R.id.iv_customer_label,
            R.id.iv_remark, R.id.tv_remark, R.id.ll_call_phone, R.id.ll_send_message, R.id.ll_set_credit, R.id.profile})
    public void onViewClicked(View view) {

        Intent it = null;
        Bundle bundle = null;
        // Both remark views open the same dialog.
        if (view.getId() == R.id.tv_remark || view.getId() == R.id.iv_remark) {
            onLlAddRemarkClicked();
        } else if (view.getId() == R.id.tv_debit_money_detail) {
            it = new Intent(this, MyCreditManagementActivity.class);
            bundle = new Bundle();
            bundle.putBoolean("isShrink", true);
            bundle.putString("USER_ID", userId);
        } else if (view.getId() == R.id.tv_credit_manager) {
            it = new Intent(this, MyCreditManagementActivity.class);
            bundle = new Bundle();
            bundle.putString("USER_ID", userId);
        } else if (view.getId() == R.id.tv_customer_label || view.getId() == R.id.iv_customer_label) {
            // Tag editing needs the joined tag string that onSuccess stores on userInfo, so
            // nothing happens before the first load.
            if (userInfo == null) return;
            it = new Intent(this, EditCustomerDetailTagActivity.class);
            bundle = new Bundle();
            bundle.putString(IntentKeyConstant.KEY_COMMON_ID, userId);
            bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, userInfo.getTagNames());
        } else if (view.getId() == R.id.ll_send_message) {

            // The credit field also carries registration status. An unregistered customer cannot
            // be messaged, but if nothing has loaded yet the chat still starts.
            if (userInfo != null) {
                String canBeOrdered = userInfo.getCredit();
                if ("未注册".equals(canBeOrdered)) {
                    ToastUtils.showShortToast("客户未注册，无法发送消息");
                    return;
                }
            }

            onSendMsgClicked();
        } else if (view.getId() == R.id.ll_call_phone) {
            if (userInfo != null) {
                // ACTION_DIAL only fills in the dialer with the number; the user still has to
                // place the call.
                it = new Intent(Intent.ACTION_DIAL);
                it.setData(Uri.parse("tel:" + userInfo.getPhone()));
            }
        } else if (view.getId() == R.id.ll_set_credit) {

            // Unlike the remark dialog, a new credit dialog is built on each tap. On success the
            // header amount is reformatted to two decimals without reloading.
            creditSetDialog = new CreditLimitSetDialog(this);
            creditSetDialog.setOnUpdateRemarkListener(new CreditLimitSetDialog.OnSetLimitListener() {
                @Override
                public void onSuccess(String val) {
                    RxToast.success("设置成功");
                    String val1 = RxDataTool.format2Decimals(val);
                    tv_credit_money.setText(val1 + "");
                }

                @Override
                public void onFailed(String message) {
                    RxToast.normal(message);
                }
            });
            creditSetDialog.bindData(userId).show();
        } else if (view.getId() == R.id.profile) {
            //查看大图
            if (userInfo == null) return;
            // The viewer gets a one-item list holding the profile photo URL, opened at index 0.
            List<String> imgUrls = new ArrayList<>();
            imgUrls.add(userInfo.getPhoto());
            showImageDialog(imgUrls);
        }
        // Only the branches that build an intent reach here; the bundle, when present, becomes the
        // intent's extras.
        if (it != null) {
            if (bundle != null) it.putExtras(bundle);
            startActivity(it);
        }
    }

    @Override
    public void onStartLoad() {
        showLoading();

    }

    @Override
    public void onSuccess(GetFactoryCustomerInfoResponse response) {
        showSuccess();
        // The only place userInfo is assigned. The response's customer info is read without a null
        // check.
        userInfo = response.getCustomerInfo();
        tv_user_name.setText(userInfo.getNickname());
        // Loads the photo circle-cropped through GlideUtils options, with the same default head
        // drawable passed for both fallback images.
        Glide.with(this).load(userInfo.getPhoto()).apply(GlideUtils.GlideOptionCircle(R.drawable.jmui_head_icon, R.drawable.jmui_head_icon)).into(profile);
        String remark = userInfo.getRemark();
        // Clears the remark text when there is none, so a value from an earlier load does not
        // remain.
        if (!TextUtils.isEmpty(remark)) {
            tv_remark.setText("备注：" + remark);
        } else {
            tv_remark.setText("");
        }

        //赊欠金额
        tv_customer_debit.setText(NumberUtil.getFormatNum(userInfo.getDebt(), 0, 1));
        //信用额度处理
        String canBeOrdered = userInfo.getCredit();
        // For these two status strings the raw text is shown in place of an amount. The unit is
        // made INVISIBLE rather than GONE, so it keeps its space in the layout.
        if ("未注册".equals(canBeOrdered) || "未授信".equals(canBeOrdered)) {
            tv_credit_money.setText(userInfo.getCredit());
            tv_credit_money_unit.setVisibility(View.INVISIBLE);
        } else {
            tv_credit_money.setText(NumberUtil.getFormatNum(userInfo.getCredit(), 0, 1));
            tv_credit_money_unit.setVisibility(View.VISIBLE);
        }

        // Builds two strings from the tags: a display form and a joined form for the tag editor.
        // For tags A and B, the label shows "  #A  #B" and tagNames becomes "A@*@B", with the
        // separator placed only between tags.
        if (userInfo.getTags() != null && userInfo.getTags().size() > 0) {
            StringBuilder strB = new StringBuilder();
            StringBuilder strBE = new StringBuilder();
            for (int i = 0; i < userInfo.getTags().size(); i++) {
                strB.append("  #" + userInfo.getTags().get(i).getTagName());
                if (i == userInfo.getTags().size() - 1) {
                    strBE.append(userInfo.getTags().get(i).getTagName());
                } else {
                    strBE.append(userInfo.getTags().get(i).getTagName() + "@*@");
                }
            }
            userInfo.setTagNames(strBE.toString());
            tv_customer_label.setText(strB.toString());
        } else {
            tv_customer_label.setText("");
        }


        // Cleared before rebuilding, because onSuccess runs on every resume and would otherwise
        // add the rows again.
        rcyCommonBeanList.clear();

        CommonBean c1 = new CommonBean();
        // User type "2" selects the business labels and fields; any other value gets the
        // personal-name and ID-number rows.
        if (userInfo.getUserType().equals("2")) {
            tv_customer_type.setText("企业用户");
            c1.setName(sectionOneTitles[0]);
            c1.setSubName(userInfo.getBusinessName());
        } else {
            tv_customer_type.setText("个人用户");
            c1.setName("真实姓名");
            c1.setSubName(userInfo.getRealname());
        }
        // Applied after the type branch, so an unregistered status overrides the business or
        // personal label.
        if ("未注册".equals(canBeOrdered)) {//未注册的客户
            tv_customer_type.setText("未注册");
        }
        // The row type controls how the adapter draws the row. Only the address, order-count and
        // received-amount rows use TYPE_ITEM_NORMAL, and those are the rows onItemClick opens.
        c1.setType(CustomerDetailAdapter.TYPE_ITEM_NO_ARROW);
        rcyCommonBeanList.add(c1);

        CommonBean c2 = new CommonBean();
        c2.setName(sectionOneTitles[1]);
        c2.setSubName(userInfo.getPhone());
        c2.setType(CustomerDetailAdapter.TYPE_ITEM_NO_ARROW);
        rcyCommonBeanList.add(c2);

        CommonBean c3 = new CommonBean();
        if (userInfo.getUserType().equals("2")) {
            c3.setName(sectionOneTitles[2]);
            c3.setSubName(userInfo.getPhone());
        } else {
            c3.setName("身份证号");
            c3.setSubName(userInfo.getIdCard());
        }
        c3.setType(CustomerDetailAdapter.TYPE_ITEM_NO_ARROW);
        rcyCommonBeanList.add(c3);

        CommonBean c4 = new CommonBean();
        c4.setName(sectionOneTitles[3]);

        // Shows only the first address; the full list opens in the dialog from row 3.
        if (userInfo.getAddressList() != null && userInfo.getAddressList().size() > 0) {
            c4.setSubName(userInfo.getAddressList().get(0).getMemAddress());
        }

        c4.setType(CustomerDetailAdapter.TYPE_ITEM_NORMAL);
        rcyCommonBeanList.add(c4);

        CommonBean c5 = new CommonBean();
        c5.setName(sectionOneTitles[4]);
        c5.setSubName(userInfo.getOrderCount() + "笔");
        c5.setType(CustomerDetailAdapter.TYPE_ITEM_NORMAL);
        rcyCommonBeanList.add(c5);


        CommonBean c6 = new CommonBean();
        c6.setName(sectionOneTitles[5]);
        c6.setSubName(userInfo.getOrderAmount() + "元");
        c6.setType(CustomerDetailAdapter.TYPE_ITEM_NO_ARROW);
        rcyCommonBeanList.add(c6);

        CommonBean c7 = new CommonBean();
        c7.setName(sectionOneTitles[6]);
        c7.setSubName(userInfo.getReceivables() + "元");
        c7.setType(CustomerDetailAdapter.TYPE_ITEM_NORMAL);
        rcyCommonBeanList.add(c7);


        CommonBean c8 = new CommonBean();
        c8.setName(sectionOneTitles[7]);
        c8.setSubName(TimeUtil.getDayDiferenceStr(userInfo.getLoginTime(), "yyyy年MM月dd日", ""));
        c8.setType(CustomerDetailAdapter.TYPE_ITEM_NO_ARROW);
        rcyCommonBeanList.add(c8);


        CommonBean c9 = new CommonBean();
        c9.setName(sectionOneTitles[8]);
        c9.setSubName(TimeUtil.getDateToString(userInfo.getOrderTime(), "yyyy年MM月dd日 HH:mm"));
        c9.setType(CustomerDetailAdapter.TYPE_ITEM_NO_ARROW);
        rcyCommonBeanList.add(c9);


        CommonBean c10 = new CommonBean();
        c10.setName(sectionOneTitles[9]);
        // The origin is parsed as an integer index into Constants.RESOURCE_REGISTER, so it must be
        // a decimal number within that array's range; an empty origin leaves the value blank.
        if (!TextUtils.isEmpty(userInfo.getRegisterOrigin())) {
            int originIndex = Integer.parseInt(userInfo.getRegisterOrigin());
            c10.setSubName(Constants.RESOURCE_REGISTER[originIndex]);
        }
        c10.setType(CustomerDetailAdapter.TYPE_ITEM_NO_ARROW);
        rcyCommonBeanList.add(c10);
        // A single full refresh after all ten rows are in place.
        customerDetailAdapter.notifyDataSetChanged();
    }


    //查看大图
    private void showImageDialog(List<String> imgUrls) {
        // Starts at index 0, the first URL in the list.
        new ImageViewerDialog(this, imgUrls, 0).show();

    }

    @Override
    public void onFailed(boolean needShowErrorView, String message) {
        // The error view is shown whatever the flag or message says; reload() runs the same
        // presenter load again.
        showError();
    }

    private void initCustomerComsumtionView(String... ysk) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The fetched item is not used; routing depends only on the row position.
        CommonBean commonBean = (CommonBean) adapter.getItem(position);
        Intent it = null;
        Bundle bundle = null;
        // Positions follow the insertion order in onSuccess: 3 is the address row, 4 the order
        // count and 6 the received-amount row.
        switch (position) {
            case 3:
                showAddressDialog();
                break;
            case 4:
                it = new Intent(this, CustomerOrderListActivity.class);
                bundle = new Bundle();
                bundle.putString("USER_ID", userId);
                break;
            case 6://收款
                it = new Intent(this, BillingRecordsActivity.class);
                CustomerInfoBean item = new CustomerInfoBean();
                // Passes a CustomerInfoBean built from the loaded record as a single extra instead
                // of a bundle, so this case sets no bundle.
                item.setUserId(userInfo.getMemId());
                item.setRemark(userInfo.getRemark());
                item.setNickName(userInfo.getNickname());
                it.putExtra("USER_INFO", item);
                break;
            default:
                break;
        }
        if (it != null) {
            if (bundle != null) it.putExtras(bundle);
            startActivity(it);
        }
    }

    @Override
    public int generateContentLayoutId() {
        // Layout that holds every view bound with @BindView above.
        return R.layout.activity_customer_detail;
    }

    @Override
    protected void reload() {
        // Reuses the presenter's current id, which onResume has already set.
        presenter.start();
    }


    private void showAddressDialog() {

        // Opened only from the address row, after a load has filled userInfo.
        CustomerDetailAddressListDialog dialog = new CustomerDetailAddressListDialog(this, this);
        dialog.bindData(userInfo.getAddressList());
        dialog.setOnDialogItemClickListener(new CustomerDetailAddressListDialog.DialogItemClickListener() {
            @Override
            public void onConfirm(int position) {
                // Returns without doing anything when the customer has no addresses.
                if (userInfo.getAddressList() == null || userInfo.getAddressList().size() <= 0) {
                    return;
                }
                GetFactoryCustomerInfoResponse.Address address = userInfo.getAddressList().get(position);
                // Opens the map at the chosen address's coordinates, using the position reported
                // by the dialog as the index into the same address list.
                BaiDuMapUtil.startBaiduMap(CustomerDetailActivity.this, address.getLat(), address.getLon(), "");
            }
        });

        dialog.show();
    }
}
