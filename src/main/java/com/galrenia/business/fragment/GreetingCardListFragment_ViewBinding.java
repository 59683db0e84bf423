/*
 * Binds GreetingCardListFragment's title bar, list and swipe-refresh container from a root view
 * into the fragment's fields, and nulls them on unbind. No listeners are attached, so the binding
 * holds no reference other than target.
 */
package com.galrenia.business.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrenia.R;

public class GreetingCardListFragment_ViewBinding implements Unbinder {
  private GreetingCardListFragment target;

  @UiThread
  public GreetingCardListFragment_ViewBinding(GreetingCardListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent from source or is not of the stated class.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GreetingCardListFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.recycler = null;
    target.swipeRefresh = null;
  }
}
