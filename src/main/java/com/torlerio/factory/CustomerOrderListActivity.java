/*
 * Shows a user's orders as one pager page per entry of the order_list_state array, each page a
 * CustomerOrderListFragment. initView reads the user id and starting tab from the intent extras,
 * builds the fragments, links the ViewPager to the TabLayout and swaps every tab for a custom
 * view. Tab changes, whether from the pager or from a tap on a custom view, go through updateTab,
 * which tracks currentIndex, asks the selected fragment to lazy-load and restyles the tab.
 * CornerMarkEvent posts on the default EventBus update the badge on the second tab; the activity
 * registers in initData and unregisters in onDestroy.
 */
package com.torlerio.factory;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torlerio.factory.adapter.OrderPagerAdapter;
import com.torlerio.factory.data.bean.CornerMarkEvent;
import com.torlerio.factory.fragment.CustomerOrderListFragment;
import com.torlerio.factory.view.HeaderView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单 管理
 */
public class CustomerOrderListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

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
	 * Starts at -1 so onResume can tell that no tab has been recorded yet.
	 */
	private int currentIndex = -1;
	private int jumpToIndex = 0;

	@Override
	public int generateContentLayoutId() {
		return R.layout.activity_customer_order_list;
	}

	@Override
	protected void initView() {
		if (getIntent().getExtras() != null) {
			userId = getIntent().getExtras().getString("USER_ID");
			// getInt returns 0 when "index" is absent, which leaves the first tab showing.
			jumpToIndex = getIntent().getExtras().getInt("index");
		}
		headerView.setText(R.id.header_title, getString(R.string.order_record))
				.setOnClickListener(R.id.header_left_btn, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		String[] orderStatus = getResources().getStringArray(R.array.order_list_state);
		for (int i = 0; i < orderStatus.length; i++) {
			// tabs 2 and 3 map to order types 3 and 2
			int orderType = i == 2 ? 3 : i;
			// The second assignment keeps the first result unless i is 3, so i = 0, 1, 2, 3 gives
			// types 0, 1, 3, 2, and any later index passes through unchanged, e.g. i = 4 gives 4.
			orderType = i == 3 ? 2 : orderType;
			CustomerOrderListFragment fragment = CustomerOrderListFragment.newInstance(orderType, userId);
			fragments.add(fragment);
		}
		OrderPagerAdapter orderPagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments, this);
		vpOrder.setAdapter(orderPagerAdapter);
		// A limit equal to the page count keeps every fragment alive, so switching tabs does not
		// destroy and rebuild pages.
		vpOrder.setOffscreenPageLimit(fragments.size());
		tabLayout.setupWithViewPager(vpOrder);
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			if (tab != null) {
				// Indexing orderStatus by tab position relies on the tab count not exceeding the
				// array length, which holds while the adapter gives one page per fragment.
				tab.setCustomView(getTabView(i, orderStatus[i]));
			}
		}
		// The listener is added after setupWithViewPager has selected the first tab, so tab 0
		// never gets this callback at start; getTabView styles it instead.
		tabLayout.addOnTabSelectedListener(this);
		// Page 0 is already showing, so only a positive index needs a move; with the listener
		// registered above, the move runs onTabSelected and the target page lazy-loads.
		if (jumpToIndex > 0) {
			vpOrder.setCurrentItem(jumpToIndex);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On the first resume this sets the first tab as current unless a jump or tab tap has
		// already recorded a position.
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

	private View getTabView(int pos, String title) {
		View view = LayoutInflater.from(this).inflate(R.layout.tab_item_order_manager, null);
		TextView tvTitle = (TextView) view.findViewById(R.id.title);
		View vLine = view.findViewById(R.id.view_bottom_line);
		// Pre-styles the first tab as selected, since no selection callback reaches it during
		// setup.
		if (pos == 0) {
			tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			vLine.setVisibility(View.VISIBLE);
		}
		tvTitle.setText(title);

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read back from the tag set below rather than from the enclosing
				// parameter.
				int pos = (int) v.getTag();
				TabLayout.Tab lastTab = tabLayout.getTabAt(currentIndex);
				currentIndex = pos;
				TabLayout.Tab newTab = tabLayout.getTabAt(currentIndex);
				// Restyles the old and new tabs directly before moving the pager, so the tab's
				// look changes even before the pager's own callbacks run.
				onTabUnselected(lastTab);
				onTabSelected(newTab);
				vpOrder.setCurrentItem(currentIndex);
			}
		});
		view.setTag(pos);
		return view;
	}

	private void updateTab(TabLayout.Tab tab, boolean isCurrent) {
		if (tab == null) {
			return;
		}
		// Only selection records the position and triggers onLazyLoad; unselection just restyles.
		if (isCurrent) {
			currentIndex = tab.getPosition();
			CustomerOrderListFragment orderFragment = (CustomerOrderListFragment) fragments.get(currentIndex);
			orderFragment.onLazyLoad();
		}
		if (tab.getCustomView() == null) {
			return;
		}
		TextView tvTitle = (TextView) tab.getCustomView().findViewById(R.id.title);
		View vLine = tab.getCustomView().findViewById(R.id.view_bottom_line);
		// Both states stay bold; only the size (16 vs 14) and the bottom line's visibility mark
		// the current tab.
		tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		tvTitle.setTextSize(isCurrent ? 16 : 14);
		tvTitle.setText(tvTitle.getText());
		vLine.setVisibility(isCurrent ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Sets the badge on the second tab; num must be a decimal integer string or parseInt throws
	 * NumberFormatException, and zero or a negative value hides the badge entirely with GONE.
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
	 * MAIN mode delivers the event on the UI thread, so the badge view can be changed here.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(CornerMarkEvent event) {
		Log.e(TAG, "onEvent: " + event.getNum());
		updateObligationNum(event.getNum());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initData so the bus stops holding this destroyed
		// activity.
		EventBus.getDefault().unregister(this);
	}
}
