/*
 * Pages a ViewPager through a ready-made list of CollectionRecordFragment instances, with titles
 * taken from a parallel string array, and logs each page creation and removal. getPageTitle
 * indexes the titles array by page position, so it must have at least as many entries as the
 * fragment list.
 */
package com.torlerio.factory.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.torlerio.factory.fragment.CollectionRecordFragment;

import java.util.List;

public class CollectionRecordPagerAdapter extends FragmentStatePagerAdapter {
    private List<CollectionRecordFragment> fragments;
    private String[] collectionRecord;

    public CollectionRecordPagerAdapter(FragmentManager fm, List<CollectionRecordFragment> fragments, String[] collectionRecord) {
        super(fm);
        this.fragments = fragments;
        this.collectionRecord = collectionRecord;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return collectionRecord[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d("cpt_pager", "cpt_instantiateItem" + position);
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.d("cpt_pager", "cpt_destroyItem" + position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged,
        // so all pages are destroyed and rebuilt from the list.
        return POSITION_NONE;
    }


}
