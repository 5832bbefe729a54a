/*
 * Shows a two-pane category browser: a left list of second-level categories, with the selected
 * row's third-level children inserted under it, and a right three-column grid of section headers
 * and leaf items below a carousel header. initPresenter starts the presenter with the category id
 * from the intent. onSuccess fills the left list, and buildThreeCategoryData rebuilds the right
 * grid for the selected row. Tapping a left row rebuilds the grid or scrolls it through
 * smoothMoveToPosition, and scrolling the grid moves the left highlight back; isClickLeftScroll
 * keeps a tap-driven scroll from moving that highlight. Comma-separated ids from the intent
 * preselect rows only on the first build.
 */
package com.torlerio.factory.ui.shop_mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.AdvertiseListAdapter;
import com.torlerio.factory.adapter.shop_mall.CategoryThreeListAdapter;
import com.torlerio.factory.adapter.shop_mall.CategoryTwoListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.shop_mall.CategoryItem;
import com.torlerio.factory.data.bean.shop_mall.CategoryRequestBean;
import com.torlerio.factory.data.bean.shop_mall.CategoryResponseBean;
import com.torlerio.factory.data.bean.shop_mall.HomeCarousePicItem;
import com.torlerio.factory.presenter.shop_mall.ShopMallCategoryPresenter;
import com.torlerio.factory.ui.web.CommonWebActivity;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.DisplayImageUtils;
import com.torlerio.factory.utils.LogUtil;
import com.torlerio.factory.utils.ScreenUtil;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.view.LocalImageHolderView;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.torlerio.factory.view.dialog.AccountDeleteDialog;
import com.vondear.rxtool.RxImageTool;
import com.youth.banner.loader.ImageLoader;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描述：商城分类
 */


public class ShopMallCategoryAllCombineActivity extends BaseActivity implements ShopMallCategoryPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_right_icon)
    ImageView iv_right_icon;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Left list: second-level rows (item type 0), with the selected row's third-level children
     * (item type 1) inserted directly below it.
     */
    @BindView(R.id.rcy_left_category)
    RecyclerView rcy_left_category;
    /**
     * Registered with LoadSir in initView.
     */
    @BindView(R.id.ll_search_layout)
    LinearLayout ll_search_layout;
    /**
     * Right grid: the banner header at adapter position 0, then data rows, then the placeholder
     * footer, so a data index is one less than its adapter position.
     */
    @BindView(R.id.rcy_right_category)
    RecyclerView rcy_right_category;

    /**
     * Not assigned in the methods shown here.
     */
    private AdvertiseListAdapter advertiseListAdapter;
    private CategoryTwoListAdapter categoryTwoListAdapter;

    //选中的分类Id,一级分类，二级分类
    private String[] selectedCateIds;
    /**
     * Span count of the right grid; getSpanSize returns this same 3 for full-width rows, and
     * setFooterViewLayoutParam counts three leaf items per row.
     */
    private int categoryThreeIndex = 3;
    private CategoryThreeListAdapter categoryThreeListAdapter;
    /**
     * Carries categoryOneId to the presenter; built in initPresenter.
     */
    private CategoryRequestBean requestBean;
    /**
     * Last response from onSuccess; buildThreeCategoryData reads its second-level list by index,
     * so it must be set before any rebuild.
     */
    private CategoryResponseBean categoryResponseBean;
    public static final int PAGE_TYPE_SAVE = 0;
    public static final int PAGE_TYPE_EDIT = 1;
    /**
     * Index of the second-level row chosen in onSuccess.
     */
    private int selectedCategoryTwoIndex = 0;
    /**
     * Backing list handed to the left adapter; the code edits it through
     * categoryTwoListAdapter.getData().
     */
    ArrayList<CategoryItem> categoryTwoList;
    /**
     * Backing list handed to the right adapter, cleared and refilled in place by
     * buildThreeCategoryData; holds both CategoryItem copies and original grandchild objects.
     */
    ArrayList categoryThreeList;

    /**
     * Last right-grid item tapped.
     */
    private CategoryItem selectedCategoryFour;
    /**
     * Third-level row currently highlighted in the left list; scroll sync and left taps swap its
     * selected flag.
     */
    private CategoryItem selectedCatetoryThree;
    /**
     * Second-level row whose content the right grid shows; left taps call setSelected on it, so
     * they rely on onSuccess having set it.
     */
    private CategoryItem selectedCatetoryTwo;
    private String categoryOneId;
    /**
     * Request code checked in onActivityResult.
     */
    public static final int CODE_REQUEST_ADD_USERS = 1001;
    private View emptyView;
    private LinearLayout ll_empty;
    private View footerView;
    /**
     * Footer view whose height setFooterViewLayoutParam sets so the last section can scroll to the
     * top.
     */
    private View tv_recyclerview_placeholder;
    private View bannerHeaderView;


    //广告轮播图列表
    List<HomeCarousePicItem> advList = new ArrayList<>();
    /**
     * The banner was given this exact list object in initView, so buildThreeCategoryData clears
     * and refills it in place and then calls banner.notifyDataSetChanged; replacing the list
     * object would leave the banner reading the old one.
     */
    List<String> advImageList = new ArrayList<>();


    /**
     * Carousel inside bannerHeaderView, sized in initView.
     */
    private ConvenientBanner banner;


    /**
     * 轮播图ViewHolder
     */

    public static class BannerViewHolder implements MZViewHolder<HomeCarousePicItem> {
        /**
         * Set in createView and reused by onBind, so each holder drives the one image view it
         * inflated.
         */
        private ImageView mImageView;

        /**
         * Inflates banner_item without a parent and keeps its banner_image view for later binding.
         */
        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        /**
         * Loads the item's background picture, with the default shop image as both placeholder and
         * error image.
         */
        @Override
        public void onBind(Context context, int position, HomeCarousePicItem data) {
            // 数据绑定
            DisplayImageUtils.displayImage(mImageView, data.getBgPic(), R.mipmap.default_shop_mall, R.mipmap.default_shop_mall, true, true);

        }
    }

    /**
     * Builds both lists, their headers and footers, the scroll sync and the carousel; the NewApi
     * suppression covers View.setOnScrollChangeListener, which needs API 23.
     */
    @SuppressLint("NewApi")
    @Override
    protected void initView() {
        if (getIntent().getExtras() != null) {
            // pageType is not declared in this class.
            pageType = getIntent().getExtras().getInt(IntentKeyConstant.KEY_PAGE_TYPE);
            categoryOneId = getIntent().getExtras().getString(IntentKeyConstant.KEY_COMMON_ID);
            // KEY_OBJECT_ONE holds comma-separated ids; index 1 is later matched against a
            // second-level cateId and index 2 against a third-level cateId. For example "10,20,30"
            // gives {"10","20","30"}.
            String selectedCategoryTwoIndexArgs = getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_ONE);
            if (!TextUtils.isEmpty(selectedCategoryTwoIndexArgs)) {
                // Stays null when the extra is empty, which makes onSuccess and
                // buildThreeCategoryData use their first-item defaults.
                selectedCateIds = selectedCategoryTwoIndexArgs.split(",");
            }
        }
        tv_title.setText("全部分类");
        iv_right_icon.setImageResource(R.mipmap.icon_category_search);
        iv_right_icon.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bannerHeaderView = getLayoutInflater().inflate(R.layout.item_rcv_category_three_banner, null);
        footerView = getLayoutInflater().inflate(R.layout.item_rcv_category_three_recyclerview_footer, null);

        // These inflations replace the header and footer inflated just above; the views looked up
        // below, and the ones added to the adapter, come from these.
        bannerHeaderView = View.inflate(this, R.layout.item_rcv_category_three_banner, null);
        footerView = View.inflate(this, R.layout.item_rcv_category_three_recyclerview_footer, null);
        emptyView = View.inflate(this, R.layout.layout_empty, null);
        ll_empty = (LinearLayout) emptyView.findViewById(R.id.ll_empty_container);
        tv_recyclerview_placeholder = footerView.findViewById(R.id.tv_recyclerview_placeholder);


        // The banner's parent must be a RelativeLayout, because its layout params are cast to that
        // type below.
        banner = (ConvenientBanner) bannerHeaderView.findViewById(R.id.convenientBanner);
        //获取banner对象的布局属性
        RelativeLayout.LayoutParams head_para = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // Banner width is the screen width minus 100dp, i.e. the space left of the grid beside the
        // left list.
        float itemWidth = ScreenUtils.getScreenWidth() - ScreenUtil.dip2px(ShopMallCategoryAllCombineActivity.this, 100);
        head_para.width = (int) (itemWidth);
        //这里获取到了宽度,根据总宽度/宽度=总高度/高度，算出总高度
        head_para.height = (int) (((itemWidth * 102) / 246f));
        banner.setLayoutParams(head_para);

        LinearLayout.LayoutParams empty_param = (LinearLayout.LayoutParams) ll_empty.getLayoutParams();
        // The empty view fills the screen height minus twice the banner height; with a 1920px
        // screen and the 323px banner above, that is 1920 - 646 = 1274px.
        empty_param.height = ScreenUtils.getScreenHeight() - head_para.height * 2;
        ll_empty.setLayoutParams(empty_param);
        // The list fields start null, so the adapters get fresh lists here that later code edits
        // through getData().
        if (categoryTwoList == null) {
            categoryTwoList = new ArrayList<>();
        }
        categoryTwoListAdapter = new CategoryTwoListAdapter(this, categoryTwoList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rcy_left_category.setLayoutManager(linearLayoutManager);
        // One-dp spacing between left rows.
        RecyclerViewDecoration categoryTwoRecyclerViewDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(1));
        rcy_left_category.addItemDecoration(categoryTwoRecyclerViewDecoration);
        categoryTwoListAdapter.setOnItemChildClickListener(this);
        categoryTwoListAdapter.setOnItemClickListener(this);
        rcy_left_category.setAdapter(categoryTwoListAdapter);
        if (categoryThreeList == null) {
            categoryThreeList = new ArrayList<>();
        }

        categoryThreeListAdapter = new CategoryThreeListAdapter(this, categoryThreeList);
        // Three columns; span sizes are set per row below.
        catetoryThreeLayoutManager = new GridLayoutManager(this, categoryThreeIndex);
        catetoryThreeLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // position - 1 skips the banner header at adapter position 0. Section headers
                // (type 1) and carousel items (type 2) span all 3 columns, and leaf items (type 0)
                // take one.
                int type = categoryThreeListAdapter.getData().get(position - 1).getItemType();
                if (type == 2 || type == 1) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        categoryThreeListAdapter.addHeaderView(bannerHeaderView);
        categoryThreeListAdapter.addFooterView(footerView);
        // The empty view replaces the data rows when the list is empty.
        categoryThreeListAdapter.setEmptyView(emptyView);
        // Keeps the banner header visible while the empty view shows, and leaves the footer out in
        // that case.
        categoryThreeListAdapter.setHeaderFooterEmpty(true, false);

        // Turns off nested scrolling so the grid scrolls on its own.
        rcy_right_category.setNestedScrollingEnabled(false);
        RecyclerViewDecoration categoryThreeRecyclerViewDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(1));
        rcy_right_category.addItemDecoration(categoryThreeRecyclerViewDecoration);
        // Also adds the spacing below the last row.
        categoryThreeRecyclerViewDecoration.setBottomSpace(true);
        categoryThreeListAdapter.setOnItemChildClickListener(this);
        categoryThreeListAdapter.setOnItemClickListener(this);
        rcy_right_category.setLayoutManager(catetoryThreeLayoutManager);
        rcy_right_category.setAdapter(categoryThreeListAdapter);

        // loadService is not declared in this class.
        loadService = LoadSir.getDefault().register(ll_search_layout);

        rcy_right_category.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A target below the visible range was first brought into view by
                // smoothMoveToPosition; once that scroll changes state, call it again so the
                // target is pulled up to the top.
                if (mShouldScroll) {
                    mShouldScroll = false;
                    smoothMoveToPosition(rcy_right_category, mToPosition);
                }

                // A user drag clears the tap flag, so scrolling the grid by hand moves the left
                // highlight again.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isClickLeftScroll = false;

                }
                if (rcy_right_category != null) {
                    if (rcy_right_category.canScrollVertically(1)) {
                        Log.i("cpt", "direction 1: true");
                    } else {
                        Log.i("cpt", "direction 1: false");
                    }
                }
            }
        });


        // Keeps the left highlight on the section at the top of the grid, but only during user
        // scrolling and only when the selected row has sections (type-1 headers).
        rcy_right_category.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (!isClickLeftScroll && selectedCatetoryTwo != null && selectedCatetoryTwo.isHasChild()) {
                    // Converts the first visible adapter position to a data index by removing the
                    // header slot, clamped at 0 while the banner is on top.
                    int position = Math.max(catetoryThreeLayoutManager.findFirstVisibleItemPosition() - 1, 0);
                    LogUtil.d("cpt", "cpt_position=" + position);
                    int clickType = -1;
                    if (categoryThreeListAdapter != null && categoryThreeListAdapter.getData().size() > 0 && position < categoryThreeListAdapter.getData().size()) {
                        CategoryItem mCategory = (CategoryItem) categoryThreeListAdapter.getData().get(position);
                        // A visible section header maps to the left row at categoryOneIndex +
                        // previousIndex + 1, because the selected second-level row sits at its own
                        // index and its children follow it. For example, selected row 2 and header
                        // previousIndex 1 give left row 4.
                        if (mCategory.getItemType() == 1) {
                            clickType = selectedCatetoryTwo.getCategoryOneIndex() + mCategory.getPreviousIndex() + 1;
                        } else {
                            // A visible leaf item is matched to the last header before it in a
                            // forward scan, then mapped the same way.
                            if (mCategory.getItemType() == 0) {
                                int temp = 0;
                                for (int i = 0; i < categoryThreeListAdapter.getData().size(); i++) {
                                    CategoryItem category = (CategoryItem) categoryThreeListAdapter.getData().get(i);
                                    if (category.getItemType() == 1) {
                                        temp = i;
                                    }
                                    // Compares by identity; leaf items in the grid are the same
                                    // objects as in the category tree, so the match is exact.
                                    if (category == mCategory) {
                                        CategoryItem tempCategory = (CategoryItem) categoryThreeListAdapter.getData().get(temp);
                                        clickType = selectedCatetoryTwo.getCategoryOneIndex() + tempCategory.getPreviousIndex() + 1;
                                        break;
                                    }
                                }
                            }
                        }
                        // Ignores results outside the left list, such as when no header was found.
                        if (clickType >= 0 && clickType < categoryTwoListAdapter.getData().size()) {
                            LogUtil.d("cpt", "cpt_position_enter=" + position);
                            // Moves the highlight only if a third-level row was already
                            // highlighted.
                            if (selectedCatetoryThree != null && selectedCatetoryTwo != null) {
                                selectedCatetoryThree.setSelected(false);
                                selectedCatetoryThree = categoryTwoListAdapter.getData().get(clickType);
                                selectedCatetoryThree.setSelected(true);
                                categoryTwoListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
        // The banner pages read advImageList, which buildThreeCategoryData refills whenever the
        // selected second-level row changes.
        banner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, advImageList)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.mipmap.dot_normal, R.mipmap.dot_select})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        banner.setCanLoop(true);
        // Banner taps go to onItemClickListener, which reads advList by the same position.
        banner.setOnItemClickListener(onItemClickListener);


    }

    /**
     * Sizes the footer placeholder so the last section of the grid can be scrolled up to the top
     * of the grid.
     */
    private void setFooterViewLayoutParam() {
        int firstLevelItemTotalHeight = 0;
        // Estimates the height from the last section header to the end: 40dp per header and 100dp
        // per started row of three leaf items.
        if (categoryThreeListAdapter != null && categoryThreeListAdapter.getData() != null) {
            int lastFirstLevelPosition = -1;
            // Scans from the end for the last section header; with no header the count starts at
            // index 0.
            for (int i = categoryThreeListAdapter.getData().size() - 1; i >= 0; i--) {
                CategoryItem category = (CategoryItem) categoryThreeListAdapter.getData().get(i);
                if (category.getItemType() == 1) {
                    lastFirstLevelPosition = i;
                    break;
                }
            }
            if (lastFirstLevelPosition < 0) {
                lastFirstLevelPosition = 0;
            }
            int offsetIndex = 0;
            // offsetIndex resets at each header, so each section's rows are counted on their own.
            for (int i = lastFirstLevelPosition; i < categoryThreeListAdapter.getData().size(); i++) {
                CategoryItem mCategory = (CategoryItem) categoryThreeListAdapter.getData().get(i);
                if (mCategory != null) {
                    if (mCategory.getItemType() == 1) {
                        offsetIndex = 0;
                        firstLevelItemTotalHeight += ScreenUtil.dip2px(this, 40);
                    } else if (mCategory.getItemType() == 0) {
                        // Counts one 100dp row per three items. For example, 7 leaf items at
                        // density 3 add 300 three times, since offsetIndex 0, 3 and 6 each start a
                        // row.
                        if (offsetIndex % 3 == 0) {
                            firstLevelItemTotalHeight += ScreenUtil.dip2px(this, 100);
                        }
                        offsetIndex++;
                    }
                }
            }
            //减去header高度
            firstLevelItemTotalHeight = firstLevelItemTotalHeight - ScreenUtil.dip2px(this, 40);
        }
        // Pads the last partial screen up to a full grid height. For example, one header and 7
        // items at density 3 give 120 + 900 - 120 = 900, and a 1500px grid gets a 600px
        // placeholder. An exact multiple of the grid height gives a full-height placeholder.
        int placeholderHeight = rcy_right_category.getHeight() - (firstLevelItemTotalHeight) % (rcy_right_category.getHeight());
        //给recyclerview设置合适的高度
        LinearLayout.LayoutParams protectionParams = (LinearLayout.LayoutParams) tv_recyclerview_placeholder.getLayoutParams();
        protectionParams.height = placeholderHeight;
        tv_recyclerview_placeholder.setLayoutParams(protectionParams);

        LogUtil.d("", "");
    }

    /**
     * 自定义的网络图片加载器
     */
    public class GlideImageLoader extends ImageLoader {

        /**
         * Casts the path to HomeCarousePicItem, so it must be given carousel items, not URL
         * strings.
         */
        @Override
        public void displayImage(Context context, final Object path, final ImageView imageView) {

            HomeCarousePicItem item = (HomeCarousePicItem) path;
            DisplayImageUtils.displayImage(imageView, item.getBgPic(), R.mipmap.default_shop_mall, R.mipmap.default_shop_mall, true, true);
        }
    }

    /**
     * Returns the height plus top and bottom margins of the last completely visible item, or 0
     * when no such view is laid out; the layout manager must be a LinearLayoutManager, a
     * GridLayoutManager included.
     */
    public static int getItemHeight(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastItem = layoutManager.findLastCompletelyVisibleItemPosition();
        View lastView = layoutManager.findViewByPosition(lastItem);
        int itemHeight = 0;
        if (null != lastView) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) lastView.getLayoutParams();
            // 高度+上下边距
            itemHeight = lastView.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
        } else {
            itemHeight = 0;
        }
        return itemHeight;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Grid layout manager of the right list; the scroll-change listener reads its first visible
     * position.
     */
    GridLayoutManager catetoryThreeLayoutManager;

    /**
     * Builds the presenter and its request from the intent extras, and loads data only when a
     * category id is present.
     */
    @Override
    protected void initPresenter() {
        if (getIntent().getExtras() != null) {
            pageType = getIntent().getExtras().getInt(IntentKeyConstant.KEY_PAGE_TYPE);
            categoryOneId = getIntent().getExtras().getString(IntentKeyConstant.KEY_COMMON_ID);
        }
        // presenter is not declared in this class.
        presenter = new ShopMallCategoryPresenter(this);
        presenter.setViewModel(this);
        requestBean = new CategoryRequestBean();
        requestBean.setCateId(categoryOneId);
        ((ShopMallCategoryPresenter) presenter).setRequestBean(requestBean);
        // Without a category id nothing loads, so both lists stay empty.
        if (!TextUtils.isEmpty(categoryOneId)) {
            presenter.start();
        }

    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_shop_mall_category_old;
    }

    /**
     * The search icon opens SearchProductActivity.
     */
    @OnClick({R.id.iv_right_icon})
    public void onViewClicked(View view) {
        Intent intent = null;

        if (view.getId() == R.id.iv_right_icon) {
            intent = new Intent(this, SearchProductActivity.class);
        }

        // Builds a confirmation dialog with its own listener when the clicked view is
        // ll_delete_tag.
        if (view.getId() == R.id.ll_delete_tag) {
            AccountDeleteDialog dialog = new AccountDeleteDialog(this, AccountDeleteDialog.TYPE_DIALOG_CONFRIIM, "确定删除此标签？", "");
            dialog.setOnDialogItemClickListener(new AccountDeleteDialog.DialogItemClickListener() {
                @Override
                public void onConfirm() {

                }
            });
            dialog.show();
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Opens the screen chosen by a carousel item's jump type; nothing happens if the position is
     * past the end of advList.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            Intent intent = null;
            Bundle bundle = null;
            if (advList != null && advList.size() > position) {
                HomeCarousePicItem mBean = advList.get(position);
                // parseInt throws NumberFormatException for a jump type that is not a plain
                // integer.
                int mJumpType = Integer.parseInt(mBean.getJumpType());
                switch (mJumpType) {
                    // Type 1 opens a web page, and only when the URL is non-empty; h5Type "0" also
                    // passes the share flags.
                    case 1:
                        if (!TextUtils.isEmpty(mBean.getJumpUrl())) {
                            intent = new Intent(ShopMallCategoryAllCombineActivity.this, CommonWebActivity.class);
                            bundle = new Bundle();
                            bundle.putString("url", mBean.getJumpUrl());
                            if (mBean.getH5Type().equals("0")) {
                                bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, "");
                                bundle.putBoolean(IntentKeyConstant.KEY_SHOW_SHARE, true);
                                bundle.putBoolean(IntentKeyConstant.KEY_OBJECT_TWO, true);
                            }
                        }
                        break;
                    // Type 2 reopens a category page: the first comma-separated id becomes
                    // KEY_COMMON_ID and the whole string becomes KEY_OBJECT_ONE, the same format
                    // initView splits. For example "10,20,30" passes "10" and "10,20,30".
                    case 2:
                        intent = new Intent(ShopMallCategoryAllCombineActivity.this, ShopMallCategoryActivity.class);
                        bundle = new Bundle();
                        if (!TextUtils.isEmpty(mBean.getJumpUrl())) {
                            bundle.putString(IntentKeyConstant.KEY_COMMON_ID, mBean.getJumpUrl().split(",")[0]);
                            bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, mBean.getJumpUrl());
                        }
                        break;
                    // Type 3 passes the jump URL as the search filter.
                    case 3:
                        intent = new Intent(ShopMallCategoryAllCombineActivity.this, SearchProductByFilterActivity.class);
                        bundle = new Bundle();
                        bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, mBean.getJumpUrl());
                        break;
                    // Type 4 treats the jump URL as the product id.
                    case 4:
                        bundle = new Bundle();
                        bundle.putString(IntentKeyConstant.KEY_COMMON_ID, mBean.getJumpUrl() + "");
                        intent = new Intent(ShopMallCategoryAllCombineActivity.this, ProductDetailActivity.class);
                        break;
                }
            }

            // Other jump types, and type 1 with an empty URL, leave the intent null, so nothing
            // starts.
            if (intent != null) {
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                startActivity(intent);
            }
        }
    };

    boolean isScrolling;
    boolean isDragging;
    boolean outputPortDragging;
    boolean outputPortScrolling;


    /**
     * Handles taps on left rows (ll_category_two) and on right-grid items (ll_category_three).
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_category_two://左边一级分类
                // Marks this scroll as tap-driven, so the scroll-change listener leaves the left
                // highlight alone until the user drags.
                isClickLeftScroll = true;

                // A second-level row (type 0) changes which category the grid shows; otherwise the
                // row is a third-level child and only the grid scrolls.
                if (categoryTwoListAdapter.getData().get(position).getItemType() == 0) {
                    CategoryItem mBean = categoryTwoListAdapter.getData().get(position);
                    isCategoryThreeHasChild = false;
                    // Retypes the children as type 1 for the left list and notes whether any have
                    // their own children.
                    for (int i = 0; mBean.getCateList() != null && i < mBean.getCateList().size(); i++) {
                        CategoryItem category = mBean.getCateList().get(i);
                        category.setType(1);
                        if (category.getCateList() != null && category.getCateList().size() > 0) {
                            isCategoryThreeHasChild = true;
                        }
                    }
                    // Tapping the already selected row toggles its children: they are inserted
                    // below it if any are missing and removed if all are present.
                    if (mBean.equals(selectedCatetoryTwo) && mBean.getCateList() != null) {
                        if (!categoryTwoListAdapter.getData().containsAll(mBean.getCateList())) {
                            if (position + 1 <= categoryTwoListAdapter.getData().size()) {
                                categoryTwoListAdapter.getData().addAll(position + 1, mBean.getCateList());
                            }
                        } else {
                            categoryTwoListAdapter.getData().removeAll(mBean.getCateList());
                        }
                    } else {
                        if (mBean.getCateList() != null && isCategoryThreeHasChild) {
                            // Inserts the new row's third-level items directly below it, the last
                            // row included. This happens only when they have children. The old
                            // row's inserted items are then removed.
                            if (position + 1 <= categoryTwoListAdapter.getData().size()) {
                                categoryTwoListAdapter.getData().addAll(position + 1, mBean.getCateList());
                            }
                        }
                        // The previous row's inserted children are removed by content, so this
                        // also works when the new row's insert shifted positions.
                        if (selectedCatetoryTwo.getCateList() != null) {
                            categoryTwoListAdapter.getData().removeAll(selectedCatetoryTwo.getCateList());
                        }
                    }
                    // Moves the selection and rebuilds the grid from the response list by
                    // categoryOneIndex, not by the row's position in the left list.
                    selectedCatetoryTwo.setSelected(false);
                    selectedCatetoryTwo = mBean;
                    selectedCatetoryTwo.setSelected(true);
                    buildThreeCategoryData(selectedCatetoryTwo.getCategoryOneIndex());
                } else {
                    // Clears the old highlight before the new third-level row is highlighted.
                    if (selectedCatetoryThree == null) {
                        selectedCatetoryThree = categoryTwoListAdapter.getData().get(position);
                    } else {
                        selectedCatetoryThree.setSelected(false);
                    }
                    selectedCatetoryThree = categoryTwoListAdapter.getData().get(position);
                    selectedCatetoryThree.setSelected(true);
                    // Scrolls the grid to this child's section header; its currentIndex was set by
                    // buildThreeCategoryData.
                    scrollSpecficPosition(selectedCatetoryThree.getCurrentIndex());
                }
                categoryTwoListAdapter.notifyDataSetChanged();
                // Recomputes the footer after the grid or selection changed.
                setFooterViewLayoutParam();
                break;
            case R.id.ll_category_three://右边相关分类

                // Only leaf items (type 0) act; taps on section headers do nothing.
                selectedCategoryFour = (CategoryItem) categoryThreeListAdapter.getData().get(position);
                if (selectedCategoryFour.getItemType() == 0) {
                    // With no special jump, opens the filtered product search with the item's id
                    // and name; otherwise the special jump value is used as a product id.
                    if (TextUtils.isEmpty(selectedCategoryFour.getSpecialJump())) {
                        Intent intent = new Intent(this, SearchProductByFilterActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, selectedCategoryFour.getCateId());
                        bundle.putString(IntentKeyConstant.KEY_OBJECT_TWO, selectedCategoryFour.getCategoryName());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {//跳转到详情
                        Bundle bundle = new Bundle();
                        bundle.putString(IntentKeyConstant.KEY_COMMON_ID, selectedCategoryFour.getSpecialJump() + "");
                        Intent intent = new Intent(this, ProductDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }
                }
                break;

        }
    }

    /**
     * True from a left-row tap until the next user drag of the grid.
     */
    private boolean isClickLeftScroll = false;
    /**
     * Set while scanning a row's children; true when any child has children of its own.
     */
    boolean isCategoryThreeHasChild = false;

    /**
     * The target is taken from selectedCatetoryThree, not from the argument, which only picks
     * between two identical calls; + 1 skips the banner header, so a currentIndex of 3 scrolls to
     * adapter position 4.
     */
    private void scrollSpecficPosition(int mCurrentIndex) {

        if (mCurrentIndex != -1) {
            smoothMoveToPosition(rcy_right_category, selectedCatetoryThree.getCurrentIndex() + 1);
        } else {
            smoothMoveToPosition(rcy_right_category, selectedCatetoryThree.getCurrentIndex() + 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A matching OK result with a tag list clears the left list data; no notify call follows
        // here.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_REQUEST_ADD_USERS) {
                if (data.getExtras() != null) {
                    ArrayList tagItems = (ArrayList) data.getExtras().getSerializable(IntentKeyConstant.KEY_OBJECT_ONE);
                    if (tagItems != null) {
                        categoryTwoListAdapter.getData().clear();
                    }
                }
            }
        }
    }

    /**
     * Shows the loading dialog; onSuccess and onFailed dismiss it.
     */
    @Override
    public void onStartLoad() {
        DialogUtil.showLoading(this);
    }

    /**
     * Fills the left list from the response, picks the selected second- and third-level rows from
     * selectedCateIds or the first items, then builds the grid.
     */
    @Override
    public void onSuccess(CategoryResponseBean bean) {
        DialogUtil.dimissLoading();
        categoryResponseBean = bean;
        // A response without second-level categories leaves both lists unchanged, apart from the
        // dialog dismissal above.
        if (categoryResponseBean.getSecondCates() != null) {
            if (!TextUtils.isEmpty(categoryResponseBean.getCategoryName())) {
                tv_title.setText(categoryResponseBean.getCategoryName());
            } else {
                tv_title.setText("全部分类");
            }
            for (int i = 0; i < bean.getSecondCates().size(); i++) {
                CategoryItem mBean = bean.getSecondCates().get(i);
                // Type 0 marks a second-level row, and categoryOneIndex records its index in the
                // response; no children are inserted above it, so this is also its left-list
                // position.
                mBean.setType(0);
                mBean.setCategoryOneIndex(i);
                // Rows are appended, so calling this twice would add duplicate rows.
                categoryTwoListAdapter.getData().add(mBean);
                if (mBean.getCateList() != null) {
                    isCategoryThreeHasChild = false;
                    for (int j = 0; j < mBean.getCateList().size(); j++) {
                        CategoryItem category = mBean.getCateList().get(j);
                        // A third id in the intent selects the matching third-level child; without
                        // one the first child of the first row is selected.
                        if (selectedCateIds != null && selectedCateIds.length > 2) {
                            if (selectedCateIds[2].equals(category.getCateId())) {
                                category.setSelected(true);
                                selectedCatetoryThree = category;
                            }
                        } else {
                            if (j == 0 && i == 0) {
                                category.setSelected(true);
                                selectedCatetoryThree = category;
                            }
                        }
                        category.setType(1);
                        if (category.getCateList() != null && category.getCateList().size() > 0) {
                            isCategoryThreeHasChild = true;
                        }
                    }
                    //有子分类时，去掉没有子分类的项
                    if (isCategoryThreeHasChild) {
                        Iterator<CategoryItem> it = mBean.getCateList().iterator();
                        while (it.hasNext()) {
                            CategoryItem category = it.next();
                            if (category.getCateList() == null || category.getCateList().size() <= 0) {
                                it.remove();
                            }
                        }
                    }
                    // The row matching the second id, or row 0 when none is given, is selected and
                    // its children are appended right after it, which puts them directly below it
                    // in the left list.
                    if (selectedCateIds != null && selectedCateIds.length > 1) {

                        if (selectedCateIds[1].equals(mBean.getCateId())) {
                            selectedCatetoryTwo = mBean;
                            selectedCategoryTwoIndex = i;
                            mBean.setSelected(true);
                            // If no row matches selectedCateIds[1], no children are inserted, and
                            // the fallback below selects the first row without expanding it.
                            for (CategoryItem category : mBean.getCateList()) {
                                if (category.getCateList() != null && category.getCateList().size() > 0) {
                                    categoryTwoListAdapter.getData().add(category);
                                }
                            }
                        }
                    } else {
                        if (i == 0) {
                            selectedCatetoryTwo = mBean;
                            selectedCategoryTwoIndex = 0;
                            for (CategoryItem category : mBean.getCateList()) {
                                if (category.getCateList() != null && category.getCateList().size() > 0) {
                                    categoryTwoListAdapter.getData().add(category);
                                }
                            }
                        }
                    }

                    // hasChild decides whether the scroll-change listener syncs the left
                    // highlight.
                    mBean.setHasChild(isCategoryThreeHasChild);
                }
            }
            categoryTwoListAdapter.notifyDataSetChanged();
            if (selectedCatetoryTwo == null) {
                if (categoryResponseBean.getSecondCates().size() <= 0) {
                    return;
                }
                // Fallback when no row was chosen, e.g. when no row had children or the second id
                // matched nothing.
                selectedCatetoryTwo = categoryResponseBean.getSecondCates().get(0);
            }
            selectedCatetoryTwo.setSelected(true);
            // selectedCatetoryTwo was set by the loop above, or falls back to the first row.
            buildThreeCategoryData(selectedCatetoryTwo.getCategoryOneIndex());
        }
    }

    /**
     * Rebuilds the right grid for the second-level row at this index in the response: the
     * carousel, then either a flat list of leaf items or section headers each followed by their
     * leaf items.
     */
    private void buildThreeCategoryData(int mCategoryTwoIndex) {
        // Does nothing before onSuccess has stored a response; the footer is still recomputed for
        // an index past the end.
        if (categoryResponseBean == null || categoryResponseBean.getSecondCates() == null) {
            return;
        }
        if (categoryResponseBean.getSecondCates().size() > mCategoryTwoIndex) {

            // Cleared in place because the adapter was built on this same list.
            categoryThreeList.clear();
            // Replaces the field with the response's row at that index.
            this.selectedCatetoryTwo = categoryResponseBean.getSecondCates().get(mCategoryTwoIndex);
            // The carousel shows only when the row has carousel items; advList and advImageList
            // are refilled in place for the banner listener and pages.
            if (this.selectedCatetoryTwo.getCateCarouselList() != null && this.selectedCatetoryTwo.getCateCarouselList().size() > 0) {
                banner.setVisibility(View.VISIBLE);
                CategoryItem data = new CategoryItem();
                data.setType(2);
                advList.clear();
                advList.addAll(this.selectedCatetoryTwo.getCateCarouselList());
                data.setCateCarouselList(advList);
                List<MultiItemEntity> items = new ArrayList<>();
                items.add(data);
                advImageList.clear();
                for (int i = 0; i < advList.size(); i++) {
                    advImageList.add(advList.get(i).getBgPic());
                }
                banner.notifyDataSetChanged();
            } else {
                banner.setVisibility(View.GONE);
            }

            // A row with no children leaves the grid empty, so the empty view shows.
            if (selectedCatetoryTwo.getCateList() != null && selectedCatetoryTwo.getCateList().size() > 0) {
                int index = 0;
                boolean hasChild = false;
                // hasChild decides the layout: sections with headers when any child has children,
                // otherwise one flat grid of the children.
                for (int i = 0; i < selectedCatetoryTwo.getCateList().size(); i++) {
                    CategoryItem category = selectedCatetoryTwo.getCateList().get(i);
                    if (category.getCateList() != null && category.getCateList().size() > 0) {
                        hasChild = true;
                    }
                }
                selectedCatetoryTwo.setHasChild(hasChild);

                if (!hasChild) {
                    // Flat layout: each child becomes a type-0 copy whose currentIndex is its data
                    // index and whose previousIndex is its child index.
                    for (int i = 0; i < selectedCatetoryTwo.getCateList().size(); i++) {
                        CategoryItem mCategory = selectedCatetoryTwo.getCateList().get(i);
                        CategoryItem category = new CategoryItem();
                        category.setCurrentIndex(index);
                        category.setPreviousIndex(i);
                        category.setType(0);
                        category.setName(mCategory.getName());
                        category.setCategoryName(mCategory.getCategoryName());
                        category.setCateId(mCategory.getCateId());
                        category.setMainPic(mCategory.getMainPic());
                        categoryThreeList.add(category);
                        // The highlight goes on the original child, not on the grid copy; the
                        // third id wins, otherwise the first child.
                        if (selectedCateIds != null && selectedCateIds.length > 2) {
                            if (selectedCateIds[2].equals(mCategory.getCateId())) {
                                if (selectedCatetoryThree != null) {
                                    selectedCatetoryThree.setSelected(false);
                                }
                                mCategory.setSelected(true);
                                selectedCatetoryThree = mCategory;
                            }
                        } else {
                            if (i == 0) {
                                if (selectedCatetoryThree != null) {
                                    selectedCatetoryThree.setSelected(false);
                                }
                                mCategory.setSelected(true);
                                selectedCatetoryThree = mCategory;
                            }
                        }
                        index++;
                    }
                } else {
                    // Section layout: a type-1 header copy per child, followed by that child's own
                    // children as type-0 items, with index counting data positions. For example,
                    // children A (2 items) and B (3 items) give A at 0, its items at 1-2, B at 3
                    // and its items at 4-6.
                    int previousIndex = 0;
                    for (CategoryItem mCategory : selectedCatetoryTwo.getCateList()) {
                        // The original child gets the header's index too, because the left list
                        // holds originals and a left tap scrolls to that index.
                        mCategory.setCurrentIndex(index);
                        CategoryItem category = new CategoryItem();
                        category.setCurrentIndex(index);
                        // previousIndex is the child's index among its siblings, which the scroll
                        // sync adds to categoryOneIndex to find the left row.
                        category.setPreviousIndex(previousIndex);
                        category.setType(1);
                        category.setName(mCategory.getName());
                        category.setCategoryName(mCategory.getCategoryName());
                        category.setCateId(mCategory.getCateId());
                        category.setMainPic(mCategory.getMainPic());
                        categoryThreeList.add(category);

                        if (selectedCateIds != null && selectedCateIds.length > 2) {
                            if (selectedCateIds[2].equals(mCategory.getCateId())) {
                                if (selectedCatetoryThree != null) {
                                    selectedCatetoryThree.setSelected(false);
                                }
                                mCategory.setSelected(true);
                                selectedCatetoryThree = mCategory;
                            }
                        } else {
                            if (previousIndex == 0) {
                                if (selectedCatetoryThree != null) {
                                    selectedCatetoryThree.setSelected(false);
                                }
                                mCategory.setSelected(true);
                                selectedCatetoryThree = mCategory;
                            }
                        }

                        index++;

                        // Leaf items are the original grandchild objects, so the scroll sync can
                        // match them by identity.
                        if (mCategory.getCateList() != null && mCategory.getCateList().size() > 0) {
                            for (int j = 0; j < mCategory.getCateList().size(); j++) {
                                CategoryItem cate = mCategory.getCateList().get(j);
                                cate.setCurrentIndex(index);
                                cate.setType(0);
                                index++;
                            }
                            categoryThreeList.addAll(mCategory.getCateList());

                        }
                        if (selectedCateIds != null && selectedCateIds.length > 2) {
                            if (selectedCateIds[2].equals(category.getCateId())) {
                                category.getCurrentIndex();
                            }
                        }
                        previousIndex++;
                    }
                }
            }

            categoryThreeListAdapter.notifyDataSetChanged();
            categoryTwoListAdapter.notifyDataSetChanged();
            // Only a third id from the intent triggers an initial scroll to the preselected
            // section.
            if (selectedCatetoryThree != null) {
                if (selectedCateIds != null && selectedCateIds.length > 2) {
                    scrollSpecficPosition(selectedCatetoryThree.getCurrentIndex() + 1);
                }
            }
            // Clearing the ids limits the intent's preselection to the first build; later rebuilds
            // default to the first child.
            selectedCateIds = null;

        }
        // The footer height depends on the rebuilt list, so it is recomputed last.
        setFooterViewLayoutParam();
    }

    /**
     * Dismisses the loading dialog; the lists keep whatever they showed before.
     */
    @Override
    public void onFailed(boolean b, String msg) {
        DialogUtil.dimissLoading();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Target adapter position kept for the follow-up call from the scroll-state listener.
     */
    private int mToPosition;
    /**
     * True between a scroll toward a target below the visible range and the follow-up that pulls
     * the target to the top.
     */
    private boolean mShouldScroll;

    /**
     * 滑动到指定位置
     *
     * @param mRecyclerView
     * @param position
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {

        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        // Three cases, e.g. with visible positions 5 to 12: target 3 scrolls straight there;
        // target 8 scrolls by the top of child 3 so that row lands at the top; target 20 scrolls
        // it into view and sets mShouldScroll for a second pass.
        if (position < firstItem) {

            // 如果跳转位置firstItem 之前(滑出屏幕的情况)，就smoothScrollToPosition可以直接跳转，
            mRecyclerView.smoothScrollToPosition(position);

        } else if (position <= lastItem) {

            // 跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕），smoothScrollBy来滑动到指定位置
            int movePosition = position - firstItem;
            // Guards the child lookup so the offset always names a child that exists.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }

        } else {

            // 如果要跳转的位置在lastItem 之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            // 再通过onScrollStateChanged控制再次调用当前函数，来控制滑动。
            mRecyclerView.smoothScrollToPosition(position);
            // The scroll-state listener reads these to repeat the move once the first scroll
            // changes state.
            mToPosition = position;
            mShouldScroll = true;
        }
    }
}
