/*
 * Shows the outcome of a contact import. The number of imported customers arrives as the intent
 * extra "count" and is shown in a sentence. The finish button returns to ManagerActivity with
 * FLAG_ACTIVITY_CLEAR_TOP. The screen creates no presenter, and its list item callbacks do
 * nothing.
 */
package com.torlerio.factory.ui.my_factory.customer;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.ui.my_factory.ManagerActivity;

public class ImportCustomerSuccessActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_success_import_alert)
    TextView tv_success_import_alert;
   private  int successCount;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_import_customer_success;
    }

    @Override
    protected void initView() {
        tv_title.setText("");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Without extras, the alert keeps its layout text; getInt yields 0 when extras exist but
        // hold no "count".
        if (getIntent().getExtras()!=null){
            successCount = getIntent().getExtras().getInt("count");
            // A count of 3 gives 从通讯录导入3个客户, "imported 3 customers from contacts".
            tv_success_import_alert.setText("从通讯录导入"+successCount+"个客户");
        }
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @OnClick({R.id.tv_finish})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_finish:
                intent = new Intent(this, ManagerActivity.class);
                // If a ManagerActivity is already in the task, CLEAR_TOP finishes every activity
                // above it, this screen among them.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case R.id.rl_contact_import:
                break;
            case R.id.rl_wx_import:
                break;
        }
        // Only tv_finish creates an intent; for the other ids intent stays null and nothing is
        // started.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
