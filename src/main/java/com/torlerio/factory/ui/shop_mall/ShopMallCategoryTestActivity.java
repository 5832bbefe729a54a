/*
 * Shows a two-pane shop-mall category browser. The left list holds second-level headers, with the
 * children of the expanded header placed right below it. The right list shows a banner plus the
 * lower-level entries of the expanded header. initPresenter builds a CategoryRequestBean from the
 * intent's category id and starts the presenter, which calls back through onStartLoad, onSuccess
 * and onFailed. onSuccess fills the left list from the response, keeps the response, and calls
 * buildThreeCategoryData(0). Later header taps call buildThreeCategoryData again with that
 * header's stored index, which rebuilds categoryThreeList and notifies the right adapter.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.DisplayImageUtils;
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
 * Serves as the presenter's view model and as the child-click and row-click listener for both
 * category adapters, telling them apart by the clicked view's id.
 */
public class ShopMallCategoryTestActivity extends BaseActivity<ShopMallCategoryPresenter.ViewModel> implements ShopMallCategoryPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_right_icon)
    ImageView iv_right_icon;
    @BindView(R.id.ll_search_layout)
    LinearLayout ll_search_layout;
    public static final int PAGE_TYPE_SAVE = 0;     //保存
    public static final int PAGE_TYPE_EDIT = 1;    //编辑
    private CategoryRequestBean requestBean;
    /**
     * The last response from onSuccess; buildThreeCategoryData indexes its second-level list and
     * returns early while this is null.
     */
    private CategoryResponseBean categoryResponseBean;
    @BindView(R.id.rcy_left_category)
    RecyclerView rcy_left_category;
    @BindView(R.id.rcy_right_category)
    RecyclerView rcy_right_category;
    private AdvertiseListAdapter advertiseListAdapter;
    private CategoryTwoListAdapter categoryTwoListAdapter;
    private CategoryThreeListAdapter categoryThreeListAdapter;
    private ConvenientBanner banner;
    private View bannerHeaderView;
    /**
     * The list handed to the left adapter: type-0 headers, each optionally followed by its type-1
     * children while expanded.
     */
    ArrayList<CategoryItem> categoryTwoList;
    /**
     * The list handed to the right adapter; it is filled with a type-2 banner row, type-1 group
     * titles and type-0 leaf rows.
     */
    ArrayList categoryThreeList;
    /**
     * The highlighted child row in the left list; onItemChildClick clears its selected flag before
     * marking a new one.
     */
    private CategoryItem selectedCatetoryTwo;
    /**
     * The header whose children are currently inlined in the left list and whose content the right
     * list shows.
     */
    private CategoryItem selectedCatetoryOne;
    private CategoryItem selectedCategoryThree;
    /**
     * Request code that onActivityResult checks before reading a returned list.
     */
    public static final int CODE_REQUEST_ADD_USERS = 1001;
    private String categoryOneId;
    private int categoryThreeIndex = 3;
    boolean isScrolling;
    GridLayoutManager catetoryThreeLayoutManager;
    boolean isDragging;
    /**
     * Scroll-state flags for the right list, set and cleared by the scroll listener in initView.
     */
    boolean outputPortScrolling;
    boolean outputPortDragging;
    /**
     * Scratch flag that onSuccess resets for each second-level category while checking whether any
     * of its children have their own children.
     */
    boolean isCategoryThreeHasChild = false;


    @Override
    protected void initView() {
        // Without extras, categoryOneId keeps its current value, which is null on a fresh
        // instance, so initPresenter will not start a load.
        if (getIntent().getExtras() != null) {
            pageType = getIntent().getExtras().getInt(IntentKeyConstant.KEY_PAGE_TYPE);
           categoryOneId = getIntent().getExtras().getString(IntentKeyConstant.KEY_COMMON_ID);
        }
        tv_title.setText("全部分类");
        iv_right_icon.setImageResource(R.mipmap.icon_category_search);
        iv_right_icon.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The banner header is inflated once; every buildThreeCategoryData call reconfigures this
        // same ConvenientBanner instead of creating a new one.
        bannerHeaderView = View.inflate(this, R.layout.item_rcv_category_three_banner, null);
        banner = bannerHeaderView.findViewById(R.id.convenientBanner);
        if (categoryTwoList == null) {
            categoryTwoList = new ArrayList<>();
        }
        categoryTwoListAdapter = new CategoryTwoListAdapter(this, categoryTwoList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcy_left_category.setLayoutManager(manager);
        // Row divider one density-independent pixel thick, converted to pixels.
        RecyclerViewDecoration baseItemDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(1));
        rcy_left_category.addItemDecoration(baseItemDecoration);
        categoryTwoListAdapter.setOnItemChildClickListener(this);
        categoryTwoListAdapter.setOnItemClickListener(this);
        rcy_left_category.setAdapter(categoryTwoListAdapter);

        if (categoryThreeList == null) {
            categoryThreeList = new ArrayList<>();
        }
        categoryThreeListAdapter = new CategoryThreeListAdapter(this, categoryThreeList);
        // The banner layout is attached as the adapter's header, so it sits above every data row
        // of the right list.
        categoryThreeListAdapter.setHeaderView(bannerHeaderView);
        rcy_right_category.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewDecoration baseItemDecoration1 = new RecyclerViewDecoration(RxImageTool.dip2px(1));
        rcy_right_category.addItemDecoration(baseItemDecoration1);
        categoryThreeListAdapter.setOnItemChildClickListener(this);
        categoryThreeListAdapter.setOnItemClickListener(this);
        rcy_right_category.setAdapter(categoryThreeListAdapter);

        // LoadSir wraps the search layout; the resulting loadService is the inherited field that
        // BaseActivity works with.
        loadService = LoadSir.getDefault().register(ll_search_layout);
        rcy_right_category.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // DRAGGING marks a finger-driven scroll, SETTLING without a prior drag marks a
                // programmatic scroll, and IDLE resets both flags for the next gesture.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        outputPortDragging = true;

                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // A settle that follows a drag is a fling, so only settling that begins
                        // without dragging sets the scrolling flag.
                        if (!outputPortDragging && !outputPortScrolling) {
                            outputPortScrolling = true;


                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        outputPortDragging = false;
                        outputPortScrolling = false;
                        // the grid layout manager is never assigned, so guard against null
                        if (catetoryThreeLayoutManager != null) {
                            int firstVis = catetoryThreeLayoutManager.findFirstVisibleItemPosition();
                            int lastVis = catetoryThreeLayoutManager.findLastVisibleItemPosition();
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initPresenter() {
        // Reads the same extras as initView, so the request below gets the category id no matter
        // which of the two runs first.
        if (getIntent().getExtras() != null) {
            pageType = getIntent().getExtras().getInt(IntentKeyConstant.KEY_PAGE_TYPE);
            categoryOneId = getIntent().getExtras().getString(IntentKeyConstant.KEY_COMMON_ID);

        }
        presenter = new ShopMallCategoryPresenter(this);
        presenter.setViewModel(this);
        requestBean = new CategoryRequestBean();
        requestBean.setCateId(categoryOneId);
        ((ShopMallCategoryPresenter) presenter).setRequestBean(requestBean);
        // Without a non-empty first-level id, no request is made and both lists stay empty.
        if (!TextUtils.isEmpty(categoryOneId)) {
            presenter.start();
        }
    }


    /**
     * startActivity is called only when a branch built an intent; tapping the right icon opens
     * product search.
     */
    @OnClick({R.id.iv_right_icon})
    public void onViewClicked(View view) {
        Intent intent = null;
        if (view.getId() == R.id.iv_right_icon) {
            intent = new Intent(this, SearchProductActivity.class);
        } else if (view.getId() == R.id.ll_delete_tag) {

            AccountDeleteDialog dialog = new AccountDeleteDialog(this, AccountDeleteDialog.TYPE_DIALOG_CONFRIIM, "确定删除此标签？", "");
            dialog.setOnDialogItemClickListener(new AccountDeleteDialog.DialogItemClickListener() {
                @Override
                public void onConfirm() {

                }
            });
            dialog.show();

        }
        if (intent != null)
            startActivity(intent);
    }

    /**
     * Handles child-view taps for both adapters: ll_category_two belongs to left rows and
     * ll_category_three to right rows.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_category_two:
                // Item type 0 marks a second-level header; any other type is a child row under a
                // header.
                int type = categoryTwoListAdapter.getData().get(position).getItemType();
                if (type == 0) {//选中二级分类 展开或关闭 三级分类
                    CategoryItem categoryItem = categoryTwoListAdapter.getData().get(position);
                    //查看选中的二级分类是不是 刚才选中的一级分类
                    if (categoryItem.equals(selectedCatetoryOne)) {
                        // Tapping the already expanded header toggles it. If all its children are
                        // in the list, they are removed; otherwise they are reinserted directly
                        // after it. Example: a header at 0 with children at 1 to 3 collapses to a
                        // lone row, and a second tap puts the children back at 1 to 3.
                        if (categoryItem.getCateList() != null) {
                            if (categoryTwoListAdapter.getData().containsAll(categoryItem.getCateList())) {
                                categoryTwoListAdapter.getData().removeAll(categoryItem.getCateList());
                            } else {
                                categoryTwoListAdapter.getData().addAll(position + 1, categoryItem.getCateList());
                            }
                        }
                    } else {
                        //展开选中的二级分类 并收起之前选中的二级分类
                        if (categoryItem.getCateList() != null) {
                            // The new header's children are inserted before the old header's
                            // children are removed, because position was taken before any removal.
                            // Example: A at 0 with children at 1 to 2, and B at 3. Tapping B
                            // inserts B's children at 4 onward, and the removal then shifts B to 1
                            // with its children following it.
                            categoryTwoListAdapter.getData().addAll(position + 1, categoryItem.getCateList());
                        }

                        if (selectedCatetoryOne.getCateList() != null) {
                            categoryTwoListAdapter.getData().removeAll(selectedCatetoryOne.getCateList());
                        }
                    }
                    // The index stored in onSuccess maps this header back to its entry in the
                    // response, so the right list is rebuilt from the same category.
                    selectedCatetoryOne = categoryItem;
                    buildThreeCategoryData(selectedCatetoryOne.getCategoryOneIndex());
                } else {
                    //选中三级分类 取消之前的选中状态
                    if (selectedCatetoryTwo == null) {
                        // On the first child tap there is no previous selection to clear.
                        selectedCatetoryTwo = categoryTwoListAdapter.getData().get(position);
                    } else {
                        // Clearing the old flag first leaves at most one child row marked as
                        // selected.
                        selectedCatetoryTwo.setSelected(false);
                    }
                    selectedCatetoryTwo = categoryTwoListAdapter.getData().get(position);
                    selectedCatetoryTwo.setSelected(true);
                }
                // A full refresh is used because rows may have been inserted or removed, not just
                // changed.
                categoryTwoListAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_category_three:
                // Only type-0 leaf rows open the filtered product search, passing the category id
                // under KEY_OBJECT_ONE; banner and group-title rows do nothing here.
                selectedCategoryThree = (CategoryItem) categoryThreeListAdapter.getData().get(position);
                if (selectedCategoryThree.getItemType() == 0) {
                    Intent intent = new Intent(this, SearchProductByFilterActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, selectedCategoryThree.getCateId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            default:
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The left list is cleared only for CODE_REQUEST_ADD_USERS with RESULT_OK and a non-null
        // serializable list; a null list returns early.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_REQUEST_ADD_USERS) {
                if (data.getExtras() != null) {
                    List list = (ArrayList) data.getExtras().getSerializable(IntentKeyConstant.KEY_OBJECT_ONE);
                    if (list == null) {
                        return;
                    }
                    categoryTwoListAdapter.getData().clear();
                }
            }
        }
    }

    @Override
    public void onStartLoad() {
        // Starts the loading dialog; onSuccess and onFailed both dismiss it.
        DialogUtil.showLoading(this);
    }

    @Override
    public void onSuccess(CategoryResponseBean categoryResponseBean) {
        DialogUtil.dimissLoading();
        this.categoryResponseBean = categoryResponseBean;
        if (categoryResponseBean.getSecondCates() != null) {
            for (int i = 0; i < categoryResponseBean.getSecondCates().size(); i++) {
                //二级分类
                CategoryItem categoryItem = categoryResponseBean.getSecondCates().get(i);
                categoryItem.setType(0);
                categoryItem.setCategoryOneIndex(i);
                categoryTwoListAdapter.getData().add(categoryItem);
                //二级分类下三级分类
                if (categoryItem.getCateList() != null) {
                    isCategoryThreeHasChild = false;
                    for (int j = 0; j < categoryItem.getCateList().size(); j++) {
                        CategoryItem categoryItem1 = categoryItem.getCateList().get(j);
                        // The first child of the first category starts highlighted, matching the
                        // initially expanded header.
                        if (j == 0 && i == 0) {
                            categoryItem1.setSelected(true);
                            selectedCatetoryTwo = categoryItem1;
                        }
                        categoryItem1.setType(1);
                        if (categoryItem1.getCateList() != null && categoryItem1.getCateList().size() > 0) {
                            //判断三级分类下是否有四级分类
                            isCategoryThreeHasChild = true;
                        }
                    }
                    if (isCategoryThreeHasChild) {
                        //移除没有四级分类的三级分类
                        for (Iterator<CategoryItem> iterator = categoryItem.getCateList().iterator(); iterator.hasNext(); ) {
                            CategoryItem categoryItem1 = iterator.next();
                            // Removal goes through the iterator so the list can shrink during
                            // traversal without a ConcurrentModificationException.
                            if (categoryItem1.getCateList() == null || categoryItem1.getCateList().size() <= 0)
                                iterator.remove();
                        }
                    }
                    if (i == 0) {
                        categoryTwoListAdapter.getData().addAll(categoryItem.getCateList());
                    }
                }
            }
            categoryTwoListAdapter.notifyDataSetChanged();
            // Shows the first category on the right; this also sets selectedCatetoryOne to that
            // header.
            buildThreeCategoryData(0);
        }
    }

    /**
     * Rebuilds the right list for the category at pos, and does nothing when pos is at or past the
     * size of the second-level list. The output is an optional banner row, then either flat leaves
     * or group titles each followed by their leaves.
     */
    private void buildThreeCategoryData(int pos) {
        if(categoryResponseBean==null||categoryResponseBean.getSecondCates()==null||categoryResponseBean.getSecondCates().size()<=pos){
            return;
        }
        this.categoryThreeList.clear();
        CategoryItem selectCategoryOne = this.categoryResponseBean.getSecondCates().get(pos);
        selectedCatetoryOne = selectCategoryOne;
        //广告
        if (selectCategoryOne.getCateCarouselList() != null && selectCategoryOne.getCateCarouselList().size() > 0) {

            CategoryItem categoryItem = new CategoryItem();
            categoryItem.setType(2);
            List<HomeCarousePicItem> lists = new ArrayList<>();
            // The banner pages are the carousel list repeated three times, so two pictures give
            // six pages in the order p1, p2, p1, p2, p1, p2.
            lists.addAll(selectCategoryOne.getCateCarouselList());
            lists.addAll(selectCategoryOne.getCateCarouselList());
            lists.addAll(selectCategoryOne.getCateCarouselList());
            categoryItem.setCateCarouselList(lists);

            // The type-2 row carries the carousel data in the right list, while the header view
            // shows the actual rotating images.
            categoryThreeList.add(categoryItem);
            List<CategoryItem> thradList = new ArrayList<>();
            thradList.add(categoryItem);
            List<String> networkImages = new ArrayList<>();
            for (int i = 0; i < lists.size(); i++) {
                networkImages.add(lists.get(i).getBgPic());
            }
            //广告图片轮播

            banner.setPages(
                    new CBViewHolderCreator() {
                        @Override
                        public LocalImageHolderView createHolder() {
                            // Each banner page is built by a fresh LocalImageHolderView from the
                            // image address strings.
                            return new LocalImageHolderView();
                        }
                    }, networkImages)
                    //设置指示器的方向
                    .setPageIndicator(new int[]{R.mipmap.dot_normal, R.mipmap.dot_select})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

            //设置是否循环播放
            banner.setCanLoop(true);
            //开始轮播
            banner.startTurning(1000);
        }
        if (selectCategoryOne.getCateList() != null && selectCategoryOne.getCateList().size() > 0) {
            //判断三级分类下是否有四级分类
            boolean isCategoryThreeHasChild = false;
            for (int j = 0; j < selectCategoryOne.getCateList().size(); j++) {
                CategoryItem categoryItem1 = selectCategoryOne.getCateList().get(j);
                if (categoryItem1.getCateList() != null && categoryItem1.getCateList().size() > 0) {
                    isCategoryThreeHasChild = true;
                }
            }
            // No child has its own children, so each child is copied into a new type-0 leaf row
            // with its name, category name, id and picture.
            if (isCategoryThreeHasChild == false) {  //三级分类下没有四级
                for (int i = 0; i < selectCategoryOne.getCateList().size(); i++) {
                    CategoryItem categoryTwoItem = selectCategoryOne.getCateList().get(i);
                    CategoryItem categoryItem1 = new CategoryItem();
                    categoryItem1.setType(0);
                    categoryItem1.setName(categoryTwoItem.getName());
                    categoryItem1.setCategoryName(categoryTwoItem.getCategoryName());
                    categoryItem1.setCateId(categoryTwoItem.getCateId());
                    categoryItem1.setMainPic(categoryTwoItem.getMainPic());
                    categoryThreeList.add(categoryItem1);
                }
            } else {
                // Grouped layout: each child becomes a copied type-1 title, followed by its own
                // child objects retyped to 0. Example: a1 with k1 and k2, then a2 with none, gives
                // a1(1), k1(0), k2(0), a2(1).
                for (CategoryItem categoryTwoItem : selectCategoryOne.getCateList()) {
                    CategoryItem categoryItem1 = new CategoryItem();
                    categoryItem1.setType(1);
                    categoryItem1.setName(categoryTwoItem.getName());
                    categoryItem1.setCategoryName(categoryTwoItem.getCategoryName());
                    categoryItem1.setCateId(categoryTwoItem.getCateId());
                    categoryItem1.setMainPic(categoryTwoItem.getMainPic());
                    categoryThreeList.add(categoryItem1);
                    if (categoryTwoItem.getCateList() != null && categoryTwoItem.getCateList().size() > 0) {
                        for (int j = 0; j < categoryTwoItem.getCateList().size(); j++) {
                            CategoryItem categoryItem2 = categoryTwoItem.getCateList().get(j);
                            categoryItem2.setType(0);
                            categoryThreeList.add(categoryItem2);
                        }
                    }
                }
            }
        }
        // Refreshes the right adapter after it has been cleared and refilled.
        categoryThreeListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(boolean isNetError, String string) {
        // On failure, only the loading dialog is closed; both lists keep whatever they held
        // before.
        DialogUtil.dimissLoading();
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_shop_mall_category_test;
    }

    /**
     * A page holder for an MZBanner. createView inflates banner_item and keeps its ImageView, so
     * onBind must run on a holder whose createView has already run. onBind loads the item's
     * background picture, with default_shop_mall as the fallback image.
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
        public void onBind(Context context, int position, HomeCarousePicItem data) {
            // 数据绑定
            DisplayImageUtils.displayImage(mImageView, data.getBgPic(), R.mipmap.default_shop_mall, R.mipmap.default_shop_mall, true, true);
        }
    }

    /**
     * A youth-banner image loader that casts each path to HomeCarousePicItem, so it must be given
     * carousel items rather than plain URL strings.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            DisplayImageUtils.displayImage(imageView, ((HomeCarousePicItem) path).getBgPic(), R.mipmap.default_shop_mall, R.mipmap.default_shop_mall, true, true);
        }
    }

    /**
     * Whole-row taps are ignored; both lists act through onItemChildClick instead.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
