/*
 * Connects GasStationActivity's annotated fields and click handler to views found under a root
 * view, and undoes this in unbind. The constructor looks up each required view by id and assigns
 * it to the matching activity field. It then attaches a debouncing click listener to four views,
 * each of which calls onViewClicked with the clicked view, and that method switches on the view's
 * id. These views are kept in fields so unbind can later remove their listeners.
 */
package com.galrenia.business.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galrenia.R;

public class GasStationActivity_ViewBinding implements Unbinder {
    private GasStationActivity target;

    /**
     * The views that carry click listeners, kept only so unbind can detach them.
     */
    private View view2131755190;
    private View view2131755244;
    private View view2131755245;
    private View view2131755246;

    @UiThread
    public GasStationActivity_ViewBinding(GasStationActivity target) {
        // Using the decor view as the root lets the lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GasStationActivity_ViewBinding(final GasStationActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field in its message, if the id is absent or the
        // view has another type.
        target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
        target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
        target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
        target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tvStationName'", TextView.class);
        target.tvStationAddress = Utils.findRequiredViewAsType(source, R.id.tv_station_address, "field 'tvStationAddress'", TextView.class);
        target.llStation = Utils.findRequiredViewAsType(source, R.id.ll_station, "field 'llStation'", LinearLayout.class);
        target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.main_back, "method 'onViewClicked'");
        view2131755190 = view;
        // The debouncing listener suppresses rapid repeat clicks before passing the view to the
        // activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_navi, "method 'onViewClicked'");
        view2131755244 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_voucher, "method 'onViewClicked'");
        view2131755245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_payment_code, "method 'onViewClicked'");
        view2131755246 = view;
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
        GasStationActivity target = this.target;
        // A second unbind fails here, because the target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainTitle = null;
        target.map = null;
        target.tvActivity = null;
        target.tvStationName = null;
        target.tvStationAddress = null;
        target.llStation = null;
        target.llActivity = null;

        // Removing the listeners releases their references to the activity.
        view2131755190.setOnClickListener(null);
        view2131755190 = null;
        view2131755244.setOnClickListener(null);
        view2131755244 = null;
        view2131755245.setOnClickListener(null);
        view2131755245 = null;
        view2131755246.setOnClickListener(null);
        view2131755246 = null;
    }
}
