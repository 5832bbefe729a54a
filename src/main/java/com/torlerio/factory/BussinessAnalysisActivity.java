/*
 * Hosts a BusinessAnalysisFragment in a frame container and has no presenter or data loading of
 * its own.
 */
package com.torlerio.factory;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.torlerio.factory.fragment.BusinessAnalysisFragment;

public class BussinessAnalysisActivity extends BaseActivity {


    @BindView(R.id.fl_content_container)
    FrameLayout fl_content_container;

    BusinessAnalysisFragment fragment;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_bussiness_analysis;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        setDark(false);
        fragment = new BusinessAnalysisFragment();
        // Replace puts the fragment into the container under the "businessAnalysisFragment" tag,
        // so it can later be found by that tag.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content_container, fragment, "businessAnalysisFragment").commit();
    }

    @Override
    protected void initData() {

    }
}
