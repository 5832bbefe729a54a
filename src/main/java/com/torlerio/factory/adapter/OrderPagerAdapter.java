/*
 * Supplies a fixed list of fragments to a ViewPager and builds custom tab views. Tab titles come
 * from the order_state string array, matched by index. The titles are read once in the
 * constructor, so the array needs an entry for every position passed to getTabView.
 * instantiateItem and destroyItem only log the position under the cpt_pager tag and then defer to
 * FragmentPagerAdapter.
 */
package com.torlerio.factory.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlerio.factory.R;

import java.util.List;

public class OrderPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private Context context;
    private String[] mTitles;

    public OrderPagerAdapter(FragmentManager fm,
                             List<Fragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
        mTitles = context.getResources().getStringArray(R.array.order_state);
    }

    @Override
    public Fragment getItem(int position) {
        //根据position返回相应的Fragment
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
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

    /**
     * Inflates a fresh header view with no parent on each call. Position 0 gets the blue rounded
     * background and white text. The count is written only when it is positive, so zero or a
     * negative count leaves the layout's own text.
     */
    public View getTabView(int position, int count) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_header, null);
        TextView textView = (TextView) view.findViewById(R.id.title);
        TextView textView_num = (TextView) view.findViewById(R.id.num);

        if (position == 0) {
            textView.setBackgroundResource(R.drawable.corner_bg_blue_90);
            textView.setTextColor(0xffffffff);
        }

        textView.setText(mTitles[position]);

        if (count > 0) {
            textView_num.setText(count + "");
        }

        return view;
    }
}
