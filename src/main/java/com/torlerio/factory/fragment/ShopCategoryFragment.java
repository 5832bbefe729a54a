/*
 * Shows a two-pane browser for one top-level shop category. The left list holds second-level
 * categories, and the selected one is expanded to show those of its children that have children of
 * their own. The right pane is a three-column grid of deeper categories, with a carousel header
 * above it. init wires both lists and the carousel, then requests the second-level data; onSuccess
 * fills the left list, picks the first selection and calls buildThreeCategoryData to fill the
 * grid. Taps in the left list move the selection, expand or collapse rows and rebuild or scroll
 * the grid, while taps on grid leaves and carousel pages open other screens. The selection fields,
 * the category objects shared by both lists and the currentIndex values set while building tie the
 * two panes together.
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

/**
 * Acts as view model for the category presenter, so request results arrive in onSuccess and
 * onFailed, and as child-click listener for both list adapters.
 */
public class ShopCategoryFragment extends BaseFragment implements ShopMallCategoryPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Top-level category id read from the "TYPE" argument; requestShopTwoCategory does nothing
     * while it is empty, and requestShopCategory can replace it with the first id the main-data
     * request returns.
     */
    private String categoryOneId;

    public static final int CODE_REQUEST_ADD_USERS = 1001;

    public static final int PAGE_TYPE_SAVE = 0;

    public static final int PAGE_TYPE_EDIT = 1;

    //商品分类二级class
    ArrayList<CategoryItem> categoryTwoList;

    //商品分类三级class
    ArrayList categoryThreeList;

    private CategoryTwoListAdapter categoryTwoListAdapter;

    private CategoryThreeListAdapter categoryThreeListAdapter;

    @BindView(R.id.rcy_left_category)
    RecyclerView rcy_left_category;

    private int categoryThreeIndex = 3;

    @BindView(R.id.rcy_right_category)
    RecyclerView rcy_right_category;

    @BindView(R.id.ll_search_layout)
    LinearLayout ll_search_layout;
    /**
     * Last grid item tapped; only type 0 items open the product search.
     */
    private CategoryItem selectedCategoryFour;
    /**
     * Preselection path read by index: entry 1 is matched against second-level ids and entry 2
     * against third-level ids; buildThreeCategoryData sets it to null afterwards, so it applies to
     * one build only.
     */
    private String[] selectedCateIds;
    /**
     * Latest category response; buildThreeCategoryData looks up the second-level entry here by its
     * categoryOneIndex, so the indices set in onSuccess must match this list.
     */
    private CategoryResponseBean categoryResponseBean;
    /**
     * Second-level category whose row is flagged selected and whose qualifying children are
     * expanded beneath it in the left list; it is the same object as that left-list row.
     */
    private CategoryItem selectedCatetoryTwo;
    /**
     * Third-level category flagged selected; its currentIndex plus one is the grid position
     * scrolled to.
     */
    private CategoryItem selectedCatetoryThree;
    /**
     * Target position kept for the second scroll pass when smoothMoveToPosition finds the target
     * below the visible rows.
     */
    private int mToPosition;
    /**
     * Set while that second pass is pending; the right list's scroll listener clears it and
     * repeats the move once.
     */
    private boolean mShouldScroll;
    private AdvertiseListAdapter advertiseListAdapter;
    private CategoryRequestBean requestBean;
    /**
     * Carousel inside the grid's header view; hidden when the selected second-level category has
     * no carousel entries.
     */
    private ConvenientBanner banner;
    private View bannerHeaderView;
    /**
     * Scratch flag shared by onSuccess and the left-list click handler: it becomes true once any
     * child of the category being processed has a non-empty child list of its own.
     */
    boolean isCategoryThreeHasChild = false;


    /**
     * Carousel entries of the selected second-level category, refilled in place by
     * buildThreeCategoryData; the carousel click listener indexes into it by page position.
     */
    List<HomeCarousePicItem> advList = new ArrayList<>();

    /**
     * Stores the top-level category id under "TYPE"; init reads it back from there, so the
     * fragment should be created through this method.
     */
    public static ShopCategoryFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("TYPE", param1);
        ShopCategoryFragment fragment = new ShopCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int generateContentViewID() {
        return R.layout.fragment_shop_mall_category;
    }

    @Override
    protected void init() {
        // getArguments() must already be set, as newInstance does, or this call throws.
        categoryOneId = getArguments().getString("TYPE");
        bannerHeaderView = View.inflate(getActivity(), R.layout.item_rcv_category_three_banner, null);
        banner = (ConvenientBanner) bannerHeaderView.findViewById(R.id.convenientBanner);
        RelativeLayout.LayoutParams bannerLayoutParam = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // Carousel width is the screen width minus 100dp, and height keeps a 246:102 ratio; on a
        // 1080px screen at density 3 that is 1080 - 300 = 780px wide and 780 * 102 / 246 = 323px
        // high after truncation.
        float width = ScreenUtils.getScreenWidth() - ScreenUtil.dip2px(getActivity(), 100);
        bannerLayoutParam.width = (int) width;
        bannerLayoutParam.height = (int) (width * 102 / 246);
        banner.setLayoutParams(bannerLayoutParam);

        if (categoryTwoList == null) {
            categoryTwoList = new ArrayList<>();
        }
        // The adapter shares categoryTwoList, so later changes made through getData() act on this
        // same list and need a notify call to appear.
        categoryTwoListAdapter = new CategoryTwoListAdapter(getActivity(), categoryTwoList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rcy_left_category.setLayoutManager(manager);
        RecyclerViewDecoration recyclerViewDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(1));
        rcy_left_category.addItemDecoration(recyclerViewDecoration);
        categoryTwoListAdapter.setOnItemChildClickListener(this);
        categoryTwoListAdapter.setOnItemClickListener(this);
        rcy_left_category.setAdapter(categoryTwoListAdapter);

        if (categoryThreeList == null) {
            categoryThreeList = new ArrayList<CategoryItem>();
        }
        categoryThreeListAdapter = new CategoryThreeListAdapter(getActivity(), categoryThreeList);
        // The header takes adapter position 0 and shifts every data item down by one; the span
        // lookup and the scroll targets add or subtract one to allow for it.
        categoryThreeListAdapter.setHeaderView(bannerHeaderView);

        catetoryThreeLayoutManager = new GridLayoutManager(getActivity(), 3);
        // Type 1 group rows and type 2 rows fill all three columns, while type 0 leaf items take
        // one column; position - 1 turns the adapter position into a data index past the header.
        catetoryThreeLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = categoryThreeListAdapter.getData().get(position - 1).getItemType();
                switch (type) {
                    case 2:
                    case 1:
                        return 3;
                }
                return 1;
            }
        });
        rcy_right_category.setLayoutManager(catetoryThreeLayoutManager);
        RecyclerViewDecoration newRecyclerViewDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(1));
        rcy_right_category.addItemDecoration(newRecyclerViewDecoration);
        categoryThreeListAdapter.setOnItemChildClickListener(this);
        categoryThreeListAdapter.setOnItemClickListener(this);
        rcy_right_category.setAdapter(categoryThreeListAdapter);
        initLoadSir("暂无数据", -1, ll_search_layout);
        // Second half of smoothMoveToPosition: when the target lay below the visible rows, the
        // first smooth scroll only brings it on screen, so the next scroll state change runs the
        // move again to align it with the top.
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


        //设置本地图片数据显示
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new LocalImageHolderView();
            }
        }, advImageList).setPageIndicator(new int[]{R.mipmap.dot_normal, R.mipmap.dot_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Looping and the page click listener are set once here; page content comes from
        // advImageList, which buildThreeCategoryData clears and refills in place before
        // banner.notifyDataSetChanged(), so the carousel keeps reading the same list object.
        banner.setCanLoop(true);

        banner.setOnItemClickListener(onItemClickListener);
        // First data request; the results come back through onSuccess or onFailed.
        requestShopTwoCategory();

    }

    /**
     * Background-image strings parallel to advList, entry i taken from advList entry i, so one
     * page position indexes both lists alike.
     */
    List<String> advImageList = new ArrayList<>();
    /**
     * Opens a screen chosen by the tapped entry's jump type; positions past the end of advList or
     * unknown jump types open nothing.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            Intent intent = null;
            Bundle bundle = null;

            if (advList != null && advList.size() > position) {
                HomeCarousePicItem carouseItem = advList.get(position);
                // The jump type must be a numeric string; Integer.parseInt throws
                // NumberFormatException on anything else.
                int code = Integer.parseInt(carouseItem.getJumpType());
                switch (code) {
                    //跳转网页
                    case 1:
                        // Type 1 opens the web page only when a URL is present; an h5Type of "0"
                        // also passes the share flags.
                        if (!TextUtils.isEmpty(carouseItem.getJumpUrl())) {
                            intent = new Intent(getActivity(), CommonWebActivity.class);
                            bundle = new Bundle();
                            bundle.putString("url", carouseItem.getJumpUrl());
                            if (carouseItem.getH5Type().equals("0")) {
                                bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, "");
                                bundle.putBoolean(IntentKeyConstant.KEY_SHOW_SHARE, true);
                                bundle.putBoolean(IntentKeyConstant.KEY_OBJECT_TWO, true);
                            }
                        }
                        break;

                    //跳转分类列表
                    case 2:
                        intent = new Intent(getActivity(), ShopMallCategoryActivity.class);
                        bundle = new Bundle();
                        if (!TextUtils.isEmpty(carouseItem.getJumpUrl())) {
                            // For type 2 the jump URL holds comma-separated ids: the first becomes
                            // the common id and the whole string is passed on as well, so "12,34"
                            // gives "12" and "12,34".
                            bundle.putString(IntentKeyConstant.KEY_COMMON_ID, carouseItem.getJumpUrl().split(",")[0]);
                            bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, carouseItem.getJumpUrl());
                        }
                        break;

                    //跳转所选分类商品列表
                    case 3:
                        intent = new Intent(getActivity(), SearchProductByFilterActivity.class);
                        bundle = new Bundle();
                        // Type 3 hands the jump URL to the filtered product search unchanged.
                        bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, carouseItem.getJumpUrl());
                        break;

                    //跳转商品详情页
                    case 4:
                        bundle = new Bundle();
                        bundle.putString(IntentKeyConstant.KEY_COMMON_ID, "" + carouseItem.getJumpUrl());
                        intent = new Intent(getActivity(), ProductDetailActivity.class);
                        break;
                }
            }


            // Extras are attached only when a bundle was built; type 1 without a URL leaves both
            // intent and bundle null, so nothing starts.
            if (intent != null) {
                if (bundle != null)
                    intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    @Override
    public void onStartLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Retrying from the error state repeats the second-level request.
     */
    @Override
    protected void reLoad() {
        super.reLoad();
        requestShopTwoCategory();
    }

    @Override
    protected void initPresenter() {
    }

    /**
     * Opens product search for the search icon, or shows a delete confirmation dialog for the tag
     * view; other views start nothing.
     */
    @OnClick({})
    public void onViewClicked(View view) {
        Intent intent = null;
        if (view.getId() == R.id.iv_right_icon) {
            intent = new Intent(getActivity(), SearchProductActivity.class);
        } else if (view.getId() == R.id.ll_delete_tag) {
            AccountDeleteDialog dialog = new AccountDeleteDialog(getActivity(), AccountDeleteDialog.TYPE_DIALOG_CONFRIIM, "确定删除此标签？", "");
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
     * Scrolls the grid to the selected third-level item's currentIndex plus one for the header
     * row; both branches use the same target, and selectedCatetoryThree must be non-null.
     */
    private void scrollSpecficPosition(int position) {
        if (position != -1) {
            smoothMoveToPosition(rcy_right_category, selectedCatetoryThree.getCurrentIndex() + 1);
        } else {
            smoothMoveToPosition(rcy_right_category, selectedCatetoryThree.getCurrentIndex() + 1);
        }

    }

    /**
     * Handles taps on a grid cell or a left-list row; left-list taps update the selection flags
     * and the left list's rows, then rebuild or scroll the grid.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_category_three:
                // position indexes the grid adapter's data; a type 0 item is a leaf category and
                // opens the product search with its id and name.
                selectedCategoryFour = (CategoryItem) categoryThreeListAdapter.getData().get(position);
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
                //说明是一级商品分类
                if (categoryTwoListAdapter.getData().get(position).getItemType() == 0) {
                    // Type 0 rows are second-level categories. Their children are re-marked type 1
                    // here, and the flag records whether any child has children, which decides
                    // whether the children are inserted as rows.
                    CategoryItem categoryItem = categoryTwoListAdapter.getData().get(position);
                    isCategoryThreeHasChild = false;
                    for (int i = 0; categoryItem.getCateList() != null && i < categoryItem.getCateList().size(); i++) {
                        CategoryItem item = categoryItem.getCateList().get(i);
                        item.setType(1);
                        if (item.getCateList() != null && item.getCateList().size() > 0) {
                            isCategoryThreeHasChild = true;
                        }

                    }
                    //表示当前点击这项是选中的那项
                    if (categoryItem.equals(selectedCatetoryTwo) && categoryItem.getCateList() != null) {
                        // Tapping the selected row again toggles it: if all its children are
                        // already in the left list they are removed, otherwise they are inserted
                        // right after it.
                        if (categoryTwoListAdapter.getData().containsAll(categoryItem.getCateList())) {
                            categoryTwoListAdapter.getData().removeAll(categoryItem.getCateList());
                        } else {
                            if (isCategoryThreeHasChild && position + 1 <= categoryTwoListAdapter.getData().size()) {
                                categoryTwoListAdapter.getData().addAll(position + 1, categoryItem.getCateList());
                            }
                        }
                    } else {
                        // A different row was tapped: its children are inserted right after it
                        // before the previous selection's children are removed, because position
                        // was measured on the list as it stood before either change.
                        if (categoryItem.getCateList() != null) {
                            if (isCategoryThreeHasChild) {
                                if (position + 1 <= categoryTwoListAdapter.getData().size()) {
                                    categoryTwoListAdapter.getData().addAll(position + 1, categoryItem.getCateList());
                                }
                            }
                        }
                        if (selectedCatetoryTwo.getCateList() != null) {
                            categoryTwoListAdapter.getData().removeAll(selectedCatetoryTwo.getCateList());
                        }
                    }
                    // The selected flag moves from the old row to the new one, and then the grid
                    // is rebuilt from the new category's categoryOneIndex.
                    selectedCatetoryTwo.setSelected(false);
                    selectedCatetoryTwo = categoryItem;
                    selectedCatetoryTwo.setSelected(true);

                    buildThreeCategoryData(selectedCatetoryTwo.getCategoryOneIndex());

                } else {
                    // Type 1 rows are children listed under the expanded category; the selected
                    // flag moves to the tapped row.
                    if (selectedCatetoryThree == null) {
                        selectedCatetoryThree = categoryTwoListAdapter.getData().get(position);
                    } else {
                        selectedCatetoryThree.setSelected(false);
                    }

                    selectedCatetoryThree = categoryTwoListAdapter.getData().get(position);
                    selectedCatetoryThree.setSelected(true);
                }
                // The grid scroll runs for both row types, so after a rebuild it also lands on the
                // newly chosen item.
                if (selectedCatetoryThree != null) {
                    scrollSpecficPosition(selectedCatetoryThree.getCurrentIndex());
                }
                // One full refresh covers the flag changes and any inserted or removed rows.
                categoryTwoListAdapter.notifyDataSetChanged();
                break;

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


    }

    @Override
    public void onSuccess(CategoryResponseBean responseBean) {
        showSuccess();
        this.categoryResponseBean = responseBean;
        // Every second-level entry is appended to the left list as type 0, with categoryOneIndex
        // set to its index in the response, and the selected entry's qualifying children are
        // appended right behind it.
        if (categoryResponseBean.getSecondCates() != null) {
            for (int i = 0; i < categoryResponseBean.getSecondCates().size(); i++) {
                CategoryItem categoryItem = categoryResponseBean.getSecondCates().get(i);
                categoryItem.setType(0);
                categoryItem.setCategoryOneIndex(i);
                categoryTwoListAdapter.getData().add(categoryItem);
                if (categoryItem.getCateList() != null) {
                    isCategoryThreeHasChild = false;
                    for (int j = 0; j < categoryItem.getCateList().size(); j++) {
                        CategoryItem childRenCategoryItem = categoryItem.getCateList().get(j);
                        // With a preselected path of at least three ids, the child whose id equals
                        // entry 2 is selected; without one, the first child of the first
                        // second-level entry is selected.
                        if (selectedCateIds != null && selectedCateIds.length > 2) {
                            //用于商品分类
                            if (selectedCateIds[2].equals(childRenCategoryItem.getCateId())) {
                                childRenCategoryItem.setSelected(true);
                                selectedCatetoryThree = childRenCategoryItem;
                            }
                        } else {
                            if (j == 0 && i == 0) {
                                childRenCategoryItem.setSelected(true);
                                selectedCatetoryThree = childRenCategoryItem;
                            }
                        }
                        childRenCategoryItem.setType(1);
                        if (childRenCategoryItem.getCateList() != null && childRenCategoryItem.getCateList().size() > 0) {
                            isCategoryThreeHasChild = true;
                        }
                    }

                    // When any child has children, the childless ones are removed from the
                    // category's own list, so later expansions insert only rows with children; a
                    // list in which no child has children is kept whole.
                    if (isCategoryThreeHasChild) {
                        Iterator<CategoryItem> iterator = categoryItem.getCateList().iterator();
                        while (iterator.hasNext()) {
                            CategoryItem item = iterator.next();
                            if (item.getCateList() == null || item.getCateList().size() <= 0) {
                                iterator.remove();
                            }
                        }
                    }


                    // The second-level entry is chosen by id entry 1 when given, else the first
                    // entry is used; its children with children are appended right after it, which
                    // places them as its expanded rows because the next entry has not been added
                    // yet.
                    if (selectedCateIds != null && selectedCateIds.length > 1) {
                        if (selectedCateIds[1].equals(categoryItem.getCateId())) {
                            selectedCatetoryTwo = categoryItem;
                            categoryItem.setSelected(true);

                            for (CategoryItem item : categoryItem.getCateList()) {
                                if (item.getCateList() != null && item.getCateList().size() > 0) {
                                    categoryTwoListAdapter.getData().add(item);
                                }
                            }

                        }
                    } else {
                        if (i == 0) {
                            selectedCatetoryTwo = categoryItem;

                            for (CategoryItem item : categoryItem.getCateList()) {
                                if (item.getCateList() != null && item.getCateList().size() > 0) {
                                    categoryTwoListAdapter.getData().add(item);
                                }
                            }
                        }
                    }
                }

            }
            categoryTwoListAdapter.notifyDataSetChanged();
            // 没有可选中的二级分类时不再继续
            if (selectedCatetoryTwo != null) {
                // The grid is built once, after every entry is in the left list;
                // selectedCatetoryTwo is only set when the chosen entry has a child list.
                selectedCatetoryTwo.setSelected(true);
                buildThreeCategoryData(selectedCatetoryTwo.getCategoryOneIndex());
            }
        }

    }

    /**
     * Any failure, network or otherwise, switches to the error state, from which reLoad retries.
     */
    @Override
    public void onFailed(boolean isNetworkError, String message) {
        showError();
    }

    //请求分类数据商品列表
    private void requestShopCategory() {
        // Gets the top-level id through the factory's main-data request: the first goods category
        // id is used, or "" when there is none, and "" makes the follow-up requestShopTwoCategory
        // return without sending a request.
        ShopMallMainDataPresenter presenter = new ShopMallMainDataPresenter(getActivity());
        ShopMallMainDataRequestBean requestBean = new ShopMallMainDataRequestBean();
        requestBean.setFactoryId(getFactoryId());
        presenter.setRequestBean(requestBean);
        presenter.setViewModel(new ShopMallMainDataPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                showLoading();
            }

            @Override
            public void onSuccess(ShopMallMainDataResponseBean responseBean) {
                if (responseBean != null && responseBean.getGoodsCategories() != null && responseBean.getGoodsCategories().size() > 0) {
                    //获取一级分类标签id
                    categoryOneId = responseBean.getGoodsCategories().get(0).getCateId();
                } else {
                    categoryOneId = "";
                }
                requestShopTwoCategory();
            }

            @Override
            public void onFailed(boolean isNetworkError, String message) {
                showError();
            }
        });
        presenter.start();
    }

    //请求二级商品列表
    private void requestShopTwoCategory() {
        // No request is sent without a top-level id.
        if (TextUtils.isEmpty(categoryOneId)) {
            return;
        }
        // A new presenter is built on every call, stored in the inherited presenter field and cast
        // to set the request bean; its results reach this fragment's onSuccess and onFailed.
        presenter = new ShopMallCategoryPresenter(getActivity());
        presenter.setViewModel(this);
        requestBean = new CategoryRequestBean();
        requestBean.setCateId(categoryOneId);
        ((ShopMallCategoryPresenter) presenter).setRequestBean(requestBean);
        if (!TextUtils.isEmpty(categoryOneId))
            presenter.start();
    }

    /**
     * Rebuilds the grid for the second-level entry at currentCategoryTwoIndex in the stored
     * response: carousel data first, then either a flat grid of leaves or group header rows, each
     * followed by its children. With no response yet, or an index out of range, everything is left
     * unchanged.
     */
    private void buildThreeCategoryData(int currentCategoryTwoIndex) {
        if (categoryResponseBean == null || categoryResponseBean.getSecondCates() == null || categoryResponseBean.getSecondCates().size() <= currentCategoryTwoIndex)
            return;

        // The grid list is cleared in place because the adapter holds this same list object.
        categoryThreeList.clear();

        CategoryItem currentCategoryItem = categoryResponseBean.getSecondCates().get(currentCategoryTwoIndex);
        selectedCatetoryTwo = currentCategoryItem;

        // Carousel data is copied into advList and advImageList, the lists that the carousel and
        // its click listener read; with no entries the carousel is hidden, but the header row
        // stays.
        if (selectedCatetoryTwo.getCateCarouselList() != null && selectedCatetoryTwo.getCateCarouselList().size() > 0) {
            banner.setVisibility(View.VISIBLE);
            CategoryItem bannerItem = new CategoryItem();
            bannerItem.setType(2);

            advList.clear();
            advList.addAll(selectedCatetoryTwo.getCateCarouselList());
            bannerItem.setCateCarouselList(advList);
            List<CategoryItem> list = new ArrayList<>();
            list.add(bannerItem);
            advImageList.clear();
            for (int i = 0; i < advList.size(); i++) {
                advImageList.add(advList.get(i).getBgPic());
            }
            banner.notifyDataSetChanged();

        } else {
            banner.setVisibility(View.GONE);
        }


        if (selectedCatetoryTwo.getCateList() != null && selectedCatetoryTwo.getCateList().size() > 0) {
            int count = 0;
            boolean hasThreeLevel = false;
            for (int i = 0; i < selectedCatetoryTwo.getCateList().size(); i++) {
                CategoryItem subItem = selectedCatetoryTwo.getCateList().get(i);
                if (subItem.getCateList() != null && subItem.getCateList().size() > 0) {
                    hasThreeLevel = true;
                }
            }
            // When no child has children, each child becomes a one-column leaf cell; the grid gets
            // copies numbered 0, 1, 2 and so on by currentIndex, while the selected flag is set on
            // the original child.
            if (!hasThreeLevel) {
                int currentIndex = 0;
                for (int i = 0; i < selectedCatetoryTwo.getCateList().size(); i++) {
                    CategoryItem subItem = selectedCatetoryTwo.getCateList().get(i);
                    CategoryItem mItem = new CategoryItem();
                    mItem.setCurrentIndex(currentIndex);
                    mItem.setType(0);
                    mItem.setName(subItem.getName());
                    mItem.setCategoryName(subItem.getCategoryName());
                    mItem.setCateId(subItem.getCateId());
                    mItem.setMainPic(subItem.getMainPic());
                    categoryThreeList.add(mItem);
                    // Selection prefers the child whose id matches preselected entry 2, otherwise
                    // the first child; any earlier third-level selection is unflagged first.
                    if (selectedCateIds != null && selectedCateIds.length > 2) {
                        //用于分类商品
                        if (selectedCateIds[2].equals(subItem.getCateId())) {
                            if (selectedCatetoryThree != null)
                                selectedCatetoryThree.setSelected(false);
                            subItem.setSelected(true);
                            selectedCatetoryThree = subItem;
                        }
                    } else {
                        if (i == 0) {
                            if (selectedCatetoryThree != null)
                                selectedCatetoryThree.setSelected(false);
                            subItem.setSelected(true);
                            selectedCatetoryThree = subItem;
                        }
                    }

                    currentIndex++;

                }
            } else {
                // Otherwise each child yields a full-width header copy followed by its own
                // children as leaf cells, and currentIndex counts grid data positions across both.
                // For example, child A with 2 leaves and child B with 3 give A=0, its leaves 1 and
                // 2, B=3 and its leaves 4 to 6, so selecting B scrolls to adapter position 4 after
                // the header.
                int currentIndex = 0;
                for (CategoryItem mItem : selectedCatetoryTwo.getCateList()) {
                    // The original child gets the same currentIndex as its header copy; these
                    // originals are the rows inserted in the left list, so tapping one there
                    // scrolls the grid to its header.
                    mItem.setCurrentIndex(currentIndex);
                    CategoryItem categoryItem = new CategoryItem();
                    categoryItem.setCurrentIndex(currentIndex);
                    categoryItem.setType(1);
                    categoryItem.setName(mItem.getName());
                    categoryItem.setCategoryName(mItem.getCategoryName());
                    categoryItem.setCateId(mItem.getCateId());
                    categoryItem.setMainPic(mItem.getMainPic());
                    categoryThreeList.add(categoryItem);

                    if (selectedCateIds != null && selectedCateIds.length > 2) {
                        //用于分类商品
                        if (selectedCateIds[2].equals(mItem.getCateId())) {
                            if (selectedCatetoryThree != null)
                                selectedCatetoryThree.setSelected(false);
                            mItem.setSelected(true);
                            selectedCatetoryThree = mItem;
                        }
                    } else {
                        if (count == 0) {
                            if (selectedCatetoryThree != null)
                                selectedCatetoryThree.setSelected(false);
                            mItem.setSelected(true);
                            selectedCatetoryThree = mItem;
                        }
                    }

                    currentIndex++;

                    if (mItem.getCateList() != null && mItem.getCateList().size() > 0) {
                        for (int i = 0; i < mItem.getCateList().size(); i++) {
                            CategoryItem subItem = mItem.getCateList().get(i);
                            subItem.setCurrentIndex(currentIndex);
                            subItem.setType(0);

                            currentIndex++;
                        }
                        // The leaf children are added as they are, not copied, after their
                        // currentIndex and type have been set.
                        categoryThreeList.addAll(mItem.getCateList());
                    }
                    if (selectedCateIds != null && selectedCateIds.length > 2) {
                        if (selectedCateIds[2].equals(categoryItem.getCateId())) {
                            categoryItem.getCurrentIndex();
                        }
                    }


                    count++;
                }
            }


        }
        // Both adapters are refreshed because selection flags on left-list rows may have changed.
        categoryThreeListAdapter.notifyDataSetChanged();
        categoryTwoListAdapter.notifyDataSetChanged();

        if (selectedCatetoryThree != null)
            scrollSpecficPosition(selectedCatetoryThree.getCurrentIndex() + 1);
        // Cleared so that a later tap-driven rebuild uses the default selection instead of the
        // preselected path.
        selectedCateIds = null;

    }

    //平滑滚动到指定位置，目标项在最后一个可见项之后时滚动结束后再次定位
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // The visible range comes from the first and last child views; a target above that range
        // scrolls until it appears at the top.
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // A visible target is moved to the top by scrolling the list by its child view's top
            // offset; for example, with first visible position 4 and target 7, child 3 is used.
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // A target below the last visible row only scrolls into view at the bottom, so the
            // target and the flag are stored for the scroll listener to finish the move.
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    boolean outputPortDragging;
    boolean outputPortScrolling;
    boolean isScrolling;
    boolean isDragging;

    /**
     * Grid layout manager for the right list, created in init with three spans.
     */
    GridLayoutManager catetoryThreeLayoutManager;

    //创建并 初始化
    public static class BannerViewHolder implements MZViewHolder<HomeCarousePicItem> {
        /**
         * Image view created in createView and reused by onBind, so createView must run first for
         * each holder.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        /**
         * Loads the entry's background picture, passing the default shop image for both image
         * arguments.
         */
        @Override
        public void onBind(Context context, int position, HomeCarousePicItem data) {
            // 数据绑定
            DisplayImageUtils.displayImage(mImageView, data.getBgPic(), R.mipmap.default_shop_mall, R.mipmap.default_shop_mall, true, true);
        }
    }

    /**
     * Image loader for a youth banner; each path object must be a HomeCarousePicItem, because it
     * is cast before its background picture is loaded, and any other type throws
     * ClassCastException.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            HomeCarousePicItem homeCarousePicItem = (HomeCarousePicItem) path;
            DisplayImageUtils.displayImage(imageView, homeCarousePicItem.getBgPic(), R.mipmap.default_shop_mall, R.mipmap.default_shop_mall, true, true);

        }

    }


}
