/*
 * Shows the second-level categories under one parent category as a horizontal tab strip, kept in
 * step with a ViewPager that holds one ShopMallClassifySecondFragment per category. initView reads
 * the parent id, title and preselected category from the intent extras, sets up the strip, and
 * requests the cart count and the second-level list. Each second-level response rebuilds the
 * shared shopClassifyItems list, its selection flags, the fragments and the pager. A click on
 * ll_fache_status loads the first-level list into a popup, and a pick there reloads the second
 * level under the new parent. An unread-message listener is registered with
 * App.unreadMsgCountInput in initData and removed in onDestroy.
 */
package com.torlerio.factory.ui.shop_classify;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.MatchingPagerAdapter;
import com.torlerio.factory.adapter.shop_mall.ShopMallClassifyFirstTypeHeAdapter;
import com.torlerio.factory.app.App;
import com.torlerio.factory.callback.ICustomerUnreadMsgCountOutput;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.CustomerManagerEntityBean;
import com.torlerio.factory.data.bean.shop_mall.CarGoodsSpecNumRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetBrandResponseBean;
import com.torlerio.factory.data.bean.shop_mall.ShopClassifyRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopClassifyResponseBean;
import com.torlerio.factory.presenter.shop_mall.ShopCarNumPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopClassifyFirstPresenter;
import com.torlerio.factory.ui.shop_mall.ShopCartActivity;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.PopwindowUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.UnicornManager;
import com.torlerio.factory.view.popup.ProductFirstClassifyPopWindow;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.ArrayList;
import java.util.List;

public class ShopClassifySecondActivity extends BaseActivity
    implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.unread_msg_count_tv)
    TextView unreadMsgCountTv;
    @BindView(R.id.iv_chat)
    ImageView iv_chat;
    @BindView(R.id.view_horizontal_line_top)
    View view_horizontal_line_top;
    @BindView(R.id.recyclerView_first_classify1)
    RecyclerView recyclerView_first_classify1;
    @BindView(R.id.tv_alert_dot)
    TextView tv_alert_dot;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    /**
     * Created on the first popup request and reused after that, with its list and item listener
     * supplied again each time.
     */
    private ProductFirstClassifyPopWindow shopClassifyFirstWindow;
    private ShopMallClassifyFirstTypeHeAdapter mShopMallClassifyFirstTypeHeAdapter;
    /**
     * Id of the selected second-level category; when it is null, the next second-level load
     * selects the first item.
     */
    private String categoryId = null;
    /**
     * Parent id sent with every second-level request; it comes from the extras and changes when a
     * first-level item is picked.
     */
    private String pId = null;
    private String categoryName = null;
    private List<GetBrandResponseBean.BrandBean> mBrandList = new ArrayList<>();
    /**
     * First-level categories shown in the popup, refilled on each first-level response.
     */
    private List<ShopClassifyResponseBean.ShopClassify> shopIndexClassifyItems = new ArrayList<>();
    /**
     * Second-level categories; the tab-strip adapter, the tab click handler and the page listener
     * all read this same list, so it is refilled in place rather than replaced.
     */
    private List<ShopClassifyResponseBean.ShopClassify> shopClassifyItems = new ArrayList<>();
    String customerServicePic = null;
    String customerServiceId = null;
    /**
     * One fragment per entry of shopClassifyItems, in the same order, so a tab position and a
     * pager page index refer to the same category.
     */
    private List<Fragment> fragments = new ArrayList<>();
    MatchingPagerAdapter mMatchingPagerAdapter;
    /**
     * Kept in a field so that onDestroy removes the very instance that initData added.
     */
    private ICustomerUnreadMsgCountOutput unreadMsgCountOutput;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_shop_classify_second;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        // Without extras, all three values stay null: the title falls back to the default label
        // and the request is sent with a null parent id.
        if (getIntent().getExtras() != null) {
            pId = extras.getString(IntentKeyConstant.KEY_OBJECT_ONE);
            categoryName = extras.getString(IntentKeyConstant.KEY_OBJECT_TWO);
            categoryId = extras.getString(IntentKeyConstant.KEY_OBJECT_THREE);
        }
        if (categoryName != null) {
            tv_title.setText(categoryName);
        } else {
            tv_title.setText("类型");
        }

        iv_down.setVisibility(View.VISIBLE);
        // The stored factory info may hold no customer manager; then pic and id stay null.
        CustomerManagerEntityBean customerManagerEntityBean = SharePrefUtils.getFactoryInfo().getCustomerManagerEntity();
        if (customerManagerEntityBean != null) {
            customerServicePic = customerManagerEntityBean.getHeadPic();
            Log.e("customerServicePic", "customerServicePic--" + customerServicePic);
            customerServiceId = customerManagerEntityBean.getId();
        }
        // With no customer manager stored, the load model is null, and the image shown is left to
        // the options from GlideUtils.GlideOptionCircle.
        Glide.with(this)
                .load(customerServicePic)
                .apply(GlideUtils.GlideOptionCircle(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                .into(iv_chat);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mShopMallClassifyFirstTypeHeAdapter = new ShopMallClassifyFirstTypeHeAdapter(this, shopClassifyItems);
        mShopMallClassifyFirstTypeHeAdapter.setOnItemClickListener(this);
        mShopMallClassifyFirstTypeHeAdapter.setOnItemChildClickListener(this);
        recyclerView_first_classify1.setLayoutManager(manager);
        // Nested scrolling is turned off so the strip does not pass its scrolls on to scrolling
        // parents.
        recyclerView_first_classify1.setNestedScrollingEnabled(false);
        recyclerView_first_classify1.setAdapter(mShopMallClassifyFirstTypeHeAdapter);
        requestShopCarNum();
        // The cart-count and category requests are both started here, each with its own presenter
        // and callbacks.
        requestGoodsSecondCategory();
        // Fills the badge with the count known now; later changes come through the output that
        // initData registers.
        updateUnreadMsgCount(App.unreadMsgCountInput.getUnreadCount());
    }

    @Override
    protected void initData() {
        super.initData();
        // The lambda is created once, so removeOutput in onDestroy gets the same reference that
        // addOutput received.
        if (unreadMsgCountOutput == null) {
            unreadMsgCountOutput = unreadCount -> updateUnreadMsgCount(unreadCount);
        }
        App.unreadMsgCountInput.addOutput(unreadMsgCountOutput);
    }

    private void updateUnreadMsgCount(int unreadCount) {
        // Null-checked because the binding may already be gone when a late count arrives.
        if (unreadMsgCountTv != null) {
            if (unreadCount > 0) {
                unreadMsgCountTv.setVisibility(View.VISIBLE);
                // Caps the shown number at 99: a count of 150 shows "99", 5 shows "5", and 0 or
                // less hides the badge.
                unreadMsgCountTv.setText(String.valueOf((unreadCount <= 99 ? unreadCount : 99)));
            } else {
                unreadMsgCountTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.back, R.id.ll_fache_status, R.id.ll_order, R.id.ll_chat})
    public void onViewClicked(View view) {
        // Only ll_order sets an intent; the other cases act directly and leave it null, so nothing
        // is started after the switch.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_fache_status:
                requestGoodsFirstCategory();
                break;
            case R.id.ll_order:
                intent = new Intent(this, ShopCartActivity.class);
                break;
            case R.id.ll_chat:
                UnicornManager.inToUnicorn(this);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_type:
                // The tapped category becomes the current one, by id and name.
                ShopClassifyResponseBean.ShopClassify classifyItem = shopClassifyItems.get(position);
                categoryId = classifyItem.getId();
                categoryName = classifyItem.getCategoryName();
                if (shopClassifyItems.size() > 0) {
                    for (int i = 0; i < shopClassifyItems.size(); i++) {
                        // Selection is matched by id, so every item sharing the tapped id is
                        // marked and all others are cleared.
                        if (TextUtils.equals(shopClassifyItems.get(i).getId(), categoryId)) {
                            shopClassifyItems.get(i).setSelected(true);
                        } else {
                            shopClassifyItems.get(i).setSelected(false);
                        }
                    }
                }

                mShopMallClassifyFirstTypeHeAdapter.notifyDataSetChanged();
                // Moves the pager to the tapped index; a page change there also runs
                // onPageSelected, which marks the same item by index.
                vpOrder.setCurrentItem(position);
                break;

            case R.id.tv_customer_service:
                // Opens the customer service chat only when the Unicorn SDK reports its service as
                // available; otherwise the tap does nothing.
                if (Unicorn.isServiceAvailable()) {
                    UnicornManager.inToUnicorn(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    //获取一级分类
    private void requestGoodsFirstCategory() {
        ShopClassifyFirstPresenter presenter = new ShopClassifyFirstPresenter(this);
        ShopClassifyRequestBean shopClassifyRequestBean = new ShopClassifyRequestBean();
        // Level "1" with no parent id asks for the top-level categories.
        shopClassifyRequestBean.setLevel("1");
        presenter.setRequestBean(shopClassifyRequestBean);
        presenter.setViewModel(new ShopClassifyFirstPresenter.ViewModel() {
            @Override
            public void onSuccess(ShopClassifyResponseBean shopClassifyResponseBean) {
                Log.e("requestGoodsCategory", "onSuccess:" + new Gson().toJson(shopClassifyResponseBean));
                showSuccess();
                shopIndexClassifyItems.clear();
                shopIndexClassifyItems.addAll(shopClassifyResponseBean.getData());
                // The popup is shown only after a successful response; a failure only logs, so no
                // popup appears.
                shopClassifyFirstWindow();
            }

            @Override
            public void onStartLoad() {
            }

            @Override
            public void onFailed(boolean isNetworkError, String msg) {
                showSuccess();
                Log.e("requestGoodsCategory", "onFailed:" + msg);
            }
        });
        presenter.start();
    }

    //一级菜单
    private void shopClassifyFirstWindow() {
        if (shopClassifyFirstWindow == null) {
            shopClassifyFirstWindow = new ProductFirstClassifyPopWindow(this);
        }
        if (shopIndexClassifyItems != null) {
            shopClassifyFirstWindow.initBrandList(shopIndexClassifyItems);
        }
        // Drops the popup below view_horizontal_line_top through PopwindowUtil, with a zero
        // offset.
        PopwindowUtil.adapterApiV24ForShowAsDropDown(shopClassifyFirstWindow, view_horizontal_line_top, 0);
        // The click listener is set after showing and replaced on each call; it reads
        // shopIndexClassifyItems, which holds the list the popup was given.
        shopClassifyFirstWindow.setMyOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int p) {
                ShopClassifyResponseBean.ShopClassify shopClassifyItem = shopIndexClassifyItems.get(p);
                pId = shopClassifyItem.getId();
                tv_title.setText(shopClassifyItem.getCategoryName());
                // Clearing categoryId makes the following second-level load select the first item
                // of the new parent.
                categoryId = null;
                requestGoodsSecondCategory();
                shopClassifyFirstWindow.dismiss();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the output added in initData, so the app-wide counter stops calling into
        // this finished activity.
        App.unreadMsgCountInput.removeOutput(unreadMsgCountOutput);
    }

    /*
     * 二级分类
     * */
    private void requestGoodsSecondCategory() {
        ShopClassifyFirstPresenter presenter = new ShopClassifyFirstPresenter(this);
        ShopClassifyRequestBean shopClassifyRequestBean = new ShopClassifyRequestBean();
        // Level "2" together with pId asks for the children of the current parent category.
        shopClassifyRequestBean.setLevel("2");
        shopClassifyRequestBean.setParentId(pId);
        presenter.setRequestBean(shopClassifyRequestBean);
        presenter.setViewModel(new ShopClassifyFirstPresenter.ViewModel() {
            @Override
            public void onSuccess(ShopClassifyResponseBean shopClassifyResponseBean) {
                Log.e("requestGoodsCategory", "onSuccess:" + new Gson().toJson(shopClassifyResponseBean));
                showSuccess();
                shopClassifyItems.clear();
                // The response list replaces the old entries in the same list object that the
                // adapter already holds.
                shopClassifyItems.addAll(shopClassifyResponseBean.getData());
                int item = 0;
                if (shopClassifyItems.size() > 0) {
                    // The loop leaves item at the last index whose id matches categoryId. With ids
                    // [a, b, c] and categoryId b, item is 1, only b is selected, and the strip and
                    // pager both go to index 1. If no id matches, item stays 0 and nothing is
                    // selected.
                    if (categoryId != null) {
                        for (int i = 0; i < shopClassifyItems.size(); i++) {
                            if (TextUtils.equals(shopClassifyItems.get(i).getId(), categoryId)) {
                                item = i;
                                shopClassifyItems.get(i).setSelected(true);
                            } else {
                                shopClassifyItems.get(i).setSelected(false);
                            }
                        }
                    } else {
                        for (int i = 0; i < shopClassifyItems.size(); i++) {
                            if (i == 0) {
                                shopClassifyItems.get(i).setSelected(true);
                            } else {
                                shopClassifyItems.get(i).setSelected(false);
                            }
                        }
                        // Records the default pick, so later id comparisons match the first item.
                        categoryId = shopClassifyItems.get(0).getId();
                    }

                }
                mShopMallClassifyFirstTypeHeAdapter.notifyDataSetChanged();
                // On an empty response item is still 0, the strip is emptied, and no fragments are
                // built.
                recyclerView_first_classify1.scrollToPosition(item);
                if (fragments != null && fragments.size() > 0) {
                    fragments.clear();
                }
                for (int i = 0; i < shopClassifyItems.size(); i++) {
                    // Each fragment gets its index, the category id and the category name, in list
                    // order.
                    ShopMallClassifySecondFragment classifySecondFragment = ShopMallClassifySecondFragment.newInstance(i, shopClassifyItems.get(i).getId(), shopClassifyItems.get(i).getCategoryName());
                    fragments.add(classifySecondFragment);
                }
                if (mMatchingPagerAdapter != null) {
                    // A reload clears the existing adapter against the pager and sets it again,
                    // rather than building a new adapter.
                    mMatchingPagerAdapter.clear(vpOrder);
                    vpOrder.setAdapter(mMatchingPagerAdapter);
                    vpOrder.setCurrentItem(item);
                } else {
                    mMatchingPagerAdapter = new MatchingPagerAdapter(getSupportFragmentManager(), fragments, ShopClassifySecondActivity.this);
                    vpOrder.setAdapter(mMatchingPagerAdapter);
                    // The offscreen limit equals the page count, so the pager keeps all pages; it
                    // is set only when the adapter is first built.
                    vpOrder.setOffscreenPageLimit(fragments.size());
                    vpOrder.setCurrentItem(item);
                }

                // setOnPageChangeListener replaces any listener set by an earlier load, so one
                // listener is active per load.
                vpOrder.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // A swipe marks the item at the new page index, so the strip follows the
                        // pager.
                        for (int i = 0; i < shopClassifyItems.size(); i++) {

                            if (i == position) {
                                shopClassifyItems.get(i).setSelected(true);
                            } else {
                                shopClassifyItems.get(i).setSelected(false);
                            }

                        }
                        mShopMallClassifyFirstTypeHeAdapter.notifyDataSetChanged();
                        recyclerView_first_classify1.scrollToPosition(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

            }

            @Override
            public void onStartLoad() {
            }

            @Override
            public void onFailed(boolean isNetworkError, String msg) {
                showSuccess();
                Log.e("requestGoodsCategory", "onFailed:" + msg);
            }
        });

        presenter.start();
    }

    //请求购物车数量
    private void requestShopCarNum() {
        ShopCarNumPresenter presenter = new ShopCarNumPresenter(this);
        CarGoodsSpecNumRequestBean carGoodsSpecNumRequestBean = new CarGoodsSpecNumRequestBean();
        // The cart count is asked for the current factory's id as seller.
        carGoodsSpecNumRequestBean.setSalerId(getFactoryId());
        presenter.setRequestBean(carGoodsSpecNumRequestBean);
        presenter.setViewModel(new ShopCarNumPresenter.ViewModel() {
            @Override
            public void onSuccess(Integer integer) {
                // A count of 0 hides the badge and any other value shows it with the number, so
                // the dot appears only when the cart holds something.
                if (integer == 0) {
                    tv_alert_dot.setVisibility(View.GONE);
                    tv_alert_dot.setText(integer + "");
                } else {

                    tv_alert_dot.setVisibility(View.VISIBLE);
                    tv_alert_dot.setText(integer + "");
                }

            }

            @Override
            public void onStartLoad() {

            }

            // A failed count request leaves the badge as it was.
            @Override
            public void onFailed(boolean isNetworkError, String msg) {

            }
        });
        presenter.start();
    }

}
