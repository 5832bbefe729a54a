/*
 * Lists the messages a factory has sent, loaded once when the screen opens. initView wires the
 * adapter, wraps the refresh layout in a LoadSir service and calls requestMsgSendRecordList. That
 * method sends the factory id through GetMsgSendRecordPresenter, which reports back through
 * onSuccess or onFailed. Those callbacks switch the wrapped area between content, empty and error
 * states. Both the toolbar back icon and the hardware back key return to MsgMarketActivity rather
 * than simply closing this screen.
 */
package com.torlerio.factory.ui.my_factory.cus_market;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.cus_market.SendMsgRecordListAdapter;
import com.torlerio.factory.data.bean.DataBean;
import com.torlerio.factory.data.bean.MonthReportResponseBean;
import com.torlerio.factory.data.bean.msg_market.GetMsgSendRecordRequestBean;
import com.torlerio.factory.data.bean.msg_market.MsgSendRecordItemBean;
import com.torlerio.factory.presenter.my_factory.customer.GetMsgSendRecordPresenter;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.List;

public class SendMsgRecordActivity extends BaseActivity implements GetMsgSendRecordPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private int totalRecordCount;   //总记录数.
    private DataBean selectedDataBean;
    private SendMsgRecordListAdapter listAdapter;

    private GetMsgSendRecordPresenter getMsgSendRecordPresenter;

    private List msgSendRecordList;

    private GetMsgSendRecordRequestBean request;

    private int pageNo = 1;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_send_msg_record;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // The title comes from a string resource, so the layout can be reused with different text.
        tv_title.setText(getResources().getString(R.string.send_record));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpMsgMarket();
            }
        });

        // The adapter is built over this list, and onSuccess adds records through
        // listAdapter.getData().
        msgSendRecordList = new ArrayList();
        listAdapter = new SendMsgRecordListAdapter(msgSendRecordList, 0);
        listAdapter.setShowLine(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcy_list.setLayoutManager(manager);
        //间隙
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dip2px(10f));
        rcy_list.addItemDecoration(decoration);
        listAdapter.setOnItemChildClickListener(this);
        listAdapter.setOnItemClickListener(this);
        rcy_list.setAdapter(listAdapter);

        // LoadSir wraps the refresh layout, so showSuccess, showEmpty and showError swap what that
        // area displays.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        // The refresh gesture is disabled, so requestMsgSendRecordList here is the only load.
        srlRefreshLayout.setEnabled(false);
        requestMsgSendRecordList();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left_btn:
                finish();
                break;
        }
    }

    @Override
    public void onStartLoad() {
    }

    /**
     * The presenter and request are created on the first call and reused afterwards. The seller id
     * is set again on each call, so a later call sends the current factory id.
     */
    public void requestMsgSendRecordList() {

        if (getMsgSendRecordPresenter == null) {
            getMsgSendRecordPresenter = new GetMsgSendRecordPresenter(this);
        }

        if (request == null) {
            request = new GetMsgSendRecordRequestBean();
        }

        request.setSalerId(getFactoryId());

        // The view model is set on every call so results always come back to this activity.
        getMsgSendRecordPresenter.setViewModel(this);
        getMsgSendRecordPresenter.setRequestBean(request);
        getMsgSendRecordPresenter.start();
    }

    public void buildTestData() {
        for (int i = 0; i < 10; i++) {
            msgSendRecordList.add(new MonthReportResponseBean.MonthReportItem());
        }
    }

    @Override
    public void onSuccess(List<MsgSendRecordItemBean> results) {
        // The content state is restored first, and the empty check below can then override it.
        showSuccess();
        if (results != null) {
            // New records are appended, not swapped in, so each successful load adds to what is
            // already shown.
            listAdapter.getData().addAll(results);
            listAdapter.notifyDataSetChanged();
        }
        // A null result on the first load leaves zero items, and the empty view is then shown
        // instead of a blank list.
        if (listAdapter.getData() == null || listAdapter.getData().size() <= 0) {
            showEmpty();
        }
    }

    @Override
    public void onFailed(boolean isNetFailed, String msg) {
        // Both the network flag and the message are ignored, and every failure shows the same
        // error state.
        showError();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * 跳转到消息市场
     */
    private void jumpMsgMarket(){
        // With CLEAR_TOP, if MsgMarketActivity is already in the task, the activities above it are
        // closed and it is brought back.
        Intent intent = new Intent(this, MsgMarketActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Finishing here keeps this screen off the back stack even when no existing market screen
        // was cleared.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling never runs and back
        // always goes to the market screen.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            jumpMsgMarket();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
