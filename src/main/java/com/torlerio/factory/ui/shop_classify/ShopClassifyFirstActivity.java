/*
 * Shows the sub-categories of one category as a four-column grid and the hot-selling goods as a
 * two-column grid. The page also has a cart count badge, an unread-message badge, and links to
 * search, the cart and customer chat. refreshData sends three independent requests, each through
 * its own new presenter, whose view model writes straight into this activity's lists and views;
 * pull-to-refresh repeats them. Taps on grid items open the second-level category page or the
 * goods detail. The unread count comes from App.unreadMsgCountInput, which this activity
 * subscribes to in initData and leaves in onDestroy.
 */
package com.torlerio.factory.ui.shop_classify;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.HotGoodsListNewForClassifyAdapter;
import com.torlerio.factory.adapter.shop_mall.ShopMallClassifyFirstTypeAdapter;
import com.torlerio.factory.app.App;
import com.torlerio.factory.callback.ICustomerUnreadMsgCountOutput;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.CustomerManagerEntityBean;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.shop_mall.CarGoodsSpecNumRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetHotSalerGoodsRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetHotSalerGoodsResponseBean;
import com.torlerio.factory.data.bean.shop_mall.ShopClassifyRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopClassifyResponseBean;
import com.torlerio.factory.presenter.shop_mall.ShopCarNumPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopClassifyFirstPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopMallHotSalerGoodsPresenter;
import com.torlerio.factory.ui.shop_mall.ProductDetailNewActivity;
import com.torlerio.factory.ui.shop_mall.ShopCartActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallSearchActivity;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.UnicornManager;
import com.torlerio.factory.view.ReformSwipRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * First-level category page: the second-level categories under the category passed in (ONE = id,
 * TWO = name) as a grid, and the hot-selling goods below. A tapped second-level category opens
 * ShopClassifySecondActivity on that tab; a tapped goods opens its detail.
 */
public class ShopClassifyFirstActivity extends BaseActivity
        implements BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView_first_classify1)
    RecyclerView recyclerView_first_classify1;
    @BindView(R.id.recyclerView_hotstyle)
    RecyclerView recyclerView_hotstyle;
    @BindView(R.id.swipeLayout)
    ReformSwipRefreshLayout swipeLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_alert_dot)
    TextView tv_alert_dot;
    @BindView(R.id.et_search_content)
    EditText et_search_content;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.ll_go_top)
    LinearLayout ll_go_top;
    @BindView(R.id.unread_msg_count_tv)
    TextView unreadMsgCountTv;
    @BindView(R.id.iv_chat)
    ImageView iv_chat;

    /**
     * Both come from the intent extras and stay null without them; in that case categoryId goes
     * out as a null parent id and a null search scope.
     */
    private String categoryId = null;
    private String categoryName = null;
    private ShopMallClassifyFirstTypeAdapter mClassifyAdapter;
    private HotGoodsListNewForClassifyAdapter mHotGoodsAdapter;
    /**
     * Backing lists handed to the two adapters; positions from item clicks index into them.
     */
    private List<ShopClassifyResponseBean.ShopClassify> shopClassifyItems = new ArrayList<>();
    private List<GetHotSalerGoodsResponseBean.HotSalerGoodsDataBean.GoodsListBean> hotGoodsList = new ArrayList<>();
    /**
     * Kept in a field so the same instance can be removed in onDestroy.
     */
    private ICustomerUnreadMsgCountOutput unreadMsgCountOutput;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_shop_classify_first;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            categoryId = extras.getString(IntentKeyConstant.KEY_OBJECT_ONE);
            categoryName = extras.getString(IntentKeyConstant.KEY_OBJECT_TWO);
        }
        // Without a name, the title falls back to 分类.
        tv_title.setText(categoryName != null ? categoryName : "分类");

        FactoryInfoBean factoryInfoBean = SharePrefUtils.getFactoryInfo();
        CustomerManagerEntityBean customerManagerEntityBean = factoryInfoBean != null ? factoryInfoBean.getCustomerManagerEntity() : null;
        // The chat button shows the customer manager's avatar only when saved factory info has a
        // manager; otherwise the layout's own image stays.
        if (customerManagerEntityBean != null) {
            Glide.with(this)
                    .load(customerManagerEntityBean.getHeadPic())
                    .apply(GlideUtils.GlideOptionCircle(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                    .into(iv_chat);
        }

        mClassifyAdapter = new ShopMallClassifyFirstTypeAdapter(this, shopClassifyItems);
        mClassifyAdapter.setOnItemChildClickListener(this);
        recyclerView_first_classify1.setLayoutManager(new GridLayoutManager(this, 4));
        // Nested scrolling is turned off so both grids scroll with the surrounding
        // NestedScrollView instead of scrolling on their own.
        recyclerView_first_classify1.setNestedScrollingEnabled(false);
        recyclerView_first_classify1.setAdapter(mClassifyAdapter);

        mHotGoodsAdapter = new HotGoodsListNewForClassifyAdapter(this, hotGoodsList);
        mHotGoodsAdapter.setOnItemChildClickListener(this);
        recyclerView_hotstyle.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView_hotstyle.setNestedScrollingEnabled(false);
        recyclerView_hotstyle.setAdapter(mHotGoodsAdapter);

        swipeLayout.setOnRefreshListener(this);

        refreshData();
        // The badge is set from the current count straight away, without waiting for the next
        // change notification.
        updateUnreadMsgCount(App.unreadMsgCountInput.getUnreadCount());
    }

    @Override
    protected void initData() {
        super.initData();
        // Created only once, so one listener instance is reused across calls.
        if (unreadMsgCountOutput == null) {
            unreadMsgCountOutput = unreadCount -> updateUnreadMsgCount(unreadCount);
        }
        App.unreadMsgCountInput.addOutput(unreadMsgCountOutput);
    }

    private void refreshData() {
        // The three requests are neither ordered nor awaited; each one updates its own part of the
        // page when it returns.
        requestShopCarNum();
        requestGoodsSecondCategory();
        requestHotGoods();
    }

    @Override
    public void onRefresh() {
        // Only the sub-category request stops the refresh spinner, in both its success and failure
        // callbacks.
        refreshData();
    }

    private void updateUnreadMsgCount(int unreadCount) {
        if (unreadMsgCountTv != null) {
            if (unreadCount > 0) {
                unreadMsgCountTv.setVisibility(View.VISIBLE);
                // The count is capped at 99, so 150 shows "99"; a count of 0 or less hides the
                // badge.
                unreadMsgCountTv.setText(String.valueOf((unreadCount <= 99 ? unreadCount : 99)));
            } else {
                unreadMsgCountTv.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.back, R.id.rel_to_search, R.id.et_search_content, R.id.ll_order, R.id.ll_chat, R.id.ll_go_top})
    public void onViewClicked(View view) {
        Intent intent = null;
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rel_to_search:
            case R.id.et_search_content:
                // The search is limited to this category.
                intent = new Intent(this, ShopMallSearchActivity.class);
                bundle = new Bundle();
                // Passes the category id as the search scope.
                bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, categoryId);
                break;
            case R.id.ll_order:
                intent = new Intent(this, ShopCartActivity.class);
                break;
            case R.id.ll_chat:
                // Chat opens through UnicornManager and builds no intent, so nothing is started
                // below.
                UnicornManager.inToUnicorn(this);
                break;
            case R.id.ll_go_top:
                // Looked up and null-checked on each tap, because the scroll view has no bound
                // field.
                NestedScrollView content = findViewById(R.id.nsv_classify_first);
                if (content != null) {
                    content.smoothScrollTo(0, 0);
                }
                break;
            default:
                break;
        }
        // Only the search and cart cases set an intent; back, chat and go-top reach this point
        // with nothing to start.
        if (intent != null) {
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = null;
        // A bundle is created on every call, even when the tap matches neither adapter and nothing
        // is started.
        Bundle bundle = new Bundle();
        // Both the adapter and the child view id must match; other child clicks are ignored.
        if (adapter == mClassifyAdapter && view.getId() == R.id.item_type) {
            ShopClassifyResponseBean.ShopClassify classify = shopClassifyItems.get(position);
            // The second-level page shows all children of this category, with the tapped one
            // selected.
            bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, categoryId);
            bundle.putString(IntentKeyConstant.KEY_OBJECT_TWO, categoryName);
            // The tapped sub-category's id is sent as THREE, along with the parent's id and name.
            bundle.putString(IntentKeyConstant.KEY_OBJECT_THREE, classify.getId());
            intent = new Intent(this, ShopClassifySecondActivity.class);
        } else if (adapter == mHotGoodsAdapter && view.getId() == R.id.ll_content_container) {
            GetHotSalerGoodsResponseBean.HotSalerGoodsDataBean.GoodsListBean goods = hotGoodsList.get(position);
            // The goods id becomes a string by concatenation; for example, id 42 becomes "42".
            bundle.putString(IntentKeyConstant.KEY_COMMON_ID, "" + goods.getId());
            intent = new Intent(this, ProductDetailNewActivity.class);
        }
        if (intent != null) {
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /*
     * 二级分类
     * */
    private void requestGoodsSecondCategory() {
        // A new presenter and view model are built on every refresh rather than kept in a field.
        ShopClassifyFirstPresenter presenter = new ShopClassifyFirstPresenter(this);
        ShopClassifyRequestBean shopClassifyRequestBean = new ShopClassifyRequestBean();
        // Level "2" under parent categoryId selects this category's second-level categories, as
        // the method's heading says.
        shopClassifyRequestBean.setLevel("2");
        shopClassifyRequestBean.setParentId(categoryId);
        presenter.setRequestBean(shopClassifyRequestBean);
        presenter.setViewModel(new ShopClassifyFirstPresenter.ViewModel() {
            @Override
            public void onSuccess(ShopClassifyResponseBean shopClassifyResponseBean) {
                showSuccess();
                // Success also ends the pull-to-refresh spinner and any loading state.
                swipeLayout.setRefreshing(false);
                // The list is cleared before adding, so a refresh replaces the items rather than
                // appending them, and a null response leaves the grid empty.
                shopClassifyItems.clear();
                if (shopClassifyResponseBean != null && shopClassifyResponseBean.getData() != null) {
                    shopClassifyItems.addAll(shopClassifyResponseBean.getData());
                }
                mClassifyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onStartLoad() {
            }

            @Override
            public void onFailed(boolean isNetworkError, String msg) {
                // A failure ends the spinner, keeps the previous items and only logs the message.
                showSuccess();
                swipeLayout.setRefreshing(false);
                Log.e("requestGoodsCategory", "onFailed:" + msg);
            }
        });
        presenter.start();
    }

    //热卖商品
    private void requestHotGoods() {
        ShopMallHotSalerGoodsPresenter presenter = new ShopMallHotSalerGoodsPresenter(this);
        GetHotSalerGoodsRequestBean requestBean = new GetHotSalerGoodsRequestBean();
        // Always asks for the first page of 10 goods; this page never requests more.
        requestBean.setPageNo("1");
        requestBean.setPageSize("10");
        requestBean.setType("1");
        presenter.setRequestBean(requestBean);
        presenter.setViewModel(new ShopMallHotSalerGoodsPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess(GetHotSalerGoodsResponseBean responseBean) {
                // Cleared and refilled like the category list; a failure below keeps the old
                // goods.
                hotGoodsList.clear();
                if (responseBean != null && responseBean.getData() != null && responseBean.getData().getGoodsList() != null) {
                    hotGoodsList.addAll(responseBean.getData().getGoodsList());
                }
                mHotGoodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(boolean isNetworkError, String failMessage) {
                Log.e("requestHotGoods", "onFailed:" + failMessage);
            }
        });
        presenter.start();
    }

    //请求购物车数量
    private void requestShopCarNum() {
        ShopCarNumPresenter presenter = new ShopCarNumPresenter(this);
        CarGoodsSpecNumRequestBean carGoodsSpecNumRequestBean = new CarGoodsSpecNumRequestBean();
        carGoodsSpecNumRequestBean.setSalerId(getFactoryId());
        presenter.setRequestBean(carGoodsSpecNumRequestBean);
        presenter.setViewModel(new ShopCarNumPresenter.ViewModel() {
            @Override
            public void onSuccess(Integer integer) {
                // A null count is treated as 0. The badge hides at 0, so 3 shows "3" and 0 hides
                // it.
                int count = integer == null ? 0 : integer;
                tv_alert_dot.setText(count + "");
                tv_alert_dot.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onStartLoad() {

            }

            @Override
            public void onFailed(boolean isNetworkError, String msg) {

            }
        });
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initData so count changes no longer reach this destroyed
        // activity.
        App.unreadMsgCountInput.removeOutput(unreadMsgCountOutput);
    }
}
