/*
 * Hosts two pages in one container and switches between them with the ManagerIndicator. selectPage
 * handles page requests from the intent and keeps the indicator in step, while taps on the
 * indicator go straight to showPage. The pages are fragments tagged manager_page_0 and
 * manager_page_1. Each one is created the first time it is shown and is only hidden and shown
 * after that, so its state survives switching.
 */
package com.torlerio.factory.ui.my_factory;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.view.ManagerIndicator;

/**
 * Customer management host: page 0 customer management (CustomerManageFragment), page 1 customer
 * analysis (CustomerAnalysisFragment), switched by the ManagerIndicator bar at the bottom. The
 * "index" extra picks the first page (default 0). Both pages have a back button that closes this
 * screen. Started again with FLAG_ACTIVITY_CLEAR_TOP (after a customer import) it shows the
 * customer list again.
 */
public class ManagerActivity extends BaseActivity implements ManagerIndicator.OnIndicateListener {
    private static final int PAGE_COUNT = 2;
    private static final String TAG_PREFIX = "manager_page_";

    private ManagerIndicator indicator;
    /**
     * -1 means no page has been shown yet, so the first showPage always runs.
     */
    private int currentIndex = -1;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_manager;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        setDark(true);
        indicator = (ManagerIndicator) findViewById(R.id.manager_indicator);
        indicator.setOnIndicateListener(this);
        // The "index" extra picks the page; without it, page 0 is shown.
        selectPage(getIntent().getIntExtra("index", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent() calls see the new extras.
        setIntent(intent);
        selectPage(intent.getIntExtra("index", 0));
    }

    private void selectPage(int index) {
        // Out-of-range requests fall back to page 0; for example, index 5 or -1 shows page 0.
        if (index < 0 || index >= PAGE_COUNT) {
            index = 0;
        }
        // Moves the indicator only if it has a child for that index.
        if (index < indicator.getChildCount()) {
            indicator.setIndicator(index);
        }
        showPage(index);
    }

    @Override
    public void onIndicate(View v, int which) {
        showPage(which);
    }

    private Fragment createPage(int index) {
        if (index == 1) {
            return new CustomerAnalysisFragment();
        }
        return CustomerManageFragment.newInstance(0);
    }

    private void showPage(int index) {
        // Selecting the page that is already visible does nothing.
        if (index < 0 || index >= PAGE_COUNT || index == currentIndex) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < PAGE_COUNT; i++) {
            // Looking up by tag also finds fragments the FragmentManager restored, so pages are
            // not added a second time.
            Fragment f = fm.findFragmentByTag(TAG_PREFIX + i);
            if (f != null && i != index) {
                transaction.hide(f);
            }
        }
        Fragment target = fm.findFragmentByTag(TAG_PREFIX + index);
        if (target == null) {
            transaction.add(R.id.fl_manager_container, createPage(index), TAG_PREFIX + index);
        } else {
            transaction.show(target);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved.
        transaction.commitAllowingStateLoss();
        currentIndex = index;
    }
}
