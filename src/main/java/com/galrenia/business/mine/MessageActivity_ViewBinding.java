/*
 * Attaches MessageActivity's tab labels, unread badges, list and refresh layout to views of its
 * layout. Clicks on the back view and both tab containers go to the activity's onViewClicked, with
 * the clicked view passed along. Everything is found and wired in the constructor and released in
 * unbind. unbind clears the activity's fields and the listeners and may be called once.
 */
package com.galrenia.business.mine;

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

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View mainBackView;

  private View llSystemNewsView;

  private View llActivityNewsView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Without an explicit source, the decor view of the activity's window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw at bind time, naming the field, when an id is missing or has another view
    // type. Once bound, the activity can use these fields without null checks.
    target.tvSystemNews = Utils.findRequiredViewAsType(source, R.id.tv_system_news, "field 'tvSystemNews'", TextView.class);
    target.tvSystemCount = Utils.findRequiredViewAsType(source, R.id.tv_system_count, "field 'tvSystemCount'", TextView.class);
    target.tvActivityNews = Utils.findRequiredViewAsType(source, R.id.tv_activity_news, "field 'tvActivityNews'", TextView.class);
    target.tvActivityCount = Utils.findRequiredViewAsType(source, R.id.tv_activity_count, "field 'tvActivityCount'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.main_back, "method 'onViewClicked'");
    mainBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks are taken from the tab containers, not from the text views bound above.
    view = Utils.findRequiredView(source, R.id.ll_system_news, "method 'onViewClicked'");
    llSystemNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_news, "method 'onViewClicked'");
    llActivityNewsView = view;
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
    MessageActivity target = this.target;
    // Once target is cleared, a repeat unbind throws instead of touching views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSystemNews = null;
    target.tvSystemCount = null;
    target.tvActivityNews = null;
    target.tvActivityCount = null;
    target.recycler = null;
    target.swipeRefresh = null;

    mainBackView.setOnClickListener(null);
    mainBackView = null;
    // Detaching the listeners drops their captured references to the activity.
    llSystemNewsView.setOnClickListener(null);
    llSystemNewsView = null;
    llActivityNewsView.setOnClickListener(null);
    llActivityNewsView = null;
  }
}
