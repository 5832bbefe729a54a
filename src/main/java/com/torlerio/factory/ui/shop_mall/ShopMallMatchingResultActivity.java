/*
 * Shows the user's machines as horizontally paged cards. For the card currently in view, it shows
 * a strip of child attribute values and a ViewPager with one ShopMallMatchResultFragment per
 * value. Cards come either from a paged network request (type "1") or from a single JSON-encoded
 * MachineDateBean passed in the intent. mSaveMyMachineList, childrenItems, fragments and the
 * machineId/secondAttrId fields are shared state. showViewPager, the card scroll listener and
 * onActivityResult each clear and rebuild the strip and pager from them. The strip selection and
 * the pager page follow each other in both directions, and a MatchingResultEvent updates the match
 * count.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.MainActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.MatchingPagerAdapter;
import com.torlerio.factory.adapter.shop_mall.ShopMallMatchingResultAdapter;
import com.torlerio.factory.adapter.shop_mall.ShopMallMatchingResultChildHeAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.event.MatchingResultEvent;
import com.torlerio.factory.data.bean.shop_mall.GetMyMachineRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetMyMachineResponseBean;
import com.torlerio.factory.data.bean.shop_mall.MachineDateBean;
import com.torlerio.factory.presenter.shop_mall.ShopMallMyProductPresenter;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.view.popup.TipsPopWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：商品匹配结果
 */
public class ShopMallMatchingResultActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Filled by ButterKnife from the layout returned by generateContentLayoutId; the text and icon
     * views here are recolored by the app bar offset listener in initView.
     */
    @BindView(R.id.tv_my_product)
    TextView tv_my_product;
    @BindView(R.id.tv_add_product)
    TextView tv_add_product;
    @BindView(R.id.iv_my_product)
    ImageView iv_my_product;
    @BindView(R.id.iv_add_product)
    ImageView iv_add_product;
    /**
     * Shows the number carried by the latest MatchingResultEvent, or "0" when the event or its
     * number is null.
     */
    @BindView(R.id.tv_matching_num)
    TextView tv_matching_num;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    /**
     * Horizontal card list, one card per entry of mSaveMyMachineList; a PagerSnapHelper in initRcv
     * makes each swipe settle on exactly one card.
     */
    @BindView(R.id.rcv_matching_card)
    RecyclerView rcv_matching_card;
    /**
     * Holds one page per child attribute value of the snapped card; page index i matches index i
     * of childrenItems.
     */
    @BindView(R.id.vp_order)
    ViewPager vpOrder;
    /**
     * Horizontal strip of the snapped card's child attribute values, hidden when there are none.
     */
    @BindView(R.id.rcv_matching_card_child)
    RecyclerView rcv_matching_card_child;
    /**
     * Created on first use in showSharePopupWindow and reused after that.
     */
    private TipsPopWindow mTipsPopWindow;    //提示
    /**
     * "1" means the cards are fetched by getMyProductList; any other value means KEY_OBJECT_TWO
     * holds one card as JSON.
     */
    private String responseType = null;
    private String responseBeanStr = null;    //传过来的商品

    /**
     * Machine id read from KEY_OBJECT_THREE; after the first network page the card list scrolls to
     * the entry with this id.
     */
    private String id = null;
    /**
     * Backing list shared by reference with mShopMallMatchingResultAdapter, so it is only mutated
     * in place and each change must be followed by a notify call.
     */
    List<MachineDateBean> mSaveMyMachineList = new ArrayList<>();//商品
    /**
     * Shared by reference with the strip adapter, so it is cleared and refilled rather than
     * replaced; the selected flag marks the child whose pager page is showing.
     */
    List<MachineDateBean.ItemsBean.childrenItemsBean> childrenItems = new ArrayList<>();//商品属性
    /**
     * Request code for the detail screen; its RESULT_OK reply is handled in onActivityResult.
     */
    public static final int CODE_REQUEST_DETAIL = 1002;
    /**
     * One request asks for up to 10000 entries; onSuccess ends load-more once the list size
     * reaches the reported total count.
     */
    private int pageSize = 10000;//每页数量
    /**
     * Starts at 1 and goes up after each successful response; a value of 1 marks the first load,
     * which clears the list, fully refreshes the adapter and builds the pager.
     */
    private int pageId = 1;//页码
    /**
     * Taken from the first item of the card the strip is built from, and passed to every fragment.
     */
    private String machineId = null;
    /**
     * Set from the item whose attribute id equals "3"; when several items match, the last one
     * wins.
     */
    private String secondAttrId = null;//属性id ：如：档位，品牌，型号等
    /**
     * Value id of the first child after a rebuild, or null when that card has no children.
     */
    private String secondAttrValueId = null; //属性值id  1档，2档，卡尔蔡司，索尼等
    ShopMallMatchingResultAdapter mShopMallMatchingResultAdapter;//商品adapter
    ShopMallMatchingResultChildHeAdapter mShopMallMatchingResultChildHeAdapter;//商品头尾对应的防抖次数
    /**
     * Shared by reference with mMatchingPagerAdapter, which is built once; later rebuilds refill
     * this same list.
     */
    private List<Fragment> fragments = new ArrayList<>();   //每个商品对应的




    //监听产品数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MatchingResultEvent event) {
        if (event != null && event.getNum() != null) {
            tv_matching_num.setText(event.getNum());
        } else {
            tv_matching_num.setText("0");
        }
    }


    //订阅
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The isRegistered guard matters because EventBus throws if the same subscriber is
        // registered twice.
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_shop_mall_matching_result;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // With no extras nothing is loaded: the card list, strip and pager stay empty, and only
        // the app bar listener is attached.
        if (getIntent().getExtras() != null) {
            responseType = getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_ONE);
            responseBeanStr = getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_TWO);
            id = getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_THREE);
            // initRcv has to run before the request, because onSuccess and onFailed call methods
            // on mShopMallMatchingResultAdapter, which initRcv creates.
            if (TextUtils.equals(responseType, "1")) {
                initRcv();
                pageId = 1;
                getMyProductList();
            } else {
                // A single card is passed in, so the list holds one entry and initRcv attaches no
                // load-more listener; showViewPager then builds the strip and pager from this
                // card.
                MachineDateBean responseBean = new Gson().fromJson(responseBeanStr, MachineDateBean.class);
                List<MachineDateBean> list = new ArrayList<>();
                list.add(responseBean);
                mSaveMyMachineList.addAll(list);
                initRcv();
                showViewPager();
            }
        }

        // verticalOffset is 0 while the bar is fully expanded and negative once it starts
        // collapsing. At 0 the icons are white on a transparent toolbar; at -1 or lower they
        // switch to dark on white.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    back.setBackgroundResource(R.mipmap.back_white);
                    iv_add_product.setBackgroundResource(R.mipmap.icon_add_product);
                    iv_my_product.setBackgroundResource(R.mipmap.icon_my_product);
                    tv_add_product.setTextColor(getResources().getColor(R.color.colorffffff));
                    tv_my_product.setTextColor(getResources().getColor(R.color.colorffffff));
                    toolbar.setBackgroundColor(getResources().getColor(R.color.colorTrasparent));
                } else {
                    back.setBackgroundResource(R.mipmap.back);
                    iv_add_product.setBackgroundResource(R.mipmap.icon_add_product_black);
                    iv_my_product.setBackgroundResource(R.mipmap.icon_my_product_black);
                    tv_add_product.setTextColor(getResources().getColor(R.color.color333333));
                    tv_my_product.setTextColor(getResources().getColor(R.color.color333333));
                    toolbar.setBackgroundColor(getResources().getColor(R.color.colorffffff));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 抖动动画
     */
    public Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 10);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    @OnClick({R.id.rel_back, R.id.ll_my_product, R.id.ll_add_product})
    public void onViewClicked(View view) {
        Intent intent = null;
        if (view.getId() == R.id.rel_back) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else if (view.getId() == R.id.ll_my_product) {
            intent = new Intent(this, ShopMallMyProductActivity.class);
        } else if (view.getId() == R.id.ll_add_product) {
            intent = new Intent(this, ShopMallAddProductInfoActivity.class);
        }
        if (intent != null)
            startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_type:   //子防抖属性
                // Only the tapped child is marked. Moving the pager afterwards fires
                // onPageSelected, which applies the same selection again and scrolls the strip to
                // it.
                if (childrenItems.size() > 0) {
                    for (int i = 0; i < childrenItems.size(); i++) {
                        if (i == position) {
                            childrenItems.get(i).setSelected(true);
                        } else {
                            childrenItems.get(i).setSelected(false);
                        }
                    }
                }
                mShopMallMatchingResultChildHeAdapter.notifyDataSetChanged();
                vpOrder.setCurrentItem(position);//根据属性值对应的位置联动切换viewpager
                break;
            case R.id.tv_matching_result_detail: //跳转详情
                Intent intent = new Intent(this, ShopMallMyProductDetailActivity.class);
                Bundle extras = new Bundle();
                // The detail screen gets the tapped card as JSON plus the flag "2"; if it returns
                // RESULT_OK with an id, onActivityResult removes that card.
                extras.putString(IntentKeyConstant.KEY_OBJECT_ONE, new Gson().toJson(mSaveMyMachineList.get(position)));
                extras.putString(IntentKeyConstant.KEY_OBJECT_TWO, "2");
                intent.putExtras(extras);
                startActivityForResult(intent, CODE_REQUEST_DETAIL);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    //详情页返回，移除对应的商品
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_REQUEST_DETAIL) {
                if (data.getExtras() != null) {
                    String id = data.getExtras().getString(IntentKeyConstant.KEY_OBJECT_ONE);
                    Log.e("onActivityResult", "id===" + id);
                    // Removing through the iterator avoids a ConcurrentModificationException, and
                    // it removes every card whose id matches, not just the first.
                    for (Iterator<MachineDateBean> iterator = mSaveMyMachineList.iterator(); iterator.hasNext(); ) {
                        MachineDateBean bean = iterator.next();
                        if (TextUtils.equals(bean.getId(), id)) {
                            iterator.remove();//删除数据源
                        }
                    }
                    mShopMallMatchingResultAdapter.notifyDataSetChanged();
                    // Cleared before the refill because the strip adapter holds this same list.
                    childrenItems.clear();
                    if (mSaveMyMachineList != null && mSaveMyMachineList.size() > 0) {
                        // machineId becomes null when the list is empty or the first card has no
                        // items; no fragment is then created, so the pager ends up with no pages.
                        if (mSaveMyMachineList.get(0).getItems() != null && mSaveMyMachineList.get(0).getItems().size() > 0) {
                            machineId = mSaveMyMachineList.get(0).getItems().get(0).getMachineId();
                            for (int i = 0; i < mSaveMyMachineList.get(0).getItems().size(); i++) {
                                if (TextUtils.equals(mSaveMyMachineList.get(0).getItems().get(i).getAttrId(), "3")) {
                                    // Children of each item with attribute id "3" are appended, so
                                    // two matching items with 2 and 3 children give 5 strip
                                    // entries.
                                    childrenItems.addAll(mSaveMyMachineList.get(0).getItems().get(i).getChildrenItems());
                                    secondAttrId = mSaveMyMachineList.get(0).getItems().get(i).getAttrId();
                                    if (childrenItems.size() > 0) {
                                        secondAttrValueId = childrenItems.get(0).getAttrValueId();
                                    } else {
                                        secondAttrValueId = null;
                                    }
                                }
                            }
                        } else {
                            machineId = null;
                        }
                    } else {
                        machineId = null;
                    }
                    // Selects the first child so the strip matches the pager, which is reset to
                    // page 0 below.
                    if (childrenItems.size() > 0) {
                        for (int i = 0; i < childrenItems.size(); i++) {
                            if (i == 0) {
                                childrenItems.get(i).setSelected(true);
                            } else {
                                childrenItems.get(i).setSelected(false);
                            }
                        }
                    }
                    /**防抖属性*/
                    if (mShopMallMatchingResultChildHeAdapter != null) {
                        mShopMallMatchingResultChildHeAdapter.notifyDataSetChanged();
                    } else {
                        mShopMallMatchingResultChildHeAdapter = new ShopMallMatchingResultChildHeAdapter(this, childrenItems);
                        rcv_matching_card_child.setAdapter(mShopMallMatchingResultChildHeAdapter);
                    }
                    if (childrenItems.size() > 0) {
                        rcv_matching_card_child.setVisibility(View.VISIBLE);
                    } else {
                        rcv_matching_card_child.setVisibility(View.GONE);
                    }
                    //清除viewpager
                    if (mMatchingPagerAdapter != null) {
                        mMatchingPagerAdapter.clear(vpOrder);
                    }
                    fragments.clear();
                    // One fragment per child, carrying its index and value id; with no children a
                    // single fragment is made with a null value id, but only if machineId is
                    // known.
                    if (childrenItems.size() > 0) {
                        for (int i = 0; i < childrenItems.size(); i++) {
                            ShopMallMatchResultFragment fragment = ShopMallMatchResultFragment.newInstance(i, machineId, secondAttrId, childrenItems.get(i).getAttrValueId());
                            fragments.add(fragment);
                        }
                    } else {
                        if (machineId != null) {
                            ShopMallMatchResultFragment fragment = ShopMallMatchResultFragment.newInstance(0, machineId, secondAttrId, null);
                            fragments.add(fragment);
                        }
                    }
                    // Setting the same adapter again makes the ViewPager reload its pages from the
                    // refilled list. With 4 fragments the offscreen limit is 4, so every page
                    // stays loaded; ViewPager raises any limit below 1 to 1.
                    if (mMatchingPagerAdapter != null) {
                        mMatchingPagerAdapter.clear(vpOrder);
                        vpOrder.setAdapter(mMatchingPagerAdapter);
                        vpOrder.setOffscreenPageLimit(fragments.size()); //设置预加载几个
                        vpOrder.setCurrentItem(0);
                    } else {
                        mMatchingPagerAdapter = new MatchingPagerAdapter(getSupportFragmentManager(), fragments, this);
                        vpOrder.setAdapter(mMatchingPagerAdapter);
                        vpOrder.setOffscreenPageLimit(fragments.size()); //设置预加载几个
                        vpOrder.setCurrentItem(0);
                    }
                }
            }
        }
    }

    /**
     * Created in initRcv; the card scroll listener uses it to turn the snapped view into an
     * adapter position.
     */
    LinearLayoutManager productManager = null;

    /**
     * 获取我的产品
     */
    private void getMyProductList() {
        ShopMallMyProductPresenter presenter = new ShopMallMyProductPresenter(this);
        GetMyMachineRequestBean requestBean = new GetMyMachineRequestBean();
        requestBean.setPageNo(pageId + "");
        requestBean.setPageSize(pageSize + "");
        requestBean.setFactoryId(getFactoryId());
        presenter.setRequestBean(requestBean);
        Log.e("getSpecialGoodsList", "requestBean:" + new Gson().toJson(requestBean));
        presenter.setViewModel(new ShopMallMyProductPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess(GetMyMachineResponseBean data) {
                Log.e("getSpecialGoodsList", "onSuccess:" + new Gson().toJson(data));
                showSuccess();
                if (data != null) {
                    // The first page replaces the list; later pages append and first finish the
                    // adapter's load-more state.
                    if (pageId == 1) {
                        mSaveMyMachineList.clear();
                    } else {
                        mShopMallMatchingResultAdapter.loadMoreComplete();
                    }
                    mSaveMyMachineList.addAll(data.getData().getMachineEntityList());
                    int currentPage = 0;
                    // The last card whose id equals id sets the scroll target. For example, a
                    // match at index 2 gives currentPage 2; with no match it stays 0, the first
                    // card.
                    if (id != null && !TextUtils.isEmpty(id)) {
                        for (int i = 0; i < mSaveMyMachineList.size(); i++) {
                            if (mSaveMyMachineList.get(i).getId().equals(id)) {
                                currentPage = i;
                            }
                        }
                    }
                    if (pageId == 1) {
                        mShopMallMatchingResultAdapter.notifyDataSetChanged();
                    } else {
                        mShopMallMatchingResultAdapter.notifyItemInserted(data.getData().getMachineEntityList().size());
                    }

                    // Once the list holds all cards, load-more is ended; the true argument hides
                    // the adapter's end-of-list view.
                    if (mSaveMyMachineList.size() >= data.getData().getTotalCount()) {
                        mShopMallMatchingResultAdapter.loadMoreEnd(true);
                    }

                    // Only the first page builds the strip and pager, always from card 0, before
                    // the list scrolls to the target card.
                    if (pageId == 1) {
                        //这个地方根据第一个用于生成防抖次数和viewpager
                        showViewPager();
                    }


                    // Incremented after use, so a later request asks for the next page.
                    pageId++;

                    // The tip appears once when there is more than one card: the "matchingTips"
                    // flag is stored after the first showing. For example, 2 cards and no stored
                    // flag show the popup; later loads skip it.
                    if (mSaveMyMachineList.size() > 1) {
                        String isShowTips = SharePrefUtils.getString("matchingTips");
                        if (isShowTips == null || TextUtils.isEmpty(isShowTips)) {
                            showSharePopupWindow();
                            SharePrefUtils.putString("matchingTips", "1");
                        }
                    }
                    // Copied into a final local so the anonymous scroller can use it.
                    final int finalCurrentPage = currentPage;
                    LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(ShopMallMatchingResultActivity.this) {
                        @Override
                        protected int getVerticalSnapPreference() {
                            return LinearSmoothScroller.SNAP_TO_START;
                        }
                    };

                    // Smooth-scrolls the card list to the target card; when the list comes to rest
                    // on a different card, the scroll listener in initRcv rebuilds the strip and
                    // pager for it.
                    linearSmoothScroller.setTargetPosition(finalCurrentPage);
                    rcv_matching_card.getLayoutManager().startSmoothScroll(linearSmoothScroller);

                }
            }

            @Override
            public void onFailed(boolean isActivityExist, String errorMsg) {
                showSuccess();
                mShopMallMatchingResultAdapter.loadMoreEnd(true);
                Log.e("getSpecialGoodsList", "onFailed:" + errorMsg);
            }
        });
        presenter.start();
    }


    /**
     * Sets up the horizontal card list. PagerSnapHelper makes it advance one card per swipe, and a
     * load-more listener is attached only for network-loaded lists.
     */
    private void initRcv() {
        productManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mShopMallMatchingResultAdapter = new ShopMallMatchingResultAdapter(this, mSaveMyMachineList);
        mShopMallMatchingResultAdapter.setOnItemClickListener(this);
        mShopMallMatchingResultAdapter.setOnItemChildClickListener(this);
        rcv_matching_card.setLayoutManager(productManager);
        rcv_matching_card.setHasFixedSize(true);
        rcv_matching_card.setNestedScrollingEnabled(true);
        rcv_matching_card.setAdapter(mShopMallMatchingResultAdapter);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rcv_matching_card);
        if (TextUtils.equals(responseType, "1")) {
            mShopMallMatchingResultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    Log.e("onLoadMoreRequested", "onLoadMoreRequested: ---------------------------");
                }
            }, rcv_matching_card);
        }
        // This listener keeps its own last position, starting at -1, so the first idle state on
        // any card triggers a rebuild. Settling again on the same card returns early without
        // rebuilding.
        rcv_matching_card.setOnScrollListener(new RecyclerView.OnScrollListener() {

            private int currentPage = -1;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //当前为停止滑动
                    if (productManager != null) {
                        // findSnapView returns the card the snap helper centers on, and
                        // getPosition turns it into its index in mSaveMyMachineList.
                        View notify = pagerSnapHelper.findSnapView(productManager);
                        if (notify != null) {
                            int currentPosition = productManager.getPosition(notify);
                            if (currentPage == currentPosition) return;
                            currentPage = currentPosition;
                            Log.e("currentPage", "currentPage-------------" + currentPage);
                            //这个地方用于生成防抖属性
                            childrenItems.clear();
                            // Guards the index against a list that has shrunk. When the index is
                            // out of range, childrenItems stays empty while machineId and
                            // secondAttrId keep their earlier values, so the single fragment below
                            // reuses them.
                            if (mSaveMyMachineList != null && mSaveMyMachineList.size() > 0 && currentPage < mSaveMyMachineList.size()) {
                                if (mSaveMyMachineList.get(currentPage).getItems() != null && mSaveMyMachineList.get(currentPage).getItems().size() > 0) {
                                    machineId = mSaveMyMachineList.get(currentPage).getItems().get(0).getMachineId();
                                    for (int i = 0; i < mSaveMyMachineList.get(currentPage).getItems().size(); i++) {
                                        if (TextUtils.equals(mSaveMyMachineList.get(currentPage).getItems().get(i).getAttrId(), "3")) {
                                            childrenItems.addAll(mSaveMyMachineList.get(currentPage).getItems().get(i).getChildrenItems());
                                            secondAttrId = mSaveMyMachineList.get(currentPage).getItems().get(i).getAttrId();
                                            if (childrenItems.size() > 0) {
                                                secondAttrValueId = childrenItems.get(0).getAttrValueId();
                                            } else {
                                                secondAttrValueId = null;
                                            }
                                        }
                                    }
                                }
                            }
                            // Relies on showViewPager having already created
                            // mShopMallMatchingResultChildHeAdapter, which holds childrenItems by
                            // reference.
                            mShopMallMatchingResultChildHeAdapter.notifyDataSetChanged();
                            if (childrenItems.size() > 0) {
                                rcv_matching_card_child.setVisibility(View.VISIBLE);
                            } else {
                                rcv_matching_card_child.setVisibility(View.GONE);
                            }
                            if (childrenItems.size() > 0) {
                                for (int i = 0; i < childrenItems.size(); i++) {
                                    if (i == 0) {
                                        childrenItems.get(i).setSelected(true);
                                    } else {
                                        childrenItems.get(i).setSelected(false);
                                    }
                                }
                            }
                            //清除viewpager
                            if (fragments != null && fragments.size() > 0) {
                                fragments.clear();
                            }
                            if (mMatchingPagerAdapter != null) {
                                mMatchingPagerAdapter.clear(vpOrder);
                            }
                            // Unlike onActivityResult, a single fragment is created here even when
                            // machineId is null.
                            if (childrenItems.size() > 0) {
                                for (int i = 0; i < childrenItems.size(); i++) {
                                    ShopMallMatchResultFragment fragment = ShopMallMatchResultFragment.newInstance(i, machineId, secondAttrId, childrenItems.get(i).getAttrValueId());
                                    fragments.add(fragment);
                                }
                            } else {
                                ShopMallMatchResultFragment fragment = ShopMallMatchResultFragment.newInstance(0, machineId, secondAttrId, null);
                                fragments.add(fragment);
                            }
                            if (mMatchingPagerAdapter != null) {
                                mMatchingPagerAdapter.clear(vpOrder);
                                vpOrder.setAdapter(mMatchingPagerAdapter);
                                vpOrder.setOffscreenPageLimit(fragments.size()); //设置预加载几个
                                vpOrder.setCurrentItem(0);
                            } else {
                                mMatchingPagerAdapter = new MatchingPagerAdapter(getSupportFragmentManager(), fragments, ShopMallMatchingResultActivity.this);
                                vpOrder.setAdapter(mMatchingPagerAdapter);
                                vpOrder.setOffscreenPageLimit(fragments.size()); //设置预加载几个
                                vpOrder.setCurrentItem(0);
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Created by the first rebuild that finds it null and reused by every later rebuild, so it
     * keeps the same fragments list.
     */
    MatchingPagerAdapter mMatchingPagerAdapter;

    /**
     * 生成防抖次数和viewpager
     */
    private void showViewPager() {
        childrenItems.clear();
        if (mSaveMyMachineList != null && mSaveMyMachineList.size() > 0) {
            if (mSaveMyMachineList.get(0).getItems() != null && mSaveMyMachineList.get(0).getItems().size() > 0) {
                machineId = mSaveMyMachineList.get(0).getItems().get(0).getMachineId();
                for (int i = 0; i < mSaveMyMachineList.get(0).getItems().size(); i++) {
                    if (TextUtils.equals(mSaveMyMachineList.get(0).getItems().get(i).getAttrId(), "3")) {
                        childrenItems.addAll(mSaveMyMachineList.get(0).getItems().get(i).getChildrenItems());
                        secondAttrId = mSaveMyMachineList.get(0).getItems().get(i).getAttrId();
                        if (childrenItems.size() > 0) {
                            secondAttrValueId = childrenItems.get(0).getAttrValueId();
                        } else {
                            secondAttrValueId = null;
                        }
                    }
                }
            }
        }
        if (childrenItems.size() > 0) {
            for (int i = 0; i < childrenItems.size(); i++) {
                if (i == 0) {
                    childrenItems.get(i).setSelected(true);
                } else {
                    childrenItems.get(i).setSelected(false);
                }
            }
        }

        /**防抖属性*/
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mShopMallMatchingResultChildHeAdapter = new ShopMallMatchingResultChildHeAdapter(this, childrenItems);
        mShopMallMatchingResultChildHeAdapter.setOnItemClickListener(this);
        mShopMallMatchingResultChildHeAdapter.setOnItemChildClickListener(this);
        rcv_matching_card_child.setLayoutManager(manager);
        rcv_matching_card_child.setNestedScrollingEnabled(false);
        rcv_matching_card_child.setAdapter(mShopMallMatchingResultChildHeAdapter);
        if (childrenItems.size() > 0) {
            rcv_matching_card_child.setVisibility(View.VISIBLE);
        } else {
            rcv_matching_card_child.setVisibility(View.GONE);
        }


        //清除viewpager
        if (mMatchingPagerAdapter != null) {
            mMatchingPagerAdapter.clear(vpOrder);
        }
        // Fragments are created in childrenItems order, which is what lets the page index double
        // as the strip index.
        if (childrenItems.size() > 0) {
            for (int i = 0; i < childrenItems.size(); i++) {
                ShopMallMatchResultFragment fragment = ShopMallMatchResultFragment.newInstance(i, machineId, secondAttrId, childrenItems.get(i).getAttrValueId());
                fragments.add(fragment);
            }
        } else {
            ShopMallMatchResultFragment fragment = ShopMallMatchResultFragment.newInstance(0, machineId, secondAttrId, null);
            fragments.add(fragment);
        }
        if (mMatchingPagerAdapter != null) {
            mMatchingPagerAdapter.clear(vpOrder);
            vpOrder.setAdapter(mMatchingPagerAdapter);
            vpOrder.setOffscreenPageLimit(fragments.size()); //设置预加载几个
            vpOrder.setCurrentItem(0);
        } else {
            mMatchingPagerAdapter = new MatchingPagerAdapter(getSupportFragmentManager(), fragments, this);
            vpOrder.setAdapter(mMatchingPagerAdapter);
            vpOrder.setOffscreenPageLimit(fragments.size()); //设置预加载几个
            vpOrder.setCurrentItem(0);
        }


        // When a page is selected, the child at the same index is marked and the strip is scrolled
        // to it; with no children nothing changes.
        vpOrder.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (childrenItems.size() > 0) {
                    for (int i = 0; i < childrenItems.size(); i++) {
                        if (i == position) {
                            childrenItems.get(i).setSelected(true);
                        } else {
                            childrenItems.get(i).setSelected(false);
                        }
                    }
                    mShopMallMatchingResultChildHeAdapter.notifyDataSetChanged();
                    rcv_matching_card_child.scrollToPosition(position);//上下联动，根据viewpager去对应的防抖属性位置
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 提示
     */
    private void showSharePopupWindow() {
        if (mTipsPopWindow == null) {
            mTipsPopWindow = new TipsPopWindow(this);
            mTipsPopWindow.setOnClickListener(new View.OnClickListener() {         //确定
                @Override
                public void onClick(View v) {
                    mTipsPopWindow.dismiss();
                }
            });
        }
        mTipsPopWindow.showAtBottom(toolbar);
    }

}
