/*
 * Builds a row of equal-width text tabs, one per page of the bound ViewPager's adapter, and keeps
 * the checked tab in step with the pager both ways. A tap moves the pager, and a page change marks
 * the matching tab. The strip registers itself as the pager's page change listener and passes each
 * callback on to the one optional listener. mSelectedTabIndex is the single checked index that
 * updateTabs paints from, with icons and colours taken from the TabEntity list by index.
 * setViewPager must come before setCurrentItem, which throws otherwise.
 */
package com.galrenia.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Bottom tab strip bound to a ViewPager: one tab per page, titled by the adapter's page title,
 * with the icon and colour of its TabEntity for the checked or unchecked state.
 */
public class TabPageIndicator extends LinearLayout implements PageIndicator {

    /**
     * Asked on every tab tap before the pager moves; returning true consumes the tap.
     */
    public interface OnTabReselectedListener {
        boolean onTabReselected(int position);
    }

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private OnTabReselectedListener mTabReselectedListener;
    private List<TabEntity> mTabObjects;
    private int mSelectedTabIndex;

    private final OnClickListener mTabClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the tab's index, set when notifyDataSetChanged creates the tab.
            int index = (Integer) view.getTag();
            if (mTabReselectedListener != null && mTabReselectedListener.onTabReselected(index)) {
                return;
            }
            // This also runs for the tab that is already checked; setCurrentItem then only
            // repaints.
            setCurrentItem(index);
        }
    };

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        mTabReselectedListener = listener;
    }

    public void setTabObjects(List<TabEntity> tabObjects) {
        mTabObjects = tabObjects;
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again does nothing, so the strip is never registered twice on it.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        // Tabs are built from the adapter's count and titles, so a pager without an adapter cannot
        // be bound.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        view.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int page) {
        setViewPager(view);
        setCurrentItem(page);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mViewPager == null) {
            return;
        }
        // Every tab is rebuilt from scratch, so call this after the page count or titles change.
        // Each tab has width 0 and weight 1, so all tabs share the width equally.
        removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setTag(i);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(mTabClickListener);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The checked tab is read from the pager, so a rebuild keeps the current page checked.
        mSelectedTabIndex = mViewPager.getCurrentItem();
        updateTabs();
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mSelectedTabIndex = item;
        // With smoothScroll false the pager jumps straight to the page. When the page really
        // changes, the pager calls onPageSelected, which repaints and informs mListener. A tap on
        // the current page reaches no listener.
        mViewPager.setCurrentItem(item, false);
        updateTabs();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == mSelectedTabIndex;
            tab.setSelected(selected);
            // Tabs beyond the TabEntity list, or every tab when no list is set, get only the
            // selected state and no icon or colour. The entity's colours are resource ids resolved
            // here.
            if (mTabObjects != null && i < mTabObjects.size()) {
                TabEntity entity = mTabObjects.get(i);
                tab.setCompoundDrawablesWithIntrinsicBounds(0,
                        selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon(), 0, 0);
                tab.setTextColor(ContextCompat.getColor(getContext(),
                        selected ? entity.getSelectedColor() : entity.getUnSelectedColor()));
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The strip follows first, so a listener that moves the pager again wins.
        mSelectedTabIndex = position;
        updateTabs();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
