/*
 * Binds ConColleagueFragment's company-name text, list and swipe-refresh container from the
 * fragment's root view into its fields, and clears them again on unbind. Only fields are bound and
 * no listener is attached, so unbind has nothing to detach.
 */
package com.galrenia.business.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrenia.R;

public class ConColleagueFragment_ViewBinding implements Unbinder {
  private ConColleagueFragment target;

  @UiThread
  public ConColleagueFragment_ViewBinding(ConColleagueFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or its view has another type,
    // so the layout must contain all three views.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConColleagueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.recycler = null;
    target.swipeRefresh = null;
  }
}
