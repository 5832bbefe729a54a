/*
 * Shows a settings screen with a two-row list and a log-out button. initView sets up the
 * RecyclerView's layout manager and row spacing. initData then builds the rows as CommonBean items
 * and hands them to RcySettingAdapter, with this activity as the click listener. onItemClick picks
 * the next screen from each row's type value. The log-out button opens a confirmation dialog whose
 * confirm callback returns to the login screen and clears the stored login state.
 */
package com.torlerio.factory;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.adapter.RcySettingAdapter;
import com.torlerio.factory.data.bean.CommonBean;
import com.torlerio.factory.ui.order.OrderRecycleStationActivity;
import com.torlerio.factory.utils.AppManager;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.torlerio.factory.view.dialog.SettingLogOutDialog;
import com.vondear.rxtool.RxImageTool;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener

{
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rcy_more_setting)
    RecyclerView rcyMoreSetting;
    @BindView(R.id.tv_log_out)
    TextView tv_log_out;
    /**
     * Backing list for the adapter, filled once in initData, so insertion order is display order:
     * recycle-station row first, then the account row.
     */
    private List<CommonBean> commonBeanList = new ArrayList<>();


    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        tv_title.setText(getString(R.string.more_setting));
        rcyMoreSetting.setLayoutManager(new LinearLayoutManager(this));
        // The gap between rows is 10 dp, converted to pixels for the current screen density by
        // RxImageTool.
        RecyclerViewDecoration recyclerViewDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(10));
        recyclerViewDecoration.setBottomSpace(true);
        rcyMoreSetting.addItemDecoration(recyclerViewDecoration);

    }

    @Override
    protected void initData() {


        CommonBean commonBean_Collection = new CommonBean();
        // Type is the value onItemClick switches on, and 2 opens OrderRecycleStationActivity; both
        // rows share layout type 1.
        commonBean_Collection.setType(2);
        commonBean_Collection.setLayoutType(1);
        commonBean_Collection.setName("订单回收站");
        commonBeanList.add(commonBean_Collection);


        CommonBean phoneBean = new CommonBean();
        phoneBean.setType(1);
        phoneBean.setLayoutType(1);
        // When no factory info is stored, the row is still added but its name is left unset.
        if (SharePrefUtils.getFactoryInfo() != null) {
            phoneBean.setName(SharePrefUtils.getFactoryInfo().getNickName());
        }
        commonBeanList.add(phoneBean);

        RcySettingAdapter rcySettingAdapter = new RcySettingAdapter(commonBeanList);
        rcySettingAdapter.setOnItemClickListener(this);
        rcyMoreSetting.setAdapter(rcySettingAdapter);

    }


    @OnClick(R.id.back)
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Items are read back from the adapter by position and cast, so every item the adapter
        // holds must be a CommonBean.
        CommonBean commonBean = (CommonBean) adapter.getItem(position);
        Intent intent = null;
        // Type 1 opens the password change flow and type 2 opens the order recycle station; any
        // other type leaves intent null, and nothing is started.
        if (commonBean.getType() == 1) {
            intent = new Intent(this, UpdatePasswordActivity.class);
        } else if (commonBean.getType() == 2) {
            intent = new Intent(this, OrderRecycleStationActivity.class);
        }

        if (null != intent)
            startActivity(intent);
    }

    @OnClick(R.id.tv_log_out)
    public void onViewClicked(View view) {
        // The id check guards the dialog in case this handler is reached from a view other than
        // the log-out text.
        if (view.getId() == R.id.tv_log_out) {
            SettingLogOutDialog settingLogOutDialog = new SettingLogOutDialog(this);
            settingLogOutDialog.setOnDialogItemClickListener(new SettingLogOutDialog.DialogItemClickListener() {
                @Override
                public void onConfirm() {

                    //清除之前的登陆信息
                    settingLogOutDialog.dismiss();
                    // After the dialog closes, AppManager navigates back to
                    // LoginForThisPhoneActivity. The stored factory info is then overwritten with
                    // an empty string, and the RongIM session is logged out.
                    AppManager.getAppManager().backPointActivity(LoginForThisPhoneActivity.class);
                    SharePrefUtils.saveFactoryInfo("");
                    RongIM.getInstance().logout();

                }
            });
            settingLogOutDialog.show();
        }
    }
}
