/*
 * Binds WelfareDetailWebActivity's title, web view and buy label under a root view and sends
 * clicks on back and buy to onViewClicked(View), which tells them apart by id. The buy view is
 * both a field and a click target, so it is found once and then cast. unbind clears the fields and
 * listeners once and throws on a second call.
 */
package com.galrenia.business.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrenia.R;
import com.tencent.smtt.sdk.WebView;

public class WelfareDetailWebActivity_ViewBinding implements Unbinder {
  private WelfareDetailWebActivity target;

  private View viewMainBack;

  private View viewTvBuy;

  @UiThread
  public WelfareDetailWebActivity_ViewBinding(WelfareDetailWebActivity target) {
    // Decor view as root, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelfareDetailWebActivity_ViewBinding(final WelfareDetailWebActivity target, View source) {
    this.target = target;

    View view;
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    // The layout's view must be the com.tencent.smtt WebView, not the platform one, or this typed
    // lookup throws.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.main_back, "method 'onViewClicked'");
    viewMainBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // One lookup serves both the tvBuy field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareDetailWebActivity target = this.target;
    // A null target means the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.webview = null;
    target.tvBuy = null;

    // Detaching the listeners drops their captured reference to the activity.
    viewMainBack.setOnClickListener(null);
    viewMainBack = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
  }
}
