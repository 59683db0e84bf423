/*
 * Feeds a ViewPager with fragments from a caller-given list and page titles taken from a list of
 * tab entities, while keeping a TabPageIndicator in step. The page count comes from the tab list,
 * not the fragment list, so the fragment list must be at least as long or getItem throws.
 * Replacing the tab list rebuilds the title array, and notifyDataSetChanged then stores the count,
 * refreshes the pager and refreshes the indicator.
 */
package com.galrenia.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class IndicatorFragmentAdapter extends FragmentPagerAdapter {
    private String[] mTitles ;
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    private int mChildCount = 0;
    private FragmentManager mFm;
    public TabPageIndicator mIndicator;

    private List<TabEntity> mTabObject;

    public IndicatorFragmentAdapter(FragmentManager fm, List<TabEntity> tabObjects,
                                    TabPageIndicator indicator, List<Fragment> fragments) {
        super(fm);
        mFm = fm;
        this.mFragments = fragments;
        this.mIndicator = indicator;
        this.mTabObject = tabObjects;
        init();
    }


    public void setTabObject(List<TabEntity> tabObjects) {
        mTabObject = tabObjects;
        init();
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();


    }

    @Override
    public int getItemPosition(Object object) {
        // Uses up one of the counts stored by notifyDataSetChanged per call; with 3 tabs the first
        // 3 calls return POSITION_NONE, so the pager recreates those pages, and later calls fall
        // back to the default.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;

        }
        return super.getItemPosition(object);
    }

    public void setFragmentsList(List<TabEntity> tabObjects) {
        this.mTabObject = tabObjects;
        init();
        notifyDataSetChanged();
    }

    private void init() {

        // Rebuilt each time the tab list is replaced, so titles always match the current tab list.
        mTitles = new String[mTabObject.size()];
        for (int i = 0; i <mTabObject.size() ; i++) {
            mTitles[i]=mTabObject.get(i).getTitle();
        }
    }


    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    public int getCount() {
        return mTabObject.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }


    public CharSequence getPageTitle(int position) {
        // The modulo wraps positions past the title count back to the start; an empty tab list
        // makes the length zero, and this throws ArithmeticException.
        return mTitles[position % mTitles.length];
    }
}
