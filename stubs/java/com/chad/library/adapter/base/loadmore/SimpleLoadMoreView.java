/*
 * Stand-in for com.chad.library.adapter.base.loadmore.SimpleLoadMoreView of the BRVAH 2.x adapter
 * library (not served here): the default footer, layout quick_view_load_more.
 */
package com.chad.library.adapter.base.loadmore;

import com.galrenia.R;

public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.quick_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
