/*
 * Runs on every draw of the RecyclerView to keep a StickyHeadContainer in step with the list. It
 * finds the nearest item of the header type at or above the first visible position. It tells the
 * container when that position changes, and hides the container when there is none. It then shifts
 * the container up by as far as the next visible header has entered its height.
 * mStickyHeadPosition remembers the last position reported, so the callback fires only on a
 * change.
 */
package com.galrenia.widget;

import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 让类型为headerType的条目悬浮在列表顶部：悬浮内容显示在StickyHeadContainer里
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadContainer mStickyHeadContainer;
    private final int mStickyHeadType;
    private int mStickyHeadPosition = RecyclerView.NO_POSITION;
    private RecyclerView.Adapter mAdapter;

    public StickyItemDecoration(StickyHeadContainer stickyHeadContainer, int stickyHeadType) {
        mStickyHeadContainer = stickyHeadContainer;
        mStickyHeadType = stickyHeadType;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // A new adapter invalidates the remembered position; the observer clears it again on a
        // full data change, so the next frame reports even an unchanged position.
        if (adapter != mAdapter) {
            mAdapter = adapter;
            mStickyHeadPosition = RecyclerView.NO_POSITION;
            if (adapter != null) {
                // 数据变了，同一位置上的头部可能已是另一家公司
                adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        mStickyHeadPosition = RecyclerView.NO_POSITION;
                    }
                });
            }
        }

        int firstPosition = findFirstVisiblePosition(parent);
        int stickyPosition = RecyclerView.NO_POSITION;
        // When nothing is laid out firstPosition is NO_POSITION (-1), the loop does not run, and
        // the bar is hidden.
        if (adapter != null && firstPosition < adapter.getItemCount()) {
            for (int i = firstPosition; i >= 0; i--) {
                if (adapter.getItemViewType(i) == mStickyHeadType) {
                    stickyPosition = i;
                    break;
                }
            }
        }
        if (stickyPosition == RecyclerView.NO_POSITION) {
            mStickyHeadPosition = RecyclerView.NO_POSITION;
            if (mStickyHeadContainer.getVisibility() != View.INVISIBLE) {
                mStickyHeadContainer.setVisibility(View.INVISIBLE);
            }
            return;
        }

        if (stickyPosition != mStickyHeadPosition) {
            mStickyHeadPosition = stickyPosition;
            mStickyHeadContainer.onDataChange(stickyPosition);
        }
        if (mStickyHeadContainer.getVisibility() != View.VISIBLE) {
            mStickyHeadContainer.setVisibility(View.VISIBLE);
        }

        // 下一个头部顶到悬浮栏时把悬浮栏推上去
        int height = mStickyHeadContainer.getHeight();
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > stickyPosition && adapter.getItemViewType(position) == mStickyHeadType) {
                // Example: with a bar height of 100 and the next header's top at 60, the offset is
                // -40, which lifts the bar so its bottom meets the header; a top of 100 or more
                // leaves the offset at 0.
                if (child.getTop() < height) {
                    offset = Math.min(child.getTop() - height, 0);
                }
                // Only the first header below the floating one is considered.
                break;
            }
        }
        mStickyHeadContainer.scrollChild(offset);
    }

    private int findFirstVisiblePosition(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        if (parent.getChildCount() > 0) {
            return parent.getChildAdapterPosition(parent.getChildAt(0));
        }
        return RecyclerView.NO_POSITION;
    }
}
