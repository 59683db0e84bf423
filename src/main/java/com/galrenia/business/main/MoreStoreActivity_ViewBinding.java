/*
 * Binds MoreStoreActivity's title, list and refresh views by id and forwards debounced back-button
 * clicks to its no-argument onViewClicked. unbind, allowed once, clears those fields and removes
 * the back listener.
 */
package com.galrenia.business.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrenia.R;

public class MoreStoreActivity_ViewBinding implements Unbinder {
    private MoreStoreActivity target;

    private View mainBackView;

    @UiThread
    public MoreStoreActivity_ViewBinding(MoreStoreActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreStoreActivity_ViewBinding(final MoreStoreActivity target, View source) {
        this.target = target;

        View view;
        target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        // Only the back button gets a listener, and its view is kept here so unbind can remove it.
        view = Utils.findRequiredView(source, R.id.main_back, "method 'onViewClicked'");
        mainBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreStoreActivity target = this.target;
        // Nulling target first makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainTitle = null;
        target.recycler = null;
        target.swipeRefresh = null;

        // Removes the listener that holds a reference to the activity.
        mainBackView.setOnClickListener(null);
        mainBackView = null;
    }
}
