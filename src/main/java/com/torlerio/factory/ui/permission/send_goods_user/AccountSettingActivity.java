/*
 * Shows an account-settings screen whose list holds one "log out" row, and logs the user out once
 * they confirm. initView sets the title and list spacing. initData hides the standalone log-out
 * text, builds the row list and attaches an adapter with this activity as its click listener.
 * onItemClick dispatches on the row's type: type 1 opens the password screen and type 2 opens a
 * confirmation dialog. Confirming returns the activity stack to the login screen, overwrites the
 * saved factory info with an empty string and logs out of RongIM.
 */
package com.torlerio.factory.ui.permission.send_goods_user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.LoginForThisPhoneActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.UpdatePasswordActivity;
import com.torlerio.factory.adapter.permission_set.AccountSettingAdapter;
import com.torlerio.factory.data.bean.CommonBean;
import com.torlerio.factory.utils.AppManager;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.torlerio.factory.view.dialog.SettingLogOutDialog;
import com.vondear.rxtool.RxImageTool;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class AccountSettingActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rcy_more_setting)
    RecyclerView rcyMoreSetting;
    @BindView(R.id.tv_log_out)
    TextView tv_log_out;
    /**
     * Backing list handed to AccountSettingAdapter. It is filled only in initData, before
     * setAdapter, so rows must be added there to appear without a later refresh.
     */
    private List<CommonBean> commonBeanList = new ArrayList<>();

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        tv_title.setText("账号设置");

        rcyMoreSetting.setLayoutManager(new LinearLayoutManager(this));
        // Spacing of 10 dp between rows, converted to pixels for the decoration.
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dip2px(10));
        decoration.setBottomSpace(true);
        rcyMoreSetting.addItemDecoration(decoration);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        // Hides the standalone log-out text, so in practice logging out is reached through the
        // list row added below.
        tv_log_out.setVisibility(View.GONE);
        CommonBean commonBean = new CommonBean();
        CommonBean commonBean1 = new CommonBean();

        // Type 2 is the value onItemClick matches to open the log-out dialog. Type 1 would open
        // the password screen instead.
        commonBean1.setType(2);
        commonBean1.setLayoutType(1);
        commonBean1.setName("退出登录");
        commonBeanList.add(commonBean1);

        AccountSettingAdapter mAdapter = new AccountSettingAdapter(this, commonBeanList);
        mAdapter.setOnItemClickListener(this);

        rcyMoreSetting.setAdapter(mAdapter);


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Stays null for type 2 and for any unknown type, so the startActivity at the end runs
        // only for type 1.
        Intent intent = null;

        CommonBean commonBean = (CommonBean) adapter.getItem(position);

        if (commonBean.getType() == 1) {
            intent = new Intent(this, UpdatePasswordActivity.class);
        } else if (commonBean.getType() == 2) {
            final SettingLogOutDialog settingLogOutDialog = new SettingLogOutDialog(this);
            settingLogOutDialog.setOnDialogItemClickListener(new SettingLogOutDialog.DialogItemClickListener() {
                @Override
                public void onConfirm() {
                    settingLogOutDialog.dismiss();
                    // Navigation to the login screen happens first. The saved factory info is then
                    // overwritten with an empty string, and the RongIM session is closed last.
                    AppManager.getAppManager().backPointActivity(LoginForThisPhoneActivity.class);
                    SharePrefUtils.saveFactoryInfo("");
                    RongIM.getInstance().logout();
                }
            });
            settingLogOutDialog.show();
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Repeats the same confirm steps as the type-2 branch of onItemClick, so any change to the
     * log-out sequence has to be made in both places.
     */
    @OnClick({R.id.tv_log_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_log_out:
                final SettingLogOutDialog settingLogOutDialog = new SettingLogOutDialog(this);
                settingLogOutDialog.setOnDialogItemClickListener(new SettingLogOutDialog.DialogItemClickListener() {
                    @Override
                    public void onConfirm() {
                        settingLogOutDialog.dismiss();
                        AppManager.getAppManager().backPointActivity(LoginForThisPhoneActivity.class);
                        SharePrefUtils.saveFactoryInfo("");
                        RongIM.getInstance().logout();
                    }
                });
                settingLogOutDialog.show();
                break;

            default:
        }

    }

    /**
     * Finishes only this activity, returning to whichever screen opened it.
     */
    @OnClick(R.id.back)
    public void onBackClicked() {
        finish();
    }
}
