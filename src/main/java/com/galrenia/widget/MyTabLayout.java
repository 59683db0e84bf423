/*
 * A TabLayout that, right after each tab is added, gives that tab's view match-parent size and a
 * layout weight of 1.
 */
package com.galrenia.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class MyTabLayout extends TabLayout {
    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 重写addTab并加入TAB拓展控制
     *
     * @param tab
     */
    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        // The superclass adds the tab first, so its view exists before setTab changes it.
        super.addTab(tab, position, setSelected);
        setTab(tab);
    }

    void setTab(Tab tab) {
        try {
            // The tab view is reached through the private mView field by reflection; if the field
            // is absent, null or not a LinearLayout, the exception is printed and the tab keeps
            // its layout.
            Field field = Tab.class.getDeclaredField("mView");
            field.setAccessible(true);
            LinearLayout mView = (LinearLayout) field.get(tab);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.weight = 1;
            mView.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
