package com.galrenia.widget;

import android.support.v4.view.ViewPager;

/**
 * Indicator bound to a ViewPager. It also receives the pager's page-change events.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * @param view  给ViewPager绑定一个指示器
     * @param page  指定指示器位置，如0，1，2
     * @see ViewPager
     */
    void setViewPager(ViewPager view, int page);

    /**
     * @param view a ViewPager
     * @see ViewPager
     */
    void setViewPager(ViewPager view);

    /**
     * @param position -滑动支持指定位置
     */
    void setCurrentItem(int position);

    /**
     * @param listener Set a page change listener which will receive forwarded
     *                 events.
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * Call after the adapter's data changes so the indicator rebuilds its tabs.
     */
    void notifyDataSetChanged();
}
