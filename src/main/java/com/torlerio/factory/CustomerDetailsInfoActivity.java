/*
 * Shows one customer's profile, remark, registration time and four consumption figures, and links
 * to that customer's orders, bills and credit settings. initPresenter builds the presenter and
 * registers this activity as its ViewModel. initData reads USER_ID from the intent, passes it to
 * that presenter and starts loading. The ViewModel callbacks onStartLoad, onSuccess and onFailed
 * switch the screen between its loading, content and error states. onSuccess fills the views and
 * stores the CustomerInfoBean in userInfo, which the chat button and the billing link read later.
 */
package com.torlerio.factory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.adapter.CustomerComsumptionAdapter;
import com.torlerio.factory.adapter.RcyCommonAdapter;
import com.torlerio.factory.data.bean.CommonBean;
import com.torlerio.factory.data.bean.CustomerInfoBean;
import com.torlerio.factory.presenter.GetUserConusmeInfoPresenter;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.torlerio.factory.view.RoundImageView;
import com.torlerio.factory.view.dialog.UpdateUserRemarkDialog;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class CustomerDetailsInfoActivity extends BaseActivity<GetUserConusmeInfoPresenter.ViewModel>
        implements GetUserConusmeInfoPresenter.ViewModel, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.profile)
    RoundImageView profile;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.time_to_my_customer)
    TextView timeToMyCustomer;
    @BindView(R.id.gv_consumption_situation)
    GridView gvConsumptionSituation;
    @BindView(R.id.rcy_fuction)
    RecyclerView rcyFuction;
    /**
     * Rows of the function list, rebuilt in initView; each carries a type from 1 to 3, and
     * onItemClick switches on that type.
     */
    private List<CommonBean> rcyCommonBeanList = new ArrayList<>();
    /**
     * Customer id from the USER_ID extra, or null if the extra is absent; it is used unchanged for
     * the presenter, the remark dialog, chat and the links.
     */
    private String userId;
    /**
     * Tiles of the consumption grid: initCustomerComsumtionView appends to this list, and only
     * initView empties it.
     */
    private List<CommonBean> commonBeans = new ArrayList<>();
    /**
     * Created on the first remark click and reused afterwards.
     */
    private UpdateUserRemarkDialog updateUserRemarkDialog;
    /**
     * Last loaded customer; null until onSuccess runs.
     */
    private CustomerInfoBean userInfo;

    @Override
    protected void initPresenter() {
        // presenter is the base-class field; initData casts it back to GetUserConusmeInfoPresenter
        // to reach setId.
        presenter = new GetUserConusmeInfoPresenter(this);
        presenter.setViewModel(this);
    }

    @Override
    protected void initView() {

        rcyFuction.setLayoutManager(new LinearLayoutManager(this));
        // Row spacing of 10dp, converted to pixels for the decoration.
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dp2px(10));
        decoration.setBottomSpace(true);
        rcyFuction.addItemDecoration(decoration);

        // Both lists are emptied first, so running initView again does not stack duplicate rows or
        // tiles.
        commonBeans.clear();
        rcyCommonBeanList.clear();
        CommonBean bean = new CommonBean();
        bean.setName(getString(R.string.order_record));
        bean.setResourse(R.mipmap.order_record);
        // onItemClick picks the target screen by this type, not by position.
        bean.setType(1);
        rcyCommonBeanList.add(bean);

        bean = new CommonBean();
        bean.setName(getString(R.string.billing_records));
        bean.setResourse(R.mipmap.billing_records);
        bean.setType(2);
        rcyCommonBeanList.add(bean);

        bean = new CommonBean();
        bean.setName(getString(R.string.credit_management));
        bean.setResourse(R.mipmap.credit_management_ico);
        bean.setType(3);
        rcyCommonBeanList.add(bean);

        RcyCommonAdapter rcyCommonAdapter = new RcyCommonAdapter(R.layout.rcy_common_item, rcyCommonBeanList);
        // Row clicks come back to this activity's onItemClick.
        rcyCommonAdapter.setOnItemClickListener(this);
        rcyFuction.setAdapter(rcyCommonAdapter);
    }

    /**
     * Expects at least four strings, in the order: amount spent, order count, amount owed, overdue
     * amount. Fewer throw ArrayIndexOutOfBoundsException. Each string becomes a labelled tile with
     * a unit and is appended to commonBeans; a new adapter then replaces the grid's previous one.
     */
    private void initCustomerComsumtionView(String... args) {

        CommonBean bean = new CommonBean();
        bean.setName("累计消费");
        bean.setUnit("元");
        bean.setSubName(args[0]);
        commonBeans.add(bean);

        bean = new CommonBean();
        bean.setName("累计下单");
        bean.setUnit("次");
        bean.setSubName(args[1]);
        commonBeans.add(bean);

        bean = new CommonBean();
        bean.setName("欠款总额");
        bean.setUnit("元");
        bean.setSubName(args[2]);
        commonBeans.add(bean);

        bean = new CommonBean();
        bean.setName("逾期未还");
        bean.setUnit("元");
        bean.setSubName(args[3]);
        commonBeans.add(bean);

        CustomerComsumptionAdapter customerComsumptionAdapter = new CustomerComsumptionAdapter(this, commonBeans);
        gvConsumptionSituation.setAdapter(customerComsumptionAdapter);
    }

    @Override
    protected void initData() {

        // Read only here; reload calls start again without rereading the extra.
        userId = getIntent().getStringExtra("USER_ID");
        ((GetUserConusmeInfoPresenter) presenter).setId(userId);
        presenter.start();
    }

    @OnClick(R.id.back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.ll_add_remark)
    public void onLlAddRemarkClicked() {

        // The existing dialog is shown only if it is not already visible. On first use the dialog
        // is built, its result listener is wired, and it is bound to userId.
        if (null != updateUserRemarkDialog) {//不能用&&
            if (!updateUserRemarkDialog.isShowing()) updateUserRemarkDialog.show();
        } else {
            updateUserRemarkDialog = new UpdateUserRemarkDialog(this);
            updateUserRemarkDialog.setOnUpdateRemarkListener(new UpdateUserRemarkDialog.OnUpdateRemarkListener() {
                @Override
                public void onSuccess(String result) {
                    RxToast.success("修改成功");
                    // Updates the label locally with the new remark, using the same prefix as
                    // onSuccess, and does not reload the customer.
                    remark.setText("备注：" + result);
                }

                @Override
                public void onFailed(String message) {
                    RxToast.normal("修改失败!");
                }
            });
            // bindData returns the dialog, so show can be chained; the id is bound only when the
            // dialog is created.
            updateUserRemarkDialog.bindData(userId).show();
        }
    }

    @OnClick(R.id.send_msg)
    public void onSendMsgClicked() {
        // An empty nickname is used until the customer has loaded, so chat can open before
        // onSuccess.
        String nickName = "";
        if (null != userInfo) nickName = userInfo.getNickName();
        RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, userId, nickName);
    }

    @Override
    public void onStartLoad() {
        showLoading();
    }

    @Override
    public void onSuccess(CustomerInfoBean customerInfoBean) {

        showSuccess();
        userInfo = customerInfoBean;
        name.setText(customerInfoBean.getNickName());
        // The placeholder and the error image are the same default head icon.
        Glide.with(this).load(customerInfoBean.getPhoto()).apply(GlideUtils.GlideOptionNormal(R.drawable.jmui_head_icon, R.drawable.jmui_head_icon)).into(profile);
        String remark = customerInfoBean.getRemark();
        // A null or empty remark leaves the label's current text in place.
        if (!TextUtils.isEmpty(remark))
            this.remark.setText("备注：" + remark);
        // The registration time is formatted into the to_customer_time string resource.
        timeToMyCustomer.setText(getString(R.string.to_customer_time, customerInfoBean.getRegTime()));

        // Each value is turned into text by appending an empty string, and the values are passed
        // in the order initCustomerComsumtionView reads them.
        initCustomerComsumtionView(customerInfoBean.getConsumeAmount() + "",
                customerInfoBean.getOrderTimes() + "",
                customerInfoBean.getOweAmount() + "",
                customerInfoBean.getOverdueAmount() + "");
    }

    @Override
    public void onFailed(boolean flag, String message) {
        // The flag and message are ignored; only the error state is shown, and reload below
        // restarts the presenter.
        showError();
    }

    @Override
    protected void reload() {
        //重新加载数据
        presenter.start();
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_custom_details;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item type picks the screen. Type 1 opens the order list with USER_ID in a bundle,
        // type 2 the billing records with the whole customer object under USER_INFO, and type 3
        // credit management with USER_ID. Any other type does nothing.
        CommonBean bean = (CommonBean) adapter.getItem(position);
        if (bean.getType() == 1) {
            Intent intent = new Intent(this, CustomerOrderListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("USER_ID", userId);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (bean.getType() == 2) {
            Intent intent = new Intent(this, BillingRecordsActivity.class);
            // The customer object is stamped with userId before it is passed on.
            userInfo.setUserId(userId);
            intent.putExtra("USER_INFO", userInfo);
            startActivity(intent);
        } else if (bean.getType() == 3) {
            Intent intent = new Intent(this, MyCreditManagementActivity.class);
            intent.putExtra("USER_ID", userId + "");
            startActivity(intent);
        }
    }
}
