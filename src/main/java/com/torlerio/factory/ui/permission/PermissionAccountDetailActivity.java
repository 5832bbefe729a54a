/*
 * Read-only detail screen for one permission account, opened with the account in the
 * KEY_OBJECT_ONE extra. initView fills in the name, avatar, login account and password, and draws
 * a QR code for App.appDownloadUrl; the share button copies that same URL. The edit button reopens
 * AddUserPermissionActivity with the same pageType and account. The right-hand operation asks for
 * confirmation before requestDeleteUser builds a delete request and starts a new
 * DeletePermissionUserPresenter. That presenter reports through onStartLoad, through onSuccess,
 * which closes the screen, and through onFailed.
 */
package com.torlerio.factory.ui.permission;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.app.App;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.permission_set.DeletePermissionUserRequestBean;
import com.torlerio.factory.data.bean.permission_set.DeletePermissionUserResponseBean;
import com.torlerio.factory.data.bean.permission_set.GetPermissionUserListResponseBean;
import com.torlerio.factory.presenter.permission_set.DeletePermissionUserPresenter;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.Utils;
import com.torlerio.factory.view.dialog.AccountDeleteDialog;
import com.vondear.rxfeature.tool.RxQRCode;
import com.vondear.rxtool.RxClipboardTool;
import com.vondear.rxtool.view.RxToast;

public class PermissionAccountDetailActivity extends BaseActivity<DeletePermissionUserPresenter.ViewModel> implements DeletePermissionUserPresenter.ViewModel {

    /**
     * Compared with pageTwoType. AddUserPermissionActivity sends this value under
     * KEY_PAGE_TWO_TYPE after creating an account, meaning the password arrives in plain text.
     */
    public static int PAGE_TYPE_ADD_USER = 1;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.tv_share_download)
    TextView tv_share_download;
    @BindView(R.id.submit_modify)
    TextView submit_modify;
    @BindView(R.id.ll_right_operation)
    LinearLayout ll_right_operation;
    @BindView(R.id.iv_icon_user)
    ImageView iv_icon_user;

    /**
     * Account shown here. When it is null, the fields stay empty and the delete action does
     * nothing.
     */
    private GetPermissionUserListResponseBean.User user;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        tv_title.setText("账号详情");
        ll_right_operation.setVisibility(View.VISIBLE);
        if (getIntent().getExtras() != null) {
            user = (GetPermissionUserListResponseBean.User) getIntent().getExtras().getSerializable(IntentKeyConstant.KEY_OBJECT_ONE);
            pageType = getIntent().getExtras().getInt(IntentKeyConstant.KEY_PAGE_TYPE);
            if (null != user) {
                //生成二维码
                RxQRCode.createQRCode(App.appDownloadUrl, iv_qrcode);

                // Loads the avatar cropped to a circle, passing the same drawable for both image
                // options.
                Glide.with(this).load(user.getPhoto()).apply(GlideUtils.GlideOptionCircle(R.drawable.circle_avatar_user_360,
                        R.drawable.circle_avatar_user_360)).into(iv_icon_user);
                tv_user_name.setText(user.getNickName());
                // Both fields are display-only; changes go through the edit screen.
                et_account.setEnabled(false);
                et_password.setEnabled(false);
                et_account.setText(user.getAccount());
                // After an add, the password is already plain text. Otherwise it is the stored
                // form and is decrypted, falling back to the stored value if decrypt throws.
                if (pageTwoType == PAGE_TYPE_ADD_USER) {
                    et_password.setText(user.getPassword());
                } else {
                    try {
                        et_password.setText(Utils.decrypt(user.getPassword(), "YOUR_RSA_PRIVATE_KEY", "utf-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        et_password.setText(user.getPassword());
                    }
                }
            }
        }

    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_permission_account_detail;
    }

    /**
     * One handler serves two views, told apart by view id: back closes the screen, and share
     * copies the download link to the clipboard.
     */
    @OnClick({R.id.back, R.id.tv_share_download})
    public void onBackClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else {
            if (view.getId() == R.id.tv_share_download) {//复制下载链接
                RxClipboardTool.copyText(this, App.appDownloadUrl);
                RxToast.normal("下载链接复制成功");
            }
        }
    }

    /**
     * Passes the current account, so the form opens in edit mode. This screen stays open
     * underneath, and the form's CLEAR_TOP return to the user list can remove it after a save.
     */
    @OnClick(R.id.submit_modify)
    public void onSubmitModifyClicked() {
        Intent intent = new Intent(this, AddUserPermissionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, pageType);
        bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE, user);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.ll_right_operation)
    public void onRightOperationClicked() {
        // Ignored when no account was passed, since the delete request needs the account's id.
        if (user != null) {
            AccountDeleteDialog accountDeleteDialog = new AccountDeleteDialog(this, AccountDeleteDialog.TYPE_DIALOG_CONFRIIM, "确认删除此账号?", "");
            accountDeleteDialog.setOnDialogItemClickListener(new AccountDeleteDialog.DialogItemClickListener() {
                @Override
                public void onConfirm() {
                    accountDeleteDialog.dismiss();
                    requestDeleteUser();
                }
            });
            accountDeleteDialog.show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Left empty because the delete presenter is created on demand in requestDeleteUser.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    public void onStartLoad() {
        DialogUtil.showLoading(this);
    }

    /**
     * Closes the screen after deletion without passing a result back.
     */
    @Override
    public void onSuccess(DeletePermissionUserResponseBean responseBean) {
        DialogUtil.dimissLoading();
        ToastUtils.showShortToast("删除成功!");
        finish();
    }

    @Override
    public void onFailed(boolean isNeedToast, String errorMsg) {
        DialogUtil.dimissLoading();
        if (isNeedToast) {
            ToastUtils.showShortToast(errorMsg);
        }
    }

    /**
     * Fills the request with getUserId_2(), getFactoryId() and the account's id, attaches it and
     * this view to a new presenter, and only then calls start. Each confirmed delete gets its own
     * presenter.
     */
    private void requestDeleteUser() {
        DeletePermissionUserRequestBean requestBean = new DeletePermissionUserRequestBean();
        DeletePermissionUserPresenter userPresenter = new DeletePermissionUserPresenter(this);
        requestBean.setAdminId(getUserId_2());
        requestBean.setSalerId(getFactoryId());
        requestBean.setId(user.getId());
        userPresenter.setRequestBean(requestBean);
        userPresenter.setViewModel(this);
        userPresenter.start();
    }
}
