/*
 * Pages a fixed list of fragments for a ViewPager and builds custom tab headers whose titles come
 * from the order_state string array. instantiateItem replaces the default page lookup: it removes
 * any fragment found under the per-position tags, then adds and attaches the requested one. clear
 * removes the tagged fragments immediately, and getTabView builds one header view per tab with an
 * optional count badge.
 */
package com.torlerio.factory.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.torlerio.factory.fragment.BaseFragment;

import java.util.List;

public class MatchingPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fm;
    private List<Fragment> fragments;
    /**
     * Used only inside clear. It is reset to null after each commit, so the next clear starts a
     * new transaction.
     */
    private FragmentTransaction mCurTransaction;
    private Context context;
    //标题数据
    private String[] mTitles;

    public MatchingPagerAdapter(FragmentManager fm, List<Fragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
        this.fm=fm;
        this.context =context;
        // Titles are read once here. getTabView indexes them by tab position, so the array needs
        // at least as many entries as there are tabs.
        mTitles = context.getResources().getStringArray(R.array.order_state);
    }

    @Override
    public Fragment getItem(int arg0) {
        return fragments.get(arg0);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Remove every fragment already attached to the container, then add the requested one
        FragmentTransaction trans = fm.beginTransaction();
        // getItemId is not overridden, so it returns the position. For example, container id 42
        // and position 1 give the tag android:switcher:42:1.
        for(int i = 0; i< getCount(); i++){
            long itemId = getItemId(i);
            String name = makeFragmentName(container.getId(), itemId);
            // The cast requires every fragment under these tags to be a BaseFragment; any other
            // type throws ClassCastException.
            BaseFragment fragment=(BaseFragment)fm.findFragmentByTag(name);
            if(fragment!=null){
                trans.remove(fragment);
            }
        }

        // commit schedules the transaction instead of running it, so the add takes effect on a
        // later main-thread pass. The same fragment object is returned as the page key.
        trans.add(container.getId(), getItem(position)).attach(getItem(position)).commit();
        return getItem(position);
    }


    public void clear(ViewGroup container) {
        if (mCurTransaction == null) {
            mCurTransaction = fm.beginTransaction();
        }
        for(int i = 0; i< fragments.size(); i++){
            long itemId = getItemId(i);
            String name = makeFragmentName(container.getId(), itemId);
            Fragment fragment= fm.findFragmentByTag(name);
            if(fragment != null) {
                mCurTransaction.remove(fragment);
            }
        }
        // Runs the removals synchronously and does not throw if the activity state has already
        // been saved.
        mCurTransaction.commitNowAllowingStateLoss();
        mCurTransaction = null;
    }

    private static String makeFragmentName(int viewId, long id) {
        // This is the same tag format FragmentPagerAdapter gives the fragments it adds, so the
        // lookups above find those fragments.
        return "android:switcher:" + viewId + ":" + id;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.d("cpt_pager", "cpt_destroyItem" + position);
        // The base class detaches the fragment rather than removing it from the manager.
        super.destroyItem(container, position, object);
    }


    public View getTabView(int position,int unTreateNum) {
        View universityName = LayoutInflater.from(context).inflate(R.layout.item_header, null);
        TextView title = universityName.findViewById(R.id.title);
        TextView num = universityName.findViewById(R.id.num);
        // Only the first tab gets the highlighted background and white text; the other tabs keep
        // the layout's default look.
        if (position == 0) {
            title.setBackgroundResource(R.drawable.corner_bg_blue_90);
            title.setTextColor(Color.WHITE);
        }
        title.setText(mTitles[position]);
        // A count of zero or less leaves the badge text as the layout defines it; for example, 5
        // shows "5".
        if (unTreateNum > 0) {
            num.setText(unTreateNum + "");
        }
        return universityName;
    }

}
