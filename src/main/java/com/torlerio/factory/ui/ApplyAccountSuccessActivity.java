package com.torlerio.factory.ui;

import android.view.View;

import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.view.HeaderView;

/**
 * Shown after the enterprise certification was submitted: tells the user the application is under
 * review. "完成" and the back button close it.
 */
public class ApplyAccountSuccessActivity extends BaseActivity {

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_apply_account_success;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        HeaderView headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setText(R.id.header_title, "提交成功");
        findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
