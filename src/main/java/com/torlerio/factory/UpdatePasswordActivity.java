/*
 * First step of changing the login password: the user re-enters the current password. It is
 * encrypted into a type "1" UpdatePwdRquestBean and sent through ModifyLoginPwdPresenter. Results
 * come back through the ViewModel callbacks. onStartLoad locks the next button with a busy label,
 * onSuccess opens the new-password screen, and onFailed shows the message when asked to; both
 * outcomes restore the button. initPresenter creates both the presenter and the request bean, so
 * it must run before any click.
 */
package com.torlerio.factory;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlerio.factory.constants.Constants;
import com.torlerio.factory.data.bean.UpdatePwdRquestBean;
import com.torlerio.factory.presenter.ModifyLoginPwdPresenter;
import com.torlerio.factory.utils.Utils;
import com.torlerio.factory.view.HeaderView;
import com.vondear.rxtool.view.RxToast;

public class UpdatePasswordActivity extends BaseActivity<ModifyLoginPwdPresenter.ViewModel>
        implements ModifyLoginPwdPresenter.ViewModel {

    @BindView(R.id.header_view)
    HeaderView headerView;


    @BindView(R.id.et_old_psd)
    EditText etOldPsd;
    @BindView(R.id.service_num)
    TextView serviceNum;
    @BindView(R.id.next_step)
    TextView nextStep;

    /**
     * Built once in initPresenter with its type and user id; each click only replaces the
     * password.
     */
    private UpdatePwdRquestBean updatePwdRquestBean;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initPresenter() {
        presenter = new ModifyLoginPwdPresenter(this);
        presenter.setViewModel(this);
        updatePwdRquestBean = new UpdatePwdRquestBean();
        // Type "1" separates this request from the type "2" one sent by
        // UpdatePasswordInputNewPasswordActivity with the same presenter class.
        updatePwdRquestBean.setType("1");
        updatePwdRquestBean.setUserId(getUserId_2());

    }

    @Override
    protected void initView() {
        headerView.setOnClickListener(R.id.header_left_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdatePasswordActivity.this.finish();
            }
        }).setText(R.id.header_title, R.string.update_psd);
        // service_num is a format string filled in with Constants.SERVICE_MOBILE.
        serviceNum.setText(getString(R.string.service_num, Constants.SERVICE_MOBILE));

    }


    @OnClick(R.id.next_step)
    public void onViewClicked() {

        String psd_old = etOldPsd.getText().toString();

        // Empty input shows a toast and returns before any request is made.
        if (TextUtils.isEmpty(psd_old)) {
            RxToast.normal("请输入原始密码");
            return;
        }

        // Only the encrypted form of the entered password goes into the bean.
        updatePwdRquestBean.setPwd(Utils.encrypt(psd_old));

        ((ModifyLoginPwdPresenter) presenter).setRequestBean(updatePwdRquestBean);

        presenter.start();


    }

    @Override
    public void onStartLoad() {
        // The activated flag works as a busy marker, so only the first onStartLoad while idle
        // changes the button. ct is false on that path, so setClickable(ct) disables further taps
        // until initNextBtn runs.
        boolean ct = nextStep.isActivated();
        if (!ct) {
            nextStep.setActivated(true);
            nextStep.setText("验证中...");
            nextStep.setClickable(ct);
        }
    }

    @Override
    public void onSuccess() {
        // The button is reset after the next screen starts, so it is usable again if the user
        // comes back.
        startActivity(new Intent(this, UpdatePasswordInputNewPasswordActivity.class));
        initNextBtn();

    }

    @Override
    public void onFailed(boolean showView, String msg) {

        if (showView) {
            RxToast.normal(msg);
        }

        initNextBtn();
    }

    /**
     * Undoes onStartLoad: clears the busy flag, re-enables taps and restores the label.
     */
    private void initNextBtn() {
        nextStep.setActivated(false);
        nextStep.setClickable(true);
        nextStep.setText(R.string.next_step);
    }
}
