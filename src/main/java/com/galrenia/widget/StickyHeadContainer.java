/*
 * Holds the floating header drawn above a list. StickyItemDecoration reports the floating item
 * through onDataChange, which hands it to the DataCallback that fills the views. On each draw the
 * decoration also calls scrollChild, which slides the children up as the next header arrives.
 * mOffset keeps the last translation applied.
 */
package com.galrenia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 列表顶部的悬浮栏，内容由DataCallback按当前悬浮的条目填写，下一个头部靠近时被向上推开
 */
public class StickyHeadContainer extends FrameLayout {

    private int mOffset;
    private DataCallback mDataCallback;

    public StickyHeadContainer(Context context) {
        super(context);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDataCallback(DataCallback dataCallback) {
        mDataCallback = dataCallback;
    }

    /**
     * 悬浮的条目换了，pos为它在列表中的位置
     */
    public void onDataChange(int pos) {
        if (mDataCallback != null) {
            mDataCallback.onDataChange(pos);
        }
    }

    /**
     * 内容向上移动offset（不大于0）
     */
    public void scrollChild(int offset) {
        // An unchanged offset is skipped, so repeated draws do not set the translation on every
        // child again.
        if (mOffset != offset) {
            mOffset = offset;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setTranslationY(offset);
            }
        }
    }

    public void reset() {
        scrollChild(0);
    }

    public interface DataCallback {
        void onDataChange(int pos);
    }
}
