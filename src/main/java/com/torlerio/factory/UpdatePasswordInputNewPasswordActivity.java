/*
 * Second step of the password change: the user types a new password twice. After local checks, it
 * is encrypted into a type "2" UpdatePwdRquestBean and sent through ModifyLoginPwdPresenter.
 * Progress comes back through the same ViewModel callbacks as the first step. onStartLoad locks
 * the finish button, onSuccess shows a toast and returns to MainActivity, and onFailed optionally
 * shows the message. Both outcomes reset the button through initNextBtn.
 */
package com.torlerio.factory;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlerio.factory.data.bean.UpdatePwdRquestBean;
import com.torlerio.factory.presenter.ModifyLoginPwdPresenter;
import com.torlerio.factory.utils.AppManager;
import com.torlerio.factory.utils.Utils;
import com.torlerio.factory.view.HeaderView;
import com.vondear.rxtool.view.RxToast;

public class UpdatePasswordInputNewPasswordActivity extends BaseActivity<ModifyLoginPwdPresenter.ViewModel>
        implements ModifyLoginPwdPresenter.ViewModel {


    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_new_password_again)
    EditText etNewPasswordAgain;
    @BindView(R.id.finish_update)
    TextView finishUpdate;

    /**
     * Created once in initPresenter; each valid click overwrites only its password.
     */
    private UpdatePwdRquestBean updatePwdRquestBean;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_input_new_password;
    }

    @Override
    protected void initPresenter() {
        presenter = new ModifyLoginPwdPresenter(this);
        presenter.setViewModel(this);

        updatePwdRquestBean = new UpdatePwdRquestBean();
        // Type "2" separates this request from the type "1" current-password request sent by
        // UpdatePasswordActivity.
        updatePwdRquestBean.setType("2");
        updatePwdRquestBean.setUserId(getUserId_2());
    }

    @Override
    protected void initView() {
        headerView.setOnClickListener(R.id.header_left_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdatePasswordInputNewPasswordActivity.this.finish();
            }
        }).setText(R.id.header_title, R.string.update_psd);
    }

    @Override
    public void onStartLoad() {
        // Same busy-marker pattern as the first step: ct is false when the button changes, so
        // setClickable(ct) disables taps until initNextBtn.
        boolean ct = finishUpdate.isActivated();
        if (!ct) {
            finishUpdate.setActivated(true);
            finishUpdate.setText("修改中...");
            finishUpdate.setClickable(ct);
        }
    }

    @Override
    public void onSuccess() {

        // On success a toast says the change succeeded, then AppManager navigates back to
        // MainActivity.
        RxToast.success("修改成功");
        AppManager.getAppManager().backPointActivity(MainActivity.class);
        // The button is still reset after navigation, leaving it idle if this screen is shown
        // again.
        initNextBtn();

    }

    @Override
    public void onFailed(boolean showView, String msg) {

        if (showView) {
            RxToast.normal(msg);
        }

        initNextBtn();
    }

    @OnClick(R.id.finish_update)
    public void onViewClicked() {

        // Checks run in a fixed order: new password empty, confirmation empty, then mismatch. The
        // first failure shows a toast and returns without a request. For example, "abc" and "abd"
        // pass both empty checks and stop at the mismatch toast.
        String newPsd = etNewPassword.getText().toString();

        String newPsdAgain = etNewPasswordAgain.getText().toString();

        if (TextUtils.isEmpty(newPsd)) {
            RxToast.normal("请输入新的密码");
            return;
        }
        if (TextUtils.isEmpty(newPsdAgain)) {
            RxToast.normal("请再次输入新的密码");
            return;
        }
        if (!TextUtils.equals(newPsd, newPsdAgain)) {
            RxToast.normal("两次密码输入不一致");
            return;
        }

        // Only newPsd is encrypted; after the equality check it matches the confirmation exactly.
        updatePwdRquestBean.setPwd(Utils.encrypt(newPsd));

        ((ModifyLoginPwdPresenter) presenter).setRequestBean(updatePwdRquestBean);

        presenter.start();

    }

    /**
     * Restores the idle state with the R.string.finish label that onStartLoad replaced.
     */
    private void initNextBtn() {
        finishUpdate.setActivated(false);
        finishUpdate.setClickable(true);
        finishUpdate.setText(R.string.finish);
    }
}
