/*
 * Shows a three-page onboarding pager and, from its last page, moves on to the login screen. Each
 * page uses the same item layout with its own background and tap image. Tapping the image on the
 * first two pages moves the pager forward. Tapping it on the third page resets the stored login
 * state, marks the guide as done and starts LoginForThisPhoneActivity. The pages are built once in
 * initView and kept in a list that the inner adapter serves directly.
 */
package com.torlerio.factory;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.presenter.LoginPresenter;
import com.torlerio.factory.utils.SharePrefUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.guide_vp)
    ViewPager guide_vp;
    /**
     * Page views in display order; the adapter reads its size and items from this list, so it has
     * to be filled before setAdapter.
     */
    private List<View> arrayList;
    private String guide;
    String source;

    @Override
    protected void initPresenter() {
        // Sets up a LoginPresenter with this activity as its view.
        this.presenter = new LoginPresenter(this);
        presenter.setViewModel(this);

    }

    @Override
    protected void initView() {
        guide = SharePrefUtils.getString("guide");
        // Inflated with a null parent, so the view gets its layout params when the pager adds it.
        View guide1_view = LayoutInflater.from(this).inflate(R.layout.item_guide, null);
        RelativeLayout rel_bg = guide1_view.findViewById(R.id.rel_bg);
        ImageView iv_click = guide1_view.findViewById(R.id.iv_click);
        rel_bg.setBackgroundResource(R.mipmap.guide_1_bg);
        iv_click.setBackgroundResource(R.mipmap.guide_1_click);
        // Page indexes start at zero, so this tap on the first page moves to index 1, the second
        // page.
        iv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳到下一屏
                guide_vp.setCurrentItem(1);
            }
        });

        View guide2_view = LayoutInflater.from(this).inflate(R.layout.item_guide, null);
        RelativeLayout rel_bg2 = guide2_view.findViewById(R.id.rel_bg);
        ImageView iv_click2 = guide2_view.findViewById(R.id.iv_click);
        rel_bg2.setBackgroundResource(R.mipmap.guide_2_bg);
        iv_click2.setBackgroundResource(R.mipmap.guide_2_click);
        iv_click2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guide_vp.setCurrentItem(2);
            }
        });
        View guide3_view = LayoutInflater.from(this).inflate(R.layout.item_guide, null);
        RelativeLayout rel_bg3 = guide3_view.findViewById(R.id.rel_bg);
        ImageView iv_click3 = guide3_view.findViewById(R.id.iv_click);
        rel_bg3.setBackgroundResource(R.mipmap.guide_3_bg);
        iv_click3.setBackgroundResource(R.mipmap.guide_3_click);
        iv_click3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before leaving, the stored factory info is emptied, the login status is set to
                // false and the key below is written as null, so the login screen starts from a
                // logged-out state.
                SharePrefUtils.saveFactoryInfo("");
                SharePrefUtils.putBoolean(PreferenceConstants.KEY_LOGIN_STATUS, false);
                SharePrefUtils.putString("com.torlerio.factory.prefrence.keyKEY_VIP_MEMBER_STATUS", null);
                //标记引导已完成
                SharePrefUtils.putString("guide", "1");
                // finish takes the guide off the back stack, so Back from the login screen does
                // not return here.
                startActivity(new Intent(GuideActivity.this, LoginForThisPhoneActivity.class));
                finish();
            }
        });
        arrayList = new ArrayList<>();
        arrayList.add(guide1_view);
        arrayList.add(guide2_view);
        arrayList.add(guide3_view);
        guide_vp.setAdapter(new MyPagerAdapter());
        // The listener methods below are empty, so page changes trigger nothing beyond the pager's
        // own paging.
        guide_vp.addOnPageChangeListener(this);
    }


    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Serves the prebuilt views instead of inflating one per position; each view object is also
     * its own page key.
     */
    class MyPagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The cached view is attached and returned as the key that isViewFromObject compares
            // against.
            container.addView(arrayList.get(position));
            return arrayList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in arrayList for reuse when the page comes back.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough because instantiateItem returns the page view itself.
            return view == object;
        }
    }
}
