/*
 * Shows the shop's product categories as a tab row over a ViewPager, with one ShopCategoryFragment
 * page per category. loadData registers with EventBus and asks ShopMallMainDataPresenter for the
 * factory's categories; on success the pages, titles and custom tab views are built together, all
 * indexed by the same position in categoryList. Tapping a tab's custom view either opens another
 * screen, chosen by the item's jump type, or switches the pager, while selectedTab tracks which
 * tab carries the highlighted style. The search icon opens the product search screen, and
 * onDestroy undoes the EventBus registration.
 */
package com.torlerio.factory.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ScreenUtils;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.MyCustomerAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.event.UpdateCustomerCountEvent;
import com.torlerio.factory.data.bean.event.UpdateOrderCountEvent;
import com.torlerio.factory.data.bean.shop_mall.HomeCategoryItem;
import com.torlerio.factory.data.bean.shop_mall.ShopMallMainDataRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallMainDataResponseBean;
import com.torlerio.factory.presenter.shop_mall.ShopMallMainDataPresenter;
import com.torlerio.factory.ui.shop_mall.RepairManListActivity;
import com.torlerio.factory.ui.shop_mall.SearchProductActivity;
import com.torlerio.factory.ui.shop_mall.SearchProductByFilterActivity;
import com.torlerio.factory.utils.ScreenUtil;
import com.torlerio.factory.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopCategoryMainFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_right_icon)
    ImageView iv_right_icon;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * fragments, title and categoryList run in parallel: once onSuccess has run, index i in each
     * refers to the same category; title stays null until then.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] title;
    private List<HomeCategoryItem> categoryList = new ArrayList<>();
    /**
     * Last tab passed to updateTab, checked or not; the tab-view click handler uses it to remove
     * the highlight from the previously styled tab.
     */
    private TabLayout.Tab selectedTab;
    private String TAG = getClass().getSimpleName();

    /**
     * typeId is kept in the fragment arguments under "TYPE" so it is restored along with the
     * fragment.
     */
    public static ShopCategoryMainFragment newInstance(int typeId) {
        ShopCategoryMainFragment instance = new ShopCategoryMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", typeId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Guarded because EventBus throws when the same subscriber is registered twice and
        // loadData can run more than once; each call still issues a fresh category request.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        requestShopCategory();
    }

    @Override
    protected void init() {
        tv_title.setText("全部分类");
        iv_right_icon.setImageResource(R.mipmap.icon_category_search);
        iv_right_icon.setVisibility(View.VISIBLE);

        back.setVisibility(View.INVISIBLE);
        fragments.clear();


    }

    @Override
    protected void initPresenter() {

    }

    @OnClick({R.id.iv_right_icon})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_right_icon:
                intent = new Intent(getActivity(), SearchProductActivity.class);
                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    /**
     * Builds tab i's custom view and stores i as its tag, which the click handler uses to index
     * categoryList.
     */
    private View getTabView(int i, String title) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item_shop_category_selected, null);
        TextView txtTitle = view.findViewById(R.id.tv_title);
        if (i == 0)
            txtTitle.setTextColor(getResources().getColor(R.color.color333333));
        txtTitle.setText(title);
        view.setTag(i);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) txtTitle.getLayoutParams();
        // Sizes each label to a quarter of the screen width less 20 dp, so four tabs fill the
        // visible row; if 20 dp came to 60 px on a 1080 px screen, each label would be (1080 - 60)
        // / 4 = 255 px wide.
        int width = (ScreenUtils.getScreenWidth() -
                ScreenUtil.dip2px(getActivity(), 20)) / 4;
        params.width = width;
        params.height = ScreenUtil.dip2px(getActivity(), 35);
        txtTitle.setLayoutParams(params);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                HomeCategoryItem item = categoryList.get(tag);
                Intent intent = null;
                Bundle bundle = null;
                // Jump type "0" with a non-empty special jump opens the filtered product search,
                // passing the jump value and category name; "1" opens the repairman list with the
                // jump value as the id; anything else, including an empty jump value, just
                // switches to page tag.
                if ("0".equals(item.getJumpType()) && !TextUtils.isEmpty(item.getSpecialJump())) {
                    intent = new Intent(getActivity(), SearchProductByFilterActivity.class);
                    bundle = new Bundle();
                    bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, item.getSpecialJump());
                    bundle.putString(IntentKeyConstant.KEY_OBJECT_TWO, item.getCategoryName());
                } else if ("1".equals(item.getJumpType()) && !TextUtils.isEmpty(item.getSpecialJump())) {
                    bundle = new Bundle();
                    bundle.putString(IntentKeyConstant.KEY_COMMON_ID, "" + item.getSpecialJump());
                    intent = new Intent(getActivity(), RepairManListActivity.class);
                } else {
                    viewpager.setCurrentItem(tag);
                    // Order matters: updateTab records every tab it is given in selectedTab, so
                    // unchecking the old tab first leaves selectedTab on the newly checked one.
                    updateTab(selectedTab, false);
                    updateTab(tabLayout.getTabAt(tag), true);
                }
                if (intent != null) {
                    if (null != bundle)
                        intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        return view;
    }

    /**
     * A null tab is ignored and leaves selectedTab unchanged; a tab without a custom view still
     * becomes selectedTab but gets no restyling.
     */
    private void updateTab(TabLayout.Tab tab, boolean checked) {
        if (tab == null) return;
        selectedTab = tab;
        if (tab.getCustomView() == null) return;
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
        textView.setTextColor(checked ? Color.WHITE : getResources().getColor(R.color.color333333));
        textView.setBackgroundResource(checked ? R.drawable.bg_tab_item_shop_category_checked : R.color.colorTrasparent);
    }

    /**
     * Appends a count to the tab's title, so title "Pumps" with count 3 becomes "Pumps(3)"; title
     * must already be filled by a successful load.
     */
    private void updateTabByPostion(int position, int count) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab == null) return;
        if (tab.getCustomView() == null) return;
        TextView tvTitleReplacement = tab.getCustomView().findViewById(R.id.title);
        tvTitleReplacement.setText(title[position] + "(" + count + ")");
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTab(tab, false);
    }

    /**
     * Reached when the pager changes page, through the listener added after the tabs are built.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        updateTab(tab, true);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_shop_category_main;
    }

    private void requestShopCategory() {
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
            public void onSuccess(ShopMallMainDataResponseBean bean) {
                showSuccess();
                // A null response or an empty category list leaves the pager without an adapter,
                // though the page still switches to its success state.
                if (bean != null && bean.getGoodsCategories() != null && bean.getGoodsCategories().size() > 0) {
                    categoryList = bean.getGoodsCategories();
                    title = new String[bean.getGoodsCategories().size()];
                    for (int i = 0; i < bean.getGoodsCategories().size(); i++) {
                        ShopCategoryFragment fragment = ShopCategoryFragment.newInstance(bean.getGoodsCategories().get(i).getCateId());
                        fragments.add(fragment);
                        title[i] = bean.getGoodsCategories().get(i).getCategoryName();
                    }
                    MyCustomerAdapter adapter = new MyCustomerAdapter(getChildFragmentManager(), fragments, title);
                    viewpager.setAdapter(adapter);
                    // Allowing as many offscreen pages as there are categories keeps every
                    // category page alive once created instead of letting the pager destroy
                    // distant ones.
                    viewpager.setOffscreenPageLimit(fragments.size());
                    viewpager.setNestedScrollingEnabled(false);
                    // setupWithViewPager creates one tab per adapter page, so the custom views
                    // must be set after it, one per tab, replacing the default tab content.
                    tabLayout.setupWithViewPager(viewpager);
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        TabLayout.Tab tab = tabLayout.getTabAt(i);
                        if (tab != null)
                            tab.setCustomView(getTabView(i, title[i]));
                    }
                    // The listener is added only after this first selection, so tab 0 is styled by
                    // calling updateTab directly rather than through onTabSelected.
                    tabLayout.getTabAt(0).select();
                    updateTab(tabLayout.getTabAt(0), true);

                    tabLayout.addOnTabSelectedListener(ShopCategoryMainFragment.this);
                }
            }

            @Override
            public void onFailed(boolean isTrue, String msg) {
                showError();
            }
        });
        presenter.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(UpdateOrderCountEvent event) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomerEvent(UpdateCustomerCountEvent event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in loadData so the bus stops holding this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
