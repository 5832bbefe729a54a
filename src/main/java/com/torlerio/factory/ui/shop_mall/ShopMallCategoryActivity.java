/*
 * Shows a two-pane category browser for one top-level category. The left list holds second-level
 * categories, and the selected one's third-level children expand inline beneath it. The right
 * three-column grid, headed by a carousel, holds the selected second-level category's items.
 * initPresenter sends the top-level id from the intent to ShopMallCategoryPresenter, and its
 * onSuccess fills the left list and calls buildThreeCategoryData to rebuild the grid, banner and
 * selection for one second-level index. Left-list taps change the selection and scroll the grid
 * through smoothMoveToPosition, while grid tiles and carousel pages start other screens. An
 * optional comma-separated id path from the intent preselects rows on the first build only.
 */
package com.torlerio.factory.ui.shop_mall;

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
 * Serves as the presenter's view and as the child-click listener of both adapters; the selection
 * fields below are shared across loading, rebuilding and taps.
 */
public class ShopMallCategoryActivity extends BaseActivity implements ShopMallCategoryPresenter.ViewModel,BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    public static final int PAGE_TYPE_SAVE = 0;
    public static final int PAGE_TYPE_EDIT = 1;
    /**
     * Request code matched in onActivityResult; a RESULT_OK reply with a non-null list extra
     * clears the left list's data.
     */
    public static final int CODE_REQUEST_ADD_USERS = 1001;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_right_icon)
    ImageView iv_right_icon;
    @BindView(R.id.rcy_left_category)
    RecyclerView rcy_left_category;
    @BindView(R.id.rcy_right_category)
    RecyclerView rcy_right_category;
    private CategoryTwoListAdapter categoryTwoListAdapter;
    /**
     * Backing list of the left adapter: second-level items (type 0) with the expanded third-level
     * items (type 1) placed directly below their parent.
     */
    ArrayList<CategoryItem> categoryTwoList;
    GridLayoutManager catetoryThreeLayoutManager;
    /**
     * Backing list of the right grid: copies of third-level items, followed in the grouped case by
     * their own children; each entry's currentIndex equals its index here.
     */
    ArrayList categoryThreeList;
    private CategoryThreeListAdapter categoryThreeListAdapter;
    private AdvertiseListAdapter advertiseListAdapter;
    /**
     * Set when smoothMoveToPosition could only scroll toward a target below the visible rows; the
     * scroll listener then retries once with mToPosition so the target ends at the top.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    boolean isDragging;
    boolean isScrolling;
    boolean outputPortDragging;
    boolean outputPortScrolling;
    private String categoryOneId;
    /**
     * Last successful response; buildThreeCategoryData reads its second-level list, so it must be
     * set before any rebuild.
     */
    private CategoryResponseBean categoryResponseBean;
    /**
     * Preselection path split from the KEY_OBJECT_ONE extra: element 1 is matched against
     * second-level ids and element 2 against third-level ids; reset to null after the first grid
     * build.
     */
    private String[] selectedCateIds;
    private int categoryThreeIndex = 3;

    private ConvenientBanner banner;
    private View bannerHeaderView;
    /**
     * Current selections: the second-level item shown in the grid, the highlighted third-level
     * item that also serves as scroll target, and the last grid tile tapped.
     */
    private CategoryItem selectedCatetoryTwo;
    private CategoryItem selectedCatetoryThree;
    private CategoryItem selectedCategoryFour;
    @BindView(R.id.ll_search_layout)
    LinearLayout ll_search_layout;
    private CategoryRequestBean requestBean;
    /**
     * Scratch flag shared by onSuccess and onItemChildClick: true when any third-level child of
     * the item being processed has children of its own.
     */
    boolean isCategoryThreeHasChild =false;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_shop_mall_category;
    }

    @Override
    protected void initView() {
        // Extras are optional; without them categoryOneId stays null and initPresenter never
        // starts loading.
        if(getIntent().getExtras()!=null){
            pageType = getIntent().getExtras().getInt(IntentKeyConstant.KEY_PAGE_TYPE);
            categoryOneId = getIntent().getExtras().getString(IntentKeyConstant.KEY_COMMON_ID);
            String selectedCateNums = getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_ONE);
            if(!TextUtils.isEmpty(selectedCateNums)){
                // For example "a,b,c" yields three ids, of which only positions 1 and 2 are
                // consulted later.
                selectedCateIds = selectedCateNums.split(",");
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
        bannerHeaderView = View.inflate(this,R.layout.item_rcv_category_three_banner,null);
        banner = (ConvenientBanner) bannerHeaderView.findViewById(R.id.convenientBanner);
        RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // Banner fills the screen width less 100dp at a 246:102 aspect; a 1080 px screen at
        // density 3 gives 1080-300=780 px wide and 780*102/246=323.4, truncated to 323 px high.
        float bannerWidth = ScreenUtils.getScreenWidth() - ScreenUtil.dip2px(ShopMallCategoryActivity.this, 100);
        bannerParams.width = (int) (bannerWidth);
        bannerParams.height = (int) (bannerWidth * 102 / 246);
        banner.setLayoutParams(bannerParams);

        if (categoryTwoList == null) {
            categoryTwoList = new ArrayList<>();
        }
        categoryTwoListAdapter = new CategoryTwoListAdapter(this, categoryTwoList);
        LinearLayoutManager  shopLinearLayoutManager = new LinearLayoutManager(ShopMallCategoryActivity.this);
        rcy_left_category.setLayoutManager(shopLinearLayoutManager);
        // One-pixel-dp dividers between rows; row taps arrive as child clicks on ll_category_two.
        RecyclerViewDecoration shopRecyclerViewDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(1));
        rcy_left_category.addItemDecoration(shopRecyclerViewDecoration);
        categoryTwoListAdapter.setOnItemChildClickListener(this);
        categoryTwoListAdapter.setOnItemClickListener(this);
        rcy_left_category.setAdapter(categoryTwoListAdapter);
        if (categoryThreeList == null) {
            categoryThreeList = new ArrayList<>();
        }
        categoryThreeListAdapter = new CategoryThreeListAdapter(ShopMallCategoryActivity.this, categoryThreeList);
        // The banner is the adapter header, so every grid item's adapter position is its list
        // index plus one.
        categoryThreeListAdapter.setHeaderView(bannerHeaderView);
        catetoryThreeLayoutManager = new GridLayoutManager(this, 3);
        // Type 2 and type 1 items span all three columns as full-width rows; every other type
        // takes one column.
        catetoryThreeLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // position 0 is the banner header
                int viewType = categoryThreeListAdapter.getData().get(position-1).getItemType();
                if(viewType == 2 || viewType == 1){
                    return 3;
                }else{
                    return  1;
                }
            }
        });
        rcy_right_category.setLayoutManager(catetoryThreeLayoutManager);
        RecyclerViewDecoration categoryThreeRecyclerViewDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(1));
        rcy_right_category.addItemDecoration(categoryThreeRecyclerViewDecoration);
        categoryThreeListAdapter.setOnItemChildClickListener(this);
        categoryThreeListAdapter.setOnItemClickListener(this);
        rcy_right_category.setAdapter(categoryThreeListAdapter);

        loadService = LoadSir.getDefault().register(ll_search_layout);
        // Completes smoothMoveToPosition: after a scroll that could only bring the target into
        // view, the next state change repeats the move so the target aligns to the top.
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
        // The banner pages read advImageList; buildThreeCategoryData refills that same list and
        // calls banner.notifyDataSetChanged.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new LocalImageHolderView();
            }
        }, advImageList).setPageIndicator(new int[]{R.mipmap.dot_normal, R.mipmap.dot_select}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setCanLoop(true);
        // Page taps are resolved against advList, which is filled in the same order as
        // advImageList.
        banner.setOnItemClickListener(onItemClickListener);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initPresenter() {
        if(getIntent().getExtras()!=null){
            pageType = getIntent().getExtras().getInt(IntentKeyConstant.KEY_PAGE_TYPE);
            categoryOneId = getIntent().getExtras().getString(IntentKeyConstant.KEY_COMMON_ID);
        }
        presenter = new ShopMallCategoryPresenter(this);
        presenter.setViewModel(ShopMallCategoryActivity.this);
        requestBean = new CategoryRequestBean();
        requestBean.setCateId(categoryOneId);
        ((ShopMallCategoryPresenter)presenter).setRequestBean(requestBean);
        // Without a top-level id no request is made and both lists stay empty.
        if(!TextUtils.isEmpty(categoryOneId)){
            presenter.start();
        }
    }


    @OnClick(R.id.iv_right_icon)
    public void onViewClicked(View view) {
        Intent intent = null;
        if (view.getId() == (R.id.iv_right_icon)) {
            // The search icon opens SearchProductActivity.
            intent = new Intent(ShopMallCategoryActivity.this, SearchProductActivity.class);
        }else if( view.getId() == R.id.ll_delete_tag){
            AccountDeleteDialog dialog = new AccountDeleteDialog(ShopMallCategoryActivity.this, AccountDeleteDialog.TYPE_DIALOG_CONFRIIM,
                    "确定删除此标签？", "");
            dialog.setOnDialogItemClickListener(new AccountDeleteDialog.DialogItemClickListener() {
                @Override
                public void onConfirm() {
                }
            });
            dialog.show();
        }
        if(intent!=null) {
            startActivity(intent);
        }
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches by view id: ll_category_two rows in the left list and ll_category_three tiles
        // in the grid.
        switch (view.getId()) {
            case R.id.ll_category_two:
                // Type 0 rows are second-level categories; any other type is an expanded
                // third-level row.
                if(categoryTwoListAdapter.getData().get(position).getItemType() == 0) {
                    CategoryItem tempSelectedCatetoryTwo = categoryTwoListAdapter.getData().get(position);
                    isCategoryThreeHasChild = false;
                    // Marks the children as third-level rows and notes whether any has children,
                    // which decides whether they are inserted into the left list.
                    for(int k=0;tempSelectedCatetoryTwo.getCateList()!=null&&k<tempSelectedCatetoryTwo.getCateList().size();k++) {
                        CategoryItem tempCategoryItem = tempSelectedCatetoryTwo.getCateList().get(k);
                        tempCategoryItem.setType(1);
                        if(tempCategoryItem.getCateList()!=null&&tempCategoryItem.getCateList().size()>0){
                            isCategoryThreeHasChild = true;
                        }
                    }
                    // Tapping the already selected second-level row toggles its children: removed
                    // when all are present, inserted right after the row otherwise.
                    if (tempSelectedCatetoryTwo.equals(selectedCatetoryTwo)&&tempSelectedCatetoryTwo.getCateList()!=null) {
                        if(categoryTwoListAdapter.getData().containsAll(tempSelectedCatetoryTwo.getCateList())){
                            // 删除三级列表项目
                            categoryTwoListAdapter.getData().removeAll(tempSelectedCatetoryTwo.getCateList());
                        }else{
                            if(position+1<= categoryTwoListAdapter.getData().size()) {
                                // 添加三级列表项目
                                categoryTwoListAdapter.getData().addAll(position + 1, tempSelectedCatetoryTwo.getCateList());
                            }
                        }
                    }else {
                        // Switching to another second-level row inserts its children after it,
                        // then removes the previous row's children wherever they sit; removeAll
                        // matches by equality.
                        if(tempSelectedCatetoryTwo.getCateList()!=null&&isCategoryThreeHasChild){
                            if(position+1<=categoryTwoListAdapter.getData().size()) {
                                categoryTwoListAdapter.getData().addAll(position + 1, tempSelectedCatetoryTwo.getCateList());
                            }
                        }
                        if(selectedCatetoryTwo.getCateList()!=null) {
                            categoryTwoListAdapter.getData().removeAll(selectedCatetoryTwo.getCateList());
                        }
                    }
                    // selectedCatetoryTwo is non-null here because onSuccess assigns it whenever
                    // there is at least one second-level item.
                    selectedCatetoryTwo.setSelected(false);

                    selectedCatetoryTwo = tempSelectedCatetoryTwo;
                    selectedCatetoryTwo.setSelected(true);
                    // Rebuilds the grid for the tapped item's position in the response, which also
                    // moves selectedCatetoryThree to its first third-level item and scrolls there.
                    buildThreeCategoryData(selectedCatetoryTwo.getCategoryOneIndex());

                }else {

                    // A tapped third-level row becomes the highlighted one, clearing the previous
                    // highlight.
                    if (selectedCatetoryThree == null) {
                        selectedCatetoryThree = categoryTwoListAdapter.getData().get(position);
                    } else {
                        selectedCatetoryThree.setSelected(false);
                    }
                    selectedCatetoryThree = categoryTwoListAdapter.getData().get(position);
                    selectedCatetoryThree.setSelected(true);
                }
                // Both branches end by scrolling the right grid to the selected third level, once
                // there is one.
                if(selectedCatetoryThree!=null) {
                    // Left-list third-level rows are the same objects buildThreeCategoryData
                    // numbered, so their currentIndex points into the grid.
                    scrollSpecficPosition(selectedCatetoryThree.getCurrentIndex());
                }
                // Redraws the left list after inserts, removals and selection flag changes.
                categoryTwoListAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_category_three:
                selectedCategoryFour = (CategoryItem) categoryThreeListAdapter.getData().get(position);
                // Only type 0 tiles navigate; full-width title rows ignore the tap.
                if(selectedCategoryFour.getItemType() == 0){
                    // A tile without a special jump opens a filtered product search by its
                    // category id and name; otherwise the special jump value is passed as a
                    // product id to the detail screen.
                    if(TextUtils.isEmpty(selectedCategoryFour.getSpecialJump())) {
                        Intent intent = new Intent(ShopMallCategoryActivity.this, SearchProductByFilterActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, selectedCategoryFour.getCateId());
                        bundle.putString(IntentKeyConstant.KEY_OBJECT_TWO, selectedCategoryFour.getCategoryName());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString(IntentKeyConstant.KEY_COMMON_ID, "" + selectedCategoryFour.getSpecialJump());
                        Intent intent = new Intent(ShopMallCategoryActivity.this, ProductDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                break;

        }
    }

    private void scrollSpecficPosition(int position){
        // The target comes from selectedCatetoryThree, not the argument, plus one for the banner
        // header, so callers must set a non-null selection first; e.g. currentIndex 3 scrolls to
        // adapter position 4.
        if (position == -1){
            smoothMoveToPosition(rcy_right_category, selectedCatetoryThree.getCurrentIndex() + 1);
        }else {
            smoothMoveToPosition(rcy_right_category, selectedCatetoryThree.getCurrentIndex() + 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to CODE_REQUEST_ADD_USERS with a non-null list extra has an
        // effect: the left list data is cleared.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_REQUEST_ADD_USERS) {
                if (data.getExtras() != null) {
                    ArrayList bakelistSeatInfoBeans = (ArrayList) data.getExtras().getSerializable(IntentKeyConstant.KEY_OBJECT_ONE);
                    if (bakelistSeatInfoBeans != null) {
                        categoryTwoListAdapter.getData().clear();
                    }
                }
            }
        }

    }
    @Override
    public void onStartLoad() {
        // The loading dialog opens when the request starts and is dismissed by onSuccess or
        // onFailed.
        DialogUtil.showLoading(ShopMallCategoryActivity.this);
    }

    @Override
    public void onSuccess(CategoryResponseBean categoryResponseBean) {
        // Dismissed before the empty check, so a response without second-level items still closes
        // the dialog and leaves both lists unchanged.
        DialogUtil.dimissLoading();
        // Rows are only appended below, never cleared, so each call adds to the existing left
        // list.
        this.categoryResponseBean = categoryResponseBean;
        if (categoryResponseBean.getSecondCates() == null) {
            return;
        }
        if(!TextUtils.isEmpty(this.categoryResponseBean.getCategoryName())){
            tv_title.setText(this.categoryResponseBean.getCategoryName());
        }else {
            tv_title.setText("全部分类");
        }

        for (int i = 0; i < categoryResponseBean.getSecondCates().size(); i++) {
            CategoryItem tempCategoryItem = categoryResponseBean.getSecondCates().get(i);
            tempCategoryItem.setType(0);
            // The position in getSecondCates is stored so a later tap can rebuild the grid with
            // buildThreeCategoryData(index).
            tempCategoryItem.setCategoryOneIndex(i);
            // Appending in loop order places each expanded child block directly after its parent
            // row.
            categoryTwoListAdapter.getData().add(tempCategoryItem);
            if(tempCategoryItem.getCateList()!=null) {
                // Reset for each second-level item so the flag reflects only this item's children.
                isCategoryThreeHasChild =false;
                for (int k = 0; k < tempCategoryItem.getCateList().size(); k++) {
                    CategoryItem tempThreeCategoryItem = tempCategoryItem.getCateList().get(k);
                   // A third-level id in the path picks the matching child; with no path, the
                   // first child of the first second-level item is highlighted.
                   if(selectedCateIds!=null&&selectedCateIds.length>2) {
                       if(selectedCateIds[2].equals(tempThreeCategoryItem.getCateId())){
                           tempThreeCategoryItem.setSelected(true);
                           selectedCatetoryThree = tempThreeCategoryItem;
                       }
                   }else {
                       if (k == 0&&i ==0) {
                           tempThreeCategoryItem.setSelected(true);
                           selectedCatetoryThree = tempThreeCategoryItem;
                       }
                   }
                    tempThreeCategoryItem.setType(1);
                    if(tempThreeCategoryItem.getCateList()!=null&&tempThreeCategoryItem.getCateList().size()>0){
                        isCategoryThreeHasChild = true;
                    }
                }

                // When some third-level children have their own children, the childless ones are
                // removed from the response lists themselves through the iterator, so later
                // expansions and grid builds see only the rest.
                if(isCategoryThreeHasChild) {
                    // 移除数据只保留三级列表
                    Iterator<CategoryItem> it = tempCategoryItem.getCateList().iterator();
                    while(it.hasNext()){
                        CategoryItem tempItem = it.next();
                        if(tempItem.getCateList() !=null&&tempItem.getCateList().size()>0) {

                        }else {
                            it.remove();
                        }
                    }
                }
                // The second-level item matching path element 1, or the first one when there is no
                // path, is selected and expanded with its third-level children that have children.
                if(selectedCateIds!=null&&selectedCateIds.length>1) {
                   if( selectedCateIds[1].equals(tempCategoryItem.getCateId())){
                       selectedCatetoryTwo =tempCategoryItem;
                       tempCategoryItem.setSelected(true);
                       for(int j=0;j<tempCategoryItem.getCateList().size();j++) {
                           CategoryItem item = tempCategoryItem.getCateList().get(j);
                           if(item.getCateList() ==null||item.getCateList().size()<=0){
                               continue;
                           }
                           categoryTwoListAdapter.getData().add(item);
                       }
                   }
                }else {
                    if(i==0) {
                        selectedCatetoryTwo =tempCategoryItem;
                        for(int j=0;j<tempCategoryItem.getCateList().size();j++) {
                            CategoryItem item = tempCategoryItem.getCateList().get(j);
                            if(item.getCateList() ==null||item.getCateList().size()<=0){
                                continue;
                            }
                            categoryTwoListAdapter.getData().add(item);
                        }
                    }
                }
            }
        }
        categoryTwoListAdapter.notifyDataSetChanged();
        // Falls back to the first second-level item when nothing matched or the first item had no
        // child list.
        if(selectedCatetoryTwo == null){
            if(categoryResponseBean.getSecondCates().size()<=0){
                return;
            }
            selectedCatetoryTwo = categoryResponseBean.getSecondCates().get(0);
        }
        selectedCatetoryTwo.setSelected(true);
        // categoryOneIndex was set in the loop above, so this is the item's position in the
        // response.
        buildThreeCategoryData(selectedCatetoryTwo.getCategoryOneIndex());

    }

    private void buildThreeCategoryData(int index){
        // Rebuilds banner and grid for the second-level item at index; a missing response or
        // out-of-range index leaves everything as it was.
        if(categoryResponseBean==null||categoryResponseBean.getSecondCates() == null||categoryResponseBean.getSecondCates().size()<=index){
            return;
        }
        categoryThreeList.clear();
        CategoryItem threeCategoryItem = categoryResponseBean.getSecondCates().get(index);
        selectedCatetoryTwo = threeCategoryItem;

        // advList and advImageList are cleared and refilled together so a page position indexes
        // both; with no carousel the banner is hidden but the header stays, so grid positions
        // still shift by one.
        if(threeCategoryItem.getCateCarouselList()!=null&&threeCategoryItem.getCateCarouselList().size()>0) {
            banner.setVisibility(View.VISIBLE);
            CategoryItem advertiseCategory = new CategoryItem();
            advertiseCategory.setType(2);
            advList.clear();
            advList.addAll (threeCategoryItem.getCateCarouselList());
            advertiseCategory.setCateCarouselList(advList);
            ArrayList<CategoryItem> categoryAdvertiseList = new ArrayList<>();
            categoryAdvertiseList.add(advertiseCategory);
            advImageList.clear();
            for(int i=0;i<advList.size();i++){
                advImageList.add(advList.get(i).getBgPic());
            }
            banner.notifyDataSetChanged();
        }else {
            banner.setVisibility(View.GONE);
        }

        if(threeCategoryItem.getCateList()!=null&&threeCategoryItem.getCateList().size()>0){
            boolean isHasChildren = false;
            for(int i=0;i<threeCategoryItem.getCateList().size();i++){
                CategoryItem tempCategoryItem = threeCategoryItem.getCateList().get(i);
                if(tempCategoryItem.getCateList()!=null&&tempCategoryItem.getCateList().size()>0) {
                    isHasChildren = true;
                }
            }
            // 当前分类下没有下级分类
            if(!isHasChildren) {
                int currentPositionInted = 0;
                for (int i = 0; i < threeCategoryItem.getCateList().size(); i++) {
                    CategoryItem fourCategoryItem = threeCategoryItem.getCateList().get(i);

                    CategoryItem threeCateogryItem = new CategoryItem();
                    // The index is written on both the copy and the original third-level item.
                    fourCategoryItem.setCurrentIndex(currentPositionInted);
                    threeCateogryItem.setCurrentIndex(currentPositionInted);
                    threeCateogryItem.setType(0);
                    threeCateogryItem.setName(fourCategoryItem.getName());
                    threeCateogryItem.setCategoryName(fourCategoryItem.getCategoryName());
                    threeCateogryItem.setCateId(fourCategoryItem.getCateId());
                    threeCateogryItem.setMainPic(fourCategoryItem.getMainPic());
                    categoryThreeList.add(threeCateogryItem);
                    // Path element 2 picks the highlighted item, else the first one; the flag goes
                    // on the original item, the object shown in the left list, not on the grid
                    // copy.
                    if(selectedCateIds!=null&&selectedCateIds.length>2) {
                        if(selectedCateIds[2].equals(fourCategoryItem.getCateId())){
                            if(selectedCatetoryThree!=null)selectedCatetoryThree.setSelected(false);
                            fourCategoryItem.setSelected(true);
                            selectedCatetoryThree = fourCategoryItem;
                        }
                    }else {
                        if (i == 0) {
                            if(selectedCatetoryThree!=null) {
                                selectedCatetoryThree.setSelected(false);
                            }
                            fourCategoryItem.setSelected(true);
                            selectedCatetoryThree = fourCategoryItem;
                        }
                    }
                    currentPositionInted++;
                }
            }else {
                // Grouped case: each third-level item becomes a full-width type 1 title copy
                // followed by its children as tiles, under one running index; A with two children
                // and B with one give A 0, A's children 1 and 2, B 3, B's child 4, so selecting B
                // scrolls to adapter position 4.
                int currentPositionInted = 0;
                for(int i=0;i<threeCategoryItem.getCateList().size();i++) {
                    CategoryItem fourCategoryItem = threeCategoryItem.getCateList().get(i);
                    fourCategoryItem.setCurrentIndex(currentPositionInted);
                    CategoryItem threeCateogryItem = new CategoryItem();
                    threeCateogryItem.setCurrentIndex(currentPositionInted);
                    threeCateogryItem.setType(1);
                    threeCateogryItem.setName(fourCategoryItem.getName());
                    threeCateogryItem.setCategoryName(fourCategoryItem.getCategoryName());
                    threeCateogryItem.setCateId(fourCategoryItem.getCateId());
                    threeCateogryItem.setMainPic(fourCategoryItem.getMainPic());
                    categoryThreeList.add(threeCateogryItem);
                    if(selectedCateIds!=null&&selectedCateIds.length>2) {

                        if(selectedCateIds[2].equals(fourCategoryItem.getCateId())){
                            if(selectedCatetoryThree!=null)selectedCatetoryThree.setSelected(false);
                            fourCategoryItem.setSelected(true);
                            selectedCatetoryThree = fourCategoryItem;
                        }
                    }else {
                        if (i == 0) {
                            if(selectedCatetoryThree!=null)selectedCatetoryThree.setSelected(false);
                            fourCategoryItem.setSelected(true);
                            selectedCatetoryThree = fourCategoryItem;
                        }
                    }
                    currentPositionInted++;

                    if(fourCategoryItem.getCateList()!=null&&fourCategoryItem.getCateList().size()>0) {
                        for (int j = 0; j < fourCategoryItem.getCateList().size(); j++) {
                            CategoryItem hotCategoryItem = fourCategoryItem.getCateList().get(j);
                            hotCategoryItem.setCurrentIndex(currentPositionInted);
                            hotCategoryItem.setType(0);
                            currentPositionInted++;
                        }
                        // Children are added as the original objects, unlike the copied titles.
                        categoryThreeList.addAll(fourCategoryItem.getCateList());
                    }
                    if(selectedCateIds!=null&&selectedCateIds.length>2) {
                        if(selectedCateIds[2].equals(threeCateogryItem.getCateId())){
                            threeCateogryItem.getCurrentIndex();
                        }
                    }
                }
            }
        }
        categoryThreeListAdapter.notifyDataSetChanged();
        // Both adapters are redrawn because selection flags also changed on left-list rows.
        categoryTwoListAdapter.notifyDataSetChanged();

        if(selectedCatetoryThree!=null) {
            // scrollSpecficPosition ignores this argument and adds the header offset itself.
            scrollSpecficPosition(selectedCatetoryThree.getCurrentIndex()+1);
        }
        // Clearing the path makes it apply only to the first build; later rebuilds highlight the
        // first third-level item.
        selectedCateIds = null;

    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onFailed(boolean isNetError, String content) {
        // A failure only closes the loading dialog; both lists keep their previous content.
        DialogUtil.dimissLoading();

    }

    /**
     * RecyclerView 移动到当前位置，
     *
     * @param mRecyclerView 当前的RecyclerView
     * @param n             要跳转的位置
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int n) {
        // First and last visible positions come from the laid-out children and count the banner
        // header as position 0.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // A target above the visible rows is shown by smoothScrollToPosition alone.
        if (n < firstItem) {
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // A visible target is scrolled by its child's top so it aligns with the top edge; with
            // first visible 5 and n 7, the third child is used.
            int movePosition = n - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0,top);
            }
        } else {
            // 最后的移动
            mRecyclerView.smoothScrollToPosition(n);
            // 记录需要后续处理的位置
            mToPosition = n;
            // Below the view the target can only be brought into view here; with rows 0 to 8
            // visible and n 12, position 12 becomes visible and the listener's retry then takes
            // the aligning branch.
            mShouldScroll = true;
        }
    }
    /**
     * Banner page taps: jumpType chooses the target screen and jumpUrl supplies its data; an
     * unknown type or an empty web link starts nothing.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            List<HomeCarousePicItem> tempAdvList = advList;
            Intent intent = null;
            Bundle bundle = null;
            if (tempAdvList != null && advList.size() > position) {
                HomeCarousePicItem tempCarousePicItem = advList.get(position);
                // Integer.parseInt throws NumberFormatException when jumpType is null or not a
                // number.
                switch (Integer.parseInt(tempCarousePicItem.getJumpType())) {
                    case 1://h5跳转
                        if (!TextUtils.isEmpty(tempCarousePicItem.getJumpUrl())) {
                            intent = new Intent(ShopMallCategoryActivity.this, CommonWebActivity.class);
                            bundle = new Bundle();
                            bundle.putString("url", tempCarousePicItem.getJumpUrl());
                            // h5Type "0" also turns on sharing and the KEY_OBJECT_TWO flag for the
                            // web page.
                            if (tempCarousePicItem.getH5Type().equals("0")) {
                                bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE,"");
                                bundle.putBoolean(IntentKeyConstant.KEY_SHOW_SHARE, true);
                                bundle.putBoolean(IntentKeyConstant.KEY_OBJECT_TWO, true);
                            }
                        }
                        break;
                    case 2://三级分类跳转
                        // Reopens this screen with jumpUrl as the id path: its first element is
                        // the top-level id and the whole string becomes selectedCateIds, so
                        // "a,b,c" selects second-level b and third-level c.
                        intent = new Intent(ShopMallCategoryActivity.this, ShopMallCategoryActivity.class);
                        bundle = new Bundle();
                        if (!TextUtils.isEmpty(tempCarousePicItem.getJumpUrl())) {
                            bundle.putString(IntentKeyConstant.KEY_COMMON_ID, tempCarousePicItem.getJumpUrl().split(",")[0]);
                            bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, tempCarousePicItem.getJumpUrl());
                        }
                        break;
                    case 3://商品专场跳转
                        intent = new Intent(ShopMallCategoryActivity.this, SearchProductByFilterActivity.class);
                        bundle = new Bundle();
                        bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, tempCarousePicItem.getJumpUrl());
                        break;
                    case 4://商品详情跳转
                        bundle = new Bundle();
                        // Concatenating with "" turns a null jumpUrl into the string "null".
                        bundle.putString(IntentKeyConstant.KEY_COMMON_ID, tempCarousePicItem.getJumpUrl() + "");
                        intent = new Intent(ShopMallCategoryActivity.this, ProductDetailActivity.class);
                        break;
                }
            }
            if(intent!=null) {
                if (bundle != null)
                    intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    /**
     * Carousel items of the current second-level category; a banner page position indexes this
     * list.
     */
    List<HomeCarousePicItem> advList = new ArrayList<>();
    /**
     * getBgPic values of advList in the same order; the banner pages are built from this list.
     */
    List<String> advImageList = new ArrayList<>();

    /**
     * Banner image loader that casts each object to HomeCarousePicItem, throwing
     * ClassCastException for anything else, and shows its background picture with
     * default_shop_mall as both fallback images.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object object, ImageView imageView) {
            HomeCarousePicItem bannerItem = (HomeCarousePicItem) object;
            DisplayImageUtils.displayImage(imageView, bannerItem.getBgPic(),
                    R.mipmap.default_shop_mall, R.mipmap.default_shop_mall, true, true);
        }
    }

     /**
      * Banner page holder: createView inflates banner_item and keeps its image view, which onBind
      * then fills with the item's background picture, so createView must run before onBind.
      */
     public static class BannerViewHolder implements MZViewHolder<HomeCarousePicItem> {
        private ImageView mImageView;
        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);

            return view;
        }

        @Override
        public void onBind(Context context, int position, HomeCarousePicItem data) {
            DisplayImageUtils.displayImage(mImageView, data.getBgPic(),
                    R.mipmap.default_shop_mall, R.mipmap.default_shop_mall, true, true);
        }
    }
}
