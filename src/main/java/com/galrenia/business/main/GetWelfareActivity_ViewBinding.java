/*
 * Binds GetWelfareActivity's title, tab and pager fields to views looked up by id under a root
 * view. It also attaches a debouncing click listener to the back view that calls the activity's
 * no-argument onViewClicked. unbind clears the fields and that listener, and throws if the
 * bindings were already cleared.
 */
package com.galrenia.business.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrenia.R;

public class GetWelfareActivity_ViewBinding implements Unbinder {
    private GetWelfareActivity target;

    private View view2131755190;

    @UiThread
    public GetWelfareActivity_ViewBinding(GetWelfareActivity target) {
        // The decor view serves as the root, so lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetWelfareActivity_ViewBinding(final GetWelfareActivity target, View source) {
        this.target = target;

        View view;
        target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.main_back, "method 'onViewClicked'");
        view2131755190 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, because the target method takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GetWelfareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields are cleared, so a repeated unbind stops at the
        // guard above.
        this.target = null;

        target.mainTitle = null;
        target.tabLayout = null;
        target.viewPager = null;

        view2131755190.setOnClickListener(null);
        view2131755190 = null;
    }
}
