/*
 * Fills RecipientDetailActivity's title, tab layout and pager fields from a root view and wires
 * the back button to the activity's no-argument onViewClicked. unbind clears these again and may
 * be called only once; a second call throws. Each required lookup throws with its quoted
 * description if the id is missing or the view has another type.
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

public class RecipientDetailActivity_ViewBinding implements Unbinder {
    private RecipientDetailActivity target;

    private View viewMainBack;

    @UiThread
    public RecipientDetailActivity_ViewBinding(RecipientDetailActivity target) {
        // Uses the decor view as the root, so the content layout has to be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecipientDetailActivity_ViewBinding(final RecipientDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // The back button has no field in the activity, so its view is kept here only to detach
        // the listener in unbind.
        view = Utils.findRequiredView(source, R.id.main_back, "method 'onViewClicked'");
        viewMainBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because the handler takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecipientDetailActivity target = this.target;
        // A null target marks a binding that was already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainTitle = null;
        target.tabLayout = null;
        target.viewPager = null;

        viewMainBack.setOnClickListener(null);
        viewMainBack = null;
    }
}
