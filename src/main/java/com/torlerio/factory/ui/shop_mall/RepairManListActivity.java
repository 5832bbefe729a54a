/*
 * Shows a one-column, paged list of repairmen in one of two modes chosen by pageType: a category
 * list with a search icon, or the user's collection. Both modes load through
 * requestCollectionList, which hands a shared request bean to a lazily built presenter. Results
 * come back through onSuccess or onFailed, which update the adapter and the LoadSir status views.
 * Pull-to-refresh resets pageNo to 1, and so does each resume in collection mode; only onSuccess
 * advances it. Tapping a row or its content area opens the detail screen with the item's id, and
 * the phone icon dials the number.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.RepairMainListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.shop_mall.RepairMainListItemResponseBean;
import com.torlerio.factory.data.bean.shop_mall.RepairMainListRequestBean;
import com.torlerio.factory.presenter.shop_mall.RepairMainListPresenter;
import com.torlerio.factory.utils.IntentUtil;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.view.RecycleGridDivider;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.List;

public class RepairManListActivity extends BaseActivity<RepairMainListPresenter.ViewModel>
        implements RepairMainListPresenter.ViewModel,BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_right_icon)
    ImageView iv_right_icon;

    /**
     * Category id read from the intent extras; it is sent as the classify id in list mode and
     * passed on to the search screen.
     */
    private String categoryId;

    private RepairMainListAdapter repairMainListAdapter;

    /**
     * Page of the next response: 1 means the next success replaces the list, and larger values
     * mean it appends. Example: a first success with 10 rows moves it to 2, and pulling to refresh
     * sets it back to 1.
     */
    private int pageNo = 1;

    private int totalRecordCount ;

    /**
     * Created once and reused, so ids set on it by earlier calls stay in place.
     */
    private RepairMainListRequestBean repairMainListRequestBean;

    /**
     * Compared against the inherited pageType to pick the title, the icon visibility and which id
     * goes into the request.
     */
    public static final int TYPE_PAGE_REPAIR_LIST = 0;
    public static final int TYPE_PAGE_REPAIR_MY_COLLECTION = 1;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_repair_main_list;
    }

    List<RepairMainListItemResponseBean> customerList = new ArrayList<>();
    private RepairMainListItemResponseBean selectedItem;

    @Override
    protected void initView() {

        // Neither branch runs for any other pageType, which leaves the layout's title and icon as
        // they are.
        if(pageType == TYPE_PAGE_REPAIR_LIST) {
            tv_title.setText("维修工列表");
            iv_right_icon.setVisibility(View.VISIBLE);
        }else if(pageType == TYPE_PAGE_REPAIR_MY_COLLECTION){
            tv_title.setText("我的收藏");
            // INVISIBLE hides the icon and stops its clicks but keeps its space in the title bar.
            iv_right_icon.setVisibility(View.INVISIBLE);
        }

        if(getIntent().getExtras()!=null){
           categoryId = getIntent().getExtras().getString(IntentKeyConstant.KEY_COMMON_ID);
        }


        iv_right_icon.setImageResource(R.mipmap.icon_category_search);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //加载列表
        repairMainListAdapter = new RepairMainListAdapter(this,customerList);

        int spanCount = 1; // 只显示一列
        GridLayoutManager layout = new GridLayoutManager(this, spanCount);
        rcy_list.setLayoutManager(layout);
        RecyclerViewDecoration recyclerViewDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(1f));
        rcy_list.addItemDecoration(recyclerViewDecoration);
        repairMainListAdapter.setOnItemChildClickListener(this);
        repairMainListAdapter.setOnItemClickListener(this);
        rcy_list.setAdapter(repairMainListAdapter);
        rcy_list.addItemDecoration(new RecycleGridDivider(this,2));

        // Registers the refresh layout with LoadSir so the loading, empty and error views can
        // replace it in place.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        srlRefreshLayout.setRefreshing(false);
        srlRefreshLayout.setEnabled(true);
        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the next onSuccess clear the adapter and stop the
                // spinner.
                pageNo = 1;
                requestCollectionList();
            }
        });

        repairMainListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo is not changed here; after the previous successful append it already
                // points at the next page.
                requestCollectionList();
            }
        });

        initLoadSir("暂无数据", -1, srlRefreshLayout);

        //刷新
        if(pageType == TYPE_PAGE_REPAIR_LIST) {
            // Only list mode loads here. Collection mode loads from onResume, which also runs
            // right after the first start, so loading here as well would send two first requests.
            requestCollectionList();
        }
    }


    @Override
    protected void reload() {
        super.reload();
        // Retries with the current pageNo, so a failed load-more retries that same page.
        requestCollectionList();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(pageType == TYPE_PAGE_REPAIR_MY_COLLECTION){
            // The collection list is rebuilt from its first page each time the screen returns to
            // the front.
            pageNo = 1;
            requestCollectionList();
        }
    }

    @Override
    public void onStartLoad() {

    }

    @Override
    protected void initPresenter() {

    }

    @OnClick({R.id.iv_right_icon})
    public void onViewClicked(View view) {
        Intent intent = null;
        Bundle bundle = null;
        switch (view.getId()){
            case R.id.iv_right_icon:
                bundle = new Bundle();
                bundle.putString(IntentKeyConstant.KEY_COMMON_ID,categoryId);
                intent = new Intent(this, SearchRepairManActivity.class);
                break;
            default:
                break;
        }
        if(intent != null) {
            if(bundle != null){
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = null;
        Bundle bundle = null;
        // The item is read before the switch so both branches act on the tapped row.
        selectedItem = repairMainListAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.iv_call_phone: {
                String tel = selectedItem.getPhone();
                IntentUtil.callPhone(this, tel);
                break;
            }

            case R.id.ll_content_container:
                selectedItem = repairMainListAdapter.getData().get(position);
                bundle = new Bundle();
                // This path builds the id string by concatenation, while onItemClick below passes
                // getId() unchanged.
                bundle.putString(IntentKeyConstant.KEY_COMMON_ID, selectedItem.getId() + "");
                intent = new Intent(this, RepairManDetailActivity.class);
                break;
            default:
                break;
        }
        if(intent != null){
            if(bundle != null){
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = null;
        Bundle bundle = null;
        selectedItem = repairMainListAdapter.getData().get(position);
        bundle = new Bundle();
        bundle.putString(IntentKeyConstant.KEY_COMMON_ID, selectedItem.getId());
        intent = new Intent(this, RepairManDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onSuccess(List<RepairMainListItemResponseBean> data) {
        //成功
        showSuccess();

        // A null response changes nothing, not even the refresh spinner.
        if(data != null){
            if(pageNo == 1){
                repairMainListAdapter.getData().clear();
                srlRefreshLayout.setRefreshing(false);
            }else{
                // Ends the load-more footer's loading state for a follow-up page.
                repairMainListAdapter.loadMoreComplete();
            }
            if(data != null && data != null && data.size() > 0){
                repairMainListAdapter.getData().addAll(data);
                // Advancing only when rows arrive means an empty page leaves pageNo where it was.
                pageNo++;
            }
            // Runs after every non-null response, so the adapter stops requesting more after each
            // page it receives.
            repairMainListAdapter.loadMoreEnd();
            // A first page with no rows leaves the adapter empty and swaps in the LoadSir empty
            // view.
            if(repairMainListAdapter.getData().isEmpty()){
                showEmpty();
            }
            repairMainListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Any failure, from cache or not, shows the error view, whose retry leads to reload.
     */
    @Override
    public void onFailed(boolean isFromCache, String errorMsg) {
        //错误提示
        showError();
    }

    /**
     * Builds the presenter and the bean on first use, fills in the id that matches pageType, then
     * starts the presenter, which answers through onSuccess or onFailed.
     */
    private void requestCollectionList(){
        if(presenter == null){
            presenter = new RepairMainListPresenter(this);
        }
        if(repairMainListRequestBean==null) repairMainListRequestBean = new RepairMainListRequestBean();

        if(TextUtils.isEmpty(categoryId)){

        }

        if(pageType == TYPE_PAGE_REPAIR_LIST) {
            repairMainListRequestBean.setClassifyId(categoryId);
        }else if(pageType == TYPE_PAGE_REPAIR_MY_COLLECTION){
            repairMainListRequestBean.setFactoryId(getFactoryId());
        }
        ((RepairMainListPresenter) presenter).setRequestBean(repairMainListRequestBean);
        presenter.setViewModel(this);
        presenter.start();
    }
}
