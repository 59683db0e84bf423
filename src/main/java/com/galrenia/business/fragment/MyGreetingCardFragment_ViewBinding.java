/*
 * Binds MyGreetingCardFragment's list, swipe-refresh container and title bar from a root view into
 * its fields and clears them on unbind. It attaches no listeners.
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

public class MyGreetingCardFragment_ViewBinding implements Unbinder {
  private MyGreetingCardFragment target;

  @UiThread
  public MyGreetingCardFragment_ViewBinding(MyGreetingCardFragment target, View source) {
    this.target = target;

    // Lookup order does not matter: each call searches source on its own and throws if the view is
    // absent or has another type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGreetingCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.swipeRefresh = null;
    target.rlTitle = null;
  }
}
