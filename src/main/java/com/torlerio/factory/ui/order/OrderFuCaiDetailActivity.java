/*
 * Shows an earnings detail screen headed "收益详情": member info at the top and a list of goods below.
 * initPresenter takes the id from the intent and starts GetOrderFuCaiDetailPresenter. The
 * presenter reports back through onStartLoad, onSuccess and onFailed, which drive the LoadSir
 * layers on the list. onSuccess fills the header and replaces the adapter data when pageNo is 1,
 * and otherwise appends. pageNo advances after each non-empty result. Pull-to-refresh resets
 * pageNo to 1 and starts the presenter again.
 */
package com.torlerio.factory.ui.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.OrderFuCaiDetailAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.CollectionRecordResponse;
import com.torlerio.factory.data.bean.OrderFuCaiDetailResponseBean;
import com.torlerio.factory.presenter.GetOrderFuCaiDetailPresenter;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.view.HeaderView;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.torlerio.factory.view.RoundImageView;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;

public class OrderFuCaiDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, GetOrderFuCaiDetailPresenter.ViewModel {


    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private View emptyView;
    private OrderFuCaiDetailAdapter   orderFuCaiDetailAdapter;

    private String             promoteId;
    /**
     * Page counter starting at 1. A value of 1 makes onSuccess treat the result as a fresh first
     * page.
     */
    private int                pageNo     = 1;
    /**
     * Set to the number of goods on the first page.
     */
    private int                totalRecordCount;
    private GetOrderFuCaiDetailPresenter getOrderFuCaiDetailPresenter;
    private String orderId;

    CollectionRecordResponse.TurnoverBean dataBean;
    @BindView(R.id.profile)
    RoundImageView profile;
    @BindView(R.id.tv_name)
    TextView       tv_name;
    @BindView(R.id.tv_order_money)
    TextView  tv_order_money;
    @BindView(R.id.tv_award_money)
    TextView  tv_award_money;

    @Override
    protected void initPresenter() {
        // Registering on rcyList lets the loading, error and empty layers replace the list while
        // the header views stay visible. Its reload action calls reload().
        loadService = LoadSir.getDefault().register(rcyList, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                reload();
            }
        });
        // The presenter is created and started only when the intent carries extras.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString(IntentKeyConstant.KEY_COMMON_ID);
            // A serialized TurnoverBean under "COMMON_OBJECT" takes priority. Its id replaces the
            // one read from KEY_COMMON_ID.
            dataBean = (CollectionRecordResponse.TurnoverBean) getIntent().getExtras().getSerializable("COMMON_OBJECT");
            if (dataBean != null) {
                orderId = dataBean.getId();
            }
            if (getOrderFuCaiDetailPresenter == null) {
                getOrderFuCaiDetailPresenter = new GetOrderFuCaiDetailPresenter(this);
            }
            getOrderFuCaiDetailPresenter.setViewModel(this);
            // The chosen id is sent to the presenter as its promote id before start() requests
            // data.
            getOrderFuCaiDetailPresenter.setPromoteId(orderId);
            getOrderFuCaiDetailPresenter.start();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        headerView.setText(R.id.header_title, "收益详情").setOnClickListener(R.id.header_left_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView = View.inflate(this, R.layout.layout_empty, null);

        swipeLayout.setRefreshing(false);
        swipeLayout.setEnabled(true);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next onSuccess clear the old rows and refresh the
                // header.
                pageNo = 1;
                getOrderFuCaiDetailPresenter.start();
            }
        });

        rcyList.setLayoutManager(new LinearLayoutManager(this));
        // 10dp is converted to pixels for the spacing between items, and extra space is added
        // after the last item.
        int space = RxImageTool.dip2px(10);
        RecyclerViewDecoration itemDivider = new RecyclerViewDecoration(space);
        itemDivider.setBottomSpace(true);
        rcyList.addItemDecoration(itemDivider);

        // The adapter starts with an empty list that onSuccess fills.
        orderFuCaiDetailAdapter = new OrderFuCaiDetailAdapter(R.layout.item_rcv_order_fucai_detail_list, new ArrayList<>());
        orderFuCaiDetailAdapter.setOnItemClickListener(this);
        rcyList.setAdapter(orderFuCaiDetailAdapter);

        orderFuCaiDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Every load-more request is ended at once, so reaching the end of the list never
                // asks the presenter for another page.
                orderFuCaiDetailAdapter.loadMoreEnd();
            }
        }, rcyList);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void updateUI() {
        // Runs only when a response with member info is present. The name shows the remark when it
        // is non-empty and falls back to the nickname. Both amounts get "元" appended; a pay amount
        // of 12.5 shows as "12.5元".
        if (detailResponseBean!= null&&detailResponseBean.getMemInfo()!=null) {
            Glide.with(this).load(detailResponseBean.getMemInfo().getPhoto()).apply(GlideUtils.GlideOptionNormal(R.drawable.jmui_head_icon, R.drawable.jmui_head_icon))
                    .into(profile);
            tv_name.setText(TextUtils.isEmpty(detailResponseBean.getMemInfo().getRemark()) ? detailResponseBean.getMemInfo().getNickName() : detailResponseBean.getMemInfo().getRemark());

            tv_order_money.setText(detailResponseBean.getMemInfo().getPayAmount()+"元");
            tv_award_money.setText(detailResponseBean.getMemInfo().getMoney()+"元");
        }
    }

    /**
     * Latest response from the presenter, read by updateUI.
     */
    OrderFuCaiDetailResponseBean detailResponseBean;
    @Override
    public void onSuccess(OrderFuCaiDetailResponseBean responseBean) {
        // Hides the loading layer before checking the response, so a null response leaves the
        // screen unchanged.
        showSuccess();
        swipeLayout.setRefreshing(false);

        if (responseBean != null) {
            detailResponseBean = responseBean;
            if (pageNo == 1) {
                updateUI();
                orderFuCaiDetailAdapter.getData().clear();
                swipeLayout.setRefreshing(false);
                if (responseBean.getGoodsList() != null && responseBean.getGoodsList().size() > 0) {
                    // On the first page, fewer than 20 goods marks load-more as ended. For
                    // example, 7 items ends loading and sets totalRecordCount to 7. An empty or
                    // null list shows the empty layer after the old rows are cleared.
                    if (responseBean.getGoodsList().size() < 20) {
                        orderFuCaiDetailAdapter.loadMoreEnd();
                    }
                    totalRecordCount = responseBean.getGoodsList().size();
                } else {
                    showEmpty();
                }
            }
            // A non-empty list replaces the data on page 1 and is appended on later pages. Only
            // then does pageNo advance, so an empty result leaves it unchanged.
            if (responseBean.getGoodsList() != null && responseBean.getGoodsList().size() > 0) {
                if (pageNo == 1) {
                    orderFuCaiDetailAdapter.setNewData(responseBean.getGoodsList());
                } else {
                    orderFuCaiDetailAdapter.getData().addAll(responseBean.getGoodsList());
                }
                pageNo++;
            }
            // clear and addAll edit the adapter's list directly, so this full notify is what
            // redraws the rows.
            orderFuCaiDetailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStartLoad() {
        showLoading();
    }

    @Override
    public void onFailed(boolean b, String s) {
        // Stops the refresh spinner and shows the error layer; tapping that layer triggers
        // reload().
        swipeLayout.setRefreshing(false);
        showError();
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_order_fucai_detail;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void setMsgHasRead(String msgIds) {


    }

}
