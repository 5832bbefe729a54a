/*
 * Form screen that creates or edits a permission account (display name, login account, password)
 * and hands the result to AddModifyPermissionUserPresenter. initView reads the intent extras into
 * user and pageType, and a non-null user switches the form to edit mode. Submitting validates the
 * fields, disables the submit button, builds the request bean and calls one of the presenter's
 * three methods; submitRequest relies on the presenter created in initPresenter. The presenter
 * reports back through onStartLoad, onSuccess or onFailed, and the last two re-enable the button.
 * On success the screen opens the account detail page for a new account or returns to the user
 * list after an edit, then finishes.
 */
package com.torlerio.factory.ui.permission;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.permission_set.AddPermissionUserRequestBean;
import com.torlerio.factory.data.bean.permission_set.AddPermissionUserResponseBean;
import com.torlerio.factory.data.bean.permission_set.GetPermissionUserListResponseBean;
import com.torlerio.factory.presenter.permission_set.AddModifyPermissionUserPresenter;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.Utils;
import com.vondear.rxtool.view.RxToast;

public class AddUserPermissionActivity extends BaseActivity<AddModifyPermissionUserPresenter.ViewModel> implements AddModifyPermissionUserPresenter.ViewModel {
    private String TAG = this.getClass().getSimpleName();

    /**
     * Values of pageType read from the intent. 0 labels the form for a shipping user, and a new
     * account goes through addShippingUser. 1 labels it for an order taker, and a new account goes
     * through addOrderTakerUser. In edit mode either value only chooses the labels.
     */
    public static final int PAGE_TYPE_ADD_ACCOUNT = 0;
    public static final int PAGE_TYPE_MODIFY_ACCOUNT = 1;
    private AddModifyPermissionUserPresenter userPresenter;
    /**
     * Built anew on each submit, and handed to the presenter through setRequestBean before the
     * request call.
     */
    private AddPermissionUserRequestBean requestBean;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_user)
    EditText et_user;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_user_label)
    TextView tv_user_label;
    @BindView(R.id.submit_modify)
    TextView submit_modify;


    /**
     * Account being edited, taken from the KEY_OBJECT_ONE extra; null means add mode. onSuccess
     * tests this field, not its local variable of the same name, to pick the next screen.
     */
    private GetPermissionUserListResponseBean.User user;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_add_user_permission;
    }

    @Override
    protected void initPresenter() {
        userPresenter = new AddModifyPermissionUserPresenter(this);
        userPresenter.setViewModel(this);
    }

    /**
     * Role word used in the title and in the empty-name toast; it stays empty if pageType is
     * neither 0 nor 1.
     */
    String userType = "";

    @Override
    protected void initView() {
        // Without extras, user stays null and pageType keeps the value it already has, so the
        // screen opens in add mode.
        if (getIntent().getExtras() != null) {
            user = (GetPermissionUserListResponseBean.User) getIntent().getExtras().getSerializable(IntentKeyConstant.KEY_OBJECT_ONE);
            pageType = getIntent().getExtras().getInt(IntentKeyConstant.KEY_PAGE_TYPE);
        }

        if (pageType == PAGE_TYPE_ADD_ACCOUNT) {
            userType = "发货员";
            tv_user_label.setText("发货员:");
            et_user.setHint("输入发货员名称");
        } else if (pageType == PAGE_TYPE_MODIFY_ACCOUNT) {
            userType = "接单员";
            tv_user_label.setText("接单员:");
            et_user.setHint("输入接单员名称");
        }


        // Edit mode prefills the fields from the passed account and retitles the screen. The
        // stored password is decrypted for display, and if decrypt throws, the raw stored value is
        // shown instead.
        if (null != user) {
            et_user.setText(user.getNickName());
            et_account.setText(user.getAccount());
            tv_title.setText("修改账号信息");
            submit_modify.setText("保存");
            try {
                et_password.setText(Utils.decrypt(user.getPassword(), "YOUR_RSA_PRIVATE_KEY", "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
                et_password.setText(user.getPassword());
            }
        } else {
            tv_title.setText("添加" + userType);
        }
    }

    @OnClick(R.id.back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.submit_modify)
    public void onSubmitRequest() {
        submitRequest();
    }

    /**
     * Checks name, account and password in that order after trimming; the first empty one raises
     * an error toast and aborts with nothing sent. For example, an account of "  " trims to empty
     * and stops at the second check.
     */
    private void submitRequest() {
        String userName = et_user.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            RxToast.error("请输入" + userType + "名称");
            return;
        }
        String account = et_account.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            RxToast.error("请输入账号名称");
            return;
        }


        String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            RxToast.error("请输入账号密码");
            return;
        }
        // Disabled so repeated taps cannot send duplicate requests; onSuccess and onFailed turn it
        // back on.
        submit_modify.setEnabled(false);
        requestBean = new AddPermissionUserRequestBean();
        requestBean.setSalerId(getFactoryId());
        requestBean.setAdminId(getUserId_2());
        requestBean.setAccount(account);
        requestBean.setNickName(userName);
        // Only the encrypted form of the typed password goes into the request.
        requestBean.setPassword(Utils.encrypt(password));
        // The id is set only in edit mode, so the modify call carries the existing account's id.
        if (null != user) {
            requestBean.setId(user.getId());
        }
        userPresenter.setRequestBean(requestBean);
        // An existing user always goes to modifyShippingUser, whatever pageType is. For a new
        // account, pageType 0 calls addShippingUser and 1 calls addOrderTakerUser.
        if (null != user) {
            userPresenter.modifyShippingUser(requestBean);
        } else {
            if (pageType == PAGE_TYPE_ADD_ACCOUNT) {
                userPresenter.addShippingUser(requestBean);
            } else if (pageType == PAGE_TYPE_MODIFY_ACCOUNT) {
                userPresenter.addOrderTakerUser(requestBean);
            }
        }

    }

    @Override
    public void onStartLoad() {
        DialogUtil.showLoading(this);
    }

    @Override
    public void onSuccess(AddPermissionUserResponseBean bean) {
        submit_modify.setEnabled(true);
        DialogUtil.dimissLoading();
        if (null != user) {
            ToastUtils.showShortToast("修改成功!");
        } else {
            ToastUtils.showShortToast("添加成功!");
        }

        // Rebuilds an account object from the form contents plus the id, photo and QR download URL
        // returned in bean, so the next screen can show it without reloading.
        GetPermissionUserListResponseBean.User user = new GetPermissionUserListResponseBean.User();
        user.setAccount(et_account.getText().toString());
        user.setId(bean.getId());
        user.setNickName(et_user.getText().toString());
        user.setPassword(Utils.encrypt(et_password.getText().toString()));
        user.setPhoto(bean.getPhoto());
        user.setDownloadUrl(bean.getAndroidQrcodeUrl());
        // New account: the password is replaced with the plain text typed, because the detail
        // screen shows it as is, without decrypting, when KEY_PAGE_TWO_TYPE is PAGE_TYPE_ADD_USER.
        if (this.user == null) {
            user.setPassword(et_password.getText().toString());
            Intent intent = new Intent(this, PermissionAccountDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, pageType);
            bundle.putInt(IntentKeyConstant.KEY_PAGE_TWO_TYPE, PermissionAccountDetailActivity.PAGE_TYPE_ADD_USER);
            bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE, user);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            // Edit: CLEAR_TOP brings an existing list screen to the front and removes activities
            // above it, such as the detail page, so the list shows after the save.
            Intent intent = new Intent(this, PermissionUserListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, pageType);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        // This form closes in both cases, so Back from the next screen never returns to it.
        finish();
    }

    @Override
    public void onFailed(boolean isNeedToast, String errorMsg) {
        submit_modify.setEnabled(true);
        DialogUtil.dimissLoading();
        if (isNeedToast) {
            RxToast.error(errorMsg);
        }
    }
}
