/*
 * Loads groups of message templates and shows each group as a tab over a page that lists its
 * templates. initPresenter registers the content container with LoadSir and starts
 * GetMsgTemplatePresenter with an empty request. The presenter's callbacks call showLoading,
 * showSuccess or showError. A non-empty result is appended to msgTemplageList, and
 * updateTabViewPager builds one SelectMsgTemplateFragment per group, links the tabs to the pager,
 * gives each tab a custom title view restyled on selection, and can open a page named by the
 * intent. A badge on the second tab follows CornerMarkEvent posts from EventBus between initData
 * and onDestroy.
 */
package com.torlerio.factory.ui.my_factory.cus_market;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.OrderPagerAdapter;
import com.torlerio.factory.data.bean.CornerMarkEvent;
import com.torlerio.factory.data.bean.msg_market.GetMsgTemplateRequestBean;
import com.torlerio.factory.data.bean.msg_market.GetMsgTemplateResponseBean;
import com.torlerio.factory.presenter.my_factory.msg_market.GetMsgTemplatePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectMsgTemplateActivity extends BaseActivity<GetMsgTemplatePresenter.ViewModel> implements GetMsgTemplatePresenter.ViewModel, TabLayout.OnTabSelectedListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_content_container)
    LinearLayout ll_content_container;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;

    private String userId;
    private List<Fragment> fragments = new ArrayList<>();
    private String TAG = getClass().getSimpleName();

    private int currentIndex = -1;


    /**
     * Page to open once tabs exist, taken from the "index" extra; 0, which is also the value when
     * the key is missing, keeps the first page.
     */
    private int jumpToIndex = 0;//default to jump to the first index


    @Override
    protected void initPresenter() {
        // Registering returns the LoadSir service used to show loading, error and content states
        // over ll_content_container.
        loadService = LoadSir.getDefault().register(ll_content_container);
        presenter = new GetMsgTemplatePresenter(this);
        GetMsgTemplateRequestBean requestBean = new GetMsgTemplateRequestBean();
        ((GetMsgTemplatePresenter) presenter).setRequestBean(requestBean);
        ((GetMsgTemplatePresenter) presenter).setViewModel(this);
        // Called last, once the request bean and view model are attached.
        presenter.start();

    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_select_msg_template;
    }

    @Override
    protected void initView() {
        if (getIntent().getExtras() != null) {
            userId = getIntent().getExtras().getString("USER_ID");
            jumpToIndex = getIntent().getExtras().getInt("index");
        }

        tv_title.setText("选择模板");
        tv_right.setVisibility(View.INVISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (currentIndex < 0) {
            currentIndex = 0;
        }
    }

    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        updateTab(tab, true);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTab(tab, false);
    }

    /**
     * Builds one tab's title view. Only position 0 starts in the checked style, matching the
     * pager's first page, because the selection listener is added only after these views are set.
     * With three groups, tab 0 gets white text on the checked background, and tabs 1 and 2 get
     * dark text on the unchecked one.
     */
    private View getTabView(int position, String msg) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item_three, null);
        TextView tvTitles = view.findViewById(R.id.tv_title);
        if (position == 0) {
            tvTitles.setTextColor(getResources().getColor(R.color.colorffffff));
            tvTitles.setBackgroundResource(R.drawable.bg_tab_item_three_checked);
        } else {
            tvTitles.setTextColor(getResources().getColor(R.color.color333333));
            tvTitles.setBackgroundResource(R.drawable.bg_tab_item_three_uncheck);
        }
        tvTitles.setText(msg);
        return view;
    }

    private void updateTab(TabLayout.Tab tab, boolean isCheck) {
        // Tabs without a custom view are left as they are.
        if (tab == null) {
            return;
        }
        View tabView = tab.getCustomView();
        if (tabView == null) {
            return;
        }
        TextView tvTitles = (TextView) tabView.findViewById(R.id.tv_title);
        tvTitles.setTextColor(getResources().getColor(isCheck ? R.color.colorffffff : R.color.color333333));
        tvTitles.setBackgroundResource(isCheck ? R.drawable.bg_tab_item_three_checked : R.drawable.bg_tab_item_three_uncheck);
    }


    /**
     * Sets the badge on the second tab and does nothing when fewer than two tabs exist. content
     * must parse as an int: "3" shows the badge with 3, "0" hides it, and a non-numeric string
     * throws NumberFormatException.
     */
    public void updateObligationNum(String content) {
        TabLayout.Tab toObligationTab = tabLayout.getTabAt(1);
        if (toObligationTab != null && toObligationTab.getCustomView() != null) {
            View tabView = toObligationTab.getCustomView();
            TextView tvNum = (TextView) tabView.findViewById(R.id.num);
            tvNum.setText(content);
            tvNum.setVisibility(Integer.parseInt(content) > 0 ? View.VISIBLE : View.GONE);

        }
    }

    public void updateTabViewPager() {
        if (msgTemplageList != null) {
            String[] titles = getResources().getStringArray(R.array.order_list_state);
            // Fragments are added in list order, so page i and tab i both belong to
            // msgTemplageList.get(i), which the title loop below relies on.
            for (int i = 0; i < msgTemplageList.size(); i++) {
                SelectMsgTemplateFragment orderFragment = SelectMsgTemplateFragment.newInstance(msgTemplageList.get(i).getTemplateList());
                fragments.add(orderFragment);
            }

            OrderPagerAdapter orderPagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments, this);
            vpOrder.setAdapter(orderPagerAdapter);
            // Allowing as many offscreen pages as there are pages keeps every template page alive
            // while swiping.
            vpOrder.setOffscreenPageLimit(fragments.size());

            // Creates one tab per adapter page and replaces any earlier tabs, so the custom views
            // must be set after this call.
            tabLayout.setupWithViewPager(vpOrder);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    View tabView = getTabView(i, msgTemplageList.get(i).getTypeName());
                    tab.setCustomView(tabView);
                }
            }
            // Added after the custom views exist, so restyling reaches them. With jumpToIndex 2,
            // setCurrentItem selects tab 2, which fires onTabUnselected for tab 0 and
            // onTabSelected for tab 2.
            tabLayout.addOnTabSelectedListener(this);

            if (jumpToIndex > 0) {
                vpOrder.setCurrentItem(jumpToIndex);
            }
        }
    }

    @Override
    public void onStartLoad() {
        showLoading();
    }

    private List<GetMsgTemplateResponseBean> msgTemplageList = new ArrayList<>();

    @Override
    public void onSuccess(List<GetMsgTemplateResponseBean> returnBeanList) {
        showSuccess();
        // A null or empty result leaves the pager without pages while the content state is still
        // shown.
        if (returnBeanList != null && returnBeanList.size() > 0) {
            msgTemplageList.addAll(returnBeanList);
            updateTabViewPager();
        }
    }

    @Override
    public void onFailed(boolean isNetError, String errorMessage) {
        showError();
    }

    /**
     * Delivered on the main thread, which the tab view updates need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CornerMarkEvent event) {
        Log.e(TAG, "onEvent: " + event.getNum());
        updateObligationNum(event.getNum());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }
}
