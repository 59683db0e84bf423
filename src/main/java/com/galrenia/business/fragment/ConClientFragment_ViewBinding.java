/*
 * Assigns ConClientFragment's four view fields from views found by id in the inflated layout, and
 * sets them back to null on unbind.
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
import com.galrenia.widget.StickyHeadContainer;

public class ConClientFragment_ViewBinding implements Unbinder {
  private ConClientFragment target;

  @UiThread
  public ConClientFragment_ViewBinding(ConClientFragment target, View source) {
    this.target = target;

    // Each lookup finds the id in source and casts the view to the given class. The quoted field
    // name is used in the error raised when a view is missing.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name_1, "field 'tvCompanyName'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.shc, "field 'container'", StickyHeadContainer.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConClientFragment target = this.target;
    // target is nulled just below, so a second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.container = null;
    target.recycler = null;
    target.swipeRefresh = null;
  }
}
