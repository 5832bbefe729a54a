/*
 * Shows a user's orders as one pager page per entry of the order_state array, each page a
 * CustomerOrderFragment with order type position + 1. Setup follows the same flow of intent
 * extras, fragment list, ViewPager and TabLayout, but takes the tab views from the adapter.
 * updateTab records the tab position and reloads that tab's fragment for both selection and
 * unselection, then marks the selected tab with white text on a blue rounded background. onResume
 * reloads the current page after the first resume, and CornerMarkEvent posts update the second
 * tab's badge.
 */
package com.torlerio.factory;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torlerio.factory.adapter.OrderPagerAdapter;
import com.torlerio.factory.data.bean.CornerMarkEvent;
import com.torlerio.factory.fragment.CustomerOrderFragment;
import com.torlerio.factory.view.HeaderView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单 管理
 */
public class CustomerOrderRecordActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

	@BindView(R.id.header_view)
	HeaderView headerView;
	@BindView(R.id.tab_layout)
	TabLayout tabLayout;
	@BindView(R.id.vp_order)
	ViewPager vpOrder;

	private List<Fragment> fragments = new ArrayList();
	private String TAG = this.getClass().getSimpleName();
	private String userId;
	/**
	 * Starts at -1 so the first onResume only records tab 0 instead of reloading.
	 */
	private int currentIndex = -1;
	private int jumpToIndex = 0;

	@Override
	public int generateContentLayoutId() {
		return R.layout.activity_customer_order_record;
	}

	@Override
	protected void initView() {
		if (getIntent().getExtras() != null) {
			userId = getIntent().getExtras().getString("USER_ID");
			jumpToIndex = getIntent().getExtras().getInt("index");
		}
		headerView.setText(R.id.header_title, getString(R.string.order_record))
				.setOnClickListener(R.id.header_left_btn, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		String[] orderStatus = getResources().getStringArray(R.array.order_state);
		for (int i = 0; i < orderStatus.length; i++) {
			// Order types start at 1, so four entries give pages of type 1, 2, 3 and 4.
			CustomerOrderFragment fragment = CustomerOrderFragment.newInstance(i + 1, userId);
			fragments.add(fragment);
		}
		OrderPagerAdapter orderPagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments, this);
		vpOrder.setAdapter(orderPagerAdapter);
		vpOrder.setOffscreenPageLimit(fragments.size());
		tabLayout.setupWithViewPager(vpOrder);
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			if (tab != null) {
				// Every tab uses the adapter's view for its position, built with the same second
				// argument of 0.
				tab.setCustomView(orderPagerAdapter.getTabView(i, 0));
			}
		}
		tabLayout.addOnTabSelectedListener(this);
		if (jumpToIndex > 0) {
			// A positive index moves the pager; since the listener is registered above, this runs
			// updateTab and loads the target page.
			vpOrder.setCurrentItem(jumpToIndex);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On later resumes the visible page reloads, so returning to this screen refreshes its
		// list.
		if (currentIndex >= 0) {
			CustomerOrderFragment orderFragment = (CustomerOrderFragment) fragments.get(currentIndex);
			orderFragment.loadData();
		} else {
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
	protected void initPresenter() {

	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		updateTab(tab, true);
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		updateTab(tab, false);
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

	private void updateTab(TabLayout.Tab tab, boolean isCurrent) {
		if (tab == null) {
			return;
		}
		View tabView = tab.getCustomView();
		if (tabView == null) {
			return;
		}
		// Both selection and unselection reach this point, so the position recorded and the
		// fragments reloaded include the tab being left.
		currentIndex = tab.getPosition();
		CustomerOrderFragment orderFragment = (CustomerOrderFragment) fragments.get(currentIndex);
		orderFragment.loadData();
		TextView tvTitle = (TextView) tabView.findViewById(R.id.title);
		// The selected tab gets white text on the blue pill; others get dark text on the white
		// pill.
		tvTitle.setTextColor(isCurrent ? Color.WHITE : getResources().getColor(R.color.color333333));
		tvTitle.setBackgroundResource(isCurrent ? R.drawable.corner_bg_blue_90 : R.drawable.corner_bg_white_90);
	}

	/**
	 * Sets the second tab's badge; num must parse as a decimal integer or parseInt throws, and
	 * zero or less hides the badge with GONE.
	 */
	public void updateObligationNum(String num) {
		TabLayout.Tab tab = tabLayout.getTabAt(1);
		if (tab != null && tab.getCustomView() != null) {
			TextView tvNum = (TextView) tab.getCustomView().findViewById(R.id.num);
			tvNum.setText(num);
			tvNum.setVisibility(Integer.parseInt(num) > 0 ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Delivered on the UI thread, so the badge can be changed directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(CornerMarkEvent event) {
		Log.e(TAG, "onEvent: " + event.getNum());
		updateObligationNum(event.getNum());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends the registration made in initData.
		EventBus.getDefault().unregister(this);
	}
}
