/*
 * Shows a two-pane shop category browser. requestShopCategory fetches main shop data and keeps the
 * first first-level category id, then requestShopTwoCategory loads that category's second-level
 * tree into onSuccess. The left list holds second-level rows, and under the selected row it shows
 * those third-level rows that have children of their own. The right grid shows a carousel header
 * and the third- and fourth-level items of the selected second-level entry, which
 * buildThreeCategoryData rebuilds. Clicks in both lists work on the same selection fields and
 * scroll the grid through smoothMoveToPosition. init must run first, because every later step
 * writes into the adapters it creates.
 */
package com.torlerio.factory.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.AdvertiseListAdapter;
import com.torlerio.factory.adapter.shop_mall.CategoryThreeListAdapter;
import com.torlerio.factory.adapter.shop_mall.CategoryTwoListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.shop_mall.CategoryItem;
import com.torlerio.factory.data.bean.shop_mall.CategoryRequestBean;
import com.torlerio.factory.data.bean.shop_mall.CategoryResponseBean;
import com.torlerio.factory.data.bean.shop_mall.HomeCarousePicItem;
import com.torlerio.factory.data.bean.shop_mall.HomeCategoryItem;
import com.torlerio.factory.data.bean.shop_mall.ShopMallMainDataRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallMainDataResponseBean;
import com.torlerio.factory.presenter.shop_mall.ShopMallCategoryPresenter;
import com.torlerio.factory.presenter.shop_mall.ShopMallMainDataPresenter;
import com.torlerio.factory.ui.shop_mall.ProductDetailActivity;
import com.torlerio.factory.ui.shop_mall.SearchProductActivity;
import com.torlerio.factory.ui.shop_mall.SearchProductByFilterActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallCategoryActivity;
import com.torlerio.factory.ui.web.CommonWebActivity;
import com.torlerio.factory.utils.DisplayImageUtils;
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

public class ShopCategoryFragment2 extends BaseFragment implements ShopMallCategoryPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rcy_left_category)
    RecyclerView rcy_left_category;
    @BindView(R.id.rcy_right_category)
    RecyclerView rcy_right_category;
    private CategoryTwoListAdapter categoryTwoListAdapter;
    private CategoryThreeListAdapter categoryThreeListAdapter;
    GridLayoutManager catetoryThreeLayoutManager;
    /**
     * Backing data of the right grid, rebuilt by buildThreeCategoryData. It mixes full-width
     * header copies (type 1), leaf items (type 0) and, when the data uses it, the carousel type 2,
     * so it is declared without an element type.
     */
    ArrayList categoryThreeList;
    /**
     * Backing data of the left list: second-level items (type 0), with third-level items (type 1)
     * inserted directly below the expanded one.
     */
    ArrayList<CategoryItem> categoryTwoList;
    /**
     * Latest second-level response; buildThreeCategoryData finds a second-level entry by the
     * categoryOneIndex that onSuccess stored on each item.
     */
    private CategoryResponseBean categoryResponseBean;
    private ConvenientBanner banner;
    private View bannerHeaderView;


    /**
     * The type is stored under the "TYPE" key; no code in this class reads it back.
     */
    public static ShopCategoryFragment2 newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        ShopCategoryFragment2 shopCategoryFragment = new ShopCategoryFragment2();
        shopCategoryFragment.setArguments(args);
        return shopCategoryFragment;
    }

    /**
     * Where present, index 1 is matched against second-level ids and index 2 against third-level
     * ids; index 0 is not read here. buildThreeCategoryData sets it to null at its end, so these
     * preselections only affect the first build.
     */
    private String[] selectedCateIds;//一级,二级,三级分类id

    public static final int PAGE_TYPE_SAVE = 0;
    public static final int PAGE_TYPE_EDIT = 1;
    private String categoryOneId;
    private AdvertiseListAdapter advertiseListAdapter;
    private int categoryThreeIndex = 3;
    public static final int CODE_REQUEST_ADD_USERS = 1001;
    @BindView(R.id.ll_search_layout)
    LinearLayout ll_search_layout;
    /**
     * Recomputed for each second-level item: true when at least one of its third-level children
     * has a non-empty child list of its own. Only such children are shown as rows in the left
     * list.
     */
    boolean isCategoryThreeHasChild = false;
    //轮播图数据集合
    List<HomeCarousePicItem> advList = new ArrayList<>();
    /**
     * buildThreeCategoryData clears and refills this same list object, which init passed to
     * banner.setPages, and then calls banner.notifyDataSetChanged instead of setting the pages
     * again.
     */
    List<String> advImageList = new ArrayList<>();


    @Override
    protected void init() {

        // The header view is inflated once and stays on the grid adapter; later only the banner
        // inside it is shown or hidden.
        bannerHeaderView = View.inflate(getActivity(), R.layout.item_rcv_category_three_banner, null);
        banner = (ConvenientBanner) bannerHeaderView.findViewById(R.id.convenientBanner);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // The banner is 100dp narrower than the screen and keeps a 246:102 ratio. Example: a
        // 1080px screen at density 3 gives 1080 - 300 = 780px wide and 102 * 780 / 246 ≈ 323px
        // high.
        float screewidth = ScreenUtils.getScreenWidth() - ScreenUtil.dip2px(getActivity(), 100);
        params.width = (int) screewidth;
        params.height = (int) (102 * screewidth / 246);
        banner.setLayoutParams(params);
        // Existing lists are kept instead of replaced, so the adapters are built on whatever data
        // is already held.
        if (categoryTwoList == null) {
            categoryTwoList = new ArrayList<>();
        }
        categoryTwoListAdapter = new CategoryTwoListAdapter(getActivity(), categoryTwoList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rcy_left_category.setLayoutManager(linearLayoutManager);
        RecyclerViewDecoration recyclerViewDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(1));
        rcy_left_category.addItemDecoration(recyclerViewDecoration);
        categoryTwoListAdapter.setOnItemChildClickListener(this);
        categoryTwoListAdapter.setOnItemClickListener(this);
        rcy_left_category.setAdapter(categoryTwoListAdapter);

        if (categoryThreeList == null) {
            categoryThreeList = new ArrayList<>();
        }
        categoryThreeListAdapter = new CategoryThreeListAdapter(getActivity(), categoryThreeList);
        // The banner header takes adapter position 0, so every grid data index is shifted by one.
        // Scroll targets below therefore add 1.
        categoryThreeListAdapter.setHeaderView(bannerHeaderView);
        // Three columns. Full-width rows take all three spans, and leaf items take one span each,
        // so leaves fill three to a row.
        catetoryThreeLayoutManager = new GridLayoutManager(getActivity(), 3);
        catetoryThreeLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // position 0 is the banner header
                int type = categoryThreeListAdapter.getData().get(position - 1).getItemType();
                // Types 1 (third-level headers) and 2 (carousel) span the whole row.
                if (type == 1 || type == 2) {
                    return 3;
                } else {
                    return 1;
                }
            }

        });

        rcy_right_category.setLayoutManager(catetoryThreeLayoutManager);
        RecyclerViewDecoration recyclerViewDecoration2 = new RecyclerViewDecoration(RxImageTool.dip2px(1));
        rcy_right_category.addItemDecoration(recyclerViewDecoration2);
        categoryThreeListAdapter.setOnItemChildClickListener(this);
        categoryThreeListAdapter.setOnItemClickListener(this);
        rcy_right_category.setAdapter(categoryThreeListAdapter);

        // The base fragment's load-state handling is set up here with the empty-state text and the
        // search layout. The showLoading, showSuccess and showError calls later in this class
        // switch its state.
        initLoadSir("暂无数据", -1, ll_search_layout);

        // This is the second step of smoothMoveToPosition's far-target case. The first smooth
        // scroll only brings the target into view, and the next scroll-state change calls it again
        // so the item can be brought to the top.
        rcy_right_category.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll) {
                    mShouldScroll = false;
                    smoothMoveToPosition(rcy_right_category, mToPosition);
                }
            }
        });

        //简单使用
        banner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new LocalImageHolderView();
                    }
                }, advImageList)
                //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                .setPageIndicator(new int[]{R.mipmap.dot_normal, R.mipmap.dot_select})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        banner.setCanLoop(true);

        // Banner page clicks are resolved against advList in onItemClickListener.
        banner.setOnItemClickListener(onItemClickListener);
        // The request chain starts only after both adapters exist, because the success callbacks
        // write straight into their data.
        requestShopCategory();

    }

    /**
     * Opens a screen chosen by the carousel entry's jumpType: 1 opens a web page, 2 a category
     * screen, 3 a filtered product search and 4 a product detail page. Any other number, or a
     * position outside advList, opens nothing. A jumpType that is not an integer makes
     * Integer.parseInt throw.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            int typeInt = 0;
            Intent intent = null;
            Bundle bundle = null;
            String type;
            if (advList != null && advList.size() > position) {
                HomeCarousePicItem homeCarousePicItem = advList.get(position);
                type = homeCarousePicItem.getJumpType();
                typeInt = Integer.parseInt(type);

                switch (typeInt) {
                    case 1:
                        // With an empty jump URL, intent stays null and the check at the end skips
                        // starting anything.
                        if (!com.torlerio.factory.utils.TextUtils.isEmpty(homeCarousePicItem.getJumpUrl())) {
                            intent = new Intent(getActivity(), CommonWebActivity.class);
                            bundle = new Bundle();
                            bundle.putString("url", homeCarousePicItem.getJumpUrl());
                            String h5Type = homeCarousePicItem.getH5Type();
                            // Only h5Type "0" adds the share flag and the two extra object keys.
                            if ("0".equals(h5Type)) {
                                bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, "");
                                bundle.putBoolean(IntentKeyConstant.KEY_SHOW_SHARE, true);
                                bundle.putBoolean(IntentKeyConstant.KEY_OBJECT_TWO, true);
                            }
                        }

                        break;

                    case 2:
                        intent = new Intent(getActivity(), ShopMallCategoryActivity.class);
                        bundle = new Bundle();
                        if (!TextUtils.isEmpty(homeCarousePicItem.getJumpUrl())) {
                            // The jump URL is read as a comma-separated list. Example: "12,34"
                            // passes "12" as the common id and the whole "12,34" as
                            // KEY_OBJECT_ONE.
                            bundle.putString(IntentKeyConstant.KEY_COMMON_ID, homeCarousePicItem.getJumpUrl().split(",")[0]);
                            bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, homeCarousePicItem.getJumpUrl());
                        }
                        break;

                    case 3:
                        intent = new Intent(getActivity(), SearchProductByFilterActivity.class);
                        bundle = new Bundle();
                        bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, homeCarousePicItem.getJumpUrl());
                        break;

                    case 4:
                        bundle = new Bundle();
                        // Concatenating with "" turns a null URL into the text "null" rather than
                        // a null extra.
                        bundle.putString(IntentKeyConstant.KEY_COMMON_ID, homeCarousePicItem.getJumpUrl() + "");
                        intent = new Intent(getActivity(), ProductDetailActivity.class);
                        break;


                }

            }
            // Each case that opens a screen also creates its bundle, so the bundle check only
            // guards the no-match path.
            if (intent != null) {
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                startActivity(intent);
            }
        }
    };


    @Override
    public int generateContentViewID() {
        return R.layout.fragment_shop_mall_category;
    }


    @Override
    protected void initPresenter() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    boolean isDragging;
    boolean isScrolling;

    boolean outputPortDragging;
    boolean outputPortScrolling;


    /**
     * A retry reruns the whole chain, first the first-level id and then the second-level tree.
     */
    @Override
    protected void reLoad() {
        super.reLoad();
        requestShopCategory();
    }

    /**
     * The search icon opens product search. The delete-tag case only shows a confirm dialog whose
     * confirm callback does nothing.
     */
    @OnClick({})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_right_icon:
                intent = new Intent(getActivity(), SearchProductActivity.class);
                break;
            case R.id.ll_delete_tag:
                AccountDeleteDialog accountDeleteDialog = new AccountDeleteDialog(getActivity(), AccountDeleteDialog.TYPE_DIALOG_CONFRIIM, "确定删除此标签？", "");
                accountDeleteDialog.setOnDialogItemClickListener(new AccountDeleteDialog.DialogItemClickListener() {

                    @Override
                    public void onConfirm() {

                    }
                });
                accountDeleteDialog.show();
                break;


        }
        if (intent != null) {
            startActivity(intent);
        }
    }
    /**
     * Whole-row clicks do nothing; both lists act through onItemChildClick.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


    }

    /**
     * The expanded second-level row in the left list; its third-level children with their own
     * children are inserted after it.
     */
    private CategoryItem selectedCatetoryTwo;
    /**
     * The highlighted third-level item. Its currentIndex is the grid data index used as the scroll
     * target.
     */
    private CategoryItem selectedCatetoryThree;
    /**
     * Last tapped grid item; only leaf items (type 0) lead anywhere.
     */
    private CategoryItem selectedCategoryFour;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_category_three:
                selectedCategoryFour = (CategoryItem) categoryThreeListAdapter.getData().get(position);
                // Type 0 marks a leaf, which opens the filtered search with its id and display
                // name. Header rows in the grid ignore taps.
                if (selectedCategoryFour.getItemType() == 0) {
                    Intent intent = new Intent(getActivity(), SearchProductByFilterActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, selectedCategoryFour.getCateId());
                    bundle.putString(IntentKeyConstant.KEY_OBJECT_TWO, selectedCategoryFour.getCategoryName());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.ll_category_two:
                // Type 0 here is a second-level row; any other type is one of the third-level rows
                // inserted under it.
                if (categoryTwoListAdapter.getData().get(position).getItemType() == 0) {
                    CategoryItem categoryItem = categoryTwoListAdapter.getData().get(position);
                    isCategoryThreeHasChild = false;
                    // Children are marked as type 1 again, and the flag is recomputed for this
                    // entry before deciding whether to insert them.
                    for (int j = 0; categoryItem.getCateList() != null && j < categoryItem.getCateList().size(); j++) {
                        CategoryItem categoryThree = categoryItem.getCateList().get(j);
                        categoryThree.setType(1);
                        if (categoryThree.getCateList() != null && categoryThree.getCateList().size() > 0) {
                            isCategoryThreeHasChild = true;
                        }
                    }
                    // Tapping the already selected row toggles it. If all of its children are in
                    // the list they are removed (collapse); otherwise they are inserted again
                    // after it, but only when some child has children.
                    if (categoryItem.equals(selectedCatetoryTwo) && categoryItem.getCateList() != null) {
                        if (categoryTwoListAdapter.getData().containsAll(categoryItem.getCateList())) {
                            categoryTwoListAdapter.getData().removeAll(categoryItem.getCateList());
                        } else {
                            // addAll accepts an index equal to the list size, which appends, so
                            // the bound is <= and not <.
                            if (isCategoryThreeHasChild && position + 1 <= categoryTwoListAdapter.getData().size()) {
                                categoryTwoListAdapter.getData().addAll(position + 1, categoryItem.getCateList());
                            }
                        }

                    } else {//非上次选中的2级分类
                        // The new row's children are inserted before the old row's children are
                        // removed, so position + 1 still refers to the current list. Example: [A,
                        // a1, a2, B, C] with a tap on B at 3 first gives [A, a1, a2, B, b1, C],
                        // then [A, B, b1, C].
                        if (categoryItem.getCateList() != null && isCategoryThreeHasChild) {
                            if (position + 1 <= categoryTwoListAdapter.getData().size()) {
                                categoryTwoListAdapter.getData().addAll(position + 1, categoryItem.getCateList());
                            }
                        }
                        if (selectedCatetoryTwo != null && selectedCatetoryTwo.getCateList() != null) {
                            categoryTwoListAdapter.getData().removeAll(selectedCatetoryTwo.getCateList());
                        }
                    }
                    // selectedCatetoryTwo stays null when onSuccess chose no second-level entry.
                    if (selectedCatetoryTwo != null) {
                        selectedCatetoryTwo.setSelected(false);
                    }

                    // The grid is rebuilt for the tapped entry. categoryOneIndex is its index in
                    // the response, set in onSuccess.
                    selectedCatetoryTwo = categoryItem;
                    selectedCatetoryTwo.setSelected(true);
                    buildThreeCategoryData(selectedCatetoryTwo.getCategoryOneIndex());
                } else {
                    // A third-level row tap moves the highlight: the old item is cleared before
                    // the new one is marked.
                    if (selectedCatetoryThree == null) {
                        selectedCatetoryThree = categoryTwoListAdapter.getData().get(position);
                    } else {
                        selectedCatetoryThree.setSelected(false);
                    }
                    selectedCatetoryThree = categoryTwoListAdapter.getData().get(position);
                    selectedCatetoryThree.setSelected(true);
                }
                // Scrolls the grid to the highlighted third-level item. After a second-level tap,
                // this is the item that buildThreeCategoryData just chose.
                if (selectedCatetoryThree != null) {
                    scrollSpecficPosition(selectedCatetoryThree.getCurrentIndex());
                }

                // A full refresh covers both the inserted or removed rows and the changed
                // selection flags.
                categoryTwoListAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * The target is always read from selectedCatetoryThree, plus one for the banner header. The
     * argument is only compared with -1, and both callers check that selectedCatetoryThree is
     * non-null first.
     */
    private void scrollSpecficPosition(int currentIndex) {
        if (currentIndex != -1) {
            smoothMoveToPosition(rcy_right_category, selectedCatetoryThree.getCurrentIndex() + 1);
        } else {
            smoothMoveToPosition(rcy_right_category, selectedCatetoryThree.getCurrentIndex() + 1);
        }
    }


    @Override
    public void onStartLoad() {
    }

    /**
     * Appends each second-level item to the left list as type 0 and records its response index. It
     * then marks its children as type 1 and picks the selected third- and second-level items,
     * either from selectedCateIds or, without ids, the first of each. Finally it builds the grid
     * for the selected second-level item. Items are appended to the adapter data without clearing
     * it first.
     */
    @Override
    public void onSuccess(CategoryResponseBean categoryResponseBean) {
        showSuccess();
        this.categoryResponseBean = categoryResponseBean;
        if (categoryResponseBean.getSecondCates() != null) {
            for (int i = 0; i < categoryResponseBean.getSecondCates().size(); i++) {
                CategoryItem categoryItem = categoryResponseBean.getSecondCates().get(i);
                categoryItem.setType(0);
                categoryItem.setCategoryOneIndex(i);
                categoryTwoListAdapter.getData().add(categoryItem);
                if (categoryItem.getCateList() != null) {
                    isCategoryThreeHasChild = false;
                    for (int j = 0; j < categoryItem.getCateList().size(); j++) {
                        CategoryItem categoryThree = categoryItem.getCateList().get(j);
                        // With at least three ids, the third-level id decides the highlight.
                        // Otherwise it falls to the very first child of the very first
                        // second-level item (i and j both 0).
                        if (selectedCateIds != null && selectedCateIds.length > 2) {
                            if (selectedCateIds[2].equals(categoryThree.getCateId())) {
                                categoryThree.setSelected(true);
                                selectedCatetoryThree = categoryThree;
                            }
                        } else {
                            if (j == 0 && i == 0) {
                                categoryThree.setSelected(true);
                                selectedCatetoryThree = categoryThree;
                            }
                        }
                        categoryThree.setType(1);
                        if (categoryThree.getCateList() != null && categoryThree.getCateList().size() > 0) {
                            isCategoryThreeHasChild = true;
                        }
                    }
                    // When some child has its own children, childless children are dropped from
                    // this entry's list, so both the left-list insertion and the grid only see
                    // children with children. The Iterator is used so that removing during the
                    // loop is allowed.
                    if (isCategoryThreeHasChild) {
                        Iterator<CategoryItem> iterator = categoryItem.getCateList().iterator();
                        while (iterator.hasNext()) {
                            CategoryItem categoryThree = iterator.next();
                            if (categoryThree.getCateList() == null || categoryThree.getCateList().size() <= 0) {
                                iterator.remove();
                            }
                        }
                    }

                    // The selected second-level item was the last one appended, so adding its
                    // children here puts them directly below it. Example: A with a1 (has children)
                    // and a2 (none), then B, gives [A, a1, B], and a2 is dropped from A's list.
                    if (selectedCateIds != null && selectedCateIds.length > 1) {
                        if (selectedCateIds[1].equals(categoryItem.getCateId())) {
                            selectedCatetoryTwo = categoryItem;
                            categoryItem.setSelected(true);
                            for (CategoryItem categoryThree : categoryItem.getCateList()) {
                                if (categoryThree.getCateList() != null && categoryThree.getCateList().size() > 0) {
                                    categoryTwoListAdapter.getData().add(categoryThree);
                                }
                            }
                        }
                    } else {
                        if (i == 0) {//默认第一个2级分类
                            selectedCatetoryTwo = categoryItem;
                            for (CategoryItem categoryThree : categoryItem.getCateList()) {
                                if (categoryThree.getCateList() != null && categoryThree.getCateList().size() > 0) {
                                    categoryTwoListAdapter.getData().add(categoryThree);
                                }
                            }

                        }
                    }

                }
            }
            //第一页数据默认第一个2级分类的3级分类数据
            categoryTwoListAdapter.notifyDataSetChanged();
            // setSelected is repeated here because the default path at i == 0 does not set it.
            if (selectedCatetoryTwo != null) {
                selectedCatetoryTwo.setSelected(true);
                buildThreeCategoryData(selectedCatetoryTwo.getCategoryOneIndex());
            }
        }
    }

    private CategoryRequestBean requestBean;

    /**
     * 获取二级分类
     */
    private void requestShopTwoCategory() {
        if (TextUtils.isEmpty(categoryOneId)) {
            return;
        }
        presenter = new ShopMallCategoryPresenter(getActivity());
        presenter.setViewModel(this);
        requestBean = new CategoryRequestBean();
        requestBean.setCateId(categoryOneId);
        ((ShopMallCategoryPresenter) presenter).setRequestBean(requestBean);
        if (!TextUtils.isEmpty(categoryOneId)) {
            presenter.start();
        }
    }

    /**
     * Shows the error state; the base class's reload then calls reLoad.
     */
    @Override
    public void onFailed(boolean b, String errorMsg) {
        showError();

    }

    /**
     * 获取一级分类
     */

    private void requestShopCategory() {
        ShopMallMainDataPresenter shopIndexMainPresenter = new ShopMallMainDataPresenter(getActivity());
        ShopMallMainDataRequestBean shopMallMainDataRequestBean = new ShopMallMainDataRequestBean();
        shopMallMainDataRequestBean.setFactoryId(getFactoryId());
        shopIndexMainPresenter.setRequestBean(shopMallMainDataRequestBean);
        shopIndexMainPresenter.setViewModel(new ShopMallMainDataPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                showLoading();
            }

            @Override
            public void onSuccess(ShopMallMainDataResponseBean shopMallMainDataResponseBean) {
                // A null response or empty category list leaves the id empty, which makes
                // requestShopTwoCategory return without a request.
                if (shopMallMainDataResponseBean != null && shopMallMainDataResponseBean.getGoodsCategories() != null && shopMallMainDataResponseBean.getGoodsCategories().size() > 0) {
                    categoryOneId = shopMallMainDataResponseBean.getGoodsCategories().get(0).getCateId();
                } else {
                    categoryOneId = "";
                }
                requestShopTwoCategory();
            }

            @Override
            public void onFailed(boolean b, String errorMsg) {
                showError();
            }
        });
        shopIndexMainPresenter.start();
    }

    /**
     * Rebuilds the right grid for one second-level entry. An out-of-range index or missing
     * response returns early and leaves the grid unchanged. It refills the carousel, then fills
     * categoryThreeList in one of two layouts, gives each item its grid data index in
     * currentIndex, picks the highlighted third-level item, refreshes both lists and scrolls to
     * that item.
     */
    private void buildThreeCategoryData(int index) {
        if (categoryResponseBean == null || categoryResponseBean.getSecondCates() == null || categoryResponseBean.getSecondCates().size() <= index) {
            return;
        }
        categoryThreeList.clear();
        CategoryItem category = categoryResponseBean.getSecondCates().get(index);
        // The selection is also reset here, so both callers end with the same second-level item
        // selected.
        selectedCatetoryTwo = category;
        //首页三级分类的第一项 为三级分类的轮播图
        if (category.getCateCarouselList() != null && category.getCateCarouselList().size() > 0) {
            // The banner is shown only when this entry has carousel pictures; otherwise it is
            // hidden and the empty header stays at position 0.
            banner.setVisibility(View.VISIBLE);
            CategoryItem categoryBannerItem = new CategoryItem();
            categoryBannerItem.setType(2);
            advList.clear();
            advList.addAll(category.getCateCarouselList());
            categoryBannerItem.setCateCarouselList(advList);
            List<CategoryItem> categoryItems = new ArrayList<>();
            categoryItems.add(categoryBannerItem);
            advImageList.clear();
            // advImageList is filled from advList in the same order, so a page position indexes
            // both lists alike.
            for (int i = 0; i < advList.size(); i++) {
                advImageList.add(advList.get(i).getBgPic());
            }
            banner.notifyDataSetChanged();
        } else {
            banner.setVisibility(View.GONE);
        }
        //三级分类是否全为4级分类
        if (category.getCateList() != null && category.getCateList().size() > 0) {
            boolean isCategoryThreeHasChild = false;
            for (int i = 0; i < category.getCateList().size(); i++) {
                CategoryItem categoryThree = category.getCateList().get(i);
                if (categoryThree.getCateList() != null && categoryThree.getCateList().size() > 0) {
                    isCategoryThreeHasChild = true;
                }
            }
//全为4级标签,
            if (!isCategoryThreeHasChild) {
                int currentIndex = 0;
                for (int i = 0; i < category.getCateList().size(); i++) {
                    CategoryItem categoryThree = category.getCateList().get(i);
                    CategoryItem categoryThreeTemp = new CategoryItem();
                    categoryThreeTemp.setCurrentIndex(currentIndex);
                    categoryThreeTemp.setType(0);
                    categoryThreeTemp.setName(categoryThree.getName());
                    categoryThreeTemp.setCategoryName(categoryThree.getCategoryName());
                    categoryThreeTemp.setCateId(categoryThree.getCateId());
                    categoryThreeTemp.setMainPic(categoryThree.getMainPic());
                    categoryThreeList.add(categoryThreeTemp);
                    // Copies are added to the grid, but the selection flag is set on the original
                    // item, which is the object held in the left list.
                    if (selectedCateIds != null && selectedCateIds.length > 2) {
                        if (selectedCateIds[2].equals(categoryThree.getCateId())) {
                            if (selectedCatetoryThree != null) {
                                selectedCatetoryThree.setSelected(false);
                            }
                            categoryThree.setSelected(true);
                            selectedCatetoryThree = categoryThree;
                        }
                    } else {
                        if (i == 0) {//默认第一个2级分类中第一个三级分类
                            if (selectedCatetoryThree != null) {
                                selectedCatetoryThree.setSelected(false);
                            }
                            categoryThree.setSelected(true);
                            selectedCatetoryThree = categoryThree;
                        }
                    }
                    currentIndex++;
                }
            } else {
                int itemTypeTwo = 0;
                int currentIndex = 0;
                for (CategoryItem categoryThree : category.getCateList()) {
                    // The original also gets the index, so a third-level row tapped in the left
                    // list knows where its header is in the grid.
                    categoryThree.setCurrentIndex(currentIndex);
                    CategoryItem categoryThreeTemp = new CategoryItem();
                    categoryThreeTemp.setCurrentIndex(currentIndex);
                    categoryThreeTemp.setType(1);
                    categoryThreeTemp.setName(categoryThree.getName());
                    categoryThreeTemp.setCategoryName(categoryThree.getCategoryName());
                    categoryThreeTemp.setCateId(categoryThree.getCateId());
                    categoryThreeTemp.setMainPic(categoryThree.getMainPic());
                    categoryThreeList.add(categoryThreeTemp);
                    if (selectedCateIds != null && selectedCateIds.length > 2) {
                        if (selectedCateIds[2].equals(categoryThree.getCateId())) {
                            if (selectedCatetoryThree != null) {
                                selectedCatetoryThree.setSelected(false);
                            }
                            categoryThree.setSelected(true);
                            selectedCatetoryThree = categoryThree;
                        }
                    } else {
                        // itemTypeTwo is 0 only for the first child, so that child becomes the
                        // default highlight.
                        if (itemTypeTwo == 0) {//默认第一个2级分类中第一个三级分类
                            if (selectedCatetoryThree != null) {
                                selectedCatetoryThree.setSelected(false);
                            }
                            categoryThree.setSelected(true);
                            selectedCatetoryThree = categoryThree;
                        }
                    }
                    currentIndex++;
                    if (categoryThree.getCateList() != null && categoryThree.getCateList().size() > 0) {
                        for (int i = 0; i < categoryThree.getCateList().size(); i++) {
                            CategoryItem categoryChild = categoryThree.getCateList().get(i);
                            categoryChild.setCurrentIndex(currentIndex);
                            categoryChild.setType(0);
                            currentIndex++;
                        }

                        // The real child objects go into the grid, retyped as leaves, not copies.
                        categoryThreeList.addAll(categoryThree.getCateList());
                    }
                    if (selectedCateIds != null && selectedCateIds.length > 2) {
                        if (selectedCateIds[2].equals(categoryThreeTemp.getCateId())) {
                            categoryThreeTemp.getCurrentIndex();
                        }
                    }

                    itemTypeTwo++;
                }
            }
        }
        categoryThreeListAdapter.notifyDataSetChanged();
        // The left list is refreshed as well because selection flags on its items changed.
        categoryTwoListAdapter.notifyDataSetChanged();
        //默认第一个3级分类
        if (selectedCatetoryThree != null) {
            scrollSpecficPosition(selectedCatetoryThree.getCurrentIndex() + 1);
        }
        // Clearing the ids makes later taps fall back to the first third-level item.
        selectedCateIds = null;
    }

    /**
     * Target position kept for the scroll listener's second pass.
     */
    private int mToPosition;
    //目标项是否在最后一个可见项之后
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
        // Uses the adapter positions of the first and last attached children to choose between
        // scrolling to a position and scrolling by a pixel offset.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Guards the child index before getChildAt, which works on visible children only.
            if (movePosition >= 0 && mRecyclerView.getChildCount() > 0 && movePosition < mRecyclerView.getChildCount()) {
                // The child's top is its offset from the top of the list, so scrolling by it
                // brings the target to the top. Example: firstItem 5 and target 7 use child 2; if
                // its top is 480px, the list scrolls 480px down.
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // smoothScrollToPosition only brings the target into view. The flag makes the scroll
            // listener call this method again once the scroll state changes, and the target is
            // then visible.
            mToPosition = position;
            mShouldScroll = true;

        }
    }

    /**
     * Expects each banner path to be a HomeCarousePicItem and loads its bgPic, with the default
     * shop image as both placeholder and error image.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            DisplayImageUtils.displayImage(imageView, ((HomeCarousePicItem) path).getBgPic(), R.mipmap.default_shop_mall, R.mipmap.default_shop_mall, true, true);
        }
    }

    /**
     * Holds the ImageView found in createView, so onBind on the same holder works only after
     * createView has run.
     */
    public static class BannerViewHolder implements MZViewHolder<HomeCarousePicItem> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, HomeCarousePicItem homeCarousePicItem) {
            // 数据绑定
            DisplayImageUtils.displayImage(mImageView, homeCarousePicItem.getBgPic(), R.mipmap.default_shop_mall, R.mipmap.default_shop_mall, true, true);
        }
    }
}
