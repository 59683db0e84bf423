/*
 * Connects MerchantNearbyActivity's view fields to the views in its layout and routes clicks back
 * to it. The constructor looks up each view by id, casting where the field needs a specific type.
 * It gives the three dropdown buttons, the mask and the back button a debouncing listener that
 * forwards to onViewClicked, and keeps those clickable views in its own fields. unbind clears the
 * target's fields and removes the listeners, and may be called only once.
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
import com.galrenia.widget.dropdown.DropdownButton;
import com.galrenia.widget.dropdown.DropdownListView;

public class MerchantNearbyActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind call is detected.
     */
    private MerchantNearbyActivity target;

    /**
     * These view fields exist so unbind can remove the click listeners; main_back has no matching
     * field in the activity, so its view is held only here.
     */
    private View dropBtn1View;

    private View dropBtn2View;

    private View dropBtn3View;

    private View maskView;

    private View mainBackView;

    @UiThread
    public MerchantNearbyActivity_ViewBinding(MerchantNearbyActivity target) {
        // Without an explicit root, lookups search the activity's window decor view, so the layout
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MerchantNearbyActivity_ViewBinding(final MerchantNearbyActivity target, View source) {
        this.target = target;

        View view;
        // A lookup throws an exception naming the field if the id is not in the layout, and the
        // typed lookups and castView also throw when the view has another type.
        target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.drop_btn_1, "field 'dropBtn1' and method 'onViewClicked'");
        target.dropBtn1 = Utils.castView(view, R.id.drop_btn_1, "field 'dropBtn1'", DropdownButton.class);
        dropBtn1View = view;
        // Each forwarding listener passes the clicked view itself, which onViewClicked switches on
        // by id; the debouncing base class drops repeat clicks until it re-enables.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.drop_btn_2, "field 'dropBtn2' and method 'onViewClicked'");
        target.dropBtn2 = Utils.castView(view, R.id.drop_btn_2, "field 'dropBtn2'", DropdownButton.class);
        dropBtn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.drop_btn_3, "field 'dropBtn3' and method 'onViewClicked'");
        target.dropBtn3 = Utils.castView(view, R.id.drop_btn_3, "field 'dropBtn3'", DropdownButton.class);
        dropBtn3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.mask, "field 'mask' and method 'onViewClicked'");
        // mask is a plain View field, so the found view is assigned without a cast.
        target.mask = view;
        maskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.dropDownList1 = Utils.findRequiredViewAsType(source, R.id.drop_down_list_1, "field 'dropDownList1'", DropdownListView.class);
        target.dropDownList2 = Utils.findRequiredViewAsType(source, R.id.drop_down_list_2, "field 'dropDownList2'", DropdownListView.class);
        target.dropDownList3 = Utils.findRequiredViewAsType(source, R.id.drop_down_list_3, "field 'dropDownList3'", DropdownListView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe'", SwipeRefreshLayout.class);
        // main_back is bound only for its click, with no field in the activity.
        view = Utils.findRequiredView(source, R.id.main_back, "method 'onViewClicked'");
        mainBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantNearbyActivity target = this.target;
        // target is nulled before anything else, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainTitle = null;
        target.dropBtn1 = null;
        target.dropBtn2 = null;
        target.dropBtn3 = null;
        target.recycler = null;
        target.mask = null;
        target.dropDownList1 = null;
        target.dropDownList2 = null;
        target.dropDownList3 = null;
        target.swipe = null;

        // Removing the listeners drops their references to the activity, which each forwarding
        // listener holds.
        dropBtn1View.setOnClickListener(null);
        dropBtn1View = null;
        dropBtn2View.setOnClickListener(null);
        dropBtn2View = null;
        dropBtn3View.setOnClickListener(null);
        dropBtn3View = null;
        maskView.setOnClickListener(null);
        maskView = null;
        mainBackView.setOnClickListener(null);
        mainBackView = null;
    }
}
